/*
 * Checks the splash and the main screen under Robolectric, with AppRun.prepare run before each
 * test. splashFor builds a fresh splash through setup, advances virtual main-looper time by the
 * given wait, and returns the intent the splash started, or null. MobileAds.initializeCalls and
 * the FirebaseMessaging topics are process-wide statics in the stubs, so the tests compare before
 * and after values rather than absolute ones.
 */
package com.evlalor.fur.whatsapp.deutsch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evlalor.fur.whatsapp.deutsch.fragments.FeaturedStickerFragment;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void prepare() throws Exception {
        AppRun.prepare();
    }

    /**
     * Each call builds a new splash, so the second call in a test restarts the 5 s delay from
     * zero.
     */
    private Intent splashFor(Duration wait) {
        ActivityController<stickerdeutschSplashActivity> splash =
                Robolectric.buildActivity(stickerdeutschSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashSubscribesGathersConsentAndOpensMainAfterFiveSeconds() {
        int initializations = MobileAds.initializeCalls;
        // At 4.9 s no intent has been started yet, which shows the splash does not leave before
        // its delay.
        assertNull(splashFor(Duration.ofMillis(4900)));
        assertTrue(((MyApplication) RuntimeEnvironment.getApplication()).getCurrentActivity() instanceof stickerdeutschSplashActivity);
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(RuntimeEnvironment.getApplication().getPackageName()));
        assertTrue(MyApplication.googleMobileAdsConsentManager.getCanRequestAds());
        // Exactly one initialize call is added by this splash, counted as a difference because the
        // counter outlives earlier tests.
        assertEquals(initializations + 1, MobileAds.initializeCalls);

        Intent main = splashFor(Duration.ofSeconds(5));
        assertEquals(stickerdeutschMainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void offlineSplashSkipsConsentAndStillOpensMain() {
        AppRun.online(false);
        int initializations = MobileAds.initializeCalls;
        Intent main = splashFor(Duration.ofSeconds(5));
        assertEquals(stickerdeutschMainActivity.class.getName(), main.getComponent().getClassName());
        // An unchanged count shows that offline the splash skips ads initialisation but still
        // opens the main screen.
        assertEquals(initializations, MobileAds.initializeCalls);
    }

    @Test
    public void mainScreenShowsTheCategoryFragment() {
        stickerdeutschMainActivity main = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FeaturedStickerFragment);
    }
}
