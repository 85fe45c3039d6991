/*
 * Shows the settings screen for one audio input source on a device. It shows the source's name,
 * its current recommended name and an auto-sensing switch. ARouter injects mMenuItem and
 * mDeviceItem. parseArguments then reads the device's auto-sense state and checks the switch when
 * the reply is "1". Toggling the switch writes the new state back through AudioInputHelper.
 * Tapping the source row opens RecommendNameFragment with both objects. A RecommendEvent for this
 * device and source type, delivered on the main thread, updates the stored recommended name and
 * redraws the texts.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zentalia.wiimu.common.Router2;
import com.zentalia.wiimu.common.app.XFragment;
import com.zentalia.wiimu.common.net.callback.base.ApiCallback;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.databinding.FragDeviceSourceBinding;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.MenuItem;
import com.galsaza.view.pagesdevcenter.audioinput.source.AudioInputHelper;
import com.galsaza.view.pagesdevcenter.audioinput.source.RecommendEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import config.ThemeColors;

@Route(path = "/fragment/audio/input/device/source")
public class DeviceSourceFragment extends XFragment<FragDeviceSourceBinding> {
    /**
     * These fields are package-private, not private, so the injector class in the same package can
     * assign them directly.
     */
    @Autowired MenuItem mMenuItem;
    @Autowired DeviceItem mDeviceItem;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The two formatted labels replace spaces with hyphens, so "Line In" becomes "Line-In", while
     * the title bar keeps the name unchanged.
     */
    private void bindTexts(FragDeviceSourceBinding uiBind) {
        initTitleBar(mMenuItem.getName()).setTitleColor(Color.WHITE);
        uiBind.sourceTitle.setText(String.format(AudioInputHelper.InputStrings.sourceNameFormat, mMenuItem.getName().replace(" ", "-")));
        uiBind.sourceName.setText(mMenuItem.getRecommendName());
        uiBind.recommendedTitle.setText(String.format(AudioInputHelper.InputStrings.autoSensingFormat, mMenuItem.getName().replace(" ", "-")));
    }

    /**
     * Tints the skin's switch track with a checked-state color list built from the theme's hint
     * and primary colors.
     */
    private Drawable createSwitchTrack() {
        Drawable track = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
        ColorStateList list = SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.primaryColor);
        return SkinUtils.tintDrawable(track, list);
    }

    private void onSourceClick(View v) {
        // Both mMenuItem and mDeviceItem are passed on to RecommendNameFragment.
        Router2.createTarget("/fragment/audio/input/device/recommend/name").withSerializable("mMenuItem", mMenuItem)
                .withSerializable("mDeviceItem", mDeviceItem).navigation();
    }

    /**
     * Both callbacks are empty, so a failed write leaves the switch showing the state the user
     * chose.
     */
    private void onRecommendCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AudioInputHelper.setAutoSenseEnable(mDeviceItem, mMenuItem.getType(), isChecked, new ApiCallback<String>(getContext()) {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });
    }

    /**
     * The check is needed because this subscriber receives every RecommendEvent on the bus. The
     * name is stored on mMenuItem, so a later onSourceClick passes the updated value on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventModel(RecommendEvent event) {
        if (event.matchesDeviceAndSourceKey(mDeviceItem, mMenuItem.getType())) {
            mMenuItem.setRecommendName(event.name);
            bindTexts(getBinding());
        }
    }

    @Override
    public void setRootBinding(FragDeviceSourceBinding binding) {
        binding.sourceContainer.setOnClickListener(v -> onSourceClick(v));
        binding.recommendedSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onRecommendCheckedChanged(buttonView, isChecked));
    }

    @Override
    public void setBinding(FragDeviceSourceBinding binding) {
        hideKeyboard();
        bindTexts(binding);
        binding.recommendedSwitch.setThumbResource(R.drawable.global_switch_thumb);
        binding.recommendedSwitch.setTrackDrawable(createSwitchTrack());
    }

    @Override
    public void parseArguments(Bundle bundle) {
        // Reads from the injected mDeviceItem, the same device that the write targets.
        AudioInputHelper.getAutoSenseEnable(mDeviceItem, mMenuItem.getType(), new ApiCallback<String>(getContext()) {
            @Override
            public void onSuccess(String response) {
                // Any reply other than exactly "1" unchecks the switch. setChecked fires the
                // listener from setRootBinding when the state changes, which sends that same value
                // back through setAutoSenseEnable.
                getBinding().recommendedSwitch.setChecked("1".equals(response));
            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });
    }
}
