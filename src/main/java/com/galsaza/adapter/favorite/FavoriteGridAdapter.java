/*
 * Binds a list of ContentBean entries into RecyclerView rows, and every row of one adapter uses
 * the same layout, chosen by the viewType given to the constructor. Binding splits on the bean's
 * runtime type. MyMusicContentBean entries get either a four-tile cover or a single cover from
 * their image list. Other beans get a square or circular icon, which is dimmed and shows the
 * unauthorized picture when MusicLoginHelper reports a different user. The title colour marks the
 * entry PlaylistBuilder reports as the current album, and the source logo comes from
 * SourceMappings. Rows are filled through replaceItems, and taps go to the listener set with
 * setListener.
 */
package com.galsaza.adapter.favorite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.galsaza.Stream.R;
import com.galsaza.action.accountcheck.MusicLoginHelper;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FavoriteGridAdapter extends RecyclerView.Adapter<FavoriteGridAdapter.FavoriteGridViewHolder> {

    private Context context;
    private List<ContentBean> items;

    /**
     * Selects the layout for all rows: 2 picks item_vfavorite, 3 picks item_gfavorite, and 1 or
     * any other value picks item_hfavorite. The value 1 also lets the subtitle row collapse when
     * the artist is empty.
     */
    private int viewType = 1;

    /**
     * Stays null until setListener is called; while it is null, row taps do nothing.
     */
    private FavoriteGridAdapter.FavoriteGridListener listener;

    /**
     * The list starts empty, so getItemCount returns 0 until replaceItems supplies entries.
     */
    public FavoriteGridAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
        this.items = new ArrayList<>();
    }

    /**
     * The viewType argument from RecyclerView is not read; only the adapter's own field decides
     * the layout. For example, an adapter built with 3 inflates item_gfavorite for every row.
     */
    @Override
    public FavoriteGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_hfavorite;
        if (this.viewType == 2) {
            layoutId = R.layout.item_vfavorite;
        } else {
            if (this.viewType == 3) {
                layoutId = R.layout.item_gfavorite;
            }
        }

        // Inflating with attachToRoot false keeps the parent's layout params and leaves attaching
        // to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new FavoriteGridAdapter.FavoriteGridViewHolder(view);
    }

    /**
     * Holders are recycled, so visibility and alpha are set in both directions; otherwise a row
     * would keep the state of the item it showed before. findViewById returns null for ids the
     * inflated layout lacks, which is why most views are null-checked.
     */
    @Override
    public void onBindViewHolder(FavoriteGridViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final ContentBean item = items.get(position);

        if (item instanceof MyMusicContentBean) {
            MyMusicContentBean musicList = (MyMusicContentBean) item;
            List<String> imgs = musicList.getImages();
            // Exactly four images give the four-tile cover. Each tile loads its own
            // entry of imgs.
            if (imgs != null && imgs.size() == 4) {
                // Both single-cover views are hidden so that only the four tiles show.
                if (holder.favoriteIcon != null) {
                    holder.favoriteIcon.setVisibility(View.GONE);
                }
                if (holder.favoriteIconCircle != null) {
                    holder.favoriteIconCircle.setVisibility(View.GONE);
                }

                if (holder.icon1 != null) {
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
                // Any image count other than four falls back to the single favoriteIcon. For
                // example, a list of three images shows only its first entry.
                if (holder.favoriteIcon != null) {
                    holder.favoriteIcon.setVisibility(View.VISIBLE);
                    // A null or empty list shows the default image.
                    if (imgs != null && imgs.size() > 0) {
                        GlideImageLoader2.loadImage(MusicManager.context , holder.favoriteIcon , imgs.get(0) , R.mipmap.lpms_playlist_default , null);
                    } else {
                        holder.favoriteIcon.setImageResource(R.mipmap.lpms_playlist_default);
                    }
                }
            }

        } else {
            // For non-playlist beans, headerType 3 swaps to the circular icon and any other value
            // shows the square one. A layout without favoriteIconCircle keeps the square icon as
            // it is.
            ImageView iconView = holder.favoriteIcon;
            if (holder.favoriteIconCircle != null) {
                if (item.getHeaderType() == 3) {
                    holder.favoriteIcon.setVisibility(View.GONE);
                    holder.favoriteIconCircle.setVisibility(View.VISIBLE);
                    iconView = holder.favoriteIconCircle;
                } else {
                    holder.favoriteIcon.setVisibility(View.VISIBLE);
                    holder.favoriteIconCircle.setVisibility(View.GONE);
                }
            }
            Integer resId = SourceMappings.INSTANCE.getCategoryIcons().get(item.getHeaderType());
            // Items owned by another account show the unauthorized picture at 0.4 alpha instead of
            // loading the track image. The else branch restores full alpha for a recycled row.
            if (!MusicLoginHelper.INSTANCE.isSameUser(item)) {
                if (iconView != null) {
                    iconView.setImageResource(R.mipmap.pic_unauthorized);
                }
                if (holder.layout != null) {
                    holder.layout.setAlpha(0.4f);
                }
            } else {
                if (iconView != null) {
                    GlideImageLoader2.loadImage(MusicManager.context , iconView , item.getTrackImage(), R.mipmap.lpms_playlist_default , null);
                }
                if (holder.layout != null) {
                    holder.layout.setAlpha(1f);
                }
            }
        }

        if (holder.titleView != null) {

            holder.titleView.setText(item.getTrackName());

            // The title gets the checked colour when PlaylistBuilder matches the item's source,
            // id, name, first track URL and header type as the current album; otherwise it gets
            // the main title colour.
            if (PlaylistBuilder.INSTANCE.isCurrentAlbumMatch(item.getSource(),
                    item.getTrackId(),
                    item.getTrackName(),
                    PlaylistBuilder.INSTANCE.getFirstTrackUrl(item),
                    item.getHeaderType())) {
                holder.titleView.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_checked, MusicManager.context.getTheme()));
            } else {
                holder.titleView.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_main_title, MusicManager.context.getTheme()));
            }

        }

        if (holder.subtitleView != null) {
            // An empty artist clears the text.
            if (!TextUtils.isEmpty(item.getTrackArtist())) {
                holder.subtitleView.setText(item.getTrackArtist());
            } else {
                holder.subtitleView.setText("");
            }
            holder.subtitleView.setTextColor(ThemeColors.hintColor);
        }
        // The subtitle row collapses only when the artist is empty and viewType is 1. For example,
        // an empty artist with viewType 2 still shows the row and its source logo.
        if (TextUtils.isEmpty(item.getTrackArtist()) && viewType == 1) {
            if (holder.subLayout != null) {
                holder.subLayout.setVisibility(View.GONE);
            }
        } else {
            if (holder.subLayout != null) {
                holder.subLayout.setVisibility(View.VISIBLE);
            }
            // A source with no entry in the logo map becomes -1, which hides sourceIcon.
            Integer icon = SourceMappings.INSTANCE.getProviderLogos().get(item.getSource());
            if (icon == null) {
                icon = -1;
            }
            if (icon != -1) {
                holder.sourceIcon.setVisibility(View.VISIBLE);
                holder.sourceIcon.setImageResource(icon);
            } else {
                holder.sourceIcon.setVisibility(View.GONE);
            }
        }

        if (holder.layout != null) {
            // The listener is replaced on every bind so that it reports this binding's item.
            // onRowClick receives the whole list and the position first, then onItemClick receives
            // the bean itself.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRowClick(items, position);
                        listener.onItemClick(item);
                    }

                }
            });
        }

    }

    /**
     * Null or empty input is ignored, and the current rows stay. Otherwise the entries are copied
     * into the adapter's own list, and this method makes no notify call.
     */
    public void replaceItems(List<ContentBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    public void setListener(FavoriteGridAdapter.FavoriteGridListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A row tap calls both methods, onRowClick first.
     */
    public interface FavoriteGridListener {
        void onRowClick(List<ContentBean> items, int position);

        void onItemClick(ContentBean item);
    }

    /**
     * Looks up every view once per inflated row; an id missing from the chosen layout leaves its
     * field null.
     */
    public static class FavoriteGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView favoriteIcon;

        public ImageView favoriteIconCircle;

        public ImageView icon1;
        public ImageView icon2;
        public ImageView icon3;
        public ImageView icon4;

        public ImageView sourceIcon;
        public TextView titleView;

        public TextView subtitleView;

        public RelativeLayout layout;

        public LinearLayout subLayout;

        public FavoriteGridViewHolder(View itemView) {
            super(itemView);
            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            favoriteIconCircle = itemView.findViewById(R.id.favorite_icon_circle);
            icon1 = itemView.findViewById(R.id.vicon1);
            icon2 = itemView.findViewById(R.id.vicon2);
            icon3 = itemView.findViewById(R.id.vicon3);
            icon4 = itemView.findViewById(R.id.vicon4);
            sourceIcon = itemView.findViewById(R.id.item_source_icon);
            titleView = itemView.findViewById(R.id.item_fav_title);
            subtitleView = itemView.findViewById(R.id.item_fav_subtitle);
            layout = itemView.findViewById(R.id.vlayout);
            subLayout = itemView.findViewById(R.id.sub_ll);
        }
    }
}
