/*
 * Drives ModelController the way the page's JavaScript does, through the WebChromeClient's
 * onJsPrompt of a real main screen. Each test checks both the message handed back and the side
 * effect in Robolectric's clipboard or started activities. openBridge must run first, because
 * every call carries the secret it obtains.
 */
package com.lanrarix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calls the plugin as the page's cordova.exec does, through the main screen's bridge. */
@RunWith(RobolectricTestRunner.class)
public class ModelControllerTest {

	private WebView web;
	/**
	 * Bridge secret returned by gap_init; every gap call sends it as the first array element.
	 */
	private int secret;

	@Before
	public void openBridge() {
		web = AppTest.openMainScreen();
		secret = Integer.parseInt(prompt("", "gap_init:0"));
	}

	private String prompt(String message, String defaultValue) {
		// The lambda is an empty receiver; only the string result is read afterwards.
		JsPromptResult result = new JsPromptResult(r -> {});
		shadowOf(web).getWebChromeClient().onJsPrompt(web, "file:///android_asset/www/index.html", message, defaultValue, result);
		return result.getStringResult();
	}

	/** Returns the message that the bridge hands back to the page for callback "ModelController1". */
	private String exec(String action, JSONArray args) {
		// The prompt default is gap: followed by the array [secret, service, action, callback id],
		// and the message is the argument array. For example, a clipboard call with WVW123 sends
		// ["WVW123"].
		String messages = prompt(args.toString(), "gap:" + new JSONArray().put(secret).put("ModelController").put(action).put("ModelController1"));
		// Drops everything up to and including the first space, so the returned text begins with
		// the status, as in S01.
		return messages.substring(messages.indexOf(' ') + 1);
	}

	private static Intent startedChooser() {
		// Returns null when nothing was started, which the error test relies on.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void copiesTextToTheClipboard() {
		assertEquals("S01 ModelController1 {\"success\":\"true\",\"clipboardtext\":\"WVW123\",\"message\":\"\"}",
				exec("setClipboardContent", new JSONArray().put("WVW123")));
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("WVW123", clipboard.getPrimaryClip().getItemAt(0).getText());
		assertEquals("VIN", clipboard.getPrimaryClip().getDescription().getLabel());
	}

	@Test
	public void sharesText() {
		assertEquals("S01 ModelController1 {\"success\":\"true\",\"sharcontent\":\"hello\",\"message\":\"\"}",
				exec("shareContent", new JSONArray().put("hello")));
		Intent chooser = startedChooser();
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, chooser.getFlags());
		assertEquals(Intent.ACTION_SEND, inner.getAction());
		assertEquals("text/plain", inner.getType());
		assertEquals("hello", inner.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void emailsSubjectAndBody() {
		assertEquals("S01 ModelController1 {\"success\":\"true\",\"emailcontent\":\"Hi there>>>A & B\",\"message\":\"\"}",
				exec("emailContent", new JSONArray().put("Hi there>>>A & B")));
		Intent chooser = startedChooser();
		Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Email via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(Intent.ACTION_SENDTO, inner.getAction());
		// The text is split at >>> into subject and body, each percent-encoded, so a space becomes
		// %20 and & becomes %26.
		assertEquals("mailto:?subject=Hi%20there&body=A%20%26%20B", inner.getDataString());
		assertArrayEquals(new String[] {""}, inner.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("S01 ModelController1 {\"success\":\"true\",\"emailcontent\":\"Hi\",\"message\":\"\"}",
				exec("emailContent", new JSONArray().put("Hi")));
		// Without >>> the whole text becomes the subject and the body is empty.
		assertEquals("mailto:?subject=Hi&body=", startedChooser().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
	}

	@Test
	public void reportsErrorsToTheCaller() {
		// An unknown action fails with the enum lookup text, so action names must match UserAction
		// constants exactly.
		assertEquals("F09 ModelController1 sNo enum constant com.lanrarix.ModelController.UserAction.print",
				exec("print", new JSONArray().put("x")));
		// A missing first argument fails with a JSON error, and the null check below shows that no
		// chooser was opened.
		assertEquals("F08 ModelController1 sJSON error", exec("shareContent", new JSONArray()));
		assertNull(startedChooser());
	}
}
