/*
 * Process-wide entry point for OBB file downloads that first makes sure the needed permissions are
 * held. obbFileDownload stores the caller's Activity and listener, then checks an optional client
 * permission list and the two external storage permissions. If any is missing it launches
 * ObbFilePermissionCheckActivity and returns; the download starts only when every permission is
 * already granted. obbFileDownload must run before useMPermmsionAgree or the preference helpers,
 * which rely on the stored Activity and Context. The preference helpers save, read and clear a
 * per-file resume index in SharedPreferences.
 */
package com.gardetor.android.ui.sdk.obbfile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gardetor.android.ui.sdk.MAppPermission.AppPermissionUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;

import lorrevex.util.cryptology.Base64Utils;

import sdk.android.util.SharedPreferencesUtils;

public class ObbFilePlugin {



    /**
     * Holder class: the instance is created once, the first time getInstance touches Singleton.
     */
    private static class Singleton {

        private static final ObbFilePlugin instance = new ObbFilePlugin();
    }



    public static ObbFilePlugin getInstance() {
        return Singleton.instance;
    }

    public ObbFileListener getCurObbFileListener() {
        return curObbFileListener;
    }

    private Activity curAct = null;
    private Context curCtx = null;


    /**
     * Request code for the storage check; the permission activity compares against it to decide
     * whether to call curObbFileListener.
     */
    public final int ON_REQUEST_PERMISSION_RESULT_PGMP_OBB_FILE_DOWNLOAD = 88501;


    private ObbFileListener curObbFileListener = null;

    /**
     * Extra permissions set by useMPermmsionAgree; while this is null, obbFileDownload skips the
     * client check and goes straight to the storage check.
     */
    private String[] clientMPermmsionAgreeRequirePermissions = null;

    private ObbFilePlugin() {

    }



    /**
     * Returns true when nothing is missing, and also when an argument is null or the list is
     * empty. When a permission is missing it returns false and starts the check activity with the
     * missing list. The Intent uses the stored this.curCtx and this.curAct, so obbFileDownload
     * must have set them.
     */
    public boolean isMAppPermissionPass(Activity curAct, Context curCtx, int requestedOrientation, int onRequestPermissionCode, String[] requirePermissions) {

        boolean isMAppPermissionPass = true;

        if (curAct != null && curCtx != null && requirePermissions != null) {
            try {
                if(requirePermissions != null && requirePermissions.length > 0) {

                    String[] getDoNotAllowPermissions = getDoNotAllowPermissions(curAct, curCtx, requirePermissions);
                    if(getDoNotAllowPermissions != null && getDoNotAllowPermissions.length > 0) {

                        isMAppPermissionPass = false;

                        // 권한 확인 화면은 저장된 Activity 기준으로 실행
                        Intent intent = new Intent(this.curCtx, ObbFilePermissionCheckActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        intent.putExtra("onRequestPermissionCode", onRequestPermissionCode);
                        intent.putExtra("doNotAllowPermissions", getDoNotAllowPermissions);
                        intent.putExtra("requestedOrientation", requestedOrientation);

                        this.curAct.startActivityForResult(intent, 501);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isMAppPermissionPass;
    }

    /**
     * Delegates to AppPermissionUtils.checkDoNotAllowPermissions. It returns null for null
     * arguments, for an empty list or on any exception, so callers test for both null and length.
     */
    public String[] getDoNotAllowPermissions(Activity curAct, Context curCtx, String[] permissions) {

        String[] doNotAllowPermissions = null;

        if (curAct != null && curCtx != null && permissions != null) {
            try {

                if (permissions.length > 0) {

                    doNotAllowPermissions = AppPermissionUtils.getInstance().checkDoNotAllowPermissions(curAct, curCtx, permissions);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return doNotAllowPermissions;

    }

    /**
     * Stores the client list, then runs the check with request code 7001 on the stored Activity;
     * with no stored Activity the check is skipped.
     */
    public void useMPermmsionAgree(int requestedOrientation, String[] clientMPermmsionAgreeRequirePermissions) {
        try {
            this.clientMPermmsionAgreeRequirePermissions = clientMPermmsionAgreeRequirePermissions;
            isMAppPermissionPass(curAct, curCtx, requestedOrientation, 7001, this.clientMPermmsionAgreeRequirePermissions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void obbFileDownload(Activity curAct, String httpsUrl, String targetFileName, String[] downloadFileNames, ObbFileListener obbFileListener ,int requestedOrientation) {

        this.curAct = curAct;

        this.curCtx = curAct;

        this.curObbFileListener = obbFileListener;

        // While clientMPermmsionAgreeRequirePermissions is null, this returns null and the storage
        // branch runs.
        String[] doNotAllowPermissions = getDoNotAllowPermissions(this.curAct, curCtx, clientMPermmsionAgreeRequirePermissions);
        String[] MAC_DOWNLOAD_PERMISSIONS = getMacDownloadPermissions();

        try {

            // Missing client permissions take priority: only their check is launched, and the
            // download is not started in this call.
            if(doNotAllowPermissions != null && doNotAllowPermissions.length > 0) {

                useMPermmsionAgree(requestedOrientation, clientMPermmsionAgreeRequirePermissions);

            }
            else {

                // Returns false after launching the check activity; the download is then not
                // started, and nothing here retries it.
                boolean isMAppPermissionPass = isMAppPermissionPass(this.curAct, curCtx, requestedOrientation, ON_REQUEST_PERMISSION_RESULT_PGMP_OBB_FILE_DOWNLOAD, MAC_DOWNLOAD_PERMISSIONS);
                if(isMAppPermissionPass) {

                    // Files go under the app's internal files directory.
                    String downloadRootPath = curCtx.getFilesDir().getAbsolutePath();
                    if (downloadRootPath != null && targetFileName != null && downloadFileNames != null) {

                        if (Pgmp2Sdk.getInstance().isDebug()) {
                            Log.d("PGMP2SDK", "PGMP2SDK, Start obbFileDownload. arr : " + downloadFileNames.length + ", targetFileName : " + targetFileName);
                        }

                        // The whole downloadFileNames array is passed as the single varargs
                        // element.
                        new DownloadFileAsyncObj(downloadRootPath, httpsUrl, targetFileName).execute(new String[][]{downloadFileNames});
                    }
                    else {
                        if (Pgmp2Sdk.getInstance().isDebug()) {
                            Log.d("PGMP2SDK", "PGMP2SDK, Fail obbFileDownload. epath : " + downloadRootPath + ", targetFileName : " + targetFileName + ", downloadFilePathArray : " + downloadFileNames);
                        }
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a new two-element array on each call.
     */
    private String[] getMacDownloadPermissions() {
        String[] macDownloadPermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        return macDownloadPermissions;
    }


    /**
     * Clears the resume index stored for this id; for example, id "main" uses key
     * "obb_continue_index_main". Returns the result of SharedPreferencesUtils.removeAll, or false
     * on exception.
     */
    public boolean obbFileDownloadReset(String obb_file_id) {

        boolean isSuccess = false;

        try {
            String PrefKey = "obb_continue_index_" + obb_file_id;
            if(SharedPreferencesUtils.getInstance().removeAll(PrefKey, curCtx)){
                isSuccess = true;
                if (Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "PGMP2SDK, obbFileDownloadReset() : " + PrefKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * Reads the stored index and Base64-decodes it to decimal text. Returns 0 when no value is
     * stored, when the decoded text is empty, or when parsing throws, so a bad value restarts from
     * 0.
     */
    public int obbFileGetPrefContinueIndex(String obb_file_id) {

        int result = 0;

        try {

            String PrefKey = "obb_continue_index_" + obb_file_id;
            String PrefValue = SharedPreferencesUtils.getInstance().read(PrefKey, curCtx);

            if (PrefValue != null && !PrefValue.isEmpty()) {
                String decodeText = "";

                decodeText = Base64Utils.decodeText(PrefValue);
                if (Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "PGMP2SDK, Get obbFileGetPrefContinueIndex value : " + decodeText);
                }
                if (decodeText != null && !decodeText.isEmpty()) {
                    result = Integer.parseInt(decodeText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Stores the index as the Base64 encoding of its decimal text, e.g. 12 as encodeText("12"),
     * the form obbFileGetPrefContinueIndex decodes.
     */
    public boolean obbFileSetPrefContinueIndex(String obb_file_id, int index) {

        boolean isSuccess = false;

        try {

            String PrefKey = "obb_continue_index_" + obb_file_id;
            String PrefValue = Base64Utils.encodeText(String.valueOf(index));

            if(SharedPreferencesUtils.getInstance().write(PrefKey, PrefValue, curCtx)) {
                isSuccess = true;
                if (Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "PGMP2SDK, Set pgmp2PlugSetPrefContinueIndex : " + PrefKey + ", " + index);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;

    }
}
