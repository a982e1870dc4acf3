/*
 * Asks the user to confirm before running a callback, in one or two yes/no alert dialogs. The
 * first shows msg1, and a yes either runs the action or, when msg2 is given, opens a second dialog
 * whose yes runs it. A no on either dialog only cancels, so the action does not run.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.teldebex.study.eduword.tools.cram.R;

public class ZConfirmDialog {
	
	private Context mContext;
	private ZConfirmDialogAction mAction = null;
	private String mMsg1, mMsg2;
	
	/**
	 * msg2 may be null to skip the second question; action is called whenever the user confirms.
	 */
	public ZConfirmDialog(Context context, String msg1, String msg2, ZConfirmDialogAction action) {
		this.mContext = context;
		this.mAction = action;
		this.mMsg1 = msg1;
		this.mMsg2 = msg2;
	}

	public void show(String appName) {
		this.askFirst(appName);
	}

	private void askFirst(String appName) {

		AlertDialog.Builder alert = new AlertDialog.Builder(this.mContext);
		alert.setTitle(appName);									// 알림창 제목
		alert.setMessage(this.mMsg1);								// 알림창 내용
		alert.setIcon(R.mipmap.ic_launcher);
		
		alert.setPositiveButton(this.mContext.getString(R.string.tag_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The first dialog is dismissed before the next step, so only one of the two is on
				// screen at a time.
				dialog.dismiss();
				askAgainOrAct();
			}
		});
		alert.setNegativeButton(this.mContext.getResources().getString(R.string.tag_no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		alert.show();		
	}
	
	private void askAgainOrAct() {
		
		// A null msg2 means one confirmation is enough.
		if( this.mMsg2 == null ) {
			this.mAction.action();
		}
		else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this.mContext);
			alert.setTitle(R.string.app_name);									// 알림창 제목
			alert.setMessage(this.mMsg2);								// 알림창 내용
			alert.setIcon(R.mipmap.ic_launcher);
			
			alert.setPositiveButton(this.mContext.getString(R.string.tag_yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					mAction.action();
				}
			});
			alert.setNegativeButton(this.mContext.getResources().getString(R.string.tag_no), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.cancel();
				}
			});
			alert.show();
		}
			
	}
	
	/**
	 * Callback run from a dialog button on the main thread, only after the final yes.
	 */
	public static interface ZConfirmDialogAction {
		public void action();
	}
}
