/*
 * Starts the app from its launcher intent under Robolectric, waits out the first screen's timer,
 * then builds whichever activity that screen started and prints the second screen's visible texts.
 * activity maps an intent's component name to the class to build. texts gathers every shown
 * TextView's text and is also used by JobsTest.
 */
package com.zalrevik.dhokashayaripoetry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher would, waits out the splash and prints the next screen's texts. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent is resolved from the manifest, so the first screen is not named
		// here.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(activity(intent), intent).setup().get();
		Thread.sleep(2500);
		shadowOf(getMainLooper()).idle();
		// If the first screen started nothing, next is null and activity(next) throws a
		// NullPointerException.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(activity(next), next).setup().get();
		shadowOf(getMainLooper()).idle();
		System.out.println(screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> activity(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// isShown is false for a view hidden directly or through any ancestor, so such text is
		// left out.
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		// The view's own text is added before its children are walked, giving a parent-first,
		// depth-first order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
