/*
 * Stand-in for the vivo ad SDK (not served by any registry): the listener of both video generations. The old
 * one answers onAdLoad(VideoADResponse), the new one onAdLoad(), onRequestLimit, onVideoCached and
 * onRewardVerify; each form's own methods have empty bodies for the other.
 */
package com.vivo.ad.video;

public interface VideoAdListener {

    default void onAdLoad(VideoADResponse response) {
    }

    default void onAdLoad() {
    }

    default void onRequestLimit() {
    }

    default void onVideoCached() {
    }

    default void onRewardVerify() {
    }

    void onAdFailed(String msg);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int playTime);

    void onVideoCloseAfterComplete();

    void onVideoError(String msg);

    void onFrequency();

    void onNetError(String msg);
}
