/*
 * Runs the photo gallery screen at a fixed 1000x1600 dp mdpi size and checks the grid, opening a
 * photo, the long-press menu, sharing, the wallpaper copy, the storage permission flow and the
 * direct wallpaper fallback. Menu choices are replayed as items whose group picks the action (1
 * wallpaper, 3 share) and whose item id is the photo position; started activities are read back
 * from the activity shadow.
 */
package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Names sort the grid test first, so it sees ImageLoader's cache cold and decodes each photo. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1000dp-h1600dp-mdpi")
public class Gallery171298Test {
	/**
	 * Asset names in the order the grid shows them, so PHOTOS[i] is the photo at adapter position
	 * i.
	 */
	private static final String[] PHOTOS = { "red.jpg", "green.jpg", "blue.jpg", "yellow.jpg" };

	private Application application;
	private Gallery171298 gallery;
	private RecyclerView grid;

	@Before
	public void startGallery() {
		// With background work inline and the looper drained after setup, thumbnail decodes have
		// finished before a test begins.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		application = RuntimeEnvironment.getApplication();
		gallery = Robolectric.buildActivity(Gallery171298.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		grid = (RecyclerView) gallery.findViewById(R.id.recycler);
	}

	@Test
	public void gridShowsEveryPhotoAsASquareThumbnail() throws IOException {
		assertEquals("Photos", gallery.getTitle().toString());
		assertEquals(PHOTOS.length, grid.getAdapter().getItemCount());
		// 1000x1600: min(333, 533) = 333 gives 3 columns with a remainder, so 4 of 250 px.
		assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		for (int i = 0; i < PHOTOS.length; i++) {
			ImageView thumbnail = thumbnail(i);
			assertEquals(250, thumbnail.getLayoutParams().width);
			assertEquals(250, thumbnail.getLayoutParams().height);
			// The cast requires a decoded BitmapDrawable on the view, and its width must match
			// that photo's own asset.
			assertEquals(bitmap(PHOTOS[i]).getWidth(), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void tapOpensThatPhoto() throws IOException {
		grid.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery171298_Content.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("index_position", -1));

		// A started intent is only recorded, so the test builds the content screen from it itself.
		Activity content = Robolectric.buildActivity(Gallery171298_Content.class, intent).setup().get();
		// The content screen's ImageView is its only content view, hence child 0 of
		// android.R.id.content.
		ImageView photo = (ImageView) ((ViewGroup) content.findViewById(android.R.id.content)).getChildAt(0);
		// sameAs compares pixels, so the second photo itself must be shown.
		assertTrue(bitmap(PHOTOS[1]).sameAs(((BitmapDrawable) photo.getDrawable()).getBitmap()));
	}

	@Test
	public void longPressOffersWallpaperAndShareForThatPosition() {
		ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
		// Long-pressing position 2 fills the menu; assertItem then expects item id 2 on both
		// entries.
		grid.findViewHolderForAdapterPosition(2).itemView.createContextMenu(menu);
		assertEquals("Photo", menu.getHeaderTitle().toString());
		assertEquals(2, menu.size());
		assertItem(menu.getItem(0), 1, "Set as wallpaper");
		assertItem(menu.getItem(1), 3, "Share");
	}

	@Test
	public void shareStreamsTheChosenPhotosBytes() throws IOException {
		for (int i = 0; i < 2; i++) {
			// Share, group 3, for positions 0 and 1; each must wrap an ACTION_SEND in a chooser.
			Intent send = chosen(select(3, i), Intent.ACTION_SEND);
			assertEquals("image/jpeg", send.getType());
			Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
			// The stream URI is read back through the content resolver and must give the asset's
			// bytes unchanged.
			assertArrayEquals(bytes(asset(PHOTOS[i])), bytes(application.getContentResolver().openInputStream(stream)));
		}
		try {
			// A path naming no asset must fail with FileNotFoundException rather than return a
			// stream.
			application.getContentResolver().openInputStream(Uri.parse(
					"content://com.lorvitix.mountainbike.downhillmountainbikewallpaper.provider.FileAssetProvider/Gallery171298/none.jpg"));
			fail();
		} catch (FileNotFoundException expected) { }
	}

	@Test
	public void wallpaperCopiesEachPhotoAndOffersSetAs() throws IOException {
		// Granted up front, so no rationale dialog or permission request comes between the choice
		// and the chooser.
		shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Downhill Mountain Bike Images");
		for (int i = 0; i < 2; i++) {
			Intent attach = chosen(select(1, i), Intent.ACTION_ATTACH_DATA);
			assertEquals("content", attach.getData().getScheme());
			assertEquals("image/*", attach.getType());
			assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION, attach.getFlags());
			// The first copy is wallpaper.jpg and the second wallpaper1.jpg, each holding the
			// chosen asset's exact bytes.
			assertArrayEquals(bytes(asset(PHOTOS[i])), bytes(new FileInputStream(new File(folder, i == 0 ? "wallpaper.jpg" : "wallpaper1.jpg"))));
		}
	}

	@Test
	public void wallpaperAsksForStorageFirst() {
		// With a rationale due, choosing wallpaper must show the explaining dialog first and
		// request nothing yet.
		shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		assertTrue(gallery.onContextItemSelected(item(1, 0)));
		assertNull(shadowOf(gallery).getLastRequestedPermission());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the dialog's positive button requests the permission, with request code 2, which
		// the results below reuse.
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
		shadowOf(gallery).clearNextStartedActivities();

		String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
		// A denial starts nothing, while a grant goes on to the attach chooser for position 0.
		gallery.onRequestPermissionsResult(2, permissions, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(gallery).getNextStartedActivity());
		gallery.onRequestPermissionsResult(2, permissions, new int[] { PackageManager.PERMISSION_GRANTED });
		chosen(shadowOf(gallery).getNextStartedActivity(), Intent.ACTION_ATTACH_DATA);
	}

	@Test
	public void wallpaperIsSetDirectlyWhenNoAppTakesTheChooser() throws IOException {
		shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Starting an intent that no activity resolves now fails, so the chooser has no taker and
		// the gallery must set the wallpaper itself.
		shadowOf(application).checkActivities(true);
		gallery.onContextItemSelected(item(1, 3));
		// The system wallpaper must hold the pixels of the photo at position 3.
		assertTrue(bitmap(PHOTOS[3]).sameAs(shadowOf(WallpaperManager.getInstance(application)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
		// Two wallpaper-changed broadcasts must still produce a single success toast.
		for (int i = 0; i < 2; i++) {
			application.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
	}

	private void assertItem(MenuItem item, int group, String title) {
		assertEquals(group, item.getGroupId());
		assertEquals(2, item.getItemId());
		assertEquals(title, item.getTitle().toString());
	}

	/**
	 * Builds a bare item with the action group and the position as item id, the same shape the
	 * long-press menu produced in longPressOffersWallpaperAndShareForThatPosition.
	 */
	private MenuItem item(int group, int position) {
		return new ContextMenuBuilder(gallery).add(group, position, 0, "");
	}

	private Intent select(int group, int position) {
		// The gallery must report the item as handled; getNextStartedActivity then takes the
		// intent it started off the queue.
		assertTrue(gallery.onContextItemSelected(item(group, position)));
		return shadowOf(gallery).getNextStartedActivity();
	}

	private static Intent chosen(Intent chooser, String action) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, inner.getAction());
		return inner;
	}

	private static byte[] bytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private ImageView thumbnail(int position) {
		return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
	}

	private Bitmap bitmap(String photo) throws IOException {
		return BitmapFactory.decodeStream(asset(photo));
	}

	private InputStream asset(String photo) throws IOException {
		return application.getAssets().open("Gallery171298/gallery_0/" + photo);
	}
}
