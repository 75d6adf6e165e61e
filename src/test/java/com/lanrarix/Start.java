/*
 * Runs the app under Robolectric from a plain main method. It takes the launcher activity from the
 * manifest's launch intent and builds it as the splash. After waiting for the splash thread, it
 * builds the main screen from the intent the splash started and prints what each step produced.
 */
package com.lanrarix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start (mvn -q test-compile exec:exec): Robolectric is its host here. It starts the
 * launcher activity as the manifest declares it, waits out the splash and prints what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		// The exit status is 0 only when the launch test passed; any failure traces are printed
		// before it.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		System.out.println("Launcher: " + launch.getComponent().getClassName());
		SplashScreen splash = (SplashScreen) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Splash shows: " + splash.findViewById(R.id.imageView));
		splash.splashTread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("After the splash: " + next.getComponent().getClassName() + ", splash finished: " + splash.isFinishing());
		// The intent the splash started is passed in as the main screen's start intent.
		Activity main = Robolectric.buildActivity(CordovaApp.class, next).setup().get();
		// Idles the looper so the URL load has run before the loaded URL is printed.
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Main screen loaded: " + shadowOf(web).getLastLoadedUrl());
	}
}
