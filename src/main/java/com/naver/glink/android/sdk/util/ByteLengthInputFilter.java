/*
 * Limits text typed into a field by its byte size in the KSC5601 encoding rather than by character
 * count. filter rebuilds the text that the edit would produce, and getRemainingLength turns the
 * byte budget into a character budget. With computeFitLength, filter then decides whether to
 * accept the insert whole, cut it, or reject it.
 */
package com.naver.glink.android.sdk.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class ByteLengthInputFilter implements InputFilter {
  private static final String TAG = "ByteLengthInputFilter";

  private int maxBytes;

  public ByteLengthInputFilter(int maxBytes) {
    this.maxBytes = maxBytes;
  }

  /**
   * Returns 0 for null or empty input. It also returns 0 when the encoding is unavailable, because
   * that exception is only logged.
   */
  public static int getByteLength(String input) {
    if (TextUtils.isEmpty(input)) {
      return 0;
    }

    int inputBytesLength = 0;
    try {
      inputBytesLength = input.getBytes("KSC5601").length;
    } catch (UnsupportedEncodingException e) {
      Log.e(TAG, "exception: " + e);
    }

    return inputBytesLength;
  }

  @Override
  public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                             Spanned dest, int destStart, int destEnd) {
    // Empty output rejects the edit. It stays empty when no room is left or when a substring index
    // fails below.
    CharSequence output = "";

    try {
      String destString = new String();

      destString = destString + dest.subSequence(0, destStart);
      destString = destString + source.subSequence(sourceStart, sourceEnd);
      destString = destString + dest.subSequence(destEnd, dest.length());

      // getRemainingLength gives maxBytes less the extra bytes taken by wide characters, and
      // subtracting the dest characters that survive the edit leaves the source characters that
      // fit. Example: maxBytes 10, dest "ab" with the caret at the end and source "c" give "abc",
      // which has 3 bytes and 3 chars. That yields 10 - 0 = 10, minus the 2 kept characters, so
      // remain is 8 and the 1-char insert fits.
      int remain = getRemainingLength(destString) - (dest.length() - (destEnd - destStart));

      if (remain < 0) {
        remain = 0;
      }

      int fit = computeFitLength(dest.subSequence(0, destStart).toString()
          + dest.subSequence(destEnd, dest.length()), source.toString(), sourceStart);
      if (remain > 0 || fit > 0) {
        if (remain >= sourceEnd - sourceStart) {
          output = null; // use source as output
        } else if (dest.length() == 0 && fit <= 0) {
          output = source.subSequence(sourceStart, remain + sourceStart);
        } else if (fit > 0) {
          output = source.subSequence(sourceStart, fit + sourceStart);
        } else {
          output = source.subSequence(sourceStart, (source.length() - 1) + sourceStart);
        }
      }
    } catch (StringIndexOutOfBoundsException e) {
      Log.d(TAG, "", e);
      output = "";
    }

    return output;
  }

  /**
   * Starts from the whole source length and drops one character at a time until the bytes taken
   * from sourceStart fit in what maxBytes leaves after dst.
   */
  protected int computeFitLength(String dst, String src, int sourceStart) {
    int length = src.length();
    int remain = maxBytes - getByteLength(dst);

    while (getByteLength(src.subSequence(sourceStart, sourceStart + length).toString()) > remain) {
      length--;
    }

    return length;
  }

  /**
   * Text with no bytes returns 0, so the caller's remain ends at 0 once clamped.
   */
  protected int getRemainingLength(String dst) {
    if (getByteLength(dst) == 0) {
      return 0;
    }

    return maxBytes - (getByteLength(dst) - dst.length());
  }
}
