/*
 * Runs a firmware upgrade of the application's last selected device and shows it as three stages,
 * download, update and reboot, each with an icon, a percent label and a third of one progress
 * wheel (0–33, 33–66, 66–100). initViews reads the device status, decides which versions are new
 * and starts FirmwareUpdater with updateCallback; when that path reports cancellation,
 * UpdateChecker takes over with percentCallback. Both listeners funnel into updateDownloadProgress
 * and updateUpgradeProgress, which post UI changes through progressHandler and, once the update
 * reaches 95 percent, start the reboot phase a single time. In that phase DevicePollThread looks
 * for the device by MAC while RebootCountdown advances the reboot stage; either one ending leads
 * to the wheel animating to 100 with a success dialog, or to a failure dialog, and the dialog's
 * confirm calls exitPage to tear everything down.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinUtils;
import com.views.view.progress.ProgressWheel;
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
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.FirmwareUpdateWithApp.UpdateState;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.WarningDialog;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Map;

import org.teleal.cling.model.meta.Device;

/**
 * When the OTA container flag is set, onCreate only hosts FragDeviceUpgrade and none of the
 * upgrade state below is initialised; otherwise onCreate wires the views and starts the upgrade
 * right away.
 */
public class DeviceUpgradeActivity extends LoadingBaseActivity {
    private Resources resources;

    private boolean ready = false;
    private LinearLayout progressLayout;

    private RelativeLayout backgroundLayout;
    private View rootView;
    private ImageView backgroundImage;
    private WarningDialog dialog;
    /**
     * Set by exitPage and onDestroy; once true, setLoading does nothing and the two dialog helpers
     * no longer show the dialog, so late callbacks from the listeners, the poll thread or the
     * timers leave a finishing activity's UI alone.
     */
    private boolean destroyed;

    private String releaseVersion = "";
    private Button backButton;
    /**
     * Created in initViews; rebootCountdown and pollThread are started together when the reboot
     * phase begins, while timeoutCountdown is restarted on each update report below 95 percent.
     */
    private RebootCountdown rebootCountdown;
    private TimeoutCountdown timeoutCountdown;
    private DevicePollThread pollThread;
    private String deviceName = "";
    private String deviceUuid = "";
    private String deviceMac = "";
    private String newVersion = "";
    private String newMcuVersion = "";
    /**
     * Records which versions are new: 1 for firmware only, 2 for MCU only, 3 for both, and 4 for a
     * build named "backup" whatever else is new; it stays 0 when the device has no status.
     */
    private int updateType = 0;
    /**
     * Becomes true when the poll thread hears from the device again or the reboot timer runs out;
     * from then on updateRebootCountdown leaves the reboot icon and label alone.
     */
    private boolean rebooted;
    /**
     * Guards the start of the reboot phase: Thread.start may only be called once per thread, so
     * each of the three paths that start pollThread checks and sets this flag. While true,
     * updateUpgradeProgress shows the update stage as finished and TimeoutCountdown no longer
     * shows its failure dialog.
     */
    private boolean rebootStarted = false;
    /**
     * Length of the reboot phase, 130 s by default; initViews may change it to 100 s or 150 s from
     * feature flags, and because the field is static the value stays in place for later instances
     * of this activity in the same process.
     */
    private static int rebootTimeoutMs = 130000;
    private TextView hintLabel;
    private TextView hintText;
    /**
     * Set in status 1 to checkedSize × progress / 100 and subtracted from downloadedSize in status
     * 3, so bytes already counted for the download stage are not counted again for the update
     * stage.
     */
    private long downloadBytes = 0L; // 用于计算下载阶段--升级阶段 的百分比
    /**
     * Fake download percent for the UpdateChecker path: each onVerifying adds 2 and it stops at
     * 80, so ten calls show 20 percent and forty or more show 80.
     */
    private float simulatedPercent = 0.0F;
    private TextView titleText;
    private TextView downloadText;
    private TextView updateText;
    private TextView rebootText;
    private TextView downloadPercent;
    private TextView updatePercent;
    private TextView rebootPercent;
    private ProgressWheel progressWheel;
    /**
     * Each stage icon has three tints made in applyTheme: Big in the seek gray color before the
     * stage starts, Medium in the progress-bar color while it runs, and Small in the progress
     * color once it is done.
     */
    private Drawable downloadIconBig;
    private Drawable updateIconBig;
    private Drawable rebootIconBig;

    private Drawable downloadIconMedium;
    private Drawable updateIconMedium;
    private Drawable rebootIconMedium;

    private Drawable downloadIconSmall;
    private Drawable updateIconSmall;
    private Drawable rebootIconSmall;

    private ImageView downloadIcon;
    private ImageView updateIcon;
    private ImageView rebootIcon;
    private ProgressBar downloadBar;
    private ProgressBar updateBar;
    private ProgressBar rebootBar;

    private Button finishButton;

    /**
     * Created on the activity's thread with its default looper, so both posted runnables and
     * messages run on the UI thread. Its messages drive the final animation, with msg.what holding
     * the percent to show: each one schedules the next percent 350 ms later until the wheel
     * reaches 100, so starting from 80 it takes 20 messages, about 7 s, before the success dialog
     * appears.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (DeviceUpgradeActivity.this == null) {
                return;
            }
            int percent = msg.what;
            progressWheel.setProgressStardard(percent);
            progressWheel.setText((percent) + "%");
            rebootPercent.setText((percent )+ "%");
            if (rebootBar != null) {
                rebootBar.setProgress(percent);
            }
            // The loop reads the wheel back rather than using msg.what, so the next step always
            // follows what the wheel really shows.
            if (progressWheel.currentProgress() < 100) {
                LogManager.logger.e("FIRMWARE-UPDATE", "reboot progress: " + percent);
                this.sendEmptyMessageDelayed(progressWheel.currentProgress() + 1, 350);
            } else {
                progressWheel.setProgressStardard(100);
                rebootIcon.setImageDrawable(rebootIconSmall);
                rebootPercent.setText("");
                // The success path sets the LinkDeviceAddActivity step index to 0, while the
                // failure paths in this class set it to 1.
                LinkDeviceAddActivity.currentStepIndex = 0;
                showSuccessDialog(SkinUtils.localize("devicelist_Update_successful"));
            }
        }
    };

    /**
     * Copied from FeatureFlags.legacyUpgradeFlow in onCreate; it switches the download and update
     * percents to the device's own progress figures and makes a status jump from 0 to 8 count as
     * failure.
     */
    private boolean legacyFlow = false;
    /**
     * Set by showSuccessDialog and sent as 1 or 0 in the OTA report that exitPage makes.
     */
    private boolean upgradeSucceeded = false;
    /**
     * Listener for the UpdateChecker path, which updateCallback.onCancelled starts; it maps
     * checker events onto the same progress helpers and dialogs used by the FirmwareUpdater path.
     */
    final UpdateChecker.UpdateListener percentCallback = new UpdateChecker.UpdateListener() {
        @Override
        public void onStart() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd onStart");
            // onStart only forwards to onPreparing, which only logs, so nothing visible changes
            // until a later event.
            this.onPreparing();
        }
        // 10
        @Override
        public void onPreparing() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd on10");
        }

        //0%
        @Override
        public void onInit() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd onPercentStart");
            // Reporting 0 restarts the 30 s watchdog and hits the zero branch of
            // updateUpgradeProgress, which marks the download icon as running and puts the wheel
            // at 33 while the update label is still below 33.
            setLoading(false);
            String percentLabel =  "(" + SkinUtils.localize("devicelist_Upgrade") + ")";
            updateUpgradeProgress(0, percentLabel);
        }

        //20
        @Override
        public void onWaiting() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd on20");
            setLoading(false);
            // Shows the up-to-date message; unlike the failure callbacks it leaves the step index
            // and the application's device list untouched.
            String message = SkinUtils.localize("devicelist_Current_version_is_up_to_date");
            showErrorDialog(message);
        }
        //22
        @Override
        public void onTimeout() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd on22");
            setLoading(false);
            String message = SkinUtils.localize("devicelist_Download_failed");
            // clearUpgradeState drops the device from the application's UPnP list before the
            // dialog shows, as on the other terminal failures below.
            LinkDeviceAddActivity.currentStepIndex = 1;
            clearUpgradeState();
            showErrorDialog(message);
        }


        // 25
        @Override
        public void onVerifying() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd on25");
            setLoading(false);
            String percentLabel = "(" + SkinUtils.localize("devicelist_Downloading____") + ")";

            // Each call feeds the fake percent to updateDownloadProgress, which maps it to a third
            // of the wheel, so the cap of 80 shows as 26 on the wheel.
            simulatedPercent += 2.0F;
            if (simulatedPercent > 80) {
                simulatedPercent = 80.0F;
            }
            int p = (int) simulatedPercent;
            updateDownloadProgress(p, percentLabel);

        }

        @Override
        public void onStopped() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd onAbortUprade");
            setLoading(false);
            LinkDeviceAddActivity.currentStepIndex = 1;
            String message = SkinUtils.localize("devicelist_Upgrade_failed");
            showErrorDialog(message);
        }

        @Override
        public void onFailed() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd onStartFailed");
            setLoading(false);
            // Handled exactly like a download timeout.
            this.onTimeout();
        }

        //31
        @Override
        public void onRetry() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd on31");
            setLoading(false);
            String message = SkinUtils.localize("devicelist_Upgrade_failed__device_will_restart");
            LinkDeviceAddActivity.currentStepIndex = 1;
            clearUpgradeState();
            showErrorDialog(message);
        }
        //32
        @Override
        public void onUpgradeStarted() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd on32");
            setLoading(false);
            String percentLabel = "(" + SkinUtils.localize("devicelist_Downloading____") + ")";
            // Reporting 100 makes updateDownloadProgress mark the download stage done, park the
            // wheel at 33 and clear the download label.
            updateDownloadProgress(100, percentLabel);
        }

        @Override
        public void onDownloadDone() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd on40");
            setLoading(false);
            String value = "(" + SkinUtils.localize("content_Success") + ")";
            updateDownloadProgress(100, value);
        }

        @Override
        public void onProgress(int percent) {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd onPercent " + percent);
            setLoading(false);
            // 100 finishes the update stage; updateUpgradeProgress(100) already starts the reboot
            // phase when it has not begun, so the check below is then false and Thread.start is
            // not called a second time. -100 is handled as a failure, and anything else is an
            // ordinary update percent.
            if (percent == 100) {
                String value  = "(" + SkinUtils.localize("content_Success") + ")";
                updateUpgradeProgress(100, value);
                clearUpgradeState();
                if (!rebootStarted) {
                    pollThread.start();
                    if (rebootCountdown != null) {
                        rebootCountdown.start();
                    }
                    rebootStarted = true;
                }
            } else if (percent == -100) {
                String message = SkinUtils.localize("devicelist_Download_failed");
                LinkDeviceAddActivity.currentStepIndex = 1;
                clearUpgradeState();
                showErrorDialog(message);
            } else {
                String percentLabel =  "(" + SkinUtils.localize("devicelist_Upgrade") + ")";
                updateUpgradeProgress(percent, percentLabel);
            }
        }

        @Override
        public void onPollFailed() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upnocmd onPercentFailed");
            setLoading(false);
            String message = SkinUtils.localize("devicelist_Upgrade_failed");
            LinkDeviceAddActivity.currentStepIndex = 1;
            showErrorDialog(message);
        }
    };

    /**
     * Previous status seen by startInstall; only legacy mode reads it, to treat a report of 8
     * straight after a report of 0 as a failed upgrade.
     */
    UpdateStatus lastStatus;
    /**
     * Listener for the FirmwareUpdater path started in initViews; startInstall receives each
     * status report, and the other callbacks cover a failed start, errors, completion and the
     * hand-over to UpdateChecker.
     */
    final UpdateStepListener updateCallback = new UpdateStepListener() {
        @Override
        public void onStart() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upcmd onstart");
        }

        @Override
        public void onIdle() {
            // A failed start is shown to the user as a connectivity message.
            LogManager.logger.e("FIRMWARE-UPDATE", "upcmd start failed");
            setLoading(false);
            LinkDeviceAddActivity.currentStepIndex = 1;
            String message = SkinUtils.localize("devicelist_Please_make_sure_you_are_connected_to_the_internet");
            showErrorDialog(message);
        }

        @Override
        public void startDownload(UpdateStatus status, final String destVersion) {
            // This callback is handled as an upgrade failure: it removes the device entry and
            // shows the failure dialog.
            LogManager.logger.e("FIRMWARE-UPDATE", "upcmd onupdatefailed");
            setLoading(false);
            String message = SkinUtils.localize("devicelist_Upgrade_failed");
            LinkDeviceAddActivity.currentStepIndex = 1;
            clearUpgradeState();
            showErrorDialog(message);
        }

        @Override
        public void onError() {
            LogManager.logger.e("FIRMWARE-UPDATE", "update onTimeout");
            setLoading(false);
            String message = SkinUtils.localize("devicelist_Upgrade_failed");
            LinkDeviceAddActivity.currentStepIndex = 1;
            showErrorDialog(message);
        }

        @Override
        public void startInstall(UpdateStatus status, final String destVersion) {
            // In legacy mode a report of 8 right after a report of 0 ends the upgrade as failed;
            // the early return also leaves lastStatus at 0.
            if (legacyFlow) {
                if (lastStatus != null &&
                    lastStatus.status == 0 && status.status == 8) {
                    LogManager.logger.e("FIRMWARE-UPDATE", "status 0 ---> 8");
                    setLoading(false);
                    String message = SkinUtils.localize("devicelist_Upgrade_failed");
                    LinkDeviceAddActivity.currentStepIndex = 1;
                    clearUpgradeState();
                    showErrorDialog(message);
                    return;
                }
            }

            lastStatus = status;
            // Statuses 0 and 8 only log and 4 also hides loading; 1 and 3 report progress, 2 and 5
            // are failures, 6 is completion, and any other value is ignored.
            if (status.status == 0) {
                LogManager.logger.e("FIRMWARE-UPDATE", "upcmd unknown");
            } else if (status.status == 8) {
                LogManager.logger.e("FIRMWARE-UPDATE", "MV_UP_STATUS_NOT_IN_OTA");
            } else if (status.status == 1) {//下载
                if (status.progress <= 0) {
                    LogManager.logger.e("FIRMWARE-UPDATE", "upcmd download start");
                }
                setLoading(false);
                // Bytes already checked in this report: checkedSize 4,000,000 at progress 50 gives
                // 2,000,000.
                downloadBytes = (long) ((status.checkedSize * status.progress * 1.0 / 100));//下载阶段模拟写入的大小
                String percentLabel = "(" + SkinUtils.localize("devicelist_Downloading____") + ")";
                // Download share of the whole image, (downloadedSize + checkedSize × progress /
                // 100) / totalSize × 100; with downloadedSize 0, checkedSize 4,000,000, progress
                // 50 and totalSize 8,000,000 this is 25. The inner int cast drops fractional bytes
                // before dividing.
                int percent = (int) ((int) (status.downloadedSize + status.checkedSize * status.progress * 1.0 / 100) * 1.0 / status.totalSize * 100);
                LogManager.logger.e("FIRMWARE-UPDATE", "download percent:"+percent+" status.percent:"+status.progress);
                if (legacyFlow) {
                    percent = status.progress;
                }
                updateDownloadProgress(percent, percentLabel);
            } else if (status.status == 2) {//下载失败
                LogManager.logger.e("FIRMWARE-UPDATE", "upcmd download failed");
                String message = SkinUtils.localize("devicelist_Download_failed");
                setLoading(false);
                LinkDeviceAddActivity.currentStepIndex = 1;
                clearUpgradeState();
                showErrorDialog(message);
            } else if (status.status == 3) {//升级
                if (status.writeSize <= 0) {
                    LogManager.logger.e("FIRMWARE-UPDATE", "upcmd write start");
                }
                setLoading(false);
                String percentLabel = "(" + SkinUtils.localize("devicelist_Upgrade") + ")";

                // Continuing the example, downloadedSize 4,000,000 minus downloadBytes 2,000,000
                // leaves 2,000,000; a negative result, or any result while downloadBytes is still
                // 0, counts as 0.
                long checkedBytes = status.downloadedSize - downloadBytes;//需要减去下载阶段模拟写入的字节大小
                if (checkedBytes <= 0) {
                    checkedBytes = 0;
                }
                if (downloadBytes == 0) {
                    checkedBytes = 0;
                }
                // With writeSize 2,000,000 and totalSize 8,000,000 this is (2,000,000 + 2,000,000)
                // × 100 / 8,000,000 = 50.
                int percent = (int) (((checkedBytes + status.writeSize) * 100 * 1.0 / status.totalSize));
                LogManager.logger.e("FIRMWARE-UPDATE", "upgrade percent:" + percent+" status.percent:"+status.progress);
                // Legacy mode ignores the sizes and steps the shown update label up by one per
                // report, capped at 90: a label of 47% gives 48.
                if (legacyFlow) {
                    int progress = 0;
                    if (updatePercent != null) {
                        String percentText = updatePercent.getText().toString();
                        if (!StringUtils2.isEmpty(percentText)) {
                            progress = Integer.parseInt(percentText.replace("%", ""));
                        }
                    }
                    if (progress > 90) {
                        percent = 90;
                    } else {
                        percent = progress + 1;
                    }
                }
                updateUpgradeProgress(percent, percentLabel);
            } else if (status.status == 4) {
                LogManager.logger.e("FIRMWARE-UPDATE", "upcmd write finish");
                setLoading(false);
            } else if (status.status == 5) {//升级失败
                LogManager.logger.e("FIRMWARE-UPDATE", "upcmd write failed");
                setLoading(false);
                String message = SkinUtils.localize("devicelist_Upgrade_failed");
                LinkDeviceAddActivity.currentStepIndex = 1;
                clearUpgradeState();
                showErrorDialog(message);
            } else if (status.status == 6) {
                LogManager.logger.e("FIRMWARE-UPDATE", "upcmd complete");
                setLoading(false);
                // Completion shows the success text through showErrorDialog, whose confirm exits
                // the page; the updateUpgradeProgress(100) call starts the reboot phase if it has
                // not begun.
                String percentLabel = "(" + SkinUtils.localize("content_Success") + ")";
                updateUpgradeProgress(100, percentLabel);
                clearUpgradeState();
                showErrorDialog(percentLabel);
            }
        }

        @Override
        public void onCancelled() {
            // Hands the upgrade over to UpdateChecker with percentCallback after refreshing uuid
            // and display name from the application's last device; the name falls back to ssidName
            // when Name is blank.
            DeviceItem lastDevice = WAApplication.applicationInstance.lastDevice;
            deviceUuid = lastDevice.uuid;
            deviceName = lastDevice.Name;
            if (deviceName.trim().length() == 0) {
                deviceName = lastDevice.ssidName;
                if (deviceName.trim().length() == 0) {
                    deviceName = "";
                }
            }
            UpdateChecker.start(lastDevice, percentCallback);
        }

        @Override
        public void onCompleted() {
            LogManager.logger.e("FIRMWARE-UPDATE", "upcmd onCompleted");
            setLoading(false);
            String percentLabel = "(" + SkinUtils.localize("content_Success") + ")";
            updateUpgradeProgress(100, percentLabel);
            clearUpgradeState();
            // Same guard as in onProgress: updateUpgradeProgress(100) has usually set
            // rebootStarted already, so this block only runs when it did not.
            if (!rebootStarted) {
                LogManager.logger.e("FIRMWARE-UPDATE", "reboot starting+++");
                pollThread.start();
                if (rebootCountdown != null) {
                    rebootCountdown.start();
                }
                rebootStarted = true;
            }
        }
    };

    /**
     * Shows message in the shared one-button dialog, whose confirm calls exitPage; the work is
     * posted to the UI thread so listener and timer callbacks can call it. A null message, a
     * dialog already showing or a destroyed activity means nothing is shown, so a second message
     * while one is open is dropped. When the app is in the background the activity is finished
     * instead.
     */
    private void showErrorDialog(final String message) {
        if (WAApplication.applicationInstance.isAppForeground()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message == null) {
                        return;
                    }
                    if (dialog != null && !dialog.isShowing()) {
                        if (!destroyed) {
                            dialog.setAliasText(message);
                            dialog.setButtonTexts(SkinUtils.localize("devicelist_Cancel"),
                                SkinUtils.localize("devicelist_Confirm"));
                            dialog.hideCancelOption();
                            dialog.setListener(new WarningDialog.OnActionListener() {
                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    dialog.dismiss();
                                    exitPage();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            });
        } else {
            this.finish();
        }
    }

    /**
     * 固件下载阶段进度更新
     */
    private void updateDownloadProgress(int percent, String percentLabel) {
        // Returns early once exitPage or onDestroy has nulled the handler. The posted work reads
        // the previous value back from the download label, so the label only moves forward: a
        // report of 40 after 45 is ignored, and 0 or anything above 100 never changes it.
        if (progressHandler == null) {
            return;
        }
        progressHandler.post(new Runnable() {
            @Override
            public void run() {
                int progress = 0;
                String value = downloadPercent.getText().toString();
                if (!StringUtils2.isEmpty(value)) {
                    progress = Integer.parseInt(value.replace("%", ""));
                }
                int percent1 = percent;
                if (percent1 > 0 && progress <= percent1 && percent1 <= 100) {
                    downloadPercent.setText(percent1 + "%");
                }

                int stageProgress = 0;
                // The download stage fills the first third of the wheel, so 45 shows 15. A report
                // of 100, or a label already at 100, marks the stage done: wheel 33, Small icon
                // and an empty label, which later reads turn into 0.
                if (progress < 100 && percent1 < 100) {
                    stageProgress = percent1 / 3;
                    downloadIcon.setImageDrawable(downloadIconMedium);
                } else {
                    stageProgress = 33;
                    downloadIcon.setImageDrawable(downloadIconSmall);
                    downloadPercent.setText("");

                    LogManager.logger.i("FIRMWARE-UPDATE", "固件下载成功, 开始升级");
                }
                // In legacy mode setStageProgress simply forwards to setWheelProgress, so both
                // branches end in the same forward-only wheel update.
                if (legacyFlow) {
                    setStageProgress(stageProgress, 1);
                } else {
                    setWheelProgress(stageProgress);
                }

            }
        });
    }

    /**
     * Ignored after teardown so the loading overlay is neither shown nor hidden on a destroyed
     * activity.
     */
    private void setLoading(boolean loading) {
        if (!destroyed) {
            if (loading) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    }

    /**
     * Moves the wheel and its percent text forward only: values of 0 or less, above 100 or below
     * the current progress are ignored, so late or out-of-order reports cannot pull it back.
     */
    private void setWheelProgress(final int percent) {
        if (progressHandler == null) {
            return;
        }
        progressHandler.post(new Runnable() {
            @Override
            public void run() {
                if (percent > 0 && (progressWheel.currentProgress() <= percent) && percent <= 100) {
                    progressWheel.setProgressStardard(percent);
                    progressWheel.setText((percent) + "%");
                }
            }
        });
    }

    /**
     * Outside legacy mode it labels the wheel with the stage name instead of a percent and pins it
     * to a stage boundary: stage 1 uses 33, stage 2 uses 66, stage 3 keeps the given percent, and
     * any other stage number keeps the percent with empty text. The same forward-only rule as
     * setWheelProgress applies.
     */
    private void setStageProgress(final int percent, final int stage) {
        if (legacyFlow) {
            setWheelProgress(percent);
            return;
        }
        if (progressHandler == null || progressWheel == null) {
            return;
        }
        progressHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = "";
                int actualPercent = percent;
                if (stage == 1) {
                    text = SkinUtils.localize("devicelist_Download");
                    actualPercent = 33;
                } else if (stage == 2) {
                    text = SkinUtils.localize("devicelist_Update");
                    actualPercent = 66;
                } else if (stage == 3) {
                    text = SkinUtils.localize("devicelist_Device_Reboot");
                }

                progressWheel.setText(text);
                if (actualPercent > 0 && (progressWheel.currentProgress() <= actualPercent) && actualPercent <= 100) {
                    progressWheel.setProgressStardard(actualPercent);
                }
            }
        });
    }

    /**
     * Called once a second by RebootCountdown with the whole seconds left; it marks download and
     * update as done and, until the device is heard from again, shows how much of the timeout has
     * passed.
     */
    private void updateRebootCountdown(final int secondsLeft) {
        if (progressHandler == null) {
            return;
        }

        progressHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadIcon.setImageDrawable(downloadIconSmall);
                downloadPercent.setText("");
                updateIcon.setImageDrawable(updateIconSmall);
                updatePercent.setText("");
                if (!rebooted) {
                    rebootIcon.setImageDrawable(rebootIconMedium);
                    // Elapsed share of the timeout: with 130 s and 65 s left, 100 × 65 / 130 = 50.
                    int reboot = Math.round((float) (100 * ((rebootTimeoutMs / 1000) - secondsLeft)) / (float) (rebootTimeoutMs / 1000));
                    rebootPercent.setText(reboot + "%");
                    String value = rebootPercent.getText().toString();
                    if (StringUtils2.isEmpty(value)) {
                        if (legacyFlow) {
                            setStageProgress(66, 3);
                        } else {
                            setWheelProgress(66);
                        }
                    } else {
                        // The reboot stage fills the last third of the wheel: a label of 50% puts
                        // the wheel at 50 / 3 + 66 = 82.
                        int percent = Integer.parseInt(value.replace("%", ""));
                        if (legacyFlow) {
                            setWheelProgress(percent / 3 + 66);
                        } else {
                            setWheelProgress(percent / 3 + 66);
                        }
                    }
                }
            }
        });
    }


    private void updateUpgradeProgress(int percent, final String percentLabel) {
        // Updates the 30 s watchdog before touching the UI. Below 95 each report restarts it, so
        // the upgrade only fails after 30 s without a report; at 95 or more the first report
        // starts the reboot phase and stops the watchdog, and later ones just cancel it again.
        if (percent < 95 && timeoutCountdown != null) {
            timeoutCountdown.cancel();
            timeoutCountdown.start();
        } else if (percent >= 95 && !rebootStarted) {
            if (pollThread != null) {
                pollThread.start();
            }
            if (rebootCountdown != null) {
                rebootCountdown.start();
            }
            if (timeoutCountdown != null) {
                timeoutCountdown.cancel();
            }
            rebootStarted = true;
        } else {
            if (timeoutCountdown != null) {
                timeoutCountdown.cancel();
            }
        }

        if (progressHandler == null) {
            return;
        }
        final int finalPercent = percent;
        progressHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadIcon.setImageDrawable(downloadIconSmall);
                downloadPercent.setText("");
                String value = updatePercent.getText().toString();
                int progress = 0;
                if (!StringUtils2.isEmpty(value)) {
                    progress = Integer.parseInt(value.replace("%", ""));
                }
                int percent = finalPercent;
                // Same forward-only label rule as the download stage. The update stage fills 33 to
                // 66, so 60 shows 53; from 100, or as soon as the reboot phase has started, it
                // shows done at 66, so 96 also gives 66.
                if (percent > 0 && (progress <= percent) && percent <= 100) {
                    updatePercent.setText((percent) + "%");
                    int stageProgress = 0;
                    if (percent < 100 && !rebootStarted) {
                        stageProgress = 33 + (percent / 3);
                        updateIcon.setImageDrawable(updateIconMedium);
                    } else {
                        stageProgress = 66;
                        updateIcon.setImageDrawable(updateIconSmall);
                        updatePercent.setText("");
                    }
                    if (legacyFlow) {
                        setStageProgress(stageProgress, 2);
                    } else {
                        setWheelProgress(stageProgress);
                    }
                } else if (percent == 0 && (progress < 33)) {
                    downloadIcon.setImageDrawable(downloadIconMedium);
                    downloadPercent.setText("");
                    if (legacyFlow) {
                        setStageProgress(33, 2);
                    } else {
                        setWheelProgress(33);
                    }
                }
            }
        });
    }


    /**
     * Ends the page from a dialog's confirm or the back button: stops the timers and the poll
     * loop, resets the static upgrade flags, nulls the handler so later calls to the progress
     * helpers return early, finishes through ActivityStack and reports the OTA result.
     */
    private void exitPage() {
        destroyed = true;
        WAApplication.keepWifiAlive = false;
        if (rebootCountdown != null) {
            rebootCountdown.cancel();
        }
        if (timeoutCountdown != null) {
            timeoutCountdown.cancel();
        }
        pollThread.running = false;

        FirmwareUpdater.enabled = false;
        UpdateState.checking = false;
        if (progressHandler != null) {
            progressHandler.removeMessages(0);
            progressHandler.removeMessages(100);
            progressHandler = null;
        }
        ActivityStack.getInstance().finishActivity(this);
        AutoTrackReporter.getInstance()
            .reportOta(deviceUuid, newVersion, (upgradeSucceeded ? 1 : 0));

    }

    /**
     * Polls about once a second during the reboot phase until running is cleared. Each round looks
     * for a master device with the upgraded device's MAC and for its UPnP device in
     * DeviceRegistry; when both exist it asks the device for its info over DLNA, and the first
     * successful answer counts as the device being back.
     */
    class DevicePollThread extends Thread {
        public boolean running = true;

        @Override
        public void run() {
            super.run();
            while (running) {
                final DeviceItem deviceItem =  findUpgradeDevice();
                if (deviceItem == null) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    Device device = DeviceRegistry.getInstance().findDevice(deviceItem.uuid);
                    if (device == null ) {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The request is asynchronous and the loop sleeps 1 s after sending it, so
                        // further requests may go out before an answer clears running.
                        DlnaServiceProvider.fetchDeviceInfo(device, new ResultCallback() {
                            @Override
                            public void onFailure(Throwable error) {
                                LogManager.logger
                                    .e("FIRMWARE-UPDATE", "isSearching  makeDlnaGetControlDeviceInfo  onFailed.");
                            }
                            @Override
                            public void onSuccess(Map result) {
                                LogManager.logger
                                    .e("FIRMWARE-UPDATE", "isSearching  makeDlnaGetControlDeviceInfo  onSuccess");
                                if (result.containsKey("Status")) {
                                    // When the reply has a Status entry, its JSON replaces the
                                    // item's devStatus; the new firmware and MCU versions are then
                                    // written onto that status.
                                    DeviceProperty deviceProperty = DeviceProperty.withJsonConvert(result.get("Status").toString());
                                    deviceItem.devStatus = deviceProperty;
                                }
                                deviceItem.devStatus.firmware = DeviceUpgradeActivity.this.newVersion;
                                deviceItem.devStatus.mcu_ver = DeviceUpgradeActivity.this.newMcuVersion;
                                boolean matched = legacyFlow;
                                LogManager.logger.e("FIRMWARE-UPDATE", "device reboot success.");
                                // Marks the reboot done, ends the loop, stops the reboot timer and
                                // starts the handler animation one step above the wheel's value,
                                // which ends in the success dialog.
                                rebooted = true;
                                running = false;
                                if (rebootCountdown != null) {
                                    rebootCountdown.cancel();
                                }
                                if (progressHandler != null) {
                                    progressHandler.sendEmptyMessageDelayed(progressWheel.currentProgress() + 1, 350);
                                }
                            }
                        });
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the application's last device from its UPnP device list by uuid; does nothing when
     * there is no last device.
     */
    private void clearUpgradeState() {
        DeviceItem lastDevice = WAApplication.applicationInstance.lastDevice;
        if (lastDevice == null) {
            return;
        }
        WAApplication.applicationInstance.removeUpnpDevice(lastDevice.uuid);
    }

    /**
     * Matches by MAC rather than uuid and, on a match, stores that device's uuid in deviceUuid,
     * which RebootCountdown.onFinish uses for its lookup. Returns null when the master list is
     * empty, deviceMac is empty or no entry with a status and MAC matches; the first match wins.
     */
    private DeviceItem findUpgradeDevice() {
        List<DeviceItem> devices = DeviceManager.getInstance().getMasterDevices();
        if (devices == null || devices.size() <= 0) {
            return null;
        }
        if (TextUtils.isEmpty(deviceMac)) {
            return null;
        }
        for (DeviceItem device : devices) {
            if (device == null) {
                continue;
            }
            if (device.devStatus == null) {
                continue;
            }
            if (TextUtils.isEmpty(device.devStatus.mac)) {
                continue;
            }
            if (device.devStatus.mac.equals(deviceMac)) {
                deviceUuid = device.uuid;
                return device;
            }
        }
        return null;
    }

    /**
     * Watchdog for the update stage, built for 30 s in initViews with no work per tick;
     * updateUpgradeProgress restarts it on each report below 95 and cancels it afterwards.
     */
    class TimeoutCountdown extends CountDownTimer {
        public TimeoutCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The step index is set to 1 even after the reboot phase has begun; only the dialog is
            // skipped then.
            LinkDeviceAddActivity.currentStepIndex = 1;
            if (rebootStarted) {
                return;
            }
            String message = SkinUtils.localize("devicelist_Upgrade_failed__device_will_restart");
            showErrorDialog(message);
        }
    }

    /**
     * Runs for rebootTimeoutMs with 1 s ticks once the reboot phase starts; DevicePollThread
     * cancels it when the device answers.
     */
    class RebootCountdown extends CountDownTimer {

        public RebootCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 64,500 ms gives 64.
            long finish = millisUntilFinished / 1000L;
            LogManager.logger.e("FIRMWARE-UPDATE", "reboot time step: " + finish);
            updateRebootCountdown((int) finish);
        }

        @Override
        public void onFinish() {
            // Time is up: freeze the reboot label, stop polling and decide by whether a device
            // with deviceUuid is known; if so the wheel animates to 100 and shows success, if not
            // the upgrade is reported as failed.
            rebooted = true;
            pollThread.running = false;
            DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(deviceUuid);
            if (deviceItem == null) {
                LogManager.logger.e("FIRMWARE-UPDATE", "rebooting over can not find devcie");
                LinkDeviceAddActivity.currentStepIndex = 1;
                String message = SkinUtils.localize("devicelist_Upgrade_failed");
                showErrorDialog(message);
            } else {
                try {
                    if (progressHandler != null && progressWheel != null) {
                        progressHandler.sendEmptyMessageDelayed(progressWheel.currentProgress() + 1, 350);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes HOME key events so they never reach the default dispatch; all other keys go
        // through as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key-down as unhandled without calling super, so Activity's default
        // key-down handling never runs here.
        return false;
    }

    @Override
    protected View getLoadingHost() {
        // Gives LoadingBaseActivity the root view found in initViews as the host for its loading
        // indicator.
        return rootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the OTA container layout when that flag is set or when the intent's target extra is
        // "backup_ota", and the classic upgrade layout otherwise.
        int layout = FeatureFlags.useOtaContainer ?
            R.layout.act_device_upgrade_ota_new_container :
            R.layout.act_device_upgrade;
        String target = getIntent().getStringExtra("target");
        if (TextUtils.equals(target, "backup_ota")) {
            layout = R.layout.act_device_upgrade_ota_new_container;
        }
        setContentView(layout);
        // With the container flag, FragDeviceUpgrade does the work and none of the views, timers
        // or listeners here are set up. Otherwise order matters: initViews finds the views and
        // starts the upgrade, setBackListener needs backButton, and initUi themes the views
        // initViews found.
        if (FeatureFlags.useOtaContainer) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                new FragDeviceUpgrade()).commit();
        } else {
            if (FeatureFlags.legacyUpgradeFlow) {
                legacyFlow = true;
            }

            initViews();
            setBackListener();
            initUi();
            ActivityStack.getInstance().push(this);
            AutoTrackReporter.getInstance().markStart();
        }
    }

    @Override
    protected void onDestroy() {
        // Same cleanup as exitPage minus finishing and reporting; pollThread is null-checked
        // because the container path never creates it.
        destroyed = true;
        WAApplication.keepWifiAlive = false;
        if (rebootCountdown != null) {
            rebootCountdown.cancel();
        }
        if (timeoutCountdown != null) {
            timeoutCountdown.cancel();
        }
        if (pollThread != null) {
            pollThread.running = false;
        }

        FirmwareUpdater.enabled = false;
        UpdateState.checking = false;
        if (progressHandler != null) {
            progressHandler.removeMessages(0);
            progressHandler.removeMessages(100);
            progressHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen is kept on only while the activity is in the foreground, which stops it
        // sleeping mid-upgrade.
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Builds three tinted variants of each stage icon, colors the texts and the wheel, picks a
     * solid or image background by feature flag, and finally shows the Big icons that mean a stage
     * has not started.
     */
    private void applyTheme() {
        Drawable downloadDrawable = this.getResources().getDrawable(com.galsaza.Stream.R.drawable.fwupdateflow_updateprocess_002);
        Drawable updateDrawable = this.getResources().getDrawable(com.galsaza.Stream.R.drawable.fwupdateflow_updateprocess_005);
        Drawable rebootDrawable = this.getResources().getDrawable(com.galsaza.Stream.R.drawable.fwupdateflow_updateprocess_008);
        Drawable finishDrawable = this.getResources().getDrawable(com.galsaza.Stream.R.drawable.fwupdateflow_updateprocess_001_an);

        int sheetColor = ThemeColors.sheetColor;
        int[] colors = new int[] {
                ThemeColors.seekGrayColor,
                ThemeColors.progressBarColor,
                ThemeColors.progressColor };

        int backgroundColor = ThemeColors.progressColor;
        Drawable finsihBackgroundDrawable = SkinUtils.applyDrawableTint(
            WAApplication.applicationInstance, finishDrawable, backgroundColor);
        if (downloadDrawable != null) {
            downloadIconBig = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                downloadDrawable, colors[0]);
            downloadIconMedium = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                downloadDrawable, colors[1]);
            downloadIconSmall = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                downloadDrawable, colors[2]);
        }

        if (updateDrawable != null) {
            updateIconBig = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                updateDrawable, colors[0]);
            updateIconMedium = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                updateDrawable, colors[1]);
            updateIconSmall = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                updateDrawable, colors[2]);
        }

        if (rebootDrawable != null) {
            rebootIconBig = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                rebootDrawable, colors[0]);
            rebootIconMedium = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                rebootDrawable, colors[1]);
            rebootIconSmall = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,
                rebootDrawable, colors[2]);
        }

        Drawable backgroundDrawable;
        if (FeatureFlags.solidUpgradeBackground) {
            backgroundDrawable = new ColorDrawable(sheetColor);
        } else {
            backgroundDrawable = WAApplication.applicationInstance.getResources().getDrawable(
                R.drawable.launchflow_launchimage_001_an);
        }

        rootView.setBackground(backgroundDrawable);
        backgroundLayout.setBackgroundColor(ThemeColors.sheetTextColor);
        titleText.setTextColor(ThemeColors.sheetIconColor);
        if (hintLabel != null) {
            hintLabel.setTextColor(ThemeColors.progressColor);
        }
        hintText.setTextColor(ThemeColors.progressColor);
        if (finsihBackgroundDrawable != null && backgroundImage != null) {
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage.setImageDrawable(finsihBackgroundDrawable);
        }
        progressWheel.setNotShowCircle(true);
        progressWheel.setBarColor(ThemeColors.progressColor);
        progressWheel.setRimColor(ThemeColors.seekGrayColor);
        progressWheel.setTextColor(ThemeColors.progressBarColor);
        downloadPercent.setTextColor(ThemeColors.progressColor);
        updatePercent.setTextColor(ThemeColors.progressColor);
        rebootPercent.setTextColor(ThemeColors.progressColor);
        downloadText.setTextColor(ThemeColors.progressColor);
        updateText.setTextColor(ThemeColors.progressColor);
        rebootText.setTextColor(ThemeColors.progressColor);
        if (downloadIconBig != null && downloadIcon != null) {
            downloadIcon.setImageDrawable(downloadIconBig);
        }
        if (updateIconBig != null && updateIcon != null) {
            updateIcon.setImageDrawable(updateIconBig);
        }
        if (rebootIconBig != null && rebootIcon != null) {
            rebootIcon.setImageDrawable(rebootIconBig);
        }
    }

    /**
     * Gives each linear bar a three-layer drawable tagged with the ids ProgressBar looks up: a
     * dark gray background and secondary layer and a white progress layer. The ScaleDrawable
     * scales by its level horizontally from the left and not vertically, so the white part grows
     * with progress. The old drawable's bounds are copied over so the new one draws at the right
     * size without waiting for a layout pass.
     */
    private void initProgressBars() {
        int defaultColor = resources.getColor(R.color.dark_gray);
        int accentColor = resources.getColor(R.color.dark_gray);
        int progressColor = resources.getColor(R.color.white);

        if (downloadBar != null) {
            downloadBar.setMax(100);
            downloadBar.setProgress(0);

            ColorDrawable defaultColorDrawable = new ColorDrawable(defaultColor);
            ColorDrawable accentColorDrawable = new ColorDrawable(accentColor);
            ScaleDrawable progressDiagram = new ScaleDrawable(new ColorDrawable(
                progressColor), Gravity.LEFT, 1, -1);

            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {
                defaultColorDrawable, accentColorDrawable, progressDiagram });
            layerDrawable.setId(0, android.R.id.background);
            layerDrawable.setId(1, android.R.id.secondaryProgress);
            layerDrawable.setId(2, android.R.id.progress);

            Rect bounds = downloadBar.getProgressDrawable().getBounds();
            downloadBar.setProgressDrawable(layerDrawable);
            downloadBar.getProgressDrawable().setBounds(bounds);
        }

        if (updateBar != null) {
            updateBar.setMax(100);
            updateBar.setProgress(0);

            {
                ColorDrawable default_color = new ColorDrawable(defaultColor);
                ColorDrawable accent_color = new ColorDrawable(accentColor);
                ScaleDrawable progressDiagram = new ScaleDrawable(new ColorDrawable(
                    progressColor), Gravity.LEFT, 1, -1);
                LayerDrawable layer_drawable = new LayerDrawable(new Drawable[] { default_color,
                    accent_color, progressDiagram });
                layer_drawable.setId(0, android.R.id.background);
                layer_drawable.setId(1, android.R.id.secondaryProgress);
                layer_drawable.setId(2, android.R.id.progress);
                Rect bounds = updateBar.getProgressDrawable().getBounds();
                updateBar.setProgressDrawable(layer_drawable);
                updateBar.getProgressDrawable().setBounds(bounds);
            }
        }

        if (rebootBar != null) {
            rebootBar.setMax(100);
            rebootBar.setProgress(0);

            {
                ColorDrawable default_color = new ColorDrawable(defaultColor);
                ColorDrawable accent_color = new ColorDrawable(accentColor);
                ScaleDrawable progressDiagram = new ScaleDrawable(new ColorDrawable(
                    progressColor), Gravity.LEFT, 1, -1);
                LayerDrawable layer_drawable = new LayerDrawable(new Drawable[] { default_color,
                    accent_color, progressDiagram });
                layer_drawable.setId(0, android.R.id.background);
                layer_drawable.setId(1, android.R.id.secondaryProgress);
                layer_drawable.setId(2, android.R.id.progress);

                Rect bounds = rebootBar.getProgressDrawable().getBounds();
                rebootBar.setProgressDrawable(layer_drawable);
                rebootBar.getProgressDrawable().setBounds(bounds);
            }
        }
    }

    private void showSuccessDialog(final String message) {
        // Marks success before anything else, so a later exitPage reports 1 even if this dialog is
        // never shown; display and confirm otherwise behave as in showErrorDialog.
        upgradeSucceeded = true;
        if (WAApplication.applicationInstance.isAppForeground()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (message == null) {
                        return ;
                    }

                    if (dialog != null && !dialog.isShowing()) {
                        if (!destroyed) {
                            dialog.setAliasText(message);
                            dialog.hideCancelOption();
                            dialog.setConfirmText(SkinUtils.localize("devicelist_Confirm"));
                            dialog.setListener(new WarningDialog.OnActionListener() {

                                @Override
                                public void onConfirm(Dialog dialog) {
                                    dialog.dismiss();
                                    exitPage();
                                }


                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            });
        } else {
            this.finish();
        }

    }

    public void setBackListener() {
        // The back button can leave at any moment, including mid-upgrade, through the same
        // teardown as the dialogs.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
    }

    public void initUi() {
        // Shows the progress area, sets the wheel's range to 0–100 so stage values map directly to
        // percents, and applies the theme colors and starting icons.
        progressLayout.setVisibility(View.VISIBLE);
        progressWheel.setMaxProgressStandard(100F);
        titleText.setText(SkinUtils.localize("devicelist_Device_update"));
        applyTheme();
    }

    public void initViews() {
        // Sets up timers and the poll thread, then views and the dialog, then reads the last
        // device and starts the upgrade; the dialog has to exist first because the offline branch
        // shows it straight away.
        resources = WAApplication.applicationInstance.getResources();

        ready = false;
        // If both flags are set the long timeout wins because it is applied second.
        if (FeatureFlags.shortRebootTimeout) {
            rebootTimeoutMs = 100 * 1000;
        }

        if (FeatureFlags.longRebootTimeout) {
            rebootTimeoutMs = 150 * 1000;
        }
        // The reboot timer's length is fixed here, so changing rebootTimeoutMs afterwards does not
        // affect it.
        rebootCountdown = new RebootCountdown(rebootTimeoutMs, 1000L);
        timeoutCountdown = new TimeoutCountdown(30 * 1000L, 1000L);
        pollThread = new DevicePollThread();

        titleText = this.findViewById(R.id.vtxt1);
        backButton = this.findViewById(R.id.btn_back);
        backgroundLayout = this.findViewById(R.id.vlayout1);
        rootView = this.findViewById(R.id.context);
        backgroundImage = this.findViewById(R.id.vbg);

        hintText = this.findViewById(R.id.hint);
        progressWheel = this.findViewById(R.id.id_progresswheel);
        progressLayout = this.findViewById(R.id.vlayout4_1);
        downloadText = this.findViewById(R.id.id_txt_download);
        updateText = this.findViewById(R.id.id_txt_update);
        rebootText = this.findViewById(R.id.id_txt_reboot);
        downloadIcon = this.findViewById(R.id.id_img_download);
        updateIcon = this.findViewById(R.id.id_img_update);
        rebootIcon = this.findViewById(R.id.id_img_reboot);
        downloadPercent = this.findViewById(R.id.id_txt_download_precent);
        updatePercent = this.findViewById(R.id.id_txt_update_precent);
        rebootPercent = this.findViewById(R.id.id_txt_reboot_precent);
        downloadBar = this.findViewById(R.id.pg_download);
        updateBar = this.findViewById(R.id.pg_update);
        rebootBar = this.findViewById(R.id.pg_reboot);

        initProgressBars();
        finishButton = this.findViewById(R.id.id_btn_finish);
        // One shared non-cancelable dialog serves every error and success message; the dialog
        // helpers skip showing while it is already open.
        dialog = new WarningDialog(this);
        dialog.setCancelable(false);
        dialog.hideMainLayout();
        dialog.setAliasText("");

        this.hintLabel = this.findViewById(R.id.tv_label_hint);
        if (FeatureFlags.showWifiTimeHint) {
            if (this.hintLabel != null) {
                this.hintLabel.setText(
                    SkinUtils.localize("The_estimated_time_will_be_depending_by_your_wifi"));
                this.hintLabel.setVisibility(View.VISIBLE);
            }
        }

        downloadText.setText(SkinUtils.localize("devicelist_Download"));
        updateText.setText(SkinUtils.localize("devicelist_Update"));
        rebootText.setText(SkinUtils.localize("devicelist_Device_Reboot"));
        finishButton.setText(SkinUtils.localize("devicelist_Finished"));
        DeviceItem lastDevice = WAApplication.applicationInstance.lastDevice;
        if (lastDevice != null && lastDevice.devStatus != null) {
            this.releaseVersion = lastDevice.devStatus.release;
        }

        if (lastDevice != null && lastDevice.devStatus != null) {
            // FirmwareUpdater.enabled stays true for the upgrade and is reset by exitPage and
            // onDestroy; a backup build turns it off again below.
            FirmwareUpdater.enabled = true;

            // devStatus is known to be non-null here, as checked above.
            if (lastDevice.devStatus.hasNewVersion()) {
                updateType = 1;
                newVersion = lastDevice.devStatus.NewVer;
            }

            // An MCU version counts as new unless mcu_ver_new starts with "0".
            if (!lastDevice.devStatus.mcu_ver_new.startsWith("0")) {
                updateType = 2;
                newMcuVersion = lastDevice.devStatus.mcu_ver_new;

            }

            // When both are new, 3 overrides the 1 or 2 set above.
            if (lastDevice.devStatus.hasNewVersion() && !lastDevice.devStatus.mcu_ver_new.startsWith("0")) {
                updateType = 3;
                newVersion = lastDevice.devStatus.NewVer;
                newMcuVersion = lastDevice.devStatus.mcu_ver_new;
            }

            // A build named "backup" overrides every other type.
            if (lastDevice.devStatus.build.equals("backup")) {
                updateType = 4;
                FirmwareUpdater.enabled = false;
            }

            deviceUuid = lastDevice.uuid;
            // This MAC is what DevicePollThread searches for once the device reboots.
            deviceMac = lastDevice.devStatus.mac;
            deviceName = lastDevice.Name;
            if (deviceName.trim().length() == 0) {
                deviceName = lastDevice.ssidName;
                if (deviceName.trim().length() == 0) {
                    deviceName = "";
                }
            }
            LogManager.logger.e("FIRMWARE-UPDATE", deviceName + " destVersion , destMcu: " + newVersion + ", " + newMcuVersion);

            if (legacyFlow) {
                setStageProgress(0, 0);
            }
            // The loading overlay stays up until a listener callback hides it.
            setLoading(true);
            FirmwareUpdater.startUpgrade(lastDevice, updateCallback);
        } else {
            // Without a last device or its status no upgrade starts, and the offline message's
            // confirm simply exits the page.
            setLoading(false);
            deviceName = "";
            LinkDeviceAddActivity.currentStepIndex = 1;
            showErrorDialog(SkinUtils.localize("devicelist_Device_aren_t_online"));
        }
        hintText.setText(SkinUtils.localize("devicelist_Please_do_not_disconnect_device_from_power_source"));
    }

}
