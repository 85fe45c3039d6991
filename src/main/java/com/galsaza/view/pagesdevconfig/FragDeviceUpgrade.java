/*
 * Runs a firmware upgrade on the application's last selected device and shows its progress on
 * screen. initViews reads the device status to choose the target firmware and MCU versions, then
 * starts a FirmwareUpdater whose reporter callbacks arrive with status codes and percentages. The
 * callbacks pass progress to the UI through the fragment's Handler, and pass the loading indicator
 * and dialogs through the host activity's runOnUiThread. Each stage (download, update, reboot) has
 * its own row, and one wheel maps the stages onto thirds of 0 to 100 and never moves backwards.
 * Success or failure ends in a dialog whose confirm button closes the host activity and reports
 * the result.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseFragment;
import com.views.view.progress.ProgressWheel;
import com.galsaza.Stream.R;
import com.galsaza.action.firmware.update.FirmwareUpdater;
import com.galsaza.action.firmware.update.OtaProgressReporter;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.ota2.model.LPOTAConfiguration;
import com.galsaza.action.ota2.model.OTAStatus;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.WarningDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

public class FragDeviceUpgrade extends LoadingBaseFragment {
    private View rootView;
    private Button backButton;
    private TextView titleText;
    private RelativeLayout headerLayout;
    private LinearLayout contentLayout;
    private ImageView backgroundImage;
    private TextView hintText;

    /**
     * Overall progress for all three stages: download fills 0 to 33, update fills 33 to 66, and
     * reboot fills 67 to 100.
     */
    private ProgressWheel progressWheel;

    private LinearLayout progressContainer;
    private TextView downloadLabel;
    private TextView updateLabel;
    private TextView rebootLabel;
    private ImageView downloadIcon;
    private ImageView updateIcon;
    private ImageView rebootIcon;
    private ProgressBar downloadProgressBar;
    private ProgressBar updateProgressBar;
    private ProgressBar rebootProgressBar;
    private TextView downloadPercentText;
    private TextView updatePercentText;
    private TextView rebootPercentText;
    private Button finishButton;

    private Resources resources;

    private WarningDialog confirmDialog;

    /**
     * applyTheme builds three tinted variants of each stage icon: idle, active and done. They stay
     * null until applyTheme runs, or if the source drawable could not be loaded.
     */
    private Drawable downloadIconIdle;
    private Drawable downloadIconDone;
    private Drawable iconDownloadActive;
    private Drawable updateIconIdle, updateIconActive, updateIconDone;
    private Drawable rebootIconIdle, rebootIconActive, rebootIconDone;

    /**
     * When the device name is blank, initViews falls back to the SSID name.
     */
    private String deviceName = "";
    private String deviceUuid = "";
    private String destVersion = ""; // 目标版本
    /**
     * Stays empty unless the device reports a new MCU version that does not start with "0".
     */
    private String destMcu = "";
    /**
     * Set by onDestroyView and finishFragment. Once set, dialogs and the loading indicator are no
     * longer shown.
     */
    private boolean destroyed;
    private boolean updateStarted = false;

    /**
     * Receives progress work posted from the OTA callbacks. finishFragment sets it to null, and
     * after that every post helper returns early.
     */
    private Handler handler = new Handler();
    private String mac;
    private FirmwareUpdater otaClient;
    /**
     * 1 when only new firmware is reported, 2 when only a new MCU version is reported, 3 when both
     * are, and 0 when neither is.
     */
    private int upgradeMode;
    /**
     * Sent as 1 or 0 with the OTA report in finishFragment.
     */
    private boolean upgradeSucceeded = false;
    /**
     * Limits the device removal in the reboot stage to once per run. initViews clears it.
     */
    private boolean rebootHandled = false;

    /**
     * onCreateView calls this after initViews because it uses the views found there. The
     * applyTheme call at its end also creates the stage icon drawables.
     */
    public void showHeaderState() {
        progressContainer.setVisibility(View.VISIBLE);
        progressWheel.setMaxProgressStandard(100f);
        titleText.setText(SkinUtils.localize("devicelist_Device_update").toUpperCase());
        applyTheme();
    }

    public void initViews() {
        // setupProgressBars below reads its colors from these resources.
        resources = WAApplication.applicationInstance.getResources();
        titleText = rootView.findViewById(R.id.vtxt1);
        backButton = rootView.findViewById(R.id.btn_back);
        headerLayout = rootView.findViewById(R.id.vlayout1);
        contentLayout = rootView.findViewById(R.id.context);
        backgroundImage = rootView.findViewById(R.id.vbg);

        hintText = rootView.findViewById(R.id.hint);

        progressWheel = rootView.findViewById(R.id.id_progresswheel);
        progressContainer = rootView.findViewById(R.id.vlayout4_1);
        downloadLabel = rootView.findViewById(R.id.id_txt_download);
        updateLabel = rootView.findViewById(R.id.id_txt_update);
        rebootLabel = rootView.findViewById(R.id.id_txt_reboot);
        downloadIcon = rootView.findViewById(R.id.id_img_download);
        updateIcon = rootView.findViewById(R.id.id_img_update);
        rebootIcon = rootView.findViewById(R.id.id_img_reboot);
        downloadPercentText = rootView.findViewById(R.id.id_txt_download_precent);
        updatePercentText = rootView.findViewById(R.id.id_txt_update_precent);
        rebootPercentText = rootView.findViewById(R.id.id_txt_reboot_precent);
        downloadProgressBar = rootView.findViewById(R.id.pg_download);
        updateProgressBar = rootView.findViewById(R.id.pg_update);
        rebootProgressBar = rootView.findViewById(R.id.pg_reboot);
        // Must come after the three progress bar lookups, because it restyles those bars.
        setupProgressBars();

        finishButton = rootView.findViewById(R.id.id_btn_finish);

        // One dialog instance is reused for the success message and the failure message.
        // setCancelable(false) keeps it open until a button is used.
        confirmDialog = new WarningDialog(getHostActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.hideMainLayout();
        confirmDialog.setTitleText("");

        downloadLabel.setText(SkinUtils.localize("devicelist_Download"));
        updateLabel.setText(SkinUtils.localize("devicelist_Update"));
        rebootLabel.setText(SkinUtils.localize("devicelist_Device_Reboot"));
        finishButton.setText(SkinUtils.localize("devicelist_Finished"));

        rebootHandled = false;
        // Without a last device or its status, no OTA starts and only the hint text is set.
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        if (device != null && device.devStatus != null) {
            // The three checks run in order and later ones override earlier ones. For example,
            // with new firmware and an MCU version not starting with "0", the mode goes 1, then 2,
            // then 3, and both targets are kept.
            if (device.devStatus.hasNewVersion()) {
                upgradeMode = 1;
                destVersion = device.devStatus.NewVer;
            }
            // An MCU version starting with "0" counts as no MCU target. With new firmware alone,
            // only the first block applies: the mode is 1 and destMcu stays empty.
            if (!device.devStatus.mcu_ver_new.startsWith("0")) {
                upgradeMode = 2;
                destMcu = device.devStatus.mcu_ver_new;
            }
            if (device.devStatus.hasNewVersion() && !device.devStatus.mcu_ver_new.startsWith("0")) {
                upgradeMode = 3;
                DeviceProperty devStatus = device.devStatus;
                destVersion = devStatus.NewVer;
                destMcu = devStatus.mcu_ver_new;
            }

            deviceUuid = device.uuid;
            mac = device.devStatus.mac;
            deviceName = device.Name;
            // A whitespace-only name counts as blank; for example, " " falls back to ssidName.
            if (deviceName.trim().length() == 0) {
                deviceName = device.ssidName;
            }
            // If the SSID name is blank too, the whitespace is replaced with an empty string.
            if (deviceName.trim().length() == 0) {
                deviceName = "";
            }
            LogManager.error("FIRMWARE-UPDATE", "destVersion , destMcu: " + destVersion + ", " + destMcu);
            // Shows the loading indicator until the first status callback hides it.
            setUpgradingState(true);
            // initViews runs on every onCreateView, so each view creation starts a new
            // FirmwareUpdater.
            startOta(device);
        }
        hintText.setText(SkinUtils.localize("devicelist_Please_do_not_disconnect_device_from_power_source"));
    }

    /**
     * Builds a configuration and a FirmwareUpdater for the device, and keeps the updater in
     * otaClient so onDestroyView can stop it. The reporter callbacks never touch views; they only
     * go through the post and runOnUiThread helpers below.
     */
    private void startOta(DeviceItem device){
        LogManager.error("FIRMWARE-UPDATE","OTA2 starting....");
        LPOTAConfiguration config = LPOTAConfiguration.createConfiguration();
        LogManager.error("FIRMWARE-UPDATE","current OTAConfiguration: "+config.toString());
        otaClient = new FirmwareUpdater(device, config);
        otaClient.start(new OtaProgressReporter() {
            @Override
            public void onDeviceSelected(DeviceItem deviceItem) {
                // Handled as the success path. The reboot stage is forced to 100, which puts the
                // wheel at 100/3 + 67 = 100 before the success dialog appears.
                postRebootProgress(100);
                // The shared step index is set to 0 on success and to 1 on failure.
                LinkDeviceAddActivity.currentStepIndex = 0;
                String msg_succ = SkinUtils.localize("devicelist_Update_successful");
                showUpdateSuccess(msg_succ);

            }
            @Override
            public void handleFailure(OTAStatus otaStatus) {
                LogManager.error("FIRMWARE-UPDATE","upcmd onupdatefailed");
                // Hides the loading indicator in case no status update arrived before the failure.
                setUpgradingState(false);
                String msg = SkinUtils.localize("devicelist_Upgrade_failed");
                LinkDeviceAddActivity.currentStepIndex = 1;
                // Removes the device from the UPnP list before the failure dialog appears.
                resetDeviceState();
                showUpdateFailed(msg);
            }

            @Override
            public void handleStatusUpdate(OTAStatus otaStatus) {
                // 1: downloading, 3: upgrading, 6: rebooting
                switch (otaStatus.getStatus()){
                    case 1:
                        // Each handled status hides the loading indicator shown by initViews.
                        setUpgradingState(false);
                        String in = "(";
                        String msg = String.format("%s%s)", in, SkinUtils.localize("devicelist_Downloading____"));
                        postDownloadProgress(otaStatus.getDownloadPercent(), msg);
                        break;
                    case 3:
                        setUpgradingState(false);

                        // The update stage uses getUpdatePercent; the overall getProgress value is
                        // only logged.
                        int percent = otaStatus.getUpdatePercent();
                        LogManager.error("FIRMWARE-UPDATE", "upgrade percent:" + percent + " status.percent:" + otaStatus.getProgress());
                        postUpdateProgress(percent);
                        break;
                    case 6:
                        setUpgradingState(false);
                        int percent01 = otaStatus.getRebootPercent();
                        LogManager.error("FIRMWARE-UPDATE","otaStatus.getRebootPercent："+percent01);
                        postRebootProgress(otaStatus.getRebootPercent());
                        // Reboot status can arrive many times. The flag limits the device removal
                        // to the first one.
                        if(!rebootHandled){
                            rebootHandled = true;
                            resetDeviceState();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated; it is inflated only the
        // first time.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_device_upgrade, container, false);
        // Cleared so that dialogs and the loading indicator can show again after an earlier
        // onDestroyView.
        destroyed = false;
        initViews();
        // Both calls depend on the views that initViews just looked up.
        setListeners();
        showHeaderState();
        // Starts the tracking that finishFragment completes with reportOta.
        AutoTrackReporter.getInstance().markStart();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Marks the fragment destroyed so that dialogs or loading changes already queued through
        // runOnUiThread do nothing, then asks the updater to stop.
        destroyed = true;
        WAApplication.keepWifiAlive = false;
        if (otaClient != null) {
            otaClient.stop();
        }
        super.onDestroyView();
    }

    /**
     * Only the back button gets a listener here. finishButton gets text but no click handler in
     * this class.
     */
    public void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked(v);
            }
        });
    }

    /**
     * Back works like confirming a dialog: it closes the host activity and sends the OTA report,
     * even in the middle of an upgrade.
     */
    private void onBackClicked(View v) {
        finishFragment();
    }

    /**
     * Tints each stage's source icon with listTextColor for idle, activeTextColor for active and
     * highlightColor for done. It then colors the layout and shows every stage in its idle state.
     */
    private void applyTheme() {
        Drawable updridrawable = this.getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_002);
        Drawable updrawable = this.getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_005);
        Drawable restartdrawable = this.getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_008);

        Drawable updateLogoDrawable = this.getResources().getDrawable(R.drawable.fwupdateflow_updateprocess_001_an);
        int normalColor = ThemeColors.listTextColor;
        int activeColor = ThemeColors.activeTextColor;
        int completeColor = ThemeColors.highlightColor;

        Drawable tintedDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, updateLogoDrawable, ThemeColors.highlightColor);

        if (updridrawable != null) {
            downloadIconIdle = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, updridrawable, normalColor);
            iconDownloadActive = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, updridrawable, activeColor);
            downloadIconDone = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, updridrawable, completeColor);
        }

        if (updrawable != null) {
            updateIconIdle = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, updrawable, normalColor);
            updateIconActive = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, updrawable, activeColor);
            updateIconDone = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, updrawable, completeColor);
        }

        if (restartdrawable != null) {
            rebootIconIdle = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, restartdrawable, normalColor);
            rebootIconActive = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, restartdrawable, activeColor);
            rebootIconDone = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, restartdrawable, completeColor);
        }

        // FeatureFlags decides between a plain content color and the launch image as the content
        // background.
        Drawable layoutBackground = FeatureFlags.useColorBackground ?
                new ColorDrawable(ThemeColors.contentBackgroundColor) :
                WAApplication.applicationInstance.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);

        contentLayout.setBackground(layoutBackground);
        headerLayout.setBackgroundColor(ThemeColors.headerBackgroundColor);
        titleText.setTextColor(ThemeColors.listTextColor);
        hintText.setTextColor(ThemeColors.highlightColor);

        // The tinted logo is shown only when tinting returned a drawable.
        if (tintedDrawable != null && backgroundImage != null) {
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage.setImageDrawable(tintedDrawable);
        }

        // The wheel is drawn as a bar on a rim in theme colors, with the center circle hidden.
        progressWheel.setNotShowCircle(true);
        progressWheel.setBarColor(ThemeColors.highlightColor);
        progressWheel.setRimColor(ThemeColors.listTextColor);
        progressWheel.setTextColor(ThemeColors.activeTextColor);

        downloadPercentText.setTextColor(ThemeColors.highlightColor);
        updatePercentText.setTextColor(ThemeColors.highlightColor);
        rebootPercentText.setTextColor(ThemeColors.highlightColor);

        downloadLabel.setTextColor(ThemeColors.highlightColor);
        updateLabel.setTextColor(ThemeColors.highlightColor);
        rebootLabel.setTextColor(ThemeColors.highlightColor);

        // Skipped when the source drawable was missing, which leaves the icon from the layout in
        // place.
        if (downloadIconIdle != null && downloadIcon != null) {
            downloadIcon.setImageDrawable(downloadIconIdle);
        }

        if (updateIconIdle != null && updateIcon != null) {
            updateIcon.setImageDrawable(updateIconIdle);
        }

        if (rebootIconIdle != null && rebootIcon != null) {
            rebootIcon.setImageDrawable(rebootIconIdle);
        }
    }

    /**
     * Gives each of the three stage bars a range of 0 to 100, starting at 0, with flat colors: a
     * dark gray track and secondary layer, and white progress.
     */
    private void setupProgressBars() {
        int darkGray = resources.getColor(R.color.dark_gray);
        int darkGray2 = resources.getColor(R.color.dark_gray);
        int colorWhite = resources.getColor(R.color.white);
        if (downloadProgressBar != null) {
            downloadProgressBar.setMax(100);
            downloadProgressBar.setProgress(0);
            ColorDrawable background = new ColorDrawable(darkGray);
            ColorDrawable secondaryProgressDrawable = new ColorDrawable(darkGray2);
            // The fill is anchored left with full horizontal scale, and -1 turns off vertical
            // scaling. ProgressBar sets its level from progress, so a value of 40 draws the left
            // 40 percent.
            ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(colorWhite), Gravity.LEFT, 1f, -1);
            LayerDrawable layer = new LayerDrawable(new Drawable[]{background, secondaryProgressDrawable, progress});
            // These ids let ProgressBar find which layer is the background, the secondary progress
            // and the primary progress.
            layer.setId(0, android.R.id.background);
            layer.setId(1, android.R.id.secondaryProgress);
            layer.setId(2, android.R.id.progress);
            // The old drawable's bounds are copied so the new one draws at the same size before
            // the next layout pass.
            Rect bounds = downloadProgressBar.getProgressDrawable().getBounds();
            downloadProgressBar.setProgressDrawable(layer);
            downloadProgressBar.getProgressDrawable().setBounds(bounds);
        }
        // Same setup as the download bar.
        if (updateProgressBar != null) {
            updateProgressBar.setMax(100);
            updateProgressBar.setProgress(0);
            ColorDrawable background = new ColorDrawable(darkGray);
            ColorDrawable secondaryProgressDrawable = new ColorDrawable(darkGray2);
            ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(colorWhite), Gravity.LEFT, 1f, -1);
            LayerDrawable layer = new LayerDrawable(new Drawable[]{background, secondaryProgressDrawable, progress});
            layer.setId(0, android.R.id.background);
            layer.setId(1, android.R.id.secondaryProgress);
            layer.setId(2, android.R.id.progress);
            Rect bounds = updateProgressBar.getProgressDrawable().getBounds();
            updateProgressBar.setProgressDrawable(layer);
            updateProgressBar.getProgressDrawable().setBounds(bounds);
        }
        // Same setup as the download bar.
        if (rebootProgressBar != null) {
            rebootProgressBar.setMax(100);
            rebootProgressBar.setProgress(0);
            ColorDrawable background = new ColorDrawable(darkGray);
            ColorDrawable secondaryProgressDrawable = new ColorDrawable(darkGray2);
            ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(colorWhite), Gravity.LEFT, 1f, -1);
            LayerDrawable layer = new LayerDrawable(new Drawable[]{background, secondaryProgressDrawable, progress});
            layer.setId(0, android.R.id.background);
            layer.setId(1, android.R.id.secondaryProgress);
            layer.setId(2, android.R.id.progress);
            Rect bounds = rebootProgressBar.getProgressDrawable().getBounds();
            rebootProgressBar.setProgressDrawable(layer);
            rebootProgressBar.getProgressDrawable().setBounds(bounds);
        }
    }

    /**
     * Shared closing path for the back button and both dialog confirms.
     */
    private void finishFragment() {
        destroyed = true;
        WAApplication.keepWifiAlive = false;
        // Clears messages with what 0 and 100 and sets the handler to null, so OTA callbacks that
        // arrive later post nothing.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(100);
            handler = null;
        }
        ActivityStack.getInstance().finishActivity(getHostActivity());
        // Reports 1 only when showUpdateSuccess has run.
        AutoTrackReporter.getInstance().reportOta(deviceUuid, destVersion, upgradeSucceeded ? 1 : 0);
    }

    /**
     * Removes the last device from the application's UPnP device list. Used on failure and at the
     * first reboot status; does nothing when there is no last device.
     */
    private void resetDeviceState() {
        DeviceItem currentDevice = WAApplication.applicationInstance.lastDevice;
        if (currentDevice == null) return;

        WAApplication.applicationInstance.removeUpnpDevice(currentDevice.uuid);
    }

    /**
     * Used here for the success message. Nothing is shown for a null message, while the dialog is
     * already visible, or after destroy. Confirm closes the screen through finishFragment.
     */
    private void showErrorDialog(final String message) {
        if (message == null) {
            return;
        }
        if (confirmDialog != null && !confirmDialog.isShowing() && !this.destroyed) {
            confirmDialog.setTitleText(message);
            confirmDialog.hideCancelOption();
            confirmDialog.setConfirmText(SkinUtils.localize("devicelist_Confirm"));
            confirmDialog.setListener(new WarningDialog.OnActionListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    finishFragment();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Used here for the failure message. Both button texts are set before hideCancelOption is
     * called, and confirm closes the screen through finishFragment.
     */
    private void showConfirmDialog(final String message) {
        if (message == null) {
            return;
        }
        if (confirmDialog != null && !confirmDialog.isShowing() && !destroyed) {
            confirmDialog.setTitleText(message);
            confirmDialog.setButtonTexts(
                    SkinUtils.localize("devicelist_Cancel"),
                    SkinUtils.localize("devicelist_Confirm")
            );
            confirmDialog.hideCancelOption();
            confirmDialog.setListener(new WarningDialog.OnActionListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    finishFragment();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Reads the previous percent back from the download label and updates the label only when the
     * value moves forward. It then places the wheel in the first third.
     */
    private void onDownloadProgress(int progress) {
        String text = downloadPercentText.getText().toString();
        int prevProgress = 0;
        if (!StringUtils2.isEmpty(text)) {
            // Relies on the label holding only digits and a percent sign, in the form this class
            // writes it.
            prevProgress = Integer.parseInt(text.replace("%", ""));
        }
        // Accepts only increases within 1 to 100. For example, with a previous "45%" and a new 30,
        // the label stays "45%".
        if (progress > 0 && prevProgress <= progress && progress <= 100) {
            downloadPercentText.setText(progress + "%");
        }


        int percent = 0;
        // On completion the icon switches to done, the label is cleared and the wheel goes to 33.
        // After clearing, the next call reads a previous value of 0.
        if (prevProgress >= 100 || progress >= 100) {
            downloadIcon.setImageDrawable(downloadIconDone);
            downloadPercentText.setText("");
            percent = 33;
            LogManager.info("FIRMWARE-UPDATE","固件下载成功, 开始升级");
        } else {
            // Download fills the first third of the wheel; for example, 45 percent gives 15.
            percent = progress / 3;
            downloadIcon.setImageDrawable(iconDownloadActive);
        }
        postWheelProgress(percent);
    }

    /**
     * Shows or hides the loading indicator unless the fragment is already destroyed.
     */
    private void updateDialogVisibility(boolean show) {
        if (!destroyed) {
            if (show) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    }

    /**
     * Moves forward only. It ignores 0, values above 100 and anything below the wheel's current
     * progress; for example, at 50 an incoming 33 is dropped.
     */
    private void updateWheelProgress(int progress) {
        if (progress > 0 && progressWheel.currentProgress() <= progress && progress <= 100) {
            progressWheel.setProgressStardard(progress);
            progressWheel.setText(progress + "%");
        }
    }

    /**
     * Marks download and update as done and reboot as active, writes the percent, then reads it
     * back. The wheel goes to progress/3 + 67, so 30 gives 77 and 100 gives 100.
     */
    private void showRebootProgress(int progress) {
        downloadIcon.setImageDrawable(downloadIconDone);
        downloadPercentText.setText("");
        updateIcon.setImageDrawable(updateIconDone);
        updatePercentText.setText("");
        rebootIcon.setImageDrawable(rebootIconActive);
        rebootPercentText.setText(progress + "%");

        String text = rebootPercentText.getText().toString();
        if(StringUtils2.isEmpty(text)){
            postWheelProgress(66);
        }else {
            int prevProgress = Integer.parseInt(text.replace("%", ""));
            postWheelProgress(prevProgress / 3 + 67);
        }

    }

    /**
     * Marks download as done and compares the new value with the percent read back from the update
     * label. The update stage fills the second third of the wheel.
     */
    private void showUpdateProgress(int progress) {
        downloadIcon.setImageDrawable(downloadIconDone);
        downloadPercentText.setText("");
        String text = updatePercentText.getText().toString();
        int prevProgress = 0;
        if (!StringUtils2.isEmpty(text)) {
            prevProgress = Integer.parseInt(text.replace("%", ""));
        }
        // For example, a new 60 after "40%" gives 33 + 60/3 = 53 on the wheel.
        if (progress > 0 && prevProgress <= progress && progress <= 100) {
            updatePercentText.setText(progress + "%");

            int percent = 0;
            // At 100, or when updateStarted is true, the icon turns done, the label clears and the
            // wheel goes to 66.
            if (progress >= 100 || updateStarted) {
                updateIcon.setImageDrawable(updateIconDone);
                updatePercentText.setText("");
                percent = 66;
            } else {
                percent = 33 + progress / 3;
                updateIcon.setImageDrawable(updateIconActive);
            }
            postWheelProgress(percent);
        } else if (progress == 0 && prevProgress < 33) {
            downloadIcon.setImageDrawable(iconDownloadActive);
            downloadPercentText.setText("");
            postWheelProgress(33);
        }
    }

    /**
     * upgradeSucceeded is set before the host activity check, so the report counts the success
     * even if no dialog can be shown.
     */
    private void showUpdateSuccess(String message) {
        upgradeSucceeded = true;
        if (getHostActivity() == null) return;
        getHostActivity().runOnUiThread(() -> showErrorDialog(message));
    }

    /**
     * Without a host activity the failure is not shown. Otherwise the dialog is built on the UI
     * thread.
     */
    private void showUpdateFailed(String message) {
        if (getHostActivity() == null) {
            return;
        }
        getHostActivity().runOnUiThread(() -> showConfirmDialog(message));
    }

    /**
     * Download progress goes through the handler. It is dropped after finishFragment has set the
     * handler to null, or when there is no host activity.
     */
    private void postDownloadProgress(int progress, String status) {
        if (handler == null || getHostActivity() == null) {
            return;
        }
        handler.post(() -> onDownloadProgress(progress));
    }

    /**
     * Loading changes go through runOnUiThread instead of the handler, so they can still run after
     * finishFragment. updateDialogVisibility checks destroyed to handle that.
     */
    private void setUpgradingState(boolean inProgress) {
        if (getHostActivity() == null) {
            return;
        }
        getHostActivity().runOnUiThread(() -> updateDialogVisibility(inProgress));
    }

    /**
     * Wheel updates are queued on the handler; updateWheelProgress then enforces forward-only
     * movement.
     */
    private void postWheelProgress(int progress) {
        if (handler == null || getHostActivity() == null) {
            return;
        }
        handler.post(() -> updateWheelProgress(progress));
    }

    /**
     * Used both for reboot status updates and for the forced 100 on success.
     */
    private void postRebootProgress(int progress) {
        if (handler == null || getHostActivity() == null) {
            return;
        }
        handler.post(() -> showRebootProgress(progress));
    }

    /**
     * Update-stage progress is queued on the handler, with the same early return as the other post
     * helpers.
     */
    private void postUpdateProgress(int progress) {
        if (handler == null || getHostActivity() == null) {
            return;
        }
        handler.post(() -> showUpdateProgress(progress));
    }
}
