/*
 * Activity that gives its subclasses an on-screen volume controller and a receiver for device
 * broadcasts. onCreate builds a VolumeProgressController whose up and down callbacks call
 * adjustVolume. adjustVolume sends the new level to the current device and, when that device is a
 * group master, to each of its slaves, over DLNA or MuzoDeviceApi depending on connection and
 * offline mode. Subclasses forward hardware keys through dispatchVolumeKey, which first syncs the
 * controller to the device's stored volume. Between onResume and onStop the receiver maps Wi-Fi,
 * device-loss, firmware and Bluetooth broadcasts to overridable hooks, a reset dialog or an
 * EventBus post.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.views.view.progress.VolumeProgressController;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.EventMessageItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.dialog.WarningDialog;

import org.greenrobot.eventbus.EventBus;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;

public class DeviceLoserFragmentActivity extends RUDY_IndicatorFragmentActivity {
    /**
     * Created when the activity is constructed, so the delayed cleanup in performFactoryReset runs
     * on that thread's looper.
     */
    public Handler handler = new Handler();
    /**
     * Null until setupVolumeController runs in onCreate; dispatchVolumeKey checks for null before
     * forwarding keys.
     */
    protected VolumeProgressController volumeView;




    /**
     * Adds nothing to the list and returns 0.
     */
    @Override
    protected int initTabs(List<TabInfo> tabs) {
        return 0;
    }

    /**
     * Layout, colours and icon all depend on FeatureFlags.isFragmentNavigationDisabled; the up and
     * down callbacks then route to adjustVolume, passing true for down.
     */
    private void setupVolumeController() {
        volumeView = new VolumeProgressController(this);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            volumeView.setContentLayout(R.layout.volume_controller_muzo2, R.id.volumeView);
            volumeView.getVolumeView().setVolumeStyle(1);
            volumeView.getVolumeView().setBGColor(android.graphics.Color.parseColor("#BC000000"));
        } else {
            volumeView.setContentLayout(R.layout.volume_controller, R.id.volumeView);

        }
        if (FeatureFlags.isFragmentNavigationDisabled) {
            volumeView.getVolumeView().setHintTextColor(ThemeColors.subtitleColor);
            volumeView.getVolumeView().setProgressBGColor(ThemeColors.subtitleColor);
            volumeView.getVolumeView().setProgressColor(ThemeColors.primaryColor);
            // The label is the device name, or the SSID from its status when the name is empty;
            // dispatchVolumeKey repeats this so the label tracks the current device.
            if (WAApplication.applicationInstance.currentDevice != null) {
                String name = WAApplication.applicationInstance.currentDevice.Name;
                if (TextUtils.isEmpty(name))
                    name = WAApplication.applicationInstance.currentDevice.devStatus.ssid;
                volumeView.getVolumeView().setTextLing(name);

            }

        } else {
            volumeView.getVolumeView().setProgressColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
        }

        volumeView.getVolumeView().setStartAngel(270);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            volumeView.getVolumeView().setImageResource(R.drawable.icon_ling_muzo2);
        } else {
            volumeView.getVolumeView().setImageResource(R.drawable.icon_ling);

        }

        volumeView.setOnVolumeChangeListener(new VolumeProgressController.OnVolumeChangeListener() {
            @Override
            public boolean onVolumeDown(int volume, int dur) {
                adjustVolume(volume, true);
                return true;
            }

            @Override
            public boolean onVolumeUp(int volume, int dur) {
                adjustVolume(volume, false);
                return true;
            }
        });
    }


    /**
     * Shows a loading indicator and queries the device's WLAN connection status. On success it
     * waits 5000 ms, then removes the device's uuid from the IP cache and the device service
     * manager and hides the indicator. On error it only hides the indicator. Removal happens
     * whatever status the call returns.
     */
    private void performFactoryReset(DeviceItem device) {
        UiUtils.showLoading(DeviceLoserFragmentActivity.this, 15000L);
        DeviceActions.getWlanConnectStatus(device, new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (device != null) {
                            com.galsaza.utils.device.IPCacheUtil.instance.remove(device.uuid);
                            WAApplication.deviceServiceManager.removeDevice(device.uuid);
                        }
                        UiUtils.dismissLoading(DeviceLoserFragmentActivity.this);
                    }
                }, 5000);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                UiUtils.dismissLoading(DeviceLoserFragmentActivity.this);
            }
        });
    }

    /**
     * Builds a confirm-only warning with cancel hidden and localized texts. Confirming dismisses
     * it and runs performFactoryReset for the same device; the cancel callback only logs the
     * device name.
     */
    private void showForceResetDialog(DeviceItem device) {
        WarningDialog wqdialog = new WarningDialog(this);
        wqdialog.hideMainLayout();
        wqdialog.setAliasText(SkinUtils.localize("firmware_force_reset"));
        wqdialog.setBackgroundRes(R.drawable.shape_alexalanguage_dlg_frame);
        wqdialog.setConfirmVisible(true);
        wqdialog.setCancelVisible(false);
        wqdialog.setConfirmText(SkinUtils.localize("reset_firmware"));
        wqdialog.setListener(new WarningDialog.OnActionListener() {
            @Override
            public void onCancel(Dialog dialog) {
                Logger.e("MUZO-UI", device.Name);
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                performFactoryReset(device);
            }
        });
        wqdialog.show();
    }

    /**
     * Sets the volume of the current device and its group.
     * When {@code decrease} is true, each slave is stepped down, otherwise up.
     */
    private void adjustVolume(final int volume, boolean decrease) {
        // There are two paths. When the menu bar model reports a connection, slaves move by one
        // step from their own stored levels. Otherwise every slave of a master gets the same
        // absolute volume.
        if (MenuSlideManager.getInstance().getMenuBarModel().isConnected()) {
            DeviceItem masterDev = WAApplication.applicationInstance.currentDevice;
            if (masterDev != null) {
                String masterUuid = masterDev.uuid; //master uuid
                Logger.i("MUZO-UI", "seekvol entry:" + masterDev);
                // The role is read from pendSlave; a value other than master or slave changes
                // nothing.
                if (masterDev.pendSlave.equals("master")) {//主设备
                    DlnaServiceProvider dp = DlnaServiceProviderPool.getInstance().getDlnaHelper(masterUuid);
                    if (null != dp) {
                        dp.setVolume(volume);
                        // Restarting mVolumeDelayedTimer goes with each local write of the volume,
                        // here and in the branches below.
                        masterDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        masterDev.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                        List<DeviceItem> list = SlaveListDeviceManager.getInstance().getSlavesByRouter(masterUuid);
                        // Slaves are reached only when the master's DLNA helper exists in the
                        // pool.
                        for (int i = 0; i < list.size(); i++) {
                            DeviceItem slave = list.get(i);
                            if (slave != null) {
                                int vol = slave.devInfoExt.getDlnaCurrentVolume();
                                // The volume argument is not used for slaves. Each slave moves
                                // from its stored level by FeatureFlags.volumeStep, clamped to
                                // 0..100. With a step of 5, 97 up gives min(102, 100) = 100 and 3
                                // down gives max(-2, 0) = 0.
                                float bVal = true == decrease ? Math.max(vol - FeatureFlags.volumeStep, 0) : Math.min(vol + FeatureFlags.volumeStep, 100);
                                int currentVal = (int) bVal;
                                // Offline, the slave is set through its master with MuzoDeviceApi.
                                // Online, it uses the slave's own DLNA helper and is skipped if
                                // none is pooled.
                                if (WAApplication.applicationInstance.offline) {
                                    slave.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                    MuzoDeviceApi.setSlaveVolume(masterDev, slave, currentVal);
                                    slave.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                    slave.devInfoExt.setDlnaCurrentVolumeByLocal(currentVal);
                                } else {
                                    DlnaServiceProvider dp2 = DlnaServiceProviderPool.getInstance().getDlnaHelper(slave.uuid);
                                    if (null != dp2) {
                                        slave.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                        dp2.setVolume(currentVal);
                                        slave.devInfoExt.setDlnaCurrentVolumeByLocal(currentVal);
                                        slave.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                                    }
                                }
                            }
                        }
                    }
                } else if (masterDev.pendSlave.equals("slave")) {//从设备
                    if (!WAApplication.applicationInstance.offline) {
                        DlnaServiceProvider dp = DlnaServiceProviderPool.getInstance().getDlnaHelper(masterUuid);
                        if (dp != null) {
                            dp.setVolume(volume);
                            masterDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                            masterDev.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                            masterDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        }
                    } else {
                        DeviceItem masterDev2 = DeviceManager.getInstance().getDeviceByUuid(masterDev.Router);
                        Logger.i("MUZO-UI", "masterDev=" + masterDev2);
                        if (masterDev2 != null) {
                            MuzoDeviceApi.setSlaveVolume(masterDev2, masterDev, volume);
                        }
                    }
                    // Also stores the volume on the SlaveListDeviceManager entry for this uuid,
                    // when there is one.
                    DeviceItem dev = SlaveListDeviceManager.getInstance().getDeviceItem(masterDev.uuid);
                    if (dev != null) {
                        dev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        dev.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    }
                }
            }
        } else {
            DeviceItem masterDev = WAApplication.applicationInstance.currentDevice;
            if (masterDev != null) {
                // This path uses the application's current server provider instead of the per-uuid
                // pool, and ignores decrease.
                DlnaServiceProvider dp = WAApplication.applicationInstance.getCurrentServerProvider();
                if (masterDev.pendSlave.equals("master")) {
                    // Each slave receives the same absolute volume through the master, stored with
                    // setDlnaCurrentVolume rather than the ByLocal setter used elsewhere.
                    List<DeviceItem> ls = SlaveListDeviceManager.getInstance().getSlavesByRouter(masterDev.uuid);
                    for (int i = 0; i < ls.size(); i++) {
                        DeviceItem d = ls.get(i);
                        MuzoDeviceApi.setSlaveVolume(masterDev, d, volume);
                        d.devInfoExt.setDlnaCurrentVolume(volume);
                        d.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }
                    if (null != dp) {
                        dp.setVolume(volume);
                    }
                    masterDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    masterDev.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                } else {
                    // A non-master device changes volume only when online; offline this path does
                    // nothing.
                    if (!WAApplication.applicationInstance.offline) {
                        if (null != dp) {
                            dp.setVolume(volume);
                        }
                        masterDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                        masterDev.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the key is consumed. If volumeKeysEnabled is set and the device's
     * volum_control is 1, volume up, down and mute are consumed without touching the controller.
     * Otherwise the controller is set to the stored device volume before handleKeyEvent, so a step
     * starts from the real level. With no current device or no controller, the method returns
     * false.
     */
    protected boolean dispatchVolumeKey(int vkey, float dur, KeyEvent e) {
        DeviceItem dev = WAApplication.applicationInstance.currentDevice;
        if (dev != null) {
            int vol = dev.devInfoExt.getDlnaCurrentVolume();
            if (volumeView != null) {
                if (FeatureFlags.volumeKeysEnabled) {
                    if (dev.devStatus.volum_control == 1) {
                        if (vkey == KeyEvent.KEYCODE_VOLUME_UP || vkey == KeyEvent.KEYCODE_VOLUME_DOWN || vkey == KeyEvent.KEYCODE_VOLUME_MUTE) {
                            return true;
                        }
                    }
                }
                volumeView.setVolume(vol);
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    if (WAApplication.applicationInstance.currentDevice != null) {
                        String name = WAApplication.applicationInstance.currentDevice.Name;
                        if (TextUtils.isEmpty(name))
                            name = WAApplication.applicationInstance.currentDevice.devStatus.ssid;
                        volumeView.getVolumeView().setTextLing(name);

                    }
                }
                return volumeView.handleKeyEvent(vkey, dur, e);
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the controller is built with this activity.
        setupVolumeController();

    }

    /**
     * Active only while registered, from onResume until onStop. Each known action goes to a hook,
     * the reset dialog or an EventBus post.
     */
    BroadcastReceiver deviceEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, final Intent intent) {
            String action = intent.getAction();
            if (action.equals("device losed")) {
                onDeviceLost();
            } else if (action.equals("wifi disconnected")) {
                onWifiDisconnected();
            } else if (action.equals("wifi  connected")) {
                onWifiConnected();
            } else if (action.equals("firmware upgrade success")) {
                // The broadcast is ignored unless it carries a uuid extra that resolves to a known
                // device.
                if (!intent.hasExtra("uuid")) return;
                String uuid = intent.getStringExtra("uuid");
                DeviceItem dv = DeviceManager.getInstance().getDeviceByUuid(uuid);
                if (dv == null)
                    return;
                showForceResetDialog(dv);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Get the new Bluetooth adapter state from the intent
                int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

                // A missing extra defaults to 0, which matches neither state, so nothing is
                // posted; transitional states are not posted either.
                if (newState == BluetoothAdapter.STATE_ON || newState == BluetoothAdapter.STATE_OFF) {
                    EventMessageItem messageItem = new EventMessageItem();
                    messageItem.setType(EventMessageItem.MessageType.BlueTooth_Type);
                    EventBus.getDefault().post(messageItem);
                }
            }
        }
    };

    /**
     * Empty hooks that subclasses override; the receiver calls them for the matching broadcasts.
     */
    protected void onWifiDisconnected() {

    }


    protected void onWifiConnected() {

    }

    protected void onDeviceLost() {

    }

    /**
     * Lets repeated onResume calls register only once, and lets onStop unregister only when
     * registered, since unregistering an unregistered receiver throws.
     */
    private boolean receiverRegistered = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (receiverRegistered == false) {
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("device losed");
            myIntentFilter.addAction("wifi disconnected");
            // Must match the action compared in onReceive exactly, including its spacing.
            myIntentFilter.addAction("wifi  connected");
            myIntentFilter.addAction("firmware upgrade success");
            myIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(deviceEventReceiver, myIntentFilter);
            receiverRegistered = true;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (receiverRegistered == true) {
            unregisterReceiver(deviceEventReceiver);
            receiverRegistered = false;
        }
    }
}
