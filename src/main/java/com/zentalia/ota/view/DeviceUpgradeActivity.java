/*
 * Hosts the firmware upgrade pages for the device selected in the application and decides where to
 * go once they finish. onCreate picks the first page from intent extras and feature flags. The
 * pages call continueAfterUpgrade through exitOta. Outside setup that call finishes the activity.
 * From setup it leads to Alexa sign-in, a name-changeable check or the rename screen.
 */
package com.zentalia.ota.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.zentalia.alexa.AlexaActivity;
import com.zentalia.base.LPActivity;
import com.zentalia.ota.flow2.BackupOTAFragment;
import com.zentalia.ota.flow2.OTA2Fragment;
import com.zentalia.setup.RenameActivity;
import com.o.d.alexa.AlexaCallback;
import com.o.d.alexa.AlexaHelper;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.ViewUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;

import config.FeatureFlags;

public class DeviceUpgradeActivity extends LPActivity {
    /**
     * Overwritten in onCreate by the ZENTALIA_OTA_VIEW extra, which is null when absent. Only
     * ZENTALIA_CHECK_FOR_UPDATE changes the page chosen.
     */
    private String otaView = "ZENTALIA_OTA_PROCESS";
    /**
     * Set from ZENTALIA_OTA_FROM_SETUP; when false, continueAfterUpgrade only finishes.
     */
    private boolean fromSetup = false;
    private DeviceItem deviceItem;

    /**
     * True when the target extra equals backup_ota. It selects BackupOTAFragment only if
     * supportBackupOta is also on.
     */
    public boolean isBackupOta = false;

    /**
     * Reads the application's selection on each call, whereas deviceItem is captured once in
     * onCreate and cleared in onDestroy.
     */
    private DeviceItem getCurrentDevice() {
        return WAApplication.applicationInstance.selectedRemoteDevice;
    }

    private void checkDeviceNameChangeable() {
        DeviceActions.getDeviceNameChangeable(deviceItem, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                Logger.e("FIRMWARE-UPDATE", "getDeviceNameChangeable:onFailure:" + (e != null ? e.getLocalizedMessage() : ""));
                goToRenameOrFinish();
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if (o != null && o instanceof HttpResult) {
                    String body = ((HttpResult) o).text;
                    Logger.e("FIRMWARE-UPDATE", "getDeviceNameChangeable:onSuccess:" + (body != null ? body : ""));
                    // An empty reply, ok or unknown command, in any case, leads to rename or
                    // finish. Operation not allowed starts Alexa setup. Any other reply returns
                    // with nothing further done.
                    if (!TextUtils.isEmpty(body) && !TextUtils.equals("ok", body.toLowerCase()) && !TextUtils.equals("unknown command", body.toLowerCase())) {
                        if (TextUtils.equals(body.toLowerCase(), "operation not allowed")) {
                            setupAlexa(getCurrentDevice());
                        }
                        return;
                    }
                    goToRenameOrFinish();
                    return;
                }
                goToRenameOrFinish();
            }
        });
    }

    /**
     * Both branches finish this activity. The profile reaches AlexaActivity through a static
     * setter before the start, and forcedInit adds the ZENTALIA_ALEXA_SWITCH view extra.
     */
    private void launchAlexa(boolean shouldGo, boolean forcedInit, AlexaProfileInfo info) {
        if (!shouldGo) {
            finish();
        } else {
            Intent intent = new Intent(this, AlexaActivity.class);
            if (forcedInit) {
                intent.putExtra("ZENTALIA_ALEXA_VIEW", "ZENTALIA_ALEXA_SWITCH");
            }
            AlexaActivity.setProfileInfo(info);
            startActivity(intent);
            finish();
        }
    }

    private void replaceOtaFragment(Fragment fragment) {
        this.showFragment(fragment, R.id.rl_ota_container);
    }

    /**
     * Opens RenameActivity only while DeviceManager still knows the device by its uuid, and
     * finishes in every case.
     */
    private void goToRenameOrFinish() {
        DeviceItem mCurrentDevice = getDeviceItem();
        if (mCurrentDevice != null && DeviceManager.getInstance().getDeviceByUuid(mCurrentDevice.uuid) != null) {
            startActivity(new Intent(this, RenameActivity.class));
        }
        finish();
    }

    private void setupAlexa(DeviceItem deviceItem) {
        if (deviceItem == null) {
            Logger.e("FIRMWARE-UPDATE", "setupAlexa deviceItem is null");
            finish();
            return;
        }
        DeviceProperty property = deviceItem.devStatus;
        // A missing device status, or no Alexa support, ends the flow here.
        if (property == null || !property.isSupportAmazonAlexa()) {
            finish();
            return;
        }
        // onLoggedIn is the only callback that forces the switch view. A failure finishes without
        // opening Alexa.
        AlexaHelper.getUserInfo(deviceItem, new AlexaCallback() {
            @Override
            public void onProfile(AlexaProfileInfo profileInfo) {
                launchAlexa(true, false, profileInfo);
            }

            @Override
            public void onFailure(Exception e) {
                launchAlexa(false, false, null);
            }

            @Override
            public void onLoggedIn() {
                launchAlexa(true, true, null);
            }

            @Override
            public void onNotLoggedIn() {
                launchAlexa(true, false, null);
            }
        });
    }

    /**
     * Checks alexaSetupFlow first, then checkNameChangeable.
     */
    public void continueAfterUpgrade() {

        if (fromSetup) {
            if (FeatureFlags.alexaSetupFlow) {
               setupAlexa(getCurrentDevice());
            } else {
                if (FeatureFlags.checkNameChangeable) {
                    checkDeviceNameChangeable();
                } else {
                    goToRenameOrFinish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_blelink3_upgrade);
        ViewUtils.applyStyle(this);

        

        // Captured before any page is shown, since CheckForUpdateFragment reads it through
        // getDeviceItem in its own onCreate.
        deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;

        Intent intent = getIntent();
        otaView = intent.getStringExtra("ZENTALIA_OTA_VIEW");
        fromSetup = intent.getBooleanExtra("ZENTALIA_OTA_FROM_SETUP", false);

        String target = getIntent().getStringExtra("target");
        isBackupOta = TextUtils.equals(target, "backup_ota");
        // Example: target backup_ota with supportBackupOta off falls through to the view extra, so
        // it still opens CheckForUpdateFragment or an OTA page.
        if (FeatureFlags.supportBackupOta && isBackupOta) {
            replaceOtaFragment(new BackupOTAFragment());
        } else {
            if ("ZENTALIA_CHECK_FOR_UPDATE".equals(otaView)) {
                replaceOtaFragment(new CheckForUpdateFragment());
            } else {
                if (FeatureFlags.useOta2Flow) {
                    replaceOtaFragment(new OTA2Fragment());
                } else {
                    replaceOtaFragment(new OTAFragment());
                }
            }
        }



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deviceItem = null;
        // Clears the application-wide keepWifiAlive flag when the upgrade screen goes away.
        WAApplication.keepWifiAlive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen is kept on only while this activity is in the foreground.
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

    public DeviceItem getDeviceItem() {
        return deviceItem;
    }

    /**
     * Returns false without calling super.onKeyDown, so the activity's default handling is skipped
     * for every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
