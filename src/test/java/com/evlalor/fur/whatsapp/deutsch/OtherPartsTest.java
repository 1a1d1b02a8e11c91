/*
 * Robolectric tests for the remaining app parts: the image viewer, the interstitial loader, the
 * app-open ad manager, the REST client, the app list adapter, the generated view bindings and the
 * bottom-fading list. AppOpenManager keeps its flags and current ad in companion (static) state,
 * so prepare resets them before each test. Ad tests record listener callbacks as strings in events
 * and compare the exact sequence, and they wait on AppRun.idleUntil for asynchronous loads.
 * App-open tests find the manager the application registered as an activity lifecycle callback
 * rather than creating one.
 */
package com.evlalor.fur.whatsapp.deutsch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlalor.fur.whatsapp.deutsch.adapters.AppAdapter;
import com.evlalor.fur.whatsapp.deutsch.ads.AdmobIntLoader;
import com.evlalor.fur.whatsapp.deutsch.ads.AppOpenManager;
import com.evlalor.fur.whatsapp.deutsch.databinding.LoaderStickerPackListItemImageBinding;
import com.evlalor.fur.whatsapp.deutsch.databinding.LoaderStickerPacksListItemBinding;
import com.evlalor.fur.whatsapp.deutsch.databinding.ModalBottomsheetDialogBinding;
import com.evlalor.fur.whatsapp.deutsch.databinding.NavHeaderMainBinding;
import com.evlalor.fur.whatsapp.deutsch.databinding.PagerItemBinding;
import com.evlalor.fur.whatsapp.deutsch.databinding.RewardedAppPopupBinding;
import com.evlalor.fur.whatsapp.deutsch.databinding.WallpaperPopupBinding;
import com.evlalor.fur.whatsapp.deutsch.model.AppInfo;
import com.evlalor.fur.whatsapp.deutsch.rest.RestClient;
import com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode.BottomFadingRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.TimestampExternalSyntheticApiModelOutline0;
import com.sun.net.httpserver.HttpServer;

import contentapi.ContentApiServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Image viewer, interstitial helper, app-open ads, REST client, app list, bindings. */
@RunWith(RobolectricTestRunner.class)
public class OtherPartsTest {
    /**
     * Ordered log of interstitial callbacks and dismiss results, compared as a whole so an extra
     * or missing callback fails the test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void prepare() throws Exception {
        AppRun.prepare();
        // Companion state outlives a single test, so the gate is reopened, no ad is marked as on
        // screen and any earlier loaded ad is dropped.
        AppOpenManager.Companion.setOpenAdAllowedToShow(true);
        AppOpenManager.Companion.setOpenAppShowing(false);
        AppOpenManager.Companion.setAppOpenAd(null);
    }

    @Test
    public void imageViewerShowsGifThroughGlideAndOtherPicturesThroughPicasso() throws Exception {
        // "GIF" in upper case checks that the viewer picks the GIF path without regard to case.
        for (String format : new String[] {"gif", "jpg", "png", "GIF"}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved." + format);
            Files.write(file.toPath(), ContentApiServer.picture("saved", format));
            Activity viewer = Robolectric.buildActivity(stickerdeutschImageViewer.class,
                    new Intent().putExtra("url", Uri.fromFile(file).toString())).setup().get();
            ImageView image = viewer.findViewById(R.id.imageView);
            // Loading is asynchronous, so the test waits until the image view shows a picture
            // before checking which loader produced it.
            AppRun.idleUntil(() -> AppRun.pictureShown(image));
            // The drawable class name tells the two libraries apart: a name starting "Gif" for GIF
            // files, "Picasso" for jpg and png; the full name is the failure message.
            assertTrue(image.getDrawable().getClass().getName(),
                    image.getDrawable().getClass().getSimpleName().startsWith(format.equalsIgnoreCase("gif") ? "Gif" : "Picasso"));
        }
    }

    private AdmobIntLoader interstitials(Activity activity, String adId) {
        // Each listener callback appends one fixed word to events, so tests can assert the exact
        // order of loads, displays, dismissals and failures.
        AdmobIntLoader loader = new AdmobIntLoader(activity).setAdListener(new AdmobIntLoader.OnAdListener() {
            @Override public void onAdLoaded(InterstitialAd ad) { events.add("loaded"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
            @Override public void onDisplayed() { events.add("displayed"); }
            @Override public void onAdFailed(String message) { events.add("failed"); }
        });
        // A null adId leaves the loader with no ad unit id, to test the no-id path.
        return adId == null ? loader : loader.setAdId(adId);
    }

    private void show(AdmobIntLoader loader, Activity activity) {
        // The completion reports whether the ad was really shown; Unit.INSTANCE is returned
        // because the callback is a Kotlin function returning Unit.
        loader.showInterstitial(activity, true, "test", shown -> {
            events.add("onDismiss " + shown);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void interstitialLoadsShowsAndReloadsAfterItCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        AdmobIntLoader loader = interstitials(activity, "ad-unit");
        loader.loadInterstitialAd(activity, true, "test");
        AppRun.idleUntil(() -> events.contains("loaded"));
        show(loader, activity);
        // Three events are expected: the first load, the dismiss after showing, and a second load
        // started once the ad closed.
        AppRun.idleUntil(() -> events.size() == 3);
        assertEquals(Arrays.asList("loaded", "onDismiss true", "loaded"), events);
        // Showing the interstitial must leave the app-open gate open again afterwards.
        assertTrue(AppOpenManager.Companion.isOpenAdAllowedToShow());
    }

    @Test
    public void interstitialNeedsAnIdAConnectionAndNoAppOpenAdOnScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        AdmobIntLoader withoutId = interstitials(activity, null);
        // Without an id nothing loads, so the following show reports false straight away.
        withoutId.loadInterstitialAd(activity, true, "test");
        show(withoutId, activity);
        AppRun.online(false);
        AdmobIntLoader offline = interstitials(activity, "ad-unit");
        offline.loadInterstitialAd(activity, true, "test");
        // Offline, loading records nothing at all: no "loaded" and no "failed" event.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onDismiss false"), events);

        AppRun.online(true);
        offline.loadInterstitialAd(activity, true, "test");
        AppRun.idleUntil(() -> events.contains("loaded"));
        // With an app-open ad marked as on screen, a ready interstitial is still not shown and the
        // completion gets false.
        AppOpenManager.Companion.setOpenAppShowing(true);
        show(offline, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onDismiss false", "loaded", "onDismiss false"), events);
    }

    private static AppOpenManager appOpenManager() {
        // Reads the application's private list of registered lifecycle callbacks through
        // reflection and returns the first AppOpenManager in it.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) return (AppOpenManager) callback;
        }
        throw new AssertionError("MyApplication made no AppOpenManager");
    }

    /** A fresh app-open ad, loaded once the main screen's own start has settled. */
    private static AppOpenAd loadedAd(AppOpenManager manager) throws InterruptedException {
        // Idling first lets any load the main activity started finish, so the ad returned below
        // comes from this call and not an earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenManager.Companion.setAppOpenAd(null);
        manager.loadAd();
        AppRun.idleUntil(() -> AppOpenManager.Companion.getAppOpenAd() != null);
        return AppOpenManager.Companion.getAppOpenAd();
    }

    /**
     * An ad counts as shown once the manager has set a full-screen content callback on it.
     */
    private static boolean shown(AppOpenAd ad) {
        return ad.getFullScreenContentCallback() != null;
    }

    @Test
    public void appOpenAdShowsOnForegroundButNotOverTheSplashNorWhileGated() throws Exception {
        ActivityController<stickerdeutschMainActivity> main = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup();
        AppOpenManager manager = appOpenManager();
        AppOpenAd ad = loadedAd(manager);

        // Starting the splash screen makes it the current activity, and no ad may appear over it.
        Robolectric.buildActivity(stickerdeutschSplashActivity.class).setup();
        manager.onStartFunction();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!shown(ad));

        manager.setCurrentActivity(main.get());
        // With the gate closed the ad stays unshown even over the main screen.
        AppOpenManager.Companion.setOpenAdAllowedToShow(false);
        manager.onStartFunction();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!shown(ad));

        AppOpenManager.Companion.setOpenAdAllowedToShow(true);
        manager.onStartFunction();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(ad));
        // After showing, the manager starts loading a replacement, so the stored ad is no longer
        // the shown one.
        assertNotSame(ad, AppOpenManager.Companion.getAppOpenAd());
    }

    @Test
    public void appOpenAdOlderThanFourHoursIsReplacedNotShownAndNothingLoadsOffline() throws Exception {
        ActivityController<stickerdeutschMainActivity> main = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup();
        AppOpenManager manager = appOpenManager();
        AppOpenAd ad = loadedAd(manager);
        // Backdating by 5 × 3,600,000 ms = 18,000,000 ms makes the ad five hours old, past the
        // four-hour limit, so on start it is replaced instead of shown.
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis() - 5 * 3_600_000L);
        manager.setCurrentActivity(main.get());
        manager.onStartFunction();
        AppRun.idleUntil(() -> AppOpenManager.Companion.getAppOpenAd() != ad);
        assertTrue(!shown(ad));

        AppOpenManager.Companion.setAppOpenAd(null);
        AppRun.online(false);
        // Offline, loadAd leaves the stored ad null, so nothing is loaded.
        manager.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppOpenManager.Companion.getAppOpenAd());
    }

    @Test
    public void restClientGivesTheBodyAsAString() throws Exception {
        // Port 0 lets the system choose a free port; the handler echoes the request path, a space
        // and the raw query, so the body shows exactly what the client requested.
        HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath() + " " + exchange.getRequestURI().getQuery())
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        echo.start();
        try {
            // Constructing the client sets the base URL that the static RestClient.get() uses
            // afterwards.
            new RestClient("http://127.0.0.1:" + echo.getAddress().getPort() + "/api/");
            // The query starting with "&" is what the client sends; execute() runs the call
            // synchronously and the body arrives as a plain string.
            assertEquals("/api/list.php &action=new&page=2", RestClient.get().getDataFeed("new", 2).execute().body());
            assertEquals("/api/whole_list.php &action=all", RestClient.get().getAllList("all").execute().body());
        } finally {
            // stop(0) closes the server without waiting for open exchanges, even when an assertion
            // fails.
            echo.stop(0);
        }
    }

    @Test
    public void appListRowAndInstallButtonOpenTheLink() {
        Activity activity = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        AppInfo app = new AppInfo();
        app.setApp_image(R.drawable.no);
        app.setApp_name("Weihnachts-GIFs");
        app.setApp_link("https://play.google.com/store/apps/details?id=example.christmas");
        AppAdapter adapter = new AppAdapter(activity, Collections.singletonList(app), R.layout.item_app);
        // A FrameLayout serves only as the parent for inflating the row; the view type 0 is not
        // used to choose a layout.
        AppAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Weihnachts-GIFs", ((TextView) row.itemView.findViewById(R.id.txt_appname)).getText().toString());
        assertEquals(R.drawable.no, shadowOf(((ImageView) row.itemView.findViewById(R.id.app_image)).getDrawable()).getCreatedFromResId());

        // Both the whole row and the install button must open the link, each starting one
        // ACTION_VIEW intent with the app link as data.
        for (View control : new View[] {row.itemView, row.itemView.findViewById(R.id.btn_install)}) {
            control.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse(app.getApp_link()), opened.getData());
        }
    }

    @Test
    public void bindingsInflateTheirLayoutsAndFindTheirViews() {
        Activity activity = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        assertNotNull(RewardedAppPopupBinding.inflate(inflater).tvWatchNow);
        assertNotNull(WallpaperPopupBinding.inflate(inflater).tvSetLockScreen);
        assertNotNull(PagerItemBinding.inflate(inflater).imageView);
        assertNotNull(NavHeaderMainBinding.inflate(inflater).getRoot());
        LoaderStickerPacksListItemBinding packRow = LoaderStickerPacksListItemBinding.inflate(inflater);
        // The pack row's root view is itself the row container, so both fields refer to the same
        // view.
        assertSame(packRow.getRoot(), packRow.stickerStoreRowContainer);
        assertNotNull(packRow.stickerPacksListItemImageList);
        FrameLayout parent = new FrameLayout(activity);
        // Inflating with attachToParent true must add the sheet's root to the given parent.
        ModalBottomsheetDialogBinding sheet = ModalBottomsheetDialogBinding.inflate(inflater, parent, true);
        assertSame(parent, sheet.getRoot().getParent());
        assertNotNull(sheet.progressBar);
        // the app would initialise Fresco first; a drawee view needs only its controller supplier to exist
        SimpleDraweeView.initialize(() -> null);
        LoaderStickerPackListItemImageBinding image = LoaderStickerPackListItemImageBinding.inflate(inflater);
        // For the image row, the root view is the sticker image itself.
        assertSame(image.getRoot(), image.stickerPackListItemImage);
    }

    @Test
    public void bottomFadingListFadesAtTheBottomOnlyAndOutlinedCallsForward() {
        Activity activity = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        BottomFadingRecyclerView list = new BottomFadingRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // 50 rows of 100 px give a list far taller than the screen, so the list can scroll and has
        // content both above and below.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                TextView row = new TextView(activity);
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {};
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 50; }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // After scrolling 1000 px there is content above the view, yet the top fade strength must
        // stay 0 while the bottom one is positive.
        list.scrollBy(0, 1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The fading edge strength getters are protected, so they are called through reflection.
        float top = ReflectionHelpers.callInstanceMethod(list, "getTopFadingEdgeStrength");
        float bottom = ReflectionHelpers.callInstanceMethod(list, "getBottomFadingEdgeStrength");
        assertEquals(0f, top, 0f);
        assertTrue(bottom > 0f);

        // The helper must honour the given comparator: with reverse order the head of 1, 3, 2 is
        // 3.
        PriorityQueue<Integer> queue = TimestampExternalSyntheticApiModelOutline0.PriorityQueue(Collections.reverseOrder());
        queue.addAll(Arrays.asList(1, 3, 2));
        assertEquals(Integer.valueOf(3), queue.peek());
        AppBarLayout appBar = new AppBarLayout(activity);
        // The helper must set the app bar as a keyboard navigation cluster.
        TimestampExternalSyntheticApiModelOutline0.setAppBarKeyboardCluster(appBar, true);
        assertTrue(appBar.isKeyboardNavigationCluster());
    }
}
