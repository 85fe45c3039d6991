/*
 * Builds the rows of a device-settings list from ListItemState entries, where each entry's
 * position field picks the layout and behaviour. The value -1 is a group header, 19 the
 * auto-upgrade row, 10 the Wi-Fi password row, 14, 15, 18 and 21 switch rows, and other values
 * plain title/content rows. The host passes entries to setItems and registers listeners. Each row
 * event goes, with its entry, to whatever listener is set when it fires, so clearListeners
 * silences rows already on screen. Colours come from config.ThemeColors and FeatureFlags, and the
 * update badge reads the application's selectedRemoteDevice.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ListItemState;

import java.util.ArrayList;
import java.util.List;
import android.os.Build;
import config.FeatureFlags;
import config.ThemeColors;

@SuppressLint("NewApi")
public class DeviceListAdapter extends BaseAdapter {
    public interface OnDeviceSwitchListener {
        void onSwitchChanged(Switch v, boolean isChecked, ListItemState item);
    }

    /**
     * Fed by taps on the position 19 switch; checked is the state read from the switch when the
     * tap is handled.
     */
    public interface OnDeviceSwitchClickListener {
        void onSwitchChanged(Switch sw1, boolean checked, ListItemState itemTmp);
    }

    /**
     * Fed by the position 21 switch and by taps on the position 10 row; for the latter the switch
     * argument is null, so implementations must not dereference it.
     */
    public interface OnHotspotSwitchListener {
        void onSwitchChanged(Switch v, boolean isChecked, ListItemState item);
    }

    private Context context;
    List<ListItemState> items = new ArrayList<ListItemState>();

    private OnDeviceSwitchListener switchListener = null;
    OnHotspotSwitchListener hotspotListener;
    private OnDeviceSwitchClickListener clickListener = null;

    /**
     * The state given to the position 18 switch on each bind; unlike the other switch rows it does
     * not come from the item.
     */
    private boolean checked = false;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public DeviceListAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Its only caller is the position 19 switch's click listener, so v is that Switch. A tap
     * toggles a compound button before its click listeners run, so isChecked here is the new
     * state.
     */
    private void dispatchSwitchClick(ListItemState item, View v) {
        if (clickListener == null) return;
        Switch sw = (Switch) v;
        clickListener.onSwitchChanged(sw, sw.isChecked(), item);
    }

    class DeviceViewHolder {
        public TextView titleView;
        public TextView hintView;
        public TextView contentView;
        public ImageView moreView;
        public Switch switchView;
        public ViewGroup containerView;
    }

    public List<ListItemState> getItems() {
        return items;
    }

    /**
     * Replaces the backing list and refreshes the view; the list is kept by reference, so later
     * edits to it need another notifyDataSetChanged.
     */
    public void setItems(List<ListItemState> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Row listeners read these fields when they fire, so nulling them stops existing rows from
     * forwarding events without rebuilding the list.
     */
    public void clearListeners() {
        hotspotListener = null;
        switchListener = null;
        clickListener = null;
        checkedListener = null;

    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder = null;

        // Each call inflates a new row for the entry's kind and leaves convertView unused, so
        // listeners and visibility set below never carry over from another entry. Only the plain
        // layout stores its holder as a tag.
        final ListItemState listItem = items.get(position);
        // Position 19 gets the auto-upgrade layout, the only one that fills hintView; in the other
        // layouts hintView stays null.
        if (listItem.position == 19) {
            holder = new DeviceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device_silenceupgrade_setting, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.vName);
            holder.hintView = (TextView) convertView.findViewById(R.id.txt_hint_autoupgrade);
            holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
            holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
            holder.containerView = (ViewGroup) convertView.findViewById(R.id.rl_container);
        } else if (listItem.position == 10) {
            holder = new DeviceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device_wifipass, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.vName);
            holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
            holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
            holder.containerView = (ViewGroup) convertView.findViewById(R.id.rl_container);

        } else {
            holder = new DeviceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.vName);
            holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
            holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
            holder.containerView = (ViewGroup) convertView.findViewById(R.id.rl_container);

            convertView.setTag(holder);
        }

        holder.titleView.setText(listItem.url);
        holder.contentView.setText(listItem.path);
        // On the position 4 row, content longer than 24 characters is shrunk to font_12, given in
        // pixels. For example, a 30-character value is shrunk, while a 20-character one keeps the
        // layout's size.
        if (!TextUtils.isEmpty(listItem.path) && listItem.position == 4) {
            if (listItem.path.length() > 24) {
                holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.appResources.getDimension(R.dimen.font_12));
            }
        }

        // Header rows (position -1) get group colours and other rows plain ones, split by
        // isFragmentNavigationDisabled. The block after this one sets the title colour again in
        // both cases, and the background too when the flag is set, so those later values are what
        // shows.
        if (listItem.position == -1) {
            if (config.FeatureFlags.isFragmentNavigationDisabled) {
                holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.color_14272d));
                holder.titleView.setTextColor(config.ThemeColors.primaryColor);
            } else {
                holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.deviceinfo_group_bg));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.deviceinfo_groupname_color));
            }
            holder.contentView.setTextColor(context.getResources().getColor(R.color.deviceinfo_groupname_color));
        } else {
            if (config.FeatureFlags.isFragmentNavigationDisabled) {
                holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.contentView.setTextColor(context.getResources().getColor(R.color.gray));
        }

        if (config.FeatureFlags.isFragmentNavigationDisabled) {
            if (listItem.position == -1) {
                holder.titleView.setTextColor(config.ThemeColors.primaryColor);
            } else {
                holder.titleView.setTextColor(config.ThemeColors.blackColor);
            }
            holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.gray));
        }
        // Both side views start hidden; the count check and the per-position branches below then
        // show only what each row needs.
        holder.moreView.setVisibility(View.GONE);
        holder.switchView.setVisibility(View.GONE);

        // count selects the right-hand indicator: 0 hides it, any other value shows the arrow, and
        // 2 turns it into the device-update badge.
        if (listItem.count == 0) {
            holder.moreView.setVisibility(View.GONE);
        } else {
            holder.moreView.setVisibility(View.VISIBLE);

            if (listItem.count == 2) {
                // Needs a selected remote device with its status and info set whenever a row has
                // count 2.
                DeviceItem currPlayInfoDeviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
                boolean isBuildError = currPlayInfoDeviceItem.devStatus.isBuildBackup();
                // A backup-build error takes priority and shows its icon whatever the update flag
                // says.
                if (isBuildError) {
                    holder.moreView.setImageResource(R.drawable.icon_build_backup_error);
                    holder.moreView.setVisibility(View.VISIBLE);

                } else {
                    holder.moreView.setImageResource(R.drawable.icon_dev_update_new);

                    // With the flag set, the skin's device_update drawable replaces the icon,
                    // either bundled or tinted with primaryColor as useBundledDrawable decides. If
                    // none is returned, the icon set just above stays.
                    if (config.FeatureFlags.isFragmentNavigationDisabled) {
                        int color = config.ThemeColors.primaryColor;
                        Drawable updateNew = config.FeatureFlags.useBundledDrawable
                            ? SkinUtils.getDrawableByName("device_update")
                            : SkinUtils.getDrawableWithTint("device_update", color);
                        if (updateNew != null) {
                            holder.moreView.setImageDrawable(updateNew);
                        }
                    }
                    // The update icon shows only when the update flag is 1; otherwise INVISIBLE
                    // keeps its space so the row does not shift.
                    if (currPlayInfoDeviceItem.devInfoExt.getVerUpdateFlag() == 1) {
                        holder.moreView.setVisibility(View.VISIBLE);
                    } else {
                        holder.moreView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // On Lollipop and later the switch gets no background, the shared thumb, and a
        // global_switch_track drawable tinted by a checked-state list built from hintColor and
        // primaryColor. Each step is skipped when its drawable or tint list is null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (holder.switchView != null) {
                holder.switchView.setBackground(null);

                int primary = config.ThemeColors.primaryColor;
                holder.switchView.setThumbResource(R.drawable.global_switch_thumb);

                Drawable switchTrackDrawable = SkinUtils.getDrawableWithFallback(
                    WAApplication.applicationInstance, 0, "global_switch_track"
                );
                ColorStateList tintList = SkinUtils.createCheckedColorList(
                    config.ThemeColors.hintColor, primary
                );
                if (tintList != null) {
                    switchTrackDrawable = SkinUtils.tintDrawable(switchTrackDrawable, tintList);
                }
                if (switchTrackDrawable != null) {
                    holder.switchView.setTrackDrawable(switchTrackDrawable);
                }
            }
        }

        if (listItem.position == 14 || listItem.position == 15) {
            holder.moreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            // The switch takes the more view's LayoutParams object with a width_10 right margin.
            // This needs the parent to be a LinearLayout, and since the object is now shared, the
            // margin applies to both views.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            holder.switchView.setLayoutParams(lp);
            boolean bStat;
            // Rows 14 and 15 read path with opposite meaning: path "0" leaves row 14 off and turns
            // row 15 on, while "1" does the reverse.
            if (listItem.position == 14)
                bStat = !listItem.path.equalsIgnoreCase("0");
            else
                bStat = listItem.path.equalsIgnoreCase("0");

            final boolean checked = bStat;
            // The state is set before the listener is attached, and the fresh row has no listener
            // yet, so this initial state is not reported.
            holder.switchView.setChecked(checked);
            holder.switchView.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchListener != null) {
                        switchListener.onSwitchChanged((Switch) buttonView, isChecked, listItem);
                    }
                }
            });
        }
        if (listItem.position == 21) {
            holder.moreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            holder.switchView.setLayoutParams(lp);
            // Only exactly "0" turns the switch off; any other path, such as "1" or "", turns it
            // on.
            if (listItem.path.equals("0")) {
                holder.switchView.setChecked(false);
            } else {
                holder.switchView.setChecked(true);
            }
            final Switch switchView = holder.switchView;
            // visible acts as a one-shot gate. While it is false, the first change only sets it to
            // true and is not forwarded; later changes reach hotspotListener.
            switchView.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listItem.visible) {
                        if (hotspotListener != null) {
                            hotspotListener.onSwitchChanged(switchView, isChecked, listItem);
                        }
                    } else {
                        listItem.visible = true;
                    }
                }
            });
        }

        // Besides the localized hint, this row hides the content text and shows a switch that is
        // checked only when path is exactly "1".
        if (listItem.position == 19) {
            if (holder.hintView != null) {
                holder.hintView.setText(SkinUtils.localize("devicelist_The_speaker_will_upgrade_automatically"));
            }
            holder.moreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            holder.switchView.setLayoutParams(lp);
            if (listItem.path.equals("1")) {
                holder.switchView.setChecked(true);
            } else {
                holder.switchView.setChecked(false);
            }
            // Taps are reported here, not checked changes, so the setChecked just above and other
            // state set in code are not forwarded to clickListener.
            holder.switchView.setOnClickListener(v -> dispatchSwitchClick(listItem, v));
        }
        if (listItem.position == 10) {
            // content2 exists only in the Wi-Fi password layout, which this row always gets from
            // the first branch.
            final TextView content2 = (TextView) convertView.findViewById(R.id.content2);
            // A subtitle other than "0" hides the arrow and shows the hidden-hotspot notice. A
            // subtitle of "0" shows the arrow and the connection steps, with title filled into the
            // format string.
            if (!listItem.subtitle.equalsIgnoreCase("0")) {
                holder.moreView.setVisibility(View.GONE);
                content2.setText(SkinUtils.localize("devicelist_The_hotspot_will_be_hidden_when_the_speaker_is_connected_to_the_home_LAN__and_will_visible_again_if_"));
            } else {
                holder.moreView.setVisibility(View.VISIBLE);
                content2.setText(String.format(SkinUtils.localize("devicelist_To_Connect_Using_Wi_Fi_n1__Choose____in_your_Wi_Fi_settings_on_your_device_or_computer__n2__Enter_th"), listItem.title));
            }
            holder.contentView.setVisibility(View.VISIBLE);
            holder.switchView.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            // finalChecked is true when the upper-cased path contains the localized OFF text as
            // returned; a null path gives false.
            final String off = SkinUtils.localize("devicelist_OFF");
            boolean checked = false;
            if (listItem.path != null) {
                checked = listItem.path.toUpperCase().contains(off);
            }
            final boolean finalChecked = checked;

            // Tapping the arrow sends the hotspot listener a null switch and the computed state.
            // The whole row does the same only when subtitle is "0", the case where the arrow is
            // visible.
            holder.moreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (hotspotListener != null) {
                        hotspotListener.onSwitchChanged(null, finalChecked, listItem);
                    }
                }
            });

            if (listItem.subtitle.equalsIgnoreCase("0")) {
                holder.containerView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (hotspotListener != null) {
                            hotspotListener.onSwitchChanged(null, finalChecked, listItem);
                        }
                    }
                });
            }
        } else if (listItem.position == 18) {
            // Position 18 shows a switch set from the adapter's checked field and passes its
            // changes to checkedListener; here the switch's own layout parameters get the width_10
            // margin.
            holder.moreView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) holder.switchView.getLayoutParams()).rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            holder.switchView.setChecked(checked);
            holder.switchView.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkedListener != null) {
                        checkedListener.onCheckedChanged(buttonView, isChecked);

                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Each setter replaces the previous listener, and rows read the field when an event fires, so
     * a new listener also serves rows already shown.
     */
    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedListener = checkedChangeListener;
    }

    public void setSwitchListener(OnDeviceSwitchListener l) {
        this.switchListener = l;

    }

    public void setClickListener(OnDeviceSwitchClickListener l) {
        this.clickListener = l;
    }

    public void setHotspotListener(OnHotspotSwitchListener l) {
        this.hotspotListener = l;

    }
}
