/*
 * Cordova plugin that runs one of three native text actions named by the JavaScript call: copying
 * the first argument to the clipboard, offering it to a share chooser, or opening an e-mail
 * chooser. execute maps the action name to an enum and refreshes the shared application context.
 * Each branch then replies through the callback with a JSON object that echoes the input.
 */
package com.lanrarix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova plugin handling clipboard, share and e-mail actions.
 */
public class ModelController extends CordovaPlugin {
   
	public static final String NATIVE_ACTION_STRING = "setClipboardContent";
	Context context;
	private String urlValue=null;
    
	 private enum UserAction
	 {
		 setClipboardContent,
	     shareContent,
	     emailContent
	 };


    
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    	// Refreshed on every call before any branch runs, because the share and e-mail branches
    	// start activities through this field.
    	context = this.cordova.getActivity().getApplicationContext();
    	 // valueOf throws IllegalArgumentException for any name that does not exactly match an
    	 // enum constant, including case.
    	 UserAction usrAction =  UserAction.valueOf(action);
    	 
    	 switch(usrAction){
    	 
	    	 case setClipboardContent:
	                 
	    		 // Below API 11 only the legacy text clipboard exists; newer devices take a
	    		 // ClipData with the fixed label shown.
	    		 if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
	    			 android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
	    			 clipboard.setText(args.getString(0));
	    		 }
	    		 else {
		    			 android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
		                 android.content.ClipData clip = android.content.ClipData.newPlainText("VIN",args.getString(0));
		                 clipboard.setPrimaryClip(clip);
	    		 }
	    		 // Every branch replies with success as the string "true", an empty message, and
	    		 // the raw argument under a key specific to that branch.
	    		 JSONObject clipboardResult = new JSONObject();
	    		 clipboardResult.put("success","true");
	    		 clipboardResult.put("clipboardtext", args.getString(0));
	    		 clipboardResult.put("message","");
	    		 callbackContext.success(clipboardResult);
	    		 return true; 
	    		 
	    	 case shareContent:
	    		 String shareBody = args.getString(0);
	    		 Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	    		 sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		 sharingIntent.setType("text/plain");
	    		 sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	    		 Intent shareChooser = Intent.createChooser(sharingIntent, "Share"); 
	    		 // Only the chooser is started, and starting it from the application context
	    		 // rather than an Activity needs this flag, or Android throws.
	    		 shareChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	    		 this.context.startActivity(shareChooser);
	    		 JSONObject shareResult = new JSONObject();
	    		 shareResult.put("success","true");
	    		 shareResult.put("sharcontent", args.getString(0));
	    		 shareResult.put("message","");
	    		 callbackContext.success(shareResult);
	    		 return true; 


	    	 case emailContent:
	    		 // Argument format: subject>>>body; without a body the body is empty.
	    		 String[] content = args.getString(0).split(">>>");
	    		 String subject = content[0];
	    		 // split drops trailing empty strings, so "Hi>>>" gives one element and an empty
	    		 // body, while "A>>>B>>>C" gives body "B" and discards "C".
	    		 String body = content.length > 1 ? content[1] : "";
	    		 String[] TO ={""};
	    		
	    		 // appendQueryParameter encodes subject and body, and ACTION_SENDTO with mailto
	    		 // limits the chooser to apps that handle mailto links.
	    		 Uri uri = Uri.parse("mailto:").buildUpon()
	                     .appendQueryParameter("subject", subject)
	                     .appendQueryParameter("body", body)
	                     .build();
	    		 Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
	             emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
	             Intent emailChooser = Intent.createChooser(emailIntent, "Email via...");
	             emailChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	             this.context.startActivity(emailChooser);
	    		 JSONObject emailResult = new JSONObject();
	    		 emailResult.put("success", "true");
	    		 emailResult.put("emailcontent", args.getString(0));
	    		 emailResult.put("message","");
	    		 callbackContext.success(emailResult);
	    		 return true;
	    		 
	    	 default:
	    		 return super.execute(action, args, callbackContext);
    	 }
    	  
    	}
   
}
