/*
 * On API 23 and up, this screen collects which of four runtime permissions are not yet granted and
 * asks for all of them in one system dialog. On older versions it moves on immediately. The
 * pending list is filled and used within checkAndRequestPermissions. The result callback reaches
 * nextActivity on both of its branches; nextActivity starts PolicyActivity and finishes this
 * screen.
 */
package com.welravio.vivo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the missing runtime permissions, then always continues to PolicyActivity, whether
 * they were granted or denied.
 */
public class RequestPermissionsActivity extends Activity {

    /**
     * Echoed back in onRequestPermissionsResult, so this request's result can be told apart from
     * any other.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Filled only by checkAndRequestPermissions. As an instance field, it starts empty in each new
     * instance of the activity.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 28 and up, uses the cutout area and lays the content out full screen with stable,
        // immersive system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);

            int option = getWindow().getDecorView().getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }

        // LOLLIPOP_MR1 is API 22, so this branch runs from API 23 (M) up, where dangerous
        // permissions are granted at runtime rather than at install.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            nextActivity();
        }

    }
    private void nextActivity(){
        Intent intent = new Intent(this, PolicyActivity.class);
        // finish right after the launch removes this screen, so Back from PolicyActivity does not
        // come back here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Reached only through the API 23+ check in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermissions() {
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // For example, if only location is missing, the list holds one entry and the dialog asks
        // for that one alone. If nothing is missing, no dialog appears.
        if (mNeedRequestPMSList.size() == 0) {
            nextActivity();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results carrying any other request code are ignored, and this activity stays open.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
              nextActivity();
            } else {
                // goto Activity
                nextActivity();
            }
        }
    }

    /**
     * Checks only phone state and storage; calendar and location do not affect the result.
     */
    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

}
