/*
 * Final page of the flow: shows the device name and a Next button whose action depends on
 * dataInfo.fromAddr and on the hosting activity. onCreateView binds views in onLayoutReady,
 * attaches the shared listener in onViewsReady, then tints the button in showContent; the last two
 * need the fields the first assigns. The settings icon, when visible, opens the extension page
 * through goToExtension.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectSwitchNetwork_Android_O;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDuerosNearSuccess_Tips2 extends FragDuerosBase {
    /**
     * The region on the UI that displays the device's name
     */
    private TextView deviceNameView;

    /**
     * The region on the UI that displays the settings icon
     */
    private ImageView settingsIcon;

    Button nextButton;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The activity is read once per click, and the Next branch returns early when the
            // fragment is detached because each of its cases needs the activity.
            Activity activity = getActivity();
            if (v == nextButton) {
                if (activity == null) return;
                // With fromAddr 1, FragDirectSwitchNetwork_Android_O opens only when the flag is
                // on, the current BSSID is known and the host is a LinkDeviceAddActivity;
                // otherwise the activity finishes. fromAddr 0 returns a MusicContentPagersActivity
                // host to its default page, fromAddr 2 finishes, and any other value leaves the
                // page as it is.
                if (dataInfo.fromAddr == 1) {
                    if (FeatureFlags.supportDirectSwitchNetwork && WifiUtils.isCurrentBssidKnown() && activity instanceof LinkDeviceAddActivity) {
                        FragDirectSwitchNetwork_Android_O fragSwitch = new FragDirectSwitchNetwork_Android_O();
                        ((LinkDeviceAddActivity) activity).showFragment(fragSwitch, false);
                    } else {
                        activity.finish();
                    }
                } else if (dataInfo.fromAddr == 0) {
                    if (activity instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) activity).showDefaultPage(true);
                    }
                } else if (dataInfo.fromAddr == 2) {
                    activity.finish();
                }
            } else if (v == settingsIcon) {
                goToExtension();
            }
        }
    };


    private void applyColors() {
        Drawable baseDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1);
        Drawable mutatedButton = SkinUtils.mutateDrawable(baseDrawable);
        Drawable tintedSubmit = SkinUtils.tintDrawable(mutatedButton, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.pressedColor));
        if (nextButton != null && tintedSubmit != null) {
            nextButton.setBackground(tintedSubmit);
            nextButton.setTextColor(ThemeColors.buttonTextColor);
        }
        // Runs after onLayoutReady has hidden the icon, so this flag decides the icon's final
        // visibility.
        settingsIcon.setVisibility(FeatureFlags.showVoiceSettings ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        deviceNameView = (TextView) contentView4.findViewById(R.id.device_name);
        settingsIcon = contentView4.findViewById(R.id.dueros_setting);
        nextButton = contentView4.findViewById(R.id.vbtn1);
        initPageView(contentView4);
        nextButton.setText(SkinUtils.localize("dueros_Next"));
        // Temporary: showContent runs applyColors right after, which resets this from
        // FeatureFlags.showVoiceSettings.
        settingsIcon.setVisibility(View.INVISIBLE);

        // The title falls back from Name to ssidName when Name is empty; a null deviceItem leaves
        // the label as laid out.
        if (null != dataInfo.deviceItem) {
            if (null != dataInfo.deviceItem) {
                String title = dataInfo.deviceItem.Name;
                if (StringUtils2.isEmpty(title)) {
                    title = dataInfo.deviceItem.ssidName;
                }
                if (deviceNameView != null)
                    SkinTextHelper.setTextWithSlot(deviceNameView, title, 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the returned view is added to the container by the fragment
        // framework.
        contentView4 = inflater.inflate(R.layout.frag_dueros_login_success_final, container, false);

        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView4;
    }

    @Override
    public void onViewsReady() {
        nextButton.setOnClickListener(clickListener);
        settingsIcon.setOnClickListener(clickListener);
    }

}
