/*
 * Runs an HTTP GET on a new thread for each call and sends the body to Unity's
 * GameMain.DoNetRequest_OnGetFinish. init must run first, because the network check uses the
 * stored application context.
 */
package com.telvotec.x3dgame.lib;

import android.content.Context;

import com.naver.plug.android.core.network.NetworkUtils;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET for the game, off the main thread; the body goes back as
 * GameMain.DoNetRequest_OnGetFinish "<body>" ("" when the request failed).
 */
public class DoNetRequest
{
	private static final String TAG = DoNetRequest.class.getName();
	private static final int TIMEOUT = 15000;

	private static Context sContext;

	public static void init(Context context)
	{
		sContext = context.getApplicationContext();
	}

	public static void DoGetRequest(final String url)
	{
		new Thread(new Runnable() {
			public void run()
			{
				UnityPlayer.UnitySendMessage("GameMain", "DoNetRequest_OnGetFinish", get(url));
			}
		}).start();
	}

	private static String get(String url)
	{
		// With no connection, "" is returned at once and no request is made.
		if (!NetworkUtils.isConnected(sContext))
		{
			LogHelper.e(TAG, "GET " + url + ": no network");
			return "";
		}
		StringBuilder body = new StringBuilder();
		HttpURLConnection con = null;
		BufferedReader reader = null;
		try
		{
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			// Any status other than 200 sends "", the same as no network or an exception, so the
			// game cannot tell these cases apart.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				LogHelper.e(TAG, "GET " + url + ": HTTP " + con.getResponseCode());
				return "";
			}
			reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
				body.append(line).append('\n');
			reader.close();
			return body.toString();
		}
		catch (Exception e)
		{
			LogHelper.e(TAG, "GET " + url + ": " + e);
			return "";
		}
		finally
		{
			if (reader != null)
			{
				try { reader.close(); } catch (Exception ignored) { }
			}
			if (con != null)
				con.disconnect();
		}
	}
}
