/*
 * Drives the ad plug-in under Robolectric through GameActivity's test screen and through IAdCenter
 * directly. It covers rewarded video, interstitial and banner ads and the splash screen. Callback
 * codes go into codes: 1 is expected for a shown ad, 2 for an empty ad id, and 3 for a rewarded
 * video closed early.
 */
package com.quasalin.admi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quasalin.mhtbase.AppConfig;
import com.quasalin.mhtbase.IAdCenter;
import com.quasalin.mhtbase.IJavaCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    /**
     * Collects the code of each IJavaCallback call in order, for comparison as one string.
     */
    private final StringBuilder codes = new StringBuilder();
    private final IJavaCallback callback = (code, value) -> codes.append(code);
    private GameActivity game;
    private ViewGroup content;

    @Before
    public void openTestScreenAndInit() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Child 2 of the content view is the screen's log text, and a banner is added as child 3.
        content = game.findViewById(android.R.id.content);
        // Tapping "Init" runs the plug-in's setup before any ad is opened.
        Ui.tap(game, "Init");
        // Restores the splash id from the settings, because one test clears it.
        AdManager.get().splashid = AppConfig.GetValue("ad_splashid");
    }

    @Test
    public void rewardedVideoRewardsOnlyWhenWatchedToTheEnd() {
        TextView log = (TextView) content.getChildAt(2);
        Ui.tap(game, "videoAd");
        // Ten seconds of idle time lets the video play to its end before it is closed, which
        // yields code 1.
        Ui.idleFor(Duration.ofSeconds(10));
        Ui.tap(game, "关闭");
        assertTrue(log.getText().toString().startsWith("onReceiveValue: 1"));
        Ui.tap(game, "videoAd");
        // Closing at once yields code 3, meaning no reward.
        Ui.tap(game, "关闭");
        assertTrue(log.getText().toString().startsWith("onReceiveValue: 3"));
        IAdCenter.getInstance().OpenRewardVideoAd(game, "", callback);
        Ui.idle();
        // Only the empty-id call went through callback; the taps above report to the screen's log
        // instead.
        assertEquals("2", codes.toString());
    }

    @Test
    public void interstitialShowsAndIsDestroyedOnClose() {
        IAdCenter.getInstance().OpenInterstitialAd(game, "security_interstitial", callback);
        Ui.tap(game, "关闭");
        // Closing the interstitial dismisses its dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        IAdCenter.getInstance().OpenInterstitialAd(game, "", callback);
        Ui.idle();
        // Expects 1 for the shown interstitial, then 2 for the empty id.
        assertEquals("12", codes.toString());
    }

    @Test
    public void bannerShowsAtBottomOrTopUntilClosed() {
        for (boolean isBottom : new boolean[]{true, false}) {
            IAdCenter.getInstance().OpenBannerAd(game, "security_banner", isBottom, callback);
            Ui.idle();
            // Four children in both rounds: opening a second banner replaces the first instead of
            // adding another.
            assertEquals(4, content.getChildCount());
            // The banner is centred horizontally and placed at the bottom or the top, following
            // isBottom.
            assertEquals((isBottom ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER,
                    ((FrameLayout.LayoutParams) content.getChildAt(3).getLayoutParams()).gravity);
        }
        IAdCenter.getInstance().CloseBannerAd();
        Ui.idle();
        // Closing removes the banner, leaving the screen's three children.
        assertEquals(3, content.getChildCount());
        IAdCenter.getInstance().OpenBannerAd(game, "", true, callback);
        Ui.idle();
        // Expects two shown banners with code 1 each, then 2 for the empty id.
        assertEquals("112", codes.toString());
    }

    private static SplashAd splash() {
        return Robolectric.buildActivity(SplashAd.class).setup().get();
    }

    /**
     * Checks that the splash started GameActivity and is finishing.
     */
    private static void assertOpensGame(SplashAd splash) {
        Ui.idle();
        assertEquals(GameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensTheGameWhenDismissedOrSkippedOrOnResume() {
        SplashAd dismissed = splash();
        dismissed.onBackPressed();
        // Backing out alone opens nothing at first; the ten idle seconds let the splash move on to
        // the game.
        Ui.idleFor(Duration.ofSeconds(10));
        assertOpensGame(dismissed);
        SplashAd skipped = splash();
        Ui.tap(skipped, "跳过");
        assertOpensGame(skipped);
        ActivityController<SplashAd> paused = Robolectric.buildActivity(SplashAd.class).setup().pause();
        Ui.idleFor(Duration.ofSeconds(10));
        // While paused, the splash starts nothing even after ten seconds, and it opens the game
        // only on resume.
        assertNull(shadowOf(paused.get()).getNextStartedActivity());
        paused.resume();
        assertOpensGame(paused.get());
    }

    @Test
    public void splashLoadErrorOpensTheGameAtOnceAndAnUnknownGameOnlyFinishes() {
        // An empty splash id makes loading fail, and the game opens at once.
        AdManager.get().splashid = "";
        assertOpensGame(splash());
        // The wrapper reports a package with no such resources, so every AppConfig setting reads
        // as "".
        AppConfig.Init(new ContextWrapper(game) {
            @Override
            public String getPackageName() {
                return "no.settings";
            }
        });
        SplashAd splash = splash();
        Ui.idle();
        // AppConfig is restored before the assertions run, so a failing assertion cannot leave
        // later tests with empty settings.
        AppConfig.Init(game);
        // With no settings, the splash starts no activity and only finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
