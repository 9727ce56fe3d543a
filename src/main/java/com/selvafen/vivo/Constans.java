/*
 * Holds the keys, ids, ad position ids and order server address that the activities read when they
 * sign payment orders and load ads. The three app and CP keys are final, while the ad and URL
 * fields stay mutable statics.
 */
package com.selvafen.vivo;

/**
 * APP_KEY is the secret that MainActivity passes to VivoSignUtils.getVivoSign. APP_ID and CP_ID go
 * into the signed order parameters as appId and storeId.
 */
public class Constans {

    /**
     * 游戏的 APPKEY
     */
    public static final String APP_KEY  = "YOUR_APP_KEY";

    /**
     *  游戏的 APPID
     */
    public static final String APP_ID   = "YOUR_APP_ID";

    /**
     * CP的 ID
     */
    public static final String CP_ID    = "YOUR_CP_ID";


    public static String VIVO_ADS_APPID = "YOUR_ADS_APP_ID";


    // 开屏广告
    public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";

    // Banner位置
    public static String VIVO_BANNER_ID = "YOUR_BANNER_POSITION_ID";

    // 插屏ID
    public static String VIVO_INTERSTIAL_ID = "YOUR_INTERSTITIAL_POSITION_ID";

    // 原生广告
    public static String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";

    public static String VIDEO_POSITION_ID  = "YOUR_VIDEO_POSITION_ID";

    // 订单服务器
    public static String PAY_ORDER_URL = "https://pay.vivo.com.cn/vivoPay/getVivoOrderNum";
}
