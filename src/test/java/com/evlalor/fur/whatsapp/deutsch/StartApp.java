/*
 * Drives the app under Robolectric the way a user would and prints each screen it reaches. The
 * launcher activity is resolved from the manifest, and virtual main-looper time is advanced past
 * the splash. Each intent an activity starts is then handed to AppRun.open to reach the next
 * screen. Each stage after the main screen returns early when its property is missing, so -Ditem
 * does nothing without -Dcategory, and -Dpress nothing without -Ditem. The press loop snapshots
 * the latest dialog, the toast count and both wallpaper bitmaps, then compares against them to
 * decide when a press has had an effect and what to report.
 */
package com.evlalor.fur.whatsapp.deutsch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (not part of the test run): starts the app from its launcher
 * activity, lets the splash's 5 s pass and prints the main screen; -Dcategory=N taps that
 * category, -Ditem=N that picture, -Dpress=ID that pager button, each printing what follows;
 * -Dinstall=PACKAGE[,PACKAGE] puts those apps on the device first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.prepare();
        // With no property the default "" splits into one empty string, which is skipped, so
        // nothing is installed; "a,,b" also skips the empty middle entry.
        for (String app : System.getProperty("install", "").split(",")) {
            if (app.isEmpty()) continue;
            // Each package is registered with only its name, with no activities or other metadata.
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // Resolving MAIN/LAUNCHER within the app's own package finds the launcher activity from
        // the manifest instead of naming a class here.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity splash = AppRun.open(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        System.out.println("Splash: " + splash.getClass().getSimpleName() + ", waiting 5 s");
        // Advancing virtual time by 5 s runs the splash's delayed work; getNextStartedActivity
        // then takes the intent that work started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Activity main = AppRun.open(shadowOf(splash).getNextStartedActivity());
        RecyclerView categories = main.findViewById(R.id.recyclerView);
        // The wait ends on either outcome: at least one category loaded, or the error layout made
        // visible by a failed load.
        AppRun.idleUntil(() -> categories.getAdapter().getItemCount() > 0 || shown(main, R.id.error_layout));
        System.out.println("Main screen: " + main.getClass().getSimpleName() + " \"" + main.getTitle() + "\"");
        printGrid(main, categories);
        if (System.getProperty("category") == null) return;

        // The property is an adapter position; a value that is not a number makes parseInt throw
        // before anything is tapped.
        AppRun.tap(categories, Integer.parseInt(System.getProperty("category")));
        Activity explore = AppRun.open(shadowOf(main).getNextStartedActivity());
        RecyclerView items = explore.findViewById(R.id.recyclerView);
        AppRun.idleUntil(() -> items.getAdapter().getItemCount() > 0 || shown(explore, R.id.error_layout));
        // The category name is read from the toolbar rather than from the activity title used for
        // the main screen.
        System.out.println("Category screen \"" + ((Toolbar) explore.findViewById(R.id.toolbar)).getTitle() + "\"");
        printGrid(explore, items);
        if (System.getProperty("item") == null) return;

        AppRun.tap(items, Integer.parseInt(System.getProperty("item")));
        Activity slider = AppRun.open(shadowOf(explore).getNextStartedActivity());
        ViewPager pager = slider.findViewById(R.id.myviewpager);
        ImageView picture = AppRun.pagerPicture(pager);
        AppRun.idleUntil(() -> AppRun.pictureShown(picture));
        System.out.println("Pager \"" + ((TextView) slider.findViewById(R.id.title)).getText() + "\" at item "
                + pager.getCurrentItem() + ": picture shown (" + picture.getDrawable().getClass().getSimpleName() + ")");
        String press = System.getProperty("press");
        if (press == null) return;

        WallpaperManager wallpapers = WallpaperManager.getInstance(slider);
        for (String name : press.split(",")) {
            // Snapshots taken before each press; the wait and the report compare against them by
            // identity, so a wallpaper counts as set only when the shadow returns a different
            // Bitmap object.
            Dialog dialog = ShadowDialog.getLatestDialog();
            int toasts = ShadowToast.shownToastCount();
            Bitmap home = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
            Bitmap lock = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK);
            // The name is looked up as an id resource of the app's package.
            int id = slider.getResources().getIdentifier(name, "id", slider.getPackageName());
            // A showing dialog that contains the id takes precedence, so a button in a dialog
            // opened by the previous press is pressed there rather than in the activity.
            View target = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null
                    ? dialog.findViewById(id) : slider.findViewById(id);
            target.performClick();
            // until the press ends in an activity started, a toast, a wallpaper or a dialog other than a progress one
            AppRun.idleUntil(() -> {
                Dialog shown = ShadowDialog.getLatestDialog();
                // Progress and MaterialDialog dialogs are excluded, so a loading indicator alone
                // does not end the wait.
                return shadowOf(slider).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts
                        || shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != home
                        || shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != lock
                        || (shown != dialog && shown.isShowing()
                            && !(shown instanceof ProgressDialog) && !(shown instanceof MaterialDialog));
            });
            System.out.println("Pressed " + name + ":");
            // Unlike the peek in the wait, this consumes the intent, so the next press's wait does
            // not stop on the same started activity.
            Intent started = shadowOf(slider).getNextStartedActivity();
            if (started != null) System.out.println("  started " + started + " extras " + started.getExtras());
            if (ShadowToast.shownToastCount() > toasts) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            Dialog shown = ShadowDialog.getLatestDialog();
            // Unlike the wait, this reports any newly shown dialog, including progress ones.
            if (shown != dialog && shown.isShowing()) System.out.println("  dialog shown: " + shown.getClass().getName());
            System.out.println("  wallpaper set: home " + (shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != home)
                    + ", lock " + (shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != lock));
        }
    }

    /**
     * The id must exist in the activity's layout, since the visibility check runs on the found
     * view without a null check.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Only the cells currently attached are printed, each with its adapter position; for example,
     * 20 loaded and 6 on screen prints 6 lines and "(20 loaded, 6 on screen)".
     */
    private static void printGrid(Activity activity, RecyclerView grid) {
        // The error text is printed first, followed by " [retry]" when the retry button is
        // visible.
        if (shown(activity, R.id.error_layout)) {
            System.out.println("  error: " + ((TextView) activity.findViewById(R.id.err_msg)).getText()
                    + (shown(activity, R.id.err_btn) ? " [retry]" : ""));
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            System.out.println("  " + grid.getChildAdapterPosition(cell) + ": " + ((TextView) cell.findViewById(R.id.title)).getText());
        }
        System.out.println("  (" + grid.getAdapter().getItemCount() + " loaded, " + grid.getChildCount() + " on screen)");
    }
}
