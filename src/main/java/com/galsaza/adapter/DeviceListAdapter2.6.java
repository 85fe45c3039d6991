package com.galsaza.adapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.BatteryIconUtils;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdater;
import com.galsaza.utils.MultiroomGroupHelper;
import com.galsaza.utils.StringUtils2;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.ids.DeviceIdUtils;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorManager;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * List adapter for device rows. Devices are grouped so that each master is followed by the devices
 * routed to it. UI work from callbacks is posted through the shared static uiHandler.
 */
public class DeviceListAdapter2 extends GlobalImageAdapter {
    static Handler uiHandler = new Handler();
    public List<DeviceItem> deviceItems = new ArrayList<>();
    public FragMenuContentRT menuFragment;
    MessageDlgItem messageDlgItem;
    public Context context;
    String[] groupOrderUuids;
    private boolean showDivider = true;
    private boolean hasPendingUpdate = false;
    boolean dragging = false;
    GradientDrawable groupBackground = null;
    private long lastClickTime = 0;
    GradientDrawable normalBackground = null;

    /**
     * Applies theme colours and setting icons to a bound row. menuFragment must already be set,
     * because the thumb tint is always requested from it.
     */
    private void applyItemColors(final ViewHolder viewHolder, DeviceItem device) {
        if (viewHolder.aliasText != null) {
            viewHolder.aliasText.setTextColor(ThemeColors.subtitleColor);
        }

        if (viewHolder.titleText != null) {
            viewHolder.titleText.setTextColor(ThemeColors.subtitleColor);
        }

        if (viewHolder.artistText2 != null) {
            Drawable drawable = SkinUtils.buildSelectorDrawable(WAApplication.instance, "icon_dev_setting", ThemeColors.subtitleColor, "icon_dev_setting_pressed", ThemeColors.subtitleColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.artistText2.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (viewHolder.detailText != null) {
            Drawable drawable = SkinUtils.buildSelectorDrawable(WAApplication.instance, "icon_dev_setting", ThemeColors.subtitleColor, "icon_dev_setting_pressed", ThemeColors.subtitleColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.detailText.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (viewHolder.subtitleText != null) {
            Drawable groupDrawable = SkinUtils.getDrawableWithTint("icon_group", ThemeColors.subtitleColor);
            if (groupDrawable != null) {
                groupDrawable.setBounds(0, 0, groupDrawable.getMinimumWidth(), groupDrawable.getMinimumHeight());
                viewHolder.subtitleText.setCompoundDrawables(groupDrawable, null, null, null);
            }
        }

        if (viewHolder.statusIcon != null) {
            Drawable background = this.createRoundedBackground(device);
            if (background != null) {
                viewHolder.statusIcon.setBackground(background);
            }
        }

        ColorStateList tint = menuFragment.createThumbTintForGroup(false, false);
        // When the volume-lock option is on and the device reports volum_control == 1, the lock
        // tint replaces the group tint. The seek bar then looks disabled, matching
        // setVolumeSeekBarStyle.
        if (FeatureFlags.showVolumeControlLock && device.devStatus.volum_control == 1) {
            tint = this.getVolumeThumbTint();
        }

        if (tint != null) {
            viewHolder.volumeSeekBar.setThumbTintList(tint);
        }
    }

    /**
     * Flips mBtnOpenGroupStatus between 0 and 1 and shows or hides bottomLayout to match. At 0 the
     * layout is hidden and the "open" icon is shown; at 1 it is visible and the "close" icon is
     * shown.
     */
    private void toggleGroupExpand(DeviceItem device, ViewHolder currentRow) {
        int openStatus = device.mBtnOpenGroupStatus;
        int iconColor = ThemeColors.subtitleColor;
        Drawable icon = null;
        if (FeatureFlags.groupHighlightStyle) {
            boolean isInGroup = this.isInCurrentGroup(device);
            if (isInGroup) {
                iconColor = ThemeColors.whiteFixedColor;
            }
        }

        LogManager.instance.debug("Device", "Operate Group expend status = " + openStatus);
        // Any status other than 0 or 1 leaves icon null and keeps the stored status unchanged.
        if (openStatus == 0) {
            currentRow.bottomLayout.setVisibility(View.GONE);
            icon = SkinUtils.getDrawableWithTint("devicemanage_devicehome_open", iconColor);
            openStatus = 1;
        } else if (openStatus == 1) {
            currentRow.bottomLayout.setVisibility(View.VISIBLE);
            icon = SkinUtils.getDrawableWithTint("devicemanage_devicehome_close", iconColor);
            openStatus = 0;
        }

        // Stores the toggled value, so the next call reverses this one.
        device.mBtnOpenGroupStatus = openStatus;
        if (currentRow.statusIcon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            currentRow.statusIcon.setImageDrawable(icon);
        }
    }

    /**
     * Maps DLNA channel ids 0, 1 and 2 to their icons. Any other id passes iconRes 0 to
     * setIconDrawable.
     */
    private void setChannelIcon(ViewHolder currentRow, DeviceItem device, DeviceInfoExt deviceInfo) {
        if (currentRow == null) return;
        if (currentRow.channelIcon == null) return;

        int channelId = deviceInfo.getDlnaChannel();
        int iconRes = 0;
        if (channelId == 0) {
            iconRes = R.drawable.ic_sortview_channel0;
        } else if (channelId == 1) {
            iconRes = R.drawable.ic_sortview_channel1;
        } else if (channelId == 2) {
            iconRes = R.drawable.ic_sortview_channel2;
        }

        this.setIconDrawable(currentRow, device, iconRes);
        currentRow.channelIcon.setEnabled(true);
    }

    /**
     * Album art arrives on an HTTP callback thread, so the view update is posted to uiHandler. A
     * null bitmap (the decode failed) falls back to the placeholder.
     */
    private void setImageOrPlaceholder(Context context, Bitmap albumArt, ImageView target, int placeholderRes) {
        if (target != null && context != null) {
            DeviceListAdapter2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (albumArt == null) {
                        CoverImageLoader.setDefaultCover(target, context, placeholderRes);
                    } else {
                        target.setImageBitmap(albumArt);
                    }
                }
            });
        }
    }

    /**
     * lockIcon doubles as the play-state indicator. Every state other than PLAYING, including a
     * missing device info, shows the pause drawable.
     */
    private void setPlayStatusIcon(ViewHolder viewHolder, DeviceInfoExt deviceInfo) {
        if (viewHolder.lockIcon == null) {
            return;
        }

        if (deviceInfo == null) {
            viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            return;
        }

        String playStatus = deviceInfo.getDlnaPlayStatus();
        if (playStatus.equals("STOPPED")) {
            viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            String trackSource = deviceInfo.getDlnaTrackSource();
            // iHeartRadio live stations get their own play icon. The instanceof check guards the
            // cast of albumInfo.
            if (trackSource.equals("iHeartRadio") && (deviceInfo.albumInfo instanceof IHeartRadioAlbumInfo)) {
                String stationType = ((IHeartRadioAlbumInfo) deviceInfo.albumInfo).stationType;
                if (stationType.toUpperCase().equals("LIVE")) {
                    viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_niheartradio_play);
                } else {
                    viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                }
            } else {
                viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_play);
            }
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else {
            viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Only URLs starting with "http" are fetched. Empty or local paths go straight to the
     * placeholder, with no request.
     */
    private void loadAlbumArt(Context context, DeviceItem device, String imageUrl, ImageView target, int placeholderRes) {
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
            CoverImageLoader.setDefaultCover(target, context, placeholderRes);
            return;
        }
        HttpClientBase.clientForItem(device).get(imageUrl, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof HttpResult) {
                    byte[] httpResult = ((HttpResult) response).bytes;
                    // A success with a null body sets nothing, so the image already shown stays.
                    if (httpResult != null) {
                        Bitmap albumArt = BitmapFactory.decodeByteArray(httpResult, 0, httpResult.length);
                        DeviceListAdapter2.this.setImageOrPlaceholder(context, albumArt, target, placeholderRes);
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                CoverImageLoader.setDefaultCover(target, context, placeholderRes);
            }
        });
    }

    /**
     * Builds a three-layer progress drawable whose colours depend on the theme flags. With
     * groupHighlightStyle, the row of the device matching app.displayName gets a white progress
     * fill.
     */
    private void setVolumeSeekBarStyle(ViewHolder volumeRow, DeviceItem device) {
        if (volumeRow == null) return;
        if (volumeRow.volumeSeekBar == null) return;

        int progressColor = ThemeColors.activeTextColor;
        int trackColor = this.getColorCompat(R.color.gray);

        if (FeatureFlags.customVolumeBarStyle) {
            if (FeatureFlags.themedVolumeProgress) {
                progressColor = ThemeColors.subtitleColor;
            }

            trackColor = this.getColorCompat(R.color.color_transwhite);
            boolean groupMode = FeatureFlags.groupHighlightStyle;

            if (groupMode) {
                progressColor = this.getColorCompat(R.color.black);
                trackColor = this.getColorCompat(R.color.gray);

                WAApplication app = WAApplication.instance;
                boolean isSelected = DeviceIdUtils.getInstance().uuidEquals(app.displayName, device.uuid);
                if (isSelected) {
                    progressColor = ThemeColors.whiteFixedColor;
                }
            }
        }

        // A locked volume paints progress and track the same grey, so the fill level no longer
        // shows.
        if (FeatureFlags.showVolumeControlLock && device.devStatus.volum_control == 1) {
            progressColor = ThemeColors.volumeGrayColor;
            trackColor = progressColor;
        }

        Drawable backgroundDrawable = new ColorDrawable(trackColor);
        Drawable secondaryProgressDrawable = new ColorDrawable(trackColor);
        // The progress layer is a ScaleDrawable, so the SeekBar level clips the fill to the
        // current volume. The track layers are plain colours at full width.
        Drawable primaryProgressDrawable = new ScaleDrawable(new ColorDrawable(progressColor), 8388611, 1.0f, -1.0f);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryProgressDrawable, primaryProgressDrawable});
        // These ids tag each layer with its role, so the SeekBar can find the layer it scales and
        // the one it shows behind it.
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);

        // The old bounds are read before the swap and applied to the new drawable. Without this
        // the new drawable has empty bounds until the next layout and draws nothing.
        Rect bounds = volumeRow.volumeSeekBar.getProgressDrawable().getBounds();
        volumeRow.volumeSeekBar.setProgressDrawable(layerDrawable);
        volumeRow.volumeSeekBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Defers setVolumeLevel to the UI thread. The row and device are captured as they are at post
     * time.
     */
    private void scheduleRowUpdate(ViewHolder volumeRow, int volume, DeviceItem device) {
        DeviceListAdapter2.uiHandler.post(() -> this.setVolumeLevel(volume, device, volumeRow));
    }

    /**
     * Routes a volume change by role. Outdoor devices in outdoor mode go to OutdoorManager,
     * masters go to their DLNA helper, and slaves go to DLNA or, offline, through their master.
     */
    private void setDeviceVolume(final DeviceItem device, final int volume) {
        if (FeatureFlags.outdoorSupport
                && WAApplication.outdoorMode
                && device.isOutdoorDevice) {
            OutdoorManager.getInstance().setVolume(volume + "");
            return;
        }

        String deviceUuid = device.uuid;
        // The local volume is cached before the DLNA call only when a helper exists. With no
        // helper nothing changes, but the broadcast below still fires.
        if (device.pendSlave.equals("master")) {
            DlnaServiceProvider dlna = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceUuid);
            if (dlna != null) {
                device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                dlna.setVolume(volume);
            }
        } else if (device.pendSlave.equals("slave")) {
            if (!WAApplication.instance.offline) {
                DlnaServiceProvider dlna = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceUuid);
                if (dlna != null) {
                    device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    dlna.setVolume(volume);
                }
            } else {
                // Offline slaves have no DLNA helper of their own. The master is looked up via
                // device.Router, and the volume is sent through it on the UI thread. If the master
                // is not found, nothing is sent.
                DeviceListAdapter2.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String routerUuid = device.Router;
                        DeviceItem master = DeviceManager.getInstance().getDeviceByUuid(routerUuid);
                        LogManager.instance.i("MUZO-UI", "masterDev=" + master);
                        if (master != null) {
                            device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                            MuzoDeviceApi.setSlaveVolume(master, device, volume);
                        }
                    }
                });
            }

            // Keeps the slave-list copy of the device in step, so both lists show the same volume.
            DeviceItem slaveItem = SlaveListDeviceManager.getInstance().getDeviceItem(device.uuid);
            if (slaveItem != null) {
                slaveItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            }
        }

        // The broadcast action string, including its trailing space, must match the receivers'
        // filter exactly.
        WAApplication.instance.sendBroadcast(new Intent("volume update "));
    }

    private void setGroupOrder(String[] uuids) {
        this.groupOrderUuids = uuids;
    }

    private void setGroupVisible(ViewHolder viewHolder, boolean mode) {
        if (viewHolder.subtitleText != null) {
            if (mode) {
                viewHolder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.subtitleText.setVisibility(View.GONE);
            }
        }

        if (viewHolder.divider != null) {
            if (mode) {
                viewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides both battery views when the percent is 0 or below. Flag 1 shows only the icon, without
     * the percent text.
     */
    private void bindBattery(View row, DeviceItem device) {
        ImageView batteryIcon = (ImageView) row.findViewById(R.id.vbattery);
        TextView batteryPercent = (TextView) row.findViewById(R.id.vpercent);
        if ((batteryIcon != null) && (batteryPercent != null)) {
            DeviceInfoExt deviceInfo = device.devInfoExt;
            if (deviceInfo.getBatteryPercent() <= 0) {
                batteryIcon.setVisibility(View.GONE);
                batteryPercent.setVisibility(View.GONE);
            } else {
                batteryIcon.setVisibility(View.VISIBLE);
                batteryIcon.measure(0, 0);
                batteryIcon.setScaleType(ImageView.ScaleType.CENTER);
                batteryIcon.setImageBitmap(BatteryIconUtils.createBatteryIcon(context, device));
                if (device.devInfoExt.getBatteryFlag() == 1) {
                    batteryPercent.setVisibility(View.GONE);
                } else {
                    batteryPercent.setVisibility(View.VISIBLE);
                    batteryPercent.setText(device.devInfoExt.getBatteryPercent() + "%");
                }
            }
        }
    }

    /**
     * Title priority: ssidName when Name is blank, otherwise a custom name from deviceNameMap,
     * otherwise Name.
     */
    private void bindTitle2(View row, DeviceItem device) {
        TextView holder = (TextView) row.findViewById(R.id.drag_handle_title);
        if (holder == null) {
            return;
        }

        if (StringUtils2.isBlank(device.Name)) {
            holder.setText(device.ssidName);
        } else {
            String customName = FragMenuContentRT.deviceNameMap.get(device.uuid);
            if (TextUtils.isEmpty(customName)) {
                holder.setText(device.Name);
            } else {
                holder.setText(customName);
            }
        }

        holder.setTextColor(ThemeColors.subtitleColor);
        if (this.isInCurrentGroup(device) && FeatureFlags.groupHighlightStyle) {
            holder.setTextColor(ThemeColors.whiteFixedColor);
        }
    }

    /**
     * The update icon shows when a backup build exists or the update flag is 1. A click first
     * tries the backup-firmware error path and only then checks for an update.
     */
    private void bindUpdateIcon(View row, final DeviceItem device) {
        ImageView updateView = (ImageView) row.findViewById(R.id.vdev_update_new);
        if (updateView == null) {
            return;
        }

        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                boolean handled = DeviceListAdapter2.this.handleBackupFirmwareError(device);
                if (!handled) {
                    boolean updateChecked = DeviceListAdapter2.this.checkFirmwareUpdate(device);
                }
            }
        });

        int colorVal = ThemeColors.primaryColor;
        if (FeatureFlags.groupHighlightStyle) {
            boolean isInGroup = this.isInCurrentGroup(device);
            if (isInGroup) {
                colorVal = this.getColorCompat(R.color.white);
            } else if (!FeatureFlags.groupHighlightStyle) {
                colorVal = this.getColorCompat(R.color.important_highlight);
            } else {
                colorVal = ThemeColors.subtitleColor;
            }
        }

        Drawable shapeDrawable = !FeatureFlags.plainUpdateIcon ? SkinUtils.getDrawableWithTint("device_update", colorVal) : SkinUtils.getDrawableByName("device_update");
        if (shapeDrawable != null) {
            updateView.setImageDrawable(shapeDrawable);
        }

        if (device.devStatus.isBuildBackup()) {
            updateView.setVisibility(View.VISIBLE);
        } else if (device.devInfoExt.getVerUpdateFlag() == 1) {
            updateView.setVisibility(View.VISIBLE);
        } else {
            updateView.setVisibility(View.GONE);
        }
    }

    /**
     * A new dialog is built only when none is tracked or the tracked one is no longer showing, so
     * repeated calls don't stack dialogs. context must be a MusicContentPagersActivity, or the
     * cast throws.
     */
    private void showUpgradeDialog(final DeviceItem device, String version, String message) {
        if (this.messageDlgItem == null || !MessageDlgHelper.isDialogShowing()) {
            this.messageDlgItem = null;
            this.messageDlgItem = new MessageDlgItem();
            this.messageDlgItem.activity = (MusicContentPagersActivity) context;
            this.messageDlgItem.title = SkinUtils.localize("devicelist_Find_new_version") + "\n" + version;
            this.messageDlgItem.message = message;
            this.messageDlgItem.btnConfimText = SkinUtils.localize("devicelist_Upgrade");

            this.messageDlgItem.btnConfimColor = ThemeColors.activeTextColor;
            this.messageDlgItem.message_gravity = 3;
            this.messageDlgItem.btnCancelColor = this.messageDlgItem.btnConfimColor;
            this.messageDlgItem.btnCancelText = SkinUtils.localize("devicelist_Not_now");
            MessageDlgHelper.showMessageDialog(this.messageDlgItem, new MessageDialog.MessageDialogListener() {
                @Override
                public void onCancel() {
                    LogManager.instance.e("MUZO-UI", "showUpgradeCustomDlg cancel");
                    MessageDlgHelper.dismissDialog();
                    AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
                    // Clearing the item on either button lets the next call build a fresh dialog.
                    DeviceListAdapter2.this.messageDlgItem = null;
                }

                @Override
                public void onConfirm() {
                    LogManager.instance.e("MUZO-UI", "showUpgradeCustomDlg confirm");
                    // The cancel flag is set before the update starts. keepWifiAlive is raised
                    // before the upgrade screen opens.
                    device.devStatus.setCancelClick(true);
                    FirmwareUpdater.startUpdate(device);

                    WAApplication.keepWifiAlive = true;
                    DeviceListAdapter2.this.context.startActivity(new Intent(DeviceListAdapter2.this.context, com.galsaza.view.pagesdevconfig.DeviceUpgradeActivity.class));
                    MessageDlgHelper.dismissDialog();
                    AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
                    DeviceListAdapter2.this.messageDlgItem = null;
                }
            });
        }
    }

    /**
     * Appends value plus "==>" only the first time it is seen. Repeats are skipped; for example,
     * "a","b","a" gives "a==>b==>". A null entry in seen never matches.
     */
    private void appendUnique(String value, StringBuffer buffer, List<String> seen) {
        boolean found = false;
        int i = 0;
        while (true) {
            if (i >= seen.size()) {
                break;
            }

            String existing = seen.get(i);
            if (existing != null && existing.equals(value)) {
                found = true;
                break;
            }

            ++i;
        }

        if (!found) {
            buffer.append(value);
            buffer.append("==>");
            seen.add(value);
        }
    }

    /**
     * Both the divider and the subtitle join the group on tap, but only while groupClickEnabled is
     * set.
     */
    private void bindDeviceClick(ViewHolder holder, final DeviceItem item) {
        if (holder.divider != null) {
            holder.divider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (!FeatureFlags.groupClickEnabled) return;
                    MultiroomGroupHelper.joinGroup(DeviceListAdapter2.this.context, item);
                }
            });
        }

        if (holder.subtitleText == null) return;

        holder.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!FeatureFlags.groupClickEnabled) return;
                MultiroomGroupHelper.joinGroup(DeviceListAdapter2.this.context, item);
            }
        });
    }

    /**
     * Output order: each master, immediately followed by every device whose Router equals that
     * master's uuid, then the "end release" devices. Slaves with no master in the list are
     * dropped, as are devices in any other state.
     */
    private List<DeviceItem> sortByGroup(List<DeviceItem> allDevices) {
        List master = new ArrayList<>();
        List slaves = new ArrayList<>();
        List unknown = new ArrayList<>();
        List result = new ArrayList<>();
        StringBuffer lindBuffer = new StringBuffer();
        Vector groupOrder = new Vector();
        int loop1 = 0;

        while (loop1 < allDevices.size()) {
            DeviceItem device = allDevices.get(loop1);
            if (device.pendSlave.equals("master")) {
                master.add(device);
            } else if (device.pendSlave.equals("slave")) {
                slaves.add(device);
            } else if (!device.pendSlave.equals("unkown") && device.pendSlave.equals("end release")) {
                unknown.add(device);
            }

            ++loop1;
        }

        LinkedHashMap groupMap = new LinkedHashMap();
        LinkedHashMap slaveCount = new LinkedHashMap();
        LinkedHashMap masterMap = new LinkedHashMap();
        for (int loop3 = 0; loop3 < master.size(); ++loop3) {
            DeviceItem masterDevice = (DeviceItem) master.get(loop3);
            if (masterDevice != null) {
                this.appendUnique(masterDevice.uuid, lindBuffer, groupOrder);
                List members = new ArrayList();
                for (int loop5 = 0; loop5 < allDevices.size(); ++loop5) {
                    DeviceItem casted = allDevices.get(loop5);
                    if (DeviceIdUtils.getInstance().uuidEquals(casted.Router, masterDevice.uuid)) {
                        members.add(casted);
                    }
                }

                masterMap.put(masterDevice.uuid, masterDevice);
                groupMap.put(masterDevice.uuid, members);
                // The count stored is the group's member total, not counting the master. It is the
                // sort key below.
                slaveCount.put(masterDevice.uuid, 0 + members.size());
            }
        }

        // Order groups by member count, largest first; ties are ordered by name checksum
        String[] keys = (String[]) slaveCount.keySet().toArray(new String[0]);
        Integer[] values = (Integer[]) slaveCount.values().toArray(new Integer[0]);
        int loop4;
        // Swaps in place over pairs (i, j) with j after i, so counts end up in descending order.
        // Keys and values move together, so every key stays paired with its count.
        for (int i = 0; i < values.length; i = loop4) {
            int loop6;
            loop4 = i + 1;
            for (loop6 = loop4; loop6 < values.length; ++loop6) {
                String key_i = keys[i];
                String key_j = keys[loop6];
                if (values[i] < values[loop6]) {
                    keys[i] = keys[loop6];
                    keys[loop6] = key_i;
                    Integer count_i = values[i];
                    values[i] = values[loop6];
                    values[loop6] = count_i;
                } else if (values[i] == values[loop6]) {
                    long checksum_i = this.getNameChecksum(key_i);
                    long checksum_j = this.getNameChecksum(key_j);
                    if (checksum_i < checksum_j) {
                        keys[i] = keys[loop6];
                        keys[loop6] = key_i;
                    }
                }
            }
        }

        // Walks keys in sorted order, so each master precedes its members and the larger groups
        // come first.
        for (int k = 0; k < keys.length; ++k) {
            result.add(masterMap.get(keys[k]));
            result.addAll((Collection) groupMap.get(keys[k]));
        }

        result.addAll(unknown);
        // Group order records masters in list order, not the sorted order.
        this.setGroupOrder((String[]) groupOrder.toArray(new String[0]));
        return result;
    }

    /**
     * A tap toggles the channel and then redraws the channel icon for the same row and device.
     */
    private void bindChannelClick(ViewHolder holder, View row, final DeviceItem deviceItem) {
        ImageView channelBtn = (ImageView) row.findViewById(R.id.iv_channel);
        if (channelBtn == null) {
            return;
        }

        channelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                DeviceListAdapter2.this.toggleChannel(deviceItem, holder, false);
                DeviceListAdapter2.this.bindChannelIcon(row, deviceItem);
            }
        });
    }

    /**
     * Cached row views. Any field may be null when the layout lacks it, which is why the binders
     * null-check before use.
     */
    public final class ViewHolder {
        public TextView nameText;
        public RelativeLayout contentLayout;
        public LinearLayout infoLayout;
        public TextView subtitleText;
        public View divider;
        public TextView volumeLabel;
        public ImageView statusIcon;
        public LinearLayout bottomLayout;
        public TextView artistText;
        public TextView statusText;
        public ImageView masterIcon;
        public RelativeLayout actionLayout;
        public ImageView updateIcon;
        public RelativeLayout sliderLayout;
        public ImageView volumeIcon;
        public String uuid;
        public RelativeLayout rootLayout;
        public RelativeLayout actionLayout3;
        public ImageView arrowIcon;
        public TextView statusText2;
        public Button actionButton;
        public TextView aliasText;
        public TextView titleText;
        public TextView artistText3;
        public RelativeLayout actionLayout2;
        public ImageView channelIcon;
        public ImageView actionIcon;
        public SeekBar volumeSeekBar;
        public SwipeLayout swipeLayout;
        public TextView artistText2;
        public TextView detailText;
        public ImageView arrowIcon2;
        public ImageView playIcon;
        public ImageView editIcon;
        public View bottomDivider;
        public View topDivider;
        public ImageView batteryIcon;
        public TextView extraText;
        public ImageView lockIcon;
        public TextView batteryPercent;
        public ImageView extraIcon;
    }
}
