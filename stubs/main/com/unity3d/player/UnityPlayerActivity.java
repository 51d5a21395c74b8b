/*
 * Stand-in for the Unity engine's activity (com.unity3d.player.UnityPlayerActivity): an activity
 * that shows the plain UnityPlayer view. It widens none of Activity's lifecycle methods, so the
 * game activity overrides them with the access it gives them.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }
}
