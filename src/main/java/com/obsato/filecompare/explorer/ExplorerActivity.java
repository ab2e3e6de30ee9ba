/*
 * Lets the user browse the file system and pick a file, returning its path and the caller's "TYPE"
 * extra as the activity result. getFilesListAndSetAdaptor rebuilds the adapter field and the
 * parallel absolutePathArr each time a folder is opened. The row click handler reads that array;
 * for a folder it reloads and posts a "REFRESH" message, and mHandler then installs the new
 * adapter on the list.
 */
package com.obsato.filecompare.explorer;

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

import java.io.File;
import java.util.Arrays;

public class ExplorerActivity extends Activity {

	private ListView listView1;
	Context thisObjMainAct;
	ExplorerAdapter adapter;
	String[] absolutePathArr;
	Handler mHandler = null;
	String type = "";
	String currentPath = "/";
	Button listViewHeaderButton = null;
	Button explorePath = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explorer_listview);
		thisObjMainAct = this;

		final View header = getLayoutInflater().inflate(R.layout.listview_header_row, null);
		listViewHeaderButton = (Button) header.findViewById(R.id.listViewHeaderButton);
		explorePath = (Button) findViewById(R.id.explorePath);
		// The starting folder is the external storage root. It is replaced below only when
		// defaultPath names an existing regular file, in which case that file's parent folder is
		// listed.
		currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		explorePath.setText(currentPath);

		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getStringExtra("TYPE");
			String defaultPath = intent.getStringExtra("defaultPath");
			if (defaultPath != null && !defaultPath.trim().equalsIgnoreCase("")) {
				File f1 = new File(defaultPath);
				// Make sure param is file and exists
				if (f1.exists() && f1.isFile()) {
					explorePath.setText(f1.getParent());
					currentPath = f1.getParent();
				}
			}
		}

		// Created on the main thread in onCreate, so its messages run on the main looper after the
		// click callback returns. Only a "REFRESH" payload reinstalls whatever the adapter field
		// holds at that moment.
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
		// The header is not selectable and takes position 0, so each data row sits one position
		// after its index in absolutePathArr.
		listView1.addHeaderView(header, null, false);
		adapter = getFilesListAndSetAdaptor(currentPath);
		listView1.setAdapter(adapter);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For example, a tap on position 1 reads absolutePathArr[0], the parent folder
				// behind the "../" row.
				File f = new File(absolutePathArr[position - 1]);
				if (f != null && f.isDirectory()) {
					explorePath.setText(absolutePathArr[position - 1]);
					getFilesListAndSetAdaptor(absolutePathArr[position - 1]);
					Message msg = new Message();
					msg.obj = "REFRESH";
					mHandler.sendMessage(msg);
				} else if (f != null && f.isFile()) {
					// For a regular file, the caller's TYPE extra is passed back as it was
					// received. A path that is neither a folder nor a file is ignored.
					Intent resultIntent = new Intent();
					resultIntent.putExtra("PATH", absolutePathArr[position - 1]);
					resultIntent.putExtra("TYPE", type);
					setResult(Activity.RESULT_OK, resultIntent);
					finish();
				}
			}
		});
	}

	/**
	 * Fills explorer_data and absolutePathArr in parallel, with the same index for each row. For
	 * example, /sdcard holding b.txt and folder a gives the rows "../", "a", "b.txt" with the
	 * paths "/", /sdcard/a and /sdcard/b.txt. It returns null when the path lists nothing and is
	 * not a directory.
	 */
	private ExplorerAdapter getFilesListAndSetAdaptor(String path) {
		ExplorerAdapter adapter = null;
		currentPath = path;
		ExplorerEntry[] explorer_data;
		int startIndex = 0;
		File f = new File(path);
		File[] files = f.listFiles();
		if (files != null && files.length > 0) {
			// The root "/" has no parent, so it gets no "../" row.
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
