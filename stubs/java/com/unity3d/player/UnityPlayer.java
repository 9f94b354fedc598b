// Stand-in for the Unity engine's player (not rebuilt here): it does the engine's part of
// UnitySendMessage by logging the message that the game object would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
