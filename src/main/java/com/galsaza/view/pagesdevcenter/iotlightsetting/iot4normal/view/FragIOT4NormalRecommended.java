/*
 * Shows a screen with a colored arc seek bar for the device stored as the application's last
 * device. onCreateView inflates the layout and then calls onLayoutReady, onViewsReady and
 * showContent in that order. onLayoutReady wires the seek bar, and showContent picks the root
 * background from feature flags and theme colors. Moving the bar only logs the progress value.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.custom_view.ColorArcSeekBar;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import config.FeatureFlags;
import config.ThemeColors;

public class FragIOT4NormalRecommended extends FragTabBackBase {
    /**
     * Read from the application's last device in onLayoutReady; when it is null the seek bar is
     * never looked up, so arcSeekBar stays null.
     */
    DeviceItem deviceItem;
    private long lastClickTime = 0;
    private long lastSeekTime = 0;
    ColorArcSeekBar arcSeekBar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so rootView exists before onLayoutReady calls findViewById on
        // it.
        rootView = inflater.inflate(R.layout.frag_iot4normal_recommended, null);
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }


    @Override
    public void onViewsReady() {

    }

    @Override
    public void onLayoutReady() {
        deviceItem = WAApplication.applicationInstance.lastDevice;
        // Returning here skips the listener setup entirely, so the bar stays on screen but reports
        // nothing.
        if (deviceItem == null) {
            return;
        }
        arcSeekBar = rootView.findViewById(R.id.arcseekbar);
        if (arcSeekBar != null) {
            arcSeekBar.setOnSeekArcChangeListener(new ColorArcSeekBar.OnSeekArcChangeListener() {
                @Override
                public void onStartTrackingTouch(ColorArcSeekBar seekArc) {

                }

                @Override
                public void onProgressChanged(ColorArcSeekBar seekArc, int progress, boolean fromUser) {
                    // Each progress change is only written to the log at error level; nothing is
                    // sent to the device.
                    LogManager.logger.e("MUZO-UIColor_SeekBar","progress:"+progress);
                }

                @Override
                public void onStopTrackingTouch(ColorArcSeekBar seekArc) {

                }
            });
        }
    }

    @Override
    public void showContent() {
        // With fragment navigation disabled the root gets a background drawable, either the
        // content color or the launch image. Otherwise it gets the plain button background color.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable d=null;
            if (FeatureFlags.useColorBackground) {
                d=new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                d=WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (d!=null) {
                rootView.setBackgroundDrawable(d);
            } else {
                rootView.setBackgroundDrawable(new ColorDrawable(ThemeColors.buttonBackgroundColor));
            }

        } else {
            if (rootView != null)
                rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }


    }

}
