package com.lanrarix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/** The Class SplashScreen is an activity which shows the splash screen
* for about 3.5 seconds before opening the main activity. */
public class SplashScreen extends Activity {
	
			private ImageView  imgSplash;
		    Thread splashTread;

	        @Override
	        public void onAttachedToWindow() {
		         super.onAttachedToWindow();
		         Window window = getWindow();
		         // Requests a 32-bit RGBA surface for the window once it is attached.
		         window.setFormat(PixelFormat.RGBA_8888);
		         
		                
	        }	
			
	        @Override
	        public void onCreate(Bundle savedInstanceState) {
	              super.onCreate(savedInstanceState);
	              // Window features must be requested before setContentView, otherwise Android
	              // throws.
	              requestWindowFeature(Window.FEATURE_NO_TITLE);
	              setContentView(R.layout.splash_screen);
		         
	              StartAnimations();
	        }
	        
		   /**
            * Plays the splash transition animation.
            * A thread waits about 3.5 sec and then goes to the home page.
            */
	        private void StartAnimations() {
		         Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate);
		         // Resetting makes the translate animation start from its first frame.
		         anim.reset();
		         ImageView iv = findViewById(R.id.imageView);
		         iv.clearAnimation();
		         iv.startAnimation(anim);
		         
		         // Runs on a background thread so the sleep does not block the UI thread while the
		         // animation plays.
		         splashTread = new Thread() {
		        	@Override
		        	public void run() {
			        	   try {
			        		   int waited = 0;
				       			// 35 sleeps of 100 ms give 3500 ms in total.
				       			while(waited < 3500) {
				       				sleep(100);
				       				waited += 100;
				       			
				       			}
			        		   
							   Intent i = new Intent(SplashScreen.this, CordovaApp.class);
					           // Suppresses the transition so the main screen appears straight
					           // after the splash.
					           i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					           startActivity(i);
					           // Finishing removes the splash from the back stack. The finally
					           // block also finishes it when the wait is interrupted.
					           SplashScreen.this.finish();
					           
			        	       } catch(InterruptedException e) {} 
			           finally
					           {SplashScreen.this.finish(); }
		        	   }};
		        	   splashTread.start();
		               
	        }
	        
	        
	        /**
	         * Stops the splash wait and finishes the activity when the back button is pressed.
	         */
	        @Override
	        public void onBackPressed() {
	        	splashTread.interrupt();
	        	super.onBackPressed();
	        	finish();
	        }	        
	
	        /** Calling home page.
	         * Declare a intent and call home screen during runtime.
	         * Finish the activity.
	         */
	         private void callingIntent() {
	    			 Intent myIntent = new Intent(this, CordovaApp.class);
	    	         // NEW_TASK with CLEAR_TASK discards any activities already in the task, so
	    	         // back does not return here.
	    	         myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    	   	     startActivity(myIntent);
	    	   	     finish();
	    	}

	         /**Display the alert message to set the device setting for connection.
	          * Declare a alertdialog function and buttons event according it.
	          * Setting button calls the network setting page.
	          * Quit button quits the application
	          */
	          private void connectionAlert() {
	        	  
	    		      AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	    		      alertDialog.setMessage("Internet connection required..");
	    		      alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Quit", new DialogInterface.OnClickListener() {
						// Quit only finishes this activity; it does not end the process.
						public void onClick(final DialogInterface dialog,
								final int which) {
							finish();
						}
					});
	    		      alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Setting", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								final int which) {
							   networkSetting();
						}
					});
	
	    		      alertDialog.show();
	    	}
	
	          /**
	           * Sends to the device setting page to set the manual setting for internet connection.
	           * Declare a intent and call the setting page.
	           */
	          private void networkSetting() {
	
	    		      Intent gps = new Intent();
	    		      gps.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                  // Opens the top-level settings screen, not a specific network page.
	                  gps.setAction(Settings.ACTION_SETTINGS);
	                  startActivity(gps);
	    	}
	
	}
