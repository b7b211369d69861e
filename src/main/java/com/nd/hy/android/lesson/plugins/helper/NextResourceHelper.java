package com.nd.hy.android.lesson.plugins.helper;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;

import java.util.List;

/**
 * Finds what comes after a resource in its course's catalog.
 */
public final class NextResourceHelper {
    private NextResourceHelper() {
    }

    /** The catalog row after the resource, or null when it is the last one or unknown. */
    public static PlatformResourceVo findNextResource(PlatformResource resource, PlatformCourseInfo courseInfo) {
        if (resource == null || courseInfo == null) {
            return null;
        }
        List<PlatformResourceVo> catalog = courseInfo.getCatalog();
        // Stops one short of the end, because the last row has no next. A match there falls
        // through to null, as does an id not in the catalog.
        for (int i = 0; i < catalog.size() - 1; i++) {
            // Matches by resource id, not by object, and the first row with that id wins.
            if (catalog.get(i).getResource().getResourceId().equals(resource.getResourceId())) {
                return catalog.get(i + 1);
            }
        }
        return null;
    }
}
