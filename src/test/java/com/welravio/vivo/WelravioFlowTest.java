/*
 * Robolectric tests for this app cover its launch from a permission gate through a privacy-policy
 * screen and a splash to the Unity game screen. They also cover ads, dialogs, toasts and
 * vibration, which are triggered through static JSBridge calls. Its public static helpers drain
 * the main looper, follow a started activity, search logs and find views by resource name, and
 * SelvafenFlowTest uses them too. Checks rest on logged messages, on Robolectric shadows for
 * toasts, dialogs, the vibrator and process kills, and on the preference that records policy
 * consent.
 */
package com.welravio.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelravioFlowTest {

    /**
     * These are the permissions the gate checks. Tests grant all of them or a subset to control
     * what the gate asks for.
     */
    private static final String[] GATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Tests call this after each step that posts work, so that the work has run before the
     * assertions.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and starts the activity that `from` started, which must be of class `expected`. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Each call takes the next started intent off the queue, so a started activity can be
        // followed only once. A missing intent or another target class fails the test, and the
        // intent is passed on so its extras reach the new activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return next;
    }

    /**
     * A message matches if it contains the text anywhere, so a short prefix such as "pay " matches
     * a longer message.
     */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view ID is resolved from its name at run time, in the activity's own package.
     */
    public static <T extends View> T view(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /**
     * This preferences file holds the isFirstUse flag that the policy screen writes when the user
     * agrees.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("isFirstUse", Context.MODE_PRIVATE);
    }

    private static UnityPlayerActivity game() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private static FrameLayout content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @After
    public void tearDown() {
        // Recorded process kills are cleared so that one test's kill is not seen by the next
        // test's wasKilled check.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void launchGoesFromPermissionsThroughPolicyAndSplashToGame() {
        // With every gate permission granted, the gate goes straight to the policy screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GATE_PERMISSIONS);
        Activity gate = Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get();
        PolicyActivity policy = follow(gate, PolicyActivity.class);
        view(policy, "btn_yes_click").performClick();
        SplashActivity splash = follow(policy, SplashActivity.class);
        UnityPlayerActivity game = follow(splash, UnityPlayerActivity.class);
        assertTrue(game.mUnityPlayer.isShown());
    }

    @Test
    public void appStartInitialisesBothSdks() {
        // No activity is built here; the SDK initialisation has already logged during application
        // start.
        idle();
        assertTrue(logged("VivoUnion", "initSdk YOUR_APP_ID"));
        assertTrue(logged("VivoAd", "init YOUR_ADS_APP_ID succeeded"));
        assertTrue(logged(Constants.LogTag, "VInit success"));
    }

    @Test
    public void permissionGateAsksOnlyForWhatIsMissingThenGoesOnWhateverTheAnswer() {
        // With two of the four granted, only the other two are requested, in gate order. The first
        // started intent is the system permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GATE_PERMISSIONS[0], GATE_PERMISSIONS[2]);
        RequestPermissionsActivity gate = Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get();
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(GATE_PERMISSIONS[1], GATE_PERMISSIONS[3]), List.of(asked));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(gate).getNextStartedActivity().getAction());

        // Both answers are denials (-1), yet the gate still opens the policy screen and finishes.
        gate.onRequestPermissionsResult(100, asked, new int[]{-1, -1});
        follow(gate, PolicyActivity.class);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void policyPanelShowsThePolicyAndAgreeingIsStored() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView web = view(policy, "web_view");
        View back = view(policy, "btn_back");
        // On a first use the consent panel is visible, and the policy page is already loaded into
        // a hidden web view.
        assertEquals(View.VISIBLE, view(policy, "view_ad_view").getVisibility());
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals("https://example.com/privacy-policy", shadowOf(web).getLastLoadedUrl());

        // The policy button shows the web view and a back button, and back hides both again.
        view(policy, "btn_policy").performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(View.INVISIBLE, back.getVisibility());

        // Agreeing stores isFirstUse as false and then starts the splash.
        view(policy, "btn_yes_click").performClick();
        assertFalse(prefs().getBoolean("isFirstUse", true));
        follow(policy, SplashActivity.class);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void policyDeclineEndsTheProcessAndStoresNothing() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // Declining kills the process without writing the flag or starting any activity.
        view(policy, "btn_no_click").performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(prefs().contains("isFirstUse"));
        assertNull(shadowOf(policy).getNextStartedActivity());
    }

    @Test
    public void policyIsSkippedOnALaterLaunch() {
        // commit writes synchronously, so the flag is in place before the activity reads it during
        // setup.
        prefs().edit().putBoolean("isFirstUse", false).commit();
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // With consent already recorded, the panel stays hidden and the screen goes straight on to
        // the splash.
        assertEquals(View.INVISIBLE, view(policy, "view_ad_view").getVisibility());
        follow(policy, SplashActivity.class);
    }

    @Test
    public void splashDismissedWhilePausedWaitsForResumeSwallowsBackAndHomeAndGoesOnWithoutAnAd() {
        // The splash is paused before the looper runs, so the dismiss callback arrives while it is
        // paused. It is logged, but nothing starts until resume.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class)
                .create().start().resume().pause();
        idle();
        SplashActivity splash = controller.get();
        assertTrue(logged(Constants.LogTag, "onADDismissed"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The splash consumes back and home while it waits.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        controller.resume();
        follow(splash, UnityPlayerActivity.class);

        // This splash is only created, and onNoAD is called by hand. With no ad it starts the game
        // without waiting for resume.
        SplashActivity noAd = Robolectric.buildActivity(SplashActivity.class).create().get();
        noAd.onNoAD(new com.vivo.ad.model.AdError("no fill"));
        follow(noAd, UnityPlayerActivity.class);
    }

    @Test
    public void gameScreenHostsThePlayerAndOverlaysAndForwardsToIt() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity game = controller.get();
        // Setup fills in the static screen sizes, and the layout tests below compute their
        // expected positions from them.
        assertTrue(UnityPlayerActivity.screenPXWidth > 0 && UnityPlayerActivity.screenDPHeight > 0);
        assertEquals(game.mUnityPlayer, content(game).getChildAt(0));
        // The player view sits first in the content frame and holds two child views, and the
        // static background view starts invisible.
        assertEquals(2, game.mUnityPlayer.getChildCount());
        assertEquals(View.INVISIBLE, UnityPlayerActivity.bgView.getVisibility());
        assertTrue(logged("Unity", "resume"));

        // Back goes to the player's injectEvent and is reported as consumed. Focus, pause and
        // destroy are forwarded too, as the logs show, with destroy ending in quit.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        game.onWindowFocusChanged(true);
        controller.pause().stop().destroy();
        assertTrue(logged("Unity", "injectEvent KeyEvent"));
        assertTrue(logged("Unity", "windowFocusChanged true"));
        assertTrue(logged("Unity", "pause"));
        assertTrue(logged("Unity", "quit"));
    }

    /**
     * The banner is found as the first TextView directly inside the content frame; this returns
     * null once it is removed.
     */
    private static TextView banner(Activity game) {
        FrameLayout frame = content(game);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof TextView) {
                return (TextView) frame.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        UnityPlayerActivity game = game();
        // A hide comes before any banner is shown and must not stop the following show.
        JSBridge.hideBannerAd();
        JSBridge.showBannerAd();
        idle();
        TextView banner = banner(game);
        assertEquals("banner ad", banner.getText().toString());
        // Only the vertical bits of the gravity are compared, so any horizontal alignment passes.
        assertEquals(android.view.Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK);
        JSBridge.hideBannerAd();
        idle();
        assertNull(banner(game));
    }

    @Test
    public void interstitialShowsWhenReadyAndHidesTheBanner() {
        UnityPlayerActivity game = game();
        JSBridge.showBannerAd();
        // Showing the interstitial after the banner also removes the banner.
        JSBridge.showIntersAd();
        idle();
        assertTrue(logged(Constants.LogTag, "inters onAdShow"));
        assertNull(banner(game));
    }

    /**
     * The float icon is recognised as the decor view's last child when that child is a TextView
     * reading "icon". Otherwise this returns null.
     */
    private static View floatIcon(Activity game) {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof TextView && "icon".contentEquals(((TextView) last).getText()) ? last : null;
    }

    @Test
    public void nativeInterstitialFillsItsOverlayDestroysTheIconAndHidesOnClose() {
        UnityPlayerActivity game = game();
        // The arguments are screen fractions, x and then y, so 0.1 and 0.1 put the icon near the
        // top left.
        UnityPlayerActivity.showFloatIcon(0.1, 0.1);
        idle();
        assertNotNull(floatIcon(game));
        // The native interstitial fills the player's last child, removes the float icon, and hides
        // its overlay when the ad is clicked.
        JSBridge.showNativeInterAd(true);
        idle();
        ViewGroup unity = game.mUnityPlayer;
        View inters = unity.getChildAt(unity.getChildCount() - 1);
        assertEquals(View.VISIBLE, inters.getVisibility());
        View ad = ((ViewGroup) inters).getChildAt(0);
        assertEquals("native ad", ((TextView) ad).getText().toString());
        assertNull(floatIcon(game));
        ad.performClick();
        assertEquals(View.INVISIBLE, inters.getVisibility());
    }

    @Test
    public void nativeInterstitialFailureAsksForTheSystemInterstitial() throws Exception {
        game();
        JSBridge.showNativeInterAd(false);
        idle();
        // The ad's listener is reached through the static field and its mListener field, then
        // failed by hand. The game falls back to the system interstitial and shows it.
        java.lang.reflect.Field field = UnityPlayerActivity.class.getDeclaredField("intersNativeExpressAd");
        field.setAccessible(true);
        Object ad = field.get(null);
        java.lang.reflect.Field listener = ad.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener) listener.get(ad))
                .onAdFailed(new com.vivo.mobilead.unified.base.VivoAdError("no fill"));
        idle();
        assertTrue(logged(Constants.LogTag, "showSysIntersAd"));
        assertTrue(logged(Constants.LogTag, "inters onAdShow"));
    }

    @Test
    public void nativeAdIsPlacedAtTheScreenFractionsAndHides() {
        game();
        // The arguments are screen fractions. For example, 0.25 of a 1080 px width gives a left
        // margin of 270 px, and the ad's first child is 180 dp wide.
        JSBridge.showNativeAd(0.25, 0.5, 0.5, 0.2);
        idle();
        // The ID is looked up under the com.selvafen.vivo package name rather than the activity's
        // package.
        ViewGroup content = (ViewGroup) UnityPlayerActivity.nativeView.findViewById(
                RuntimeEnvironment.getApplication().getResources().getIdentifier("view_ad_view", "id", "com.selvafen.vivo"));
        assertEquals(View.VISIBLE, UnityPlayerActivity.nativeView.getVisibility());
        assertEquals((int) (0.25 * UnityPlayerActivity.screenPXWidth), ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).leftMargin);
        assertEquals(UnityPlayerActivity.dp2px(180), content.getChildAt(0).getLayoutParams().width);

        JSBridge.hideNativeAd();
        idle();
        assertEquals(View.INVISIBLE, UnityPlayerActivity.nativeView.getVisibility());
    }

    @Test
    public void nativeAdHiddenWhileLoadingStaysHiddenAndTheIconGoes() {
        UnityPlayerActivity game = game();
        UnityPlayerActivity.showFloatIcon(0.1, 0.1);
        // Hide is called before the looper runs the show's work, so the ad never becomes visible
        // and the float icon is removed.
        JSBridge.showNativeAd(0.25, 0.5, 0.5, 0.2);
        JSBridge.hideNativeAd();
        idle();
        assertEquals(View.INVISIBLE, UnityPlayerActivity.nativeView.getVisibility());
        assertNull(floatIcon(game));
    }

    @Test
    public void floatIconIsShownAtTheScreenFractionsInPx() {
        UnityPlayerActivity game = game();
        UnityPlayerActivity.showFloatIcon(0.5, 0.25);
        idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatIcon(game).getLayoutParams();
        // The expected margins are the dp fractions converted to px, with the top margin shifted
        // down by screenTopMargin.
        assertEquals(UnityPlayerActivity.dp2px(0.5 * UnityPlayerActivity.screenDPWidth), params.leftMargin);
        assertEquals(UnityPlayerActivity.dp2px(0.25 * UnityPlayerActivity.screenDPHeight) + UnityPlayerActivity.screenTopMargin, params.topMargin);
    }

    @Test
    public void rewardedVideoSendsTheRewardToUnity() {
        game();
        // A rewarded video played through sends the success callback to the Unity side.
        JSBridge.showVideoAd();
        idle();
        assertTrue(logged("Unity", "sdkManager.VideoSuccessCallBack"));
    }

    @Test
    public void videoFailureShowsAToast() {
        game();
        // When the listener is failed directly, a toast appears and no reward is sent.
        UnityPlayerActivity.videoListener.onAdFailed("no fill");
        assertEquals("视频请求失败!请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("Unity", "VideoSuccessCallBack"));
    }

    @Test
    public void exitDialogEndsTheProcessOnConfirmOnly() {
        game();
        // The negative button must leave the process alive, and the positive one kills it.
        JSBridge.exitGame();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        JSBridge.exitGame();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitAppEndsTheProcess() {
        game();
        // exitApp kills the process without asking first.
        JSBridge.exitApp();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void openPolicyViewsThePolicyAddress() {
        UnityPlayerActivity game = game();
        // The policy address is opened with a VIEW intent started from the game screen.
        JSBridge.openPolicy();
        idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/privacy-policy", intent.getDataString());
    }

    @Test
    public void showToastShowsTheText() {
        game();
        JSBridge.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrateIsLongForTrueAndShortForFalse() {
        UnityPlayerActivity game = game();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.vibrate(true);
        idle();
        // true gives a 400 ms vibration and false gives 50 ms.
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        JSBridge.vibrate(false);
        idle();
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void platformQueriesAnswerAtOnce() {
        // These queries answer synchronously, with no looper drain.
        assertEquals("vivoApp", JSBridge.initPlatform());
        assertTrue(JSBridge.nativeIsValid());
        assertTrue(JSBridge.nativeIconIsValid());
    }
}
