package com.jaltalin.SCStsSdk;

/**
 * Receives the statistics client's results.
 */
public interface SCStsDelegate {
	void SCStsInitResult(int errorCode);

	void SCStsSendResult(int errorCode);
}
