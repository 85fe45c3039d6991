/*
 * RecyclerView adapter for the user's saved stations. It mixes section label rows and station rows
 * in one list of IndexedAlbum. Each entry's index serves as its view type: 0 and 2 give the
 * favourite and recent label rows, and any other value gives a station row. The caller sets the
 * list through setStations and must notify the adapter itself. Binding fills title, artist, icon
 * and highlight from the album's favourite or recent PlayableItem2, and forwards clicks to the two
 * listener interfaces with the IndexedAlbum itself rather than a position.
 */
package com.galsaza.adapter.iheartradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.IndexedAlbum;
import com.galsaza.model.newiheartradio.model.PlayableItem2;

import config.ThemeColors;

import java.util.List;

public class MyStationAdapter extends RecyclerView.Adapter<MyStationAdapter.MyStationHolder> {
    /**
     * Holds either the caller's first list or that same object refilled by later setStations
     * calls.
     */
    private List<IndexedAlbum> stations;
    public MyStationLikeListener likeListener;
    public MyStationClickListener itemClickListener;
    private Context context;
    /**
     * Read on each bind, so a change affects only rows bound afterwards.
     */
    protected boolean hideLikeButton = false;

    /**
     * The Context is used only to load station icons.
     */
    public MyStationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Callers must pass an index below getItemCount, after setStations has been called.
     */
    public IndexedAlbum getStation(int index){
        return stations.get(index);
    }

    @Override
    public void onBindViewHolder(MyStationHolder holder, final int position) {
        // view types 0 and 2 are the favorite / recent section labels
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            holder.titleText.setText(SkinUtils.localize("iheartradio_Favorite_Stations"));
        }else if(itemViewType == 2) {
            holder.titleText.setText(SkinUtils.localize("iheartradio_Recent_Stations"));
        }else {
            // Only station rows read albumInfo, and the cast below expects each station entry to
            // carry an IHeartRadioAlbumInfo.
            final IndexedAlbum item = stations.get(position);
            String title = item.albumInfo.title;
            // A title or artist stored as the literal text "null" is shown blank.
            holder.titleText.setText(title.equals("null") ? "" : title);
            String subtitle = item.albumInfo.artist;
            holder.subtitleText.setText(subtitle.equals("null") ? "" : subtitle);
            holder.likeButton.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

            // The favourite item is used when present, otherwise the recent item. When both are
            // absent, no image is loaded and the title colour is left as the recycled row had it.
            IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) item.albumInfo;
            PlayableItem2 playableItem = null;
            PlayableItem2 FavoriteItem = iHeartRadioAlbumInfo.FavoriteItem;
            if (FavoriteItem != null) {
                playableItem = FavoriteItem;
            } else {
                PlayableItem2 RecentItem = iHeartRadioAlbumInfo.RecentItem;
                if (RecentItem != null) playableItem = RecentItem;
            }

            if (playableItem != null) {
                String imageUrl = playableItem.getImageUrl();
                loadImage(holder.iconView, imageUrl);

                // The highlight here comes from PlayableItem2.isCurrentStation, not from the
                // device check that the list adapters use.
                int textColor = playableItem.isCurrentStation() ? ThemeColors.activeTextColor : ThemeColors.listTextColor;
                holder.titleText.setTextColor(textColor);
            }

            // The listeners capture the bound IndexedAlbum, so each callback receives the item
            // shown in the row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(item);
                }
            });

            holder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (likeListener != null)
                        likeListener.onLikeClick(item);
                }
            });
        }

    }

    /**
     * Delegates to the RecyclerView default, which ignores payloads and calls the two-argument
     * onBindViewHolder, so partial updates rebind the whole row.
     */
    @Override
    public void onBindViewHolder(MyStationHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public MyStationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 2 get the label layout. Every other type, including the -1 returned for
        // positions out of range, gets the station layout.
        if (viewType == 0 || viewType == 2) {
            return new MyStationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iheartradio_mystation_label, null));
        }else {
            return new MyStationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iheartradio_mystation, null));
        }
    }

    public void setHideLikeButton(boolean hideLikeButton) {
        this.hideLikeButton = hideLikeButton;
    }

    /**
     * The first call keeps the caller's list by reference. Later calls with a different list clear
     * that same list and copy into it, so the caller's first list is changed too. No notify is sent here.
     */
    public void setStations(List<IndexedAlbum> stations) {
        // Assigns when there is no list yet or when the same list is passed again; clearing first
        // in that case would empty the list being copied from.
        if (this.stations == null || this.stations == stations) {
            this.stations = stations;
        } else {
            this.stations.clear();
            this.stations.addAll(stations);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing is bound before setStations.
        return stations==null?0:stations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 when there is no list or the position is past its end; otherwise it returns
        // the entry's index. For example, an entry with index 2 becomes the recent-stations label.
        if (stations == null) return -1;
        if (position >= stations.size()) return -1;

        return stations.get(position).index;
    }

    /**
     * Unlike the base class helper, this loads through the constructor's Context with no activity
     * check. It uses the same default drawable as placeholder and error image.
     */
    protected void loadImage(ImageView imageView, String url) {
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                .setPlaceHolderResId(R.drawable.global_album_default)
                .setErrorResId(R.drawable.global_album_default)
                .build();
        GlideMgtUtil.loadStringRes(context, imageView, url, config, null);
    }

    public void setItemClickListener(MyStationClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setLikeListener(MyStationLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Looks up all four views for both layouts. Views a label layout lacks come back null, which
     * the label branch never touches, since it sets only titleText.
     */
    public static class MyStationHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        TextView subtitleText;
        ImageView iconView;
        ImageView likeButton;

        public MyStationHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.vtitle);
            subtitleText = (TextView) itemView.findViewById(R.id.vdesc);
            iconView = (ImageView) itemView.findViewById(R.id.vicon);
            likeButton = (ImageView) itemView.findViewById(R.id.add2like);
        }
    }

    /**
     * Used here as a raw type; onItemClick receives the IndexedAlbum of the clicked row.
     */
    public interface MyStationClickListener<T> {
        public void onItemClick(T item);
    }

    /**
     * Used here as a raw type; onLikeClick receives the IndexedAlbum whose like button was
     * pressed.
     */
    public interface MyStationLikeListener<T> {
        public void onLikeClick(T item);
    }
}
