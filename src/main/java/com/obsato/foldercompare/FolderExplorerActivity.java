/*
 * Lets the user browse folders and pick one, starting at the external storage root. A tap on a
 * folder row descends into it, and a tap on a file row does nothing. A tap on the top button
 * returns currentPath and the caller's "TYPE" extra as the result. getFilesListAndSetAdaptor
 * replaces the adapter field, absolutePathArr and currentPath each time a folder is listed, and a
 * "REFRESH" message to mHandler installs the new adapter.
 */
package com.obsato.foldercompare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.obsato.filecompare.R;
import com.obsato.filecompare.explorer.ExplorerAdapter;
import com.obsato.filecompare.explorer.ExplorerEntry;

import java.io.File;
import java.util.Arrays;

public class FolderExplorerActivity extends Activity {

	private ListView listView1;
	Context thisObjMainAct;
	ExplorerAdapter adapter;
	String[] absolutePathArr;
	Handler mHandler = null;
	Button explorePath = null;
	String currentPath = "";
	String type = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explorer_listview);
		thisObjMainAct = this;
		final View header = getLayoutInflater().inflate(R.layout.listview_header_row, null);

		// Clicking the path button returns the current folder
		explorePath = (Button) findViewById(R.id.explorePath);
		// The button's label comes from the HeaderText extra when that is non-blank. What it
		// returns is currentPath, which is the last folder passed to getFilesListAndSetAdaptor.
		explorePath.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("PATH", currentPath);
				resultIntent.putExtra("TYPE", type);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		});

		// Clicks arrive only after onCreate returns, so the listener above sees this value or a
		// later one set by navigation.
		currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();

		Intent intent = getIntent();
		if (intent != null) {
			String headerText = intent.getStringExtra("HeaderText");
			if (headerText != null && !headerText.trim().equalsIgnoreCase("")) {
				explorePath.setText(headerText);
			}
			type = intent.getStringExtra("TYPE");

		}

		// update for adaptor
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String str = (String) msg.obj;
				if (str.equalsIgnoreCase("REFRESH")) {
					adapter.notifyDataSetChanged();
					listView1.setAdapter(adapter);
					listView1.invalidateViews();
				}
			}
		};

		listView1 = (ListView) findViewById(R.id.listView1);
		// The header takes position 0 and cannot be selected, so each data row is one position
		// after its absolutePathArr index.
		listView1.addHeaderView(header, null, false);
		adapter = getFilesListAndSetAdaptor(currentPath);
		listView1.setAdapter(adapter);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File f = new File(absolutePathArr[position - 1]);
				// This screen selects folders, so only directory rows are handled. File rows fall
				// through without effect.
				if (f != null && f.isDirectory()) {
					getFilesListAndSetAdaptor(absolutePathArr[position - 1]);
					Message msg = new Message();
					msg.obj = "REFRESH";
					mHandler.sendMessage(msg);
				} 
			}
		});
	}

	private ExplorerAdapter getFilesListAndSetAdaptor(String path) {
		ExplorerAdapter adapter = null;
		// currentPath is set before the listing is attempted, so the path button returns this
		// folder even if it shows only "../".
		currentPath = path;
		ExplorerEntry[] explorer_data;
		int startIndex = 0;
		File f = new File(path);
		File[] files = f.listFiles();
		// If the folder has any entries, populate the list view with them.
		if (files != null && files.length > 0) {
			// The root "/" has no parent, so it gets no "../" row and the entries start at index
			// 0.
			if (path != null && !path.equalsIgnoreCase("/")) {
				explorer_data = new ExplorerEntry[files.length + 1];
				absolutePathArr = new String[files.length + 1];
				explorer_data[0] = new ExplorerEntry(R.drawable.back, "../");
				absolutePathArr[0] = f.getParent();
				startIndex = 1;
			} else {
				explorer_data = new ExplorerEntry[files.length];
				absolutePathArr = new String[files.length];
			}
			Arrays.sort(files);
			for (int i = 0, j = startIndex; i < files.length; i++, j++) {
				File f1 = files[i];
				absolutePathArr[j] = f1.getAbsolutePath();
				if (f1.isDirectory()) {
					explorer_data[j] = new ExplorerEntry(R.drawable.folder, f1.getName());
				} else {
					explorer_data[j] = new ExplorerEntry(R.drawable.files, f1.getName());
				}
			}
			this.adapter = new ExplorerAdapter(this, R.layout.listview_item_row, explorer_data);
			adapter = this.adapter;
		} else if (f != null && f.isDirectory()) {
			// An empty or unreadable directory still gets a "../" row, so the user can go back up.
			explorer_data = new ExplorerEntry[1];
			absolutePathArr = new String[1];
			explorer_data[0] = new ExplorerEntry(R.drawable.back, "../");
			absolutePathArr[0] = f.getParent();
			this.adapter = new ExplorerAdapter(this, R.layout.listview_item_row, explorer_data);
			adapter = this.adapter;
		}
		return adapter;
	}

}
