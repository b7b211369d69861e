/*
 * Base for course-study plugins: it keeps the last course passed to onCourseUpdate for subclasses
 * to read, and answers the resource hooks with allow and do-nothing defaults for subclasses to
 * override. It also shows toasts through the plugin's context.
 */
package com.nd.hy.android.lesson.core.expand.plugins.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.AbsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * A plugin of the course-study page: it gets the course whenever it loads and the resource hooks.
 */
public abstract class AbsCsPlugin extends AbsPlugin implements OnResourceListener {
    private PlatformCourseInfo mPlatformCourseInfo;

    protected AbsCsPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    /**
     * Replaces the stored course on every call; getPlatformCourseInfo returns null until the first
     * one.
     */
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        mPlatformCourseInfo = platformCourseInfo;
    }

    public PlatformCourseInfo getPlatformCourseInfo() {
        return mPlatformCourseInfo;
    }

    /** Lets the action go ahead unless a plugin says otherwise. */
    @Override
    public boolean onBeforeResourceAction(Action action, PlatformResource platformResource) {
        return true;
    }

    @Override
    public void onResourceAction(Action action, PlatformResource platformResource) {
    }

    public void showMessage(String message) {
        Context context = getContext();
        // No toast is shown without a context, and none for a null or empty message.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showMessage(int resId) {
        Context context = getContext();
        if (context != null) {
            // A resource whose text is empty shows nothing, because the string overload checks it.
            showMessage(context.getString(resId));
        }
    }
}
