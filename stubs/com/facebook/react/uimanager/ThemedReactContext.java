/*
 * STAND-IN for the React Native context native views are created with: the React Native runtime
 * can't run here. It wraps the view's context and keeps the app's React context.
 */
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    private final ReactContext mReactApplicationContext;

    public ThemedReactContext(ReactContext reactApplicationContext, Context base) {
        super(base);
        mReactApplicationContext = reactApplicationContext;
    }
}
