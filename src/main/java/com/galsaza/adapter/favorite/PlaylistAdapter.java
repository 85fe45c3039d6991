/*
 * Shows ContentBean entries as playlist rows that open with a cover. MyMusicContentBean entries
 * with exactly four images fill four tiles, others with images show the first, and those without
 * images show the default picture. Title, add title and subtitle take their colours from
 * ThemeColors. Tapping a row passes the bean to the listener set with setOnItemClickListener.
 * getItemViewType returns itemViewType for every position, and that value picks the layout in
 * onCreateViewHolder.
 */
package com.galsaza.adapter.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.galsaza.Stream.R;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    /**
     * Returned for every position by getItemViewType. The value 1 selects item_create_playlist and
     * any other value selects item_favorite_playlist, so the default 0 gives
     * item_favorite_playlist.
     */
    int itemViewType = 0;

    int createViewType = 1;

    private Context context;
    private List<ContentBean> items;

    private OnItemClickListener2 listener;

    public PlaylistAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, itemViewType 1 makes every row use item_create_playlist.
        int layoutId = viewType == 1 ? R.layout.item_create_playlist : R.layout.item_favorite_playlist;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        final ContentBean bean = items.get(position);
        // Only MyMusicContentBean carries an image list; beans of other types leave the cover
        // views as they are.
        if (bean instanceof MyMusicContentBean) {
            MyMusicContentBean musicList = (MyMusicContentBean) bean;
            List<String> imgs = musicList.getImages();
            if (imgs != null && imgs.size() == 4) {
                // The single cover is hidden so that only the four tiles show.
                if (holder.favoriteIcon != null) {
                    holder.favoriteIcon.setVisibility(View.GONE);
                }
                if (holder.icon1 != null) {
                    // Each tile loads its own entry of imgs.
                    GlideImageLoader2.loadImage(MusicManager.context , holder.icon1 , imgs.get(0), R.mipmap.lpms_playlist_default , null);
                }
                if (holder.icon2 != null) {
                    GlideImageLoader2.loadImage(MusicManager.context , holder.icon2 , imgs.get(1) , R.mipmap.lpms_playlist_default , null);
                }
                if (holder.icon3 != null) {
                    GlideImageLoader2.loadImage(MusicManager.context , holder.icon3 , imgs.get(2) , R.mipmap.lpms_playlist_default , null);
                }
                if (holder.icon4 != null) {
                    GlideImageLoader2.loadImage(MusicManager.context , holder.icon4 , imgs.get(3) , R.mipmap.lpms_playlist_default , null);
                }
            } else {
                // Any image count other than four falls back to the single cover. For example, two
                // images show only the first.
                if (holder.favoriteIcon != null) {
                    holder.favoriteIcon.setVisibility(View.VISIBLE);
                }
                // With a null or empty image list nothing is loaded and the icon is reset to the
                // default image.
                if (holder.favoriteIcon != null && imgs != null && imgs.size() > 0) {
                    GlideImageLoader2.loadImage(MusicManager.context , holder.favoriteIcon , imgs.get(0) , R.mipmap.lpms_playlist_default , null);
                } else if (holder.favoriteIcon != null) {
                    holder.favoriteIcon.setImageResource(R.mipmap.lpms_playlist_default);
                }
            }

        }

        // A text view whose id is missing from the inflated layout is null and is skipped.
        if (holder.titleView != null) {
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.titleView.setText(bean.getTrackName());
        }

        if (holder.addTitleView != null) {
            holder.addTitleView.setTextColor(ThemeColors.subtitleColor);
        }

        if (holder.subtitleView != null) {
            holder.subtitleView.setText(bean.getTrackArtist());
            holder.subtitleView.setTextColor(ThemeColors.hintColor);
        }

        // The listener is reset on each bind so the row reports its current bean. Until a listener
        // is set, taps do nothing.
        if (holder.layout != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });
        }

    }

    /**
     * Null or empty input is ignored, and the current rows stay. Otherwise the entries are copied
     * into the adapter's own list, and no notify call is made here.
     */
    public void replaceItems(List<ContentBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Every position gets the same type, so one adapter never mixes the create and favorite
     * layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    public interface OnItemClickListener2 {
        void onItemClick(ContentBean contentBean);
    }


    /**
     * Looks up the views once per inflated row; an id the layout lacks leaves its field null.
     */
    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public ImageView favoriteIcon;

        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
        public ImageView icon4;

        public TextView titleView;

        public TextView subtitleView;

        public TextView addTitleView;

        public RelativeLayout layout;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            icon1 = itemView.findViewById(R.id.vicon1);
            icon2 = itemView.findViewById(R.id.vicon2);
            icon3 = itemView.findViewById(R.id.vicon3);
            icon4 = itemView.findViewById(R.id.vicon4);
            titleView = itemView.findViewById(R.id.item_fav_title);
            subtitleView = itemView.findViewById(R.id.item_fav_subtitle);
            addTitleView = itemView.findViewById(R.id.add_fav_title);
            layout = itemView.findViewById(R.id.vlayout);
        }
    }
}
