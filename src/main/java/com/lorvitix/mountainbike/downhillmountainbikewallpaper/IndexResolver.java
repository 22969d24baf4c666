package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import android.app.Activity;

public final class IndexResolver {
	/** The photo index a screen starts at: the "index_position" extra, 0 when absent. */
	public static int getStartIndex(Activity activity) {
		return activity.getIntent().getIntExtra("index_position", 0);
	}
}
