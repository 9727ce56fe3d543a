/*
 * Stand-in for the vivo ad SDK (not served by any registry): the SDK's entry point. init succeeds for a non-empty
 * app id.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        init(context, appId, null);
    }

    public void init(Context context, String appId, VInitCallback callback) {
        boolean ok = !TextUtils.isEmpty(appId);
        Log.i("VivoAd", "init " + appId + (ok ? " succeeded" : " failed"));
        if (callback == null) {
            return;
        }
        if (ok) {
            mHandler.post(callback::suceess);
        } else {
            mHandler.post(() -> callback.failed(new VivoAdError("empty app id")));
        }
    }

    public void repairNavigationBar(boolean repair) {
    }
}
