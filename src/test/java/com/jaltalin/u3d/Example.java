/*
 * Plays one session the way a game script would and prints the results instead of asserting them.
 * The session covers statistics init, login, a charge, two statistics events, device facts, the
 * exit dialog, and then the pay library's advert page and sign-in list. Every call that posts work
 * to the main looper is followed by idle(), so dialogs and toasts exist before they are read. The
 * statistics sender runs on its own thread, so the run sleeps at the end to give it time to post.
 */
package com.jaltalin.u3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrezo.pay.constants.PayConstants;
import com.zalrezo.pay.manager.DialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example: the engine's part, and what a game script does. Start the stub server first:
 * java stubs/server/StubServer.java 8765 demo_app demo_secret stubs/server/sign_info.json
 * then: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	private static final String HOST = "http://127.0.0.1:8765";

	@Test
	public void playOnce() throws Exception {
		// Robolectric's log goes to stdout, so the whole run can be followed in the console.
		ShadowLog.stream = System.out;
		// Login takes its user from the "anfeng.user" property; PlatformJobsTest shows that an
		// empty value fails and a missing one cancels.
		System.setProperty("anfeng.user", "player1");

		// The engine starts the game's application and activity.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();

		// A game script's calls.
		SdkManager.initStatistics("demo_app", "demo_secret", HOST + "/statistics");
		SdkManager.login();
		idle();
		SdkManager.charge(6, "{\"userId\":\"u1\",\"userName\":\"player1\",\"userLevel\":\"10\",\"serverName\":\"S1\","
				+ "\"serverId\":\"1\",\"gameID\":\"g1\",\"accountId\":\"a1\",\"itemName\":\"钻石\",\"itemDes\":\"60钻石\","
				+ "\"gameName\":\"game\"}");
		idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		SdkManager.scStatistics("login", "{\"event\":\"login\",\"user\":\"player1\"}", false, false);
		SdkManager.scStatistics("1", "{\"serverID\":\"1\",\"serverName\":\"S1\",\"gameRoleBalance\":\"100\","
				+ "\"vipLevel\":\"1\",\"partyName\":\"p\",\"roleId\":\"r1\",\"roleName\":\"hero\",\"roleCTime\":\"0\","
				+ "\"roleLevel\":\"12\",\"roleLevelMTime\":\"0\",\"guildId\":\"g\",\"guildName\":\"gn\",\"guildLevel\":\"1\","
				+ "\"guildLeader\":\"l\",\"power\":\"999\"}", false, true);
		idle();
		System.out.println("getPerformsInfo: " + SdkManager.getPerformsInfo());
		System.out.println("getOpenUDID: " + SdkManager.getOpenUDID());

		SdkManager.OnBackProcess();
		idle();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		System.out.println("dialog: " + shadowOf(exit).getTitle() + " / " + shadowOf(exit).getMessage());
		// The negative button closes the exit dialog and leaves the game running.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();

		// The pay library's advert page and sign-in list.
		DialogManager.getInstance().showAdvertWebDialog(activity, "", HOST + "/advert");
		// The progress dialog shows over the page until it has loaded.
		java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The advert dialog is second to last because the progress dialog is shown after it.
		Dialog advert = shown.get(shown.size() - 2);
		System.out.println("advert: " + text(advert, "kaopu_pay_title") + " loads "
				+ shadowOf((WebView) advert.findViewById(id("kaopu_advert_wb"))).getLastLoadedUrl());
		DialogManager.getInstance().closeAdvertWebDialog();
		// The sign-in list is fetched from the stub server's /signinfo path.
		PayConstants.SIGN_INFO_URL = HOST + "/signinfo";
		DialogManager.getInstance().showAccountSignInDialog(activity);
		Dialog signIn = ShadowDialog.getLatestDialog();
		// Waits up to 5 s (50 × 100 ms) for the time field to fill, idling each round so the
		// loaded result can reach the views.
		for (int i = 0; i < 50 && text(signIn, "kp_activity_sign_time_tv").isEmpty(); i++) {
			Thread.sleep(100);
			idle();
		}
		System.out.println("sign-in: " + text(signIn, "kp_sign_funtion_tv") + " " + text(signIn, "kp_activity_sign_time_tv"));

		// The statistics sender posts on its own thread.
		Thread.sleep(3000);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int id(String name) {
		// Ids are looked up by name in the game package "com.jaltalin.u3d".
		return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.jaltalin.u3d");
	}

	private static String text(Dialog dialog, String name) {
		return ((TextView) dialog.findViewById(id(name))).getText().toString();
	}
}
