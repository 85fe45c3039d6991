package com.galsaza.adapter.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qingting.QingtingAlbumItem;
import com.galsaza.model.qingting.QingtingProgramItem;
import com.galsaza.utils.SkinLayoutHelper;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for search results. Every row loads the same shared thumbnail URL and highlights
 * the row that matches what the current device is playing.
 */
public class SearchSongAdapter extends PlaceholderAdapter {

    private List<QingtingProgramItem> items = new ArrayList<>();
    private Context context;
    /**
     * One URL shared by all rows, set through setImageUrl. Rows never load a per-item image.
     */
    private String imageUrl = "";
    OnItemClickListener2 itemClickListener;
    OnMoreClickListener moreClickListener;
    private String keyword = "";


    public SearchSongAdapter(Context context) {
        this.context = context;
    }

    public List<QingtingProgramItem> getItems() {
        return items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show on the next redraw.
     * A null list makes getCount return 0.
     */
    public void setItems(List<QingtingProgramItem> items) {
        this.items = items;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the item. Callers read the item through getItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A view is inflated only when no recycled row is passed in. The holder is stored as the
        // tag so reused rows skip the findViewById calls and the skin pass.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_msc_search_ttpod, null);
            viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.vsong_img);
            viewHolder.durationView = (TextView) convertView.findViewById(R.id.vsong_duration);

            viewHolder.moreButton = (ImageView) convertView.findViewById(R.id.vmore);
            viewHolder.singerView = (TextView) convertView.findViewById(R.id.vsong_singername);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.vsong_name);
            viewHolder.itemView = convertView;

            convertView.setTag(viewHolder);
            // The skin is applied once per inflated view, and recycled rows keep it.
            SkinLayoutHelper.applyTo((ViewGroup) convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final QingtingAlbumItem item = (QingtingAlbumItem) items.get(position);
        viewHolder.thumbView.setVisibility(View.VISIBLE);
        viewHolder.nameView.setText(item.title);
        viewHolder.nameView.setSingleLine(false);
        viewHolder.nameView.setMaxLines(2);
        viewHolder.singerView.setText(item.description);
        viewHolder.singerView.setTextColor(ThemeColors.hintColor);
        viewHolder.durationView.setTextColor(ThemeColors.hintColor);
        viewHolder.moreButton.setVisibility(View.GONE);

        // The placeholder is set before loading so a recycled row does not show the previous row's
        // picture while the new one loads.
        viewHolder.thumbView.setImageResource(R.drawable.global_images);
        {
            // The decode size is fixed to a width_60 square in pixels. Memory and disk caching
            // stay on, so scrolling back reuses the decoded bitmap.
            final int c = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(c, c);
            ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();
            GlideMgtUtil.loadStringRes(this.context, viewHolder.thumbView,imageUrl, imageLoadConfig,null);
        }
        if (viewHolder.durationView != null) {
            // The text comes from item.playCount, not from a duration.
            viewHolder.durationView.setText(org.teleal.cling.model.ModelUtil.toTimeString(item.playCount));
        }

        viewHolder.moreButton.setEnabled(true);
        viewHolder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        // Listeners are replaced on every bind so a recycled row reports its current position, not
        // the one it was first inflated for.
        viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(position, getItems());
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, getItems());
                }
            }
        });

        // With no current device the title colour is not set here, so the view keeps whatever
        // colour it had before.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null)
            return convertView;

        String strArtist = deviceItem.devInfoExt.albumInfo.artist;
        String strAlbum = deviceItem.devInfoExt.albumInfo.album;
        String strTitle = deviceItem.devInfoExt.albumInfo.title;
        // Any field containing "<UNKNOWN>" in any letter case is blanked, so it can only match an
        // item whose field is the empty string.
        if (strArtist.toUpperCase().contains("<UNKNOWN>")) {
            strArtist = "";
        }
        if (strAlbum.toUpperCase().contains("<UNKNOWN>")) {
            strAlbum = "";
        }
        if (strTitle.toUpperCase().contains("<UNKNOWN>")) {
            strTitle = "";
        }
        // The row is highlighted only when title, album and artist all match exactly, with case
        // counted.
        if (strTitle.equals(item.title) && strAlbum.equals(item.album) && strArtist.equals(item.artist)) {
            viewHolder.nameView.setTextColor(ThemeColors.activeTextColor);
        } else {
            viewHolder.nameView.setTextColor(ThemeColors.subtitleColor);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        TextView singerView;
        TextView durationView;
        ImageView thumbView;
        ImageView moreButton;
        View itemView;
    }

    /**
     * Both callbacks receive the position plus the whole list, not the single item.
     */
    public interface OnItemClickListener2 {
        void onItemClick(int index, List<QingtingProgramItem> items);
    }

    public interface OnMoreClickListener {
        void onMoreClick(int index, List<QingtingProgramItem> items);
    }

}
