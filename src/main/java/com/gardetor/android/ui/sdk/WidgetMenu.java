/*
 * Shows a floating quick-menu over the current activity. The menu has a main button: a short tap
 * opens or closes a strip of sub-buttons beside it, and a longer press makes it follow the finger.
 * show inflates the overlay and attaches it with addContentView, and builds it again when the
 * current activity has changed. hide only sets the overlay GONE. All views live in fields of the
 * single instance, and createView fills them before the touch and click handlers use them.
 * setWrapSubButtons picks the visible sub-buttons from login state and game options each time the
 * strip opens or closes.
 */
package com.gardetor.android.ui.sdk;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver;

import lorrevex.util.Utils;

public class WidgetMenu {
	/**
	 * Root of the full-screen overlay. The touch handler uses its width and height as the screen
	 * bounds.
	 */
	private View viewWidget = null;
	private ImageButton ibtnWidgetMain = null;
	private LinearLayout wrapWidgetSubButtons = null;
	private ImageButton ibtnWidgetLogin = null;
	private ImageButton ibtnWidgetNotice = null;	
	private ImageButton ibtnWidgetCSCenter = null;
	private ImageButton ibtnWidgetNaverCafePlug = null;
	private ImageButton ibtnWidgetPopupList = null;
	
	// Widget Menu 용 변수
	private final int MAX_CLICK_DURATION = 250;
	/**
	 * Compared with quickMenuDistance, which returns dp, so 80 means 80 dp, e.g. 240 px at density
	 * 3.
	 */
	private final int MAX_CLICK_DISTANCE = 80;	
	/**
	 * Set on ACTION_DOWN and read on UP and MOVE. They sit on the shared instance, so one gesture
	 * is tracked at a time.
	 */
	private long quickMenuPressStartTime = 0;
	private float quickMenuPressedX = 0f;
	private float quickMenuPressedY = 0f;
	
	/**
	 * Placement codes for show. Any other value adds no alignment rule, so the main button keeps
	 * the layout's default place.
	 */
	public final int POS_LEFT_TOP = 100;
	public final int POS_LEFT_MIDDLE = 110;
	public final int POS_LEFT_BOTTOM = 0;
	public final int POS_RIGHT_TOP = 200;
	public final int POS_RIGHT_MIDDLE = 210;
	public final int POS_RIGHT_BOTTOM = 220;
	
	/**
	 * singleton
	 * @return
	 */
	public static WidgetMenu getInstance(){
		return Singleton.instance;
	}
	
	/**
	 * singleton holder
	 */
	private static class Singleton{
		/**
		 * Created when this holder class is first initialized, which happens on the first
		 * getInstance call.
		 */
		private static final WidgetMenu instance = new WidgetMenu();
	}
	
	private WidgetMenu(){
		
	}
	
	protected void show(int position){	
		try{			
			// An overlay inflated for an earlier activity is detached and dropped, so a fresh one
			// is built for the current activity.
			if(viewWidget != null && viewWidget.getContext() != PgpLink.getCurAct()){
				if(viewWidget.getParent() instanceof ViewGroup)
					((ViewGroup)viewWidget.getParent()).removeView(viewWidget);
				viewWidget = null;
			}
			// The position only takes effect when a new overlay is built. Showing an existing
			// overlay again keeps its old placement and any dragged location.
			if(viewWidget == null){
				viewWidget = createView(position);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				PgpLink.getCurAct().addContentView(viewWidget, params);
			}else{
				if(viewWidget.isShown() == false)
					viewWidget.setVisibility(View.VISIBLE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			
		}
	}
	
	protected void hide(){
		try{
			// Only visibility changes; the view, fields and listeners stay for the next show.
			if(viewWidget != null)
				viewWidget.setVisibility(View.GONE);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
		
		}
	}
	
	
	// 퀵 메뉴 위치 설정
	private View createView(int position){
		View view = null;
		try{
			if (PgpLink.getCurAct() == null){
				return view;
			}
			
			// Inflated without a parent; show attaches it with MATCH_PARENT params.
			view = PgpLink.getCurAct().getLayoutInflater().inflate(PgpLink.getResourceIdToLayout("pgmp_common_view_widget"), null);
			if(view == null)
				return view;
			
			// 위젯 메뉴 구현
			ibtnWidgetMain = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnWidgetMain"));
			wrapWidgetSubButtons = (LinearLayout)view.findViewById(PgpLink.getResourceId("wrapWidgetSubButtons"));
			ibtnWidgetLogin = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnWidgetLogin"));
			ibtnWidgetNotice = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnWidgetNotice"));			
			ibtnWidgetCSCenter = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnWidgetCSCenter"));
			ibtnWidgetNaverCafePlug = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnWidgetNaverCafePlug"));
			ibtnWidgetPopupList = (ImageButton)view.findViewById(PgpLink.getResourceId("ibtnWidgetPopupList"));
			
			// Setup is skipped unless both the main button and the wrapper exist. Each sub-button
			// is optional, and a missing one is left alone.
			if(ibtnWidgetMain != null && wrapWidgetSubButtons != null){
				// The cast needs the main button's parent to be a RelativeLayout. Otherwise the
				// exception is caught below and the partly set-up view is still returned.
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)ibtnWidgetMain.getLayoutParams();
				if(position == POS_LEFT_TOP){
					rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}else if(position == POS_LEFT_MIDDLE){
					rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					rlp.addRule(RelativeLayout.CENTER_VERTICAL);
				}else if(position == POS_LEFT_BOTTOM){
					rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}else if(position == POS_RIGHT_TOP){
					rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				}else if(position == POS_RIGHT_MIDDLE){
					rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rlp.addRule(RelativeLayout.CENTER_VERTICAL);
				}else if(position == POS_RIGHT_BOTTOM){
					rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				}
				
				ibtnWidgetMain.setLayoutParams(rlp);
				ibtnWidgetMain.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_widget_btn_main_normal"));
				// The strip starts closed, with the normal main icon.
				setWrapSubButtons(false);
				ibtnWidgetMain.setOnTouchListener(setOnTouchMainButton);
				
				if(ibtnWidgetLogin != null){
					ibtnWidgetLogin.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_widget_icon_login"));
					ibtnWidgetLogin.setOnClickListener(setOnClick);
				}
				if(ibtnWidgetNotice != null){
					ibtnWidgetNotice.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_widget_icon_notice"));
					ibtnWidgetNotice.setOnClickListener(setOnClick);
				}
				if(ibtnWidgetCSCenter != null){
					ibtnWidgetCSCenter.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_widget_icon_cscenter"));
					ibtnWidgetCSCenter.setOnClickListener(setOnClick);
				}
				if(ibtnWidgetNaverCafePlug != null){
					ibtnWidgetNaverCafePlug.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_widget_icon_naver_cafe"));
					ibtnWidgetNaverCafePlug.setOnClickListener(setOnClick);
				}
				if(ibtnWidgetPopupList != null){
					ibtnWidgetPopupList.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_widget_icon_popuplist"));
					ibtnWidgetPopupList.setOnClickListener(setOnClick);
				}
				
			}
		}catch(Exception e){
			e.printStackTrace();
			if(Pgmp2Sdk.getInstance().isDebug()){
				Log.e("PGMP2SDK", "PGMP2SDK, error : "+Utils.printStackTraceToString(e));
			}
		}finally{
			
		}
		
		return view;
	}
	
	
	private OnTouchListener setOnTouchMainButton = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The press time and position are recorded relative to the button.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                quickMenuPressStartTime = System.currentTimeMillis();
                quickMenuPressedX = event.getX();
                quickMenuPressedY = event.getY();
            }
            else if (event.getAction() == MotionEvent.ACTION_UP) {
            	if (viewWidget != null && ibtnWidgetMain != null && wrapWidgetSubButtons != null) {                                        
	                long pressDuration = System.currentTimeMillis() - quickMenuPressStartTime;
	                // Both points are button-relative and the distance is in dp.
	                float distance = quickMenuDistance(quickMenuPressedX, quickMenuPressedY, event.getX(), event.getY());
	                // 클릭이벤트
	                if (pressDuration < MAX_CLICK_DURATION && distance < MAX_CLICK_DISTANCE) {
	                	if(wrapWidgetSubButtons.isShown())
	                		setWrapSubButtons(false);
	                	else{
	                		boolean isLeftZone = false;
	                		// Chooses the side by comparing the raw tap x with half the overlay
	                		// width. Example: with width 1080, a tap at x 200 (< 540) puts the
	                		// strip at the button's x plus its width. A tap at x 900 sets the
	                		// strip's x to the button's x minus the strip's width, so the strip's
	                		// right edge meets the button's left edge.
	                		int btnAreaWidth = viewWidget.getWidth()/2;
	                		if(btnAreaWidth > event.getRawX())
	                			isLeftZone = true;
	                		
	                		int mainBtnX = (int)ibtnWidgetMain.getX();
	                		int mainBtnY = (int)ibtnWidgetMain.getY();
	                		if(isLeftZone)
	                			mainBtnX += ibtnWidgetMain.getWidth();
	                		else
	                			mainBtnX -= wrapWidgetSubButtons.getWidth();
	                			
	                		wrapWidgetSubButtons.setX(mainBtnX);
	                		// The strip's top lines up with the button's top.
	                		wrapWidgetSubButtons.setY(mainBtnY);
	                		
	                		// Visibility of each sub-button is settled inside before the strip is
	                		// shown.
	                		setWrapSubButtons(true);
	                	}	                		
	                }
            	}
            } 
            else if (event.getAction() == MotionEvent.ACTION_MOVE){
            	if (viewWidget != null) {
	                long pressDuration = System.currentTimeMillis() - quickMenuPressStartTime;
	                // 드릭그 이벤트
	                if (pressDuration >= MAX_CLICK_DURATION/2) {
	                	
	                	// Uses raw screen coordinates. Inside the overlay, half the button size is
	                	// subtracted, which centers the button on the finger. Past the overlay's
	                	// width or height, the value is set to that edge without centering.
	                	// Example: width 1080, button 120, finger at 500 gives x = 440.
	                	int x = (int)event.getRawX();
	                	int y = (int)event.getRawY();
	                	
	                	if(x > viewWidget.getWidth())
	                		x = viewWidget.getWidth();
	                	else
	                		x = x - (view.getWidth()/2);
	                	
	                	if(y > viewWidget.getHeight())
	                		y = viewWidget.getHeight();
	                	else
	                		y = y - (view.getHeight()/2);
	                	
	                	
	                	view.setX(x);
	                	view.setY(y);
	                	
	                	// Dragging always closes the strip.
	                	setWrapSubButtons(false);
	                }
            	}
            }
            // Every event is consumed, so taps are handled only by this listener.
            return true;
        }
    };
    
    /**
     * Distance between the pressed point and the current point, in dp.
     */
    private float quickMenuDistance(float pressedX, float pressedY, float currentX, float currentY) {
        // Euclidean distance in px. Example: dx 30 and dy 40 give 50 px, which is 25 dp at density
        // 2.
        float x = pressedX - currentX;
        float y = pressedY - currentY;
        return quickMenuPxToDp((float)Math.sqrt(x * x + y * y)); 
    }    
    
    private float quickMenuPxToDp(float px) {
    	float dp = 0.0f;
    	// With no current activity this returns 0, so the distance check always passes.
    	if(PgpLink.getCurAct() != null){
    		DisplayMetrics displayMetrics = PgpLink.getCurAct().getResources().getDisplayMetrics();
        	dp = px / displayMetrics.density;
    	}    	   
        return dp;
    }
    
    /**
     * Dispatches by view id, looked up by resource name. Each action closes the strip after it
     * runs.
     */
    OnClickListener setOnClick = new OnClickListener(){
    	@Override
		public void onClick(View view){ 
			// The login button starts the game flow through Pgmp2Sdk.
			if(view.getId() == PgpLink.getResourceId("ibtnWidgetLogin")){			
				Pgmp2Sdk.getInstance().gameStart();
				setWrapSubButtons(false);
			}	
			else if(view.getId() == PgpLink.getResourceId("ibtnWidgetNotice")){	
				// 공지사항
				Pgmp2Sdk.getInstance().openBoardNotice();
				setWrapSubButtons(false);
			}			
			else if(view.getId() == PgpLink.getResourceId("ibtnWidgetCSCenter")){		
				// 고객센터
				Pgmp2Sdk.getInstance().openCSCenterAcitivity();
				setWrapSubButtons(false);
			}
			else if(view.getId() == PgpLink.getResourceId("ibtnWidgetNaverCafePlug")){	
				// 네이버 카페 플러그인 
				PgpNaver.getInstance().openNaverCafeApp();
				setWrapSubButtons(false);
			}
			else if(view.getId() == PgpLink.getResourceId("ibtnWidgetPopupList")){	
				// 팝업 리스트 Activity 열기
				Pgmp2Sdk.getInstance().openPopupListActivity();
				setWrapSubButtons(false);
			}
		}
    };
    
    private void setWrapSubButtons(boolean isDraw){
		try{
			// All five sub-buttons are hidden first, then some are turned back on. When logged in:
			// CS center and Naver cafe, plus the popup list if option
			// "android_use_quickmenu_popup" is 1. When logged out: login, plus notice if
			// "android_use_quickmenu_notice" is 1.
			try{
				if(ibtnWidgetLogin != null)
					ibtnWidgetLogin.setVisibility(View.GONE);
				if(ibtnWidgetNotice != null)
					ibtnWidgetNotice.setVisibility(View.GONE);
				if(ibtnWidgetCSCenter != null)
					ibtnWidgetCSCenter.setVisibility(View.GONE);
				if(ibtnWidgetNaverCafePlug != null)
					ibtnWidgetNaverCafePlug.setVisibility(View.GONE);
				if(ibtnWidgetPopupList != null)
					ibtnWidgetPopupList.setVisibility(View.GONE);
				
				InitGameVO initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
				// If the game info, its option map, the wrapper or the main button is missing,
				// every sub-button stays hidden. In that case the wrapper's visibility and the
				// main icon stay unchanged, so isDraw has no effect.
				if(initGameVO != null && initGameVO.getGameOptionMap() != null
						&& wrapWidgetSubButtons != null && ibtnWidgetMain != null){
					if(Pgmp2Sdk.getInstance().isLogined()){
						if(ibtnWidgetCSCenter != null)
							ibtnWidgetCSCenter.setVisibility(View.VISIBLE);
						if(ibtnWidgetNaverCafePlug != null)
							ibtnWidgetNaverCafePlug.setVisibility(View.VISIBLE);
						if(ibtnWidgetPopupList != null && initGameVO.getGameOptionMap().getInt("android_use_quickmenu_popup") == 1)
							ibtnWidgetPopupList.setVisibility(View.VISIBLE);
					}else{
						if(ibtnWidgetLogin != null)
							ibtnWidgetLogin.setVisibility(View.VISIBLE);
						if(ibtnWidgetNotice != null && initGameVO.getGameOptionMap().getInt("android_use_quickmenu_notice") == 1)
							ibtnWidgetNotice.setVisibility(View.VISIBLE);
					}
					
					// The main icon shows the pressed image while the strip is open and the normal
					// image while it is closed.
					if(isDraw){			
						wrapWidgetSubButtons.setVisibility(View.VISIBLE);
						ibtnWidgetMain.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_widget_btn_main_press"));
					}else{
						wrapWidgetSubButtons.setVisibility(View.GONE);
						ibtnWidgetMain.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_widget_btn_main_normal"));
					}
				}
			}catch(Exception se){
				se.printStackTrace();
			}
		}finally{
			
		}
		
	}

}
