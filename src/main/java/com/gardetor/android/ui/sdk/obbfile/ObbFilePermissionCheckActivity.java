/*
 * Shows a permission explanation dialog, asks Android for the storage permissions handed in
 * through the launching Intent, and reacts to the answer. onCreate reads the extras. When
 * AppUtils.isOverVersion_23() is true it dims the window and calls pgmpIntroduceAlertDialog;
 * otherwise it finishes at once. Each dialog's request button calls checkPermission, which
 * requests doNotAllowPermissions under onRequestPermissionCode, and the system's answer arrives in
 * onRequestPermissionsResult. From there the activity shows a retry dialog or a settings dialog,
 * or, when every permission is granted for the OBB download code, calls the listener held by
 * ObbFilePlugin and finishes.
 */
package com.gardetor.android.ui.sdk.obbfile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.gardetor.android.ui.sdk.MAppPermission.AppPermissionUtils;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;

import lorrevex.util.Utils;

import sdk.android.util.AppUtils;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ObbFilePermissionCheckActivity extends Activity {


    /**
     * Both point at this activity; they are set in onCreate and used by the dialogs and button
     * listeners that need an Activity or a Context.
     */
    private Activity curAct = null;
    private Context curCtx = null;

    private AppPermissionUtils appPermissionUtils = null;

    /**
     * Request code passed in by ObbFilePlugin, or -1 when the extra is absent. It is reused as the
     * runtime permission request code, and it decides which intro message and which grant callback
     * apply.
     */
    int onRequestPermissionCode = -1;

    String[] requirePermissions = null;
    /**
     * Permissions not yet granted, as computed by ObbFilePlugin; these, not requirePermissions,
     * are what checkPermission requests.
     */
    String[] doNotAllowPermissions = null;
    /**
     * -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so when no extra is given the orientation
     * is left to the system.
     */
    int requestedOrientation = -1;

    /**
     * Package name used to open the app settings screen; it stays null when there are no extras or
     * Pgmp2Sdk has no app info.
     */
    String packageName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        curAct = this;
        curCtx = this;

        appPermissionUtils = AppPermissionUtils.getInstance();

        Bundle extras = getIntent().getExtras();

        // Missing extras leave every field at its default, so onRequestPermissionCode stays -1 and
        // the intro dialog has no message to show.
        if(extras != null && extras.size() > 0) {

            if (extras.containsKey("onRequestPermissionCode")) {
                onRequestPermissionCode = extras.getInt("onRequestPermissionCode");
            }

            if (extras.containsKey("requirePermissions")) {
                requirePermissions = extras.getStringArray("requirePermissions");
            }
            if (extras.containsKey("doNotAllowPermissions")) {
                doNotAllowPermissions = extras.getStringArray("doNotAllowPermissions");
            }
            if (extras.containsKey("requestedOrientation")) {
                requestedOrientation = extras.getInt("requestedOrientation");
            }

            if (Pgmp2Sdk.getInstance().getAppInfoVO() != null) {
                packageName = Pgmp2Sdk.getInstance().getAppInfoVO().getCurPackageName();
            }
        }


        setRequestedOrientation(requestedOrientation);

        setTheme(AppUtils.getThemePanel());

        if (AppUtils.isOverVersion_23()) {


            // Keeps a touch outside the window from finishing the activity while a dialog is up.
            setFinishOnTouchOutside(false);

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // Sets dim-behind with a dim amount of 0.2, so the caller's screen shows faintly
            // behind the dialog.
            WindowManager.LayoutParams lpWin = new WindowManager.LayoutParams();
            lpWin.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lpWin.dimAmount = 0.2f;

            getWindow().setAttributes(lpWin);

            pgmpIntroduceAlertDialog();

        }
        else {
            // Below that version the activity closes without asking, so no grant callback reaches
            // the listener.
            curAct.finish();

        }




    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent events) {
        // Returning false for back without calling super leaves the key untracked, so back does
        // not close the activity; other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, events);
        }
    }



    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // A null or empty result, as when the request is interrupted, goes to the else branch and
        // shows the intro dialog again.
        if(permissions != null && permissions.length > 0 && grantResults != null && grantResults.length > 0) {

            boolean checkExistsFlag = false;
            // Looks for the first denied entry. If Utils.isExistsKeyInInts rejects index i,
            // grantResultsData stays -1, which equals PERMISSION_DENIED, so that entry counts as
            // denied. For example, results {0, -1} stop at i = 1.
            for (int i=0; i<grantResults.length; i++) {
                int grantResultsData = -1;
                if(Utils.isExistsKeyInInts(grantResults, i)){
                    grantResultsData = grantResults[i];
                }
                if (grantResultsData == PackageManager.PERMISSION_DENIED) {
                    checkExistsFlag = true;
                    break;
                }
            }


            if(checkExistsFlag) {
                try {

                    String curPermission = null;
                    boolean deniedExistsFlag = false;

                    //요청 퍼미션이 다수일 경우 처리..
                    for(int i=0; i<permissions.length; i++) {
                        // One permission for which
                        // AppPermissionUtils.isDoNotShowAndPermissionDenied is true is enough to
                        // pick the settings dialog; null entries are skipped.
                        if(Utils.isExistsKeyInStrings(permissions, i)){
                            curPermission = permissions[i];
                        }
                        else{
                            curPermission = null;
                        }
                        if(curPermission != null) {
                            boolean isDoNotShowAndPermissionDenied = appPermissionUtils.isDoNotShowAndPermissionDenied(curAct, curCtx, curPermission);
                            if(isDoNotShowAndPermissionDenied) {
                                deniedExistsFlag = true;
                                break;
                            }
                        }
                    }


                    AlertDialog.Builder dialog = new AlertDialog.Builder(curCtx, AppUtils.getThemeDialogAlert());

                    AlertDialog dialog_alert = null;

                    // No such permission: show a retry dialog whose request button calls
                    // checkPermission again and whose close button finishes without telling the
                    // listener.
                    if(!deniedExistsFlag) {

                        String dialogTitle = PgpLink.getLanguageString().getApp_permission_title();
                        String dialogMessage = PgpLink.getLanguageString().getApp_permission_require_title();

                        if(dialogTitle != null && !dialogTitle.isEmpty()) {
                            dialog.setTitle(dialogTitle);
                        }
                        if(dialogMessage != null && !dialogMessage.isEmpty()) {
                            dialog.setMessage(dialogMessage);
                        }

                        dialog.setPositiveButton(PgpLink.getLanguageString().getApp_permission_dialog_require_text(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                checkPermission();
                            }
                        });
                        dialog.setNegativeButton(PgpLink.getLanguageString().getApp_permission_dialog_close_text(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                curAct.finish();
                            }
                        });
                        dialog_alert = dialog.create();

                    }
                    else {

                        // Settings dialog with a three-line message. The positive button opens the
                        // intent from getActionIntent when one is returned and always finishes.
                        // The negative button closes, and the neutral button requests again.
                        String dialogTitle = PgpLink.getLanguageString().getApp_permission_title();
                        String dialogMessage = PgpLink.getLanguageString().getApp_permission_deny_message()+"\n";
                        dialogMessage += PgpLink.getLanguageString().getApp_permission_require_message()+"\n";
                        dialogMessage += PgpLink.getLanguageString().getApp_permission_setting_path_text()+"\n";

                        if(dialogTitle != null && !dialogTitle.isEmpty()) {
                            dialog.setTitle(dialogTitle);
                        }
                        if(dialogMessage != null && !dialogMessage.isEmpty()) {
                            dialog.setMessage(dialogMessage);
                        }

                        dialog.setPositiveButton(PgpLink.getLanguageString().getApp_permission_dialog_setting_text(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // 앱 설정 화면 이동
                                Intent actionIntent = AppPermissionUtils.getInstance().getActionIntent(29132, packageName);
                                if (actionIntent != null) {
                                    curAct.startActivity(actionIntent);
                                }

                                curAct.finish();
                            }
                        });
                        dialog.setNegativeButton(PgpLink.getLanguageString().getApp_permission_dialog_close_text(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                curAct.finish();
                            }
                        });
                        dialog.setNeutralButton(PgpLink.getLanguageString().getApp_permission_dialog_require_text(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                checkPermission();
                            }
                        });
                        dialog_alert = dialog.create();
                    }

                    if(dialog_alert != null) {
                        // Back is consumed and outside touches are ignored, so the only way out of
                        // the dialog is one of its buttons.
                        dialog_alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    // 뒤로가기 방어
                                    return true;
                                }
                                return false;
                            }
                        });
                        dialog_alert.setCanceledOnTouchOutside(false);
                        dialog_alert.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {

                // All granted: only the OBB download code notifies ObbFilePlugin's listener before
                // finishing; any other code just finishes.
                if(onRequestPermissionCode == ObbFilePlugin.getInstance().ON_REQUEST_PERMISSION_RESULT_PGMP_OBB_FILE_DOWNLOAD) {

                    if(ObbFilePlugin.getInstance().getCurObbFileListener() != null) {
                        ObbFilePlugin.getInstance().getCurObbFileListener().ObbFileDownloadMAppPermissionAllGrantListener();
                    }

                    curAct.finish();
                }
                else {
                    curAct.finish();
                }
            }
        }
        else {
            pgmpIntroduceAlertDialog();
        }
    }

    /**
     * Builds the first explanation dialog. Its message is filled only for the OBB download code,
     * so for any other code, such as 7001 from useMPermmsionAgree, no dialog is built. Its single
     * button starts the request, and there is no close button.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void pgmpIntroduceAlertDialog() {

        try {

            String curDialog_title = PgpLink.getLanguageString().getApp_permission_require_contents();

            String curDialog_message = "";

            if(onRequestPermissionCode == ObbFilePlugin.getInstance().ON_REQUEST_PERMISSION_RESULT_PGMP_OBB_FILE_DOWNLOAD) {
                curDialog_message += PgpLink.getLanguageString().getApp_permission_obbfile_storage_message();
            }


            if(curDialog_message != null && !curDialog_message.isEmpty()) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(curCtx, AppUtils.getThemeDialogAlert());

                if(curDialog_title != null && !curDialog_title.isEmpty()) {
                    dialog.setTitle(curDialog_title);
                }
                if(curDialog_message != null && !curDialog_message.isEmpty()) {
                    dialog.setMessage(curDialog_message);
                }


                    dialog.setPositiveButton(PgpLink.getLanguageString().getApp_permission_dialog_continue_text(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            checkPermission();
                        }
                    });



                AlertDialog dialog_alert = dialog.create();
                if(dialog_alert != null) {
                    dialog_alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                // 뒤로가기 방어
                                return true;
                            }
                            return false;
                        }
                    });
                    dialog_alert.setCanceledOnTouchOutside(false);
                    dialog_alert.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Issues the runtime request for doNotAllowPermissions with onRequestPermissionCode as the
     * request code; the answer comes back through this activity's onRequestPermissionsResult.
     */
    private void checkPermission() {
        appPermissionUtils.requestPermissions(curAct, doNotAllowPermissions, onRequestPermissionCode);
    }



}
