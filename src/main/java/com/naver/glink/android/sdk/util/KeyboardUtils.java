/*
 * Finds the focused EditText inside a container and shows or hides the soft keyboard through
 * InputMethodManager. showKeyboardForGroup looks up the focused field with findFocusedEditText and
 * passes it to showKeyboard. hideKeyboard also clears that field's focus.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.naver.glink.android.sdk.ui.parent.plugfragment.FragmentView;

public class KeyboardUtils {

  private static final Logger LOG = Logger.forTag(KeyboardUtils.class.getSimpleName());

  public static EditText findFocusedEditText(ViewGroup container) {
    if (container == null) {
      return null;
    }

    View child;

    // FragmentView can report its deepest focused descendant. For other groups, getFocusedChild
    // returns only the direct child holding focus, so an EditText nested deeper yields null.
    if (container instanceof FragmentView) {
      child = ((FragmentView) container).getDeepestFocusedChild();
    } else {
      child = container.getFocusedChild();
    }

    return child instanceof EditText ? (EditText) child : null;
  }

  public static void showKeyboard(Context context, View view) {
    try {
      // Any failure here, including a null context, is logged rather than thrown.
      InputMethodManager imm =
          (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    } catch (Exception e) {
      LOG.logThrowable(e);
    }
  }

  public static void showKeyboardForGroup(Context context, ViewGroup container) {
    if (context == null) {
      return;
    }

    EditText requestFocusedEditText = findFocusedEditText(container);

    // Shows the keyboard for the focused EditText, if there is one.
    showKeyboard(context, requestFocusedEditText);
  }

  public static void hideKeyboard(Context context, EditText editText) {
    if (context == null || editText == null) {
      return;
    }

    InputMethodManager manager =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Focus is cleared after hiding, so the field does not keep focus once the keyboard is gone.
    manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    editText.clearFocus();
  }
}
