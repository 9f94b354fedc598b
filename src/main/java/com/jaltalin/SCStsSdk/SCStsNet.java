/*
 * Queues analytics messages and sends them one at a time from a background thread that checks the
 * queue about once a second. Each message is posted through SCHttp with an MD5-based access token.
 * The HTTP callbacks decide what happens to the head of the queue: success removes it, a timeout
 * or FileNotFoundException moves it to the tail, and other errors leave it in place. pause()
 * writes the queue to a file and empties it, and resume() loads that file back into the queue and
 * clears it. All access to the queue goes through methods synchronized on this instance, or a
 * block locked on it.
 */
package com.jaltalin.SCStsSdk;

import com.jaltalin.base.SCFileManager;
import com.jaltalin.base.SCHttp;
import com.jaltalin.base.SCHttpDelegate;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class SCStsNet {

	/**
	 * Created on the first sharedInstance call.
	 */
	private static SCStsNet s_instance = null;

	/**
	 * Set when the sender thread is started, after which later startSendMsgThread calls do
	 * nothing.
	 */
	private boolean isThreadStart = false;

	/**
	 * Cleared while the loop builds and hands off one message, and set again after sendStsMsg
	 * returns.
	 */
	private boolean m_bMsgListState = true;
	/**
	 * Volatile because pause and resume write it from the caller's thread while the sender loop
	 * reads it.
	 */
	private volatile boolean isOnPause = false;

	/**
	 * FIFO queue: index 0 is the head and new records are added at the end.
	 */
	private ArrayList<StrMessageData> m_msgList = new ArrayList<StrMessageData>();

	public static SCStsNet sharedInstance() { // 获取当前实例
		if (s_instance == null) {
			s_instance = new SCStsNet(); // 创建新实例
		}
		return s_instance;
	}

	// --------------------------------------------------
	// 数据缓存
	// --------------------------------------------------

	private synchronized int getMsgCacheSize() {
		return m_msgList.size();
	}

	/**
	 * Null records are ignored, so the queue never holds null.
	 */
	private synchronized void pushBackMsgCache(StrMessageData msgData) {
		if (msgData != null) {
			m_msgList.add(msgData); // 添加到列表里面
		}
	}

	/**
	 * Removes and returns the head, or returns null when the queue is empty.
	 */
	private synchronized StrMessageData popTopMsgCache() {
		StrMessageData data;
		if (m_msgList.size() <= 0)
			data = null;
		else {
			data = m_msgList.get(0);
			m_msgList.remove(0);
		}
		return data;
	}

	/**
	 * Peeks without removing, so the head stays queued until an HTTP callback or pause removes it.
	 */
	private synchronized StrMessageData getTopMsgCache() {
		return m_msgList.size() > 0 ? m_msgList.get(0) : null;
	}

	// ----------------------------------------------
	// 发送消息
	// ----------------------------------------------

	private void sendStsMsg(String head, String msg, String strUrl) { // 发送消息命令
		// head is only logged; msg is the ready-made form body and strUrl is the target.
		SCStsGlobal.printDebug("head " + head);
		SCStsGlobal.printDebug("url " + strUrl);
		SCStsGlobal.printDebug("msg " + msg);

		SCHttp.sharedInstance().HttpPost(strUrl, msg, new SCHttpDelegate() {

			@Override
			public void Success(int responseCode, InputStream inputStream) {
				// A non-200 code is only logged, and the head is still removed below, so that
				// message is not retried.
				if (responseCode != 200) {
					SCStsGlobal
							.printDebug("-------------error send msg response Code="
									+ responseCode);
				}

				popTopMsgCache();
			}

			@Override
			public void Error(Exception e) {
				SCStsGlobal.printDebug("-------------Exception ="
						+ e.getMessage());

				// 超时或找不到地址时，把消息移到队尾稍后重发
				if (e.getClass().equals(SocketTimeoutException.class)
						|| e.getClass().equals(
								FileNotFoundException.class)) {

					// Pop and push run under one lock so no other thread can change the queue in
					// between; for example [A,B] becomes [B,A].
					synchronized (SCStsNet.this) {
						StrMessageData msgData = popTopMsgCache();
						pushBackMsgCache(msgData);
					}
				}
			}
		});
	}

	private String convertToString(InputStream inputStream) {
		// Each line read gets a trailing "\n", and an IOException stops reading and returns
		// whatever was collected.
		StringBuffer string = new StringBuffer();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		try {
			String line = "";
			while ((line = reader.readLine()) != null) {
				string.append(line + "\n");
			}
		} catch (IOException e) {

		}
		return string.toString();
	}

	// -----------------------------------------------
	// 获取AccessToken
	// -----------------------------------------------

	private String getMD5(String info) {
		// Returned empty if MD5 or UTF-8 is unavailable.
		String s = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(info.getBytes("UTF-8"));

			byte[] encryption = md5.digest();

			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < encryption.length; i++) {
				// Single hex digits are zero-padded so every byte gives two characters: 0x0a
				// becomes "0a" and 16 bytes give 32 characters.
				if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
					strBuf.append("0").append(
							Integer.toHexString(0xff & encryption[i]));
				} else {
					strBuf.append(Integer.toHexString(0xff & encryption[i]));
				}
			}
			return strBuf.toString();
		} catch (NoSuchAlgorithmException e) {

		} catch (UnsupportedEncodingException e) {

		}
		return s;
	}

	private String GetAccessToken(String strMsg) {
		// The token is strAppid + "_" + MD5(strSecret + strMsg), and the whole string, app id
		// included, is lowercased.
		String strResult = SCStsGlobal.strAppid + "_";
		String strMd5Data = getMD5(SCStsGlobal.strSecret + strMsg);
		strResult += strMd5Data;
		return strResult.toLowerCase();
	}

	// ----------------------------------------------------
	// 消息发送线程
	// ----------------------------------------------------

	void startSendMsgThread() {
		if (!isThreadStart) {
			isThreadStart = true;
			new Thread() {

				@Override
				public void run() {

					while (true) {

						try {
							// Sleeps only when nothing was handled, so after a message the loop
							// checks again at once.
							boolean bSleep = true;
							if (!isOnPause && m_bMsgListState
									&& getMsgCacheSize() > 0) {

								StrMessageData msgData = getTopMsgCache();

								// Records with strType shorter than 3 characters, or strUrl or
								// strMsg shorter than 5, are dropped below instead of sent.
								if (msgData != null
										&& msgData.strType.length() >= 3
										&& msgData.strUrl.length() >= 5
										&& msgData.strMsg.length() >= 5) {

									m_bMsgListState = false;

									SCStsGlobal
											.printDebug("get m_msgList msg msgData.strType = "
													+ msgData.strType
													+ "msgData.strUrl = "
													+ msgData.strUrl
													+ "msgData.strMsg = "
													+ msgData.strMsg);

									SCStsGlobal.printDebug("SCStsNet.sendStsMsg");
									// Gives "access_token=<appid>_<32 hex>&data=<strMsg>", with
									// strMsg added as it is.
									String sendMsg = "access_token="
											+ GetAccessToken(msgData.strMsg)
											+ "&" + "data=" + msgData.strMsg;
									sendStsMsg(msgData.strType, sendMsg,
											msgData.strUrl);

									m_bMsgListState = true;
								} else {
									SCStsGlobal
											.printDebug("get m_msgList msg error");
									popTopMsgCache();
								}
								bSleep = false;
							}
							if (bSleep)
								Thread.sleep(1000);

						} catch (InterruptedException e) {

							// An interrupt is only printed, and the loop keeps running.
							e.printStackTrace();
						}

					}
				}
			}.start();
		}
	}

	void send(StrMessageData strData) {
		pushBackMsgCache(strData);
	}

	/**
	 * Holds the same lock as the queue methods, so HTTP callbacks cannot change the queue during
	 * the flush. isOnPause is set first so the loop stops taking new heads.
	 */
	synchronized void pause() {
		isOnPause = true;
		SCStsGlobal.printDebug("onPause size = " + getMsgCacheSize());
		while (getMsgCacheSize() > 0) {
			StrMessageData msgData = getTopMsgCache();
			if (msgData != null) {
				// Field order is type, msg, url, and resume splits them in the same order. Each
				// record is written as one line ending in "\r\n", with true passed to saveFile.
				String Data = (msgData.strType + "|split|" + msgData.strMsg
						+ "|split|" + msgData.strUrl);
				SCStsGlobal.printDebug("onPause data + " + Data);
				SCFileManager.sharedInstance().saveFile(
						SCStsGlobal.SAVE_FILE_PATH + "scCach", Data + "\r\n",
						true);
			}
			// Removes the head on each pass, so the loop ends with the queue empty.
			popTopMsgCache();
		}
	}

	void resume() {
		isOnPause = false;
		// Restored records are added at the tail, behind anything queued since pause.
		ArrayList<String> scCacheList = SCFileManager.sharedInstance().readFile(
				SCStsGlobal.SAVE_FILE_PATH + "scCach");
		if (scCacheList != null) {
			int size = scCacheList.size();

			SCStsGlobal.printDebug("onResume size = " + size);

			while (scCacheList.size() > 0) {
				String data = scCacheList.get(0);
				SCStsGlobal.printDebug("onResume data + " + data);

				// The regex escapes the pipes. A line that does not split into exactly three
				// parts, such as one whose msg contains "|split|", is skipped.
				String[] strData = data.split( "\\|split\\|");
				StrMessageData msgData = new StrMessageData();
				if (strData.length == 3) {
					msgData.strType = strData[0];
					msgData.strMsg = strData[1];
					msgData.strUrl = strData[2];
					pushBackMsgCache(msgData);
				}
				scCacheList.remove(0);
			}
			// The file is cleared only when readFile returned a non-null list.
			SCFileManager.sharedInstance().clearFile(
					SCStsGlobal.SAVE_FILE_PATH + "scCach");
		}
	}

}
