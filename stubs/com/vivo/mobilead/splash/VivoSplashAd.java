/*
 * Stand-in for the vivo ad SDK (not served by any registry): a splash ad that is presented, then dismissed.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SplashAdListener mListener;
    private final String mPositionId;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mListener = listener;
        mPositionId = params.positionId;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mPositionId)) {
            mHandler.post(() -> mListener.onNoAD(new AdError("empty position id")));
            return;
        }
        mHandler.post(mListener::onADPresent);
        mHandler.post(mListener::onADDismissed);
    }

    /** Cancels what is still pending. */
    public void close() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
