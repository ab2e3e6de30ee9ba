/*
 * Robolectric tests of app launch. The launcher intent resolves to Splash, which waits at least
 * one second, then starts CompareModeActivity and finishes. CompareModeActivity answers Folder
 * Compare with a PRO-version toast and starts nothing. File Compare starts MainActivity, and that
 * screen comes up with its source field.
 */
package com.obsato.filecompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherShowsSplashThenCompareModeAfterOneSecond() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

		long start = System.currentTimeMillis();
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();

		// Polls every 50 ms for up to 5 seconds, because the splash delay is measured here in real
		// time, not on a paused clock.
		long end = System.currentTimeMillis() + 5000;
		Intent next = null;
		while (next == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		// Checks that the next screen was not started before one second had passed.
		assertTrue(System.currentTimeMillis() - start >= 1000);
		assertEquals(CompareModeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void compareModeOpensFileCompareAndKeepsFolderCompareBehindPro() {
		CompareModeActivity activity = Robolectric.buildActivity(CompareModeActivity.class).setup().get();
		TextView header = (TextView) activity.findViewById(R.id.textViewHeader);
		// The header is given a typeface on create.
		assertNotNull(header.getTypeface());

		Ui.click(activity, "Folder Compare");
		assertEquals("This feature is available in File Compare PRO version.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		Ui.click(activity, "File Compare");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		assertNotNull(main.findViewById(R.id.sourceFilePathEditText));
	}
}
