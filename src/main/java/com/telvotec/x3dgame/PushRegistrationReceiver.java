/*
 * Starts PushService whenever this receiver gets a broadcast, whatever the intent carries, logging
 * each receipt.
 */
package com.telvotec.x3dgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvotec.x3dgame.lib.LogHelper;

public class PushRegistrationReceiver extends BroadcastReceiver
{
		public PushRegistrationReceiver()
		{
				super();
		}

		@Override
		public void onReceive (Context context, Intent intent)
		{
				LogHelper.d("PushRegistrationReceiver", "OnReceive");
				context.startService(new Intent(context, PushService.class));
		}
}
