/*
 * Shows a native Android alert dialog for native code and reports which button was pressed back
 * through a JNI callback. Callers build it with a title and message, set any button labels and the
 * callback handle, and then call show(). Only labels that are non-null get a button. show() builds
 * the dialog on the UI thread, and every button press or cancel calls onCallback with the stored
 * handle and an EventType id.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class Cocos2dxAlertView {
    private static final String TAG = Cocos2dxAlertView.class.getSimpleName();
	/**
	 * An opaque handle that is passed back unchanged to the native onCallback. It stays 0 if
	 * setCallback is never called.
	 */
	private long   callback;
	private String title;
	private String message;
	private String positive;
	private String negative;
	private String neutral;

	public Cocos2dxAlertView(final String title, final String message) {
		this.title = title;
		this.message = message;
	}
	public void setNegative(final String label){
		this.negative = label;
	}
	public void setNeutral(final String label){
		this.neutral = label;
	}
	public void setPositive(final String label){
		this.positive = label;
	}
	public void setCallback(final long callback){
        Log.d(TAG, "setCallback:"+callback);
		this.callback = callback;
	}
	public void show() {
		// getContext() must return a Cocos2dxActivity, otherwise this cast throws
		// ClassCastException.
		final Activity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        Log.d(TAG, "Show");

		// Dialogs must be built on the UI thread. The fields are read when the Runnable runs, not
		// when show() is called, so the setters should all be called before show().
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

		    	AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		    	dialog.setTitle(title);
		    	dialog.setMessage(message);
				if (negative != null) {
					dialog.setNegativeButton(negative, new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
						    onCallback(callback,EventType.NEGATIVE.getId());
	                    }
	              	  });
		    	}
				if (positive != null) {
					dialog.setPositiveButton(positive, new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
						    onCallback(callback,EventType.POSITIVE.getId());
	                    }
	              	  });
				}
				if (neutral != null) {
					dialog.setNeutralButton(neutral, new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
					        Log.d(TAG, "neutral btn:"+EventType.NEUTRAL.getId()+":callback:"+callback);
						    onCallback(callback,EventType.NEUTRAL.getId());
	                    }
	              	  });
				}
				// Cancelling the dialog without pressing a button reports UNKOWN (0), so the
				// native side always gets exactly one result per dialog shown this way.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						onCallback(callback,EventType.UNKOWN.getId());
					}
				});

		    	dialog.create().show();
			}
        });
    }

    //コールバックイベントタイプ
	enum EventType {
        /**
         * These ids are the raw int values the native side receives as the result of onCallback.
         */
        UNKOWN(0), POSITIVE(2), NEUTRAL(4), NEGATIVE(8);
        private final int id;
        EventType (int id) { this.id = id; }
        public int getId() { return id; }
    };

    //コールバック
	public static native void onCallback(long callback, int result);
}
