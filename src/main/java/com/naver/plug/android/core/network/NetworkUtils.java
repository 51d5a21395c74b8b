/*
 * Static checks of the active network through the system connectivity service: whether it is
 * connected, and whether it is Wi-Fi.
 */
package com.naver.plug.android.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils
{
	/**
	 * 网络是否在正常连接。
	 */
	public static boolean isConnected(Context context)
	{
		if (context == null)
			return false;
		
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// No active network counts as disconnected.
		if (connectivity.getActiveNetworkInfo() == null)
			return false;
		
		return connectivity.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED;
	}
	
	/**
	 * 是否是WiFi网络。
	 */
	public static boolean isWifiConnected(Context context)
	{
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The checks short-circuit, so a missing service or active network yields false instead of
		// an exception.
		return connectivity != null && connectivity.getActiveNetworkInfo() != null
				&& connectivity.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
	}
}
