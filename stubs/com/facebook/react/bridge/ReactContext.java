/*
 * STAND-IN for the React Native bridge context: the React Native runtime can't run here. It only
 * keeps the current activity, which the host hands it when it resumes.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

public class ReactContext extends ContextWrapper {
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Unlike React Native, this tells no lifecycle listeners of the resume.
     */
    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }
}
