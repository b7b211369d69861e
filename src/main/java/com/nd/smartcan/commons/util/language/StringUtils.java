package com.nd.smartcan.commons.util.language;

/**
 * String checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String value) {
        // Whitespace-only text such as " " is not empty.
        return value == null || value.length() == 0;
    }
}
