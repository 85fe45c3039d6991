/*
 * Lets the user pick a device name from localized presets, type one in the text field or enter one
 * through a Custom dialog, then checks it and sends it to the device. An online device or a master
 * is renamed directly; an offline slave is renamed through its master. The new name is also stored
 * in the local alias store. Every exit after a rename goes through finishOnce, which the
 * finishCalled flag lets run once. In the setup flow, marked by a non-blank wpsSource, leaving
 * first checks the Alexa, dueros, tvs and IoT status and reports it with result code 2. Two
 * countdown timers put limits on the waits for the device and account replies. onCreate must call
 * findViews, setListeners and initUi in that order.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.o.d.alexa.AlexaCallback;
import com.o.d.alexa.AlexaHelper;
import com.galsaza.Stream.R;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.action.view.ViewUtils;
import com.galsaza.adapter.AliasAdapter;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.ScreenUtils;
import com.galsaza.utils.SkinLayoutHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.StringValidator;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.dialog.WarningDialog;
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;
import com.galsaza.view.iotaccountcontrol.autoenable.AlexaCloudHelper;
import com.galsaza.view.iotaccountcontrol.registration.DeviceRegistrar;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.voiceauth.DuerosAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class AliasSettingActivity extends LoadingBaseActivity {
    /**
     * Static, so it outlives this instance. onCreate and onResume reload it from
     * selectedRemoteDevice, and the setup pages can preset it before launch so that onCreate
     * copies it back into selectedRemoteDevice.
     */
    public static DeviceItem currentDevice;
    TextView titleText = null;

    private Handler handler = new Handler();
    AliasDeviceDao deviceStore = new AliasDeviceDao();
    /**
     * Holds the fromWPS extra, and any non-blank value marks the setup flow. In that flow the back
     * key is blocked, the back button and cancel icon are hidden, and finishOnce goes through
     * completeRename instead of leaving at once.
     */
    public String wpsSource = "";

    private Resources resources = null;

    /**
     * Counts failed rename requests in setMasterName and setSlaveName together and is never reset,
     * so both methods share one retry budget.
     */
    private int errorCount = 0;
    /**
     * Retries stop once errorCount is greater than this. Starting from 0, requests go out at
     * counts 0, 1, 2 and 3, which makes four attempts, and the fifth call gives up.
     */
    private final int MAX_ERROR = 3;
    private boolean stateFlag = false;
    /**
     * Set only when the intent has fromOption and no fromWPS. It makes updateActionButton show the
     * Done label instead of the arrow.
     */
    private boolean fromOption = false;

    TextInputDialog nameDialog;
    WarningDialog bindDialog;

    /**
     * Cleared when the device answers "operation not allowed". exitActivity then writes oldName
     * back into the local store, because setMasterName stored the new name before the reply came.
     */
    private boolean nameChangeAllowed = true;
    /**
     * Name captured in onCreate before any rename. It is written back on a refusal or when retries
     * run out, and it is passed to the IoT registrar as the previous name.
     */
    String oldName = "";
    /**
     * Lets the body of finishOnce run only once, even though timers, network callbacks and dialog
     * buttons can all call it.
     */
    private boolean finishCalled = false;

    // Keep track of the last selected name to submit on Finish button tap
    private String pendingName = null;

    RelativeLayout contentLayout;
    View headerView;
    Button backButton;
    TextView actionText; // Used for "Done" / arrow icon in header
    ImageView cancelIcon;
    private EditText nameEditText;
    private TextView tipsText;
    private TextView recommendText;
    private TextView infoLabel;
    private Button finishButton;
    private ImageView clearIcon;
    ListView nameListView;
    /**
     * Preset list entries from the skin, each passed through SkinUtils.localize before it is
     * compared or shown.
     */
    String[] presetNames;

    // Adapter for preset names
    AliasAdapter nameAdapter;

    /**
     * Given to nameAdapter in findViews. The Custom dialog also calls it directly with index -1
     * after it adds a typed name.
     */
    AliasAdapter.AliasSelectListener nameChangeListener = new AliasAdapter.AliasSelectListener() {
        @Override
        public void onItemSelected(int index, String name) {
            // Set before the text so that submitName sees the choice even before the posted UI
            // update runs. The setText then fires the watcher, which stores the same value again
            // and syncs the list selection.
            pendingName = name;
            runOnUiThread(() -> {
                setNameText(name);
            });
        }

        @Override
        public void onItemReselected(int index, String name) {
            // Tapping the entry that is already chosen changes nothing; it only shows the
            // name-exists toast.
            WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("adddevice_Name_exists"));
        }

        private void setNameText(String name) {
            if (nameEditText != null) {
                nameEditText.setText(name);
                // Move cursor to end of text
                nameEditText.setSelection(name.length());
            }
        }
    };

    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the cancel icon has this listener, so it is the only view the check passes.
            if (v == cancelIcon) {
                hideKeyboard();
                finishOnce();
            }
        }
    };

    /**
     * Common exit path. It stops the user-info timer so that timer cannot call exitActivity again,
     * and it writes the old name back if the device refused the new one. It then posts a
     * SettingOptionEventMessageItem on the default EventBus and removes this activity through
     * ActivityStack with the left push animation.
     */
    private void exitActivity() {
        if (userInfoTimer != null) {
            userInfoTimer.cancel();
        }
        if (!nameChangeAllowed) {
            saveNameLocally(oldName, currentDevice);
        }
        SettingOptionEventMessageItem eventMesg = new SettingOptionEventMessageItem();
        EventBus.getDefault().post(eventMesg);
        ActivityStack.getInstance().finishActivity(this);
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Setup-flow ending, reached from finishOnce. It tests features in the order Alexa, dueros,
     * tvs, IoT/MQTT, and the first match decides. The Alexa and dueros checks answer
     * asynchronously, so loading stays visible while they run. The tvs and IoT branches set result
     * code 2 with one flag and leave at once. Otherwise it leaves with no result set.
     */
    private void completeRename() {
        DeviceItem device = WAApplication.applicationInstance.selectedRemoteDevice;
        if (device == null) {
            exitActivity();
            return;
        }
        showLoading();
        boolean waitForAlexa = true;
        if (device.devStatus.isSupportAmazonAlexa()) {
            checkAlexaProfile(device);
        } else if (config.FeatureFlags.duerosEnabled && !StringUtils2.isEmpty(device.devStatus.dueros_ver)) {
            checkDuerosLogin(device);
        } else if (config.FeatureFlags.tvsEnabled && !StringUtils2.isEmpty(device.devStatus.tvs_ver)) {
            hideLoading();
            waitForAlexa = false;
            setResult(2, new Intent().putExtra("tvs", true));
            exitActivity();
        } else if (config.FeatureFlags.iotServiceEnabled && TextUtils.equals(device.devStatus.mqtt_support, "1")) {
            hideLoading();
            waitForAlexa = false;
            setResult(2, new Intent().putExtra("iot", true));
            exitActivity();
        } else {
            hideLoading();
            waitForAlexa = false;
            exitActivity();
        }
        // Only the Alexa and dueros branches leave waitForAlexa true. Their callbacks call
        // exitActivity, which cancels this timer; if neither answers within 20 seconds, the
        // timer's onFinish exits with Alexa=false.
        if (waitForAlexa && userInfoTimer != null) {
            userInfoTimer.start();
        }
    }

    private void hideKeyboard() {
        if (nameEditText != null) {
            InputMethodManager imm = (InputMethodManager) AliasSettingActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * In the fromOption settings flow the action label shows Done text. In the setup flow it has
     * no text and shows a right arrow instead, tinted with a tabColor/tabGrayColor state list; the
     * arrow is set only if the tint returned a drawable.
     */
    private void updateActionButton() {
        actionText.setTextSize(16);
        if (fromOption) {
            // Show "Done" text for settings flow
            actionText.setText(SkinUtils.localize("devicelist_Done"));
            actionText.setTextColor(config.ThemeColors.buttonTextColor);
            actionText.setScaleX(1);
            actionText.setBackgroundDrawable(null);
            actionText.setPadding(20, 0, 20, 0);
        } else {
            // Show arrow icon for initial setup flow
            Drawable drawableArrow = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_arrow_r);
            drawableArrow = SkinUtils.mutateDrawable(drawableArrow);
            ColorStateList csl = SkinUtils.createColorStateList(config.ThemeColors.tabColor, config.ThemeColors.tabGrayColor);
            drawableArrow = SkinUtils.tintDrawable(drawableArrow,csl);
            actionText.setText("");
            if (drawableArrow != null) {
                actionText.setBackground(drawableArrow);
            }
            actionText.setPadding(20, 0, 20, 0);
        }
    }

    /**
     * With autoEnableAlexa set, this checks the cloud device and hands the Boolean result to
     * onCloudDeviceVerified, which goes on to registerIotDevice; loading stays up until then.
     * Otherwise it shows a re-binding dialog that offers two ways on.
     */
    private void showRebindDialog(DeviceItem device) {
        if (config.FeatureFlags.autoEnableAlexa) {
            showLoading();
            AlexaCloudHelper.INSTANCE.verifyCloudDevice(currentDevice, this::onCloudDeviceVerified);
        } else {
            // Show re-binding dialog
            WarningDialog rebindDialog = new WarningDialog(AliasSettingActivity.this);
            rebindDialog.hideMainLayout();
            rebindDialog.setAliasText(SkinUtils.localize("Need to re-Binding Device after renaming"));
            rebindDialog.setButtonTexts(SkinUtils.localize("Binding Device"), SkinUtils.localize("Cancel"));
            // onCancel updates the device registration through DeviceRegistrar with its dialog
            // shown. On success it asks the user to have Alexa discover the device; on failure it
            // leaves through finishOnce.
            rebindDialog.setListener(new WarningDialog.OnActionListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                    IOTRegistDeviceParam param = new IOTRegistDeviceParam();
                    param.deviceItem = currentDevice;
                    param.bShowDlg = true;
                    param.cxt = AliasSettingActivity.this;
                    DeviceRegistrar.updateDevice(param, true, new DeviceRegistrar.RegisterCallback() {
                            @Override
                            public void onSuccess() {
                                showAlexaDiscoverDialog();
                            }

                            @Override
                            public void onFailure() {
                                finishOnce();
                            }
                        });
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    finishOnce();
                    // finishOnce runs before the login screen starts. In the setup flow it may
                    // still go through completeRename first. The device and a fragment tag go
                    // along as extras.
                    Intent intent = new Intent(AliasSettingActivity.this, AccountLoginActivity.class);
                    intent.putExtra("IOT_CURRENT_DEVICE", device);
                    intent.putExtra("FRAGMENT_TAG", "to add device for IOT");
                    startActivity(intent);
                }
            });
            rebindDialog.show();
        }
    }

    /**
     * Shown after a successful re-registration. Its OK button closes the dialog and leaves through
     * finishOnce.
     */
    private void showAlexaDiscoverDialog() {
        MessageDlgItem msgDlgItem = new MessageDlgItem();

        msgDlgItem.activity = AliasSettingActivity.this;
        msgDlgItem.title = SkinUtils.localize("");
        msgDlgItem.message = SkinUtils.localize("Now_please_tell_Alexa_to_discover_this_device");
        msgDlgItem.btnConfimText = SkinUtils.localize("OK");
        msgDlgItem.btnConfimColor = config.ThemeColors.activeTextColor;

        MessageDlgHelper.showDialogWithListener(msgDlgItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDlgHelper.dismissDialog();
                finishOnce();
            }
        });
    }

    /**
     * Handles the result of the cloud check. When not connected it only hides loading, and the
     * screen stays open. When connected it updates the registration without a dialog, passing
     * oldName as the previous name. On success it reports a skill event with the stored IoT access
     * token and leaves once that report succeeds; on registration failure it leaves at once. It
     * returns null to meet the Kotlin Unit return type.
     */
    private Unit registerIotDevice(Boolean connected) {
        if (!connected) {
            hideLoading();
            return null;
        }
        IOTRegistDeviceParam param = new IOTRegistDeviceParam();
        param.deviceItem = currentDevice;
        param.bShowDlg = false;
        param.cxt = AliasSettingActivity.this;
        param.oldDeviceName = oldName;
        DeviceRegistrar.updateDevice(param, true, new DeviceRegistrar.RegisterCallback() {
                @Override
                public void onSuccess() {
                    hideLoading();
                    IotAccountService.Companion.getInstance().reportSkillEvent(IOTLocalPreference.Companion.getAccessToken(), new HttpClientBase.ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                HttpResult httpResult = (HttpResult) result;
                                finishOnce();
                                Logger.error("IOT_SERVICE", " iotDiscoverReoprtEvent, result: " + httpResult.text);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                }

                @Override
                public void onFailure() {
                    hideLoading();
                    finishOnce();
                }
            });
        return null;
    }

    /**
     * Single gate for leaving after a rename. The first call cancels the rename timeout and drops
     * it, so the timeout's onFinish cannot come back in; later calls return at once. With no
     * device or no status it exits plainly. In the setup flow it goes through completeRename for
     * the voice and IoT checks; otherwise it calls exitActivity.
     */
    private void finishOnce() {
        if (finishCalled) return;
        finishCalled = true;
        // Cancel the pending rename timer
        if (setDeviceNameTimer != null) {
            setDeviceNameTimer.cancel();
            setDeviceNameTimer = null;
        }
        if (currentDevice == null) {
            exitActivity();
            return;
        }
        if (currentDevice.devStatus == null) {
            exitActivity();
            return;
        }
        if (wpsSource != null && !wpsSource.trim().equals("")) {
            completeRename();
        } else {
            exitActivity();
        }
    }

    /**
     * Renames an offline slave through its master device. Once the shared retry budget is used up
     * it gives up and leaves. Each error retries at once with no delay.
     */
    private void setSlaveName(final DeviceItem master, final DeviceItem slave, final String name) {
        if (errorCount > MAX_ERROR) {
            hideLoading();
            finishOnce();
            return;
        }
        final EmptyCallback setslaveCallback = new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                if (result != null && result instanceof HttpResult) {
                    HttpResult r = (HttpResult) result;
                    Logger.debug("MUZO-UI", "set slave name success body:" + r.text);
                    // The body is lower-cased before the compare, so any casing of "operation not
                    // allowed" counts as a refusal. A refusal shows a hint and returns without
                    // leaving; any other success leaves first and then stores the name locally.
                    if (TextUtils.equals(r.text.toLowerCase(), "operation not allowed")) {
                        nameChangeAllowed = false;
                        WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("devicelist_Edit_this_name_in_your_iPhone_Home_app"));
                        return;
                    }
                }
                finishOnce();
                saveNameLocally(name, slave);
            }

            @Override
            public void onError(Exception e) {
                hideLoading();
                errorCount++;
                setSlaveName(master, slave, name);
            }
        };
        MuzoDeviceApi.setSlaveDeviceName(master, slave, name, setslaveCallback);
    }

    // Timeout while waiting for the device to accept the new name
    private CountDownTimer setDeviceNameTimer = new CountDownTimer(15000, 1000) {
        public void onTick(long millisUntilFinished) {

        }

        // Fires 15 seconds after the last start in setMasterName unless finishOnce or onDestroy
        // has cancelled it. It ends the wait as if the rename had finished, so a request that
        // never gets an answer still closes the screen.
        public void onFinish() {
            Logger.error("MUZO-UI", "---AliasSettingActivity setDeviceNameTimer超时");
            hideLoading();
            finishOnce();
        }
    };

    /**
     * Sends the new name to the device itself. Once the retry budget is used up it stores oldName
     * back and leaves. For non-MQTT devices each attempt restarts the 15 second timeout from zero;
     * an MQTT device waits only for the reply. After sending, it stores the name locally at once,
     * and on an Alexa-capable device it also starts syncAlexaName.
     */
    private void setMasterName(final DeviceItem masterDevice, String name) {
        if (errorCount > MAX_ERROR) {
            hideLoading();
            saveNameLocally(oldName, masterDevice);
            finishOnce();
            return;
        }
        final String newName = name;
        if (!TextUtils.equals(masterDevice.devStatus.mqtt_support, "1")) { //mqtt不需要等待
            if (setDeviceNameTimer != null) {
                setDeviceNameTimer.cancel();
                setDeviceNameTimer.start();
            }
        }
        EmptyCallback setnameCallback = new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger.error("MUZO-UI", "set name success.");
                // 检查是否还在这个页面
                if (isFinishing()) {
                    hideLoading();
                    return;
                }
                if (result != null && result instanceof HttpResult) {
                    HttpResult r = (HttpResult) result;
                    Logger.debug("MUZO-UI", "set master name success body:" + r.text);
                    // A refusal keeps the screen open with a hint. The timeout, if it was started,
                    // keeps running. Its finishOnce then leads to exitActivity, which writes
                    // oldName back because nameChangeAllowed is now false.
                    if (TextUtils.equals(r.text.toLowerCase(), "operation not allowed")) {
                        nameChangeAllowed = false;
                        WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("devicelist_Edit_this_name_in_your_iPhone_Home_app"));
                        hideLoading();
                        return;
                    }
                }
                // Stores the name again on success before leaving. The call made just after
                // sending has already stored it once.
                saveNameLocally(newName, masterDevice);
                hideLoading();
                finishOnce();
            }

            @Override
            public void onError(Exception e) {
                Logger.error("MUZO-UI", "set name failed:" + e.getLocalizedMessage());
                // 检查是否还在这个页面
                if (isFinishing()) {
                    return;
                }
                // Each failure retries at once with no delay until errorCount is greater than
                // MAX_ERROR.
                errorCount++;
                setMasterName(masterDevice, newName);
            }
        };
        Logger.error("MUZO-UI", "set name to: " + newName);
        MuzoDeviceApi.setDeviceName(masterDevice, newName, setnameCallback);
        // Stored before any reply so the local list shows the new name at once. If the device
        // refuses the name, exitActivity writes the old one back.
        saveNameLocally(newName, masterDevice);
        if (masterDevice.devStatus != null && masterDevice.devStatus.isSupportAmazonAlexa()) {
            syncAlexaName();
        }
    }

    /**
     * A 20 second limit on the Alexa or dueros status checks that completeRename starts.
     * exitActivity cancels it; if it runs out, it reports code 2 with Alexa=false and leaves.
     */
    private CountDownTimer userInfoTimer = new CountDownTimer(20 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            if (AliasSettingActivity.this == null) {
                return;
            }
            Logger.error("MUZO-UI", "---AliasSettingActivity getUserInfotimer超时");
            hideLoading();
            setResult(2, new Intent().putExtra("Alexa", false));
            exitActivity();
        }
    };

    /**
     * Sends pendingName. pendingName stays null until the user types or picks a name, because
     * findViews fills the text before setListeners adds the watcher. A null name passes
     * isNameTaken as false, and sendNameChange then just leaves. A name equal to the current one
     * leaves without a request. A name another known device already uses shows a toast and keeps
     * the screen open.
     */
    private void submitName() {
        if (currentDevice == null) {
            exitActivity();
            return;
        }
        if (!StringUtils2.isEmpty(pendingName) && pendingName.equals(currentDevice.Name)) {
            finishOnce();
            return;
        }
        if (isNameTaken(pendingName)) {
            WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("adddevice_Name_exists"));
        } else {
            sendNameChange(pendingName);
        }
    }

    /**
     * Ignores an empty name and a null device. It also copies the name into RouterAlias on every
     * slave listed under the selected device's uuid, so selectedRemoteDevice must not be null when
     * this is called.
     */
    private void saveNameLocally(String name, DeviceItem device) {
        if (name.equals("") || device == null) return;
        if (deviceStore == null) deviceStore = new AliasDeviceDao();
        device.Name = name;
        // Stores the device record in the alias store under its uuid, with Name already changed.
        deviceStore.updateAliasDevice(device.uuid, device);
        // Update RouterAlias in slave device list
        List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance()
            .getSlavesByRouter(WAApplication.applicationInstance.selectedRemoteDevice.uuid);
        // Sets the new name as RouterAlias on every slave listed under the selected device's uuid.
        // An empty list changes nothing.
        for (int i = 0; i < slaveList.size(); i++) {
            slaveList.get(i).RouterAlias = name;
        }
    }

    /**
     * Called from setMasterName after the rename request goes out. The profile, not-logged-in and
     * failure replies only hide loading, so the exit still comes from the rename reply or its
     * timeout.
     */
    private void syncAlexaName() {
        AlexaHelper.getUserInfo(currentDevice, new AlexaCallback() {
            @Override
            public void onProfile(AlexaProfileInfo profile) {
                hideLoading();
            }

            @Override
            public void onLoggedIn() {
                // Alexa needs a login. Only IoT/MQTT devices are offered the rebind flow: always
                // when auto-enable is on, otherwise only when an IoT token is stored. Other MQTT
                // cases exit; a non-MQTT device is left to the rename reply or its timer.
                if (config.FeatureFlags.iotServiceEnabled && TextUtils.equals(currentDevice.devStatus.mqtt_support, "1")) {
                    Logger.error("MUZO-UI", "device mqtt_support: " + currentDevice.devStatus.mqtt_support);
                    hideLoading();
                    if (config.FeatureFlags.autoEnableAlexa && config.FeatureFlags.iotServiceEnabled) {
                        showRebindDialog(currentDevice);
                        return;
                    }
                    if (!StringUtils2.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
                        showRebindDialog(currentDevice);
                    } else {
                        finishOnce();
                    }
                } else if (TextUtils.equals(currentDevice.devStatus.mqtt_support, "1")) {
                    finishOnce();
                }
            }

            @Override
            public void onNotLoggedIn() {
                hideLoading();
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
            }
        });
    }

    /**
     * An empty or null name leaves without a request, and with no selected device the method
     * returns before any loading shows. A "master", or a "slave" while the app is online, is
     * renamed directly. A "slave" while offline is renamed through the device whose uuid is in its
     * Router field, but only if the slave list knows it.
     */
    private void sendNameChange(String name) {
        if (name == null || name.length() == 0) {
            finishOnce();
            return;
        }
        DeviceItem masterDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (masterDevice == null) {
            return;
        }
        showLoading();

        if (masterDevice.pendSlave.equals("slave")) {
            if (!WAApplication.applicationInstance.offline) {
                setMasterName(masterDevice, name);
            } else if (SlaveListDeviceManager.getInstance().getDeviceItem(masterDevice.uuid) != null) {
                DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(masterDevice.Router);
                if (device != null) setSlaveName(device, masterDevice, name);
            }
        } else if (masterDevice.pendSlave.equals("master")) {
            setMasterName(masterDevice, name);
        }
    }

    /**
     * Every reply hides loading, sets result code 2 and leaves. Only the logged-in reply sets
     * Alexa to true.
     */
    private void checkAlexaProfile(DeviceItem device) {
        AlexaHelper.getUserInfo(device, new AlexaCallback() {
            @Override
            public void onProfile(AlexaProfileInfo profile) {
                hideLoading();
                Intent intent = new Intent();
                // Both extras go on the same Intent, so the second setResult returns Alexa=false
                // and AlexaSplash together.
                setResult(2, intent.putExtra("Alexa", false));
                setResult(2, intent.putExtra("AlexaSplash", profile));
                exitActivity();
            }

            @Override
            public void onLoggedIn() {
                hideLoading();
                Intent intent = new Intent();
                setResult(2, intent.putExtra("Alexa", true));
                exitActivity();
            }

            @Override
            public void onNotLoggedIn() {
                hideLoading();
                Intent intent = new Intent();
                setResult(2, intent.putExtra("Alexa", false));
                exitActivity();
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
                Intent intent = new Intent();
                setResult(2, intent.putExtra("Alexa", false));
                exitActivity();
            }
        });
    }

    /**
     * Returns result code 2 with DUEROS true for msg "login" and false for "not login". Any other
     * msg leaves with no result set here. An error shows a failure toast and then leaves.
     */
    private void checkDuerosLogin(DeviceItem device) {
        DuerosAccount.fetchUserInfo(device, "ALEXA", new DuerosAccount.DuerosLoginCallback() {
            @Override
            public void onError(int errorCode, Exception ex) {
                hideLoading();
                WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("adddevice_Fail"));
                exitActivity();
            }

            @Override
            public void onSuccess(DuerosLoginInfo data) {
                hideLoading();
                if (data.msg.equals("login")) {
                    setResult(2, new Intent().putExtra("DUEROS", true));
                } else if (data.msg.equals("not login")) {
                    setResult(2, new Intent().putExtra("DUEROS", false));
                }
                exitActivity();
            }
        });
    }

    /**
     * Each listener is attached only if findViews found its view.
     */
    public void setListeners() {
        if (cancelIcon != null) {
            cancelIcon.setOnClickListener(cancelClickListener);
        }
        if (nameListView != null) {
            nameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 is the Custom entry, which exists only when
                    // isFragmentNavigationDisabled is false, and tapping it opens the text dialog
                    // with cleared input. Other rows go to the adapter, which was given
                    // nameChangeListener in findViews.
                    if (position == 0 && !config.FeatureFlags.isFragmentNavigationDisabled) {
                        if (!nameDialog.isShowing()) {
                            nameDialog.clearInput();
                            nameDialog.show();
                        }
                    } else {
                        nameAdapter.selectItem(position);
                    }
                }

            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This back button calls finish directly and skips finishOnce, so no event is
                    // posted and the setup checks do not run.
                    finish();
                }
            });
        }

        if (actionText != null) {
            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    if (nameEditText != null) {
                        // The checks run on the trimmed text. submitName, however, sends
                        // pendingName, which the watcher sets from the text as typed, without
                        // trimming.
                        String editName = nameEditText.getText().toString().trim();
                        // getBytes uses the platform charset, which is UTF-8 on Android. So the 32
                        // byte limit allows fewer characters for non-ASCII names: eleven
                        // three-byte characters make 33 bytes and are refused.
                        byte[] bytes = editName.getBytes();
                        if (TextUtils.isEmpty(editName)) {
                            LinkOkDialog hintDialog = new LinkOkDialog(AliasSettingActivity.this);
                            hintDialog.setTitle(SkinUtils.localize("adddevice_Hint"));
                            hintDialog.setButtonTexts(SkinUtils.localize("devicelist_Confirm"), SkinUtils.localize("devicelist_Cancel"));
                            hintDialog.setListener(new LinkOkDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    hintDialog.dismiss();
                                }
                                @Override
                                public void onCancel(Dialog dialog) {
                                    hintDialog.dismiss();
                                }
                            });
                            hintDialog.show();
                            return;
                        } else if (bytes.length > 32) {
                            String message = SkinUtils.localize("adddevice_The_length_of_name_is_too_long");
                            WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, message);
                            return;
                        } else if (StringValidator.containsIllegalChar(editName)) {
                            String message = SkinUtils.localize("adddevice_Only_numbers__letters_and_underscore_are_allowed");
                            WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, message);
                            return;
                        }
                    }
                    // The label is disabled for two seconds so a fast double tap cannot submit
                    // twice; finishOnce also blocks a second exit.
                    actionText.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            actionText.setEnabled(true);
                        }
                    }, 2000);

                    hideKeyboard();
                    submitName();
                }
            });
        }
        if (finishButton != null) {
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same length and character checks as the action label, but an empty name is
                    // allowed. pendingName is then empty or null, isNameTaken finds no match, and
                    // sendNameChange leaves without renaming.
                    if (nameEditText != null) {
                        String editName = nameEditText.getText().toString().trim();
                        if (editName.getBytes().length > 32) {
                            WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("adddevice_The_length_of_name_is_too_long"));
                            return;
                        } else if (StringValidator.containsIllegalChar(editName)) {
                            WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("adddevice_Only_numbers__letters_and_underscore_are_allowed"));
                            return;
                        }
                    }
                    finishButton.setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishButton.setEnabled(true);
                        }
                    }, 2000);

                    submitName();
                }
            });
        }
        if (nameEditText != null) {
            nameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Update pending name as user types
                    pendingName = nameEditText.getText().toString();
                    // Also sync List selection if adapter exists
                    if (nameAdapter != null) {
                        nameAdapter.selectOnly(nameEditText.getText().toString());
                    }
                }
            });
        }
        if (clearIcon != null) {
            clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nameEditText != null) {
                        nameEditText.setText("");
                        nameEditText.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) AliasSettingActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Requests focus, then both forces the keyboard to show and toggles it, so
                        // the keyboard comes back up after the field is cleared.
                        inputManager.showSoftInput(nameEditText, InputMethodManager.SHOW_FORCED);
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                    }
                }
            });
        }
    }

    /**
     * Runs after findViews and setListeners. setupNameDialog reads the resources field that
     * findViews sets.
     */
    public void initUi() {
        SkinStyleHelper.fitSystemWindow(contentLayout, true);
        setupNameDialog();
        SkinLayoutHelper.applySkin((ViewGroup) (getWindow().getDecorView()));
        ScreenUtils.init(this);
        applyThemeColors();
    }

    /**
     * Besides finding views, this builds the name list. The device's current name comes first,
     * then each localized preset that differs from it, and a Custom entry sits at index 0 when
     * fragment navigation is on; only the current name is checked. For example, current name
     * Kitchen with presets Kitchen and Bedroom gives Custom, Kitchen, Bedroom, with Kitchen
     * checked.
     */
    public void findViews() {
        resources = WAApplication.applicationInstance.getResources();

        contentLayout = (RelativeLayout) this.findViewById(R.id.vcontent);
        headerView = this.findViewById(R.id.vheader);
        backButton = (Button) this.findViewById(R.id.btn_back);
        titleText = (TextView) this.findViewById(R.id.vtitle);
        nameEditText = (EditText) this.findViewById(R.id.vedit1);
        if (titleText != null) {
            titleText.setText(SkinUtils.formatTitle("adddevice_Name_Device"));
        }
        if (config.FeatureFlags.transformTitle) {
            if (titleText != null) {
                String title = titleText.getText().toString();
                titleText.setText(SkinUtils.formatTitle(title));
            }
        }
        actionText = (TextView) this.findViewById(R.id.vmore);

        cancelIcon = (ImageView) this.findViewById(R.id.valias_editor_cancel);

        nameListView = (ListView) this.findViewById(R.id.vlist);
        tipsText = (TextView) this.findViewById(R.id.vtxt_tips);
        recommendText = this.findViewById(R.id.vtxt22);
        finishButton = (Button) this.findViewById(R.id.btn_next);
        clearIcon = this.findViewById(R.id.iv_clear);
        if(config.FeatureFlags.autoEnableAlexa) {
        	if((infoLabel = this.findViewById(R.id.vtxt_info_lable)) != null) {
                infoLabel.setVisibility(View.VISIBLE);
                infoLabel.setText(SkinUtils.localize("Don't rename the device with the words \"Light\" and \"Fan\", as this may invalidate the voice control commands"));
        	}
        }
        if (finishButton != null) {
            finishButton.setText(SkinUtils.localize("adddevice_Finish"));
        }
        if (tipsText != null) {
            if (config.FeatureFlags.autoEnableAlexa) {
                tipsText.setText(SkinUtils.localize("adddevice_Custom___"));
            } else {
                tipsText.setText(SkinUtils.localize("newadddevice_My_name"));
            }
        }
        if (recommendText != null) {
            recommendText.setText(SkinUtils.localize("newadddevice_Recommended_name_"));
        }
        presetNames = SkinUtils.getStringArrayOrNull("devicemanage_devicerename_list_002");

        Set<String> aliasSet = new HashSet<String>(20);
        Vector<String> originSet = new Vector<String>(20);
        Vector<String> leftSet = new Vector<String>(20);
        Set<String> alwaysMaskedSet = new TreeSet<String>();

        DeviceItem device = WAApplication.applicationInstance.selectedRemoteDevice;
        if (device != null) {
            aliasSet.add(device.Name);
            if (nameEditText != null) {
                nameEditText.setHint(SkinUtils.localize("adddevice_Please_enter_name"));
                // The current name is filled in before setListeners adds the watcher, so it does
                // not set pendingName.
                if (!TextUtils.isEmpty(WAApplication.applicationInstance.selectedRemoteDevice.Name)) {
                    nameEditText.setText(WAApplication.applicationInstance.selectedRemoteDevice.Name);
                }
            }
        }

        originSet.addAll(aliasSet);

        // The back button is hidden in the setup flow, where onKeyDown also blocks the back key.
        if (wpsSource != null && !wpsSource.trim().equals("")) {
            if (backButton != null)
                backButton.setVisibility(View.INVISIBLE);
        }

        // Preset names not already used by the device
        boolean bMaster = false;
        // bMaster marks a preset whose localized text equals a name already in aliasSet. At this
        // point aliasSet holds only the device name, so such a preset is not listed twice.
        for (int i = 0; i < presetNames.length; i++) {
            bMaster = false;
            for (String name : aliasSet) {
                if (name.equals(SkinUtils.localize(presetNames[i]))) {
                    bMaster = true;
                    break;
                }
            }

            if (!bMaster) {
                leftSet.add(SkinUtils.localize(presetNames[i]));
            }
        }

        originSet.addAll(leftSet);

        // After this aliasSet holds the device name and every preset, and each of them is mapped
        // to unchecked below.
        for (int i = 0; i < presetNames.length; i++) {
            aliasSet.add(SkinUtils.localize(presetNames[i]));
        }

        List<String> keyList = new ArrayList<String>();
        Map<String, Boolean> aliasMap = new HashMap<String, Boolean>();

        // alwaysMaskedSet is empty here, so the adapter gets no disabled items.
        keyList.addAll(alwaysMaskedSet);
        for (String key : aliasSet) {
            aliasMap.put(key, false);
        }

        nameAdapter = new AliasAdapter(AliasSettingActivity.this);
        // Entries are highlighted only in the setup flow.
        boolean fromWps = wpsSource != null && !wpsSource.trim().equals("");
        nameAdapter.setHighlight(fromWps);

        if (!config.FeatureFlags.isFragmentNavigationDisabled) {
            String temp = SkinUtils.localize("adddevice_Custom___");
            originSet.add(0, temp);
            aliasMap.put(temp, false);
        }

        DeviceItem dev = WAApplication.applicationInstance.selectedRemoteDevice;
        if (dev != null) {
            aliasMap.put(dev.Name, true);
        }

        nameAdapter.setItems(originSet);
        nameAdapter.setCheckedMap(aliasMap);
        nameAdapter.setDisabledItems(keyList);
        nameAdapter.setListener(nameChangeListener);
        if (nameListView != null) {
            nameListView.setAdapter(nameAdapter);
        }
        if (dev != null) {
            // For lists longer than 20 entries the current name is scrolled into view. If it sits
            // past index 7, the list starts 7 rows above it; for example, index 12 starts the list
            // at row 5.
            if (originSet.size() > 20) {
                for (int ii = 0; ii < originSet.size(); ii++) {
                    String item = originSet.get(ii);
                    if (item.equals(dev.Name)) {
                        if (ii > 7) {
                            nameListView.setSelection(ii - 7);
                        }
                        break;
                    }
                }
            }
        }
        applyWindowTint();
        updateActionButton();
    }

    /**
     * True when another known device already uses the name. Entries in the device list must match
     * exactly, while slave entries match ignoring case. A null name gives false. Entries with an
     * empty name, or whose check throws, are skipped, so one bad entry does not stop the scan.
     */
    public boolean isNameTaken(String name) {
        if (name == null) {
            return false;
        }
        List<DeviceItem> deviceList = DeviceManager.getInstance().getDeviceItems();
        DeviceItem[] slaveList = SlaveListDeviceManager.getInstance().getDeviceValues().toArray(new DeviceItem[0]);
        for (int i = 0; i < deviceList.size(); i++) {
            try {
                DeviceItem device = deviceList.get(i);
                if (device == null || device.Name.length() <= 0) {
                    continue;
                }
                if (name.equals(device.Name)) {
                    return true;
                }
            } catch (Exception e) {

            }

        }
        for (int i = 0; i < slaveList.length; i++) {
            try {
                DeviceItem device = slaveList[i];
                if (device == null || device.Name.length() <= 0) {
                    continue;
                }
                if (name.equalsIgnoreCase(device.Name)) {
                    return true;
                }
            } catch (Exception e) {

            }
        }
        return false;
    }

    private void applyWindowTint() {
        ViewUtils.setBackground(getWindow().getDecorView(), R.color.content_bg, 0);
    }

    /**
     * Builds the Custom name dialog. Confirm checks, in order: empty text, a name already in the
     * list, a name used by a device, more than 32 bytes, and illegal characters. Each failed check
     * shows a toast and adds nothing.
     */
    private void setupNameDialog() {
        nameDialog = new TextInputDialog(this, R.style.CustomDialog);
        nameDialog.setDialogTitle(SkinUtils.localize("adddevice_Please_enter_name"));
        nameDialog.setMessageVisible(false);
        nameDialog.setCancelText(SkinUtils.localize("devicelist_Cancel"), resources.getColor(R.color.color_44a1dc));
        nameDialog.setConfirmText(SkinUtils.localize("devicelist_Confirm"), resources.getColor(R.color.color_44a1dc));
        nameDialog.setConfirmListener(new TextInputDialog.InputCallback() {
            @Override
            public void onConfirm(String text) {
                if (StringUtils2.isEmpty(text)) {
                    WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("adddevice_The_name_of_device_is_empty_"));
                    return;
                }

                if (nameAdapter.getItems().contains(text)) {
                    WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("adddevice_Name_exists"));
                    return;
                }

                if (isNameTaken(text)) {
                    WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, SkinUtils.localize("adddevice_Name_exists"));
                    return;
                }

                if (text.getBytes().length > 32) {
                    String message = SkinUtils.localize("adddevice_The_length_of_name_is_too_long");
                    WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, message);
                    return;
                }

                if (StringValidator.containsIllegalChar(text)) {
                    String message = SkinUtils.localize("adddevice_Only_numbers__letters_and_underscore_are_allowed");
                    WAApplication.applicationInstance.showToast(AliasSettingActivity.this, true, message);
                    return;
                }

                // Accepted text goes in at index 1, just below the Custom entry at index 0, and
                // becomes the only checked entry. The list scrolls to the top, and the text is
                // passed to nameChangeListener with index -1 so pendingName and the text field
                // follow it.
                if (text.trim().length() > 0) {
                    for (int i = 1; i < nameAdapter.getItems().size(); i++)
                        nameAdapter.getCheckedMap().put(nameAdapter.getItems().get(i), false);
                    nameAdapter.getItems().add(1, text);
                    nameAdapter.getCheckedMap().put(text, true);
                    nameAdapter.notifyDataSetChanged();
                    nameListView.setSelection(0);
                    if (nameChangeListener != null) {
                        nameChangeListener.onItemSelected(-1, text);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Outside the setup flow, the header and status bar use buttonColor, and the content gets a
     * launch image, a solid color or buttonBackgroundColor. In the setup flow they use
     * toolbarColor, and the content background is left as it is.
     */
    private void applyHeaderTheme() {
        int color = config.ThemeColors.toolbarColor;
        if (headerView != null) {
            if (wpsSource == null || wpsSource.trim().equals("")) {
                color = config.ThemeColors.buttonColor;
                headerView.setBackgroundColor(config.ThemeColors.buttonColor);
                SkinStyleHelper.applyStatusBarColor(this, true, color);
            } else {
                headerView.setBackgroundColor(color);
                SkinStyleHelper.applyStatusBarColor(this, true, color);
            }
        }
        if (titleText != null) {
            titleText.setTextColor(config.ThemeColors.buttonTextColor);
        }
        if (contentLayout != null) {
            if (wpsSource == null || wpsSource.trim().equals("")) {
                if (config.FeatureFlags.isFragmentNavigationDisabled || config.FeatureFlags.launchImageBackground) {
                    Drawable imageBg = null;
                    if(config.FeatureFlags.solidLaunchBackground) {
                    	imageBg = new ColorDrawable(config.ThemeColors.contentBackgroundColor);
                    } else {
                    	imageBg = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
                    }
                    if (imageBg != null) {
                        contentLayout.setBackgroundDrawable(imageBg);
                    } else {
                        contentLayout.setBackgroundDrawable(new ColorDrawable(config.ThemeColors.buttonBackgroundColor));
                    }
                } else {
                    contentLayout.setBackgroundDrawable(new ColorDrawable(config.ThemeColors.buttonBackgroundColor));
                }
            }
        }

        Drawable drawableBack = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.global_deviceaddflow_back_default);
        drawableBack = SkinUtils.tintDrawable(drawableBack, SkinUtils.createColorStateList(config.ThemeColors.inputColor, config.ThemeColors.inputHintColor));

        if (drawableBack != null) {
            if (cancelIcon != null) {
                cancelIcon.setBackground(drawableBack);
            }
        }

        // The compact layout gives the back button a fixed minimum width and left-aligns the title
        // between the back button and the action label.
        if (config.FeatureFlags.compactTitleLayout) {
            int w = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_20);
            if (backButton != null) {
                backButton.setMinWidth(w);
                backButton.setMinimumWidth(w);
            }
            if (titleText != null) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
                rlp.addRule(RelativeLayout.CENTER_VERTICAL);
                rlp.leftMargin = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_10);
                rlp.addRule(RelativeLayout.RIGHT_OF, R.id.btn_back);
                rlp.addRule(RelativeLayout.LEFT_OF, R.id.vmore);
                titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                titleText.setLayoutParams(rlp);
            }
        }
    }

    /**
     * Font, header colors and, in the setup flow, a hidden cancel icon apply to both layouts. The
     * remaining colors apply only when isFragmentNavigationDisabled is set, which is also when
     * onCreate chooses the act_rename_muzo2 layout.
     */
    private void applyThemeColors() {
        applyFont();
        applyHeaderTheme();
        if (wpsSource != null && !wpsSource.trim().equals("")) {
            if (cancelIcon != null) {
                cancelIcon.setVisibility(View.INVISIBLE);
            }
        }
        if (!config.FeatureFlags.isFragmentNavigationDisabled) {
            return;
        }
        if (tipsText != null) {
            tipsText.setTextColor(SkinUtils.withAlpha(0.55f, config.ThemeColors.subtitleColor));
        }
        if (recommendText != null) {
            recommendText.setTextColor(SkinUtils.withAlpha(0.55f, config.ThemeColors.subtitleColor));
        }
        if(config.FeatureFlags.autoEnableAlexa) {
            if (infoLabel != null) {
                infoLabel.setTextColor(SkinUtils.withAlpha(0.55f, config.ThemeColors.subtitleColor));
            }
        }
        if (nameEditText != null) {
            nameEditText.setTextColor(config.ThemeColors.subtitleColor);
            nameEditText.setHintTextColor(SkinUtils.withAlpha(0.55f, config.ThemeColors.subtitleColor));
            nameEditText.getBackground().setTint(SkinUtils.withAlpha(0.1f, config.ThemeColors.accentColor));
        }
        if (nameListView != null) {
        	if(config.FeatureFlags.isFragmentNavigationDisabled) {
        		nameListView.setBackgroundColor(Color.TRANSPARENT);
        	} else {
        		nameListView.setBackgroundColor(SkinUtils.withAlpha(0.8f, config.ThemeColors.navColor));
        	}
        }
        if (clearIcon != null) {
            Drawable dr = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.rename_ed_clear_icon);
            dr = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, dr, config.ThemeColors.dividerColor);
            clearIcon.setImageDrawable(dr);
        }
        ColorStateList csl = SkinUtils.createColorStateList(config.ThemeColors.selectedColor

         , config.ThemeColors.pressedColor
        );
        // The Finish button background is tinted with selectedColor and pressedColor states, and
        // it is set only if the tint returned a drawable.
        Drawable drawableBtn = getResources().getDrawable(R.drawable.btn_background);
        drawableBtn = SkinUtils.mutateDrawable(drawableBtn);
        if (csl != null) {
            drawableBtn = SkinUtils.tintDrawable(drawableBtn, csl);
        }
        if (drawableBtn != null && finishButton != null) {
            finishButton.setBackground(drawableBtn);
            finishButton.setTextColor(config.ThemeColors.listTextColor);
        }
    }

    private void applyFont() {
        if (config.FeatureFlags.customTitleFont) {
            FontApplier.getInstance().applyFont(titleText, FontConfig.getInstance().getDefaultFont());
        }
    }

    /**
     * Returns the content layout as the loading host for LoadingBaseActivity.
     */
    @Override
    protected View getLoadingHost() {
        return contentLayout;
    }

    /**
     * currentDevice and oldName are read before any rename. wpsSource or fromOption is read before
     * findViews and initUi, because both decide the setup-flow look; fromWPS wins when both extras
     * are present. The activity is pushed onto ActivityStack so that exitActivity can remove it
     * later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
        		config.FeatureFlags.isFragmentNavigationDisabled ? R.layout.act_rename_muzo2 : R.layout.act_device_rename
        );
        SkinStyleHelper.applyWindowStyle(this);
        // currentDevice is static and is refreshed again in onResume. Code that runs after another
        // screen has changed selectedRemoteDevice will see the new device. The setup pages hand
        // the new device on in currentDevice.
        if (getIntent().hasExtra("fromWPS") && currentDevice != null) {
            WAApplication.applicationInstance.selectedRemoteDevice = currentDevice;
        }
        currentDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (currentDevice != null) {
            oldName = currentDevice.Name;
        }
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("fromWPS")) {
                wpsSource = intent.getStringExtra("fromWPS");
            } else if (intent.hasExtra("fromOption")) {
                fromOption = true;
            }
        }
        findViews();
        setListeners();
        initUi();
        ActivityStack.getInstance().push(this);
    }

    /**
     * Cancels the rename timeout so it cannot call finishOnce after destruction, dismisses the
     * open dialogs and drops the references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.error("MUZO-UI", "Alias Setting on destroy");
        // Cancel the rename timer
        if (setDeviceNameTimer != null) {
            setDeviceNameTimer.cancel();
            setDeviceNameTimer = null;
        }

        if (presetNames != null) {
            presetNames = null;
        }
        if (nameAdapter != null) {
            nameAdapter = null;
        }
        if (nameDialog != null) {
            nameDialog.dismiss();
            nameDialog = null;
        }
        if (bindDialog != null) {
            bindDialog.dismiss();
            bindDialog = null;
        }
        if (deviceStore != null) {
            deviceStore = null;
        }
    }

    /**
     * Other keys get the default handling. In the setup flow the back key is consumed and ignored,
     * so the screen ends only through Finish or the action label. Otherwise back calls finish
     * directly and skips finishOnce.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (wpsSource != null && !wpsSource.trim().equals("")) {
            return true;
        }
        finish();
        return false;
    }

    /**
     * Picks up a device that was selected elsewhere while this screen was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentDevice = WAApplication.applicationInstance.selectedRemoteDevice;
    }

    /**
     * Callback passed to verifyCloudDevice. It forwards the result to registerIotDevice and
     * returns null for the Kotlin Unit type.
     */
    public Unit onCloudDeviceVerified(Boolean connected) {
        registerIotDevice(connected);
        return null;
    }
}
