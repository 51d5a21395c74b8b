/*
 * Stand-in for the community SDK's media viewer (not served): where the media came from, and the
 * events its pages post (show or hide the viewer's controls; close the viewer).
 */
package com.naver.glink.android.sdk.ui.viewer;

public class MediaViewerDialog {
    public enum From { ARTICLE, BANNER }

    /** The controls' visibility: View.VISIBLE, View.GONE, or -1 to toggle. */
    public static class ControlsEvent {
        public final int visibility;

        public ControlsEvent(int visibility) {
            this.visibility = visibility;
        }
    }

    public static class CloseEvent {
    }
}
