/*
 * Drives a RecyclerView of Alexa settings with two row kinds: language rows showing a title and
 * current value, and switch rows with a title, description and themed toggle. getItemViewType maps
 * each item's type to a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the holder and wires its handlers. Row clicks go to the
 * ItemClickListener; switch rows pass them on only when the item reports itself enabled. Toggles
 * flipped by the user update the item's checked state before reaching the ItemCheckListener.
 * Colors come from ThemeColors and change when FeatureFlags.isFragmentNavigationDisabled is set.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.alexa.AlexaSettingItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class AlexaSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount works before setItems. setItems may still replace it
     * with null, which getItemCount treats as zero rows.
     */
    List<AlexaSettingItem> items = new ArrayList<>();
    LayoutInflater inflater;
    private ItemClickListener clickListener;
    private ItemCheckListener checkListener;
    private Context context;

    public AlexaSettingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The listener is read into a local once, so the null check and the call see the same
     * reference.
     */
    private void dispatchClick(int position, AlexaSettingItem item, View view) {
        ItemClickListener itemClickListener = this.clickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, item);
        }
    }

    /**
     * Used for switch rows. A click on an item whose isInEnable() is false is dropped; otherwise
     * it behaves like dispatchClick.
     */
    private void dispatchEnabledClick(AlexaSettingItem item, int position, View view) {
        if (!item.isInEnable()) {
            return;
        }
        ItemClickListener itemClickListener = this.clickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, item);
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(ItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Item type 1 maps to view type 0 (language row) and type 2 maps to view type 1 (switch
        // row). Any other type falls back to 0, so the values returned here never reach
        // onCreateViewHolder's null branch.
        AlexaSettingItem item = items.get(position);
        if (item.getType() == 1) {
            return 0;
        } else if (item.getType() == 2) {
            return 1;
        }
        return 0;
    }

    /**
     * Does not notify the RecyclerView, so callers must trigger a refresh after replacing the
     * list.
     */
    public void setItems(List<AlexaSettingItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlexaSettingItem item = items.get(position);
        if (holder instanceof LanViewHolder) {
            LanViewHolder vh = (LanViewHolder) holder;
            vh.chooseLanText.setText(item.getTitle());
            vh.currentLanText.setText(item.getDesc());
            vh.rootView.setVisibility(item.isbVisible() ? View.VISIBLE : View.GONE);
            // The arrow is hidden only for the first row, and only when both flags are on.
            if (FeatureFlags.alexaLanguageFixed && FeatureFlags.alexaLanguageArrowHidden && position == 0) {
                vh.moreIcon.setVisibility(View.GONE);
            }
            //color
            vh.chooseLanText.setTextColor(ThemeColors.blackColor);
            vh.currentLanText.setTextColor(ThemeColors.blackColor);
            //skin
            {
                // With fragment navigation disabled, both texts switch from black to
                // subtitleColor.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    vh.chooseLanText.setTextColor(ThemeColors.subtitleColor);
                    vh.currentLanText.setTextColor(ThemeColors.subtitleColor);
                }
            }
            // The lambda captures this bind's position and item, and rebinding a recycled holder
            // replaces it.
            vh.rootView.setOnClickListener(v -> dispatchClick(position, item, v));
        } else if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder vh = (SwitchViewHolder) holder;
            // The parameters are read from the inner layout, and the same object is then applied
            // to the root view. The cast requires the inner layout's parameters to be LinearLayout
            // ones. A hidden item collapses to zero width and height so it takes no space; a
            // visible one takes the full width and the width_101 dimension as its height.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) vh.layout.getLayoutParams();
            if (item.isbVisible()) {
                vh.layout.setVisibility(View.VISIBLE);
                ll.height = (int) context.getResources().getDimension(R.dimen.width_101);
                ll.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                vh.layout.setVisibility(View.GONE);
                ll.height = 0;
                ll.width = 0;
            }
            vh.rootView.setLayoutParams(ll);
            vh.titleView.setText(item.getTitle());
            vh.descView.setText(item.getDesc());

            //color
            vh.titleView.setTextColor(ThemeColors.blackColor);
            vh.descView.setTextColor(ThemeColors.borderGrayColor);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                vh.titleView.setTextColor(ThemeColors.subtitleColor);
                vh.descView.setTextColor(ThemeColors.hintColor);
            }
            {
                // The track drawable is looked up by the name global_switch_track and tinted with
                // a checked-state list of hintColor and primaryColor. Each step is skipped when it
                // yields null, so the switch keeps its current track if no drawable is found.
                Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
                {
                    ColorStateList list = SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.primaryColor);
                    if (list != null) {
                        d = SkinUtils.tintDrawable(d, list);
                    }
                }
                if (d != null) {
                    vh.toggle.setTrackDrawable(d);
                }

            }

            // The stored state is applied before the new listener is attached. A listener left
            // from an earlier bind of this holder still fires for this change, but ignores it
            // because the switch is not pressed.
            vh.toggle.setChecked(item.isInChecked());

            vh.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //只响应用户操作
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    // The item is updated first, so the check listener reads the new state from
                    // it.
                    item.setInChecked(isChecked);
                    if (checkListener != null) {
                        checkListener.onItemCheck(position, item);
                    }
                }
            });
            vh.rootView.setOnClickListener(v -> dispatchEnabledClick(item, position, v));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.item_alexa_setting_lan, parent, false);
            return new LanViewHolder(itemView);
        } else if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_alexa_setting_other, parent, false);
            return new SwitchViewHolder(itemView);
        }
        return null;
    }


    public interface ItemClickListener {
        void onItemClick(int position, AlexaSettingItem item);
    }

    public interface ItemCheckListener {
        void onItemCheck(int position, AlexaSettingItem item);
    }

    /**
     * Holds the language row's views, resolved once from the inflated item_alexa_setting_lan
     * layout.
     */
    public static class LanViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView chooseLanText;
        AutofitTextView currentLanText;
        ImageView moreIcon;

        public LanViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.chooseLanText = itemView.findViewById(R.id.choose_lan_txt);
            this.currentLanText = itemView.findViewById(R.id.curr_lan);
            this.moreIcon = itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Holds the switch row's views. layout is the inner container whose visibility and size follow
     * the item's visibility.
     */
    public static class SwitchViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        private View rootView;
        private TextView titleView;
        private TextView descView;
        private Switch toggle;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.layout = itemView.findViewById(R.id.layout_1);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.descView = itemView.findViewById(R.id.tv_desc);
            this.toggle = itemView.findViewById(R.id.switch_onoff);
        }
    }
}
