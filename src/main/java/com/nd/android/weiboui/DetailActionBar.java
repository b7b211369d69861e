/*
 * Builds one equal-width TextView per entry of ACTIONS in the given container, tagging each with
 * its own string resource id, and on a click maps the tag back to the matching ActionListener
 * method. The constructor stores the post, which setMicroblogInfo later replaces.
 */
package com.nd.android.weiboui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.wuxintong1.R;

/**
 * The action buttons of a post's detail page, put into the given container; a click goes to the
 * listener.
 */
public class DetailActionBar implements View.OnClickListener {

    public interface ActionListener {
        boolean onCollect();

        boolean onAtSomebody();

        boolean onMicroblogDialog();

        boolean onReport();

        boolean onShare();
    }

    /**
     * Each string id is both the button label and the tag onClick switches on, so entries must
     * stay unique; their order is the order in which buttons are added to the container.
     */
    private static final int[] ACTIONS = {R.string.weibo_action_collect, R.string.weibo_action_at_somebody,
            R.string.weibo_action_operation, R.string.weibo_action_report, R.string.weibo_action_share};

    private final ActionListener mListener;
    private MicroblogInfoExt mMicroblogInfo;

    public DetailActionBar(Activity activity, MicroblogInfoExt microblogInfo, LinearLayout container,
                           ActionListener listener, ViewConfig config) {
        mMicroblogInfo = microblogInfo;
        mListener = listener;
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.weibo_action_padding);
        for (int action : ACTIONS) {
            TextView button = new TextView(activity);
            button.setText(action);
            button.setTag(action);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding, 0, padding);
            button.setOnClickListener(this);
            // Width 0 with weight 1 gives each of the five buttons an equal share of the
            // container's width.
            container.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setMicroblogInfo(MicroblogInfoExt microblogInfo) {
        mMicroblogInfo = microblogInfo;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in the constructor, unboxed here; any tag other than the four
        // listed cases, which for ACTIONS is only the share id, falls to onShare.
        switch ((Integer) v.getTag()) {
            case R.string.weibo_action_collect:
                mListener.onCollect();
                break;
            case R.string.weibo_action_at_somebody:
                mListener.onAtSomebody();
                break;
            case R.string.weibo_action_operation:
                mListener.onMicroblogDialog();
                break;
            case R.string.weibo_action_report:
                mListener.onReport();
                break;
            default:
                mListener.onShare();
                break;
        }
    }
}
