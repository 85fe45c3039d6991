/*
 * Shows the success screen after a device has joined Wi-Fi through BLE setup, and then hands the
 * user on. The caller supplies the access point, the device link, the device identifiers and
 * setupStartTime through the setters and the public field. onCreateView binds the views, shows the
 * connected SSID and attaches the OK handler. Each onResume asks the device for its properties and
 * shows its Wi-Fi strength, either as a hint text or as a percentage with a progress icon. OK
 * looks the device up; if it is found, BLE is disconnected, the setup time is reported, and the
 * flow goes on to rename or update check. If it is not found, OK may hand all data to a
 * device-checking screen.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.l.a.connect.WifiConnectManager;
import com.l.a.packet.DeviceInfo;
import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zentalia.setup.RenameActivity;
import com.galsaza.ble.manager.ApItem;
import com.galsaza.ble.manager.LpBleServiceManager;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.presenter.autotrack.BleEventReporter;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.DeviceSession;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.device.SetupRecordStore;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.zalsabex.SkinUtils;

import config.FeatureFlags;
import config.ThemeColors;

import org.json.JSONException;
import org.json.JSONObject;

public class FragBLELink3ConnectSuccess extends FragBLELink3Base
{
    /**
     * Start of setup in epoch milliseconds. It is used for the reported setup duration and copied
     * into the checking screen.
     */
    public long setupStartTime = 0;
    ImageView iconView;
    TextView strengthLabel;
    TextView connectedLabel;
    TextView extraLabel;
    TextView descriptionLabel;
    Button okButton;
    SeekBar strengthBar;

    private ImageView logoView;

    /**
     * Access point the device joined. With the checking-device flag it supplies the SSID shown on
     * screen, and it is passed on to the checking screen.
     */
    private ApItem apItem = null;
    /**
     * Besides being passed on, this value is used as the IP lookup key when the UUID lookup fails.
     */
    private String deviceName;
    private String deviceId;
    private String deviceSetupKey = "";
    private String deviceInfoA;
    private String deviceInfoB = "";
    private DeviceInfo connectTask;

    /**
     * Device taken from the host activity in onLocationGranted. The strength query is skipped
     * while it is null.
     */
    private DeviceItem deviceItem;

    private Handler uiHandler = new Handler();

    /**
     * Colours the labels, swaps in a tinted success icon when one is available, and gives the OK
     * button a tinted copy of the shared background. The drawable is mutated first so the shared
     * resource is not tinted.
     */
    private void applyConnectedStyle()
    {
        if (strengthLabel != null)
        {
            strengthLabel.setTextColor(ThemeColors.dividerColor);
        }
        if (connectedLabel != null)
        {
            connectedLabel.setTextColor(ThemeColors.cardColor);
        }

        if (iconView != null)
        {
            Drawable successDrawable = SkinUtils.getDrawableWithTint(
                "deviceaddflow_alternateaddsucess_001_2",
                ThemeColors.highlightColor);
            if (successDrawable != null)
            {
                iconView.setImageDrawable(successDrawable);
            }
        }

        ColorStateList tint = SkinUtils.createColorStateList(
            ThemeColors.selectedColor,
            ThemeColors.pressedColor);
        Drawable background = SkinUtils.mutateDrawable(
            getResources().getDrawable(R.drawable.btn_background));
        if (tint != null)
        {
            background = SkinUtils.tintDrawable(background, tint);
        }
        if (background != null && okButton != null)
        {
            background.setBounds(0, 0, background.getMinimumWidth(), background.getMinimumHeight());
            if (FeatureFlags.applyButtonBackground)
            {
                okButton.setBackground(background);
            }
            okButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Runs on every onResume, so coming back to the screen refreshes the strength. Errors are only
     * logged, and the "loading" text stays.
     */
    private void requestDeviceStatus()
    {
        if (null == deviceItem)
        {
            return;
        }
        LogManager.logger.e("BLE-SETUP", "requestDeviceProperty DeviceItem Info: " + deviceItem.toString());
        DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback()
        {
            @Override
            public void onError(Throwable error)
            {
                if (error != null)
                {
                    LogManager.logger.e("BLE-SETUP", "BLE connect success & get status failed: " + error.getMessage());
                }
            }

            @Override
            public void onSuccess(String status, DeviceProperty property)
            {
                // In hint mode the strength goes into the label and description text, and the bar
                // is hidden.
                if (FeatureFlags.showRssiWithHint)
                {
                    WifiUtils.setRssiTextWithHint(
                        property.rssi,
                        SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___"),
                        strengthLabel,
                        descriptionLabel);
                    if (strengthBar != null)
                    {
                        strengthBar.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // In percent mode the RSSI becomes a percentage; for example, 50 gives "50%"
                    // inside the localized sentence and a bar at 50.
                    int percent = WifiUtils.rssiToPercent(property.rssi);
                    String percentText = percent + "%";
                    String strengthText = String.format(SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___"), percentText);
                    strengthLabel.setText(strengthText);
                    updateStrengthBar(percent);
                }
            }
        });
    }

    /**
     * Stores a hardware value for the setup record from the device's audio output mode.
     */
    private void reportDeviceSource(DeviceItem deviceItem)
    {
        DeviceActions.getAudioOutputHardwareMode(deviceItem, new EmptyCallback()
        {
            @Override
            public void onFailure(Exception e)
            {
                super.onFailure(e);
                SetupRecordStore.INSTANCE.saveHardware("1");
            }

            @Override
            public void onSuccess(Object result)
            {
                super.onSuccess(result);
                // Any other kind of result stores nothing.
                if (result != null && result instanceof HttpResult)
                {
                    HttpResult r = (HttpResult) result;
                    String resp = r.text;
                    try
                    {
                        JSONObject jsonObject = new JSONObject(resp);
                        String source = jsonObject.has("source") ? jsonObject.getString("source") : "";
                        String hardware = jsonObject.has("hardware") ? jsonObject.getString("hardware") : "";
                        // A "source" of "1" stores "3". Otherwise the "hardware" field is stored,
                        // or an empty string when it is missing.
                        if (TextUtils.equals(source, "1"))
                        {
                            SetupRecordStore.INSTANCE.saveHardware("3");
                        }
                        else
                        {
                            SetupRecordStore.INSTANCE.saveHardware(hardware);
                        }
                    }
                    catch (JSONException e)
                    {
                        SetupRecordStore.INSTANCE.saveHardware("1");
                    }
                }
            }
        });
    }

    /**
     * Reports a setup record with status 1, the elapsed seconds and the fixed value 12.
     */
    private void logSetupResult(DeviceItem mSetupItem)
    {
        // The cast applies to the millisecond difference before the division; for example, 45,500
        // ms gives 45.
        int totalTime = (int) (System.currentTimeMillis() - setupStartTime) / 1000;
        int finalStatus = 1;
        BleEventReporter.INSTANCE.reportDeviceSetup(mSetupItem, finalStatus, totalTime, 12);
    }

    /**
     * Shows the strength as an icon that is revealed from the left in proportion to the
     * percentage.
     */
    private void updateStrengthBar(int percent)
    {
        Rect bounds = strengthBar.getProgressDrawable().getBounds();
        ColorDrawable bgDrawable = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable progressDrawable = new ColorDrawable(Color.TRANSPARENT);
        Drawable iconCompat = null;
        // The icon is picked by range: up to 33, 34 to 66, 67 to 99, and 100 or more. The top two
        // ranges are tinted with the highlight colour.
        if (percent <= 33)
        {
            iconCompat = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "deviceaddflow_addsucess_003_default_an");
        }
        else if (percent <= 66)
        {
            iconCompat = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "deviceaddflow_addsucess_004_default_an");
        }
        else if (percent < 100)
        {
            iconCompat = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "deviceaddflow_addsucess_005_1_default_an");
            if (FeatureFlags.useTintIcons)
            {
                iconCompat = SkinUtils.tintWithColor(iconCompat, ThemeColors.highlightColor);
            }
        }
        else
        {
            iconCompat = SkinUtils.getDrawableWithFallback(
                WAApplication.applicationInstance,
                0,
                "deviceaddflow_addsucess_005_default_an");
            if (iconCompat != null)
            {
                if (FeatureFlags.useTintIcons)
                {
                    iconCompat = SkinUtils.tintWithColor(iconCompat, ThemeColors.highlightColor);
                }
                else
                {
                    iconCompat = SkinUtils.applyDrawableTint(
                        WAApplication.applicationInstance,
                        iconCompat,
                        ThemeColors.highlightColor);
                }
            }
        }
        // Without an icon, the bar keeps its previous drawable and visibility.
        if (iconCompat == null)
        {
            return;
        }

        // Scaling the width fully and the height not at all makes the icon's visible width follow
        // the progress level. At 50 percent, only the left half of the icon shows.
        ScaleDrawable progressThumb = new ScaleDrawable(iconCompat, Gravity.LEFT, 1, -1);
        Drawable[] progressDrawables = new Drawable[]{bgDrawable, progressDrawable, progressThumb};
        LayerDrawable layerDrawable = new LayerDrawable(progressDrawables);
        // These ids let the SeekBar find its background, secondary and progress layers in the new
        // LayerDrawable. Both non-progress layers are transparent.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        strengthBar.setVisibility(View.VISIBLE);
        strengthBar.setProgress(percent);
        strengthBar.setProgressDrawable(layerDrawable);
        // The new drawable gets the old bounds, which were saved before the swap.
        strengthBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * The base setup runs first, then the OK handler is attached. The handler needs okButton from
     * onLocationGranted.
     */
    @Override
    public void onPermissionsGranted()
    {
        super.onPermissionsGranted();

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The device is looked up by UUID first, then by the stored name as an IP.
                DeviceItem deviceItem = DeviceManager.getInstance().getDeviceByUuid(deviceId);
                if (null == deviceItem)
                {
                    deviceItem = DeviceManager.getInstance().getDeviceByIp(deviceName);
                }
                if (deviceItem != null)
                {
                    ((LinkDeviceAddActivity) getHostActivity()).setCurrentDevice(deviceItem);

                    // Only this project family reports its hardware source.
                    if (DeviceProperty.isMuzoMiniProject(deviceItem.project))
                    {
                        reportDeviceSource(deviceItem);
                    }

                    if (FeatureFlags.disconnectWifiOnSuccess)
                    {
                        WifiConnectManager.getInstance().disconnect();
                    }
                    // BLE is always disconnected once the device is known; Wi-Fi is disconnected
                    // only when the flag is set.
                    LpBleServiceManager.getInstance().disconnect();

                    logSetupResult(deviceItem);
                    FragBLELink3ConnectSuccess.this.onNextClicked();
                }
                else
                {
                    // If the device is not in the list yet, the checking screen gets every setup
                    // value, including the start time, so it can keep waiting and reporting.
                    if (FeatureFlags.useCheckingDevice)
                    {
                        FragBLELink3CheckingDevice connectSuccessFragment = new FragBLELink3CheckingDevice();
                        connectSuccessFragment.setApItem(apItem);
                        connectSuccessFragment.setDeviceInfo(deviceName, deviceId, deviceSetupKey, deviceInfoA, deviceInfoB);
                        connectSuccessFragment.startTime = setupStartTime;
                        connectSuccessFragment.setBleClient(connectTask);
                        ((LinkDeviceAddActivity) getHostActivity()).showFragment(connectSuccessFragment, false);
                    }
                    else
                    {
                        FragBLELink3ConnectSuccess.this.onNextClicked();
                    }
                }
            }
        });
    }

    /**
     * Re-applies the base step style to rootView, then this screen's colours.
     */
    @Override
    public void refreshView()
    {
        super.refreshView();
        applyStepStyle(rootView);
        applyConnectedStyle();
    }

    /**
     * Binds the views and fills the header and labels. It must run after rootView is inflated and
     * before onPermissionsGranted.
     */
    @Override
    public void onLocationGranted()
    {
        super.onLocationGranted();

        deviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();

        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        strengthLabel = (TextView) rootView.findViewById(R.id.tv_label1);
        connectedLabel = (TextView) rootView.findViewById(R.id.tv_label2);
        extraLabel = (TextView) rootView.findViewById(R.id.tv_label3);
        descriptionLabel = (TextView) rootView.findViewById(R.id.tv_label_des);

        okButton = (Button) rootView.findViewById(R.id.btn_ok);
        strengthBar = (SeekBar) rootView.findViewById(R.id.vseek_strength);
        logoView = (ImageView) rootView.findViewById(R.id.iv_logo);

        setTitleText(rootView, SkinUtils.localize("adddevice_Connected"));
        setNextVisibleOrInvisible(rootView, false);
        setTitleVisibleOrGone(rootView, true);
        setPrevVisibleOrInvisible(rootView, false);

        // The SSID comes from the current connection with surrounding quotes trimmed, or is empty
        // when there is no Wi-Fi info.
        WifiInfo wifiInfo = WifiUtils.getCurrentWifiInfo();
        String ssid = wifiInfo != null ? wifiInfo.getSSID() : "";
        String displaySsid = WAApplication.trimQuotes(ssid);
        if (FeatureFlags.useCheckingDevice && apItem != null)
        {
            displaySsid = apItem.getDisplaySSID();
        }
        if (connectedLabel != null)
        {
            connectedLabel.setText(String.format(
                SkinUtils.localize("adddevice_Device_is_connected_to____successfully"),
                displaySsid));
        }
        if (strengthLabel != null)
        {
            // With the checking-device flag the strength label is blanked and hidden. Otherwise it
            // shows a loading placeholder until requestDeviceStatus fills it.
            if (FeatureFlags.useCheckingDevice)
            {
                strengthLabel.setText("");
                strengthLabel.setVisibility(View.INVISIBLE);
            }
            else
            {
                strengthLabel.setVisibility(View.VISIBLE);
                strengthLabel.setText(String.format(
                    SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___"),
                    SkinUtils.localize("adddevice_Loading____")));
            }
        }
        if (extraLabel != null)
        {
            extraLabel.setVisibility(View.GONE);
        }
        // In hint mode the bar stays hidden from the start.
        if (strengthBar != null && FeatureFlags.showRssiWithHint)
        {
            strengthBar.setVisibility(View.GONE);
        }

        if (okButton != null)
        {
            // The rename flag and the default case both label the button OK; only the
            // checking-device flag without rename shows Continue.
            if (FeatureFlags.goToRename)
            {
                okButton.setText(SkinUtils.localize("devicelist_OK"));
            }
            else if (FeatureFlags.useCheckingDevice)
            {
                okButton.setText(SkinUtils.localize("adddevice_Continue"));
            }
            else
            {
                okButton.setText(SkinUtils.localize("devicelist_OK"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        logTag = "FragBLELink3ConnectSuccess";
        super.onCreate(savedInstanceState);

        // This casts the host activity during onCreate, so the fragment must already be attached
        // to LinkDeviceAddActivity.
        if (FeatureFlags.selectDeviceOnCreate)
        {
            DeviceItem activityDeviceItem = ((LinkDeviceAddActivity) getHostActivity()).getDeviceItem();
            DeviceSession.INSTANCE.selectDevice(activityDeviceItem);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated without a parent, and the setup methods run in the order they
        // depend on each other.
        rootView = inflater.inflate(R.layout.frag_blelink3_connect_success, null);
        onLocationGranted();
        onPermissionsGranted();
        refreshView();
        bindButtons(rootView);
        onBluetoothDisabled();
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        requestDeviceStatus();
    }

    /**
     * Opens either the rename screen or the update-check screen marked as coming from setup. Both
     * paths finish the host activity.
     */
    @Override
    public void onNextClicked()
    {
        super.onNextClicked();
        if (getHostActivity() == null)
        {
            return;
        }

        if (FeatureFlags.goToRename)
        {
            startActivity(new Intent(getHostActivity(), RenameActivity.class));
            getHostActivity().finish();
        }
        else
        {
            Intent intent = new Intent(getHostActivity(), DeviceUpgradeActivity.class);
            intent.putExtra("ZENTALIA_OTA_VIEW", "ZENTALIA_CHECK_FOR_UPDATE");
            intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true);
            startActivity(intent);
            getHostActivity().finish();
        }
    }

    /**
     * Going back closes the whole setup activity instead of an earlier step.
     */
    @Override
    public void onPrevClicked()
    {
        super.onPrevClicked();
        if (getHostActivity() == null)
        {
            return;
        }
        getHostActivity().finish();
    }

    public void setApItem(ApItem apItem)
    {
        this.apItem = apItem;
    }

    public void setConnectTask(DeviceInfo connectTask)
    {
        this.connectTask = connectTask;
    }

    /**
     * The name and ID are used for the device lookup on OK; all five values are forwarded to the
     * checking screen.
     */
    public void setDeviceInfo(String name, String deviceId, String setupKey, String infoA, String infoB)
    {
        deviceName = name;
        this.deviceId = deviceId;
        deviceSetupKey = setupKey;
        deviceInfoA = infoA;
        deviceInfoB = infoB;
    }
}
