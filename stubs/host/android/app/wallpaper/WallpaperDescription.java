// Placeholder for an Android 16 class that Robolectric's wallpaper shadow names and SDK 35's
// android-all lacks; without it WallpaperManager.getInstance fails under Robolectric.
package android.app.wallpaper;

public final class WallpaperDescription {
}
