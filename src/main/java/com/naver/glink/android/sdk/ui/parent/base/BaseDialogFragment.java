/*
 * Base dialog fragment that builds a full-screen window with no title, no dim, a transparent
 * background and custom animations. It registers itself on the EventBus only while resumed.
 * Subclasses get a hook on back presses and can move or resize the shown window through
 * setWindowBounds.
 */
package com.naver.glink.android.sdk.ui.parent.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.event.EventBus;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous Dialog calls onDialogBack before the default back handling, so a subclass
        // hook runs while the dialog is still showing.
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDialogBack();
                super.onBackPressed();
            }
        };
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must run before the dialog content is set, which is why the window is
            // configured here at creation time.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setDimAmount(0.0f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.multimedia_dialog_anim);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps subscriber methods from
        // receiving events while the fragment is in the background.
        EventBus.register(this);
    }

    @Override
    public void onPause() {
        EventBus.unregister(this);
        super.onPause();
    }

    @SuppressLint("RtlHardcoded")
    public void setWindowBounds(int x, int y, int width, int height) {
        // Calls made before the dialog or its window exists are ignored silently.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.x = x;
        attrs.y = y;
        attrs.width = width;
        attrs.height = height;
        window.getWindowManager().updateViewLayout(window.getDecorView(), attrs);
    }

    public void fitToScreenHeight() {
        setWindowBounds(0, 0,
                WindowManager.LayoutParams.MATCH_PARENT,
                SdkContext.getScreen().getSize().y - 1);
    }

    /**
     * Empty hook that subclasses override to act when back is pressed, before the dialog handles
     * it.
     */
    public void onDialogBack() {
    }

}
