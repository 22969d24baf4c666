package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import android.widget.ImageView;

/** A thumbnail view waiting for the bitmap of one asset. */
public final class ThumbnailRequest {
	final ImageView imageView;
	final String asset;

	public ThumbnailRequest(ImageView imageView, String asset) {
		this.imageView = imageView;
		this.asset = asset;
	}
}
