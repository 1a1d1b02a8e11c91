package android.app.wallpaper;

/**
 * Type placeholder for an SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in
 * its signatures: without it WallpaperManager can't initialise on SDK 35 (robolectric#11520; with
 * Gradle the newer compile SDK's android.jar fills this gap).
 */
public final class WallpaperDescription {
}
