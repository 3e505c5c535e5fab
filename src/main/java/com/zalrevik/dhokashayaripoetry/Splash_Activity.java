/*
 * Shows the splash layout while a background thread waits about two seconds and then opens
 * Home_Activity. The splash is finished as the home screen starts, so Back does not return to it,
 * and every exit path of the thread still starts the home screen.
 */
package com.zalrevik.dhokashayaripoetry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Splash_Activity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);


		// Splash screen timer
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Twenty sleeps of 100 ms add up to the 2000 ms wait.
					while (waited < 2000) {
						sleep(100);
						waited += 100;
					}
					finish();
					Intent i = new Intent(getApplicationContext(),
							Home_Activity.class);
					startActivity(i);
				} catch (InterruptedException e) {
					finish();
					Intent i = new Intent(getApplicationContext(),
							Home_Activity.class);
					startActivity(i);
				} catch (Throwable e) {
					finish();
					Intent i = new Intent(getApplicationContext(),
							Home_Activity.class);
					startActivity(i);
					// Even after an unexpected error the home screen is started before the error
					// is rethrown.
					throw e;
				}
			}
		};
		splashThread.start(); // start thread

	}
}
