/*
 * Builds the rows of a Wi-Fi access point list for a ListView, one ApItem per row. Each row shows
 * the SSID, a signal level icon, a lock icon unless the encryption is "NONE", and a check mark on
 * the selected row. The list, the selected row and the current SSID are set through setters that
 * do not refresh the view, so the caller must call notifyDataSetChanged afterward. getView reuses
 * rows through a WifiViewHolder kept in the view tag. When useSignalAsRssi is set, it rewrites
 * each item's rssi from its signal before bindSignalIcon picks and tints the icons.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.ble.manager.ApItem;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends BaseAdapter {

    private List<ApItem> apItems = new ArrayList<>();
    /**
     * 上下文
     */
    private Context context;

    /**
     * Compared with each row's display SSID after SsidUtils.decodeSsid, with quotes stripped from
     * both sides.
     */
    String currentSsid = "";
    int selectedColor;
    int normalColor;
    /**
     * An index into apItems; -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public WifiListAdapter(Context context) {
        this.context = context;
        if (FeatureFlags.useFlatItemStyle) {
            this.selectedColor = ThemeColors.subtitleColor;
            this.normalColor = ThemeColors.subtitleColor;
        } else {
            this.selectedColor = ThemeColors.subtitleColor;
            this.normalColor = ThemeColors.subtitleColor;
        }
    }

    public List<ApItem> getApItems() {
        return this.apItems;
    }

    public void setApItems(List<ApItem> apItems) {
        this.apItems = apItems;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setCurrentSsid(String currentSsid) {
        this.currentSsid = currentSsid;
    }

    // Picks the signal icon by RSSI; in select style the level and lock icons are tinted with the row color.
    private void bindSignalIcon(ApItem apItem, WifiViewHolder viewHolder, int position, boolean forPrint, boolean selectStyle) {
        // Each icon set has four rssi bands: below 25, 25 to 59, 60 to 89, and 90 or more. For
        // example, an rssi of 70 in select style gives deviceaddflow_selectwifi_013_an. getView
        // always passes forPrint false and selectStyle true, so only the first set is used there.
        int res;
        if (selectStyle) {
            if (apItem.getRssi() < 25) {
                res = R.drawable.deviceaddflow_selectwifi_015_an;
            } else if (apItem.getRssi() >= 60) {
                if (apItem.getRssi() >= 90) {
                    res = R.drawable.deviceaddflow_selectwifi_012_an;
                } else {
                    res = R.drawable.deviceaddflow_selectwifi_013_an;
                }
            } else {
                res = R.drawable.deviceaddflow_selectwifi_014_an;
            }
        } else if (forPrint) {
            if (apItem.getRssi() < 25) {
                res = R.drawable.icon_wifi_lock_1;
            } else if (apItem.getRssi() >= 60) {
                if (apItem.getRssi() >= 90) {
                    res = R.drawable.icon_wifi_lock_4;
                } else {
                    res = R.drawable.icon_wifi_lock_3;
                }
            } else {
                res = R.drawable.icon_wifi_lock_2;
            }
        } else {
            if (apItem.getRssi() < 25) {
                res = R.drawable.icon_wifi_open_1;
            } else if (apItem.getRssi() >= 60) {
                if (apItem.getRssi() >= 90) {
                    res = R.drawable.icon_wifi_open_4;
                } else {
                    res = R.drawable.icon_wifi_open_3;
                }
            } else {
                res = R.drawable.icon_wifi_open_2;
            }
        }

        // The row color matters only in select style, where it tints both the level icon and the
        // lock icon.
        int color = position == this.selectedPosition ? this.selectedColor : this.normalColor;
        Drawable drawable = WAApplication.appResources.getDrawable(res);
        if (selectStyle) {
            drawable = SkinUtils.tintWithColor(drawable, color);
            if (drawable != null) {
                viewHolder.levelIcon.setImageDrawable(drawable);
            }
            // In select style, the lock icon is redrawn from the named skin drawable with the same
            // tint, replacing the image the layout set.
            drawable = SkinUtils.getDrawableWithTint("deviceaddflow_selectwifi_011_an", color);
            if (drawable != null) {
                viewHolder.lockIcon.setImageDrawable(drawable);
            }
        } else if (drawable != null) {
            viewHolder.levelIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public int getCount() {
        // A null list passed to setApItems counts as zero rows.
        return this.apItems == null ? 0 : this.apItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.apItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WifiViewHolder viewHolder;
        View view;
        // A new row is inflated only when the ListView has no view to recycle. The holder is
        // stored as the tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            viewHolder = new WifiViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_blelink3_select_network, null);
            viewHolder.levelIcon = (ImageView) view.findViewById(R.id.wifi_level);
            viewHolder.nameText = (TextView) view.findViewById(R.id.wifi_name);
            viewHolder.checkedIcon = (ImageView) view.findViewById(R.id.wifi_checked);
            viewHolder.lockIcon = (ImageView) view.findViewById(R.id.iv_lock);
            view.setTag(viewHolder);
        } else {
            viewHolder = (WifiViewHolder) convertView.getTag();
            view = convertView;
        }
        viewHolder.nameText.setTextColor(ThemeColors.cardColor);

        final ApItem apItem = this.apItems.get(position);
        if (FeatureFlags.useSignalAsRssi) {
            // The converted value is written back into the item. In this mode, the rssi bands in
            // bindSignalIcon therefore compare the value from WifiUtils.rssiToPercent, not the
            // item's original rssi.
            apItem.setRssi(WifiUtils.rssiToPercent("" + apItem.getSignal()));
        }
        bindSignalIcon(apItem, viewHolder, position, false, true);
        // TextUtils.equals is null-safe, so an item with a null encryption keeps the lock visible.
        // Both branches set visibility because a recycled row may carry the other state.
        if (TextUtils.equals(apItem.getEncry(), "NONE") && viewHolder.lockIcon != null) {
            viewHolder.lockIcon.setVisibility(View.INVISIBLE);
        } else if (viewHolder.lockIcon != null) {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        }
        Drawable checkedDrawable = SkinUtils.getDrawableWithTint("icon_wifi_check", this.selectedColor);
        if (checkedDrawable != null) {
            viewHolder.checkedIcon.setImageDrawable(checkedDrawable);
        }

        viewHolder.nameText.setText(apItem.getDisplaySSID());
        viewHolder.levelIcon.setVisibility(View.VISIBLE);
        viewHolder.checkedIcon.setVisibility(View.INVISIBLE);

        String firstSsid = SsidUtils.decodeSsid(this.currentSsid);
        String secondSsid = apItem.getDisplaySSID();
        if (WAApplication.trimQuotes(firstSsid).equals(WAApplication.trimQuotes(secondSsid))) {
            viewHolder.checkedIcon.setVisibility(View.VISIBLE);
        }

        // Both branches set the text color and the check visibility, so a recycled row never keeps
        // the selected look of the row it last showed.
        if (position == this.selectedPosition) {
            viewHolder.nameText.setTextColor(selectedColor);
            viewHolder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameText.setTextColor(normalColor);
            viewHolder.checkedIcon.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public static class WifiViewHolder {
        public ImageView levelIcon;
        public ImageView lockIcon;
        public TextView nameText;
        public ImageView checkedIcon;
    }
}
