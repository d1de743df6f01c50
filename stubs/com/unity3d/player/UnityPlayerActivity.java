/*
 * Stand-in for the Unity player's activity, not the engine: a plain Activity that stands for the
 * game's screen. See README.md, "Stand-ins".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayerActivity extends Activity {

    public void resume() {
        Log.d("UnityPlayerActivity", "resume");
    }
}
