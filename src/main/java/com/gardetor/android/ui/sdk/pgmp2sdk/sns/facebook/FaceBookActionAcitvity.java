/*
 * Runs one Facebook action, chosen by the "sns_action" intent extra, inside a dim full-screen
 * activity and then finishes. onCreate reads the extras, sets up the Facebook SDK only when an app
 * id is configured, registers the login and share callbacks on one CallbackManager, and starts SDK
 * login, a link share or opening a page. onActivityResult passes every result to that
 * CallbackManager, and a return from the page view starts a Graph check of the user's likes. A
 * successful login runs a Graph "me" request that records the email, then reaches updateLogin and
 * executePGMPApi, which call the SDK backend and finish. The fields pendingAction, loginUserVO and
 * loginEmail carry state between these asynchronous callbacks.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.PgmpApiResultVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceBookActionAcitvity extends Activity {
	
	/**
	 * Request code for opening the page; when onActivityResult sees it, the like check starts.
	 */
	private final int  REQUEST_CODE_LIKE = 57001;
	/**
	 * Defaults to 1001 when the extra is absent. In this class 1001 runs facebookLogin, 1101 runs
	 * upgradeGuestToFaceBook, 1201 opens the page, 1301 shares the link, and -1001 logs out inside
	 * updateUser.
	 */
	private int 	   sns_action        = 1001;
	private String     gameServer        = null;
	private String	   charName          = null;
	private String	   shareUrl          = null;
	private String     pageId            = null;
	/**
	 * Set only by the Graph "me" callback after a login; getLoginDataJSON sends an empty string
	 * while it is null.
	 */
	private String	   loginEmail        = null;
	/**
	 * Refreshed from getUserVO before each share or like, and read later by the asynchronous share
	 * and like callbacks.
	 */
	private FaceBookUserVO loginUserVO   = null;
	
    /**
     * Shared by LoginManager and the ShareDialog. It stays null when onCreate ends early for a
     * missing app id, which is why onActivityResult checks it.
     */
    private CallbackManager callbackManager;
    
    /**
     * Used for the read-permission login and also, in postPhoto, for the publish-permission login.
     */
    private static final List<String> PERMISSION =
            Arrays.asList(new String[]{"public_profile", "email", "user_likes"});
    
    /**
     * Action to run once a login completes; handlePendingAction consumes it and resets it to NONE.
     */
    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE,
        LIKE_STATUS_UPDATE
    }
    
    /**
     * Key under which pendingAction's enum name is saved and then restored in onCreate.
     */
    private final String PENDING_ACTION_BUNDLE_KEY = "com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook:PendingAction";
    private ProfileTracker profileTracker;
    private ShareDialog shareDialog;
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * Both flags are set in onCreate from ShareDialog.canShow; the link flag doubles as
     * performPublish's allowNoToken argument.
     */
    private boolean canPresentShareDialog;
    private boolean canPresentShareDialogWithPhotos;
    
    /**
     * Every outcome finishes the activity; cancel and error only report Failure to the share
     * listener, if one is registered.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            if(Pgmp2Sdk.getInstance().isDebug())
            	Log.d("PGMP2SDK", "shareDialog. Canceled");
            if(PgpFaceBook.getCallBackShareListener() != null)
            	PgpFaceBook.getCallBackShareListener().Failure();
            
            FaceBookActionAcitvity.this.finish();
        }

        @Override
        public void onError(FacebookException error) {
        	if(Pgmp2Sdk.getInstance().isDebug())
        		Log.d("PGMP2SDK", "shareDialog. error : " + error);
        	if(PgpFaceBook.getCallBackShareListener() != null)
        		PgpFaceBook.getCallBackShareListener().Failure();
        		
        	FaceBookActionAcitvity.this.finish();
        }

        @Override
        public void onSuccess(Sharer.Result result) {
        	try{
	            FaceBookUserVO faceBookVO = FaceBookActionAcitvity.this.getUserVO();
	            loginUserVO = faceBookVO;
	            String id    = null ;
	            String name  = null;
	            String postId= null ;
	            if(faceBookVO != null && !faceBookVO.getId().isEmpty()){
	            	//Post 성공
	            	id    = faceBookVO.getId();
	            	name  = faceBookVO.getName();
	            }
	            
	            if(result.getPostId() != null){
	            	postId = result.getPostId();
	            }
	            
	            if(postId == null || postId.isEmpty()){
	            	postId = FaceBookActionAcitvity.this.shareUrl;
	            }
	            
            	if(id != null && !id.isEmpty()){
	            	
			  		// Stays null and is passed as-is to faceBookShareAPI.
			  		org.json.simple.JSONObject dataJSON2 = null;
	            	LoginVO login_vo 	= Pgmp2Sdk.getInstance().getLoginVO();
	            	// guid and is_guest stay 0 when the SDK has no LoginVO, for example before a
	            	// game login.
	            	long 	guid 		= 0;
	        		int 	is_guest 	= 0;
					if(login_vo != null ){
						guid     = login_vo.getGuid();
						is_guest = login_vo.getIs_guest();
					}
					
					// The listener is notified before the backend share call is made.
					if(PgpFaceBook.getCallBackShareListener() != null)
						PgpFaceBook.getCallBackShareListener().Success(id, name, postId, guid, is_guest);
					PgpFaceBook.getInstance().faceBookShareAPI(loginUserVO ,postId, dataJSON2 , gameServer, login_vo, charName);
					if(Pgmp2Sdk.getInstance().isDebug())
	            	   Log.d("PGMP2SDK", "FaceBookActivity. shareDialog. onSuccess ~~~ ");
	            }else{
	            	if(PgpFaceBook.getCallBackShareListener() != null)
	            		PgpFaceBook.getCallBackShareListener().Failure();
			        	if(Pgmp2Sdk.getInstance().isDebug())
			            	Log.d("PGMP2SDK", "FaceBookActivity. shareDialog. Fail !!! ");
	               }
	            // Runs after both the success and the failure branch, unless an exception is
	            // thrown earlier.
	            Pgmp2Sdk.getInstance().reloadInitGame();
        	} catch(Exception e){
         		e.printStackTrace();
         	}
        	// Placed outside the try so the activity finishes even after a caught exception.
        	FaceBookActionAcitvity.this.finish();
        }
    };

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	try{
    		// Each extra overrides its field only when its key is present; absent keys keep the
    		// defaults above.
    		Bundle intentExtras = getIntent().getExtras();
        	
        	//파라미터가 존재할 때 셋팅
        	if(intentExtras != null && intentExtras.size() > 0){
        		if(intentExtras.containsKey("sns_action"))
        			sns_action = intentExtras.getInt("sns_action");
        		if(intentExtras.containsKey("game_server"))
        			gameServer = intentExtras.getString("game_server");
        		if(intentExtras.containsKey("char_name"))
        			charName = intentExtras.getString("char_name");
        		if(intentExtras.containsKey("share_url"))
        			shareUrl = intentExtras.getString("share_url");
        		if(intentExtras.containsKey("page_id"))
        			pageId = intentExtras.getString("page_id");
        	}
    		
    		

            // Full-screen black layer at 0.2 alpha. A tap finishes only in the page action (1201),
            // so the user can dismiss while the page view is away.
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.rgb(0x0, 0x0, 0x0));
            layout.setAlpha(0.2f);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(sns_action == 1201){
						FaceBookActionAcitvity.this.finish();
					}
				}
            });
            setContentView(layout);
            
            // Without a Facebook app id in the SDK metadata, the activity finishes before any
            // Facebook SDK call or callback registration.
            if(Pgmp2Sdk.getInstance().getMeta_data_facebook_app_id() == null || Pgmp2Sdk.getInstance().getMeta_data_facebook_app_id().isEmpty()){
            	FaceBookActionAcitvity.this.finish();
            	return;
            }
            		
            // The SDK must be initialized before the CallbackManager, LoginManager and ShareDialog
            // below are used.
            FacebookSdk.sdkInitialize(getApplicationContext());
            FacebookSdk.setAutoLogAppEventsEnabled(false);
            callbackManager = CallbackManager.Factory.create();

            // A successful login does not dispatch at once: it first issues a Graph "me" request,
            // and the dispatch happens when that request completes.
            LoginManager.getInstance().registerCallback(callbackManager,
                            new FacebookCallback<LoginResult>() {
                                @Override
                                public void onSuccess(LoginResult loginResult) {
                                	GraphRequest newMeRequest = GraphRequest.newMeRequest(
                                			loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
												@Override
												public void onCompleted(JSONObject object, GraphResponse response) {
													try {
		                                                // org.json's get throws when the "email" key is
		                                                // missing, which is caught here and leaves
		                                                // loginEmail unchanged.
		                                                if(object != null && object.get("email") != null && !object.getString("email").isEmpty()){
		                                                	loginEmail = object.getString("email");
		                                                }
		                                            }catch(Exception e){
		                                            	e.printStackTrace();
		                                            }
													// After login, 1201 retries openPage and 1301
													// retries the link share; every other action runs
													// any pending action, then updateLogin.
													if(sns_action == 1201){
														FaceBookActionAcitvity.this.openPage();
													}else if(sns_action == 1301){
														FaceBookActionAcitvity.this.onClickPostStatusUpdate();
													}else{
														FaceBookActionAcitvity.this.handlePendingAction();
		                                                // 처리 action(login) 연동 core(login) 페이지로 이전
		                                                FaceBookActionAcitvity.this.updateLogin();
													}
													if(Pgmp2Sdk.getInstance().isDebug())
													    Log.d("PGMP2SDK", "PGMP2SDK, registerCallback(sns_action:"+sns_action+") > onSuccess");
												}
											});
                                	
                					// Several fields are requested, but the callback reads only
                					// "email".
                					Bundle parameters = new Bundle();
                					parameters.putString("fields", "id,name,email,gender,birthday");
                					newMeRequest.setParameters(parameters);
                					newMeRequest.executeAsync();
                                }

                                @Override
                                public void onCancel() {
                                	if(Pgmp2Sdk.getInstance().isDebug()) 
                                		Log.d("PGMP2SDK", "PGMP2SDK, registerCallback(sns_action:"+sns_action+") > onCancel");
                                	// A cancelled login still calls updateLogin; with no logged-in
                                	// user its data stays null, executePGMPApi returns false and
                                	// the activity finishes.
                                	FaceBookActionAcitvity.this.updateLogin();
                                }

                                @Override
                                public void onError(FacebookException error) {
                                	if(Pgmp2Sdk.getInstance().isDebug()) 
                                		Log.d("PGMP2SDK", "PGMP2SDK, registerCallback(sns_action:"+sns_action+") > onError");
                                	// A login error finishes without any backend call.
                                	FaceBookActionAcitvity.this.finish();
                                	
                                }
                            });

            // Share dialog results also travel through callbackManager, so onActivityResult must
            // forward them for shareCallback to fire.
            shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(callbackManager, shareCallback);

            // valueOf expects the enum name written by onSaveInstanceState.
            if (savedInstanceState != null) {
                String name = savedInstanceState.getString(PENDING_ACTION_BUNDLE_KEY);
                pendingAction = PendingAction.valueOf(name);
            }

            // A ProfileTracker starts tracking when it is constructed; each profile change
            // refreshes the user and runs any pending action. It is stopped in onDestroy.
            profileTracker = new ProfileTracker() {
                @Override
                protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                    FaceBookActionAcitvity.this.updateUser();
                    handlePendingAction();
                }
            };

            // Computed once here; postPhoto and performPublish read them later.
            canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
            canPresentShareDialogWithPhotos = ShareDialog.canShow(SharePhotoContent.class);
            
            // Values other than these four start nothing here; for them, updateUser in onResume
            // decides (for example -1001 logs out).
            if(sns_action == 1001 || sns_action == 1101){
            	if(Pgmp2Sdk.getInstance().isDebug())
    			  Log.i("PGMP2SDK", "PGMP2SDK, Facebook(sns_action:"+sns_action+"). Execute Login Action!!! ");
            	faceBookSdkLogin();
            }
            else if(sns_action == 1301){
            	onClickPostStatusUpdate();
            }
            else if(sns_action == 1201){
            	openPage();
            }
    	}catch(Exception e){
    		// Any setup failure ends the activity rather than leaving the translucent layer on
    		// screen.
    		e.printStackTrace();
    		FaceBookActionAcitvity.this.finish();
    	}
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        if(Pgmp2Sdk.getInstance().isDebug())
    	    Log.d("PGMP2SDK", "PGMP2SDK, onStart(). FaceBookActionActivity(sns_action:"+sns_action+"). ");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if(Pgmp2Sdk.getInstance().isDebug())
    	    Log.d("PGMP2SDK", "PGMP2SDK, onResume(). FaceBookActionActivity(sns_action:"+sns_action+"). ");
        // Paired with deactivateApp in onPause.
        AppEventsLogger.activateApp(this);
        // Runs on every resume, including the return from the Facebook login screen, so it may
        // reach the backend or finish before the login callback does.
        updateUser();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
    }

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Pgmp2Sdk.getInstance().isDebug())
    	    Log.d("PGMP2SDK", "PGMP2SDK, onActivityResult(). FaceBookActionActivity(sns_action:"+sns_action+"). requestCode("+requestCode+"), resultCode("+resultCode+")");
		// Null only when onCreate finished early for a missing app id.
		if(this.callbackManager != null)
			this.callbackManager.onActivityResult(requestCode, resultCode, data);

		// Returning from the page view (requestCode 57001) goes through performPublish to
		// likeStatusUpdate.
		if(requestCode == REQUEST_CODE_LIKE) {
        	//Like 상태 업데이트
        	this.onClickLikeStatusUpdate();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(Pgmp2Sdk.getInstance().isDebug())
    	    Log.d("PGMP2SDK", "PGMP2SDK, onDestroy(). FaceBookActionActivity(sns_action:"+sns_action+"). ");
        // Null when onCreate finished before creating the tracker.
        if(profileTracker != null)
        	profileTracker.stopTracking();
    }
    
    /** 페이스 북 update Login */
    private void updateLogin(){
    	
    	if(Pgmp2Sdk.getInstance().isDebug())
    		Log.i("PGMP2SDK", "PGMP2SDK, updateLogin(). Facebook(sns_action:"+sns_action+"). ");
    	try{
    		// Data is built only for a logged-in user with a profile; otherwise data_json stays
    		// null and executePGMPApi's false result finishes the activity. A caught exception
    		// only prints, without finishing.
    		FaceBookUserVO faceBookVO = getUserVO();
    		org.json.simple.JSONObject data_json = null;
    		
    		if(faceBookVO != null && !faceBookVO.getId().isEmpty()){
    			data_json = getLoginDataJSON(faceBookVO);
    			
    			if(Pgmp2Sdk.getInstance().isDebug())
        			Log.i("PGMP2SDK", "PGMP2SDK, Facebook(sns_action:"+sns_action+"). Login data_json : " + data_json);
    		}
    		
	    	if(!this.executePGMPApi(data_json)){
	    		FaceBookActionAcitvity.this.finish();
	    	}
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /** 페이스 북 Update User */
    private void updateUser(){
    	
    	if(Pgmp2Sdk.getInstance().isDebug())
    		Log.i("PGMP2SDK", "PGMP2SDK, updateUser(). Facebook(sns_action:"+sns_action+"). ");
    	
    	try{
    		// With a user, -1001 logs out and finishes, 1301 and 1201 skip the backend because
    		// their own flows finish, and every other action goes to executePGMPApi. Without a
    		// user, 1001, 1101, 1301 and 1201 keep waiting for their login flow, and any other
    		// action finishes.
    		FaceBookUserVO faceBookVO = getUserVO();
    		
    		if(faceBookVO != null && !faceBookVO.getId().isEmpty()){
    			
    			org.json.simple.JSONObject data_json = getLoginDataJSON(faceBookVO);
    			if(Pgmp2Sdk.getInstance().isDebug())
	    			Log.i("PGMP2SDK", "PGMP2SDK, updateUser(). Facebook(sns_action:"+sns_action+"). data_json : " + data_json);
    			
	    		if(sns_action == -1001){
	    			if(Pgmp2Sdk.getInstance().isDebug())
	    			    Log.i("PGMP2SDK", "PGMP2SDK, Facebook(sns_action:"+sns_action+"). FaceBook LoginManager > Logout!!! ");
		        	LoginManager.getInstance().logOut();
		            FaceBookActionAcitvity.this.finish();
	    		}else{
					if( sns_action != 1301 && 
						sns_action != 1201 )
					{
						if(!this.executePGMPApi(data_json)){
				    		FaceBookActionAcitvity.this.finish();
				    	}
					}
	    		}
    		}else{
    			if(	sns_action == 1001 ||
    				sns_action == 1101 || 
    				sns_action == 1301 || 
    				sns_action == 1201 )
    			{
    			}else{
    				// state(login)
    				FaceBookActionAcitvity.this.finish();
    			}
    		}
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /** FaceBook SDK Login Process */
    private void faceBookSdkLogin(){
    	// Opens the Facebook login UI; its result returns through onActivityResult to
    	// callbackManager and then to the login callback in onCreate.
    	LoginManager.getInstance().logInWithReadPermissions(this, PERMISSION);
    }
    
    /**
     * Non-null only when an access token exists, is not expired, and a current Profile is present;
     * only the id and name are copied from the profile.
     */
    private FaceBookUserVO getUserVO(){
    	FaceBookUserVO facebook_vo = null;
    	
    	try{
    		AccessToken accessToken = AccessToken.getCurrentAccessToken();
            boolean isLoggedIn 		= accessToken != null && !accessToken.isExpired();
            Profile profile         = Profile.getCurrentProfile();
            
            if (isLoggedIn && profile != null) {
            	facebook_vo = new FaceBookUserVO();
            	facebook_vo.setId(profile.getId());
            	facebook_vo.setName(profile.getName());
            }
            
            if(Pgmp2Sdk.getInstance().isDebug())
  		        Log.d("PGMP2SDK", "FaceBookUserVO. accessToken("+accessToken+"), isLoggedIn("+isLoggedIn+"), profile("+profile+")");
            
    	}catch(Exception e){
    		e.printStackTrace();
    	}
        
    	return facebook_vo;
    }
    
    /** FaceBook 얻어온 Login 값으로 dataJSON set */
    private org.json.simple.JSONObject getLoginDataJSON(FaceBookUserVO faceBookVO){
    	
    	// Returns null for a null user. Otherwise it holds id, name, email (empty when unknown)
    	// and a nickname that is always empty.
    	org.json.simple.JSONObject data_json = null;
    	
    	if(faceBookVO != null){
	    	try{
	    	    data_json = new org.json.simple.JSONObject();
	            // PGMP2SDK 로그인 연동 
	            // - String id            : 사용자 ID;
	            // - String email         : 이메일 주소;
	            // - String nickname      : 닉네임;
	    		data_json.put("id",  	 	 faceBookVO.getId());
	    		data_json.put("name", 		 faceBookVO.getName());
	    		data_json.put("email",  	 loginEmail != null ? loginEmail : "");
	    		data_json.put("nickname",    "");
			    
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
    	}
        return data_json;
    }
    
    /** FaceBook 얻어온 Login 값으로 PGMP2 API 호출 */
    private boolean executePGMPApi(org.json.simple.JSONObject data_json) {
    	// Returns false for null or empty data, and for any action other than 1001 and 1101, so
    	// the caller finishes the activity. Those two actions finish in every branch here and
    	// return true, so the caller never finishes twice.
    	boolean isCall = false;	
    	if(data_json == null)
    		return isCall;
    	
    	try{
		    if(data_json.size() <= 0)
	           	return isCall;
		    
		    if(sns_action == 1001){
		    	//로그인
	            PgmpApiResultVO loginResult = PgpFaceBook.getInstance().facebookLogin(data_json);
	            
	            // Code 1 is treated as success. The finish is requested first, then a follow-up
	            // screen is chosen by open type 4130, 4100, 460 or 420; any other open type opens
	            // nothing.
	            if(loginResult.getCode() == 1){
	            	FaceBookActionAcitvity.this.finish();
	            	isCall = true;
	            	
	            	//예외처리 -> 복귀 Activity finish(); 
				if(loginResult.getOpenType() == 4130){
						Pgmp2Sdk.getInstance().openPopupListActivity();
					}else if(loginResult.getOpenType() == 4100){
						Pgmp2Sdk.getInstance().openLoginAftrNotice();
					}else if(loginResult.getOpenType() == 460){
						Pgmp2Sdk.getInstance().openDeleteMemberActivity();
					}else if(loginResult.getOpenType() == 420){
						Pgmp2Sdk.getInstance().openBlockMemberActivity();
					}
	            	
	                return true;
	            }else{
	            	// A non-1 code also finishes and counts as handled, so no error is shown for a
	            	// failed login here.
	            	FaceBookActionAcitvity.this.finish();
	            	isCall = true;
	            }
		    }else if (sns_action == 1101) {
				PgmpApiResultVO guestResult = PgpFaceBook.getInstance().upgradeGuestToFaceBook(data_json);
	            
	            if(guestResult.getCode() == 1){
	            	FaceBookActionAcitvity.this.finish();
	            	isCall = true;
	            	
	            	//예외처리 -> 복귀 Activity finish(); 
	            	Pgmp2Sdk.getInstance().openGuestUpgradeSuccessActivity(guestResult);
	            	
	                return true;
	            }else {
	            	// The message is shown, prefixed by the localized guest-upgrade title, only
	            	// when it is non-empty.
	            	if(!guestResult.getMessage().isEmpty()){
	            		Toast.makeText(this, PgpLink.getLanguageString().getFacebook_upgrade_guest_title() + "\n" + guestResult.getMessage(), Toast.LENGTH_SHORT).show();	
	            	}
	            	FaceBookActionAcitvity.this.finish();
	            	isCall = true;
	            }
		    }
    	} catch(Exception e){
			e.printStackTrace();
		}
    	
    	return isCall;
	}
    
    /** PendingAction Handel */
    @SuppressWarnings("incomplete-switch")
    private void handlePendingAction() {
        // pendingAction is cleared before the action runs, so an action that still needs a login
        // can set it again; NONE falls through without doing anything.
        PendingAction previouslyPendingAction = pendingAction;
        // These actions may re-set pendingAction if they are still pending, but we assume they
        // will succeed.
        pendingAction = PendingAction.NONE;

        switch (previouslyPendingAction) {
            case POST_PHOTO:
                postPhoto();
                break;
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
            case LIKE_STATUS_UPDATE:
            	likeStatusUpdate();
                break;
        }
    }
    
    //===========================================================
 	// Post Action
 	//===========================================================
	/** PostStatusUpdate Click Action */
    private void onClickPostStatusUpdate() {
        // Uses the link-dialog capability as allowNoToken, so the share starts even without a
        // token when the dialog can show.
        performPublish(PendingAction.POST_STATUS_UPDATE, canPresentShareDialog);
    }
    
    /** Post Status Update Action */
    private void postStatusUpdate() {
    	
    	try{
    		// Without a share URL, nothing is shared.
    		if(shareUrl == null || shareUrl.isEmpty())
    			return;
    		loginUserVO = getUserVO();
    		ShareLinkContent linkContent = new ShareLinkContent.Builder()
	                .setContentUrl(Uri.parse(shareUrl))
	                .build();
    		
    		// A logged-in user gets the dialog, and its result goes to shareCallback. Otherwise
    		// the action is remembered and a login starts, and the 1301 branch of the login
    		// callback retries the share.
    		if(loginUserVO != null){
    			shareDialog.show(linkContent);
    		}else{
    			pendingAction = PendingAction.POST_STATUS_UPDATE;
    			faceBookSdkLogin();
    		}
		
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /** PostPhoto Click Action */
    private void onClickPostPhoto() {
        // Uses the photo-dialog capability as allowNoToken.
        performPublish(PendingAction.POST_PHOTO, canPresentShareDialogWithPhotos);
    }
    
    /** Post Photo Action */
    private void postPhoto() {
    	
    	try{
    		// Shares one bitmap decoded from the "pgmp_facebook_icon" drawable.
    		Bitmap image = BitmapFactory.decodeResource(this.getResources(), PgpLink.getResourceIdToDrawable("pgmp_facebook_icon"));
	        SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(image).build();
	        ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
	        photos.add(sharePhoto);
	        loginUserVO = getUserVO();
	
	        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder().setPhotos(photos).build();
	        // The order matters: the photo dialog when available, else a direct ShareApi post for
	        // a logged-in user, else a publish-permission login with POST_PHOTO left pending for
	        // handlePendingAction.
	        if (canPresentShareDialogWithPhotos) {
	            shareDialog.show(sharePhotoContent);
	        } else if (loginUserVO != null) {
	            ShareApi.share(sharePhotoContent, shareCallback);
	        } else {
	            pendingAction = PendingAction.POST_PHOTO;
	            LoginManager.getInstance().logInWithPublishPermissions(this, PERMISSION);
	        }
	
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /** OpenPage Action */
    private void openPage(){
		// Needs a logged-in user; without one, login starts, and the 1201 branch of the login
		// callback calls openPage again. An empty or null pageId opens nothing.
		FaceBookUserVO facebook_vo = getUserVO();
		if(facebook_vo != null && !facebook_vo.getId().isEmpty()){
			if(pageId != null && !pageId.isEmpty()){
	    		try {
	    	   	    Uri relationShipUri = Uri.parse("fb://page/"+pageId);
	    	   	    startActivityForResult(new Intent(Intent.ACTION_VIEW, relationShipUri), REQUEST_CODE_LIKE);
	    	    } catch(Exception e){
	    	   	    // Facebook 앱으로 열 수 없으면 웹 페이지로 연다
	    	   	    Uri pageUri = Uri.parse("http://www.facebook.com/"+pageId);
	    	   	    Intent pageIntent  = new Intent(Intent.ACTION_VIEW);
	    	   	    pageIntent.setData(pageUri);
	    	   	    startActivityForResult(pageIntent, REQUEST_CODE_LIKE);
	    	    }
			}
    	}else{
    		faceBookSdkLogin();
    	}
	}
    
    //===========================================================
 	// Like Action
 	//===========================================================
    /** LikeStatusUpdate Click Action */
    private void onClickLikeStatusUpdate() {
        // Reached from onActivityResult after the page view, and run at once only when a token
        // exists or the link dialog can show.
        performPublish(PendingAction.LIKE_STATUS_UPDATE, canPresentShareDialog);
    }
    
    /** Like Status Update Action */
    private void likeStatusUpdate(){
    	// Reads "/{user id}/likes" with the current token and looks for an entry whose id equals
    	// pageId.
    	try{
    		loginUserVO = getUserVO();
    		if(Pgmp2Sdk.getInstance().isDebug()){
	   	        Log.d("PGMP2SDK", "FaceBookActionActivity. likeStatusUpdate() > id("+loginUserVO.getId()+"), namd("+loginUserVO.getName()+") ");
    		}
    		
	    	if(loginUserVO != null && !loginUserVO.getId().isEmpty()){
	    		String ids = "/" + loginUserVO.getId() + "/likes";
	    		
	    		new GraphRequest(
	   	   		    AccessToken.getCurrentAccessToken(),
	   	   		    ids,
	   	   		    null,
	   	   		    HttpMethod.GET,
	   	   		    new GraphRequest.Callback() {
   		   		        @Override
   		   		        public void onCompleted(GraphResponse response) {
   		   		        	try{
   		   		        		String id   = null;
   		   		        		String name = null;
   		   		        		String likePageId = null;
   		   		        		String likeCreateTime = null;
   		   		        		boolean isLikeUser = false;
   		   		        		JSONObject json = null;
   		   		        		
   		   		        		if(loginUserVO != null && !loginUserVO.getId().isEmpty()){
   		   		        			id   = loginUserVO.getId();
		   		        			name = loginUserVO.getName();
		   		        		}
   		   		        		
   		   		        		JSONArray dataArray = null;
   		   		        		json = response.getJSONObject();
   		   		        		if(json != null && json.length() > 0){
   		   		        			dataArray = json.getJSONArray("data");
   		   		        			if(dataArray != null && dataArray.length() > 0){
   		   		        				// Scans the "data" array and stops at the first entry
   		   		        				// whose id matches. With pageId "123" and data
   		   		        				// [{"id":"9"},{"id":"123"}], the second entry sets
   		   		        				// isLikeUser and likePageId "123".
   		   		        				for(int i=0; i < dataArray.length(); i++) {
   		   		        					JSONObject dataObject = dataArray.getJSONObject(i);
   		   		        					if(dataObject != null && dataObject.length() > 0 ){
   		   		        						likePageId = dataObject.getString("id");
   		   		        						likeCreateTime = dataObject.getString("created_time");
   		   		        						if(Pgmp2Sdk.getInstance().isDebug())
   		   		   		   		   		   	    Log.d("PGMP2SDK", "likeStatusUpdate(). pageId("+pageId+") => likePageId("+likePageId+"), likeCreateTime("+likeCreateTime+")");
   		   		        						if(pageId.equals(likePageId)){
   		   		        							isLikeUser = true;
   		   		        							break;
   		   		        						}
   		   		        					}
   		   		        				}
   		   		        			}
   		   		        		}
   		   		        		
   		   		        		if(Pgmp2Sdk.getInstance().isDebug())
	   		   		   		   	    Log.d("PGMP2SDK", "likeStatusUpdate(). isLikeUser("+isLikeUser+")");
   		   		        		// Success requires a matching like and a known user id; the
   		   		        		// listener is notified first, then faceBookLikeAPI receives the
   		   		        		// whole response JSON.
   		   		        		if(isLikeUser && id != null && !id.isEmpty()){
   		   		        			LoginVO login_vo 	= Pgmp2Sdk.getInstance().getLoginVO();
				   		        	long 	guid 		= 0;
				   		    		int 	is_guest 	= 0;
									if(login_vo != null ){
										guid     = login_vo.getGuid();
										is_guest = login_vo.getIs_guest();
									}
				
						            if(PgpFaceBook.getCallBackLikeListener() != null)
				   		        		PgpFaceBook.getCallBackLikeListener().Success(id, name, likePageId, likeCreateTime, guid, is_guest);
						            
		   		        			PgpFaceBook.getInstance().faceBookLikeAPI(loginUserVO ,likePageId, json, gameServer, login_vo, charName);
	   		   		        	}else{
	   		   		            	if(PgpFaceBook.getCallBackLikeListener() != null)
			   		        			PgpFaceBook.getCallBackLikeListener().Failure();
	   		   		            }
   		   		        	} catch(Exception e){
   		   		        		e.printStackTrace();
   		   		        	}
   		   		        	// Finishes after every Graph response, whatever the result.
   		   		        	FaceBookActionAcitvity.this.finish();
   		   		        }
   		   		    }
	   		    ).executeAsync();
	    	}
	    	
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Runs the action at once when an access token exists or allowNoToken is true. For example,
     * with no token and allowNoToken false, nothing runs and pendingAction is left as it was.
     */
    private void performPublish(FaceBookActionAcitvity.PendingAction action, boolean allowNoToken) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null || allowNoToken) {
            pendingAction = action;
            handlePendingAction();
        }
    }
}
