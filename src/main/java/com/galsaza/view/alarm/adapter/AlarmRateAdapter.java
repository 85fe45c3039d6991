/*
 * Shows a list of RateItem rows, each with its name and a choice icon that appears when the item
 * is selected. getView recycles rows through a ViewHolder and rebuilds text, colour and icon on
 * every bind. setRates swaps in the caller's list and redraws.
 */
package com.galsaza.view.alarm.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.alarm.bean.RateItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class AlarmRateAdapter extends BaseAdapter {
    /**
     * Starts empty, so no rows show before setRates; the list passed in is kept itself and must
     * not be null because getCount calls size on it.
     */
    List<RateItem> rates = new ArrayList();
    private Context context;

    public AlarmRateAdapter(Context context) {
        this.context = context;
    }

    public void setRates(List<RateItem> rates) {
        this.rates = rates;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.rates.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the RateItem.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_frag_alarm_rate, (ViewGroup) null);
            holder.text = (TextView) convertView.findViewById(R.id.item_rate_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_rate_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RateItem rate = rates.get(position);
        holder.text.setText(rate.name);
        // Only selected 0 hides the icon; any other value shows it.
        if (rate.selected == 0) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
        }

        // The default colour is set first, so a recycled row ends up with the subtitle colour only
        // when the flag selects it again.
        holder.text.setTextColor(ThemeColors.blackColor);

        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.text.setTextColor(ThemeColors.subtitleColor);
        }

        holder.icon.setImageResource(R.drawable.global_choice_an);
        // The icon is loaded, passed through mutateDrawable and tinted with a colour list whose
        // checked and unchecked states both use the primary colour; if tinting returns null, the
        // plain image set just above stays.
        Drawable icon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.global_choice_an);
        icon = SkinUtils.mutateDrawable(icon);
        ColorStateList iconTint = SkinUtils.createCheckedColorList(ThemeColors.primaryColor, ThemeColors.primaryColor);
        Drawable tintedIcon = SkinUtils.tintDrawable(icon, iconTint);

        if (holder.icon != null && tintedIcon != null) {
            holder.icon.setImageDrawable(tintedIcon);
        }

        return convertView;
    }

    class ViewHolder {
        public ImageView icon;
        public TextView text;

        ViewHolder() {
        }
    }
}
