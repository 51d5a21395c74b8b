/*
 * Bridges string calls in both directions. CallPlatformFunc runs a function registered by name in
 * a process-wide singleton. CallScriptFunc packs a script function name and its parameter into
 * JSON and sends it to the Unity object GameMain. A name must be registered before it is first
 * called.
 */
package com.telvotec.x3dgame.lib;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformInterfaceManager
{
	private static final String TAG = PlatformInterfaceManager.class.getName();
	private static PlatformInterfaceManager sInstance;

	/**
	 * A plain HashMap with no locking; registering the same name again replaces the earlier
	 * function.
	 */
	private final HashMap<String, PlatformInterface> mFuncs = new HashMap<String, PlatformInterface>();

	public static synchronized PlatformInterfaceManager Instance()
	{
		if (sInstance == null)
			sInstance = new PlatformInterfaceManager();
		return sInstance;
	}

	public void RegistPlatformFunc(String name, PlatformInterface func)
	{
		mFuncs.put(name, func);
	}

	/** Game -> Java: runs the function registered under name; null when there is none. */
	public String CallPlatformFunc(String name, String data, String extra)
	{
		PlatformInterface func = mFuncs.get(name);
		if (func == null)
		{
			LogHelper.e(TAG, "no platform function " + name);
			// Callers must handle null for a name that was never registered.
			return null;
		}
		return func.PlatformFunc(data, extra);
	}

	/** Java -> the game's script: GameMain.CallScriptFunc {"func":..,"param":..}. */
	public void CallScriptFunc(String luaFunc, String param)
	{
		// A null function name sends nothing.
		if (luaFunc == null)
			return;
		JSONObject json = new JSONObject();
		try
		{
			json.put("func", luaFunc);
			// With org.json, putting a null value removes the key, so a null param leaves "param"
			// out of the message.
			json.put("param", param);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		UnityPlayer.UnitySendMessage("GameMain", "CallScriptFunc", json.toString());
	}
}
