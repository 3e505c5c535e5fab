/*
 * Builds the home screen by loading the categories through Model and showing them in a grid, where
 * each cell shows a CatItem's name and an icon read from the app assets. Each grid item id is the
 * CatItem's Id rather than its position, so the click handler finds the category by id. It then
 * opens List_Activity with that category's Folder as the "Folder" extra. The about button opens
 * About_Activity.
 */
package com.zalrevik.dhokashayaripoetry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class Home_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set, or the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		// Runs before the adapter below, which is handed Model.Items when it is built.
		Model.LoadModel();

		GridView gridView = (GridView) findViewById(R.id.home_grid);
		gridView.setAdapter(new ArrayAdapter<CatItem>(this, R.layout.home_item, Model.Items) {
			@Override
			public long getItemId(int position) {
				// This value reaches onItemClick as its id argument, which is why the lookup there
				// is by Id.
				return getItem(position).Id;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as is; only its text and icon are replaced.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.home_item, parent, false);
				}
				CatItem item = getItem(position);
				((TextView) convertView.findViewById(R.id.cat_name)).setText(item.Name);
				try {
					((ImageView) convertView.findViewById(R.id.cat_icon)).setImageDrawable(
							Drawable.createFromStream(getAssets().open(item.Icon), null));
				} catch (IOException e) {
					// When the icon asset can't be opened, a recycled cell keeps the icon of the
					// category it showed before.
					e.printStackTrace();
				}
				return convertView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), List_Activity.class);
				// The long id is cast back to the int Id that getItemId supplied.
				intent.putExtra("Folder", Model.GetbyId((int) id).Folder);
				startActivity(intent);
			}
		});
		findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), About_Activity.class));
			}
		});
	}
}
