/*
 * Robolectric tests of the compare screen, MainActivity1, which is opened with an intent that
 * carries the originalFilePath and newFilePath extras. Each test starts from the two files that
 * open() writes. It picks a pane and a line by focusing the pane and placing the selection, then
 * taps buttons or chooses a transfer mode through the menu's dialog. It checks the pane text,
 * which lines carry a red ForegroundColorSpan, and what was written to disk.
 */
package com.obsato.filecompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompareMergeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File original;
	File changed;
	MainActivity1 screen;
	EditText e1;
	EditText e2;

	/** Opens the compare screen on the two files, as MainActivity starts it, and lays it out. */
	@Before
	public void open() throws Exception {
		// The default pair differs where b,c stand against X,Y, and the new file also adds e after
		// d.
		open(Ui.write(tmp.newFile("original.txt"), "a\nb\nc\nd\n"), Ui.write(tmp.newFile("new.txt"), "a\nX\nY\nd\ne\n"));
	}

	void open(File original, File changed) {
		this.original = original;
		this.changed = changed;
		Intent intent = new Intent();
		intent.putExtra("originalFilePath", original.getAbsolutePath());
		intent.putExtra("newFilePath", changed.getAbsolutePath());
		screen = Robolectric.buildActivity(MainActivity1.class, intent).setup().get();
		// Runs whatever the screen posted to the main looper, so the panes are filled before any
		// test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		e1 = (EditText) screen.findViewById(R.id.e1);
		e2 = (EditText) screen.findViewById(R.id.e2);
	}

	/** The lines of a pane that are shown red. */
	static List<String> red(EditText pane) {
		Spanned text = (Spanned) pane.getText();
		List<String> lines = new ArrayList<String>();
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			if (span.getForegroundColor() == Color.RED) {
				lines.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
			}
		}
		return lines;
	}

	@Test
	public void opensBothFilesWithDifferingLinesRed() {
		assertEquals("a\nb\nc\nd\n", e1.getText().toString());
		assertEquals("a\nX\nY\nd\ne\n", e2.getText().toString());
		// Only the lines outside the matching a and d are red: b and c on the left, and X, Y and
		// the added e on the right.
		assertEquals("[b, c]", red(e1).toString());
		assertEquals("[X, Y, e]", red(e2).toString());
		// A non-null layout shows that setup laid the pane out.
		assertNotNull(e1.getLayout());
	}

	void click(int button) {
		screen.findViewById(button).performClick();
	}

	/**
	 * Focus picks the pane a button acts on, and the offset picks the line. For example, offset 2
	 * in "a\nb\nc\nd\n" is the start of b.
	 */
	void cursor(EditText pane, int offset) {
		pane.requestFocus();
		pane.setSelection(offset);
	}

	void switchTo(int modeIndex) {
		shadowOf(screen).clickMenuItem(R.id.transferMode);
		// Dialog item 0 is Block Mode and item 1 is Line Mode, as the menu test shows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(modeIndex);
	}

	@Test
	public void rightMovesTheCursorsBlockIntoTheNewPane() {
		cursor(e1, 2);
		click(R.id.right);
		// The block b,c is inserted ahead of X,Y in the new pane. The result has no trailing
		// newline.
		assertEquals("a\nb\nc\nX\nY\nd\ne", e2.getText().toString());
		assertEquals("[]", red(e1).toString());
		assertEquals("[X, Y, e]", red(e2).toString());
		// After a move, focus goes to the pane that received the text.
		assertTrue(e2.isFocused());
	}

	@Test
	public void leftMovesTheCursorsBlockIntoTheOriginalPane() {
		// Counting a0, \n1, X2, \n3, Y4, \n5, d6, \n7, the offset 8 lands on e, the line that only
		// the new file has.
		cursor(e2, 8);
		click(R.id.left);
		assertEquals("a\nb\nc\nd\ne", e1.getText().toString());
		assertEquals("[b, c]", red(e1).toString());
		assertEquals("[X, Y]", red(e2).toString());
		assertTrue(e1.isFocused());
	}

	@Test
	public void menuSwitchesToLineModeAndBackToBlockMode() {
		shadowOf(screen).clickMenuItem(R.id.transferMode);
		assertEquals("[Block Mode, Line Mode]",
				java.util.Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// In Line Mode only the line under the cursor moves, so b crosses over and c stays red in
		// the original pane.
		cursor(e1, 2);
		click(R.id.right);
		assertEquals("a\nb\nX\nY\nd\ne", e2.getText().toString());
		assertEquals("[c]", red(e1).toString());

		switchTo(0);
		// Offset 4 in "a\nb\nX\nY\nd\ne" is X, so block mode deletes both X and Y.
		cursor(e2, 4);
		click(R.id.delete);
		assertEquals("a\nb\nd\ne", e2.getText().toString());
	}

	@Test
	public void deleteRemovesTheBlockInBlockModeAndTheLineInLineMode() {
		cursor(e1, 2);
		click(R.id.delete);
		// Offset 2 is b, so the whole red block b,c goes and only a and d remain.
		assertEquals("a\nd", e1.getText().toString());

		switchTo(1);
		// In Line Mode, offset 2 in the new pane is X, and only that one line is removed.
		cursor(e2, 2);
		click(R.id.delete);
		assertEquals("a\nY\nd\ne", e2.getText().toString());
		assertEquals("[Y, e]", red(e2).toString());

		// The first unchanged line after a block is not part of it.
		switchTo(0);
		// In "a\nY\nd\ne", offset 4 lands on d, just after the red Y, and only d is removed.
		cursor(e2, 4);
		click(R.id.delete);
		assertEquals("a\nY\ne", e2.getText().toString());
	}

	@Test
	public void movingFromTheWrongPaneIsRefused() {
		// Right only accepts a cursor in the original pane, and Left only in the new pane. Both
		// refusals leave the text untouched.
		cursor(e2, 2);
		click(R.id.right);
		assertEquals("Please select valid TextBox", ShadowToast.getTextOfLatestToast());
		cursor(e1, 2);
		click(R.id.left);
		assertEquals("Please select valid TextBox", ShadowToast.getTextOfLatestToast());
		assertEquals("a\nb\nc\nd\n", e1.getText().toString());
		assertEquals("a\nX\nY\nd\ne\n", e2.getText().toString());
	}

	@Test
	public void saveWritesBothPanesAndCompareRediffsAnEdit() throws Exception {
		// The edited original now matches the new file except for e, so a recompare leaves e as
		// the only red line.
		e1.setText("a\nX\nY\nd");
		click(R.id.compare);
		assertEquals("[]", red(e1).toString());
		assertEquals("[e]", red(e2).toString());
		click(R.id.save);
		assertEquals("Files saved Successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("a\nX\nY\nd", new String(Files.readAllBytes(original.toPath())));
		// The new file is saved without the final newline it was loaded with.
		assertEquals("a\nX\nY\nd\ne", new String(Files.readAllBytes(changed.toPath())));
	}

	/**
	 * A holds leading and doubled spaces, a generic type, and the characters < and &&. B differs
	 * from A only in the value of x.
	 */
	static final String A = "class A {\n    List<String> names;\n    int  x = 1;\n    boolean ok = a < b && c;\n}\n";
	static final String B = A.replace("x = 1", "x = 2");

	/**
	 * The panes may show spaces as non-breaking U+00A0 characters. Mapping them back lets the
	 * shown text be compared with the source strings.
	 */
	static String plain(Object text) {
		return text.toString().replace('\u00A0', ' ');
	}

	@Test
	public void sourceTextShowsAndSavesUnchanged() throws Exception {
		open(Ui.write(tmp.newFile("A.java"), A), Ui.write(tmp.newFile("B.java"), B));
		assertEquals(A, plain(e1.getText()));
		assertEquals(B, plain(e2.getText()));
		assertEquals("[    int  x = 1;]", plain(red(e1)));
		assertEquals("[    int  x = 2;]", plain(red(e2)));
		click(R.id.save);
		assertEquals(A, new String(Files.readAllBytes(original.toPath())));
		// The saved files match A and B byte for byte, so whatever the panes show is turned back
		// into the source text on save.
		assertEquals(B, new String(Files.readAllBytes(changed.toPath())));

		// The regex also swallows any run of U+00A0 before int. The line is rewritten in B's form,
		// so after a recompare neither pane has a red line.
		e1.setText(e1.getText().toString().replaceAll("\\u00A0*int.*1;", "    int  x = 2;"));
		click(R.id.compare);
		assertEquals("[]", red(e1).toString());
		assertEquals("[]", red(e2).toString());
	}

	@Test
	public void longPressShowsEachButtonsHint() {
		int[] buttons = {R.id.right, R.id.left, R.id.delete, R.id.compare, R.id.save};
		String[] hints = {"Shift to Right", "Shift to Left", "Delete selected line", "Compare", "Save files."};
		// buttons and hints are paired by index.
		for (int i = 0; i < buttons.length; i++) {
			screen.findViewById(buttons[i]).performLongClick();
			assertEquals(hints[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void testShowsTheRawSamplesWithChangedLinesRed() {
		// test() fills the panes with built-in samples in place of the opened files.
		screen.test();
		assertEquals("apple\nbanana\ncherry\ndate", e1.getText().toString());
		assertEquals("apple\nblueberry\ncoconut\ndate", e2.getText().toString());
		assertEquals("[banana, cherry]", red(e1).toString());
	}
}
