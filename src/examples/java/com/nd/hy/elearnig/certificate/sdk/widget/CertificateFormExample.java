/*
 * Builds a vertical form of two read-only TextNameValueLayout rows and two editable
 * TextNameValueEditLayout rows. It then exercises the editable ones: it types into an empty row,
 * clears a filled one with its delete icon, and fills it again in code. The name row takes its
 * value from the signed-in account through UCManager, so the sign-in must come first. print reads
 * each row's label through the shared tv_name id and its value through the getter of the row's own
 * class.
 */
package com.nd.hy.elearnig.certificate.sdk.widget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.wuxintong1.R;
import com.nd.app.factory.wuxintong1.StandIns;
import com.nd.smartcan.accountclient.UCManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the certificate application form (the e-learning certificate screen, not in this app):
 * read-only rows (TextNameValueLayout) filled from the signed-in account, and editable rows
 * (TextNameValueEditLayout) the user types into, clears with the delete icon, and the form reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateFormExample {

    @Test
    public void run() throws Exception {
        StandIns servers = StandIns.start();
        // The sign-in comes before the form is built because the name row reads getCurrentUser
        // right away.
        servers.signIn(StandIns.BOB);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout form = new LinearLayout(screen);
        form.setOrientation(LinearLayout.VERTICAL);
        screen.setContentView(form);

        TextNameValueLayout name = new TextNameValueLayout(screen);
        name.setTvName("Name");
        name.setTvValue(UCManager.getInstance().getCurrentUser().getUser().getNickName());
        // Only the name row hides its image; the certificate row keeps the default.
        name.setImageViewVisibility(View.GONE);
        TextNameValueLayout course = new TextNameValueLayout(screen);
        course.setTvName("Certificate");
        course.setTvValue("Safety training, level 1");
        TextNameValueEditLayout idNumber = new TextNameValueEditLayout(screen);
        idNumber.setTvName("ID number");
        // The ID row starts empty with only a hint, while the phone row starts with a value, so
        // the two cover both starting states.
        idNumber.setTvValueHit("Enter your ID number");
        TextNameValueEditLayout phone = new TextNameValueEditLayout(screen);
        phone.setTvName("Phone");
        phone.setTvValueHit("Enter your phone number");
        phone.setTvValue("13800000002");
        for (View row : new View[]{name, course, idNumber, phone}) {
            form.addView(row);
        }

        System.out.println("form shown:");
        print(name, course, idNumber, phone);

        EditText typed = idNumber.findViewById(R.id.tv_value);
        // append changes the text as typing would; the delete icon's visibility is read back right
        // after.
        typed.append("350102199001011234");
        System.out.println("typed an ID number; its delete icon visible: " + visible(idNumber));
        // The printout shows the value, the hint and the icon state after the clear.
        phone.findViewById(R.id.iv_del).performClick();
        System.out.println("phone cleared with its delete icon; value \"" + phone.getTvValue()
                + "\", hint \"" + ((EditText) phone.findViewById(R.id.tv_value)).getHint() + "\", icon visible: " + visible(phone));
        // Set in code after the clear, so the form has a new number to submit.
        phone.setTvValue("13900000009");

        System.out.println("the form submits:");
        print(name, course, idNumber, phone);
        servers.signOut();
        servers.stop();
    }

    /**
     * Only print's editable-row branch calls this, and those rows are the ones given an iv_del
     * lookup here.
     */
    private static boolean visible(View row) {
        return row.findViewById(R.id.iv_del).getVisibility() == View.VISIBLE;
    }

    private static void print(View... rows) {
        for (View row : rows) {
            String label = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            // Any row that is not a TextNameValueLayout is cast to TextNameValueEditLayout, so
            // another view type would throw ClassCastException.
            String value = row instanceof TextNameValueLayout ? ((TextNameValueLayout) row).getTvValue()
                    : ((TextNameValueEditLayout) row).getTvValue();
            System.out.println("  " + label + ": \"" + value + "\"" + (row instanceof TextNameValueEditLayout
                    ? " (editable, delete icon " + (visible(row) ? "shown" : "hidden") + ")" : ""));
        }
    }
}
