/*
 * Shows the failure screen of the Dueros login flow, offering either a return to the login page or
 * a retry of the token request. The setters store data, config and login info, and onCreateView
 * then binds the views, wires both buttons to one listener and tints them. Back builds a fresh
 * FragDuerosLogin with the data and config. Retry builds FragDuerosLoginRequest with all three
 * values. Both replace the fragment in frameId.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.AlexaConfig;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

import config.ThemeColors;

public class FragDuerosLoginFailed extends FragDuerosBase {

    View headerView;
    TextView labelView;
    TextView titleView;
    Button headerBackButton;
    Button backButton;
    Button retryButton;

    DuerosDataInfo currentDataInfo = null;
    AlexaConfig authInfo = null;
    DuerosLoginInfo currentLoginInfo = null;

    /**
     * Both buttons get the same tint list, from buttonColor to pressedColor. Back shows
     * buttonTextColor text, while retry uses buttonColor as its text color. A null button or
     * drawable skips that button.
     */
    private void applyColors(){
        labelView.setTextColor(ThemeColors.listTextColor);
        Drawable backDrawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources()
                .getDrawable(R.drawable.alexa_button1)),
                SkinUtils.createColorStateList(ThemeColors.buttonColor, ThemeColors.pressedColor));
        if(backButton!=null && backDrawable!=null){
            backButton.setBackground(backDrawable);
            backButton.setTextColor(ThemeColors.buttonTextColor);
        }
        Drawable retryDrawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources()
                .getDrawable(R.drawable.alexa_button2)),
                SkinUtils.createColorStateList(ThemeColors.buttonColor, ThemeColors.pressedColor));
        if(retryButton!=null && retryDrawable!=null){
            retryButton.setBackground(retryDrawable);
            retryButton.setTextColor(ThemeColors.buttonColor);
        }
    }

    @Override
    public void showContent() {
        applyColors();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both branches replace into currentDataInfo.frameId whatever fromAddr is.
            if(view==backButton){
                // The new login page gets no login info, so it starts from a fresh page load.
                FragDuerosLogin f = new FragDuerosLogin();
                f.setDataInfo(currentDataInfo);
                f.setAlexaConfig(authInfo);
                FragmentUtils.replaceFragment(getHostActivity(), currentDataInfo.frameId, f, false);
            }else if(view==retryButton){
                // Retry reuses the stored login info rather than reopening the web page.
                FragDuerosBase f = new FragDuerosLoginRequest();
                f.setDataInfo(currentDataInfo);
                f.setAlexaConfig(authInfo);
                f.setLoginInfo(currentLoginInfo);
                FragmentUtils.replaceFragment(getHostActivity(), currentDataInfo.frameId, f, false);
            }
        }
    };

    @Override
    public void onLayoutReady() {
        headerView = contentView.findViewById(R.id.vheader);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        headerBackButton = (Button) contentView.findViewById(R.id.vback);

        labelView = (TextView) contentView.findViewById(R.id.tv_label0);
        backButton = (Button) contentView.findViewById(R.id.vbtn1);
        retryButton = (Button) contentView.findViewById(R.id.vbtn2);

        initPageView(contentView);

        backButton.setText(SkinUtils.localize("dueros_back"));
        retryButton.setText(SkinUtils.localize("dueros_retry"));
        // The label always shows the timeout text, whatever caused the failure.
        labelView.setText(SkinUtils.localize("dueros_landing_timeout"));
        headerBackButton.setVisibility(View.GONE);

        // setDataInfo must be called before the view is created, since currentDataInfo is read
        // here without a check. Without a device item the title is left unset.
        if(currentDataInfo.deviceItem==null)
            return;

        DeviceItem deviceItem = currentDataInfo.deviceItem;
        if(deviceItem==null){
            return;
        }
        String name = deviceItem.Name;
        // Falls back to the SSID name when the device name is empty.
        if(StringUtils2.isEmpty(name)){
            name = currentDataInfo.deviceItem.ssidName;
        }
        if(titleView!=null){
            SkinTextHelper.setTextWithSlot(titleView, name, 0);
        }
    }

    @Override
    public void setDataInfo(DuerosDataInfo dataInfo) {
        this.currentDataInfo = dataInfo;
    }

    @Override
    public void setLoginInfo(DuerosLoginInfo loginInfo) {
        this.currentLoginInfo = loginInfo;
    }

    @Override
    public void setAlexaConfig(AlexaConfig authInfo) {
        this.authInfo = authInfo;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: onViewsReady and showContent use the buttons and label found in
        // onLayoutReady.
        contentView = inflater.inflate(R.layout.frag_dueros_login_failed, container ,false);
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView;
    }
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        retryButton.setOnClickListener(clickListener);
    }
}
