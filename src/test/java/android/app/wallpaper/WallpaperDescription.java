package android.app.wallpaper;

/**
 * Empty on purpose: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, and on
 * SDK 35 any use of WallpaperManager fails with NoClassDefFoundError without it (Robolectric
 * issue 11520).
 */
public class WallpaperDescription { }
