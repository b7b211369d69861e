package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;

/**
 * Catalog rows to the resources the lesson fragment opens.
 */
public final class ResTransformUtil {
    private ResTransformUtil() {
    }

    /**
     * A null row throws NullPointerException.
     */
    public static PlatformResource mapToResource(PlatformResourceVo resourceVo) {
        return resourceVo.getResource();
    }
}
