/*
 * Hosts the Unity game inside an Android activity and exposes device, platform and lifecycle
 * services to game script code. In onCreate it initialises the helper singletons, applies
 * screen-brightness settings, starts and binds the push service, registers a battery receiver, and
 * registers named string handlers that script code reaches through CallPlatformFunc. Its many
 * public methods are thin bridges that pass straight through to helpers such as Unity3DHelper,
 * PlatformHelper, LocationHelper and NotificationHelper. Brightness state is shared through
 * lowlight, sysLigt and defaultLight, which SetDefaultLigt, SetLight and ResetLight read and
 * update. Lifecycle callbacks forward each state change to the Unity object "GameMain" and to
 * PlatformHelper, and onDestroy releases what onCreate registered.
 */
package com.telvotec.x3dgame;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.telvotec.x3dgame.lib.BatteryReceiver;
import com.telvotec.x3dgame.lib.CommonDialog;
import com.telvotec.x3dgame.lib.DoNetRequest;
import com.telvotec.x3dgame.lib.ImagePickerHelper;
import com.telvotec.x3dgame.lib.LocationHelper;
import com.telvotec.x3dgame.lib.LogHelper;
import com.telvotec.x3dgame.lib.NotchScreenAdjustHelper;
import com.telvotec.x3dgame.lib.NotificationHelper;
import com.telvotec.x3dgame.lib.PlatformHelper;
import com.telvotec.x3dgame.lib.PlatformInterface;
import com.telvotec.x3dgame.lib.PlatformInterfaceManager;
import com.telvotec.x3dgame.lib.SoundRecorderHelper;
import com.telvotec.x3dgame.lib.Unity3DHelper;
import com.telvotec.x3dgame.lib.UnitySplashSDK;
import com.telvotec.x3dgame.lib.WebViewHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class X3DGameActivity extends UnityPlayerActivity {

	/**
	 * Built from the runtime class, so a subclass logs under its own name.
	 */
	private String TAG = getClass().getName();
	/**
	 * Captured in onCreate; isInUIThread compares against it to decide whether work can run inline
	 * or must be posted with runOnUiThread.
	 */
	protected Thread m_uiThread;
	protected Context mContext = null;
	/**
	 * Request codes 1001 and 1002 come back through onActivityResult and are routed to
	 * ImagePickerHelper.
	 */
	public static final int INTENT_TAKE_PICTURE = 1001;
	public static final int INTENT_GET_PHOTO = 1002;
	/**
	 * Codes 101 and 102 are handled in onRequestPermissionsResult. Code 103 is also passed to
	 * startActivityForResult by startAppSettings.
	 */
	protected static final int REQUEST_RECORD_AUDIO = 102;
	public static final int REQUEST_STORAGE = 101;
	protected static final int REQUEST_CODE_WRITE_SETTINGS = 103;
	protected static final int REQUEST_CODE_SETTINGS = 104;
	/**
	 * Static, so it is shared by every instance in the process. onDestroy unbinds it and sets it
	 * to null so a later destroy does not unbind twice.
	 */
	protected static ServiceConnection mPushServiceConnection;

	private static final String PACKAGE_URL_SCHEME = "package:";

	/**
	 * Static, like the push connection. onDestroy unregisters it only while it is non-null and
	 * then clears it.
	 */
	protected static BatteryReceiver batteryReceiver;

	//屏幕亮度初始化
	protected int lowlight = 0;
	/**
	 * sysLigt holds the brightness to restore, on the 0–255 system scale. lowlight is the floor
	 * below which ResetLight restores defaultLight instead.
	 */
	protected int sysLigt = 0;
	protected int defaultLight = 0;
	public static int sdkVersion = 0;
	/**
	 * Static, so once script code reports that it is ready, the flag stays true for the rest of
	 * the process. It changes how onKeyDown handles the back key.
	 */
	private static boolean lua_init_done = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdkVersion = getApplicationInfo().targetSdkVersion;
		UnitySplashSDK.getInstance().onCreate(this,savedInstanceState);
		mContext = this;
		m_uiThread = Thread.currentThread();
		Unity3DHelper.init(this);
		ImagePickerHelper.init(this);
		SoundRecorderHelper.init(this);
		LocationHelper.init(this);
		DoNetRequest.init(this);
		LogHelper.init();

		// The WRITE_SETTINGS check applies only when both the device and the app's target SDK are
		// at least 23. The settings dialog is offered only when writing is not allowed and the
		// system would not show a rationale.
		if(Build.VERSION.SDK_INT >= 23 && sdkVersion >= 23){
			//修改系统设置权限
			if (!Settings.System.canWrite(this) && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_SETTINGS)) {
				LogHelper.e(TAG, "WRITE_SETTINGS permission denied!!!");
				showNeedPermissionDialog(Manifest.permission.WRITE_SETTINGS);
			}
		}

		// Reads the current system brightness before setScrennManualMode changes the mode, so
		// ResetLight can restore it later. SetDefaultLigt(30, 200) sets the starting floor and
		// fallback values.
		sysLigt = getSystemBrightness();
		SetDefaultLigt(30, 200);
		setScrennManualMode();

		//推送
		Intent service_intent = new Intent(X3DGameActivity.this, PushService.class);
		service_intent.putExtra("Name",getPackageName());
		X3DGameActivity.this.startService(service_intent);
		mPushServiceConnection = new ServiceConnection() {
			public void onServiceDisconnected(ComponentName name) {      
				NotificationHelper.setNotificationService(name, null);
			}

			public void onServiceConnected(ComponentName name, IBinder service) {
				NotificationHelper.setNotificationService(name, service);
				NotificationHelper.setForgroundProcName("com.xiazhigu.x3dgame");
			}
		};
		bindService(service_intent, mPushServiceConnection, Context.BIND_AUTO_CREATE); 

		//电量
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED); 
		batteryReceiver = new BatteryReceiver(); 
		registerReceiver(batteryReceiver, filter); 
		
		// Each registration maps a name to a handler that takes two strings and returns a string.
		// CallPlatformFunc later dispatches by that name through PlatformInterfaceManager.
		PlatformInterfaceManager.Instance().RegistPlatformFunc("GetNetWorkType", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				return Unity3DHelper.GetNetWorkType();
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("getPackageName", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				// Despite the registered name, this handler returns the app's versionName. It
				// returns null if versionName is missing or the package lookup fails.
				PackageManager packageManager = mContext.getPackageManager();
				try {
					PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
					String packageVersion = packageInfo.versionName;
					if (packageVersion != null) {
						return packageVersion;
					}
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}

				return null;
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("getChannelId", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				return PlatformHelper.getChannelId();
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("SetLuaCallback", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				PlatformHelper.SetLuaCallback(paramString1, paramString2);
				return null;
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("MipushSetTime", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				// Expects a JSON object with integer keys startHour, startMin, endHour and endMin.
				// A missing key or malformed JSON is caught and the call returns null.
				try {
					JSONObject json = new JSONObject(paramString1);
					int startHour = json.getInt("startHour");
					int startMin = json.getInt("startMin");
					int endHour = json.getInt("endHour");
					int endMin = json.getInt("endMin");
					LogHelper.e("Mipush SetTime", "startHour: "+startHour+"startMin: "+startMin+"endHour: "+endHour+"endMin: "+endMin);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("SetLight", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				// The first argument must be a decimal integer. Otherwise Integer.parseInt throws
				// NumberFormatException out of the handler.
				SetLight(Integer.parseInt(paramString1));
				return null;
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("ResetLight", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				ResetLight();
				return null;
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("SetDefaultLigt", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				// Returns "yes" only when both keys parse. For example, {"lowl":30,"defaultl":200}
				// sets floor 30 and fallback 200. Bad or incomplete JSON leaves the result at
				// "false".
				String err = "false";
				try {
					JSONObject json = new JSONObject(paramString1);
					// The fields are assigned here and again inside SetDefaultLigt. If "defaultl"
					// is missing, lowlight has already been updated before the exception.
					lowlight = json.getInt("lowl");
					defaultLight = json.getInt("defaultl");
					SetDefaultLigt(lowlight, defaultLight);
					err = "yes";
				} catch (JSONException e) {
				}
				return err;
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("IsNotchScreen", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				String err = "false";
				// Casts mContext to Activity, which holds because mContext is this activity. The
				// boolean result is returned as "yes" or "false".
				Boolean result = NotchScreenAdjustHelper.hasNotchScreen((Activity) mContext);
				if (result) {
					err = "yes";
				}

				return err;
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("OpenExitDialog", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				exitDialog();
				return null;
			}
		});

		PlatformInterfaceManager.Instance().RegistPlatformFunc("LuaInitDone", new PlatformInterface(){
			@Override
			public String PlatformFunc(String paramString1, String paramString2) {
				// Once set, onKeyDown forwards the back key to script code instead of opening the
				// native exit dialog.
				lua_init_done = true;
				return null;
			}
		});
	}

	//============ Update Screen状态
	public void setScrennManualMode(){
		// Without WRITE_SETTINGS permission on SDK 23 and above, the method returns early so
		// Settings.System.putInt is never reached.
		if(Build.VERSION.SDK_INT >= 23 && sdkVersion >= 23){
			//修改系统设置权限
			if (!Settings.System.canWrite(this)) {
				return;
			}
		}
		
        ContentResolver cr =getContentResolver();
        try {
        	// The mode is changed only when it is automatic. A manual setting is left unchanged.
        	// If the setting does not exist, the method just logs the stack trace.
        	if (Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE) == 
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
        	Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			}
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void ResetLight(){
		// Chooses the restore value. If the saved brightness is below the floor, defaultLight is
		// used instead. With the startup values (30, 200), a saved 20 restores as 200 and a saved
		// 120 restores as 120.
		if (sysLigt < lowlight) {
			sysLigt = defaultLight;
			}
		
		LogHelper.e("ResetLight", sysLigt+"");
		// Changing window attributes must happen on the UI thread, so the call is posted there.
		runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				ContentResolver resolver = getContentResolver();
				setBrightnesss(sysLigt);
			}
		});		
	}

	public boolean isInUIThread()
	{
		return m_uiThread == Thread.currentThread();
	}

	public String getOsType(){
		return Unity3DHelper.getDeviceId();
	}

	public String getDeviceModel(){
		return Unity3DHelper.getDeviceModelWithManu();
	}

	/**
	 * Only stores the two values. Nothing changes on screen until ResetLight uses them.
	 */
	public void SetDefaultLigt(int lowl,int defaultl){
		lowlight = lowl;
		defaultLight = defaultl;
		return;
	}

	public void SetLight(int iLight){
		// Returns without doing anything when settings cannot be written, so sysLigt keeps its
		// previous value in that case.
		if(Build.VERSION.SDK_INT >= 23 && sdkVersion >= 23){	
			//修改系统设置权限
			if (!Settings.System.canWrite(this)) {
				return;
			}
		}
		setScrennManualMode();
		
		// Refreshes sysLigt from the system so that ResetLight restores the level that was in
		// place before dimming. A reading of 0 is replaced by 200.
		sysLigt = getSystemBrightness();
		if(sysLigt == 0){
			sysLigt = 200;
		}
		LogHelper.i("SetLight:defaultLigt", sysLigt+"");
		// Dims to 20% of the current brightness, truncated. A system brightness of 200 gives 40,
		// and 7 gives 1. setBrightnesss then ignores a value of 1.
		final int tempParamInt = (int)(0.2 * (double)sysLigt);
		
		LogHelper.i("SetLight:settingLight", iLight+"");

		runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				setBrightnesss(tempParamInt);
			}
		});
		
	}
	
	public int getSystemBrightness() {
		// Returned as 100 when the brightness setting cannot be found.
		int systemBrightness=100;
		try {
		systemBrightness = Settings.System.getInt(getContentResolver(),
		Settings.System.SCREEN_BRIGHTNESS);
		} catch (SettingNotFoundException e) {
		e.printStackTrace();
		}
		LogHelper.e("getSystemBrightness", systemBrightness+"");
		return systemBrightness;
	}
	
	public void setBrightnesss(int brightness) {  
		WindowManager.LayoutParams lp = getWindow().getAttributes();  
		// Values of 0 and 1 are ignored entirely. Neither the window nor the system setting
		// changes.
		if (brightness <= 1) {  
	            return;  
		}  
		// Window brightness uses the 0.0–1.0 range. For example, 40 / 255 ≈ 0.157.
		lp.screenBrightness = (float)brightness / (float)255;
		getWindow().setAttributes(lp);  
		// The window change always applies. The system-wide value is written only when settings
		// can be written, or on older devices and target SDKs.
		if (Build.VERSION.SDK_INT >= 23 && sdkVersion >= 23 && !Settings.System.canWrite(this)) {
			return;
		}
	        Settings.System.putInt(getContentResolver(),  
	                Settings.System.SCREEN_BRIGHTNESS,  
	                brightness);  
	    }  

	public void DoGetRequest(String paramString)
	{
        LogHelper.e("x3dgame", "DoGetRequest url = " + paramString);
		DoNetRequest.DoGetRequest(paramString);
	}

	public void OpenLogin()
	{
		PlatformHelper.openLogin();
	}

	public void OpenYYBLogin(int login_type)
	{
		PlatformHelper.openYYBLogin(login_type);
	}

	public void Logout(String channelId)
	{
		PlatformHelper.logout(channelId);
	}

	public void SendStatistic(int eventId, String params)
	{
		PlatformHelper.sendSDKStatistic(eventId, params);
	}

	public void OpenUserPanel()
	{
		PlatformHelper.openUserPanel();
	}

	public void OpenPay(String productId, int num, int flag, int price, int productCount,
			int productPrice, String productName, String productDesc, String callbackInfo,
			String callbackUrl, float x, String cpOrderID, String extrasParams, String packageName, String appVersion, String statString)
	{
		PlatformHelper.openPay(productId, num, flag, price, productCount, productPrice, 
			productName, productDesc, callbackInfo, callbackUrl, x, cpOrderID, extrasParams, packageName, appVersion, statString);
	}

	public void setUserInfo(int eventId, int roleLevel, int vipLevel, String roleId, String conset, String channelId, String zoneId, int lastLevel, String aimInfo)
	{
		PlatformHelper.setUserInfo(eventId, roleLevel, vipLevel, roleId, conset, channelId, zoneId, lastLevel, aimInfo);
	}

	public String getChannelId()
	{
		return PlatformHelper.getChannelId();
	}

	// 应用重启
	public void RebootApplication() {
		// Launches the package's own start activity with CLEAR_TOP and then ends the process, so
		// the new activity comes up in a fresh process.
		Intent intent = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// 退出程序
		System.exit(0);
	}

	public void exitDialog(){
		LogHelper.d("Jave diaoyong","exitdialog");

		// When the platform layer handles exiting itself, its quit callback sends QuitGame to the
		// Unity object "GameMain", and the native dialog is skipped.
		if (PlatformHelper.isSdkExit())
			{
				PlatformHelper.doSdkQuit(new Runnable() {
					public void run() {
						UnityPlayer.UnitySendMessage("GameMain", "QuitGame", "quit");
					}
				});
				return;
			}

		// CommonDialog must be built on the UI thread. It runs inline when already there and is
		// posted otherwise.
		if(isInUIThread()){
			exitDialogHandler.run();
		}else{
			runOnUiThread(exitDialogHandler);
		}
	}

	/**
	 * Shared by exitDialog and exitCommonDialog. Confirming calls quitGame, which ends the
	 * process. Cancelling only closes the dialog.
	 */
	private Runnable exitDialogHandler = new Runnable(){
		@Override
		public void run()
		{
			CommonDialog dialog = new CommonDialog(mContext,R.style.dialog,
					new CommonDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							dialog.dismiss();
							if (confirm) {
								//退出
								dialog.dismiss();
								LogHelper.e("x3dgame", "GameMain -- > QuitGame");
								quitGame();
							} else {
								dialog.dismiss();
							}
						}

					});
				dialog.setMessage(getString(R.string.title_exit))
						.setTitle(getString(R.string.tips))
						.setPositiveButton(getString(R.string.ok))
						.setNegativeButton(getString(R.string.cancel))
						.show();			}				
	};

	/**
	 * Unlike exitDialog, this always shows the native dialog and never consults
	 * PlatformHelper.isSdkExit.
	 */
	public void exitCommonDialog() {
		LogHelper.d("Jave diaoyong","exitCommonDialog");
		if(isInUIThread()){
			exitDialogHandler.run();
		}else{
			runOnUiThread(exitDialogHandler);
		}
	}

	public void quitGame() {
		LogHelper.d(TAG, "quitGame");
		// Notifies the Unity side first, then kills the process. System.exit is called after
		// killProcess.
		UnityPlayer.UnitySendMessage("GameMain", "QuitGame", "quit");
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	public void scheduleNotification(int notificationId,
			int delayTime,
			String notificationTitle,
			String notificationBody, int repeateInterval) {
		NotificationHelper.scheduleNotification(notificationId, delayTime, notificationTitle, notificationBody, repeateInterval);
	}

	public void unscheduleNotification(int notificationId) {
		NotificationHelper.unscheduleNotification(notificationId);
	}

	public void unscheduleAllNotifications() {
		NotificationHelper.unscheduleAllNotifications();
	}

	public void readyForNotificationService(){
		NotificationHelper.readyForNotificationService();
	}

	public void takePhoto(final String type) {
        LogHelper.e("x3dgame", "takePhoto begin and type = " + type);
        // Only "takePhoto" and "openPhotoAlbum" do anything. Any other type is logged and ignored.
        // Results return later through onActivityResult.
        if ("takePhoto".equals(type)) { // 拍照
            openCamera();
        } else if ("openPhotoAlbum".equals(type)) { // 打开相册
            openPhotoLibrary();
        }
	}

	public void openCamera() {
		LogHelper.d("x3dgame", "openCamera begin ");
		ImagePickerHelper.openCamera();
	}

	public void openPhotoLibrary() {
		LogHelper.d("x3dgame", "openPhotoAlbum begin");
		ImagePickerHelper.openPhotoLibrary();
	}

	/**
	 * Pure delegation to ImagePickerHelper. It returns that helper's success flag.
	 */
	public boolean resizeJpegImage(String srcPath,String destPath, int maxWidth,int maxHeight,int quality) {
		LogHelper.d("_________", "HELLO -> resizeJpegImage");
		LogHelper.d("____","HELLO ->" + srcPath + "   "+ destPath);
		return ImagePickerHelper.resizeJpegImage(srcPath, destPath, maxWidth, maxHeight, quality);
	}

	/**
	 * The recording lifecycle lives in SoundRecorderHelper. After the RECORD_AUDIO permission is
	 * granted, onRequestPermissionsResult also calls startRecord there.
	 */
	public void startRecord(String path){
		SoundRecorderHelper.startRecord(path);
	}

	public void stopRecord(){
		SoundRecorderHelper.stopRecord();
	}

	public void playRecord(String path,String callbackInfo){
		SoundRecorderHelper.playRecord(path,callbackInfo);
	}

	public void endRecord(){
		SoundRecorderHelper.endRecord();
	}

	/**
	 * Location calls delegate to LocationHelper, which was initialised with this activity in
	 * onCreate.
	 */
	public void startUpdatingLocation(){
		LocationHelper.startUpdatingLocation();
	}

	public void stopUpdatingLocation(){
		LocationHelper.stopUpdatingLocation();
	}

	public double getLatitude(){
		return LocationHelper.getLatitude();

	}

	public double getLongitude(){
		return LocationHelper.getLongitude();
	}

	public boolean isPendingUpdate(){
		return LocationHelper.isPendingUpdate();
	}

	public void setPendingUpdate(boolean pendingUpdate){
		LocationHelper.setPendingUpdate(pendingUpdate);
	}

	public double calcGPSDistance(float fLatitude, float fLongitude, float fTargetLatitude, float fTargetLongitude){
		return LocationHelper.calcGPSDistance(fLatitude, fLongitude, fTargetLatitude, fTargetLongitude);
	}

	public int getNumberOfCPUCores(){
		return Unity3DHelper.getNumberOfCPUCores();
	}

	public int getCPUMaxFreqKHz(){
		return Unity3DHelper.getCPUMaxFreqKHz();
	}

	public long getNativeHeapAllocateSize(){
		return Unity3DHelper.getNativeHeapAllocateSize();
	}

	public long getNativeHeapSize(){
		return Unity3DHelper.getNativeHeapSize();
	}

	public long getNativeHeapFreeSize(){
		return Unity3DHelper.getNativeHeapFreeSize();
	}

	public String getSdcardRootPath(){
		return Unity3DHelper.getSdcardRootPath();
	}

	public byte[] readBytesFromAssets(String fileName){
		return Unity3DHelper.readBytesFromAssets(fileName);
	}

	public long getSDCardAvailaleSize(){
		return Unity3DHelper.getSDCardAvailaleSize();
	}

	public boolean checkSDCardUsable(){
		return Unity3DHelper.checkSDCardUsable();
	}

	public long getVailMemory(){
		return Unity3DHelper.getVailMemory();
	}

	public float getScreenWidth(){
		return Unity3DHelper.getScreenWidth();
	}

	public float getScreenHeight(){
		return Unity3DHelper.getScreenHeight();
	}

	public float getScreenMetricsWidth(){
		return Unity3DHelper.getScreenMetricsWidth();
	}

	public float getScreenMetricsHeight(){
		return Unity3DHelper.getScreenMetricsHeight();
	}

	public float getScreenInches(){
		return Unity3DHelper.getScreenInches();
	}

	public int getDPI(){
		return Unity3DHelper.getDPI();
	}

	public String getLocalIpAddress(){
		return Unity3DHelper.getLocalIpAddress();
	}

	public String getMacAddress(){
		return Unity3DHelper.getMacAddress();
	}

	public void openLink(String urlStr){
		Unity3DHelper.openLink(urlStr);
	}

	public boolean isWifiConnected(){ 
		return Unity3DHelper.isWifiConnected();
	}

	public boolean is3GConnected(){
		return Unity3DHelper.is3GConnected();
	}

	public boolean is2GConnected(){
		return Unity3DHelper.is2GConnected();
	}

	public boolean is4GConnected(){
		return Unity3DHelper.is4GConnected();
	}

	public boolean isInternetConnected(){
		return Unity3DHelper.isInternetConnected();
	}

	public String getSdkVersion(){
		return Unity3DHelper.getSdkVersion();
	}
	
	public String getAndroidVersion(){
		return Unity3DHelper.getAndroidVersion();
	}
	
	 /**
	  * Any exception while building or checking the File is reported as false. For example, a null
	  * path makes the File constructor throw NullPointerException, and the result is false.
	  */
	 public boolean IsFileExist(String fullPath)
    {

        boolean isExist = false;
        try
        {
            File f = new File(fullPath);
            isExist = f.exists();
        }
        catch (Exception ex)
        {
            return false;
        }

        if (!isExist)
        {
            return false;
        }
        return true;
    }
	 
	/** PlatformInterface框架 */
    public String CallPlatformFunc(String funnName, String data, String extra) 
    {
    	return PlatformInterfaceManager.Instance().CallPlatformFunc(funnName, data, extra);
    }

	/**
	 * Returns null only if the package lookup throws NameNotFoundException.
	 */
	public String getPkgName(){
		try {
			PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			return packageInfo.packageName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	//显示提示进度条
	public void showProgress(String msg){
		Unity3DHelper.showProgress(msg);
	}

	//关闭进度提示条
	public void closeProgress(){
		Unity3DHelper.closeProgress();
	}

	public String getManufacturer(){
		return android.os.Build.MANUFACTURER;
	}

	protected void onStart() {
		LogHelper.d("ActivityState", "onStart");
		super.onStart();
		// Each lifecycle callback calls the base class first, then sends a message to "GameMain",
		// then notifies PlatformHelper. Note that the restart and resume messages are named
		// "OnRestart" and "OnResume" with a capital O.
		UnityPlayer.UnitySendMessage("GameMain", "onStart", "");
		PlatformHelper.onStart();
	}

	@Override
	protected void onPause() {
		LogHelper.d("ActivityState", "onPause");
		super.onPause();
		UnityPlayer.UnitySendMessage("GameMain", "onPause", "");
		PlatformHelper.onPause();
	}

	protected void onStop() {
		LogHelper.d("ActivityState", "onStop");
		super.onStop();
		UnityPlayer.UnitySendMessage("GameMain", "onStop", "");
		PlatformHelper.onStop();
	}

	protected void onRestart() {
		LogHelper.d("ActivityState", "onRestart");
		super.onRestart();
		UnityPlayer.UnitySendMessage("GameMain", "OnRestart", "");
		PlatformHelper.onRestart();
	}

	private boolean m_hasFocus = false;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Tracks the latest focus state so onResume can tell whether the window currently has
		// focus.
		m_hasFocus = hasFocus;
	}
	
	@Override
	protected void onResume() {
		LogHelper.d("ActivityState", "onResume");
		super.onResume();
		UnityPlayer.UnitySendMessage("GameMain", "OnResume", "");
		// When resuming without focus, the base class receives a focus gain followed by the real
		// focus state, so it still sees a focus event on each resume.
		if (!m_hasFocus) {
			super.onWindowFocusChanged(true);
			super.onWindowFocusChanged(m_hasFocus);
		}
		PlatformHelper.onResume();
	}

    public void copyToClipBoard(final String text) {
        LogHelper.d("x3dgame", "copyToClipBoard text = " + text);
        
		// The clipboard write is posted to the UI thread. The method returns before the text is
		// actually set.
		runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(text);
			}
		});        
	}

    public String getTextFormClipBoard() {
    	LogHelper.d("x3dgame", "getTextFormClipBoard");
    	ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb.hasPrimaryClip()){
             ClipData data = cmb.getPrimaryClip();
             // Concatenates every clip item as text. Items "ab" and "cd" give "abcd". With no
             // primary clip, it shows a toast and returns null.
             int itemCount = data.getItemCount();
             String clipboradText = "";
             for (int i = 0; i < itemCount; i++) {
            	 ClipData.Item item = data.getItemAt(i);
                 CharSequence str = item.coerceToText(mContext);
                 clipboradText += str;
             }
             return clipboradText;
           }
        else{
            runOnUiThread(new Runnable(){
                @Override
                public void run()
                {
                    Toast.makeText(mContext, "剪贴板为空", Toast.LENGTH_SHORT).show();
                }
            });
            return null;
         }
	}

	public int GetBatteryLevel()
	{
		return Unity3DHelper.getLevel();
	}

	public void popUpdateAlertView(final String title,final String message, final String okString, final String cancelString, final String url)
	{
		// The alert is shown inline when already on the UI thread and posted otherwise.
		if(isInUIThread()){
			Unity3DHelper.popUpdateAlertView(title, message, okString, cancelString, url);
		}else{
			runOnUiThread(new Runnable(){
				@Override
				public void run()
				{
					Unity3DHelper.popUpdateAlertView(title, message, okString, cancelString, url);
				}
			});
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, because the method returns true. Before script code reports
		// LuaInitDone it opens the exit flow. After that it calls the script function
		// "DoBackPress". Other keys go to the base class.
		if( KeyEvent.KEYCODE_BACK == keyCode){
			LogHelper.d(TAG, "KeyEvent.KEYCODE_BACK");
			if (!lua_init_done) {
				exitDialog();
			} else {
				PlatformInterfaceManager.Instance().CallScriptFunc("DoBackPress", "");
			}
			return true;
		}
        return super.onKeyDown(keyCode, event);
    }

	protected void onDestroy() {
		super.onDestroy();
		LogHelper.d("ActivityState", "onDestroy");
		// Undoes the registrations made in onCreate. NotificationHelper drops its service before
		// this activity's binding is released.
		if (batteryReceiver != null) { 
			unregisterReceiver(batteryReceiver); 
			batteryReceiver = null;
		}
		NotificationHelper.unbindService();

		if (mPushServiceConnection != null) {
			unbindService(mPushServiceConnection);
			mPushServiceConnection = null;
		}

		PlatformHelper.exit();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogHelper.d("ActivityState", "onNewIntent");
		PlatformHelper.onNewIntent(intent);
	}

    public void updatePhoto(final String path) {
        LogHelper.e("x3dgame", "updatephoto : " + path);
        
        runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				// Decoding, saving and the toast all run on the UI thread. getDiskBitmap deletes
				// the source file, so the picture survives only in the media store.
				Bitmap bmp = getDiskBitmap(path);
				if (bmp != null) {
					// insertImage returns null when saving fails. In that case no scan broadcast
					// or toast follows.
					String url = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bmp, "myPhoto", "");
					LogHelper.e("x3dgame", "save to library url : " + url);
					if (url == null) {
						return;
					}
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.parse(url);
					intent.setData(uri);
					mContext.sendBroadcast(intent);
					Toast.makeText(mContext, getString(R.string.tips_photo), Toast.LENGTH_SHORT).show();
				}
			}
		});
    }

    /**
     * A null uri gives null. A null cursor throws IllegalArgumentException. A path is read only
     * when the query returns exactly one row.
     */
    private String getFilePathByContentResolver(Context context, Uri uri) {
    	if (null == uri) {
    		return null;
    	}

    	Cursor c = context.getContentResolver().query(uri, null,null ,null, null);
    	String filePath  = null;
    	if (null == c) {
    		throw new IllegalArgumentException("Query on " + uri + " returns null result.");
    	}

    	try {
    		if ((c.getCount() != 1) || !c.moveToFirst()) {
    		} else {
    			filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
    		}
    	} finally {
    		c.close();
    	}

    	return filePath;
    }
    
    private Bitmap getDiskBitmap(String pathString)  
    {  
    	Bitmap bitmap = null;  
    	try 
    	{  
    		File file = new File(pathString);  
    		// The file is deleted whenever it exists, even if decodeFile returns null. An
    		// undecodable file is therefore lost and the result is null.
    		if(file.exists()) 
    		{  
    			bitmap = BitmapFactory.decodeFile(pathString); 
    			//删除临时文件
    			file.delete();
    		}  
    	} 
    	catch (Exception e)  
    	{  
    		e.printStackTrace();  
    	}  
    	return bitmap;  
    } 

    public void OpenBowser(String url)
    {
    	LogHelper.e("openBrowser", "url = " + url);
    	// Opens WebViewHelper with the URL under the extra key "url" rather than handing it to an
    	// external browser.
    	Intent intent = new Intent(this, WebViewHelper.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		intent.putExtras(bundle);
		startActivity(intent);
    }

	// 应用重启
	public void restartApp() {
		/**重新启动应用*/
		LogHelper.i(TAG, "restartApp");
		Intent intent = new Intent(this, mContext.getClass());
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 123456. The
		// alarm fires 100 ms after System.exit ends this process, which relaunches the activity
		// class.
		PendingIntent restartIntent = PendingIntent.getActivity(this, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);  
		AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);  
		mgr.set(AlarmManager.RTC, System.currentTimeMillis()+100, restartIntent);  
		System.exit(0);
	}

	/**
	 * Returns 0 when everything was deleted, 1 when the path does not exist, and 2 when any entry
	 * failed to delete.
	 */
	public int clearCache(String cachePath) {
		LogHelper.i(TAG, "clearCache----cachePath = " + cachePath);
		File f = new File(cachePath);
		if (!f.exists()) {
			LogHelper.i(TAG, "clearCache----cachePath not exist" );
			return 1;
		}

		boolean result = delete(f);
		if (result) {
			return 0;
		}
		LogHelper.i(TAG, "clearCache----delete failed");
		return 2;
	}

	private boolean delete(File file) {
		boolean ok = true;
		try {
			if (file.exists()) {
				if (file.isFile()) {
					//如果是文件则删除文件
					ok = file.delete();
				} else if (file.isDirectory()) {
					//如果是文件夹，则获取文件夹中的子文件
					//并对文件夹中的子文件继续执行delete函数
					File[] files = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						// The recursive call comes first in the expression, so each child is still
						// attempted after an earlier failure. Any failure leaves ok false.
						ok = delete(files[i]) && ok;
					}
					// A directory can be removed only after its children are gone, so it is
					// deleted last.
					ok = file.delete() && ok;
				}
			} else {
				LogHelper.i(TAG, "所删除的文件不存在！\n");
			}
		} catch (Exception e) {
			LogHelper.i(TAG, "unable to delete the folder!");
			return false;
		}
		return ok;
	}
	
	public UnityPlayer getUnityPlayer(){
		return mUnityPlayer;
	}
	
	public void hideSplash(){
		UnitySplashSDK.getInstance().onHideSplash();
	}

	public void showNeedPermissionDialog(final String requestPermission){
		// Confirming opens the matching settings screen through startAppSettings. The dialog
		// closes on either button.
		CommonDialog dialog = new CommonDialog(mContext,R.style.dialog,
				new CommonDialog.OnCloseListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						dialog.dismiss();
						if (confirm) {
							startAppSettings(requestPermission);
						}
					}
				});

		// Texts are looked up by resource name. The message key is "reason." followed by the
		// permission string, for example "reason.android.permission.RECORD_AUDIO". getIdentifier
		// returns 0 for a missing name, and getString(0) then throws Resources.NotFoundException.
		int msgId = getResources().getIdentifier("reason." + requestPermission, "string", getPackageName());
		int titleId = getResources().getIdentifier("app_name", "string", getPackageName());
		int okId = getResources().getIdentifier("go", "string", getPackageName());
		int cancelId = getResources().getIdentifier("skip", "string", getPackageName());

		dialog.setMessage(getString(msgId))
				.setTitle(getString(titleId))
				.setPositiveButton(getString(okId))
				.setNegativeButton(getString(cancelId))
				.showNeverRemind("showNeedPermissionDialog")
				.show();	
	}

	private void startAppSettings(String permission) {
		// WRITE_SETTINGS has its own system screen, opened with a result code of 103. Every other
		// permission opens the app-details screen.
		if(Manifest.permission.WRITE_SETTINGS.equals(permission)){
			Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
			intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
			startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
			return;
		}

		 Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		 intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
		 startActivity(intent);
	}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		LogHelper.d(TAG, "onRequestPermissionsResult:" + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as in a cancelled request, is ignored. Each case below inspects
        // only the first entry.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
			case REQUEST_STORAGE: {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					return;
				}

				if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
					// If the system will still show its own rationale, nothing more is done. Only
					// after the user has chosen not to be asked again does the app offer its
					// settings dialog.
					if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
							return;
					}
					showNeedPermissionDialog(Manifest.permission.READ_EXTERNAL_STORAGE);
				}
				break;
			}

            case REQUEST_RECORD_AUDIO: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// After the permission is granted, recording is started again through
					// SoundRecorderHelper.
					SoundRecorderHelper.startRecord("");

				} else if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
					 Toast.makeText(mContext, getString(R.string.tips_permission_record), Toast.LENGTH_LONG).show();

                } else {
					showNeedPermissionDialog(Manifest.permission.RECORD_AUDIO);
                }
                break;
            }

            case REQUEST_CODE_WRITE_SETTINGS: {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					return;
				}

				// Settings.System.canWrite is checked as well, because WRITE_SETTINGS is granted
				// from the settings screen rather than through the runtime grant result.
				if (Settings.System.canWrite(this)){
					return;
				}

				if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_SETTINGS)) {
					return;
				}
				showNeedPermissionDialog(Manifest.permission.WRITE_SETTINGS);
                break;
            }

            default:
				break;
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PlatformHelper sees every result first. Only the two image request codes are also routed
		// to ImagePickerHelper.
		PlatformHelper.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case INTENT_TAKE_PICTURE:
			case INTENT_GET_PHOTO: {
				ImagePickerHelper.onPickFinish(requestCode, resultCode, data);
				break;
			}
			
			default:
			break;
		}
	}
	
	public String getMetaData(String key){

		ApplicationInfo appInfo = null;
		try {
			appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}

		// Values stored as integers make getString return null, so getInt is tried next. For
		// example, an integer 12345 becomes "12345", and a key that is absent under both types
		// becomes "0".
		String value = appInfo.metaData.getString(key);

		if (value == null){
			int appId = appInfo.metaData.getInt(key);
			value = String.valueOf(appId);
		}

		return value;
	}

	/*--------------------------------------------------VoiceEngine API------------------------------------------------------*/
	public void VoiceStart() {return;}

	public void VoiceStop() {return;}

	public void VoiceCancel() {return;}

	public void VoiceSetPath(String path) {return;}

	/*--------------------------------------------------MiPush API----------------------------------------------------------*/
	public void MiPush_Init() {return;}
	
	public void MiPush_Resume() {return;}
	
	public void MiPush_Pause() {return;}
	
	public void MiPush_Close() {return;}
	
	public void MiPush_SetUserAccount(String userAccount){return;}
	
	public void MiPush_UnSetUserAccount(String userAccount){return;}
	
	public void MiPush_SetAlias(String userAlias){return;}
	
	public void MiPush_UnSetAlias(String userAlias){return;}
	
	public String MiPush_GetRegID(){return "";}

	/*--------------------------------------------------JPush API----------------------------------------------------------*/

	public void Jpush_Init(){return;}

	public void Jpush_Resume(){return;}

	public void Jpush_Stop(){return;}

	public void Jpush_SetAlias(String alias){return;}
	
	public void Jpush_SetTag(String tag){return;}
	
	public String Jpush_GetRegistationID(){return "";}
	
	public void Jpush_SetPushTime(String days, String startTime, String endTime){return;}


	/*--------------------------------------------------LocalNotification API----------------------------------------------------------*/
	
	public void CreateJPushLocalNotification(long id, String content, String extra, long hour, long minute){return;}

	public void RemoveLocalNotificationById(long id){return;}

	public void ClearLocalNotification(){return;}
	
	public void setWXKey(String wxkey){return;}

	public void openCrashReport() {return;}
}
