package com.zalrezo.pay.model.response;

/**
 * One day of the sign-in activity.
 */
public class UserSignInfo {
	private final Integer day;
	private final String reward;
	private final Integer complete;

	public UserSignInfo(Integer day, String reward, Integer complete) {
		this.day = day;
		this.reward = reward;
		this.complete = complete;
	}

	public Integer getDay() {
		return day;
	}

	public String getReward() {
		return reward;
	}

	/**
	 * 1 when the day is signed.
	 */
	public Integer getComplete() {
		return complete;
	}
}
