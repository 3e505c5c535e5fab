package com.zalrevik.dhokashayaripoetry;

import android.content.Context;
import android.widget.ImageView;

/**
 * One page of the picture pager.
 */
public class TouchImage_Activity extends ImageView {

	/**
	 * There is no AttributeSet constructor, so this view is built from code only.
	 */
	public TouchImage_Activity(Context context) {
		super(context);
	}
}
