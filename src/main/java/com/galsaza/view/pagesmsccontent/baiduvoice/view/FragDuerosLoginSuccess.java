/*
 * Shows a confirmation after a successful Dueros login, then moves on to a tips page by itself.
 * onLayoutReady sets the success text and device title. It then schedules navigateToNextTips 500
 * ms later on the fragment's handler. That method picks the far or near tips fragment from the
 * device's command mode and passes the data, login info and config along.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.DeviceItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.voiceauth.AlexaCommands;

import config.ThemeColors;

public class FragDuerosLoginSuccess extends FragDuerosBase {

    View headerView;
    TextView labelView;
    TextView titleView;
    Button backButton;

    private Handler handler = new Handler();

    private void applyColors(){
        labelView.setTextColor(ThemeColors.listTextColor);
    }

    private void navigateToNextTips(){
        final FragmentActivity activity = getHostActivity();
        // If the fragment is no longer attached when the delay ends, nothing happens.
        if(activity==null){
            return;
        }

        // Without a device there is no command mode to choose tips by, so the whole host activity
        // is closed.
        if(dataInfo.deviceItem==null)
        {
            activity.finish();
            return;
        }

        int mode = AlexaCommands.getCommandMode(dataInfo.deviceItem);
        // Mode 4 leads to FragDuerosFarSuccess_Tips1, and every other mode leads to
        // FragDuerosNearSuccess_Tips1.
        if(mode==4){
            FragDuerosBase f1 = new FragDuerosFarSuccess_Tips1();
            f1.setDataInfo(dataInfo);
            f1.setLoginInfo(loginInfo);
            f1.setAlexaConfig(alexaConfig);
            FragmentUtils.replaceFragment(activity, dataInfo.frameId, f1, false);

        }else{
            FragDuerosBase f1 = new FragDuerosNearSuccess_Tips1();
            f1.setDataInfo(dataInfo);
            f1.setLoginInfo(loginInfo);
            f1.setAlexaConfig(alexaConfig);
            FragmentUtils.replaceFragment(activity, dataInfo.frameId, f1, false);
        }
    }

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        headerView = contentView.findViewById(R.id.vheader);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        backButton = (Button) contentView.findViewById(R.id.vback);

        labelView = (TextView) contentView.findViewById(R.id.tv_label0);
        labelView.setText(SkinUtils.localize("dueros_landing_success"));
        backButton.setVisibility(View.GONE);


        // The title shows the device name, or its SSID name when the name is empty. Without a
        // device the title is left unset.
        DeviceItem deviceItem = dataInfo.deviceItem;
        if(deviceItem!=null){
            String name = deviceItem.Name;
            if(StringUtils2.isEmpty(name)){
                name = dataInfo.deviceItem.ssidName;
            }
            if(titleView!=null){
                SkinTextHelper.setTextWithSlot(titleView, name, 0);
            }
        }
        initPageView(contentView);
        // Keeps the success text visible for 500 ms before the tips page replaces this one in
        // frameId.
        handler.postDelayed(()->{
            navigateToNextTips();
        }, 500);

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.frag_dueros_login_success, container ,false);
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView;
    }
    @Override
    public void onViewsReady() {
    }

}
