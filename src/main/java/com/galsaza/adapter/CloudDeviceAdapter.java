/*
 * Shows cloud device results as rows of name, UID and connection status, and highlights one chosen
 * row. The chosen index is held in selected, where -1 means none. A tap stores the row's position
 * and calls notifyDataSetChanged, so every bound row repaints: the old highlight is dropped and
 * the new one drawn. setItems only stores the list and leaves refreshing to the caller.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectDeviceListCallBack;

import java.util.List;

public class CloudDeviceAdapter extends RecyclerView.Adapter<CloudDeviceAdapter.CloudDeviceViewHolder> {
    private List<ProjectDeviceListCallBack.Result> items;
    /**
     * Position of the highlighted row; the start value -1 matches no position, so no row is
     * highlighted until one is tapped or set.
     */
    private int selected = -1;
    private LayoutInflater inflater;
    private Context context;

    public CloudDeviceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getSelected() {
        return selected;
    }

    @Override
    public void onBindViewHolder(CloudDeviceViewHolder holder, final int position) {
        ProjectDeviceListCallBack.Result result = items.get(position);
        holder.nameView.setText(result.getDeviceName());
        holder.uidView.setText(result.getDeviceUid());
        holder.statusView.setText(result.getConnect_status());
        // Both branches set the background and all three text colours, since a recycled holder may
        // still carry the other look. Selected rows are black with white text; other rows are
        // white with #333333 text.
        if (selected == position) {
            holder.container.setBackgroundColor(Color.parseColor("#000000"));
            holder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.uidView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.statusView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.container.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            holder.uidView.setTextColor(Color.parseColor("#333333"));
            holder.statusView.setTextColor(Color.parseColor("#333333"));
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. A full refresh is used rather than two
                // item updates, so the previously highlighted row is repainted as well.
                setSelected(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public CloudDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_cloud_device_item, parent, false);
        CloudDeviceViewHolder holder = new CloudDeviceViewHolder(view);
        return holder;
    }

    public void setItems(List<ProjectDeviceListCallBack.Result> items) {
        this.items = items;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    public static class CloudDeviceViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView nameView;
        private TextView uidView;
        private TextView statusView;

        public CloudDeviceViewHolder(View itemView) {
            super(itemView);
            // container first points at the row root and is then replaced by the view with id
            // cloud_device_item, which is the view that takes the colours and the click listener.
            container = itemView;
            this.nameView = (TextView) itemView.findViewById(R.id.cloud_device_name);
            this.uidView = (TextView) itemView.findViewById(R.id.cloud_device_uid);
            this.statusView = (TextView) itemView.findViewById(R.id.cloud_device_status);
            this.container = itemView.findViewById(R.id.cloud_device_item);
        }
    }
}
