/*
 * Checks what SdkManager passes between the game, the channel SDK and Unity, as seen in the log
 * tags "KPSuperSDK", "AnFengPaySDK" and "Unity" and in toasts and dialogs. Every test starts the
 * game with Game.start. The "anfeng.user" system property chooses the login outcome and
 * AnFengPaySDK.answerPaid chooses the pay outcome; signOut resets both after each test so one
 * test's choice does not reach the next. The shared JSON constants stand for a charge order and a
 * role record.
 */
package com.jaltalin.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;

import com.anfeng.pay.AnFengPaySDK;
import com.telmerio.anfengsdk.AnFengSDKSDK;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {
	/**
	 * The gameID, serverId and accountId here make up the start of the order id checked in
	 * chargeSendsTheOrderAndAnswersUnpaid: g1_7_a1_android_.
	 */
	private static final String ORDER = "{\"userId\":\"u1\",\"userName\":\"hero\",\"userLevel\":\"9\",\"serverName\":\"S1\","
			+ "\"serverId\":\"7\",\"gameID\":\"g1\",\"accountId\":\"a1\",\"itemName\":\"钻石\",\"itemDes\":\"60钻石\",\"gameName\":\"game\"}";
	private static final String ROLE = "{\"serverID\":\"7\",\"serverName\":\"S1\",\"gameRoleBalance\":\"0\",\"vipLevel\":\"1\","
			+ "\"partyName\":\"p\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleCTime\":\"0\",\"roleLevel\":\"12\",\"roleLevelMTime\":\"0\","
			+ "\"guildId\":\"g\",\"guildName\":\"gn\",\"guildLevel\":\"1\",\"guildLeader\":\"l\",\"power\":\"99\"}";

	@After
	public void signOut() {
		System.clearProperty("anfeng.user");
		AnFengPaySDK.answerPaid(false);
	}

	private static String lastUnity() {
		List<String> messages = Game.unity();
		// Throws if Unity has received nothing yet.
		return messages.get(messages.size() - 1);
	}

	private static int logs(String tag, String start) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Counts only messages that begin with the prefix, so later fields in the message do
			// not matter.
			count += item.msg.startsWith(start) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void startAuthsWithTheManifestValues() throws Exception {
		// After recreate, both the second and the last AnFengPaySDK logs hold the same init line
		// with the manifest's key and id.
		Game.start().recreate();
		assertTrue(Game.unity().contains("SdkManagerRoot.onInitResult(0)"));
		assertEquals("1001", AnFengSDKSDK.productid);
		assertEquals("init CPInfo{appKey=anfeng_app_key, appId=1001}", ShadowLog.getLogsForTag("AnFengPaySDK").get(1).msg);
		assertEquals("init CPInfo{appKey=anfeng_app_key, appId=1001}", Game.lastLog("AnFengPaySDK"));
	}

	@Test
	public void loginIsInteractiveFirstThenDefaultInTheNextProcess() throws Exception {
		System.setProperty("anfeng.user", "alice");
		// The first login creates the marker file in the files directory, and the check below
		// confirms it.
		File marker = new File(Game.start().get().getFilesDir(), "scKaopuTemp");
		SdkManager.login();
		Game.idle();
		assertEquals("login", Game.lastLog("KPSuperSDK"));
		// A successful result is code 0, then a token and an id, joined by "|split|".
		assertTrue(lastUnity().matches("SdkManagerRoot\\.onLoginResult\\(0\\|split\\|android_[^_]+_\\d+_anfeng_af\\w+_\\w+_1\\.0\\|split\\|[-\\w]+\\)"));
		assertTrue(marker.exists());
		int sent = Game.unity().size();
		SdkManager.login();
		Game.idle();
		// A second login while logged in sends nothing more to Unity.
		assertEquals(sent, Game.unity().size());

		// A new start keeps the marker file from the first login, so this login goes through
		// loginDefault.
		Game.start();
		SdkManager.login();
		Game.idle();
		assertEquals("loginDefault", Game.lastLog("KPSuperSDK"));
		assertTrue(AnFengSDKSDK.getInstance().isLogin());
		SdkManager.logout();
		SdkManager.login();
		Game.idle();
		// After logout, login is interactive again.
		assertEquals("login", Game.lastLog("KPSuperSDK"));
	}

	@Test
	public void loginFailureAndCancel() throws Exception {
		Game.start();
		// An empty user gives result code 1 with empty fields and a failure toast. Clearing the
		// property gives a cancel toast and no Unity message.
		System.setProperty("anfeng.user", "");
		SdkManager.login();
		Game.idle();
		assertEquals("SdkManagerRoot.onLoginResult(1|split||split|)", lastUnity());
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		int sent = Game.unity().size();
		System.clearProperty("anfeng.user");
		SdkManager.login();
		Game.idle();
		assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, Game.unity().size());
	}

	@Test
	public void logoutAndSwitchAccountClearTheUser() throws Exception {
		System.setProperty("anfeng.user", "alice");
		Game.start();
		for (Runnable leave : new Runnable[] { SdkManager::logout, SdkManager::switchAccount }) {
			SdkManager.login();
			Game.idle();
			assertTrue(AnFengSDKSDK.getInstance().isLogin());
			leave.run();
			Game.idle();
			assertFalse(AnFengSDKSDK.getInstance().isLogin());
			assertEquals("SdkManagerRoot.onLogoutResult(0)", lastUnity());
		}
		// Each way of leaving removes the floatball once; a logout while already logged out
		// removes nothing.
		assertEquals(2, logs("AnFengPaySDK", "removeFloatball"));
		SdkManager.logout();
		assertEquals(2, logs("AnFengPaySDK", "removeFloatball"));
	}

	@Test
	public void chargeSendsTheOrderAndAnswersUnpaid() throws Exception {
		Game.start();
		SdkManager.charge(6, ORDER);
		Game.idle();
		// The amount is printed with two decimals (6 becomes 6.00, 0.5 becomes 0.50). goodsDesc
		// holds its two keys in either order.
		assertTrue(Game.lastLog("AnFengPaySDK").matches("anFanPay OrderInfo\\{orderId=g1_7_a1_android_\\d+, payAmount=6\\.00, goodsName=游戏币, "
				+ "goodsDesc=\\{\"(channelkey\":\"anfeng|appid\":\"kp_app_10001)\",\"(channelkey\":\"anfeng|appid\":\"kp_app_10001)\"\\}\\}.*"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		AnFengPaySDK.answerPaid(true);
		SdkManager.charge(0.5f, ORDER);
		Game.idle();
		assertTrue(Game.lastLog("AnFengPaySDK").contains("payAmount=0.50,"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		SdkManager.charge(6, "{\"userId\":\"u1\"}");
		Game.idle();
		// The order with only userId is not passed on, so the count stays at the two earlier
		// payments.
		assertEquals(2, logs("AnFengPaySDK", "anFanPay"));
	}

	@Test
	public void roleDataReachesTheChannelForHeadsOneToSixWhileLoggedIn() throws Exception {
		Game.start();
		SdkManager.scStatistics("1", ROLE, false, true);
		Game.idle();
		// Before login, role data is not passed to the channel.
		assertEquals(0, logs("AnFengPaySDK", "setRoleData"));
		System.setProperty("anfeng.user", "alice");
		SdkManager.login();
		Game.idle();
		for (String head : new String[] { "0", "1", "2", "3", "4", "5", "6", "7" }) {
			SdkManager.scStatistics(head, ROLE, false, true);
		}
		SdkManager.scStatistics("1", "{\"serverID\":\"7\"}", false, true);
		Game.idle();
		// Of heads 0 to 7 only 1 to 6 are passed, giving 6. The record with only serverID does not
		// match the full prefix, so it adds nothing to the count.
		assertEquals(6, logs("AnFengPaySDK", "setRoleData roleId=r1 roleName=hero level=12 zoneId=100100 serverName=S1"));
	}

	@Test
	public void backAsksToExitAndConfirmEndsTheGame() throws Exception {
		MainActivity activity = Game.start().get();
		SdkManager.OnBackProcess();
		Game.idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("是否要退出游戏？", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Game.idle();
		assertFalse(dialog.isShowing());
		// The negative button only closes the dialog; the positive one releases the SDK, finishes
		// the activity and kills the process.
		assertFalse(activity.isFinishing());

		SdkManager.OnBackProcess();
		Game.idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertEquals("release", Game.lastLog("KPSuperSDK"));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void lifeCycleReachesTheSdkAndUnity() throws Exception {
		ActivityController<MainActivity> game = Game.start();
		game.newIntent(new Intent("again"));
		game.get().startActivityForResult(new Intent("pick"), 1);
		shadowOf(game.get()).receiveResult(new Intent("pick"), 0, null);
		Configuration landscape = new Configuration(game.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		game.configurationChange(landscape);
		game.get().onRequestPermissionsResult(1, new String[] { "p" }, new int[] { 0 });
		// The expected list shows that the new intent, the activity result, the configuration
		// change and the permission result send nothing to Unity; only the lifecycle steps do.
		game.pause().stop().restart().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("onInitResult(0)", "onStart()", "onResume()", "onPause()", "onStop()", "onRestart()", "onStart()",
				"onResume()", "onPause()", "onStop()", "onDestroy()"), Game.unity().stream()
				.map(message -> message.substring("SdkManagerRoot.".length())).collect(Collectors.toList()));
	}
}
