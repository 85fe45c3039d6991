/*
 * Shows the Wi-Fi setup step that tells the user to press the speaker's WPS key, with skinned
 * images and an optional looping tip animation. It then moves the setup flow forward or back.
 * onCreateView inflates the layout once and calls setupViews, which sets the footer texts, finds
 * the content box and images, applies skin drawables and picks one of eight layouts through
 * getMode and showModeView. Each layout is a child of contentBox and is revealed by making that
 * child visible. Next advances to device configuration, while Back chooses between the password
 * step, the device search step and closing the activity, based on a feature flag and the known
 * devices.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.wps.WpsTipsAnimation;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import config.FeatureFlags;

public class FragEasyLinkWPS extends FragEasyLinkBackBase {
	/**
	 * Kept across view recreations so the layout is inflated only once.
	 */
	private View rootView = null;
	private ImageView topImage = null;
	private ImageView bottomImage = null;

	private FrameLayout contentBox;
	/**
	 * Set only by showModeA, and only when WpsTipsAnimation builds an animation.
	 */
	private AnimationDrawable animation;

	/**
	 * Each mode value selects one layout in showModeView; the values are only compared with one
	 * another, never displayed.
	 */
	private int modeA = 65;
	private int modeB = 66;
	private int modeC = 67;
	private int modeD = 68;
	private int modeE = 69;
	private int modeF = 70;
	private int modeG = 71;
	private int modeH = 72;

	/**
	 * Always returns modeA, so of the eight branches only showModeA runs.
	 */
	private int getMode() {
		return modeA;
	}

	private void showModeView() {
		int mode = getMode();
		if (mode == modeA)
			showModeA();
		else if (mode == modeB)
			showModeB();
		else if (mode == modeC)
			showModeC();
		else if (mode == modeD)
			showModeD();
		else if (mode == modeE)
			showModeE();
		else if (mode == modeF)
			showModeF();
		else if (mode == modeG)
			showModeG();
		else if (mode == modeH)
			showModeH();
	}

	/**
	 * A missing background drawable falls back to plain white rather than leaving the layout's own
	 * background.
	 */
	private void showModeA() {
		Drawable background = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"icon_easylink_bg");

		if (background == null) {
			rootView.setBackgroundColor(Color.WHITE);
		} else {
			rootView.setBackgroundDrawable(background);
		}

		TextView txtPressWps = (TextView) rootView.findViewById(R.id.vezlink_wps_hinta);
		// Without the hint view the method stops before revealing the mode-A layout or starting
		// the animation, so the page keeps only its background.
		if (txtPressWps == null)
			return;
		txtPressWps
				.setText(SkinUtils
						.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));

		contentBox.findViewById(R.id.vcontent_layout_modeA).setVisibility(View.VISIBLE);
		ImageView image = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxa);
		image.setVisibility(View.VISIBLE);
		animation = WpsTipsAnimation.buildWpsTipAnimation();
		if (animation != null) {
			image.setImageDrawable(animation);
			// Not one-shot, so the frames loop until the animation is stopped.
			animation.setOneShot(false);
			animation.start();
		}
	}

	private void showModeB() {
		contentBox.findViewById(R.id.vcontent_layout_modeB).setVisibility(View.VISIBLE);
		ImageView image = (ImageView) rootView.findViewById(R.id.vezlink_wps_topb);
		Drawable background = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"deviceaddflow_wpstips_001");
		// Both the image and the drawable are checked, so a skin without this tip image leaves the
		// view unchanged.
		if (image != null && background != null) {
			image.setBackground(background);
		}

		TextView txtPressWps = (TextView) contentBox.findViewById(R.id.txt_press_wps);
		if (txtPressWps != null) {
			txtPressWps
					.setText(SkinUtils
							.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
		}

		Drawable backgroundRoot = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"icon_easylink_bg");

		if (backgroundRoot == null) {
			rootView.setBackgroundColor(Color.WHITE);
		} else {
			rootView.setBackgroundDrawable(backgroundRoot);
		}
	}

	private void showModeC() {
		contentBox.findViewById(R.id.vcontent_layout_modeC).setVisibility(View.VISIBLE);
		TextView txt = (TextView) contentBox.findViewById(R.id.vezlink_wps_hintc);
		if (txt != null) {
			txt.setText(SkinUtils
					.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
		}

		// Unlike modes A, B, D and G, and like modes E and H, a null drawable is passed straight
		// on here, which removes the root background instead of painting it white.
		Drawable background = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"icon_easylink_wps_contentbg");

		rootView.setBackgroundDrawable(background);
	}

	private void showModeD() {
		contentBox.findViewById(R.id.vcontent_layout_modeD).setVisibility(View.VISIBLE);

		Drawable background = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"icon_easylink_bg");
		// backImg receives the second tip drawable and frontImg the first, each applied only when
		// both the view and its drawable exist.
		ImageView backImg = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxd);
		Drawable backImgImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"deviceaddflow_wpstips_002");
		ImageView frontImg = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxd_front);
		Drawable frontImgImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"deviceaddflow_wpstips_001");

		if (backImg != null && backImgImg != null) {
			backImg.setBackground(backImgImg);
		}

		if (frontImgImg != null && frontImg != null) {
			frontImg.setBackground(frontImgImg);
		}

		if (background == null) {
			rootView.setBackgroundColor(Color.WHITE);
		} else {
			rootView.setBackgroundDrawable(background);
		}
	}

	private void showModeE() {
		contentBox.findViewById(R.id.vcontent_layout_modeE).setVisibility(View.VISIBLE);

		ImageView image = (ImageView) rootView.findViewById(R.id.vezlink_wps_boxe);
		Drawable background = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"deviceaddflow_wpstips_001");
		if (image != null && background != null) {
			image.setBackground(background);
		}

		TextView txt = (TextView) contentBox.findViewById(R.id.vezlink_wps_hinte);
		if (txt != null) {
			txt.setText(SkinUtils
					.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
		}

		Button nextButton = (Button) contentBox.findViewById(R.id.vezlink_wps_nexte);
		if (nextButton != null) {
			nextButton.setText(SkinUtils.localize("adddevice_Next"));
		}

		Drawable background1 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"icon_easylink_wps_contentbg");
		rootView.setBackgroundDrawable(background1);
	}

	private void showModeF() {
		// Mode F does no null checks on its views, so its container must hold the logo, box, line
		// and hint views.
		View container = contentBox.findViewById(R.id.vcontent_layout_modeF);
		container.setVisibility(View.VISIBLE);

		Drawable logo = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_logo");
		ImageView logoView = (ImageView) container.findViewById(R.id.vezlink_wps_logof);
		logoView.setImageDrawable(logo);

		// This local contentBox is the animation ImageView inside mode F's container, and it hides
		// the field of the same name for the rest of the method.
		ImageView contentBox = (ImageView) container.findViewById(R.id.vezlink_wps_boxf);
		// The cast requires the skin's anim_device_switch drawable to be an AnimationDrawable; a
		// null result just skips the animation.
		AnimationDrawable animation = (AnimationDrawable) SkinUtils.getDrawableWithFallback(
				WAApplication.applicationInstance, 0, "anim_device_switch");
		if (animation != null) {
			contentBox.setBackgroundDrawable(animation);
			animation.start();
		}

		Drawable line = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_line");
		ImageView lineView = (ImageView) container.findViewById(R.id.vezlink_wps_linef);
		lineView.setImageDrawable(line);

		TextView hint = (TextView) container.findViewById(R.id.vezlink_wps_hintf);
		hint.setText(SkinUtils.localize("Press the CONNECT button\n on the back of speaker to\n connect your network"));
	}

	private void showModeG() {
		Drawable background = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"icon_easylink_bg");

		if (background == null) {
			rootView.setBackgroundColor(Color.WHITE);
		} else {
			rootView.setBackgroundDrawable(background);
		}

		View container = contentBox.findViewById(R.id.vcontent_layout_modeG);
		container.setVisibility(View.VISIBLE);
		// The hint is looked up from rootView, while the animation image comes from the mode-G
		// container.
		TextView hint = (TextView) rootView.findViewById(R.id.vezlink_wps_hintg);
		if (hint != null) {
			hint.setText(SkinUtils
					.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
		}
		ImageView boxg = (ImageView) container.findViewById(R.id.vezlink_wps_boxg);
		AnimationDrawable animation = (AnimationDrawable) SkinUtils.getDrawableWithFallback(
				WAApplication.applicationInstance, 0, "wifi_load_switch");
		if (animation != null) {
			boxg.setBackgroundDrawable(animation);
			animation.start();
		}
	}

	private void showModeH() {
		contentBox.findViewById(R.id.vcontent_layout_modeH).setVisibility(View.VISIBLE);
		TextView txt = (TextView) contentBox.findViewById(R.id.vezlink_wps_hinth);
		if (txt != null) {
			txt.setText(SkinUtils
					.localize("adddevice_Press_the_WPS_key_on_device_to_put_the_device_into_network_setup_mode__nThen_click_the__Ne"));
		}
		Drawable background = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"icon_easylink_wps_contentbg");

		rootView.setBackgroundDrawable(background);
	}

	/**
	 * Order matters: contentBox and the two images must be found before refreshImages and
	 * showModeView use them.
	 */
	public void setupViews() {
		setPrevText(rootView, SkinUtils.localize("adddevice_BACK"));
		setNextText(rootView, SkinUtils.localize("adddevice_Continue"));
		setTitleText(rootView, SkinUtils.localize("adddevice_Setup_Wi_Fi").toUpperCase());

		contentBox = (FrameLayout) rootView.findViewById(R.id.vcontent_box);
		topImage = (ImageView) rootView.findViewById(R.id.vezlink_wps_topb);
		bottomImage = (ImageView) rootView.findViewById(R.id.vezlink_wps_btmb);
		refreshImages();
		showModeView();
	}

	/**
	 * Skips each image whose view or skin drawable is missing, leaving its current background. It
	 * does nothing before rootView exists.
	 */
	public void refreshImages() {
		if (rootView == null)
			return;

		Drawable tmpD = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0,
				"icon_vezlink_wps_topb");

		if (tmpD != null && topImage != null)
			topImage.setBackgroundDrawable(tmpD);

		tmpD = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_vezlink_wps_btmb");
		if (tmpD != null && bottomImage != null)
			bottomImage.setBackgroundDrawable(tmpD);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_wpsgif, null);
		}
		// setupViews runs on every onCreateView, so texts, skins and the mode layout are applied
		// again to the cached views.
		setupViews();
		initLayout();
		initListeners();
		bindButtons(rootView);
		setTitleVisibleOrGone(rootView, true);
		return rootView;
	}

	public void initLayout() {
	}

	public void initListeners() {

	}

	@Override
	public void onNextClicked() {
		super.onNextClicked();
		// 进入配置步骤
		((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_STEP_DEVICE_CONFIG);
	}

	@Override
	public void onPrevClicked() {
		super.onPrevClicked();
		// Without device search, the flow steps back to password entry. With it, Back closes the
		// whole setup activity when DeviceManager already knows devices, and otherwise returns to
		// the search step.
		if (!FeatureFlags.deviceSearchEnabled) {
			((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD, false);
		} else {
			if (DeviceManager.getInstance().hasDevices()) {
				ActivityStack.getInstance().finishActivity(getHostActivity());
			} else {
				((LinkDeviceAddActivity) getHostActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH, false);
			}
		}

	}

}
