/*
 * Second question screen of the chain, reusing step 1's layout but showing a different question
 * and an animated illustration. onCreateView inflates once, then onLocationGranted finds views and
 * loads the animation, onPermissionsGranted wires the controls and refreshView themes them. Yes
 * leads to step 3 and No to the wiring check page, both by replacing the frame; Skip shows the
 * feedback page through the host and the back area pops the back stack.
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

public class Fraghomewerkstep2 extends FragBLELink3Base {
    /**
     * Assigned in onLocationGranted; onPermissionsGranted and refreshView use skipButton,
     * noButton, yesButton and titleText without checks, so that hook has to run first.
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
        // The guard keeps a second call from inflating again and re-registering the listeners.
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
        // getIdentifier looks the drawable up by name in the app package at run time and returns 0
        // when none exists; that 0 is what the check below tests before playing it.
        int resId = WAApplication.applicationInstance.getResources().getIdentifier("steup_device_back_lit", "drawable", WAApplication.applicationInstance.getPackageName());
        if (titleText != null) {
            titleText.setText("Is the back-lit light on the wall switch is on? When pressing light button, is the back-lit light off?");
        }
        if (resId != 0) {
            gifView.setMovieResource(resId);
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

        // The cast requires a LinkDeviceAddActivity host; like the other steps, skip is handed to
        // the host's showFragment.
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
                Fraghomewerkstep3 fraghomewerkstep3 = new Fraghomewerkstep3();
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fraghomewerkstep3, true);
            }
        });

        // A No answer leaves the numbered chain for the wiring check instead of advancing.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksCheckWiring wiring = new FraghomewerksCheckWiring();
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, wiring, true);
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
        // Yes button background: the shared button drawable is passed through SkinUtils mutate and
        // tint with a selected/pressed colour list before being set.
        Resources res = WAApplication.applicationInstance.getResources();
        Drawable drawable = res.getDrawable(R.drawable.alexa_button1);
        Drawable mutateDrawable = SkinUtils.mutateDrawable(drawable);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        mutateDrawable = SkinUtils.tintDrawable(mutateDrawable, colorStateList);
        yesButton.setBackground(mutateDrawable);
        yesButton.setTextColor(ThemeColors.listTextColor);
    }

}
