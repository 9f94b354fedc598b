/*
 * Robolectric unit tests for the input checks in RegexUtil and the device helpers in
 * TelephoneUtil, run against shadowed Android services instead of a device. Toast text is read
 * back from ShadowToast, the active network is set through the ConnectivityManager shadow, and
 * packages are installed through the PackageManager shadow. In the input test the order of calls
 * matters, because each toast assertion sees only the most recent toast.
 */
package com.zalrezo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zalrezo.pay.util.RegexUtil;
import com.zalrezo.pay.util.TelephoneUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {
	/**
	 * The Robolectric application serves as the context for every call and for fetching the system
	 * services that get shadowed.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Asserts the check's result and also the latest toast. A call that shows no toast leaves the
	 * previous text in place.
	 */
	private void check(boolean expected, boolean actual, String toast) {
		assertEquals(expected, actual);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inputRulesAndTheirToasts() {
		// Each rejected input shows its own reason: an empty account, 5 characters (too short) and
		// 21 characters (too long).
		check(false, RegexUtil.matchesAccount(context, ""), "账号不能为空");
		check(false, RegexUtil.matchesAccount(context, "abcde"), "账号太短");
		check(false, RegexUtil.matchesAccount(context, "abcdefghijklmnopqrstu"), "账号太长");
		check(false, RegexUtil.matchesAccount(context, "abc:def"), "账号不合法");
		// The expected toast is the one left by the call above, so a valid account must not show a
		// different toast.
		check(true, RegexUtil.matchesAccount(context, "player01"), "账号不合法");
		// "abc-12" has the right length of 6 but fails because of the hyphen; "abc_12" on the next
		// line passes.
		check(false, RegexUtil.matchesPwd(context, "abc-12"), "密码须为6到12位字母、数字或下划线");
		assertTrue(RegexUtil.matchesPwd(context, "abc_12"));
		// "abc_1234567890" is 14 characters, beyond the 12 allowed.
		assertFalse(RegexUtil.matchesPwdOne(context, "abc_1234567890"));
		check(false, RegexUtil.matchesPhoneNum(context, ""), "手机号不能为空");
		// Ten digits fail with the wrong-count toast; the eleven digits on the next line pass.
		check(false, RegexUtil.matchesPhoneNum(context, "1380013800"), "手机号位数不对");
		assertTrue(RegexUtil.matchesPhoneNum(context, "13800138000"));
		assertTrue(RegexUtil.matchesEmail("first.last@mail.com"));
		assertFalse(RegexUtil.matchesEmail("first@mail"));
	}

	@Test
	public void newVersionComparesNumericParts() {
		// The first argument is the candidate and the second the current version. Parts compare as
		// numbers, so 10 > 2 makes "1.10" newer even though it sorts lower as a string.
		assertTrue(TelephoneUtil.isExistNewVersion("1.10", "1.2"));
		// A leading V or v is ignored in either case, and an extra part makes the longer version
		// newer.
		assertTrue(TelephoneUtil.isExistNewVersion("V1.2.1", "v1.2"));
		assertFalse(TelephoneUtil.isExistNewVersion("1.2", "1.2.1"));
		assertFalse(TelephoneUtil.isExistNewVersion("1.2", "1.2"));
		assertFalse(TelephoneUtil.isExistNewVersion("1.1", "1.2"));
		// A non-numeric part, a blank string or a null on either side all give false rather than
		// an error.
		assertFalse(TelephoneUtil.isExistNewVersion("1.x", "1.2"));
		assertFalse(TelephoneUtil.isExistNewVersion(" ", "1.2"));
		assertFalse(TelephoneUtil.isExistNewVersion("1.2", null));
		assertFalse(TelephoneUtil.isExistNewVersion(null, "1.2"));
	}

	@Test
	public void netTypeMapsTheActiveNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each row holds the connection type, the mobile subtype (0 when unused) and the expected
		// code. Wi-Fi gives "1", EDGE "2", HSPAP "3" and LTE "4", while NR and Ethernet both fall
		// to "0".
		Object[][] cases = { { ConnectivityManager.TYPE_WIFI, 0, "1" }, { ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, "2" },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, "3" },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "4" },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, "0" }, { ConnectivityManager.TYPE_ETHERNET, 0, "0" } };
		for (Object[] c : cases) {
			shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					(Integer) c[0], (Integer) c[1], true, NetworkInfo.State.CONNECTED));
			assertEquals(c[2], TelephoneUtil.getNetType(context));
		}
		// With no active network at all the code is also "0".
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("0", TelephoneUtil.getNetType(context));
	}

	@Test
	public void emulatorIsFoundByItsInputMethodPackage() {
		// Detection relies only on whether this package is installed: absent gives false, and
		// after installing it the result is true.
		assertFalse(TelephoneUtil.isTianTianOrKaoPu(context));
		PackageInfo ime = new PackageInfo();
		ime.packageName = "com.buxiubianfu.IME";
		shadowOf(context.getPackageManager()).installPackage(ime);
		assertTrue(TelephoneUtil.isTianTianOrKaoPu(context));
	}
}
