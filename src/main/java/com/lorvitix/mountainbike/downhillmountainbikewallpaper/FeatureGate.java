package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import android.app.ActivityManager;

public final class FeatureGate {
	/** Setting wallpaper stays off while an automated UI exerciser drives the device. */
	public static boolean isRestricted() {
		return ActivityManager.isUserAMonkey();
	}
}
