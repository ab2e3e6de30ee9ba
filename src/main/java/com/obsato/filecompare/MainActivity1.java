/*
 * Shows two text files side by side in two EditTexts, marks the lines that differ in red, and lets
 * the user copy a line or diff block from one pane into the other, delete one, and save both panes
 * back to their files. On start it reads the two paths from the launching Intent into fileLines1
 * and fileLines2, diffs them with difflib and renders each list as HTML. Each edit action runs in
 * the same order: editextToLines turns the pane text back into plain line lists, the text is
 * spliced, then editextToLines and calculateDiff run again so the red marks fit the new text.
 * EditTextCursorDetails reads the cursor line of one pane and uses a fresh diff of the shared
 * lists to find the matching delta and its place in the other pane. transferMode, chosen from the
 * options menu, decides whether copy and delete take the whole delta block or one line.
 */
package com.obsato.filecompare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import difflib.Delta;
import difflib.DiffUtils;
import difflib.Patch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MainActivity1 extends Activity {

	
	EditText e1,e2;
	/**
	 * Line lists shared by calculateDiff, editextToLines and EditTextCursorDetails. After
	 * calculateDiff they hold escaped, tagged HTML rather than plain lines, so any step that diffs
	 * them must first run editextToLines.
	 */
	List<String> fileLines1=null,fileLines2=null;
	Context thisObject;
	/**
	 * transferMode is "Block" or "Line". The two paths come from the Intent and are also where
	 * onClickSave writes.
	 */
	String transferMode=null,originalFilePath=null,newFilePath=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent=getIntent();
		
		fileLines1=new LinkedList();
		fileLines2=new LinkedList();
		thisObject=this;
		setContentView(R.layout.activity_main1);
		e1=(EditText)findViewById(R.id.e1);
		e2=(EditText)findViewById(R.id.e2);
		
		transferMode="Block";
		
		if(intent!=null){
			originalFilePath = intent.getStringExtra("originalFilePath");
			newFilePath = intent.getStringExtra("newFilePath");
			// Fills the empty lists created above from the two files and renders both panes with
			// their diff marks.
			compareAndDisplay(originalFilePath,newFilePath);
		}
		
		// Appends an empty last line to each pane, keeping the red marks. split in editextToLines
		// drops it, so it adds no diff line.
		e1.append("\n");
		e2.append("\n");
		
		setLongPressEvent();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	/**
	 * editextToLines must run first. The lists still hold the tagged text from the last
	 * calculateDiff, and diffing or escaping that again would show the markup itself.
	 */
	public void onClickCompare(View v){
		editextToLines();
		calculateDiff();
		
	}
	/**
	 * Writes pane 1 to originalFilePath and pane 2 to newFilePath using the platform default
	 * charset. The pane text includes the newline appended in onCreate.
	 */
	public void onClickSave(View v){
		try {
			FileOutputStream fOut = new FileOutputStream(new File(originalFilePath));
			OutputStreamWriter osw = new OutputStreamWriter(fOut); 
			// Rendered spaces are U+00A0 (from &nbsp;), so they are turned back into plain spaces
			// before writing.
			osw.write(e1.getText().toString().replace('\u00A0', ' '));
			osw.flush();
			osw.close();
			
			 // This is reached only if the first file was written, because an IOException jumps
			 // straight to the catch.
			 fOut = new FileOutputStream(new File(newFilePath));
			 osw = new OutputStreamWriter(fOut); 
			osw.write(e2.getText().toString().replace('\u00A0', ' '));
			osw.flush();
			osw.close();
			Toast.makeText(thisObject, "Files saved Successfully.", 20).show();
			
			
		} catch (IOException e) {
			Toast.makeText(thisObject, "Problem in saving file changes.", 20).show();
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * readFileToList appends, so the lists must be empty here. onCreate creates fresh LinkedLists
	 * just before this call.
	 */
	public void compareAndDisplay(String filePath1,String filePath2){
		readFileToList(filePath1,fileLines1);
		readFileToList(filePath2,fileLines2);
		calculateDiff();
		
		
	}
	
	/**
	 * Loads the raw resources f1 and f2 into both panes, diffs them, and marks in red only the
	 * original side's delta lines in pane 1. lines1 is rewritten in place, so each pass through
	 * the delta loop re-renders pane 1 with the marks of every delta so far.
	 */
	public void test(){
		
		String file1Text="",file2Text="";
		InputStream is1 = this.getResources().openRawResource(R.raw.f1);
		
		List<String> lines1 = new LinkedList();
		BufferedReader br1=new BufferedReader(new InputStreamReader(is1));
		try {
			String line;
			// The first line is added without a leading newline, so the joined text has separators
			// only between lines.
			if((line=br1.readLine())!=null){
				file1Text+=line;
				lines1.add(line);
			}
			
			while((line=br1.readLine())!=null){
				file1Text+="\n"+line;
				lines1.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		InputStream is2 = this.getResources().openRawResource(R.raw.f2);
        List<String> lines2 = new LinkedList();
		BufferedReader br2=new BufferedReader(new InputStreamReader(is2));
		try {
			String line;
			if((line=br2.readLine())!=null){
				file2Text+=line;
				lines2.add(line);
			}
			
			while((line=br2.readLine())!=null){
				file2Text+="\n"+line;
				lines2.add(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
		e1.setText(file1Text);
		e2.setText(file2Text);
		
		Patch patch = DiffUtils.diff(lines1, lines2);
		
		for(Delta delta: patch.getDeltas()){
			System.out.println("Original:"+delta.getOriginal());
			System.out.println("revised:"+delta.getRevised());
			
			int startIndex1=delta.getOriginal().getPosition();
			int noOflines1=delta.getOriginal().size();
			
			
			for(int i=0;i<lines1.size();i++){
				lines1.set(i, lines1.get(i).replace("\n", "<br/>"));
				lines1.set(i, lines1.get(i).replace(" ", "&nbsp;"));
				
			}
			
			for(int i=0;i<noOflines1;i++){
				lines1.set(startIndex1+i, "<font color='red'>"+lines1.get(startIndex1+i)+"</font>");
			
				
			}
			StringBuilder sb=new StringBuilder();
			if(lines1.size()>0){
				sb.append(lines1.get(0));
				
			}
			for(int i=1;i<lines1.size();i++){
				sb.append("<br/>"+lines1.get(i));
			}
			
			
			e1.setText(Html.fromHtml(sb.toString()));
			
			System.out.println("opp:"+e1.getText().toString());
			
		}
		
	}
	
	/**
	 * On an IOException the list keeps whatever lines were read before the failure, and a toast
	 * says so.
	 */
	public void readFileToList(String filePath,List<String> linesList){
		// try-with-resources closes the reader even when readLine throws. FileReader decodes with
		// the platform default charset.
		try (BufferedReader br = new BufferedReader(new FileReader(new File(filePath)))) {
			String line;
			while((line=br.readLine())!=null){
				linesList.add(line);
			}
		} catch (IOException e) {
			Toast.makeText(thisObject, "Problem in reading file "+filePath, 20).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Diffs the two lists, wraps every line on each delta's original side in pane 1 and revised
	 * side in pane 2 in a red font tag, joins each list with <br/> and sets both panes. Example:
	 * ["a","b","c"] against ["a","x","c"] gives one delta at position 1, size 1 on both sides, so
	 * pane 1 renders a, b, c with b red, and pane 2 renders a, x, c with x red.
	 */
	public void calculateDiff(){
		Patch patch = DiffUtils.diff(fileLines1,fileLines2);
		// The diff runs on the plain lines. Each line is then escaped, and its spaces become
		// &nbsp;, before the font tags go around it, so Html.fromHtml gives back the line's own
		// text instead of reading '<' and '&' as markup and collapsing runs of spaces.
		for(int i=0;i<fileLines1.size();i++)
			fileLines1.set(i, TextUtils.htmlEncode(fileLines1.get(i)).replace(" ", "&nbsp;"));
		for(int i=0;i<fileLines2.size();i++)
			fileLines2.set(i, TextUtils.htmlEncode(fileLines2.get(i)).replace(" ", "&nbsp;"));
		
		// Delta positions index the plain lists. Escaping changes line content but not list
		// indices, so the positions still line up. An insert has original size 0, so it marks
		// lines only in pane 2.
		for(Delta delta: patch.getDeltas()){
			
			
			
			int noOflines1=delta.getOriginal().size();
			int startIndex1=delta.getOriginal().getPosition();
			System.out.println("1:"+startIndex1+" "+noOflines1);
			for(int i=0;i<noOflines1;i++){
				fileLines1.set(startIndex1+i, "<font color='red'>"+fileLines1.get(startIndex1+i)+"</font>");
			
				
			}
			
			int noOflines2=delta.getRevised().size();
			int startindex2=delta.getRevised().getPosition();
			System.out.println("2:"+startindex2+" "+noOflines2);
			for(int i=0;i<noOflines2;i++){
				fileLines2.set(startindex2+i, "<font color='red'>"+fileLines2.get(startindex2+i)+"</font>");
			
				
			}
			
		}
		// No <br/> follows the last line, so the rendered pane has no trailing newline.
		StringBuilder sb1=new StringBuilder();
	
		if(fileLines1.size()>0){
			sb1.append(fileLines1.get(0));
			
		}
		for(int i=1;i<fileLines1.size();i++){
			sb1.append("<br/>"+fileLines1.get(i));
		}
		
		StringBuilder sb2=new StringBuilder();
		
		if(fileLines2.size()>0){
			sb2.append(fileLines2.get(0));
			
		}
		
		for(int i=1;i<fileLines2.size();i++){
			sb2.append("<br/>"+fileLines2.get(i));
		}
		
		
		
		
		
		// Each entity and <br/> renders as one character. So the shown text keeps the character
		// offsets of the plain lines it was built from, with U+00A0 where each space was.
		e1.setText(Html.fromHtml(sb1.toString()));
		
		e2.setText(Html.fromHtml(sb2.toString()));
		
		
	}
	
	/**
	 * Rebuilds both lists from the plain pane text. toString drops the red spans, so the lists get
	 * unmarked lines.
	 */
	public void editextToLines(){
		// The &nbsp; that calculateDiff puts in shows as U+00A0; it is read back as a space.
		String fileContent1=e1.getText().toString().replace('\u00A0', ' ');
		String fileContent2=e2.getText().toString().replace('\u00A0', ' ');

		fileLines1=null;
		fileLines2=null;

	
		// split drops trailing empty strings, so any final newlines add no line, while "a\n\nb"
		// keeps its empty middle line. Empty text gives one empty line. Arrays.asList returns
		// fixed-size lists: set (used by calculateDiff) works, but add would throw.
		fileLines1 = Arrays.asList(fileContent1.split("\n"));
		fileLines2= Arrays.asList(fileContent2.split("\n"));
	}
	
	/**
	 * Copies the cursor line or delta block of pane 1 into pane 2 at the start of the matching
	 * line. Pane 1 itself is left unchanged. Fresh plain lists are needed before
	 * EditTextCursorDetails diffs them.
	 */
	public void onClickRight(View v){
		
		if(e2.isFocused()){
			
			Toast.makeText(thisObject, "Please select valid TextBox", 20).show();
		}else {
			editextToLines();
			EditTextCursorDetails temp=new EditTextCursorDetails(e1);
			String e2Text=e2.getText().toString();
			
			
			// -1 means no delta contains the cursor line, so the text goes to the end of pane 2
			// after a newline.
			if(temp.getanotherlineStartOffset()==-1){
				// it mean transfer line to end.
				e2.setText(e2Text+"\n"+temp.getLineTextWithoutHtmlCode());
				
			}else{
				String startStr,lastStr,middleStr;
				if(temp.getanotherlineStartOffset()==e2Text.length()){
					 // startStr is the text before the target line and lastStr the text from it
					 // on. Example: e2Text "a\nc\n", offset 2, middleStr "b" (a last line without
					 // its newline) gives lastStr "\nc\n" and the result "a\nb\nc\n". An empty
					 // middleStr leaves the pane as it was.
					 startStr=e2Text.substring(0,temp.getanotherlineStartOffset());
					 lastStr=e2Text.substring(temp.anotherlineStartOffset,e2Text.length());
					middleStr=temp.getLineTextWithoutHtmlCode();
					if(middleStr==null || middleStr.length()<=0){
						
					}else{
						if(startStr.length()>0 && startStr.charAt(startStr.length()-1)!='\n' && middleStr.charAt(0)!='\n')
							startStr+="\n";
						if(middleStr.charAt(middleStr.length()-1)!='\n'){
							if(lastStr.length()>0)
								if(lastStr.charAt(0)!='\n')
								lastStr='\n'+lastStr;
						}
						e2.setText(startStr+middleStr+lastStr);
						
					}
					
				}else{
					startStr=e2Text.substring(0,temp.getanotherlineStartOffset());
					lastStr=e2Text.substring(temp.anotherlineStartOffset,e2Text.length());
					middleStr=temp.getLineTextWithoutHtmlCode();
					
					if(middleStr==null || middleStr.length()<=0){
						
					}else{
						if(startStr.length()>0 && startStr.charAt(startStr.length()-1)!='\n' && middleStr.charAt(0)!='\n')
							startStr+="\n";
						if(middleStr.charAt(middleStr.length()-1)!='\n'){
							if(lastStr.length()>0)
								if(lastStr.charAt(0)!='\n')
								lastStr='\n'+lastStr;
						}
						e2.setText(startStr+middleStr+lastStr);
						
					}
				}
				
				
				
				
				
			}
			// Re-splits and re-diffs so the red marks match the spliced text.
			editextToLines();
			calculateDiff();
			// Focus and cursor move to the target pane, at the inserted text's start or one
			// character before its end.
			e2.requestFocus();
			if(temp.getanotherlineStartOffset()==-1){
				e2.setSelection(e2.getText().toString().length()-1);
			}else
				e2.setSelection(temp.getanotherlineStartOffset());
		}
		
	}
	/**
	 * Same steps as onClickRight with the panes swapped: copies from pane 2 into pane 1.
	 */
	public void onClickLeft(View v){
		
		if(e1.isFocused()){
			Toast.makeText(thisObject, "Please select valid TextBox", 20).show();
		}else {
			editextToLines();
			EditTextCursorDetails temp=new EditTextCursorDetails(e2);
			String e1Text=e1.getText().toString();
			
			
			if(temp.getanotherlineStartOffset()==-1){
				// it mean transfer line to end.
				e1.setText(e1Text+"\n"+temp.getLineTextWithoutHtmlCode());
				
			}else{
				String startStr,lastStr,middleStr;
				if(temp.getanotherlineStartOffset()==e1Text.length()){
					 startStr=e1Text.substring(0,temp.getanotherlineStartOffset());
					 lastStr=e1Text.substring(temp.anotherlineStartOffset,e1Text.length());
					middleStr=temp.getLineTextWithoutHtmlCode();
					if(middleStr==null || middleStr.length()<=0){
						
					}else{
						if(startStr.length()>0 && startStr.charAt(startStr.length()-1)!='\n' && middleStr.charAt(0)!='\n')
							startStr+="\n";
						if(middleStr.charAt(middleStr.length()-1)!='\n'){
							if(lastStr.length()>0)
								if(lastStr.charAt(0)!='\n')
								lastStr='\n'+lastStr;
						}
						e1.setText(startStr+middleStr+lastStr);
						
					}
					
				}else{
					startStr=e1Text.substring(0,temp.getanotherlineStartOffset());
					lastStr=e1Text.substring(temp.anotherlineStartOffset,e1Text.length());
					middleStr=temp.getLineTextWithoutHtmlCode();
					
					if(middleStr==null || middleStr.length()<=0){
						
					}else{
						if(startStr.length()>0 && startStr.charAt(startStr.length()-1)!='\n' && middleStr.charAt(0)!='\n')
							startStr+="\n";
						if(middleStr.charAt(middleStr.length()-1)!='\n'){
							if(lastStr.length()>0)
								if(lastStr.charAt(0)!='\n')
								lastStr='\n'+lastStr;
						}
						e1.setText(startStr+middleStr+lastStr);
						
					}
				}
				
				
				
				
				
			}
			editextToLines();
			calculateDiff();
			e1.requestFocus();
			if(temp.getanotherlineStartOffset()==-1){
				e1.setSelection(e1.getText().toString().length()-1);
			}else
				e1.setSelection(temp.getanotherlineStartOffset());		}
		
	}
	/**
	 * Removes text from the focused pane. If neither pane has focus, nothing is removed but both
	 * panes are still re-diffed.
	 */
	public void onClickDelete(View v){
		editextToLines();
		if(e1.isFocused()){
			EditTextCursorDetails temp=new EditTextCursorDetails(e1);
			String e1Text=e1.getText().toString();
			if(transferMode.equals("Block")){
				// Block offsets stay 0 when no delta contains the cursor line, so equal offsets
				// fall back to deleting the line. Line ends from the layout include the newline,
				// so the line and its terminator both go.
				if(temp.getBlockStartOffset()==temp.getBlockEndOffset()){
					//Line Delete
					e1.setText(e1Text.substring(0,temp.getLineStartOffset())+e1Text.substring(temp.getLineEndOffset(),e1Text.length()));
				}else{
					
					e1.setText(e1Text.substring(0,temp.getBlockStartOffset())+e1Text.substring(temp.getBlockEndOffset(),e1Text.length()));
					
				}
			}else{
				e1.setText(e1Text.substring(0,temp.getLineStartOffset())+e1Text.substring(temp.getLineEndOffset(),e1Text.length()));
			}
			
			
		}else if(e2.isFocused()){
			EditTextCursorDetails temp=new EditTextCursorDetails(e2);
			String e2Text=e2.getText().toString();
			if(transferMode.equals("Block")){
				if(temp.getBlockStartOffset()==temp.getBlockEndOffset()){
					//Line Delete
					e2.setText(e2Text.substring(0,temp.getLineStartOffset())+e2Text.substring(temp.getLineEndOffset(),e2Text.length()));
				}else{
					
					e2.setText(e2Text.substring(0,temp.getBlockStartOffset())+e2Text.substring(temp.getBlockEndOffset(),e2Text.length()));
					
				}
			}else{
				e2.setText(e2Text.substring(0,temp.getLineStartOffset())+e2Text.substring(temp.getLineEndOffset(),e2Text.length()));
			}
		}
		editextToLines();
		calculateDiff();
		
	}
	/**
	 * Captures the cursor line of one pane and the matching place in the other pane. Lines are
	 * those of fileLayout, so a line that wraps on screen still counts as one.
	 */
	public class EditTextCursorDetails{
		int lineNumber,lineStartOffset,lineEndOffset,anotherLineNumber,anotherlineStartOffset,anotherlineEndOffset,blockStartOffset,blockEndOffset;
		String lineTextWithoutHtmlCode;
		
		EditTextCursorDetails(EditText editText){
			
			
			// Get cursor detail 
			int selectionStart = Selection.getSelectionStart(editText.getText());
			Layout mLayout=fileLayout(editText);
			setLineNumber(mLayout.getLineForOffset(selectionStart));
			
			// Get line start and end offset
			setLineStartOffset(mLayout.getLineStart(getLineNumber()));
			setLineEndOffset(mLayout.getLineEnd(getLineNumber()));
			
			// Get cursor line text.
			String text =editText.getText().toString();
			setLineTextWithoutHtmlCode(text.substring(lineStartOffset, lineEndOffset));
			
			int[] anotherLines;
			if(editText.getId()==e1.getId()){
				 anotherLines=getAnotherEditTextLineNumber(lineNumber, e2);
				if(anotherLines==null)
					setAnotherLineNumber(-1);
				else
					setAnotherLineNumber(anotherLines[0]);
				setanotherlineStartOffset(getAnotherEditTextLineStartOffset(anotherLineNumber, e2));
				if(anotherLines!=null && transferMode.equalsIgnoreCase("Block")){
					// The match needs the cursor line inside this side's range, so its size is at
					// least 1 and the last-line index is never below the first.
					setBlockEndOffset(mLayout.getLineEnd(anotherLines[2]+anotherLines[3]-1));
					setBlockStartOffset(mLayout.getLineStart(anotherLines[2]));
					
					setLineTextWithoutHtmlCode(text.substring(getBlockStartOffset(), getBlockEndOffset()));
				}
			}else{
				 anotherLines=getAnotherEditTextLineNumber(lineNumber, e1);
				if(anotherLines==null)
					setAnotherLineNumber(-1);
				else
					setAnotherLineNumber(anotherLines[2]);
				setanotherlineStartOffset(getAnotherEditTextLineStartOffset(anotherLineNumber, e1));
				if(anotherLines!=null && transferMode.equalsIgnoreCase("Block")){
					setBlockEndOffset(mLayout.getLineEnd(anotherLines[0]+anotherLines[1]-1));
					setBlockStartOffset(mLayout.getLineStart(anotherLines[0]));
					setLineTextWithoutHtmlCode(text.substring(getBlockStartOffset(), getBlockEndOffset()));
					
				}
			}
			
			
			
		}

		/**
		 * The pane's text laid out without wrapping, so its line numbers are the file's lines that
		 * the diff counts, however narrow the pane is.
		 */
		Layout fileLayout(EditText editText){
			return new StaticLayout(editText.getText().toString(), editText.getPaint(), Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
		}

		public int getLineNumber() {
			return lineNumber;
		}

		public void setLineNumber(int lineNumber) {
			this.lineNumber = lineNumber;
		}

		public int getLineStartOffset() {
			return lineStartOffset;
		}

		public void setLineStartOffset(int lineStartOffset) {
			this.lineStartOffset = lineStartOffset;
		}

		public int getLineEndOffset() {
			return lineEndOffset;
		}

		public void setLineEndOffset(int lineEndOffset) {
			this.lineEndOffset = lineEndOffset;
		}

		public int getAnotherLineNumber() {
			return anotherLineNumber;
		}

		public void setAnotherLineNumber(int anotherLineNumber) {
			this.anotherLineNumber = anotherLineNumber;
		}

		public int getanotherlineStartOffset() {
			return anotherlineStartOffset;
		}

		public void setanotherlineStartOffset(int anotherlineStartOffset) {
			this.anotherlineStartOffset = anotherlineStartOffset;
		}

		public int getanotherlineEndOffset() {
			return anotherlineEndOffset;
		}

		public void setanotherlineEndOffset(int anotherlineEndOffset) {
			this.anotherlineEndOffset = anotherlineEndOffset;
		}

		public String getLineTextWithoutHtmlCode() {
			
			return lineTextWithoutHtmlCode;
		}

		public void setLineTextWithoutHtmlCode(String lineTextWithoutHtmlCode) {
			
			this.lineTextWithoutHtmlCode = lineTextWithoutHtmlCode;
		}

		public int getBlockEndOffset() {
			return blockEndOffset;
		}

		public void setBlockEndOffset(int blockEndOffset) {
			this.blockEndOffset = blockEndOffset;
		}

		public int getBlockStartOffset() {
			return blockStartOffset;
		}

		public void setBlockStartOffset(int blockStartOffset) {
			this.blockStartOffset = blockStartOffset;
		}

		// Get line number for another edittext.
		// Returns {revised start, revised size, original start, original size} of the matching delta, or null.
		public int[] getAnotherEditTextLineNumber(int firstEditTextLineNumber,EditText anotherEditText){
			// Re-diffs the shared lists. They must hold plain lines, which is why callers run
			// editextToLines before constructing this object. Returns the first delta whose range
			// contains the line.
			Patch patch = DiffUtils.diff(fileLines1, fileLines2);
			
			for(Delta delta: patch.getDeltas()){
				
				
				int noOflines1=delta.getOriginal().size();
				int startLineIndex1=delta.getOriginal().getPosition();
				
				int noOflines2=delta.getRevised().size();
				int startLineIndex2=delta.getRevised().getPosition();
				
				
				// When the other pane is e2 the cursor is in pane 1, so its line is tested against
				// the original side. Otherwise it is tested against the revised side.
				if(anotherEditText.getId()==e2.getId()){
					if(firstEditTextLineNumber>=startLineIndex1 && firstEditTextLineNumber<startLineIndex1+noOflines1){
					
						return new int[]{startLineIndex2,noOflines2,startLineIndex1,noOflines1};
					}
				}else if(anotherEditText.getId()==e1.getId()){
					if(firstEditTextLineNumber>=startLineIndex2 && firstEditTextLineNumber<startLineIndex2+noOflines2){
						return new int[]{startLineIndex2,noOflines2,startLineIndex1,noOflines1};
					}
				}
				
				
				
			}
			
			return null;
			
		}
		
		// Get line start offset for another edittext lineNumber if present.
		public int getAnotherEditTextLineStartOffset(int firstEditTextLineNumber,EditText anotherEditText){
			

			
			if(firstEditTextLineNumber<0)
				return -1;
			EditText tempEditText;
			if(anotherEditText.getId()==e1.getId()){
				tempEditText=e1;
			}else
				tempEditText=e2;
			
			Layout mLayout=fileLayout(tempEditText);
			if(mLayout.getLineCount()>=firstEditTextLineNumber)
				return mLayout.getLineStart(firstEditTextLineNumber);
			else 
				return -1;
			}
			
		/**
		 * Same lookup as the start offset, but returns the line's end offset, just past its
		 * newline.
		 */
		public int getAnotherEditTextLineEndOffset(int firstEditTextLineNumber,EditText anotherEditText){
			

			
			if(firstEditTextLineNumber<0)
				return -1;
			
			EditText tempEditText;
			if(anotherEditText.getId()==e1.getId()){
				tempEditText=e1;
			}else
				tempEditText=e2;
			Layout mLayout=fileLayout(tempEditText);
			
			if(mLayout.getLineCount()>=firstEditTextLineNumber)
				return mLayout.getLineEnd(firstEditTextLineNumber);
			else 
				return -1;
			
			}
		}

	/**
	 * The transfer-mode dialog sets "Block" for item 0 and "Line" for item 1. onCreate starts in
	 * Block mode.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case R.id.transferMode:
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Transfer mode while merging");
	    String type[]={"Block Mode","Line Mode"};
	    builder.setItems(type,new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int indexItem){
	                   dialog.dismiss();
	                	switch(indexItem){
		               case 0: 
		            	   transferMode="Block";
		            	   break;
		               case 1:
		            	   transferMode="Line";
		            	   break;
		               }
	                }
	           });
	    builder.show();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	/**
	 * Each long press shows a toast naming the button's action. Returning false leaves the long
	 * press unconsumed, so on release the view still runs its ordinary click handling.
	 */
	public void setLongPressEvent(){
		ImageView right=(ImageView)findViewById(R.id.right);
		ImageView left=(ImageView)findViewById(R.id.left);
		ImageView delete=(ImageView)findViewById(R.id.delete);
		ImageView compare=(ImageView)findViewById(R.id.compare);
		ImageView save=(ImageView)findViewById(R.id.save);
		right.setOnLongClickListener(new View.OnLongClickListener() {
			
			
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(thisObject, "Shift to Right",20).show();
				return false;
			}
		});
		left.setOnLongClickListener(new View.OnLongClickListener() {
			
			
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(thisObject, "Shift to Left",20).show();
				return false;
			}
		});
		delete.setOnLongClickListener(new View.OnLongClickListener() {
		
			
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(thisObject, "Delete selected line",20).show();
				return false;
			}
		});
		compare.setOnLongClickListener(new View.OnLongClickListener() {
			
			
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(thisObject, "Compare",20).show();
				return false;
			}
		});
		save.setOnLongClickListener(new View.OnLongClickListener() {
			
			
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(thisObject, "Save files.",20).show();
				return false;
			}
		});
	}
}
