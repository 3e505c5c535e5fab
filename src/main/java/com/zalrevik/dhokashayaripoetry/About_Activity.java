/*
 * Shows the about screen layout without a title bar; the no-title feature is requested before
 * setContentView, as the platform requires.
 */
package com.zalrevik.dhokashayaripoetry;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class About_Activity  extends Activity{

	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE );
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
	
		
	}
}
