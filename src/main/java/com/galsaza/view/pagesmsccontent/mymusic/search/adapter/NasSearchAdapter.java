/*
 * Shows NAS search results or search-history rows in a RecyclerView. Each row shows a play item's
 * name and icon, and tracks also get the artist and a playing highlight. The right-hand button
 * depends on the item type and on history mode. Row, more and delete taps are only forwarded to
 * the OnItemActionListener, and nothing happens if none is set. setData, setListener and
 * setHistoryMode only store values, so changes show on the next bind.
 */
package com.galsaza.view.pagesmsccontent.mymusic.search.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import java.util.List;

public class NasSearchAdapter extends RecyclerView.Adapter<NasSearchAdapter.ViewHolder> {

    /**
     * onDeleteClick fires only in history mode, onMoreClick only for track rows outside history
     * mode, and onItemClick for any row tap.
     */
    public interface OnItemActionListener {
        void onItemClick(LPPlayItem item, int position);
        void onDeleteClick(LPPlayItem item);

        void onMoreClick(LPPlayItem item, int position);
    }

    /**
     * Held as passed to setData; getData hands back the same list object.
     */
    private List<LPPlayItem> items;
    private OnItemActionListener listener;
    /**
     * In history mode every row's right-hand button becomes a delete button.
     */
    private boolean historyMode;

    /**
     * Compares the item's track URL with the DLNA track URI of the app's current device; an empty
     * URL or no current device means not playing.
     */
    private boolean isCurrentlyPlaying(LPPlayItem item) {
        boolean isPlaying = false;
        DeviceItem ds = WAApplication.applicationInstance.currentDevice;
        if(ds != null) {
            String curDlnaTrackURI = ds.devInfoExt.getDlnaTrackURI();
            String itemFileURI = item.getTrackUrl();
            if (!TextUtils.isEmpty(itemFileURI) && itemFileURI.equals(curDlnaTrackURI)) isPlaying = true;
        }
        return isPlaying;
    }

    private void onItemMoreClicked(LPPlayItem item, int position, View v) {
        if (listener != null) {
            listener.onMoreClick(item, position);
        }
    }

    private void onItemDeleteClicked(LPPlayItem item, View v) {
        if (listener != null) {
            listener.onDeleteClick(item);
        }
    }

    private void onItemClicked(LPPlayItem item, int position, View v) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    public List<LPPlayItem> getData() {
        return items;
    }

    // ==================== 核心方法实现 ====================

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Out-of-range positions and null items leave the recycled row as it was.
        if (items == null || items.size() <= position) return;
        LPPlayItem item = items.get(position);
        if (item == null) return;
        // 默认显示普通图标，歌手改用圆形图标
        ImageView imageView = holder.icon;
        // Holders are recycled, so each bind restores the square icon, the default title color and
        // a hidden subtitle before the per-type changes.
        imageView.setVisibility(View.VISIBLE);
        holder.iconCircle.setVisibility(View.GONE);
        // Artists (type 3) use the circle icon; the square one is made INVISIBLE, so it keeps its
        // layout space.
        if (item.getItemType() == 3) {// singer
            holder.icon.setVisibility(View.INVISIBLE);
            holder.iconCircle.setVisibility(View.VISIBLE);
            imageView = holder.iconCircle;
        }
        // 音乐名：
        holder.title.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_main_title));
        holder.title.setText(item.getTrackName());
        holder.subtitle.setVisibility(View.GONE);
        // 若为音乐数据，显示歌手名并判断是否正在播放，正在播放时更换标题颜色
        if (item.getItemType() == 5){
            if (!TextUtils.isEmpty(item.getTrackArtist())) {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(item.getTrackArtist());
            }
            if (isCurrentlyPlaying(item)) {
                holder.title.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_checked));
            }
            // 右侧按钮（...）
            if (!historyMode) {
                holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
                // Setting a listener makes the button clickable again, undoing setClickable(false)
                // left by a row that earlier showed the arrow; the lambda keeps the position from
                // bind time.
                holder.moreButton.setOnClickListener((v) -> {
                    onItemMoreClicked(item, position, v);
                });
            }
        } else if(!historyMode){
            // 右侧按钮（>）
            holder.moreButton.setImageResource(R.drawable.lpms_icon_next_arrow);
            // Non-track rows outside history mode show an arrow that takes no clicks, leaving the
            // tap to the row itself.
            holder.moreButton.setOnClickListener(null);
            holder.moreButton.setClickable(false);
        }
        // 右侧按钮（搜索历史删除按钮）
        if (historyMode) {
            holder.moreButton.setImageResource(R.drawable.lpms_icon_search_history_delete);
            holder.moreButton.setOnClickListener(v -> {
                onItemDeleteClicked(item, v);
            });
        }

        // The image goes into whichever view was picked above, with the resource from
        // UiUtils.getItemTypeResource for this item as the fallback.
        GlideImageLoader2.loadImage(MusicManager.context, imageView, item.getTrackImage(), UiUtils.getItemTypeResource(item), null);
        holder.rootView.setOnClickListener((v) ->{
            onItemClicked(item, position, v);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(MusicManager.context).inflate(R.layout.item_nas_normal, parent, false);
        return new ViewHolder(view);
    }

    // ==================== 对外方法 ====================

    public void setData(List<LPPlayItem> items) {
        // Only swaps the reference; nothing is notified here, so the caller has to refresh the
        // adapter.
        this.items = items;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
    }

    // ==================== ViewHolder ====================
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView icon; // 图标
        public ImageView iconCircle; // 图标（圆形）
        public TextView title; // 标题
        public TextView subtitle; // 子标题（默认隐藏）
        public ImageView moreButton; // 右边的小箭头／更多

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = itemView.findViewById(R.id.item_nas_normal_icon);
            iconCircle = itemView.findViewById(R.id.item_nas_normal_icon_circle);
            title = itemView.findViewById(R.id.item_nas_detail_title);
            subtitle = itemView.findViewById(R.id.item_nas_detail_subtitle);
            moreButton = itemView.findViewById(R.id.item_nas_detail_more);
        }
    }
}
