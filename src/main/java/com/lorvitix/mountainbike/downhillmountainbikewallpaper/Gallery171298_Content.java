/*
 * Shows one bundled photo full screen: IndexResolver's start index picks a name from the
 * photo_files string array, and that file is opened from the gallery_0 asset folder and decoded
 * into a bare ImageView that becomes the whole content view.
 */
package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Shows the photo at the "index_position" extra across the whole screen. */
public class Gallery171298_Content extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String[] photoFiles = getResources().getStringArray(R.array.Gallery171298_photo_files);
		ImageView photo = new ImageView(this);
		try {
			// An index outside photo_files throws here, before any asset is opened.
			InputStream in = getAssets().open("Gallery171298/gallery_0/" + photoFiles[IndexResolver.getStartIndex(this)]);
			photo.setImageDrawable(Drawable.createFromStream(in, null));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		setContentView(photo);
	}
}
