/*
 * A thin pass-through to android.util.Log, giving the game's log calls one entry point; init only
 * writes a marker line under the tag "LogHelper".
 */
package com.telvotec.x3dgame.lib;

import android.util.Log;

/** The game's log, written to android.util.Log. */
public class LogHelper
{
	public static void init()
	{
		Log.i("LogHelper", "log ready");
	}

	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg)
	{
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg)
	{
		Log.e(tag, msg);
	}
}
