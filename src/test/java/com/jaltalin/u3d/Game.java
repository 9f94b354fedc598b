package com.jaltalin.u3d;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltalin.kaopu.KaoPuSdkHelp;
import com.telmerio.anfengsdk.AnFengSDKSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as the engine does, in a fresh process state, and reads what Unity receives.
 */
public class Game {
	public static ActivityController<MainActivity> start() throws Exception {
		// A process starts with these empty; the test sandbox keeps statics between tests.
		setStatic(SdkManager.class, "openUDID", null);
		setStatic(KaoPuSdkHelp.class, "s_instance", null);
		setStatic(AnFengSDKSDK.class, "userInfo", null);
		ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return game;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static List<String> unity() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	public static String lastLog(String tag) {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
		return items.isEmpty() ? null : items.get(items.size() - 1).msg;
	}

	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
