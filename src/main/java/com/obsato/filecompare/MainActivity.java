/*
 * Main screen for picking two files. Each path is typed into its field or filled in from an
 * ExplorerActivity result. The convert button checks that both paths name existing files with
 * allowed extensions. It asks for confirmation when either file is over the size limit, then
 * starts MainActivity1 with both paths as extras. Two open buttons pass either path to
 * AboutUsActivity for viewing and editing. thisObject holds the activity for the anonymous dialog
 * listener.
 */
package com.obsato.filecompare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obsato.filecompare.explorer.ExplorerActivity;

import java.io.File;

public class MainActivity extends Activity {

	public static final int EXPLORER_SOURCE_FILE_REQUEST_CODE = 2222;
	public static final int EXPLORER_DESTINATION_DIR_REQUEST_CODE = 1111;
	MainActivity thisObject = null;
	
	EditText sourceFilePathEditText = null;
	EditText destinationDirPathEditText = null;

	String originalFilePath = null;
	String newFilePath = null;

	/**
	 * Limit in KiB, compared with byte lengths divided by 1024 in onClick_convertButton.
	 */
	public static final int MAX_FILE_CONSTANT_IN_KB = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		thisObject = this;
		
		sourceFilePathEditText       = (EditText)findViewById(R.id.sourceFilePathEditText);
		destinationDirPathEditText   = (EditText)findViewById(R.id.destinationDirPathEditText);
}

	public void OnClick_SourceFilePathButton(View v)
	{
		Intent i = new Intent(thisObject,ExplorerActivity.class);
		i.putExtra("TYPE", "ORIGINAL");
		// The current field text is passed as the starting path, and TYPE tags which field the
		// chosen path is meant for.
		i.putExtra("defaultPath", sourceFilePathEditText.getText().toString());
		startActivityForResult(i, EXPLORER_SOURCE_FILE_REQUEST_CODE);
	}
	
	public void onClick_destinationFolderPathButton(View v)
	{
		Intent i = new Intent(thisObject,ExplorerActivity.class);
		i.putExtra("TYPE", "MINE");
		i.putExtra("defaultPath", destinationDirPathEditText.getText().toString());
		// Uses the same request code as the source picker, so onActivityResult tells the two apart
		// only by the TYPE extra in the result.
		startActivityForResult(i, EXPLORER_SOURCE_FILE_REQUEST_CODE);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(requestCode == EXPLORER_SOURCE_FILE_REQUEST_CODE && data != null)
		{
			String type = data.getStringExtra("TYPE");
			String path = data.getStringExtra("PATH");
			
			// The path must be non-null and non-empty before either field is overwritten. A TYPE
			// other than ORIGINAL or MINE leaves both fields unchanged.
			if(path != null && !path.equalsIgnoreCase("") && type.equalsIgnoreCase("ORIGINAL")) {
				sourceFilePathEditText.setText(path);
			}
			else if(path != null && !path.equalsIgnoreCase("") && type.equalsIgnoreCase("MINE")) {
				destinationDirPathEditText.setText(path);
			}
		}
	}
	
	public void onClick_convertButton(View v) {
		
	   originalFilePath = sourceFilePathEditText.getText().toString();
	   newFilePath = destinationDirPathEditText.getText().toString();
	   
		File originalFile = new File(originalFilePath);
		
		// Both paths must name existing regular files. A directory fails isFile and brings up the
		// matching toast.
		if(originalFile != null && originalFile.exists() && originalFile.isFile()) {
			File newFile = new File(newFilePath);
			if(newFile != null && newFile.exists() && newFile.isFile()) {

				// The extension is the piece after the last dot of the whole path:
				// "notes.tar.gz" gives "gz". A path with no dot skips the check.
				String[] arr = originalFilePath.split("\\.");
				
				
				//apply check for original file
				if(arr != null && arr.length > 1 && arr[arr.length-1] != null) {

					// split drops trailing empty strings, so "notes." yields one piece and is not
					// checked. A dot in a folder name, as in "/sdcard/a.b/notes", yields
					// "b/notes", which is not in the list and passes.
					if(!InvalidFileExtentionConstant.isValidExtention(arr[arr.length-1])) {
						Toast.makeText(thisObject, "Unsupported file format : file type ." + arr[arr.length-1], Toast.LENGTH_LONG).show();
						return;
					}
				}

				arr = newFilePath.split("\\.");
				//apply check for new file
				if(arr != null && arr.length > 1 && arr[arr.length-1] != null) {
				
					if(!InvalidFileExtentionConstant.isValidExtention(arr[arr.length-1])) {
						Toast.makeText(thisObject, "Unsupported file format : file type ." + arr[arr.length-1], Toast.LENGTH_LONG).show();
						return;
					}
				}
				// Integer division rounds down. A 102400-byte file gives 100, which is not over
				// the limit. 103424 bytes gives 101 and brings up the confirmation dialog.
				if(originalFile.length()/1024 > MAX_FILE_CONSTANT_IN_KB
						|| newFile.length()/1024 > MAX_FILE_CONSTANT_IN_KB) {
					
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					    @Override
					    public void onClick(DialogInterface dialog, int which) {
					        // Only the positive button starts the comparison. "No" matches no
					        // case, and the dialog just closes.
					        switch (which){
					        case DialogInterface.BUTTON_POSITIVE:
					            //Yes button clicked
					            Intent intent = new Intent(thisObject,MainActivity1.class);
								intent.putExtra("originalFilePath", originalFilePath);
								intent.putExtra("newFilePath", newFilePath);
								startActivity(intent);
					            break;
					        }
					    }
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Your file size is huge.Application may perform slow depending on your phone memory."
							+ "Do you want to proceed?").setPositiveButton("Yes", dialogClickListener)
					    .setNegativeButton("No", dialogClickListener).show();				
				}
				else {
					
					Intent intent = new Intent(thisObject,MainActivity1.class);
					intent.putExtra("originalFilePath", originalFilePath);
					intent.putExtra("newFilePath", newFilePath);
					startActivity(intent);
				}
			}
			else {
				Toast.makeText(thisObject, "Select valid new file path.", Toast.LENGTH_LONG).show();	
			}
		}
		else {
			Toast.makeText(thisObject, "Select valid original file path.", Toast.LENGTH_LONG).show();	
		}
	}
	
	public void OnClick_OpenSourceFilePathButton(View v) {
		
		String path = sourceFilePathEditText.getText().toString();
		
		
		// A blank or whitespace-only field shows a toast. exists() also accepts directories, so
		// any existing path is handed to AboutUsActivity.
		if(path == null || path.trim().equalsIgnoreCase("")) {
			Toast.makeText(thisObject,"File not selected.",20).show();	
		}
		else {
			File f = new File(path);
			if(!f.exists()) {
				Toast.makeText(thisObject,"Please enter correct file path.",20).show();
			}
			else {
				
				//open the file for viewing and editing
				Intent i = new Intent(thisObject,AboutUsActivity.class);
				i.putExtra("filepath", path);
				// Becomes the editor's window title.
				i.putExtra("type", "Source File");
				startActivity(i);
			}
		}
	}
	
	public void onClick_OpenDestinationFolderPathButton(View v) {
		
		String path = destinationDirPathEditText.getText().toString();
		
		
		if(path == null || path.trim().equalsIgnoreCase("")) {
			
			Toast.makeText(thisObject,"File not selected.",20).show();	
		}
		else
		{
			File f = new File(path);
			if(!f.exists())
			{
				Toast.makeText(thisObject,"Please enter correct file path.",20).show();
			}
			else
			{
				//open the file for viewing and editing
				Intent i = new Intent(thisObject,AboutUsActivity.class);
				i.putExtra("filepath", path);
				i.putExtra("type", "Converted File");
				startActivity(i);
			}
		}
	}
}
