/*
 * Callbacks that ExtendDlgBuilder sends for back-key presses, dismissal and the moment before
 * showing.
 */
package com.galsaza.view.dlg.extenddlg;

import android.view.KeyEvent;
import android.view.View;

public interface ExtendDlgListener 
{
	public void onKeyAction(int keyActionType, int keyCode, KeyEvent keyEvent);
	
	public void onDismiss();
	
	public void onBeforeShow(View dialogView);
}
