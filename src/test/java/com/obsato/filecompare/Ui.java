package com.obsato.filecompare;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.obsato.filecompare.explorer.ExplorerEntry;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/** Test helpers: taps a button by its word or a list row by its title, and writes test files. */
public class Ui {

	public static void click(Activity activity, String word) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		Button button = null;
		for (View v : found) {
			if (v instanceof Button && ((Button) v).getText().toString().equals(word)) {
				button = (Button) v;
			}
		}
		assertNotNull("no button " + word, button);
		button.performClick();
	}

	public static File write(File file, String text) throws Exception {
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
		return file;
	}

	public static String title(ListView list, int position) {
		return ((ExplorerEntry) list.getAdapter().getItem(position)).title;
	}

	/** Taps a row of the explorer's list and lets its refresh message run. */
	public static void tap(ListView list, String rowTitle) {
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			if (title(list, i).equals(rowTitle)) {
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no row " + rowTitle);
	}
}
