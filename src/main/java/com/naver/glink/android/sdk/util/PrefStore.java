/*
 * Persists SDK settings in one private SharedPreferences file: a lazily generated install UUID,
 * game user ids, the uk and dk strings, on/off flags, widget placement and bounded
 * most-recent-first id lists. Every accessor opens the file through getPrefs and writes with
 * apply, so the disk write happens asynchronously while later reads see the new value at once. The
 * query history, closed notice ids, recent menu ids and last new article time use keys computed at
 * each call from SdkContext's current mode and config id. All of these but the query history also
 * add the client key, so each community and client keeps its own values.
 */
package com.naver.glink.android.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.api.requests.ApiRequests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PrefStore {

    /**
     * Public so that code reading the Bundle from getWidgetFirstPosition can use the same names as
     * its keys.
     */
    public static final String FIRST_POSITION_IS_LEFT_KEY = "pref_widget_first_position_isleft";

    public static final String FIRST_POSITION_PERCENT_KEY = "pref_widget_first_position_percent";

    private static final String PLUG_UUID_KEY = "pref_plug_uuid";
    private static final String GAME_USER_ID_KEY = "pref_game_user_id";
    private static final String SYNCED_GAME_USER_ID_KEY = "pref_synced_game_user_id";
    private static final String TRANSPARENTABLE_KEY = "pref_transparentable";
    private static final String WIDGET_SHOW_KEY = "pref_widget_show";
    private static final String WIDGET_POSITION_X_KEY = "pref_widget_position_x";
    private static final String WIDGET_POSITION_Y_KEY = "pref_widget_position_y";
    private static final String USE_RECORD_KEY = "pref_use_record";
    private static final String USE_SCREENSHOT_KEY = "pref_use_screenshot";
    private static final String LAST_NEW_ARTICLE_KEY = "pref_last_new_article";
    private static final String CHANNEL_CHANGEABLE_KEY = "pref_channel_changeable";
    private static final String DK_KEY = "pref_dk";
    private static final String UK_KEY = "pref_uk";

    /**
     * All values live in the "cafeSdk" file in private mode; the file is fetched through the
     * context on each call rather than held in a field.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("cafeSdk", Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored UUID, or when none is stored or it is empty, generates a random one and
     * saves it, so later calls return the same value. A null context returns an empty string and
     * stores nothing.
     */
    public static String getPlugUuid(Context context) {
        if (context == null) {
            return "";
        }

        String uuid = getPrefs(context).getString(PLUG_UUID_KEY, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            getPrefs(context).edit().putString(PLUG_UUID_KEY, uuid).apply();
        }

        return uuid;
    }

    /**
     * Holds up to 20 search queries per plug or cafe id, shared across client keys, because its
     * key goes through scopeKey and not buildKey.
     */
    private static final RecentList queryHistories = new RecentList(20) {
        @Override
        String getPrefKey() {
            return scopeKey("pref_query_histories");
        }
    };

    public static List<String> getQueryHistories(Context context) {
        return queryHistories.getItems(context);
    }

    public static void addQueryHistory(Context context, String query) {
        queryHistories.add(context, query);
    }

    public static void removeQueryHistory(Context context, String query) {
        // Removes every stored entry equal to query; an absent query leaves the list unchanged.
        queryHistories.removeAll(context, Collections.singletonList(query));
    }

    public static void setGameUserId(Context context, GameUserId gameUserId) {
        // A null gameUserId stores null, which SharedPreferences treats as removing the key, so
        // getGameUserId then returns an id of "".
        getPrefs(context).edit().putString(GAME_USER_ID_KEY, gameUserId == null ? null : gameUserId.id).apply();
    }

    /**
     * Never returns null: a missing value yields a GameUserId with an empty id, which isSynced
     * reports as synced.
     */
    @NonNull
    public static GameUserId getGameUserId(Context context) {
        String id = getPrefs(context).getString(GAME_USER_ID_KEY, "");
        return new GameUserId(id);
    }

    public static void setSyncedGameUserId(Context context, String gameId) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putString(SYNCED_GAME_USER_ID_KEY, gameId).apply();
    }

    /**
     * Returns null for a null context or when nothing was synced, and isSynced then treats any
     * non-empty id as unsynced.
     */
    private static String getSyncedGameUserId(Context context) {
        if (context == null) {
            return null;
        }

        return getPrefs(context).getString(SYNCED_GAME_USER_ID_KEY, null);
    }

    /**
     * Immutable holder for the game user id read from preferences; the empty string means no id is
     * set.
     */
    public static class GameUserId {

        @NonNull
        public final String id;

        public GameUserId(@NonNull String id) {
            this.id = id;
        }

        /**
         * @return true if no game user id is set or it equals the synced game user id.
         */
        public boolean isSynced(Context context) {
            return TextUtils.isEmpty(id) || TextUtils.equals(id, getSyncedGameUserId(context));
        }

    }

    /**
     * The uk and dk setters ignore a null context, and their getters return "" when nothing is
     * stored.
     */
    public static void setUk(Context context, String userKey) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putString(UK_KEY, userKey).apply();
    }

    public static String getUk(Context context) {
        return getPrefs(context).getString(UK_KEY, "");
    }

    public static void setDk(Context context, String deviceKey) {
        if (context == null) {
            return;
        }

        getPrefs(context).edit().putString(DK_KEY, deviceKey).apply();
    }

    public static String getDk(Context context) {
        return getPrefs(context).getString(DK_KEY, "");
    }

    public static void setTransparentable(Context context, boolean transparent) {
        getPrefs(context).edit().putBoolean(TRANSPARENTABLE_KEY, transparent).apply();
    }

    public static void setChannelChangeable(Context context, boolean changeable) {
        getPrefs(context).edit().putBoolean(CHANNEL_CHANGEABLE_KEY, changeable).apply();
    }

    /**
     * The boolean flags here all default to true when never written, so a fresh install has
     * transparency, channel change, widget, record and screenshot turned on.
     */
    public static boolean isTransparentable(Context context) {
        return getPrefs(context).getBoolean(TRANSPARENTABLE_KEY, true);
    }

    public static boolean isChannelChangeable(Context context) {
        return getPrefs(context).getBoolean(CHANNEL_CHANGEABLE_KEY, true);
    }

    public static void setWidgetShow(Context context, boolean isShow) {
        getPrefs(context).edit().putBoolean(WIDGET_SHOW_KEY, isShow).apply();
    }

    public static boolean isWidgetShow(Context context) {
        return getPrefs(context).getBoolean(WIDGET_SHOW_KEY, true);
    }

    public static void setUseRecord(Context context, boolean use) {
        getPrefs(context).edit().putBoolean(USE_RECORD_KEY, use).apply();
    }

    public static boolean isUseRecord(Context context) {
        return getPrefs(context).getBoolean(USE_RECORD_KEY, true);
    }

    public static void setUseScreenshot(Context context, boolean use) {
        getPrefs(context).edit().putBoolean(USE_SCREENSHOT_KEY, use).apply();
    }

    public static boolean isUseScreenshot(Context context) {
        return getPrefs(context).getBoolean(USE_SCREENSHOT_KEY, true);
    }

    public static void setLastNewArticle(Context context, long time) {
        // Stored under buildKey, so each plug or cafe id and client key keeps its own time;
        // getLastNewArticle returns 0 when nothing was stored for the current scope.
        getPrefs(context).edit().putLong(buildKey(LAST_NEW_ARTICLE_KEY), time).apply();
    }

    public static long getLastNewArticle(Context context) {
        return getPrefs(context).getLong(buildKey(LAST_NEW_ARTICLE_KEY), 0);
    }

    public static void setWidgetPosition(Context context, int x, int y) {
        getPrefs(context).edit()
                .putInt(WIDGET_POSITION_X_KEY, x)
                .putInt(WIDGET_POSITION_Y_KEY, y)
                .apply();
    }

    /**
     * Each axis reads -1 if it was never saved; setWidgetPosition always writes both axes together
     * in one edit.
     */
    public static Point getWidgetPosition(Context context) {
        Point point = new Point();
        point.x = getPrefs(context).getInt(WIDGET_POSITION_X_KEY, -1);
        point.y = getPrefs(context).getInt(WIDGET_POSITION_Y_KEY, -1);
        return point;
    }

    public static void setWidgetFirstPosition(Context context, boolean isLeft, int percent) {
        getPrefs(context).edit()
                .putBoolean(FIRST_POSITION_IS_LEFT_KEY, isLeft)
                .putInt(FIRST_POSITION_PERCENT_KEY, percent)
                .apply();
    }

    /**
     * Copies the first position into a new Bundle under the FIRST_POSITION_* keys, defaulting to
     * the left side and percent -1 when never set.
     */
    public static Bundle getWidgetFirstPosition(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(FIRST_POSITION_IS_LEFT_KEY, getPrefs(context).getBoolean(FIRST_POSITION_IS_LEFT_KEY, true));
        bundle.putInt(FIRST_POSITION_PERCENT_KEY, getPrefs(context).getInt(FIRST_POSITION_PERCENT_KEY, -1));
        return bundle;
    }

    /**
     * Holds up to 100 closed notice ids, scoped by buildKey; ids are stored as decimal strings and
     * parsed back by toIntegerList.
     */
    private static final RecentList closedNoticeIds = new RecentList(100) {
        @Override
        String getPrefKey() {
            return buildKey("pref_closed_notice_ids");
        }
    };

    public static List<Integer> getClosedNoticeIds(Context context) {
        return toIntegerList(closedNoticeIds.getItems(context));
    }

    public static void addClosedNoticeId(Context context, int id) {
        closedNoticeIds.add(context, String.valueOf(id));
    }

    /**
     * Holds up to 20 recent menu ids, scoped the same way as closedNoticeIds.
     */
    private static final RecentList recentlyMenuIds = new RecentList(20) {
        @Override
        String getPrefKey() {
            return buildKey("pref_recently_menu_ids");
        }
    };

    public static List<Integer> getRecentlyMenuIds(Context context) {
        return toIntegerList(recentlyMenuIds.getItems(context));
    }

    public static void addRecentlyMenuId(Context context, int id) {
        recentlyMenuIds.add(context, String.valueOf(id));
    }

    // Removes the given ids from the stored recent menu list.
    public static void setRecentlyMenuIds(Context context, List<Integer> items) {
        recentlyMenuIds.removeAll(context, toStringList(items));
    }

    /**
     * Most-recent-first list of ids kept as a comma-separated preference, capped at maxSize entries.
     */
    private static abstract class RecentList {

        /**
         * Upper bound on stored entries; add drops the oldest entries beyond it.
         */
        private final int maxSize;

        RecentList(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * Called on every read and write, so which stored list is used depends on the SdkContext
         * state at that moment.
         */
        abstract String getPrefKey();

        List<String> getItems(Context context) {
            // An unset key yields "", which TextUtils.split turns into an empty array, so a fresh
            // list reads as empty.
            return ListUtils.sanitize(Arrays.asList(TextUtils.split(getPrefs(context).getString(getPrefKey(), ""), ",")));
        }

        void add(Context context, String id) {
            // Copied into an ArrayList so it can be edited whatever list type getItems returns.
            List<String> result = new ArrayList<>(getItems(context));
            // Removing the first equal entry and reinserting it at index 0 moves a repeated id to
            // the front instead of duplicating it: adding "b" to [a, b, c] gives [b, a, c].
            result.remove(id);
            result.add(0, id);

            // Keeping the first maxSize entries drops the oldest from the end: with maxSize 20 and
            // 20 stored ids, a new id makes 21 and the 21st is dropped. The sublist is copied
            // because a subList view would follow the list being cleared.
            if (result.size() > maxSize) {
                List<String> older = new ArrayList<>(result.subList(0, maxSize));
                result.clear();
                result = older;
            }

            getPrefs(context).edit().putString(getPrefKey(), TextUtils.join(",", ListUtils.escape(result))).apply();
        }

        void removeAll(Context context, List<String> ids) {
            // An empty ids list returns without reading or writing the preference.
            if (ids.isEmpty()) {
                return;
            }

            List<String> result = new ArrayList<>(getItems(context));
            // Drops every occurrence of each given id; ids that are not stored are ignored.
            result.removeAll(ids);
            getPrefs(context).edit().putString(getPrefKey(), TextUtils.join(",", ListUtils.escape(result))).apply();
        }

    }

    // Scopes a key to the current plug or cafe id.
    private static String scopeKey(String key) {
        // In plug mode with plug id 7, "pref_query_histories" becomes
        // "pref_query_histories:plug:7"; otherwise ":cafe:" and the cafe config id are appended.
        if (SdkContext.getInstance().isPlugMode()) {
            return key + ":plug:" + SdkContext.getInstance().plugConfig.id;
        } else {
            return key + ":cafe:" + SdkContext.getInstance().cafeConfig.id;
        }
    }

    /**
     * Scopes a key to the current plug or cafe id and to the client key.
     */
    private static String buildKey(String key) {
        // With client key "abc", the plug example above becomes "pref_query_histories:plug:7:abc".
        return scopeKey(key) + ":" + ApiRequests.getClientKey();
    }

    private static List<String> toStringList(List<Integer> ints) {
        List<String> strings = new ArrayList<>();
        for (int i : ints) {
            strings.add(String.valueOf(i));
        }
        return strings;
    }

    private static List<Integer> toIntegerList(List<String> strings) {
        List<Integer> ints = new ArrayList<>();
        for (String s : strings) {
            // Integer.parseInt throws NumberFormatException for any stored item that is not a
            // decimal int, which fails the whole read.
            ints.add(Integer.parseInt(s));
        }
        return ints;
    }

}
