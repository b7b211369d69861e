package com.nd.im.module_tm.sdk.dao.converter;

import java.util.Date;

/**
 * Stored times to milliseconds.
 */
public class TimeConverter {
    /** 0 for no time. */
    public static long toMillis(Date time) {
        // 0 is also the epoch itself, so an epoch time cannot be told from no time.
        return time == null ? 0 : time.getTime();
    }
}
