/*
 * A mutable holder for two boolean flags, isFragment and isBackPress, each starting false and read
 * or written through plain getters and setters.
 */
package com.gardetor.android.ui.sdk.pgmp2sdk.xml;

public class PgmpSdkBaseActivityVO {

    private boolean isFragment = false;
    private boolean isBackPress = false;  //backpress


    public boolean isFragment() {
        return isFragment;
    }

    public void setFragment(boolean fragment) {
        isFragment = fragment;
    }


    public boolean isBackPress() {
        return isBackPress;
    }

    public void setBackPress(boolean backPress) {
        isBackPress = backPress;
    }

}
