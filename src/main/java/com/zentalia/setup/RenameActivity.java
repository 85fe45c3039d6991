/*
 * Lets the user pick or type a device name, validates it, writes it to the device through
 * MuzoDeviceApi, and then hands control to IOT registration or an Alexa status query before
 * leaving the screen. The list adapter holds the selected name, and a text watcher keeps it in
 * step with the edit box; both commit paths read the name from the adapter. The plain path checks
 * for duplicates among locally known devices. When both IOT flags are on, the path asks the device
 * for its Alexa login state and, only if it is logged in, checks the cloud device list for
 * duplicates before writing. The fields nameChanged, originalName, nameEditable and
 * alexaAccountEnabled carry state between asynchronous callbacks, so each commit path sets them
 * before the calls that read them. finishRename is the common exit that routes to calibration,
 * Cast setup, the Alexa screen or plain finish().
 */
package com.zentalia.setup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.alexa.AlexaActivity;
import com.zentalia.view.loadingview.LoadingView;
import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DataFragInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.amazon.AlexaAuthInfo;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.callback.ResultCallback;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.StringValidator;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.dlg.dlg_options.SettingOptionEventMessageItem;
import com.galsaza.view.iotaccountcontrol.AccountLoginActivity;
import com.galsaza.view.iotaccountcontrol.IOTRegistDeviceParam;
import com.galsaza.view.iotaccountcontrol.autoenable.AlexaCloudHelper;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectDeviceListCallBack;
import com.galsaza.view.iotaccountcontrol.registration.DeviceRegistrar;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.o.d.alexa.AlexaCallback;
import com.o.d.alexa.AlexaHelper;

import config.FeatureFlags;
import config.ThemeColors;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设备命名界面：校验并提交新名称，随后进入 Alexa / IOT 后续流程。
 */
public class RenameActivity extends Activity {

    private RelativeLayout headerLayout;
    private TextView titleView;
    private Button moreButton;
    private Button nextButton;
    private Button backButton;
    private ListView namesList;
    private EditText nameEdit;
    private TextView tipsView;
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    private TextView recommendText;
    private ImageView clearIcon;
    private TextView infoLabel;

    /**
     * Owns the name list and the currently selected name. Commit paths take the name to write from
     * here, not from the edit box.
     */
    private NameListAdapter nameAdapter;

    /**
     * Cleared when the device answers a rename with "operation not allowed". finishRename then
     * puts originalName back on the device item.
     */
    private boolean nameEditable = true;
    /**
     * True when the selected name differed from device.Name at commit time. enableAlexaForDevice
     * uses it to decide whether it shows and hides the spinner itself, and onLoggedIn binds the
     * IOT device only when it is true.
     */
    private boolean nameChanged = false;
    /**
     * The device's name before a changed-name commit. It stays empty when the name was not
     * changed. It is restored by finishRename and sent to IOT registration as the old name.
     */
    private String originalName = "";

    private LoadingView loadingView;
    /**
     * Posts the delayed finish() calls that run 200 ms after the next activity has been started.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when the launch intent carries a "fromOption" extra of any value. It shows the back
     * button, labels the IOT button "Finish", and makes a successful rename post a settings event
     * and close.
     */
    private boolean fromOption = false;
    /**
     * Read from the "fromEZLink" boolean extra. It picks the "BEFORE LOGIN" login fragment and is
     * passed on to AccountLoginActivity.
     */
    private boolean fromEasyLink = false;

    private boolean unusedFlag = false;
    private boolean otherUnusedFlag = false;
    /**
     * Set by finishRename on its non-IOT-UI path, so the routing to the next screen happens once
     * even if several callbacks reach finishRename.
     */
    private boolean finishing = false;

    /** 命名流程结束时保存的 Alexa 结果 */
    private boolean lastSuccess = false;
    /**
     * Stored by finishRename for openAlexa. When true, the Alexa screen gets the switch-view
     * extra.
     */
    private boolean lastAlexaFlag = false;
    /**
     * Profile returned by the Alexa query. openAlexa passes it to AlexaActivity through a static
     * setter.
     */
    private com.galsaza.model.amazon.AlexaProfileInfo alexaProfileInfo;

    /**
     * Preset names from the skin resources. It can be null, in which case only the custom row and
     * the device name are listed.
     */
    String[] presetNames;

    /**
     * Starts true and is cleared when the device's Alexa login state cannot be read or is not
     * "login". On the IOT path, applyDeviceName registers with the IOT cloud only while it is
     * still true.
     */
    private boolean alexaAccountEnabled = true;

    // ----------------------------------------------------------------
    // UI 初始化
    // ----------------------------------------------------------------

    public void initViews() {
        // Without a current device the method returns before any view is looked up, so every view
        // field stays null. initTheme and the loading helpers check for that.
        final DeviceItem selectedDevice = getCurrentDevice();
        if (selectedDevice == null) return;

        headerLayout = (RelativeLayout) findViewById(R.id.vheader);
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        rootLayout = (RelativeLayout) findViewById(R.id.vroot);
        titleView = (TextView) findViewById(R.id.tv_title);
        moreButton = (Button) findViewById(R.id.img_more);
        namesList = (ListView) findViewById(R.id.list_names);
        nextButton = (Button) findViewById(R.id.btn_next);
        backButton = (Button) findViewById(R.id.img_back);
        nameEdit = (EditText) findViewById(R.id.vedit1);
        tipsView = (TextView) findViewById(R.id.vtxt_tips);
        recommendText = (TextView) findViewById(R.id.vtxt22);
        clearIcon = (ImageView) findViewById(R.id.iv_clear);

        if (tipsView != null) {
            // When IOT UI is on, the tip line reuses the custom-entry text instead of the plain
            // "My name" text.
            if (FeatureFlags.iotUiEnabled) {
                tipsView.setText(SkinUtils.localize("adddevice_Custom___"));
            } else {
                tipsView.setText(SkinUtils.localize("newadddevice_My_name"));
            }
        }

        if (recommendText != null) {
            recommendText.setText(SkinUtils.localize("newadddevice_Recommended_name_"));
        }

        // 从设置入口进入时显示返回按钮
        if (fromOption) {
            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
                // The back arrow is mutated before tinting so the checked and unchecked colours
                // apply to this button only and not to other users of the same drawable.
                android.graphics.drawable.Drawable backDrawable = WAApplication.applicationInstance
                        .getResources().getDrawable(R.drawable.select_icon_arrow_l);
                backDrawable = SkinUtils.mutateDrawable(backDrawable);
                int tabColor = ThemeColors.tabColor;
                int grayColor = ThemeColors.tabGrayColor;
                android.content.res.ColorStateList colorStateList =
                        SkinUtils.createCheckedColorList(tabColor, grayColor);
                backDrawable = SkinUtils.tintDrawable(backDrawable, colorStateList);
                backButton.setText("");
                if (backDrawable != null) backButton.setBackground(backDrawable);
            }
        }

        // IOT 版本显示提示：名称中不要使用 "Light" 和 "Fan"，以免语音控制命令失效
        if (FeatureFlags.iotUiEnabled) {
            infoLabel = (TextView) findViewById(R.id.vtxt_info_lable);
            if (infoLabel != null) {
                infoLabel.setVisibility(View.VISIBLE);
                infoLabel.setText(SkinUtils.localize(
                        "Don't rename the device with the words \"Light\" and \"Fan\", as this may invalidate the voice control commands"));
            }
        }

        // The title also gets the title font type from LPFontUtils.
        if (titleView != null) {
            titleView.setText(SkinUtils.localize("adddevice_Name_Device"));
            LPFontUtils.getInstance().applyTextType(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Title);
        }

        if (namesList != null) {
            List<String> items = new ArrayList<String>();

            // isFragmentNavigationDisabled 为 false 时第一项为"自定义"（弹出输入框）
            if (!FeatureFlags.isFragmentNavigationDisabled) {
                String customName = SkinUtils.localize("adddevice_Custom___");
                items.add(customName);
            }

            // The device's speaker name is always listed and starts out selected. Note that the
            // commit paths compare the selection against device.Name, not against this value.
            String deviceName = selectedDevice.getSpeakerName();
            items.add(deviceName);

            // With the custom row enabled, a device called "Kitchen" and presets
            // {"Kitchen","Office"}, the list becomes ["Custom...", "Kitchen", "Office"]. The
            // duplicate preset is dropped so the current name appears once.
            presetNames = SkinUtils.getStringArrayOrNull("devicemanage_devicerename_list_002");
            if (presetNames != null && presetNames.length > 0) {
                for (String preset : presetNames) {
                    // 跳过与当前设备名相同的预设项
                    if (!deviceName.equals(preset)) items.add(preset);
                }
            }

            nameAdapter = new NameListAdapter(items);
            // Preselecting the current name means that a commit with no edits sees no change and
            // goes straight to the Alexa step on the plain path.
            nameAdapter.setSelectedName(deviceName);

            if (nameEdit != null) {
                nameEdit.setHint(SkinUtils.localize("adddevice_Please_enter_name"));
                // The text watcher is added further down, so this initial setText does not go
                // through it. The selection was set explicitly just above.
                nameEdit.setText(deviceName);
            }

            namesList.setAdapter(nameAdapter);
            // The lambda forwards the four click arguments unchanged. The handler relies only on
            // position.
            namesList.setOnItemClickListener(
                    (AdapterView.OnItemClickListener) (parent, view, position, id) ->
                            onNameItemClick(parent, view, position, id));
        }

        if (backButton != null) {
            // The back button only closes this screen. Nothing has been written at that point.
            backButton.setOnClickListener(v -> onBackClick(v));
        }
        if (moreButton != null) {
            // moreButton runs the edit-box checks (empty, 32 bytes, characters) before committing.
            // nextButton goes to the commit step directly.
            moreButton.setOnClickListener(v -> onConfirmClick(v));
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(v -> onNextClick(v));
        }

        // 输入框实时同步到 ListView 高亮行
        if (nameEdit != null) {
            // Every edit makes the typed text the selected name. A row shows its check only when
            // the text equals that row exactly, so partial or differently cased text leaves no row
            // checked.
            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (nameAdapter != null) {
                        nameAdapter.setSelectedName(nameEdit.getText().toString());
                        nameAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
        }

        if (clearIcon != null) {
            // Clearing goes through the watcher as well, so the selection becomes the empty string
            // until the user types or taps a row.
            clearIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nameEdit != null) {
                        nameEdit.setText("");
                        nameEdit.requestFocus();
                        InputMethodManager imm =
                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is requested both with showSoftInput and with
                        // toggleSoftInput (forced show), so it appears even if the first request
                        // is ignored because focus has just moved.
                        imm.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                                InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }
            });
        }
    }

    // ----------------------------------------------------------------
    // 点击响应
    // ----------------------------------------------------------------

    /** 列表项点击：选中并同步到输入框；第一行打开自定义输入框 */
    private void onNameItemClick(AdapterView parent, View view, final int position, long id) {
        // isFragmentNavigationDisabled 为 true 时第一行也是普通名称
        if (position != 0 || FeatureFlags.isFragmentNavigationDisabled) {
            // The selection is updated and the list redrawn first. Then the edit box gets the same
            // text, which fires the watcher and sets the same selection again.
            runOnUiThread(new Runnable() {
                private void applySelection(final int index) {
                    if (nameEdit != null) {
                        nameEdit.setText((String) nameAdapter.getItem(index));
                        // The cursor is placed after the last character of the chosen name, so
                        // typing appends to it.
                        nameEdit.setSelection(((String) nameAdapter.getItem(index)).length());
                    }
                }

                @Override
                public void run() {
                    nameAdapter.setSelectedName((String) nameAdapter.getItem(position));
                    nameAdapter.notifyDataSetChanged();
                    // Activity.runOnUiThread runs the action at once when called on the UI thread,
                    // so in a click handler this completes within the same run.
                    runOnUiThread(() -> applySelection(position));
                }
            });
        } else {
            // The dialog adds the new name to the list and selects it, but does not commit.
            showCustomNameDialog();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 确认按钮点击：校验名称后提交
     */
    private void onConfirmClick(View v) {
        // These checks run on the trimmed text of the edit box. The name committed later is the
        // adapter's selection, which the watcher set from the untrimmed text.
        String newName;
        byte[] utf8Bytes;

        if (nameEdit != null) {
            newName = nameEdit.getText().toString().trim();
            // getBytes uses the platform default charset, which is UTF-8 on Android. So 32 ASCII
            // letters pass, while 11 CJK characters (3 bytes each, 33 bytes) are rejected and 10
            // are accepted.
            utf8Bytes = newName.getBytes();

            // An empty box shows a hint dialog whose two buttons both just dismiss it. Nothing is
            // committed and no button is disabled.
            if (TextUtils.isEmpty(newName)) {
                // 输入框为空：弹出确认/取消对话框
                LinkOkDialog dialog = new LinkOkDialog(this);
                dialog.setContent(SkinUtils.localize("adddevice_Hint"));
                dialog.setButtonTexts(
                        SkinUtils.localize("devicelist_Confirm"),
                        SkinUtils.localize("devicelist_Cancel"));
                dialog.setListener(new LinkOkDialog.ConfirmListener() {
                    @Override
                    public void onCancel(Dialog dlg) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dlg) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                return;
            }

            // 设备名编码后最大 32 字节
            if (utf8Bytes.length > 32) {
                String msg = SkinUtils.localize("adddevice_The_length_of_name_is_too_long");
                WAApplication.applicationInstance.showToast(this, true, msg);
                return;
            }

            // On any rejection here the method returns before hiding the keyboard or disabling a
            // button, so the user can correct the name at once.
            if (StringValidator.containsIllegalChar(newName)) {
                String msg = SkinUtils.localize("adddevice_Only_numbers__letters_and_underscore_are_allowed");
                WAApplication.applicationInstance.showToast(this, true, msg);
                return;
            }
        }

        // The keyboard is hidden before a commit path can show the loading overlay.
        hideKeyboard();

        // On the IOT path the button is not disabled, so repeated taps can start several requests.
        // On the plain path the tapped button stays disabled until a name conflict, an invalid
        // name or a missing master re-enables it.
        if (FeatureFlags.iotUiEnabled && FeatureFlags.iotServiceEnabled) {
            // 先检查云端重名再提交
            commitNameNoCloud();
        } else {
            v.setEnabled(false);
            // 常规流程
            commitName();
        }
    }

    /** Next 按钮点击：提交名称 */
    private void onNextClick(View v) {
        // Unlike onConfirmClick, this runs none of the edit-box checks. The IOT path validates
        // inside checkCloudDeviceName, and the plain path validates inside applyDeviceName only
        // when the name changed.
        if (FeatureFlags.iotUiEnabled && FeatureFlags.iotServiceEnabled) {
            commitNameNoCloud();
        } else {
            v.setEnabled(false);
            commitName();
        }
    }

    // ----------------------------------------------------------------
    // 命名流程
    // ----------------------------------------------------------------

    private void enableButtons() {
        // Both buttons are re-enabled, because either one may be the button that was disabled by
        // the tap.
        if (moreButton != null) moreButton.setEnabled(true);
        if (nextButton != null) nextButton.setEnabled(true);
    }

    /**
     * 常规命名流程：本地重名检查后，名称有修改则写入设备，否则直接进入 Alexa 流程
     */
    private void commitName() {
        // The device is re-read from the application's shared lastDevice on every commit.
        DeviceItem device = getCurrentDevice();
        String chosenName = nameAdapter.getSelectedName();

        // For example, if another master is already named "Office" and has a different uuid,
        // choosing "Office" shows the exists toast, re-enables the buttons and writes nothing.
        if (isNameTaken(chosenName)) {
            String conflictMsg = SkinUtils.localize("adddevice_Name_exists");
            WAApplication.applicationInstance.showToast(this, true, conflictMsg);
            enableButtons();
            return;
        }

        // With device.Name "Kitchen": choosing "Office" records originalName "Kitchen" and writes
        // the new name. Choosing "Kitchen" again, or an empty selection, skips the write and only
        // queries Alexa.
        if (device != null && nameAdapter != null && !TextUtils.isEmpty(nameAdapter.getSelectedName())
                && !nameAdapter.getSelectedName().equals(device.Name)) {
            // 名称有修改：先写入设备
            nameChanged = true;
            originalName = device.Name;
            applyDeviceName(device, nameAdapter.getSelectedName());
        } else {
            // 名称未改：直接流转 Alexa
            nameChanged = false;
            enableAlexaForDevice(device);
        }
    }

    /**
     * IOT 版本命名流程：先查询 Alexa 登录状态，再决定是否检查云端重名
     */
    private void commitNameNoCloud() {
        // Both branches call checkCloudDeviceName with the same arguments. They differ only in
        // nameChanged and originalName, so an unchanged name still goes through the login check
        // and the device write. This path does not run the local duplicate check.
        DeviceItem device = getCurrentDevice();

        if (device != null && nameAdapter != null && !TextUtils.isEmpty(nameAdapter.getSelectedName())
                && !nameAdapter.getSelectedName().equals(device.Name)) {
            nameChanged = true;
            originalName = device.Name;
            LogManager.logger.print("RENAME-UI", " setNoCloudRepeatName  有改名 ");
            checkCloudDeviceName(device, nameAdapter.getSelectedName());
        } else {
            nameChanged = false;
            LogManager.logger.print("RENAME-UI", " setNoCloudRepeatName  没有改名 ");
            checkCloudDeviceName(device, nameAdapter.getSelectedName());
        }
    }

    /**
     * 设备支持 Alexa 时查询 Alexa 状态并进入后续流程；否则直接完成命名。
     */
    private void enableAlexaForDevice(DeviceItem device) {
        // A device with no status, or one that does not report Alexa support, skips the query and
        // finishes with Alexa disabled.
        if (device == null || device.devStatus == null || !device.devStatus.isSupportAmazonAlexa()) {
            finishRename(false, false, null);
            return;
        }

        // When the name changed, applyDeviceName already showed the spinner. Here the spinner is
        // shown and hidden only for an unchanged name, except that onLoggedIn always hides it.
        if (!nameChanged) showLoading();
        // The callbacks map to finishRename arguments as follows: profile gives (true, false,
        // profile), not logged in gives (true, false, null), logged in gives (true, true, null),
        // and failure gives (false, false, null).
        AlexaHelper.getUserInfo(device, new AlexaCallback() {
            @Override
            public void onProfile(AlexaProfileInfo profileInfo) {
                if (!nameChanged) hideLoading();
                finishRename(true, false, profileInfo);
            }

            @Override
            public void onNotLoggedIn() {
                if (!nameChanged) hideLoading();
                finishRename(true, false, null);
            }

            @Override
            public void onLoggedIn() {
                hideLoading();
                // finishRename runs before the IOT binding starts. The binding callbacks call
                // finishRename again, and on the non-IOT-UI path that second call stops at the
                // finishing guard.
                finishRename(true, true, null);
                // 名称已修改且设备支持 MQTT 时绑定 IOT 设备
                if (FeatureFlags.iotServiceEnabled
                        && TextUtils.equals(device.devStatus.mqtt_support, "1")
                        && nameChanged) {
                    bindIotDevice(device);
                }
            }

            @Override
            public void onFailure(Exception ex) {
                if (!nameChanged) hideLoading();
                finishRename(false, false, null);
            }
        });
    }

    // ----------------------------------------------------------------
    // 设备写入
    // ----------------------------------------------------------------

    /**
     * 调用 MuzoDeviceApi 更新设备端名称，更新内存中的 device.Name，
     * 然后进入 IOT 绑定或 Alexa 流程。
     */
    private void applyDeviceName(DeviceItem device, String newName) {
        // A final copy of the device for use inside the HTTP callbacks, which run after this
        // method has returned.
        final DeviceItem dev = device;

        // These checks repeat those of onConfirmClick because this method is also reached from the
        // Next button and from the cloud-check path. Unlike checkCloudDeviceName, a failure here
        // re-enables the buttons.
        if (newName.getBytes().length > 32) {
            String msg = SkinUtils.localize("adddevice_The_length_of_name_is_too_long");
            WAApplication.applicationInstance.showToast(this, true, msg);
            enableButtons();
            return;
        } else if (StringValidator.containsIllegalChar(newName)) {
            String msg = SkinUtils.localize("adddevice_Only_numbers__letters_and_underscore_are_allowed");
            WAApplication.applicationInstance.showToast(this, true, msg);
            hideLoading();
            enableButtons();
            return;
        }

        // With a null device or an empty name, no request is sent, but the steps after this block
        // still run.
        if (device != null && !TextUtils.isEmpty(newName)) {
            final String previousName = device.Name;
            // Masters are always renamed directly. A slave is renamed directly only while the
            // application's offline flag is false. Slaves in offline mode go through the next
            // branch via their master.
            if ("master".equals(device.pendSlave)
                    || ("slave".equals(device.pendSlave)
                        && !WAApplication.applicationInstance.offline)) {
                // Master 设备（或 offline 为 false 的 Slave）：调用 API 更新设备名
                showLoading();
                // setDeviceName returns before its callback runs. The code after this if-chain
                // therefore sets device.Name and starts IOT binding or the Alexa query without
                // waiting for the device's answer, and the callback may later put the old name
                // back.
                MuzoDeviceApi.setDeviceName(device, newName, new EmptyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result != null && result instanceof HttpResult) {
                            HttpResult httpResult = (HttpResult) result;
                            LogManager.logger.log("RENAME-UI",
                                    "set master name success body:" + httpResult.text);
                            // A device that refuses renaming answers with this exact text
                            // (compared case-insensitively); the device item gets its previous
                            // name back.
                            if (TextUtils.equals(httpResult.text.toLowerCase(), "operation not allowed")) {
                                // Clearing nameEditable makes finishRename restore originalName as
                                // well. The spinner is hidden and the method stops without any
                                // navigation.
                                nameEditable = false;
                                dev.Name = previousName;
                                String msg = SkinUtils.localize("devicelist_Edit_this_name_in_your_iPhone_Home_app");
                                WAApplication.applicationInstance.showToast(RenameActivity.this, true, msg);
                                hideLoading();
                                return;
                            }
                        }
                        // Accepted by the device. The in-memory item takes the new name, matching
                        // what the code after the request already set.
                        dev.Name = newName;

                        // With iotLoginAfterRename on, a device that reports MQTT support leaves
                        // this screen from here. The route is the login page for EasyLink setup, a
                        // settings refresh for the options entry, or the Alexa connect page
                        // otherwise.
                        if (FeatureFlags.iotLoginAfterRename) {
                            hideLoading();
                            if (FeatureFlags.iotServiceEnabled
                                    && TextUtils.equals(dev.devStatus.mqtt_support, "1")) {
                                if (fromEasyLink) {
                                    // EasyLink 配网后进入：跳 IOT 登录页
                                    Intent intent = new Intent(RenameActivity.this, AccountLoginActivity.class);
                                    intent.putExtra("IOT_CURRENT_DEVICE", dev);
                                    intent.putExtra("FRAGMENT_TAG", "BEFORE LOGIN");
                                    intent.putExtra("iot from easylink", fromEasyLink);
                                    startActivity(intent);
                                    // The 200 ms delay lets AccountLoginActivity start before this
                                    // activity closes.
                                    mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 200L);
                                } else if (fromOption) {
                                    // 从设置入口改名：通知设置页刷新
                                    if (FeatureFlags.iotUiEnabled) {
                                        // The settings event is posted only when IOT UI is on.
                                        // Without IOT UI the options entry just closes.
                                        SettingOptionEventMessageItem msg = new SettingOptionEventMessageItem();
                                        EventBus.getDefault().post(msg);
                                    }
                                    finish();
                                } else {
                                    Intent intent = new Intent(RenameActivity.this, AccountLoginActivity.class);
                                    intent.putExtra("IOT_CURRENT_DEVICE", dev);
                                    intent.putExtra("FRAGMENT_TAG", "CONNECT TO ALEXA");
                                    intent.putExtra("iot from easylink", fromEasyLink);
                                    startActivity(intent);
                                    mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 200L);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // On a request error only the spinner is hidden. The buttons keep their
                        // state and the in-memory name is not rolled back here.
                        hideLoading();
                    }
                });
            } else if ("slave".equals(device.pendSlave)) {
                // Slave 设备：从 SlaveListDeviceManager 查 slave 信息，
                // 通过 Router 字段找到 Master 设备，然后调用从端 API
                DeviceItem slaveInfo = SlaveListDeviceManager.getInstance()
                        .getDeviceItem(device.uuid);
                // The slave's Router field holds the uuid of the master it hangs off. The rename
                // request is sent through that master.
                DeviceItem parentDevice = DeviceManager.getInstance()
                        .getDeviceByUuid(device.Router);

                // If either the slave record or its master cannot be found, no request is sent and
                // the rename stops here.
                if (slaveInfo != null && parentDevice != null) {
                    showLoading();
                    MuzoDeviceApi.setSlaveDeviceName(parentDevice, slaveInfo, newName, new EmptyCallback() {
                        @Override
                        public void onError(Exception ex) {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            // The spinner is hidden on every answer, before the refusal check.
                            hideLoading();
                            if (result != null && result instanceof HttpResult) {
                                HttpResult httpResult = (HttpResult) result;
                                LogManager.logger.log("RENAME-UI",
                                        "set slave name success body:" + httpResult.text);
                                if (TextUtils.equals(httpResult.text.toLowerCase(), "operation not allowed")) {
                                    nameEditable = false;
                                    dev.Name = previousName;
                                    String msg = SkinUtils.localize("devicelist_Edit_this_name_in_your_iPhone_Home_app");
                                    WAApplication.applicationInstance.showToast(RenameActivity.this, true, msg);
                                    hideLoading();
                                    return;
                                }
                            }
                            dev.Name = newName;
                        }
                    });
                } else {
                    // This is the one failure in this method that returns before the in-memory
                    // name update and the follow-up flow.
                    hideLoading();
                    WAApplication.applicationInstance.showToast(this, true, "fail");
                    enableButtons();
                    return;
                }
            }
        }

        // 更新内存中的设备名
        device.Name = newName;

        // On the IOT path, registration runs only when the device reported an Alexa login.
        // Otherwise the flow ends with Alexa disabled. The plain path queries Alexa status
        // instead.
        if (FeatureFlags.iotUiEnabled && FeatureFlags.iotServiceEnabled) {
            LogManager.logger.log("RENAME-UI", "checkcloudname: alexaAccountEnable=" + alexaAccountEnabled);
            if (alexaAccountEnabled) {
                // 注册设备到 IOT 云端
                bindIotDevice(device);
            } else {
                finishRename(false, false, null);
            }
        } else {
            enableAlexaForDevice(device);
        }
    }

    /**
     * 校验名称后查询设备的 Alexa 登录状态：已登录则检查云端重名，否则直接写入设备。
     */
    private void checkCloudDeviceName(DeviceItem device, String newName) {
        // The checks run in this order: length, characters, then emptiness. None of them hides the
        // spinner or re-enables a button, and the spinner is shown only once all three pass.
        if (newName.getBytes().length > 32) {
            String msg = SkinUtils.localize("adddevice_The_length_of_name_is_too_long");
            WAApplication.applicationInstance.showToast(this, true, msg);
            return;
        }
        if (StringValidator.containsIllegalChar(newName)) {
            String msg = SkinUtils.localize("adddevice_Only_numbers__letters_and_underscore_are_allowed");
            WAApplication.applicationInstance.showToast(this, true, msg);
            return;
        }
        if (StringUtils2.isEmpty(newName)) {
            WAApplication.applicationInstance.showToast(this, true,
                    SkinUtils.localize("adddevice_The_name_of_device_is_empty_"));
            return;
        }

        showLoading();
        // Without a DLNA helper for this uuid the login state cannot be read. The device is
        // treated as having no Alexa account, and the name is written without a cloud check.
        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        if (provider == null) {
            alexaAccountEnabled = false;
            LogManager.logger.print("RENAME-UI", " checkCloudDeviceName  查询不到设备登录 ");
            applyDeviceName(device, newName);
            return;
        }

        // The "Result" value is parsed as JSON. {"msg":"login"} leads to the cloud duplicate
        // check, while {"msg":"not login"}, a missing msg or unparsable text all count as not
        // logged in.
        provider.requestUserInfo("ALEXA", new ResultCallback() {
            @Override
            public void onFailure(Throwable error) {
                LogManager.logger.print("AMAZON-ALEXA",
                        new StringBuilder().append("getUserInfo  onFailure: ")
                                .append(error != null ? error.getLocalizedMessage() : "").toString());
                // A failed query, and the missing-Result case below, still write the name, but
                // without IOT registration.
                alexaAccountEnabled = false;
                applyDeviceName(device, newName);
            }

            @Override
            public void onSuccess(Map map) {
                if (map != null && map.containsKey("Result")) {
                    String result = map.get("Result").toString();
                    LogManager.logger.print("AMAZON-ALEXA", " getUserInfo  onSuccess: " + result);
                    AlexaAuthInfo authInfo = new AlexaAuthInfo();
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.has("msg")) {
                            authInfo.loginStatus = object.getString("msg");
                        } else {
                            authInfo.loginStatus = "not login";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        authInfo.loginStatus = "not login";
                    }
                    if ("login".equals(authInfo.loginStatus)) {
                        LogManager.logger.print("RENAME-UI",
                                " checkCloudDeviceName  已经登录，判断云端重复 ");
                        checkCloudDuplicate(device, newName);
                    } else {
                        LogManager.logger.print("RENAME-UI",
                                " checkCloudDeviceName  未登录不考虑云端重复 ");
                        // Not logged in: the name is written without IOT binding.
                        alexaAccountEnabled = false;
                        applyDeviceName(device, newName);
                    }
                    return;
                }
                // A reply with no "Result" entry is routed into onFailure with a synthetic
                // exception, so it behaves like a failed query.
                onFailure(new Exception("dlna service is null"));
            }
        });
    }

    /** 通过 autoenable 帮助类取得结果后，再查询云端设备列表判断重名 */
    private void checkCloudDuplicate(DeviceItem device, String newName) {
        // The cloud uid is taken from devStatus.uuid, not from device.uuid. AlexaCloudHelper
        // passes a flag to checkCloudName, and false ends with a "fail" toast and no write.
        String uuid = device.devStatus.uuid;
        AlexaCloudHelper.INSTANCE.verifyCloudDevice(device,
                enabled -> checkCloudName(uuid, newName, device, enabled));
    }

    // ----------------------------------------------------------------
    // finishRename
    // ----------------------------------------------------------------

    /**
     * 命名流程完成后的统一出口。
     */
    private void finishRename(boolean alexaEnabled, boolean needLogin,
                              AlexaProfileInfo profileInfo) {
        // Uses the shared lastDevice, which may no longer be the device the rename started with if
        // it changed in between.
        DeviceItem dev = getCurrentDevice();

        // 设备拒绝改名时恢复原始名称
        if (!nameEditable && dev != null) {
            dev.Name = originalName;
        }

        // On the IOT UI the method posts a settings refresh and closes at once. This skips
        // hideLoading, the finishing guard, the stored Alexa results and all routing.
        if (FeatureFlags.iotUiEnabled) {
            SettingOptionEventMessageItem msg = new SettingOptionEventMessageItem();
            EventBus.getDefault().post(msg);
            finish();
            return;
        }

        hideLoading();

        // Only the first call routes. Later calls, for example from IOT binding callbacks after
        // onLoggedIn, return here.
        if (finishing) return;
        finishing = true;
        lastSuccess = alexaEnabled;
        lastAlexaFlag = needLogin;
        alexaProfileInfo = profileInfo;

        // Calibration takes priority in both branches. Without it, a failed Alexa step goes to
        // Cast setup only for the pro project, while a successful one goes to Cast setup when the
        // project supports Cast and to the Alexa screen otherwise.
        if (!alexaEnabled) {
            // Alexa 失败：特定项目进入校准或 Chromecast 设置，否则关闭
            if (FeatureFlags.calibrationEnabled && DeviceProperty.isMUZOHomeProject(dev.project)) {
                openCalibration();
            } else if (dev != null && DeviceProperty.isMuzoProProject(dev.project)) {
                openChromecastSetup();
            } else {
                finish();
            }
        } else {
            // Alexa 成功：进入校准；支持 Cast 则进入 Cast 设置，否则打开 Alexa
            if (FeatureFlags.calibrationEnabled && DeviceProperty.isMUZOHomeProject(dev.project)) {
                openCalibration();
            } else if (dev != null && DeviceProperty.isSupportChromeCast(dev.project)) {
                openChromecastSetup();
            } else {
                openAlexa();
            }
        }
    }

    /**
     * Every method reads this application-wide field on each call instead of keeping its own
     * reference.
     */
    private DeviceItem getCurrentDevice() {
        return WAApplication.applicationInstance.lastDevice;
    }

    // ----------------------------------------------------------------
    // 导航
    // ----------------------------------------------------------------

    /** 打开 AlexaActivity */
    private void openAlexa() {
        // The switch-view extra is added only when finishRename recorded a logged-in result.
        Intent intent = new Intent(this, AlexaActivity.class);
        if (lastAlexaFlag) intent.putExtra("ZENTALIA_ALEXA_VIEW", "ZENTALIA_ALEXA_SWITCH");
        // The profile must be set before startActivity, because AlexaActivity reads it through a
        // static field instead of the intent.
        AlexaActivity.setProfileInfo(alexaProfileInfo);
        startActivity(intent);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200L);
    }

    /** 打开校准页 */
    private void openCalibration() {
        // Calibration and Cast setup finish this screen immediately, with no 200 ms delay.
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "CALIBRATION");
        startActivity(intent);
        finish();
    }

    /** 打开 Chromecast built-in 设置页 */
    private void openChromecastSetup() {
        DeviceItem device = getCurrentDevice();
        // The Cast page receives the device uuid and the current opt source from DataFragInfo.
        String uuid = (device != null) ? device.uuid : "";
        Intent intent = new Intent(this, ContainerActivity.class);
        intent.putExtra("FRAGMENT_TAG", "Chromecast built in enable service");
        intent.putExtra("Device_UUID", uuid);
        intent.putExtra("Opt_Source", DataFragInfo.Companion.getOptSource());
        startActivity(intent);
        finish();
    }

    // ----------------------------------------------------------------
    // 隐藏键盘
    // ----------------------------------------------------------------

    private void hideKeyboard() {
        // The window token of the edit box is used, so this works no matter which view currently
        // has focus.
        if (nameEdit != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
            }
        }
    }

    // ----------------------------------------------------------------
    // IOT 绑定
    // ----------------------------------------------------------------

    private void bindIotDevice(DeviceItem deviceItem) {
        // Registration only happens when the IOT UI is on. Otherwise the flow ends with Alexa
        // disabled.
        if (FeatureFlags.iotUiEnabled) {
            IOTRegistDeviceParam param = new IOTRegistDeviceParam();
            param.deviceItem = deviceItem;
            param.bShowDlg = true;
            param.cxt = this;
            // originalName is empty when the commit did not change the name.
            param.oldDeviceName = originalName;
            DeviceRegistrar.registerDevice(param, new DeviceRegistrar.RegisterCallback() {
                @Override
                public void onFailure() {
                    LogManager.logger.log("RENAME-UI", "checkcloudname: iotDefaultBind fail");
                    hideLoading();
                    WAApplication.applicationInstance.showToast(RenameActivity.this, true, "fail");
                    finishRename(false, false, null);
                }

                @Override
                public void onSuccess() {
                    // Registration success continues into the update step. finishRename is reached
                    // only if the update and the discovery report also succeed.
                    updateIotDevice(param);
                }
            });
        } else {
            finishRename(false, false, null);
        }
    }

    private void updateIotDevice(IOTRegistDeviceParam param) {
        // A failed update or a failed discovery report only hides the spinner and shows "fail".
        // The screen stays open and the buttons keep their state.
        DeviceRegistrar.updateDevice(param, true, new DeviceRegistrar.RegisterCallback() {
            @Override
            public void onFailure() {
                LogManager.logger.log("RENAME-UI", "iotUpdateDevice:  fail");
                hideLoading();
                WAApplication.applicationInstance.showToast(RenameActivity.this, true, "fail");
            }

            @Override
            public void onSuccess() {
                IotAccountService.Companion.getInstance().reportDiscoverEvent(
                        IOTLocalPreference.Companion.getAccessToken(), new HttpClientBase.ResultCallback() {
                    @Override
                    public void onFailure(Exception error) {
                        LogManager.logger.log("RENAME-UI", "iotDiscoverReoprtEvent:  fail" + error);
                        hideLoading();
                        WAApplication.applicationInstance.showToast(RenameActivity.this, true, "fail");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideLoading();
                        HttpResult httpResult = (HttpResult) result;
                        // Only this final success path finishes the IOT chain, with Alexa enabled
                        // and the login flag set.
                        finishRename(true, true, null);
                        LogManager.logger.print("IOT_SERVICE", " iotDiscoverReoprtEvent, result: " + httpResult.text);
                    }
                });
            }
        });
    }

    // ----------------------------------------------------------------
    // 自定义输入框
    // ----------------------------------------------------------------

    /**
     * 列表第一项"Custom..."：弹出文字输入框，
     * 输入后添加到列表并自动选中
     */
    private void showCustomNameDialog() {
        // The dialog is shown before its listener is attached. The listener is read only when a
        // button is pressed, so the order does not matter.
        TextInputDialog inputDialog = new TextInputDialog(this, R.style.CustomDialog);
        inputDialog.setDialogTitle(SkinUtils.localize("adddevice_Please_enter_name"));
        inputDialog.setMessageVisible(false);
        inputDialog.show();
        inputDialog.setConfirmListener(new TextInputDialog.InputCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(String name) {
                // The dialog applies the same checks as the edit box, in the order empty, length,
                // characters. Rejected input only shows a toast.
                if (StringUtils2.isEmpty(name)) {
                    String msg = SkinUtils.localize("adddevice_The_name_of_device_is_empty_");
                    WAApplication.applicationInstance.showToast(RenameActivity.this, true, msg);
                    return;
                } else if (name.getBytes().length > 32) {
                    String msg = SkinUtils.localize("adddevice_The_length_of_name_is_too_long");
                    WAApplication.applicationInstance.showToast(RenameActivity.this, true, msg);
                    return;
                } else if (StringValidator.containsIllegalChar(name)) {
                    String msg = SkinUtils.localize("adddevice_Only_numbers__letters_and_underscore_are_allowed");
                    WAApplication.applicationInstance.showToast(RenameActivity.this, true, msg);
                    return;
                }
                // The edit box keeps its old text. Commits read the adapter selection, so the
                // dialog's name is the one committed unless the user edits the box afterwards.
                nameAdapter.addName(name);
                nameAdapter.setSelectedName(name);
                nameAdapter.notifyDataSetChanged();
            }
        });
    }

    // ----------------------------------------------------------------
    // 名称校验
    // ----------------------------------------------------------------

    /**
     * 通过 DeviceManager / SlaveListDeviceManager 在本地检查重名。
     */
    public boolean isNameTaken(String name) {
        // Among master devices, a match on the current device's own uuid is not a conflict. Among
        // slaves, a case-insensitive match on another uuid counts as one. Any exception from a single entry,
        // such as a null Name, is skipped.
        if (name == null) return false;

        // For example, if master "Kitchen" is the current device, the method returns false as soon
        // as it meets that entry. The first master whose name matches decides the result, and
        // later masters and all slaves are not checked.
        List<DeviceItem> masterDevices = DeviceManager.getInstance().getDeviceItems();
        // The slave collection is copied into an array so the loop runs over a fixed snapshot.
        DeviceItem[] slaveDeviceItems = SlaveListDeviceManager.getInstance()
                .getDeviceValues().toArray(new DeviceItem[0]);
        DeviceItem currentDevice = getCurrentDevice();

        for (int i = 0; i < masterDevices.size(); i++) {
            try {
                DeviceItem d = masterDevices.get(i);
                if (d != null && d.Name.length() > 0 && name.equals(d.Name)) {
                    // 名称匹配：若 UUID 与当前设备不同则认为重复
                    return currentDevice == null || !currentDevice.uuid.equals(d.uuid);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        // Slaves are matched case-insensitively, so "office" collides with a slave called "Office"
        // that has a different uuid. The current device's own entry is skipped and the loop
        // continues.
        for (int i = 0; i < slaveDeviceItems.length; i++) {
            try {
                DeviceItem d = slaveDeviceItems[i];
                if (d != null && d.Name.length() > 0 && name.equalsIgnoreCase(d.Name)
                        && (currentDevice == null || !currentDevice.uuid.equals(d.uuid))) {
                    return true;
                }
            } catch (Exception e) {
                // ignore
            }
        }

        return false;
    }

    /**
     * 查询云端设备列表，检查是否有其他设备使用同名。
     */
    public Unit checkCloudName(final String uid, final String name,
                                  final DeviceItem device, final Boolean needCheck) {
        // Returns Unit so it can serve as the body of the Kotlin callback lambda in
        // checkCloudDuplicate. It returns null.
        checkCloudNameAsync(uid, name, device, needCheck);
        return null;
    }

    /**
     * 重名校验实现。
     *
     * @param uid         待验证设备 UID
     * @param name        拟用的新设备名
     * @param device      当前设备
     * @param needCheck   是否进行云端校验（false 时提示失败）
     */
    private Unit checkCloudNameAsync(final String uid,
                                        final String name,
                                        final DeviceItem device,
                                        final Boolean needCheck) {
        // needCheck is the flag from AlexaCloudHelper. Only when it is true is the cloud device
        // list fetched.
        if (needCheck) {
            IotAccountService.Companion.getInstance().getDeviceList(new HttpClientBase.ResultCallback<Object>() {

                @Override
                public void onFailure(Exception error) {
                    Log.d("IOT_SERVICE", "Get Cloud Device Failed,Error = " + error);
                    hideLoading();
                    WAApplication.applicationInstance.showToast(RenameActivity.this, true, "fail");
                }

                @Override
                public void onSuccess(Object result) {
                    HttpResult jsonRet = (HttpResult) result;
                    try {
                        ProjectDeviceListCallBack callBack = GsonUtil.parseJsonToBean(jsonRet.text, ProjectDeviceListCallBack.class);
                        LogManager.logger.print("IOT_SERVICE", "iotDeviceList: " + callBack.getCode() +  jsonRet.text);

                        // Only code "0" is treated as a valid list. Any other code goes to
                        // onFailure with that code in the message.
                        if (callBack.getCode().toString().equals("0")) {
                            Boolean flag = false;
                            for (ProjectDeviceListCallBack.Result ret : callBack.getResult()) {
                                LogManager.logger.print("IOT_SERVICE", "List " + ret.getDeviceUid().equals(uid) + ", " + ret + ", " + ret.getDeviceName().equals(name));
                                // Cloud names are compared case-sensitively, and entries with the
                                // device's own uid are skipped. Renaming uid "A" to "Office"
                                // conflicts with an entry {uid "B", name "Office"}, but not with
                                // {uid "A", name "Office"}.
                                if (!ret.getDeviceUid().equals(uid) && ret.getDeviceName().equals(name)) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (flag) {
                                // On a conflict the spinner is hidden and a toast is shown.
                                // Nothing is written and the screen stays open.
                                hideLoading();
                                String msg = SkinUtils.localize("adddevice_Name_exists");
                                WAApplication.applicationInstance.showToast(RenameActivity.this, true, msg);
                            } else {
                                // With no conflict the name is written. The spinner stays up, and
                                // applyDeviceName and its follow-up steps take care of it.
                                applyDeviceName(device, name);
                            }
                        } else {
                            Log.d("IOT_SERVICE", "Check Cloud Device Name Failed:" + jsonRet.text);
                            // Here this refers to the anonymous callback, so bad codes and any
                            // exception thrown in the try block end in the same "fail" toast. That
                            // includes exceptions from the applyDeviceName call.
                            this.onFailure(new Exception("Get Cloud Device Failed,Error Code : " + callBack.getCode()));
                        }
                    } catch (Exception e) {
                        this.onFailure(e);
                    }
                }
            });
        } else {
            // When the helper reports false, no cloud query is made and the user just sees "fail".
            hideLoading();
            WAApplication.applicationInstance.showToast(RenameActivity.this, true, "fail");
        }

        return null;
    }


    // ----------------------------------------------------------------
    // 主题
    // ----------------------------------------------------------------

    private void applyThemeColors() {
        // Header
        if (headerLayout != null) {
            // The status bar takes the toolbar colour so header and status bar look like one
            // strip.
            headerLayout.setBackgroundColor(ThemeColors.toolbarColor);
            ViewUtils.setStatusBarColor(this, true, ThemeColors.toolbarColor);
        }

        // Title
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.iconColor);
        }

        // Right button
        if (moreButton != null) {
            moreButton.setTextColor(ThemeColors.tabColor);
            // On the IOT UI the right button becomes a text button, "Finish" from settings and
            // "Next" otherwise. Without IOT UI it is an arrow icon with no text.
            if (FeatureFlags.iotUiEnabled) {
                // IOT 版本：清除背景，显示文字
                moreButton.setBackground(null);
                if (fromOption) {
                    moreButton.setText(SkinUtils.localize("adddevice_Finish"));
                } else {
                    moreButton.setText(SkinUtils.localize("adddevice_Next"));
                }
            } else {
                Drawable arrow = WAApplication.applicationInstance
                        .getResources().getDrawable(R.drawable.select_icon_arrow_r);
                arrow = SkinUtils.mutateDrawable(arrow);
                arrow = SkinUtils.tintDrawable(arrow,
                        SkinUtils.createCheckedColorList(ThemeColors.tabColor, ThemeColors.tabGrayColor));
                moreButton.setText("");
                if (arrow != null) moreButton.setBackground(arrow);
            }
        }

        // Background
        Drawable background;
        // The content area gets either a solid nav colour or the launch image drawable, depending
        // on solidContentBackground.
        if (FeatureFlags.solidContentBackground) {
            background = new ColorDrawable(ThemeColors.navColor);
        } else {
            background = WAApplication.applicationInstance.getResources()
                    .getDrawable(R.drawable.launchflow_launchimage_001_an);
        }
        if (background != null && contentLayout != null) {
            contentLayout.setBackground(background);
        }

        if (FeatureFlags.iotUiEnabled) {
            if (infoLabel != null) infoLabel.setTextColor(
                    SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
        }

        // This styling applies only to the layout chosen when fragment navigation is disabled.
        // That layout has its own edit box, tips, clear icon and Next button.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            if (nextButton != null) {
                nextButton.setText(SkinUtils.localize("adddevice_Next"));
            }

            if (nameEdit != null) {
                // The edit box background is tinted with the accent colour at 10% alpha, and the
                // hint text uses the subtitle colour at 55%.
                nameEdit.getBackground().setTint(
                        SkinUtils.withAlpha(0.1f, ThemeColors.accentColor));
                nameEdit.setTextColor(ThemeColors.subtitleColor);
                nameEdit.setHintTextColor(
                        SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
            }

            if (tipsView != null) {
                tipsView.setTextColor(
                        SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
            }

            if (recommendText != null) {
                recommendText.setTextColor(
                        SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
            }

            if (clearIcon != null) {
                Drawable clearDrawable = WAApplication.applicationInstance
                        .getResources().getDrawable(R.drawable.rename_ed_clear_icon);
                clearDrawable = SkinUtils.applyDrawableTint(
                        WAApplication.applicationInstance, clearDrawable, ThemeColors.dividerColor);
                clearIcon.setImageDrawable(clearDrawable);
            }

            if (namesList != null) {
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    namesList.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    namesList.setBackgroundColor(
                            SkinUtils.withAlpha(0.8f, ThemeColors.navColor));
                }
            }

            // btn_background 按主题着色
            ColorStateList buttonColors =
                    SkinUtils.createColorStateList(
                            ThemeColors.selectedColor, ThemeColors.pressedColor);
            Drawable buttonBg = getResources()
                    .getDrawable(R.drawable.btn_background);
            buttonBg = SkinUtils.mutateDrawable(buttonBg);
            if (buttonColors != null) {
                buttonBg = SkinUtils.tintDrawable(buttonBg, buttonColors);
            }
            if (buttonBg != null && nextButton != null) {
                nextButton.setBackground(buttonBg);
                nextButton.setTextColor(ThemeColors.listTextColor);
            }
        }
    }

    private void initTheme() {
        // It must run after initViews, because every view it styles is looked up there.
        applyThemeColors();
    }

    // ----------------------------------------------------------------
    // Lifecycle
    // ----------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same flag that picks this layout also picks the row layout and the check drawable in
        // NameListAdapter.
        setContentView(FeatureFlags.isFragmentNavigationDisabled ? R.layout.activity_rename_muzo2 : R.layout.activity_rename);
        ViewUtils.initStatusBar(this);

        Intent intent = getIntent();
        fromEasyLink = intent.getBooleanExtra("fromEZLink", false);
        // Only the presence of the extra counts, so "fromOption" = false still sets the flag.
        if (intent.hasExtra("fromOption")) fromOption = true;

        // The intent flags are read first because initViews uses fromOption for the back button.
        // The theme is applied once the views exist.
        initViews();
        initTheme();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from started activities are only logged. They do not change this screen's state.
        LogManager.logger.print("RENAME-UI","activity result: " + requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status-bar padding is refitted on every resume, not just once at creation.
        ViewUtils.fitStatusBar(rootLayout, true);
    }

    // ----------------------------------------------------------------
    // Loading
    // ----------------------------------------------------------------

    public void showLoading() {
        // A duration of 0 is passed to LoadingView.show, whose meaning is defined by that class.
        showLoading(0L);
    }

    public void showLoading(long duration) {
        if (contentLayout != null) {
            // The overlay is built lazily on the content layout. Without that layout, both show
            // and hide do nothing.
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(contentLayout).build();
            }
            loadingView.show(duration);
        }
    }

    public void hideLoading() {
        if (contentLayout != null) {
            // hide also builds the overlay if needed, so calling hideLoading before any
            // showLoading is fine.
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(contentLayout).build();
            }
            loadingView.dismiss();
        }
    }

    // ----------------------------------------------------------------
    // ListView Adapter
    // ----------------------------------------------------------------

    private class NameListAdapter extends BaseAdapter {

        /**
         * The constructor keeps the caller's list object instead of copying it, so addName also
         * changes the list built in initViews.
         */
        private List<String> names = new ArrayList<String>();
        Drawable checkDrawable = null;
        /**
         * Starts empty and may hold text that no row matches, such as partly typed input. In that
         * case no row is checked.
         */
        private String selectedName = "";

        public NameListAdapter(List<String> list) {
            if (list != null) {
                names = list;
            }

            if (FeatureFlags.isFragmentNavigationDisabled) {
                checkDrawable = SkinUtils.getDrawableWithTint(
                        "rename_select_checked", ThemeColors.highlightColor);
            } else {
                checkDrawable = SkinUtils.getDrawableWithTint(
                        "global_choice_an", ThemeColors.highlightColor);
            }
        }

        /** 将自定义名称插入列表第二位 */
        public void addName(String name) {
            if (names != null) {
                // Index 1 is just below the custom row. If there is no custom row, the new name
                // lands after the first name instead. The list must already hold one item, which
                // initViews guarantees through the device name.
                names.add(1, name);
                return;
            }
            names = new ArrayList<String>();
            names.add(name);
        }

        public String getSelectedName() {
            return selectedName;
        }

        public void setSelectedName(String name) {
            selectedName = name;
        }

        @Override
        public int getCount() {
            return names != null ? names.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return names != null ? names.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. The click handler works from position only.
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is created on each call but is replaced by the tagged one when a
            // recycled view is passed in.
            ItemHolder holder = new ItemHolder();
            if (convertView == null) {
                int layoutId = FeatureFlags.isFragmentNavigationDisabled
                        ? R.layout.item_add_alias_new_muzo2
                        : R.layout.item_add_alias_new;
                // Inflating with a null parent ignores the row layout's root layout parameters.
                // The ListView then applies its own.
                convertView = LayoutInflater.from(RenameActivity.this).inflate(layoutId, null);
                holder.aliasText = (TextView) convertView.findViewById(R.id.vdevalias);
                holder.selectRadio = (RadioButton) convertView.findViewById(R.id.vdevalias_select);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.vlayout);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            if (checkDrawable != null && holder.selectRadio != null) {
                holder.selectRadio.setButtonDrawable(checkDrawable);
            }
            if (holder.selectRadio != null) {
                // Each row's radio is hidden first so a recycled row does not keep the check from
                // its previous position.
                holder.selectRadio.setVisibility(View.INVISIBLE);
            }

            String name = names.get(position);
            holder.aliasText.setText(name);
            holder.aliasText.setTextColor(ThemeColors.subtitleColor);
            LPFontUtils.getInstance().applyTextType(holder.aliasText, LPFontUtils.LP_Enum_Text_Type.Text_Tab);

            // The match is exact and case-sensitive. If a custom name equals an existing preset,
            // both rows show the check.
            if (name.equals(selectedName) && holder.selectRadio != null) {
                holder.selectRadio.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * Caches the row's views so recycled rows skip findViewById.
         */
        private class ItemHolder {
            RelativeLayout itemLayout;
            RadioButton selectRadio;
            TextView aliasText;
        }
    }
}
