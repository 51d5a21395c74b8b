/*
 * An activity that runs one Google Play in-app purchase for a single product and reports the
 * outcome to PayPlugin's callback listener. onCreate reads the productID and payload extras, shows
 * a translucent full-screen layout that closes the activity when tapped, and queues storeInit on
 * the main looper. storeInit builds the IabHelper with PayPlugin's public key and starts
 * asynchronous setup, and a successful setup calls googlePurchase to launch the purchase flow. The
 * flow's result comes back through onActivityResult into the helper and then into
 * mPurchaseFinishedListener. That listener handles failures, including an already-owned item, or
 * turns the Purchase into a PurchaseVO, sends it to purchaseAuthDataInsertAPI and calls
 * PurchaseSuccessListener.
 */
package com.gardetor.android.ui.sdk.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gardetor.android.ui.sdk.pay.utils.google.IabHelper;
import com.gardetor.android.ui.sdk.pay.utils.google.IabResult;
import com.gardetor.android.ui.sdk.pay.utils.google.Purchase;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;

import org.json.simple.JSONObject;

import sdk.android.util.AppUtils;

public class PayGooglePlayActivity extends Activity 
{
	static final int RC_REQUEST = 10001; // arbitrary code of request
	private static final int HANDLER_GOOGLE_LOGIN = 1;
	private static final int REQUEST_RESOLVE_ERROR = 1001;

	private boolean mResolvingError = false;
	private static Handler sHandler;
	/**
	 * Both stay null unless the launching intent carries the matching extras, and googlePurchase
	 * launches nothing while either is null.
	 */
	private String 
	 mPid = null
	 ,mPayload = null
	;
	private int curMarketType = 0;
	/**
	 * Set to this in onCreate; the callbacks and dialogs use it as their context and to finish the
	 * activity, so each use is null-checked.
	 */
	private Activity mActivity;

	/**
	 * Assigned in storeInit; while it is null, googlePurchase does nothing and the purchase
	 * listener reports failure.
	 */
	IabHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		try
		{
			if(mActivity == null) this.mActivity = PayGooglePlayActivity.this;
			

			
			curMarketType = 2;
			
			final Bundle bExtra = getIntent().getExtras();
			
			// Missing or empty extras are not an error here; they only leave mPid and mPayload
			// null.
			if(bExtra != null && bExtra.size() > 0)
			{
				if(bExtra.containsKey("productID"))
				{
					mPid = bExtra.getString("productID");
				}
				if(bExtra.containsKey("payload"))
				{
					mPayload = bExtra.getString("payload");
				}
			}
			setRequestedOrientation(Pgmp2Sdk.getInstance().getGameOrientationResId());

			// Black at 0.4 alpha over the whole screen, so the game stays visible behind it; a tap
			// anywhere ends the activity through closeActivity.
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.rgb(0, 0, 0));
			layout.setAlpha((float)0.4);
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			layout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Log.d("PGMP2SDK","mainLayout click");
					closeActivity();

				}
			});
			setContentView(layout);
			// call store initialize
			CallAndroidInit();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally {}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Runs on every way out (an overlay tap or any finish call from the listeners), so
		// PayPlugin's in-progress flag is always cleared when the activity goes away.
		PayPlugin.getInstance().isPurchaseProgressing = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (Pgmp2Sdk.getInstance().isDebug())
			Log.d("PGMP2SDK", "PGMP2SDK, PayGooglePlayActivity > onActivityResult. requestCode("+requestCode+"), resultCode("+resultCode+")");

		try
		{
			// Pass on the activity result to the helper for handling
			boolean isSuccess = false;
			if(mHelper!=null)
			{
				// A true return means the helper recognised this result, such as RC_REQUEST from
				// launchPurchaseFlow, and the activity is then finished; otherwise the framework's
				// default handling runs.
				isSuccess = mHelper.handleActivityResult(requestCode, resultCode, data);
				if(isSuccess) finish();
			}
            
            if (mHelper == null || !isSuccess) 
            {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            }

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void closeActivity()
	{
		if(mActivity != null) this.mActivity.finish();
	}


	public void CallAndroidInit()
	{
		try
		{
			// A zero delay still queues storeInit, so it runs on the main thread after onCreate
			// returns rather than inside it.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
			{
				public void run()
				{
					storeInit();
				}
			}, 0);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally 
		{
			
		}
	}
	
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		// Called by mHelper when the flow started in googlePurchase ends; the result is either a
		// failure branch or the conversion of mGooglePurchase into a PurchaseVO.
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase mGooglePurchase)
		{

			try
			{
				if(Pgmp2Sdk.getInstance().isDebug())
					Log.d("PGMP2SDK", "PGMP2SDK, Start OnIabPurchaseFinishedListener");

				// if we were disposed of in the meantime, quit.
				if (mHelper == null)
				{
					if(Pgmp2Sdk.getInstance().isDebug())
						Log.d("PGMP2SDK", "PGMP2SDK, PayAct. OnIabPurchaseFinishedListener fail. mHelper : "+mHelper);

					if (PayPlugin.getCallBackListener() != null )
						PayPlugin.getCallBackListener().PurchaseFailListener("fail");

					if(mActivity!=null) mActivity.finish();

					return;
				}


				if (result.isFailure())
				{
					if(Pgmp2Sdk.getInstance().isDebug())
						Log.d("PGMP2SDK", "PGMP2SDK, PayAct. OnIabPurchaseFinishedListener fail. result : "+result+", response: "+result.getResponse());

					// 7: item already owned
					if(result.getResponse() == 7 )
					{
						// If reloadInitGame returns 1, the user chooses what to do with the
						// unconsumed purchase; any other value only shows a retry toast and the
						// activity stays open.
						if( Pgmp2Sdk.getInstance().reloadInitGame() == 1 )
						{
							if( Pgmp2Sdk.getInstance().isCallConsumePurchaseGuid() )
							{
								// Three choices: pass mPid to CallNotConsumePurchase, report
								// failure, or force consumption with CallConsumePurchase(mPid,
								// -1). Each choice then finishes the activity.
								AppUtils.alert3Decision(mActivity, Pgmp2Sdk.getInstance().getUnConsumePurchaseMessage(),
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int id)
									{
										PayPlugin.getInstance().CallNotConsumePurchase(mPid);
										if(mActivity!=null) mActivity.finish();
									}
								}
								,new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int id)
									{
										if (PayPlugin.getCallBackListener() != null )
											PayPlugin.getCallBackListener().PurchaseFailListener("fail");

										if(mActivity!=null) mActivity.finish();
									}
								}
								,new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int id)
									{
										if(Pgmp2Sdk.getInstance().isDebug())
											Log.d("PGMP2SDK", "PGMP2SDK, Compulsory Consume Purchase(Google)!!!");

										PayPlugin.getInstance().CallConsumePurchase(mPid, -1);
										if(mActivity!=null) mActivity.finish();
									}
								}
								);
							}
							else
							{
								// Same as the three-choice dialog, but without the
								// forced-consumption button.
								AppUtils.alertDecision(mActivity, Pgmp2Sdk.getInstance().getUnConsumePurchaseMessage(),
								new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int id)
									{
										PayPlugin.getInstance().CallNotConsumePurchase(mPid);
										if(mActivity!=null) mActivity.finish();
									}
								}
								,new DialogInterface.OnClickListener()
								{
									public void onClick(DialogInterface dialog, int id)
									{
										if (PayPlugin.getCallBackListener() != null )
											PayPlugin.getCallBackListener().PurchaseFailListener("fail");

										if(mActivity!=null) mActivity.finish();
									}
								}
								);
							}
						}
						else
						{
							Toast.makeText(mActivity, "Please try again in a few minutes.", Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						// handle error
						if (PayPlugin.getCallBackListener() != null )
							PayPlugin.getCallBackListener().PurchaseFailListener("fail");

						if(mActivity!=null) mActivity.finish();
					}
					return;
				}

				// The raw Purchase is kept on PayPlugin before any checks, even if the VO built
				// from it turns out empty.
				PayPlugin.getInstance().mGooglePurchase = mGooglePurchase;


				// Conversion goes Purchase to JSON to PurchaseVO, and the VO is sent to
				// purchaseAuthDataInsertAPI whether or not a callback listener exists.
				JSONObject purchaseJSON = PayPlugin.getInstance().castGooglePurchaseToJSON(mGooglePurchase);
				PurchaseVO purchaseVO = PayPlugin.getInstance().makePurchaseVO(purchaseJSON);

				Pgmp2Sdk.getInstance().purchaseAuthDataInsertAPI(purchaseVO);

				// Success is reported only when a listener exists and the VO carries non-empty
				// purchase info; otherwise only a debug line is logged.
				if(PayPlugin.getCallBackListener() != null && purchaseVO != null && purchaseVO.getPurchaseInfoJSON() != null && purchaseVO.getPurchaseInfoJSON().size() > 0)
				{
					// TEST purchase일 경우 저장을 해둔다.
					if(Pgmp2Sdk.getInstance().isTestPurchaseGuid())
					{
						PayPlugin.getInstance().saveLatestPurchaseVO = purchaseVO;
					}

					// With both test flags set, the success callback is skipped and only a log
					// line is written.
					if(PayPlugin.getInstance().isTestNotConsumeGuid && Pgmp2Sdk.getInstance().isTestPurchaseGuid())
					{
						Log.d("PGMP2SDK", "PGMP2SDK, PayGooglePlayActivity("+curMarketType+"). TEST, Don't call PurchaseSuccessListener()!!!!!");
					}
					else
					{
						PayPlugin.getCallBackListener().PurchaseSuccessListener(purchaseVO);
						if(Pgmp2Sdk.getInstance().isDebug())
							Log.d("PGMP2SDK", "PGMP2SDK, PayGooglePlayActivity("+curMarketType+"). Call PurchaseSuccessListener.");
					}
				}
				else
				{
					if(Pgmp2Sdk.getInstance().isDebug())
						Log.d("PGMP2SDK", "PGMP2SDK, PayGooglePlayActivity("+curMarketType+"). OnIabPurchaseFinishedListener. mPgpPayListener is null.");

				}

			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally 
			{
				
			}

		}
	};

	/**
	 * Needs mHelper, mPid and mPayload all non-null, or nothing is launched; RC_REQUEST is the
	 * request code that comes back to onActivityResult.
	 */
	public void googlePurchase()
	{
		try
		{


			if(mHelper != null && mPid != null && mPayload != null)
			{
				// launch the gas purchase UI flow.
				// We will be notified of completion via mPurchaseFinishedListener
				mHelper.launchPurchaseFlow(this, mPid, RC_REQUEST, mPurchaseFinishedListener, mPayload);
			}


		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally 
		{
			
		}
		
	}

	/**
	 * Each call creates a new IabHelper and replaces mHelper; the purchase starts only from the
	 * setup callback.
	 */
	public void storeInit() 
	{
		try
		{
			mHelper = new IabHelper(this, PayPlugin.getInstance().getGooglePublicKey());
			mHelper.enableDebugLogging(false);
			// enable debug logging (for a production application, you should set
			// this to false).
			
			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
			{
				public void onIabSetupFinished(IabResult result)
				{
					if(Pgmp2Sdk.getInstance().isDebug())
						Log.d("PGMP2SDK", "PGMP2SDK, PayGooglePlayActivity >  storeInit. Setup finished.");

					// On failed setup no purchase is launched and no callback is made; a tap on
					// the overlay is then the only way out.
					if (!result.isSuccess())
					{
						// Oh no, there was a problem.
						return;
					}

					// Have we been disposed of in the meantime? If so,
					// quit.
					if (mHelper == null)
						return;
					
					if(Pgmp2Sdk.getInstance().isDebug())
						Log.d("PGMP2SDK", "PGMP2SDK, PayGooglePlayActivity >  storeInit. Setup finished2.");

					// purchase~~~
					googlePurchase();
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally 
		{
			
		}

	}	
	
}
