/*
 * Stand-in for the community SDK's address helper (not served).
 */
package com.naver.glink.android.sdk.util;

import android.net.Uri;

public class UriUtils {
    public static Uri parse(String url) {
        return Uri.parse(url);
    }

    /** The address as a Uri, or null for none. */
    public static Uri toUri(String url) {
        return url == null ? null : Uri.parse(url.trim());
    }
}
