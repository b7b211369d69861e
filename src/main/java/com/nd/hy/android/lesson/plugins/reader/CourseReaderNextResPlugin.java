/*
 * Shows the panel that offers the resource after the current one in the course reader, and opens
 * that resource on request. onAppStart takes the current resource and course from the reader's
 * argument bundle. onCreated binds the views and calls startShow, which looks up the next resource
 * and fills in the title. A tap on the right icon or a left swipe opens that resource through a
 * method bridge, while the left icon or a right swipe only hides the panel.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.plugins.helper.NextResourceHelper;
import com.nd.hy.android.lesson.widget.ScrollDetectView;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 下一个资源 Plugin
 */
public class CourseReaderNextResPlugin extends ReaderPlugin implements View.OnClickListener {

    private TextView mTvNextTitle;
    private TextView mTvNext;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private ScrollDetectView mRlRoot;
    private PlatformCourseInfo courseInfo;
    private PlatformResourceVo nextResource;
    private float x1 = 0;
    private float x2 = 0;

    private PlatformResource resource;

    public CourseReaderNextResPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    public void onAppStart() {
        super.onAppStart();
        // Both objects are stored under their class's simple name. Without a bundle they stay null
        // and are passed to the next-resource lookup as null.
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    /**
     * Does nothing until initView has bound the title view, so a call made before onCreated has no
     * effect.
     */
    public void startShow() {
        // 显示下一个资源
        if (mTvNextTitle != null) {
            // The result is kept for the click and swipe handlers. A null result is not kept, so
            // each later call searches again.
            if (nextResource == null) {
                nextResource = NextResourceHelper.findNextResource(resource, courseInfo);
            }
            if (nextResource != null) {
                mTvNext.setVisibility(View.VISIBLE);
                mTvNextTitle.setText(nextResource.getName());
            } else {
                // With no following resource the next label is hidden and the title shows the
                // all-resources-finished text instead.
                mTvNext.setVisibility(View.GONE);
                mTvNextTitle.setText(R.string.e_lesson_finish_all_res);
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();

        initView();
        startShow();
    }

    private void initView() {
        mTvNextTitle = (TextView) findViewById(R.id.tv_next_title);
        mTvNext = (TextView) findViewById(R.id.tv_next);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mRlRoot = (ScrollDetectView) findViewById(R.id.rl_root);

        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);

        // A left swipe goes forward like the right icon, and a right swipe only hides the panel
        // like the left icon.
        mRlRoot.setCallback(new ScrollDetectView.ScrollCallback() {
            @Override
            public void scrollToLeft() {
                openResource(nextResource);
            }

            @Override
            public void scrollToRight() {
                hide();
            }
        });
    }


    /**
     * Hides the panel first, so a tap or swipe always closes it even when there is no next
     * resource to open. The 0 is passed as the bridged method's second argument after the mapped
     * resource.
     */
    private void openResource(PlatformResourceVo resourceVo) {
        hide();
        if (resourceVo != null) {
            MethodBridge.call("com.nd.hy.android.lesson.fragment.openResourceWithLocation", ResTransformUtil.mapToResource(resourceVo), 0);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                //返回
                hide();
                break;
            case R.id.iv_right:
                //跳转下一个资源
                openResource(nextResource);
                break;
        }
    }

}
