/*
 * Runs a firmware update for the device held by the host DeviceUpgradeActivity and shows its
 * progress. View creation binds and styles the views, then starts the update straight away.
 * startUpgrade picks one of two update engines and gives both the same routing: progress goes to
 * updateStatus, success to onUpgradeSuccess and failure to onUpgradeFailed. View changes are
 * posted through mainHandler, so they run on its looper whichever thread the callbacks use. The
 * uuid, target version and success flag kept in fields feed the single analytics report sent on
 * either outcome.
 */
package com.zentalia.ota.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.ota.model.OtaConfig;
import com.zentalia.ota.model.OtaStatus;
import com.zentalia.ota.presenter.FirmwareUpdateListener;
import com.zentalia.ota.presenter.FirmwareUpdater;
import com.zentalia.ota.presenter.ZentaliaOTAA31;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.zalsabex.font.LPFontUtils.LP_Enum_Text_Type;
import com.views.view.progress.ProgressWheel;
import com.galsaza.Stream.R;
import com.galsaza.action.firmware.VersionUtils;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.DeviceManager;

import config.FeatureFlags;
import config.ThemeColors;

public class OTAFragment extends BaseOTAFragment {
    private View rootLayout;
    private View headerView;
    private ImageView hintImage;
    private TextView hintText;
    private TextView labelHintText;
    private ProgressWheel progressWheel;
    private TextView percentText;
    private TextView stateText;
    private TextView remainHintText;
    private TextView remainText;

    /**
     * deviceUuid and newVersion stay empty strings until startUpgrade fills them, and
     * reportUpgradeResult sends them as they are.
     */
    private String deviceUuid = "";
    private String newVersion = "";
    private String mcuVersionNew = "";
    /**
     * Set only by onUpgradeSuccess, before it reports, so the report there sends 1 while a failure
     * report sends 0.
     */
    private boolean upgradeSucceeded = false;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private Handler mainHandler = new Handler();

    /**
     * Removes the device's UPnP entry from the application by its uuid. It does nothing unless the
     * host is a DeviceUpgradeActivity with a device item.
     */
    private void startUpgradeTracking() {
        if (this.getHostActivity() == null) {
            return;
        }

        if (!(this.getHostActivity() instanceof DeviceUpgradeActivity)) {
            return;
        }

        DeviceItem deviceItem = ((DeviceUpgradeActivity) this.getHostActivity()).getDeviceItem();
        if (deviceItem == null) {
            return;
        }
        String uuid = deviceItem.uuid;
        WAApplication.applicationInstance.removeUpnpDevice(uuid);

    }

    /**
     * Applies fonts, the tinted hint icon and theme colours. The background is a solid sheet
     * colour when FeatureFlags.useSolidBackground is set, and the launch image drawable otherwise.
     */
    private void applyStyle() {
        LPFontUtils.getInstance().applyTextType(stateText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(hintText, LP_Enum_Text_Type.Text_Tab);
        LPFontUtils.getInstance().applyTextType(remainHintText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(remainText, LP_Enum_Text_Type.Text_Body_Normal);


        Drawable drawable = this.getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_001_an);
        drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.progressColor);
        if (drawable != null && hintImage != null) {
            hintImage.setVisibility(View.VISIBLE);
            hintImage.setImageDrawable(drawable);
        }

        Drawable bgDrawable;
        if (FeatureFlags.useSolidBackground) {
            bgDrawable = new ColorDrawable(ThemeColors.sheetColor);
        } else {
            bgDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        }

        rootLayout.setBackground(bgDrawable);
        headerView.setBackgroundColor(ThemeColors.sheetTextColor);

        hintText.setTextColor(ThemeColors.progressColor);
        if (labelHintText != null) {
            labelHintText.setTextColor(ThemeColors.progressBarColor);
        }

        progressWheel.setNotShowCircle(true);
        progressWheel.setBarColor(ThemeColors.progressColor);
        progressWheel.setRimColor(ThemeColors.seekGrayColor);
        progressWheel.setTextColor(ThemeColors.progressBarColor);
        percentText.setTextColor(ThemeColors.progressColor);
        stateText.setTextColor(ThemeColors.progressColor);

        remainHintText.setTextColor(ThemeColors.sheetIconColor);
        remainText.setTextColor(ThemeColors.progressColor);
    }

    /**
     * Works in this order: hide the remaining-time views, hide the loading indicator, remove the
     * UPnP entry unless the status is 9, report the result, then choose the next page. Status 2, 5
     * or 9 leads to OTAFailedFragment, given rebootWaitTime, to which it adds 30 s. Any other
     * status leads to OTATimeoutFragment with the device found by its MAC, which may be null.
     */
    private void onUpgradeFailed(OtaStatus otaStatus, int rebootWaitTime) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                remainHintText.setVisibility(View.INVISIBLE);
                remainText.setVisibility(View.INVISIBLE);
            }
        });
        setLoading(false);

        if (otaStatus.getStatus() != 9) {
            startUpgradeTracking();
        }

        reportUpgradeResult();

        if (otaStatus.getStatus() == 5
                || otaStatus.getStatus() == 2
                || otaStatus.getStatus() == 9) {
            // 升级失败页
            OTAFailedFragment fragment = new OTAFailedFragment();
            fragment.setRebootTimeout(rebootWaitTime);
            showFragment(fragment, false);
        } else {
            // 未知错误页
            OTATimeoutFragment fragment = new OTATimeoutFragment();
            DeviceItem deviceItem = ((DeviceUpgradeActivity) getHostActivity()).getDeviceItem();
            if (deviceItem != null) {
                fragment.setDevice(DeviceManager.getInstance().getDeviceByMac(deviceItem.devStatus.mac));
            }
            showFragment(fragment, false);
        }

    }

    /**
     * Posts the finished state: the wheel and label show 100%, the time views are hidden, and the
     * hint gives the up-to-date message with the device name. It then stores the device as the
     * application's last device, reports success and closes the OTA flow 500 ms later, so the
     * message stays briefly visible.
     */
    private void onUpgradeSuccess(final DeviceItem device) {
        if (device == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                progressWheel.setProgressStardard(100);
                percentText.setText("100%");

                remainHintText.setVisibility(View.INVISIBLE);
                remainText.setVisibility(View.INVISIBLE);
                hintImage.setVisibility(View.GONE);
                hintText.setText(String.format(SkinUtils.localize("newadddevice_Your____is_now_up_to_date_"), device.devStatus.DeviceName));
                hintText.setGravity(Gravity.CENTER);
            }
        });

        upgradeSucceeded = true;

        WAApplication.applicationInstance.lastDevice = device;

        VersionUtils.normalizeVersion(device.devStatus.firmware);
        String mcu = device.devStatus.mcu_ver;

        reportUpgradeResult();

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exitOta();
            }
        }, 500);

    }

    private void reportUpgradeResult() {
        AutoTrackReporter.getInstance().reportOta(this.deviceUuid,
                this.newVersion,
                this.upgradeSucceeded ? 1 : 0);
    }

    /**
     * A null status is ignored. Only status 1, 3 and 6 change the state label; any other value
     * keeps the previous text.
     */
    private void updateStatus(final OtaStatus otaStatus) {
        if (otaStatus == null) {
            return;
        }
        LogManager.e("FIRMWARE-UPDATE", "updateOtaStatus: " + otaStatus.toString());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Update progress text
                if (otaStatus.getStatus() == 1) {
                    stateText.setText(SkinUtils.localize("devicelist_Download"));
                } else if (otaStatus.getStatus() == 3) {
                    stateText.setText(SkinUtils.localize("devicelist_Update"));
                } else if (otaStatus.getStatus() == 6) {
                    stateText.setText(SkinUtils.localize("devicelist_Device_Reboot"));
                }

                // getTimeStamp is treated as remaining milliseconds and first divided into
                // seconds. Above 60 s, the seconds become whole minutes by truncation; for
                // example, 150000 ms gives 150 s and then 2 mins. 60 s or less always shows 1 min,
                // and a zero or negative value leaves the previous text, which starts as --.
                if (otaStatus.getTimeStamp() > 0) {
                    long min = otaStatus.getTimeStamp() / 1000;
                    if (min > 60) {
                        min = min / 60;
                        remainText.setText(min + " mins");
                    } else if (min <= 60) {
                        min = 1;
                        remainText.setText(min + " min");
                    }
                }

                int processTotal = 0;
                processTotal += otaStatus.getDownloadPercent();
                processTotal += otaStatus.getUpdatePercent();
                processTotal += otaStatus.getRebootPercent();

                // Overall progress is the integer mean of the three phase percentages; for
                // example, download 100, update 50 and reboot 0 give 150 / 3 = 50%.
                int percent = processTotal / 3;
                progressWheel.setProgressStardard(percent);
                percentText.setText(percent + "%");
            }
        });
    }

    private void setLoading(boolean showLoading) {
        if (showLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Returns early when there is no DeviceUpgradeActivity host or device item. The target
     * firmware version is kept only when the device reports a new version, and the new MCU version
     * only when it does not start with 0. The loading indicator shown here is hidden by the first
     * progress or failure callback.
     */
    public void startUpgrade() {
        if (this.getHostActivity() == null) {
            return;
        }

        if (!(this.getHostActivity() instanceof DeviceUpgradeActivity)) {
            return;
        }

        DeviceItem deviceItem = ((DeviceUpgradeActivity) this.getHostActivity()).getDeviceItem();
        if (deviceItem == null) {
            return;
        }
        if (deviceItem.devStatus.hasNewVersion()) {
            newVersion = deviceItem.devStatus.NewVer;
        }

        if (!deviceItem.devStatus.mcu_ver_new.startsWith("0")) {
            mcuVersionNew = deviceItem.devStatus.mcu_ver_new;
        }

        deviceUuid = deviceItem.uuid;

        setLoading(true);

        // Calc reboot wait time
        OtaConfig otaConfig = OtaConfig.loadFromAssets(getHostActivity());
        otaConfig = OtaConfig.parseTimings(otaConfig.firmwareVersion, otaConfig.mcuVersion);
        // The reboot wait handed to the failure page is the firmware plus MCU reboot time from the
        // timings parsed from the asset config, truncated to int.
        int rebootWaitTime = (int) (otaConfig.firmwareRebootTime + otaConfig.mcuRebootTime);

        // Devices with bHasgc4aVer or isA98 use FirmwareUpdater; all others use ZentaliaOTAA31.
        boolean useNewApi = (!deviceItem.devStatus.bHasgc4aVer) && !deviceItem.devStatus.isA98();

        // Both branches route success, progress and failure to the same handlers, so the pages
        // that follow do not depend on which engine ran.
        if (!useNewApi) {
            FirmwareUpdateListener listener = new FirmwareUpdateListener() {

                @Override
                public void onDeviceUpdated(final DeviceItem device) {
                    onUpgradeSuccess(device);
                }

                @Override
                public void onProgress(OtaStatus otaStatus) {
                    setLoading(false);
                    updateStatus(otaStatus);
                }

                @Override
                public void onFailed(OtaStatus otaStatus) {
                    onUpgradeFailed(otaStatus, rebootWaitTime);
                }
            };

            // Burn firmware
            FirmwareUpdater firmwareUpdater = new FirmwareUpdater(deviceItem, otaConfig, listener);
            firmwareUpdater.startUpdate();

        } else {
            // 新的OTA模块
            ZentaliaOTAA31 zentaliaOTAA31 = new ZentaliaOTAA31();
            // This engine's start callback is handled as the successful end of the update and goes
            // to onUpgradeSuccess.
            zentaliaOTAA31.startUpdate(deviceItem, new ZentaliaOTAA31.OtaListener() {
                @Override
                public void onUpdateStart(DeviceItem newItem) {
                    onUpgradeSuccess(newItem);
                }

                @Override
                public void onProgress(OtaStatus otaStatus) {
                    setLoading(false);
                    updateStatus(otaStatus);
                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onFailedWithStatus(OtaStatus status, Exception e) {
                    onUpgradeFailed(status, rebootWaitTime);
                }
            });
        }

    }

    /**
     * Binds the views with their starting values, 0% and -- for the remaining time, styles them,
     * marks the tracking start and then calls startUpgrade, so each view creation tries to begin a
     * new update.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ota, null);
        setHeaderTitle(view, SkinUtils.localize("devicelist_Device_update"));
        headerView = view.findViewById(R.id.vheader);
        // Initialize controls
        rootLayout = view.findViewById(R.id.rl_root);
        labelHintText = view.findViewById(R.id.tv_label_hint);
        hintImage = view.findViewById(R.id.img_hint);
        hintText = view.findViewById(R.id.tv_hint);
        hintText.setText(SkinUtils.localize("newadddevice_Don_t_unplug_the_power_supply_during_the_update_"));
        hintText.setGravity(Gravity.LEFT);

        progressWheel = view.findViewById(R.id.id_progresswheel);
        progressWheel.setMaxProgressStandard(100f);
        percentText = view.findViewById(R.id.tv_percent);
        percentText.setText("0%");
        stateText = view.findViewById(R.id.tv_state);
        stateText.setText("");

        remainHintText = view.findViewById(R.id.tv_remain_hint);
        remainHintText.setText(SkinUtils.localize("newadddevice_Estimated_time_of_completion__"));
        remainText = view.findViewById(R.id.tv_remain);
        remainText.setText("--");

        // The Wi-Fi estimate label is filled and shown only when the feature flag is on and the
        // layout contains that view.
        if (FeatureFlags.showEstimateHint && labelHintText != null) {
            labelHintText.setText(SkinUtils.localize("The_estimated_time_will_be_depending_by_your_wifi"));
            labelHintText.setVisibility(View.VISIBLE);
        }

        applyStyle();
        applyTheme(view);

        AutoTrackReporter.getInstance().markStart();
        startUpgrade();

        return view;
    }
}
