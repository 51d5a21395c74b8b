/*
 * Shows one AdMob rewarded video. onCreate reads the ad unit, app id, server and character from
 * the intent extras, sets a full-screen layout that closes on tap, initializes MobileAds and
 * starts loading, and the load callback shows the ad at once. Each outcome goes to
 * AdMobPlugin.rewardedVideoLogAPI: a reward when it is granted, and a close without a reward or a
 * load failure as type "N/A" with amount 0. isRewarded links the callbacks so that a rewarded
 * session is not logged again on close.
 */
package com.gardetor.android.ui.sdk.admob;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;

public class AdMobRewardVideoAcitvity extends Activity implements RewardedVideoAdListener {
	private RewardedVideoAd rewardedVideoAd;

	// Critical Variable
	private String AD_UNIT_ID = null;
	private String APP_ID = null;

	private String gameServer = null;
	private String charName = null;
	private LinearLayout mainLayout = null;
	
	/**
	 * 1 once onRewarded has logged a reward, otherwise 0; checked on close to avoid a second log.
	 */
	private int isRewarded = 0;

	private LoginVO loginVO = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null && extras.size()>0) {
				if (extras.containsKey("ad_unit_id")) {
					AD_UNIT_ID = extras.getString("ad_unit_id");
				}
				if (extras.containsKey("app_id")) {
					APP_ID = extras.getString("app_id");
				}
				if (extras.containsKey("game_server")) {
					gameServer = extras.getString("game_server");
				}
				if (extras.containsKey("char_name")) {
					charName = extras.getString("char_name");
				}
			}
			// Login snapshot used for the guid and guest flag; replaced by an empty LoginVO where
			// it is null.
			loginVO = Pgmp2Sdk.getInstance().getLoginVO();
			
			if (Pgmp2Sdk.getInstance().isDebug())
				Log.d("PGMP2SDK", "PGMP2SDK, AdMobRewardVideoAcitvity. AD_UNIT_ID(" + AD_UNIT_ID + "), APP_ID(" + APP_ID + ") ");
			
			mainLayout = new LinearLayout(this);
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			mainLayout.setLayoutParams(params);
			
			// Tapping the background closes the activity, for example while the ad is still
			// loading.
			mainLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			setContentView(mainLayout);
			
			// Initializes the SDK with the app id before the rewarded video instance is fetched
			// and loaded.
			MobileAds.initialize(this, APP_ID);
			
			// Use an activity context to get the rewarded video instance.
			rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
			rewardedVideoAd.setRewardedVideoAdListener(this);
			
			// Only starts loading; showing waits for onRewardedVideoAdLoaded.
			startGame();
			
			// 게임 데이타 reload
			Pgmp2Sdk.getInstance().reloadInitGame();
		} catch(Exception e) {
			e.printStackTrace();
			// Any setup failure closes the activity without sending a log.
			finish();
		} finally {

		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		rewardedVideoAd.pause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		rewardedVideoAd.resume(this);
	}

	@Override
	public void onDestroy() {
		// Null when onCreate failed before the instance was created.
		if (rewardedVideoAd != null) {
			rewardedVideoAd.destroy(this);
		}
		super.onDestroy();
	}

	// Load reward video ad
	private void loadRewardedVideoAd() {
		// Skips a second request when an ad is already loaded.
		if (!rewardedVideoAd.isLoaded()) {
			rewardedVideoAd.loadAd(AD_UNIT_ID, new AdRequest.Builder().build());
		}
	}

	private void startGame() {
		loadRewardedVideoAd();
	}

	// Show reward video ad
	private void showRewardedVideo() {
		if (rewardedVideoAd.isLoaded()) {
			rewardedVideoAd.show();
		}
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		if (Pgmp2Sdk.getInstance().isDebug())
			Log.d("PGMP2SDK", "PGMP2SDK, AdMobRewardVideoAcitvity. Listener > onRewardedVideoAdLeftApplication.");
	}

	@Override
	public void onRewardedVideoAdClosed() {
		if (Pgmp2Sdk.getInstance().isDebug())
			Log.d("PGMP2SDK", "PGMP2SDK, AdMobRewardVideoAcitvity. Listener > onRewardedVideoAdClosed.");
		
		// A reward already logged in onRewarded is not logged twice; otherwise the close is logged
		// as not rewarded.
		if(isRewarded != 1){
			executeLog(isRewarded, "N/A", 0);
		}
		finish();
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		if (Pgmp2Sdk.getInstance().isDebug())
			Log.d("PGMP2SDK", "PGMP2SDK, AdMobRewardVideoAcitvity. Listener > onRewardedVideoAdFailedToLoad.");
		
		// Reported as an unrewarded result with a placeholder type and zero amount, then the
		// activity closes.
		executeLog(isRewarded, "N/A", 0);
		finish();
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		if (Pgmp2Sdk.getInstance().isDebug())
			Log.d("PGMP2SDK", "PGMP2SDK, AdMobRewardVideoAcitvity. Listener > onRewardedVideoAdLoaded.");
		
		if(mainLayout!=null){
			// Once the ad is ready the background turns black, and the whole layout is drawn at
			// 0.2 alpha.
			mainLayout.setBackgroundColor(Color.rgb(0, 0, 0));
			mainLayout.setAlpha(0.2f);
		}
		// Reset so that each loaded ad starts as not rewarded.
		isRewarded = 0;
		if (rewardedVideoAd.isLoaded()) {
			showRewardedVideo();
		}
	}

	@Override
	public void onRewardedVideoAdOpened() {
		if (Pgmp2Sdk.getInstance().isDebug())
			Log.d("PGMP2SDK", "PGMP2SDK, AdMobRewardVideoAcitvity. Listener > onRewardedVideoAdOpened.");
	}

	@Override
	public void onRewarded(RewardItem rwItem) {
		if (Pgmp2Sdk.getInstance().isDebug())
			Log.d("PGMP2SDK",	"PGMP2SDK, AdMobRewardVideoAcitvity. Listener > onRewarded.Type(" + rwItem.getType() + "), Amount(" + rwItem.getAmount() + ") ");

		try{
			// Set before logging so the later close skips its own log; reset to 0 if the callback
			// or the reward item throws, which lets the close log again.
			isRewarded = 1;
			executeLog(isRewarded, rwItem.getType(), rwItem.getAmount());

			if(loginVO==null){
				loginVO = new LoginVO();
			}

			if (AdMobPlugin.getCallBackRewardVideoListener() != null) {
				AdMobPlugin.getCallBackRewardVideoListener().onRewarded(loginVO.getGuid(), loginVO.getIs_guest(), AD_UNIT_ID);
			}	
		}catch(Exception e){
			e.printStackTrace();
			isRewarded = 0;
		}
	}

	@Override
	public void onRewardedVideoStarted() {	
		if (Pgmp2Sdk.getInstance().isDebug()) 
			Log.d("PGMP2SDK", "PGMP2SDK, AdMobRewardVideoAcitvity. Listener > onRewardedVideoStarted.");
	}

	@Override
	public void onRewardedVideoCompleted() {
		if (Pgmp2Sdk.getInstance().isDebug()) 
			Log.d("PGMP2SDK", "PGMP2SDK, AdMobRewardVideoAcitvity. Listener > onRewardedVideoCompleted.");
	}

	/**
	 * Builds an AdModResultVO from this activity's ad unit and app id plus the given outcome, and
	 * passes it with the server and character to the plugin. Exceptions are printed and not
	 * rethrown, so the calling callbacks still reach finish().
	 */
	private void executeLog(int isRewarded, String rewardType, int rewardAmount) {
		try {
			if (Pgmp2Sdk.getInstance().isDebug())
				Log.d("PGMP2SDK", "PGMP2SDK, AdMobRewardVideoAcitvity. executeLog(). is_rewarded(" + isRewarded + "), reward_type(" + rewardType + "), reward_amount(" + rewardAmount + ")");
			AdModResultVO adResult = new AdModResultVO();
			adResult.setAd_unit_id(AD_UNIT_ID);
			adResult.setApp_id(APP_ID);

			adResult.setReward_type(rewardType);
			adResult.setReward_amount(rewardAmount);

			adResult.setIs_rewarded(isRewarded);

			if(loginVO==null){
				loginVO = new LoginVO();
			}

			AdMobPlugin.getInstance().rewardedVideoLogAPI(adResult, gameServer, loginVO, charName);	

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

		}
	}
}
