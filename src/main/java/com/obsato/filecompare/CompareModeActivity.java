/*
 * Mode-selection screen: it styles the header with a font from the app's assets, opens
 * MainActivity to compare two files, and answers the folder option with only a toast.
 */
package com.obsato.filecompare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CompareModeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compare_mode);
		// createFromAsset fails when the named file is not among the packaged assets, so this path
		// must match the asset exactly.
		Typeface utsaahFont = Typeface.createFromAsset(getAssets(),
				 "fonts/1000hurt.ttf");
		
		TextView tv = (TextView) findViewById(R.id.textViewHeader);
		tv.setTypeface(utsaahFont);
	}
	
	public void OnClickFileCompareButton(View v)
	{
		Intent i = new Intent(CompareModeActivity.this,MainActivity.class);
		startActivity(i);
	}
	public void OnClickFolderCompareButton(View v)
	{
		Toast.makeText(CompareModeActivity.this,"This feature is available in File Compare PRO version.",20).show();
	}
}
