/*
 * Binds a list of purchased tracks to list rows, each showing the title, artist, album genre,
 * cover art, an availability label and a hi-res label. The caller supplies the list through
 * setItems and registers the row and more-button listeners. getView then either inflates a new row
 * or reuses one, caching its child views in a PurchasesHolder stored as the row's tag, and
 * rewrites every field from the track at that position. Taps are passed back as the position only,
 * so listeners look the track up in the list they supplied. Image loading and current-track
 * matching come from the base adapter.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzPurchasesTracksAdapter extends BaseQobuzAdapter {
    private Context context = null;
    /**
     * Holds the caller's list itself. It may become null through setItems, and getCount then
     * treats it as empty.
     */
    private List<QobuzBaseItem> items = new ArrayList<>();
    private Fragment fragment = null;

    public QobuzPurchasesTracksAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * This only swaps the reference. The list view shows the new list only after the adapter is
     * notified of a data change.
     */
    public void setItems(List<QobuzBaseItem> list) {
        items = list;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the track, so callers read the track from the list they passed
        // in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PurchasesHolder holder = null;
        View rowView = null;
        // A null convertView means no recycled row is available. A new row is inflated and its
        // child lookups are cached in the tag once. Otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new PurchasesHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_tracks, null);
            holder.rowView = rowView;
            holder.iconView = (ImageView) rowView.findViewById(R.id.vicon);
            holder.titleView = (TextView) rowView.findViewById(R.id.vtxt1);
            holder.artistView = (TextView) rowView.findViewById(R.id.vtxt2);
            holder.statusView = (TextView) rowView.findViewById(R.id.vtxt3);
            holder.hiResView = (TextView) rowView.findViewById(R.id.vtxt4);
            holder.genreView = (TextView) rowView.findViewById(R.id.vtxt5);
            holder.moreView = (ImageView) rowView.findViewById(R.id.vmore);
            rowView.setTag(holder);
        } else {
            holder = (PurchasesHolder) convertView.getTag();
            rowView = convertView;
        }
        // Every element must be a QobuzPurchasesTrackItem, or this cast throws ClassCastException.
        QobuzPurchasesTrackItem item = (QobuzPurchasesTrackItem) items.get(position);
        holder.titleView.setText(item.title);
        holder.artistView.setText(item.artist);
        // Not displayable is checked before not streamable, so a track with both flags false shows
        // the first label. Each branch sets both visibility and text because a recycled row may
        // still carry another track's label.
        if (!item.displayable) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("Unavailale");
        } else if (!item.streamable) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText("Extract");
        } else {
            holder.statusView.setVisibility(View.GONE);
            holder.statusView.setText("");
        }
        // The label text goes through SkinUtils.localize before it is upper-cased. The else branch
        // clears it so a recycled row loses the label.
        if (item.hires) {
            holder.hiResView.setVisibility(View.VISIBLE);
            holder.hiResView.setText(SkinUtils.localize("HI-RES").toUpperCase());
        } else {
            holder.hiResView.setVisibility(View.GONE);
            holder.hiResView.setText("");
        }
        holder.genreView.setText(item.album_genre_name);

        loadImage(fragment, holder.iconView, item.album_image_large);

        // The title colour changes only while a current device exists. The track that
        // isCurrentTrack matches gets song_title_fg, and every other track gets white.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null) {
            DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
            int color = context.getResources().getColor(R.color.song_title_fg);
            if (isCurrentTrack(item))
                holder.titleView.setTextColor(color);
            else
                holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Both listeners are replaced on every bind so a recycled row reports its new position,
        // not the one it was first built for. A tap does nothing while no listener is set.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null)
                    moreListener.onMoreClick(position);
            }
        });
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowListener != null)
                    rowListener.onRowClick(position);
            }
        });
        return rowView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public class PurchasesHolder {
        public View rowView = null;
        public ImageView iconView = null;
        public ImageView moreView = null;
        public TextView titleView = null;
        public TextView artistView = null;
        public TextView statusView = null;
        public TextView hiResView = null;
        public TextView genreView = null;
    }

    /**
     * Set through setRowClickListener and may stay null, in which case row taps are ignored.
     */
    OnRowClickListener rowListener;

    public interface OnRowClickListener {
        void onRowClick(int pos);
    }

    public void setRowClickListener(OnRowClickListener listener) {
        this.rowListener = listener;
    }

    OnMoreClickListener moreListener;

    public interface OnMoreClickListener {
        void onMoreClick(int pos);
    }

    public void setMoreClickListener(OnMoreClickListener listener) {
        moreListener = listener;
    }
}
