/*
 * Creates a 1x1 presentation virtual display from a MediaProjection when the Unity player class is
 * on the classpath. setupVirtualDisplay schedules release of any display made earlier, then
 * creates a new one only if the system has no presentation display. The created display lives in a
 * static field shared across calls.
 */
package com.naver.glink.android.sdk.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.view.Display;

public class VirtualDisplayHelper {

  private static VirtualDisplay virtualDisplay;

  public static boolean isUnityPlayerPresent() {
    try {
      Class.forName("com.unity3d.player.UnityPlayer");
    } catch (ClassNotFoundException e) {
      return false;
    }
    return true;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static boolean setupVirtualDisplay(Context context,
                                            MediaProjection mediaProjection,
                                            int densityDpi) {
    // Without Unity nothing is needed, so the call returns success at once.
    if (!isUnityPlayerPresent()) {
      return true;
    }

    if (virtualDisplay != null) {
      final VirtualDisplay oldDisplay = virtualDisplay;
      // new Handler() binds to the calling thread's Looper, so this must run on a thread that has
      // one. The release then runs 100 ms later on that thread.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          oldDisplay.release();
          if (virtualDisplay == oldDisplay) {
            virtualDisplay = null;
          }
        }
      }, 100L);
    }

    Display[] displays = getPresentationDisplays(context);
    // false is returned only when the display service is unavailable.
    if (displays == null) {
      return false;
    }
    // If a presentation display already exists, no display is created here.
    if (displays.length == 0) {
      virtualDisplay = mediaProjection.createVirtualDisplay("plug-live-stream-unity",
                                                            1,
                                                            1,
                                                            densityDpi,
                                                            DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                                                            null,
                                                            null,
                                                            null);
    }

    return true;
  }

  private static Display[] getPresentationDisplays(Context context) {
    DisplayManager displayManager =
        (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    if (displayManager == null) {
      return null;
    }
    return displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
  }
}
