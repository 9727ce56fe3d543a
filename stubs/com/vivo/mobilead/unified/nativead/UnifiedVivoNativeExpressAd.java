/*
 * Stand-in for the vivo ad SDK (not served by any registry): a native express ad; a tap on its view closes it.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoNativeExpressAdListener mListener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mParams.positionId)) {
            mHandler.post(() -> mListener.onAdFailed(new VivoAdError("empty position id")));
            return;
        }
        // The view is a locally built panel, not an ad fetched from the network as with the real
        // SDK.
        VivoNativeExpressView view = new VivoNativeExpressView(mActivity, mParams.nativeExpressWidth, mParams.nativeExpressHeight);
        view.setOnClickListener(v -> {
            mListener.onAdClick(view);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mListener.onAdClose(view);
        });
        mHandler.post(() -> mListener.onAdReady(view));
    }
}
