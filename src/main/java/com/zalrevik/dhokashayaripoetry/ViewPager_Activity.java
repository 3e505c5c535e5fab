/*
 * Shows the files of one asset folder as full-screen pages, starting at the index passed from the
 * grid, with prev and next buttons that wrap around. onCreate lists the folder into a static array
 * that TouchImageAdapter and the wrap logic both read, so it is filled before the adapter is set.
 * Selecting every fifth page shows an interstitial ad, or loads one if none is ready. The share
 * and download buttons first request storage permissions; SaveBackground then renders the pager's
 * current view to a PNG under external storage and returns its path, which share sends through a
 * chooser.
 */
package com.zalrevik.dhokashayaripoetry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.ExtendedViewPager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

public class ViewPager_Activity extends Activity {

	/**
	 * Static and overwritten by each instantiateItem, so it refers to the most recently built page
	 * view.
	 */
	static TouchImage_Activity img;
	static Dialog d;
	ImageView imageprev, imageshare, imagenext, imgdown;
	/**
	 * Index of the last page; both buttons wrap by comparing against it.
	 */
	private static int LAST_INDEX;
	ExtendedViewPager mViewPager;
	int pos;
	StringBuilder sb;
	String Foldername;
	TextView tv;
	private AdView adViewBottom;

	/**
	 * Static, so it is shared across instances; each onCreate replaces it with the current
	 * folder's listing.
	 */
	private static String[] arrImagesStrings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		// Directory for saved images: the external storage root plus the app name; SaveBackground
		// creates it and appends the file name.
		sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().toString()).append(
				File.separator).append(getString(R.string.app_name));

		mViewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
		imageprev = (ImageView) findViewById(R.id.prev_image);
		imageshare = (ImageView) findViewById(R.id.share_image);
		imagenext = (ImageView) findViewById(R.id.next_image);
		imgdown = (ImageView) findViewById(R.id.setwall_down);

		Intent i = getIntent();
		// Defaults to the first page when no position was passed.
		pos = i.getIntExtra("position", 0);
	    Foldername= i.getStringExtra("Folder");
	    arrImagesStrings=listAssetFiles(Foldername);

		mViewPager.setAdapter(new TouchImageAdapter());
		// Called after setAdapter so the pager knows the page count when jumping to pos.
		mViewPager.setCurrentItem(pos);
		// The prev and next wrapping compares against the last valid index directly.
		LAST_INDEX = arrImagesStrings.length - 1;


		loadBannerAd();
		// Initialize the InterstitialAd.
		mInterstitialAd = new InterstitialAd(this);
		// Set the AdUnitId
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

		// Register a custom AdListener that loads a new interstitial.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				loadInterstitial();
			}

			@Override
			public void onAdLoaded() {
				// Whether the ad loads or fails, the in-progress flag is cleared so
				// loadInterstitial may request again.
				mAdIsLoading = false;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				mAdIsLoading = false;
			}
		});

		Picasso.with(getApplicationContext())
				.load(Uri.parse("file:///android_asset/" + Foldername+ "/" + mViewPager));

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				// Pages 0, 5, 10 and so on trigger this; when no ad is ready, one is only
				// requested for a later page.
				if (position % 5 == 0) {
					showInterstitial();
				}

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		imageprev.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				currentPosition = mViewPager.getCurrentItem();

				int positionToMoveTo = currentPosition;
				positionToMoveTo -= 1;
				// From page 0 the target becomes -1, so it wraps to LAST_INDEX; with 5 pages, page
				// 0 goes to page 4.
				if (positionToMoveTo < 0) {
					positionToMoveTo = LAST_INDEX;// if at start then jump to
													// end
				}

				mViewPager.setCurrentItem(positionToMoveTo);
			}
		});
		imagenext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				currentPosition = mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				positionToMoveTo += 1;
				// Checks the old position rather than the target: with 5 pages, from page 4 the
				// target 5 is replaced by 0.
				if (currentPosition == LAST_INDEX) {
					positionToMoveTo = 0; // if at end then jump to start
				}

				mViewPager.setCurrentItem(positionToMoveTo);

			}
		});
		imageshare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new PermissionWrapper.Builder(ViewPager_Activity.this)
						.addPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"})
						.addPermissionRationale("To share this image we need to first download into your storage we need storage permission.")
						.addPermissionsGoSettings(true)
						.addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
							@Override
							public void onGrant() {
								// SaveBackground returns an empty string when saving fails, and then
								// nothing is shared.
								String s = SaveBackground();
								if (s.isEmpty()) {
									Toast.makeText(ViewPager_Activity.this,"Image Save Failed", Toast.LENGTH_SHORT).show();
									return;
								}
								// The path names the PNG just written under sb; it is shared as a
								// file Uri with the image/png type.
								File imageFileToShare = new File(s);

								Intent share = new Intent(Intent.ACTION_SEND);
								share.setType("image/png");
								share.putExtra(Intent.EXTRA_STREAM,
										Uri.fromFile(imageFileToShare));
								startActivity(Intent.createChooser(share,
										"Share Image"));

							}

							@Override
							public void onDenied(String permission) {

							}
						}).build().request();
			}

		});

		imgdown.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				new PermissionWrapper.Builder(ViewPager_Activity.this)
						.addPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"})
						.addPermissionRationale("To download this image into your storage we need storage permission.")
						.addPermissionsGoSettings(true)
						.addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
							@Override
							public void onGrant() {
								// Saves and reports the result in one toast; an empty path means
								// the save failed.
								Toast.makeText(ViewPager_Activity.this,SaveBackground().isEmpty() ? "Image Save Failed" : "Image Save Sucessfull", Toast.LENGTH_SHORT).show();

							}

							@Override
							public void onDenied(String permission) {

							}
						}).build().request();
			}
			});


	}
	/**
	 * Any exception while finding or loading the banner is ignored, so the pager still works
	 * without it.
	 */
	private void loadBannerAd() {
		// Look up the AdView as a resource and load a request.
		try {

			AdRequest adRequest = new AdRequest.Builder().build();
			adViewBottom = (AdView)this.findViewById(R.id.adView);
			adViewBottom.loadAd(adRequest);
		} catch (Exception e) {
		}
	}

	private void showInterstitial() {
		// Show the ad if it's ready, otherwise load it.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	private void loadInterstitial() {
		// Load an ad unless one is already loading or loaded.
		try {
			if (mAdIsLoading || mInterstitialAd.isLoaded()) {
				return;
			}
			// The flag is set before loadAd and cleared by the listener's onAdLoaded or
			// onAdFailedToLoad.
			mAdIsLoading = true;


			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		} catch (Exception e) {
		}
	}




	private InterstitialAd mInterstitialAd;
	private boolean mAdIsLoading;
	private int currentPosition = 0;

	/**
	 * Returns the folder's entries, or null when it has none or listing throws IOException.
	 */
	private String[] listAssetFiles(String path) {
		try {
			String[] list = getAssets().list(path);
			if (list.length > 0) {
				System.out.println(list.length);
				return list;
			}
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Builds one touch-image view per page from the asset named by arrImagesStrings[position],
	 * adds it to the container, and removes it when the pager discards that page.
	 */
	public class TouchImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return arrImagesStrings.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			Context ctx = ViewPager_Activity.this;
			img = new TouchImage_Activity(container.getContext());
			InputStream ims = null;
			try {
				ims = ctx.getAssets().open(
						Foldername+ "/" + arrImagesStrings[position]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The drawable is decoded from the whole stream before the stream is closed below.
			Drawable d = Drawable.createFromStream(ims, null);
			try {
				if (ims != null) ims.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			img.setImageDrawable(d);

			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the view returned by instantiateItem, so it can be removed directly.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the view itself as the
			// page key.
			return view == object;
		}
	}

	 /**
	  * Captures what the pager currently draws rather than the asset file and scales it to the
	  * display size. It writes the image as a PNG with a timestamped name into sb's directory,
	  * asks the media scanner to index it, and returns the full path. It returns "" when compress
	  * reports failure or any exception occurs.
	  */
	 public String SaveBackground() {

		 String s="";
			try {
				mViewPager.invalidate();
				// The drawing cache has to be enabled and built before getDrawingCache returns a
				// bitmap of the pager's current view.
				mViewPager.setDrawingCacheEnabled(true);
				mViewPager.buildDrawingCache();
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				int screenHeight = displaymetrics.heightPixels ;
				int screenWidth = displaymetrics.widthPixels ;
				Bitmap bitmap = Bitmap.createBitmap(mViewPager.getDrawingCache());
				// Stretches the capture to the full display size; for example, a 1080x1500 pager
				// on a 1080x1920 display becomes 1080x1920.
				Bitmap scaled = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight,
						true);
				mViewPager.setDrawingCacheEnabled(false);
				File file = new File(sb.toString());
				// mkdir creates only the last directory level, and its result is ignored; an
				// existing folder is left as it is.
				file.mkdir();
				// The millisecond timestamp gives each save a distinct name unless two saves run
				// within the same millisecond.
				String imgname = "Story_Images_"
						+ System.currentTimeMillis() + ".png";

				FileOutputStream fileoutputstream = null;
				try {
					fileoutputstream = new FileOutputStream(new File(file, imgname));
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
	
				// The boolean result decides whether a path is returned; the quality value 100 has
				// no effect on lossless PNG.
				boolean written = scaled.compress(Bitmap.CompressFormat.PNG, 100, fileoutputstream);
	
				StringBuilder filePath = new StringBuilder();
					filePath.append(sb.toString()).append(File.separator)
							.append(imgname);
				try {
					fileoutputstream.flush();
					fileoutputstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				String[] paths = { filePath.toString() };
	
				// Scanning makes the new file visible to gallery apps; the completion callback
				// does nothing.
				MediaScannerConnection.scanFile(this, paths, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String s, Uri uri) {
							}
						});

				s = written ? filePath.toString() : "";
	
			} catch (Exception e) {
				e.printStackTrace();
				s = "";
			}
			return s;
	}

}
