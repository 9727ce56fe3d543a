/*
 * Stand-in for the vivo ad SDK (not served by any registry): the rewarded video; showAd plays it to the end and
 * grants the reward.
 */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPositionId;
    private final VideoAdListener mListener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mPositionId = params.positionId;
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mPositionId)) {
            mHandler.post(() -> mListener.onAdFailed("empty position id"));
        } else {
            mHandler.post(mListener::onAdLoad);
        }
    }

    public void showAd(Activity activity) {
        mHandler.post(mListener::onVideoStart);
        mHandler.post(mListener::onVideoCompletion);
        mHandler.post(mListener::onRewardVerify);
        mHandler.post(mListener::onVideoCloseAfterComplete);
    }
}
