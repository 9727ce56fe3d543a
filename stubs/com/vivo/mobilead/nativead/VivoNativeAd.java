/*
 * Stand-in for the vivo ad SDK (not served by any registry): a native ad load that answers with one app download ad.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.Collections;

public class VivoNativeAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPositionId;
    private final NativeAdListener mListener;

    public VivoNativeAd(Activity activity, String positionId, NativeAdListener listener) {
        mPositionId = positionId;
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mPositionId)) {
            mHandler.post(() -> mListener.onNoAD(new AdError("empty position id")));
            return;
        }
        NativeResponse ad = new NativeResponse(2, "Stand-in app", "An app download ad", null, null);
        mHandler.post(() -> mListener.onADLoaded(Collections.singletonList(ad)));
    }
}
