/*
 * Robolectric tests that walk the app's screens: splash to home, home to List_Activity and
 * About_Activity, folder grid to ViewPager_Activity, the pager's wrap-around, and saving and
 * sharing the shown page. start builds an activity with the "Folder" and "position" extras the
 * screens pass each other. next asserts which activity a screen launched. The save tests look for
 * output in the external storage folder held in folder.
 */
package com.zalrevik.dhokashayaripoetry;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * The save test expects exactly one PNG here, and the no-permission test expects the folder
	 * never to be created.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "Dhoka Shayari Poetry");

	private static <T extends Activity> T start(Class<T> type, String folder, int position) {
		// Both extras are always set, with a null folder for screens that don't read one.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
				.putExtra("Folder", folder).putExtra("position", position);
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs tasks posted to the main looper so that views are laid out before the test asserts
		// on them.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	private static Intent next(Activity activity, Class<?> type) {
		// This takes the intent off the shadow's queue. If nothing was started it is null, and the
		// next line fails with a NullPointerException.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void splashStartsHomeAfterItsTimer() throws Exception {
		Activity splash = start(Splash_Activity.class, null, 0);
		assertEquals(Arrays.asList("Dhoka Shayari Poetry"), Launch.texts(splash.getWindow().getDecorView()));
		// Sleeps in real time and then idles the looper, assuming the splash's delayed start falls
		// within 2500 ms.
		Thread.sleep(2500);
		shadowOf(getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		next(splash, Home_Activity.class);
	}

	@Test
	public void homeShowsCategoriesAndOpensTheTappedFolder() {
		Activity home = start(Home_Activity.class, null, 0);
		GridView grid = home.findViewById(R.id.home_grid);
		// texts lists visible TextViews parent first in tree order: the two category names, then
		// the about label.
		assertEquals(Arrays.asList("Dhoka Shayari", "Dukhi Shayari", "About"), Launch.texts(home.getWindow().getDecorView()));
		// Passes the adapter's id, the CatItem Id, which Home_Activity uses for its lookup. The
		// second category's folder is expected to be CAT2.
		grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
		assertEquals("CAT2", next(home, List_Activity.class).getStringExtra("Folder"));
		home.findViewById(R.id.about).performClick();
		next(home, About_Activity.class);
	}

	@Test
	public void gridListsTheFolderAndOpensThePagerOnTheTap() {
		List_Activity list = start(List_Activity.class, "CAT1", 0);
		// CAT1 is expected to hold six pictures, so its last index is 5, which the wrap test
		// depends on.
		assertEquals(6, list.gridView.getChildCount());
		list.gridView.performItemClick(list.gridView.getChildAt(4), 4, 4);
		Intent intent = next(list, ViewPager_Activity.class);
		assertEquals(4, intent.getIntExtra("position", -1));
		assertEquals("CAT1", intent.getStringExtra("Folder"));
	}

	@Test
	public void pagerOpensAtPositionAndWrapsAtBothEnds() {
		ViewPager_Activity pager = start(ViewPager_Activity.class, "CAT1", 2);
		assertEquals(2, pager.mViewPager.getCurrentItem());
		// Starting at 2, three prev clicks give 1, 0, then 5 (wrapping to the last page). Two next
		// clicks then give 0 (wrapping to the first) and 1.
		int[] expected = {1, 0, 5, 0, 1};
		for (int i = 0; i < expected.length; i++) {
			(i < 3 ? pager.imageprev : pager.imagenext).performClick();
			assertEquals(expected[i], pager.mViewPager.getCurrentItem());
		}
	}

	@Test
	public void saveWritesTheShownPageAsPng() {
		// With both permissions granted, the permission wrapper finds none missing and calls
		// onGrant at once, without a dialog.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE);
		ViewPager_Activity pager = start(ViewPager_Activity.class, "CAT1", 2);
		pager.imgdown.performClick();
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Story_Images_\\d+\\.png"));
		assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
		assertEquals("Image Save Sucessfull", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheSavedFileThroughAChooser() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE);
		ViewPager_Activity pager = start(ViewPager_Activity.class, "CAT2", 0);
		pager.imageshare.performClick();
		// Sharing should save the page first and then start a chooser that wraps an ACTION_SEND
		// intent.
		Intent chooser = shadowOf(pager).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream Uri has to name a file that already exists on disk.
		assertTrue(new File(stream.getPath()).isFile());
	}

	@Test
	public void saveWithoutPermissionAsksAndWritesNothing() {
		// No permissions are granted here, so checkSelfPermission reports both as denied.
		ViewPager_Activity pager = start(ViewPager_Activity.class, "CAT1", 0);
		pager.imgdown.performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(folder.exists());
		// The request shows up as an activity started for result, and the check also requires read
		// to come before write.
		Intent ask = shadowOf(pager).getNextStartedActivityForResult().intent;
		assertEquals(Arrays.asList(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE),
				Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
	}
}
