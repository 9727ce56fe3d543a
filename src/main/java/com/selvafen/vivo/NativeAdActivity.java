/*
 * Screen that loads one vivo native ad, renders it and closes itself when no ad arrives, when the
 * close view is tapped, or after an app-download ad is clicked. onCreate looks up the layout and
 * views by name, starts the load, wires the close view and hides the app container. The SDK then
 * calls back onADLoaded or onNoAD on this activity. onADLoaded keeps the first ad, and showAD
 * fills the views according to the ad type: 1 for a website ad, 2 for an app-download ad. All
 * views are found at runtime through getIdentifier.
 */
package com.selvafen.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.androidquery.AQuery;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

public class NativeAdActivity extends Activity implements NativeAdListener
{

    private static final String TAG = "VivoSdk";
    /**
     * 启动参数的键
     */
    public static final String ARG_INFO = "com.yibihua.vivo.NativeAdActivity.info";

    /**
     * AQuery bound to this activity, used to find views by id and to set images, text and click
     * handlers.
     */
    protected AQuery mAQuery;


    /**
     * First ad of the last load; every click handler reads it when the click happens.
     */
    private NativeResponse adItem;

    private VivoNativeAd mVivoNativeAd;

    /**
     * Shown for both ad types once an ad exists; also the view used for the app ad's impression.
     */
    private ViewGroup mAppDownloadAdView;
    private ViewGroup mWebSiteAdView;

    /**
     * Resources.getIdentifier returns 0 when no resource has that name and type.
     */
    private int getResourceId(String name, String defType) {
        return getResources().getIdentifier(name, defType, getPackageName());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is found by name, so renaming activity_native_ad2 breaks this lookup
        // silently.
        setContentView(getResourceId("activity_native_ad2", "layout"));

        getIntent().getStringExtra(ARG_INFO);

        mAppDownloadAdView = this.findViewById(getResourceId("app_layout", "id"));

        mWebSiteAdView = this.findViewById(getResourceId("website_ad_layout", "id"));

        mAQuery = new AQuery(this);

        loadAD();

        mAQuery.id(getResourceId("close", "id")).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only finishes this screen; MainActivity is not told.
                finish();
            }
        });

        // The app container starts hidden, so nothing shows there until showAD runs.
        mAppDownloadAdView.setVisibility(View.INVISIBLE);
    }

    public void loadAD()
    {
        mVivoNativeAd = new VivoNativeAd(this, Constans.NATIVE_POSITION_ID, this);
        mVivoNativeAd.loadAd();
    }

    private void showAD()
    {
        // Without an ad nothing is rendered.
        if (null != adItem)
        {
            Log.d(TAG, "showAD:" + adItem.getAdType() + " " + adItem.getDesc());
            // The container is made visible for any ad type. A type other than 1 or 2 leaves it
            // shown with nothing filled in.
            mAppDownloadAdView.setVisibility(View.VISIBLE);
            // 1: 网站类广告
            if (adItem.getAdType() == 1)
            {
                // Loads the poster from its URL with file caching but no memory caching.
                mAQuery.id(getResourceId("img_poster", "id")).image(adItem.getImgUrl(), false, true);
                // Reports the impression using the website container.
                adItem.onExposured(mWebSiteAdView);

                // Website clicks are forwarded to the ad but do not finish the screen, unlike the
                // app-download clicks.
                mAQuery.id(getResourceId("website_ad_layout", "id")).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adItem.onClicked(view);
                    }
                });

                mAQuery.id(getResourceId("website_ad_logo", "id")).image(adItem.getAdLogo());
            }
            // 2: 应用下载类广告
            else if (adItem.getAdType() == 2)
            {
                // With or without an image URL, the icon, title and description views are filled
                // and shown.
                if (TextUtils.isEmpty(adItem.getImgUrl()))
                {
                    Log.e(TAG, "使用icon渲染");
                    mAQuery.id(getResourceId("app_icon_view", "id")).image(adItem.getIconUrl(), false, true).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_title_view", "id")).text(adItem.getTitle()).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_desc_view", "id")).text(adItem.getDesc()).getView().setVisibility(View.VISIBLE);
                }
                else
                {
                    Log.e(TAG, "使用自定义素材渲染");
                    mAQuery.id(getResourceId("app_icon_view", "id")).image(adItem.getIconUrl(), false, true).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_title_view", "id")).text(adItem.getTitle()).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_desc_view", "id")).text(adItem.getDesc()).getView().setVisibility(View.VISIBLE);
                }

                // Reports the impression using the app container.
                adItem.onExposured(mAppDownloadAdView);

                Button stateButton = this.findViewById(getResourceId("install_btn", "id"));
                adItem.getAPPStatus();

                // getAdLogo is wrapped so that an exception is only logged and rendering
                // continues.
                try
                {
                    adItem.getAdLogo();
                    Log.e(TAG, "getAdLogo");
                }
                catch (Exception e)
                {
                    Log.e(TAG, "getAdLogo出错了，信息为：" + e.getMessage());
                }

                // For app-download ads, a click on either container or on the install button is
                // forwarded to the ad and then closes the screen.
                mAppDownloadAdView.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        adItem.onClicked(v);
                        finish();
                    }
                });

                mWebSiteAdView.setOnClickListener(
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                                adItem.onClicked(v);
                                finish();
                            }
                        });

                mAQuery.id(stateButton).clicked(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        adItem.onClicked(v);
                        finish();
                    }
                });
            }
        }
    }
    @Override
    public void onADLoaded(List<NativeResponse> list)
    {
        // A null or empty list closes the screen at once.
        if (list != null && list.size() > 0)
        {
            // Only the first ad is used; any others are ignored.
            adItem = list.get(0);
            showAD();
        }
        else
        {
            Log.i(TAG, "NOADReturn");
            finish();
        }
    }

    @Override
    public void onNoAD(AdError adError)
    {
        Log.i(TAG, "onNoAD:" + adError);
        // With no ad, the screen closes and the user returns to the game.
        finish();
    }

}
