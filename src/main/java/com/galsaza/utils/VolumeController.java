/*
 * Shows the volume dial and turns its changes into volume commands for the current device or its
 * group. One instance is built on the first getInstance call, and building it inflates a
 * VolumeProgressController styled by FeatureFlags.isFragmentNavigationDisabled and hooks the
 * dial's up and down callbacks to adjustVolume. Hardware keys enter through onKeyEvent, which
 * loads the current device's stored volume into the dial and then hands the key to the dial.
 * adjustVolume switches to adjustGroupVolume when the menu bar model reports connected. Both paths
 * act on WAApplication.applicationInstance.currentDevice, its offline flag, and each device's
 * devInfoExt volume and mVolumeDelayedTimer.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.views.view.progress.VolumeProgressController;
import com.galsaza.Stream.R;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.multidev.MultiDeviceEventItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import config.FeatureFlags;
import config.ThemeColors;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 声音控制 单例
 */
public class VolumeController {

    /**
     * Created once under the class lock. The first caller's context is kept for the life of the
     * process, and later contexts are ignored.
     */
    private static VolumeController instance;

    /**
     * Stays null when the instance was built with a null context, and in that case onKeyEvent
     * returns false for every key.
     */
    protected VolumeProgressController volumeController;

    private Context context;

    private VolumeController(Context context) {
        this.context = context;

        setupVolumeView(context);
    }

    public static VolumeController getInstance(Context context) {
        if(instance == null) {
            synchronized (VolumeController.class) {
                if(instance == null) {
                    instance = new VolumeController(context);
                }
            }
        }
        return instance;
    }

    private void setupVolumeView(Context context) {
        // A null context leaves the dial unset and attaches no listener.
        if (context == null) return;
        volumeController = new VolumeProgressController(context);

        // The flag picks layout, colours, label and image together. When it is set, the dial gets
        // style 1, a translucent black background, ThemeColors, the device name and the muzo2
        // image; otherwise it gets only a white progress colour.
        if(FeatureFlags.isFragmentNavigationDisabled) {
            volumeController.setContentLayout(R.layout.volume_controller_muzo2, R.id.volumeView);
            volumeController.getVolumeView().setVolumeStyle(1);
            volumeController.getVolumeView().setBGColor(Color.parseColor("#BC000000"));
        }else{
            volumeController.setContentLayout(R.layout.volume_controller, R.id.volumeView);
        }


        if(FeatureFlags.isFragmentNavigationDisabled) {
            volumeController.getVolumeView().setHintTextColor(ThemeColors.subtitleColor);
            volumeController.getVolumeView().setProgressBGColor(ThemeColors.subtitleColor);
            volumeController.getVolumeView().setProgressColor(ThemeColors.primaryColor);
            if (WAApplication.applicationInstance.currentDevice != null) {
                // The label is the device name, falling back to devStatus.ssid when the name is
                // empty. It is set once here and refreshed in onKeyEvent.
                String deviceName = WAApplication.applicationInstance.currentDevice.Name;
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = WAApplication.applicationInstance.currentDevice.devStatus.ssid;
                }
                volumeController.getVolumeView().setTextLing(deviceName);
            }
        }else{
            volumeController.getVolumeView().setProgressColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
        }

        volumeController.getVolumeView().setStartAngel(270);
        if(FeatureFlags.isFragmentNavigationDisabled) {
            volumeController.getVolumeView().setImageResource(R.drawable.icon_ling_muzo2);
        }else {
            volumeController.getVolumeView().setImageResource(R.drawable.icon_ling);
        }

        // Both callbacks forward the new level as progress and report it as handled. flag2 is true
        // for down and false for up, and only adjustGroupVolume reads it, to decide whether slaves
        // step down or up.
        volumeController.setOnVolumeChangeListener(new VolumeProgressController.OnVolumeChangeListener() {

            @Override
            public boolean onVolumeDown(int volume, int maxVolume) {
                adjustVolume(volume,true);
                return true;
            }

            @Override
            public boolean onVolumeUp(int volume, int maxVolume) {
                adjustVolume(volume,false);
                return true;
            }
        });

    }

    /**
     * Outside a group, a master sends progress to every slave listed under its uuid through
     * MuzoDeviceApi and then sets itself through the current provider. A slave sets only itself,
     * and does nothing while offline. The volume event is posted even when there is no current
     * device.
     */
    private void adjustVolume(int progress,boolean flag2){

        if (MenuSlideManager.getInstance().getMenuBarModel().isConnected()){
            adjustGroupVolume(progress,flag2);
        } else {

            DeviceItem item = WAApplication.applicationInstance.currentDevice;
            if (item!=null){
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();

                // pendSlave must be non-null, because equals is called on it.
                if (item.pendSlave.equals("master")){
                    List<DeviceItem> deviceItems = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
                    for (int i=0; i<deviceItems.size(); i++){
                        DeviceItem devItem = deviceItems.get(i);
                        // 主设备控制从设备
                        MuzoDeviceApi.setSlaveVolume(item,devItem,progress);
                        devItem.devInfoExt.setDlnaCurrentVolume(progress);
                        devItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }

                    if (provider!=null){
                        provider.setVolume(progress);
                    }
                    item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    item.devInfoExt.setDlnaCurrentVolumeByLocal(progress);

                }else{
                    // 从设备控制自己本身
                    if (!WAApplication.applicationInstance.offline) {
                       if (provider!=null){
                           provider.setVolume(progress);
                       }
                        item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        item.devInfoExt.setDlnaCurrentVolumeByLocal(progress);
                    }
                }

            }
            MultiDeviceEventItem eventItem = new MultiDeviceEventItem();
            eventItem.setType("volume type");
            EventBus.getDefault().post(eventItem);
        }

    }

    /**
     * In a group, the master is set to the absolute progress. Each slave instead moves one
     * FeatureFlags.volumeStep from its own stored volume, in the direction flag2 gives, clamped to
     * 0..100. For example, with step 5 a slave at 40 goes to 35 on down, one at 3 goes to 0, and
     * one at 97 goes to 100 on up.
     */
    private void adjustGroupVolume(int progress,boolean flag2){
        DeviceItem masterItem = WAApplication.applicationInstance.currentDevice;
        if (masterItem!=null){
            String masterUuid = masterItem.uuid;
            if (masterItem.pendSlave.equals("master")){
                DlnaServiceProvider masterProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(masterUuid);
                // When the pool holds no provider for the master's uuid, nothing is sent and no
                // event is posted.
                if (masterProvider != null){
                    masterProvider.setVolume(progress);
                    masterItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();

                    masterItem.devInfoExt.setDlnaCurrentVolumeByLocal(progress);
                    List<DeviceItem> deviceItems = SlaveListDeviceManager.getInstance().getSlavesByRouter(masterUuid);
                    for (int i=0; i<deviceItems.size(); i++){
                        DeviceItem slaveItem = deviceItems.get(i);
                        if (slaveItem != null){
                            int volume = slaveItem.devInfoExt.getDlnaCurrentVolume();
                            int setVolume = 0;
                            if (true == flag2){
                                // substract
                                if (volume - FeatureFlags.volumeStep < 0){
                                    setVolume = 0;
                                } else {
                                    setVolume = (int)(volume - FeatureFlags.volumeStep);
                                }
                            } else {
                                if (volume + FeatureFlags.volumeStep > 100){
                                    setVolume = 100;
                                } else {
                                    setVolume = (int)(volume + FeatureFlags.volumeStep);
                                }
                            }
                            // Offline, the slave is set through its master with MuzoDeviceApi.
                            // Online, it is set through its own provider from the pool, and a
                            // slave without a provider is skipped and keeps its stored volume.
                            if (WAApplication.applicationInstance.offline){
                                slaveItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();

                                MuzoDeviceApi.setSlaveVolume(masterItem,slaveItem,setVolume);
                                slaveItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();

                                slaveItem.devInfoExt.setDlnaCurrentVolumeByLocal(setVolume);
                            }else{
                                DlnaServiceProvider slaveProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(slaveItem.uuid);
                                if (slaveProvider != null){
                                    slaveItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();

                                    slaveProvider.setVolume(setVolume);

                                    slaveItem.devInfoExt.setDlnaCurrentVolumeByLocal(setVolume);
                                    slaveItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();

                                }
                            }
                        }

                    }
                    MultiDeviceEventItem eventItem = new MultiDeviceEventItem();
                    eventItem.setType("volume type");
                    EventBus.getDefault().post(eventItem);
                }

            } else if (masterItem.pendSlave.equals("slave")){
                // When the current device is itself a slave, only that device is set. Online, this
                // goes through its own provider; offline, through the master found by its Router
                // uuid, which is logged under PLAYER-UI. A device whose pendSlave is neither
                // master nor slave is left alone.
                if (!WAApplication.applicationInstance.offline){
                    DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(masterUuid);
                    if (provider!=null){
                        provider.setVolume(progress);
                        masterItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        masterItem.devInfoExt.setDlnaCurrentVolumeByLocal(progress);

                        masterItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }
                } else {
                    DeviceItem setVolumeMasterItem  = DeviceManager.getInstance().getDeviceByUuid(masterItem.Router);
                    LogManager.Logger.i("PLAYER-UI", "masterDev=" + setVolumeMasterItem );
                    if (setVolumeMasterItem !=null){
                        MuzoDeviceApi.setSlaveVolume(setVolumeMasterItem, masterItem,progress);
                    }
                }

                // The slave-list entry with the same uuid also gets progress and a restarted
                // timer, whichever route above was taken.
                DeviceItem deviceItem =  SlaveListDeviceManager.getInstance().getDeviceItem(masterItem.uuid);
                if (deviceItem !=null){
                    deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    deviceItem.devInfoExt.setDlnaCurrentVolumeByLocal(progress);
                }
            }
        }

    }


    /**
     * 硬件按键监听
     */
    public boolean onKeyEvent(int keyCode, float detlaTime, KeyEvent event) {
        // Returns false without touching the dial when there is no current device.
        DeviceItem slaveItem = WAApplication.applicationInstance.currentDevice;
        if (slaveItem == null) {
            return false;
        }

        // With key interception on and devStatus.volum_control equal to 1, volume up, down and
        // mute are consumed by returning true, and nothing else changes. Other keys continue
        // below.
        if(FeatureFlags.interceptVolumeKeys
                && slaveItem != null
                && slaveItem.devStatus.volum_control == 1){


            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    ||keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE){
                return true;
            }
        }
        // The dial is set to the device's stored volume and its label is refreshed before the key
        // is handed on. The result is whatever the dial's onKeyEvent returns.
        int value = slaveItem.devInfoExt.getDlnaCurrentVolume();
        if(volumeController != null) {
            volumeController.setVolume(value);

            if(FeatureFlags.isFragmentNavigationDisabled) {
                if (WAApplication.applicationInstance.currentDevice != null) {
                    String deviceName = WAApplication.applicationInstance.currentDevice.Name;
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = WAApplication.applicationInstance.currentDevice.devStatus.ssid;
                    }
                    volumeController.getVolumeView().setTextLing(deviceName);
                }
            }
            return volumeController.onKeyEvent(keyCode, detlaTime, event);
        }
        return false;
    }

}
