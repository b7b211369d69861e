package com.nd.hy.android.lesson.inject;

import java.lang.ref.WeakReference;

/**
 * Course-study view bindings kept for the app's life.
 */
public class ECourseViewModule {
    /**
     * Held weakly, so get() may return null once the page is gone.
     */
    public static class ECourseStudyPolicy {
        /** The course-study page's plugin expander, while that page is open. */
        public static WeakReference<Object> mCourseStudyExpanderWeakRef;
    }
}
