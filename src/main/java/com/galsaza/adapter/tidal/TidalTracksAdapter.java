/*
 * Shows track items as grid cells with album art, title and artist, optionally capped to a set
 * number of cells. Taps on a cell go to OnTrackClickListener with the cell position. The cap only
 * trims the end of the list, so that position is also the index into getItems(). The anchor string
 * passed to the constructor is stored as label.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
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
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TidalTracksAdapter extends PlaceholderAdapter {
    private Context context = null;
    private Resources resources = null;
    private List<TiDalTracksBaseItem> items = new ArrayList<TiDalTracksBaseItem>();
    private String label = "";
    /**
     * A value of -1 means no cap. Other values limit getCount to the smaller of list size and cap.
     */
    private int maxCount = -1;
    OnTrackClickListener clickListener;

    public TidalTracksAdapter(Context context, String anchor, int count) {
        this.context = context;
        label = anchor;
        maxCount = count;
        resources = WAApplication.applicationInstance.getResources();
    }

    /**
     * Returns the field's own list, so changes made through it show on the next bind.
     */
    public List<TiDalTracksBaseItem> getItems(){
        return this.items;
    }

    /**
     * Does not notify observers, so the new list appears only after the view is redrawn or
     * notified.
     */
    public void setItems(List<TiDalTracksBaseItem> items) {
        this.items = items;
    }

    public void setClickListener(OnTrackClickListener l) {
        clickListener = l;
    }

    @Override
    public int getCount() {

        if (maxCount == -1) {
            return items != null ? items.size() : 0;
        } else {
            // Example: a cap of 4 gives 4 cells with 9 items and 3 cells with 3 items. A null list
            // gives 0.
            return items != null ? items.size() < maxCount ? items.size()
                    : maxCount : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup arg2) {
        View view = null;
        TidalTracksViewHolder holder = null;
        if (convertView == null) {
            holder = new TidalTracksViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_whatsnew_main_square_gridview, null);
            holder.iconView = (ImageView) view.findViewById(R.id.vicon);
            holder.titleView = (TextView) view.findViewById(R.id.vtitle);
            holder.descriptionView = (TextView) view
                    .findViewById(R.id.vdescription);
            // The root is stored so each bind can attach the click handler to the whole cell.
            holder.rootView = view;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TidalTracksViewHolder) view.getTag();
        }

        TiDalTracksBaseItem item = items.get(position);
        holder.descriptionView.setText(item.artist);
        holder.titleView.setText(item.title);
        // The placeholder is set first so a recycled cell drops the previous track's art before
        // the new load.
        holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_013);

        // Art is requested as a square of the width_60 dimension, with the same placeholder used
        // for errors.
        int s =
                WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(s, s);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013).setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize).build();

        GlideMgtUtil.loadStringRes(context, holder.iconView, item.albumArtURI, config, null);
        holder.titleView.setTextColor(ThemeColors.subtitleColor);
        holder.descriptionView.setTextColor(ThemeColors.hintColor);

        // A new listener per bind captures this position instead of the one a recycled view was
        // first bound with.
        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    static class TidalTracksViewHolder {
        View rootView;
        public TextView titleView = null;
        public ImageView iconView = null;
        public TextView descriptionView = null;
    }

    public interface OnTrackClickListener {
        void onItemClick(int position);
    }
}
