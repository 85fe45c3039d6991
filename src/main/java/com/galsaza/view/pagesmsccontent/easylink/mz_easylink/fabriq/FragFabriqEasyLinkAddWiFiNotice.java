/*
 * Shows the Fabriq setup step telling the user the phone must be on 2.4GHz Wi-Fi rather than 5GHz,
 * with the band name picked out in black, two setup images and Back and Continue buttons.
 * onCreateView inflates the layout once, then runs initViews, bindClickListeners and
 * applyAppearance, in an order where the later methods depend on fields the first one fills. Back
 * pops the host's back stack, and Continue asks the host LinkDeviceAddActivity for
 * LINK_DEVICES_ADD_STEP2.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragFabriqEasyLinkAddWiFiNotice extends FragEasyLinkBackBase {
	private View rootView = null;
	View bottomBar;
	private ImageView imageOne = null;
	private ImageView imageTwo = null;
	private TextView noticeText = null;
	private TextView guideText;
	private TextView titleText = null;
	private Resources resources = null;
	private Button continueButton = null;
	private Button prevButton = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The layout is inflated only on the first call. Later calls reuse the kept view and redo the
	 * whole setup on it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_fabriq_link_add_wifi_notice, null);
		}
		initViews();
		bindClickListeners();
		applyAppearance();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void bindClickListeners() {
		prevButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != getActivity()) {
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}
		});
		continueButton.setOnClickListener(new OnClickListener() {

			// The host must be a LinkDeviceAddActivity, because the cast fails otherwise.
			@Override
			public void onClick(View v) {
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_ADD_STEP2, true);
			}
		});
	}

	public void applyAppearance() {
		applyThemeResources();
	}

	private void applyThemeResources() {
		// Returns without theming while no layout has been inflated, since every view used below
		// comes from it.
		if (null == rootView) {
			return;
		}

		bottomBar.setBackgroundColor(config.ThemeColors.toolbarColor);

		// Highlight the band name inside the notice text
		int highlightColor = resources.getColor(R.color.black);
		// If localize returns these keys unchanged, the result is "Your phone needs to be
		// connected to 2.4GHz Wi-Fi, not 5GHz.". The band name starts at index 36, and its 12
		// characters end the span at 48.
		String noticeStr = String.format(SkinUtils.localize("Your phone needs to be connected to %s, not 5GHz."), SkinUtils.localize("2.4GHz Wi-Fi"));
		int startIndex = noticeStr.indexOf(SkinUtils.localize("2.4GHz Wi-Fi"));
		int endIndex = startIndex + SkinUtils.localize("2.4GHz Wi-Fi").length();
		SpannableStringBuilder ssb = new SpannableStringBuilder(noticeStr);
		ForegroundColorSpan fcs = new ForegroundColorSpan(highlightColor);
		// If the translated band name is missing from the translated sentence, indexOf gives -1
		// while endIndex is still -1 plus the name's length. That makes the startIndex test the
		// one that skips the span. Only the first occurrence is coloured.
		if (startIndex >= 0 && endIndex >= 0) {
			ssb.setSpan(fcs, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		noticeText.setText(ssb);

		// When a drawable lookup returns null, that image gets a transparent background instead.
		Drawable imageOneDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_setup_fabriq_002");
		if (imageOneDrawable != null) {
			imageOne.setBackgroundDrawable(imageOneDrawable);
		} else {
			imageOne.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		Drawable imageTwoDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_passwordinput_fabriq_005");
		if (imageTwoDrawable != null) {
			imageTwo.setBackgroundDrawable(imageTwoDrawable);
		} else {
			imageTwo.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		// The button drawable is passed through mutateDrawable before tinting with the selected
		// and pressed theme colours. Without a colour list, the untinted background is used.
		Drawable buttonBg = resources.getDrawable(R.drawable.alexa_button8);
		buttonBg = SkinUtils.mutateDrawable(buttonBg);
		ColorStateList csl = SkinUtils.createColorStateList(config.ThemeColors.selectedColor, config.ThemeColors.pressedColor);
		if (csl != null) {
			buttonBg = SkinUtils.tintDrawable(buttonBg, csl);
		}
		if (null != buttonBg) {
			if (continueButton != null) {
				continueButton.setBackgroundDrawable(buttonBg);
			}
		}

		Drawable backIcon = WAApplication.applicationInstance.getResources().getDrawable(
				R.drawable.select_icon_menu_back);
		if (backIcon != null) {
			// Bounds are set first because setCompoundDrawables does not draw a drawable without
			// them.
			backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
			prevButton.setCompoundDrawables(backIcon, null, null, null);
		}
	}

	/**
	 * Fills the view fields the other setup methods read. The notice text is set later, in
	 * applyThemeResources, not here.
	 */
	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();
		bottomBar = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
		noticeText = (TextView) rootView.findViewById(R.id.vtxt1);
		guideText = (TextView) rootView.findViewById(R.id.vtxt2);
		imageOne = (ImageView) rootView.findViewById(R.id.vimg1);
		imageTwo = (ImageView) rootView.findViewById(R.id.vimg2);
		continueButton = (Button) rootView.findViewById(R.id.vbtn1);
		prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
		titleText = (TextView) rootView.findViewById(R.id.vtxt_title);
		guideText.setText(SkinUtils.localize("Refer to your router's user guide for more info"));
		continueButton.setText(SkinUtils.localize("adddevice_Continue").toUpperCase());
		titleText.setText(SkinUtils.formatTitle(SkinUtils.localize("adddevice_setup")));
	}
}
