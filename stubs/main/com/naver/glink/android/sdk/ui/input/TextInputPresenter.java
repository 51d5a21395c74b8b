/*
 * Stand-in for the community SDK's text input logic (not served): send is enabled while the field
 * holds some text; sending posts the text on the bus, empties the field and closes the input.
 */
package com.naver.glink.android.sdk.ui.input;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.naver.glink.android.sdk.event.EventBus;
import com.naver.glink.android.sdk.util.DelegatingTextWatcher;
import com.naver.glink.android.sdk.util.KeyboardUtils;

public class TextInputPresenter {
    public static class TextSubmitEvent {
        public final String text;

        TextSubmitEvent(String text) {
            this.text = text;
        }
    }

    public TextInputPresenter(final TextInputFragmentView view) {
        view.send.setEnabled(false);
        view.field.addTextChangedListener(new DelegatingTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                view.send.setEnabled(!TextUtils.isEmpty(text.toString().trim()));
            }
        });
        view.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = view.field.getText().toString().trim();
                KeyboardUtils.hideKeyboard(view.dialog.getContext(), view.field);
                view.field.setText("");
                view.dialog.dismiss();
                EventBus.post(new TextSubmitEvent(text));
            }
        });
    }
}
