/*
 * Stand-in for the community SDK's count formatting (not served): counts with thousands separators,
 * capped ("999+").
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.NumberFormat;

public class CountFormatter {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String format(Context context, int count, int max) {
        NumberFormat format = NumberFormat.getIntegerInstance();
        return count > max ? format.format(max) + "+" : format.format(count);
    }
}
