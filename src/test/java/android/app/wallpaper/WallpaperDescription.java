package android.app.wallpaper;

/**
 * Stand-in for the SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * method signatures. The SDK 35 android-all jar lacks it, so without this class WallpaperManager
 * cannot be loaded at all under sdk=35. Never used by the app.
 */
public final class WallpaperDescription {
}
