package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import android.app.Activity;
import android.content.Intent;

/** The platform's wallpaper picker, for when no app takes the "set as" chooser. */
public final class WallpaperFallback {
	/** Nothing forces the chooser below API 9. */
	public static boolean useChooser() {
		return false;
	}

	/** No fallback app here, so the wallpaper is set straight from the asset. */
	public static boolean isAvailable() {
		return false;
	}

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
