/*
 * Robolectric tests of ADUtils against the stub ad SDK and Cocos bridge. Each test starts from a
 * new AppActivity, whose onCreate initialises ADUtils, then calls ADUtils' static show methods. It
 * reads the outcome from the banner container, ShadowDialog, ShadowLog entries for played videos
 * and game scripts, and the main looper's clock for the splash.
 */
package org.qd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tf.xswl.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ADUtilsTest {

    private Activity activity;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume, so ADUtils is initialised
        // and its start-up loads have run before each test body.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> toldTheGame() {
        // The bridge stub logs every script it would evaluate under this tag, so this lists the
        // calls made into the game, in order.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        ADUtils.showBannerAD(true);
        assertEquals(1, ADUtils.bannerViewContainer.getChildCount());
        assertEquals(View.VISIBLE, ADUtils.bannerViewContainer.getVisibility());

        ADUtils.showBannerAD(false);
        assertEquals(0, ADUtils.bannerViewContainer.getChildCount());
        assertEquals(View.GONE, ADUtils.bannerViewContainer.getVisibility());
    }

    @Test
    public void bannerCloseControlEmptiesTheContainer() {
        // Child 0 of the container is the stub's ad view and its child 0 the Close button, whose
        // click goes to the dislike callback.
        ADUtils.showBannerAD(true);
        ((ViewGroup) ADUtils.bannerViewContainer.getChildAt(0)).getChildAt(0).performClick();

        assertEquals(0, ADUtils.bannerViewContainer.getChildCount());
    }

    @Test
    public void emptyBannerIdLeavesTheContainerAlone() {
        // An empty banner id makes the stub answer the load with an error, so no ad view is ever
        // added.
        ADUtils.getInstance().initWithActivity(activity, "YOUR_APP_ID", "", "YOUR_INTERSTITIAL_CODE_ID", "YOUR_VIDEO_CODE_ID");
        ADUtils.showBannerAD(true);
        assertEquals(0, ADUtils.bannerViewContainer.getChildCount());

        // With no banner shown, hiding is expected to leave the visibility as it was.
        ADUtils.showBannerAD(false);
        assertEquals(View.VISIBLE, ADUtils.bannerViewContainer.getVisibility());
    }

    @Test
    public void interstitialsShowOverTheActivity() {
        ADUtils.showInterstitialAD();
        // getLatestDialog gives the most recently shown dialog; three distinct dialogs that are
        // all showing mean each call opened its own interstitial, the no-cooldown one straight
        // after the first.
        Dialog first = ShadowDialog.getLatestDialog();
        ADUtils.showNoCooldownInterstitialAD();
        Dialog second = ShadowDialog.getLatestDialog();
        ADUtils.showLocalInterstitialAD("YOUR_LOCAL_INTERSTITIAL_CODE_ID");
        Dialog third = ShadowDialog.getLatestDialog();

        for (Dialog dialog : List.of(first, second, third)) {
            assertTrue(dialog.isShowing());
        }
        assertNotSame(first, second);
        assertNotSame(second, third);
    }

    @Test
    public void emptyInterstitialIdShowsNothing() {
        ADUtils.showLocalInterstitialAD("");

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void skippableVideoPlaysAndTheNextIsLoaded() {
        // Kept so that after the show the test can prove a new ad object replaced the one loaded
        // at start.
        TTFullScreenVideoAd loaded = ADUtils.mttFullVideoAd;
        ADUtils.showCanSkipVideo();

        // The stub player logs one TTAdSdk line per video played.
        assertEquals(1, ShadowLog.getLogsForTag("TTAdSdk").size());
        assertNotNull(ADUtils.mttFullVideoAd);
        assertNotSame(loaded, ADUtils.mttFullVideoAd);
    }

    @Test
    public void rewardVideoTellsTheGameWhenCompleteAndTheNextIsLoaded() {
        ADUtils.showVideoAD();
        ADUtils.showVideoAD();

        assertEquals(List.of("cc.qd.adUtils.showVideoCallBack()", "cc.qd.adUtils.showVideoCallBack()"), toldTheGame());
    }

    @Test
    public void noRewardVideoToShowTellsTheGame() {
        // With no video id, the video loaded at start is the last one.
        ADUtils.getInstance().initWithActivity(activity, "YOUR_APP_ID", "YOUR_BANNER_CODE_ID", "YOUR_INTERSTITIAL_CODE_ID", "");
        // The first show uses the ad from start; its reload fails on the empty id, so the second
        // call is answered with noVideoToShow.
        ADUtils.showVideoAD();
        ADUtils.showVideoAD();

        assertEquals(List.of("cc.qd.adUtils.showVideoCallBack()", "cc.qd.adUtils.noVideoToShow()"), toldTheGame());
    }

    @Test
    public void splashFillsTheScreenUntilSkipped() {
        FrameLayout splash = ADUtils.getInstance().mSplashContainer;
        View content = activity.findViewById(android.R.id.content);
        assertEquals(content.getWidth(), splash.getChildAt(0).getWidth());
        assertEquals(content.getHeight(), splash.getChildAt(0).getHeight());

        splash.getChildAt(0).performClick();
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void splashGoesWhenItsTimeIsOver() {
        FrameLayout splash = ADUtils.getInstance().mSplashContainer;
        // The stub posts onAdTimeOver 3000 ms after the listener is set: at 2900 ms the splash
        // remains, and 100 ms more reaches 3000 and removes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(1, splash.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, splash.getChildCount());
    }
}
