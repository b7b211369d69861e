/*
 * Confirm dialog fragment whose texts are string resource ids that the caller sets before it is
 * shown; they are read once, when its view is created. A left id of 0 hides the left button and
 * turns the right one into the single button, so a right click then reports OnSingleClickListener
 * instead of OnRightClickListener. Clicks go to the one listener, if set, and the dialog never
 * dismisses itself.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;

/**
 * A confirm dialog with a title, a text and two buttons (or one, when no left button is set).
 */
public class CommonConfirmDlg extends DialogFragment {
    public interface OnBtnClickListener {
        /** The only button of a one-button dialog. */
        void OnSingleClickListener();

        void OnLeftClickListener();

        void OnRightClickListener();
    }

    /**
     * The title, content and right-button ids are passed to setText(int) as resource ids, so each
     * must name a real string resource by the time the view is created.
     */
    private int mTitle;
    private int mContent;
    /**
     * 0, the default, means no left button; it is checked both when the view is built and on each
     * right click.
     */
    private int mLeftBtn;
    private int mRightBtn;
    private OnBtnClickListener mListener;

    public void setTitle(int title) {
        mTitle = title;
    }

    public void setContent(int content) {
        mContent = content;
    }

    public void setLeftBtn(int leftBtn) {
        mLeftBtn = leftBtn;
    }

    public void setRightBtn(int rightBtn) {
        mRightBtn = rightBtn;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_lesson_dlg_common_confirm, container, false);
        ((TextView) view.findViewById(R.id.ele_dlg_tv_title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.ele_dlg_tv_content)).setText(mContent);
        TextView left = (TextView) view.findViewById(R.id.ele_dlg_btn_left);
        TextView right = (TextView) view.findViewById(R.id.ele_dlg_btn_right);
        right.setText(mRightBtn);
        if (mLeftBtn == 0) {
            left.setVisibility(View.GONE);
        } else {
            left.setText(mLeftBtn);
        }
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnLeftClickListener();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mLeftBtn == 0) {
                    mListener.OnSingleClickListener();
                } else if (mListener != null) {
                    mListener.OnRightClickListener();
                }
            }
        });
        return view;
    }
}
