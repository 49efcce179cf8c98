package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its fields and
 * methods, and SDK 35's android-all lacks it, so WallpaperManager could not load. This empty class
 * lets it load; nothing here uses it.
 */
public final class WallpaperDescription {
}
