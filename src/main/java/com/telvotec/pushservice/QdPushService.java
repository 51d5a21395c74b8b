/*
 * Schedules and cancels local notifications for a client bound through INotificationService. Each
 * scheduled id gets an AlarmManager alarm whose PendingIntent starts this service again with the
 * POP action; onStartCommand then passes the id, title and text to the subclass's
 * popNotificationNow. Scheduled ids are saved as keys in a private preferences file, so a later
 * process can still cancel them all.
 */
package com.telvotec.pushservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import com.telvotec.pushservice.aidl.INotificationService;
import com.telvotec.x3dgame.lib.LogHelper;

/**
 * Local notifications for the game: scheduled with AlarmManager, popped through
 * popNotificationNow when their alarm starts this service again. The scheduled ids are kept
 * in preferences, as the alarms outlive the process.
 */
public abstract class QdPushService extends Service
{
	private static final String TAG = QdPushService.class.getName();
	private static final String ACTION_POP = "com.telvotec.pushservice.POP";

	protected abstract void popNotificationNow(int id, String title, String text);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A null intent, as on a sticky restart, or any other action shows nothing.
		if (intent != null && ACTION_POP.equals(intent.getAction()))
		{
			popNotificationNow(intent.getIntExtra("id", 0), intent.getStringExtra("title"),
					intent.getStringExtra("text"));
		}
		return START_STICKY;
	}

	private PendingIntent popIntent(int id, String title, String text)
	{
		Intent intent = new Intent(this, getClass()).setAction(ACTION_POP).putExtra("id", id)
				.putExtra("title", title).putExtra("text", text);
		// The id goes into both the data URI and the request code, so every id has its own
		// PendingIntent. Intent matching ignores extras, so popIntent(id, null, null) finds the
		// scheduled alarm to cancel, and FLAG_UPDATE_CURRENT replaces the old title and text when
		// an id is scheduled again.
		intent.setData(android.net.Uri.parse("notification:" + id));
		return PendingIntent.getService(this, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private SharedPreferences scheduled()
	{
		return getSharedPreferences("scheduled_notifications", MODE_PRIVATE);
	}

	private AlarmManager alarms()
	{
		return (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	}

	private final INotificationService.Stub mBinder = new INotificationService.Stub() {
		/** interval: seconds until it pops; launchType: seconds between repeats, 0 pops once. */
		public boolean scheduleNotification(int id, int interval, String title, String note, int launchType)
		{
			// Example: interval 60 fires one minute from now on the elapsed-realtime clock, which
			// keeps counting while the device sleeps; multiplying by 1000L keeps the milliseconds
			// in long range.
			long at = SystemClock.elapsedRealtime() + interval * 1000L;
			if (launchType > 0)
				alarms().setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, at, launchType * 1000L,
						popIntent(id, title, note));
			else
				alarms().set(AlarmManager.ELAPSED_REALTIME_WAKEUP, at, popIntent(id, title, note));
			// Only the presence of the key is used; the stored boolean is never read.
			scheduled().edit().putBoolean(String.valueOf(id), true).apply();
			return true;
		}

		public boolean unscheduleNotification(int id)
		{
			alarms().cancel(popIntent(id, null, null));
			// The cancel above runs in any case; the return value only says whether this id had
			// been recorded.
			boolean had = scheduled().contains(String.valueOf(id));
			scheduled().edit().remove(String.valueOf(id)).apply();
			return had;
		}

		public boolean unscheduleAllNotifications()
		{
			// Keys are ids written by String.valueOf, so parsing them gives back the ids that were
			// scheduled.
			for (String id : scheduled().getAll().keySet())
				alarms().cancel(popIntent(Integer.parseInt(id), null, null));
			scheduled().edit().clear().apply();
			return true;
		}

		public boolean setForgroundProcName(String procName)
		{
			LogHelper.d(TAG, "foreground process " + procName);
			return true;
		}

		public boolean setPushPollRequestUrlString(String url, String validString, int defaultWaitTimeInMilSec,
				int bigWaitTimeInMilSec, int advanceDownloadTimeInMilSec, int notificationId)
		{
			LogHelper.d(TAG, "no push polling: " + url);
			// Push polling is not supported here: the arguments are only logged and false is
			// returned.
			return false;
		}

		public void stopNotificationService()
		{
			stopSelf();
		}
	};

	@Override
	public IBinder onBind(Intent intent)
	{
		return mBinder;
	}
}
