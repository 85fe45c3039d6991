/*
 * Base for the Alexa setup pages that styles a page's root view from the theme. Its lifecycle
 * overrides only pass through to FragTabBackBase. initPageView sets the page background and tints
 * the device name, back icon and settings icon when the layout has them.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragAmazonBase extends FragTabBackBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing for a null view. Each child is looked up by id and styled only if the layout
     * contains it, so pages without a back or settings icon still work.
     */
    @Override
    public void initPageView(View view) {
        if (view == null) return;
        Drawable Darrowd;
        // Uses a flat theme-color background when the flag is set, otherwise the launch image
        // drawable.
        if (FeatureFlags.useColorBackground)
            Darrowd = new ColorDrawable(ThemeColors.contentBackgroundColor);
        else
            Darrowd= WAApplication.applicationInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        if (Darrowd != null)
            view.setBackground(Darrowd);
        TextView deviceNameText = (TextView) view.findViewById(R.id.device_name);
        if (deviceNameText != null)
            deviceNameText.setTextColor(ThemeColors.subtitleColor);

        ImageView imageView = (ImageView)  view.findViewById(R.id.alexa_back);
        if (imageView != null) {
            // The back icon is tinted with the panel color normally and gray when pressed; the
            // settings icon below uses the subtitle and hint colors instead.
            int normalColor = ThemeColors.panelColor;
            int pressedColor = ThemeColors.grayColor;
            Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
            d = SkinUtils.mutateDrawable(d);
            d = SkinUtils.tintDrawable(d, SkinUtils.createColorStateList(normalColor, pressedColor));
            imageView.setImageDrawable(d);
        }

        imageView = (ImageView)  view.findViewById(R.id.alexa_setting);
        if (imageView != null) {
            int normalColor = ThemeColors.subtitleColor;
            int pressedColor = ThemeColors.hintColor;
            Drawable d = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
            d = SkinUtils.mutateDrawable(d);
            d = SkinUtils.tintDrawable(d, SkinUtils.createColorStateList(normalColor, pressedColor));
            imageView.setImageDrawable(d);
        }
    }
}
