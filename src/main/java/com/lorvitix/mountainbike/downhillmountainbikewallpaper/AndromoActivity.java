package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: each one names its layout, title and ad setting, and initViews
 * puts them in place.
 */
public abstract class AndromoActivity extends AppCompatActivity {
	protected abstract boolean isAdEnabled();

	public abstract String[] getMenuClassNames();

	protected abstract String getActivityName();

	protected abstract String getActivityTitle();

	protected abstract boolean shouldShowRating();

	protected abstract void setContentLayout();

	public void loadAds() { }

	protected void initViews() {
		setContentLayout();
		setTitle(getActivityTitle());
		if (isAdEnabled()) {
			loadAds();
		}
	}

	public static class AppRater {
		/** The mode "none" never asks the user for a rating. */
		public boolean shouldShow(Context context, String mode) {
			return !"none".equals(mode);
		}
	}
}
