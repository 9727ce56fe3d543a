/*
 * Gates app start on runtime permissions. On API 23 and later, onCreate collects which of four
 * permissions are not yet granted: phone state, external storage write, calendar write and fine
 * location. It asks for all of them in one request, while older releases go straight to
 * SplashActivity. The system's answer arrives in onRequestPermissionsResult, which then starts
 * SplashActivity, and nextActivity finishes this activity.
 */
package com.selvafen.vivo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class RequestPermissionsActivity extends Activity {

    /**
     * Lets onRequestPermissionsResult recognise the answer to this activity's own request.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Filled only by checkAndRequestPermissions with the permissions still missing; it starts
     * empty for each new instance.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LOLLIPOP_MR1 is API 22, so this branch runs on API 23 and later, where dangerous
        // permissions must be granted at runtime rather than at install time.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            nextActivity();
        }
    }

    private void nextActivity() {
        Intent intent = new Intent(RequestPermissionsActivity.this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing keeps the permission screen out of the back stack once SplashActivity is
        // shown.
        finish();
    }

    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With nothing missing no dialog appears; if, for example, only location is denied, a
        // one-element array is requested.
        if (mNeedRequestPMSList.size() == 0) {
            nextActivity();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                if (hasNecessaryPMSGranted()) {
                    nextActivity();
                } else {
                    nextActivity();
                }
                break;
        }
    }

    /**
     * True only when both phone state and external storage write are granted; calendar and
     * location are not checked here.
     */
    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(RequestPermissionsActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(RequestPermissionsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
