/*
 * Drives the static SdkManager bridge calls under Robolectric and checks what they change on the
 * device side. Every test begins with Game.start, which resets the static caches and starts
 * MainActivity. The test then makes one bridge call and reads the result from shared preferences,
 * service shadows, started intents, dialogs, toasts, the cache file or a local server. The
 * statistics test waits on SCStsNetTest.awaitEmptyQueue so the shared sender has no messages left
 * for later tests.
 */
package com.jaltalin.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.jaltalin.SCStsSdk.SCStsNetTest;
import com.jaltalin.base.OpenUDID_manager;
import com.jaltalin.base.SCFileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import testutil.TestServer;

@RunWith(RobolectricTestRunner.class)
public class BridgeJobsTest {

	@Test
	public void startSyncsOpenUDIDAndFallsBackWithoutSync() throws Exception {
		MainActivity activity = Game.start().get();
		SharedPreferences prefs = activity.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
		String id = SdkManager.getOpenUDID();
		// The id returned is the one stored under "openudid", and a second call returns the same
		// value.
		assertEquals(prefs.getString("openudid", null), id);
		assertEquals(id, SdkManager.getOpenUDID());

		// Clearing both static caches and the preferences leaves no stored id anywhere, yet a new
		// non-empty id is still returned and written back.
		Game.setStatic(SdkManager.class, "openUDID", null);
		Game.setStatic(OpenUDID_manager.class, "openUDID", null);
		prefs.edit().clear().commit();
		String fallback = SdkManager.getOpenUDID();
		assertFalse(fallback.isEmpty());
		assertEquals(fallback, prefs.getString("openudid", null));
	}

	@Test
	public void statisticsReachServerAndPauseCachesWhatIsQueued() throws Exception {
		MainActivity activity = Game.start().get();
		int port = TestServer.freePort();
		String url = "http://127.0.0.1:" + port + "/sts";
		// An empty app name makes init print its error line, which printed captures from
		// System.out.
		assertEquals("gb________ scsts init error", printed(() -> SdkManager.initStatistics("", "s", url)));
		assertEquals("scsts init success", printed(() -> SdkManager.initStatistics("App", "secret", url)));

		// The server is down: the message stays queued, and onPause writes it to the cache file.
		String json = "{\"event\":\"login\"}";
		SdkManager.scStatistics("login", json, false, false);
		// The pause gives the sender time to fail against the closed port, so the message is still
		// queued when onPause runs.
		Thread.sleep(1500);
		SdkManager.onPause();
		String cache = activity.getFilesDir() + "/scCach";
		// A cache line joins head, message and url with "|split|".
		assertEquals(Arrays.asList("login|split|" + json + "|split|" + url), SCFileManager.sharedInstance().readFile(cache));

		try (TestServer server = new TestServer(port)) {
			SdkManager.onResume();
			// Once the server is up, onResume empties the cache file.
			assertEquals(Collections.emptyList(), SCFileManager.sharedInstance().readFile(cache));
			// The token is "app_" followed by the lowercase hex MD5 of the secret joined to the
			// JSON; "App" becomes "app". The %032x format pads to 32 digits and keeps the leading
			// zeros that BigInteger drops.
			String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(("secret" + json).getBytes("UTF-8"))));
			assertEquals("POST /sts access_token=app_" + md5 + "&data=" + json, server.next(10));
			SCStsNetTest.awaitEmptyQueue();
		}
	}

	private static String printed(Runnable call) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, even if the call throws;
		// trim drops the trailing newline.
		System.setOut(new PrintStream(buffer));
		try {
			call.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString().trim();
	}

	@Test
	public void deviceFactsComeFromTheDevice() throws Exception {
		MainActivity activity = Game.start().get();
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 4096;
		memory.availMem = 1024;
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setMemoryInfo(memory);
		// The data directory reports 100 total blocks, 40 free and 30 available. The expected
		// values below use the total and the available counts (100*block and 30*block), not the
		// free count.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 30);
		// split takes a regex, so the pipes in the separator are escaped; the info has 10 fields.
		String[] fields = SdkManager.getPerformsInfo().split("\\|split\\|");
		assertEquals(10, fields.length);
		long block = ShadowStatFs.BLOCK_SIZE;
		assertEquals(Arrays.asList("4096", "1024", "" + 100 * block, "" + 30 * block), Arrays.asList(fields).subList(0, 4));
		assertEquals(Build.MODEL, SdkManager.getDeviceModel());

		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf(manager).setProcesses(Arrays.asList(process));
		assertFalse(SdkManager.IsRunBackground());
		// Changing the importance of the registered process from foreground to cached flips the
		// result to true.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		assertTrue(SdkManager.IsRunBackground());
	}

	@Test
	public void installApkStartsThePackageInstaller() throws Exception {
		MainActivity activity = Game.start().get();
		SdkManager.InstallApk("/sdcard/game.apk");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// The expected path goes through File so both sides are normalised the same way.
		assertEquals(new File("/sdcard/game.apk").getPath(), intent.getData().getPath());
	}

	@Test
	public void openUrlShowsThePageAndBackClosesIt() throws Exception {
		Game.start();
		SdkManager.OpenUrl("http://127.0.0.1:1/notice");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The WebView is the first child of the dialog's content view.
		WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1:1/notice", shadowOf(page).getLastLoadedUrl());
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void startKeepsTheScreenOnAndStopReleasesIt() throws Exception {
		ActivityController<MainActivity> game = Game.start();
		int flags = game.get().getWindow().getAttributes().flags;
		// FLAG_KEEP_SCREEN_ON is checked as a bit in the window flags, so other flags do not
		// affect the result.
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		game.pause().stop();
		flags = game.get().getWindow().getAttributes().flags;
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Messages to Unity are read from the "Unity" log tag.
		assertTrue(Game.unity().containsAll(Arrays.asList("SdkManagerRoot.onStart()", "SdkManagerRoot.onStop()")));
	}

	@Test
	public void toastAndSystemMessageShow() throws Exception {
		Game.start();
		SdkManager.ShowToastMsg("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		SdkManager.ShowSystemMessage("title", "msg", "OK");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("msg", shadowOf(dialog).getMessage());
		// The dialog is not cancelable, so only its button closes it; Game.idle runs the click's
		// posted work before the check.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Game.idle();
		assertFalse(dialog.isShowing());
	}
}
