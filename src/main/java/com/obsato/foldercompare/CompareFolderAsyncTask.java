package com.obsato.foldercompare;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * params[0] is the original folder and params[1] the new one. The comparison runs on the worker
 * thread, and the result screen is started from there. A failure comes back as a message that
 * onPostExecute shows on the main thread.
 */
public class CompareFolderAsyncTask extends AsyncTask<String, Void, String> {

	/**
	 * These are static, so each run overwrites the paths that are sent with the result.
	 */
	public static String originalFilePath ;
	public static String newFilePath;
	/**
	 * File statuses, sent to FolderDiffListViewActivity, which picks each file's icon by them.
	 */
	public static final int NEW = 1;
	public static final int OLD_SAME = 2;
	public static final int OLD_CHANGE = 3;
	Context context = null;

	CompareFolderAsyncTask(Context c) {
		context = c;
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			originalFilePath = params[0];
			newFilePath = params[1];
			File originalFile = new File(originalFilePath);
			File newFile = new File(newFilePath);
			if (originalFile == null || !originalFile.exists() || !originalFile.isDirectory()) {
				return "Select correct source folder path";
			}
			if (newFile == null || !newFile.exists() || !newFile.isDirectory()) {
				return "Select correct new folder path";
			}
			List<TreeMap<String, Integer>> result = compareFolder(originalFile, newFile);
			FolderSelectorActivity.progressDialog.cancel();
			convertListAndCallActivity(result);
			publishProgress();
		} catch (Exception e) {
			e.printStackTrace();
			return "Problem in comparing folders.";
		}

		// null means the result screen was started.
		return null;
	}

	@Override
	protected void onPostExecute(String message) {
		if (message != null) {
			FolderSelectorActivity.progressDialog.cancel();
			Toast.makeText(context, message, 20).show();
		}
	}

	/**
	 * compareFolder:
	 *    1. Compare the files, name and content
	 */
	public List<TreeMap<String, Integer>> compareFolder(File f1, File f2) {

		// Returns [original map, new map], each keyed by file name in sorted order. Subfolders are
		// skipped, and a name found in both folders gets the same status in both maps.
		String f1path = f1.getAbsolutePath();
		String f2path = f2.getAbsolutePath();
		Integer compareResult; 
		
		//Map layout =>   originalFileName:compareresult 
		TreeMap<String, Integer> originalHashMap = new TreeMap<String, Integer>();
		TreeMap<String, Integer> newHashMap = new TreeMap<String, Integer>();
		// list() gives null when the path is not a listable directory; Arrays.asList then throws,
		// and the exception ends up in doInBackground's catch.
		String[] s1 = f1.list();
		String[] s2 = f2.list();

		List<String> originalFolderFiles = Arrays.asList(s1);
		List<String> newFolderFiles = Arrays.asList(s2);

		for (int i = 0; i < originalFolderFiles.size(); i++) {
			String fileName = originalFolderFiles.get(i);
           // Skip the folder for this version
			File f = new File(f1path, fileName);
			if (f != null && f.exists() && f.isDirectory())
				continue;
			// file do not exists in new File list
			if (!newFolderFiles.contains(fileName)) {
				// Here NEW means the file is present only in the original folder.
				originalHashMap.put(fileName, NEW);
			} else {
				compareResult = compareFiles(f1path, f2path, fileName);
				originalHashMap.put(fileName, compareResult);
				newHashMap.put(fileName, compareResult);
				
			}
		}

		for (int i = 0; i < newFolderFiles.size(); i++) {
			String fileName = newFolderFiles.get(i);
			
			// Skip the folder for this version
			File f = new File(f2path, fileName);
			if (f != null && f.exists() && f.isDirectory())
				continue;
			
			// check if the file is already present in newHashMap, if present skip the processing
			Integer temp = newHashMap.get(fileName);
			// This skips names the first loop already compared, so each pair is compared once.
			// Stored statuses are 1 to 3, so the zero check never skips anything extra.
			if (temp != null && temp !=0){
				continue;
			}
			
			// file do not exists in Original File list
			if (!originalFolderFiles.contains(fileName)) {
				newHashMap.put(fileName, NEW);
			}else {
				// This branch is reached only when the original entry was a folder that the first
				// loop skipped.
				compareResult = compareFiles(f1path, f2path, fileName);
				originalHashMap.put(fileName, compareResult);
				newHashMap.put(fileName, compareResult);				
			}
		}

		List<TreeMap<String, Integer>> list = new ArrayList<TreeMap<String, Integer>>();
		list.add(originalHashMap);
		list.add(newHashMap);
		return list;
	}

	/**
	 * compareFiles:
	 *    1. compare size, then read and compare the contents line by line
	 */
	public Integer compareFiles(String originalPath, String newPath, String fileName) {
		// Files of different length are OLD_CHANGE. Files of equal length are compared line by
		// line until the original runs out. A file that cannot be read yields OLD_CHANGE.
		try {
			File f1 = new File(originalPath, fileName);
			File f2 = new File(newPath, fileName);
			
			if ( f1.length() != f2.length()){
				// Files are of different size
				return OLD_CHANGE;
			}
			
			try (BufferedReader br1 = new BufferedReader(new FileReader(f1));
					BufferedReader br2 = new BufferedReader(new FileReader(f2))) {
				String line1 = null;
				String line2 = null;

				while ((line1 = br1.readLine()) != null) {
					line2 = br2.readLine();
					if ((line1 != null && line2 != null && !line1.equals(line2))) {
						return OLD_CHANGE;
					}
				}
			}
		} catch (Exception e) {
			// if any I/O error occurs
			System.out.println(""+e);
			return OLD_CHANGE;
		}
		return OLD_SAME;
	}
	
	/**
	 * TreeMap keys and values iterate in the same key order, so names and statuses pair up by
	 * index. For example, {a.txt=1, b.txt=3} becomes ["a.txt", "b.txt"] and [1, 3].
	 */
	public void convertListAndCallActivity(List<TreeMap<String, Integer>> result){

		TreeMap<String, Integer>  h1 = result.get(0);
		ArrayList<String> originalFileList = new ArrayList<String>();
		Set<String> s1 = h1.keySet();
		Iterator<String> keyIterator = s1.iterator();
		while(keyIterator.hasNext()){
			originalFileList.add(keyIterator.next());
		}
		Collection<Integer> c = h1.values();
		Iterator<Integer> valueIterator = c.iterator();
		int[] originalFileStatusArray = new int[originalFileList.size()];
		int cnt = 0;
		while(valueIterator.hasNext()){
			originalFileStatusArray[cnt++] = valueIterator.next();
		}
		
		TreeMap<String, Integer>  h2 = result.get(1);
		ArrayList<String> newFileList = new ArrayList<String>();
		Set<String> s2 = h2.keySet();
		Iterator<String> keyIterator2 = s2.iterator();
		while(keyIterator2.hasNext()){
			newFileList.add(keyIterator2.next());
		}
		Collection<Integer> c2 = h2.values();
		Iterator<Integer> valueIterator2 = c2.iterator();
		int[] newFileStatusArray = new int[newFileList.size()];
		int cnt2 = 0;
		while(valueIterator2.hasNext()){
			newFileStatusArray[cnt2++] = valueIterator2.next();
		}
		
		Intent intent = new Intent(context, FolderDiffListViewActivity.class);
		intent.putExtra("originalFileList", originalFileList);
		intent.putExtra("originalFileStatusArray", originalFileStatusArray);
		
		intent.putExtra("newFileList", newFileList);
		intent.putExtra("newFileStatusArray", newFileStatusArray);
		
		intent.putExtra("originalFilePath", originalFilePath);
		intent.putExtra("newFilePath", newFilePath);
	    context.startActivity(intent);
	}
}
