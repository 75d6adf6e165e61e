/*
 * Robolectric tests for both screens. The splash must animate its image, then start the main
 * screen with no transition and finish, and back must finish it early without starting anything.
 * The main screen must load the bundled index page and register the ModelController plugin.
 */
package com.lanrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.apache.cordova.CordovaWebViewEngine.EngineView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Opens the Cordova main screen and returns its WebView. */
	static WebView openMainScreen() {
		CordovaApp app = Robolectric.buildActivity(CordovaApp.class).setup().get();
		// Runs the queued main-looper tasks so the WebView's pending load has happened before the
		// last loaded URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The casts assume the WebView is the first child of the content frame.
		return (WebView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void splashAnimatesThenOpensTheMainScreenAndFinishes() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals(1, shadowOf((View) splash.findViewById(R.id.imageView)).getAnimations().size());
		// Waits for the splash thread to end, so the started activity is recorded before it is
		// read.
		splash.splashTread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CordovaApp.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backFinishesTheSplashWithoutOpeningTheMainScreen() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		// Even after back, the join still waits out the thread, so a null here proves the thread
		// started nothing.
		splash.splashTread.join();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void mainScreenLoadsTheConfiguredPageWithThePlugin() throws Exception {
		WebView web = openMainScreen();
		assertEquals("file:///android_asset/www/index.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(((EngineView) web).getCordovaWebView().getPluginManager().getPlugin("ModelController") instanceof ModelController);
		// Opening and closing each asset throws if index.html or cordova.js is missing from the
		// packaged www folder.
		web.getContext().getAssets().open("www/index.html").close();
		web.getContext().getAssets().open("www/cordova.js").close();
	}
}
