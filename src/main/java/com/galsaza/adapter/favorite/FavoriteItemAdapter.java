/*
 * Shows favorite items as list rows, optionally preceded by a single header row supplied as a
 * ready-made View. When a header is set, adapter positions run one ahead of item indexes, and
 * getItemViewType, getItemPosition and getItemCount all apply that offset. Edit mode adds a remove
 * icon to each row. That icon deletes the bean from the list and, when the source title is
 * "Recently played", also from the favorite directory. While editing, row and more taps are not
 * passed to the listener. Each row's icon, dimming, title colour, subtitle, source logo and
 * trailing more/next icon come from the bean and the PlaylistBuilder, MusicLoginHelper and
 * SourceMappings singletons.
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
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.accountcheck.MusicLoginHelper;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FavoriteItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the exact string "Recently played" changes the subtitle and the removal path. Any other
     * value, this default included, uses the artist as the subtitle.
     */
    public String sourceTitle = "unknow";
    /**
     * Null means there is no header row and no position offset.
     */
    private View headerView;

    private Context context;
    private List<ContentBean> items;

    /**
     * Set through setEditMode. When true, rows show the remove icon, and row or more taps are
     * swallowed.
     */
    private boolean editMode;

    private FavoriteItemListener listener;

    public FavoriteItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Type 0 marks the header, only at position 0 and only when a header is set. For example, with
     * a header, position 0 gives 0 and position 1 gives 1; without a header, position 0 gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Reports a new row at position 0, matching the extra row that getItemCount adds for the
     * header.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    // Position in the item list, skipping the header row when one is set
    public int getItemPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position; with a header, layout position 3 maps to item index 2.
        final int position = holder.getLayoutPosition();
        return headerView != null ? position - 1 : position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header View itself becomes the holder's root, and no layout is inflated for it.
        if (headerView != null && viewType == 0) {
            return new HeaderViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_item_list, parent, false);
        return new FavoriteItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding.
        if (getItemViewType(position) == 0) {
            return;
        }
        // The item index comes from the holder's layout position, not from the position argument.
        // It is used both to fetch the bean and in the row click callback.
        final int itemPosition = getItemPosition(holder);
        final FavoriteItemViewHolder holder1 = (FavoriteItemViewHolder) holder;
        final ContentBean bean = items.get(itemPosition);

        // Both branches set removeIcon visibility, because a recycled row still carries the
        // previous edit state.
        if (editMode) {
            holder1.removeIcon.setVisibility(View.VISIBLE);
            // Removes from the in-memory list and refreshes the rows at once.
            holder1.removeIcon.setOnClickListener(v -> removeItem(bean, v));
        } else {
            holder1.removeIcon.setVisibility(View.GONE);
        }

        if (holder1.titleView != null) {

            holder1.titleView.setText(bean.getTrackName());

            if (PlaylistBuilder.INSTANCE.isCurrentAlbumMatch(bean.getSource(),
                    bean.getTrackId(),
                    bean.getTrackName(),
                    PlaylistBuilder.INSTANCE.getFirstTrackUrl(bean),
                    bean.getHeaderType())) {
                holder1.titleView.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_checked, MusicManager.context.getTheme()));
            } else {
                holder1.titleView.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_main_title, MusicManager.context.getTheme()));
            }

        }

        ImageView iconView = holder1.favoriteIcon;
        // headerType 3 shows the circular icon. The square one goes INVISIBLE rather than GONE, so
        // it still holds its layout space.
        if (bean.getHeaderType() == 3) {
            holder1.favoriteIcon.setVisibility(View.INVISIBLE);
            holder1.favoriteIconCircle.setVisibility(View.VISIBLE);
            iconView = holder1.favoriteIconCircle;
        } else {
            holder1.favoriteIcon.setVisibility(View.VISIBLE);
            holder1.favoriteIconCircle.setVisibility(View.GONE);
        }

        // The category icon for the header type falls back to the default playlist image. It then
        // serves as both the placeholder and the error image for the cover load below.
        Integer resId = SourceMappings.INSTANCE.getCategoryIcons().get(bean.getHeaderType());
        if (resId == null) {
            resId = R.mipmap.lpms_playlist_default;
        }

        // Rows from another account show the unauthorized picture at 0.4 alpha, with the more icon
        // disabled. The else branch re-enables both for recycled rows.
        if (!MusicLoginHelper.INSTANCE.isSameUser(bean)) {
            if (iconView != null) {
                iconView.setImageResource(R.mipmap.pic_unauthorized);
            }
            if (holder1.layout != null) {
                holder1.layout.setAlpha(0.4f);
            }
            if (holder1.moreIcon != null) {
                holder1.moreIcon.setEnabled(false);
            }
        } else {
            if (iconView != null) {
                // Starts from the default config and adds cross-fade, memory caching, bitmap
                // decoding and SOURCE disk caching.
                GlideImageLoader2.loadImage(MusicManager.context , iconView , bean.getTrackImage(),
                        ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                                .setCrossFade(true)
                                .setSkipMemoryCache(false)
                                .setAsBitmap(true)
                                .setPlaceHolderResId(resId)
                                .setErrorResId(resId)
                                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                                .build(), null);
            }
            if (holder1.layout != null) {
                holder1.layout.setAlpha(1f);
            }
            if (holder1.moreIcon != null) {
                holder1.moreIcon.setEnabled(true);
            }
        }


        if (holder1.subtitleView != null) {
            // For "Recently played", the subtitle is the category label of the header type, or the
            // Collection string when no label exists. For other titles it is the artist, set only
            // when the artist is non-empty.
            if ("Recently played".equals(sourceTitle)) {
                String ltitle = SourceMappings.INSTANCE.getCategoryLabels().get(bean.getHeaderType());
                ltitle = TextUtils.isEmpty(ltitle) ? MusicManager.getStringRes(R.string.content_Collection) : ltitle;
                holder1.subtitleView.setText(ltitle);
            } else {
                if (!TextUtils.isEmpty(bean.getTrackArtist())) {
                    holder1.subtitleView.setText(bean.getTrackArtist());
                }
            }

            holder1.subtitleView.setTextColor(ThemeColors.hintColor);
        }

        if (holder1.subLayout != null) {
            holder1.subLayout.setVisibility(View.VISIBLE);
        }

        // A source with no logo becomes -1, and the logo is hidden.
        Integer icon = SourceMappings.INSTANCE.getProviderLogos().get(bean.getSource());
        if (icon == null) {
            icon = -1;
        }

        if (icon != -1) {
            holder1.sourceIcon.setVisibility(View.VISIBLE);
            holder1.sourceIcon.setImageResource(icon);
        } else {
            holder1.sourceIcon.setVisibility(View.GONE);
        }


        if (holder1.layout != null) {
            // The click reports the header-adjusted itemPosition, so the listener can index the
            // list it receives directly.
            holder1.layout.setOnClickListener(v -> onRowClick(itemPosition, v));
        }

        // Type 1 shows a clickable more icon wired to onMoreClick. Type 2 shows a non-clickable
        // next arrow. Any other value hides the icon but keeps its space.
        int firstStepType = PlaylistBuilder.INSTANCE.getFirstStepType(bean);
        // TuneIn items never show the more/next indicator
        if ("newTuneIn".equalsIgnoreCase(bean.getSource())) {
            firstStepType = 0;
        }
        // Clickable is reset first, so only type 1 leaves the icon clickable.
        holder1.moreIcon.setClickable(false);
        if (firstStepType == 1) {
            holder1.moreIcon.setVisibility(View.VISIBLE);
            holder1.moreIcon.setClickable(true);
            holder1.moreIcon.setImageResource(R.drawable.select_lpms_item_more);
            holder1.moreIcon.setOnClickListener(v -> onMoreClick(bean, v));
        } else if (firstStepType == 2) {
            holder1.moreIcon.setVisibility(View.VISIBLE);
            holder1.moreIcon.setImageResource(R.drawable.lpms_icon_next_arrow);
        } else {
            holder1.moreIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Null or empty input is ignored. Otherwise the entries are copied into the adapter's own
     * list, and no notify call is made here.
     */
    public void replaceItems(List<ContentBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Rebinds every row so that each one shows or hides its remove icon and applies the new tap
     * rule.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setListener(FavoriteItemListener listener) {
        this.listener = listener;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header; for example, 5 items plus a header give 6.
        return headerView == null ? items.size() : items.size() + 1;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void removeItem(ContentBean bean, View view) {
        items.remove(bean);
        notifyDataSetChanged();
        BaseLPPlayMusicList playList = PlaylistBuilder.INSTANCE.fromContentBean(bean);
        if ("Recently played".equals(sourceTitle)) {
            if(playList!=null){
                FavoriteDirectoryManager.getInstance().removeMusicFromDirectory(playList.toLPPLayMusicList() , sourceTitle , "favorite");
            }
        }
    }

    /**
     * Ignored without a listener or while in edit mode.
     */
    private void onRowClick(int position, View v) {
        if (listener != null && !editMode) {
            listener.onRowClick(items, position);
        }
    }

    /**
     * Ignored without a listener or while in edit mode.
     */
    private void onMoreClick(ContentBean bean, View v) {
        if (listener != null && !editMode) {
            listener.onMoreClick(bean);
        }
    }

    public static class FavoriteItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView removeIcon;
        public ImageView favoriteIcon;
        public ImageView favoriteIconCircle;
        public ImageView sourceIcon;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView moreIcon;
        public RelativeLayout layout;

        public LinearLayout subLayout;

        public FavoriteItemViewHolder(View itemView) {
            super(itemView);
            subLayout = itemView.findViewById(R.id.sub_ll);
            removeIcon = itemView.findViewById(R.id.item_remove_icon);
            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            favoriteIconCircle =itemView.findViewById(R.id.favorite_icon_circle);
            sourceIcon = itemView.findViewById(R.id.item_source_icon);
            titleView = itemView.findViewById(R.id.item_fav_title);
            subtitleView = itemView.findViewById(R.id.item_fav_subtitle);
            moreIcon = itemView.findViewById(R.id.item_favorite_more);
            layout = itemView.findViewById(R.id.vlayout);
        }
    }

    /**
     * onCreateViewHolder always passes headerView itself, so the identity check returns early and
     * titleView stays null. The lookup runs only for some other View.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            if (itemView == headerView) {
                return;
            }
            titleView = itemView.findViewById(com.youth.banner.R.id.text);
        }
    }

    /**
     * onRowClick receives the full list with an item index that excludes the header, and
     * onMoreClick receives the bean whose more icon was tapped.
     */
    public interface FavoriteItemListener {
        void onRowClick(List<ContentBean> items, int position);

        void onMoreClick(ContentBean item);

    }
}
