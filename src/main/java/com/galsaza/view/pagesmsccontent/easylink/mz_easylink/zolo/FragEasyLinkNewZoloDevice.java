/*
 * First step of adding a Zolo speaker: it shows light instructions, a device image and a Continue
 * button. Continue switches to LINK_DEVICES_SETTING, while tapping the third hint sets
 * wpsRequested and switches to LINK_STEP_WPS. The title and image are chosen by
 * LinkDeviceAddActivity.retryCount. Back returns to device search when fromLinkLoader is set and
 * otherwise finishes the host activity.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.FragEasyLinkBackBase;
import com.zalsabex.SkinUtils;
import config.ThemeColors;

public class FragEasyLinkNewZoloDevice extends FragEasyLinkBackBase {

	private View rootView = null;

	/**
	 * Static, so other steps can read it. It is set only by the hint tap and reset in every
	 * onResume, so it reflects a tap made since this screen last resumed.
	 */
	public static boolean wpsRequested;

	private TextView hint1Text;

	private TextView hint2Text;

	private TextView hint3Text;

	private Button nextButton;

	private ImageView deviceImage;

	private String[] speakerNames;

	public void bindClickListeners() {
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(getHostActivity() != null) {
					((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
				}
			}
		});

		hint3Text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wpsRequested = true;
				if(getHostActivity() != null) {
					((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_WPS);
				}
			}
		});
	}

	public void applyStyle() {
		applyTheme();
	}

	public void initViews() {
		hint1Text = (TextView) rootView.findViewById(R.id.hint_1);
		hint2Text = (TextView) rootView.findViewById(R.id.hint_2);
		hint3Text = (TextView) rootView.findViewById(R.id.hint_3);
		deviceImage = (ImageView) rootView.findViewById(R.id.device_img);
		nextButton = (Button) rootView.findViewById(R.id.next);

		hint1Text.setText(SkinUtils.localize("adddevice_The_light_turns_yellow___ntap_Continue_"));
		hint2Text.setText(SkinUtils.localize("adddevice_Don_t_see_the_light_"));
		hint3Text.setText(SkinUtils.localize("adddevice_Tap_Here"));
		nextButton.setText(SkinUtils.localize("adddevice_Continue"));
		
		
	}
	
	public void applyTheme() {
		// applyStyle can run before a view exists; this returns early then.
		if(rootView == null) 
			return;
		Drawable buttonDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.btn_background);
		Drawable tintedDrawable = SkinUtils.mutateDrawable(buttonDrawable);
		// 获取当前颜色状态列表并应用到背景
		ColorStateList currentColors = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
		if (currentColors != null) {
			tintedDrawable = SkinUtils.tintDrawable(tintedDrawable, currentColors);
		}
		// The tinted background is applied only when the base drawable was loaded.
		if(buttonDrawable != null) {
			if (nextButton != null) {
				nextButton.setBackground(tintedDrawable);
				nextButton.setTextColor(ThemeColors.listTextColor);
			}
		}
		if(hint1Text!= null)
			hint1Text.setTextColor(ThemeColors.cardColor);
		if(hint2Text!= null)
			hint2Text.setTextColor(ThemeColors.dividerColor);
		if(hint3Text!= null)
			hint3Text.setTextColor(ThemeColors.highlightColor);
		rootView.setBackgroundColor(ThemeColors.navColor);
		// retryCount indexes both arrays. For example, 0 picks the first speaker name and
		// alexa_far_002, and 1 picks the second name and alexa_far_001. The image array has two
		// entries, so only 0 and 1 have images.
		speakerNames = SkinUtils.getStringArrayOrNull("zolo_speaker_name_array");
		setTitleText(rootView, SkinUtils.localize(speakerNames[LinkDeviceAddActivity.retryCount]));

		Drawable[] zoloDrawables = {
				SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "alexa_far_002"),
				SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "alexa_far_001")};
		deviceImage.setImageDrawable(zoloDrawables[LinkDeviceAddActivity.retryCount]);

		View bottomView = rootView.findViewById(R.id.easy_link_step_btm);
		if(bottomView != null)
			bottomView.setBackgroundColor(ThemeColors.toolbarColor);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The inflated view is reused if the fragment's view is recreated; text, listeners and
		// theme are applied again each time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_zolo_device, null);
		}
		initViews();
		bindClickListeners();
		applyStyle();
		bindButtons(rootView);
		setPrevVisibleOrInvisible(rootView, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		wpsRequested = false;
	}

	@Override
	public void onPrevClicked() {
		super.onPrevClicked();
		if(getHostActivity() == null)
			return;
		// The route back depends on how the flow was entered: from the loader it returns to device
		// search, otherwise it closes the whole add-device activity.
		if(LinkDeviceAddActivity.fromLinkLoader) {
			((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
		} else {
			getHostActivity().finish();
		}
	}
}
