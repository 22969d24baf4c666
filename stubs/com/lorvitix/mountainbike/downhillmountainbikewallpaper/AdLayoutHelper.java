/*
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and leaves the ad
 * layout empty.
 */
package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLayoutHelper {
	public static void showAd(Activity activity, LinearLayout adLayout) { }
}
