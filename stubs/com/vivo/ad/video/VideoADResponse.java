/*
 * Stand-in for the vivo ad SDK (not served by any registry): a loaded old-style video; playing it runs to the end.
 */
package com.vivo.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class VideoADResponse {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoAdListener mListener;

    VideoADResponse(VideoAdListener listener) {
        mListener = listener;
    }

    public void playVideoAD(Activity activity) {
        mHandler.post(mListener::onVideoStart);
        mHandler.post(mListener::onVideoCompletion);
        mHandler.post(mListener::onVideoCloseAfterComplete);
    }
}
