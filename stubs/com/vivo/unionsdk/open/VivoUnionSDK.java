/*
 * Stand-in for the vivo game SDK (not served by any registry): init, billing and the exit dialog. Billing answers
 * unpaid unless a test's own call to setPaidForTest says otherwise.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VivoUnionSDK {

    public static final String TAG = "VivoUnion";

    private static boolean paidForTest = false;

    /** For tests only: whether the next payments go through. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk " + appId);
    }

    public static void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        answer("pay", info, callback);
    }

    public static void payNow(Activity activity, VivoPayInfo info, VivoPayCallback callback, int payType) {
        answer("payNow " + payType, info, callback);
    }

    private static void answer(String call, VivoPayInfo info, VivoPayCallback callback) {
        boolean paid = paidForTest;
        Log.i(TAG, call + " " + info.transNo + " " + info.productName + " " + info.productPrice + (paid ? " paid" : " unpaid"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onVivoPayResult(info.transNo, paid, paid ? "paid" : "unpaid"));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
