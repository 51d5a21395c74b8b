package com.telvotec.x3dgame.lib;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import com.telvotec.pushservice.aidl.INotificationService;

import java.util.ArrayList;

/** The game's side of the push service: calls made before the service is bound wait for it. */
public class NotificationHelper
{
	private static final String TAG = NotificationHelper.class.getName();

	private interface Call
	{
		void run(INotificationService service) throws RemoteException;
	}

	private static INotificationService sService;
	private static final ArrayList<Call> sPending = new ArrayList<Call>();

	public static synchronized void setNotificationService(ComponentName name, IBinder binder)
	{
		sService = binder == null ? null : INotificationService.Stub.asInterface(binder);
		readyForNotificationService();
	}

	/** Runs the calls that waited for the service, once it is bound. */
	public static synchronized void readyForNotificationService()
	{
		if (sService == null)
			return;
		for (Call call : sPending)
			send(call);
		sPending.clear();
	}

	private static synchronized void send(Call call)
	{
		if (sService == null)
		{
			sPending.add(call);
			return;
		}
		try
		{
			call.run(sService);
		}
		catch (RemoteException e)
		{
			LogHelper.e(TAG, "push service: " + e);
		}
	}

	public static void setForgroundProcName(final String procName)
	{
		send(new Call() {
			public void run(INotificationService service) throws RemoteException
			{
				service.setForgroundProcName(procName);
			}
		});
	}

	/** delay and repeat in seconds; repeat 0 pops once. */
	public static void scheduleNotification(final int id, final int delay, final String title, final String body,
			final int repeat)
	{
		send(new Call() {
			public void run(INotificationService service) throws RemoteException
			{
				service.scheduleNotification(id, delay, title, body, repeat);
			}
		});
	}

	public static void unscheduleNotification(final int id)
	{
		send(new Call() {
			public void run(INotificationService service) throws RemoteException
			{
				service.unscheduleNotification(id);
			}
		});
	}

	public static void unscheduleAllNotifications()
	{
		send(new Call() {
			public void run(INotificationService service) throws RemoteException
			{
				service.unscheduleAllNotifications();
			}
		});
	}

	/** The activity is going away: forget the binder; scheduled notifications stay with the service. */
	public static synchronized void unbindService()
	{
		sService = null;
	}
}
