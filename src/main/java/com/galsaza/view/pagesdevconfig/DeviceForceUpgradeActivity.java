/*
 * Upgrades the application's selected remote device once the user taps Update, showing a progress
 * bar and then a one-button dialog with the result. The background colour depends on whether the
 * screen was opened from the easylink flow. In that case, confirming the dialog also sets two
 * static flags on FragFabriqEasyLinkStartedStep4 before finishing. Back is swallowed, so the
 * dialog's confirm is where this screen finishes itself. The dialog is built in onResume and used
 * by showMessage, which depends on it existing before a result arrives.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.firmware.FirmwareUpdater;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareInfo;
import com.galsaza.utils.FirmwareUpdateWithApp.UpdateState;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dialog.LoadingDialog;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.FragFabriqEasyLinkStartedStep4;

public class DeviceForceUpgradeActivity extends Activity {
    LinearLayout stateLayout, backgroundLayout;
    String source;
    TextView forceTip1View;
    TextView forceTip2View;
    TextView forceTip3View;
    private TextView upgradingTip = null;
    private Button updateButton;
    private ProgressBar progressBar = null;
    private TextView extraTip1 = null;
    private TextView extraTip2 = null;
    private TextView extraTip3 = null;
    private TextView extraTip4 = null;
    private TextView extraTip5 = null;
    private TextView extraTip6 = null;
    String statusText = "";
    String versionText = "";
    private LoadingDialog progressDialog = null;
    /**
     * Set just before finish() in the confirm handler, so showMessage stops showing the dialog
     * once closing has begun.
     */
    boolean finishing = false;
    boolean started = false;
    String firmwareUrl = "";
    String firmwareName = "";
    String firmwareVersion = "";
    String deviceUuid = "";
    long startTime = 0;
    float progressRatio = 0.0f;
    Handler uiHandler = new Handler();
    FirmwareInfo firmwareInfo = null;

    FirmwareUpdateManager upgrader;

    String deviceName = "";
    String deviceId = "";
    int retryCount = 0;
    private LinkOkDialog confirmDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_force_upgrade);
        backgroundLayout = (LinearLayout) findViewById(R.id.background);

        Intent intent = getIntent();
        source = intent.getStringExtra("from");
        // For easylink the background is opaque light grey; otherwise it is black with alpha 0xcc,
        // about 80% opacity.
        if ("easylink".equals(source)) {
            backgroundLayout.setBackgroundColor(0xffe6e6e6);
        } else {
            backgroundLayout.setBackgroundColor(0xcc000000);
        }

        forceTip1View = (TextView) findViewById(R.id.force_tip1);
        forceTip2View = (TextView) findViewById(R.id.force_tip2);
        upgradingTip = (TextView) findViewById(R.id.tip_upgrading);
        // The upgrading tip stays hidden until Update is tapped.
        upgradingTip.setVisibility(View.INVISIBLE);
        if (forceTip1View != null) {
            forceTip1View.setText(SkinUtils.localize("force_tip1"));
        }
        if (forceTip2View != null) {
            forceTip2View.setText(SkinUtils.localize("force_tip2"));
        }
        if (upgradingTip != null) {
            upgradingTip.setText(SkinUtils.localize("force_upgrading"));
        }
        updateButton = (Button) findViewById(R.id.update);
        progressBar = (ProgressBar) findViewById(R.id.vprogressbar);
        forceTip3View = (TextView) findViewById(R.id.force_tip3);
        stateLayout = (LinearLayout) findViewById(R.id.statelayout);
        // The progress area stays invisible until the upgrade starts.
        stateLayout.setVisibility(View.INVISIBLE);

        updateButton.setText(SkinUtils.localize("devicelist_Update").toUpperCase());
        // force_tip3 is a format string that is filled with the localized app title.
        forceTip3View.setText(String.format(SkinUtils.localize("force_tip3"),
                SkinUtils.localize("app_title")));

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("FIRMWARE-UPDATE", "here DeviceForceUpgradeActivity button_update click ");
                upgradingTip.setVisibility(View.VISIBLE);
                // Unlike the Fabriq list screen, this path switches FirmwareUpdater.enabled off
                // before upgrading.
                FirmwareUpdater.enabled = false;
                stateLayout.setVisibility(View.VISIBLE);
                // The manager is built with the application object rather than this activity.
                upgrader = new FirmwareUpdateManager(getApplication());
                // Disabling the button stops a second tap from starting another upgrade.
                updateButton.setEnabled(false);
                updateButton.setBackgroundResource(R.drawable.deviceaddflow_addfail_fabriq_002_highlighted);
                // Targets whatever device WAApplication currently holds as selectedRemoteDevice;
                // no list index or id is involved.
                upgrader.startUpgrade(WAApplication.applicationInstance.selectedRemoteDevice,
                    new UpgradeProgressListener() {
                        @Override
                        public void onUpgradeProgress(final int status, final int progress) {
                            Logger.e("FIRMWARE-UPDATE", "status=" + status + "||progress=" + progress);
                            // Status 0 moves the bar to the reported progress. Statuses other than
                            // 0, 2 and -3 are only logged.
                            if (status == 0) {
                                progressBar.setProgress(progress);
                            }
                            // On success the bar is forced to 100 and the manager is stopped
                            // before the result dialog appears.
                            if (status == 2) {
                                progressBar.setProgress(100);
                                upgrader.stopUpgrade();
                                String msgString = SkinUtils.localize("devicelist_Update_successful");
                                showMessage(msgString);
                            }
                            // Status -3 stops the manager and reports a connection failure, while
                            // the bar keeps its last value.
                            if (status == -3) {
                                upgrader.stopUpgrade();
                                String msgString = SkinUtils.localize("devicelist_connect_fail");
                                showMessage(msgString);
                            }
                        }
                    });
            }
        });
    }

    /**
     * Posts to the UI thread so it can be called from the progress callback. Nothing is shown if
     * onResume has not yet built the dialog, if the dialog is already showing, or once finishing
     * is set, so the first message wins while the dialog is open.
     */
    private void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (confirmDialog != null && !confirmDialog.isShowing()
                    && !finishing) {
                    confirmDialog.setHint(msg);
                    confirmDialog.show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same shared static flags that the Fabriq list screen clears.
        UpdateState.checking = false;
        MusicContentPagersActivity.isFirmwareUpdating = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so only the confirm handler calls finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new dialog is built on every resume and replaces the earlier reference; only its
        // confirm button is visible.
        confirmDialog = new LinkOkDialog(this);
        confirmDialog.setTitle("");
        confirmDialog.setHint("");
        confirmDialog.setCancelVisible(false);
        confirmDialog.setConfirmVisible(true);
        confirmDialog.setListener(new LinkOkDialog.ConfirmListener() {

            @Override
            public void onCancel(Dialog dialog) {
                confirmDialog.cancel();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // Both easylink flags are set whether the message reported success or failure,
                // because the same dialog carries either result.
                if ("easylink".equals(source)) {
                    FragFabriqEasyLinkStartedStep4.upgradeConfirmed = true;
                    FragFabriqEasyLinkStartedStep4.upgradeFinished = true;
                }
                dialog.dismiss();
                // Set before finish(), so a late result cannot reopen the dialog.
                finishing = true;
                finish();
            }
        });
    }
}
