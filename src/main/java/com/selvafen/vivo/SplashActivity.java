/*
 * Shows a vivo native ad as a splash screen before MainActivity. onCreate initialises the union
 * SDK and the ad manager, inflates views whose ids are looked up by name, and then fetchSplashAD
 * requests an ad with this activity as listener. The SDK answers through onADLoaded, which stores
 * the first response in adItem and renders it in showAD, or through onNoAD. A missing ad or a tap
 * on the close view leads to toNextActivity. adItem is shared by showAD and every click listener
 * it installs, and those listeners forward taps to the SDK through onClicked.
 */
package com.selvafen.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.List;

public class SplashActivity extends Activity implements NativeAdListener {

    private static final String TAG = "VivoSdk";

    private VivoNativeAd mVivoNativeAd;
    /**
     * Set only in onADLoaded just before showAD runs; it stays null until an ad arrives, which
     * showAD checks.
     */
    private NativeResponse adItem;

    protected AQuery mAQuery;
    private ViewGroup mAppDownloadAdView;
    private ViewGroup mWebSiteAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both SDK inits run before fetchSplashAD creates the ad request at the end of onCreate.
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_UNION_APP_ID", false);
        VivoAdManager.getInstance().init(this, Constans.VIVO_ADS_APPID);

        setContentView(getResourceId("activity_native_splash", "layout"));
        mAppDownloadAdView = findViewById(getResourceId("app_layout", "id"));
        mWebSiteAdView = findViewById(getResourceId("website_ad_layout", "id"));

        mAQuery = new AQuery(this);
        mAQuery.id(getResourceId("close", "id")).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toNextActivity();
            }
        });
        // The ad container stays hidden until showAD has an ad to render.
        mAppDownloadAdView.setVisibility(View.INVISIBLE);

        fetchSplashAD();
    }

    /**
     * Resolves a resource by name and type in this app's package at runtime; getIdentifier returns
     * 0 when no such resource exists.
     */
    private int getResourceId(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    private void fetchSplashAD() {
        mVivoNativeAd = new VivoNativeAd(this, Constans.NATIVE_POSITION_ID, this);
        mVivoNativeAd.loadAd();
    }

    private void showAD() {

        if (adItem != null) {
            Log.d(TAG, "showAD:" + adItem.getAdType() + " " + adItem.getDesc());
            mAppDownloadAdView.setVisibility(View.VISIBLE);
            // Type 1 renders a poster image and logo in the website layout and reports exposure on
            // it. Type 2 fills the icon, title and description in the app layout. Any other type
            // leaves the container visible but unfilled.
            if (adItem.getAdType() == 1) {
                mAQuery.id(getResourceId("img_poster", "id")).image(adItem.getImgUrl(), false, true);

                adItem.onExposured(mWebSiteAdView);
                mAQuery.id(getResourceId("website_ad_layout", "id")).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adItem.onClicked(view);
                    }
                });

                mAQuery.id(getResourceId("website_ad_logo", "id")).image(adItem.getAdLogo());
            } else if (adItem.getAdType() == 2) {
                if (TextUtils.isEmpty(adItem.getImgUrl())) {
                    Log.e(TAG, "使用icon渲染");
                    mAQuery.id(getResourceId("app_icon_view","id")).image(adItem.getIconUrl(), false, true).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_title_view","id")).text(adItem.getTitle()).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_desc_view","id")).text(adItem.getDesc()).getView().setVisibility(View.VISIBLE);
                } else {
                    Log.e(TAG, "使用自定义素材渲染");
                    mAQuery.id(getResourceId("app_icon_view","id")).image(adItem.getIconUrl(), false, true).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_title_view","id")).text(adItem.getTitle()).getView().setVisibility(View.VISIBLE);
                    mAQuery.id(getResourceId("app_desc_view","id")).text(adItem.getDesc()).getView().setVisibility(View.VISIBLE);
                }
                adItem.onExposured(mAppDownloadAdView);
                Button install_btn = findViewById(getResourceId("install_btn","id"));
                adItem.getAPPStatus();
                // An exception from getAdLogo is logged and swallowed, so the click wiring below
                // still runs.
                try {
                    adItem.getAdLogo();
                    Log.e(TAG, "getAdLogo");
                } catch (Exception e) {
                    Log.e(TAG, "getAdLogo出错了，信息为：" + e.getMessage());
                }

                // Taps on either container or on the install button all reach adItem.onClicked
                // with the tapped view.
                mAppDownloadAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adItem.onClicked(view);
                    }
                });
                mWebSiteAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adItem.onClicked(view);
                    }
                });

                mAQuery.id(install_btn).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adItem.onClicked(view);
                    }
                });
            }
        }
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // A null or empty list is handled like onNoAD; only the first response is shown, even if
        // more arrive.
        if ((list != null) && (list.size() > 0)) {
            adItem = list.get(0);
            showAD();
        } else {
            Log.i(TAG, "NOADReturn");
            toNextActivity();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, "onNoAD:" + adError);
        toNextActivity();
    }

    private void toNextActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);

        // Finishing removes the splash, so pressing back in MainActivity does not return to it.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events, so they skip the default handling;
        // without this, back would close the splash while the ad is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showTip(String msg) {
        Toast.makeText(SplashActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
