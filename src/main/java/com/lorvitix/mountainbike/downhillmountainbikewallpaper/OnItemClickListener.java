/*
 * Callback handed the position of the photo to open.
 */
package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

public interface OnItemClickListener {
	void openPhoto(int position);
}
