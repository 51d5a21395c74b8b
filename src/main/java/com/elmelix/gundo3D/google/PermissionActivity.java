/*
 * Launch gate that reads store type and debug flag from manifest metadata, picks an app id for
 * that pair, and asks the permission SDK for camera, audio, storage and phone-state access before
 * opening MainActivity. A stored flag that is true skips the request, and the SDK's callbacks
 * either continue its game start, open MainActivity, or end the process.
 */
package com.elmelix.gundo3D.google;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gardetor.android.ui.sdk.MAppPermission.AppPermissionUtils;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;

public class PermissionActivity extends Activity {
	private static final String TAG = PermissionActivity.class.getName();

	/**
	 * Mirrors the stored preference of the same key; read in onCreate and forced true below API
	 * 23.
	 */
	public static boolean permissionAllGranted;
	private static SharedPreferences sharedPreferences;

	public static String storeType;		// e.g. "google", "onestore"
	public static boolean debugMode;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			storeType = appInfo.metaData.getString("storeType");
			debugMode = appInfo.metaData.getBoolean("debugMode"); //for AppId config
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		PackageManager pm = null;
		pm = this.getPackageManager();

		//config
		String AppId = "eyJubyI6MTEwLCJkZXYiOjEsImtleSI6ImNuYWp4a2xSOW8yTHBoOWoiLCJtayI6Mn0=";
		// Prefix; the installed version name is appended, so version 1.2 gives "Ver1.2".
		String gameVer = "Ver";
		String[] permission = new String[]{
				android.Manifest.permission.CAMERA
				, android.Manifest.permission.RECORD_AUDIO
				, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
				, android.Manifest.permission.READ_PHONE_STATE
		};

		if( storeType.equalsIgnoreCase("google")) {
			if( !debugMode ) {
				AppId = "eyJubyI6MTAzLCJkZXYiOjAsImtleSI6Im1Bc1h2NVc2M2lxdWEyNTgiLCJtayI6Mn0=";
			} else { //for test
				AppId = "eyJubyI6MTEwLCJkZXYiOjEsImtleSI6ImNuYWp4a2xSOW8yTHBoOWoiLCJtayI6Mn0=";
			}
		} else if( storeType.equalsIgnoreCase("onestore")) {
			if( !debugMode ) {
				AppId = "eyJubyI6MTAzLCJkZXYiOjAsImtleSI6Im1Bc1h2NVc2M2lxdWEyNTgiLCJtayI6OH0=";
			} else { //for test
				AppId = "eyJubyI6MTEwLCJkZXYiOjEsImtleSI6ImNuYWp4a2xSOW8yTHBoOWoiLCJtayI6OH0=";
			}
		}

		//gameVer
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			gameVer = gameVer + packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Log.i(TAG, "AppId: " + AppId + "\ngameVer: " + gameVer
				+"\ndebugMode: "+debugMode );

		//setup
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to false, so a first launch runs the permission request unless the device is
		// below API 23.
		permissionAllGranted = sharedPreferences.getBoolean("permissionAllGranted",false);

		//permission callback
		AppPermissionUtils.setCallBackListener(new AppPermissionUtils.CallBackListener() {

			//permission all grant: the game start that asked for them goes on
			@Override
			public void OnMAppPermissionAllGrantsGameStartListener() {
				Pgmp2Sdk.getInstance().gameStart();
			}

			//mapp dialog close without permission
			@Override
			public void OnMAppPermissionActivityCloseListener() {
				// Backgrounds the task, finishes, then kills the process, so the game cannot run
				// without the permissions.
				moveTaskToBack(true);
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void OnMAppPermissionAllGrantsClientGameListener() {
				Intent intent = new Intent();
				intent.setClass(PermissionActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

		// Before API 23 permissions are granted at install, so the flag is set and saved
		// synchronously with commit.
		if( Build.VERSION.SDK_INT < 23 ) {
			permissionAllGranted = true;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("permissionAllGranted",permissionAllGranted);
			editor.commit();
		}

		if( permissionAllGranted == false ) {
			// The SDK runs its permission flow and answers through the listener above.
			PgpLink.initPermission(this,
					AppId, gameVer, permission
					, "bg_mpermission"
			);
		} else {
			// Same hand-off as the all-grants callback: open MainActivity and finish so back does
			// not return here.
			Intent intent = new Intent();
			intent.setClass(PermissionActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
