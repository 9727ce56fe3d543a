/*
 * Stand-in for the vivo ad SDK (not served by any registry): a banner whose view is a plain strip with a word on it.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mAdView;

    public VivoBannerAd(Activity activity, String positionId, IAdListener listener) {
        if (TextUtils.isEmpty(positionId)) {
            mHandler.post(() -> listener.onAdFailed(new VivoAdError("empty position id")));
            return;
        }
        mAdView = new TextView(activity);
        mAdView.setText("banner ad");
        mAdView.setGravity(Gravity.CENTER);
        mAdView.setTextColor(Color.BLACK);
        mAdView.setBackgroundColor(Color.rgb(255, 193, 7));
        mAdView.setMinimumWidth(600);
        mAdView.setPadding(0, 24, 0, 24);
        // The banner is reported ready and shown at once from a strip drawn on the device; the
        // real SDK first fetches an ad from the network before it reports either callback.
        mHandler.post(listener::onAdReady);
        mHandler.post(listener::onAdShow);
    }

    public void setRefresh(int seconds) {
    }

    public View getAdView() {
        return mAdView;
    }

    public void destroy() {
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
    }
}
