/*
 * Shows a label next to an editable value, with a delete icon that appears only while the value
 * has text. The icon and the text field work as a pair: clicking the icon empties the field, and
 * the field's text watcher then hides the icon again. Callers set the label, value and hint, and
 * read the value back as a string.
 */
package com.nd.hy.elearnig.certificate.sdk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;

/**
 * 姓名值视图
 */
public class TextNameValueEditLayout extends LinearLayout {


    TextView mTvName;

    EditText mTvValue;

    ImageView mImageView;

    public TextNameValueEditLayout(Context context) {
        super(context);
        init(context);
    }

    public TextNameValueEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextNameValueEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view makes the inflated rows its children, so the lookups below search
        // that layout for tv_name, tv_value and iv_del.
        LayoutInflater.from(context).inflate(R.layout.ele_ctf_textnamevale_edit, this, true);
        mTvName = findViewById(R.id.tv_name);
        mTvValue = findViewById(R.id.tv_value);
        mImageView = findViewById(R.id.iv_del);

        // Hidden at start because the field begins empty; text set later through setTvValue also
        // runs the watcher and shows the icon.
        mImageView.setVisibility(GONE);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvValue.setText("");
            }
        });
        mTvValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Visible for any non-empty text and hidden for null or empty text, so the icon
                // follows every typed, pasted or programmatic change.
                if (!(s == null || s.length() == 0)) {
                    mImageView.setVisibility(VISIBLE);
                } else if (s == null || s.length() == 0){
                    mImageView.setVisibility(GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setTvName(String name) {
        mTvName.setText(name);
    }

    public void setTvValue(String value) {
        mTvValue.setText(value);
    }

    public void setTvValueHit(String hit) {
        mTvValue.setHint(hit);
    }

    public String getTvValue(){
        // Never returns null: a null Editable yields an empty string.
        return mTvValue.getText() == null ? "" : mTvValue.getText().toString();
    }

}
