/*
 * Robolectric tests drive this app through its launch chain, its game screen's banner,
 * interstitial, native and video ads, the exit dialog, and its signing and JSON helpers. They also
 * cover payment against a local order server. Activities are built with Robolectric, and the main
 * looper is drained before each check. The navigation, log and view helpers come from
 * WelravioFlowTest. Some tests overwrite static Constans fields and the SDK paid flag, and
 * tearDown puts them back after every test and stops any order server that was started.
 */
package com.selvafen.vivo;

import static com.welravio.vivo.WelravioFlowTest.follow;
import static com.welravio.vivo.WelravioFlowTest.idle;
import static com.welravio.vivo.WelravioFlowTest.logged;
import static com.welravio.vivo.WelravioFlowTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.pay.OrderServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SelvafenFlowTest {

    /**
     * These hold the values as loaded, so that tearDown can restore them after a test has blanked
     * an ad ID or pointed payment at the local server.
     */
    private static final String ORDER_URL = Constans.PAY_ORDER_URL;
    private static final String NATIVE_ID = Constans.NATIVE_POSITION_ID;
    private static final String VIDEO_ID = Constans.VIDEO_POSITION_ID;

    /**
     * This is null when no server is running, and tearDown checks that before stopping it.
     */
    private OrderServer server;

    @After
    public void tearDown() {
        Constans.PAY_ORDER_URL = ORDER_URL;
        Constans.NATIVE_POSITION_ID = NATIVE_ID;
        Constans.VIDEO_POSITION_ID = VIDEO_ID;
        VivoUnionSDK.setPaidForTest(false);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The looper is drained after setup so that start-up work has already run, such as the
     * interstitial load that a later test expects to find logged.
     */
    private static MainActivity game() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return game;
    }

    /**
     * The banner container is taken as the content frame's last child, while the game view is its
     * first.
     */
    private static ViewGroup bannerContainer(MainActivity game) {
        FrameLayout content = game.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void launchGoesFromPermissionsThroughTheNativeSplashToTheGame() {
        // All four gate permissions are granted, so the gate asks for nothing and goes straight to
        // the splash.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.ACCESS_FINE_LOCATION);
        RequestPermissionsActivity gate = Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get();
        SplashActivity splash = follow(gate, SplashActivity.class);
        // On the splash, clicking the close view is what starts the game.
        view(splash, "close").performClick();
        MainActivity game = follow(splash, MainActivity.class);
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).isShown());
    }

    @Test
    public void permissionGateAsksForTheMissingThenGoesToTheSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        RequestPermissionsActivity gate = Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get();
        // Only one of the four gate permissions is granted, so three are requested.
        assertEquals(3, shadowOf(gate).getLastRequestedPermission().requestedPermissions.length);
        // The first started intent is the system permission request. It is discarded so that
        // follow sees the splash.
        shadowOf(gate).getNextStartedActivity();
        // An empty answer, with nothing granted, still leads on to the splash.
        gate.onRequestPermissionsResult(100, new String[0], new int[0]);
        follow(gate, SplashActivity.class);
    }

    @Test
    public void splashInitialisesTheSdksAndRendersAnAppAdWhoseClicksAreReported() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Draining the looper lets the SDK initialisation and the ad load that the splash posted
        // reach the logs.
        idle();
        assertTrue(logged("VivoUnion", "initSdk YOUR_VIVO_UNION_APP_ID"));
        assertTrue(logged("VivoAd", "init YOUR_ADS_APP_ID"));
        assertEquals(View.VISIBLE, view(splash, "app_layout").getVisibility());
        TextView title = view(splash, "app_title_view");
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Stand-in app", title.getText().toString());
        assertEquals("An app download ad", ((TextView) view(splash, "app_desc_view")).getText().toString());
        assertEquals(View.VISIBLE, view(splash, "app_icon_view").getVisibility());
        // The exposure log shows the rendered ad was reported as shown. The install button's click
        // is reported as a click.
        assertTrue(logged(NativeResponse.TAG, "onExposured Stand-in app"));
        view(splash, "install_btn").performClick();
        assertTrue(logged(NativeResponse.TAG, "onClicked Stand-in app"));
        // The splash consumes both back and home and stays open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void splashRendersAWebsiteAdAndGoesOnWithoutAnAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A single response is fed to the load callback by hand. It is rendered in the website
        // layout, and clicking that layout is reported like the app ad's click.
        splash.onADLoaded(Collections.singletonList(new NativeResponse(1, "Poster", "", null, null)));
        assertTrue(logged(NativeResponse.TAG, "onExposured Poster"));
        view(splash, "website_ad_layout").performClick();
        assertTrue(logged(NativeResponse.TAG, "onClicked Poster"));

        // With an empty native position ID the splash gets no ad. The app layout stays invisible,
        // and the splash starts the game and finishes.
        Constans.NATIVE_POSITION_ID = "";
        SplashActivity noAd = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(View.INVISIBLE, view(noAd, "app_layout").getVisibility());
        follow(noAd, MainActivity.class);
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void gameShowsTheBannerAtTheBottomAndLoadsTheInterstitial() {
        MainActivity game = game();
        ViewGroup banner = bannerContainer(game);
        // By default the banner is placed at the bottom centre.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("banner ad", ((TextView) banner.getChildAt(0)).getText().toString());
        assertTrue(logged(MainActivity.TAG, "inter onAdReady."));
    }

    @Test
    public void bannerMovesToTheTopAndHides() {
        MainActivity game = game();
        // Position 1 moves the banner to the top. hideBanner then empties the container but keeps
        // it, so the same reference is checked for zero children.
        game.showBanner(1);
        idle();
        ViewGroup banner = bannerContainer(game);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        game.hideBanner();
        idle();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialIsShown() {
        game().showIntersAd();
        idle();
        assertTrue(logged(MainActivity.TAG, "inter onAdShow."));
    }

    @Test
    public void nativeAdScreenRendersTheAdAndFinishesOnInstall() {
        MainActivity game = game();
        // The native ad screen opens as a new activity. Clicking install reports the click and
        // closes that screen.
        game.showNativeAd("1");
        idle();
        NativeAdActivity ad = follow(game, NativeAdActivity.class);
        assertEquals("Stand-in app", ((TextView) view(ad, "app_title_view")).getText().toString());
        view(ad, "install_btn").performClick();
        assertTrue(logged(NativeResponse.TAG, "onClicked Stand-in app"));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void nativeAdScreenFinishesOnCloseAndWithoutAnAd() {
        // Built on its own, the native screen closes on its close view. With an empty position ID
        // it closes by itself once the looper runs.
        NativeAdActivity ad = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        view(ad, "close").performClick();
        assertTrue(ad.isFinishing());

        Constans.NATIVE_POSITION_ID = "";
        NativeAdActivity noAd = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        idle();
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void videoPlayedToTheEndTellsTheGame() {
        MainActivity game = game();
        // The video screen plays to the end, sends the completion message to the game and
        // finishes.
        game.showVideoAd();
        idle();
        VideoActivity video = follow(game, VideoActivity.class);
        assertTrue(logged("Unity", "CallAndroid.onVideoPlayComplete"));
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoFailureAndEarlyCloseToastAndTellTheGame() {
        game();
        // An empty video position ID makes the request fail. The user gets a toast, the game gets
        // an error message, and the screen finishes.
        Constans.VIDEO_POSITION_ID = "";
        VideoActivity failed = Robolectric.buildActivity(VideoActivity.class).setup().get();
        idle();
        assertEquals("视频请求失败!请稍后", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("Unity", "CallAndroid.onVideoPlayError"));
        assertTrue(failed.isFinishing());

        ShadowToast.reset();
        // Only create is run here, and the close callback is called directly with 3 as an early
        // close. It gives the same toast as a failed request and finishes the screen.
        VideoActivity closed = Robolectric.buildActivity(VideoActivity.class).create().get();
        closed.videoListener.onVideoClose(3);
        assertEquals("视频请求失败!请稍后", ShadowToast.getTextOfLatestToast());
        assertTrue(closed.isFinishing());
    }

    /**
     * Port 0 lets the server pick a free port, and the order URL is built from that port. The key
     * it is given decides whether it accepts the game's orders.
     */
    private void startServer(String appKey) throws IOException {
        server = new OrderServer(0, appKey);
        server.start();
        Constans.PAY_ORDER_URL = "http://127.0.0.1:" + server.getPort() + OrderServer.PATH;
    }

    /** Lets the order request go over the network and its answer come back to the main looper. */
    private static String awaitToast() throws InterruptedException {
        // This polls up to 400 times at 25 ms intervals, about 10 seconds, and drains the looper
        // each time so that an answer posted back from the network thread can show its toast. It
        // returns null if no toast appears.
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void payPostsASignedOrderAndTheUnpaidAnswerToastsFailure() throws Exception {
        // The server holds the app's own key, so the order is accepted. The paid flag is off, so
        // failure is toasted and no success reaches the game.
        startServer(Constans.APP_KEY);
        MainActivity game = game();
        game.doPay(1);
        idle();
        assertEquals("支付失败", awaitToast());
        assertTrue(logged(VivoUnionSDK.TAG, "pay "));
        assertFalse(logged("Unity", "paySuccess"));
    }

    @Test
    public void paidOrdersGoThroughPayNowByTypeAndTellTheGame() throws Exception {
        startServer(Constans.APP_KEY);
        // This flag makes the SDK report the payment as made, and tearDown clears it.
        VivoUnionSDK.setPaidForTest(true);
        MainActivity game = game();
        game.doPay(2);
        idle();
        assertEquals("支付成功", awaitToast());
        // Pay type 2 goes through payNow with 1, and type 3 goes through payNow with 2.
        assertTrue(logged(VivoUnionSDK.TAG, "payNow 1"));
        assertTrue(logged("Unity", "UIController.paySuccess"));

        // The toast shadow is reset so that awaitToast waits for the new toast instead of
        // returning the previous one.
        ShadowToast.reset();
        game.doPay(3);
        idle();
        assertEquals("支付成功", awaitToast());
        assertTrue(logged(VivoUnionSDK.TAG, "payNow 2"));
    }

    @Test
    public void payToastsARefusedOrderAndANetworkError() throws Exception {
        // A server holding a different key refuses the order, and the game toasts an order error.
        startServer("ANOTHER_APP_KEY");
        MainActivity game = game();
        game.doPay(1);
        idle();
        assertEquals("获取订单错误", awaitToast());
        // Once the server is stopped, the next request fails on the connection and gets its own
        // toast text. Setting the field to null keeps tearDown from stopping the server twice.
        server.stop();
        server = null;

        ShadowToast.reset();
        game.doPay(1);
        idle();
        assertEquals("获取参数错误", awaitToast());
        // Neither failed order ever reaches the SDK pay call.
        assertFalse(logged(VivoUnionSDK.TAG, "pay "));
    }

    @Test
    public void exitDialogTellsTheGameOnConfirmOnly() {
        MainActivity game = game();
        // The dialog is opened twice: the negative button must not send quit to the game, and the
        // positive one must.
        game.exitMyGame();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(logged("Unity", "CallAndroid.quitGame"));
        game.exitMyGame();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(logged("Unity", "CallAndroid.quitGame"));
    }

    @Test
    public void signatureSortsLeavesOutEmptyAndSignatureKeysAndAppendsTheKeyDigest() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("empty", "");
        params.put("signature", "x");
        params.put("signMethod", "MD5");
        // Worked example: a and b are sorted into a=1&b=2, and the empty, signature and signMethod
        // entries are dropped. Then &md5(KEY) is appended and the whole string is hashed.
        assertEquals(md5("a=1&b=2&" + md5("KEY")), VivoSignUtils.getVivoSign(params, "KEY"));
    }

    /**
     * The test has its own MD5-to-hex helper, so the expected value is not computed by the code
     * under test.
     */
    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void jsonParserAnswersEmptyForAMissingKeyOrObject() throws Exception {
        // A present key returns its value, while a missing key or a null object returns empty.
        assertEquals("200", JsonParser.getString(new JSONObject("{\"respCode\":\"200\"}"), "respCode"));
        assertEquals("", JsonParser.getString(new JSONObject("{}"), "respCode"));
        assertEquals("", JsonParser.getString(null, "respCode"));
    }
}
