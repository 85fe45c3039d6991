/*
 * Shows saved network streams as rows of title and URL, with a delete icon in edit mode and a more
 * icon otherwise. The adapter owns its LinkedList: setItems copies the caller's list into it and
 * refreshes. setMode switches the icons for all rows with a full refresh. Taps on the delete icon,
 * the more icon or the row body go to OpenNetWorkStreamListener with the stream bound to that row.
 */
package com.galsaza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.model.OpenNetWorkStream;

import java.util.LinkedList;
import java.util.List;

public class OpenNetWorkStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = "OpenNetWorkStreamAdapter";
    /**
     * Never replaced, only cleared and refilled by setItems, so the caller's list is not shared
     * with the adapter.
     */
    private LinkedList<OpenNetWorkStream> items = new LinkedList<>();
    /**
     * 1 is edit mode; any other value is the normal mode.
     */
    private int mode = 0;
    OpenNetWorkStreamListener listener;

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OpenNetWorkStream stream = items.get(position);
        OpenNetWorkStreamViewHolder vh = (OpenNetWorkStreamViewHolder) holder;

        // 1: 编辑模式，显示删除图标
        if (mode == 1) {
            vh.deleteIcon.setVisibility(View.VISIBLE);
            vh.moreIcon.setVisibility(View.GONE);
        } else {
            vh.deleteIcon.setVisibility(View.GONE);
            vh.moreIcon.setVisibility(View.VISIBLE);
        }

        // Listeners are recreated on each bind so a recycled holder reports the stream at its
        // current position. Each one checks for a listener at click time, so setListener may be
        // called after binding.
        vh.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemDelete(stream);
                }
            }
        });
        vh.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemMore(stream);
                }
            }
        });
        vh.rowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(stream);
                }
            }
        });

        vh.titleView.setText(stream.getTitle());
        vh.urlView.setText(stream.getUrl());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(viewType, parent, false);
        return new OpenNetWorkStreamViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the layout id itself as the view type, which onCreateViewHolder inflates
        // directly; every row uses item_open_network_stream.
        return R.layout.item_open_network_stream;
    }

    public int getMode() {
        return mode;
    }

    public void setItems(List<OpenNetWorkStream> items) {
        // Clears before copying, so the adapter holds exactly the new list; the argument must be
        // non-null for addAll.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OpenNetWorkStreamListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // A full refresh is needed because the icon choice in every row depends on mode.
        notifyDataSetChanged();
    }

    public interface OpenNetWorkStreamListener {
        public void onItemDelete(OpenNetWorkStream stream);

        public void onItemMore(OpenNetWorkStream stream);

        void onItemClick(OpenNetWorkStream stream);
    }

    public static class OpenNetWorkStreamViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteIcon;
        public ImageView moreIcon;
        public TextView titleView;
        public TextView urlView;
        public RelativeLayout rowLayout;

        public OpenNetWorkStreamViewHolder(View itemView) {
            super(itemView);
            this.deleteIcon = (ImageView) itemView.findViewById(R.id.icon_del);
            this.moreIcon = (ImageView) itemView.findViewById(R.id.icon_more);
            this.titleView = (TextView) itemView.findViewById(R.id.tv1);
            this.urlView = (TextView) itemView.findViewById(R.id.tv2);
            this.rowLayout = (RelativeLayout) itemView.findViewById(R.id.vlayout);
        }
    }
}
