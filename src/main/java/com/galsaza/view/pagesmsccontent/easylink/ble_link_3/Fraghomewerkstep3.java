/*
 * Third question screen, asking whether the wall switch controls the fan and light, on the same
 * layout as steps 1 and 2. Setup runs once per view in the order onLocationGranted,
 * onPermissionsGranted, refreshView, so views are found before listeners and colours use them. Yes
 * replaces the frame with step 4 and No with step 5; Skip asks the host for the feedback page and
 * the back area pops the back stack.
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

public class Fraghomewerkstep3 extends FragBLELink3Base {

    /**
     * Set from the layout in onLocationGranted and read unchecked by the other two hooks, apart
     * from backLayout.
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
        // Only the first call inflates and wires; later calls hand back the cached view.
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
            titleText.setText("Can your wall switch can control the fan and light?");
        }
        // The illustration is a static skin drawable set as background, only if the skin supplies
        // one under this name.
        Drawable drawable = SkinUtils.getDrawableByName("deviceaddflow_wpstips_001");
        if (drawable != null) {
            gifView.setBackground(drawable);
        }
    }

    @Override
    public void onPermissionsGranted() {
        // Back pops the host's back stack, but only while the fragment still has a host.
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

        // Skip shows the feedback page through the host, which the cast requires to be a
        // LinkDeviceAddActivity.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksFeedback feedback = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(feedback, true);
            }
        });

        // Yes advances to step 4 inside vlink_add_frame.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep4 fraghomewerkstep4 = new Fraghomewerkstep4();
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fraghomewerkstep4, true);
            }
        });

        // No branches to step 5 rather than ending the chain.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep5 fraghomewerkstep5 = new Fraghomewerkstep5();
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fraghomewerkstep5, true);
            }
        });
    }

    @Override
    public void refreshView() {
        // After the base refresh, Skip and No get the primary colour, the question the subtitle
        // colour, and Yes a tinted button background with list text colour.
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

}
