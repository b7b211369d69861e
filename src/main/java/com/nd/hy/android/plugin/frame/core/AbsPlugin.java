package com.nd.hy.android.plugin.frame.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * The base of every plugin a host loads. The host creates the plugin with its context and entry,
 * calls {@link #create(ViewGroup)} to put the plugin's view into the host screen, and then the
 * life-cycle hooks.
 */
public abstract class AbsPlugin {
    private final PluginContext mPluginContext;
    private final PluginEntry mPluginEntry;
    private View mView;

    protected AbsPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        mPluginContext = pluginContext;
        mPluginEntry = pluginEntry;
    }

    protected PluginContext getPluginContext() {
        return mPluginContext;
    }

    public Context getContext() {
        // Null when the host gave no context.
        return mPluginContext == null ? null : mPluginContext.getContext();
    }

    /** Inflates the entry's layout (if any) into the container, then calls {@link #onCreated()}. */
    public void create(ViewGroup container) {
        // With no entry, layout id 0 or no container, no view is made. findViewById, show and hide
        // then do nothing, and isVisible is false.
        if (mPluginEntry != null && mPluginEntry.getLayoutId() != 0 && container != null) {
            // Passes false and adds the view below instead. With true, the inflater would return
            // the container, not the plugin's view.
            mView = LayoutInflater.from(getContext()).inflate(mPluginEntry.getLayoutId(), container, false);
            container.addView(mView);
        }
        // Called whether or not a view was made.
        onCreated();
    }

    public void onAppStart() {
    }

    public void onCreated() {
    }

    public void onAppDestroy() {
    }

    public void onDestroy() {
    }

    public View findViewById(int id) {
        return mView == null ? null : mView.findViewById(id);
    }

    public void show(boolean animate) {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
            if (animate) {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                // Fades from transparent to opaque over 200 ms. Without animate, the view just
                // appears.
                fadeIn.setDuration(200);
                mView.startAnimation(fadeIn);
            }
        }
    }

    public void hide() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        return mView != null && mView.getVisibility() == View.VISIBLE;
    }
}
