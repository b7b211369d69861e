package com.nd.hy.android.lesson.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the e-learning API writes them (ISO 8601, e.g. 2026-12-20T09:00:00.000+0800) and as
 * the course pages show them.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The time, or null when the text is not such a time. */
    public static Date isoToDate(String iso) {
        try {
            // A text without milliseconds, or ending in a literal Z instead of an offset like
            // +0800, fails and gives null. Locale.US keeps parsing independent of the device
            // language.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(iso);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String getDateStr(Date date) {
        // Uses the device locale and time zone. A null date gives "".
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
