/*
 * Hosts the Unity player full screen and exposes static methods that show, place and hide the ad
 * SDK's banner, interstitial, native express, floating icon and rewarded video ads, plus exit,
 * policy link, toast and vibration helpers. onCreate must run first: it stores the activity in
 * static fields, measures the screen in pixels and dp, works out top and bottom bar margins, and
 * adds two hidden overlay layouts above the Unity view. Each show method builds a fresh ad object
 * and starts loading it. The SDK listeners then attach or reveal the ad, while static flags and
 * views carry state between the calls and the callbacks. Lifecycle and input events are forwarded
 * to the Unity player.
 */
package com.welravio.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Method;

/**
 * The static fields below are shared by every static method and listener, so they refer to
 * whichever activity instance most recently ran onCreate.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posts them; the reward callback uses it to message the Unity side.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static UnityPlayerActivity app;
    public static View mAppView;
    public static Activity mAppActivity;
    /**
     * Filled by getAndroidScreenProperty with pixel sizes from the default display metrics and dp
     * sizes computed as pixels divided by density, truncated. The native ad is placed with the
     * pixel pair, the floating icon with the dp pair.
     */
    public static int screenPXWidth, screenPXHeight, screenDPWidth, screenDPHeight;
    static ImageView nativeImageView;
    static View nativeView;
    private static NativeResponse mNativeResponse;
    static ImageView bgView;
    /**
     * Set by hideNativeAd and cleared by showNativeAd; the native ad's onAdReady checks it so that
     * an ad finishing its load after a hide request is not revealed.
     */
    static boolean hadHide = false;
    /**
     * The window's content frame, captured in onCreate; banners are added to and removed from it,
     * so showBannerAd and hideBannerAd depend on onCreate having run.
     */
    private static FrameLayout mFrameLayout;
    /**
     * Top offset in pixels added to the floating icon's vertical position: the status bar height
     * below Android 9, and 0 from Android 9 on.
     */
    static int screenTopMargin = 0;
    /**
     * Bottom inset in pixels, added to the screen height when the native ad's top margin is
     * computed.
     */
    static int screenBottomMargin = 0;

    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // The no-title feature has to be requested before any content is set, which is why this
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The Unity player view becomes the only child of the content frame; initNativeView relies
        // on this when it takes child 0 as the parent for its overlays.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The static references must be set before getBottomStatusHeight and the dp and px helpers
        // run, because they read resources through the static app field.
        app = this;
        mAppActivity = this;
        UnityPlayerActivity.mAppView = getWindow().getDecorView();
        VivoAdManager.getInstance().repairNavigationBar(true);
        getAndroidScreenProperty();
        //实际底部高度虚拟导航＋状态
        screenBottomMargin = getBottomStatusHeight(getApplicationContext());
        Log.d(Constants.LogTag, "screenBottomMargin: " + screenBottomMargin + "px");
        //获取顶部大小
        screenTopMargin = getStatusBarHeight(getResources());
        Log.d(Constants.LogTag, "screenTopMargin: " + screenTopMargin + "px");
        // From Android 9 on the window lays out into the display cutout area, and the top margin
        // is dropped. On older versions the status bar height is folded into the bottom margin
        // instead. Example: a 126 px navigation gap plus a 72 px status bar gives a bottom margin
        // of 198 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //9.0以上适配刘海
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            screenTopMargin = 0;
        } else {
            screenBottomMargin += screenTopMargin;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        mFrameLayout = getWindow().getDecorView().findViewById(android.R.id.content);

        // Runs last because the overlays are inserted into the view hierarchy that setContentView
        // created.
        initNativeView();
    }

    /**
     * Builds a new banner on each call from the placement string looked up under the key
     * ad_banner. If the SDK returns a view, it is added centred at the bottom of the content
     * frame.
     */
    public static void showBannerAd() {
        Log.d(Constants.LogTag, "showBannerAd======" );
        mVivoBanner = new VivoBannerAd(mAppActivity, Constants.getSdkConfigString(mAppActivity.getApplication(), "ad_banner"), bannerAdLis);
        View adView = mVivoBanner.getAdView();
        if (adView != null) {
            mFrameLayout.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        }
    }

    /**
     * Removes the current banner view, destroys the banner and clears the reference, so a repeated
     * call does nothing; the interstitial listener also calls it when an interstitial appears.
     */
    public static void hideBannerAd() {
        Log.d(Constants.LogTag, "hideBannerAd======" );
        if (mVivoBanner != null) {
            mFrameLayout.removeView(mVivoBanner.getAdView());
            mVivoBanner.destroy();
            mVivoBanner = null;
        }
    }

    private static VivoBannerAd mVivoBanner;
    private static VivoInterstitialAd mVivoInterstitialAd;

    /**
     * The banner listener only logs; the banner is attached in showBannerAd rather than in
     * onAdReady.
     */
    private static IAdListener bannerAdLis = new IAdListener() {
        @Override
        public void onAdShow() {
            Log.d(Constants.LogTag, "banner onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(Constants.LogTag, "banner reason: " + vivoAdError);
        }

        @Override
        public void onAdReady() {
            Log.d(Constants.LogTag, "banner onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.d(Constants.LogTag, "banner onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.d(Constants.LogTag, "banner onAdClosed");
        }
    };
    /**
     * This listener drives interstitial display: onAdReady shows the ad that was just loaded, and
     * onAdShow removes any banner while the interstitial is up.
     */
    private static IAdListener intersListener = new IAdListener() {
        @Override
        public void onAdShow() {
            Log.d(Constants.LogTag, "inters onAdShow");
            hideBannerAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(Constants.LogTag, "inters onAdFailed : " + vivoAdError);
        }

        @Override
        public void onAdReady() {
            // mVivoInterstitialAd is the instance most recently created in showSysIntersAd.
            if (null != mVivoInterstitialAd) {
                mVivoInterstitialAd.showAd();
            }
            Log.d(Constants.LogTag, "inters onAdReady");
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdClosed() {
            Log.d(Constants.LogTag, "inters onAdClosed");
        }
    };

    /**
     * Rewarded video listener. A successful load shows the ad at once, and network, frequency,
     * load and playback errors each show a toast. Only onRewardVerify notifies the game.
     */
    static VideoAdListener videoListener = new VideoAdListener() {
        @Override
        public void onNetError(String errorMsg) {
            Log.d(Constants.LogTag, "onNetError" + errorMsg);
            TToast.show(UnityPlayerActivity.mAppActivity, "视频请求失败!请稍后");
        }

        @Override
        public void onAdLoad() {
            Log.d(Constants.LogTag, "video广告请求成功");
            // Showing from the load callback means showVideoAd only has to start the load.
            mVivoVideoAd.showAd(UnityPlayerActivity.mAppActivity);
        }

        @Override
        public void onVideoStart() {}

        @Override
        public void onRequestLimit() {}

        @Override
        public void onFrequency() {
            Log.d(Constants.LogTag, "广告请求过于频繁");
            TToast.show(UnityPlayerActivity.mAppActivity, "视频请求失败!请稍后");
        }

        @Override
        public void onAdFailed(String errorMsg) {
            Log.d(Constants.LogTag, "video广告请求失败: " + errorMsg);
            TToast.show(UnityPlayerActivity.mAppActivity, "视频请求失败!请稍后");
        }

        @Override
        public void onVideoCached() {}

        @Override
        public void onVideoError(String errorMsg) {
            Log.d(Constants.LogTag, "视频播放错误 " + errorMsg);
            TToast.show(UnityPlayerActivity.mAppActivity, "视频播放错误");
        }

        @Override
        public void onRewardVerify() {
            Log.e(Constants.LogTag, "给用户发放奖励.");
            // The reward is reported through the main-thread handler. UnitySendMessage targets the
            // GameObject named sdkManager and its method VideoSuccessCallBack with an empty
            // argument, so the Unity scene needs that object and method.
            m_Handler.post(new Runnable() {
                @Override public void run () {
                    Log.d(Constants.LogTag, "videoShowComplete====22222");
                    UnityPlayer.UnitySendMessage("sdkManager", "VideoSuccessCallBack", "");
                }
            });
        }

        @Override
        public void onVideoClose(int playTime) {
            Log.d(Constants.LogTag, "视频播放被用户中断");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(Constants.LogTag, "视频播放完成，奖励发放成功");
        }

        @Override
        public void onVideoCloseAfterComplete() {
            Log.d(Constants.LogTag, "onVideoCloseAfterComplete");
        }
    };

    /**
     * Delegates straight to showSysIntersAd.
     */
    public static void showIntersAd() {
        Log.d(Constants.LogTag, "showIntersAd========");
        showSysIntersAd();
    }

    /**
     * Each call creates a new interstitial from the placement string under ad_inters and starts
     * loading it. Nothing appears until intersListener.onAdReady shows it. This is also the
     * fallback when the native interstitial fails to load.
     */
    public static void showSysIntersAd(){
        Log.d(Constants.LogTag, "showSysIntersAd========");
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Constants.getSdkConfigString(mAppActivity.getApplication(), "ad_inters"));
        mVivoInterstitialAd = new VivoInterstitialAd(mAppActivity, builder.build(), intersListener);
        mVivoInterstitialAd.load();
    }

    private static UnifiedVivoNativeExpressAd intersNativeExpressAd;
    private static UnifiedVivoNativeExpressAd nativeExpressAd;
    private static VivoNativeAd mVivoNativeAd;
    private static UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
    private static VivoVideoAd mVivoVideoAd;
    /**
     * Full-screen overlay inflated in initNativeView that hosts the native interstitial; its
     * container mIntersNativeAdContent receives the loaded ad view.
     */
    private static View intersNativeView;
    /**
     * Containers inside the two overlays into which loaded native express views are placed; their
     * old contents are cleared with removeAllViews before each new view is added.
     */
    private static ViewGroup mNativeAdContent, mIntersNativeAdContent;

    /**
     * Inflates two overlay layouts by resource name, adds them as full-size children of the Unity
     * view and hides their ad content, so later native ad callbacks only have to fill and reveal
     * them. showNativeAd and showNativeInterAd use these views directly, so this must run first.
     */
    void initNativeView() {
        Log.d(Constants.LogTag, "initNativeView========================");

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nativeView = getLayoutInflater().inflate(Constants.getResourceId(UnityPlayerActivity.this.getApplication(), "view_ad_native2", "layout"), null, false);
        ViewGroup unityCon = getWindow().getDecorView().findViewById(android.R.id.content);
        // After setContentView the content frame's first child is the Unity player view, so the
        // overlays are stacked above the game rendering inside it.
        ViewGroup contentCon = (ViewGroup) unityCon.getChildAt(0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentCon.addView(nativeView, params);
        mNativeAdContent = nativeView.findViewById(Constants.getResourceId(UnityPlayerActivity.this.getApplication(), "view_ad_view", "id"));
        // nativeView itself stays visible here while its ad container and icon are invisible.
        // hideNativeAd and onAdClose hide nativeView as a whole, and onAdReady makes the container
        // and nativeView visible.
        mNativeAdContent.setVisibility(View.INVISIBLE);
        bgView = nativeView.findViewById(Constants.getResourceId(UnityPlayerActivity.this.getApplication(), "view_icon", "id"));
        bgView.setVisibility(View.INVISIBLE);

        intersNativeView = getLayoutInflater().inflate(Constants.getResourceId(UnityPlayerActivity.this.getApplication(), "activity_native", "layout"), null,
                false);
        // Added after nativeView, so the interstitial overlay is drawn above the native ad
        // overlay.
        contentCon.addView(intersNativeView, layoutParams);
        mIntersNativeAdContent = intersNativeView.findViewById(Constants.getResourceId(UnityPlayerActivity.this.getApplication(), "view_ad", "id"));
        // Setting a click listener makes the overlay clickable, so while it is visible, taps on
        // its empty area are consumed here instead of reaching the game underneath; the handler
        // only logs.
        intersNativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(Constants.LogTag, "intersNativeView");

            }
        });
        intersNativeView.setVisibility(View.INVISIBLE);
    }

    /**
     * Placement passed to showNativeAd, as fractions of the screen. It is kept in static fields
     * because the load callback runs later. Only mLeft and mTop are read, in onAdReady.
     */
    private static double mLeft, mTop, mWidth, mHeight;

    /**
     * Records the requested placement, clears the hide flag, and starts loading a native express
     * ad from the ad_native placement; the view is positioned and revealed only in onAdReady.
     */
    public static void showNativeAd(double left, double top, double width, double height) {
        Log.e(Constants.LogTag, "showNativeAd=> left: " + left + ", top: " + top + ", width: " + width + ", height: " + height);
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
        hadHide = false;
        AdParams.Builder builder = new AdParams.Builder(Constants.getSdkConfigString(mAppActivity.getApplication(), "ad_native"));
        builder.setVideoPolicy(1);
        builder.setNativeExpressWidth(180);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mAppActivity, builder.build(), new UnifiedVivoNativeExpressAdListener() {

            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.d(Constants.LogTag, "VivoNativeExpressView onAdReady: " + vivoNativeExpressView);
                // Clearing first keeps only the newest ad view when showNativeAd is called again.
                mNativeAdContent.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The margins turn the fractions into pixels. Example: left 0.1 on a 1080 px wide
                // screen gives 108. Top 0.5 with a 2160 px screen height and a 126 px bottom
                // margin gives (int)(0.5 × 2286) = 1143.
                layoutParams.leftMargin = (int) (mLeft * screenPXWidth);
                layoutParams.topMargin = (int) (mTop * (screenPXHeight+screenBottomMargin));
                // The ad view is attached even if hideNativeAd ran during loading; only the layout
                // change and the visibility change are skipped, leaving it out of sight.
                mNativeAdContent.addView(vivoNativeExpressView);
                if (!hadHide) {
                    mNativeAdContent.setLayoutParams(layoutParams);
                    mNativeAdContent.setVisibility(View.VISIBLE);
                    nativeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                Log.d(Constants.LogTag, "NativeExpressAd onAdFailed: " + vivoAdError.toString());
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                Log.d(Constants.LogTag, "VivoNativeExpressView onAdClick");
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                Log.d(Constants.LogTag, "VivoNativeExpressView onAdShow");
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                // Closing hides the whole overlay without setting hadHide.
                nativeView.setVisibility(View.INVISIBLE);
            }
        });
        nativeExpressAd.loadAd();
    }

    /**
     * Sets hadHide so a load still in progress will not be revealed, hides the overlay, and
     * destroys any floating icon; the native express ad object itself is left alone.
     */
    public static void hideNativeAd() {
        Log.d(Constants.LogTag, "hideNativeAd===============");
        if (nativeView != null) {
            hadHide = true;
            nativeView.setVisibility(View.INVISIBLE);
        }
        if (unifiedVivoFloatIconAd != null){
            unifiedVivoFloatIconAd.destroy();
        }
    }

    /**
     * The requested ad size in dp comes from the current pixel size of the interstitial container.
     * Example: a 1080 × 1920 px container at density 3 requests 360 × 640 dp. If loading fails,
     * showSysIntersAd is used instead.
     */
    public static void showNativeInterAd(boolean canClose) {
        Log.d(Constants.LogTag, "showIntersNativeAd==============");
        AdParams.Builder builder2 = new AdParams.Builder(Constants.getSdkConfigString(mAppActivity.getApplication(), "ad_native_inter"));
        builder2.setVideoPolicy(1);
        int w = mIntersNativeAdContent.getWidth();
        int h = mIntersNativeAdContent.getHeight();
        builder2.setNativeExpressWidth(px2dip(w));
        builder2.setNativeExpressHegiht(px2dip(h));
        Log.d(Constants.LogTag, "wwww: " + px2dip(w));
        Log.d(Constants.LogTag, "hhhh: " + px2dip(h));
        intersNativeExpressAd = new UnifiedVivoNativeExpressAd(mAppActivity, builder2.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override public void onAdReady (VivoNativeExpressView vivoNativeExpressView) {
                Log.d(Constants.LogTag, "inters VivoNativeExpressView: " + vivoNativeExpressView);
                mIntersNativeAdContent.removeAllViews();
                mIntersNativeAdContent.addView(vivoNativeExpressView);
                // Revealing the native interstitial also destroys any floating icon.
                intersNativeView.setVisibility(View.VISIBLE);
                if (unifiedVivoFloatIconAd != null){
                    unifiedVivoFloatIconAd.destroy();
                }
            }

            @Override public void onAdFailed (com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                Log.d(Constants.LogTag, "inters NativeExpressAd onAdFailed: " + vivoAdError.toString());
                showSysIntersAd();
            }

            @Override public void onAdClick (VivoNativeExpressView vivoNativeExpressView) {
            }

            @Override public void onAdShow (VivoNativeExpressView vivoNativeExpressView) {
            }

            @Override public void onAdClose (VivoNativeExpressView vivoNativeExpressView) {
                intersNativeView.setVisibility(View.INVISIBLE);

            }
        });
        intersNativeExpressAd.loadAd();
    }

    /**
     * Destroys any previous floating icon, then loads a new one from the ad_float_icon placement.
     * Placement happens in onAdReady using the left and top fractions captured by the listener.
     */
    public static void showFloatIcon(double left, double top) {
        Log.d(Constants.LogTag, "showFloatIcon=================");
        if (unifiedVivoFloatIconAd != null) {
            unifiedVivoFloatIconAd.destroy();
        }

        final AdParams adParams = new AdParams.Builder(Constants.getSdkConfigString(mAppActivity.getApplication(), "ad_float_icon")).build();
        unifiedVivoFloatIconAd = new UnifiedVivoFloatIconAd(mAppActivity, adParams, new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                Log.i(Constants.LogTag, "Floaticon onAdReady");
                // The fractions are scaled by the dp screen size and converted to pixels, and the
                // top also gets screenTopMargin. Example: left 0.8 on a 360 dp wide screen at
                // density 3 gives dp2px(288) = 864. Top 0.2 on a 720 dp tall screen gives 432,
                // plus 72 with a 72 px status bar below Android 9, for 504.
                int _left = UnityPlayerActivity.dp2px(left * screenDPWidth) ;
                int _top = UnityPlayerActivity.dp2px(top * screenDPHeight) + screenTopMargin;
                Log.i(Constants.LogTag, "Floaticon show:" + _left + ", " + _top);
                unifiedVivoFloatIconAd.showAd(mAppActivity, _left, _top);
            }

            @Override
            public void onAdShow() {
                Log.i(Constants.LogTag, "Floaticon onAdShow");
            }

            @Override
            public void onAdClick() {
                Log.i(Constants.LogTag, "Floaticon onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.i(Constants.LogTag, "Floaticon onAdClose");
                if (unifiedVivoFloatIconAd != null){
                    unifiedVivoFloatIconAd.destroy();
                }
            }

            @Override
            public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                Log.i(Constants.LogTag, "Floaticon onAdFailed:" + vivoAdError.toString());
                if (unifiedVivoFloatIconAd != null){
                    unifiedVivoFloatIconAd.destroy();
                }
            }
        });
        unifiedVivoFloatIconAd.loadAd();
    }

    /**
     * Each call creates a new rewarded video ad from the ad_video placement with the shared
     * videoListener and starts loading; the listener shows it once it has loaded.
     */
    public static void showVideoAd() {
        Log.d(Constants.LogTag, "showVideoAd=================");
        VideoAdParams.Builder videoAdParamsBuilder = new VideoAdParams.Builder(Constants.getSdkConfigString(mAppActivity.getApplication(), "ad_video"));
        mVivoVideoAd = new VivoVideoAd(mAppActivity, videoAdParamsBuilder.build(), videoListener);
        mVivoVideoAd.loadAd();
    }

    public static void doPay(int id) {
    }

    /**
     * Hands exiting to the SDK's exit flow: a confirmation kills this process, while a cancel
     * leaves the game running.
     */
    public static void exitGame(){
        Log.d(Constants.LogTag, "exitGame~~~~~~~~");
        VivoUnionSDK.exit(mAppActivity, new VivoExitCallback() {
            @Override public void onExitConfirm () {
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override public void onExitCancel () {

            }
        });
    }
    /**
     * Kills the process at once, without the confirmation step of exitGame.
     */
    public static void exitApp(){
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * Opens the URL stored under policy_url with a generic view intent, so the system picks the
     * app that displays it.
     */
    public static void openPolicy(){
        Log.e(Constants.LogTag,"openPolicy========");
        Uri uri = Uri.parse(Constants.getSdkConfigString(mAppActivity.getApplication(),"policy_url"));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        mAppActivity.startActivity(intent);
    }
    public static void showToast(String content){
        TToast.show(mAppActivity, content);
    }
    /**
     * Reads the default display metrics and stores both pixel and dp sizes. Example: 1080 × 2160
     * px at density 3 gives 360 × 720 dp. The ad placement code reads these fields, so this runs
     * in onCreate before any ad call.
     */
    public void getAndroidScreenProperty() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;         // 屏幕宽度（像素）
        int height = dm.heightPixels;       // 屏幕高度（像素）
        float density = dm.density;         // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;     // 屏幕密度dpi（120 / 160 / 240）
        // 屏幕宽度算法:屏幕宽度（像素）/屏幕密度
        int screenWidth = (int) (width / density);  // 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        Log.d(Constants.LogTag, "屏幕宽度（像素）：" + width);
        Log.d(Constants.LogTag, "屏幕高度（像素）：" + height);
        Log.d(Constants.LogTag, "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d(Constants.LogTag, "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d(Constants.LogTag, "屏幕宽度（dp）：" + screenWidth);
        Log.d(Constants.LogTag, "屏幕高度（dp）：" + screenHeight);
        screenDPWidth = screenWidth;
        screenDPHeight = screenHeight;
        screenPXWidth = width;
        screenPXHeight = height;
    }

    /**
     * Converts dp to pixels with the display density, adding 0.5 before truncating so positive
     * values round to nearest. Example: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28. Needs
     * the app field set by onCreate.
     */
    public static int dp2px(double value) {
        double scale = UnityPlayerActivity.app.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5);
    }

    /**
     * Inverse of dp2px with the same rounding. Example: 1080 px at density 3 is 360, plus 0.5
     * truncates back to 360.
     */
    public static int px2dip(double value) {
        double scale = UnityPlayerActivity.app.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (value / scale + 0.5);
    }

    /**
     * Looks up the framework's status_bar_height dimension by name and returns it in pixels.
     */
    public static int getStatusBarHeight(Resources r) {
        int resourceId = r.getIdentifier("status_bar_height", "dimen", "android");
        int result = r.getDimensionPixelSize(resourceId);
        Log.d(Constants.LogTag, "getStatusBarHeight: " + result);
        return result;
    }
    //判断有没有虚拟导航
    public static boolean checkNavigationBarShow(Context context) {

        // Starts from the framework's config_showNavigationBar flag when that resource exists,
        // otherwise false.
        boolean show = false;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if(resourceId > 0){
            //通过res获取
            show = resources.getBoolean(resourceId);
        }
        String navBarOverride = "";
        // The system property is read by reflection. A qemu.hw.mainkeys value of "1" or a
        // navigationbar_is_min setting of 1 forces false, "0" forces true, and anything else keeps
        // the resource value. Any exception keeps the resource value, and a failure before the
        // settings read skips both checks.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            navBarOverride = (String) get.invoke(c, "qemu.hw.mainkeys");
            // Below Lollipop the setting is read from the System table, otherwise from Global,
            // defaulting to 0 when absent.
            int navRes = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP? Settings.System.getInt(context.getContentResolver(),"navigationbar_is_min", 0):Settings.Global.getInt(context.getContentResolver(),"navigationbar_is_min", 0);
            // System properties and settings override the resource value
            if("1".equals(navBarOverride) || 1 == navRes){
                show = false;
            }else if("0".equals(navBarOverride)){
                show = true;
            }
        } catch (Exception e) {
        }
        return show;
    }
    /**
     * The bottom height is the real display height minus the usable height, less one status bar
     * height. It stays 0 when no navigation bar is detected or the gap is not larger than the
     * status bar. Example: real 2340, usable 2214 and a status bar of 72 give a gap of 126, which
     * exceeds 72, so the result is 54.
     */
    public static int getBottomStatusHeight(Context context) {
        int totalHeight;
        int contentHeight;
        int bottomHeight = 0;
        //判断是否开启了虚拟导航
        boolean isNavigationBarShow = checkNavigationBarShow(context);
        if (isNavigationBarShow) {
            totalHeight = getRealScreenHeight(context);
            contentHeight = getScreenHeight(context);
            int difference = totalHeight - contentHeight;
            if (difference > getStatusBarHeight(UnityPlayerActivity.app.getResources())) {
                bottomHeight = difference - getStatusBarHeight(UnityPlayerActivity.app.getResources());
            }
            Log.d(Constants.LogTag, "--显示虚拟导航了totalHeight: " + totalHeight);
            Log.d(Constants.LogTag, "--显示虚拟导航了contentHeight: " + contentHeight);
            Log.d(Constants.LogTag, "--显示虚拟导航了--");
        } else {
            Log.d(Constants.LogTag, "--没有虚拟导航 或者虚拟导航隐藏--");
        }
        return bottomHeight;
    }
    /**
     * Calls Display.getRealMetrics by reflection to get the full display height. On any exception
     * it prints the stack trace and returns 0, which makes the gap in getBottomStatusHeight
     * negative and the bottom height 0.
     */
    public static int getRealScreenHeight(Context context) {
        int realHeight = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            method.invoke(windowManager.getDefaultDisplay(), displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realHeight;
    }
    public static int getScreenHeight(Context context){
        // The usable height from the resources' metrics can be smaller than the real height from
        // getRealScreenHeight; the bottom height is derived from that gap.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override protected void onNewIntent (Intent intent) {
        // Replace the launch intent with the newly delivered one.
        setIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded to Unity; other trim levels go to the
        // framework alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multiple-key events go straight to Unity. Other key events take the normal dispatch
        // path, which reaches the onKeyDown and onKeyUp overrides below, and those also inject
        // into Unity.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Key presses and releases, touches and generic motion events are all handed to the Unity
     * player, and its return value tells Android whether the event was handled.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }

    /**
     * Vibrates for 400 ms for a long pulse and 50 ms for a short one, using the vibrator service
     * of the static activity.
     */
    public static void vibrate(boolean isLong){
        Vibrator vib = (Vibrator) mAppActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if (isLong)
            vib.vibrate(400);
        else
            vib.vibrate(50);
    }
}
