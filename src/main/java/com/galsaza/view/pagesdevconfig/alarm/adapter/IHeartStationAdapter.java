/*
 * Lists recent stations and hands tapped positions to a listener. Each row shows the entry's title
 * and a check icon that appears only when the entry is playable. It inflates the same row layout
 * as the favorites list, so both depend on that layout having tv_name and iv_checked views. Items
 * and listener are supplied by setters, and RecyclerView creates and binds the rows.
 */
package com.galsaza.view.pagesdevconfig.alarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.model.newiheartradio.model.RecentItem;

import java.util.ArrayList;
import java.util.List;

public class IHeartStationAdapter extends RecyclerView.Adapter<IHeartStationAdapter.IHeartStationViewHolder> {
    List<RecentItem> items = new ArrayList<>();
    LayoutInflater inflater;

    public IHeartStationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(IHeartStationViewHolder holder, final int position) {
        RecentItem item = items.get(position);
        holder.nameText.setText(item.title);

        // The icon here marks playability rather than selection; both branches set it so recycled
        // rows do not carry over a previous state.
        if (item.playable){
            holder.checkedIcon.setVisibility(View.VISIBLE);
        }else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
        if (holder.rootView != null) {
            // The listener must be set before binding; otherwise the row gets no click handler
            // until it is bound again.
            if (listener != null) {
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public IHeartStationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alexa_alarm_iheart, null);
        return new IHeartStationViewHolder(view);
    }

    public class IHeartStationViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        public TextView nameText;
        public ImageView checkedIcon;

        public IHeartStationViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.tv_name);
            checkedIcon = rootView.findViewById(R.id.iv_checked);
        }
    }

    IHeartStationClickListener listener;

    public void setOnItemClickListener(IHeartStationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and does not notify, so later changes to that list show up
     * only after a refresh call.
     */
    public void setItems(List<RecentItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface IHeartStationClickListener {
        void onItemClick(int position);
    }


}
