/*
 * Builds custom toasts from one layout with an optional icon and title, and shows plain text
 * through one reused system toast. Both builders inflate with the application instance whatever
 * context is passed. They return the toast unshown, so the caller must call show.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

public class ToastHelper {
	/**
	 * Only showToast uses this. The builders work with their own local toasts.
	 */
	private static Toast toast;
	
	public static Toast makeCenterToast(Context context, int iconId, String title){
		View view = inflateToastView(WAApplication.applicationInstance);
		
		TextView textView = (TextView)view.findViewById(R.id.vtitle);
		
		ImageView ivIcon = (ImageView)view.findViewById(R.id.vicon);
		
		Toast toast = new Toast(WAApplication.applicationInstance);
		
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		
		// An iconId of 0 hides the icon. Any other value is used as its background resource.
		if(iconId == 0){
			ivIcon.setVisibility(View.GONE);
		}else{
			ivIcon.setBackgroundResource(iconId);
		}
		// A null title keeps the layout's own text.
		if(title != null)
		{
			textView.setText(title);
		}
		
		return toast;
	}
	
	public static Toast makeToastWithGravity(Context context, int iconId, String title, int gravity){
		View view = inflateToastView(WAApplication.applicationInstance);
		view.setBackgroundResource(R.drawable.dlg_toast_bgshape_balck);
		
		TextView textView = (TextView)view.findViewById(R.id.vtitle);
		
		ImageView ivIcon = (ImageView)view.findViewById(R.id.vicon);
		
		Toast toast = new Toast(WAApplication.applicationInstance);
		
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		// Zero x and y offsets place the toast exactly at the given gravity.
		toast.setGravity(gravity, 0, 0);
		
		if(iconId == 0){
			ivIcon.setVisibility(View.GONE);
		}else{
			ivIcon.setBackgroundResource(iconId);
		}
		
		if(title != null)
		{
			textView.setText(title);
		}
		
		return toast;
	}
	
	private static View inflateToastView(Context context){
		return LayoutInflater.from(context).inflate(R.layout.dlg_toast_view, null);
	}
	
	static public Toast showToast(String msg) {
		// Created once and then reused, so repeated calls change the text of the same toast
		// instead of making new ones.
		if(toast == null)
			toast = Toast.makeText(WAApplication.applicationInstance, "", Toast.LENGTH_SHORT);
		
		toast.setText(msg);
		toast.show();
		return toast;
	}

}
