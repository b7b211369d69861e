/*
 * Turns a user id string into the integer uid used by Agora, returning -1 when the id is null, not
 * all digits, or too large for an int.
 */
package com.nd.android.video.agora.util;

import com.nd.android.video.util.DebugUtils;

public class AgroaUtil {

    public AgroaUtil() {
    }

    /**
     * 将sdkid转为agora的uid
     * @param userId
     * @return
     */
    public static int getAgoraUserId(String userId) {
        int agoraRtcUid = -1;
        if (userId == null) {
            return agoraRtcUid;
        }
        // The full string must be ASCII digits, so "007" gives 7. "3000000000" passes this check,
        // but parseInt overflows on it and -1 is kept.
        if (userId.matches("[0-9]+")) {
            try {
                agoraRtcUid = Integer.parseInt(userId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            DebugUtils.loge(DebugUtils.AGOR_SDK_ADAPTER, "error username no digital:" + userId);
        }
        return agoraRtcUid;
    }
}
