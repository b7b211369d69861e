package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;

import java.util.HashMap;

/**
 * Preview (experience) of a course not joined yet: which resources may be previewed and how far.
 */
public final class ExperienceUtil {
    private static final String CAN_EXPERIENCE = "can_experience";
    private static final String EXP_LENGTH = "exp_length";

    private ExperienceUtil() {
    }

    /** A preview resource of a course the user has not joined; the length limit when it has one. */
    public static HashMap<String, String> getExperienceConfig(PlatformResource resource, PlatformCourseInfo courseInfo) {
        HashMap<String, String> config = new HashMap<>();
        // A null course info counts as not joined.
        boolean joined = courseInfo != null && courseInfo.getIsAccessed();
        // Stored as "true" or "false" text. A null resource or a joined course gives "false".
        config.put(CAN_EXPERIENCE, String.valueOf(resource != null && resource.isExperience() && !joined));
        // The length is kept even when preview is not allowed. A null length leaves the key out,
        // which getExpLength reads as no limit.
        if (resource != null && resource.getExpLength() != null) {
            config.put(EXP_LENGTH, String.valueOf(resource.getExpLength()));
        }
        return config;
    }

    public static boolean isCanExperience(HashMap<String, String> config) {
        // A missing key parses as false.
        return Boolean.parseBoolean(config.get(CAN_EXPERIENCE));
    }

    public static boolean isCanExperience(PlatformResource resource, PlatformCourseInfo courseInfo) {
        return isCanExperience(getExperienceConfig(resource, courseInfo));
    }

    /** How far the preview goes, or null when it is not limited. */
    public static Integer getExpLength(HashMap<String, String> config) {
        String length = config.get(EXP_LENGTH);
        return length == null ? null : Integer.valueOf(length);
    }
}
