/*
 * Extends the settings adapter with one more row kind: a ContentSettingItemForBanner gets view
 * type 4, a holder whose root is a Banner, and a carousel built from its bannerList. Every other
 * item follows the parent's classification, layout and binding.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galsaza.Stream.R;
import com.galsaza.view.activity.ActivityBannerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

public class ContentSettingBannerAdapter extends ContentSettingAdapter{

    private ActivityBannerAdapter.ClickListener bannerListener;

    public ContentSettingBannerAdapter(Context context) {
        super(context);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ContentSettingViewHolder holder, final int position) {
        ContentSettingItem currentItem = items.get(position) ;
        // Both checks must hold before casting; a banner item in a holder whose root is not a
        // Banner falls back to the parent bind as an ordinary row.
        if (currentItem instanceof ContentSettingItemForBanner
            && holder.rootView instanceof Banner){
            ContentSettingItemForBanner item = (ContentSettingItemForBanner) currentItem ;
            Banner banner = (Banner) holder.rootView ;
            // A new ActivityBannerAdapter is built on each bind, so rebinding replaces the pages;
            // bannerListener is read here, so setBannerListener must be called before rows bind
            // for the pages to receive it.
            banner.setAdapter(new ActivityBannerAdapter(item.bannerList, bannerListener))
                    .setIndicator(new CircleIndicator(banner.getContext()))
                    .setIndicatorWidth(BannerUtils.dp2px(4f), BannerUtils.dp2px(6f))
                    .setIndicatorSelectedColorRes(R.color.white)
                    .setLoopTime(5000);
        }else{
            super.onBindViewHolder(holder, position);
        }
    }

    // View type 4 holds a banner instead of an inflated row
    @Override
    public ContentSettingViewHolder createContentViewHolder(@NonNull ViewGroup parent, int viewType) {
        ContentSettingViewHolder contentSettingViewHolder = null ;
        if (viewType == 4){
            contentSettingViewHolder = new ContentSettingViewHolder(new Banner(context)) ;
        }else{
            contentSettingViewHolder = super.createContentViewHolder(parent, viewType);
        }
        return contentSettingViewHolder ;
    }

    public void setBannerListener(ActivityBannerAdapter.ClickListener listener){
        bannerListener = listener ;
    }

    @Override
    public int getItemViewType(int position) {
        ContentSettingItem currentItem = items.get(position) ;
        // Checked before the parent's item_type mapping, so a banner item never gets a normal or
        // grouped type.
        if (currentItem instanceof ContentSettingItemForBanner){
            return 4 ;
        }
        return super.getItemViewType(position) ;
    }

    @NonNull
    @Override
    public ContentSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createContentViewHolder(parent, viewType);
    }
}
