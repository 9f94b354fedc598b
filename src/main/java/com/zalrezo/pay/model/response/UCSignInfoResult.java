/*
 * Holds what SignInManager.parse builds: the list of days and a nested SignStrategy of three
 * strings from the response. The fields are final, but the list is stored as passed, not copied,
 * so its contents can still change.
 */
package com.zalrezo.pay.model.response;

import java.util.List;

/**
 * The sign-in activity: its days and its strategy.
 */
public class UCSignInfoResult {
	private final List<UserSignInfo> userSignInfo;
	private final SignStrategy signStrategy;

	public UCSignInfoResult(List<UserSignInfo> userSignInfo, SignStrategy signStrategy) {
		this.userSignInfo = userSignInfo;
		this.signStrategy = signStrategy;
	}

	public List<UserSignInfo> getUserSignInfo() {
		return userSignInfo;
	}

	public SignStrategy getSignStrategy() {
		return signStrategy;
	}

	/**
	 * Static, so it can be built before its outer result exists.
	 */
	public static class SignStrategy {
		private final String sginDESC;
		private final String beginTime;
		private final String endTime;

		public SignStrategy(String sginDESC, String beginTime, String endTime) {
			this.sginDESC = sginDESC;
			this.beginTime = beginTime;
			this.endTime = endTime;
		}

		public String getSginDESC() {
			return sginDESC;
		}

		public String getBeginTime() {
			return beginTime;
		}

		public String getEndTime() {
			return endTime;
		}
	}
}
