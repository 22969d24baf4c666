package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes asset images off the main thread and keeps them in memory. A decoded image is set on
 * the request's view only while that view's tag still names the asset.
 */
public final class ImageLoader {
	private static ImageLoader instance = null;

	private final Context context;
	private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(64);

	private ImageLoader(Context context) {
		this.context = context;
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/** Returns the cached drawable, or null after starting to decode it for the request. */
	public BitmapDrawable loadThumbnail(String asset, ThumbnailRequest request) {
		BitmapDrawable drawable = cache.get(asset);
		if (drawable == null) {
			new DecodeTask(request).execute();
		}
		return drawable;
	}

	private final class DecodeTask extends AsyncTask<Void, Void, BitmapDrawable> {
		private final ThumbnailRequest request;

		DecodeTask(ThumbnailRequest request) {
			this.request = request;
		}

		@Override
		protected BitmapDrawable doInBackground(Void... none) {
			try {
				InputStream in = context.getAssets().open(request.asset);
				try {
					return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
				} finally {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(BitmapDrawable drawable) {
			if (drawable != null) {
				cache.put(request.asset, drawable);
				if (request.asset.equals(request.imageView.getTag())) {
					request.imageView.setImageDrawable(drawable);
				}
			}
		}
	}
}
