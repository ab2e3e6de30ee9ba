/*
 * Robolectric tests of folder compare. FolderSelectorActivity picks each folder through
 * FolderExplorerActivity, where tapping the path header returns the folder currently shown.
 * Compare Folders checks that both folders exist and runs the comparison on an AsyncTask behind a
 * progress dialog. It then starts FolderDiffListViewActivity, whose two lists mark each file as
 * changed, new or the same by icon. Tapping a file present in both folders opens MainActivity1 on
 * the pair.
 */
package com.obsato.foldercompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.filecompare.MainActivity1;
import com.obsato.filecompare.R;
import com.obsato.filecompare.Ui;
import com.obsato.filecompare.explorer.ExplorerEntry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Folder compare is behind the PRO gate, so these start FolderSelectorActivity directly. */
@RunWith(RobolectricTestRunner.class)
public class FolderCompareTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	FolderSelectorActivity selector;
	EditText source;
	EditText destination;

	@Before
	public void openSelector() {
		selector = Robolectric.buildActivity(FolderSelectorActivity.class).setup().get();
		source = (EditText) selector.findViewById(R.id.sourceFolderPathEditText);
		destination = (EditText) selector.findViewById(R.id.destinationFolderPathEditText);
	}

	/** Browses from the button with this word through the named rows and returns the folder shown. */
	void pick(String button, String header, String... rows) {
		Ui.click(selector, button);
		Intent request = shadowOf(selector).getNextStartedActivity();
		assertEquals(FolderExplorerActivity.class.getName(), request.getComponent().getClassName());
		Activity explorer = Robolectric.buildActivity(FolderExplorerActivity.class, request).setup().get();
		TextView path = (TextView) explorer.findViewById(R.id.explorePath);
		// The header text says which field the chosen folder will fill.
		assertEquals(header, path.getText().toString());
		for (String row : rows) {
			Ui.tap((ListView) explorer.findViewById(R.id.listView1), row);
		}
		// Tapping the path header finishes the explorer with the folder it shows.
		path.performClick();
		assertTrue(explorer.isFinishing());
		shadowOf(selector).receiveResult(request, shadowOf(explorer).getResultCode(), shadowOf(explorer).getResultIntent());
	}

	@Test
	public void browseReturnsTheFolderShown() {
		File storage = Environment.getExternalStorageDirectory();
		new File(storage, "left/inner").mkdirs();
		new File(storage, "right").mkdirs();

		pick("Browse original", "Set current path as source folder path", "left");
		assertEquals(new File(storage, "left").getAbsolutePath(), source.getText().toString());

		// The path runs left, inner, back up to left, back up to storage, then into right, so
		// right is the folder returned.
		pick("Browse new", "Set current path as destination folder path", "left", "inner", "../", "../", "right");
		assertEquals(new File(storage, "right").getAbsolutePath(), destination.getText().toString());
		// Picking the destination leaves the source field as it was.
		assertEquals(new File(storage, "left").getAbsolutePath(), source.getText().toString());
	}

	static int icon(ListView list, int position) {
		return ((ExplorerEntry) list.getAdapter().getItem(position)).icon;
	}

	@Test
	public void compareListsFilesAsNewSameOrChangedAndOpensACommonFile() throws Exception {
		File left = tmp.newFolder("left");
		File right = tmp.newFolder("right");
		Ui.write(new File(left, "changed.txt"), "one\n");
		Ui.write(new File(right, "changed.txt"), "two\n");
		Ui.write(new File(left, "left.txt"), "l\n");
		Ui.write(new File(right, "right.txt"), "r\n");
		Ui.write(new File(left, "same.txt"), "s\n");
		Ui.write(new File(right, "same.txt"), "s\n");
		source.setText(left.getAbsolutePath());
		destination.setText(right.getAbsolutePath());

		Ui.click(selector, "Compare Folders");
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		Intent result = null;
		// The comparison runs off the main thread and posts back. The loop keeps running the main
		// looper every 20 ms, for up to 10 seconds, until the diff screen is started.
		for (long end = System.currentTimeMillis() + 10000; result == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			result = shadowOf(selector).getNextStartedActivity();
		}
		assertNotNull(result);
		// The spinner is closed once the result arrives.
		assertFalse(spinner.isShowing());

		FolderDiffListViewActivity diff = Robolectric.buildActivity(FolderDiffListViewActivity.class, result).setup().get();
		assertEquals(left.getAbsolutePath(), ((TextView) diff.findViewById(R.id.folderDiffPath1)).getText().toString());
		ListView list1 = (ListView) diff.findViewById(R.id.folderListView1);
		ListView list2 = (ListView) diff.findViewById(R.id.folderListView2);
		// Each list here has three rows: changed.txt, then the file only that folder has, then
		// same.txt. Their icons are files_changed, files_new and files.
		assertEquals(3, list1.getAdapter().getCount());
		assertEquals(R.drawable.files_changed, icon(list1, 0));
		assertEquals(R.drawable.files_new, icon(list1, 1));
		assertEquals(R.drawable.files, icon(list1, 2));
		assertEquals("right.txt", ((ExplorerEntry) list2.getAdapter().getItem(1)).title);
		assertEquals(R.drawable.files_changed, icon(list2, 0));
		assertEquals(R.drawable.files_new, icon(list2, 1));
		assertEquals(R.drawable.files, icon(list2, 2));

		list1.performItemClick(null, 1, 1);
		// A file that only one folder has opens nothing.
		assertNull(shadowOf(diff).getNextStartedActivity());
		list1.performItemClick(null, 0, 0);
		// A file in both folders opens the compare screen with the left copy as the original and
		// the right copy as the new file.
		Intent compare = shadowOf(diff).getNextStartedActivity();
		assertEquals(MainActivity1.class.getName(), compare.getComponent().getClassName());
		assertEquals(new File(left, "changed.txt").getAbsolutePath(), compare.getStringExtra("originalFilePath"));
		assertEquals(new File(right, "changed.txt").getAbsolutePath(), compare.getStringExtra("newFilePath"));
	}

	@Test
	public void aFolderGoneWhenTheCompareRunsClosesTheSpinnerWithAMessage() throws Exception {
		File left = tmp.newFolder("left");
		source.setText(left.getAbsolutePath());
		destination.setText(tmp.newFolder("right").getAbsolutePath());
		List<Runnable> queued = new ArrayList<Runnable>();
		// Queues the task's background runnable instead of running it, so the source folder can be
		// deleted after the click but before the work starts.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		Ui.click(selector, "Compare Folders");
		left.delete();
		Thread worker = new Thread(queued.get(0));
		worker.start();
		// Runs the queued work on its own thread and waits for it, then runs the main looper so
		// its posted result is handled.
		worker.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The folder check is repeated when the work runs. Finding the source gone, it closes the
		// spinner and reports the source path.
		assertEquals("Select correct source folder path", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(selector).getNextStartedActivity());
	}

	@Test
	public void compareNeedsTwoExistingFolders() throws Exception {
		File file = tmp.newFile("file.txt");
		source.setText(file.getAbsolutePath());
		destination.setText(tmp.getRoot().getAbsolutePath());
		Ui.click(selector, "Compare Folders");
		// A file given as the original folder is refused.
		assertEquals("Select valid original folder path.", ShadowToast.getTextOfLatestToast());

		source.setText(tmp.getRoot().getAbsolutePath());
		destination.setText(new File(tmp.getRoot(), "missing").getAbsolutePath());
		Ui.click(selector, "Compare Folders");
		assertEquals("Select valid new folder path.", ShadowToast.getTextOfLatestToast());
		// Both refusals come before any spinner is created or any screen is started.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(selector).getNextStartedActivity());
	}
}
