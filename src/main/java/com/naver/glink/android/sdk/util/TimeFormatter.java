/*
 * Formats a millisecond duration as h:mm:ss or mm:ss, reusing one Formatter that writes into a
 * single StringBuilder. formatTimeOnMainThread shares one lazily created instance and rejects
 * callers that are not on the main thread, since the shared buffer is not synchronized.
 */
package com.naver.glink.android.sdk.util;

import android.os.Looper;

import java.util.Formatter;
import java.util.Locale;

public class TimeFormatter {

  private static TimeFormatter instance;

  private StringBuilder builder = new StringBuilder();
  private Formatter formatter = new Formatter(builder, Locale.getDefault());

  public String formatTime(int millis) {

    int totalSeconds = millis / 1000;

    int seconds = totalSeconds % 60;
    int minutes = (totalSeconds / 60) % 60;
    int hours = totalSeconds / 3600;

    // The Formatter appends into builder, so builder must be cleared first or earlier output would
    // remain.
    builder.setLength(0);

    // Example: 3725000 ms is 3725 s, which gives "1:02:05"; 65000 ms gives "01:05".
    if (hours > 0) {
      return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
    } else {
      return formatter.format("%02d:%02d", minutes, seconds).toString();
    }
  }

  public static String formatTimeOnMainThread(int millis) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("format accessed from non-main thread " + Looper.myLooper());
    }

    if (instance == null) {
      instance = new TimeFormatter();
    }
    return instance.formatTime(millis);
  }
}
