/*
 * Lets the user pick two folders through FolderExplorerActivity, shows the chosen paths in two
 * text fields, and starts a background comparison of them. Each picker button launches the
 * explorer with a TYPE extra ("SOURCE" or "MINE"), and onActivityResult reads TYPE and PATH back
 * to decide which field to fill. The compare button checks that both paths are existing
 * directories, shows a spinner in the static progressDialog, then hands both paths to
 * CompareFolderAsyncTask.
 */
package com.obsato.foldercompare;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obsato.filecompare.R;

import java.io.File;

public class FolderSelectorActivity extends Activity{

	public static final int EXPLORER_DESTINATION_DIR_REQUEST_CODE = 1111;
	public static final int EXPLORER_SOURCE_FILE_REQUEST_CODE = 2222;
	
	/**
	 * Static, so it can be reached without a reference to this activity instance.
	 */
	public static ProgressDialog progressDialog = null;
	EditText sourceFolderPathEditText = null;
	EditText destinationFolderPathEditText = null;
	/**
	 * Set in onCreate and used as the Context for the toasts, the progress dialog and the
	 * comparison task.
	 */
	FolderSelectorActivity thisObject = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_selector);
		thisObject = this;
		
		sourceFolderPathEditText = (EditText)findViewById(R.id.sourceFolderPathEditText);
		destinationFolderPathEditText  = (EditText)findViewById(R.id.destinationFolderPathEditText);
	}
	
	public void OnClick_SourceFolderPathButton(View view) {
		Intent folderExplorerIntent = new Intent(this, FolderExplorerActivity.class);
		// The explorer is expected to return this TYPE with its result, which is how
		// onActivityResult knows to fill the source field.
		folderExplorerIntent.putExtra("TYPE", "SOURCE");
		folderExplorerIntent.putExtra("HeaderText", "Set current path as source folder path");
		startActivityForResult(folderExplorerIntent, EXPLORER_SOURCE_FILE_REQUEST_CODE);
	}
	
	public void onClick_destinationFolderPathButton(View view) {
		Intent folderExplorerIntent = new Intent(this, FolderExplorerActivity.class);
		// "MINE" marks a destination pick, so onActivityResult fills the destination field when
		// TYPE comes back as this value.
		folderExplorerIntent.putExtra("TYPE", "MINE");
		folderExplorerIntent.putExtra("HeaderText", "Set current path as destination folder path");
		// Uses the same request code as the source button, so the TYPE extra alone tells the two
		// results apart.
		startActivityForResult(folderExplorerIntent, EXPLORER_SOURCE_FILE_REQUEST_CODE);
	}


	public void onActivityResult (int requestCode, int resultCode, Intent data) {
	      if (requestCode == EXPLORER_SOURCE_FILE_REQUEST_CODE) {
	         if (data != null) {
	        	String type = data.getStringExtra("TYPE");
	 			String path = data.getStringExtra("PATH");
	 			// An empty or missing PATH leaves both fields unchanged.
	 			if (path != null && path.equalsIgnoreCase("") == false && type.equalsIgnoreCase("SOURCE")) {
	 				sourceFolderPathEditText.setText(path);
	 			}
	 			else if (path != null && path.equalsIgnoreCase("") == false && type.equalsIgnoreCase("MINE")) {
	 				destinationFolderPathEditText.setText(path);
	 			}
	         }
	      }
	}
	
	
	public void onClickFolderCompareButton(View view) {
		String originalFilePath = sourceFolderPathEditText.getText().toString();
		String newFilePath = destinationFolderPathEditText.getText().toString();
		
		// Validate all input fields.
		File originalFile = new File(originalFilePath);
		// For example, a path naming a plain file fails isDirectory, so the toast shows and no
		// comparison starts.
		if (originalFile == null || originalFile.exists() == false || originalFile.isDirectory() == false) {
			Toast.makeText(thisObject, "Select valid original folder path.", Toast.LENGTH_LONG).show();
			return;
		}
		File newFile = new File(newFilePath);
		if (newFile == null || newFile.exists() == false || newFile.isDirectory() == false) {
			Toast.makeText(thisObject, "Select valid new folder path.", Toast.LENGTH_LONG).show();
			return;
		}
		
		
		FolderSelectorActivity.progressDialog = new ProgressDialog(thisObject);
		// Not cancelable, so the user can't dismiss it with the back button while the task runs.
		FolderSelectorActivity.progressDialog.setCancelable(false);
		FolderSelectorActivity.progressDialog.setMessage("Comparing files in folders");
		FolderSelectorActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		FolderSelectorActivity.progressDialog.setProgress(0);
		FolderSelectorActivity.progressDialog.setMax(100);
		FolderSelectorActivity.progressDialog.show();
		
		CompareFolderAsyncTask compareFolderAsyncTask = new CompareFolderAsyncTask(thisObject);
		// The paths are passed in the order original, then new.
		compareFolderAsyncTask.execute(originalFilePath, newFilePath);
	}
}
