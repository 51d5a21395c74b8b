/*
 * Stand-in for the community SDK's new-post alarm (not served): while it watches and runs, it looks
 * every minute for posts newer than the last one the member was told of (kept by PrefStore) and
 * tells of them as a toast.
 */
package com.naver.glink.android.sdk.alarm;

import android.app.Activity;
import android.widget.Toast;

import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.model.Article;
import com.naver.glink.android.sdk.util.PrefStore;
import com.naver.glink.android.sdk.util.RepeatingTaskRunner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PlugAlarm {
    private static RepeatingTaskRunner runner;
    private static Activity activity;
    private static boolean running;

    public static void start(Activity activity) {
        stop();
        PlugAlarm.activity = activity;
        running = true;
        runner = new RepeatingTaskRunner();
        runner.postRepeating(60_000, PlugAlarm::check);
    }

    public static void stop() {
        if (runner != null) runner.cancelAll();
        runner = null;
    }

    public static void setRunning(boolean running) {
        PlugAlarm.running = running;
    }

    public static void release() {
        stop();
        activity = null;
    }

    private static void check() {
        if (!running || activity == null) return;
        long seen = PrefStore.getLastNewArticle(activity);
        int fresh = 0;
        long newest = seen;
        for (Article article : Community.data().articles) {
            long written;
            try {
                written = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US).parse(article.writeDate).getTime();
            } catch (ParseException e) {
                continue;
            }
            if (written > seen) fresh++;
            newest = Math.max(newest, written);
        }
        if (fresh > 0) {
            Toast.makeText(activity, "새 글이 " + fresh + "개 있습니다.", Toast.LENGTH_SHORT).show();
            PrefStore.setLastNewArticle(activity, newest);
        }
    }
}
