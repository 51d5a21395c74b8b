/*
 * Stand-in for the community SDK's list helper (not served): the lists PrefStore keeps are stored
 * comma-joined, so their entries are escaped on the way in and read back without empty entries.
 */
package com.naver.glink.android.sdk.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static List<String> escape(List<String> items) {
        List<String> escaped = new ArrayList<>();
        for (String item : items) {
            escaped.add(item.replace("%", "%25").replace(",", "%2C"));
        }
        return escaped;
    }

    public static List<String> sanitize(List<String> stored) {
        List<String> items = new ArrayList<>();
        for (String item : stored) {
            if (!item.isEmpty()) items.add(item.replace("%2C", ",").replace("%25", "%"));
        }
        return items;
    }
}
