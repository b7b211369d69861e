package com.nd.hy.android.lesson.core.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Dialog helpers of the course pages.
 */
public final class CourseViewUtil {
    /**
     * Lets the dialog be created only after the tag check passes.
     */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    private CourseViewUtil() {
    }

    /** Builds and shows the dialog unless one with the tag is already shown. */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder, String tag) {
        // Any attached fragment under the tag blocks the new dialog, not only a visible one.
        if (fm.findFragmentByTag(tag) == null) {
            builder.build().show(fm, tag);
        }
    }
}
