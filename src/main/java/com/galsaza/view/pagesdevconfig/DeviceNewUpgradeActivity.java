/*
 * Drives a full-screen firmware upgrade screen for the app's last selected device, showing three
 * steps (download, write, reboot) with their own progress bars and status labels. initViews reads
 * the device, works out the upgrade type and starts FirmwareUpdater with updateCallback. That
 * callback reports download and write progress, or hands off in onCancelled to UpdateChecker,
 * which reports through updateListener. When writing reaches 100%, a 130-second countdown timer
 * and a background poll thread start together; the first to see the device report the expected
 * version or build, or the timer running out, ends the flow with a dialog. The dialog's confirm
 * button closes this screen and AboutDeviceActivity.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.firmware.FirmwareUpdater;
import com.galsaza.action.firmware.UpdateChecker;
import com.galsaza.action.firmware.UpdateStatus;
import com.galsaza.action.firmware.UpdateStepListener;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareHelper;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareServer;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dialog.LoadingDialog;
import com.galsaza.view.header.PageInitializerListener;
import com.galsaza.view.header.PageViewInitializer;
import config.FeatureFlags;
import config.ThemeColors;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.teleal.cling.model.meta.Device;

/**
 * The back and more buttons are hidden, and back and home key presses are swallowed, so the user
 * can only leave through the confirm button of the result dialog.
 */
public class DeviceNewUpgradeActivity extends LoadingBaseActivity implements PageInitializerListener {
    /**
     * Resolved from the device's Name, then its ssidName, then "UNKNOWN"; this is done both in
     * initViews and again in updateCallback.onCancelled.
     */
    String deviceName = "";
    /**
     * The poll thread uses this uuid to look the device up again after it reboots.
     */
    String deviceUuid = "";
    private String firmwareRelease = "";
    View parentView;
    private Button backButton = null;
    private TextView titleView = null;
    private ImageView backgroundView = null;
    View headerView;
    private Button moreButton;
    private ProgressBar downloadProgress = null;
    private ProgressBar upgradeProgress = null;
    private ProgressBar rebootProgress = null;
    private TextView downloadStepView = null;
    private TextView upgradeStepView = null;
    private TextView rebootStepView = null;
    private TextView downloadPercentView = null;
    private TextView upgradePercentView = null;
    private TextView rebootTimeView = null;
    private int requestTimeout = 2000;
    private LoadingDialog progressDialog = null;
    private LinkOkDialog confirmDialog = null;
    /**
     * Once set by the dialog's confirm button, showDialogMessage stops showing any further
     * message, so late callbacks cannot reopen the dialog while the screen closes.
     */
    boolean userCancelled = false;
    /**
     * Set when the countdown expires or the poll thread sees success; after that, queued countdown
     * updates return without touching the reboot row.
     */
    boolean rebootFinished = false;
    UpgradeCountDownTimer countDownTimer;
    FirmwarePollThread pollThread;
    /**
     * Each of the three step formats is a localized string with one %s, filled with a red HTML
     * font fragment holding the step's status text.
     */
    String downloadStepFormat = "";
    String upgradeStepFormat = "";
    String rebootStepFormat = "";
    String rebootStepText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_new_upgrade);
        try {
            // The server is built only when none exists yet; if its constructor throws IOException
            // the trace is printed and firmwareUpdater stays null, which onDestroy tolerates.
            if (firmwareUpdater == null) {
                firmwareUpdater = new FirmwareServer(5000, new File(FeatureFlags.storageDir));
                LogManager.logger.error("DeviceUpgradeActivity", FirmwareHelper.getStoragePath(this) + ":" + 5000);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // initViews must run before refreshSkin, because applyTheme reads headerView, titleView,
        // backButton and parentView, and calls parentView without a null check.
        initViews();
        initData();
        refreshSkin();
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared checking flag on FirmwareUpdateWithApp.UpdateState so another check
        // can start after this screen is gone.
        com.galsaza.utils.FirmwareUpdateWithApp.UpdateState.checking = false;

        // Cancelling the timer and clearing the poll flag stop both reboot watchers; the poll
        // thread only notices the flag at the top of its loop, so it may finish one more sleep
        // first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (pollThread != null) {
            pollThread.running = false;
        }

        // The server is closed and dropped so that a later onCreate builds a fresh one.
        if (firmwareUpdater != null) {
            firmwareUpdater.close();
            firmwareUpdater = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result dialog is built once per activity instance, the first time the activity
        // resumes; until then confirmDialog is null and showDialogMessage drops any message.
        if (confirmDialog == null) {
            confirmDialog = new LinkOkDialog(this);
            confirmDialog.setTitle("");
            confirmDialog.setHint("");
            confirmDialog.setCancelVisible(false);
            confirmDialog.setConfirmVisible(true);
            confirmDialog.setConfirmText(SkinUtils.localize("devicelist_Confirm"));
            confirmDialog.setListener(new LinkOkDialog.ConfirmListener() {

                // Not reachable from the user's side, since the cancel button is hidden above; it
                // only closes the dialog.
                @Override
                public void onCancel(Dialog dialog) {
                    confirmDialog.cancel();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    userCancelled = true;
                    finishUpgrade();
                }
            });
        }

    }

    /**
     * Runs on the UI thread so it can be called from network callbacks; it releases the
     * keep-Wi-Fi-alive flag and stops the countdown and polling before closing screens.
     */
    private void finishUpgrade() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAApplication.keepWifiAlive = false;

                // Both objects are created in initViews, so this relies on initViews having run.
                countDownTimer.cancel();
                pollThread.running = false;
                ActivityStack.getInstance().finishActivity(DeviceNewUpgradeActivity.this);
                // Also closes AboutDeviceActivity, so the user does not return to a page showing
                // the device's old state.
                ActivityStack.getInstance().finishActivityByClass(AboutDeviceActivity.class);
            }
        });

    }

    /**
     * Called on every success and failure path of the write step; it removes the app's last device
     * from the UPnP list by its uuid, and does nothing when there is no last device.
     */
    private void resetCurrentDevice() {
        WAApplication app = WAApplication.applicationInstance;
        if (app.lastDevice != null) {
            app.removeUpnpDevice(app.lastDevice.uuid);
        }
    }

    /**
     * A message is shown only when the dialog exists, is not already open and the user has not
     * confirmed; a message arriving while the dialog is open is discarded, not queued.
     */
    private void showDialogMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (confirmDialog != null && !confirmDialog.isShowing() && !userCancelled) {
                    confirmDialog.setHint(message);
                    confirmDialog.show();
                }
            }
        });
    }

    /**
     * Posts to the main-thread handler because listener callbacks may arrive on other threads.
     */
    private void updateDownloadProgress(final int percent, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String fm = downloadStepFormat;
                // The bar only moves forward within 1..100: with the bar at 40, a call with 30 or
                // 0 leaves the bar and the percent label as they are, though the status text is
                // still rewritten.
                if (percent > 0 && downloadProgress.getProgress() <= percent && percent <= 100) {
                    downloadProgress.setProgress(percent);
                    downloadPercentView.setText(percent + "%");
                }

                String color = HtmlImageUtils.colorToHex(getResources().getColor(R.color.red));
                // Once the bar holds 100 the label always reads the success text, whatever text
                // the caller passed.
                if (downloadProgress.getProgress() == 100) {
                    downloadStepView.setText(Html.fromHtml(String.format(fm, "<font color=" + color + ">" + "(" + SkinUtils.localize("content_Success") + ")" + "</font>")));
                } else {
                    downloadStepView.setText(Html.fromHtml(String.format(fm, "<font color=" + color + ">" + text + "</font>")));
                }
            }
        });
    }

    /**
     * Unlike the download step, the status text is rewritten on every call, including a call with
     * 0 that only marks the step as started.
     */
    private void updateUpgradeProgress(final int percent, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String color = HtmlImageUtils.colorToHex(getResources().getColor(R.color.red));
                String fm = upgradeStepFormat;
                upgradeStepView.setText(Html.fromHtml(String.format(fm, "<font color=" + color + ">" + text + "</font>")));

                if (percent > 0 && upgradeProgress.getProgress() <= percent && percent <= 100) {
                    // Any real write progress means the download is over, so a download bar still
                    // below 100 is jumped to 100 first to keep the two rows consistent.
                    if (downloadProgress.getProgress() < 100) {
                        downloadProgress.setProgress(100);
                        downloadPercentView.setText("100%");
                    }
                    upgradeProgress.setProgress(percent);
                    upgradePercentView.setText(percent + "%");
                }
            }
        });
    }

    /**
     * Converts remaining seconds into reboot progress; for example 65 seconds left gives round(65
     * * 100 / 130) = 50%, and 0 seconds left gives 100%.
     */
    private void updateRebootCountdown(final int seconds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Ticks that were posted before the flow ended are ignored once the reboot is
                // settled, so the row does not keep counting after success or timeout.
                if (rebootFinished) {
                    return;
                }
                LogManager.logger.error("FIRMWARE-UPDATE", " updateRebootStatus " + seconds);

                String color = HtmlImageUtils.colorToHex(getResources().getColor(R.color.red));
                String fm = rebootStepFormat;
                rebootStepView.setText(Html.fromHtml(String.format(fm, "<font color=" + color + ">" + rebootStepText + "</font>")));
                // The reboot is given 130 seconds; the bar fills as the countdown runs out
                rebootProgress.setProgress(Math.round((130 - seconds) * 100.f / 130));
                rebootTimeView.setText(seconds + " " + SkinUtils.localize("S"));
            }
        });
    }

    /**
     * Receives UpdateChecker events; it is only attached when updateCallback.onCancelled passes it
     * to UpdateChecker.start.
     */
    final UpdateChecker.UpdateListener updateListener = new UpdateChecker.UpdateListener() {
        @Override
        public void onStart() {
            LogManager.logger.error("MUZO-UI", "update nocmd onStart");
            // onStart only forwards to onPreparing, which itself only logs.
            onPreparing();
        }

        @Override
        public void onPreparing() {
            LogManager.logger.error("MUZO-UI", "update nocmd on10");
        }

        // Reached when the check finds nothing to install, so the flow ends with a "newest
        // version" dialog.
        @Override
        public void onWaiting() {
            LogManager.logger.error("MUZO-UI", "update nocmd on20");
            setLoading(false);
            String message = SkinUtils.localize("This is the newest version");
            showDialogMessage(message);
        }

        @Override
        public void onDownloadDone() {
            LogManager.logger.error("MUZO-UI", "update nocmd on40");
            setLoading(false);
            String text = "(" + SkinUtils.localize("content_Success") + ")";
            updateDownloadProgress(100, text);
        }

        // No real percentage is available here, so each call advances a made-up download value by
        // 2, capped at 80; after 40 calls it sits at 80 until onDownloadDone sets 100.
        @Override
        public void onVerifying() {
            LogManager.logger.error("MUZO-UI", "update nocmd on25");
            setLoading(false);
            String text = SkinUtils.localize("(Downloading)");
            fakeProgress += 2;
            if (fakeProgress > 80) {
                fakeProgress = 80;
            }
            updateDownloadProgress((int) fakeProgress, text);
        }

        @Override
        public void onInit() {
            LogManager.logger.error("MUZO-UI", "update nocmd onPercentStart");
            setLoading(false);
            String text = SkinUtils.localize("(Upgrading)");
            updateUpgradeProgress(0, text);
        }

        @Override
        public void onStopped() {
            LogManager.logger.error("MUZO-UI", "update nocmd onAbortUpgrade");
            setLoading(false);
            String message = SkinUtils.localize("upgrade failure...");
            showDialogMessage(message);
        }

        @Override
        public void onUpgradeStarted() {
            LogManager.logger.error("MUZO-UI", "update nocmd on32");
            setLoading(false);
            String text = SkinUtils.localize("(Downloading)");
            updateDownloadProgress(100, text);
        }

        // The percent value carries both progress and outcome: 100 means the write finished, -100
        // means it failed, and any other value is shown as write progress.
        @Override
        public void onProgress(int percent) {
            LogManager.logger.error("MUZO-UI", "update nocmd onPercent");
            setLoading(false);
            if (percent == 100) {
                String text = "(" + SkinUtils.localize("content_Success") + ")";
                updateUpgradeProgress(100, text);
                resetCurrentDevice();
                // Starting both watchers here begins the reboot phase: the timer gives the device
                // 130 seconds and the poll thread checks every 5 seconds for the expected version.
                countDownTimer.start();
                pollThread.start();
            } else if (percent == -100) {
                String message = SkinUtils.localize("devicelist_Download_failed");
                resetCurrentDevice();
                showDialogMessage(message);
            } else {
                String text = SkinUtils.localize("(Upgrading)");
                updateUpgradeProgress(percent, text);
            }
        }

        @Override
        public void onRetry() {
            LogManager.logger.error("MUZO-UI", "update nocmd on31");
            setLoading(false);
            String message = SkinUtils.localize("Download firmware with errors,device will restart");
            resetCurrentDevice();
            showDialogMessage(message);
        }

        @Override
        public void onFailed() {
            LogManager.logger.error("MUZO-UI", "update nocmd onStartFailed");
            setLoading(false);
            // A failed start is reported exactly like a timeout, with the download-failed message
            // and a device reset.
            onTimeout();
        }

        @Override
        public void onTimeout() {
            LogManager.logger.error("MUZO-UI", "update nocmd on22");
            setLoading(false);
            String message = SkinUtils.localize("devicelist_Download_failed");
            resetCurrentDevice();
            showDialogMessage(message);
        }

        @Override
        public void onPollFailed() {
            LogManager.logger.error("MUZO-UI", "update nocmd onPercentFailed");
            setLoading(false);
            String message = SkinUtils.localize("upgrade failure...");
            showDialogMessage(message);
        }
    };

    /**
     * Receives FirmwareUpdater events for the upgrade started at the end of initViews; its
     * status-driven path is in startInstall and its success path in onCompleted.
     */
    final UpdateStepListener updateCallback = new UpdateStepListener() {
        @Override
        public void onCancelled() {
            // Switches to the UpdateChecker path: the device fields are refreshed from the app's
            // last device on the UI thread, then the checker is started with updateListener.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
                    deviceUuid = deviceItem.uuid;
                    deviceName = deviceItem.Name;
                    // trim() keeps a name made only of spaces from counting as a name, so it falls
                    // through to the ssidName and then to "UNKNOWN".
                    if (deviceName.trim().length() == 0) {
                        deviceName = deviceItem.ssidName;
                    }
                    if (deviceName.trim().length() == 0) {
                        deviceName = "UNKNOWN";
                    }

                    UpdateChecker.start(deviceItem, updateListener);
                }
            });
        }

        @Override
        public void onIdle() {
            LogManager.logger.error("MUZO-UI", "update cmd onStartFailed");
            setLoading(false);
            String message = SkinUtils.localize("start checking failure , please keep network usable...");
            showDialogMessage(message);
        }

        @Override
        public void onStart() {
            LogManager.logger.error("MUZO-UI", "update cmd onStart");
            String message = SkinUtils.localize("upgrade preparing...");
            WAApplication.applicationInstance.showToast(DeviceNewUpgradeActivity.this, true, message);
        }

        // Despite its name this callback is handled as a failure: it shows the upgrade-failure
        // message and resets the current device.
        @Override
        public void startDownload(UpdateStatus status, String message) {
            LogManager.logger.error("MUZO-UI", "update cmd unpdateFailed");
            setLoading(false);
            String text = SkinUtils.localize("upgrade failure...");
            resetCurrentDevice();
            showDialogMessage(text);
        }

        @Override
        public void onError() {
            LogManager.logger.error("MUZO-UI", "update cmd onTimeout");
            setLoading(false);
            String message = SkinUtils.localize("request timeout...");
            showDialogMessage(message);
        }

        // Dispatches on status.status; values outside 0 to 6 are ignored, and 4 (logged as write
        // finish) only hides the loading overlay.
        @Override
        public void startInstall(UpdateStatus status, String message) {
            if (status.status == 0){
                LogManager.logger.error("MUZO-UI", "update cmd unkown");
            } else if (status.status == 1) {
                LogManager.logger.error("DeviceUpgradeActivity", "update cmd download start");
                setLoading(false);
                // Remembers how many bytes the checked part accounts for, so status 3 can subtract
                // them later; with checkedSize 400 and progress 50 this stores 200.
                downloadedBytes = (long) (status.checkedSize * status.progress * 1.0 / 100);
                String text = SkinUtils.localize("(Downloading)");
                // Download percent is (downloadedSize + checkedSize * progress / 100) / totalSize
                // * 100, with the byte sum truncated to int first; for example 200 + 200 over 1000
                // gives 40.
                int percent = (int) ((int) (status.downloadedSize + (status.checkedSize * status.progress * 1.0 / 100)) * 1.0 / status.totalSize * 100);
                updateDownloadProgress(percent, text);
            } else if (status.status == 2) {
                LogManager.logger.error("MUZO-UI", "update cmd download failed");
                String text = SkinUtils.localize("devicelist_Download_failed");
                setLoading(false);
                resetCurrentDevice();
                showDialogMessage(text);
            } else if (status.status == 3) {
                LogManager.logger.error("DeviceUpgradeActivity", "update cmd write start");
                setLoading(false);
                String text = SkinUtils.localize("(Upgrading)");
                // Bytes downloaded beyond the already-checked part count toward the write step; a
                // negative difference is clamped to 0 so the bar cannot move back.
                long currentProgress = status.downloadedSize - downloadedBytes;
                if (currentProgress <= 0) {
                    currentProgress = 0;
                }
                // For example downloadedSize 300 with 200 remembered bytes gives 100, plus
                // writeSize 400 makes 500, which is 50% of a 1000-byte total.
                long totalProgress = status.writeSize + currentProgress;
                updateUpgradeProgress((int) (totalProgress * 100 * 1.0 / status.totalSize), text);
            } else if (status.status == 4) {
                LogManager.logger.error("MUZO-UI", "update cmd write finish");
                setLoading(false);
            } else if (status.status == 5) {
                LogManager.logger.error("MUZO-UI", "update cmd write failed");
                setLoading(false);
                String text = SkinUtils.localize("upgrade failure...");
                resetCurrentDevice();
                showDialogMessage(text);
            } else if (status.status == 6) {
                LogManager.logger.error("MUZO-UI", "update cmd complete");
                setLoading(false);
                String text = "(" + SkinUtils.localize("content_Success") + ")";
                updateUpgradeProgress(100, text);
                resetCurrentDevice();
                showDialogMessage(text);
            }
        }

        // Successful end of the write step: the upgrade row is set to 100%, then the 130-second
        // countdown and the poll thread start together.
        @Override
        public void onCompleted() {
            LogManager.logger.error("MUZO-UI", "update cmd onCompleted");
            setLoading(false);
            String text = "(" + SkinUtils.localize("content_Success") + ")";
            updateUpgradeProgress(100, text);
            resetCurrentDevice();
            countDownTimer.start();
            pollThread.start();
        }
    };

    /**
     * Besides binding views it sets every step to "Not started", decides the upgrade type, and
     * finally starts the upgrade, so it must run once per activity and only after setContentView.
     */
    public void initViews() {
        backgroundView = (ImageView) findViewById(R.id.vbg);
        headerView = findViewById(R.id.vheader);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        moreButton = (Button) findViewById(R.id.vmore);
        parentView = findViewById(R.id.vparentview);

        downloadStepView = (TextView) findViewById(R.id.vdownload_step);
        upgradeStepView = (TextView) findViewById(R.id.vupgrade_step);
        rebootStepView = (TextView) findViewById(R.id.vreboat_step);
        downloadProgress = (ProgressBar) findViewById(R.id.vprogressbar_download);
        upgradeProgress = (ProgressBar) findViewById(R.id.vprogressbar_upgrade);
        rebootProgress = (ProgressBar) findViewById(R.id.vprogressbar_reboat);
        downloadPercentView = (TextView) findViewById(R.id.vdownload_percent);
        upgradePercentView = (TextView) findViewById(R.id.vupgrade_percent);
        rebootTimeView = (TextView) findViewById(R.id.vreboat_time);

        titleView.setText(SkinUtils.localize("devicelist_Device_update"));
        backButton.setVisibility(View.INVISIBLE);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(parentView);
        downloadStepFormat = SkinUtils.localize("1.Download the firmware %s");
        upgradeStepFormat = SkinUtils.localize("2.Firmware upgrade %s");
        rebootStepFormat = SkinUtils.localize("3.Reboot device %s");
        // 130 seconds in one-second ticks; this 130 matches the divisor used in
        // updateRebootCountdown, so changing one means changing the other.
        countDownTimer = new UpgradeCountDownTimer(130*1000, 1000);
        pollThread = new FirmwarePollThread();
        String color = HtmlImageUtils.colorToHex(getResources().getColor(R.color.red));
        String fm = downloadStepFormat;
        String text = SkinUtils.localize("(Not started)");
        downloadStepView.setText(Html.fromHtml(String.format(fm, "<font color=" + color + ">" + text + "</font>")));
        fm = upgradeStepFormat;
        text = SkinUtils.localize("(Not started)");
        upgradeStepView.setText(Html.fromHtml(String.format(fm, "<font color=" + color + ">" + text + "</font>")));
        fm = rebootStepFormat;
        text = SkinUtils.localize("(Not started)");
        rebootStepView.setText(Html.fromHtml(String.format(fm, "<font color=" + color + ">" + text + "</font>")));
        progressDialog = new LoadingDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // The target is the app's last device; this code reads devStatus from it directly and does
        // not check it for null.
        DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
        firmwareRelease = deviceItem.devStatus.release;

        FirmwareUpdater.enabled = true;
        // A device with a new version gets type 1 and the poll thread later compares its firmware
        // against newVersion; a "backup" build is checked afterwards and overrides the type with
        // 4.
        if(deviceItem.devStatus.hasNewVersion()){
            upgradeType = 1;
            // The expected version is lower-cased with the "wiimu." prefix stripped, the same
            // normalisation the poll thread applies to the reported firmware before comparing.
            newVersion = deviceItem.devStatus.NewVer.toLowerCase().replace("wiimu.", "");
        }
        if(deviceItem.devStatus.build.equals("backup")){
            upgradeType = 4;
            // For a backup build FirmwareUpdater.enabled is cleared after being set true above;
            // success is then judged by the poll thread seeing the build become "release".
            FirmwareUpdater.enabled = false;
        }
        LogManager.logger.error("FIRMWARE-UPDATE", "upgradeType = "+upgradeType);

        deviceUuid = deviceItem.uuid;
        deviceName = deviceItem.Name;
        if (deviceName.trim().length() == 0) {
            deviceName = deviceItem.ssidName;
        }
        if (deviceName.trim().length() == 0) {
            deviceName = "UNKNOWN";
        }

        // The loading overlay stays up until the first updater callback calls setLoading(false).
        setLoading(true);
        FirmwareUpdater.startUpgrade(deviceItem, updateCallback);
    }

    /**
     * Maps the flag to the base activity's showLoading or hideLoading, which use the view returned
     * by getLoadingHost.
     */
    private void setLoading(boolean b) {
        if (b) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Colours the header and title from ThemeColors, and builds the back icon's two-state colour
     * list from buttonTextColor and hintColor.
     */
    private void applyTheme() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }

        Drawable backIcon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        // The drawable is mutated before tinting so the tint applies to this copy and not to every
        // user of the same drawable resource.
        Drawable origDrawable = SkinUtils.mutateDrawable(backIcon);
        ColorStateList colorStateList = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        Drawable tintedDrawable = SkinUtils.tintDrawable(origDrawable, colorStateList);
        if (tintedDrawable != null) {
            if (backButton != null) {
                backButton.setBackground(tintedDrawable);
            }
        }

        // The page body is always white whatever the theme, and this line needs parentView to be
        // bound already.
        parentView.setBackgroundColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
    }

    public void initData() {

    }

    public void refreshSkin() {
        applyTheme();
    }

    @Override
    public void initPageView(View view) {
        new PageViewInitializer().initPageView(view);
    }

    /**
     * The loading overlay is attached to the page's root view bound in initViews.
     */
    @Override
    protected View getLoadingHost() {
        return parentView;
    }

    /**
     * Returns false for every key without calling the superclass, so the activity's default key
     * handling, including back navigation, does not run while the upgrade is in progress.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    /**
     * The home key event is consumed here; every other key goes through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Created in onCreate and closed in onDestroy.
     */
    FirmwareServer firmwareUpdater = null;
    /**
     * Created during field initialisation on the main thread, so posted progress updates run on
     * the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Made-up download percentage advanced by onVerifying, kept as a float but cast to int when
     * shown.
     */
    float fakeProgress = 0;
    /**
     * Set in startInstall for status 1 and subtracted in status 3.
     */
    long downloadedBytes = 0;
    String newVersion = "";
    String mcuVersion = "";
    /**
     * 0 means no target was chosen; 1 compares the firmware, 2 the mcu version, 3 both, and 4
     * waits for a "release" build.
     */
    int upgradeType = 0;

    class UpgradeCountDownTimer extends CountDownTimer{

        public UpgradeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are turned into whole seconds, so 64500 ms shows as 64.
            updateRebootCountdown((int)(millisUntilFinished/1000));
        }

        /**
         * Reaching the end means the poll thread never saw success, so polling stops and the
         * reboot-timeout message is shown.
         */
        @Override
        public void onFinish() {
            rebootFinished = true;
            pollThread.running = false;
            String message = SkinUtils.localize("Reboot timeout");
            showDialogMessage(message);
        }
    }

    // Polls the rebooted device until it reports the expected firmware state
    class FirmwarePollThread extends Thread{
        /**
         * Cleared by the activity on success, timeout, finish or destroy; the loop reads it only
         * between rounds.
         */
        boolean running = true;
        @Override
        public void run() {
            super.run();

            while (running) {
                // Each round looks the device up again by uuid, since it may be missing from
                // DeviceManager and DeviceRegistry while it restarts; a missing device just waits
                // for the next round.
                DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(deviceUuid);
                if (deviceItem != null) {
                    LogManager.logger.error("FIRMWARE-UPDATE", "isSearching ... deviceItem != null");
                    Device device = DeviceRegistry.getInstance().findDevice(deviceItem.uuid);
                    if (device != null) {
                        // The device info request is asynchronous, so rounds keep going every 5
                        // seconds whether or not earlier replies have arrived.
                        DlnaServiceProvider.fetchDeviceInfo(device, new ResultCallback() {
                            @Override
                            public void onSuccess(Map map) {
                                LogManager.logger.error("FIRMWARE-UPDATE", "isSearching  makeDlnaGetControlDeviceInfo  onSuccess");
                                // Only replies carrying a "Status" entry are used; they are parsed
                                // from JSON and replace the stored device's devStatus.
                                if (map.containsKey("Status")) {
                                    DeviceProperty devStatus = DeviceProperty.withJsonConvert(map.get("Status").toString());
                                    deviceItem.devStatus = devStatus;
                                    LogManager.logger.error("FIRMWARE-UPDATE", "TimerThread    "+upgradeType+"     "+deviceItem.ssidName+"     "+deviceItem.devStatus.VersionUpdate + "     " + deviceItem.devStatus.build + "         "+deviceItem.devStatus.mcu_ver+"          "+mcuVersion+"          "+deviceItem.devStatus.firmware.toLowerCase().replace("wiimu.", "")+"          "+newVersion);
                                    boolean success = false;
                                    // The reported firmware goes through the same lower-case and
                                    // prefix stripping as newVersion, so for example "Wiimu.X" and
                                    // "wiimu.x" both reduce to "x".
                                    if (upgradeType == 1 && deviceItem.devStatus.firmware.toLowerCase().replace("wiimu.", "").equals(newVersion)){//固件升级成功
                                        success = true;
                                    }
                                    if (upgradeType==2 && deviceItem.devStatus.mcu_ver.equals(mcuVersion)){//mcu升级成功
                                        success = true;
                                    }
                                    if (upgradeType==3 && deviceItem.devStatus.mcu_ver.equals(mcuVersion) && deviceItem.devStatus.firmware.toLowerCase().replace("wiimu.", "").equals(newVersion)){//两个都升级成功
                                        success = true;
                                    }
                                    if (upgradeType==4 && deviceItem.devStatus.build.equals("release")){
                                        success = true;
                                    }
                                    // On success the right-side menu is notified, the success
                                    // dialog is shown, further reboot ticks are ignored, the loop
                                    // is told to stop and the countdown is cancelled.
                                    if (success) {
                                        LogManager.logger.error("FIRMWARE-UPDATE", "device got: " + success);
                                        MenuRightFragNotifier.getInstance().notifyDeviceStatusUpdate();
                                        String message = SkinUtils.localize("devicelist_Update_successful");
                                        showDialogMessage(message);
                                        getOuterActivity().rebootFinished = true;
                                        running = false;
                                        getOuterActivity().countDownTimer.cancel();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {

                            }
                        });
                    }
                }

                // A five-second pause between rounds; an interrupt only prints its trace and the
                // loop keeps running while the flag is set.
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        private DeviceNewUpgradeActivity getOuterActivity() {
            return DeviceNewUpgradeActivity.this;
        }

    }
}
