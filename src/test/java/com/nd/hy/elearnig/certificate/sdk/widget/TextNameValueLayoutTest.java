/*
 * Checks the delete icon of TextNameValueEditLayout. The icon is hidden while the value is empty,
 * appears once text goes into tv_value, and a click on it empties the value and hides the icon
 * again. The layout is placed in a live activity's content view, so visibility changes act on a
 * shown view.
 */
package com.nd.hy.elearnig.certificate.sdk.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.app.factory.wuxintong1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A certificate form (screen not in this program) with an editable row.
 */
@RunWith(RobolectricTestRunner.class)
public class TextNameValueLayoutTest {

    @Test
    public void theDeleteIconShowsWhileTheRowHasTextAndClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout form = new LinearLayout(activity);
        TextNameValueEditLayout edit = new TextNameValueEditLayout(activity);
        form.addView(edit);
        activity.setContentView(form);

        View delete = edit.findViewById(R.id.iv_del);
        assertEquals(View.GONE, delete.getVisibility());
        ((EditText) edit.findViewById(R.id.tv_value)).append("3501");
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals("3501", edit.getTvValue());

        delete.performClick();
        assertEquals("", edit.getTvValue());
        assertEquals(View.GONE, delete.getVisibility());
    }
}
