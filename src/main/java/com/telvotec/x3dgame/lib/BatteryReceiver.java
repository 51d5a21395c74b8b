/*
 * Turns each battery broadcast into a percentage and stores it in Unity3DHelper.sLevel.
 */
package com.telvotec.x3dgame.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Keeps the battery level (0-100) for Unity3DHelper.getLevel(). */
public class BatteryReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Example: level 45 on scale 50 stores 90; a missing level (-1) or a zero scale leaves the
		// old value.
		if (level >= 0 && scale > 0)
			Unity3DHelper.sLevel = level * 100 / scale;
	}
}
