package com.nd.hy.android.lesson.core.utils;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Which of the components the lesson parts work with this app holds.
 */
public final class ComponentHelper {
    private ComponentHelper() {
    }

    public static boolean isEnrollComponentExist() {
        // Null from getComponent means this app holds no enroll component.
        return AppFactory.instance().getComponent(CmpLaunchUtil.ENROLL_COMPONENT) != null;
    }
}
