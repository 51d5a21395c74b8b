/*
 * Shows a permission prompt on API 23 and later, then requests runtime permissions and reacts to
 * what the user grants or denies. onCreate reads the request code, the permission arrays and an
 * image name from the launching intent's extras. Code 7001 gets a full-screen image that requests
 * permissions when tapped. Other codes get a dimmed panel with an intro dialog whose button makes
 * the request. onRequestPermissionsResult either reports a full grant through AppPermissionUtils'
 * static callback listener and finishes, or shows a dialog offering retry, app settings or close.
 * Below API 23 the activity finishes at once.
 */
package com.gardetor.android.ui.sdk.MAppPermission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;

import lorrevex.util.Utils;

import sdk.android.util.AppUtils;

/*
 * 빌드 버전이 M(API 23) 이상 버전일때만 요청한다.
 * 하나라도 허용 하지 않으면 dialog에 허용 설정 Intent를 진행시켜 줄 수 있다.
 * 아닐경우 콜백을 호출하여준다.
 * */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AppPermissionCheckActivity extends Activity {
    /**
     * curAct and curCtx both point at this activity from onCreate on. The anonymous listeners
     * below use them to finish, start intents and build dialogs.
     */
    private Activity curAct = null;
    private Context curCtx = null;

    /**
     * Singleton fetched in onCreate. It issues the permission request, reports whether a
     * permission was denied with "don't ask again", and builds the settings intent.
     */
    private AppPermissionUtils appPermissionUtils = null;

    ////////////////////////////////////
    // - params

    int onRequestPermissionCode = -1;
    /**
     * Filled from the "requirePermissions" extra when present; otherwise it stays null.
     */
    String[] requirePermissions = null;
    /**
     * This array, not requirePermissions, is what checkPermission hands to requestPermissions. It
     * stays null when the extra is absent.
     */
    String[] doNotAllowPermissions = null;
    /**
     * Used only on the 7001 path. If resolving it gives 0, a default image chosen by orientation
     * replaces it.
     */
    String drawableMpermissionImageName = null;
    /**
     * Set only when the extras bundle is non-empty and app info exists. The settings intent built
     * after a "don't ask again" denial uses it.
     */
    String packageName = null;

	/*
	 * M 퍼미션 요청 화면 레이아웃
	 * */
    private LinearLayout linear1 = null;
    /**
     * Filled only on the 7001 path and used as exact pixel sizes for both the layout and the
     * image, so the image covers the whole display.
     */
    private int displayWidth = 0;
    private int displayHeight = 0;

    /**
     * Any exception in this method is caught at the end, which finishes the activity without
     * calling any callback listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The request code field keeps its initial value when the extras bundle is missing or
        // empty or lacks the key. That value is neither 7001 nor any code the intro dialog knows,
        // so on API 23 and later the panel opens and no dialog is shown.
        super.onCreate(savedInstanceState);
        curAct = this;
        curCtx = this;

        appPermissionUtils = AppPermissionUtils.getInstance();

        try {
            Bundle b = getIntent().getExtras();
            if (b != null && b.size() > 0) {
                if (b.containsKey("onRequestPermissionCode")) {
                    onRequestPermissionCode = b.getInt("onRequestPermissionCode");
                }
                if (b.containsKey("requirePermissions")) {
                    requirePermissions = b.getStringArray("requirePermissions");
                }
                if (b.containsKey("doNotAllowPermissions")) {
                    doNotAllowPermissions = b.getStringArray("doNotAllowPermissions");
                }
                if (b.containsKey("drawableMpermissionImageName")) {
	            	/* 권한 요청 화면에 표시할 드로어블 이미지 이름.
	            	 * 없으면 기본 이미지를 사용한다.
	            	 * */
                    drawableMpermissionImageName = b.getString("drawableMpermissionImageName");
                }

                // packageName is looked up only inside this extras block. With no extras it stays
                // null even when app info exists.
                if (Pgmp2Sdk.getInstance().getAppInfoVO() != null) {
                    packageName = Pgmp2Sdk.getInstance().getAppInfoVO().getCurPackageName();
                }
            }

            // The game's orientation is applied before any layout is built, so the screen sizes
            // read below follow that orientation.
            curAct.setRequestedOrientation(Pgmp2Sdk.getInstance().getGameOrientationResId());

			/*
			 * M Permission Ok.
			 * */
            if (AppUtils.isOverVersion_23()) {
				/*
				 * 게임에 따라서 2가지로 나눠서 처리한다.
				 * 1. 게임 : full screen (default)
				 * 2. 클라이언트(NON 게임) : dialog screen
				 * */
                if (onRequestPermissionCode == 7001) { //게임 full screen (레이아웃 단순 처리해야 함 ! )

                    // Full-screen theme for the game path. The panel theme on the other branch is
                    // what gives non-game callers the dialog-like window.
                    curAct.setTheme(AppUtils.getThemeFullScreen());

                    /*
					 * 바깥 영역을 터치해도 Activity가 종료되지 않도록 합니다.
					 */

                    this.setFinishOnTouchOutside(false);
                    // Setting a freshly built LayoutParams replaces the window's attributes with
                    // just the dim flag and amount. The game path dims at 0.5, the client path at
                    // 0.2.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                    WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
                    lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    lpWindow.dimAmount = 0.5f;
                    getWindow().setAttributes(lpWindow);

                    displayWidth = AppUtils.getDisplayWidth(curAct);
                    displayHeight = AppUtils.getDisplayHeight(curAct);

					/*
					 * 이미지를 anchor로 권한 요청을 진행한다.
					 */

                    linear1 = new LinearLayout(curCtx);
                    linear1.setOrientation(LinearLayout.HORIZONTAL);
                    linear1.setPadding(0, 0, 0, 0);
                    linear1.setBackgroundColor(Color.rgb(0, 0, 0));
                    // Black background behind the image, sized to the full display read just
                    // above.
                    linear1.setLayoutParams(new LinearLayout.LayoutParams(displayWidth, displayHeight));

                    // This reads the package name from app info directly, without the null check
                    // used earlier. If app info is null, the exception goes to the outer catch and
                    // the activity finishes.
                    int drawableId = AppUtils.getResIdToDrawable(drawableMpermissionImageName, curCtx, Pgmp2Sdk.getInstance().getAppInfoVO().getCurPackageName());
                    // A resource id of 0 is treated as "no such drawable". The fallback name
                    // depends on isGameOrientationLandScape, picking the landscape or portrait
                    // default image.
                    if (drawableId == 0) {
                        // default splash images.
                        drawableId =
                                AppUtils.getResIdToDrawable(
                                        Pgmp2Sdk.getInstance().isGameOrientationLandScape() ?
                                                "pgmp_default_bg_mpermission" : "pgmp_default_bg_mpermission_portrait", curCtx, Pgmp2Sdk.getInstance().getAppInfoVO().getCurPackageName());

                    }

                    ImageView permissionRequestbg11 = new ImageView(curCtx);
                    permissionRequestbg11.setImageResource(drawableId);
                    permissionRequestbg11.setLayoutParams(
                            new LinearLayout.LayoutParams(displayWidth, displayHeight)
                    );


                    // Nothing is requested automatically on the game path. The request starts only
                    // when the user taps the image, and the image stays on screen for further taps
                    // after a result.
                    permissionRequestbg11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkPermission();
                        }
                    });
                    linear1.addView(permissionRequestbg11);


                    setContentView(linear1);

                } else { // 클라이언트(NON GAME) dialog.

                    // Client path: no content view is set here; all interaction happens through
                    // the intro dialog shown next.
                    curAct.setTheme(AppUtils.getThemePanel());

                    /*
					 * 바깥 영역을 터치해도 Activity가 종료되지 않도록 합니다.
					 */
                    this.setFinishOnTouchOutside(false);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
                    lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    lpWindow.dimAmount = 0.2f;
                    getWindow().setAttributes(lpWindow);

                    // Only codes 7101, 7103, 7104 and 7105 produce an intro dialog. With any other
                    // code the panel stays open with no prompt.
                    pgmpIntroduceAlertDialog();
                }
            } else {
                curAct.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            curAct.finish();
        }

    }

    /**
     * The back key is not passed to the superclass, so the default back handling that would close
     * the activity never runs. Users must leave through a dialog button or a full grant.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Every request in this activity goes through checkPermission, so the result always arrives
     * here. requestCode is matched against 7001 to pick between the game and client dialog texts.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Empty or null arrays are not treated as a denial. The client path shows the intro dialog
        // again; the game path does nothing, since its image can still be tapped.
        if (permissions != null && permissions.length > 0
                && grantResults != null && grantResults.length > 0) {
            boolean deny = false;
            // The loop stops at the first denied entry. Example: grantResults {GRANTED, DENIED}
            // gives a grant at i=0, then at i=1 deny becomes true and the loop breaks.
            for (int i = 0; i < grantResults.length; i++) {
                int curGrantedResult = grantResults[i];
                // An index that Utils.isExistsKeyInInts rejects counts as denied, so an unreadable
                // entry can only lead to the denial dialog.
                if (Utils.isExistsKeyInInts(grantResults, i)) {
                    curGrantedResult = grantResults[i];
                } else {
                    curGrantedResult = PackageManager.PERMISSION_DENIED;
                }

                if (curGrantedResult == PackageManager.PERMISSION_DENIED) {
                    deny = true;
                    break;
                }
            }

            if (deny) {
                try {

                    // 거부된 권한 중 사용자가 다시 묻지 않음으로 거부한 권한이 있는지 확인한다.
                    // 있으면 앱 설정으로 이동할 수 있도록 안내 한다.
                    boolean b_isDoNotShowAndPermissionDenied = false;
                    // Every requested permission is checked, not just the denied ones. The first
                    // one reported as denied with "don't ask again" switches the dialog to the
                    // variant offering app settings.
                    for (int i = 0; i < permissions.length; i++) {

                        String curStr = null;
                        if (Utils.isExistsKeyInStrings(permissions, i)) {
                            curStr = permissions[i];
                        }
                        if (curStr != null) {
                            if (appPermissionUtils.isDoNotShowAndPermissionDenied(curAct, curCtx, curStr)) {
                                b_isDoNotShowAndPermissionDenied = true;
                                break;
                            }
                        }
                    }


                    // One builder is shared by four variants: game or client, each with or without
                    // a "don't ask again" denial.
                    AlertDialog.Builder alertDialog
                            = new AlertDialog.Builder(curCtx, AppUtils.getThemeDialogAlert());

                    // The game variants use the "finish" text on the negative button and notify
                    // OnMAppPermissionActivityCloseListener before finishing. The client variants
                    // use the "close" text and only finish.
                    if (requestCode == 7001) {
                        if (b_isDoNotShowAndPermissionDenied) {
                            String title = PgpLink.getLanguageString().getApp_permission_title();
                            // Each text is followed by a newline, so contents always holds at
                            // least the three newlines appended here. The message is set even if a
                            // text is empty.
                            String contents = PgpLink.getLanguageString().getApp_permission_deny_message() + "\n";
                            contents += PgpLink.getLanguageString().getApp_permission_require_message() + "\n";
                            contents += PgpLink.getLanguageString().getApp_permission_setting_path_text() + "\n";
                            if (title != null && !title.isEmpty()) {
                                alertDialog.setTitle(title);
                            }
                            if (contents != null && !(contents).isEmpty()) {
                                alertDialog.setMessage(contents);
                            }
                            alertDialog.setPositiveButton(PgpLink.getLanguageString().getApp_permission_dialog_setting_text(), //"설정",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The settings intent is started only if
                                            // getActionIntent returns one. The activity finishes
                                            // either way and no callback runs on this button.
                                            Intent intent
                                                    = appPermissionUtils.getActionIntent(29132, packageName);

                                            if (intent != null) {
                                                curAct.startActivity(intent);
                                            }

                                            curAct.finish();
                                        }
                                    });
                            alertDialog.setNegativeButton(PgpLink.getLanguageString().getApp_permission_dialog_finish_text(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The listener is static on AppPermissionUtils and may
                                            // be unset, so it is checked for null before each use.
                                            if(AppPermissionUtils.getCallBackListener()!=null){
                                                AppPermissionUtils.getCallBackListener().OnMAppPermissionActivityCloseListener();
                                            }
                                            curAct.finish();
                                        }
                                    });
                            // Retry issues the same request again. Its result re-enters this
                            // method, which can show a fresh dialog.
                            alertDialog.setNeutralButton(PgpLink.getLanguageString().getApp_permission_dialog_require_text(), //"다시 허용",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            checkPermission();
                                        }
                                    });
                        } else {
                            // No "don't ask again" denial on the game path: only retry or finish
                            // are offered, since the system prompt can still appear.
                            String title = PgpLink.getLanguageString().getApp_permission_title();
                            String permissionRequireMessage = PgpLink.getLanguageString().getApp_permission_require_title();
                            if (title != null && !title.isEmpty()) {
                                alertDialog.setTitle(title);
                            }
                            if (permissionRequireMessage != null && !(permissionRequireMessage).isEmpty()) {
                                alertDialog.setMessage(permissionRequireMessage);
                            }
                            alertDialog.setPositiveButton(PgpLink.getLanguageString().getApp_permission_dialog_require_text(), //"다시 허용",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            checkPermission();
                                        }
                                    });
                            alertDialog.setNegativeButton(PgpLink.getLanguageString().getApp_permission_dialog_finish_text(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            if(AppPermissionUtils.getCallBackListener()!=null){
                                                AppPermissionUtils.getCallBackListener().OnMAppPermissionActivityCloseListener();
                                            }
                                            curAct.finish();
                                        }
                                    });
                        }
                    } else {
                        // Client variants mirror the game ones. The only difference is that
                        // closing finishes without notifying any listener.
                        if (b_isDoNotShowAndPermissionDenied) {
                            String title = PgpLink.getLanguageString().getApp_permission_title();
                            String contents = PgpLink.getLanguageString().getApp_permission_deny_message() + "\n";
                            contents += PgpLink.getLanguageString().getApp_permission_require_message() + "\n";
                            contents += PgpLink.getLanguageString().getApp_permission_setting_path_text() + "\n";
                            if (title != null && !title.isEmpty()) {
                                alertDialog.setTitle(title);
                            }
                            if (contents != null && !(contents).isEmpty()) {
                                alertDialog.setMessage(contents);
                            }
                            alertDialog.setPositiveButton(PgpLink.getLanguageString().getApp_permission_dialog_setting_text(), //"설정",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent
                                                    = appPermissionUtils.getActionIntent(29132, packageName);
                                            if (intent != null) {
                                                curAct.startActivity(intent);

                                            }
                                            curAct.finish();
                                        }
                                    });
                            alertDialog.setNegativeButton(PgpLink.getLanguageString().getApp_permission_dialog_close_text(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            curAct.finish();
                                        }
                                    });
                            alertDialog.setNeutralButton(PgpLink.getLanguageString().getApp_permission_dialog_require_text(), //"다시 허용",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            checkPermission();
                                        }
                                    });

                        } else {
                            // Client path with a plain denial: the system prompt can still be
                            // shown, so the dialog offers only retry or close.
                            String title = PgpLink.getLanguageString().getApp_permission_title();
                            String contents = PgpLink.getLanguageString().getApp_permission_require_title();

                            // 사용자가 다시 묻지 않음으로 거부 한적 이 없음으로 ... 체크 문구만 변경
                            if (title != null && !title.isEmpty()) {
                                alertDialog.setTitle(title);
                            }
                            if (contents != null && !(contents).isEmpty()) {
                                alertDialog.setMessage(contents);
                            }
                            alertDialog.setPositiveButton(PgpLink.getLanguageString().getApp_permission_dialog_require_text(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            checkPermission();
                                        }
                                    });
                            alertDialog.setNegativeButton(PgpLink.getLanguageString().getApp_permission_dialog_close_text(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            curAct.finish();
                                        }
                                    });
                        }
                    }


                    // Back is consumed and outside touches are ignored, so the dialog closes only
                    // through one of its buttons.
                    AlertDialog alertDialog2 = alertDialog.create();
                    if (alertDialog2 != null) {
                        alertDialog2
                                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    public boolean onKey(DialogInterface dialog,
                                                         int keyCode, KeyEvent event) {
                                        // The method called when a hardware key is
                                        // pressed.

                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            return true;
                                        }

                                        return false; // event propagate, we did not
                                        // handle this
                                    }
                                });
                        alertDialog2.setCanceledOnTouchOutside(false);
                        alertDialog2.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else { // - 전부 허용.
                // Full grant with the game code reports
                // OnMAppPermissionAllGrantsClientGameListener and closes.
                if (requestCode == 7001) {
                    if (AppPermissionUtils.getCallBackListener() != null) {
                        AppPermissionUtils.getCallBackListener().OnMAppPermissionAllGrantsClientGameListener();
                    }
                    curAct.finish();
                } else {
                    // This tests the stored field rather than requestCode. Only 7101 reports
                    // OnMAppPermissionAllGrantsGameStartListener; codes 7103, 7104 and 7105 just
                    // finish with no callback.
                    if (onRequestPermissionCode == 7101) {
                        if (AppPermissionUtils.getCallBackListener() != null) {
                            AppPermissionUtils.getCallBackListener().OnMAppPermissionAllGrantsGameStartListener();
                        }
                        curAct.finish();
                    } else {
                        curAct.finish();
                    }
                }
            }
        } else if (onRequestPermissionCode != 7001) {
            pgmpIntroduceAlertDialog();
        }
    }

	/*
	 * - 권한 요청 안내 dialog
	 */

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void pgmpIntroduceAlertDialog() {

        try {
            String title = PgpLink.getLanguageString().getApp_permission_require_contents();
            // contents starts as an empty string, never null. The emptiness test below is what
            // hides the dialog for codes outside the four listed.
            String contents = "";
            if (onRequestPermissionCode == 7101) {
                contents += PgpLink.getLanguageString().getApp_permission_address_message() + "\n";
                contents += PgpLink.getLanguageString().getApp_permission_storage_message() + "\n";
                contents += PgpLink.getLanguageString().getApp_permission_mike_message() + "\n";
            } else if (onRequestPermissionCode == 7104) {
                contents += PgpLink.getLanguageString().getApp_permission_navercafe_storage_message() + "\n";
                contents += PgpLink.getLanguageString().getApp_permission_navercafe_mike_message() + "\n";
            } else if (onRequestPermissionCode == 7103) {
                contents += PgpLink.getLanguageString().getApp_permission_camera_message() + "\n";
            } else if (onRequestPermissionCode == 7105) {
                contents += PgpLink.getLanguageString().getApp_permission_googlelogin_address_message() + "\n";
            }

            // For an unknown code, nothing is shown and no request is made, yet the activity
            // remains open.
            if (contents != null && !contents.isEmpty()) {
                AlertDialog.Builder alertDialog
                        = new AlertDialog.Builder(curCtx, AppUtils.getThemeDialogAlert());

                if (title != null && !title.isEmpty()) {
                    alertDialog.setTitle(title);
                }
                if (contents != null && !(contents).isEmpty()) {
                    alertDialog.setMessage(contents);
                }
                // No negative button: the user can only continue to the system request, because
                // back and outside taps are blocked below.
                alertDialog.setPositiveButton(PgpLink.getLanguageString().getApp_permission_dialog_continue_text(),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
				/*
				 * - request permissions !
				 */
                                checkPermission();
                            }
                        });

                // Same key and touch handling as the result dialogs: back is swallowed so the user
                // must press continue.
                AlertDialog alertDialog2 = alertDialog.create();
                if (alertDialog2 != null) {
                    alertDialog2
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    // The method called when a hardware key is
                                    // pressed.

                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        return true;
                                    }

                                    return false; // event propagate, we did not
                                    // handle this
                                }
                            });
                    alertDialog2.setCanceledOnTouchOutside(false);
                    alertDialog2.show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /*
     * - permission check code !
     */
    private void checkPermission() {
        appPermissionUtils.requestPermissions(curAct, doNotAllowPermissions, onRequestPermissionCode);
    }


}
