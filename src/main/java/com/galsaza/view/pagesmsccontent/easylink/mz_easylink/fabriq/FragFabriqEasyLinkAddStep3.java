/*
 * Shows the Fabriq device-add step that asks the user to hold the speaker's Pair button, with a
 * setup image, a variant-dependent tips image and Back and Continue buttons. onCreateView inflates
 * the layout once and keeps it, then runs initViews, bindClickListeners and applyAppearance in
 * that order, because the last two read the view fields that initViews fills. Back pops the host's
 * fragment back stack, and Continue asks the host LinkDeviceAddActivity for the device-config
 * step. Decoded tips bitmaps are kept in an application-wide cache keyed by image name, so later
 * visits reuse them.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class FragFabriqEasyLinkAddStep3 extends FragEasyLinkBackBase {
	TextView introTextOne;
	TextView introTextTwo;
	private View rootView = null;
	View bottomBar;
	private ImageView imageOne = null;
	private ImageView imageTwo = null;
	private Resources resources = null;
	private TextView titleText = null;
	private Button continueButton = null;
	private Button prevButton = null;

	/**
	 * The layout is inflated only on the first call and is reused when the fragment comes back
	 * from the back stack. The three setup calls still run each time, re-finding views, rebinding
	 * listeners and re-theming the kept view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_fabriq_link_add_step3, null);
		}
		initViews();
		bindClickListeners();
		applyAppearance();
		return rootView;
	}

	public void bindClickListeners() {
		prevButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// getActivity() may be null once the fragment is detached, so the back action is skipped
				// rather than failing.
				if (null != getActivity()) {
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}
		});
		continueButton.setOnClickListener(new OnClickListener() {

			// The host must be a LinkDeviceAddActivity, because the cast fails otherwise; the
			// click moves the flow on to LINK_STEP_DEVICE_CONFIG.
			@Override
			public void onClick(View v) {
				((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_DEVICE_CONFIG, true);
			}
		});
	}

	public void applyAppearance() {
		applyThemeResources();
	}

	private void applyThemeResources() {
		if (bottomBar != null) {
			bottomBar.setBackgroundColor(config.ThemeColors.toolbarColor);
		}

		// If no drawable is found, the first image gets a transparent background instead of a
		// picture.
		Drawable imageOneDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "deviceaddflow_setup_fabriq_004");
		if (imageOneDrawable != null) {
			imageOne.setBackgroundDrawable(imageOneDrawable);
		} else {
			imageOne.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		// The tips image depends on the device variant; other variants get none
		Bitmap imageTwoBitmap = null;
		// Variants 1 and 2 each pick their own tips image name. Any other value leaves
		// imageTwoBitmap null, so the second image falls back to transparent below.
		if (FragEasyLinkBackBase.fabriqVariant == 1) {
			String fabriqImageName = "deviceaddflow_wpstips_001_fabriq";
			// The application cache is checked first. Only on a miss is the bitmap decoded from
			// the drawable resource of the same name and stored, so while the cache holds it the
			// decode happens once per name.
			Bitmap cachedBitmap = WAApplication.applicationInstance.getBitmap(fabriqImageName);
			if (null == cachedBitmap) {
				cachedBitmap = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId(fabriqImageName));
				WAApplication.applicationInstance.addBitmap(fabriqImageName, cachedBitmap);
			}
			imageTwoBitmap = cachedBitmap;
		} else if (FragEasyLinkBackBase.fabriqVariant == 2) {
			String fabriqImageName = "deviceaddflow_wpstips_001_fabriq_1";
			Bitmap cachedBitmap = WAApplication.applicationInstance.getBitmap(fabriqImageName);
			if (null == cachedBitmap) {
				cachedBitmap = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId(fabriqImageName));
				WAApplication.applicationInstance.addBitmap(fabriqImageName, cachedBitmap);
			}
			imageTwoBitmap = cachedBitmap;
		}
		if (imageTwoBitmap != null) {
			imageTwo.setImageBitmap(imageTwoBitmap);
		} else {
			imageTwo.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		// The button drawable goes through mutateDrawable before it is tinted with a colour list
		// made from the selected and pressed theme colours. If no colour list is built, the
		// untinted background is still applied.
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
			// setCompoundDrawables does not draw a drawable that has no bounds, so the icon is
			// first sized to its minimum width and height.
			backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
			prevButton.setCompoundDrawables(backIcon, null, null, null);
		}
	}

	/**
	 * This must run before the other setup methods, because it fills the view fields and the
	 * resources field they read. The Continue label is upper-cased after it is localized.
	 */
	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();
		bottomBar = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
		imageOne = (ImageView) rootView.findViewById(R.id.vimg1);
		imageTwo = (ImageView) rootView.findViewById(R.id.vimg2);
		continueButton = (Button) rootView.findViewById(R.id.vbtn1);
		prevButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
		titleText = (TextView) rootView.findViewById(R.id.vtxt_title);
		introTextOne = (TextView) rootView.findViewById(R.id.vtxt1);
		introTextTwo = (TextView) rootView.findViewById(R.id.vtxt2);
		introTextOne.setText(SkinUtils.localize("INITIATE CONNECTION"));
		introTextTwo.setText(SkinUtils
				.localize("Press and hold the Pair button on your speaker to connect it to the Wifi network."));
		titleText.setText(SkinUtils.formatTitle(SkinUtils.localize("adddevice_setup")));
		continueButton.setText(SkinUtils.localize("adddevice_Continue").toUpperCase());
	}
}
