/*
 * Turns a timestamp string into short relative text by running it through an ordered list of
 * rules, where the first rule to return non-null wins. The rules cover under a minute, whole
 * minutes up to 59, yesterday with a time, whole hours up to 23, a date and time within 30 days,
 * and a date after that. They are built lazily into a static list and rebuilt whenever the system
 * language code changes, because their texts and DateFormat instances are fixed for the locale at
 * build time. A string that fails to parse is returned unchanged.
 */
package com.naver.glink.android.sdk.util;

import android.text.TextUtils;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.plug.android.core.api.request.RequestHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Formats ISO date strings as relative time text.
 */
public class RelativeDate {

    private static String languageCode;

    private static final SimpleDateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.getDefault());
    private static List<DateRule> rules;

    public static String format(String date) {
        if (!TextUtils.equals(languageCode, RequestHelper.getSystemLangCode()) || rules == null) {
            languageCode = RequestHelper.getSystemLangCode();

            rules = new ArrayList<DateRule>();
            rules.add(buildMinuteRules());
            // Placed after the minute rules and before the hour rules, so a time within the last
            // hour still reads in minutes even if it fell yesterday, while an older time from
            // yesterday reads as yesterday rather than in hours.
            rules.add(new YesterdayRule());
            rules.add(buildHourRules());
            rules.add(formatRule(TimeUnit.DAYS.toMillis(30), DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM, DateFormat.SHORT)));
            // Long.MAX_VALUE makes this the catch-all, so any parsed date that reaches it gets a
            // result.
            rules.add(formatRule(Long.MAX_VALUE, DateFormat.getDateInstance(DateFormat.MEDIUM)));
        }

        try {
            Date parsed = ISO_FORMAT.parse(date);
            // A timestamp in the future gives a negative difference, which falls below the
            // one-minute threshold and reads as just now.
            long timeDiff = new Date().getTime() - parsed.getTime();

            for (DateRule rule : rules) {
                String relative = rule.formatRelative(parsed, timeDiff);
                if (relative != null) {
                    return relative;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached after a parse error or any exception from a rule, returning the input as it was
        // given.
        return date;
    }

    static DateRule buildMinuteRules() {
        final long ONE_MINUTE = TimeUnit.MINUTES.toMillis(1);
        List<RangeRule> rules = new ArrayList<RangeRule>();
        rules.add(textRule(ONE_MINUTE, SdkContext.getString(R.string.date_format_just_now)));
        // Rule i covers differences under i minutes and reads i - 1 minutes: 40.5 minutes fails
        // every threshold up to 40 and matches i = 41, giving the 40 minutes text.
        for (int i = 2; i <= 60; i++) {
            rules.add(textRule(ONE_MINUTE * i, SdkContext.getString(R.string.date_format_mins, i - 1)));
        }
        return groupRule(rules);
    }

    static DateRule buildHourRules() {
        final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);
        List<RangeRule> rules = new ArrayList<RangeRule>();
        // Same scheme in hours: a difference of 5 h 10 min matches i = 6 and reads 5 hours, and
        // the group's bound is 24 hours.
        for (int i = 2; i <= 24; i++) {
            rules.add(textRule(ONE_HOUR * i, SdkContext.getString(R.string.date_format_hrs, i - 1)));
        }
        return groupRule(rules);
    }

    static RangeRule textRule(long thresholdMillis, String format) {
        return new RangeRule(thresholdMillis, format, null);
    }

    static RangeRule formatRule(long thresholdMillis, DateFormat format) {
        return new RangeRule(thresholdMillis, null, format);
    }

    static RangeRule groupRule(List<RangeRule> rules) {
        return new RangeRule(rules);
    }

    private interface DateRule {
        String formatRelative(Date date, long timeDiffMillis);
    }

    private static class YesterdayRule implements DateRule {

        final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

        @Override
        public String formatRelative(Date date, long timeDiffMillis) {
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            // Compares calendar days, not elapsed time, so anything on the previous local date
            // matches however many hours have passed.
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);

            if (dateCalendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && dateCalendar.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                    && dateCalendar.get(Calendar.DATE) == yesterday.get(Calendar.DATE)) {
                return SdkContext.getString(R.string.date_format_yesterday) + " " + timeFormat.format(date);
            }
            return null;
        }
    }

    private static class RangeRule implements DateRule {
        final long thresholdMillis;
        final String text;
        final DateFormat dateFormat;
        final List<RangeRule> children;

        RangeRule(long thresholdMillis, String text, DateFormat dateFormat) {
            this.thresholdMillis = thresholdMillis;
            this.text = text;
            this.dateFormat = dateFormat;
            this.children = Collections.emptyList();
        }

        RangeRule(List<RangeRule> children) {
            // The group's bound is its last child's threshold, so children must be in ascending
            // order; an empty list throws from get(-1).
            this.thresholdMillis = children.get(children.size() - 1).thresholdMillis;
            this.text = null;
            this.dateFormat = null;
            this.children = children;
        }

        @Override
        public String formatRelative(Date date, long timeDiffMillis) {
            // Differences at or above the threshold are left to the rules that follow.
            if (timeDiffMillis >= thresholdMillis) {
                return null;
            }
            // A leaf returns its fixed text if set, otherwise the date formatted by its
            // DateFormat.
            if (children.isEmpty()) {
                if (text != null) {
                    return text;
                }
                if (dateFormat != null) {
                    return dateFormat.format(date);
                }
                return null;
            }
            for (RangeRule rule : children) {
                String relative = rule.formatRelative(date, timeDiffMillis);
                if (relative != null) {
                    return relative;
                }
            }
            return null;
        }
    }
}
