/*
 * Lists BLE DeviceInfo entries in a RecyclerView, one row per entry showing the device name, and
 * gives the row at selectedPosition a second rounded background. The list is held by reference:
 * setDevices swaps it in without notifying, and clearDevices empties it in place and then
 * refreshes. A row click only requests a refresh and forwards the entry and its position to the
 * registered listener. The selection changes only through setSelectedPosition.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_2.ui.devices;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.l.a.packet.DeviceInfo;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.common.shape.ShapeFactory;

import config.ThemeColors;

import java.util.ArrayList;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {
    GradientDrawable normalBackground;
    GradientDrawable selectedBackground;
    private ArrayList<DeviceInfo> devices = new ArrayList<>();
    private OnItemClickListener2 listener;
    Context context;

    public interface OnItemClickListener2 {
        void onItemClick(DeviceInfo deviceInfo, int position);
    }

    public DeviceListAdapter(Context context) {
        this.context = context;
        // Both backgrounds are built with the same arguments except the second, so only that color
        // tells a selected row from a normal one.
        int normalColor = Color.parseColor("#13242B");
        int selectedColor = ThemeColors.highlightColor;
        selectedBackground = new ShapeFactory().createRoundRect(
                (int) WAApplication.appResources.getDimension(R.dimen.width_2),
                selectedColor,
                (int) WAApplication.appResources.getDimension(R.dimen.width_20),
                true,
                Color.parseColor("#13242B"),
                255
        );

        normalBackground = new ShapeFactory().createRoundRect(
                (int) WAApplication.appResources.getDimension(R.dimen.width_2),
                normalColor,
                (int) WAApplication.appResources.getDimension(R.dimen.width_20),
                true,
                Color.parseColor("#13242B"),
                255
        );
    }

    /**
     * Clears the held list in place, so a list passed in through setDevices or read through
     * getDevices is emptied for its owner too.
     */
    public void clearDevices() {
        if (devices != null) {
            devices.clear();
        }
        notifyDataSetChanged();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout layout;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.item_layout);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * -1 matches no row, so every row gets the normal background until a position is set.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ArrayList<DeviceInfo> getDevices() {
        return devices;
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        DeviceInfo info = devices.get(position);
        holder.titleView.setText(info.getDevice().getName());
        // A null or empty device name falls back to a fixed placeholder label.
        if (TextUtils.isEmpty(info.getDevice().getName())) {
            holder.titleView.setText("UNKNOWN NAME");
        }

        if (selectedPosition == position) {
            if (selectedBackground != null) {
                holder.layout.setBackground(selectedBackground);
            } else {
                holder.layout.setBackground(null);
            }
        } else {
            if (normalBackground != null) {
                holder.layout.setBackground(normalBackground);
            } else {
                holder.layout.setBackground(null);
            }
        }

        // info and position are captured at bind time. The refresh is applied on a later layout
        // pass, so a listener that calls setSelectedPosition sees the new row highlighted.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(info, position);
                }
            }
        });
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blelink2_devices, null);
        return new DeviceViewHolder(view);
    }

    /**
     * Does not refresh the list itself; the click handler's notifyDataSetChanged or the caller
     * must trigger the redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }


    /**
     * Stores the given list by reference and does not notify. A null list is accepted and makes
     * getItemCount return 0.
     */
    public void setDevices(ArrayList<DeviceInfo> devices) {
        this.devices = devices;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }
}
