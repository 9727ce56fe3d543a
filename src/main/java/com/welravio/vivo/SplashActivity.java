/*
 * Loads a vivo splash ad as soon as the activity is created, then opens UnityPlayerActivity and
 * finishes itself. If building or loading the ad throws, or no ad arrives, it moves on at once.
 * When the ad is dismissed, canJump delays the move until the activity is back in the foreground.
 * Back and Home key-down events that reach this activity are swallowed.
 */
package com.welravio.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

public class SplashActivity extends Activity implements SplashAdListener {
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final String TAG = Constants.LogTag;
    /**
     * True only while the activity is resumed, or once a dismissal has arrived while paused. A
     * dismissal in the foreground jumps at once; one that arrives while paused is carried out by
     * the next onResume.
     */
    public boolean canJump = false;

    protected VivoSplashAd vivoSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        fetchSplashAD(this, Constants.getSdkConfigString(getApplication(), "ad_splash"), this);
    }

    private void fetchSplashAD(Activity activity,String splashPosId, SplashAdListener listener) {
        try {

            final SplashAdParams.Builder builder = new SplashAdParams.Builder(splashPosId);
            // The ad SDK gets up to 5000 ms to fetch the splash ad.
            builder.setFetchTimeout(5000);
            builder.setSplashOrientation(2);
            builder.setAppTitle(Constants.getSdkConfigString(getApplication(), "splash_name"));
            builder.setAppDesc(Constants.getSdkConfigString(getApplication(),"splash_desc"));
            Log.e(TAG, "fetch->>  "  +splashPosId);
            SplashAdParams splashAdParams = builder.build();

            vivoSplashAd = new VivoSplashAd(activity, listener, splashAdParams);
            vivoSplashAd.loadAd();

        } catch (Exception e) {
            Log.e(TAG, "error  " + e);
            e.printStackTrace();
            toNextActivity();

        }

    }

    @Override
    public void onADDismissed() {
        Log.d(TAG, "onADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.d(TAG, "Splash onNoAD:" + error.getErrorMsg());
        // Closes the ad object before leaving, if one was created.
        if (vivoSplashAd != null){
            vivoSplashAd.close();
        }
        toNextActivity();
    }

    @Override
    public void onADPresent() {
        Log.d(TAG, "onADPresent");

    }

    @Override
    public void onADClicked() {
        VADLog.d(TAG, "onADClicked");

    }

    /**
     * Trace: if onADDismissed arrives while resumed, canJump is true and the jump happens now. If
     * it arrives while paused, canJump goes from false to true and onResume carries out the jump.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }
    private void toNextActivity() {
        Intent intent = new Intent(SplashActivity.this, UnityPlayerActivity.class);
        startActivity(intent);
        this.finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground, for example after tapping the ad, stops a later dismissal from
        // jumping while the activity is in the background.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canJump is still false here on the first resume. It is true only if a dismissal came in
        // while paused, and in that case the deferred jump runs now.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key, so Back cannot close the splash early.
                return true;

            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


}
