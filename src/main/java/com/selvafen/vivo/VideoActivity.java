/*
 * Plays a vivo video ad and reports the outcome to MainActivity through its static callbacks.
 * onCreate inflates the layout, and showVideoAD starts the request; once the ad loads, onAdLoad
 * plays the video over this activity. Only onVideoCloseAfterComplete calls
 * MainActivity.onVideoComplete. Load failure, early close, playback error, frequency limit and
 * network error each call onVideoError, and all of these paths finish the activity.
 */
package com.selvafen.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.vivo.ad.video.VideoAD;
import com.vivo.ad.video.VideoADResponse;
import com.vivo.ad.video.VideoAdListener;

public class VideoActivity extends Activity {

    static final String TAG = "VivoSdk";
    private VideoAD mVideoAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourceId("activity_video", "layout"));
        showVideoAD();
    }

    public void showVideoAD() {
        mVideoAD = new VideoAD(this, Constans.VIDEO_POSITION_ID, videoListener);
        mVideoAD.loadAd();
    }

    /**
     * Built by a field initialiser, so the listener already exists when onCreate calls showVideoAD
     * and passes it in.
     */
    VideoAdListener videoListener = new VideoAdListener() {
        @Override
        public void onAdLoad(VideoADResponse videoADResponse) {
            Log.d(TAG, "video广告请求成功");
            videoADResponse.playVideoAD(VideoActivity.this);
        }

        @Override
        public void onAdFailed(String msg) {
            Log.d(TAG, "video广告请求失败: " + msg);
            MainActivity.onVideoError();
            VideoActivity.this.finish();
        }

        @Override
        public void onVideoStart() {
        }

        // Only logs; success reaches MainActivity when the video is closed after completing.
        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "视频播放完成，奖励发放成功");
        }

        @Override
        public void onVideoCloseAfterComplete() {
            Log.d(TAG, "onVideoCloseAfterComplete");
            MainActivity.onVideoComplete();
            VideoActivity.this.finish();
        }

        // playTime is not used; any close before completion is reported as an error.
        @Override
        public void onVideoClose(int playTime) {
            Log.d(TAG, "视频播放被用户中断");
            MainActivity.onVideoError();
            VideoActivity.this.finish();
        }

        @Override
        public void onVideoError(String msg) {
            Log.d(TAG, "视频播放错误");
            MainActivity.onVideoError();
            VideoActivity.this.finish();
        }

        @Override
        public void onFrequency() {
            Log.d(TAG, "广告请求过于频繁");
            MainActivity.onVideoError();
            VideoActivity.this.finish();
        }

        @Override
        public void onNetError(String msg) {
            Log.d(TAG, msg);
            MainActivity.onVideoError();
            VideoActivity.this.finish();
        }
    };

    private int getResourceId(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }
}
