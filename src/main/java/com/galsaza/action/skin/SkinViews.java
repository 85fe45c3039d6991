/*
 * Applies named skin drawables to views. Each setter resolves the drawable through
 * SkinResourceResolver, calls SkinResources.getDrawableById directly when that returns null, and
 * sets the result as a background or image. A null view is ignored. The three apply methods have
 * empty bodies and change nothing.
 */
package com.galsaza.action.skin;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.app.WAApplication;

public class SkinViews  {
	public static void applyIconSkin(ImageView imgIcon)
	{
	}
	
	public static void applyTextSkin(TextView textView)
	{
		
	}
	
	public static void applyViewSkin(View vv)
	{
	}
	
	public static void setViewBackground(View vview, String strTag) {
		if (null != vview) {
			Drawable drawable = null;
			drawable = SkinResourceResolver.resolveDrawable(
					WAApplication.applicationInstance, strTag);
			if (drawable == null) {
				drawable = com.zalsabex.SkinResources.getDrawableById(strTag);
			}
			// A null drawable is still passed on, which removes the view's background.
			vview.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * setBackground exists only from API 16, as the annotation marks; setViewBackground uses the
	 * older setBackgroundDrawable instead.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void setRadioBackground(RadioButton rbt, String strTag) {
		if (null != rbt) {
			Drawable drawable = null;
			drawable = SkinResourceResolver.resolveDrawable(
					WAApplication.applicationInstance,
					strTag);
			if (drawable == null) {
				drawable = com.zalsabex.SkinResources.getDrawableById(strTag);
			}
			rbt.setBackground(drawable);
		}
	}

	public static void setImageSkin(ImageView imgView, String strTag) {
		if (null != imgView) {
			Drawable drawable = null;
			drawable = SkinResourceResolver.resolveDrawable(
					WAApplication.applicationInstance,
					strTag);
			if (drawable == null) {
				drawable = com.zalsabex.SkinResources.getDrawableById(strTag);
			}
			imgView.setImageDrawable(drawable);
		}
	}
}
