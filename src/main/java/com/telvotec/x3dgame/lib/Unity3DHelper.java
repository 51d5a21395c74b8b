/*
 * Answers the game's questions about network type, device, CPU, memory, storage and screen, and
 * shows a waiting dialog and an update alert. All of it goes through the activity stored by init,
 * which must be called first. GetNetWorkType checks Wi-Fi, then the mobile generations from
 * mobileClass, and falls back to OTHER or NONE. Dialog work is posted to the UI thread, where one
 * waiting dialog is created once and reused by showProgress and closeProgress.
 */
package com.telvotec.x3dgame.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.naver.plug.android.core.network.NetworkUtils;
import com.telvotec.x3dgame.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.BufferedReader;
import java.io.InputStream;
import java.util.List;

import sdk.android.util.AppUtils;

/** Device, network, storage and screen queries and small dialogs for the game. */
public class Unity3DHelper
{
	private static final String TAG = Unity3DHelper.class.getName();

	private static Activity sActivity;
	/**
	 * Created lazily and touched only inside runnables posted to the UI thread.
	 */
	private static Dialog sWaitingDialog;
	/**
	 * Package-private, so other code in this package can set it; getLevel returns -1 until then.
	 */
	static int sLevel = -1;

	public static void init(Activity activity)
	{
		sActivity = activity;
	}

	public static String GetNetWorkType()
	{
		// Wi-Fi is checked first, so a device with both Wi-Fi and mobile data reports WIFI. Each
		// isXG call queries connectivity again.
		if (isWifiConnected())
			return "WIFI";
		if (is4GConnected())
			return "4G";
		if (is3GConnected())
			return "3G";
		if (is2GConnected())
			return "2G";
		// OTHER means connected, but neither on Wi-Fi nor on a mobile network this code
		// classifies.
		return isInternetConnected() ? "OTHER" : "NONE";
	}

	public static String getDeviceId()
	{
		return Settings.Secure.getString(sActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDeviceModelWithManu()
	{
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static int getNumberOfCPUCores()
	{
		return Runtime.getRuntime().availableProcessors();
	}

	/** The highest maximum frequency of the cores, -1 when the system does not tell. */
	public static int getCPUMaxFreqKHz()
	{
		int maxFreq = -1;
		// One sysfs file is read per core index from 0 up to availableProcessors() - 1. For
		// example, if two cores report 1800000 and 2400000, the result is 2400000.
		for (int i = 0; i < getNumberOfCPUCores(); i++)
		{
			File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
			try
			{
				BufferedReader reader = new BufferedReader(new FileReader(file));
				// A missing file, a null line or a non-number throws and is caught, so that core
				// is skipped; -1 remains only when no core can be read.
				maxFreq = Math.max(maxFreq, Integer.parseInt(reader.readLine().trim()));
				reader.close();
			}
			catch (Exception e)
			{
				// not readable on this device
			}
		}
		return maxFreq;
	}

	public static long getNativeHeapAllocateSize()
	{
		// This and the next two methods report native heap figures in bytes, taken from
		// android.os.Debug.
		return Debug.getNativeHeapAllocatedSize();
	}

	public static long getNativeHeapSize()
	{
		return Debug.getNativeHeapSize();
	}

	public static long getNativeHeapFreeSize()
	{
		return Debug.getNativeHeapFreeSize();
	}

	public static String getSdcardRootPath()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static byte[] readBytesFromAssets(String fileName)
	{
		try
		{
			// Reads the whole asset into memory; any error gives null instead of an exception.
			InputStream in = sActivity.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		}
		catch (Exception e)
		{
			LogHelper.e(TAG, "readBytesFromAssets " + fileName + ": " + e);
			return null;
		}
	}

	/** Free bytes on the sd card, 0 when it is not usable. */
	public static long getSDCardAvailaleSize()
	{
		// An unmounted card returns 0 before StatFs is created.
		if (!checkSDCardUsable())
			return 0;
		StatFs stat = new StatFs(getSdcardRootPath());
		// The free bytes available to this app on the external storage root.
		return stat.getAvailableBytes();
	}

	public static boolean checkSDCardUsable()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getVailMemory()
	{
		ActivityManager am = (ActivityManager) sActivity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		// Available system memory in bytes, as reported by ActivityManager.
		return info.availMem;
	}

	private static DisplayMetrics realMetrics()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		// getRealMetrics covers the full display, including areas taken by system bars.
		sActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		return metrics;
	}

	/** The whole screen in pixels. */
	public static float getScreenWidth()
	{
		return realMetrics().widthPixels;
	}

	public static float getScreenHeight()
	{
		return realMetrics().heightPixels;
	}

	/** The part of the screen the app draws in, in pixels. */
	public static float getScreenMetricsWidth()
	{
		// Resource metrics can be smaller than the real size when system bars take up space.
		return sActivity.getResources().getDisplayMetrics().widthPixels;
	}

	public static float getScreenMetricsHeight()
	{
		return sActivity.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getScreenInches()
	{
		DisplayMetrics m = realMetrics();
		// Each side is converted to inches as pixels divided by dpi, and the diagonal is found by
		// Pythagoras. For example, 1080x1920 at 400 dpi gives 2.7 and 4.8 inches, so the result is
		// about 5.51.
		double x = m.widthPixels / m.xdpi;
		double y = m.heightPixels / m.ydpi;
		return (float) Math.sqrt(x * x + y * y);
	}

	public static int getDPI()
	{
		// densityDpi is the density class the system uses, which can differ from the xdpi and ydpi
		// used in getScreenInches.
		return sActivity.getResources().getDisplayMetrics().densityDpi;
	}

	public static String getLocalIpAddress()
	{
		List<String> ips = AppUtils.getLocalIpAddress();
		// Returns the first address found, or "" when there is none.
		return ips.isEmpty() ? "" : ips.get(0);
	}

	public static String getMacAddress()
	{
		WifiManager wifi = (WifiManager) sActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Returns "" when there is no Wi-Fi service or no connection info.
		if (wifi == null || wifi.getConnectionInfo() == null)
			return "";
		return wifi.getConnectionInfo().getMacAddress();
	}

	public static void openLink(String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets the viewer start as its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sActivity.startActivity(intent);
	}

	public static boolean isWifiConnected()
	{
		return NetworkUtils.isWifiConnected(sActivity);
	}

	public static boolean isInternetConnected()
	{
		return NetworkUtils.isConnected(sActivity);
	}

	public static boolean is2GConnected()
	{
		return mobileClass() == 2;
	}

	public static boolean is3GConnected()
	{
		return mobileClass() == 3;
	}

	public static boolean is4GConnected()
	{
		return mobileClass() == 4;
	}

	/** 2, 3 or 4 for the generation of a connected mobile network, 0 otherwise. */
	private static int mobileClass()
	{
		ConnectivityManager cm = (ConnectivityManager) sActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A missing, disconnected or non-mobile network (Wi-Fi included) gives 0, so every isXG
		// check is false.
		if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE)
			return 0;
		switch (info.getSubtype())
		{
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				// GPRS, EDGE, CDMA, 1xRTT and iDEN count as 2G.
				return 2;
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_NR:
				// LTE and NR are both reported as 4.
				return 4;
			default:
				// Every other subtype, including unknown ones, counts as 3G.
				return 3;
		}
	}

	public static String getSdkVersion()
	{
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String getAndroidVersion()
	{
		return Build.VERSION.RELEASE;
	}

	public static int getLevel()
	{
		return sLevel;
	}

	public static void showProgress(final String msg)
	{
		sActivity.runOnUiThread(new Runnable() {
			public void run()
			{
				// The dialog is built once; later calls only replace its text and restart the
				// spinner.
				if (sWaitingDialog == null)
				{
					sWaitingDialog = new Dialog(sActivity, R.style.x3dgame_waiting_dialog);
					sWaitingDialog.setContentView(R.layout.x3dgame_waiting_dialog);
					// The back key cannot dismiss it; only closeProgress closes it.
					sWaitingDialog.setCancelable(false);
				}
				((TextView) sWaitingDialog.findViewById(R.id.content)).setText(msg);
				// The spinner makes one full turn about its centre per second, repeats forever,
				// and turns at an even speed because of the linear interpolator.
				RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				spin.setDuration(1000);
				spin.setRepeatCount(Animation.INFINITE);
				spin.setInterpolator(new LinearInterpolator());
				sWaitingDialog.findViewById(R.id.x3dgame_waiting_img).startAnimation(spin);
				sWaitingDialog.show();
			}
		});
	}

	public static void closeProgress()
	{
		sActivity.runOnUiThread(new Runnable() {
			public void run()
			{
				// Does nothing if showProgress has never built the dialog.
				if (sWaitingDialog != null)
				{
					// The animation is cleared before dismissing, so a reused dialog starts
					// without a running spinner.
					sWaitingDialog.findViewById(R.id.x3dgame_waiting_img).clearAnimation();
					sWaitingDialog.dismiss();
				}
			}
		});
	}

	/** The update alert: ok opens url; without a cancel text the alert cannot be closed. */
	public static void popUpdateAlertView(String title, String msg, String ok, String cancel, final String url)
	{
		// Not cancelable: the back key and taps outside the dialog do not close it. Tapping ok
		// opens url through openLink.
		AlertDialog.Builder builder = new AlertDialog.Builder(sActivity).setTitle(title).setMessage(msg)
				.setCancelable(false).setPositiveButton(ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						openLink(url);
					}
				});
		// A null or empty cancel text adds no negative button. The null listener lets that button
		// just dismiss the dialog.
		if (cancel != null && !cancel.isEmpty())
			builder.setNegativeButton(cancel, null);
		builder.show();
	}
}
