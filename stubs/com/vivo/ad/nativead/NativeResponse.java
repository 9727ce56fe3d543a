/*
 * Stand-in for the vivo ad SDK (not served by any registry): one native ad. Type 1 is a website ad (a poster), type 2 an app
 * download ad (icon, title, description). Exposures and clicks are logged under the tag "VivoAd".
 */
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class NativeResponse {

    public static final String TAG = "VivoAd";

    private final int mAdType;
    private final String mTitle;
    private final String mDesc;
    private final String mIconUrl;
    private final String mImgUrl;

    public NativeResponse(int adType, String title, String desc, String iconUrl, String imgUrl) {
        mAdType = adType;
        mTitle = title;
        mDesc = desc;
        mIconUrl = iconUrl;
        mImgUrl = imgUrl;
    }

    public int getAdType() {
        return mAdType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    /** The "ad" mark: a small solid patch. */
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    /** 0: the advertised app is not installed. */
    public int getAPPStatus() {
        return 0;
    }

    public void onExposured(View view) {
        Log.i(TAG, "onExposured " + mTitle);
    }

    public void onClicked(View view) {
        Log.i(TAG, "onClicked " + mTitle);
    }
}
