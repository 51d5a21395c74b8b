/*
 * Shows a Google auto-login prompt that counts down a number of seconds taken from the game
 * options and then clicks its own login button. The user can instead choose another login method
 * or close the prompt. onCreate reads shared app and game info from the Pgmp2Sdk singleton.
 * onCreateView inflates the layout by name, picks the login icon from the PgpGoogle settings,
 * attaches one listener to every button and starts the countdown Runnable on a Handler. onPause,
 * onResume and onDestroy cancel or restart that Runnable, which shares delaySeconds and
 * processImageCnt with them.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.google.PgpGoogle;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

public class FragmentChoiceGoogleAutoLogin extends Fragment
{
	private int fragmentTp = 0;
	
	private IntentKeyVO intentKeyVO = null;
	
	private TextView textChoiceGoogleAutoTitle = null;
	private TextView textChoiceGoogleAutoContents = null;
	private ImageButton ibtnChoiceGoogleAutoLogin = null;
	private ImageButton ibtnChoiceGoogleAutoChoiceLogin = null;
	private ImageButton ibtnChoiceGoogleAutoClose = null;
	
	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;
	
	private int delaySeconds = 0;
	/**
	 * Ticks already counted; the shown value is delaySeconds minus this, and it survives pause and
	 * resume so the countdown picks up where it left off.
	 */
	private int processImageCnt = 0;
	private Handler mHandler;
	private Runnable mRunnable;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
		initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
	
		try
		{
			Bundle bundle = getArguments();
			// A failure reading the arguments is only printed and leaves intentKeyVO null.
			intentKeyVO = FragmentConst.setIntentKeyVO(bundle);
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, 
			ViewGroup container, 
			Bundle savedInstanceState
			) 
	{
		View view = null;

		try
		{
			Pgmp2Sdk.getInstance().isGameOrientationLandScape();
			
			// Layout and view ids are looked up by name at runtime through PgpLink, so these names
			// must exist in the packaged resources.
			int resId = PgpLink.getResourceIdToLayout("pgmpsdk_fragment_choice_google_auto_login");
			view = inflater.inflate(resId, container, false);
			
			textChoiceGoogleAutoTitle = (TextView)view.findViewById(PgpLink.getResourceId("textChoiceGoogleAutoTitle"));
			textChoiceGoogleAutoContents = (TextView)view.findViewById(PgpLink.getResourceId("textChoiceGoogleAutoContents"));
			ibtnChoiceGoogleAutoLogin = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnChoiceGoogleAutoLogin"));
			ibtnChoiceGoogleAutoChoiceLogin = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnChoiceGoogleAutoChoiceLogin"));
			ibtnChoiceGoogleAutoClose = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnChoiceGoogleAutoClose"));
			
			if(textChoiceGoogleAutoTitle != null)
			{
				textChoiceGoogleAutoTitle.setText(PgpLink.getLanguageString().getXml_textChoiceGoogleAutoTitle());
			}
			// The games icon is used only when both app login and Play Games are enabled; any
			// other combination shows the plain Google icon.
			if(PgpGoogle.getInstance().isUseAppLogin()== true &&
			   PgpGoogle.getInstance().isUsePlayGames() == true)
			{
				if(ibtnChoiceGoogleAutoLogin != null)
				{
					ibtnChoiceGoogleAutoLogin.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_google_games"));
				}
			}
			else
			{
				if(ibtnChoiceGoogleAutoLogin != null)
				{
					ibtnChoiceGoogleAutoLogin.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_google"));
				}
			}
			if(ibtnChoiceGoogleAutoChoiceLogin != null)
			{
				ibtnChoiceGoogleAutoChoiceLogin.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_other"));
			}
			if(ibtnChoiceGoogleAutoClose != null)
			{
				ibtnChoiceGoogleAutoClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			}
			
			if(ibtnChoiceGoogleAutoLogin != null)
			{
				ibtnChoiceGoogleAutoLogin.setOnClickListener(setOnClick);
			}
			if(ibtnChoiceGoogleAutoChoiceLogin != null)
			{
				ibtnChoiceGoogleAutoChoiceLogin.setOnClickListener(setOnClick);
			}
			if(ibtnChoiceGoogleAutoClose != null)
			{
				ibtnChoiceGoogleAutoClose.setOnClickListener(setOnClick);
			}
			
			try
			{
				// Zero falls back to 3 seconds. Any exception in this block, for example a null
				// initGameVO, skips the countdown and can leave mRunnable or mHandler null, which
				// the lifecycle methods check before use.
				delaySeconds = initGameVO.getGameOptionMap().getInt("login_layout_auto_seconds");
				if(delaySeconds == 0)
				{
					delaySeconds = 3;
				}
				
				textChoiceGoogleAutoContents.setText(String.format(PgpLink.getLanguageString().getAutologin_google_message(), delaySeconds));
				
				processImageCnt = 0;
				
				//카운트 다운 수행, 0이 되면 로그인 버튼을 누름
				mRunnable = new Runnable(){
				    @Override
				    public void run() {
				    	
				    	int showSeconds = (delaySeconds - processImageCnt);
				    	textChoiceGoogleAutoContents.setText(
				    			String.format(PgpLink.getLanguageString().getAutologin_google_message(), showSeconds)
				    		);
				    	
				    	if(showSeconds > 0)
				    	{
				    		processImageCnt++;
				    		mHandler.postDelayed(mRunnable, 1000);
				    	}
				    	else
				    	{
				    		ibtnChoiceGoogleAutoLogin.performClick();
				    	}
				    }
				};
				
				mHandler = new Handler();
				// Posting with zero delay shows the starting number immediately.
				mHandler.postDelayed(mRunnable, 0);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		catch(Exception e) 
		{
			// Errors are printed only in debug mode, and the method may then return a null view.
			if(Pgmp2Sdk.getInstance().isDebug()==true)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			// reloadInitGame runs on every view creation, even when inflation failed.
			try
			{
				Pgmp2Sdk.getInstance().reloadInitGame();
			}
			catch(Exception e) 
			{
				if(Pgmp2Sdk.getInstance().isDebug()==true)
				{
					e.printStackTrace();
				}
			}
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onPause()
	{
		// Cancelling here keeps the countdown from clicking login while the fragment is paused.
		if(mHandler != null)
		{
			mHandler.removeCallbacks(mRunnable);
		}
		
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Removing first keeps exactly one tick chain. The first resume right after onCreateView
		// would otherwise start a second chain, and processImageCnt would advance twice per
		// second.
		if(mHandler != null && mRunnable != null)
		{
			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, 0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() 
	{
		// Cancels any pending tick so nothing updates views or clicks after destruction.
		if(mHandler != null)
		{
			mHandler.removeCallbacks(mRunnable);
		}
		
		super.onDestroy();
	}
	
	/**
	 * Shared by all three buttons; each click is matched against the id resolved from a button
	 * name.
	 */
	private View.OnClickListener setOnClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			if(v.getId() == PgpLink.getResourceId("ibtnChoiceGoogleAutoClose"))
			{
				// Close calls onBackPressed only for its callbacks, then finishes the host
				// activity.
				onBackPressed();
				
				if (getActivity() != null) 
				{
					getActivity().finish();
				}
			}
			else if(v.getId() == PgpLink.getResourceId("ibtnChoiceGoogleAutoLogin"))
			{
				if (getActivity() != null) 
				{
                    // The host activity is finished before the Google sign-in screen is opened.
                    getActivity().finish();
				}
				
				PgpGoogle.getInstance().openGooglePlusSignInActivity();
			}
			else if(v.getId() == PgpLink.getResourceId("ibtnChoiceGoogleAutoChoiceLogin"))
			{
                if (getActivity() != null) 
				{
                    getActivity().finish();
				}
				
				// The other-methods button also finishes this activity before opening the full
				// choice screen.
				Pgmp2Sdk.getInstance().openChoiceLoginActivity();
			}
		}
	};
	
	/**
	 * Fires at most one callback, and only when a listener is registered. The check-game close
	 * callback wins over the not-logged-in one. The method always returns true.
	 */
	public boolean onBackPressed() 
	{
		if(Pgmp2Sdk.getInstance().isDebug() == true)
		{
			Log.d("PGMP2SDK", "PGMP2SDK,ChoiceGoogleAuto. Fragment onBackPressed");
		}
		if(Pgmp2Sdk.getInstance().isCheckGame() == true && 
		   PgpLink.getCallBackListener() != null)
		{
			PgpLink.getCallBackListener().OnCheckActivityCloseListener();
			
			if(Pgmp2Sdk.getInstance().isDebug() == true)
			{
				Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
			}
		}
		else if(Pgmp2Sdk.getInstance().isLogined() == false &&
		        PgpLink.getCallBackListener() != null)
		{
			PgpLink.getCallBackListener().OnNoLoginCloseListener();
			
			if(Pgmp2Sdk.getInstance().isDebug() == true)
			{
				Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
			}
		}
		
		return true;
	}
}
