/*
 * Shows a Facebook auto-login prompt that counts down a configured number of seconds and then
 * presses its own login button. The user can also pick another login method or close the prompt.
 * onCreate takes the shared game info from the Pgmp2Sdk singleton. onCreateView inflates the
 * layout by resource name, wires one click listener to all three buttons and starts a
 * Handler-driven Runnable. The pause, resume and destroy callbacks stop or restart that Runnable,
 * which shares delaySeconds and processImageCnt with them.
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
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.facebook.PgpFaceBook;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

public class FragmentChoiceFaceBookAutoLogin extends Fragment
{
	private int fragmentTp = 0;
	
	private IntentKeyVO intentKeyVO = null;
	
	private TextView textChoiceFaceBookAutoTitle = null;
	private TextView textChoiceFaceBookAutoContents = null;
	private ImageButton ibtnChoiceFaceBookAutoLogin = null;
	private ImageButton ibtnChoiceFaceBookAutoChoiceLogin = null;
	private ImageButton ibtnChoiceFaceBookAutoClose = null;
	
	private AppInfoVO appInfoVO = null;
	private InitGameVO initGameVO = null;
	
	private int delaySeconds = 0;
	/**
	 * Number of ticks already shown; the Runnable displays delaySeconds minus this, and resume
	 * does not reset it, so a paused countdown continues where it stopped.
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

			// Layout and view ids are resolved by name at runtime through PgpLink, so these names
			// must match the bundled resources.
			int resId = PgpLink.getResourceIdToLayout("pgmpsdk_fragment_choice_facebook_auto_login");
			view = inflater.inflate(resId, container, false);
			
			textChoiceFaceBookAutoTitle = (TextView)view.findViewById(PgpLink.getResourceId("textChoiceFaceBookAutoTitle"));
			textChoiceFaceBookAutoContents = (TextView)view.findViewById(PgpLink.getResourceId("textChoiceFaceBookAutoContents"));
			ibtnChoiceFaceBookAutoLogin = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnChoiceFaceBookAutoLogin"));
			ibtnChoiceFaceBookAutoChoiceLogin = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnChoiceFaceBookAutoChoiceLogin"));
			ibtnChoiceFaceBookAutoClose = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnChoiceFaceBookAutoClose"));
			
			if(textChoiceFaceBookAutoTitle != null)
			{
				textChoiceFaceBookAutoTitle.setText(PgpLink.getLanguageString().getXml_textChoiceFaceBookAutoTitle());
			}
			if(ibtnChoiceFaceBookAutoLogin != null)
			{
				ibtnChoiceFaceBookAutoLogin.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_facebook"));
			}
			if(ibtnChoiceFaceBookAutoChoiceLogin != null)
			{
				ibtnChoiceFaceBookAutoChoiceLogin.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_other"));
			}
			if(ibtnChoiceFaceBookAutoClose != null)
			{
				ibtnChoiceFaceBookAutoClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
			}
			
			if(ibtnChoiceFaceBookAutoLogin != null)
			{
				ibtnChoiceFaceBookAutoLogin.setOnClickListener(setOnClick);
			}
			if(ibtnChoiceFaceBookAutoChoiceLogin != null)
			{
				ibtnChoiceFaceBookAutoChoiceLogin.setOnClickListener(setOnClick);
			}
			if(ibtnChoiceFaceBookAutoClose != null)
			{
				ibtnChoiceFaceBookAutoClose.setOnClickListener(setOnClick);
			}
			
			try
			{
				// A configured 0 falls back to 3 seconds. An exception anywhere in this block,
				// such as a null initGameVO, skips the countdown and leaves mRunnable or mHandler
				// null, which the lifecycle methods check for.
				delaySeconds = initGameVO.getGameOptionMap().getInt("login_layout_auto_seconds");
				if(delaySeconds == 0)
				{
					delaySeconds = 3;
				}

				textChoiceFaceBookAutoContents.setText(String.format(PgpLink.getLanguageString().getAutologin_facebook_message(), delaySeconds));
				
				processImageCnt = 0;
				
				//카운트 다운 수행, 0이 되면 로그인 버튼을 누름
				mRunnable = new Runnable(){
				    @Override
				    public void run() {
				    	
				    	int showSeconds = (delaySeconds - processImageCnt);
				    	textChoiceFaceBookAutoContents.setText(
				    			String.format(PgpLink.getLanguageString().getAutologin_facebook_message(), showSeconds)
				    		);
				    	
				    	if(showSeconds > 0)
				    	{
				    		processImageCnt++;
				    		mHandler.postDelayed(mRunnable, 1000);
				    	}
				    	else
				    	{
				    		ibtnChoiceFaceBookAutoLogin.performClick();
				    	}
				    }
				};
				
				mHandler = new Handler();
				// The first tick is posted with no delay so the starting number appears at once.
				mHandler.postDelayed(mRunnable, 0);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		catch(Exception e) 
		{
			// Errors are printed only in debug mode, and view may then be returned as null.
			if(Pgmp2Sdk.getInstance().isDebug()==true)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			// reloadInitGame runs every time the view is created, whether or not inflation
			// succeeded.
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
		// Removing the pending tick keeps the countdown from clicking login while the fragment is
		// paused.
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
		
		// Removing before posting keeps a single tick chain. Without it, the first resume after
		// onCreateView would leave two chains running, each bumping processImageCnt, and the
		// countdown would run twice as fast.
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
		// Cancels any pending tick so the Runnable cannot update views or click after destruction.
		if(mHandler != null)
		{
			mHandler.removeCallbacks(mRunnable);
		}
		
		super.onDestroy();
	}
	
	/**
	 * One listener serves all three buttons and tells them apart by comparing the clicked view id
	 * with the id resolved from each name.
	 */
	private View.OnClickListener setOnClick = new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			if(v.getId() == PgpLink.getResourceId("ibtnChoiceFaceBookAutoClose"))
			{
				// Close goes through onBackPressed only to fire the close callbacks, then finishes
				// the host activity.
				onBackPressed();
				
				if (getActivity() != null) 
				{
					getActivity().finish();
				}
			}
			else if(v.getId() == PgpLink.getResourceId("ibtnChoiceFaceBookAutoLogin"))
			{
				if (getActivity() != null) 
				{
                    // The host activity is finished before the Facebook login screen is opened.
                    getActivity().finish();
				}
				
				PgpFaceBook.getInstance().openFaceBookLoginActivity();
			}
			else if(v.getId() == PgpLink.getResourceId("ibtnChoiceFaceBookAutoChoiceLogin"))
			{
                if (getActivity() != null) 
				{
                    getActivity().finish();
				}
				
				// Switching to the full choice screen likewise finishes this activity first.
				Pgmp2Sdk.getInstance().openChoiceLoginActivity();
			}
		}
	};
	
	/**
	 * Fires at most one callback, and none without a registered listener. The check-game close
	 * callback takes precedence over the not-logged-in one. The method always returns true.
	 */
	public boolean onBackPressed() 
	{
		if(Pgmp2Sdk.getInstance().isDebug() == true)
		{
			Log.d("PGMP2SDK", "PGMP2SDK,ChoiceNaverAuto. Fragment onBackPressed");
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
