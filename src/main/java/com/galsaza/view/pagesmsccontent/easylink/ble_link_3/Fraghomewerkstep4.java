/*
 * Last question screen of the chain: it asks the user to put the wall switch into set-up mode,
 * with a themed indicator icon in place of an animation. Setup runs once per view through
 * onLocationGranted, onPermissionsGranted and refreshView, with the icon loaded at the end of the
 * first. Yes asks the host to show the BLE search screen, while both No and Skip show the feedback
 * page through the host; the back area pops the back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

public class Fraghomewerkstep4 extends FragBLELink3Base {
    /**
     * Found in onLocationGranted; indicatorImage is used by loadIndicatorIcon with no null check,
     * so the layout must contain vimg1.
     */
    private TextView titleText, noButton, skipButton;
    private RelativeLayout backLayout;
    private Button yesButton;
    private ImageView indicatorImage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Uses its own step 4 layout, with an image view, instead of the layout the earlier
            // steps share.
            rootView = inflater.inflate(R.layout.frag_home_werks_step4, null);
            onLocationGranted();
            onPermissionsGranted();
            refreshView();
        }
        return rootView;
    }

    @Override
    public void onLocationGranted() {
        titleText = rootView.findViewById(R.id.vtv1);
        noButton = rootView.findViewById(R.id.vtv2);
        skipButton = rootView.findViewById(R.id.btn_skip);
        yesButton = rootView.findViewById(R.id.vbtn1);
        indicatorImage = rootView.findViewById(R.id.vimg1);
        backLayout = rootView.findViewById(R.id.vback_rl);
        if (titleText != null) {
            titleText.setText("Long press the microphone button on the wall switch for 5 seconds until hearing “Now in set-up mode” and orange light is blinking.");
        }
        // Called last, after indicatorImage has been assigned.
        loadIndicatorIcon();
    }

    @Override
    public void onPermissionsGranted() {
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getHostActivity() != null) {
                        FragmentUtils.popBackStack(getHostActivity());
                    }
                }
            });
        }

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksFeedback feedback = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(feedback, true);
            }
        });

        // Unlike the earlier steps, Yes does not replace vlink_add_frame itself but hands the
        // search fragment to the host's showFragment, so the host must be a LinkDeviceAddActivity.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragBLELink3SearchBLE fragBLELink3SearchBLE = new FragBLELink3SearchBLE();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fragBLELink3SearchBLE, true);
            }
        });

        // A No answer ends at the same feedback page as Skip.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksFeedback feedback = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(feedback, true);
            }
        });
    }

    @Override
    public void refreshView() {
        // Same theming as the earlier steps: primary colour on Skip and No, subtitle colour on the
        // question, tinted background on Yes.
        super.refreshView();
        skipButton.setTextColor(ThemeColors.primaryColor);
        skipButton.setText(SkinUtils.localize("alexa_Skip"));
        noButton.setText(SkinUtils.localize("No"));
        noButton.setTextColor(ThemeColors.primaryColor);
        yesButton.setText(SkinUtils.localize("Yes"));
        titleText.setTextColor(ThemeColors.subtitleColor);
        Resources res = WAApplication.applicationInstance.getResources();
        Drawable drawable = res.getDrawable(R.drawable.alexa_button1);
        Drawable mutateDrawable = SkinUtils.mutateDrawable(drawable);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        mutateDrawable = SkinUtils.tintDrawable(mutateDrawable, colorStateList);
        yesButton.setBackground(mutateDrawable);
        yesButton.setTextColor(ThemeColors.listTextColor);
    }

    private void loadIndicatorIcon() {
        String indicator = "setup_icon_device_indicator";
        // hasDrawable is checked first; without a skin icon the image view is left unchanged and
        // getDrawableByName is never called.
        if (SkinUtils.hasDrawable(indicator)) {
            Drawable drawable = SkinUtils.getDrawableByName(indicator);
            indicatorImage.setImageDrawable(drawable);
        }
    }
}
