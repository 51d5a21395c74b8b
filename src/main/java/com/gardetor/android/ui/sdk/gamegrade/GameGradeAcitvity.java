/*
 * Shows a full-screen game-rating prompt and sends the player to a store page when they accept.
 * The prompt's texts and store links come from GameGradePlugin. onCreate first has the plugin
 * rebuild its texts and URLs, then checks that the feature is on for the current market, and only
 * then reads the launch extras and fills the layout; any failure ends the activity. Both buttons
 * share one click listener, and the accept path logs an event of type 2 with the URL that was
 * opened.
 */
package com.gardetor.android.ui.sdk.gamegrade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gardetor.android.ui.sdk.PgpLink;
import com.gardetor.android.ui.sdk.pgmp2sdk.Pgmp2Sdk;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.AppInfoVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.InitGameVO;
import com.gardetor.android.ui.sdk.pgmp2sdk.model.LoginVO;

public class GameGradeAcitvity extends Activity {

    /**
     * Passed to setRequestedOrientation; when the extra is absent it stays 0, which Android reads
     * as landscape.
     */
    private int orientationResId = 0;
    /**
     * Server and character names from the launch extras; they are used only by the log call made
     * when the accept button is pressed.
     */
    private String gameServer = null;
    private String charName = null;
    /**
     * When true, onCreate asks the SDK to reload its init data after the screen is built.
     */
    private boolean isReloadInit = false;

    private TextView textGameGradeTitle = null;
    private TextView textGameGradeSubject = null;
    private TextView textGameGradeContents = null;
    private Button ibtnGameGradeYes = null;
    private ImageButton ibtnGameGradeClose = null;

    private Activity curAct = null;
    private Context curCtx = null;

    private AppInfoVO appInfoVO = null;
    private InitGameVO initGameVO = null;
    private LoginVO loginVO = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        curAct = this;
        curCtx = this;

        appInfoVO = Pgmp2Sdk.getInstance().getAppInfoVO();
        initGameVO = Pgmp2Sdk.getInstance().getInitGameVO();
        loginVO = Pgmp2Sdk.getInstance().getLoginVO();

        // init() refreshes the plugin's texts and URLs from the SDK's current data. It returns
        // false when neither store URL could be set, so the prompt closes rather than showing a
        // button with nowhere to go.
        if(!GameGradePlugin.getInstance().init()){
            if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "GameGradeAcitvity. GameGradePlugin init() is fail !!!");
            finish();
        }
        else if (GameGradePlugin.getInstance().isUseGameGrade()) {

            try {

                Bundle extras = getIntent().getExtras();
                if (extras != null) {

                    if (extras.size() > 0) {

                        // Keys must match the extras put by GameGradePlugin.openGameGradeActivity;
                        // a missing key keeps the field's default.
                        if (extras.containsKey("orientationResId")) {
                            this.orientationResId = extras.getInt("orientationResId");
                        }

                        if (extras.containsKey("game_server")) {
                            this.gameServer = extras.getString("game_server");
                        }

                        if (extras.containsKey("char_name")) {
                            this.charName = extras.getString("char_name");
                        }

                        if (extras.containsKey("isReloadInit")) {
                            this.isReloadInit = extras.getBoolean("isReloadInit");
                        }
                    }
                }

                setRequestedOrientation(this.orientationResId);
                // The layout and view IDs are looked up by name at run time, so each view may be
                // null when the layout lacks it, and every use below is guarded.
                setContentView(PgpLink.getResourceIdToLayout("pgmpsdk_activity_game_grade"));

                textGameGradeTitle = (TextView) findViewById(PgpLink.getResourceId("textGameGradeTitle"));
                textGameGradeSubject = (TextView) findViewById(PgpLink.getResourceId("textGameGradeSubject"));
                textGameGradeContents = (TextView) findViewById(PgpLink.getResourceId("textGameGradeContents"));
                ibtnGameGradeYes = (Button) findViewById(PgpLink.getResourceId("ibtnGameGradeYes"));
                ibtnGameGradeClose = (ImageButton) findViewById(PgpLink.getResourceId("ibtnGameGradeClose"));


                if(textGameGradeTitle != null) textGameGradeTitle.setText(GameGradePlugin.getInstance().txtTitle);
                if(textGameGradeSubject != null) textGameGradeSubject.setText(GameGradePlugin.getInstance().txtSubject);
                if(textGameGradeContents != null) textGameGradeContents.setText(GameGradePlugin.getInstance().txtDescription);

                if(ibtnGameGradeClose != null) ibtnGameGradeClose.setImageResource(PgpLink.getResourceIdToDrawable("pgmpsdk_close"));
                if(ibtnGameGradeYes != null) ibtnGameGradeYes.setText(GameGradePlugin.getInstance().btnMoveMarket);

                if(ibtnGameGradeYes != null) ibtnGameGradeYes.setOnClickListener(setOnClick);
                if(ibtnGameGradeClose != null) ibtnGameGradeClose.setOnClickListener(setOnClick);


            }catch (Exception e) {
                e.printStackTrace();
                finish();
            }

        }else{
            finish();
        }


        // isReloadInit is only set inside the extras block, so the reload runs only when that
        // block read true. That includes the case where a later step there threw and finish() was
        // already called.
        if (isReloadInit) {
            Pgmp2Sdk.getInstance().reloadInitGame();
        }

    }

    private View.OnClickListener setOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == PgpLink.getResourceId("ibtnGameGradeClose")){
                finish();
            }
            else if(v.getId() == PgpLink.getResourceId("ibtnGameGradeYes")){
                String gradeURL = null;
                // finish() does not end this method; the store intent is still started from the
                // closing activity.
                finish();
                try {
                    try {
                        gradeURL = GameGradePlugin.getInstance().gradeAppURL;
                        // The store-app link is tried first; if no activity can handle it, the web
                        // link is opened, so gradeURL ends up holding the last URL tried.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gradeURL)));
                    } catch (ActivityNotFoundException e) {
                        // No app handles the market link, fall back to the web page
                        gradeURL = GameGradePlugin.getInstance().gradeHttpURL;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gradeURL)));
                    }
                } finally {
                    // This runs whether or not a store page opened, so an event of type 2 with
                    // that URL is always logged. If the web fallback also throws, the error
                    // reaches the caller after this log.
                    GameGradePlugin.getInstance().executeLogApi(gameServer, loginVO, charName, 2, gradeURL);
                    if (Pgmp2Sdk.getInstance().isDebug()) Log.d("PGMP2SDK", "GameGradeAcitvity. gradeURL(" + gradeURL + ")");
                }


            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
