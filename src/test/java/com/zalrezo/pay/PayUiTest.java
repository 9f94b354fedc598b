/*
 * Exercises the pay library's dialogs on a plain Activity: the advert web page with its progress
 * dialog and the float view it hides, and the sign-in list loaded from a local server in every
 * screen type, plus its failure paths. Views are found by resource name through view and text.
 * waitFor polls while idling the main looper, because the sign-in request answers from another
 * thread.
 */
package com.zalrezo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.pay.callback.GetSignInfoCallBack;
import com.zalrezo.pay.constants.PayConstants;
import com.zalrezo.pay.manager.DialogManager;
import com.zalrezo.pay.manager.FloatViewManager;
import com.zalrezo.pay.manager.SignInManager;
import com.zalrezo.pay.model.ScreenType;
import com.zalrezo.pay.model.response.UCSignInfoResult;
import com.zalrezo.pay.widget.HorizontialListView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PayUiTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private <T extends View> T view(Dialog dialog, String name) {
		// Resolves the id by name in the activity's own package; the generic return spares the
		// caller a cast.
		return dialog.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	private String text(Dialog dialog, String name) {
		return ((TextView) view(dialog, name)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Gives up after 100 × 50 ms = 5 s without failing, so the assertion that follows reports
		// the problem.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	@Test
	public void advertPageLoadsWithProgressAndClosesBringingBackTheFloatView() {
		FloatViewManager.getInstance().show(activity);
		DialogManager.getInstance().showAdvertWebDialog(activity, "", "http://127.0.0.1:1/advert");
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The page is second to last and its progress dialog is last.
		Dialog page = shown.get(shown.size() - 2);
		Dialog progress = shown.get(shown.size() - 1);
		idle();
		assertEquals("活动公告", text(page, "kaopu_pay_title"));
		WebView web = view(page, "kaopu_advert_wb");
		assertEquals("http://127.0.0.1:1/advert", shadowOf(web).getLastLoadedUrl());
		for (String url : new String[] { "http://other.example/", "http://127.0.0.1:1/next" }) {
			// Follows each navigation: after the foreign host the "kaopu" JavaScript interface is
			// gone, and after the local page it is back.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
			assertEquals(url.contains("other"), shadowOf(web).getJavascriptInterface("kaopu") == null);
		}
		// The float view shown before the page is hidden while the page is up.
		assertFalse(FloatViewManager.getInstance().isShowing());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
		assertTrue(progress.isShowing());
		// The progress dialog stays open at 60 and closes at 100.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertFalse(progress.isShowing());
		view(page, "kaopu_pay_return").performClick();
		idle();
		assertFalse(page.isShowing());
		// Closing the page with its return button brings the float view back.
		assertTrue(FloatViewManager.getInstance().isShowing());

		DialogManager.getInstance().showAdvertWebDialog(activity, "公告", "http://127.0.0.1:1/advert");
		shown = ShadowDialog.getShownDialogs();
		page = shown.get(shown.size() - 2);
		// A non-empty title replaces the default one.
		assertEquals("公告", text(page, "kaopu_pay_title"));
		page.onBackPressed();
		assertFalse(page.isShowing());
		// Back on the page also closes the progress dialog still open from this second showing.
		assertFalse(shown.get(shown.size() - 1).isShowing());
	}

	@Test
	public void signInListShowsEachDayInBothOrientations() throws Exception {
		try (TestServer server = new TestServer()) {
			// Serves the same JSON file the stub server uses.
			server.serve("/sign", new String(Files.readAllBytes(Paths.get("stubs/server/sign_info.json")), "UTF-8"));
			PayConstants.SIGN_INFO_URL = server.url("/sign");
			for (ScreenType type : ScreenType.values()) {
				// CURRENT_SCREEN_TYPE is static, so the finally block puts back SCREEN_PORT for
				// the other tests.
				PayConstants.CURRENT_SCREEN_TYPE = type;
				DialogManager.getInstance().showAccountSignInDialog(activity);
				Dialog dialog = ShadowDialog.getLatestDialog();
				waitFor(() -> !text(dialog, "kp_activity_sign_time_tv").isEmpty());
				assertEquals("活动有效期：2026-12-01/2026-12-31", text(dialog, "kp_activity_sign_time_tv"));
				assertEquals("每日签到领钻石，连续七天奖励翻倍", text(dialog, "kp_sign_funtion_tv"));
				if (type == ScreenType.SCREEN_PORT) {
					assertEquals(7, ((ListView) view(dialog, "kp_sign_lv")).getAdapter().getCount());
				} else {
					HorizontialListView row = view(dialog, "kp_sign_sign_gv");
					assertEquals(7, row.getAdapter().getCount());
					idle();
					// The landscape row has scrolled past 0 once laid out, so the scroll requested
					// before layout has been applied.
					assertTrue(row.getScrollX() > 0);
				}
				// The back key closes the sign-in dialog.
				dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				assertFalse(dialog.isShowing());
			}
		} finally {
			PayConstants.CURRENT_SCREEN_TYPE = ScreenType.SCREEN_PORT;
		}
	}

	@Test
	public void signInRequestFailsOnNetworkStatusAndBadJson() throws Exception {
		// Nothing listens on this port, so the request fails and a failure toast appears.
		PayConstants.SIGN_INFO_URL = "http://127.0.0.1:" + TestServer.freePort() + "/sign";
		DialogManager.getInstance().showAccountSignInDialog(activity);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("签到数据加载失败", ShadowToast.getTextOfLatestToast());

		try (TestServer server = new TestServer()) {
			server.plan("/down", 500);
			server.serve("/bad", "{\"userSignInfo\":[]}");
			// A 500 status and JSON with an empty userSignInfo both end in onRequestFailure.
			for (String path : new String[] { "/down", "/bad" }) {
				PayConstants.SIGN_INFO_URL = server.url(path);
				// A one-element array lets the anonymous callback store its answer.
				String[] answer = new String[1];
				SignInManager.getInstance().requestSignInfo(new GetSignInfoCallBack() {
					@Override
					public void onRequestSuccess(UCSignInfoResult result) {
						answer[0] = "success";
					}

					@Override
					public void onRequestFailure() {
						answer[0] = "failure";
					}
				});
				waitFor(() -> answer[0] != null);
				assertEquals("failure", answer[0]);
			}
		}
	}
}
