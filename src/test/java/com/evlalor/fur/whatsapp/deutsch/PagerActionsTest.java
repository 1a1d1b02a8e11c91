/*
 * Robolectric tests for the actions on the picture pager: sharing to WhatsApp, Instagram or
 * Facebook, sharing through the system chooser, setting the wallpaper, and the rewarded bottom
 * sheet. Each test opens the pager the way a user would, from category "2" through a tap on a
 * loaded grid item, and waits until the picture is shown. Shared files are checked through
 * FileProvider URIs whose bytes must equal what the test content server serves for that item.
 * ContentApiServer.dropRequests makes downloads fail, which drives the toast-only failure paths.
 * The wallpaper and rewarded tests also check the rewarded-ad counter kept in preferences, which
 * the pager resets to 0 when it is destroyed.
 */
package com.evlalor.fur.whatsapp.deutsch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.evlalor.fur.whatsapp.deutsch.utils.PreferenceUtils;
import com.google.android.gms.ads.AdError;

import contentapi.ContentApiServer;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share to an app, share anywhere, wallpaper and the rewarded sheet, on the pager. */
@RunWith(RobolectricTestRunner.class)
public class PagerActionsTest {
    /**
     * Kept so the wallpaper test can drive the pager through pause, stop and destroy.
     */
    private ActivityController<newYearstickerdeutschSliderActivity> controller;

    @Before
    public void prepare() throws Exception {
        AppRun.prepare();
        // Registers the FileProvider so content URIs for saved downloads can be opened by the
        // content resolver.
        Robolectric.setupContentProvider(FileProvider.class);
    }

    /** The pager, opened from a category at that item, with its picture and its ads loaded. */
    private newYearstickerdeutschSliderActivity pager(String catId, int item) throws Exception {
        Activity explore = ContentTest.category(catId, "title");
        // The pager is started by the category screen, so its launch intent is taken from the
        // screen's next started activity.
        AppRun.tap(ContentTest.loadedGrid(explore, 2), item);
        controller = Robolectric.buildActivity(newYearstickerdeutschSliderActivity.class,
                shadowOf(explore).getNextStartedActivity()).setup();
        ViewPager pager = controller.get().findViewById(R.id.myviewpager);
        // Sharing and wallpaper need the picture loaded, so the test waits until the pager's
        // picture view shows it.
        AppRun.idleUntil(() -> AppRun.pictureShown(AppRun.pagerPicture(pager)));
        return controller.get();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Target apps are checked through the package manager, so installing a bare PackageInfo is
        // enough to make them appear installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Intent started(Activity activity) throws InterruptedException {
        // Sharing first downloads the picture, so this waits until an activity has been started
        // and then takes it off the queue.
        AppRun.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertHoldsPicture(Uri uri, int position) throws Exception {
        byte[] served;
        // Fetches the same item's image URL directly from the test server, giving the expected
        // bytes for comparison.
        try (InputStream in = new URL(ExplorenewyearFrohes2021Activity.infoList.get(position).getImageUrl()).openStream()) {
            served = in.readAllBytes();
        }
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(served, in.readAllBytes());
        }
    }

    @Test
    public void whatsappShowsTheInterstitialThenSendsTheSavedFile() throws Exception {
        newYearstickerdeutschSliderActivity slider = pager("2", 0);
        install("com.whatsapp");
        // An interstitial must already be loaded, so the click can show it before sharing.
        assertNotNull(slider.getWhatsappInterstitialAd());
        slider.findViewById(R.id.btn_whatsapp).performClick();

        Intent sent = started(slider);
        // The ad field is cleared once the interstitial has been shown and closed, which happens
        // before the share intent starts.
        assertNull("interstitial shown and closed first", slider.getWhatsappInterstitialAd());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/gif", sent.getType());
        assertEquals(slider.getString(R.string.download_more_from_link), sent.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is handed over through the app's FileProvider under the downloads path, not as
        // a raw file URI.
        assertTrue(uri.toString(), uri.toString().startsWith("content://com.evlalor.fur.whatsapp.deutsch.fileprovider/downloads/"));
        assertHoldsPicture(uri, 0);

        // an ad that fails to show still lets the share go on
        new AppOpenAdCallback(slider).onAdFailedToShowFullScreenContent(new AdError(3, "no fill"));
        assertEquals("com.whatsapp", started(slider).getPackage());
    }

    @Test
    public void instagramMissingSaysSoFacebookGetsTheFileAndAFailedDownloadSaysSo() throws Exception {
        newYearstickerdeutschSliderActivity slider = pager("2", 1);
        slider.findViewById(R.id.btn_instagram).performClick();
        // Without Instagram installed the click only shows a toast and starts nothing.
        AppRun.idleUntil(() -> "Instagram not Installed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(slider).getNextStartedActivity());

        install("com.facebook.katana");
        slider.findViewById(R.id.btn_fb).performClick();
        Intent sent = started(slider);
        assertEquals("com.facebook.katana", sent.getPackage());
        assertHoldsPicture(sent.getParcelableExtra(Intent.EXTRA_STREAM), 1);

        // From here the server drops requests, so the download fails, the German failure toast
        // appears and no share starts.
        ContentApiServer.dropRequests = true;
        slider.findViewById(R.id.btn_fb).performClick();
        AppRun.idleUntil(() -> "Das Herunterladen des Bildes ist fehlgeschlagen".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(slider).getNextStartedActivity());
    }

    @Test
    public void shareAnywhereSavesWithTheExtensionOfTheContentTypeOrSaysItFailed() throws Exception {
        newYearstickerdeutschSliderActivity slider = pager("2", 0);
        for (int position = 0; position < 2; position++) {
            ((ViewPager) slider.findViewById(R.id.myviewpager)).setCurrentItem(position);
            slider.findViewById(R.id.fab_share).performClick();
            Intent chooser = started(slider);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(slider.getString(R.string.download_more_from_link), share.getStringExtra(Intent.EXTRA_TEXT));
            // The inner share intent must grant read access to the URI so the chosen app can open
            // the file.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // Saved files go under the "Guten Morgen 2024" folder with a Gif_ prefix whatever the
            // type; only the extension changes.
            assertTrue(uri.getPath(), uri.getPath().matches("/downloads/Guten Morgen 2024/Gif_.*" + (position == 0 ? "\\.gif" : "\\.jpg")));
            assertHoldsPicture(uri, position);
        }

        ContentApiServer.dropRequests = true;
        slider.findViewById(R.id.fab_share).performClick();
        // A failed download in this path only shows "Failed to save image".
        AppRun.idleUntil(() -> "Failed to save image".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog shownPopup() throws InterruptedException {
        // Waits until the newest dialog is a shown AlertDialog, so clicks target the wallpaper
        // popup and not an earlier dialog.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void wallpaperPopupSetsHomeAndLockScreenAndCountsItsOpenings() throws Exception {
        newYearstickerdeutschSliderActivity slider = pager("2", 1);
        WallpaperManager wallpapers = WallpaperManager.getInstance(slider);
        slider.findViewById(R.id.btn_wallpaper).performClick();
        shownPopup().findViewById(R.id.tv_set_lock_screen).performClick();
        // The lock-screen option sets only the lock wallpaper; the home-screen wallpaper stays
        // unset.
        AppRun.idleUntil(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(slider.getString(R.string.wallpaper_lock), ShadowToast.getTextOfLatestToast());
        // The wallpaper interstitial is used up by the first opening of the popup.
        assertNull("interstitial shown first", slider.getWallpaperInterstitialAd());

        slider.findViewById(R.id.btn_wallpaper).performClick();
        shownPopup().findViewById(R.id.tv_set_wallpaper).performClick();
        AppRun.idleUntil(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(slider.getString(R.string.wallpaper), ShadowToast.getTextOfLatestToast());
        // Each opening of the popup increments the rewarded-ad counter, giving 2 after the two
        // openings.
        assertEquals(2, PreferenceUtils.fetchLong(slider, R.string.pref_rewarded_ad_counter));

        controller.pause().stop().destroy();
        // Destroying the pager resets the counter to 0.
        assertEquals(0, PreferenceUtils.fetchLong(slider, R.string.pref_rewarded_ad_counter));
    }

    @Test
    public void rewardedSheetRewardOpensTheWallpaperPopup() throws Exception {
        newYearstickerdeutschSliderActivity slider = pager("2", 0);
        ModalBottomSheetDialog sheet = new ModalBottomSheetDialog();
        sheet.show(slider.getSupportFragmentManager(), sheet.getTag());
        AppRun.idleUntil(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        // Tapping "watch now" while online earns the reward, which opens the wallpaper popup,
        // closes the sheet and counts one opening.
        sheet.getDialog().findViewById(R.id.tv_watch_now).performClick();

        assertNotNull(shownPopup().findViewById(R.id.tv_set_wallpaper));
        assertFalse(sheet.isAdded());
        assertEquals(1, PreferenceUtils.fetchLong(slider, R.string.pref_rewarded_ad_counter));
    }

    @Test
    public void rewardedSheetClosesOfflineWithAToastAndOnCancel() throws Exception {
        newYearstickerdeutschSliderActivity slider = pager("2", 0);
        for (int control : new int[] {R.id.tv_watch_now, R.id.tv_cancel, R.id.image_cancel}) {
            // "Watch now" is tried offline while both cancel controls are tried online; every
            // control must close the sheet.
            AppRun.online(control != R.id.tv_watch_now);
            ModalBottomSheetDialog sheet = new ModalBottomSheetDialog();
            sheet.show(slider.getSupportFragmentManager(), sheet.getTag());
            AppRun.idleUntil(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
            sheet.getDialog().findViewById(control).performClick();
            AppRun.idleUntil(() -> !sheet.isAdded());
        }
        // The offline tap gives "No internet!", and as the latest toast it shows that neither
        // cancel added a toast of its own.
        assertEquals("No internet!", ShadowToast.getTextOfLatestToast());
        // None of the three closings counts as a wallpaper opening, so the counter stays 0.
        assertEquals(0, PreferenceUtils.fetchLong(slider, R.string.pref_rewarded_ad_counter));
    }
}
