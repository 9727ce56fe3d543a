/*
 * Stand-in for the vivo ad SDK (not served by any registry): an interstitial: load answers onAdReady, showAd answers onAdShow.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPositionId;
    private final IAdListener mListener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        mPositionId = params.positionId;
        mListener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(mPositionId)) {
            mHandler.post(() -> mListener.onAdFailed(new VivoAdError("empty position id")));
        } else {
            // Ready is reported with no ad fetched; the real SDK requests one from the network
            // before it calls onAdReady.
            mHandler.post(mListener::onAdReady);
        }
    }

    public void showAd() {
        if (!TextUtils.isEmpty(mPositionId)) {
            mHandler.post(mListener::onAdShow);
        }
    }
}
