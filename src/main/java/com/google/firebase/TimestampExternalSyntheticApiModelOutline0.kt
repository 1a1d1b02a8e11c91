/*
 * Wraps single platform and Material calls (autofill hooks, window insets, keyboard-cluster,
 * focus-highlight and shadow-color setters) and three constructors in one object, so each caller
 * reaches them through a static member. The methods share no state and need no call order, and
 * each forwards its arguments unchanged.
 */
package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.media.MediaCodecInfo
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.util.PriorityQueue

/** Outlined calls into newer platform and Material APIs, kept apart from their callers. */
object TimestampExternalSyntheticApiModelOutline0 {
    /**
     * Has an empty body, so calling it does nothing beyond initializing this object; the two
     * methods below behave the same.
     */
    @JvmStatic
    public fun ensureLoaded() {
    }
    @JvmStatic
    public fun ensureLoadedCompat() {
    }
    @JvmStatic
    public fun ensureLoadedLegacy() {
    }
    /**
     * Reads the view's autofillId property; the declared type allows null.
     */
    @JvmStatic
    public inline fun TextInputLayout.getAutofillId(): AutofillId? {
        return autofillId
    }
    @JvmStatic
    public inline fun TextInputLayout.provideAutofillStructure(structure: ViewStructure, flags: Int) {
        onProvideAutofillStructure(structure, flags)
    }
    @JvmStatic
    public inline fun TextInputLayout.provideAutofillVirtualStructure(structure: ViewStructure, flags: Int) {
        onProvideAutofillVirtualStructure(structure, flags)
    }
    /**
     * rootWindowInsets is null while the view is detached from a window, so callers must handle
     * null.
     */
    @JvmStatic
    public inline fun Snackbar.SnackbarLayout.getWindowInsets(): WindowInsets? {
        return rootWindowInsets
    }
    /**
     * Fully qualified because, inside this object, an unqualified ResourcesLoader() would resolve
     * to this function itself.
     */
    @JvmStatic
    public fun ResourcesLoader(): ResourcesLoader {
        return android.content.res.loader.ResourcesLoader()
    }
    /**
     * Qualified for the same reason; the queue's head is the least element by this comparator.
     */
    @JvmStatic
    public fun <T : Any?> PriorityQueue(comparator: Comparator<in T>): PriorityQueue<T> {
        return java.util.PriorityQueue(comparator)
    }
    /**
     * No checks here; the platform constructor decides which width, height and frame rate it
     * accepts.
     */
    @JvmStatic
    public fun PerformancePoint(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint {
        return MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)
    }
    @JvmStatic
    public inline fun AppBarLayout.setAppBarKeyboardCluster(isCluster: Boolean) {
        setKeyboardNavigationCluster(isCluster)
    }
    @JvmStatic
    public inline fun NavigationBarItemView.setNavItemDefaultFocusHighlight(enabled: Boolean) {
        setDefaultFocusHighlightEnabled(enabled)
    }
    /**
     * color is a packed ARGB int, passed unchanged to the outline's ambient shadow.
     */
    @JvmStatic
    public inline fun BottomAppBar.setBottomBarAmbientShadowColor(color: Int) {
        setOutlineAmbientShadowColor(color)
    }
    @JvmStatic
    public inline fun BottomAppBar.setBottomBarSpotShadowColor(color: Int) {
        setOutlineSpotShadowColor(color)
    }
}
