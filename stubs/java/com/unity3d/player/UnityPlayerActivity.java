// Stand-in for the Unity engine's activity (not rebuilt here): the game's MainActivity extends it.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
