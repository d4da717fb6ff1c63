// Stand-in for the Unity engine's activity: a plain Activity; no scene is rebuilt.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
