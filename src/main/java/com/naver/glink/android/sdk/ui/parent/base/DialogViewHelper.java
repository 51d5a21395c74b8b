/*
 * Turns a view inside a dialog into a handle that drags the dialog window, and reports short taps
 * as clicks. A Builder is taken from the dialog's window and collects the options. attachTo then
 * installs a new helper as the view's touch listener, and the helper reads those options back from
 * the Builder on every event. A gesture becomes a drag only after it has lasted longer than
 * CLICK_TIMEOUT_MS. A click is reported on release only if no move was applied.
 */
package com.naver.glink.android.sdk.ui.parent.base;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.naver.glink.android.sdk.SdkContext;

public class DialogViewHelper implements View.OnTouchListener {

    /**
     * Gesture age in milliseconds after which move events start repositioning the window.
     */
    private static final int CLICK_TIMEOUT_MS = 250;
    /**
     * Distance from the touch point to the window origin, captured on ACTION_DOWN so the window
     * does not jump under the finger.
     */
    private final PointF dragOffset = new PointF();
    private boolean dragging;
    private boolean moved;
    private final Builder dialogFragment;

    private DialogViewHelper(Builder dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // With no window there is nothing to move; returning false leaves the touch to the view.
        if (dialogFragment.window == null) {
            return false;
        }
        // Age is measured from this gesture's down time. A MOVE at 300 ms turns dragging on, while
        // moves within the first 250 ms are ignored.
        if (event.getEventTime() - event.getDownTime() > CLICK_TIMEOUT_MS) {
            dragging = true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                WindowManager.LayoutParams attrs = dialogFragment.window.getAttributes();
                // Example: a finger at raw (500, 800) with the window at (100, 200) gives an
                // offset of (400, 600). A later move to (520, 830) places the window at (120,
                // 230).
                dragOffset.x = event.getRawX() - (float) attrs.x;
                dragOffset.y = event.getRawY() - (float) attrs.y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    moveTo(v, (int) (event.getRawX() - dragOffset.x), (int) (event.getRawY() - dragOffset.y));
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // moved is set only when a drag actually repositioned the window, so a long press
                // without movement still counts as a click. Both flags are reset here for the next
                // gesture.
                if (!moved) {
                    if (dialogFragment.clickListener != null) {
                        dialogFragment.clickListener.onClick(v);
                    }
                }
                dragging = false;
                moved = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                moved = false;
                break;
            }
            default:
                break;
        }
        // Every event is consumed, so the view's own click handling does not run alongside this
        // one.
        return true;
    }

    private void moveTo(View view, int x, int y) {
        Point point = clampPosition(view, x, y);
        applyPosition(point);
        moved = true;
    }

    private void applyPosition(Point point) {
        WindowManager.LayoutParams attrs = dialogFragment.window.getAttributes();
        // A disabled axis keeps its current window coordinate, so the window slides along the
        // other axis only.
        if (dialogFragment.horizontalDrag) {
            attrs.x = point.x;
        }
        if (dialogFragment.verticalDrag) {
            attrs.y = point.y;
        }
        dialogFragment.window.getWindowManager().updateViewLayout(dialogFragment.window.getDecorView(), attrs);
    }

    private Point clampPosition(View view, int x, int y) {
        // 화면 밖에 표시하지 않도록 제한
        int maxX = 0;
        int maxY = 0;
        // A margin of 0 disables clamping. Otherwise the position is held between the margin and
        // the screen size minus the view size minus the margin. For example, a 1080-wide screen, a
        // 300-wide view and a margin of 20 allow x from 20 to 760.
        if (dialogFragment.margin == 0) {
            return new Point(x, y);
        }
        maxX = (SdkContext.getScreen().getSize().x - (view.getWidth() + dialogFragment.margin));
        maxY = (SdkContext.getScreen().getSize().y - (view.getHeight() + dialogFragment.margin));
        x = Math.min(Math.max(x, dialogFragment.margin), maxX);
        y = Math.min(Math.max(y, dialogFragment.margin), maxY);
        return new Point(x, y);
    }

    /**
     * The Builder keeps the dialog's window as it is at this moment; a null window makes attachTo
     * a no-op.
     */
    public static Builder builder(Dialog dialog) {
        return new Builder(dialog.getWindow());
    }

    public static class Builder {

        private final Window window;
        private View.OnClickListener clickListener;
        private boolean horizontalDrag = true;
        private boolean verticalDrag = true;
        /**
         * Defaults to zero, which means no clamping.
         */
        private int margin;

        private Builder(Window window) {
            this.window = window;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setHorizontalDrag(boolean horizontalDrag) {
            this.horizontalDrag = horizontalDrag;
            return this;
        }

        public Builder setVerticalDrag(boolean verticalDrag) {
            this.verticalDrag = verticalDrag;
            return this;
        }

        public void attachTo(View view) {
            if (window == null || view == null) {
                return;
            }
            view.setOnTouchListener(new DialogViewHelper(this));
        }

    }

}
