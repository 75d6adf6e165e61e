/*
 * Runs the app's main screen: after CordovaActivity's own onCreate setup, it loads launchUrl, the
 * start page read from config.xml.
 */
package com.lanrarix;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/** The Cordova main screen: loads the page that res/xml/config.xml names. */
public class CordovaApp extends CordovaActivity {

	        @Override
	        public void onCreate(Bundle savedInstanceState) {
	              super.onCreate(savedInstanceState);
	              loadUrl(launchUrl);
	        }
}
