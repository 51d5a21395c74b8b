/*
 * Forwards each TextWatcher callback to an optional wrapped watcher. A subclass can override a
 * single callback and call super to keep the forwarding.
 */
package com.naver.glink.android.sdk.util;

import android.text.Editable;
import android.text.TextWatcher;

public class DelegatingTextWatcher implements TextWatcher {

  private final TextWatcher delegate;

  /**
   * Without a delegate every callback does nothing, so a subclass needs to override only the
   * callbacks it uses.
   */
  public DelegatingTextWatcher() {
    this.delegate = null;
  }

  public DelegatingTextWatcher(TextWatcher delegate) {
    this.delegate = delegate;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (delegate != null) {
      delegate.beforeTextChanged(s, start, count, after);
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (delegate != null) {
      delegate.onTextChanged(s, start, before, count);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (delegate != null) {
      delegate.afterTextChanged(s);
    }
  }
}
