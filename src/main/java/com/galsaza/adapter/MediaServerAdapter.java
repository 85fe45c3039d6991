/*
 * Shows UPnP devices from the Cling library as a list of friendly names. setDevices swaps in a new
 * list and refreshes the view at once. getView reuses row views through a ViewHolder kept in the
 * view's tag and colours the name with the theme's subtitle colour.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.Stream.R;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class MediaServerAdapter extends BaseAdapter {
    Context context;
    List<Device> devices = new ArrayList<>();

    public MediaServerAdapter(Context context) {
        this.context = context;
    }

    public List<Device> getDevices() {
        return devices;
    }

    /**
     * Unlike most setters here it calls notifyDataSetChanged itself, and a null list makes
     * getCount report zero rows.
     */
    public void setDevices(List<Device> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    /**
     * Neither the item nor its ID is exposed, so callers take the device from
     * getDevices().get(position).
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_media_server_view, null);
            viewHolder = new ViewHolder();
            viewHolder.nameText = convertView.findViewById(R.id.vtitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setTextColor(ThemeColors.subtitleColor);

        Device device = devices.get(position);
        // The row text is the device's friendly name from its details.
        viewHolder.nameText.setText(device.getDetails().getFriendlyName());

        return convertView;
    }

    private class ViewHolder {
        TextView nameText;
    }
}
