/*
 * Shows the result of a folder comparison as two lists: the original folder's file names on the
 * left and the new folder's on the right, each with an icon chosen by its status. The names, the
 * parallel status arrays and both folder paths arrive as intent extras and are kept in static
 * fields, which the left list's click listener reads later. A tap on a name present in both
 * folders starts MainActivity1 to compare those two files.
 */
package com.obsato.foldercompare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.obsato.filecompare.MainActivity1;
import com.obsato.filecompare.R;
import com.obsato.filecompare.explorer.ExplorerAdapter;
import com.obsato.filecompare.explorer.ExplorerEntry;

import java.io.File;
import java.util.ArrayList;

public class FolderDiffListViewActivity extends Activity {
	FolderDiffListViewActivity thisObjMainAct = null;
	Button folderDiffPath1 = null;
	Button folderDiffPath2 = null;
	ListView folderListView1 = null;
	ListView folderListView2 = null;
	public static ArrayList<String> originalFileList = null;
	public static ArrayList<String> newFileList = null;
	public static String originalFilePath ;
	public static String newFilePath;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_diff_layout);
		thisObjMainAct = this;

		getLayoutInflater().inflate(R.layout.listview_header_row, null);
		folderDiffPath1 = (Button) findViewById(R.id.folderDiffPath1);
		folderDiffPath2 = (Button) findViewById(R.id.folderDiffPath2);

		Intent intent = getIntent();
		folderListView1 = (ListView) findViewById(R.id.folderListView1);
		folderListView2 = (ListView) findViewById(R.id.folderListView2);
		int[] originalFileStatusArray = null;
		int[] newFileStatusArray = null;
		// These extra names match those put by CompareFolderAsyncTask.convertListAndCallActivity.
		// Each status array is parallel to its name list, and both follow the sorted key order of
		// the comparison's TreeMap.
		if (intent != null) {
			originalFileList = intent.getStringArrayListExtra("originalFileList");
			newFileList = intent.getStringArrayListExtra("newFileList");
			originalFileStatusArray = intent.getIntArrayExtra("originalFileStatusArray");
			newFileStatusArray = intent.getIntArrayExtra("newFileStatusArray");
			originalFilePath = intent.getStringExtra("originalFilePath");
			newFilePath = intent.getStringExtra("newFilePath");
		}
		
		folderDiffPath1.setText(originalFilePath);
		folderDiffPath2.setText(newFilePath);		
		
		ExplorerAdapter adapter = createAdaptorFromLists(originalFileList, originalFileStatusArray);
		folderListView1.setAdapter(adapter);
		
		ExplorerAdapter adapter2 = createAdaptorFromLists(newFileList, newFileStatusArray);
		folderListView2.setAdapter(adapter2);
		
		// Only the left list reacts to taps. No header is added to it, so the position is the
		// index into originalFileList.
		folderListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Compare the files with same name
				String fileName = originalFileList.get(position);
				// Names marked NEW on the left exist only in the original folder, so they fail
				// this check and the tap does nothing.
				if ( newFileList.contains(fileName))
				{
					File originalFile = new File(originalFilePath, fileName);
					  File newFile = new File(newFilePath, fileName);
					  
					  // MainActivity1 receives two absolute paths, each built from a stored folder
					  // path and the tapped name.
					  Intent intent = new Intent(thisObjMainAct, MainActivity1.class);
					  intent.putExtra("originalFilePath", originalFile.getAbsolutePath());
					  intent.putExtra("newFilePath", newFile.getAbsolutePath());
					  startActivity(intent);
				}
			}
		});
	}
	
	private ExplorerAdapter getFilesListAndSetAdaptor(String path) {
		ExplorerEntry[] explorer_data = { 
				new ExplorerEntry(R.drawable.files, "a3"), 
				new ExplorerEntry(R.drawable.files, "aaa"), 
				new ExplorerEntry(R.drawable.files, "aaa"), 
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
				new ExplorerEntry(R.drawable.files, "aaa"),
		};

		ExplorerAdapter adapter = new ExplorerAdapter(this, R.layout.listview_item_row, explorer_data);
		return adapter;
	}
	
	
	/**
	 * fileNameStatus must be parallel to fileNameList and at least as long. A status other than
	 * CompareFolderAsyncTask's NEW, OLD_SAME or OLD_CHANGE leaves that entry null.
	 */
	public ExplorerAdapter createAdaptorFromLists(ArrayList<String> fileNameList, int[] fileNameStatus) {

		// For example, the names ["a.txt", "b.txt"] with the statuses [2, 1] give a.txt the files
		// icon (OLD_SAME) and b.txt the files_new icon (NEW). The array length follows the name
		// list, so any extra status values are ignored.
		ExplorerEntry[] explorer_data = new ExplorerEntry[fileNameList.size()];

		for (int i = 0; i < fileNameList.size(); i++) {
			// Get element
			int fileStatus = fileNameStatus[i];
			switch (fileStatus) {
			case CompareFolderAsyncTask.OLD_SAME:
				explorer_data[i] = new ExplorerEntry(R.drawable.files, fileNameList.get(i));
				break;
			case CompareFolderAsyncTask.NEW:
				explorer_data[i] = new ExplorerEntry(R.drawable.files_new, fileNameList.get(i));
				break;
			case CompareFolderAsyncTask.OLD_CHANGE:
				explorer_data[i] = new ExplorerEntry(R.drawable.files_changed, fileNameList.get(i));
				break;
			}
		}
		ExplorerAdapter adapter = new ExplorerAdapter(this, R.layout.listview_item_row, explorer_data);
		return adapter;
	}

}
