package com.galsaza.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zentalia.rxevents.MrmDeviceUtils;
import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.firmware.VersionUtils;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.changelog.RootResultItem;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.model.permission.PermissionMessages;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.FirmwareUpdateWithApp.DeviceUpdater;
import com.galsaza.utils.ProjectConfig;
import com.galsaza.utils.StringUtils2;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dlg.dlg_options.DlgDevSettingOptions_2;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceListAdapter2 extends otherNetworkView {

    public Context context;
    private boolean showDivider = true;

    public List<DeviceItem> deviceItems = new ArrayList<>();
    private boolean hasPendingUpdate = false;

    private int dialogMode = 0;
    private int selectedIndex = 0;

    Drawable volumeIcon, mutedIcon;
    GradientDrawable groupBackground = null;

    static Handler uiHandler = new Handler();

    public final class ViewHolder {
        public TextView nameText;
        public RelativeLayout actionLayout;
        public LinearLayout bottomLayout;
        public TextView statusText;
        public View divider;
        public TextView aliasText;
        public ImageView masterIcon;
        public LinearLayout infoLayout;
        public TextView subtitleText;
        public TextView titleText;
        public ImageView arrowIcon;
        public RelativeLayout actionLayout2;
        public ImageView channelIcon;
        public RelativeLayout actionLayout3;
        public ImageView lockIcon;
        public String uuid;
        public RelativeLayout rootLayout;
        public RelativeLayout contentLayout;
        public ImageView playIcon;
        public TextView artistText;
        public Button actionButton;
        public TextView artistText2;
        public TextView artistText3;
        public TextView statusText2;
        public RelativeLayout sliderLayout;
        public ImageView volumeIcon;
        public ImageView actionIcon;
        public SeekBar volumeSeekBar;
        public SwipeLayout swipeLayout;
        public TextView volumeLabel;
        public TextView detailText;
        public ImageView statusIcon;
        public ImageView arrowIcon2;
        public ImageView updateIcon;
        public View topDivider;
        public View bottomDivider;
        public ImageView batteryIcon;
        public TextView extraText;
        public ImageView editIcon;
        public TextView batteryPercent;
        public ImageView groupIcon;
    }

    private void showDeviceSettings(final ViewHolder holder, final DeviceItem device) {
        // Device settings menu
        final DlgDevSettingOptions_2 dlg =  new DlgDevSettingOptions_2(context,device);
        // The dialog is built before this null check, so its constructor receives the null device
        // too.
        if (device == null) {
            return;
        }

        // A slave device opens the About screen instead of the settings menu.
        if (device.pendSlave.equals("slave")) {
            Intent it = new Intent(context, AboutDeviceActivity.class);
            context.startActivity(it);
            return;
        }

        // Capabilities are read from the application's last device, not from the device passed in.
        DeviceProperty property = WAApplication.applicationInstance.lastDevice.devStatus;
        int streams = property.streams;
        int plm_support = property.plm_support;
        int capability = property.capability;
        int extra_cap = property.cap1;

        CapabilityFlags capFlags = new CapabilityFlags(capability,plm_support,streams);
        if (config.FeatureFlags.alarmClockEnabled) {
            // Capability flag 21 enables the alarm clock. The force flag shows it even without
            // that capability.
            if (AudioCapabilityUtils.hasChannelFlag(capFlags, 21)) {
                //Support Alarm
                dlg.updateAlarmClockItem(true,true);
            } else if (config.FeatureFlags.forceAlarmClock) {
                dlg.updateAlarmClockItem(true,true);
            } else {
                dlg.updateAlarmClockItem(false,false);
            }
        }
        else {
            dlg.updateAlarmClockItem(false,false);
        }

        //是否支持Shutdown 功能
        boolean isSupportSleepTimer = AudioCapabilityUtils.hasChannelFlag(capFlags, 22);
        if (isSupportSleepTimer) {
            //Support Shutdown
            LogManager.Logger.e("MUZO-UI","Support Shutdown option: "+device.IP+device.ssidName);
            // Link2 wireless models hide the sleep timer even when it is supported.
            boolean wireless= DeviceProperty.SpeakerModelChecks.isLink2Wireless(device.devStatus.project);
            if(wireless){
                dlg.updateSleepTimerItem(false,false);
            }else {
                dlg.updateSleepTimerItem(true,true);
            }

        } else {
            dlg.updateSleepTimerItem(false,false);
        }

        if (device.devStatus.isSupportAmazonAlexa()){
            dlg.updateAlexaSettingsItem(true,true);
        }
        else{
            dlg.updateAlexaSettingsItem(false,false);
        }

        // When EQ settings are enabled and the change-log upgrade flow is on, the EQ item is left
        // as the dialog built it.
        if (config.FeatureFlags.eqSettingsEnabled){
            if (!config.FeatureFlags.changeLogUpgradeFlow){
                dlg.updateEqSettingItem(true,true);
            }
        }
        else{
            dlg.updateEqSettingItem(false,false);
        }

        dlg.show(holder.rootLayout);
    }

    private void bindStatusIcon(ViewHolder holder) {
        ImageView statusIcon = holder.statusIcon;
    }

    private int getColorCompat(int resId) {
        return context.getColor(resId);
    }

    private int getTitleColor(DeviceItem item) {
        if (!DeviceIdUtils.getInstance().isCurrentDevice(WAApplication.applicationInstance.displayName, item.uuid)) {
            return getColorCompat(R.color.important_title);
        }
        return getColorCompat(R.color.white);
    }

    private void bindSettingIcon(View view, DeviceItem item) {
        ImageView slaveIcon = view.findViewById(R.id.vtips_slave);
        if (slaveIcon != null) {
            boolean showSlaveIcon = false;
            // The slave tip icon shows only on a master reporting HiFiSRC version "1.0", with
            // bit-perfect off and extra capability flag 0x15 set.
            if (item.pendSlave.equals("master")) {
                if (!TextUtils.isEmpty(item.devStatus.HiFiSRC_version) &&
                        item.devStatus.HiFiSRC_version.equals("1.0") &&
                        !AppFirstTimeSessions.getBitPerfect()) {
                    int streams = item.devStatus.streams;
                    int plm = item.devStatus.plm_support;
                    int capability = item.devStatus.capability;

                    CapabilityFlags flags =
                            new CapabilityFlags(capability, plm, streams);

                    showSlaveIcon =
                            AudioCapabilityUtils.isExtraFlagSet(flags, 0x15);

                }
            }
            slaveIcon.setVisibility(showSlaveIcon ? View.VISIBLE : View.GONE);
        }

        // 2. Bind setting icon/text
        TextView settingText = view.findViewById(R.id.vmenu_setting);
        if (settingText == null) return;

        settingText.setVisibility(View.VISIBLE);

        int normalTextColor = ThemeColors.subtitleColor;
        int pressedTextColor = ThemeColors.hintColor;

        if (config.FeatureFlags.highlightCurrentGroup && isInCurrentGroup(item)) {
            normalTextColor = ThemeColors.whiteFixedColor;
        }

        Drawable normal =
                SkinUtils.buildSelectorDrawable(
                        WAApplication.applicationInstance,
                        "icon_dev_setting",
                        normalTextColor,
                        "icon_dev_setting_pressed",
                        pressedTextColor);

        // The fixed size uses the width_26 by width_24 dimensions. Otherwise the drawable keeps
        // its own minimum size.
        if (config.FeatureFlags.fixedSettingIconSize) {
            if (normal != null) {
                normal.setBounds(0, 0,
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26),
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));

                settingText.setCompoundDrawables(normal, null, null, null);
            }

        } else {
            if (normal != null) {
                normal.setBounds(0, 0,
                        normal.getMinimumWidth(),
                        normal.getMinimumHeight());

                settingText.setCompoundDrawables(normal, null, null, null);
            }

        }

        // When enabled, the new icon replaces whichever drawable was set above.
        if (config.FeatureFlags.newSettingIcon) {
            Drawable normal_new =
                    SkinUtils.buildSelectorDrawable(
                            WAApplication.applicationInstance,
                            "icon_dev_setting_new",
                            normalTextColor,
                            "icon_dev_setting_pressed_new",
                            pressedTextColor);

            if (normal_new != null) {
                normal_new.setBounds(0, 0,
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24),
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));

                settingText.setCompoundDrawables(normal_new, null, null, null);
            }
        }
    }

    private void loadChangeLog(DeviceItem device, String url) {
        String newFwVersion = VersionUtils.normalizeVersion(device.devStatus.NewVer);

        // An empty or "0" new version means no pending firmware version, so the change log is
        // requested for the running firmware.
        if (TextUtils.isEmpty(newFwVersion) || newFwVersion.equals("0")) {
            newFwVersion = VersionUtils.normalizeVersion(device.devStatus.firmware);
        }
        String mcuOtaVer = device.devStatus.mcu_ver_new;

        if (TextUtils.isEmpty(mcuOtaVer) || mcuOtaVer.equals("0")) {
            mcuOtaVer = "";
        }

        // The URL is expected to hold two format slots, filled with the firmware version and then
        // the MCU version. The MCU slot gets an empty string when no MCU update is reported.
        String urlX = String.format(url, newFwVersion, mcuOtaVer);
        LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog url: " + urlX);

        final String fw_version = newFwVersion + (StringUtils2.isEmpty(mcuOtaVer) ? "" : "." + mcuOtaVer);

        // 发送请求
        DeviceActions.sendRawRequest(device, urlX, new EmptyCallback() {
            @Override
            public void onError5(Exception exception) {
                super.onError5(exception);
                LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog request failed: " + exception.getLocalizedMessage());
                showUpgradeDialog(device, fw_version, "");
            }

            @Override
            public void onSuccess32(Object result) {
                super.onSuccess32(result);
                if (result == null || !(result instanceof HttpResult)) {
                    LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog result other failed");
                    showUpgradeDialog(device, fw_version, "");
                    return;
                }
                HttpResult httpResult = (HttpResult) result;
                LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog success: " + httpResult.text);

                RootResultItem resultItem = GsonUtil.parseJsonToBean2(httpResult.text, RootResultItem.class);
                if (resultItem == null) {
                    LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog failed: resultItem== null");
                    showUpgradeDialog(device, fw_version, "");
                    return;
                }
                String country = Locale.getDefault().getCountry();
                String language = Locale.getDefault().getLanguage();
                LogManager.Logger.e("MUZO-UI", "current Country:" + country + ", language: " + language);
                String languageCountry = language + "-" + country;

                // 处理 changeLog
                List<Map<String, String>> changeLogList = resultItem.getChangelog();
                String changeLog = "";
                // Only the first map of the list is read. The first key containing the language
                // code wins, in the map's own iteration order. Country and language-country are
                // tried only when the language is empty.
                if (changeLogList != null && changeLogList.size() > 0) {
                    Map<String, String> map = changeLogList.get(0);
                    for (String key : map.keySet()) {
                        if (!TextUtils.isEmpty(language)) {
                            if (key.toLowerCase().contains(language.toLowerCase())) {
                                changeLog = map.get(key);
                                break;
                            }
                        } else if (!TextUtils.isEmpty(country)) {
                            if (key.toLowerCase().contains(country.toLowerCase())) {
                                changeLog = map.get(key);
                                break;
                            }
                        } else if (!TextUtils.isEmpty(languageCountry)) {
                            if (key.toLowerCase().contains(languageCountry.toLowerCase())) {
                                changeLog = map.get(key);
                                break;
                            }
                        }
                    }
                }

                // 处理 note
                List<Map<String, String>> noteList = resultItem.getNote();
                String note = "";
                if (noteList != null && noteList.size() > 0) {
                    Map<String, String> map = noteList.get(0);
                    for (String key : map.keySet()) {
                        if (!TextUtils.isEmpty(language)) {
                            if (key.toLowerCase().contains(language.toLowerCase())) {
                                note = map.get(key);
                                break;
                            }
                        } else if (!TextUtils.isEmpty(country)) {
                            if (key.toLowerCase().contains(country.toLowerCase())) {
                                note = map.get(key);
                                break;
                            }
                        } else if (!TextUtils.isEmpty(languageCountry)) {
                            if (key.toLowerCase().contains(languageCountry.toLowerCase())) {
                                note = map.get(key);
                                break;
                            }
                        }
                    }
                }

                // 合并后显示
                String message = changeLog + "\r\n\r\n" + note;
                showUpgradeDialog(device, fw_version, message);
            }
        });
    }

    /**
     * Returns false only when the update flag is not 1, meaning nothing was handled. All other
     * paths return true, including the denied-access toast.
     */
    private boolean checkFirmwareUpdate(DeviceItem device) {
        int updateFlag = device.devInfoExt.getVerUpdateFlag();
        if (updateFlag != 1) {
            return false;
        }
        if (config.FeatureFlags.accessPinRequired && !device.checkAccessPin) {
            ToastUtils.s(PermissionMessages.noPermissionMessage);
            return true;
        }
        // The device is stored as the last device before either dialog opens, so later steps read
        // this device.
        WAApplication.applicationInstance.lastDevice = device;

        // With the change-log flow, the dialog is shown later from the request callback instead of
        // here.
        if (config.FeatureFlags.changeLogUpgradeFlow) {
            ProjectConfig projectConfig = ProjectConfig.Companion.getInstance();
            String defaultUrl = projectConfig.getConfigValue("check_ota_url");
            loadChangeLog(device, defaultUrl);
            return true;
        }

        final LinkOkDialog dlg = new LinkOkDialog(context);
        dlg.setButtonTexts(SkinUtils.localize("devicelist_Not_now"), SkinUtils.localize("devicelist_Upgrade"));

        String newMcuVer = device.devStatus.mcu_ver_new;
        if (TextUtils.isEmpty(newMcuVer) || newMcuVer.equals("0")) {
            newMcuVer = "";
        }
        String statement = SkinUtils.localize("devicelist_Find_new_version") + "  " + VersionUtils.normalizeVersion(device.devStatus.NewVer) + (StringUtils2.isEmpty(newMcuVer) ? "" : "." + newMcuVer);
        dlg.setHint(statement);

        if(config.FeatureFlags.showNameInUpgradeDialog) {
            String deviceName = device.Name;
            if(StringUtils2.isEmpty(deviceName )) {
                deviceName = device.ssidName;
            }
            dlg.setTitle(deviceName);
        }

        dialogMode = 0;
        dlg.setConfirmListener(new LinkOkDialog.ConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dlg.dismiss();
                device.devStatus.setCancelClick(true);
            }

            // Confirming also marks the device as having been answered, then hands it to the
            // updater before the upgrade screen opens.
            @Override
            public void onConfirm(Dialog dialog) {
                dlg.dismiss();
                device.devStatus.setCancelClick(true);
                DeviceUpdater.handleDevice(device);
                // Wi-Fi is kept alive during the upgrade.
                WAApplication.keepWifiAlive = true;
                Intent it = new Intent(DeviceListAdapter2.this.context, DeviceUpgradeActivity.class);
                DeviceListAdapter2.this.context.startActivity(it);
            }
        });
        dlg.show();
        return true;
    }

    private void applyIndoorOutdoorState(final DeviceItem item, final ViewHolder holderViewHolder) {
        if (item == null) return;

        // Devices whose uuid contains this marker never show the group controls.
        if (!item.devStatus.uuid.contains("FF28F010")) {
            if (config.FeatureFlags.groupControlsEnabled) {
                // Outdoor devices hide group controls only once the application is ready.
                if (config.FeatureFlags.hideOutdoorGroupControls && WAApplication.ready && item.isOutdoorDevice) {
                    setGroupVisible(holderViewHolder, false);
                } else {
                    setGroupVisible(holderViewHolder, true);
                }
            } else {
                setGroupVisible(holderViewHolder, false);
            }
        } else {
            setGroupVisible(holderViewHolder, false);
        }
    }

    private DeviceItem createPlaceholderItem(String uuid) {
        DeviceItem emptyItem = new DeviceItem();
        emptyItem.pendSlave = "end release";
        emptyItem.Name = "split_region";
        emptyItem.ssidName = "exit_gp";
        emptyItem.uuid = uuid;
        emptyItem.clear();
        return emptyItem;
    }

    private void bindTitle(View view, DeviceItem item) {
        TextView titleField = view.findViewById(R.id.tv_title);
        if (titleField == null) return;
        if (item == null) return;
        // The title falls back from the device name to the SSID, and then to an empty string.
        String title = item.Name;
        if (TextUtils.isEmpty(title)) {
            title = item.ssidName;
            if (StringUtils2.isEmpty(title)) {
                title = "";
            }
        }
        titleField.setText(title);
        if (isInCurrentGroup(item) && config.FeatureFlags.highlightCurrentGroup) {
            titleField.setTextColor(ThemeColors.whiteFixedColor);
        } else {
            titleField.setTextColor(ThemeColors.subtitleColor);
        }

        // With highlighting off, every title is dimmed to half opacity.
        if (!config.FeatureFlags.highlightCurrentGroup) {
            titleField.setAlpha(0.5f);
        }
    }

    private void bindVolumeIcon(View view, DeviceItem item) {
        ImageView volumeIconView = view.findViewById(R.id.iv_volume_icon);

        if (volumeIconView == null) return;
        if (item == null) return;

        // A volume of zero or below shows the muted icon without any tint change.
        if (item.devInfoExt.getDlnaCurrentVolume() <= 0) {
            if (mutedIcon != null) {
                volumeIconView.setImageDrawable(mutedIcon);
            }
        } else {
            if (volumeIcon != null) {
                // setTint changes the shared drawable itself, so every row using it shows the tint
                // set last.
                if (config.FeatureFlags.highlightCurrentGroup) {
                    if (isInCurrentGroup(item)) {
                        volumeIcon.setTint(ThemeColors.whiteFixedColor);
                    } else {
                        volumeIcon.setTint(ThemeColors.subtitleColor);
                    }
                }
                if(config.FeatureFlags.volumeControlIndicator) {

                    // A volume_control value of 1 shows the muted icon tinted gray, even while
                    // volume is above zero.
                    if (item.devStatus.volum_control == 1) {
                        mutedIcon.setTint(ThemeColors.volumeGrayColor);
                        volumeIconView.setImageDrawable(mutedIcon);
                    }else{
                        volumeIconView.setImageDrawable(volumeIcon);
                    }
                }else{
                    volumeIconView.setImageDrawable(volumeIcon);
                }

            }
        }
    }

    private void bindChannelIcon(View itemView, DeviceItem item) {
        ImageView iconChannel = itemView.findViewById(R.id.iv_channel);
        if (iconChannel == null) return;

        iconChannel.setVisibility(View.VISIBLE);

        int resId = 0;
        int channel = item.devInfoExt.getDlnaChannel();

        // Only channels 0, 1 and 2 have icons.
        if (channel == 0) {
            resId = R.drawable.ic_sortview_channel0;
        } else if (channel == 1) {
            resId = R.drawable.ic_sortview_channel1;
        } else if (channel == 2) {
            resId = R.drawable.ic_sortview_channel2;
        }

        Drawable layoutDrawable = WAApplication.appResources.getDrawable(resId);

        if (layoutDrawable == null) return;

        int color = ThemeColors.subtitleColor;

        // In the current group with highlighting on, the icon is tinted white instead of the
        // subtitle colour.
        if (config.FeatureFlags.highlightCurrentGroup && isInCurrentGroup(item)) {
            color = ThemeColors.whiteFixedColor;
        }

        iconChannel.setImageDrawable(
                SkinUtils.tintWithColor(layoutDrawable,color));
    }

    private void bindChannelIcons(LinearLayout container, DeviceItem item) {
        if (container == null || container.getChildCount() == 0) {
            return;
        }

        List<DeviceItem> slaves = new ArrayList<>();

        // Where slaves come from depends on the flags: the MRM lookup, the master's device uuid,
        // or the router uuid, checked in that order.
        if (config.FeatureFlags.useMrmSlaveList) {
            slaves = MrmDeviceUtils.findSlaves(item);

        } else if (config.FeatureFlags.slavesByDeviceUuid) {
            slaves = SlaveListDeviceManager
                    .getInstance()
                    .getSlavesByMaster(item.devStatus.uuid);

        } else {
            slaves = SlaveListDeviceManager
                    .getInstance()
                    .getSlavesByRouter(item.uuid);
        }

        int childCount = container.getChildCount();

        // index 0 -> master
        // index 1..n -> slave

        for (int i = 0; i < childCount; i++) {

            if (i == 0) {
                bindChannelIcon(container.getChildAt(0), item);

            } else {
                View child = container.getChildAt(i);

                // Child 0 is the master and child i shows slave i-1. When the layout has more
                // children than there are slaves, binding stops here and the extra children keep
                // whatever they showed before.
                if (i >= slaves.size() + 1) {
                    return;
                }

                DeviceItem slave = slaves.get(i - 1);

                // A null slave entry leaves its child view as it was.
                if (slave != null) {
                    bindChannelIcon(child, slave);
                }
            }
        }
    }

    private Bitmap createBatteryBitmap(DeviceItem itemDevice) {
        int progress = itemDevice.devInfoExt.getBatteryPercent();
        int idrawableId;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Paint paintBack = new Paint(paint);
        paintBack.setAntiAlias(true);
        paintBack.setStyle(Paint.Style.FILL);
        // Battery at 10 percent or below is drawn red. The fill colour and the background icon are
        // always picked together.
        if (progress <= 10) {
            paintBack.setColor(-65536);
            idrawableId = R.drawable.icon_red;
        } else if (progress <= 10 || progress >= 30) {
            paintBack.setColor(-16711936);
            idrawableId = R.drawable.icon_green;
        } else {
            paintBack.setColor(Color.rgb(255, 162, 0));
            idrawableId = R.drawable.icon_orange;
        }
        Bitmap bmBack = BitmapFactory.decodeResource(this.context.getResources(), idrawableId);
        Bitmap bmCharge = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_charge);
        // The bitmap is capped at 500 by 500 pixels, while the background and fill below are still
        // sized from the full decoded background image.
        Bitmap bm = Bitmap.createBitmap(bmBack.getWidth() <= 500 ? bmBack.getWidth() : 500, bmBack.getHeight() <= 500 ? bmBack.getHeight() : 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Rect rect = new Rect(0, 0, bmBack.getWidth(), bmBack.getHeight());
        canvas.drawBitmap(bmBack, (Rect) null, rect, paintBack);
        // At 0 percent no fill rectangle is drawn, so only the background icon shows.
        if (progress != 0) {
            RectF rectf = new RectF();
            // The fill leaves a margin of one pixel on the left and top, and reserves about a
            // seventh of the width on the right. For a 70-pixel background, space is 70/7 - 1 = 9
            // and the full fill width is 69 - 9 = 60, so 50 percent fills 30 pixels. The height is
            // the background height minus 2.
            float space = (float) ((rect.width() / 7) - 1);
            rectf.left = ((float) rect.left) + 1.0f;
            rectf.top = ((float) rect.top) + 1.0f;
            rectf.right = rectf.left + ((((float) rect.width()) - 1.0f) - space) * ((1.0f * ((float) progress)) / 100.0f);
            rectf.bottom = rectf.top + ((((float) rect.height()) - 1.0f) - 1.0f);
            canvas.drawRect(rectf, paintBack);
        }
        // A battery flag of 1 draws the charge icon centred horizontally, stretched to the
        // background height.
        if (itemDevice.devInfoExt.getBatteryFlag() == 1) {
            canvas.drawBitmap(bmCharge, (Rect) null, new Rect((rect.width() - bmCharge.getWidth()) / 2, 0, ((rect.width() - bmCharge.getWidth()) / 2) + bmCharge.getWidth(), bmBack.getHeight()), paintBack);
        }
        return bm;
    }

}
