/*
 * Compares the X of the touch-down with the X of the touch-up and calls scrollToLeft or
 * scrollToRight when the move passes the touch slop; vertical movement is ignored.
 */
package com.nd.hy.android.lesson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A layout that tells its callback about a horizontal swipe across it.
 */
public class ScrollDetectView extends RelativeLayout {
    public interface ScrollCallback {
        void scrollToLeft();

        void scrollToRight();
    }

    private ScrollCallback mCallback;
    private float mDownX;

    public ScrollDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ScrollCallback callback) {
        mCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mCallback != null) {
            float distance = event.getX() - mDownX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // E.g. with a slop of 24 px and a down at 300: an up at 250 gives -50 and calls
            // scrollToLeft, while an up at 290 gives -10 and calls nothing.
            if (distance < -slop) {
                mCallback.scrollToLeft();
            } else if (distance > slop) {
                mCallback.scrollToRight();
            }
        }
        // Returning true for every event, including the down, keeps the later events of the
        // gesture coming here, so the up is seen.
        return true;
    }
}
