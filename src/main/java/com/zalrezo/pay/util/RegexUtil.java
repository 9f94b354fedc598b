/*
 * Validates user-entered passwords, account names, email addresses and phone numbers. Each check
 * returns a boolean. matchesPwd, matchesAccount and matchesPhoneNum also show a toast for the
 * failed rule, while matchesEmail and matchesPwdOne stay silent.
 */
package com.zalrezo.pay.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.pay.ResourceLoader.ReflectResource;

/**
 * 正则判断工具类
 */
public class RegexUtil {

	/**
	 * 用户输入的邮箱的正则表达式了
	 */
	 private static final String email_regexp = "(?:\\w[-._\\w]*\\w@\\w[-._\\w]*\\w\\.\\w{2,3}$)";
	/**
	 * Whole string of 6 to 12 word characters (letters, digits, underscore): "abc12" fails with 5,
	 * "abc_123" passes.
	 */
	private static final String rex="^\\w{6,12}$";
	/**
	 * 判断密码是否符合规则
	 * @param mContext
	 * @param psw
	 * @return
	 */
	public static boolean matchesPwd(Context mContext, String psw) {
		// A null psw throws NullPointerException; on a mismatch the toast text is looked up by
		// resource name.
		if (psw.matches(rex)) {
			return true;
		} else {
			ToastUtil.showToast(ReflectResource.getInstance(mContext).getString("kaopu_pwd_rex_check"), mContext);
			return false;
		}
	}

	public static boolean matchesAccount(Context mContext, String u){
		// Checks run in order and only the first failing rule shows its toast. Length is 6 to 20
		// characters, so "ab cdef" passes the length check but fails on the space. A null u throws
		// at equals.
		if(u.equals("")){
			ToastUtil.showToast("账号不能为空", mContext);
			return false;

		}
		else if(u.length()<6){
			ToastUtil.showToast("账号太短", mContext);
			return false;
		}
		else if(u.length()>20){
			ToastUtil.showToast("账号太长", mContext);
			return false;
		}
		else if(u.contains(" ")||u.contains(":")){
			ToastUtil.showToast("账号不合法", mContext);
			return false;
		}
		else{
			return true;
		}
	}

	/**
	 * 判断邮箱是否合法
	 * @param mail
	 * @return
	 */
	public static boolean matchesEmail(String mail) {
		if (mail.matches(email_regexp)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 只判断密码是否符合规则
	 * @param mContext
	 * @param psw
	 * @return
	 */
	public static boolean matchesPwdOne(Context mContext, String psw) {
		// Same rule as matchesPwd but without a toast, for callers that report the failure
		// themselves.
		if (psw.matches(rex)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Function：检查手机号是否有效<br>
	 */
	public static boolean matchesPhoneNum(Context context, String phonenum) {
		
		boolean flag = false;
		
		// TextUtils.isEmpty also accepts null, so unlike the other checks a null number shows a
		// toast instead of throwing.
		if (TextUtils.isEmpty(phonenum)) {
			ToastUtil.showToast("手机号不能为空", context);
		} else if (!phonenum.matches("\\d{11}")) {
			ToastUtil.showToast("手机号位数不对", context);
		} else {
			flag = true;
		}

		return flag;
	}

}
