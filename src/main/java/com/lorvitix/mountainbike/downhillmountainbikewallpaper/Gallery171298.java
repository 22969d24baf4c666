/*
 * Shows a grid of bundled image assets as thumbnails and lets the user open one, set it as
 * wallpaper, or share it. Tapping a thumbnail starts a detail activity at that position. A long
 * press opens a context menu whose choice reaches onContextItemSelected with the adapter position
 * as the item id. The wallpaper path first checks storage permission, keeping the chosen position
 * in pendingItemId across the prompt and recreation. It then either streams the asset straight
 * into WallpaperManager or copies it to public Pictures and offers an attach-data chooser.
 * wallpaperPending links a direct set to the WALLPAPER_CHANGED receiver, which shows the success
 * toast.
 */
package com.lorvitix.mountainbike.downhillmountainbikewallpaper;

import android.Manifest;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery171298 extends AndromoActivity implements OnItemClickListener {
	/**
	 * Static and read by ThumbnailHolder too; false while the UI exerciser monkey drives the app,
	 * which removes the wallpaper menu item and all wallpaper actions.
	 */
	private static boolean wallpaperEnabled = !ActivityManager.isUserAMonkey();
	private static boolean shareEnabled = true;
	
	/**
	 * Shared by every instance of this activity; shouldShowRating queries it.
	 */
	private static AndromoActivity.AppRater appRater = new AndromoActivity.AppRater();
	
	/**
	 * -1 means not yet resolved; onCreate fills it from IndexResolver only while it is still -1.
	 */
	int startIndex = -1;
	/**
	 * Photo position waiting for a permission answer; written to and restored from the saved-state
	 * bundle under "pendingItemId".
	 */
	private int pendingItemId;
	/**
	 * Request code used by the rationale dialog; onContextItemSelected sets it to 2, the value
	 * onRequestPermissionsResult handles.
	 */
	int pendingRequestCode;
	private int unusedIndex = -1;

	/**
	 * True from just before a direct WallpaperManager.setStream call until the next
	 * WALLPAPER_CHANGED broadcast, so only changes this activity made get the success toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	
	PhotoAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;
	private int thumbnailWidth = 0;
	private int columnCount = 0;
	
	/**
	 * 1 builds a spaced grid in onCreate; 0 or any other value builds a single-column list.
	 */
	private int layoutMode = 1;

	private Uri copyWallpaperToStorage(int index, boolean saveAsWallpaper) {
		String assetPath = getAssetPath(index);

		File dest = null;
		Uri uri = null;
		
		if (assetPath != "") {
			uri = Uri.parse(assetPath);
			if (uri != null) {
				String fileName = uri.getLastPathSegment();
				String ext = fileName.substring(fileName.lastIndexOf("."));

				if (saveAsWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						ext = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						ext = ".jpg";
					}
				} else if (fileName == null || "".equals(fileName)) {
					fileName = "image";
					ext = ".jpg";
				}
				File path;
				// getExternalStoragePublicDirectory exists from API 8 on; older releases get the
				// same Pictures path built by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = new File(
							Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        					File.separator + "Downhill Mountain Bike Images");
        		}
        		else {
        			path = new File(Environment.getExternalStorageDirectory()
        					+ File.separator + "Pictures" + File.separator + "Downhill Mountain Bike Images");
        		}

				// If the folder cannot be created, the copy below throws an IOException and the
				// method returns null.
				if (!path.exists()) {
					path.mkdirs();
				}

				String chosenPath = path.getAbsolutePath();
				
				if (chosenPath != null) {
					chosenPath = uniqueFilePath(chosenPath, fileName, ext);
				}
				
				if (chosenPath != null) {
					uri = Uri.parse(chosenPath);
					if (uri != null) {
						dest = new File(uri.getPath());
					}
				} else {
					uri = null;
				}

				if (dest != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(assetPath), dest);
	
						// Asks the media scanner to index the new file so it appears in gallery
						// apps and in the MediaStore lookup that follows.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						uri = null;
					}
				}
			}
		}
		return uri;
	}

	private static Uri findMediaStoreUri(Context context, File imageFile) {
		String path = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=? ", new String[] { path },
				null);

		Uri uri = null;

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else {
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				uri = context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
		// Closed whether or not a row was found.
		if (cursor != null) {
			cursor.close();
		}

		return uri;
	}
	
	private static String uniqueFilePath(String basePath, String prefix, String extension) {
		String testName = prefix + extension;
		File testFile = new File(basePath, testName);
		
		int i = 0;
		while(testFile.exists()) {
			i++;
			testName = prefix + i + extension;
			testFile = new File(basePath, testName);
		}
		
		return "file://" + basePath + File.separator + testName; 
	}

	/**
	 * Copies the asset in 8 KB chunks. Errors are logged and rethrown to the caller, and the
	 * finally block closes both streams.
	 */
	private static void copyAssetToFile(AssetFileDescriptor fd, File dest) throws IOException {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;

		try {
			byte[] buffer = new byte[8192];
			bis = new BufferedInputStream(fd.createInputStream());
			bos = new BufferedOutputStream(new FileOutputStream(dest));

			int n = 0;
			// read returns -1 at end of stream; only the n bytes actually read go out, so a short
			// last chunk is written exactly.
			while ((n = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
	}
	
	/**
	 * Maps a position to "Gallery171298/gallery_0/<name>" from the photo_files array, or "" for an
	 * empty entry; an out-of-range position throws. The adapter lists photo_index_files, so the
	 * two arrays must match in order and length for menu positions to pick the right file.
	 */
	private String getAssetPath(int itemId) {
    	String[] photoFiles = getResources().getStringArray(R.array.Gallery171298_photo_files);

    	String assetPath = "";
		if (photoFiles[itemId] != "") {
			assetPath = "Gallery171298/gallery_0/" + photoFiles[itemId];
		}
		
		return assetPath;
	}

	/**
	 * Does nothing when wallpaper is disabled. Below Gingerbread, and only when
	 * WallpaperFallback.useChooser() is false, it streams the asset into WallpaperManager; every
	 * other case goes through launchSetAsIntent.
	 */
	private void setAsWallpaper(int itemId) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.useChooser()) {
				String assetPath = getAssetPath(itemId);

				if (assetPath != "") {
					try {
						// Set before setStream so the WALLPAPER_CHANGED broadcast that follows
						// finds it; an IOException clears it again and shows the failure toast.
						wallpaperPending = true;
						InputStream inputStream = getResources().getAssets().open(assetPath);
						try {
							WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
					    	wallpaperManager.setStream(inputStream);
						} finally {
							inputStream.close();
						}
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(Gallery171298.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				launchSetAsIntent(itemId);
			}
		}
	}
	
	/**
	 * Copies the asset to storage as "wallpaper…", turns the copy into a MediaStore URI, and
	 * offers it through an ACTION_ATTACH_DATA chooser with read and write grants. A null URI from
	 * either step shows the failure toast. If nothing can handle the chooser, it uses
	 * WallpaperFallback.launch when available, otherwise streams the asset into WallpaperManager
	 * as setAsWallpaper does.
	 */
	private void launchSetAsIntent(int itemId) {
		if (wallpaperEnabled) {
			String assetPath = getAssetPath(itemId);
			if (assetPath != "") {
				// wallpaperEnabled is true inside this branch, so the copy is named "wallpaper…".
				Uri uri = copyWallpaperToStorage(itemId, wallpaperEnabled);
				if (uri != null) {
					uri = findMediaStoreUri(this, new File(uri.getPath()));
				}
				if (uri != null) {
					Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					attachIntent.setDataAndType(uri, "image/*");
					attachIntent.putExtra("mimeType", "image/*");
					attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		        	try {
			        	startActivity(chooserIntent);
		        	} catch (ActivityNotFoundException e) {
		                if (WallpaperFallback.isAvailable()) {
		                	WallpaperFallback.launch(this);
		                } else {
							try {
								if (assetPath != "") {
									try {
										wallpaperPending = true;
										InputStream inputStream = getResources().getAssets().open(assetPath);
										try {
											WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
											wallpaperManager.setStream(inputStream);
										} finally {
											inputStream.close();
										}
									} catch (IOException e1) {
				    					wallpaperPending = false;
										Toast.makeText(Gallery171298.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException f) { }
		                }
		        	}
				} else {
					Toast.makeText(Gallery171298.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public final void openPhoto(int position) {
		try {
			Class<?> clazz = Class.forName("com.lorvitix.mountainbike.downhillmountainbikewallpaper.Gallery171298_Content");
			Intent intent = new Intent(this, clazz);
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			
			startActivity(intent);
		} catch (ClassNotFoundException e) { }
	}
	
	@Override
	protected final boolean isAdEnabled() { return false; }
	
	@Override
	public final String[] getMenuClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected final String getActivityName() {
		return "Photo Index";
	}
	
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery171298_activity_title);
	}
	
	@Override
	protected final boolean shouldShowRating() {
		return appRater.shouldShow(this, "none");
	}
	
	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	public final void loadAds() {
		super.loadAds();
		// Shows the ad in contentAdLayout after the base class loads ads; onCreate also calls
		// showAd on the same layout.
		AdLayoutHelper.showAd(this, ((LinearLayout)findViewById(R.id.contentAdLayout)));
	}
	
    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
    
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The group id selects the action (1 wallpaper, 3 share, 2 consumed with no action), and
		// the item id is the adapter position set in onCreateContextMenu. An item id of -1 falls
		// through to the superclass.
		int groupId = item.getGroupId();
		int itemId = item.getItemId();
		
		if (itemId != -1) {
			switch (groupId) {
				case 1:
					if (wallpaperEnabled) {
						pendingRequestCode = 2;
						pendingItemId = itemId;
						// With permission already granted the wallpaper is set now; otherwise the
						// request goes out with code 2 and finishes in onRequestPermissionsResult
						// using pendingItemId. When a rationale is due, a dialog comes first: only
						// OK sends the request, and Cancel drops it.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String permissionText = getString(R.string.file_save_permission_request);
								
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								    @Override
								    public void onClick(DialogInterface dialog, int which) {
								        if (which == DialogInterface.BUTTON_POSITIVE) {
											ActivityCompat.requestPermissions(Gallery171298.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, pendingRequestCode);
								        }
								    }
								};
								new AlertDialog.Builder(this).setMessage(permissionText).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
							} else {
								// Same request code as pendingRequestCode, so both paths reach
								// case 2 of onRequestPermissionsResult.
								ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
							}
						} else {
							setAsWallpaper(pendingItemId);
						}
					}
					return true;
				case 2: return true;
				case 3:
					if (shareEnabled) {
						Intent intent = null;
						
						if (shareEnabled) {
							intent = new Intent(Intent.ACTION_SEND);
							intent.setType("image/jpeg");
							
							String assetPath = getAssetPath(itemId);
							if (assetPath != "") {
								// The stream is a content URI on this app's FileAssetProvider
								// authority followed by the asset path, so the receiving app reads
								// the asset without a copy to storage. An empty asset path leaves
								// intent null and nothing starts.
								intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.lorvitix.mountainbike.downhillmountainbikewallpaper.provider.FileAssetProvider/" + assetPath));
								intent = Intent.createChooser(intent, getString(R.string.share_using));
							} else {
								intent = null;
							}
						}
						
						if(intent != null) {
							startActivity(intent);
						}
					}
					return true;
			}
		}
		
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the photo that a permission prompt was shown for, as after a rotation.
		if (savedInstanceState != null) {
			pendingItemId = savedInstanceState.getInt("pendingItemId");
		}
		
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (startIndex == -1) {
        	startIndex = IndexResolver.getStartIndex(this);
        }

        initViews();
        
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			// Starts from a third of the shorter side, counts how many fit across, and adds a
			// column for any remainder, then spreads the width evenly. For 1000×1920: min(333,
			// 640) = 333, 1000 / 333 = 3, 3 < 3.003 gives 4 columns, width 1000 / 4 = 250. For
			// 1080×1920 it gives 3 columns of 360.
			thumbnailWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailWidth;
			// Add a column when the width doesn't divide evenly
			if (columnCount < ((double) display.getWidth()) / ((double) thumbnailWidth)) {
				columnCount += 1;
			}
			thumbnailWidth = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);
			switch (layoutMode) {
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			case 0:
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}
			recyclerView.setLayoutManager(layoutManager);
	    	adapter = new PhotoAdapter(Gallery171298.this, thumbnailWidth, Gallery171298.this);
			if (layoutMode == 1) {
				// Spacing decoration only in grid mode; list mode still uses the computed
				// thumbnailWidth.
				recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
			}
	        recyclerView.setAdapter(adapter);
        }
        
		AdLayoutHelper.showAd(this, (LinearLayout)findViewById(R.id.contentAdLayout));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
    }
	
    @Override
	public void onPause() {
		super.onPause();
	}
    
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setAsWallpaper(pendingItemId);
				}
				return;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				return;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets an activity recreated during the permission prompt still know which photo was
		// chosen.
		outState.putInt("pendingItemId", pendingItemId);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * One item per entry of photo_index_files. Each holder gets a square thumbnail of
	 * thumbnailSize, and the click listener is passed through to every holder.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ThumbnailHolder> {
		private ImageLoader imageLoader = null;
		Resources resources;
		
		int photoFilesArrayId = R.array.Gallery171298_photo_index_files;
		String[] photoFiles;
		private final LayoutInflater inflater;
		private OnItemClickListener clickListener;
		private int thumbnailSize;
		
		public PhotoAdapter(Context context, int thumbnailSize, OnItemClickListener clickListener) {
			inflater = LayoutInflater.from(context);

			imageLoader = ImageLoader.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoFilesArrayId);
			this.thumbnailSize = thumbnailSize;
			this.clickListener = clickListener;
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}
		
		@Override
		public void onBindViewHolder(ThumbnailHolder holder, int position) {
			if(holder != null) {
				if(holder.thumbnail != null) {
					// The view's tag holds the asset path while the loader has no drawable ready.
					// When loadThumbnail returns a drawable, it is shown at once and the tag
					// cleared.
					String asset = "Gallery171298/gallery_0/" + photoFiles[position];

					ThumbnailRequest tr = new ThumbnailRequest(holder.thumbnail, asset);
					holder.thumbnail.setTag(asset);
					
					BitmapDrawable bd = imageLoader.loadThumbnail(asset, tr);
					if(bd != null) {
						holder.thumbnail.setImageDrawable(bd);
						holder.thumbnail.setTag(null);
					}
				}
    		}
		}
		
		@Override
		public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(view, thumbnailSize, clickListener);
		}

		/**
		 * Forwards taps to listener.openPhoto with the holder's current adapter position. It
		 * builds the context menu with that position as item id and the action as group id.
		 */
		static public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener{
			ImageView thumbnail = null;

			private OnItemClickListener listener;
			
			public ThumbnailHolder(View itemView, int thumbnailWidth, OnItemClickListener listener) {
				super(itemView);
				
				this.listener = listener;
				itemView.setOnClickListener(this);
				// The context-menu listener is attached only when at least one action is enabled,
				// so with both off a long press shows no menu.
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailWidth, thumbnailWidth));
				}
			}
			
			@Override
			public final void onClick(View view) {
				if(listener != null) {
					int position = getAdapterPosition();
					listener.openPhoto(position);
				}
			}
			
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {			
				int position = getAdapterPosition();
				
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// Group ids 1 and 3 are the values onContextItemSelected switches on.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	/**
	 * Inner class so it can read and clear the activity's wallpaperPending. Changes made through
	 * the chooser never set the flag, so they show no toast here.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		private WallpaperReceiver() { }
		
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
    }
}
