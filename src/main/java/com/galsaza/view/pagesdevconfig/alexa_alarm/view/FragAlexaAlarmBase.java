/*
 * Holds the root view shared with the alexa alarm pages and themes a page's content view from
 * ThemeColors: it colors the background and header, tints the back and more buttons, and colors
 * the title.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import config.ThemeColors;

public class FragAlexaAlarmBase extends FragTabBackBase {
	/**
	 * Subclasses such as FragAlarmiHeartRecently inflate into this once and reuse it on later
	 * onCreateView calls.
	 */
	public View rootView12;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void initPageView(View vContent) {
		if (null == vContent) return;
		vContent.setBackgroundColor(ThemeColors.buttonBackgroundColor);

		View vTop = vContent.findViewById(R.id.vheader);
		// Without a header, only the content background is themed.
		if (null == vTop)
		{
			return;
		}
		vTop.setBackgroundColor(ThemeColors.buttonColor);

		View vBack = vTop.findViewById(R.id.vback);
		// Each button is tinted only when it is a Button and both its mutated drawable and the
		// color state list built from buttonTextColor and hintColor are non-null.
		if (null != vBack && vBack instanceof Button) {
			// 先处理返回按钮
			Drawable back = WAApplication.applicationInstance.getResources().
					getDrawable(R.drawable.select_icon_menu_back);
			back = SkinUtils.mutateDrawable(back);
			ColorStateList csl_back = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
			if (null != csl_back && null != back) {
				((Button) vBack).setTextColor(csl_back);
				Drawable backDraw = SkinUtils.tintDrawable(back, csl_back);
				vBack.setBackground(backDraw);
			}
		}
		View vTitle = vTop.findViewById(R.id.vtitle);
		if (null != vTitle && vTitle instanceof TextView) {
			TextView tvTitle = (TextView) vTitle;
			tvTitle.setTextColor(ThemeColors.buttonTextColor);
		}
		View vMore = vTop.findViewById(R.id.vmore);
		if (null != vMore && vMore instanceof Button)
		{
			// The more button gets the search icon as its background, tinted with the same colors
			// as the back button.
			Drawable more = WAApplication.applicationInstance.getResources().
					getDrawable(R.drawable.select_icon_navigation_search);
			more = SkinUtils.mutateDrawable(more);
			ColorStateList csl_more = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
			if (null != csl_more && null != more) {
				Drawable moreDraw = SkinUtils.tintDrawable(more, csl_more);
				((Button) vMore).setTextColor(csl_more);
				vMore.setBackground(moreDraw);
			}
		}
	}

}
