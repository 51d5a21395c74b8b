/*
 * Static bridge between the game and one platform SDK object, an IQdSDKAbstract that init stores
 * together with a Context. Almost every public method forwards its arguments unchanged to the
 * matching SDK method, but only once an SDK is set; before that, calls do nothing or return fixed
 * fallbacks. Login results go the other way: the key/value pairs are packed into JSON and sent to
 * Unity's GameMain object. Script callback names registered through SetLuaCallback are kept in a
 * shared map, and showExitDialog looks them up when it calls into PlatformInterfaceManager.
 */
package com.telvotec.x3dgame.lib;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformHelper
{

	/**
	 * Null until init runs, so every method that uses it first checks for null.
	 */
	private static IQdSDKAbstract mSdk;

	private static Context mContext;

	/**
	 * Maps a callback key to a script function name. showExitDialog reads the "showExitDialog"
	 * entry.
	 */
	static private HashMap<String, String> CallbackList = new HashMap<String, String>();

	private static final String TAG = PlatformHelper.class.getName();

	/**
	 * Should run before any other call; calling it again replaces both the SDK and the context.
	 */
	static public void init(IQdSDKAbstract sdk, Context context)
	{
		Log.d(TAG, "init");
		mSdk = sdk;
		mContext = context;
	}

	static public void openLogin()
	{
		Log.d(TAG, "openLogin");
		if (mSdk != null)
			mSdk._QdopenLogin();
	}

	static public void openYYBLogin(int t)
	{
		Log.d(TAG, "openYYBLogin");
		if (mSdk != null)
			mSdk._QdopenYYBLogin(t);
	}

	static public boolean isSdkExit()
	{
		Log.d(TAG, "isSdkExit");
		if (mSdk != null)
			return mSdk._QdisSdkQuit();
		else
			return false;
	}

	/**
	 * Without an SDK the runnable is not handed on, so this method never runs it.
	 */
	static public void doSdkQuit(Runnable runnable)
	{
		if (mSdk != null)
		{
			Log.d(TAG, "doSdkQuit");
			mSdk._QddoSdkQuit(runnable);
		}
	}

	static public void onResume()
	{
		if (mSdk != null)
			mSdk._QdonResume();
	}

	static public void onPause()
	{
		if (mSdk != null)
			mSdk._QdonPause();
	}

	static public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (mSdk != null)
			mSdk._QdonActivityResult(requestCode, resultCode, data);
	}

	static public void showDialog(String title, String msg)
	{
		if (mSdk != null)
			mSdk._QdshowDialog(title, msg);
	}

	static public void openPay(String expand, int rate, int payWay, int payLevel, int zone, int vip, String serverName,
			String id, String name, String productDesc, float price, String currencyType, String roleId, String roleName,
			String extraRoleProperties, String customParams)
	{
		if (mSdk != null)
			mSdk._QdopenPay(expand, rate, payWay, payLevel, zone, vip, serverName, id, name, productDesc, price,
					currencyType, roleId, roleName, extraRoleProperties, customParams);
	}

	static public void openUserPanel()
	{
		if (mSdk != null)
			mSdk._QdopenUserPanel();
	}

	static public void sendSDKStatistic(int type, String eventData)
	{
		if (mSdk != null)
			mSdk._QdSendStatistic(type, eventData);
	}

	static public void setUserInfo(int sid, int serverId, int level, String rName, String serverName, String roleID,
			String lingmaiId, int userMoneyNum, String vipLevel)
	{
		if (mSdk != null)
			mSdk._QdsetUserInfo(sid, serverId, level, rName, serverName, roleID, lingmaiId, userMoneyNum, vipLevel);
	}

	static public void login(String uid, String token, String cpId, Object initOrientation)
	{

		Log.d(TAG, "login");
		if (mSdk != null)
		{
			mSdk._Qdlogin(uid, token, cpId, initOrientation);
		}
	}

	static public void logout(String cpId)
	{
		Log.d(TAG, "logout");
		if (mSdk != null)
		{
			mSdk._Qdlogout(cpId);
		}

	}

	static public void onStart()
	{
		Log.d(TAG, "onStart");
		if (mSdk != null)
			mSdk._QdonStart();
	}

	static public void onStop()
	{
		Log.d(TAG, "onStop");
		if (mSdk != null)
			mSdk._QdonStop();
	}

	static public void onRestart()
	{
		Log.d(TAG, "onRestart");
		if (mSdk != null)
			mSdk._QdonRestart();
	}

	static public void onNewIntent(Intent intent)
	{
		Log.d(TAG, "onNewIntent");
		if (mSdk != null)
			mSdk._QdonNewIntent(intent);
	}

	static public void onDestory()
	{
		Log.d(TAG, "onDestory");
		if (mSdk != null)
			mSdk._QdonDestory();
	}

	static public void exit()
	{
		Log.d(TAG, "exit");
		if (mSdk != null)
			mSdk._Qdexit();
	}

	/**
	 * -3 is the value returned when no SDK is set.
	 */
	static public int getLoginState(String cpId)
	{
		Log.d(TAG, "getLoginState");
		if (mSdk != null)
		{
			return mSdk._QdgetLoginState(cpId);
		}
		return -3;
	}

	static public String getError(String cpId)
	{
		Log.d(TAG, "getError");
		if (mSdk != null)
		{
			return mSdk._QdgetError(cpId);
		}
		return "[FATAL ERROR] Platform SDK is not inited yet.";
	}

	/**
	 * "0" is returned here and by getPlatformAppId when no SDK is set.
	 */
	static public String getChannelId()
	{
		Log.d(TAG, "getChannelId");
		if (mSdk != null)
		{
			return mSdk._QdgetChannelId();
		}
		return "0";
	}

	static public String getPlatformAppId()
	{
		Log.d(TAG, "getPlatformAppId");
		if (mSdk != null)
		{
			return mSdk._QdgetPlatformAppId();
		}
		return "0";
	}

	static public void playAnimation()
	{
		Log.d(TAG, "playAnimation");
		if (mSdk != null)
		{
			mSdk._QdplayAnimation();
		}
	}

	/**
	 * Unlike the forwarding methods, this does not check for an SDK; it always builds and sends
	 * the Unity message.
	 */
	static public void loginResult(int id, String token, String platformAccount, String cpID,
			String[] nativeParamList)
	{
		Log.d(TAG, "native loginResult");
		nativeLoginCallback(id, token, platformAccount, cpID, nativeParamList);
	}

	native private static void nativeCallScriptFunc(int funcId, String result);

	static public void callScriptFunc(int funcId, String result)
	{
		nativeCallScriptFunc(funcId, result);
	}

	static private void nativeLogoutCallback()
	{
	}

	/**
	 * Only extraParams reaches Unity; id, sessionId, platformAccount and cpID are not put into the
	 * JSON. extraParams must be non-null with an even length, for example ["uid","42","zone","1"]
	 * becomes {"uid":"42","zone":"1"}.
	 */
	static private void nativeLoginCallback(int id, String sessionId, String platformAccount, String cpID,
			String[] extraParams)
	{
		JSONObject params = new JSONObject();
		int i = 0;
		try
		{
			// extraParams holds alternating key/value entries
			for (i = 0; i < extraParams.length; i += 2)
			{
				params.put(extraParams[i], extraParams[i + 1]);
			}
			// Runs only after every put succeeds; a JSONException skips the message and only
			// prints the stack trace.
			UnityPlayer.UnitySendMessage("GameMain", "LoginResult", params.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	static public void callSdkFunc(String luaCmdID, String jsonParam, String luaCallbackID)
	{
		if (mSdk != null)
		{
			mSdk._QdCallSdkFuncFromLua(luaCmdID, jsonParam, luaCallbackID);
		}
	}
	/**
	 * Registering the same key twice keeps only the later name.
	 */
	static public void SetLuaCallback(String k, String name)
	{
		CallbackList.put(k, name);
	}

	static public void showExitDialog(String platformAccount)
	{
		// With no "showExitDialog" entry registered, get returns null, and that null is passed as
		// the function name.
		PlatformInterfaceManager.Instance().CallScriptFunc(CallbackList.get("showExitDialog"), platformAccount);
	}
	static public void relogin()
	{
		LogHelper.d(TAG, "platformHelper.relogin()");
		// Goes through the script function "logout" with an empty argument instead of through the
		// SDK's _Qdlogout.
		PlatformInterfaceManager.Instance().CallScriptFunc("logout", "");
	}
}
