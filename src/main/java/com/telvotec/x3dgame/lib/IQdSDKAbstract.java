/*
 * The platform SDK interface that the game's calls go through. Subclasses must implement the
 * lifecycle, login, pay, user-info, quit and Lua-call methods. The other methods are optional
 * hooks with fixed defaults: no-ops, "" for the error, "0" for the channel and app ids, and -3 for
 * the login state.
 */
package com.telvotec.x3dgame.lib;

import android.app.Activity;
import android.content.Intent;

/** The platform SDK that PlatformHelper hands the game's calls to. */
public abstract class IQdSDKAbstract
{
	public abstract void _Qdinit(Activity activity);

	public abstract void _Qdexit();

	public abstract void _QdonStart();

	public abstract void _QdonDestory();

	public abstract void _QdonResume();

	public abstract void _QdonRestart();

	public abstract void _QdonStop();

	public abstract void _QdonPause();

	public abstract void _QdonNewIntent(Intent intent);

	public abstract void _QdopenLogin();

	public abstract void _Qdlogout(String cpId);

	public abstract void _QdopenUserPanel();

	public abstract void _QdopenPay(String expand, int rate, int payWay, int payLevel, int zone, int vip,
			String serverName, String id, String name, String productDesc, float price, String currencyType,
			String roleId, String roleName, String extraRoleProperties, String customParams);

	public abstract void _QdsetUserInfo(int sid, int serverId, int level, String rName, String serverName,
			String roleID, String lingmaiId, int userMoneyNum, String vipLevel);

	public abstract void _QdonActivityResult(int requestCode, int resultCode, Intent data);

	public abstract boolean _QdisSdkQuit();

	public abstract void _QddoSdkQuit(Runnable runnable);

	public abstract void _QdshowDialog(String title, String msg);

	public abstract void _QdopenYYBLogin(int loginType);

	public abstract String _QdCallSdkFuncFromLua(String luaCmdID, String jsonParam, String luaCallbackID);

	/**
	 * Subclasses override these hooks only if their platform supports them; as written they do
	 * nothing or return fixed values.
	 */
	public void _QdSendStatistic(int type, String eventData)
	{
	}

	public void _Qdlogin(String uid, String token, String cpId, Object initOrientation)
	{
	}

	public int _QdgetLoginState(String cpId)
	{
		// Returns -3 for every cpId unless a subclass overrides it.
		return -3;
	}

	public String _QdgetError(String cpId)
	{
		return "";
	}

	public String _QdgetChannelId()
	{
		return "0";
	}

	public String _QdgetPlatformAppId()
	{
		return "0";
	}

	public void _QdplayAnimation()
	{
	}
}
