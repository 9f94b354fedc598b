package com.jaltalin.base;

import java.io.InputStream;

/**
 * Receives the answer to an SCHttp request, or the exception that stopped it.
 */
public interface SCHttpDelegate {
	void Success(int responseCode, InputStream inputStream);

	void Error(Exception e);
}
