/*
 * Robolectric tests that drive the main grid, a category's grid and the slider pager against the
 * local content API replacement. They check what is shown, which intents start with which extras,
 * and how offline, unanswered, empty and failed responses appear. Each test first runs
 * AppRun.prepare, which starts the server, sets up the library providers and turns a Wi-Fi network
 * on. A test then changes the server's data, sets dropRequests or switches the network off before
 * opening the screen it checks. The slider's adapter and progress bar and the category's list are
 * reached through static fields of the activities.
 */
package com.evlalor.fur.whatsapp.deutsch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import contentapi.ContentApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Categories, category contents and the pager, through the content API replacement. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Runs before every test; the tests rely on the network being on unless they switch it off
     * themselves.
     */
    @Before
    public void prepare() throws Exception {
        AppRun.prepare();
    }

    /**
     * Drives the main looper until the adapter holds at least count items and returns the grid;
     * callers assert the exact count themselves.
     */
    static RecyclerView loadedGrid(Activity activity, int count) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        AppRun.idleUntil(() -> grid.getAdapter().getItemCount() >= count);
        return grid;
    }

    /**
     * Opens the category screen with the extras the main grid's tap sends: the keys "cat id", "app
     * id" and "title", spaces included, with app id fixed at 24.
     */
    static Activity category(String catId, String title) throws Exception {
        return AppRun.open(new Intent().setClassName("com.evlalor.fur.whatsapp.deutsch",
                ExplorenewyearFrohes2021Activity.class.getName())
                .putExtra("cat id", catId).putExtra("app id", "24").putExtra("title", title));
    }

    /**
     * The retry button must be GONE, not INVISIBLE, when no retry is expected.
     */
    static void assertError(Activity activity, int message, boolean retry) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(activity.getString(message), ((TextView) activity.findViewById(R.id.err_msg)).getText().toString());
        assertEquals(retry ? View.VISIBLE : View.GONE, activity.findViewById(R.id.err_btn).getVisibility());
    }

    @Test
    public void categoriesShownAndTapOpensCategory() throws Exception {
        Activity main = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        RecyclerView grid = loadedGrid(main, 3);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Feuerwerk", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Position 1 is the second category, so the started intent carries cat id 2, app id 24 and
        // that category's title.
        AppRun.tap(grid, 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ExplorenewyearFrohes2021Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("cat id"));
        assertEquals("24", opened.getStringExtra("app id"));
        assertEquals("Sekt und Anstoßen", opened.getStringExtra("title"));
    }

    @Test
    public void categoryShowsPagesOfTenLoadsMoreOnScrollAndTapOpensPager() throws Exception {
        Activity explore = category("1", "Feuerwerk");
        // the first page of 10 leaves the grid's end within reach: the scroll listener asks for the next
        RecyclerView grid = loadedGrid(explore, 13);
        assertEquals("Feuerwerk", ((Toolbar) explore.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(13, grid.getAdapter().getItemCount());
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // The span lookup is queried directly: position 11 spans 2 columns while position 10 spans
        // one.
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(11));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(10));

        // Tapping position 11 starts the slider with that position, that item's title and the
        // current count of 13, not the page size of 10.
        AppRun.tap(grid, 11);
        Intent opened = shadowOf(explore).getNextStartedActivity();
        assertEquals(newYearstickerdeutschSliderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(11, opened.getIntExtra("position", -1));
        assertEquals("Feuerwerk 12", opened.getStringExtra("title"));
        assertEquals(13, opened.getIntExtra("count", 0));
    }

    @Test
    public void pagerStartsAtTappedItemShowsItsPictureAndStepsBackFromTheLast() throws Exception {
        Activity explore = category("2", "Sekt und Anstoßen");
        AppRun.tap(loadedGrid(explore, 4), 1);
        Activity slider = AppRun.open(shadowOf(explore).getNextStartedActivity());
        ViewPager pager = slider.findViewById(R.id.myviewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Prost 2", ((TextView) slider.findViewById(R.id.title)).getText().toString());
        // The picture loads on Picasso's threads, so the looper is driven until Picasso's drawable
        // is in place.
        AppRun.idleUntil(() -> AppRun.pictureShown(AppRun.pagerPicture(pager)));

        // halfway to the next page, the current one is drawn between the big and the small scale
        newYearstickerdeutschSliderActivity.adapter.onPageScrolled(1, 0.5f, 0);
        // The picture's grandparent is the carousel layout; its private scale field is read by
        // reflection, and offset 0.5 must give 0.95.
        View root = (View) AppRun.pagerPicture(pager).getParent().getParent();
        assertEquals(0.95f, (float) ReflectionHelpers.getField(root, "scale"), 0.001f);

        // Index 3 is the last of the 4 loaded items, so the slider shows the goback toast and
        // steps back to index 2.
        pager.setCurrentItem(3);
        assertEquals(slider.getString(R.string.goback), ShadowToast.getTextOfLatestToast());
        assertEquals(2, pager.getCurrentItem());

        // moreData appends that page of the category from the content API to the pager's list
        newYearstickerdeutschSliderActivity.adapter.moreData(0);
        // The list grows from 4 to 8; index 4, the first appended item, is Prost 1, the same title
        // as index 0, because page 0 is requested again.
        AppRun.idleUntil(() -> ExplorenewyearFrohes2021Activity.infoList.size() == 8);
        assertEquals("Prost 1", ExplorenewyearFrohes2021Activity.infoList.get(4).getImageCategory());

        // a server error (no body) leaves the list as it was
        ContentApiServer.data().remove("items");
        // The bar is made visible first so that its return to GONE marks the end of the failed
        // request.
        newYearstickerdeutschSliderActivity.progressBar.setVisibility(View.VISIBLE);
        newYearstickerdeutschSliderActivity.adapter.moreData(1);
        AppRun.idleUntil(() -> newYearstickerdeutschSliderActivity.progressBar.getVisibility() == View.GONE);
        assertEquals(8, ExplorenewyearFrohes2021Activity.infoList.size());

        shadowOf(slider).clickMenuItem(R.id.action_cancle);
        assertTrue(slider.isFinishing());
    }

    @Test
    public void pagerPicksGlideOrPicassoByTheUrlsPathWhateverItsQueryOrExtension() throws Exception {
        // Category 4 gets a GIF whose URL ends in a query string, a PNG and a JPG.
        for (String image : new String[] {"item401.gif?v=2", "item402.png", "item403.jpg"}) {
            ContentApiServer.data().getAsJsonArray("items").add(JsonParser.parseString("{\"id\": \"401\", \"title\": \"Neu\", "
                    + "\"image\": \"https://stickers.example/pictures/" + image + "\", \"cat_id\": \"4\", \"app_id\": \"24\"}"));
        }
        Activity explore = category("4", "Neu");
        AppRun.tap(loadedGrid(explore, 3), 0);
        // The controller is closed when the block ends.
        try (ActivityController<newYearstickerdeutschSliderActivity> slider = Robolectric.buildActivity(
                newYearstickerdeutschSliderActivity.class, shadowOf(explore).getNextStartedActivity()).setup()) {
            ViewPager pager = slider.get().findViewById(R.id.myviewpager);
            // Page 0, the GIF, must be drawn by Glide's GifDrawable and page 1, the PNG, by
            // Picasso; the loop moves to page 1 after the first check.
            for (String drawable : new String[] {"GifDrawable", "PicassoDrawable"}) {
                AppRun.idleUntil(() -> AppRun.pictureShown(AppRun.pagerPicture(pager)));
                assertEquals(drawable, AppRun.pagerPicture(pager).getDrawable().getClass().getSimpleName());
                pager.setCurrentItem(1);
            }
        }
    }

    @Test
    public void offlineShowsRetryThatLoadsOnceOnline() throws Exception {
        // With no network, the main screen shows the network error with a retry button.
        AppRun.online(false);
        Activity main = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        assertError(main, R.string.network_error, true);

        AppRun.online(true);
        // Once online, retry must load the 3 categories and hide the error panel.
        main.findViewById(R.id.err_btn).performClick();
        loadedGrid(main, 3);
        assertEquals(View.GONE, main.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void failedCategoryListOffersRetry() throws Exception {
        // The server leaves requests unanswered; the progress bar going GONE marks that the call
        // has failed.
        ContentApiServer.dropRequests = true;
        Activity unanswered = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        AppRun.idleUntil(() -> unanswered.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertError(unanswered, R.string.network_error, true);

        ContentApiServer.dropRequests = false;
        // Without categories in its data, the server answers with an error, which is shown the
        // same way as no answer.
        ContentApiServer.data().remove("categories");
        Activity serverError = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        AppRun.idleUntil(() -> serverError.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertError(serverError, R.string.network_error, true);
    }

    @Test
    public void categoriesArrivingAfterTheMainScreenClosedAreTakenQuietly() throws Exception {
        ActivityController<stickerdeutschMainActivity> main = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup();
        RecyclerView grid = main.get().findViewById(R.id.recyclerView);
        // The response arrives after destroy; the test passes if the adapter still takes all 3
        // items without a crash.
        main.pause().stop().destroy();
        AppRun.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void emptyCategoryListSaysNoRecord() throws Exception {
        // An empty categories array shows no_record with no retry button.
        ContentApiServer.data().add("categories", new JsonArray());
        Activity main = Robolectric.buildActivity(stickerdeutschMainActivity.class).setup().get();
        AppRun.idleUntil(() -> main.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertError(main, R.string.no_record, false);
    }

    @Test
    public void categoryOfflineOffersRetryThatLoadsAndFailureWithNothingLoadedDoesNot() throws Exception {
        AppRun.online(false);
        Activity offline = category("1", "Feuerwerk");
        assertError(offline, R.string.network_error, true);

        AppRun.online(true);
        // Retry once online loads the category's first page of 10 and hides the error.
        offline.findViewById(R.id.err_btn).performClick();
        loadedGrid(offline, 10);
        assertEquals(View.GONE, offline.findViewById(R.id.error_layout).getVisibility());

        // With nothing loaded and requests dropped, the category shows the network error without a
        // retry button, unlike the main screen.
        ContentApiServer.dropRequests = true;
        Activity explore = category("1", "Feuerwerk");
        AppRun.idleUntil(() -> explore.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertError(explore, R.string.network_error, false);
    }
}
