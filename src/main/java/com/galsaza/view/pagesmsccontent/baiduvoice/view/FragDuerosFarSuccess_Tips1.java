/*
 * Shows the first tip page after a successful login: a localized title, hint texts, the device
 * name, a Next button and an optional settings icon. onCreateView inflates the layout.
 * onLayoutReady then finds the views, fills the text and applies the base page styling;
 * onViewsReady attaches one shared click listener; showContent tints the button. dataInfo must be
 * set before the view is created, because onLayoutReady reads its device item. Next hands all
 * three models to the second tip page, while the settings icon opens the extension page.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.content.res.ColorStateList;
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
import com.galsaza.model.DeviceItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

public class FragDuerosFarSuccess_Tips1 extends FragDuerosBase {
    private ImageView settingImage;
    private TextView deviceNameView;
    private TextView labelView, labelView2, tipView1, tipView2, tipView3, tipView4;
    Button nextButton;

    /**
     * One listener serves both Next and the settings icon, telling them apart by comparing the
     * clicked view with the cached fields.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == nextButton) {
                FragDuerosFarSuccess_Tips2 fragDuerosFarSuccess_tips2 = new FragDuerosFarSuccess_Tips2();
                fragDuerosFarSuccess_tips2.setDataInfo(dataInfo);
                fragDuerosFarSuccess_tips2.setLoginInfo(loginInfo);
                fragDuerosFarSuccess_tips2.setAlexaConfig(alexaConfig);
                // The second tip page is shown in the same container, named by dataInfo.frameId.
                // All three models are set first because its onCreateView reads dataInfo.
                FragmentUtils.replaceFragment(getHostActivity(), dataInfo.frameId, fragDuerosFarSuccess_tips2,false);
            } else if (v == settingImage) {
                goToExtension();
            }
        }
    };

    private void applyColors() {
        Drawable buttonDrawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.alexa_button1));
        ColorStateList colorStateList = SkinUtils.createColorStateList(
                ThemeColors.buttonColor, ThemeColors.pressedColor);
        buttonDrawable = SkinUtils.tintDrawable(buttonDrawable, colorStateList);
        if (nextButton != null && buttonDrawable != null) {
            nextButton.setBackground(buttonDrawable);
            nextButton.setTextColor(ThemeColors.buttonTextColor);
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the surrounding
        // views do not shift when the feature flag is off.
        settingImage.setVisibility(FeatureFlags.duerosSettingVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        deviceNameView = (TextView)contentView4.findViewById(R.id.device_name);
        settingImage = (ImageView)contentView4.findViewById(R.id.dueros_setting);
        nextButton = (Button)contentView4.findViewById(R.id.vbtn1);

        labelView = (TextView)contentView4.findViewById(R.id.vtxt_label);
        labelView2 = (TextView)contentView4.findViewById(R.id.vtxt_label2);
        tipView1 = (TextView)contentView4.findViewById(R.id.vtxt1);
        tipView2 = (TextView)contentView4.findViewById(R.id.vtxt2);
        tipView3 = (TextView)contentView4.findViewById(R.id.vtxt3);
        tipView4 = (TextView)contentView4.findViewById(R.id.vtxt4);
        // The label and tip views are used without null checks, so the layout must contain every
        // one of these ids.
        labelView.setText(SkinUtils.localize("dueros_OK_title"));
        labelView2.setText(SkinUtils.localize("dueros_you_can_ask_dueros"));
        tipView1.setText(SkinUtils.localize("dueros_far_tips1_tips1"));
        tipView2.setText(SkinUtils.localize("dueros_far_tips1_tips2"));
        tipView3.setText(SkinUtils.localize("dueros_far_tips1_tips3"));
        tipView4.setText(SkinUtils.localize("dueros_far_tips1_tips4"));
        nextButton.setText(SkinUtils.localize("dueros_Next"));


        // The shown name falls back to the network name. For example, with Name empty and ssidName
        // "Living Room", the view shows "Living Room". No name is set when deviceItem is null.
        DeviceItem deviceItem = dataInfo.deviceItem;
        if (deviceItem != null && deviceItem != null) {
            String name = deviceItem.Name;
            if (StringUtils2.isEmpty(name)) {
                name = dataInfo.deviceItem.ssidName;
            }
            if (deviceNameView != null) {
                SkinTextHelper.setTextWithSlot(deviceNameView, name, 0);
            }
        }
        // Runs after the texts are filled; it replaces the background and restyles the header and
        // title inside contentView4.
        initPageView(contentView4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating comes first because the three following steps all look up views through
        // contentView4.
        contentView4 = inflater.inflate(R.layout.frag_dueros_login_success_tips1, container, false);
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView4;
    }

    @Override
    public void onViewsReady() {
        nextButton.setOnClickListener(clickListener);
        settingImage.setOnClickListener(clickListener);
    }
}
