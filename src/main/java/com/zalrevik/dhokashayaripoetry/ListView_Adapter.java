/*
 * Shows each List_Item as an ImageView whose picture is read from the assets at Foldername, a
 * slash, then the item's getimg name.
 */
package com.zalrevik.dhokashayaripoetry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows each picture of the folder in one grid cell.
 */
public class ListView_Adapter extends ArrayAdapter<List_Item> {

	int resource;
	String Foldername;

	public ListView_Adapter(Context context, int resource, ArrayList<List_Item> arritem, String Foldername) {
		super(context, resource, arritem);
		this.resource = resource;
		this.Foldername = Foldername;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The resource layout must have an ImageView as its root, or this cast and the one after
		// inflation throw.
		ImageView img = (ImageView) convertView;
		if (img == null) {
			img = (ImageView) LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		try {
			img.setImageDrawable(Drawable.createFromStream(getContext().getAssets().open(
					Foldername + "/" + getItem(position).getimg()), null));
		} catch (IOException e) {
			// If the asset can't be opened, a recycled view keeps the picture it showed before.
			e.printStackTrace();
		}
		return img;
	}
}
