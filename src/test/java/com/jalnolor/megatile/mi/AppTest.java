/*
 * Exercises the app's screens under Robolectric and checks what each step leaves behind: log lines
 * by tag through ShadowLog, the queue of started activities, shown dialogs and toasts, and
 * recorded process kills. A test launches an activity through setup(), acts on it with a click, a
 * bridge message or a direct manager call, and idles the main looper where posted work must run
 * before the asserts. The SDK classes on the test classpath answer loads at once and end the
 * splash after a fixed delay, so a test reaches each outcome by idling. The helpers at the end
 * turn those records into class names and message lists for plain equality checks.
 */
package com.jalnolor.megatile.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The exact line ShadowMessage logs under NativeSide for java_call_so("IsComplete", "1"),
     * built as "java_call_so: msg = " + msg + " param = " + param. Comparing the whole list
     * against it proves the game was told exactly once.
     */
    private static final String IS_COMPLETE = "java_call_so: msg = IsComplete param = 1";

    /** The managers keep the first activity they are given, so each test starts without one. */
    @Before
    public void freshManagers() {
        // setStaticField looks the field up by the name "instance", so renaming that field in
        // either manager makes this step fail before any test runs.
        ReflectionHelpers.setStaticField(MiGameSdkManager.class, "instance", null);
        ReflectionHelpers.setStaticField(MiMobAdManager.class, "instance", null);
    }

    @Test
    public void appStartInitialisesAdSdkThenGameSdk() {
        List<String> log = log("damoyuan");
        // indexOf gives -1 for a missing line, so the first check proves the ad SDK line was
        // logged and the second proves the game SDK line came after it; a missing game SDK line
        // gives -1 and fails too.
        int adSdk = log.indexOf("initMiAdSdk: success");
        assertTrue(adSdk >= 0);
        assertTrue(log.indexOf("initMiGameSdk: gameConfig = 0") > adSdk);
    }

    @Test
    public void splashShowsAdThenHandsOnToAgreement() {
        VerticalSplashAdActivity splash = launch(VerticalSplashAdActivity.class);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());
        // SplashAd adds its block at once but posts its dismissal 3000 ms later, so right after
        // launch the container holds one child and nothing has been started yet.
        assertNull(nextStarted());

        // Five seconds of looper time pass the 3000 ms delay, which runs the block's removal and
        // onAdDismissed, and that hands on to the agreement page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(BzUserAgreementActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementShowsOnFirstLaunchAndIsSkippedOnceAgreed() {
        BzUserAgreementActivity first = launch(BzUserAgreementActivity.class);
        assertNotNull(first.findViewById(R.id.btn_agree));
        assertNull(nextStarted());

        // Saving the flag through the first page lets the second launch see it; that page then
        // shows no agree button and moves straight on to the game.
        BzPageManager.setIsAgree(first, true);
        BzUserAgreementActivity later = launch(BzUserAgreementActivity.class);
        assertNull(later.findViewById(R.id.btn_agree));
        assertEquals(GameActivity.class.getName(), nextStarted());
        assertTrue(later.isFinishing());
    }

    @Test
    public void agreeSavesFlagTellsSdkAndStartsGame() {
        BzUserAgreementActivity page = launch(BzUserAgreementActivity.class);
        // performClick runs the listener on this thread, so its effects can be checked without
        // idling the looper.
        page.findViewById(R.id.btn_agree).performClick();

        assertTrue(BzPageManager.getIsAgree(page));
        // The "MiCommplatform" tag gets onUserAgreed only from MiCommplatform.onUserAgreed, so
        // this shows the click reached the SDK.
        assertTrue(log("MiCommplatform").contains("onUserAgreed"));
        assertEquals(GameActivity.class.getName(), nextStarted());
        assertTrue(page.isFinishing());
    }

    @Test
    public void refuseClosesPageAndEndsProcess() {
        BzUserAgreementActivity page = launch(BzUserAgreementActivity.class);
        page.findViewById(R.id.btn_refuse).performClick();

        assertTrue(page.isFinishing());
        // ShadowProcess records killProcess calls for the pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(BzPageManager.getIsAgree(page));
    }

    @Test
    public void privacyAndAgreementPagesSwap() {
        BzUserAgreementActivity agreement = launch(BzUserAgreementActivity.class);
        agreement.findViewById(R.id.btn_privacy).performClick();
        assertEquals(BzPrivacyPolicyActivity.class.getName(), nextStarted());
        assertTrue(agreement.isFinishing());

        BzPrivacyPolicyActivity privacy = launch(BzPrivacyPolicyActivity.class);
        privacy.findViewById(R.id.btn_user).performClick();
        assertEquals(BzUserAgreementActivity.class.getName(), nextStarted());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void gameActivityAsksPermissionsSignsInAndSetsUpAds() {
        // Registered before the activity is built, so the list can catch its first resume.
        List<Activity> resumed = trackResumes();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).create().get();

        // MiCommplatform.requestPermission asks for every manifest permission not yet granted, and
        // Robolectric grants none by default, so READ_PHONE_STATE shows up here as long as the
        // manifest requests it.
        assertTrue(Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // create() alone does not resume: only the login's code 0 does.
        assertEquals(List.of(game), resumed);
        // Same instance, not just an equal one: the reset in freshManagers leaves the ad manager
        // without an activity, so the one it holds must be this one.
        assertSame(game, MiMobAdManager.getInstance().getGameActivity());
    }

    @Test
    public void loginFailureCodesOnlyLog() {
        launch(GameActivity.class);
        // Tracking starts after launch, so the launch's own resume is not counted; only a resume
        // caused by the calls below would be.
        List<Activity> resumed = trackResumes();

        // Non-zero codes with a null account info must stay on the logging path; either one
        // reaching the resume would put the game in the list.
        MiGameSdkManager.getInstance().finishLoginProcess(-18006, null);
        MiGameSdkManager.getInstance().finishLoginProcess(-102, null);

        assertTrue(resumed.isEmpty());
        List<String> log = log("damoyuan");
        assertTrue(log.contains("finishLoginProcess: MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED"));
        assertTrue(log.contains("finishLoginProcess: MSG_LOGIN_FAILED"));
    }

    @Test
    public void bannerAddsFullWidthContainerWithAd() {
        GameActivity game = launch(GameActivity.class);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner container is appended, so it lands at index before; for example, with 1 child
        // already it becomes child 1 and the count becomes 2.
        int before = content.getChildCount();

        click(game, R.string.banner_ad);

        assertEquals(before + 1, content.getChildCount());
        ViewGroup banner = (ViewGroup) content.getChildAt(before);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        // The single child is the block that BannerAd.showAd adds.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void interstitialIsShown() {
        GameActivity game = launch(GameActivity.class);
        click(game, R.string.interstitial_ad);

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dialog.dismiss delivers the dismiss listener through a message on the main looper, so
        // onAdClosed is logged only after idle().
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log("damoyuan").contains("interstitialAd::show: onAdClosed"));
    }

    @Test
    public void secondInterstitialInsideCooldownIsDropped() {
        GameActivity game = launch(GameActivity.class);
        click(game, R.string.interstitial_ad);
        click(game, R.string.interstitial_ad);

        // getShownDialogs counts every dialog shown in this test, so a count of one means the
        // second click showed nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rewardVideoRunsToCompletionAndTellsGame() {
        GameActivity game = launch(GameActivity.class);
        click(game, R.string.reward_video_ad);

        // The first dialog shown is a ProgressDialog, and it must already be closed by the time
        // the ad dialog is up.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // RewardVideoAd.showAd reports onVideoComplete right after showing, so IsComplete arrives
        // with no waiting.
        assertEquals(List.of(IS_COMPLETE), log("NativeSide"));
    }

    @Test
    public void secondRewardVideoInsideCooldownToastsSecondsLeft() {
        GameActivity game = launch(GameActivity.class);
        click(game, R.string.reward_video_ad);
        click(game, R.string.reward_video_ad);

        // The looper clock does not move between the two clicks, so about 30 s of cooldown are
        // left. Either 29 or 30 is accepted, since the count may round either way.
        assertTrue(ShadowToast.getTextOfLatestToast().matches(".*请稍等 (29|30) 秒.*"));
        // There is still only one line, because the dropped second request never reached the game.
        assertEquals(List.of(IS_COMPLETE), log("NativeSide"));
    }

    @Test
    public void bridgeDispatchesEachKnownMessage() {
        launch(GameActivity.class);

        // Each known message returns 1, as the unknown one below also does, so the return value
        // alone does not tell them apart; the effects checked after each call do.
        assertEquals(1, message.so_call_java("showinterstitial", ""));
        assertTrue(log("damoyuan").contains("interstitialAd::show: onAdShow"));
        assertEquals(1, message.so_call_java("showreward", ""));
        assertEquals(List.of(IS_COMPLETE), log("NativeSide"));
        assertEquals(1, message.so_call_java("Info", ""));
        assertEquals(BzhdPrivacyPolicyHtml.class.getName(), nextStarted());
        assertEquals(1, message.so_call_java("QuitBtn", ""));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void unknownMessageDoesNothing() {
        launch(GameActivity.class);
        // The launch may already have queued a started activity; clearing the queue means
        // nextStarted below reflects only RateUS.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Taken after the launch so that dialogs the launch showed do not count against RateUS.
        int dialogs = ShadowDialog.getShownDialogs().size();

        assertEquals(1, message.so_call_java("RateUS", ""));

        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(nextStarted());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitEndsProcessOnlyWhenConfirmed() {
        launch(GameActivity.class);

        MiGameSdkManager.getInstance().exitGame();
        // The negative button answers 10002 through OnExitListner, which must not kill the
        // process.
        answerExit(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A second exitGame shows a new dialog, so answerExit now clicks that one, not the one
        // already answered.
        MiGameSdkManager.getInstance().exitGame();
        answerExit(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void webPolicyLoadsBundledPageAndBackCloses() throws Exception {
        BzhdPrivacyPolicyHtml page = launch(BzhdPrivacyPolicyHtml.class);

        WebView webView = page.findViewById(R.id.web_view);
        // shadowOf(webView) records the last URL passed to loadUrl rather than rendering it.
        assertEquals("file:///android_asset/web/company-privacy.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream html = page.getAssets().open("web/company-privacy.html")) {
            // read returns -1 only at end of stream, so this proves the bundled page exists and is
            // not empty.
            assertTrue(html.read() >= 0);
        }
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    private static <T extends Activity> T launch(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully on
        // screen; each call builds a new instance.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String nextStarted() {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started activities in order and end with null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void click(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, and only
        // the first match is clicked; a missing label throws from get(0).
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Idling runs work the click posted, such as a dismiss listener, before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerExit(int button) {
        // getButton gives null for a button the dialog lacks; the exit dialog sets both the
        // positive and the negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list is returned live and fills as resumes happen; the callback is never unregistered,
     * so it lasts for the rest of the test.
     */
    private static List<Activity> trackResumes() {
        final List<Activity> resumed = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { resumed.add(activity); }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        return resumed;
    }
}
