/*
 * Drives Google Play Games achievements and leaderboards, and Google Plus sign-in, through one
 * GoogleApiClient whose creation is gated by the google api map in Pgmp2Sdk's init data. Each
 * public entry point first checks that map's feature flags. If the client is already connected, it
 * writes the requested action into the obj* fields and runs executePlayGamesAction at once.
 * Otherwise createGoogleApiClientObject records the same fields and returns a code for
 * PgpGoogle.checkGoogleApiClientObject, and connect() runs when that check passes; unlock,
 * increment and score submission also start a main-looper Handler that re-checks the connection
 * every 500 ms. onConnected clears those pending messages and runs the stored action,
 * onConnectionFailed routes to a sign-in screen or a resolution, and onActivityResultFunction
 * clears the messages and disconnects.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.sns.google;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.AppDataUtils;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;

import lorrevex.util.DataMap;
import lorrevex.util.Utils;

import java.net.URL;
import java.util.ArrayList;

import org.json.simple.JSONObject;

import sdk.android.util.SharedPreferencesUtils;

/**
 * The anonymous Handler subclasses below are inner classes that hold a reference to this object,
 * and this annotation silences the lint warning about that.
 */
@SuppressLint("HandlerLeak")
public class GoogleServiceObj implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    /**
     * Shared client for every action. Each createGoogleApiClientObject call that reaches code 1 or
     * 2 replaces it, and every entry point checks isConnected before it makes a Games or Plus call
     * through it.
     */
    protected GoogleApiClient          mGoogleApiClient                    = null;
    /**
     * Last failure passed to onConnectionFailed, kept so resolveSignInError can read hasResolution
     * and the error code after the callback returns. While it is null, resolveSignInError only
     * logs.
     */
    protected ConnectionResult         mConnectionResult                   = null;
    
    /**
     * Set true in onConnected and false when executePlayGamesAction throws or starting a
     * resolution throws.
     */
    private boolean                    signedInUser                                    = false;
    /**
     * Profile fetched by getProfileInformation on each action run. Unlock, increment and score
     * submission do nothing while it is null, and its id is part of the per-account unlock counter
     * key.
     */
    private Person                     googleCurrentPerson                             = null;
    /**
     * E-mail taken from the app's LoginVO only when that login's id matches googleCurrentPerson's
     * id. It is passed to the Pgmp2Sdk logging calls and may be null.
     */
    private String                     googleEmail                                     = null;
    
    /**
     * curAct hosts the client, its popups and the result activities. Every action path requires it
     * and curCtx to be non-null.
     */
    private Activity                   curAct                                          = null;
    /**
     * The activity's base context, used for toasts and for SharedPreferences reads and writes.
     */
    private Context                    curCtx                                          = null;
    
    /**
     * Pending action, one of PgpGoogle's GOOGLE_PLAY_GAMES_* or GOOGLE_PLUS_SIGN_IN values. It is
     * also the request code for startActivityForResult and startResolutionForResult, and
     * onActivityResultFunction reads it to pick a toast and to decide whether to disconnect.
     */
    private int                        objPlayGamesType                                = 0;
    /**
     * Achievement ids and their step counts as strings, matched by index. The steps list may be
     * shorter than the ids list, and a missing entry counts as 0 steps.
     */
    private ArrayList<String>          objAchievementsIDArr                            = null;
    private ArrayList<String>          objAchievementsNumStepsArr                      = null;
    
    /**
     * Leaderboard id and score for submit or view. The view action ignores the score.
     */
    private String                     objLeaderBoardsID                               = null;
    private long                       objLeaderBoardsScore                            = 0;
    
    /**
     * Each polling action owns a Handler and a tick counter. The handler is replaced on every call
     * that has to connect, and onConnected and onActivityResultFunction remove message 0 from all
     * three.
     */
    private Handler                    mHandlerAchievementsUnlock                      = null;
    private int                        mHandlerAchievementsUnlockCount                 = 0;
    
    private Handler                    mHandlerAchievementsIncrement                   = null;
    private int                        mHandlerAchievementsIncrementCount              = 0;
    
    private Handler                    mHandlerLeaderBoardsSubmitScore                 = null;
    private int                        mHandlerLeaderBoardsSubmitScoreCount            = 0;
    /**
     * Delay between connection checks, passed to sendEmptyMessageDelayed, which takes
     * milliseconds. With the 600000 tick limit below, a poll can run for about 600001 × 0.5 s,
     * roughly 83 hours.
     */
    private final int                  mHandlerDelayeMicrotime                         = 500;
    
    /**
     * Keeps the activity and its base context. No client is built until an action needs one.
     */
    public GoogleServiceObj(Activity activity)
    {
        this.curAct = activity;
        this.curCtx = activity.getBaseContext();
    }
    
    /**
     * Builds a client for an achievement action. The leaderboard fields are cleared to null and 0,
     * and these cleared values are what onConnectionFailed would forward to the sign-in screen.
     */
    public int newGooglePlayGamesAchievementsApiClient(int playGamesType, ArrayList<String> objAchievementsIDArr, ArrayList<String> objAchievementsNumStepsArr)
    {
        return createGoogleApiClientObject(playGamesType, objAchievementsIDArr, objAchievementsNumStepsArr, null, 0);
    }
    
    /**
     * Builds a client for a leaderboard action. Both achievement lists are cleared to null in the
     * pending fields.
     */
    public int newGooglePlayGamesLeaderBoardsApiClient(int playGamesType, String objLeaderBoardsID, long objLeaderBoardsScore)
    {
        return createGoogleApiClientObject(playGamesType, null, null, objLeaderBoardsID, objLeaderBoardsScore);
    }
    
    // Result code 1 builds a Plus client, 2 a Plus and Games client; the other codes build none
    protected int createGoogleApiClientObject(int playGamesType, ArrayList<String> objAchievementsIDArr, ArrayList<String> objAchievementsNumStepsArr, String objLeaderBoardsID, long objLeaderBoardsScore)
    {
        // 999 is the starting code. It is returned unchanged when the map is empty, when
        // use_app_login is not 1, or when an exception is thrown before any other code is
        // assigned.
        int swCreateGoogleAPI = 999;
        
        try
        {
            // Stores the pending action before any check, so onConnected and onConnectionFailed
            // see this request even when no new client is built.
            this.objPlayGamesType = playGamesType;
            this.objAchievementsIDArr = objAchievementsIDArr;
            this.objAchievementsNumStepsArr = objAchievementsNumStepsArr;
            this.objLeaderBoardsID = objLeaderBoardsID;
            this.objLeaderBoardsScore = objLeaderBoardsScore;
            
            // The map comes from Pgmp2Sdk's init data. If getInitGameVO returns null, the call on
            // it throws, the exception is caught below, and 999 is returned.
            DataMap google_api_map = Pgmp2Sdk.getInstance().getInitGameVO().getGoogleApiMap();
            if (google_api_map == null || google_api_map.size() <= 0)
            {
                this.mGoogleApiClient = null;
                swCreateGoogleAPI = 999;
                
                if (Pgmp2Sdk.getInstance().isDebug())
                {
                    Log.d("PGMP2SDK", "googleApiMap \uc815\ubcf4\uac00 \uc5c6\uc74c. swCreateGoogleAPI : " + swCreateGoogleAPI);
                }
            }
            else
            {
                if (Pgmp2Sdk.getInstance().isDebug())
                {
                    Log.d("PGMP2SDK", "GoogleServiceObj. use_app_login : " + google_api_map.getInt("use_app_login"));
                }
                
                // use_app_login must be exactly 1 for any client to be built.
                if (google_api_map.getInt("use_app_login") != 1)
                {
                    swCreateGoogleAPI = 999;
                    
                    if (Pgmp2Sdk.getInstance().isDebug())
                    {
                        Log.d("PGMP2SDK", "use_app_login \uc0ac\uc6a9\ud558\uc9c0 \uc54a\uc74c. swCreateGoogleAPI : " + swCreateGoogleAPI);
                    }
                }
                else
                {
                    if (Pgmp2Sdk.getInstance().isDebug())
                    {
                        Log.d("PGMP2SDK", "GoogleServiceObj. use_play_games : " + google_api_map.getInt("use_play_games") + ", meta google id : " + Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id() + ", pgp google id : " + google_api_map.getString("games_app_id"));
                    }
                    
                    // Play Games path: it needs use_play_games equal to 1 and a non-empty games
                    // app id in the app's meta data. Code 2 builds the Plus and Games client
                    // unless the checks below change the code.
                    if (google_api_map.getInt("use_play_games") == 1 && Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id() != null && !Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id().isEmpty())
                    {
                        swCreateGoogleAPI = 2;
                        
                        // When check_games_app_id is not 1, the code stays 2 and neither the ids
                        // nor the feature flags are compared. When it is 1, the meta-data id must
                        // equal games_app_id from the map.
                        if (google_api_map.getInt("check_games_app_id") == 1)
                        {
                            if (Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id().equals(google_api_map.getString("games_app_id")))
                            {
                                // On a match, an action whose feature flag is off turns the code
                                // into 200 for achievements or 300 for leaderboards, so no client
                                // is built. Example: type ACHIEVEMENTS_VIEW with use_achievements
                                // 0 gives 200, and type LEADER_BOARDS_SUBMIT_SCORE with
                                // use_leaderboards 1 keeps 2.
                                if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_UNLOCK && google_api_map.getInt("use_achievements") != 1)
                                {
                                    swCreateGoogleAPI = 200;
                                    
                                    if (Pgmp2Sdk.getInstance().isDebug())
                                    {
                                        Log.d("PGMP2SDK", "GOOGLE_PLAY_GAMES_ACHIEVEMENTS_UNLOCK : " + swCreateGoogleAPI);
                                    }
                                }
                                else if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_INCREMENT && google_api_map.getInt("use_achievements") != 1)
                                {
                                    swCreateGoogleAPI = 200;
                                    
                                    if (Pgmp2Sdk.getInstance().isDebug())
                                    {
                                        Log.d("PGMP2SDK", "GOOGLE_PLAY_GAMES_ACHIEVEMENTS_INCREMENT : " + swCreateGoogleAPI);
                                    }
                                }
                                else if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_VIEW && google_api_map.getInt("use_achievements") != 1)
                                {
                                    swCreateGoogleAPI = 200;
                                    
                                    if (Pgmp2Sdk.getInstance().isDebug())
                                    {
                                        Log.d("PGMP2SDK", "GOOGLE_PLAY_GAMES_ACHIEVEMENTS_VIEW : " + swCreateGoogleAPI);
                                    }
                                }
                                else if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_SUBMIT_SCORE && google_api_map.getInt("use_leaderboards") != 1)
                                {
                                    swCreateGoogleAPI = 300;
                                    
                                    if (Pgmp2Sdk.getInstance().isDebug())
                                    {
                                        Log.d("PGMP2SDK", "GOOGLE_PLAY_GAMES_LEADER_BOARDS_SUBMIT_SCORE : " + swCreateGoogleAPI);
                                    }
                                }
                                else if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_VIEW && google_api_map.getInt("use_leaderboards") != 1)
                                {
                                    swCreateGoogleAPI = 300;
                                    
                                    if (Pgmp2Sdk.getInstance().isDebug())
                                    {
                                        Log.d("PGMP2SDK", "GOOGLE_PLAY_GAMES_LEADER_BOARDS_VIEW : " + swCreateGoogleAPI);
                                    }
                                }
                            }
                            else
                            {
                                // The ids differ, so the result is 100 and no client is built.
                                swCreateGoogleAPI = 100;
                                
                                if (Pgmp2Sdk.getInstance().isDebug())
                                {
                                    Log.d("PGMP2SDK", "mata id don't equal pgp_id : " + swCreateGoogleAPI);
                                }
                            }
                        }
                    }
                    else
                    {
                        // Plus-only path, reached when Play Games is off or the meta-data id is
                        // empty. Any achievement or leaderboard type is changed to 200 or 300, so
                        // code 1 and a Plus client remain only for other types, such as
                        // GOOGLE_PLUS_SIGN_IN.
                        swCreateGoogleAPI = 1;
                        
                        boolean swCheckLeaderBoard = false;
                        boolean swCheckAchievement = false;
                        if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_UNLOCK)
                        {
                            swCheckAchievement = true;
                        }
                        else if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_INCREMENT)
                        {
                            swCheckAchievement = true;
                        }
                        else if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_VIEW)
                        {
                            swCheckAchievement = true;
                        }
                        else if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_SUBMIT_SCORE)
                        {
                            swCheckLeaderBoard = true;
                        }
                        else if (playGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_VIEW)
                        {
                            swCheckLeaderBoard = true;
                        }
                        
                        if (swCheckAchievement)
                        {
                            swCreateGoogleAPI = 200;
                            
                            if (Pgmp2Sdk.getInstance().isDebug())
                            {
                                Log.d("PGMP2SDK", "Google Plus SignIn(GOOGLE_PLAY_GAMES_ACHIEVEMENTS) : " + swCreateGoogleAPI);
                            }
                        }
                        else if (swCheckLeaderBoard)
                        {
                            swCreateGoogleAPI = 300;
                            
                            if (Pgmp2Sdk.getInstance().isDebug())
                            {
                                Log.d("PGMP2SDK", "Google Plus SignIn(GOOGLE_PLAY_GAMES_LEADER_BOARDS) : " + swCreateGoogleAPI);
                            }
                        }
                    }
                }
                
                if (Pgmp2Sdk.getInstance().isDebug())
                {
                    Log.d("PGMP2SDK", "GoogleServiceObj. Create  mGoogleApiClient(" + swCreateGoogleAPI + ")!!!");
                }
                
                // Only codes 1 and 2 assign mGoogleApiClient here. Every other code returns
                // without building a client.
                switch (swCreateGoogleAPI)
                {
                    case 1:
                    {
                        // Plus API with the login scope only, registering this object for both
                        // connection callbacks.
                        this.mGoogleApiClient = new GoogleApiClient.Builder(curAct).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API, Plus.PlusOptions.builder().build()).addScope(Plus.SCOPE_PLUS_LOGIN).build();
                        break;
                    }
                    case 2:
                    {
                        // Adds the Games API and scope to the Plus setup. setViewForPopups
                        // attaches Games popups to the activity's root content view.
                        this.mGoogleApiClient = new GoogleApiClient.Builder(curAct).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API, Plus.PlusOptions.builder().build()).addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API).addScope(Games.SCOPE_GAMES).setViewForPopups(curAct.findViewById(android.R.id.content)).build();
                        break;
                    }
                    default:
                        break;
                }
            }
            
            if (Pgmp2Sdk.getInstance().isDebug())
            {
                Log.d("PGMP2SDK", "GoogleServiceObj. Create GoogleApiClientObject. mGoogleApiClient(" + mGoogleApiClient + ") swCreateGoogleAPI(" + swCreateGoogleAPI + ")");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // The entry points pass this code to PgpGoogle.checkGoogleApiClientObject, whose answer
        // decides whether connect() runs.
        return swCreateGoogleAPI;
    }
    
    /**
     * Starts a connection only when a client exists and is neither connecting nor connected, so
     * repeated calls from the entry points, onConnectionSuspended or resolveSignInError do not
     * overlap.
     */
    protected void connect()
    {
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected())
        {
            mGoogleApiClient.connect();
        }
    }
    
    /**
     * Disconnects only a connected client. The client object is kept, so a later connect() can
     * reuse it.
     */
    protected void disconnect()
    {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
        {
            mGoogleApiClient.disconnect();
        }
        
        if (Pgmp2Sdk.getInstance().isDebug())
        {
            Log.d("PGMP2SDK", "GoogleServiceObj. Create GoogleApiClientObject. disconnect() !!!! ");
        }
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult result)
    {
        if (Pgmp2Sdk.getInstance().isDebug())
        {
            Log.d("PGMP2SDK", "GoogleServiceObj > onConnectionFailed. signedInUser(" + signedInUser + "), result(" + result.getErrorCode() + ") : " + result.getErrorMessage());
        }
        
        try
        {
            if (this.curAct != null && this.curCtx != null)
            {
                // Saved before branching because resolveSignInError reads this field, not the
                // argument.
                mConnectionResult = result;
                
                if (result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED) // open the sign-in screen
                {
                    // Forwards the whole pending action, so the sign-in screen can carry the same
                    // request. The argument order here differs from the field order: ids,
                    // leaderboard id, score, then steps.
                    PgpGoogle.getInstance().openGooglePlusSignInActivity(this.objPlayGamesType, this.objAchievementsIDArr, this.objLeaderBoardsID, this.objLeaderBoardsScore, this.objAchievementsNumStepsArr);
                }
                else if (result.getErrorCode() == ConnectionResult.SIGN_IN_FAILED)
                {
                    // SIGN_IN_FAILED, TIMEOUT and every other code are handled the same way: a
                    // resolution if the result offers one, else an error dialog or toast.
                    resolveSignInError();
                }
                else if (result.getErrorCode() == ConnectionResult.TIMEOUT)
                {
                    resolveSignInError();
                }
                else
                {
                    resolveSignInError();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onConnected(Bundle connectionHint)
    {
        if (Pgmp2Sdk.getInstance().isDebug())
        {
            Log.d("PGMP2SDK", "GoogleServiceObj > onConnected. objPlayGamesType(" + objPlayGamesType + "), signedInUser(" + signedInUser + ")");
        }
        
        try
        {
            if (this.curAct != null && this.curCtx != null)
            {
                // Marks the session as signed in before the action runs, so executePlayGamesAction
                // and any later failure start from that state.
                signedInUser = true;
                
                // Removes pending poll messages so the handlers stop. The stored action runs here
                // instead, using the obj* fields set by an entry point or by
                // createGoogleApiClientObject.
                if (mHandlerAchievementsUnlock != null)
                {
                    mHandlerAchievementsUnlock.removeMessages(0);
                }
                if (mHandlerAchievementsIncrement != null)
                {
                    mHandlerAchievementsIncrement.removeMessages(0);
                }
                if (mHandlerLeaderBoardsSubmitScore != null)
                {
                    mHandlerLeaderBoardsSubmitScore.removeMessages(0);
                }
                
                executePlayGamesAction();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onConnectionSuspended(int cause)
    {
        if (Pgmp2Sdk.getInstance().isDebug())
        {
            Log.d("PGMP2SDK", "GoogleServiceObj. onConnectionSuspended. cause(" + cause + ")");
        }
        
        try
        {
            // Reconnects at once. connect() skips the call when a connection is already in
            // progress or established.
            connect();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Handles results that used objPlayGamesType as request code, from startActivityForResult or
     * startResolutionForResult. requestCode itself is only written to the log.
     */
    public void onActivityResultFunction(int requestCode, int responseCode, Intent intent)
    {
        try
        {
            // Stops any pending connection polls, whatever the result.
            if (mHandlerAchievementsUnlock != null)
            {
                mHandlerAchievementsUnlock.removeMessages(0);
            }
            
            if (mHandlerAchievementsIncrement != null)
            {
                mHandlerAchievementsIncrement.removeMessages(0);
            }
            
            if (mHandlerLeaderBoardsSubmitScore != null)
            {
                mHandlerLeaderBoardsSubmitScore.removeMessages(0);
            }
            
            // A cancelled result shows nothing. For 10002, the achievements view, the leaderboards
            // view and Plus sign-in each get their own toast, and every other pending type gets
            // none.
            if (responseCode != Activity.RESULT_CANCELED)
            {
                // Play Games sign-in failed result
                if (responseCode == 10002)
                {
                    if (objPlayGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_VIEW)
                    {
                        Toast.makeText(curCtx, PgpLink.getLanguageString().getGoogle_another_account_unlock_message(), Toast.LENGTH_SHORT).show();
                    }
                    else if (objPlayGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_VIEW)
                    {
                        Toast.makeText(curCtx, PgpLink.getLanguageString().getGoogle_another_account_leaderboards_message(), Toast.LENGTH_SHORT).show();
                    }
                    else if (objPlayGamesType == PgpGoogle.getInstance().GOOGLE_PLUS_SIGN_IN)
                    {
                        Toast.makeText(curCtx, PgpLink.getLanguageString().getGoogle_another_account_logn_message(), Toast.LENGTH_SHORT).show();
                    }
                    
                    if (Pgmp2Sdk.getInstance().isDebug())
                    {
                        Log.d("PGMP2SDK", "PGMP2SDK,RESULT_SIGN_IN_FAILED. signedInUser : " + signedInUser + ", objPlayGamesType : " + objPlayGamesType);
                    }
                }
            }
            
            if (Pgmp2Sdk.getInstance().isDebug())
            {
                Log.d("PGMP2SDK", "onActivityResultFunction. requestCode(" + requestCode + "), resultCode(" + responseCode + "), intent : " + intent);
            }
            
            if (Pgmp2Sdk.getInstance().isDebug())
            {
                Log.d("PGMP2SDK", "onActivityResultFunction. signedInUser(" + signedInUser + "), objPlayGamesType(" + objPlayGamesType + ")");
            }
            // Every action except GOOGLE_PLUS_SIGN_IN disconnects here. The next achievement or
            // leaderboard call then takes its reconnect branch. A Plus sign-in keeps the
            // connection open.
            if (objPlayGamesType != PgpGoogle.getInstance().GOOGLE_PLUS_SIGN_IN)
            {
                disconnect();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // An exception while handling the result also ends the connection.
            disconnect();
        }
    }
    
    /**
     * Acts on mConnectionResult. When no result is stored, it only logs.
     */
    private void resolveSignInError()
    {
        if (Pgmp2Sdk.getInstance().isDebug())
        {
            Log.d("PGMP2SDK", "PGMP2SDK, GoogleServiceObj. resolveSignInError(" + mConnectionResult + ")");
        }
        
        try
        {
            if (mConnectionResult != null)
            {
                // Without a resolution the user gets a message. SERVICE_VERSION_UPDATE_REQUIRED
                // opens the Play services error dialog on PgpLink's current activity with request
                // code 9000, and every other code shows a short toast.
                if (!mConnectionResult.hasResolution())
                {
                    int errorCode = mConnectionResult.getErrorCode();
                    
                    String message = PgpLink.getLanguageString().getGoogle_service_error_message();
                    if (Pgmp2Sdk.getInstance().isDebug())
                    {
                        // In debug mode, the library's error string is added in parentheses after
                        // the localized text.
                        message = message + "(" + GoogleApiAvailability.getInstance().getErrorString(errorCode) + ")";
                    }
                    
                    if (errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED)
                    {
                        GoogleApiAvailability.getInstance().getErrorDialog(PgpLink.getCurAct(), errorCode, 9000).show();
                    }
                    else
                    {
                        String toastTxt = "" + message;
                        if (curCtx != null)
                        {
                            Toast.makeText(curCtx, toastTxt, Toast.LENGTH_SHORT).show();
                        }
                    }
                    
                    if (Pgmp2Sdk.getInstance().isDebug())
                    {
                        Log.d("PGMP2SDK", "GoogleServiceObj > resolveSignInError(). errorCode(" + errorCode + "), message : " + message);
                    }
                }
                else
                {
                    // With a resolution, the library starts its resolution activity using
                    // objPlayGamesType as request code, so the outcome comes back through the
                    // activity result path.
                    mConnectionResult.startResolutionForResult(curAct, objPlayGamesType);
                }
            }
            else
            {
                if (Pgmp2Sdk.getInstance().isDebug())
                {
                    Log.d("PGMP2SDK", "GoogleServiceObj > resolveSignInError(). Close!! mConnectionResult(" + mConnectionResult + ")");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // If starting the resolution throws, the user is marked signed out and a new connect
            // is tried.
            signedInUser = false;
            connect();
        }
    }
    
    // Runs the pending Play Games action once the GoogleApiClient is connected
    private boolean executePlayGamesAction()
    {
        if (Pgmp2Sdk.getInstance().isDebug())
        {
            Log.d("PGMP2SDK", "GoogleServiceObj. executePlayGamesAction. objPlayGamesType : " + objPlayGamesType + ", objAchievementsIDArr : " + objAchievementsIDArr);
        }
        
        // Returns true when curAct and curCtx are set and nothing throws, even if the chosen
        // action did nothing because a precondition failed. false means one of the references was
        // null or an exception occurred.
        boolean swResult = false;
        
        try
        {
            if (curAct != null && curCtx != null)
            {
                AppInfoVO AppInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
                DataMap google_api_map = Pgmp2Sdk.getInstance().getInitGameVO().getGoogleApiMap();
                // Refreshes googleCurrentPerson and googleEmail before every action, so the unlock
                // counter key and the log calls use the connected account.
                getProfileInformation();
                
                if (objPlayGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_UNLOCK) // UNLOCK
                {
                    // Unlock keeps a counter per app and per Google account in SharedPreferences,
                    // stored as an encrypted JSON object that maps achievement id to count. A
                    // missing or empty stored value starts a new object.
                    if (AppInfoVO != null && google_api_map != null && curCtx != null && googleCurrentPerson != null && objAchievementsIDArr != null && objAchievementsIDArr.size() > 0)
                    {
                        String achievementsID = null;
                        int appCount = 0;
                        SharedPreferencesUtils spu = SharedPreferencesUtils.getInstance();
                        // Key example: app number 12 and person id p1 give
                        // gpg_achievements_unlock_12_p1, so another account or app starts its own
                        // counters.
                        String key = "gpg_achievements_unlock_" + AppInfoVO.getAppno() + "_" + googleCurrentPerson.getId();
                        JSONObject obj = null;
                        String json = spu.read(key, curCtx);
                        if (json != null && !json.isEmpty())
                        {
                            obj = AppDataUtils.decryptJson(json);
                        }
                        else
                        {
                            obj = new JSONObject();
                        }
                        for (int iv = 0; iv < objAchievementsIDArr.size(); iv++)
                        {
                            achievementsID = objAchievementsIDArr.get(iv);
                            
                            // Example with achievements_max_unlock 2: an unseen id starts at 1,
                            // passes 1 ≤ 2, is saved as 2 and unlocked. The next call reads 2,
                            // passes, saves 3 and unlocks. After that 3 > 2 and the id is skipped.
                            // An id is thus sent at most max times, and never when max is 0.
                            if (obj.get(achievementsID) == null)
                            {
                                appCount = 1;
                            }
                            else
                            {
                                // A stored value that is not an integer makes parseInt throw,
                                // which ends the loop in the catch below and disconnects.
                                appCount = Integer.parseInt(obj.get(achievementsID).toString());
                            }
                            
                            if (Pgmp2Sdk.getInstance().isDebug())
                            {
                                Log.d("PGMP2SDK", "UNLOCK=> achievementsID : " + achievementsID + ", pgmp_set : " + google_api_map.getInt("achievements_max_unlock") + ", AppCount : " + appCount);
                            }
                            
                            if (appCount <= google_api_map.getInt("achievements_max_unlock"))
                            {
                                appCount++;
                                obj.put(achievementsID, appCount);
                                // The whole object is rewritten for each id, and the unlock is
                                // sent only after that write succeeds. The persisted count
                                // therefore never trails the unlocks actually sent.
                                if (spu.write(key, AppDataUtils.encryptJson(obj), curCtx))
                                {
                                    // The result callback ignores its argument, and the log call
                                    // follows at once without waiting for the unlock to finish.
                                    Games.Achievements.unlockImmediate(mGoogleApiClient, achievementsID).setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>()
                                    {
                                        @Override
                                        public void onResult(Achievements.UpdateAchievementResult r)
                                        {
                                        }
                                    });
                                    Pgmp2Sdk.getInstance().googlePlayGameAchievementsLog("unlock", achievementsID, 0, (googleCurrentPerson != null) ? googleCurrentPerson.getId() : "", googleEmail, null);
                                }
                            }
                        }
                    }
                }
                else if (objPlayGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_INCREMENT) // INCREMENT
                {
                    // Increment needs the map and a loaded profile, plus non-empty id and step
                    // lists. It keeps no local counter, unlike unlock.
                    if (google_api_map != null && curCtx != null && googleCurrentPerson != null)
                    {
                        if (objAchievementsIDArr != null && objAchievementsIDArr.size() > 0 && objAchievementsNumStepsArr != null && objAchievementsNumStepsArr.size() > 0)
                        {
                            String achievementsID = null;
                            int achievementsNumSteps = 0;
                            for (int iv = 0; iv < objAchievementsIDArr.size(); iv++)
                            {
                                achievementsID = objAchievementsIDArr.get(iv);
                                // Steps match ids by index. An index past the end of the steps
                                // list gives 0. Otherwise the string goes through Utils.isNull
                                // with 0 as its second argument.
                                achievementsNumSteps = (iv < objAchievementsNumStepsArr.size()) ? Utils.isNull(objAchievementsNumStepsArr.get(iv), 0) : 0;
                                
                                if (Pgmp2Sdk.getInstance().isDebug())
                                {
                                    Log.d("PGMP2SDK", "INCREMENT=> objAchievementsID : " + achievementsID + ", objAchievementsNumSteps : " + achievementsNumSteps);
                                }
                                // No result is requested from increment before the log call
                                // records the same id and step count.
                                Games.Achievements.increment(mGoogleApiClient, achievementsID, achievementsNumSteps);
                                Pgmp2Sdk.getInstance().googlePlayGameAchievementsLog("increment", achievementsID, achievementsNumSteps, (googleCurrentPerson != null) ? googleCurrentPerson.getId() : "", googleEmail, null);
                            }
                        }
                    }
                }
                else if (objPlayGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_VIEW) // VIEW
                {
                    // Opens the achievements screen with objPlayGamesType as request code. It
                    // needs no profile or ids.
                    curAct.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), objPlayGamesType);
                }
                else if (objPlayGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_SUBMIT_SCORE) // SUBMIT_SCORE
                {
                    if (google_api_map != null && curCtx != null && googleCurrentPerson != null)
                    {
                        // Submit needs a non-empty leaderboard id and a loaded profile. The stored
                        // score is sent and logged as it is.
                        if (objLeaderBoardsID != null && !objLeaderBoardsID.isEmpty())
                        {
                            String leaderBoardsID = objLeaderBoardsID;
                            long leaderBoardsScore = objLeaderBoardsScore;
                            
                            if (Pgmp2Sdk.getInstance().isDebug())
                            {
                                Log.d("PGMP2SDK", "LEADER_BOARDS=> leaderBoardsID : " + leaderBoardsID + ", leaderBoardsScore : " + leaderBoardsScore);
                            }
                            Games.Leaderboards.submitScore(mGoogleApiClient, leaderBoardsID, leaderBoardsScore);
                            Pgmp2Sdk.getInstance().googlePlayGameLeaderBoardsLog("submitscore", leaderBoardsID, leaderBoardsScore, (googleCurrentPerson != null) ? googleCurrentPerson.getId() : "", googleEmail, null);
                        }
                    }
                }
                else if (objPlayGamesType == PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_VIEW) // VIEW
                {
                    // Leaderboard view requires a specific id. With an empty id nothing opens, but
                    // swResult still becomes true.
                    if (objLeaderBoardsID != null && !objLeaderBoardsID.isEmpty())
                    {
                        curAct.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, objLeaderBoardsID), objPlayGamesType);
                    }
                }
                
                swResult = true;
            }
        }
        catch (Exception e)
        {
            // An exception disconnects and marks the user signed out. The method then returns
            // false, which makes the calling entry point run again and take its reconnect branch.
            disconnect();
            signedInUser = false;
        }
        
        return swResult;
    }
    
    private void getProfileInformation()
    {
        try
        {
            // If this call throws, googleCurrentPerson keeps its previous value instead of
            // becoming null.
            googleCurrentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
        }
        catch (Exception e)
        {
            if (Pgmp2Sdk.getInstance().isDebug())
            {
                e.printStackTrace();
            }
        }
        
        // Take the login e-mail only when the login is the same Google account
        try
        {
            // googleEmail is copied only for a login with idsort 8 whose id equals the Google
            // person id. Otherwise it keeps whatever it held. An exception resets it to null.
            LoginVO loginVO = Pgmp2Sdk.getInstance().getLoginVO();
            if (loginVO != null && loginVO.getIdsort() == 8 && loginVO.getId() != null && !loginVO.getId().isEmpty() && googleCurrentPerson != null && googleCurrentPerson.getId().equals(loginVO.getId()))
            {
                googleEmail = loginVO.getEmail();
            }
        }
        catch (Exception e)
        {
            if (Pgmp2Sdk.getInstance().isDebug())
            {
                e.printStackTrace();
            }
            googleEmail = null;
        }
    }
    
    /**
     * Checks whether Google Play Games achievements are enabled.
     * 
     * @return true if achievements can be used
     */
    public boolean isUseGoogleAchievements()
    {
        boolean result = false;
        try
        {
            DataMap google_api_map = Pgmp2Sdk.getInstance().getInitGameVO().getGoogleApiMap();
            
            // Achievements count as usable when use_play_games and use_achievements are both 1 and
            // the meta-data games app id is non-empty. use_app_login and the id match are checked
            // later, in createGoogleApiClientObject. A missing init object or map yields false
            // through the catch.
            if (google_api_map != null && google_api_map.getInt("use_play_games") == 1 && google_api_map.getInt("use_achievements") == 1 && Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id() != null && !Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id().isEmpty())
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * Unlocks Google achievements.
     * 
     * @param achievementsIDStrs
     */
    public void googleAchievementsUnlock(String[] achievementsIDStrs)
    {
        try
        {
            ArrayList<String> achievementsIDArr = null;
            // Copies the array into a list, dropping null and empty ids. When nothing is left, no
            // call is made and no toast appears.
            if (achievementsIDStrs != null && achievementsIDStrs.length > 0)
            {
                achievementsIDArr = new ArrayList<String>();
                
                String achievementsIDStr = null;
                for (int iv = 0; iv < achievementsIDStrs.length; iv++)
                {
                    // Utils.isExistsKeyInStrings decides whether the index can be read. When it
                    // says no, the entry counts as null and is dropped.
                    achievementsIDStr = Utils.isExistsKeyInStrings(achievementsIDStrs, iv) ? achievementsIDStrs[iv] : null;
                    
                    if (achievementsIDStr != null && !achievementsIDStr.isEmpty())
                    {
                        achievementsIDArr.add(achievementsIDStr);
                    }
                }
            }
            
            if (achievementsIDArr != null && achievementsIDArr.size() > 0)
            {
                googleAchievementsUnlock(achievementsIDArr);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Unlock entry point, also re-entered by its polling handler and after a failed action run.
     */
    protected void googleAchievementsUnlock(final ArrayList<String> achievementsIDArr)
    {
        try
        {
            // Any failed check, including a disabled feature or an empty list, falls through to
            // the not-registered toast at the end.
            if (isUseGoogleAchievements() && this.curAct != null && this.curCtx != null && achievementsIDArr != null && achievementsIDArr.size() > 0)
            {
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                {
                    // Connected: the new ids replace the pending ones and the action runs
                    // immediately.
                    objPlayGamesType = PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_UNLOCK;
                    objAchievementsIDArr = achievementsIDArr;
                    
                    // A false result here comes from an exception in executePlayGamesAction, which
                    // has already disconnected, so the repeated call reaches the reconnect branch
                    // below.
                    if (!executePlayGamesAction())
                    {
                        googleAchievementsUnlock(achievementsIDArr);
                    }
                }
                else
                {
                    // Not connected: builds a client that records this unlock as the pending
                    // action, then connects only if PgpGoogle accepts the returned code.
                    if (PgpGoogle.getInstance().checkGoogleApiClientObject(this.curAct, newGooglePlayGamesAchievementsApiClient(PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_UNLOCK, achievementsIDArr, null)))
                    {
                        connect();
                    }
                    
                    // Polls on the main thread: the first check runs at once and later ones every
                    // 500 ms. Once connected, it re-enters this method, which then takes the
                    // connected branch. If onConnected runs first, it removes message 0 and the
                    // poll ends there, because the action has already run from onConnected.
                    mHandlerAchievementsUnlockCount = 0;
                    mHandlerAchievementsUnlock = new Handler(Looper.getMainLooper())
                    {
                        public void handleMessage(Message msg)
                        {
                            if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                            {
                                mHandlerAchievementsUnlock.removeMessages(0);
                                googleAchievementsUnlock(achievementsIDArr);
                            }
                            else
                            {
                                // The counter counts ticks, not milliseconds. Polling stops once
                                // it passes 600000, and only the removeMessages call here ends a
                                // poll that never sees a connection.
                                if (mHandlerAchievementsUnlockCount > 600000)
                                {
                                    mHandlerAchievementsUnlock.removeMessages(0);
                                }
                                else
                                {
                                    mHandlerAchievementsUnlock.sendEmptyMessageDelayed(0, mHandlerDelayeMicrotime);
                                    mHandlerAchievementsUnlockCount++;
                                }
                            }
                        }
                    };
                    mHandlerAchievementsUnlock.sendEmptyMessage(0);
                }
            }
            else
            {
                // The unlock not-registered message is shown when achievements are disabled, when
                // either reference is null, or when the list is empty.
                String message = PgpLink.getLanguageString().getGoogle_noregister_unlock_message();
                Toast.makeText(curCtx, message, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Increments Google achievements by the matching step counts.
     * 
     * @param achievementsIDStrs
     * @param achievementsNumStepsStrs
     */
    public void googleAchievementsIncrement(String[] achievementsIDStrs, String[] achievementsNumStepsStrs)
    {
        try
        {
            ArrayList<String> achievementsIDArr = null;
            ArrayList<String> achievementsNumStepsArr = null;
            // Requires both arrays. Each kept id is added together with its step string, so the
            // two lists stay the same length and match by index.
            if (achievementsIDStrs != null && achievementsIDStrs.length > 0 && achievementsNumStepsStrs != null && achievementsNumStepsStrs.length > 0)
            {
                achievementsIDArr = new ArrayList<String>();
                achievementsNumStepsArr = new ArrayList<String>();
                
                String achievementsIDStr = null;
                String achievementsNumStepsStr = "0";
                for (int iv = 0; iv < achievementsIDStrs.length; iv++)
                {
                    achievementsIDStr = Utils.isExistsKeyInStrings(achievementsIDStrs, iv) ? achievementsIDStrs[iv] : null;
                    // When Utils.isExistsKeyInStrings rejects the index, "0" is used, so an id
                    // with no matching step entry is still kept.
                    achievementsNumStepsStr = Utils.isExistsKeyInStrings(achievementsNumStepsStrs, iv) ? achievementsNumStepsStrs[iv] : "0";
                    
                    if (achievementsIDStr != null && !achievementsIDStr.isEmpty() && achievementsNumStepsStr != null && !achievementsNumStepsStr.isEmpty())
                    {
                        achievementsIDArr.add(achievementsIDStr);
                        achievementsNumStepsArr.add(achievementsNumStepsStr);
                    }
                }
            }
            
            if (achievementsIDArr != null && achievementsIDArr.size() > 0 && achievementsNumStepsArr != null && achievementsNumStepsArr.size() > 0)
            {
                googleAchievementsIncrement(achievementsIDArr, achievementsNumStepsArr);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    protected void googleAchievementsIncrement(final ArrayList<String> achievementsIDArr, final ArrayList<String> achievementsNumStepsArr)
    {
        try
        {
            // Same flow as unlock: the action runs directly when connected, otherwise the client
            // is rebuilt and connected and a poll starts. Both lists must be non-empty.
            if (isUseGoogleAchievements() && this.curAct != null && this.curCtx != null && achievementsIDArr != null && achievementsIDArr.size() > 0 && achievementsNumStepsArr != null && achievementsNumStepsArr.size() > 0)
            {
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                {
                    objPlayGamesType = PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_INCREMENT;
                    objAchievementsIDArr = achievementsIDArr;
                    objAchievementsNumStepsArr = achievementsNumStepsArr;
                    
                    // As with unlock, false means executePlayGamesAction threw and disconnected,
                    // so the repeated call rebuilds the client.
                    if (!executePlayGamesAction())
                    {
                        googleAchievementsIncrement(achievementsIDArr, achievementsNumStepsArr);
                    }
                }
                else
                {
                    if (PgpGoogle.getInstance().checkGoogleApiClientObject(this.curAct, newGooglePlayGamesAchievementsApiClient(PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_INCREMENT, achievementsIDArr, achievementsNumStepsArr)))
                    {
                        connect();
                    }
                    
                    // Own counter and handler, independent of the unlock poll. A second increment
                    // call replaces this handler, but any message already queued on the old one
                    // keeps running.
                    mHandlerAchievementsIncrementCount = 0;
                    mHandlerAchievementsIncrement = new Handler(Looper.getMainLooper())
                    {
                        public void handleMessage(Message msg)
                        {
                            if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                            {
                                mHandlerAchievementsIncrement.removeMessages(0);
                                googleAchievementsIncrement(achievementsIDArr, achievementsNumStepsArr);
                            }
                            else
                            {
                                if (mHandlerAchievementsIncrementCount > 600000)
                                {
                                    mHandlerAchievementsIncrement.removeMessages(0);
                                }
                                else
                                {
                                    mHandlerAchievementsIncrement.sendEmptyMessageDelayed(0, mHandlerDelayeMicrotime);
                                    mHandlerAchievementsIncrementCount++;
                                }
                            }
                        }
                    };
                    mHandlerAchievementsIncrement.sendEmptyMessage(0);
                }
            }
            else
            {
                // The disabled or empty case shows the same not-registered message as unlock.
                String message = PgpLink.getLanguageString().getGoogle_noregister_unlock_message();
                Toast.makeText(curCtx, message, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the achievements UI. When not connected, it only builds and connects a client, and
     * onConnected then opens the screen from the stored VIEW type. No polling handler is started.
     */
    public void openGoogleAchievements()
    {
        try
        {
            if (isUseGoogleAchievements() && this.curAct != null && this.curCtx != null)
            {
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                {
                    objPlayGamesType = PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_VIEW;
                    
                    if (!executePlayGamesAction())
                    {
                        openGoogleAchievements();
                    }
                }
                else
                {
                    if (PgpGoogle.getInstance().checkGoogleApiClientObject(this.curAct, newGooglePlayGamesAchievementsApiClient(PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_ACHIEVEMENTS_VIEW, null, null)))
                    {
                        connect();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Checks whether Google Play Games leaderboards are enabled.
     * 
     * @return true if leaderboards can be used
     */
    public boolean isUseGoogleLeaderBoards()
    {
        boolean result = false;
        try
        {
            DataMap google_api_map = Pgmp2Sdk.getInstance().getInitGameVO().getGoogleApiMap();
            
            // Leaderboards count as usable when use_play_games and use_leaderboards are both 1 and
            // the meta-data games app id is non-empty. A missing map or init object yields false.
            if (google_api_map != null && google_api_map.getInt("use_play_games") == 1 && google_api_map.getInt("use_leaderboards") == 1 && Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id() != null && !Pgmp2Sdk.getInstance().getMeta_data_google_games_app_id().isEmpty())
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return result;
    }
    
    /**
     * Submits a score to a Google leaderboard.
     * 
     * @param leaderBoardsID
     * @param leaderBoardsScore
     */
    public void googleLeaderBoardsSubmitScore(final String leaderBoardsID, final long leaderBoardsScore)
    {
        try
        {
            // The leaderboard id must be non-empty. The score is taken as is, including 0 or
            // negative values.
            if (isUseGoogleLeaderBoards() && this.curAct != null && this.curCtx != null && leaderBoardsID != null && !leaderBoardsID.isEmpty())
            {
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                {
                    objPlayGamesType = PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_SUBMIT_SCORE;
                    objLeaderBoardsID = leaderBoardsID;
                    objLeaderBoardsScore = leaderBoardsScore;
                    
                    if (!executePlayGamesAction())
                    {
                        googleLeaderBoardsSubmitScore(leaderBoardsID, leaderBoardsScore);
                    }
                }
                else
                {
                    // Not connected: the id and score become the new client's pending fields, so
                    // onConnected can submit them without the poll.
                    if (PgpGoogle.getInstance().checkGoogleApiClientObject(this.curAct, newGooglePlayGamesLeaderBoardsApiClient(PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_SUBMIT_SCORE, leaderBoardsID, leaderBoardsScore)))
                    {
                        connect();
                    }
                    
                    // Same 500 ms poll and tick limit as the achievement handlers. Once connected,
                    // it re-enters with the captured id and score.
                    mHandlerLeaderBoardsSubmitScoreCount = 0;
                    mHandlerLeaderBoardsSubmitScore = new Handler(Looper.getMainLooper())
                    {
                        public void handleMessage(Message msg)
                        {
                            if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                            {
                                mHandlerLeaderBoardsSubmitScore.removeMessages(0);
                                googleLeaderBoardsSubmitScore(leaderBoardsID, leaderBoardsScore);
                            }
                            else
                            {
                                if (mHandlerLeaderBoardsSubmitScoreCount > 600000)
                                {
                                    mHandlerLeaderBoardsSubmitScore.removeMessages(0);
                                }
                                else
                                {
                                    mHandlerLeaderBoardsSubmitScore.sendEmptyMessageDelayed(0, mHandlerDelayeMicrotime);
                                    mHandlerLeaderBoardsSubmitScoreCount++;
                                }
                            }
                        }
                    };
                    mHandlerLeaderBoardsSubmitScore.sendEmptyMessage(0);
                }
            }
            else
            {
                // Leaderboards have their own not-registered message, shown for a disabled
                // feature, missing references or an empty id.
                String message = PgpLink.getLanguageString().getGoogle_noregister_leaderboards_message();
                Toast.makeText(curCtx, message, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * The id is not checked here. A null or empty id still stores the VIEW action, and
     * executePlayGamesAction then opens nothing for it.
     */
    public void openGoogleLeaderBoards(String leaderBoardsID)
    {
        try
        {
            if (isUseGoogleLeaderBoards() && this.curAct != null && this.curCtx != null)
            {
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                {
                    objPlayGamesType = PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_VIEW;
                    objLeaderBoardsID = leaderBoardsID;
                    
                    if (!executePlayGamesAction())
                    {
                        openGoogleLeaderBoards(leaderBoardsID);
                    }
                }
                else
                {
                    // The score argument is 0 because the view action never reads it.
                    if (PgpGoogle.getInstance().checkGoogleApiClientObject(this.curAct, newGooglePlayGamesLeaderBoardsApiClient(PgpGoogle.getInstance().GOOGLE_PLAY_GAMES_LEADER_BOARDS_VIEW, leaderBoardsID, 0)))
                    {
                        connect();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * AsyncTask that downloads an image from the URL in args[0] on a background thread and sets it
     * on the given ImageView.
     */
    private class LoadProfileImage extends AsyncTask<String, Void, Bitmap>
    {
        ImageView downloadedImage;
        
        public LoadProfileImage(ImageView downloadedImage)
        {
            this.downloadedImage = downloadedImage;
        }
        
        @Override
        protected Bitmap doInBackground(String... args)
        {
            String url = args[0];
            Bitmap icon = null;
            try
            {
                // A bad URL, a network error or data that cannot be decoded leaves icon null.
                icon = BitmapFactory.decodeStream(new URL(url).openStream());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            return icon;
        }
        
        @Override
        protected void onPostExecute(Bitmap result)
        {
            // Runs on the main thread. A null result clears the ImageView's image.
            downloadedImage.setImageBitmap(result);
        }
    }
}
