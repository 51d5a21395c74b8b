/*
 * Click listener that flips a boolean on each click and reports the new value through onToggled.
 */
package com.naver.glink.android.sdk.util;

import android.view.View;

public abstract class ToggleClickListener implements View.OnClickListener {
  private boolean toggled;

  public ToggleClickListener() {}

  /**
   * onToggled is called during construction, before the subclass constructor body runs. The no-arg
   * constructor starts at false without a callback.
   */
  public ToggleClickListener(boolean toggled) {
    setToggled(toggled);
  }

  public void setToggled(boolean toggled) {
    this.toggled = toggled;
    onToggled(toggled);
  }

  @Override
  public final void onClick(View view) {
    setToggled(!toggled);
  }

  public abstract void onToggled(boolean toggled);
}
