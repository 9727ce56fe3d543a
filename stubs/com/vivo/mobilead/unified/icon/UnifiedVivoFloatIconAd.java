/*
 * Stand-in for the vivo ad SDK (not served by any registry): a float icon ad, a small plain square put into the
 * activity's window at the px position given.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AdParams mParams;
    private final UnifiedVivoFloatIconAdListener mListener;
    private TextView mIconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mParams.positionId)) {
            mHandler.post(() -> mListener.onAdFailed(new VivoAdError("empty position id")));
        } else {
            // Ready is reported with no ad fetched; the real SDK requests an ad over the network
            // before it calls onAdReady.
            mHandler.post(mListener::onAdReady);
        }
    }

    public void showAd(Activity activity, int x, int y) {
        destroy();
        mIconView = new TextView(activity);
        mIconView.setText("icon");
        mIconView.setGravity(Gravity.CENTER);
        mIconView.setTextColor(Color.WHITE);
        mIconView.setBackgroundColor(Color.rgb(156, 39, 176));
        mIconView.setOnClickListener(v -> mListener.onAdClick());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(144, 144);
        params.leftMargin = x;
        params.topMargin = y;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mIconView, params);
        mHandler.post(mListener::onAdShow);
    }

    public void destroy() {
        if (mIconView != null && mIconView.getParent() != null) {
            ((ViewGroup) mIconView.getParent()).removeView(mIconView);
        }
        mIconView = null;
    }
}
