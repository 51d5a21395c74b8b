/*
 * Runs a full-screen Android activity with a dimmed black background that performs one Google
 * sign-in or Play Games action named by its intent extras, then finishes. onCreate reads the
 * extras and picks the screen orientation from the SDK's Google configuration map. It then checks
 * that Play services are usable before calling init. init builds a GoogleSignInClient whose
 * options depend on that map, then either reuses the last signed-in account or starts the sign-in
 * screen, whose result returns through onActivityResult and handleSignInResult. executePGMP then
 * dispatches on the stored request type to the login or guest-upgrade server calls or to the
 * achievement and leaderboard services. Its exit paths go through closeActivity, which may notify
 * the no-login listener before calling finish().
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.sns.google;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;

import lorrevex.util.DataMap;

import java.util.ArrayList;

import org.json.simple.JSONArray;

import sdk.android.util.AppUtils;

public class GooglePlusActionActivity extends Activity {
    // 구글 사인 클라이언트...
    private GoogleSignInClient mGoogleSignInClient      = null;

    /**
     * Server API name from the "apiName" extra. "logout.jsp" keeps the game's orientation and
     * leads to sign-out, while "google_login.jsp" and "upgrade_guest_to_google.jsp" choose which
     * server call executePGMP makes.
     */
    private String objApiName = null;

    /**
     * Request type from the "playGamesType" extra. It stays 0 when the extra is missing, and 0
     * matches none of the codes that executePGMP, onCreate or closeActivity test for.
     */
    private int objPlayGamesType = 0;
    /**
     * Achievement ids: 38051 passes only this list to googleAchievementsUnlock, and 38052 passes
     * it together with the step counts below.
     */
    private ArrayList<String> objAchievementsIDArr = null;
    private ArrayList<String> objAchievementsNumStepsArr = null;
    /**
     * Leaderboard id and score: 38061 submits both, and 38069 uses only the id to open the
     * leaderboard view.
     */
    private String objLeaderBoardsID = null;
    private long   objLeaderBoardsScore = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Each extra is read only when its key is present, so a missing key leaves the field
            // at its null or 0 default.
            Bundle extras = getIntent().getExtras();
            if(extras != null && extras.size() > 0) {
                if (extras.containsKey("apiName")) {
                    objApiName = extras.getString("apiName");
                }
                if (extras.containsKey("playGamesType")) {
                    objPlayGamesType = extras.getInt("playGamesType");
                }

                if (extras.containsKey("achievementsIDArr")) {
                    objAchievementsIDArr = extras.getStringArrayList("achievementsIDArr");
                }
                if (extras.containsKey("leaderBoardsID")) {
                    objLeaderBoardsID = extras.getString("leaderBoardsID");
                }
                if (extras.containsKey("leaderBoardsScore")) {
                    objLeaderBoardsScore = extras.getLong("leaderBoardsScore");
                }
                if (extras.containsKey("achievementsNumStepsArr")) {
                    objAchievementsNumStepsArr = extras.getStringArrayList("achievementsNumStepsArr");
                }
            }

            // SDK-wide Google settings. When the map is null or empty, the portrait decision below
            // is skipped and the game's own orientation is used.
            final DataMap googleAPIConfigurationMap = Pgmp2Sdk.getInstance().getInitGameVO().getGoogleApiMap();

            /* SDK 버전 범위와 요청 타입(로그인 38001 또는 게임 서비스 사용)에 따라 세로 화면 사용 여부 세팅... */
            boolean swPortraitOrientation = false;
            if(googleAPIConfigurationMap != null && googleAPIConfigurationMap.size() > 0) {
                // A configured bound of 0 falls back to 26, and both bounds are compared with
                // SDK_INT. Example: above 0 and below 28 give a range of 26..28. On SDK 27
                // portrait is used when the type is 38001 or google_plus_portrait_use_gameservice
                // is non-zero; on SDK 29 the game's orientation is kept.
                int aboveSDK = googleAPIConfigurationMap.getInt("google_plus_portrait_above_version") == 0 ? 26 : googleAPIConfigurationMap.getInt("google_plus_portrait_above_version");
                int belowSDK = googleAPIConfigurationMap.getInt("google_plus_portrait_below_version") == 0 ? 26 : googleAPIConfigurationMap.getInt("google_plus_portrait_below_version");
                int useGamesService = googleAPIConfigurationMap.getInt("google_plus_portrait_use_gameservice");

                if(aboveSDK > 0 && belowSDK > 0 && aboveSDK <= android.os.Build.VERSION.SDK_INT && android.os.Build.VERSION.SDK_INT <= belowSDK) {
                    swPortraitOrientation = (38001 == objPlayGamesType || useGamesService != 0 ? true : false);
                }
            }

            // A logout request never forces portrait, whatever the configuration says.
            if("logout.jsp".equals(objApiName) == true) {
                swPortraitOrientation = false;
            }

            // The background stays half transparent unless portrait is forced while the game
            // itself is not portrait; in that case it becomes fully opaque.
            float alpha = 0.5f;
            if(swPortraitOrientation == true) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // 게임 화면 방향이 세로가 아닐 때만 배경을 불투명하게 하기...
                if(Pgmp2Sdk.getInstance().getGameOrientationResId() != AppUtils.getScreenOrientationPortrait()) {
                    alpha = 1.0f;
                }
            } else {
                // Without forced portrait, the activity requests the same orientation value the
                // game uses, so the screen does not rotate.
                this.setRequestedOrientation(Pgmp2Sdk.getInstance().getGameOrientationResId());
            }

            final LinearLayout mainLayout = new LinearLayout(this);
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            mainLayout.setBackgroundColor(Color.rgb(0, 0, 0));
            mainLayout.setAlpha(alpha);
            mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // Tapping the dimmed background cancels the flow. Through closeActivity, this can fire
            // the no-login callback for a 38001 request.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Pgmp2Sdk.getInstance().isDebug()) {
                        Log.d("PGMP2SDK", "GooglePlusActionActivity > mainLayout click");
                    }
                    closeActivity();
                }
            });
            this.setContentView(mainLayout);

            // 구글 플레이 서비스를 사용 가능한지 체크하기... //
            int resultCode = PgpGoogle.getInstance().checkGooglePlayService(GooglePlusActionActivity.this);
            // init runs only when PgpGoogle reports that Play services are usable. Otherwise the
            // standard Play services error dialog is shown, and cancelling it closes the activity.
            if(PgpGoogle.getInstance().isGooglePlayService(resultCode) == true) {
                // 구글 플레이 서비스가 사용 가능한 상태이기 때문에 작업 진행하기... //
                this.init();
            } else {
                // 구글 플레이 서비스가 사용 가능하지 않아서 오류 창 표시하기...
                if(Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > resultCode(" + resultCode + "). message(" + GoogleApiAvailability.getInstance().getErrorString(resultCode) + ") !!!!.");
                }
                // Request code 9000 matches none of the codes handled in onActivityResult, so a
                // result from this dialog triggers nothing there.
                GoogleApiAvailability.getInstance().getErrorDialog(GooglePlusActionActivity.this, resultCode, 9000, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        closeActivity();
                    }
                }).show();
            }
        } catch (Exception ex) {
            // Any exception during setup closes the activity rather than leaving an empty screen.
            ex.printStackTrace();
            closeActivity();
        } finally {
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Orientation changes are only logged in debug builds; the layout is not rebuilt.
        super.onConfigurationChanged(newConfig);

        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if(Pgmp2Sdk.getInstance().isDebug()) {
                Log.d("PGMP2SDK", "GooglePlugActionActivity. onConfigurationChanged(ORIENTATION_LANDSCAPE)");
            }
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if(Pgmp2Sdk.getInstance().isDebug()) {
                Log.d("PGMP2SDK", "GooglePlugActionActivity. onConfigurationChanged(ORIENTATION_PORTRAIT)");
            }
        }
    }

    /**
     * Derives the sign-in mode swCreateGoogleAPI from the configuration map, builds the matching
     * client, then either proceeds with a cached account or starts sign-in.
     */
    private void init() {
        try {
            DataMap googleAPIConfigurationMap = Pgmp2Sdk.getInstance().getInitGameVO().getGoogleApiMap();
            // 1: 구글 로그인, 2: 게임즈 로그인, 100: 게임즈 아이디 불일치, 999: 사용하지 않음
            int swCreateGoogleAPI = 999;
            // Without a configuration map, the mode stays 999 and no client is built.
            if(googleAPIConfigurationMap != null && googleAPIConfigurationMap.size() > 0) {
                // 앱에서 구글 로그인을 이용하는지 유무에 따라서 API Client 오브젝트 생성하기... //
                if(Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "GooglePlusActionActivity. use_app_login : " + googleAPIConfigurationMap.getInt("use_app_login"));
                }
                // Modes 1, 2 and 100 are reachable only when use_app_login is 1; any other value
                // keeps 999.
                if (googleAPIConfigurationMap.getInt("use_app_login") == 1) {
                    if(Pgmp2Sdk.getInstance().isDebug()) {
                        Log.d("PGMP2SDK", "GooglePlusActionActivity. use_play_games : " + googleAPIConfigurationMap.getInt("use_play_games") + ", meta google id : " + Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id() + ", pgp google id : " + googleAPIConfigurationMap.getString("games_app_id"));
                    }
                    // 구글 로그인과 게임즈로그인 중에서 게임즈 로그인을 사용하는지 유무에 따라서 API Client 오브젝트 생성하기... //
                    if (googleAPIConfigurationMap.getInt("use_play_games") == 1 && Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id() != null && !Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id().isEmpty() == true) {
                        // 메타 데이터의 구글 게임즈 아이디를 서버에 등록된 아이디와 비교하기... //
                        if (googleAPIConfigurationMap.getInt("check_games_app_id") == 1 && Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id().equals(googleAPIConfigurationMap.getString("games_app_id")) == false) {
                            // Example: use_play_games 1 with a non-empty meta id "X" and
                            // games_app_id "Y" gives 100 when check_games_app_id is 1, and 2 when
                            // it is 0. When use_play_games is not 1 or the meta id is null or
                            // empty, the mode is 1.
                            swCreateGoogleAPI = 100;
                            if(Pgmp2Sdk.getInstance().isDebug()) {
                                Log.d("PGMP2SDK", "GooglePlusActionActivity. mata id don't equal pgp_id : " + swCreateGoogleAPI);
                            }
                        } else {
                            swCreateGoogleAPI = 2;
                        }
                    } else {
                        swCreateGoogleAPI = 1;
                    }
                } else {
                    if(Pgmp2Sdk.getInstance().isDebug()) {
                        Log.d("PGMP2SDK", "GooglePlusActionActivity. use_app_login 사용하지 않음. swCreateGoogleAPI : " + swCreateGoogleAPI);
                    }
                }

                if(Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "GooglePlusActionActivity. Create  mGoogleApiClient(" + swCreateGoogleAPI + ")!!!");
                }

                // mGoogleSignInClient object 구성하기...
                if (swCreateGoogleAPI == 1) {
                    // Mode 1 uses the plain sign-in defaults. Modes 100 and 999 build no client,
                    // so mGoogleSignInClient stays null.
                    mGoogleSignInClient = GoogleSignIn.getClient(this,
                            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestId()
                                    .requestProfile()
                                    .requestEmail()
                                    .build());
                } else if(swCreateGoogleAPI == 2) {
                    // Mode 2 uses the Play Games sign-in defaults, with the same id, profile and
                    // email requests as mode 1.
                    mGoogleSignInClient = GoogleSignIn.getClient(this,
                            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                                    .requestId()
                                    .requestProfile()
                                    .requestEmail()
                                    .build());
                }

            } else {
                mGoogleSignInClient = null;
                if(Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "GooglePlusActionActivity. googleApiMap 정보가 없음. swCreateGoogleAPI : " + swCreateGoogleAPI);
                }
            }

            if(Pgmp2Sdk.getInstance().isDebug()) {
                Log.d("PGMP2SDK", "GooglePlusActionActivity. Create GoogleSignInClient. mGoogleSignInClient(" + mGoogleSignInClient + "), swCreateGoogleAPI(" + swCreateGoogleAPI + ")");
            }

            // PgpGoogle decides from the mode whether the flow may continue; otherwise the
            // activity closes without any sign-in attempt.
            if (PgpGoogle.getInstance().checkGoogleApiClientObject(GooglePlusActionActivity.this, swCreateGoogleAPI) == true) {
                // A cached account skips the sign-in screen and goes straight to executePGMP.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                if (account != null) {
                    executePGMP(account);
                } else {
                    signIn();
                }
            } else {
                this.closeActivity();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Pgmp2Sdk.getInstance().isDebug()) {
            Log.d("PGMP2SDK", "GooglePlusActionActivity. onActivityResult(). requestCode(" + requestCode + "), resultCode(" + resultCode + ") ");
        }

        // 38001: 로그인, 38051/38052/38059: 업적, 38061/38069: 리더보드, 결과 10001 이면 로그아웃하기...
        if(requestCode == 38001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if(requestCode == 38051) {
            if(resultCode == 10001) {
                signOut();
            }
        } else if(requestCode == 38052) {
            if(resultCode == 10001) {
                signOut();
            }
        } else if(requestCode == 38059) {
            if(resultCode == 10001) {
                signOut();
            }
        } else if(requestCode == 38061) {
            if(resultCode == 10001) {
                signOut();
            }
        } else if(requestCode == 38069) {
            if(resultCode == 10001) {
                signOut();
            }
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. The catch then
            // passes null, and executePGMP closes the activity for a null account.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            executePGMP(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("PGMP2SDK", "signInResult:failed code=" + e.getStatusCode());

            executePGMP(null);
        }
    }

    private void signIn() {
        if(Pgmp2Sdk.getInstance().isDebug()) {
            Log.d("PGMP2SDK", "GooglePlusActionActivity > signIn(). objApiName(" + objApiName + ") ");
        }
        // A logout request with no cached account has nothing to sign out, so it closes without
        // showing the sign-in screen.
        if(objApiName != null && objApiName.equals("logout.jsp") == true) {
            closeActivity();
        } else {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // The chosen account comes back through onActivityResult under request code 38001.
            startActivityForResult(signInIntent, 38001);
        }
    }

    private void signOut() {
        if(Pgmp2Sdk.getInstance().isDebug()) {
            Log.d("PGMP2SDK", "GooglePlusActionActivity > signOut()");
        }

        // closeActivity runs from the completion listener, so finish() waits for sign-out to
        // complete, whether it succeeded or failed.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        closeActivity();
                    }
                });
    }

    private void revokeAccess() {
        if(Pgmp2Sdk.getInstance().isDebug()) {
            Log.d("PGMP2SDK", "GooglePlusActionActivity > revokeAccess()");
        }

        // Follows the same pattern as signOut: revokes the app's access, then closes the activity
        // when the task completes.
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        closeActivity();
                    }
                });
    }


    private void closeActivity() {
        // The callback fires only when the SDK is not logged in, a listener is registered, and the
        // request type is 38001. finish() runs in every case.
        if(Pgmp2Sdk.getInstance().isLogined() == false) {
            if (PgpLink.getCallBackListener() != null) {
                if (objPlayGamesType == 38001) {
                    // 파라메터로 전달된 요청(타입)이 구글 로그인인 경우에만 콜백 반환하고...
                    PgpLink.getCallBackListener().OnNoLoginCloseListener();
                    if (Pgmp2Sdk.getInstance().isDebug()) {
                        Log.d("PGMP2SDK", "PGMP2SDK, GooglePlusActionActivity. CallBack OnNoLoginCloseListener(Click Background)");
                    }
                }
            }
        }
        // finish() does not return early from the caller, so code after a closeActivity call in
        // executePGMP still runs.
        finish();
    }

    /**
     * Turns the signed-in account into the requested action. A null account simply closes;
     * otherwise the account's profile is serialized and the type and API name choose the branch.
     */
    private void executePGMP(@Nullable GoogleSignInAccount account) {
        if(Pgmp2Sdk.getInstance().isDebug()) {
            Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP.");
        }

        try {
            if (account != null) {
                if(Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getId(" + account.getId() + ")");
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getFamilyName(" + account.getFamilyName() + ")");
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getDisplayName(" + account.getDisplayName() + ")");
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getAccount(" + account.getAccount() + ")");
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getEmail(" + account.getEmail() + ")");
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getGivenName(" + account.getGivenName() + ")");
                    // 토큰 값은 로그에 남기지 않기...
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getIdToken(" + (account.getIdToken() != null ? "***" : null) + ")");
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getServerAuthCode(" + (account.getServerAuthCode() != null ? "***" : null) + ")");
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getGrantedScopes(" + account.getGrantedScopes() + ")");
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. getPhotoUrl(" + account.getPhotoUrl() + ")");
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. toString(" + account.toString() + ")");
                }

                org.json.simple.JSONObject dataJSON = makeDataJSON(account);
                if(Pgmp2Sdk.getInstance().isDebug()) {
                    Log.d("PGMP2SDK", "GooglePlusActionActivity > executePGMP. dataJSON: " + dataJSON);
                }

                // For a login request, an empty API name closes and "logout.jsp" signs out. Other
                // names need non-empty profile data; a null or empty object, or a name other than
                // the two handled, leads to no further action.
                if(objPlayGamesType == 38001) {
                    if(objApiName != null && objApiName.isEmpty() == false) {
                        if(objApiName.equals("logout.jsp") == true) {
                            signOut();
                        } else {
                            if(dataJSON != null && dataJSON.size() > 0) {
                                if (objApiName.equals("upgrade_guest_to_google.jsp") == true) {
                                    // Guest upgrade: code 1 closes this screen and opens the
                                    // upgrade-success screen with the result. Any other code shows
                                    // a toast when the message is non-empty, then signs out, which
                                    // also closes.
                                    PgmpApiResultVO objResultVO = PgpGoogle.getInstance().upgradeGuestToGoogle(dataJSON, account.getEmail());
                                    if (objResultVO.getCode() == 1) {
                                        closeActivity();
                                        Pgmp2Sdk.getInstance().openGuestUpgradeSuccessActivity(objResultVO);
                                    } else {
                                        if (objResultVO.getMessage().isEmpty() == false) {
                                            Toast.makeText(GooglePlusActionActivity.this, PgpLink.getLanguageString().getGoogle_upgrade_guest_title() + "\n" + objResultVO.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                        signOut();
                                    }
                                } else if (objApiName.equals("google_login.jsp") == true) {
                                    // Google login: code 1 closes, then openType chooses the next
                                    // screen: 4130 opens the popup list, 4100 the after-login
                                    // notice, 460 the delete-member screen and 420 the
                                    // block-member screen. Other openType values open nothing, and
                                    // codes other than 1 just close.
                                    PgmpApiResultVO objResultVO = PgpGoogle.getInstance().googleLogin(dataJSON, account.getEmail());
                                    if (objResultVO.getCode() == 1) {
                                        closeActivity();
                                        if (objResultVO.getOpenType() == 4130) {
                                            Pgmp2Sdk.getInstance().openPopupListActivity();
                                        } else if (objResultVO.getOpenType() == 4100) {
                                            Pgmp2Sdk.getInstance().openLoginAftrNotice();
                                        } else if (objResultVO.getOpenType() == 460) {
                                            Pgmp2Sdk.getInstance().openDeleteMemberActivity();
                                        } else if (objResultVO.getOpenType() == 420) {
                                            Pgmp2Sdk.getInstance().openBlockMemberActivity();
                                        }
                                    } else {
                                        closeActivity();
                                    }
                                }
                            }
                        }
                    } else {
                        closeActivity();
                    }
                } else if(objPlayGamesType == 38051) {
                    // Game service requests close this screen first; each service call then runs
                    // with the extras stored in onCreate.
                    closeActivity();

                    PgpLink.getGoogleService().googleAchievementsUnlock(objAchievementsIDArr);
                } else if(objPlayGamesType == 38052) {
                    closeActivity();

                    PgpLink.getGoogleService().googleAchievementsIncrement(objAchievementsIDArr, objAchievementsNumStepsArr);
                } else if(objPlayGamesType == 38059) {
                    closeActivity();

                    // Only the achievements view checks that the Google service exists before
                    // calling it.
                    if(PgpLink.getGoogleService() != null) {
                        PgpLink.getGoogleService().openGoogleAchievements();
                    }
                } else if(objPlayGamesType == 38061) {
                    closeActivity();

                    PgpLink.getGoogleService().googleLeaderBoardsSubmitScore(objLeaderBoardsID, objLeaderBoardsScore);
                } else if(objPlayGamesType == 38069) {
                    closeActivity();

                    PgpLink.getGoogleService().openGoogleLeaderBoards(objLeaderBoardsID);
                }
            } else {
                closeActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception anywhere in the dispatch still closes the activity.
            closeActivity();
        } finally {
        }
    }

    /**
     * Builds the profile JSON sent to the login and upgrade APIs. It returns null for a null
     * account, and a partly filled object if an exception stops it midway.
     */
    private org.json.simple.JSONObject makeDataJSON(@Nullable GoogleSignInAccount account) {
        org.json.simple.JSONObject dataJSON = null;
        if(account != null) {
            try {
                dataJSON = new org.json.simple.JSONObject();

                String idValue = account.getId();
                if("id".isEmpty() == false) {
                    dataJSON.put("id", idValue);
                }

                String displayNameValue = account.getDisplayName();
                if("displayName".isEmpty() == false) {
                    dataJSON.put("displayName", displayNameValue);
                }

                String emailValue = account.getEmail();
                if("emailValue".isEmpty() == false) {
                    // The email is stored under the key "emailValue", and again inside "emails"
                    // below.
                    dataJSON.put("emailValue", emailValue);
                }

                // A missing photo URL is stored as an empty string rather than left out.
                String urlValue = "";
                if(account.getPhotoUrl() != null) {
                    urlValue = account.getPhotoUrl().toString();
                }
                if("url".isEmpty() == false) {
                    dataJSON.put("url", urlValue);
                }

                // Family and given names go into a nested object, which is then stored as a JSON
                // string, not as an object. Example: family "F" and given "G" give the "name"
                // value {"familyName":"F","givenName":"G"} as text.
                org.json.simple.JSONObject nameJSON = new org.json.simple.JSONObject();
                String familyNameValue = account.getFamilyName();
                if("familyName".isEmpty() == false) {
                    nameJSON.put("familyName", familyNameValue);
                }

                String givenNameValue = account.getGivenName();
                if("givenName".isEmpty() == false) {
                    nameJSON.put("givenName", givenNameValue);
                }

                String nameValue = nameJSON.toString();
                if("name".isEmpty() == false) {
                    dataJSON.put("name", nameValue);
                }

                // "emails" holds one entry with type "account" and the account email, wrapped in
                // an array. Like "name", it is stored as serialized text.
                org.json.simple.JSONObject emailsJSON = new org.json.simple.JSONObject();
                String typeValue = "account";
                if("type".isEmpty() == false) {
                    emailsJSON.put("type", typeValue);
                }

                String valueValue = account.getEmail();
                if("value".isEmpty() == false) {
                    emailsJSON.put("value", valueValue);
                }

                JSONArray emailsArrayJSON = new JSONArray();
                emailsArrayJSON.add(emailsJSON);
                String emailsValue = emailsArrayJSON.toString();
                if("emails".isEmpty() == false) {
                    dataJSON.put("emails", emailsValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            }
        }
        return dataJSON;
    }
}
