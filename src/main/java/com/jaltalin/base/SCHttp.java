package com.jaltalin.base;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP on the caller's own thread.
 */
public class SCHttp {
	private static SCHttp s_instance = null;
	private static final int TIME_OUT = 5000;

	public static SCHttp sharedInstance() {
		if (s_instance == null) {
			s_instance = new SCHttp();
		}
		return s_instance;
	}

	/**
	 * Posts a form body. Any exception goes to Error as it is: a 404 arrives as
	 * FileNotFoundException from getInputStream, a time-out as SocketTimeoutException.
	 */
	public void HttpPost(String strUrl, String body, SCHttpDelegate delegate) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(strUrl).openConnection();
			connection.setConnectTimeout(TIME_OUT);
			connection.setReadTimeout(TIME_OUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			delegate.Success(code, connection.getInputStream());
		} catch (Exception e) {
			delegate.Error(e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
