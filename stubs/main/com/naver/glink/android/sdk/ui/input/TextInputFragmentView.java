/*
 * Stand-in for the community SDK's text input (not served): a dialog with a field of at most 200
 * bytes (as the community counts them) and a send button, shown with the keyboard up.
 */
package com.naver.glink.android.sdk.ui.input;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.naver.glink.android.sdk.util.ByteLengthInputFilter;
import com.naver.glink.android.sdk.util.KeyboardUtils;

public class TextInputFragmentView {
    static final int MAX_BYTES = 200;

    final Dialog dialog;
    final EditText field;
    final Button send;

    private TextInputFragmentView(Activity activity) {
        field = new EditText(activity);
        field.setHint("메시지");
        field.setFilters(new InputFilter[] { new ByteLengthInputFilter(MAX_BYTES) });
        send = new Button(activity);
        send.setText("보내기");
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(field, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(send);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
    }

    public static TextInputFragmentView newInstance(Activity activity) {
        return new TextInputFragmentView(activity);
    }

    public void show() {
        dialog.show();
        field.requestFocus();
        KeyboardUtils.showKeyboard(dialog.getContext(), field);
    }
}
