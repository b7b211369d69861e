package utils;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * Statistics events of the weibo screens; they go to the log.
 */
public final class EventAspect {
    private static final String TAG = "EventAspect";

    private EventAspect() {
    }

    public static void statisticsEvent(Context context, String eventId, Map<String, Object> params) {
        // The params are printed with the map's toString. A null map logs only the event id.
        Logger.i(TAG, eventId + (params == null ? "" : " " + params));
    }
}
