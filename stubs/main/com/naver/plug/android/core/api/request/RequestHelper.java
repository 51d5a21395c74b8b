/*
 * Stand-in for the community SDK's network core: the language code its requests send.
 */
package com.naver.plug.android.core.api.request;

import java.util.Locale;

public class RequestHelper {
    /** The system language as the community's servers take it, e.g. "ko", or "zh_TW" for Chinese. */
    public static String getSystemLangCode() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) ? locale.getLanguage() + "_" + locale.getCountry() : locale.getLanguage();
    }
}
