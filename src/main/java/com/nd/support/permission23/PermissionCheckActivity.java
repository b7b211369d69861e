/*
 * Checks the camera and microphone runtime permissions and, when any is missing, opens a screen
 * that requests only the missing ones and closes once the user answers. The boolean from
 * startThisActivity tells callers whether that screen was launched.
 */
package com.nd.support.permission23;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the camera and microphone, which calls and conferences need, then closes.
 */
public class PermissionCheckActivity extends Activity {
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Opens the request screen when a permission is missing; returns true then, false when all
     * are granted.
     */
    public static boolean startThisActivity(Context context) {
        if (missing(context).isEmpty()) {
            return false;
        }
        Intent intent = new Intent(context, PermissionCheckActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static List<String> missing(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked again because the permissions may have changed between the start call and
        // creation.
        List<String> missing = missing(this);
        if (missing.isEmpty()) {
            finish();
        } else {
            // The request code is never read back; the result only closes the screen.
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Closes whether or not the user granted anything, so callers must check the permissions
        // again.
        finish();
    }
}
