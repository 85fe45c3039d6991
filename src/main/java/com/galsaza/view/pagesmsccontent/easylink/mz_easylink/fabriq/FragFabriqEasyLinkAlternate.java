/*
 * Shows the alternate Fabriq setup path, where the user joins the speaker's own Wi-Fi from the
 * phone's Wi-Fi settings and then returns to the app. The instruction text has its Wi-Fi settings
 * phrase and its device-name phrase coloured, and the first phrase is a link that opens the system
 * Wi-Fi settings. Each onResume posts one check on a shared Handler for 5 seconds later, and
 * onPause removes it. The check records the first master device as the application's lastDevice
 * and as the host's current device, and shows or hides Continue, which then opens
 * FragFabriqEasyLinkConnWiFi.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.attrs.store.WifiPasswordStore;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import java.util.List;

public class FragFabriqEasyLinkAlternate extends FragEasyLinkBackBase implements OnClickListener {
	private View rootView = null;
	View bottomBar;
	private TextView titleText = null;
	private TextView deviceNameText = null;
	private TextView guideText = null;
	private ImageView imageOne = null;
	private ImageView imageTwo = null;
	private ImageView imageThree = null;
	private Button prevButton = null;
	private Button continueButton = null;
	private Resources resources = null;
	private RelativeLayout contentLayout = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The layout is inflated once and kept. initViews must come before highlightWifiLinks, which
	 * reads the sentence that initViews put into deviceNameText.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.frag_fabriq_link_alternate, null);
		}
		initViews();
		bindClickListeners();
		highlightWifiLinks();
		return rootView;
	}

	/**
	 * Each resume starts a new 5-second wait, so leaving the screen and coming back restarts the
	 * count.
	 */
	@Override
	public void onResume() {
		super.onResume();
		scheduleDeviceCheck();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopCheckThread();
	}

	/** Drops a device check that is still waiting on the handler. */
	private void stopCheckThread() {
		// A null token removes every pending callback and message on this handler, which here is
		// only the device check.
		handler.removeCallbacksAndMessages(null);
	}

	// After 5 s, take the first found device and show or hide the continue button
	private void scheduleDeviceCheck() {
		// Earlier checks are cleared first, so two resumes without a pause still leave only one
		// check pending.
		stopCheckThread();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The check runs once per resume and does not post itself again, so a later result
				// needs another onResume.
				stopCheckThread();
				// There are three outcomes. If the BSSID is known and devices exist, the first
				// device is stored and Continue is shown. If it is known but the list is empty,
				// nothing changes. If it is unknown, Continue is hidden. The button's starting
				// visibility comes from the layout.
				if (WifiUtils.isCurrentBssidKnown()) {
					List<DeviceItem> deviceItems = DeviceManager.getInstance().getMasterDevices();
					if (!deviceItems.isEmpty()) {
						WAApplication.applicationInstance.lastDevice = deviceItems.get(0);
						((LinkDeviceAddActivity) getActivity()).setCurrentDevice(WAApplication.applicationInstance.lastDevice);
						continueButton.setVisibility(View.VISIBLE);
					}
				} else {
					continueButton.setVisibility(View.GONE);
				}
			}
		}, 5000);
	}

	/**
	 * The handler is created with the fragment, so it posts to the looper of the thread that
	 * constructs the fragment, and the check touches views on that thread.
	 */
	Handler handler = new Handler();

	public void bindClickListeners() {
		// Back clicks go to this fragment's own onClick, which does nothing, and initViews hides
		// the button.
		prevButton.setOnClickListener(this);
		continueButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click builds a new connect-Wi-Fi fragment and hands it to the host, which
				// must be a LinkDeviceAddActivity.
				FragFabriqEasyLinkConnWiFi contentFrag = new FragFabriqEasyLinkConnWiFi();
				((LinkDeviceAddActivity) getActivity()).showFragment(contentFrag, true);
			}
		});
	}

	public void highlightWifiLinks() {
		if (bottomBar != null) {
			bottomBar.setBackgroundColor(config.ThemeColors.toolbarColor);
		}
		String content = deviceNameText.getText().toString();
		SpannableStringBuilder style = new SpannableStringBuilder(content);
		int highlightColor = config.ThemeColors.highlightColor;

		String keyOne = "adddevice_Wi_Fi_Settings";
		// Both phrases are searched for by their localized text inside the already formatted
		// sentence, so they must appear there in the same translation. A missing phrase gives a
		// start of -1 and is skipped below.
		int startIndexOne = content.indexOf(SkinUtils.localize(keyOne));
		int endIndexOne = startIndexOne + SkinUtils.localize(keyOne).length();

		String keyTwo = "Device_name_header";
		int startIndexTwo = content.indexOf(SkinUtils.localize(keyTwo));
		int endIndexTwo = startIndexTwo + SkinUtils.localize(keyTwo).length();
		{
			// Each range gets its own span object, because setting one span object again would
			// move it instead of adding a second one.
			ForegroundColorSpan magentaSpan = new ForegroundColorSpan(highlightColor);
			if (startIndexOne >= 0 && endIndexOne >= 0) {
				style.setSpan(magentaSpan, startIndexOne, endIndexOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		{
			ForegroundColorSpan magentaSpan = new ForegroundColorSpan(highlightColor);
			if (startIndexTwo >= 0 && endIndexTwo >= 0) {
				style.setSpan(magentaSpan, startIndexTwo, endIndexTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		// The Wi-Fi settings part opens the system Wi-Fi settings
		if (startIndexOne >= 0 && endIndexOne >= 0) {
			// The clickable span covers the same range as the first colour span and is added only
			// when that phrase was found.
			ClickableSpan clickableSpan = new WifiSettingsLinkSpan(this);
			style.setSpan(clickableSpan, startIndexOne, endIndexOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// LinkMovementMethod passes touches to the ClickableSpan; without it the link would be
		// drawn but not clickable.
		deviceNameText.setMovementMethod(LinkMovementMethod.getInstance());
		deviceNameText.setText(style);
		// The images and button theming are applied from here, so this call finishes the view
		// setup.
		applyImagesAndTheme();
	}

	public void initViews() {
		resources = WAApplication.applicationInstance.getResources();
		bottomBar = rootView.findViewById(R.id.easy_link_fabriq_step_btm);
		prevButton = ((Button) rootView.findViewById(R.id.veasy_link_prev));
		titleText = ((TextView) rootView.findViewById(R.id.vtxt_title));
		titleText.setText(SkinUtils.formatTitle(SkinUtils.localize("adddevice_setup")));
		prevButton.setVisibility(View.INVISIBLE);
		contentLayout = ((RelativeLayout) rootView.findViewById(R.id.vlayout1));
		imageOne = ((ImageView) rootView.findViewById(R.id.vimg1));
		deviceNameText = ((TextView) rootView.findViewById(R.id.vtxt11));
		imageTwo = ((ImageView) rootView.findViewById(R.id.vimg2));
		imageThree = ((ImageView) rootView.findViewById(R.id.vimg3));
		guideText = ((TextView) rootView.findViewById(R.id.vtxt12));

		// String.format fills the template's placeholder with the localized device-name header,
		// which highlightWifiLinks later finds again to colour.
		String text = SkinUtils
				.localize("adddevice_Go_to_your_iPhone_s_Wi_Fi_settings_and_select_the_Wi_Fi_starting_with____XXXX_to_connect_");
		String deviceText = SkinUtils.localize("Device_name_header");
		text = String.format(text, deviceText);
		deviceNameText.setText(text);
		guideText.setText(SkinUtils.localize("Return to this App to continue."));
		continueButton = ((Button) rootView.findViewById(R.id.vbtn1));
		continueButton.setText(SkinUtils.localize("adddevice_Continue").toUpperCase());
		// getActivity() is called here during onCreateView, so the fragment must already be attached.
		helper = new WifiPasswordStore(getActivity());
		contentLayout.setVisibility(View.VISIBLE);
	}

	private WifiPasswordStore helper;

	public void applyImagesAndTheme() {
		Drawable imageOneDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "launchflow_help_fabriq_001");
		if (imageOneDrawable != null) {
			imageOne.setImageDrawable(imageOneDrawable);
		} else {
			imageOne.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		Bitmap imageTwoBitmap = null;

		String fabriqImageName = "deviceaddflow_directlyconnecttips_001_fabriq";
		// The cache is checked first; on a miss the bitmap is decoded from the drawable resource
		// of that name and stored for later visits.
		Bitmap cachedBitmap = WAApplication.applicationInstance.getBitmap(fabriqImageName);
		if (null == cachedBitmap) {
			cachedBitmap = BitmapLoader.decodeBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId(fabriqImageName));
			WAApplication.applicationInstance.addBitmap(fabriqImageName, cachedBitmap);
		}
		imageTwoBitmap = cachedBitmap;

		if (imageTwoBitmap != null) {
			imageTwo.setImageBitmap(imageTwoBitmap);
		} else {
			imageTwo.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		Drawable imageThreeDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "launchflow_help_fabriq_002");
		if (imageThreeDrawable != null) {
			imageThree.setImageDrawable(imageThreeDrawable);
		} else {
			imageThree.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		// The button drawable is mutated and then tinted with the selected and pressed theme
		// colours. It stays untinted if no colour list is built.
		Drawable buttonBg = resources.getDrawable(R.drawable.alexa_button8);
		buttonBg = SkinUtils.mutateDrawable(buttonBg);
		ColorStateList csl = SkinUtils.createColorStateList(config.ThemeColors.selectedColor, config.ThemeColors.pressedColor);
		if (csl != null) {
			buttonBg = SkinUtils.tintDrawable(buttonBg, csl);
		}
		if (null != buttonBg) {
			if (prevButton != null) {
				continueButton.setBackgroundDrawable(buttonBg);
			}
		}
	}

	/**
	 * Link span for the Wi-Fi settings phrase. A click starts the system Wi-Fi settings activity
	 * through the enclosing fragment's startActivity, and the listener passed in is only stored.
	 */
	class WifiSettingsLinkSpan extends ClickableSpan implements OnClickListener {

		private OnClickListener clickListener;

		public WifiSettingsLinkSpan(OnClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public void onClick(View widget) {
			startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Draws the link underlined, in the same highlight colour as the foreground span on
			// that range.
			ds.setColor(config.ThemeColors.highlightColor);
			ds.setUnderlineText(true);
		}
	}

	/**
	 * Listener for the hidden Back button; it does nothing.
	 */
	@Override
	public void onClick(View v) {
	}
}
