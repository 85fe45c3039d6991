/*
 * Binds a list of strings to rows that hold a label and a tinted, non-interactive "more" arrow,
 * and reports row taps by index to a SettingItemListener. setItems only swaps the list reference
 * and does not notify the adapter, so the caller has to trigger a refresh. A null list is allowed
 * and yields no rows.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {

    private Context context;
    private SettingItemListener listener;
    private List<String> items = new ArrayList<>();

    public SettingAdapter(Context context){
        this.context = context;
    }

    @Override
    public SettingAdapter.SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_iot_account_setting, parent, false);
        SettingViewHolder holder = new SettingViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(SettingAdapter.SettingViewHolder holder, int position) {
        String item = items.get(position);
        // When StringUtils2.isEmpty accepts the item, binding stops early. A recycled holder then
        // keeps the label and click listener from its previous row.
        if(StringUtils2.isEmpty(item)){
            return;
        }

        holder.labelView.setText(item);
        holder.labelView.setTextColor(ThemeColors.blackColor);

        // The arrow is loaded and mutated for each bind before tinting, so each row gets its own
        // tinted drawable.
        Drawable moreIcon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_local_more);
        moreIcon = SkinUtils.mutateDrawable(moreIcon);
        ColorStateList selectorList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor);
        moreIcon = SkinUtils.tintDrawable(moreIcon, selectorList);
        holder.moreIcon.setImageDrawable(moreIcon);
        // The arrow takes no touches, so a tap on it reaches the row's listener.
        holder.moreIcon.setClickable(false);
        holder.moreIcon.setEnabled(false);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured at bind time. If the list changes without a
                    // rebind, this index can point at a different item.
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setItems(List<String> items){
        this.items = items;
    }

    public void setItemClickListener(SettingItemListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setItems(null) is safe until a row is bound.
        return items == null ? 0 : items.size();
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        TextView labelView;

        ImageView moreIcon;

        public SettingViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            labelView = itemView.findViewById(R.id.tv_info_label);
            moreIcon = itemView.findViewById(R.id.vmore);
        }
    }

    public interface SettingItemListener {
        void onItemClick(int index);
    }
}
