/*
 * Builds a light-settings screen with a color arc, a brightness bar, an on/off icon and a save
 * button. As on the general light page, the layout is inflated once into rootView and reused. Each
 * onCreateView looks up the views, sets skin drawables, registers the back and arc listeners, and
 * then styles the page. Unlike the general light page, the save button uses fixed resource colors
 * and the root background is a named skin image rather than a theme color.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.view.lorraine;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.custom_view.ColorArcSeekBar;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

import config.ThemeColors;

/** Lorraine IoT illumination light page with a color arc, a brightness bar and a save button. */
public class FragIOTLorraineIlluminationLight extends FragSpeakerBase 
{
    private View header;
    private TextView title;
    private Button backButton, saveButton;
    private RelativeLayout seekLayout;
    private ColorArcSeekBar arcSeekBar;
    private ImageButton switchButton;
    private ImageView brightIcon01, brightIcon02;
    private SeekBar brightSeekBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When rootView is kept from an earlier call, it is detached from its old parent first,
        // because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_light_illumination_light, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }

        // initViews must come first: setListeners dereferences backButton and arcSeekBar, and
        // applySkinColors reads the views it assigns.
        initViews();
        setListeners();
        applySkin();

        return rootView;
    }

    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the hosting activity instead of only leaving this page.
                getActivity().finish();
            }
        });
        // A listener is registered on the custom arc seek bar, which reports touch start, touch
        // stop and progress changes through this interface.
        arcSeekBar.setOnSeekArcChangeListener(new ColorArcSeekBar.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(ColorArcSeekBar seekArc) {

            }

            @Override
            public void onStopTrackingTouch(ColorArcSeekBar seekArc) {

            }

            @Override
            public void onProgressChanged(ColorArcSeekBar seekArc, int progress, boolean fromUser) {

            }
        });
    }

    /**
     * This method is called to apply skin to the frag
     */
    public void applySkin() 
    {
        applySkinStyle();
    }

    public void initViews() 
    {
        DisplayMetrics dm = new DisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int cx = screenWidth / 2;
        int cy = screenHeight / 2;

        header = rootView.findViewById(R.id.vheader);
        title = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        seekLayout = rootView.findViewById(R.id.seek_layout);
        arcSeekBar = rootView.findViewById(R.id.arcseekbar);
        switchButton = rootView.findViewById(R.id.btn_switch);
        saveButton = rootView.findViewById(R.id.btn_save);
        brightIcon01 = rootView.findViewById(R.id.img_bright_01);
        brightIcon02 = rootView.findViewById(R.id.img_bright_02);
        brightSeekBar = rootView.findViewById(R.id.bright_seekbar);
    

        // Brightness icons and the thumb come from the skin by name, using the same names as the
        // general light page.
        brightIcon01.setImageDrawable(SkinUtils.getDrawableByName("brightness_01"));
        brightIcon02.setImageDrawable(SkinUtils.getDrawableByName("brightness_02"));
        brightSeekBar.setThumb(SkinUtils.getDrawableByName("brightness_thumb"));

        title.setText(SkinUtils.localize("LIGHTING MODE"));
        // This page uses the "illumination_on" image for the switch, where the general light page
        // uses "general_on".
        switchButton.setImageDrawable(SkinUtils.getDrawableByName("illumination_on"));
    }

    /**
     * Header and title are styled from ThemeColors, and each view is skipped if it was not found.
     */
    private void applySkinColors() 
    {
        if(header != null)
        {
            header.setBackgroundColor(ThemeColors.buttonColor);
        }

        if(title != null)
        {
            title.setTextColor(ThemeColors.buttonTextColor);
        }

        // The back icon goes through the same mutate-then-tint sequence as on the other light
        // pages, with buttonTextColor and hintColor as its two state colors.
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        drawable = SkinUtils.mutateDrawable(drawable);
        ColorStateList cl = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        drawable = SkinUtils.tintDrawable(drawable, cl);

        if(drawable != null && backButton != null)
        {
            backButton.setBackground(drawable);
        }

        // The save button background is built from btn_background and tinted with white and gray
        // from app resources, so it does not follow ThemeColors.
        Drawable saveBg = WAApplication.appResources.getDrawable(R.drawable.btn_background);

        saveBg = SkinUtils.mutateDrawable(saveBg);
        cl = SkinUtils.createColorStateList(
            WAApplication.applicationInstance.getResources().getColor(R.color.white),
            WAApplication.applicationInstance.getResources().getColor(R.color.gray)
        );

        saveBg = SkinUtils.tintDrawable(saveBg, cl);

        // The background and the black text color are applied together, and only when both the
        // drawable and the button exist.
        if(saveBg != null && saveButton != null)
        {
            saveButton.setBackground(saveBg);
            saveButton.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.black));
        }

        if(rootView != null)
        {
            // The root background comes from the skin image named "launchflow_launchimage", with 0
            // passed as the numeric argument to getDrawableWithFallback.
            rootView.setBackground(
                SkinUtils.getDrawableWithFallback(
                    WAApplication.applicationInstance,
                    0,
                    "launchflow_launchimage"
                )
            );
        }
    }

    private void applySkinStyle() 
    {
        applySkinColors();
    }
}
