/*
 * Robolectric tests of the file selection screen, MainActivity. Browsing starts ExplorerActivity
 * for a result, and the tests build that activity from the captured intent and hand its result
 * back with receiveResult. Open starts AboutUsActivity, which edits the chosen file and then saves
 * or cancels. The compare button checks both paths, refuses folders, missing files and some
 * extensions, and asks before a large file. Only then does it start MainActivity1 with both paths
 * as extras. assertStarts checks the next started activity and the latest toast together.
 */
package com.obsato.filecompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsato.filecompare.explorer.ExplorerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileSelectionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	MainActivity main;
	EditText source;
	EditText destination;
	/**
	 * Holds the intent from the latest browse so that returnResult can answer that exact request.
	 */
	Intent request;

	@Before
	public void openFileSelection() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		source = (EditText) main.findViewById(R.id.sourceFilePathEditText);
		destination = (EditText) main.findViewById(R.id.destinationDirPathEditText);
	}

	/** Opens the explorer that the tapped button started, as Android would. */
	Activity browse(int buttonId) {
		main.findViewById(buttonId).performClick();
		// getNextStartedActivity takes the intent the tap produced, and building the explorer from
		// it passes along the intent's extras.
		request = shadowOf(main).getNextStartedActivity();
		assertEquals(ExplorerActivity.class.getName(), request.getComponent().getClassName());
		return Robolectric.buildActivity(ExplorerActivity.class, request).setup().get();
	}

	/** Hands the finished explorer's result back to the file selection screen. */
	void returnResult(Activity explorer) {
		assertTrue(explorer.isFinishing());
		// The explorer's result code and intent reach main as the result of this request, which is
		// how the tapped path fills the field.
		shadowOf(main).receiveResult(request, shadowOf(explorer).getResultCode(),
				shadowOf(explorer).getResultIntent());
	}

	@Test
	public void browsePicksOriginalFromStorageAndNewFromItsFolder() throws Exception {
		// Source browsing starts in external storage, which is why the docs folder is created
		// there.
		File storage = Environment.getExternalStorageDirectory();
		File docs = new File(storage, "docs");
		docs.mkdirs();
		File original = Ui.write(new File(docs, "one.txt"), "1\n");
		File sub = new File(tmp.getRoot(), "sub");
		sub.mkdirs();
		File current = Ui.write(new File(sub, "current.txt"), "x\n");
		File picked = Ui.write(new File(tmp.getRoot(), "picked.txt"), "y\n");

		Activity explorer = browse(R.id.SourceFilePathButton);
		ListView list = (ListView) explorer.findViewById(R.id.listView1);
		// Row 1 is the parent entry. Ui.tap also starts its search at row 1.
		assertEquals("../", Ui.title(list, 1));
		// Building the real row view checks that the adapter puts the title into txtTitle.
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txtTitle);
		assertEquals("../", row.getText().toString());
		Ui.tap(list, "docs");
		// explorePath shows the folder being browsed after each tap.
		assertEquals(docs.getAbsolutePath(), ((TextView) explorer.findViewById(R.id.explorePath)).getText().toString());
		Ui.tap(list, "one.txt");
		returnResult(explorer);
		assertEquals(original.getAbsolutePath(), source.getText().toString());

		destination.setText(current.getAbsolutePath());
		explorer = browse(R.id.destinationFolderPathButton);
		list = (ListView) explorer.findViewById(R.id.listView1);
		// With the destination set to a file, browsing starts in that file's folder, sub, where
		// current.txt is row 2. Tapping ../ then reaches the temporary root that holds picked.txt.
		assertEquals("current.txt", Ui.title(list, 2));
		Ui.tap(list, "../");
		Ui.tap(list, "picked.txt");
		returnResult(explorer);
		assertEquals(picked.getAbsolutePath(), destination.getText().toString());
		// A destination result does not touch the source field.
		assertEquals(original.getAbsolutePath(), source.getText().toString());
	}

	void assertStarts(Class<?> screen, String toast) {
		Intent started = shadowOf(main).getNextStartedActivity();
		// A null screen expects that no activity was started, and a null toast expects that no
		// toast was shown.
		assertEquals(screen == null ? null : screen.getName(),
				started == null ? null : started.getComponent().getClassName());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openShowsFileAndSaveWritesItBack() throws Exception {
		File file = Ui.write(tmp.newFile("notes.txt"), "first\nsecond\n");
		source.setText(file.getAbsolutePath());
		main.findViewById(R.id.openSourceFilePathButton).performClick();
		AboutUsActivity editor = Robolectric.buildActivity(AboutUsActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The title tells which field opened the editor: Source File here, and Converted File for
		// the destination.
		assertEquals("Source File", editor.getTitle().toString());
		assertEquals("notes.txt", ((TextView) editor.findViewById(R.id.filenameTextView)).getText().toString());
		EditText text = (EditText) editor.findViewById(R.id.fileTextTextView);
		assertEquals("first\nsecond\n", text.getText().toString());
		text.setText("changed\n");
		Ui.click(editor, "Save");
		assertEquals("changed\n", new String(Files.readAllBytes(file.toPath())));
		// Save writes the text, confirms with a toast and finishes the editor.
		assertEquals("File saved successfully.", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());

		destination.setText(file.getAbsolutePath());
		main.findViewById(R.id.opendestinationFolderPathButton).performClick();
		editor = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("Converted File", editor.getTitle().toString());
		((EditText) editor.findViewById(R.id.fileTextTextView)).setText("dropped");
		Ui.click(editor, "Cancel");
		assertTrue(editor.isFinishing());
		// Cancel finishes the editor without writing, so the file still holds the saved text.
		assertEquals("changed\n", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void openNeedsAFilledFieldNamingAnExistingPath() {
		// An empty field is refused with a toast and starts nothing.
		main.findViewById(R.id.openSourceFilePathButton).performClick();
		assertStarts(null, "File not selected.");
		// A filled path that does not exist gets a different message.
		destination.setText(new File(tmp.getRoot(), "missing.txt").getAbsolutePath());
		main.findViewById(R.id.opendestinationFolderPathButton).performClick();
		assertStarts(null, "Please enter correct file path.");
	}

	@Test
	public void compareOpensTheCompareScreenWithBothPaths() throws Exception {
		File a = Ui.write(tmp.newFile("a.txt"), "a\n");
		File b = Ui.write(tmp.newFile("b.txt"), "b\n");
		source.setText(a.getAbsolutePath());
		destination.setText(b.getAbsolutePath());
		// A valid pair starts MainActivity1, with the two paths under the extras that the compare
		// screen reads.
		main.findViewById(R.id.convertButton).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity1.class.getName(), started.getComponent().getClassName());
		assertEquals(a.getAbsolutePath(), started.getStringExtra("originalFilePath"));
		assertEquals(b.getAbsolutePath(), started.getStringExtra("newFilePath"));
	}

	@Test
	public void compareRefusesMissingFilesAndListedFormats() throws Exception {
		File a = Ui.write(tmp.newFile("a.txt"), "a\n");
		File picture = Ui.write(tmp.newFile("picture.png"), "p");
		source.setText(new File(tmp.getRoot(), "missing.txt").getAbsolutePath());
		destination.setText(a.getAbsolutePath());
		main.findViewById(R.id.convertButton).performClick();
		// The source is checked first, and a missing original file is refused.
		assertStarts(null, "Select valid original file path.");

		source.setText(a.getAbsolutePath());
		// A folder given as the new file is refused.
		destination.setText(tmp.getRoot().getAbsolutePath());
		main.findViewById(R.id.convertButton).performClick();
		assertStarts(null, "Select valid new file path.");

		destination.setText(picture.getAbsolutePath());
		main.findViewById(R.id.convertButton).performClick();
		// The message names the refused extension.
		assertStarts(null, "Unsupported file format : file type .png");

		// The extension is the piece after the last dot, whatever dots the folders hold.
		destination.setText(Ui.write(new File(tmp.newFolder("my.docs"), "photo.png"), "p").getAbsolutePath());
		main.findViewById(R.id.convertButton).performClick();
		assertStarts(null, "Unsupported file format : file type .png");
		// The name notes.pdf.txt ends in .txt and is accepted. The latest toast is still the
		// earlier .png one, which shows that no new toast appeared.
		source.setText(Ui.write(tmp.newFile("notes.pdf.txt"), "a\n").getAbsolutePath());
		destination.setText(a.getAbsolutePath());
		main.findViewById(R.id.convertButton).performClick();
		assertStarts(MainActivity1.class, "Unsupported file format : file type .png");
	}

	@Test
	public void compareOfAFileOver100KbAsksFirst() throws Exception {
		StringBuilder big = new StringBuilder();
		// The loop runs until the text exceeds 101 * 1024 = 103424 characters. At 20 characters
		// per line it stops at 103440, which is over 100 KB.
		while (big.length() <= 101 * 1024) {
			big.append("a long line of text\n");
		}
		source.setText(Ui.write(tmp.newFile("big.txt"), big.toString()).getAbsolutePath());
		destination.setText(Ui.write(tmp.newFile("b.txt"), "b\n").getAbsolutePath());

		main.findViewById(R.id.convertButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Choosing No and then running the main looper starts nothing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.convertButton).performClick();
		// Choosing Yes starts the compare screen without any toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertStarts(MainActivity1.class, null);
	}
}
