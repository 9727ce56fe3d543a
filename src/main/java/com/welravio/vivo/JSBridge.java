/*
 * Static entry points that forward ad, exit, toast, vibration and policy requests to static
 * methods of UnityPlayerActivity. Each posting method hands its work to the main thread through
 * one shared Handler and returns at once, so the caller never learns whether or when the forwarded
 * call ran. The validity and platform queries answer synchronously with fixed values and never
 * touch the Handler.
 */
package com.welravio.vivo;

import android.os.Handler;
import android.os.Looper;

public class JSBridge
{
    /**
     * Bound to the main looper when the class loads, so every Runnable posted below runs on the UI
     * thread whatever thread called the bridge method, one at a time and in the order posted.
     */
    public static Handler m_Handler =  new Handler(Looper.getMainLooper());

    public static boolean nativeIsValid(){
        return true;
    }

    public static void loadNativeInterAd(){
    }

    /**
     * Posting instead of calling directly keeps the view work in UnityPlayerActivity on the main
     * thread. A show posted before a hide from the same thread also runs before it.
     */
    public static void showBannerAd()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.showBannerAd();
            }
        });
    }
    public static void hideBannerAd()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.hideBannerAd();
            }
        });
    }
    public static void showBannerNativeAd()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }
    public static void hideBannerNativeAd()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }
    public static void showIntersAd()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.showIntersAd();
            }
        });
    }
    public static void showInsertVideoAd()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }

    /**
     * canClose is final so the anonymous Runnable can capture it. The value is used only when the
     * Runnable runs, after this method has already returned.
     */
    public static void showNativeInterAd(final boolean canClose)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
              UnityPlayerActivity.showNativeInterAd(canClose);
            }
        });
    }


    public static void showVideoAd()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.showVideoAd();
            }
        });
    }
    /**
     * The four coordinates are passed through unchanged as doubles. Their units and origin are
     * whatever UnityPlayerActivity.showNativeAd expects.
     */
    public static void showNativeAd(final double x,final double y,final double width,final double height){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.showNativeAd(x,y,width,height);
            }
        });
    }
    public static void hideNativeAd(){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.hideNativeAd();
            }
        });
    }
    public static void nativeAdReportShow(){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }
    public static void nativeAdReportClick(){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }
    public static void nativeIconAdReportShow(){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }
    public static void nativeIconAdReportClick(){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }
    public static void jumpLeisureSubject()
    {

        m_Handler.post(new Runnable()
        {
            @Override
            public void run()
            {
            }
        });
    }
    /**
     * Forwards to UnityPlayerActivity.exitGame, which is a separate call from exitApp below.
     */
    public static void exitGame()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.exitGame();
            }
        });
    }

    public static void exitApp() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                UnityPlayerActivity.exitApp();
            }
        });
    }

    /**
     * text is captured by the Runnable and read later on the main thread. Any failure while
     * showing the toast happens there, so it never reaches the caller of showToast.
     */
    public static void showToast(String text){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.showToast(text);
            }
        });
    }
    //true 为长震动 false为短震动
    public static void vibrate(boolean value){
       m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.vibrate(value);
            }
        });
    }

    public static void openPolicy(){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
                UnityPlayerActivity.openPolicy();
            }
        });
    }

    public static void login(){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }
    public static void onUserAgreed(){
        m_Handler.post(new Runnable() {
            @Override
            public void run()
            {
            }
        });
    }
    /**
     * Returns a fixed identifier with no platform call, so the caller can branch on it
     * synchronously.
     */
    public static String initPlatform()
    {
        return "vivoApp";
    }
    public static boolean nativeIconIsValid() {
       return true;
    }

}//end of class
