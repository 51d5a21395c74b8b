/*
 * Checks and requests Android runtime permissions, keeps a per-app record of permissions already
 * met without a rationale, and turns numeric action codes into system settings intents. Callers
 * reach everything through one singleton from getInstance, except the listener, which is held in a
 * static field and can be set only once. The permission checks and requests act only when
 * AppUtils.isOverVersion_23() returns true; otherwise they report null, false or, for
 * verifyPermissions, true. The seen-permission record is encrypted JSON in shared preferences
 * under a key built from the app number of Pgmp2Sdk's AppInfoVO, so those helpers do nothing until
 * that object is available.
 */
package com.gardetor.android.ui.sdk.MAppPermission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

import sdk.android.util.AppUtils;
import sdk.android.util.SharedPreferencesUtils;

/*********************************************************************************
 *
 * MAppPermission
 * 앱 권한요청 유틸리티
 *
 *********************************************************************************/

@TargetApi(9)
public class AppPermissionUtils {

    /**
     * MAppPermission CallBackListener
     */
    public interface CallBackListener {
        void OnMAppPermissionAllGrantsGameStartListener();

        void OnMAppPermissionAllGrantsClientGameListener();

        void OnMAppPermissionActivityCloseListener();
    }

    /**
     * Static so it outlives any caller; setCallBackListener only fills it while it is null, and
     * nothing in this class calls its methods, so whoever reads it through getCallBackListener is
     * responsible for invoking them.
     */
    private static CallBackListener callBackListener = null;
    /**
     * Request codes are passed through to requestPermissions and come back unchanged in the
     * matching onRequestPermissionsResult; because these are final fields with constant
     * initializers, they are constant variables, though reaching them still needs the singleton.
     */
    public final int ON_REQUEST_PERMISSION_RESULT_CLIENT_GAME = 7001;
    public final int ON_REQUEST_PERMISSION_RESULT_PGMP_GAME_START = 7101;
    public final int ON_REQUEST_PERMISSION_RESULT_PGMP_WEBVIEW_QNA = 7103;
    public final int ON_REQUEST_PERMISSION_RESULT_PGMP_NAVER_CAFE_SDK = 7104;
    public final int ON_REQUEST_PERMISSION_RESULT_PGMP_GOOGLE_PLAY_GAMES = 7105;
    /**
     * Action codes consumed by getActionIntent; they work as switch case labels because each is a
     * final int with a constant initializer, and a code with no case there, such as 29106, makes
     * getActionIntent return null.
     */
    public final int yesActionCodeToSetting = 29101;
    public final int yesActionCodeToWirelessSettings = 29102;
    public final int yesActionCodeToWifiSettings = 29103;
    public final int yesActionCodeToAdvancedSettings = 29104;
    public final int yesActionCodeToTetherSettings = 29105;
    public final int yesActionCodeToWifiApSettings = 29106;
    public final int yesActionCodeToVpnSettings = 29107;
    public final int yesActionCodeToPhoneSettings = 29108;
    public final int yesActionCodeToApnSettings = 29109;
    public final int yesActionCodeToNetworkSetting = 29110;
    public final int yesActionCodeToSoundSettings = 29111;
    public final int yesActionCodeToDisplaySettings = 29112;
    public final int yesActionCodeToSecuritySettings = 29113;
    public final int yesActionCodeToIccLockSettings = 29114;
    public final int yesActionCodeToDeviceAdminSettings = 29115;
    public final int yesActionCodeToApplicationSettings = 29116;
    public final int yesActionCodeToDevelopmentSettings = 29117;
    public final int yesActionCodeToPrivacySettings = 29118;
    public final int yesActionCodeToLanguageSettings = 29119;
    public final int yesActionCodeToVoiceInputOutputSettings = 29120;
    public final int yesActionCodeToTextToSpeechSettings = 29121;
    public final int yesActionCodeToAccessibilitySettings = 29122;
    public final int yesActionCodeToDockSettings = 29123;
    public final int yesActionCodeToDateTimeSettings = 29124;
    public final int yesActionCodeToDeviceInfoSettings = 29125;
    public final int yesActionCodeToPhysicalKeyboardSettings = 29126;
    public final int yesActionCodeToTestingSettings = 29127;
    public final int yesActionCodeToQuickLaunchSettings = 29128;
    public final int yesActionCodeToDeviceinfoStatus = 29129;
    public final int yesActionCodeToBandMode = 29130;
    public final int actionCodeAddAcount = 29131;
    public final int actionCodeOwnPermission = 29132;

    /**
     * Private so the only instance is the one built by the holder class below.
     */
    private AppPermissionUtils() {
    }

    /**
     * Singleton
     */
    private static class Singleton {
        /**
         * Built when the holder class is first initialized, which happens on the first getInstance
         * call; class initialization makes that creation happen once even with concurrent callers.
         */
        private static final AppPermissionUtils instance = new AppPermissionUtils();
    }

    /**
     * AppPermissionUtils class Instance
     *
     * @return AppPermissionUtils class Instance
     */
    public static AppPermissionUtils getInstance() {
        return AppPermissionUtils.Singleton.instance;
    }

    /**
     * Returns the given permissions that are not yet granted, or null if all are granted.
     */
    public String[] checkDoNotAllowPermissions(final Activity activity, final Context context, final String[] permissions) {
        // Stays null when the guard fails, when every permission is granted, or when an exception
        // occurs, so callers cannot tell these cases apart and treat null as nothing to request.
        String[] result = null;
        try {
            // The activity is only null-checked here; granting is checked against the context
            // alone.
            if (AppUtils.isOverVersion_23() && ((activity != null) && (context != null)) && ((permissions != null) && (permissions.length > 0))) {
                List<String> requestPermissionList = new ArrayList<String>();
                for (String permission : permissions) {
                    // Keeps the input order, e.g. [CAMERA, RECORD_AUDIO] with CAMERA already
                    // granted yields [RECORD_AUDIO].
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionList.add(permission);
                    }
                }
                // An empty list leaves result null rather than returning a zero-length array.
                if (requestPermissionList.size() > 0) {
                    result = new String[requestPermissionList.size()];
                    for (int i = 0; i < requestPermissionList.size(); i++) {
                        result[i] = requestPermissionList.get(i);
                    }
                    return result;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * True when the permission is not granted and the system would not show the permission rationale for it.
     */
    public boolean isDoNotShowAndPermissionDenied(final Activity activity, final Context context, final String permission) {
        if (AppUtils.isOverVersion_23() && ((activity != null) && (context != null)) && ((permission != null) && !permission.isEmpty())) {
            // The granted check must come first, because shouldShowRequestPermissionRationale also
            // returns false for granted permissions and would otherwise report them as denied.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) return false;
            // The rationale flag is also false for a permission that has never been requested, so
            // this returns true for never-asked permissions as well as ones the user blocked from
            // further prompts.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    /**
     * True when no rationale is shown and the permission was already recorded once; otherwise records it.
     */
    private boolean isDoNotShowPermission(final Activity activity, final Context context, final String permission) {
        // Separates a first encounter from a repeat: the first time a permission shows no
        // rationale it is recorded and false is returned, and every later call for it returns
        // true, so this call writes to storage as a side effect.
        if (AppUtils.isOverVersion_23() && ((activity != null) && (context != null)) && ((permission != null) && !permission.isEmpty())) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                JSONObject jsonObj = getSharedPreferencesFirstOpenShowPermission(context);
                // The stored value is only a presence marker; a permission absent from the record,
                // or a record that cannot be read, leads to the write below.
                if (jsonObj != null && (jsonObj.get(permission) != null)) return true;
                else setSharedPreferencesFirstOpenShowPermission(context, permission);
            }
        }
        return false;
    }

    /**
     * True only means the system request was dispatched; the grant outcome arrives later in the
     * activity's onRequestPermissionsResult with the given code.
     */
    public boolean requestPermissions(final Activity activity, final String[] permissions, final int onRequestPermissionsResultCode) {
        if (AppUtils.isOverVersion_23() && ((activity != null) && (permissions != null)) && (permissions.length > 0)) {
            ActivityCompat.requestPermissions(activity, permissions, onRequestPermissionsResultCode);
            return true;
        }
        return false;
    }

    /**
     * Repeats the same guard and delegates without checking which permissions are already granted,
     * so already-granted ones are requested again unless the caller filters them with
     * checkDoNotAllowPermissions first.
     */
    public boolean checkAndRequestPermissions(final Activity activity, final String[] permissions, final int onRequestPermissionsResultCode) {
        if (AppUtils.isOverVersion_23() && ((activity != null) && (permissions != null)) && (permissions.length > 0)) {
            return requestPermissions(activity, permissions, onRequestPermissionsResultCode);
        }
        return false;
    }

    /**
     * The result is delivered to the fragment's own onRequestPermissionsResult, not the
     * activity's.
     */
    public boolean requestPermissions(final Fragment fragment, final String[] permissions, final int onRequestPermissionsResultCode) {
        if (AppUtils.isOverVersion_23() && ((fragment != null) && (permissions != null)) && (permissions.length > 0)) {
            fragment.requestPermissions(permissions, onRequestPermissionsResultCode);
            return true;
        }
        return false;
    }

    /**
     * The activity only has to be non-null; the request itself goes through the fragment overload.
     */
    public boolean checkAndRequestPermissions(final Activity activity, final Fragment fragment, final String[] permissions, final int onRequestPermissionsResultCode) {
        if (AppUtils.isOverVersion_23() && ((fragment != null) && (activity != null) && (permissions != null)) && (permissions.length > 0)) {
            return requestPermissions(fragment, permissions, onRequestPermissionsResultCode);
        }
        return false;
    }

    /**
     * True when every grant result is granted (always true below API 23).
     */
    public boolean verifyPermissions(int[] grantResults) {
        // On API 23 and later every entry must equal PERMISSION_GRANTED, e.g. [GRANTED, DENIED]
        // gives false; grantResults must not be null there, since length is read without a check.
        if (AppUtils.isOverVersion_23()) {
            // An empty result array counts as not granted.
            if (grantResults.length < 1) return false;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        } else return true;
    }

    /**
     * Reads the encrypted record stored under the app number plus "_MAppPermission" and decrypts
     * it with AppDataUtils; any failure is swallowed and returns null, the same as no record.
     */
    private JSONObject getSharedPreferencesFirstOpenShowPermission(Context context) {
        JSONObject result = null;
        try {
            if (context != null) {
                AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
                if (appInfoVO != null) {
                    // The key is per app number, so different apps using this SDK on one device
                    // keep separate records.
                    String jsonString = SharedPreferencesUtils.getInstance().read(appInfoVO.getAppno() + "_MAppPermission", context);
                    if (jsonString != null && !jsonString.isEmpty()) {
                        result = AppDataUtils.decryptJson(jsonString);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Read-modify-write of the whole record: loads the current JSON, adds the permission,
     * re-encrypts and writes it back, returning the write's result or false on any error.
     */
    private boolean setSharedPreferencesFirstOpenShowPermission(Context context, String permission) {
        boolean result = false;
        try {
            if (context != null && (permission != null) && !permission.isEmpty()) {
                AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
                if (appInfoVO != null) {
                    String mAppPermission = appInfoVO.getAppno() + "_MAppPermission";
                    JSONObject jsonObj = getSharedPreferencesFirstOpenShowPermission(context);
                    if (jsonObj == null) jsonObj = new JSONObject();
                    // Writing 1 for a permission already present leaves the record as it was.
                    jsonObj.put(permission, 1);
                    result = SharedPreferencesUtils.getInstance().write(mAppPermission, AppDataUtils.encryptJson(jsonObj), context);
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Only attempts removal when a stored record exists and decrypts; the key and permission names
     * are handed to SharedPreferencesUtils.remove, and errors yield false.
     */
    private boolean deleteSharedPreferencesFirstOpenShowPermission(Context context, String[] permissions) {
        boolean result = false;
        try {
            if (context != null && (permissions != null) && (permissions.length > 0)) {
                AppInfoVO appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
                if (appInfoVO != null) {
                    String mAppPermission = appInfoVO.getAppno() + "_MAppPermission";
                    JSONObject jsonObj = getSharedPreferencesFirstOpenShowPermission(context);
                    if (jsonObj != null) {
                        result = SharedPreferencesUtils.getInstance().remove(mAppPermission, permissions, context);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    @TargetApi(21)
    public Intent getActionIntent(final int actionCode, final String packageName) {
        Intent result = null;
        switch (actionCode) {
            case yesActionCodeToSetting: {
                result = new Intent(Settings.ACTION_SETTINGS);
                break;
            }
            // Opens the app's own details screen through a package: URI so the user can change its
            // permissions; the new-task flag, set only on this path, lets the intent start from a
            // non-activity context.
            case actionCodeOwnPermission: {
                if (packageName != null && !packageName.isEmpty()) {
                    result = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
                    result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else result = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                break;
            }
            case yesActionCodeToWirelessSettings:
                result = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                break;
            case yesActionCodeToWifiSettings:
                result = new Intent(Settings.ACTION_WIFI_SETTINGS);
                break;
            // This code maps to the application development settings action.
            case yesActionCodeToAdvancedSettings:
                result = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                break;
            // Targets a settings screen by explicit component name in com.android.settings, so it
            // only resolves on devices whose settings app still has that class.
            case yesActionCodeToTetherSettings: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.TetherSettings");
                break;
            }
            case yesActionCodeToVpnSettings: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.vpn.VpnSettings");
                break;
            }
            // Phone settings and the network setting code below both open the same network
            // operator action.
            case yesActionCodeToPhoneSettings:
                result = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                break;
            case yesActionCodeToApnSettings:
                result = new Intent(Settings.ACTION_APN_SETTINGS);
                break;
            case yesActionCodeToNetworkSetting:
                result = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                break;
            case yesActionCodeToSoundSettings:
                result = new Intent(Settings.ACTION_SOUND_SETTINGS);
                break;
            case yesActionCodeToDisplaySettings:
                result = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                break;
            case yesActionCodeToSecuritySettings:
                result = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                break;
            case yesActionCodeToIccLockSettings:
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.IccLockSettings");
                break;
            case yesActionCodeToDeviceAdminSettings: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.DeviceAdminSettings");
                break;
            }
            case yesActionCodeToApplicationSettings:
                result = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                break;
            case yesActionCodeToDevelopmentSettings: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.DevelopmentSettings");
                break;
            }
            case yesActionCodeToPrivacySettings:
                result = new Intent(Settings.ACTION_PRIVACY_SETTINGS);
                break;
            case yesActionCodeToQuickLaunchSettings:
                result = new Intent(Settings.ACTION_QUICK_LAUNCH_SETTINGS);
                break;
            case yesActionCodeToLanguageSettings: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.LanguageSettings");
                break;
            }
            case yesActionCodeToVoiceInputOutputSettings:
                result = new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
                break;
            case yesActionCodeToTextToSpeechSettings: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.TextToSpeechSettings");
                break;
            }
            case yesActionCodeToAccessibilitySettings:
                result = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                break;
            case yesActionCodeToDockSettings: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.DockSettings");
                break;
            }
            case yesActionCodeToDateTimeSettings:
                result = new Intent(Settings.ACTION_DATE_SETTINGS);
                break;
            case yesActionCodeToDeviceInfoSettings:
                result = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
                break;
            case yesActionCodeToPhysicalKeyboardSettings: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.PhysicalKeyboardSettings");
                break;
            }
            case yesActionCodeToTestingSettings: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.TestingSettings");
                break;
            }
            case yesActionCodeToDeviceinfoStatus: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.deviceinfo.Status");
                break;
            }
            case yesActionCodeToBandMode: {
                result = new Intent();
                result.setClassName("com.android.settings", "com.android.settings.BandMode");
                break;
            }
            // Opens the system add-account screen.
            case actionCodeAddAcount: {
                result = new Intent(Settings.ACTION_ADD_ACCOUNT);
                break;
            }
        }
        return result;
    }

    /**
     * Returns null until setCallBackListener has stored a listener.
     */
    public static CallBackListener getCallBackListener() {
        return callBackListener;
    }

    public static void setCallBackListener(CallBackListener callBackListener) {
        // The first non-null listener wins; later calls, including ones passing null, are ignored,
        // so this class offers no way to replace or clear it.
        if (AppPermissionUtils.callBackListener == null) {
            AppPermissionUtils.callBackListener = callBackListener;
            // Logs the stored listener only in debug mode; a call made while the field is still
            // null logs even when it passes null.
            if (Pgmp2Sdk.getInstance().isDebug())
                Log.d("PGMP2SDK", "PGMP2SDK, AppPermissionUtils > CallBackListener(" + AppPermissionUtils.callBackListener + ")");
        }
    }
}
