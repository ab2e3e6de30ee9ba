/*
 * Shows the splash image full-screen for _splashTime milliseconds, then finishes and opens
 * CompareModeActivity.
 */
package com.obsato.filecompare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class Splash extends Activity {
	Context thisObject ;
	int _splashTime = 1000; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisObject = this;
		ImageView iv = new ImageView(this);
		iv.setBackgroundResource(R.drawable.splash);
		setContentView(iv);
		
		Thread splashTread = new Thread() {
	        @Override
	        public void run() {
	            try {
	                // wait needs the monitor of the object it is called on, here the thread
	                // itself. Nothing notifies it, so it returns after the timeout.
	                synchronized(this){
	                    // Wait given period of time
	                    wait(_splashTime);
	                }
	            }
	            catch(InterruptedException ex){                    
	            }
	            finally {
	            	// Runs whether the wait times out or is interrupted, so the app always moves
	            	// on to the mode screen.
	            	finish();
	            	Intent i = new Intent(thisObject,CompareModeActivity.class);
	            	startActivity(i);
	            }
	        }
	    };
	    
	    splashTread.start();
	}
}
