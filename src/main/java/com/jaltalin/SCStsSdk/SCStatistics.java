/*
 * Keeps one lazily created client that, on init, stores the app id, secret and app files folder in
 * SCStsGlobal, remembers the host and starts SCStsNet's sender thread. submitStatistics wraps head
 * and body in a StrMessageData addressed to that host and queues it with SCStsNet, so init must
 * run first or messages carry an empty address.
 */
package com.jaltalin.SCStsSdk;

import android.app.Activity;
import android.text.TextUtils;

/**
 * The statistics client: it queues messages for SCStsNet's sender thread.
 */
public class SCStatistics {
	private static SCStatistics s_instance = null;
	private String m_host = "";

	public static SCStatistics sharedInstance() {
		if (s_instance == null) {
			s_instance = new SCStatistics();
		}
		return s_instance;
	}

	/**
	 * Reports 1 and starts nothing when appId, secret or host is empty, 0 once the sender runs.
	 */
	public void init(Activity activity, String appId, String secret, String host, SCStsDelegate delegate) {
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(host)) {
			delegate.SCStsInitResult(1);
			return;
		}
		SCStsGlobal.strAppid = appId;
		SCStsGlobal.strSecret = secret;
		// The trailing "/" lets file names be appended straight onto this path.
		SCStsGlobal.SAVE_FILE_PATH = activity.getFilesDir().getAbsolutePath() + "/";
		m_host = host;
		SCStsNet.sharedInstance().startSendMsgThread();
		delegate.SCStsInitResult(0);
	}

	public void submitStatistics(String head, String json, boolean isStore) {
		StrMessageData msgData = new StrMessageData();
		msgData.strType = head;
		msgData.strMsg = json;
		// Every message goes to the single host given to the last successful init.
		msgData.strUrl = m_host;
		SCStsNet.sharedInstance().send(msgData);
	}

	public void onPause() {
		SCStsNet.sharedInstance().pause();
	}

	public void onResume() {
		SCStsNet.sharedInstance().resume();
	}
}
