/*
 * Restyles a header layout in place. It colors the background, tints the back and more buttons,
 * colors and optionally reformats the title, and can move the back button and title to the left.
 * Each child is looked up by id and skipped when missing or of the wrong type, so headers without
 * some parts are still handled. Colors come from ThemeColors and switches from FeatureFlags, read
 * on each call.
 */
package com.galsaza.view.header;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.FeatureFlags;
import config.ThemeColors;

public class ThemeHeaderStyler implements HeaderStyler {
	Resources resources = WAApplication.applicationInstance.getResources();

	@Override
	public void styleHeader(View header) {
		if (header == null) {
			return;
		}

		// 背景颜色设置
		if (FeatureFlags.isFragmentNavigationDisabled) {
			header.setBackgroundColor(ThemeColors.toolbarColor);
		} else {
			header.setBackgroundColor(ThemeColors.headerBackgroundColor);
		}

		// 返回按钮的设置
		View vback = header.findViewById(R.id.vback);
		// The back button's text and background share one color state list built from panelColor
		// and grayColor. Nothing changes if either the state list or the drawable comes back null.
		if (vback != null && vback instanceof Button) {
			Drawable selectIconMenuBack = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
			selectIconMenuBack = SkinUtils.mutateDrawable(selectIconMenuBack);
			ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.panelColor, ThemeColors.grayColor);
			if (colorStateList != null && selectIconMenuBack != null) {
				((Button) vback).setTextColor(colorStateList);
				vback.setBackground(SkinUtils.tintDrawable(selectIconMenuBack, colorStateList));
			}
		}

		// 大标题的设置
		View titleView = header.findViewById(R.id.vtitle);
		if (titleView != null && titleView instanceof TextView) {
			TextView titleTextView = (TextView) titleView;
			titleTextView.setTextColor(ThemeColors.surfaceColorAlt);

			if (FeatureFlags.formatHeaderTitle) {
				// Formatting works on whatever text the title holds now, so calling styleHeader
				// again formats the already formatted text.
				titleTextView.setText(SkinUtils.formatTitle(titleTextView.getText().toString()));
			}
			if (FeatureFlags.isFragmentNavigationDisabled) {
				titleTextView.setTextColor(ThemeColors.surfaceColorAlt);
			}

		}

		// Left alignment gives the back container new wrap-content params pinned to the parent's
		// left edge. It then places the title just right of that container, with its own left
		// margin and vertical centering.
		if(FeatureFlags.alignTitleLeft) {
			// rl_back
			View rl_Back = header.findViewById(R.id.rl_back);
			if(rl_Back != null)
			{
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
				rl_Back.setLayoutParams(params);
			}

			// Title
			RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams)((TextView)titleView).getLayoutParams();
	        rparams.addRule(RelativeLayout.CENTER_VERTICAL);
	        rparams.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
	        rparams.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
	        titleView.setLayoutParams(rparams);
		}
		
		

		// 菜单更多按钮的设置
		View vmore = header.findViewById(R.id.vmore);
		// The more button uses the search navigation icon, with its text and background tinted
		// from surfaceColorAlt and hintColor.
		if (vmore != null && vmore instanceof Button) {
			Drawable selectIconMenuBack = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_navigation_search);
			selectIconMenuBack = SkinUtils.mutateDrawable(selectIconMenuBack);
			ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
			if (colorStateList != null && selectIconMenuBack != null) {
				Drawable mDrawable = SkinUtils.tintDrawable(selectIconMenuBack, colorStateList);
				((Button) vmore).setTextColor(colorStateList);
				vmore.setBackground(mDrawable);
			}
		}
	}
}
