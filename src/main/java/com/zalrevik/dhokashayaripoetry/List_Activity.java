/*
 * Shows a grid of every file in the asset folder named by the "Folder" intent extra. Each file
 * name becomes a List_Item, and the list goes to ListView_Adapter together with the folder name.
 * Tapping a cell opens ViewPager_Activity with that cell's index and the same folder, so a grid
 * index matches the pager's page index only because both list the folder the same way. The bottom
 * banner ad is requested before the grid is built.
 */
package com.zalrevik.dhokashayaripoetry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class List_Activity extends Activity {

	ListView_Adapter objAdapter;
	// Declare Variables
	String Foldername;
	GridView gridView;
	private AdView adViewBottom;
	private String[] arrImagesStrings;
	ArrayList<List_Item> arritem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		loadBannerAd();
		gridView = (GridView) findViewById(R.id.home_gridview);

		arritem = new ArrayList<List_Item>();

		Foldername = getIntent().getStringExtra("Folder");


		arrImagesStrings = listAssetFiles(Foldername);
		for (int i = 0; i < arrImagesStrings.length; i++) {
			List_Item item = new List_Item();
			item.setimg(arrImagesStrings[i]);
			arritem.add(item);
		}

		objAdapter = new ListView_Adapter(this, R.layout.list_item, arritem,Foldername);
		gridView.setAdapter(objAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Only the index and folder name are passed; the pager lists the assets again
				// itself instead of receiving this array.
				Intent intentdraw = new Intent(getApplicationContext(),ViewPager_Activity.class);
				intentdraw.putExtra("position", position);
				intentdraw.putExtra("Folder", Foldername);
				Log.e("id",""+Foldername);
				startActivity(intentdraw);
			}
		});

	}



	/**
	 * Returns the entries under the asset path, or null when the folder has no entries or listing
	 * throws IOException; an empty array is never returned.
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
	 * Any exception while finding the ad view or loading the request is swallowed, so the grid
	 * still opens without a banner.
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
}
