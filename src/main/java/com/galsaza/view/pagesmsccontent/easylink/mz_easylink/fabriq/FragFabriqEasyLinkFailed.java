/*
 * Shows the Wi-Fi setup failure screen with a styled explanation and three buttons. onCreateView
 * runs initViews, setupListeners and setupMessage in that order. setupMessage ends by calling
 * applyTheme, which skins the images and buttons, so both depend on the views found by initViews.
 * Try again walks back three entries on the fragment back stack, while help and alternate setup
 * both switch the host activity to the device-settings step.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.zalsabex.StateDrawableFactory;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

public class FragFabriqEasyLinkFailed extends FragEasyLinkBackBase {
	private View rootView = null;
	private TextView messageText = null; 
	private TextView hintText = null;
	private TextView extraText = null;
	
	private ImageView statusImage = null;
	private ImageView processImage = null;
	
	private Button helpButton = null;
	private Button tryAgainButton = null;
	private Button alternateButton = null;
	private Resources resources = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The inflated view is reused when the view is recreated, and its views are looked up and
		// their texts, listeners and skins set again each time.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.frag_fabriq_link_failed, null);
		}
		
		initViews();
		setupListeners();
		setupMessage();
		
		return rootView;
	}
	
	public void setupListeners(){
		tryAgainButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

                // Three pops undo three back-stack entries at once, and nothing happens when the
                // fragment has no host activity.
                if (getHostActivity() != null) {
                    getHostActivity().getSupportFragmentManager().popBackStack();
                    getHostActivity().getSupportFragmentManager().popBackStack();
                    getHostActivity().getSupportFragmentManager().popBackStack();
                }
			}
		});
		
		alternateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((LinkDeviceAddActivity) getHostActivity()).switchToStep(
						LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
			}
		});
		
		// Help leads to the same settings step as alternate setup.
		helpButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((LinkDeviceAddActivity) getHostActivity()).switchToStep(
						LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SETTING);
			}
		});
	}
	
	public void setupMessage(){
		// Both labels are localized separately and inserted into the localized sentence, so the
		// spans below are found by searching for the same label strings.
		String originalMessage = String.format(SkinUtils.localize("There seems to be a problem configuring your speaker to the Wi-Fi network. If you have given a wrong password, you can press %s , otherwise press %s to try a different approach."), 
				SkinUtils.localize("TRY AGAIN"),
				SkinUtils.localize("ALTERNATE SETUP"));
		int primaryColor = ThemeColors.primaryColor;

		SpannableStringBuilder styledText = new SpannableStringBuilder(
				originalMessage);

		ForegroundColorSpan color = new ForegroundColorSpan(primaryColor);
		// indexOf finds only the first occurrence, and a label missing from the message gives
		// start -1 and no span. Example: TRY AGAIN at index 120 colours characters 120 to 128,
		// since the end index 129 is exclusive.
		int start = originalMessage.indexOf(SkinUtils.localize("TRY AGAIN"));
		int end = originalMessage
				.indexOf(SkinUtils.localize("TRY AGAIN"))
				+ SkinUtils.localize("TRY AGAIN").length();

		if (start >= 0 && end >= 0)
			styledText.setSpan(color, start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// ALTERNATE SETUP is made bold rather than coloured.
		StyleSpan bold = new StyleSpan(Typeface.BOLD);
		start = originalMessage.indexOf(SkinUtils.localize("ALTERNATE SETUP"));
		end = originalMessage.indexOf(SkinUtils.localize("ALTERNATE SETUP"))
				+ SkinUtils.localize("ALTERNATE SETUP").length();

		if (start >= 0 && end >= 0)
			styledText.setSpan(bold, start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		messageText.setText(styledText);
		applyTheme();
	}
	
	public void initViews(){
		resources = WAApplication.applicationInstance.getResources();
		
		statusImage = (ImageView) rootView.findViewById(R.id.vimg1);
		processImage = (ImageView) rootView.findViewById(R.id.vimg2);
		helpButton = (Button) rootView.findViewById(R.id.vbtn);
		tryAgainButton = (Button) rootView.findViewById(R.id.vbtn1);
		alternateButton = (Button) rootView.findViewById(R.id.vbtn2);
		messageText =  (TextView) rootView.findViewById(R.id.vtxt1);

		helpButton.setText(SkinUtils.localize("adddevice_Help").toUpperCase());
		alternateButton.setText(SkinUtils.localize("adddevice_Continue"));

		// This label replaces the one set just above, so the button shows ALTERNATE SETUP.
		alternateButton.setText(SkinUtils.localize("ALTERNATE SETUP"));
		tryAgainButton.setText(SkinUtils.localize("adddevice_Try_Again").toUpperCase());
	}

	/**
	 * Images fall back to a transparent colour when their skin drawable is missing.
	 */
	public void applyTheme(){
		Drawable tempDrawable = SkinUtils.getDrawableWithFallback(
				WAApplication.applicationInstance, 0,
				"deviceaddflow_addfail_fabriq_001");

		if (null != tempDrawable) {
			statusImage.setImageDrawable(tempDrawable);
		} else {
			statusImage.setBackgroundColor(resources.getColor(R.color.transparent));
		}
		
		processImage.setVisibility(View.VISIBLE);
		tempDrawable = null;
		// fabriqVariant picks the process image: 1 and 2 use different drawables, and any other
		// value leaves it null so the image gets the transparent fallback.
		if (fabriqVariant == 1) {
			tempDrawable = SkinUtils.getDrawableWithFallback(
					WAApplication.applicationInstance, 0,
					"deviceaddflow_connectprocess_fabriq_005");
		} else if (fabriqVariant == 2) {
			tempDrawable = SkinUtils.getDrawableWithFallback(
					WAApplication.applicationInstance, 0,
					"deviceaddflow_connectprocess_fabriq_005_1");
		}
		if (null != tempDrawable) {
			processImage.setImageDrawable(tempDrawable);
		} else {
			processImage.setBackgroundColor(resources.getColor(R.color.transparent));
		}

		// The try-again button gets the shared button drawable tinted with the theme's selected
		// and pressed colours. When no colour list is made, the untinted copy is used.
		Drawable drawable = SkinUtils.mutateDrawable(resources
                .getDrawable(R.drawable.alexa_button8));
        ColorStateList list = SkinUtils.createColorStateList(
                        ThemeColors.selectedColor,
                        ThemeColors.pressedColor);
        if (null != list) {
            drawable = SkinUtils.tintDrawable(
                    drawable, list);
        }

        if (null != drawable && null != tryAgainButton) {
            tryAgainButton.setBackgroundDrawable(drawable);
        }

		// Alternate setup uses a pressed-state drawable built from a default and a highlighted
		// skin image, and keeps its existing background when none is made.
		StateListDrawable stateDrawable = StateDrawableFactory.getInstance(getHostActivity()).createStateDrawable(
				getResources(), ResourceLookup.getAppPackageName(), "deviceaddflow_addfail_fabriq_002_default",
				"deviceaddflow_addfail_fabriq_002_highlighted");
		if (null != stateDrawable && null != alternateButton) {
			alternateButton.setBackgroundDrawable(stateDrawable);
		}
	}
}
