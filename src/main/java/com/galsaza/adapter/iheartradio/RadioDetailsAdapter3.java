/*
 * Binds a list of IHeartRadioStation objects to list rows for a fragment. setItems swaps in the
 * list and asks the list view to redraw. getView fills each row with the station title, the
 * station guid as subtitle, theme colours and an image loaded through the inherited loadImage.
 * Icon and like-button taps go to inherited listeners with the row position and the whole list.
 * The fragment is kept only so it can be handed to loadImage.
 */
package com.galsaza.adapter.iheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.model.IHeartRadioStation;

import config.ThemeColors;

import java.util.List;

public class RadioDetailsAdapter3 extends BaseItemAdapter {

    /**
     * Null until setItems is called; getCount then reports 0, but getItem has no such guard.
     */
    private List<IHeartRadioStation> items = null;
    private Fragment fragment;

    public RadioDetailsAdapter3(Fragment frag) {
        this.fragment = frag;
    }

    /**
     * Keeps the caller's list reference rather than copying it; notifyDataSetChanged makes the
     * list view call getCount and getView again.
     */
    public void setItems(List<IHeartRadioStation> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // No null or range check, so only call this with positions below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a station when setItems reorders
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        // A recycled row already carries its ViewHolder in the tag, so the findViewById lookups
        // run once per inflated row.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_n_item_radiodetails, null);
            holder.iconView = view.findViewById(R.id.vicon);
            holder.titleView = view.findViewById(R.id.vtitle);
            holder.descView = view.findViewById(R.id.vdesc);
            holder.likeView = view.findViewById(R.id.add2like);

            holder.rootView = view;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        IHeartRadioStation station = items.get(position);
        holder.titleView.setText(station.title);
        // The subtitle shows stationGuid, not a description field.
        holder.descView.setText(station.stationGuid);
        holder.descView.setTextColor(ThemeColors.subtitleColor);

        // The title uses the active colour only when the inherited isCurrentStation accepts this
        // station's id.
        if (isCurrentStation(station.stationId)) {
            holder.titleView.setTextColor(ThemeColors.activeTextColor);
        } else {
            holder.titleView.setTextColor(ThemeColors.listTextColor);
        }

        loadImage(fragment, holder.iconView, station.imageUrl);
        // Listeners are set again on every bind, so a recycled row reports its current position
        // rather than the one it was first bound to.
        if (holder.iconView != null) {
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener field is read at click time, so a listener set after
                        // binding still receives taps.
                        itemClickListener.onItemClick2(position, items);
                    }
                }
            });
        }
        if (holder.likeView != null) {
            holder.likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (likeListener != null) {
                        likeListener.onLikeClick(position, items);
                    }
                }
            });
            // INVISIBLE hides the button but keeps its space, so the row layout does not shift.
            holder.likeView.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);
        }
        return view;
    }

    public static class ViewHolder {
        View rootView;
        ImageView iconView;
        TextView titleView;
        TextView descView;
        ImageView likeView;
    }

}
