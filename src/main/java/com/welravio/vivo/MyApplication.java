/*
 * Initializes the vivo union SDK and the vivo ad SDK when the Application is created, before any
 * activity starts. The app ids are read from string resources through Constants. The ad SDK
 * reports its init result through a callback that only logs it, and nothing waits on that result.
 */
package com.welravio.vivo;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Both resource names must exist. getIdentifier returns 0 for a missing name, and
        // getString then throws, which stops startup.
        VivoUnionSDK.initSdk(this, Constants.getSdkConfigString(this, "app_id"), false);
        VivoAdManager.getInstance().init(this,Constants.getSdkConfigString(this,"ad_appid"),
                new VInitCallback() {
                    @Override
                    public void suceess() {
                        Log.d(Constants.LogTag, "VInit success=======");
                    }

                    @Override
                    public void failed(VivoAdError errorMsg) {
                        Log.d(Constants.LogTag, "VInit fail: " + errorMsg.toString());
                    }
                });
        VOpenLog.setEnableLog(false);//是否开启日志
    }
}
