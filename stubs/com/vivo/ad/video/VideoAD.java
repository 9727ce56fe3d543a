/*
 * Stand-in for the vivo ad SDK (not served by any registry): the old video ad, made from a position id.
 */
package com.vivo.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class VideoAD {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPositionId;
    private final VideoAdListener mListener;

    public VideoAD(Activity activity, String positionId, VideoAdListener listener) {
        mPositionId = positionId;
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mPositionId)) {
            mHandler.post(() -> mListener.onAdFailed("empty position id"));
        } else {
            mHandler.post(() -> mListener.onAdLoad(new VideoADResponse(mListener)));
        }
    }
}
