/*
 * Each requestSignInfo call starts a new thread that GETs PayConstants.SIGN_INFO_URL, parses the
 * body and posts the outcome to the main looper, so callbacks run on the UI thread. The JSON must
 * hold a signStrategy object with sginDESC, beginTime and endTime strings, and a userSignInfo
 * array of objects with day, reward and complete. Any exception, whether network, non-200 status,
 * bad JSON or a missing key, leaves the result null and ends in onRequestFailure.
 */
package com.zalrezo.pay.manager;

import android.os.Handler;
import android.os.Looper;

import com.zalrezo.pay.callback.GetSignInfoCallBack;
import com.zalrezo.pay.constants.PayConstants;
import com.zalrezo.pay.model.response.UCSignInfoResult;
import com.zalrezo.pay.model.response.UserSignInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the sign-in activity from PayConstants.SIGN_INFO_URL off the UI thread and answers on it.
 */
public class SignInManager {
	private static SignInManager instance = null;

	public static SignInManager getInstance() {
		if (instance == null) {
			instance = new SignInManager();
		}
		return instance;
	}

	public void requestSignInfo(final GetSignInfoCallBack callBack) {
		// Bound to the main looper, not the caller's thread, so the request may be started from
		// any thread.
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				UCSignInfoResult result = null;
				try {
					result = parse(new JSONObject(get(PayConstants.SIGN_INFO_URL)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A final copy is needed because the inner Runnable can't capture the reassigned
				// result.
				final UCSignInfoResult answer = result;
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (answer != null) {
							callBack.onRequestSuccess(answer);
						} else {
							callBack.onRequestFailure();
						}
					}
				});
			}
		}.start();
	}

	private static String get(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// Any status other than 200, including other 2xx codes, is treated as failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which stops the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// The body is decoded as UTF-8 whatever charset the response declares.
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static UCSignInfoResult parse(JSONObject json) throws Exception {
		JSONObject strategy = json.getJSONObject("signStrategy");
		JSONArray days = json.getJSONArray("userSignInfo");
		List<UserSignInfo> list = new ArrayList<UserSignInfo>();
		for (int i = 0; i < days.length(); i++) {
			JSONObject day = days.getJSONObject(i);
			// getInt and getString throw when a key is missing, so one bad day fails the whole
			// result.
			list.add(new UserSignInfo(day.getInt("day"), day.getString("reward"), day.getInt("complete")));
		}
		return new UCSignInfoResult(list, new UCSignInfoResult.SignStrategy(strategy.getString("sginDESC"),
				strategy.getString("beginTime"), strategy.getString("endTime")));
	}
}
