/*
 * Builds a light-settings screen with a back button, an on/off icon and a brightness bar. The
 * layout is inflated once into the inherited rootView and reused when the view is recreated. Each
 * onCreateView then looks up the child views, sets skin drawables and a localized title, wires the
 * back button, and colors the header, title, background and back icon from ThemeColors. initViews
 * must run before setListeners and applySkin, because both read the fields it fills.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.view.lorraine;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

import config.ThemeColors;

/** Lorraine IoT general light page with an on/off switch and a brightness bar. */
public class FragIOTLorraineGeneralLight extends FragSpeakerBase 
{
    private View header;
    private TextView title;
    private Button backButton;
    private ImageButton switchButton;
    private ImageView brightIcon01, brightIcon02;
    private SeekBar brightSeekBar;
    private DeviceItem device = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view recreation, so on a second call it is detached
        // from any old parent before being returned; otherwise adding it to a new container would
        // fail because a view can have only one parent.
        if (rootView == null) {
            // Inflated with a null parent, so the view is not attached here; the returned view is
            // attached to the container later.
            rootView = inflater.inflate(R.layout.frag_iot_light_lorraine_general_light, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }

        // This order is required: setListeners and applySkin dereference backButton and the other
        // fields that initViews has just assigned.
        initViews();
        setListeners();
        applySkin();

        return rootView;
    }

    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole hosting activity rather than popping this fragment from
                // a back stack.
                getActivity().finish();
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
        header = rootView.findViewById(R.id.vheader);
        title = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        switchButton = rootView.findViewById(R.id.btn_switch);

        brightIcon01 = rootView.findViewById(R.id.img_bright_01);
        brightIcon02 = rootView.findViewById(R.id.img_bright_02);
        brightSeekBar = rootView.findViewById(R.id.bright_seekbar);

        // Icons and the thumb are looked up by name through SkinUtils, so the active skin decides
        // which images appear.
        brightIcon01.setImageDrawable(SkinUtils.getDrawableByName("brightness_01"));
        brightIcon02.setImageDrawable(SkinUtils.getDrawableByName("brightness_02"));
        brightSeekBar.setThumb(SkinUtils.getDrawableByName("brightness_thumb"));
        // The switch starts with the "general_on" image; nothing in this class changes it
        // afterwards.
        switchButton.setImageDrawable(SkinUtils.getDrawableByName("general_on"));

        // The title is a localization key resolved by SkinUtils, not fixed display text.
        title.setText(SkinUtils.localize("LIGHTING MODE"));
    }

    /**
     * Each view is checked for null before it is styled, so a view that is missing from the layout
     * is skipped rather than styled.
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

        if(rootView != null)
        {
            rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }

        // The back icon is loaded from app resources, passed through mutateDrawable, then tinted
        // with a state list built from buttonTextColor and hintColor.
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        drawable = SkinUtils.mutateDrawable(drawable);
        ColorStateList cl = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        drawable = SkinUtils.tintDrawable(drawable, cl);

        // The background is set only when tinting returned a drawable and the button was found.
        if(drawable != null && backButton != null)
        {
            backButton.setBackground(drawable);
        }
    }

    private void applySkinStyle() 
    {
        applySkinColors();
    }
}
