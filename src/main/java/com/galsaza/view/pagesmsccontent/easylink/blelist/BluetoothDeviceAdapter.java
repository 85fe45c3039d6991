/*
 * Shows scanned BLE items as a list of names and hands the DeviceInfo of a tapped row to the
 * registered listener. Rows are recycled through a ViewHolder kept in the view tag, and each bind
 * sets a new click handler for its position.
 */
package com.galsaza.view.pagesmsccontent.easylink.blelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.l.a.packet.DeviceInfo;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.ble_link.entity.BLEBluetoothItem;

import java.util.ArrayList;

public class BluetoothDeviceAdapter extends BaseAdapter {

    private ArrayList<BLEBluetoothItem> items = new ArrayList<BLEBluetoothItem>();
    private Context context;

    public ArrayList<BLEBluetoothItem> getItems() {
        return items;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the list shows the new
     * items only after a later refresh.
     */
    public void setItems(ArrayList<BLEBluetoothItem> items) {
        this.items = items;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public BluetoothDeviceAdapter(Context c, ArrayList<BLEBluetoothItem> devs) {
        context = c;
        items = devs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the BLEBluetoothItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        View v = convertView;
        // Inflates the row and caches its views only when no recycled view is supplied; a recycled
        // view already carries its holder in its tag.
        if (v == null) {
            h = new ViewHolder();
            LayoutInflater li = LayoutInflater.from(context);
            v = li.inflate(R.layout.ble_list_item, null);
            h.nameText = (TextView) v.findViewById(R.id.tv_name);
            h.itemLayout = (RelativeLayout) v.findViewById(R.id.item_rl);
            v.setTag(h);
        } else {
            h = (ViewHolder) v.getTag();
        }

        configureHolder(h);

        final DeviceInfo device = items.get(pos).bluetoothDevice;
        h.nameText.setText(device.getDevice().getName());
        // A device with a null or empty name is labelled UNKNOWN NAME.
        if (TextUtils.isEmpty(device.getDevice().getName()))
            h.nameText.setText("UNKNOWN NAME");
        // A new listener is set on every bind, so a recycled row reports the device at its current
        // position. The list is redrawn before the listener is called, and when no listener is set
        // nothing more happens.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(device);
                }
            }
        });

        return v;
    }

    private void configureHolder(ViewHolder h) {

    }

    class ViewHolder {
        TextView nameText;
        RelativeLayout itemLayout;
    }

    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelected(DeviceInfo device);
    }

}
