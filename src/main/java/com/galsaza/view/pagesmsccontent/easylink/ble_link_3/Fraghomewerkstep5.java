/*
 * Shows one troubleshooting step that asks, with a message and an animated gif, whether the fan
 * and light now respond to the switch, and sends the answer to the next screen. onCreateView
 * inflates frag_can_not_control_step1 once, then calls onLocationGranted to look up views and fill
 * the message and gif, onPermissionsGranted to attach click handlers, and refreshView to apply
 * theme colors and localized labels. The last two use fields the first one sets, so this order is
 * required. Yes opens Fraghomewerkstep4, No opens FraghomewerksPoweron, Skip opens
 * FraghomewerksFeedback, and the back area pops the back stack.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.res.ColorStateList;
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
import com.galsaza.view.custom_view.GifView;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class Fraghomewerkstep5 extends FragBLELink3Base {

    /**
     * These view references stay null until onLocationGranted runs against the inflated rootView.
     */
    private TextView messageText;
    private ImageView iconView;
    private TextView noText;
    private TextView skipText;
    private Button primaryButton;
    private GifView gifView;
    private RelativeLayout backLayout;

    /**
     * Runs on every refreshView, so labels and colors are applied again each time. The Yes button
     * gets the alexa_button1 drawable tinted with a state list built from the selected and pressed
     * theme colors.
     */
    private void applySkin() {
        skipText.setTextColor(ThemeColors.primaryColor);
        skipText.setText(SkinUtils.localize("alexa_Skip"));
        noText.setText(SkinUtils.localize("No"));
        noText.setTextColor(ThemeColors.primaryColor);
        primaryButton.setText(SkinUtils.localize("Yes"));
        messageText.setTextColor(ThemeColors.subtitleColor);
        Drawable bgDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1));
        ColorStateList colorList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        bgDrawable = SkinUtils.tintDrawable(bgDrawable, colorList);
        primaryButton.setBackground(bgDrawable);
        primaryButton.setTextColor(ThemeColors.listTextColor);
    }

    @Override
    public void onPermissionsGranted() {
        // Only the back area is null-checked, so a layout without vback_rl still works; skipText,
        // primaryButton and noText are assumed to be present.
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
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip goes through the host's own showFragment rather than FragmentUtils, so the
                // host must be a LinkDeviceAddActivity or the cast throws ClassCastException.
                FraghomewerksFeedback fraghomewerksFeedback = new FraghomewerksFeedback();
                ((LinkDeviceAddActivity) getHostActivity()).showFragment(fraghomewerksFeedback, true);
            }
        });
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fraghomewerkstep4 fraghomewerkstep4 = new Fraghomewerkstep4();
                // Yes and No each replace the fragment in the host's vlink_add_frame container
                // with a new instance on every click.
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fraghomewerkstep4, true);
            }
        });
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FraghomewerksPoweron fraghomewerksPoweron = new FraghomewerksPoweron();
                FragmentUtils.replaceFragment(getHostActivity(), R.id.vlink_add_frame, fraghomewerksPoweron, true);
            }
        });
    }

    @Override
    public void refreshView() {
        super.refreshView();
        applySkin();
    }

    @Override
    public void onLocationGranted() {
        messageText = (TextView) rootView.findViewById(R.id.vtv1);
        iconView = (ImageView) rootView.findViewById(R.id.vimg1);
        noText = (TextView) rootView.findViewById(R.id.vtv2);
        skipText = (TextView) rootView.findViewById(R.id.btn_skip);
        primaryButton = (Button) rootView.findViewById(R.id.vbtn1);
        gifView = (GifView) rootView.findViewById(R.id.gif);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.vback_rl);

        // The gif is found by name at runtime. getIdentifier returns 0 when no drawable of that
        // name is packaged, and then the gif view gets no movie.
        int gifResId = WAApplication.applicationInstance.getResources().getIdentifier(
                "steup_device_repair", "drawable", WAApplication.applicationInstance.getPackageName());
        if (messageText != null) {
            // The message is a fixed string and is not passed through SkinUtils.localize, unlike
            // the button labels.
            messageText.setText("Long press LIGHT button until main light flashing, check if fan and light can be controlled by switch now.");
        }
        if (gifResId != 0) {
            gifView.setMovieResource(gifResId);
        }
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so a later call returns the same view with its listeners and does
        // not run setup again. Inflating with a null parent means the layout root's XML layout
        // parameters are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_can_not_control_step1, null);
            onLocationGranted();
            onPermissionsGranted();
            refreshView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
