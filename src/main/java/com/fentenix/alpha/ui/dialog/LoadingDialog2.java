/*
 * Keeps one shared progress dialog: show replaces any open one, and since back and outside touches
 * can't cancel it, dismiss must close it.
 */
package com.fentenix.alpha.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog2 {
	private static ProgressDialog dialog = null;
	
	public static void dismiss(){
		// A dialog that is no longer showing keeps its reference until the next show.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
	public static void show(Activity activity, String message) {
		dismiss();
		dialog = new ProgressDialog(activity);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setMessage(message);
		dialog.show();		
	}
}
