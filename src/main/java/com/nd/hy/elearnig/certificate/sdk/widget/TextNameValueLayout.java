/*
 * Shows a read-only label and value pair with an image whose visibility the caller controls. The
 * inflated layout supplies the three child views, and the setters write straight into them; unlike
 * the editable variant, nothing here changes the image on its own.
 */
package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;

/**
 * 姓名值视图
 */
public class TextNameValueLayout extends LinearLayout {


    TextView mTvName;

    TextView mTvValue;

    ImageView mImageView;

    public TextNameValueLayout(Context context) {
        super(context);
        init(context);
    }

    public TextNameValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextNameValueLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout must contain tv_name, tv_value and iv_image, or the lookups below return null
        // fields.
        LayoutInflater.from(context).inflate(R.layout.ele_ctf_textnamevale, this, true);
        mTvName = findViewById(R.id.tv_name);
        mTvValue = findViewById(R.id.tv_value);
        mImageView = findViewById(R.id.iv_image);
    }

    public void setTvName(String name) {
        mTvName.setText(name);
    }

    public void setTvValue(String value) {
        mTvValue.setText(value);
    }

    public String getTvValue(){
        // Returns an empty string instead of null when the value view holds no text object.
        return mTvValue.getText() == null ? "" : mTvValue.getText().toString();
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE, passed unchanged to the image view.
     */
    public void setImageViewVisibility(int flag) {
        mImageView.setVisibility(flag);
    }
}
