/*
 * Unity activity that routes game requests to vivo banner, interstitial, native and video ads, to
 * vivo payment and to the vivo exit dialog. Each public show, hide or do method only posts a
 * Message with its own what code to mHandler. The handler then runs the matching handle method
 * later, in posting order, on the thread that built the activity. Payment runs as a chain:
 * handlerDoPay builds and signs the order fields, Volley POSTs them to PAY_ORDER_URL, and
 * mResponseListener opens the pay page chosen by mPayType. mVivoPayCallback then reports the
 * result to Unity. The static activity field lets the static video callbacks and the anonymous
 * listeners reach the current instance.
 */
package com.selvafen.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.VivoInterstialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.welravio.vivo.TToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity{

    static final String TAG = "VivoSdk";


    /**
     * Message codes: each value selects exactly one case in mHandler, so the values must stay
     * distinct.
     */
    private static final int MSG_DO_PAY         = 1001;

    private static final int MSG_EXIT_GAME      = 1002;

    private static final int MSG_SHOW_INTERS_AD = 1003;

    private static final int MSG_SHOW_BANNER    = 1004;

    private static final int MSG_HIDE_BANNER    = 1005;

    private static final int MSG_SHOW_NATIVE    = 1006;

    private static final int MSG_SHOW_VIDEO_AD  = 1007;


    // 全局变量储存当前支付的类型
    private static int mPayType = 0;

    /**
     * Built anew from each successful order response and handed to VivoUnionSDK.
     */
    private static VivoPayInfo mVivoPayInfo;

    /**
     * Stores the adType last passed to showNativeAd.
     */
    private static String nativeAdBgType = "";

    /**
     * 1 places the banner at the top; any other value places it at the bottom.
     */
    private int bannerPos = 0;

    /**
     * Banner and container are replaced on every handleShowBanner and torn down by
     * handleHideBanner.
     */
    private VivoBannerAd mVivoBanner;

    private ViewGroup mBannerContainer;

    /**
     * Created lazily on the first payment and reused for later orders.
     */
    private RequestQueue mQueue;

    private VivoInterstialAd mVivoInterstialAd;

    /**
     * Assigned in onCreate, so static methods and listeners always use the most recently created
     * instance.
     */
    static Activity activity;

    //创建主页面 Handler 处理消息队列
    Handler mHandler =  new Handler() {
        // Handler() with no Looper binds to the looper of the constructing thread, here the one
        // creating the activity. Messages are handled one at a time in the order they were sent.
        @Override
        public void handleMessage(Message msg) {

            switch ( msg.what)
            {
                //支付
                case MSG_DO_PAY:
                {
                    // The pay type travels under "ITYPE". A missing key gives 0, which matches no
                    // branch in mResponseListener, so no pay page opens.
                    Bundle data = msg.getData();
                    int iType = data.getInt("ITYPE");
                    handlerDoPay(iType);
                    break;
                }

                case MSG_EXIT_GAME:
                    handlerExitGame();
                    break;

                case MSG_SHOW_INTERS_AD:
                    handleShowIntersAd();
                    break;

                case MSG_SHOW_BANNER:
                    handleShowBanner();
                    break;

                case MSG_HIDE_BANNER:
                    handleHideBanner();
                    break;

                case MSG_SHOW_NATIVE:
                    handlerNativeAd();
                    break;

                case MSG_SHOW_VIDEO_AD:
                    handleShowVideoAD();
                    break;

                // Unknown codes are ignored.
                default:
                    break;
            }
        }
    };

    // Banner广告监听
    private IAdListener bannerAdLis = new IAdListener() {

        @Override
        public void onAdReady() {
            Log.d(TAG, "banner onAdReady");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "banner onAdShow");

        }

        @Override
        public void onAdFailed(VivoAdError reason) {
            // Failures are only logged, so the container stays in place but empty.
            Log.d(TAG, "banner reason: " + reason);
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "banner onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "banner onAdClosed");
        }
    };


    private IAdListener intersListener = new IAdListener() {

        @Override
        public void onAdReady() {
            Log.e(TAG, "inter onAdReady.");
        }

        @Override
        public void onAdShow() {
            Log.e(TAG, "inter onAdShow.");
        }

        @Override
        public void onAdFailed(VivoAdError reason) {
            Log.e(TAG, "inter onAdFailed: reason--> " + reason);
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "inter onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.e(TAG, "inter onAdClose.");
        }


    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the static helpers and listeners never see an older instance after this
        // point.
        activity = this;

        //展示Banner广告
        showBanner(0);

        // 加载 插屏广告
        mVivoInterstialAd = new VivoInterstialAd(this, Constans.VIVO_INTERSTIAL_ID, intersListener);
        // Loaded once here; handleShowIntersAd calls showAd on this same object.
        mVivoInterstialAd.load();
    }

    /**
     * 调用显示 BANNER 广告的方法
     * @param position : 显示的顶部、底部 0-底部 1-顶部
     */
    public void showBanner( int position)
    {
        // Stored before posting because handleShowBanner reads it later, when the message runs.
        bannerPos = position;

        // 先隐藏，再显示
        hideBanner();

        // hideBanner posted MSG_HIDE_BANNER just before this, and the handler keeps order, so the
        // old container is removed before a new one is added. For example, showBanner(1) queues
        // HIDE then SHOW, and the new banner lands at the top.
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_BANNER;
        mHandler.sendMessage(msg);
    }

    /**
     * 执行 SHOW BANNER AD 的方法
     */
    public void  handleShowBanner() {
        Log.d(TAG, "handleShowBanner banner show");

        // 添加一个FrameLayout 作为Banner容器
        FrameLayout bannerContainer = new FrameLayout(this);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 将布局加到界面中去
        if( bannerPos == 1)
        {
            bannerParams.gravity = Gravity.CENTER_HORIZONTAL| Gravity.TOP;
        }
        else
        {
            bannerParams.gravity = Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM;
        }

        // addContentView layers the container over the Unity view instead of replacing it.
        super.addContentView(bannerContainer, bannerParams);
        bannerContainer.setFocusable(false);

        mBannerContainer = bannerContainer;

        // 实例化Banner广告
        mVivoBanner = new VivoBannerAd(this, Constans.VIVO_BANNER_ID, bannerAdLis);
        mVivoBanner.setRefresh(30);

        // A null view leaves the container attached but empty.
        View adView = mVivoBanner.getAdView();
        if (adView != null) {
            // 将广告视图加到自己的FrameLayout中
            mBannerContainer.addView(adView);
        }
    }


    /**
     * Resources.getIdentifier returns 0 when no resource has that name and type.
     */
    private int getResourceId(String name, String defType) {
        return getResources().getIdentifier(name, defType, getPackageName());
    }

    /**
     * 隐藏BANNER 广告
     */
    public void hideBanner()
    {
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_BANNER;
        mHandler.sendMessage(msg);
    }

    /**
     * 执行隐藏 BANNER 广告的方法
     */
    public void handleHideBanner() {
        Log.d(TAG, "banner hide");
        // Null on the first hide from onCreate's showBanner(0), so nothing is removed then.
        if (mBannerContainer != null) {
            mBannerContainer.removeAllViews();
            // Detaching the container from its parent stops repeated shows from stacking
            // containers on screen.
            ViewGroup parent = (ViewGroup) mBannerContainer.getParent();
            if (parent != null) {
                parent.removeView(mBannerContainer);
            }
            if (mVivoBanner != null) {
                mVivoBanner.destroy();
            }
        }
    }

    /**
     * 显示插屏广告
     */
    public void showIntersAd() {

        Message msg = Message.obtain();
        msg.what = MSG_SHOW_INTERS_AD;
        mHandler.sendMessage(msg);
    }

    public void handleShowIntersAd()
    {
        // Relies on onCreate having created and loaded mVivoInterstialAd.
        mVivoInterstialAd.showAd();
    }



    /**
     * Stores the type, then defers the launch of NativeAdActivity to the handler.
     */
    public void showNativeAd( String adType)
    {
        nativeAdBgType = adType;
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_NATIVE;
        mHandler.sendMessage(msg);
    }

    public void handlerNativeAd()
    {
        Log.i(TAG, "HandlerNativeAd~~~~");
        // Starts the activity through the static field, which onCreate set to this instance.
        Intent intent = new Intent(activity, NativeAdActivity.class);
        activity.startActivity(intent);
    }



    public void showVideoAd()
    {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_VIDEO_AD;
        mHandler.sendMessage(msg);
    }

    public void handleShowVideoAD()
    {
        Intent intent = new Intent(activity, VideoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Static so it can be reached without an instance; tells the Unity object "CallAndroid" to run
     * onVideoPlayComplete with an empty argument.
     */
    public static void onVideoComplete() {
        UnityPlayer.UnitySendMessage("CallAndroid","onVideoPlayComplete","");
    }

    public static void onVideoError() {
        // Shows a toast through the static activity, then notifies Unity of the failure.
        TToast.show(activity, "视频请求失败!请稍后");
        UnityPlayer.UnitySendMessage("CallAndroid", "onVideoPlayError", "");
    }


    /**
     * 将支付请求加入消息队列
     * @param iType 支付类型
     */
    public void doPay(int iType)
    {
        // Message.obtain takes a message from the shared pool rather than allocating one.
        Message msg = Message.obtain();
        msg.what = MSG_DO_PAY;
        Bundle data = new Bundle();
        data.putInt("ITYPE", iType);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * Builds the order fields, signs them, and queues the POST; the pay page opens later in
     * mResponseListener.
     */
    public  void handlerDoPay( int iType)
    {
        Log.d(TAG, "Start Pay !!!");

        // Kept static because the response listener runs after this method returns and needs to
        // know which pay flow to use.
        mPayType = iType;

        Map<String, String> map = new HashMap<String, String>();
        // Amount, title and description are fixed; iType only picks the payment UI.
        map.put("orderAmount", "1.00");
        map.put("orderDesc", "购买提示8个");
        map.put("orderTitle", "购买提示");

        //获取当前时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The format yields 14 digits (year, month, day, hour, minute, second) in the device's
        // default time zone.
        String dateStr = dateFormat.format(new Date());

        map.put("orderTime", dateStr);
        map.put("storeId", Constans.CP_ID);

        map.put("appId", Constans.APP_ID);
        //商户订单号
        map.put("storeOrder", UUID.randomUUID().toString().replaceAll("-", ""));

        // Every field to be signed must be put before the signature is computed. signature and
        // signMethod are added after it, so they are left out of the signed set.
        map.put("version", "1.0.0");

        //获取签名
        String signStr = VivoSignUtils.getVivoSign(map, Constans.APP_KEY);
        //将获取的签名添加到map中
        map.put("signature", signStr);
        //添加加密方式
        map.put("signMethod", "MD5");

        //创建RequestQueue对象，之后的支付复用同一个
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(activity);
        }

        //POST方法请求  从vivo服务器获取订单信息
        StringRequest orderRequest = new StringRequest(Request.Method.POST, Constans.PAY_ORDER_URL, mResponseListener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Errors only show a toast; Unity is not told.
                        Toast.makeText(activity, "获取参数错误", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map as the POST body; the map is captured as an
                // effectively final local.
                return map;
            }
        };
        //RequestQueue对象添加请求  将构建的请求添加到请求队列
        mQueue.add(orderRequest);
        //开启请求队列
        mQueue.start();

    }


    /**
     * Volley delivers this on the main thread. If the body is not valid JSON, responseJson stays
     * null and is still passed on to JsonParser.getString.
     */
    private Response.Listener<String> mResponseListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            JSONObject responseJson = null;
            try {
                responseJson = new JSONObject(response);
            } catch (JSONException e) {}
            //获取订单返回码
            String code = JsonParser.getString(responseJson, "respCode");
            //当订单返回码为200 获取订单参数成功
            if (code.equals("200")) {
                //构建VivoPayInfo对象来存储支付需要的参数
                mVivoPayInfo = new VivoPayInfo("购买提示",
                        "购买提示8个",
                        JsonParser.getString(responseJson, "orderAmount"),
                        JsonParser.getString(responseJson, "vivoSignature"),
                        Constans.APP_ID,
                        JsonParser.getString(responseJson, "vivoOrder"),
                        null);

                //根据支付类型拉起支付页面
                if(mPayType == 1 )
                {

                    // mPayType 1 calls pay, 2 calls payNow with 1, and 3 calls payNow with 2. Any
                    // other value builds mVivoPayInfo but opens nothing.
                    VivoUnionSDK.pay(activity, mVivoPayInfo, mVivoPayCallback);
                }
                else if(mPayType == 2 )
                {
                    VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 1);
                }
                else if(mPayType == 3 )
                {
                    VivoUnionSDK.payNow(activity, mVivoPayInfo, mVivoPayCallback, 2);
                }

            } else {
                // Any respCode other than "200" ends the flow with a toast only.
                Toast.makeText(activity, "获取订单错误", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * On success, Unity's "UIController" receives paySuccess. On failure, only a toast is shown
     * and Unity gets no message.
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(String orderNumber, boolean isSuccess, String message) {
            //处理支付回调 isSuccess 表示支付是否成功
            if(isSuccess) {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                UnityPlayer.UnitySendMessage("UIController", "paySuccess", "");
            } else {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };



    public void exitMyGame()
    {
        Message msg = Message.obtain();
        msg.what = MSG_EXIT_GAME;
        mHandler.sendMessage(msg);
    }


    public void handlerExitGame()
    {
        Log.d(TAG, "Exit Game!!!");

        // The SDK shows the exit dialog. Confirming sends quitGame with a single-space argument to
        // "CallAndroid", and cancelling does nothing. This activity is never finished here.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // 确认退出，通知Unity退出游戏
                UnityPlayer.UnitySendMessage("CallAndroid","quitGame"," ");
            }

            @Override
            public void onExitCancel() {
                // 取消，不操作
            }

        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards a focus change to the Unity base class on each pause and resume.
        super.onWindowFocusChanged(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.onWindowFocusChanged(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // mBannerContainer is assigned only in handleShowBanner, which the showBanner(0) call in
        // onCreate queues.
        mBannerContainer.removeAllViews();
        if (null != mVivoBanner) {
            mVivoBanner.destroy();
        }

    }
}
