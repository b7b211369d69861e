package com.nd.hy.android.lesson.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a progress body: Base64 of its HMAC-SHA256 under the signed-in user's key, so the
 * server can tell the body came unchanged from that user.
 */
public final class ELessonMacUtil {
    private ELessonMacUtil() {
    }

    /**
     * Any failure, including a guest user with no key, surfaces as IllegalStateException, never as
     * a null signature.
     */
    public static String getMacBody(String jsonBody) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(UCManagerUtil.getMacKey().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // NO_WRAP gives one line with no breaks. The 32 MAC bytes give 44 characters.
            return Base64.encodeToString(mac.doFinal(jsonBody.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("cannot sign the body", e);
        }
    }
}
