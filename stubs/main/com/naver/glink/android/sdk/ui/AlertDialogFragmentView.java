/*
 * Stand-in for the community SDK's alert (not served): a message with an OK button.
 */
package com.naver.glink.android.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogFragmentView {
    public static AlertDialog create(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("확인", null).create();
    }
}
