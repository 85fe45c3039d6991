/*
 * Shows a yes/no question about the product model with an illustration, as the first of a chain of
 * question screens. onCreateView builds the view once, then runs onLocationGranted to find views
 * and set the question, onPermissionsGranted to wire the four controls, and refreshView to apply
 * theme colours and localized labels. Yes replaces the frame with step 2, No replaces it with step
 * 9, Skip asks the host to show the feedback page, and the back area pops the back stack.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.ThemeColors;

public class Fraghomewerkstep1 extends FragBLELink3Base {

    /**
     * All found in onLocationGranted; only titleText and backLayout are null-checked there, so the
     * layout must supply btn_skip, vtv2 and vbtn1 or the later hooks throw.
     */
    private TextView titleText, noButton, skipButton;
    private RelativeLayout backLayout;
    private Button yesButton;
    private GifView gifView;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only while rootView is null; a repeated call returns the
        // same view with its listeners already attached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null);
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
        gifView = rootView.findViewById(R.id.gif);
        backLayout = rootView.findViewById(R.id.vback_rl);
        if (titleText != null) {
            titleText.setText("Is your product model 7148-01-AX?");
        }
        // Set only when the skin has a drawable by that name; otherwise the gif view's background
        // is left unchanged.
        Drawable drawable = SkinUtils.getDrawableByName("deviceaddflow_wpstips_001");
        if (drawable != null) {
            gifView.setBackground(drawable);
        }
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
        // Skip goes through the host's showFragment instead of replacing the frame, so the host
        // must be a LinkDeviceAddActivity.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksFeedback feedback = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(feedback, true);
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep2 fraghomewerkstep2 = new Fraghomewerkstep2();
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fraghomewerkstep2, true);
            }
        });
        // No passes its own step name into step 9 before that screen replaces this one.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep9 fraghomewerkstep9 = new Fraghomewerkstep9();
                fraghomewerkstep9.setStepName("step1");
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fraghomewerkstep9, true);
            }
        });
    }

    @Override
    public void refreshView() {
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
        // Built from the selected and pressed theme colours and applied as the tint of the Yes
        // button background; the other two controls only get text colours.
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        mutateDrawable = SkinUtils.tintDrawable(mutateDrawable, colorStateList);
        yesButton.setBackground(mutateDrawable);
        yesButton.setTextColor(ThemeColors.listTextColor);
    }

}
