/*
 * Shows a logged-in player's customer-service menu of image buttons and routes each tap to another
 * SDK screen through the Pgmp2Sdk singleton. onCreate takes the app-info and init-game snapshots
 * and reads the fragment arguments. If no one is logged in, it finishes the host activity.
 * onCreateView inflates a landscape or portrait layout found by name through PgpLink, binds and
 * decorates whichever buttons that layout contains, and shows or hides the conditional ones by
 * login, guest and feature flags. Most taps finish the host activity and then open the target
 * screen. For the board-style buttons, the android_cscenter_config game option decides whether to
 * finish first, and reloadInitGame runs after every view build.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml.Fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.sns.naver.PgpNaver;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.FragmentConst;
import com.gardetor.android.ui.sdk.pgmp2sdk.xml.IntentKeyVO;

/**
 * Fragment for the customer-service center. Every view it touches is looked up by resource name at
 * runtime, so any button may be absent from a given layout variant.
 */
public class FragmentCSCenter extends Fragment {

    private int fragmentTp = 0;
    /**
     * Built from the fragment arguments in onCreate. It stays null if building it throws, because
     * that exception is only printed.
     */
    private IntentKeyVO intentKeyVO = null;

    private TextView textCSCenterTitle = null;
    private Button btnCSCenterTest = null;

    private ImageButton ibtnCSCenterNotice = null;    //공지사항
    private ImageButton ibtnCSCenterGuide = null;     //게임설명서
    private ImageButton ibtnCSCenterMyQnA = null;     //나의질의응답
    private ImageButton ibtnCSCenterTerm = null;      //이용약관
    private ImageButton ibtnCSCenterCoupon = null;    //쿠폰코드입력
    private ImageButton ibtnCSCenterMyInfo = null;    //개인정보확인/수정
    private ImageButton ibtnCSCenterDynamic = null;   //비밀번호변경/게스트업그레이드
    private ImageButton ibtnCSCenterLogout = null;    //로그아웃
    private ImageButton ibtnCSCenterResignGame = null;//게임탈퇴
    private ImageButton ibtnCSCenterClose = null;     //닫기

    private ImageButton ibtnCSCenterGoogleAchievements = null;//GoogleAchievements
    private ImageButton ibtnCSCenterNaverCafe = null; //NaverCafe

    /**
     * Both snapshots are taken once in onCreate, before any view exists. The click handler reads
     * initGameVO for the android_cscenter_config option.
     */
    private AppInfoVO appInfoVO = null;
    private InitGameVO initGameVO = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are filled here so the shared click listener has the game options ready
        // when the first tap arrives.
        this.appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
        this.initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();

        try {
            // A failure here is printed but not rethrown, so the fragment still goes on to the
            // login check and view creation.
            this.intentKeyVO = FragmentConst.setIntentKeyVO(getArguments());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A logged-out user gets no menu; the host activity is asked to finish. finish() only
        // requests closing, so the remaining lifecycle calls are not skipped by this check.
        if (!Pgmp2Sdk.getInstance().isLogined()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = null;
        try {
            // The layout name depends on the game orientation. The CS center display bit value is
            // passed to PgpLink with it, so the same screen can load differently configured
            // layouts.
            view = inflater.inflate(PgpLink.getResourceIdToLayout(
                Pgmp2Sdk.getInstance().isGameOrientationLandScape() ? "pgmpsdk_fragment_cscenter" : "pgmpsdk_fragment_portrait_cscenter",
                Pgmp2Sdk.getInstance().getAndroidCSCenterDisplayBitValue()), container, false);

            // findViewById returns null when the inflated layout lacks the id. That is why every
            // view below is null-checked before use.
            this.textCSCenterTitle = (TextView) view.findViewById(PgpLink.getResourceId("textCSCenterTitle"));

            this.ibtnCSCenterNotice = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterNotice"));
            this.ibtnCSCenterGuide = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterGuide"));
            this.ibtnCSCenterMyQnA = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterMyQnA"));
            this.ibtnCSCenterTerm = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterTerm"));
            this.ibtnCSCenterCoupon = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterCoupon"));
            this.ibtnCSCenterMyInfo = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterMyInfo"));
            this.ibtnCSCenterDynamic = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterDynamic"));
            this.ibtnCSCenterLogout = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterLogout"));
            this.ibtnCSCenterResignGame = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterResignGame"));
            this.ibtnCSCenterClose = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterClose"));

            this.ibtnCSCenterGoogleAchievements = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterGoogleAchievements"));
            this.ibtnCSCenterNaverCafe = (ImageButton) view.findViewById(PgpLink.getResourceId("ibtnCSCenterNaverCafe"));

            this.btnCSCenterTest = (Button) view.findViewById(PgpLink.getResourceId("btnCSCenterTest"));

            if (textCSCenterTitle != null) {
                this.textCSCenterTitle.setText(PgpLink.getLanguageString().getXml_textCSCenterTitle());
            }

            // Button images are resolved by drawable name, so these names must match drawables
            // packaged with the SDK resources.
            if (ibtnCSCenterNotice != null) {
                this.ibtnCSCenterNotice.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_notice"));
            }
            if (ibtnCSCenterGuide != null) {
                this.ibtnCSCenterGuide.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_guide"));
            }
            if (ibtnCSCenterMyQnA != null) {
                this.ibtnCSCenterMyQnA.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_qna"));
            }
            if (ibtnCSCenterTerm != null) {
                this.ibtnCSCenterTerm.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_policy"));
            }
            if (ibtnCSCenterCoupon != null) {
                this.ibtnCSCenterCoupon.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_coupon"));
            }
            if (ibtnCSCenterMyInfo != null) {
                this.ibtnCSCenterMyInfo.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_personal"));
            }
            if (ibtnCSCenterDynamic != null) {
                this.ibtnCSCenterDynamic.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_pwc"));
            }
            if (ibtnCSCenterLogout != null) {
                this.ibtnCSCenterLogout.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_logout"));
            }
            if (ibtnCSCenterResignGame != null) {
                this.ibtnCSCenterResignGame.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_withdrawal"));
            }
            if (ibtnCSCenterClose != null) {
                this.ibtnCSCenterClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
            }

            if (ibtnCSCenterGoogleAchievements != null) {
                this.ibtnCSCenterGoogleAchievements.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_achieve"));
            }

            if (ibtnCSCenterNaverCafe != null) {
                this.ibtnCSCenterNaverCafe.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_cafe"));
            }

            // Nine buttons share one listener that tells them apart by view id. The Dynamic,
            // ResignGame and NaverCafe buttons get their own listeners further down, depending on
            // user state.
            if (ibtnCSCenterNotice != null) {
                this.ibtnCSCenterNotice.setOnClickListener(setOnClick);
            }
            if (ibtnCSCenterGuide != null) {
                this.ibtnCSCenterGuide.setOnClickListener(setOnClick);
            }
            if (ibtnCSCenterMyQnA != null) {
                this.ibtnCSCenterMyQnA.setOnClickListener(setOnClick);
            }
            if (ibtnCSCenterTerm != null) {
                this.ibtnCSCenterTerm.setOnClickListener(setOnClick);
            }
            if (ibtnCSCenterCoupon != null) {
                this.ibtnCSCenterCoupon.setOnClickListener(setOnClick);
            }
            if (ibtnCSCenterMyInfo != null) {
                this.ibtnCSCenterMyInfo.setOnClickListener(setOnClick);
            }
            if (ibtnCSCenterLogout != null) {
                this.ibtnCSCenterLogout.setOnClickListener(setOnClick);
            }
            if (ibtnCSCenterClose != null) {
                this.ibtnCSCenterClose.setOnClickListener(setOnClick);
            }

            if (ibtnCSCenterGoogleAchievements != null) {
                this.ibtnCSCenterGoogleAchievements.setOnClickListener(setOnClick);
            }

            // The achievements button appears only when a Google service object exists and reports
            // achievements as enabled. In every other case it is removed from the layout with
            // GONE.
            if (ibtnCSCenterGoogleAchievements != null) {
                if (PgpLink.getGoogleService() != null && PgpLink.getGoogleService().isUseGoogleAchievements()) {
                    this.ibtnCSCenterGoogleAchievements.setVisibility(View.VISIBLE);
                } else {
                    this.ibtnCSCenterGoogleAchievements.setVisibility(View.GONE);
                }
            }

            // The Naver cafe button shows only when the Naver cafe feature is on. The plug-SDK
            // mode is checked before the web-view mode, so when both flags are set the app-based
            // cafe wins.
            if (ibtnCSCenterNaverCafe != null && PgpNaver.getInstance().isUseNaverCafe()) {
                ibtnCSCenterNaverCafe.setVisibility(View.VISIBLE);
                if (PgpNaver.getInstance().isUseNaverCafePlugSdk()) {
                    ibtnCSCenterNaverCafe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The plug-SDK path closes the CS center before opening the cafe app.
                            // The web-view path below leaves it open underneath.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            PgpNaver.getInstance().openNaverCafeApp();
                        }
                    });
                } else if (PgpNaver.getInstance().isUseNaverCafeWebView()) {
                    ibtnCSCenterNaverCafe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PgpNaver.getInstance().openNaverCafeWebView();
                        }
                    });
                }
            } else if (ibtnCSCenterNaverCafe != null) {
                ibtnCSCenterNaverCafe.setVisibility(View.GONE);
            }

            // The resign button is made visible first and then hidden again for guests. Only a
            // non-guest member gets the withdrawal image and a listener.
            if (ibtnCSCenterResignGame != null) {
                ibtnCSCenterResignGame.setVisibility(View.VISIBLE);
                if (Pgmp2Sdk.getInstance().isGuest()) {
                    ibtnCSCenterResignGame.setVisibility(View.GONE);
                } else {
                    ibtnCSCenterResignGame.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_withdrawal"));
                    ibtnCSCenterResignGame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The CS center is finished before the resign screen opens, so
                            // returning from that screen does not land back on this menu.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                            Pgmp2Sdk.getInstance().openResignGameActivity();
                        }
                    });
                }
            }

            // Starts hidden and becomes visible only for a logged-in user whose login idsort is 1.
            // Guests see the guest-upgrade action and members see password change. A logged-in
            // member with idsort 2, for example, never sees this button.
            if (ibtnCSCenterDynamic != null) {
                ibtnCSCenterDynamic.setVisibility(View.GONE);
                if (Pgmp2Sdk.getInstance().isLogined()) {
                    if (Pgmp2Sdk.getInstance().getLoginVO().getIdsort() == 1) {
                        if (Pgmp2Sdk.getInstance().isGuest()) {
                            ibtnCSCenterDynamic.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_guest_upgrade"));
                            ibtnCSCenterDynamic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    // Like the other navigation actions, this finishes the host
                                    // activity before asking the SDK to open the next screen.
                                    Pgmp2Sdk.getInstance().openGuestUpgradeActivity();
                                }
                            });
                            ibtnCSCenterDynamic.setVisibility(View.VISIBLE);
                        } else {
                            ibtnCSCenterDynamic.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_pwc"));
                            ibtnCSCenterDynamic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                    Pgmp2Sdk.getInstance().openChangePassword();
                                }
                            });
                            ibtnCSCenterDynamic.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // The test button is hidden unconditionally whenever the layout contains it.
            if (btnCSCenterTest != null) {
                btnCSCenterTest.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception during inflation or binding is swallowed and printed only in debug
            // mode. If inflation itself failed, view stays null, and returning null gives the
            // fragment no UI.
            if (Pgmp2Sdk.getInstance().isDebug()) {
                e.printStackTrace();
            }
        } finally {
            try {
                // Runs in finally, so the init-game data is reloaded whether or not the view was
                // built. Its own errors are caught so they cannot replace the return value.
                Pgmp2Sdk.getInstance().reloadInitGame();
            } catch (Exception e) {
                if (Pgmp2Sdk.getInstance().isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Results are only handed to the superclass; screens opened from this menu report nothing back
     * through this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Not a framework callback: the close button calls it directly. It notifies the game's
     * callback listener and always returns true, but never finishes the activity itself.
     */
    public boolean onBackPressed() {
        if (Pgmp2Sdk.getInstance().isDebug()) {
            Log.d("PGMP2SDK", "PGMP2SDK,CSCenter. Fragment onBackPressed");
        }
        // The check-game state takes precedence over the no-login state, so at most one callback
        // fires per call. With no callback listener registered, nothing is notified.
        if (Pgmp2Sdk.getInstance().isCheckGame() && PgpLink.getCallBackListener() != null) {
            PgpLink.getCallBackListener().OnCheckActivityCloseListener();
            if (Pgmp2Sdk.getInstance().isDebug()) {
                Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnCheckActivityCloseListener(BackButton)");
            }
        } else if (!Pgmp2Sdk.getInstance().isLogined() && PgpLink.getCallBackListener() != null) {
            PgpLink.getCallBackListener().OnNoLoginCloseListener();
            if (Pgmp2Sdk.getInstance().isDebug()) {
                Log.d("PGMP2SDK", "PGMP2SDK, CallBack OnNoLoginCloseListener(BackButton)");
            }
        }
        return true;
    }


    /********************************************************************************/
    //Button On Click Event
    /********************************************************************************/
    private View.OnClickListener setOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids are resolved by name on every click, so this is an if/else chain rather than a
            // switch on constants. A tap on any other view does nothing.
            if (v.getId() == PgpLink.getResourceId("ibtnCSCenterClose")) {
                // Callbacks are sent before the activity finishes, so the game is notified while
                // this screen still exists.
                onBackPressed();
                if (getActivity() != null) {
                    getActivity().finish();
                }

            } else if (v.getId() == PgpLink.getResourceId("ibtnCSCenterNotice")) {
                // When the option equals 1, the CS center stays open beneath the opened board. Any
                // other value, such as 0, first finishes the host activity and then calls
                // openBoardNotice.
                if (initGameVO.getGameOptionMap().getInt("android_cscenter_config") == 1) {
                    Pgmp2Sdk.getInstance().openBoardNotice();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Pgmp2Sdk.getInstance().openBoardNotice();
                }

            } else if (v.getId() == PgpLink.getResourceId("ibtnCSCenterGuide")) {
                // Same option check as the notice button: 1 keeps this menu open behind the guide,
                // and any other value finishes it first.
                if (initGameVO.getGameOptionMap().getInt("android_cscenter_config") == 1) {
                    Pgmp2Sdk.getInstance().openBoardGuide();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Pgmp2Sdk.getInstance().openBoardGuide();
                }

            } else if (v.getId() == PgpLink.getResourceId("ibtnCSCenterMyQnA")) {
                // Same option rule applied to the personal question-and-answer screen.
                if (initGameVO.getGameOptionMap().getInt("android_cscenter_config") == 1) {
                    Pgmp2Sdk.getInstance().openMyQNA();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Pgmp2Sdk.getInstance().openMyQNA();
                }
            } else if (v.getId() == PgpLink.getResourceId("ibtnCSCenterTerm")) {
                // Same option rule applied to the terms screen.
                if (initGameVO.getGameOptionMap().getInt("android_cscenter_config") == 1) {
                    Pgmp2Sdk.getInstance().openTermsRule();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Pgmp2Sdk.getInstance().openTermsRule();
                }
            } else if (v.getId() == PgpLink.getResourceId("ibtnCSCenterCoupon")) {
                // Same option rule applied to the coupon entry screen.
                if (initGameVO.getGameOptionMap().getInt("android_cscenter_config") == 1) {
                    Pgmp2Sdk.getInstance().openCoupon();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Pgmp2Sdk.getInstance().openCoupon();
                }
            } else if (v.getId() == PgpLink.getResourceId("ibtnCSCenterMyInfo")) {
                // Same option rule applied to the personal information screen.
                if (initGameVO.getGameOptionMap().getInt("android_cscenter_config") == 1) {
                    Pgmp2Sdk.getInstance().openMyInfo();
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    Pgmp2Sdk.getInstance().openMyInfo();
                }
            } else if (v.getId() == PgpLink.getResourceId("ibtnCSCenterLogout")) {
                // Logout ignores the cscenter option and always finishes this menu before opening
                // the logout screen.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                Pgmp2Sdk.getInstance().openLogoutActivity();

            } else if (v.getId() == PgpLink.getResourceId("ibtnCSCenterGoogleAchievements")) {
                // Achievements open over the CS center without finishing it. With no Google
                // service object, the tap does nothing.
                if (PgpLink.getGoogleService() != null) {
                    PgpLink.getGoogleService().openGoogleAchievements();
                }
            }

        }
    };

}
