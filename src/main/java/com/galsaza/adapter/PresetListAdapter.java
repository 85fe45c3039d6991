/*
 * An adapter for a swipe list of preset key slots, numbering each row from 1 and marking empty
 * slots. Each bind sets the index and number labels and an optional Spotify source label. It then
 * shows either the empty-slot text with the tinted empty icon, or the decoded preset name with the
 * tinted filled icon. Feature flags choose the number label's colour for filled slots. setDevices
 * replaces the list by reference and redraws immediately.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.dialog.PresetKeyDialog;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.c.a.a.x.KeyItem;
import org.teleal.cling.didl.TextEncoder;

public class PresetListAdapter extends com.swipemenulistview.BaseSwipListAdapter {
    /**
     * Drawable resources for empty and filled slots; both are tinted with subtitle and hint
     * colours before display.
     */
    private int emptyIconRes = R.drawable.devicemanage_devicecontents_001_an_c;
    private int iconRes = R.drawable.devicemanage_devicecontents_003_an_c;
    Context context;
    List<KeyItem> devices = new ArrayList();

    class PresetViewHolder {
        ImageView presetImage;
        ImageView presetImage1;
        TextView indexView;
        TextView nameView;
        TextView numberView;
        TextView sourceNameView;
        View rootView;

        PresetViewHolder() {
        }
    }

    public interface PresetChangeListener {
        void onDeviceSelected(int position, List<KeyItem> list);
    }

    public PresetListAdapter(Context context2) {
        this.context = context2;
    }

    public List<KeyItem> getDevices() {
        return this.devices;
    }

    public void setDevices(List<KeyItem> devices2) {
        this.devices = devices2;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.devices == null) {
            return 0;
        }
        return this.devices.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PresetViewHolder holder;
        if (convertView == null) {
            holder = new PresetViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_key_preset_view_new, null);
            holder.presetImage = (ImageView) convertView.findViewById(R.id.vpreset_img);
            holder.presetImage1 = (ImageView) convertView.findViewById(R.id.vpreset_img1);
            holder.indexView = (TextView) convertView.findViewById(R.id.vpreset_index);
            holder.nameView = (TextView) convertView.findViewById(R.id.vpreset_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.sourceNameView = (TextView) convertView.findViewById(R.id.vsource_name);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (PresetViewHolder) convertView.getTag();
        }
        KeyItem item = this.devices.get(position);
        // Labels are 1-based, so position 0 shows "1" in both the number and index views.
        int key = position + 1;
        String idx = key + "";
        holder.numberView.setText(key + "");
        holder.indexView.setText(idx);
        holder.indexView.setTextColor(ThemeColors.subtitleColor);
        holder.nameView.setTextColor(ThemeColors.hintColor);
        // Only layouts that contain vsource_name show a source label. The match on "SPOTIFY" is
        // case-sensitive, and source must not be null.
        if (holder.sourceNameView != null) {
            if (item.source.contains("SPOTIFY")) {
                holder.sourceNameView.setTextColor(ThemeColors.hintColor);
                holder.sourceNameView.setVisibility(View.VISIBLE);
                holder.sourceNameView.setText(SkinUtils.localize("Spotify"));
            } else {
                holder.sourceNameView.setVisibility(View.GONE);
            }
        }
        // A slot counts as empty only when name is blank and picUrl is null or blank; name itself
        // must not be null.
        if (item.name.trim().length() == 0 && (item.picUrl == null || item.picUrl.trim().length() == 0)) {
            holder.nameView.setText(SkinUtils.localize("preset_Content_is_empty"));
            holder.presetImage.setImageResource(this.emptyIconRes);
            holder.numberView.setTextColor(ThemeColors.subtitleColor);
            // This tinted drawable replaces the plain empty icon set just above.
            Drawable bgdrawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(this.emptyIconRes)), SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor));
            holder.presetImage.setImageDrawable(bgdrawable);
            holder.numberView.setTextColor(ThemeColors.subtitleColor);
        } else {
            // For filled slots the number is black when the flag is set, and otherwise drawn in
            // the content background colour.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                holder.numberView.setTextColor(Color.BLACK);
            } else {
                holder.numberView.setTextColor(ThemeColors.contentBackgroundColor);
            }
            bindName(item.name, holder);
            if (FeatureFlags.presetIconVariant) {
                Drawable bgdrawable2 = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(this.iconRes)), SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor));
                holder.presetImage.setImageDrawable(bgdrawable2);
            } else {
                Drawable bgdrawable3 = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(this.iconRes)), SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor));
                holder.presetImage.setImageDrawable(bgdrawable3);
            }
        }
        return convertView;
    }

    private void bindName(String name, PresetViewHolder holder) {
        // The stored name is first passed through PresetKeyDialog.formatPresetName, then decoded
        // with TextEncoder before display.
        holder.nameView.setText(TextEncoder.decode(PresetKeyDialog.formatPresetName(name)));
    }

    public boolean getSwipEnableByPosition(int position) {
        return false;
    }
}
