package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.utils.TouchUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.dialog.AddDeviceDialog;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairDialog;
import com.galsaza.view.pagesmsccontent.devicerepair.RepairResultListener;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the device list: each row's layout is picked by getItemViewType, and
 * deviceItems is the backing list read by position.
 */
public class DeviceListAdapter2 extends BaseDragSortAdapter {

    public final class ViewHolder {
        public TextView statusText;
        public RelativeLayout contentLayout;
        public LinearLayout infoLayout;
        public TextView subtitleText;
        public View divider;
        public TextView statusText2;
        public ImageView statusIcon;
        public LinearLayout bottomLayout;
        public TextView volumeLabel;
        public TextView extraText;
        public ImageView playIcon;
        public RelativeLayout actionLayout;
        public ImageView arrowImage;
        public RelativeLayout actionLayout2;
        public ImageView actionIcon;
        public String uuid;
        public RelativeLayout rootLayout;
        public RelativeLayout actionLayout3;
        public ImageView masterIcon;
        public TextView nameText;
        public Button actionButton;
        public TextView aliasText;
        public TextView titleText;
        public TextView artistText;
        public RelativeLayout sliderLayout;
        public ImageView channelIcon;
        public ImageView volumeIcon;
        public SeekBar volumeSeekBar;
        public SwipeLayout swipeLayout;
        public TextView artistText2;
        public TextView detailText;
        public ImageView arrowIcon;
        public ImageView updateIcon;
        public ImageView arrowIcon2;
        public View topDivider;
        public View bottomDivider;
        public ImageView batteryIcon;
        public TextView batteryPercent;
        public ImageView arrowIcon3;
        public TextView artistText3;
        public ImageView soundIndicator;
    }

    static Handler handler = new Handler();
    MessageDlgItem messageDlgItem;
    private ItemActionListener callback;
    private TextView dropHintView;
    Drawable iconDrawable;
    Drawable backgroundDrawable;
    public List<DeviceItem> deviceItems = new ArrayList<>();
    private boolean enabled = true;
    private boolean busy = false;
    boolean expanded = false;
    GradientDrawable groupBackground = null;
    private int selectedPosition = 0;
    private long lastClickTime = 0L;
    GradientDrawable itemBackground = null;
    private Drawable defaultIcon = null;
    public Context context;
    public FragMenuContentRT menuFragment;

    /**
     * Builds one row. Types 0 and 6 are master rows, 1 a slave row, 2 an unreachable device, 3 and
     * 4 list footers, 5 a Wi-Fi strength tip and 7 a Wi-Fi roaming tip. A new view is inflated and
     * its holder set as the tag only when convertView is null; otherwise the holder is read back
     * from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        final DeviceItem item = deviceItems.get(position);

        // nextItem stays null for the last row, and the binders use it to tell whether a master is
        // followed by its slaves.
        DeviceItem nextItem = null;
        if (position + 1 < getCount())
            nextItem = deviceItems.get(position + 1);

        View convertViewNew = null;
        if (convertView == null) {
            switch (type) {
                case 0: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_master_scroller, null);
                    // With newDeviceListInfo the first inflate is replaced, so only the new info
                    // layout is used.
                    if (FeatureFlags.newDeviceListInfo) {
                        convertViewNew = LayoutInflater.from(context).inflate(
                                R.layout.item_sortview_master_scroller_new_devicelist_info, null);
                    }

                    holder.rootLayout = (RelativeLayout) convertViewNew;
                    holder.actionLayout3 = (RelativeLayout) convertViewNew
                            .findViewById(R.id.vsong_info_rbox);

                    holder.aliasText = (TextView) convertViewNew.findViewById(R.id.drag_handle_title);
                    holder.channelIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_channel_bar);
                    holder.volumeIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_volimg);
                    holder.volumeSeekBar = (SeekBar) convertViewNew
                            .findViewById(R.id.vdevice_select_volseeker);

                    holder.masterIcon = (ImageView) convertViewNew.findViewById(R.id.vsong_album);
                    holder.artistText = (TextView) convertViewNew.findViewById(R.id.vsong_singer);
                    holder.sliderLayout = (RelativeLayout) convertViewNew.findViewById(R.id.rl_song_singer);
                    holder.titleText = (TextView) convertViewNew.findViewById(R.id.vsong_title);

                    holder.swipeLayout = (SwipeLayout) convertViewNew.findViewById(R.id.swipe);
                    holder.artistText2 = (TextView) convertViewNew.findViewById(R.id.vmenu_setting);
                    holder.detailText = (TextView) convertViewNew.findViewById(R.id.vmenu_setting_device);
                    holder.arrowIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdev_fav_list);
                    holder.updateIcon = (ImageView) convertViewNew.findViewById(R.id.vdev_update_new);
                    holder.arrowIcon2 = (ImageView) convertViewNew
                            .findViewById(R.id.vmenu_setting_bgbox);

                    holder.topDivider = convertViewNew
                            .findViewById(R.id.vmenu_setting_fgbox);
                    holder.bottomDivider = convertViewNew.findViewById(R.id.vmenu_setting_fgchanged);
                    holder.artistText3 = (TextView) convertViewNew.findViewById(R.id.txt_drag);

                    holder.arrowImage = (ImageView) convertViewNew
                            .findViewById(R.id.vtips);

                    if (FeatureFlags.newDeviceListInfo) {
                        holder.infoLayout = (LinearLayout) convertViewNew.findViewById(R.id.device_info_layout);
                        holder.subtitleText = (TextView) convertViewNew.findViewById(R.id.vmenu_group_device);
                        holder.divider = convertViewNew.findViewById(R.id.vmenu_group_device_c);
                        holder.contentLayout = (RelativeLayout) convertViewNew.findViewById(R.id.sortview_selectbackground_new);
                        holder.actionLayout2 = (RelativeLayout) convertViewNew.findViewById(R.id.vdevice_select_volbox);

                        {
                            Drawable drawableLeft = SkinUtils.getDrawableWithTint("icon_group", ThemeColors.subtitleColor);
                            if (drawableLeft != null) {
                                drawableLeft.setBounds(0, 0, (0 + drawableLeft.getMinimumWidth()), drawableLeft.getMinimumHeight());
                                if (holder.subtitleText != null) {
                                    holder.subtitleText.setCompoundDrawables(drawableLeft, null, null, null);
                                }
                            }
                        }

                        // Called while the holder is still being filled: fields assigned after
                        // this line, such as the group volume views, are still null here.
                        applyIndoorOutdoorState(item, holder);

                        // statusText2, bottomLayout and statusIcon are looked up only when
                        // groupVolumeLayer is on; otherwise they stay null and the null checks
                        // below skip them.
                        if (FeatureFlags.groupVolumeLayer) {
                            holder.statusText2 = (TextView) convertViewNew.findViewById(R.id.tv_group_volume_label);
                            holder.bottomLayout = (LinearLayout) convertViewNew.findViewById(R.id.group_layer_layout);
                            holder.statusIcon = (ImageView) convertViewNew.findViewById(R.id.btn_expend_group);
                        }

                        if (holder.statusText2 != null) {
                            final int color = ThemeColors.subtitleColor;
                            holder.statusText2.setText(SkinUtils.localize("NewDeviceList_Group_volume"));
                            holder.statusText2.setTextColor(color);
                            if (!FeatureFlags.lightTheme) {
                                holder.statusText2.setAlpha(0.5f);
                            }
                            // The group volume label starts hidden.
                            holder.statusText2.setVisibility(View.GONE);
                        }

                        if (holder.statusIcon != null) {
                            GradientDrawable normal = createRoundedBackground(item);
                            if (normal != null) {
                                holder.statusIcon.setBackground(normal);
                            }
                        }
                    }

                    if (FeatureFlags.masterBattery) {
                        holder.batteryIcon = (ImageView) convertViewNew.findViewById(R.id.vbattery);
                        holder.batteryPercent = (TextView) convertViewNew.findViewById(R.id.vpercent);

                    }

                    // For a subwoofer project the volume box and channel bar are hidden, but only
                    // when the view is first built. A recycled view keeps whatever state it was
                    // built with.
                    if (FeatureFlags.subwooferHideVolume && TextUtils.equals(item.devStatus.project, "ARYLIC_SUBWOOFER")) {
                        RelativeLayout actionLayout = (RelativeLayout) convertViewNew.findViewById(R.id.vdevice_select_volbox);
                        if (actionLayout != null) {
                            actionLayout.setVisibility(View.GONE);
                        }
                        if (holder.channelIcon != null) {
                            holder.channelIcon.setVisibility(View.GONE);
                        }
                    }


                    // Makes the volume slider easier to touch.
                    TouchUtils.expandViewTouchArea(holder.volumeSeekBar);
                    convertViewNew.setTag(holder);
                    break;
                }
                case 1: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_new_slave_scroller, null);


                    holder.rootLayout = (RelativeLayout) convertViewNew;
                    holder.actionLayout3 = (RelativeLayout) convertViewNew
                            .findViewById(R.id.vsong_info_rbox);

                    holder.aliasText = (TextView) convertViewNew.findViewById(R.id.drag_handle_title);
                    holder.channelIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_channel_bar);
                    holder.volumeIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_volimg);
                    holder.volumeSeekBar = (SeekBar) convertViewNew
                            .findViewById(R.id.vdevice_select_volseeker);

                    holder.swipeLayout = (SwipeLayout) convertViewNew.findViewById(R.id.swipe);
                    holder.artistText2 = (TextView) convertViewNew.findViewById(R.id.vmenu_setting);
                    holder.detailText = (TextView) convertViewNew.findViewById(R.id.vmenu_setting_device);


                    if (FeatureFlags.slaveBattery) {
                        holder.batteryIcon = (ImageView) convertViewNew.findViewById(R.id.vbattery);
                        holder.batteryPercent = (TextView) convertViewNew.findViewById(R.id.vpercent);

                    }

                    if (FeatureFlags.subwooferHideVolume && TextUtils.equals(item.devStatus.project, "ARYLIC_SUBWOOFER")) {
                        RelativeLayout slaveSettingBox = (RelativeLayout) convertViewNew.findViewById(R.id.slave_setting_box);
                        if (slaveSettingBox != null) {
                            slaveSettingBox.setVisibility(View.GONE);
                        }
                    }

                    convertViewNew.setTag(holder);
                    break;
                }
                case 2: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_unknown_scroller, null);

                    // With both flags on, the muzo2 repair layout replaces the plain unknown
                    // layout, and its extra views are looked up here; with either flag off those
                    // holder fields stay null.
                    if (FeatureFlags.newStyleUi && FeatureFlags.deviceRepair) {
                        convertViewNew = LayoutInflater.from(context).inflate(
                                R.layout.item_sortview_unknown_scroller_muzo2, null);
                        holder.masterIcon = (ImageView) convertViewNew.findViewById(R.id.vsong_album);
                        holder.titleText = (TextView) convertViewNew.findViewById(R.id.vsong_title);
                        holder.statusText = (TextView) convertViewNew.findViewById(R.id.tv_fix_it);
                        holder.artistText = (TextView) convertViewNew.findViewById(R.id.vsong_singer);
                        holder.detailText = (TextView) convertViewNew.findViewById(R.id.vmenu_setting_device);
                    }

                    holder.rootLayout = (RelativeLayout) convertViewNew;

                    holder.aliasText = (TextView) convertViewNew.findViewById(R.id.vdev_alias);

                    holder.swipeLayout = (SwipeLayout) convertViewNew
                            .findViewById(R.id.swipe);
                    holder.artistText2 = (TextView) convertViewNew.findViewById(R.id.vmenu_setting);
                    // The swipe actions are hidden for devices that cannot be reached.
                    if (holder.swipeLayout != null) holder.swipeLayout.setVisibility(View.GONE);
                    convertViewNew.setTag(holder);
                    break;
                }
                // Footer row with the Add Device hint. Its holder has no views set; the hint is
                // looked up again each time the row is bound.
                case 3: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_endrelease_first_scroller, null);

                    TextView vHint = (TextView) convertViewNew
                            .findViewById(R.id.vendrelease_first_hinter);
                    if (vHint != null)
                        vHint.setText(SkinUtils.localize("adddevice_Add_Device"));
                    convertViewNew.setTag(holder);
                    convertViewNew.setOnClickListener(new View.OnClickListener() {
                        // Starts at the creation time, so a tap within 500 ms of inflating the row
                        // is ignored as well.
                        private long lastClick = SystemClock.elapsedRealtime();

                        @Override
                        public void onClick(View v) {
                            // Debounces taps: any tap within 500 ms of the last counted one is
                            // dropped.
                            if (SystemClock.elapsedRealtime() - lastClick < 500) return;
                            lastClick = SystemClock.elapsedRealtime();
                            // Counts master and slave devices together; the dialog opens only when
                            // there are two or more in total and the app is not in multi-only
                            // mode.
                            int multiModeDeviceCount = DeviceManager.getInstance().getDeviceCount() + SlaveListDeviceManager.getInstance().getDeviceCount();
                            if ((!FeatureFlags.multiMode || FeatureFlags.singleMode) && multiModeDeviceCount > 1) {
                                new AddDeviceDialog(context).show();
                            }
                        }
                    });

                    break;
                }
                case 4: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_endrelease_remain_scroller, null);

                    convertViewNew.setTag(holder);


                    break;
                }
                case 5:
                case 7: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_riss_tips, null);


                    holder.volumeLabel = (TextView) convertViewNew.findViewById(R.id.vtipsTitle);
                    holder.statusText = (TextView) convertViewNew.findViewById(R.id.tv_fix_it);
                    holder.extraText = (TextView) convertViewNew.findViewById(R.id.vtipsSubTitle);
                    holder.playIcon = (ImageView) convertViewNew.findViewById(R.id.vtipsClose);
                    holder.actionLayout = (RelativeLayout) convertViewNew.findViewById(R.id.riss_tips_rl);

                    convertViewNew.setTag(holder);


                    break;
                }
                case 6: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_master_scroller, null);
                    if (FeatureFlags.newDeviceListInfo) {
                        convertViewNew = LayoutInflater.from(context).inflate(
                                R.layout.item_sortview_master_scroller_new_devicelist_info, null);
                    }

                    holder.rootLayout = (RelativeLayout) convertViewNew;
                    holder.actionLayout3 = (RelativeLayout) convertViewNew
                            .findViewById(R.id.vsong_info_rbox);

                    holder.aliasText = (TextView) convertViewNew.findViewById(R.id.drag_handle_title);
                    holder.channelIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_channel_bar);
                    holder.volumeIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_volimg);
                    holder.volumeSeekBar = (SeekBar) convertViewNew
                            .findViewById(R.id.vdevice_select_volseeker);

                    holder.masterIcon = (ImageView) convertViewNew.findViewById(R.id.vsong_album);
                    holder.artistText = (TextView) convertViewNew.findViewById(R.id.vsong_singer);
                    holder.sliderLayout = (RelativeLayout) convertViewNew.findViewById(R.id.rl_song_singer);
                    holder.titleText = (TextView) convertViewNew.findViewById(R.id.vsong_title);

                    holder.swipeLayout = (SwipeLayout) convertViewNew.findViewById(R.id.swipe);
                    holder.artistText2 = (TextView) convertViewNew.findViewById(R.id.vmenu_setting);
                    holder.detailText = (TextView) convertViewNew.findViewById(R.id.vmenu_setting_device);
                    holder.arrowIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdev_fav_list);
                    holder.updateIcon = (ImageView) convertViewNew.findViewById(R.id.vdev_update_new);
                    holder.arrowIcon2 = (ImageView) convertViewNew
                            .findViewById(R.id.vmenu_setting_bgbox);

                    holder.topDivider = convertViewNew
                            .findViewById(R.id.vmenu_setting_fgbox);
                    holder.bottomDivider = convertViewNew.findViewById(R.id.vmenu_setting_fgchanged);
                    holder.artistText3 = (TextView) convertViewNew.findViewById(R.id.txt_drag);

                    holder.arrowImage = (ImageView) convertViewNew
                            .findViewById(R.id.vtips);

                    if (FeatureFlags.newDeviceListInfo) {
                        holder.infoLayout = (LinearLayout) convertViewNew.findViewById(R.id.device_info_layout);
                        holder.subtitleText = (TextView) convertViewNew.findViewById(R.id.vmenu_group_device);
                        holder.divider = convertViewNew.findViewById(R.id.vmenu_group_device_c);
                        holder.contentLayout = (RelativeLayout) convertViewNew.findViewById(R.id.sortview_selectbackground_new);
                        holder.actionLayout2 = (RelativeLayout) convertViewNew.findViewById(R.id.vdevice_select_volbox);

                        {
                            Drawable drawableLeft = SkinUtils.getDrawableWithTint("icon_group", ThemeColors.subtitleColor);
                            if (drawableLeft != null) {
                                drawableLeft.setBounds(0, 0, (0 + drawableLeft.getMinimumWidth()), drawableLeft.getMinimumHeight());
                                // Unlike the type 0 branch, this has no null check on
                                // subtitleText.
                                holder.subtitleText.setCompoundDrawables(drawableLeft, null, null, null);
                            }
                        }

                        applyIndoorOutdoorState(item, holder);

                        if (FeatureFlags.groupVolumeLayer) {
                            holder.statusText2 = (TextView) convertViewNew.findViewById(R.id.tv_group_volume_label);
                            holder.bottomLayout = (LinearLayout) convertViewNew.findViewById(R.id.group_layer_layout);
                            holder.statusIcon = (ImageView) convertViewNew.findViewById(R.id.btn_expend_group);
                        }

                        if (holder.statusText2 != null) {
                            final int color = ThemeColors.subtitleColor;
                            holder.statusText2.setText(SkinUtils.localize("NewDeviceList_Group_volume"));
                            holder.statusText2.setTextColor(color);
                            if (!FeatureFlags.lightTheme) {
                                holder.statusText2.setAlpha(0.5f);
                            }
                            holder.statusText2.setVisibility(View.GONE);
                        }

                        if (holder.statusIcon != null) {
                            GradientDrawable normal = createRoundedBackground(item);
                            if (normal != null) {
                                holder.statusIcon.setBackground(normal);
                            }
                        }
                    }

                    if (FeatureFlags.masterBattery) {
                        holder.batteryIcon = (ImageView) convertViewNew.findViewById(R.id.vbattery);
                        holder.batteryPercent = (TextView) convertViewNew.findViewById(R.id.vpercent);

                    }

                    if (FeatureFlags.subwooferHideVolume && TextUtils.equals(item.devStatus.project, "ARYLIC_SUBWOOFER")) {
                        RelativeLayout actionLayout = (RelativeLayout) convertViewNew.findViewById(R.id.vdevice_select_volbox);
                        if (actionLayout != null) {
                            actionLayout.setVisibility(View.GONE);
                        }
                        if (holder.channelIcon != null) {
                            holder.channelIcon.setVisibility(View.GONE);
                        }
                    }


                    TouchUtils.expandViewTouchArea(holder.volumeSeekBar);
                    convertViewNew.setTag(holder);

                    // Only the type 6 master row calls updateItemState when it is first built,
                    // passing true.
                    updateItemState(item, true);
                    break;
                }
                default:
                    break;
            }

        } else {
            switch (type) {
                case 0: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 1: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 2: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }

                case 3: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 4: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 5:
                case 7: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 6: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }

                default:
                    break;
            }
            convertViewNew = convertView;
        }
        // Runs for every row type, including footers and tips whose holder has almost no views
        // set.
        bindGroupState(holder, item);


        switch (type) {
            case 0: {

                if (holder.artistText2 != null)
                    holder.artistText2.setText(SkinUtils.localize("adddevice_Settings"));
                if (FeatureFlags.lightTheme) {
                    if (holder.titleText != null) {
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.color_E5000000));
                    }
                    if (holder.artistText != null) {
                        holder.artistText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    }
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.color_E5000000));
                    }

                    if (holder.detailText != null) {
                        Drawable drawableLeft = SkinUtils
                                .buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", context.getResources().getColor(R.color.color_E5000000),
                                        "icon_dev_setting_pressed", context.getResources().getColor(R.color.color_55000000));

                        if (drawableLeft != null) {
                            drawableLeft.setBounds(0,
                                    0, drawableLeft.getMinimumWidth(),
                                    drawableLeft
                                            .getMinimumHeight());
                            holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                } else if (FeatureFlags.titleColorByState) {
                    int color = getTitleColor(item);
                    holder.titleText.setTextColor(color);
                    holder.artistText.setTextColor(color);
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(color);
                    }
                    // The same color is given for the normal and pressed state, so the icon does
                    // not change when pressed.
                    Drawable drawableLeft = SkinUtils.getSelectorDrawable("icon_dev_setting", color, "icon_dev_setting", color);
                    // Bounds are 26 by 24 from the dimension resources, not the drawable's own
                    // size.
                    drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                    holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                } else if (FeatureFlags.newStyleUi) {
                    if (!FeatureFlags.newSettingIcon) {
                        Drawable drawableLeft = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
                        drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                        holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                    } else {
                        final int color = ThemeColors.subtitleColor;
                        Drawable drawableLeft = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting_new", color,
                                "icon_dev_setting_pressed_new", color);
                        if (drawableLeft != null) {
                            // The new setting icon is drawn square at 24 by 24.
                            drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                            holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                } else {
                    holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                    holder.artistText.setTextColor(context.getResources().getColor(R.color.gray));
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }

                holder.uuid = item.uuid;
                if (holder.actionIcon != null)
                    holder.actionIcon.setImageDrawable(SkinUtils.getDrawableByName("icon_lightdevice_checked"));

                if (holder.topDivider != null) {
                    holder.topDivider.setVisibility(View.GONE);
                }

                bindClickListeners(holder, item, position);
                bindCover(holder, item, position);

                bindItemView(holder, item, nextItem, position);
                bindSelection(holder, item, nextItem);

                if (FeatureFlags.masterExtraState) {
                    bindMasterState(holder, item, nextItem);
                }

                if (FeatureFlags.newDeviceListInfo) {
                    bindGroupInfo(context, holder, item, nextItem, position);
                }

                if (FeatureFlags.volumeControlLock) {
                    // A volum_control value of 1 disables the slider; any other value, or a null
                    // status, enables it again, so recycled rows are reset.
                    if (item.devStatus != null && item.devStatus.volum_control == 1) {
                        if (holder.volumeSeekBar != null) {
                            holder.volumeSeekBar.setEnabled(false);
                        }
                    } else {
                        if (holder.volumeSeekBar != null) {
                            holder.volumeSeekBar.setEnabled(true);
                        }
                    }
                }


                // A master directly followed by a slave has its drag handle renamed to
                // drag_handle_none, which takes it out of the id the drag code looks up; other
                // masters get the id back, because recycled views may still carry the renamed id.
                if (item.pendSlave.equals("master")) {
                    if (nextItem != null && nextItem.pendSlave.equals("slave")) {
                        View vDragHandle = convertViewNew.findViewById(R.id.drag_handle);

                        if (vDragHandle != null) {
                            vDragHandle.setId(R.id.drag_handle_none);

                            // The first child is pinned to the top and bottom of the renamed
                            // handle, so the card spans the handle's height; this cast assumes the
                            // row root is a RelativeLayout.
                            View firstChildView = ((ViewGroup) convertViewNew).getChildAt(0);
                            RelativeLayout.LayoutParams childLayoutParams = (RelativeLayout.LayoutParams) firstChildView.getLayoutParams();
                            childLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.drag_handle_none);
                            childLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.drag_handle_none);
                            firstChildView.setLayoutParams(childLayoutParams);

                        }
                    } else {
                        View vDragHandle = convertViewNew.findViewById(R.id.drag_handle_none);
                        if (vDragHandle != null) {
                            LogManager.instance.log("DEVICE-UI", "vDragHandle.setId(R.id.drag_handle) " + item.Name);
                            vDragHandle.setId(R.id.drag_handle);
                        }
                    }
                }
                break;
            }
            case 1: {

                // With the new info layout the slave row hides second_layout, and none of the
                // binders below run for it.
                if (FeatureFlags.newDeviceListInfo) {
                    if (convertViewNew.findViewById(R.id.second_layout) != null) {
                        convertViewNew.findViewById(R.id.second_layout).setVisibility(View.GONE);
                    }

                } else {
                    if (holder.artistText2 != null)
                        holder.artistText2.setText(SkinUtils.localize("adddevice_Settings"));

                    if (FeatureFlags.lightTheme) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.color_E5000000));

                        if (holder.detailText != null) {
                            Drawable drawableLeft = SkinUtils
                                    .buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", context.getResources().getColor(R.color.color_E5000000),
                                            "icon_dev_setting_pressed", context.getResources().getColor(R.color.color_55000000));
                            if (drawableLeft != null) {
                                drawableLeft.setBounds(0,
                                        0,
                                        drawableLeft.getMinimumWidth(),
                                        drawableLeft.getMinimumHeight());
                                holder.detailText.setCompoundDrawables(drawableLeft,
                                        null, null, null);
                            }
                        }
                    } else {
                        if (holder.aliasText != null) {
                            holder.aliasText.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }

                    holder.uuid = item.uuid;


                    bindCover(holder, item, position);
                    bindClickListeners(holder, item, position);
                    bindSlaveItemView(holder, item, nextItem, position);
                    bindSelection(holder, item, nextItem);
                }
                break;
            }
            case 2: {

                bindClickListeners(holder, item, position);

                if (FeatureFlags.deviceRepair) {
                    GradientDrawable shape;
                    shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.RECTANGLE);
                    // The corner radius comes from the width_10 dimension and is cut to an int.
                    shape.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
                    shape.setColor(ThemeColors.shadowAltColor);
                    // Assumes the repair layout's root has at least one child to paint.
                    holder.rootLayout.getChildAt(0).setBackground(shape);

                    if (holder.masterIcon != null) {
                        holder.masterIcon.setImageDrawable(SkinUtils.getDrawableByName("icon_dev_repair"));
                    }
                    if (holder.aliasText != null) {
                        holder.aliasText.setText(item.Name);
                        holder.aliasText.setTextColor(ThemeColors.subtitleColor);
                    }

                    if (holder.titleText != null) {
                        holder.titleText.setText(SkinUtils.localize("NewDeviceList_Unable_to_connect"));
                        holder.titleText.setTextColor(ThemeColors.subtitleColor);
                    }

                    if (holder.artistText != null) {
                        // A null item counts as online here, but item was already dereferenced
                        // above, so that case never gets this far.
                        if (item == null || !item.bOfflineDevice) {
                            holder.artistText.setText(SkinUtils.localize("NewDeviceList_Online"));
                            holder.artistText.setTextColor(Color.parseColor("#5CFF89"));
                        } else {
                            holder.artistText.setText(SkinUtils.localize("NewDeviceList_Offline"));
                            holder.artistText.setTextColor(Color.parseColor("#F3A021"));
                        }
                    }

                    if (holder.statusText != null) {
                        holder.statusText.setText(SkinUtils.localize("NewDeviceList_Let_s_fix_it__"));
                        holder.statusText.setTextColor(ThemeColors.activeTextColor);
                        holder.statusText.setTypeface(Typeface.DEFAULT_BOLD);
                        TouchUtils.setPressAlpha(holder.statusText);
                        holder.statusText.setOnClickListener(new View.OnClickListener() {
                            // Holds the dialog made by the last tap. A new tap releases any dialog
                            // still showing before it builds another, and the result or cancel
                            // callback clears it.
                            DeviceRepairDialog dlg = null;

                            @Override
                            public void onClick(View v) {
                                if (dlg != null) {
                                    if (dlg.isDialogShowing()) {
                                        dlg.cancelAndRelease();
                                    }
                                    dlg = null;
                                }
                                dlg = new DeviceRepairDialog((MusicContentPagersActivity) context);
                                dlg.setDeviceItem(item);
                                dlg.setCancelable(false);
                                dlg.setSecondCancelListener(new RepairResultListener() {
                                    @Override
                                    public void onResult(Object obj) {
                                        dlg = null;
                                    }

                                    @Override
                                    public void onCancel() {
                                        dlg = null;
                                    }
                                });
                                // Calls dismissDialog right after setting up the dialog; this
                                // click never calls show.
                                dlg.dismissDialog();
                            }
                        });
                    }

                    // With deviceRepair on, this break returns before bindItemView, so that binder
                    // runs for unknown rows only when the flag is off.
                    break;
                }
                bindItemView(holder, item, nextItem, position);

                break;
            }

            case 3: {
                TextView vHint = (TextView) convertViewNew.findViewById(R.id.vendrelease_first_hinter);
                if (vHint != null)
                    vHint.setText(SkinUtils.localize("adddevice_Add_Device"));
                // Keeps the footer's hint view so the adapter can change it outside getView.
                dropHintView = vHint;
                View vSperator = convertViewNew.findViewById(R.id.vendrelease_first_sperator_a);

                // The hint is cleared when exactly one device is listed and none of the items is a slave
                boolean showDropHint = false;
                int multiModeDeviceCount = DeviceManager.getInstance().getDeviceCount();
                // The "!= 0" test adds nothing, since a count equal to 1 is already non-zero.
                if (multiModeDeviceCount != 0 && multiModeDeviceCount == 1) {
                    // Locks deviceItems while scanning it, so only code that synchronizes on the
                    // same list is kept out during the loop.
                    synchronized (deviceItems) {
                        boolean bFindSlave = false;

                        for (DeviceItem listItem : deviceItems) {
                            if (listItem.pendSlave.equals("slave")) {
                                bFindSlave = true;
                                break;
                            }
                        }
                        showDropHint = !bFindSlave;
                    }
                } else {
                    showDropHint = false;
                }

                if (showDropHint) {
                    vHint.setText("");
                    vSperator.setVisibility(View.INVISIBLE);
                } else {
                    vHint.setTextColor(ThemeColors.subtitleColor);
                    vHint.setText(SkinUtils.localize("devicelist_How_to_switch_between_solo_and_multi_mode_"));

                    if (FeatureFlags.newStyleUi) {
                        vSperator.setVisibility(View.GONE);
                        vHint.setTextColor(WAApplication.appResources.getColor(R.color.color_70_FFFFFF));
                    } else
                        vSperator.setVisibility(View.VISIBLE);
                    // This check runs last, so with multiMode on and singleMode off it clears the
                    // hint and separator even after the branch above filled them in.
                    if (FeatureFlags.multiMode && !FeatureFlags.singleMode) {
                        vHint.setText("");
                        vSperator.setVisibility(View.INVISIBLE);
                    }

                }
                bindClickListeners(holder, item, position);
                bindItemView(holder, item, nextItem, position);
                break;
            }
            case 4: {
                bindClickListeners(holder, item, position);
                bindItemView(holder, item, nextItem, position);
                break;
            }
            case 5: {
                if (holder.volumeLabel != null) {
                    holder.volumeLabel.setTextColor(ThemeColors.subtitleColor);
                }

                if (holder.extraText != null) {
                    holder.extraText.setTextColor(ThemeColors.hintColor);
                }

                // The device name comes first, then the localized strength prompt;
                // setRssiTextWithHint fills the title and subtitle from the RSSI.
                String wifiTxt = item.Name + " " + SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
                WifiUtils.setRssiTextWithHint(item.devStatus.rssi, wifiTxt, holder.volumeLabel, holder.extraText);
                if (holder.playIcon != null) {
                    holder.playIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing the tip drops this device from the top tip list by its uuid.
                            menuFragment.removeTopTipDevice(item.uuid);
                        }
                    });
                }
                break;
            }
            case 6: {

                if (holder.artistText2 != null)
                    holder.artistText2.setText(SkinUtils.localize("adddevice_Settings"));
                if (FeatureFlags.lightTheme) {
                    if (holder.titleText != null) {
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.color_E5000000));
                    }
                    if (holder.artistText != null) {
                        holder.artistText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    }
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.color_E5000000));
                    }

                    if (holder.detailText != null) {
                        Drawable drawableLeft = SkinUtils
                                .buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", context.getResources().getColor(R.color.color_E5000000),
                                        "icon_dev_setting_pressed", context.getResources().getColor(R.color.color_55000000));

                        if (drawableLeft != null) {
                            drawableLeft.setBounds(0,
                                    0, drawableLeft.getMinimumWidth(),
                                    drawableLeft
                                            .getMinimumHeight());
                            holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                } else if (FeatureFlags.titleColorByState) {
                    int color = getTitleColor(item);
                    holder.titleText.setTextColor(color);
                    holder.artistText.setTextColor(color);
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(color);
                    }
                    Drawable drawableLeft = SkinUtils.getSelectorDrawable("icon_dev_setting", color, "icon_dev_setting", color);
                    drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                    holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                } else if (FeatureFlags.newStyleUi) {
                    if (!FeatureFlags.newSettingIcon) {
                        Drawable drawableLeft = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
                        drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                        holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                    } else {
                        final int color = ThemeColors.subtitleColor;
                        Drawable drawableLeft = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting_new", color,
                                "icon_dev_setting_pressed_new", color);
                        if (drawableLeft != null) {
                            drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                            holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                } else {
                    holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                    holder.artistText.setTextColor(context.getResources().getColor(R.color.gray));
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }

                holder.uuid = item.uuid;

                if (holder.topDivider != null) {
                    holder.topDivider.setVisibility(View.GONE);
                }

                bindClickListeners(holder, item, position);
                bindCover(holder, item, position);

                bindItemView(holder, item, nextItem, position);
                bindSelection(holder, item, nextItem);

                if (FeatureFlags.masterExtraState) {
                    bindMasterState(holder, item, nextItem);
                }

                if (FeatureFlags.newDeviceListInfo) {
                    bindGroupInfo(context, holder, item, nextItem, position);
                }

                if (FeatureFlags.volumeControlLock) {
                    if (item.devStatus != null && item.devStatus.volum_control == 1) {
                        if (holder.volumeSeekBar != null) {
                            holder.volumeSeekBar.setEnabled(false);
                        }
                    } else {
                        if (holder.volumeSeekBar != null) {
                            holder.volumeSeekBar.setEnabled(true);
                        }
                    }
                }


                // Same drag handle swap as for type 0: a master followed by a slave gives up its
                // handle, any other master takes it back.
                if (item.pendSlave.equals("master")) {
                    if (nextItem != null && nextItem.pendSlave.equals("slave")) {
                        View vDragHandle = convertViewNew.findViewById(R.id.drag_handle);

                        if (vDragHandle != null) {
                            vDragHandle.setId(R.id.drag_handle_none);

                            View firstChildView = ((ViewGroup) convertViewNew).getChildAt(0);
                            RelativeLayout.LayoutParams childLayoutParams = (RelativeLayout.LayoutParams) firstChildView.getLayoutParams();
                            childLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.drag_handle_none);
                            childLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.drag_handle_none);
                            firstChildView.setLayoutParams(childLayoutParams);

                        }
                    } else {
                        View vDragHandle = convertViewNew.findViewById(R.id.drag_handle_none);
                        if (vDragHandle != null) {
                            LogManager.instance.log("DEVICE-UI", "vDragHandle.setId(R.id.drag_handle) " + item.Name);
                            vDragHandle.setId(R.id.drag_handle);
                        }
                    }
                }
                break;
            }
            case 7: {
                if (holder != null) {

                    if (holder.volumeLabel != null) {
                        holder.volumeLabel.setTextColor(ThemeColors.subtitleColor);
                    }

                    if (holder.extraText != null) {
                        holder.extraText.setTextColor(ThemeColors.hintColor);
                        // The roaming tip shows no subtitle; the fix link appears in its place.
                        holder.extraText.setVisibility(View.GONE);
                    }

                    if (holder.statusText != null){
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setTextColor(ThemeColors.activeTextColor);
                        // This link text is a fixed literal and is not localized.
                        holder.statusText.setText("Let's fix it >");
                        holder.statusText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The fix link opens Wi-Fi roaming for this device's uuid.
                                menuFragment.openWifiRoaming(item.uuid);
                            }
                        });
                    }

                    // The roaming message key is the English sentence itself, passed to localize.
                    String wifiTxt = item.Name + " " + SkinUtils.localize("disconnects frequently from your router.");
                    holder.volumeLabel.setText(wifiTxt);
                    if (holder.playIcon != null) {
                        holder.playIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing removes this device from the Wi-Fi health list.
                                menuFragment.removeWifiHealthDevice(item.uuid);
                            }
                        });
                    }
                }
                break;
            }
            default:
                break;
        }
        return convertViewNew;
    }

}
