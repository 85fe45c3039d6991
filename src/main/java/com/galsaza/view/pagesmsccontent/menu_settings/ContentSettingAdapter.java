/*
 * Backs a RecyclerView list of settings rows: setItems supplies ContentSettingItem entries,
 * getItemViewType sorts each by item_type into normal, top, middle or bottom,
 * createContentViewHolder turns that code into a layout, and onBindViewHolder fills text, icons
 * and click handling. The per-group layouts and the circle icon apply only while
 * FeatureFlags.newMenuStyle is set; otherwise every row inflates the same layout. Clicks go to one
 * OnSettingItemClickListener, read at click time, so it can be set before or after rows are bound.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.TouchUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class ContentSettingAdapter extends RecyclerView.Adapter<ContentSettingAdapter.ContentSettingViewHolder>{

    private OnSettingItemClickListener itemClickListener;
    Context context;
    List<ContentSettingItem> items = new ArrayList<>();
    /**
     * View type codes produced by getItemViewType and matched in createContentViewHolder; the
     * banner subclass adds 4 beyond this range.
     */
    private final int typeNormal = 0 ;
    private final int typeTop = 1 ;
    private final int typeBottom = 2 ;
    private final int typeMiddle = 3 ;

    public ContentSettingAdapter(Context context){
        this.context = context ;
    }

    /**
     * Used only when an item has no icon_name; any type not listed in the chain, including null,
     * keeps the setting_ver default.
     */
    private int getIconResId(SETTING_ITEM_TYPE type){
        int resId = R.drawable.setting_ver ;
        if (type == SETTING_ITEM_TYPE.VER_TYPE){
            resId = R.drawable.setting_ver ;
        } else if (type == SETTING_ITEM_TYPE.FAQ_TYPE){
            resId = R.drawable.setting_faq ;
        }else if (type == SETTING_ITEM_TYPE.FEEDBACK_TYPE){
            resId = R.drawable.setting_feedback ;
        }else if (type == SETTING_ITEM_TYPE.User_Manual){
            resId = R.drawable.setting_manual ;
        }else if (type == SETTING_ITEM_TYPE.RELEASE_NOTES){
            resId = R.drawable.setting_note ;
        }else if (type == SETTING_ITEM_TYPE.RATE){
            resId = R.drawable.setting_rate ;
        }else if (type == SETTING_ITEM_TYPE.Shop){
            resId = R.drawable.setting_shop ;
        }else if (type == SETTING_ITEM_TYPE.RoadMap){
            resId = R.drawable.setting_roadmap ;
        }else if (type == SETTING_ITEM_TYPE.WiiM_Forum){
            resId = R.drawable.setting_forum ;
        }else if (type == SETTING_ITEM_TYPE.Things_to_Try){
            resId = R.drawable.setting_things_to_try ;
        }else if (type == SETTING_ITEM_TYPE.Learn_Physical_Buttons){
            resId = R.drawable.setting_light_icon ;
        }else if (type == SETTING_ITEM_TYPE.App_Language){
            resId = R.drawable.setting_app_language_icon ;
        }
        return resId ;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ContentSettingViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // position indexes items directly; a null list never reaches here because getItemCount
        // then reports 0 rows.
        ContentSettingItem item = items.get(position);

        holder.titleView.setText(item.title);
        // The subtitle is shown when the item has one and hidden otherwise, so a recycled holder
        // does not keep a previous item's subtitle.
        if (!TextUtils.isEmpty(item.sub_desc)){
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(item.sub_desc);
        } else {
            holder.subTitleView.setVisibility(View.GONE);
        }
        // The more icon is shown only when the tinted drawable comes back non-null; items without
        // bvisibleMore use INVISIBLE rather than GONE, so the layout still reserves the icon's
        // space.
        if (item.bvisibleMore) {
            Drawable d = SkinUtils.getDrawableByName(item.icon_more_name);
            d = SkinUtils.tintWithColor(d, ThemeColors.subtitleColor);
            if (d != null) {
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.moreIcon.setImageDrawable(d);
            }
        } else {
            holder.moreIcon.setVisibility(View.INVISIBLE);
        }

        holder.titleView.setTextColor(ThemeColors.subtitleColor);
        holder.subTitleView.setTextColor(ThemeColors.hintColor);

        // A new listener is set on every bind, replacing the one a recycled holder carried; it
        // reports the position and item captured at bind time.
        TouchUtils.setPressAlpha(holder.rootView);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(position, item);
                }
            }
        });


        // Views found by id may be absent from a layout, so the box and icon are null-checked; the
        // box background gets the subtitle color at alpha 0.04.
        if (FeatureFlags.newMenuStyle) {
            if (holder.boxLayout != null && holder.boxLayout.getBackground() != null) {
                holder.boxLayout.getBackground().setTint(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
            }
        }


        if (FeatureFlags.newMenuStyle) {
            if (holder.icon != null) {
                // A named icon wins; with an empty icon_name the resource comes from getIconResId,
                // so a RATE item with no name gets setting_rate.
                if (!TextUtils.isEmpty(item.icon_name)) {
                    Drawable d = SkinUtils.getDrawableByName(item.icon_name);
                    holder.icon.setImageDrawable(d);
                } else {
                    holder.icon.setImageResource(getIconResId(item.item_type));
                }
            }
        }
    }

    public ContentSettingViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType){

        // Example: with newMenuStyle on, viewType 1 inflates item_menu_content_setting_top and 0
        // inflates item_menu_content_setting_new; with it off, every viewType inflates
        // item_menu_content_setting.
        boolean isItemHasCircleIcon = FeatureFlags.newMenuStyle;
        int layoutId = R.layout.item_menu_content_setting ;
        if (isItemHasCircleIcon){
            layoutId = R.layout.item_menu_content_setting_new ;
            if (viewType == typeTop) {
                layoutId = R.layout.item_menu_content_setting_top;
            } else if (viewType == typeBottom) {
                layoutId = R.layout.item_menu_content_setting_bottom;
            } else if (viewType == typeMiddle) {
                layoutId = R.layout.item_menu_content_setting_mid;
            }

        }
        View view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
        return new ContentSettingViewHolder(view) ;
    }

    @NonNull
    @Override
    public ContentSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createContentViewHolder(parent, viewType);
    }

    /**
     * Keeps the given list reference and calls no notify method, so the caller must refresh the
     * adapter after swapping lists.
     */
    public void setItems(List<ContentSettingItem> items){
        this.items = items ;
    }

    public void setOnItemClickListener(OnSettingItemClickListener listener){
        itemClickListener = listener ;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    // Selects the grouped card layout (top, bottom, middle) for the item type
    @Override
    public int getItemViewType(int position) {
        // The checks run in sequence but the type sets are disjoint, so each item matches at most
        // one: FAQ_TYPE and User_Manual give top, RELEASE_NOTES middle, FEEDBACK_TYPE and RoadMap
        // bottom, anything else normal.
        int viewType = typeNormal ;
        ContentSettingItem tempItem = items.get(position) ;
        if (tempItem.item_type == SETTING_ITEM_TYPE.FAQ_TYPE || tempItem.item_type == SETTING_ITEM_TYPE.User_Manual){
            viewType = typeTop ;
        }
        if (tempItem.item_type == SETTING_ITEM_TYPE.FEEDBACK_TYPE || tempItem.item_type == SETTING_ITEM_TYPE.RoadMap){
            viewType = typeBottom ;
        }
        if (tempItem.item_type == SETTING_ITEM_TYPE.RELEASE_NOTES){
            viewType = typeMiddle ;
        }
        return viewType;
    }

    public static class ContentSettingViewHolder extends RecyclerView.ViewHolder{
        TextView titleView ;
        TextView subTitleView ;
        ImageView moreIcon ;
        View rootView ;
        View divider ;
        RelativeLayout boxLayout;
        ImageView icon ;
        /**
         * Subviews are looked up once per holder; an id absent from the inflated layout leaves its
         * field null.
         */
        public ContentSettingViewHolder(View view){
            super(view);
            rootView = view ;
            titleView = view.findViewById(R.id.tv_title);
            subTitleView = view.findViewById(R.id.tv_sub_title);
            moreIcon = view.findViewById(R.id.iv_more) ;
            divider = view.findViewById(R.id.vline) ;
            boxLayout = view.findViewById(R.id.setting_box_rl);
            icon = view.findViewById(R.id.setting_icon) ;
        }
    }

    public interface OnSettingItemClickListener{
        void onItemClick(int position, ContentSettingItem item) ;
    }
}
