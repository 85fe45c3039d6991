/*
 * Serializable value bag for configuring a message dialog: title, message and two buttons, each
 * with text, colour and optional size or background. Colour defaults come from ThemeColors at
 * creation time. Each boolean flag sits beside the values it pairs with.
 */
package com.galsaza.view.dlg.msgdlg;

import android.app.Activity;
import android.view.Gravity;

import config.ThemeColors;

import java.io.Serializable;

public class MessageDlgItem implements Serializable {
	public boolean isDlgBGCustom = false;
	/**
	 * Starts at 0 and is paired with isDlgBGCustom. dlgStyle, btnCancelBG and btnConfirmBG start
	 * at -1 instead.
	 */
	public int dlg_bg = 0;
	
	public int dlgStyle = -1;

	public Activity activity;
	public String title = "";
	public int titleColor   = ThemeColors.subtitleColor;
	public int titleTxtCustomSize = 0;
	public boolean isTitleCustomColor = false;
	
	public String message = "";
	public int messageColor = ThemeColors.subtitleColor;
	public int messageTxtCustomSize = 0;
	public boolean isMessageCustomColor = false;
	public int message_gravity = Gravity.CENTER;
	
	public String btnCancelText = "";
	public int btnCancelColor = ThemeColors.hintColor;

	public String btnConfimText = "";
	public int btnConfimColor = ThemeColors.activeTextColor;
	
	public boolean isBtnsCustomBG = false;
	public int btnCancelBG = -1;
	public int btnConfirmBG = -1;
}
