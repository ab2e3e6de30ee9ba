/*
 * Loads the file named by the intent's "filepath" extra into an editable field and shows its name,
 * using the "type" extra as the window title. The path is kept in a field so that the save handler
 * writes back to the same file.
 */
package com.obsato.filecompare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;

/*
 * Shows a file's content for editing and saves the changes back to it
 */
public class AboutUsActivity extends Activity {

	
	TextView filenameTextView =null;
	EditText  fileTextTextView =null;
	String 	  filePath = null;
	
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        
         setContentView( R.layout.about_us_activity );
         filenameTextView 		= (TextView) findViewById(R.id.filenameTextView);
         fileTextTextView     	= (EditText) findViewById(R.id.fileTextTextView);
         
         Intent i = getIntent();
         if(i !=  null) {
        	 setTitle(i.getStringExtra("type"));
        	 filePath = i.getStringExtra("filepath");
        	 File file = new File(filePath);
        	 filenameTextView.setText(file.getName());
        	 
        	 //read data from file.
        	 String fileText = SimpleUtility.readFile(filePath);
        	 // readFile returns null only when reading throws. An empty file gives an empty
        	 // string, takes the else branch and shows a blank editor.
        	 if(fileText == null) {
        		 fileTextTextView.setText("File is empty.");
        	 }
        	 else
        		 fileTextTextView.setText(fileText);
         }
         else {
        	 filenameTextView.setText("Problem in file reading.");
         }
    }

    public void cancelButtonClick(View v) {
    	finish();
    }
    
    public void saveButtonClick(View v) {
    	//Save file
    	try {
    		// FileWriter opened without the append flag truncates the file first, so the append
    		// below writes the editor text as the whole new content. On any failure the activity
    		// stays open with the edits kept.
    		FileWriter fw = new FileWriter(new File(filePath));
    		fw.append(fileTextTextView.getText().toString());
    		fw.flush();
    		fw.close();

    		Toast.makeText(AboutUsActivity.this, "File saved successfully.", Toast.LENGTH_LONG).show();
    		finish();
    	}
    	catch(Exception e) {
    		Toast.makeText(AboutUsActivity.this, "Unable to save changes to file.", Toast.LENGTH_LONG).show();
    	}
    }
}
