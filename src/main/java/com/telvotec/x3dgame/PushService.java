/*
 * Extends QdPushService by supplying popNotificationNow, which posts a status-bar notification
 * with the given title and text. The notification's icons are looked up by the resource name
 * "app_icon", and tapping it opens X3DGameActivity.
 */
package com.telvotec.x3dgame;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.telvotec.pushservice.QdPushService;
import com.telvotec.x3dgame.lib.LogHelper;

public class PushService extends QdPushService
{
		public PushService ()
		{
				super ();
		}
		
		protected void popNotificationNow (int id, String contextTitle, String contextString)
		{
				LogHelper.e("PushService", "popNotificationNow");
				// What happens when the notification item is clicked
				Intent intent = new Intent(this, X3DGameActivity.class);
				// SINGLE_TOP reuses the activity when it is already at the top of its task instead
				// of stacking a new instance.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Auto-cancel removes the notification once tapped. DEFAULT_ALL applies the
				// default sound, vibration and lights, and the icons are resolved by name at
				// runtime through getIdentifier.
				Notification noti = new NotificationCompat.Builder(this)
					.setLargeIcon(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("app_icon", "drawable", getPackageName())))
					.setSmallIcon(getResources().getIdentifier("app_icon", "drawable", getPackageName()))
		    	.setContentTitle(contextTitle)
					.setContentText(contextString)
					.setWhen(System.currentTimeMillis())
		    	.setPriority(Notification.PRIORITY_DEFAULT)
		    	.setAutoCancel(true)
		    	.setOngoing(false)
		    	.setDefaults(Notification.DEFAULT_ALL)
					.setContentIntent(PendingIntent.getActivity(this, 0, intent, 0))
		    	.build();

				NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
				// The fixed notification id 0 means each call replaces the previously posted
				// notification instead of adding another.
				notificationManager.notify(0, noti);
		}
}
