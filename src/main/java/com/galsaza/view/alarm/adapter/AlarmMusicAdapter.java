/*
 * Lists the sources that can be chosen as an alarm sound, one row per AlarmSourceItem in the list
 * given to the constructor. getView recycles rows through a ViewHolder and shows a subtitle only
 * on the first item carrying a given id, found with getIdAt and positionOfId, so items sharing an
 * id appear under one subtitle. The subtitle text depends on the item's ringtone and on
 * FeatureFlags. The styling at the end of getView overrides the default colours when fragment
 * navigation is disabled.
 */
package com.galsaza.view.alarm.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.alarm.bean.AlarmSourceItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;

public class AlarmMusicAdapter extends BaseAdapter {
    private ArrayList<Integer> positions = new ArrayList<>();
    private ArrayList<AlarmSourceItem> items = new ArrayList<>();
    private Context context;

    public AlarmMusicAdapter(Context context, ArrayList<AlarmSourceItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Linear search that returns the first index whose item has id i, or -1 when none does; for
     * ids [3, 3, 5] it gives 0 for 3 and 2 for 5.
     */
    int positionOfId(int i) {
        int i2 = 0;
        while (i2 < this.items.size()) {
            AlarmSourceItem alarmSourceItem = this.items.get(i2);
            if (alarmSourceItem.getId() != i) {
                i2++;
            } else {
                return i2;
            }
        }
        return -1;
    }

    /**
     * Returns the adapter's own list, so changes made through it appear at the next redraw.
     */
    public ArrayList<AlarmSourceItem> getItems() {
        return this.items;
    }

    int getIdAt(int i) {
        AlarmSourceItem alarmSourceItem = this.items.get(i);
        return alarmSourceItem.getId();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int item) {
        return this.items.get(item);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.alarm_choose_music_item, (ViewGroup) null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_choose_ble);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.vcontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AlarmSourceItem item = items.get(position);
        holder.nameView.setText(item.getTitle());

        // True only at the first position with this id: with ids [3, 3, 5], rows 0 and 2 show the
        // subtitle and row 1 hides it.
        if (position == positionOfId(getIdAt(position))) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            // Ringtone names are compared ignoring case, and getRingtone must not be null.
            // UPnPServer gets its own label only outside the alternate UI, and Aux in gets the
            // Source label only when both the alternate UI and hasAuxIn are on. Any other ringtone
            // gets the music service label with asterisks removed in the alternate UI, or the
            // music label otherwise.
            if (item.getRingtone().equalsIgnoreCase("PresetSongs")) {
                if (FeatureFlags.useAlternateUi) {
                    holder.subtitleView.setText(SkinUtils.localize("mymusic_My_Music"));
                } else {
                    holder.subtitleView.setText(SkinUtils.localize("alarm_Preset_Content"));
                }
            } else if (!FeatureFlags.useAlternateUi && item.getRingtone().equalsIgnoreCase("UPnPServer")) {
                holder.subtitleView.setText(SkinUtils.localize("mymusic_Home_Music_Share"));
            } else if (FeatureFlags.useAlternateUi && FeatureFlags.hasAuxIn && item.getRingtone().equalsIgnoreCase("Aux in")) {
                holder.subtitleView.setText(SkinUtils.localize("Source"));
            } else if (FeatureFlags.useAlternateUi) {
                holder.subtitleView.setText(SkinUtils.localize("setting_Music_Service_").replace("*", ""));
            } else {
                holder.subtitleView.setText(SkinUtils.localize("alarm_Music"));
            }
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }

        // Default colours and the 40% white background are set on every bind before the
        // flag-dependent overrides, so recycled rows start from the same state.
        holder.nameView.setTextColor(ThemeColors.blackColor);
        holder.subtitleView.setTextColor(ThemeColors.blackColor);
        holder.subtitleView.setBackgroundColor(WAApplication.appResources.getColor(R.color.percent_40_white));

        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.nameView.setTextColor(ThemeColors.subtitleColor);
            if (FeatureFlags.useAlternateUi) {
                holder.subtitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        this.context.getResources().getDimension(R.dimen.font_14));
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        this.context.getResources().getDimension(R.dimen.font_16));
                // The cast requires the subtitle's parent in this layout to be a LinearLayout; the
                // subtitle then spans the full width, with its height taken from width_34 and its
                // top margin from width_12.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.subtitleView.getLayoutParams();
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                param.height = WAApplication.appResources
                        .getDimensionPixelOffset(R.dimen.width_34);
                param.topMargin = WAApplication.appResources.getDimensionPixelOffset(R.dimen.width_12);
                holder.subtitleView.setLayoutParams(param);
                holder.subtitleView.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
                // Clearing the background removes the white fill set above, leaving only the faint
                // tint on the container; the tint is skipped when the layout has no vcontent view.
                holder.subtitleView.setBackground(null);
                if (holder.container != null) {
                    holder.container.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                }
            } else {
                holder.subtitleView.setTextColor(ThemeColors.subtitleColor);
                holder.subtitleView.setBackgroundColor(WAApplication.appResources.getColor(R.color.percent_40_white));
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        ImageView icon;
        TextView subtitleView;
        RelativeLayout container;
    }
}
