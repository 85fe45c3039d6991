/*
 * Supplies RecyclerView rows for devices, showing each device name and highlighting the row at
 * selectedPosition. The item list and the selected index are both set from outside, with -1
 * meaning no selection, and those setters do not refresh the view. A row click redraws all rows
 * and reports the device info and its bound position to the DeviceClickListener. The adapter never
 * changes selectedPosition itself, so the highlight moves only when setSelectedPosition is called.
 * Row backgrounds come from named skin drawables or, with useFlatItemStyle, from rounded
 * GradientDrawables built in the constructor.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.l.a.packet.DeviceInfo;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.BLE3BluetoothItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;

public class BleDeviceAdapter extends RecyclerView.Adapter<BleDeviceAdapter.DeviceViewHolder> {
    private DeviceClickListener listener;
    private int selectedPosition;
    private ArrayList<BLE3BluetoothItem> items;
    Context context;
    /**
     * One instance of each background is created here and set on every checked or unchecked row.
     */
    private Drawable checkedBackground;
    private Drawable uncheckedBackground;

    public BleDeviceAdapter(Context context) {
        this.items = new ArrayList<>();
        this.selectedPosition = -1;
        this.context = context;
        this.selectedPosition = -1;
        this.checkedBackground = SkinUtils.getDrawableByName("bg_ble3_device_item");
        this.uncheckedBackground = SkinUtils.getDrawableByName("bg_ble3_device_uncheck_item");
        // Flat style replaces the skin drawables with rectangles whose stroke and fill share one
        // color: light gray when unchecked and activeTextColor when checked. Stroke width comes
        // from width_2 and corner radius from width_5, each cut to whole pixels by the int cast.
        if (FeatureFlags.useFlatItemStyle) {
            GradientDrawable unselectedDrawable = new GradientDrawable();
            unselectedDrawable.setShape(GradientDrawable.RECTANGLE);
            int grayColor = Color.parseColor("#E0E0E4");
            int strokeWidth = (int) WAApplication.appResources.getDimension(R.dimen.width_2);
            unselectedDrawable.setStroke(strokeWidth, grayColor);
            unselectedDrawable.setColor(grayColor);
            int cornerRadius = (int) WAApplication.appResources.getDimension(R.dimen.width_5);
            unselectedDrawable.setCornerRadius(cornerRadius);
            this.uncheckedBackground = unselectedDrawable;
            GradientDrawable selectedDrawable = new GradientDrawable();
            selectedDrawable.setShape(GradientDrawable.RECTANGLE);
            int selectedColor = ThemeColors.activeTextColor;
            selectedDrawable.setStroke(strokeWidth, selectedColor);
            selectedDrawable.setColor(selectedColor);
            selectedDrawable.setCornerRadius(cornerRadius);
            this.checkedBackground = selectedDrawable;
        }
    }

    /**
     * Empties the list in place, so a caller holding the same list through getItems or setItems
     * sees it emptied too. The selection is reset before the redraw.
     */
    public void clear() {
        if (this.items != null) {
            this.items.clear();
        }
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Returns the live backing list; changes made through it appear only after the caller notifies
     * the adapter.
     */
    public ArrayList<BLE3BluetoothItem> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        // A null list, which setItems allows, counts as zero rows.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        final BLE3BluetoothItem bActivity = this.items.get(position);
        holder.rootView.setText(bActivity.bluetoothDevice.getDevice().getName());
        // TextUtils.isEmpty treats a null and an empty device name alike and replaces either with
        // a placeholder label.
        if (TextUtils.isEmpty(bActivity.bluetoothDevice.getDevice().getName())) {
            holder.rootView.setText("UNKNOWN NAME");
        }

        // Example text colors: with useFlatItemStyle on, a selected row is white when
        // isFragmentNavigationDisabled is set and listTextColor otherwise, and an unselected row
        // is placeholderColor. With it off, selected rows are placeholderColor and unselected rows
        // are cardColor.
        if (this.selectedPosition == position) {
            if (checkedBackground != null) {
                holder.layoutBox.setBackground(checkedBackground);
            }
            if (FeatureFlags.isFragmentNavigationDisabled) {
                if (FeatureFlags.useFlatItemStyle) {
                    holder.rootView.setTextColor(Color.WHITE);
                }else{
                    holder.rootView.setTextColor(ThemeColors.placeholderColor);
                }
            } else {
                if (FeatureFlags.useFlatItemStyle) {
                    holder.rootView.setTextColor(ThemeColors.listTextColor);
                }else{
                    holder.rootView.setTextColor(ThemeColors.placeholderColor);
                }
            }
        } else {
            if (this.uncheckedBackground != null) {
                holder.layoutBox.setBackground(this.uncheckedBackground);
            }
            if (FeatureFlags.useFlatItemStyle) {
                holder.rootView.setTextColor(ThemeColors.placeholderColor);
            } else {
                holder.rootView.setTextColor(ThemeColors.cardColor);
            }
        }

        holder.layoutBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the position captured when this row was bound. All rows
                // are redrawn before the listener runs.
                BleDeviceAdapter.this.notifyDataSetChanged();
                if (BleDeviceAdapter.this.listener != null) {
                    BleDeviceAdapter.this.listener.onDeviceClick(bActivity.bluetoothDevice, position);
                }
            }
        });
    }

    @Override
    public BleDeviceAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout parameters are not applied.
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_blelink3_device, null);
        BleDeviceAdapter.DeviceViewHolder holder = new BleDeviceAdapter.DeviceViewHolder(v);
        return holder;
    }

    /**
     * Does not redraw; the adapter must be notified before the new highlight appears.
     */
    public void setSelectedPosition(int index) {
        this.selectedPosition = index;
    }

    public void setItems(ArrayList<BLE3BluetoothItem> items) {
        this.items = items;
    }

    public void setListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    public interface DeviceClickListener {
        void onDeviceClick(DeviceInfo bluetoothDevice, int position);
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutBox;
        /**
         * Despite its name, rootView holds the tv_title text view, not the item root.
         */
        TextView rootView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            this.layoutBox = itemView.findViewById(R.id.item_layout);
            this.rootView = itemView.findViewById(R.id.tv_title);
        }
    }
}
