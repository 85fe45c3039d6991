/*
 * Binds a mixed list of directory and station entries to rows with a title, a cover icon and a
 * "more" button. getView branches on ItemType: "Dir" entries show a title and hide the "more"
 * button, while "Station" entries show the station name, a visible "more" button and a favorite
 * highlight. A tap on the row calls the listener set through setMoreListener, and a tap on the
 * "more" button calls the one set through setItemListener. Both fields are read when the tap
 * happens.
 */
package com.galsaza.adapter.vtuner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.vtuner2.VTunerHelper;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.model.vtuner.VTunerBaseItem;
import com.galsaza.model.vtuner.VTunerClassifyItem;
import com.galsaza.model.vtuner.VTunerDirItem;
import com.galsaza.model.vtuner.VTunerStationItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class VTunerClassifyAdapter extends ImageResourceAdapter {

    /**
     * Starts as an empty list so getCount works before setItems; setItems may replace it with
     * null, which getCount also treats as empty.
     */
    List<VTunerBaseItem> items = new ArrayList<>();
    Context context;

    public VTunerClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<VTunerBaseItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vtuner_main, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.bar_cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.bar_title);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vmore);
            // The whole row view is kept so that each bind can attach the row click listener to
            // it.
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VTunerBaseItem item = items.get(position);
        // The color is reset on every bind because the favorite branch below may change it, and a
        // reused row would otherwise keep the highlight.
        holder.titleView.setTextColor(ThemeColors.subtitleColor);
        // ItemType must be non-null, since equals is called on it.
        if (item.ItemType.equals("Dir")) {
            // A "Dir" entry that is a VTunerClassifyItem takes its title from strClassifyName; any
            // other one is cast to VTunerDirItem and shows Title, or IconTitle when
            // StringUtils2.isEmpty reports Title empty.
            if (item instanceof VTunerClassifyItem) {
                VTunerClassifyItem classifyItem = (VTunerClassifyItem) item;
                holder.titleView.setText(classifyItem.strClassifyName);
            } else {
                VTunerDirItem dirItem = (VTunerDirItem) item;
                if (StringUtils2.isEmpty(dirItem.Title))
                    holder.titleView.setText(dirItem.IconTitle);
                else
                    holder.titleView.setText(dirItem.Title);
            }
            holder.moreView.setVisibility(View.GONE);
            holder.coverView.setBackgroundResource(R.drawable.sourcemanage_vtuner_001);
        } else if (item.ItemType.equals("Station")) {
            // A "Station" entry must be a VTunerStationItem, or this cast throws
            // ClassCastException.
            VTunerStationItem stationItem = (VTunerStationItem) item;
            holder.titleView.setText(stationItem.StationName);
            holder.moreView.setVisibility(View.VISIBLE);
            holder.coverView.setBackgroundResource(R.drawable.sourcemanage_vtuner_002);
            // highlight favorite stations
            if (VTunerHelper.isFavorite(String.valueOf(stationItem.StationId)))
                holder.titleView.setTextColor(ThemeColors.activeTextColor);
        }
        // position and item are final and captured, so each bind replaces the listener with one
        // holding the current entry.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemListener) {
                    itemListener.onItemMoreClick(position, item);
                }
            }
        });

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != moreListener) {
                    moreListener.onItemClick(position, item);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView coverView;
        ImageView moreView;
        TextView titleView;
        View rootView;
    }

    public ItemClickListener moreListener = null;

    public void setMoreListener(ItemClickListener listener) {
        this.moreListener = listener;
    }

    public interface ItemClickListener {
        public void onItemClick(int position, VTunerBaseItem item);
    }

    public ItemMoreListener itemListener = null;

    public void setItemListener(ItemMoreListener listener) {
        this.itemListener = listener;
    }

    public interface ItemMoreListener {
        public void onItemMoreClick(int position, VTunerBaseItem item);
    }
}
