// Stand-in for the host: the SDK 36 class android.app.wallpaper.WallpaperDescription, absent from
// the SDK 35 android-all jar. Robolectric 4.18.1's ShadowWallpaperManager names it in its method
// signatures, so without it WallpaperManager cannot even load under SDK 35. Never used at SDK 35.
package android.app.wallpaper;

public class WallpaperDescription {
}
