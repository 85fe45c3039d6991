/*
 * Lists devices in a RecyclerView, one layout per row, each showing the name, a "+N" slave count
 * and a playing indicator. The count comes from SlaveListDeviceManager, keyed by the device's
 * router uuid. The selected device is drawn in green with alternate icons and ignores clicks.
 * Other rows report their position to the registered click listener. Callers supply data with
 * setDevices and the listener with setOnItemClickListener.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;

import java.util.List;

public class OtherDeviceAdapter extends RecyclerView.Adapter<OtherDeviceAdapter.OtherDeviceViewHolder> {

    /**
     * Shared load settings for the animated playing indicator. They are built once in the
     * constructor and reused on every bind.
     */
    private ImageLoadConfig imageConfig;
    private List<DeviceItem> deviceList;
    private OnOtherDeviceClickListener listener;


    public OtherDeviceAdapter() {
        initImageConfig();
    }

    private void initImageConfig() {
        // The same pixel size is used for width and height, so indicators load as squares sized by
        // R.dimen.width_60.
        int diameter = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize crop = new ImageLoadConfig.OverrideSize(diameter, diameter);
        imageConfig =
                ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                        .setSkipMemoryCache(false)
                        .setAsGif(true)
                        .setPlaceHolderResId(R.mipmap.playing_white)
                        .setErrorResId(R.mipmap.playing_white)
                        .setOverrideSize(crop)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .build();
    }

    @Override
    public OtherDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id (see getItemViewType), so it is inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new OtherDeviceViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(OtherDeviceViewHolder holder, @SuppressLint("RecyclerView") int position) {
        DeviceItem item = deviceList.get(position);
        if (item == null) return;
        DeviceItem currentDevice = WAApplication.applicationInstance.selectedDevice;
        boolean isCurrentDevice = false;
        // The current device is matched by uuid ignoring case. item.uuid must be non-null.
        if (currentDevice != null && item.uuid.equalsIgnoreCase(currentDevice.uuid)) {
            isCurrentDevice = true;
        }
        holder.nameView.setText(item.Name);
        // Starts at zero when the device has no status or the manager returns no list. The group
        // icon and the "+N" label then stay off.
        int number = 0;
        if (item.devStatus != null) {
            List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance()
                    .getSlavesByRouter(item.devStatus.upnp_uuid);
            if (slaveList != null) {
                number = slaveList.size();
            }
        }
        // There are four icon choices: with slaves the group icon, without slaves the switch icon,
        // and the "_d" variant of either when this is the current device. For example, 2 slaves on
        // the current device gives lpms_group_d and "+2".
        Drawable image = MusicManager.resources.getDrawable(R.drawable.lpms_icon_switch_device);
        if (number > 0) {
            // countView is shown only while the device has slaves.
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText("+" + number);
            image = MusicManager.resources.getDrawable(R.mipmap.lpms_group_n);
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        if (isCurrentDevice) {
            holder.nameView.setTextColor(MusicManager.resources.getColor(R.color.green_btn_bg));
            image = number > 0 ? MusicManager.resources.getDrawable(R.mipmap.lpms_group_d)
                    : MusicManager.resources.getDrawable(R.drawable.lpms_icon_switch_device_d);
        } else {
            // Restores the colours captured at holder creation so a recycled row that was green
            // earlier loses the highlight.
            holder.nameView.setTextColor(holder.defaultNameColors);
        }

        DeviceInfoExt ext = item.devInfoExt;
        // The playing indicator appears only when the status string equals "PLAYING" exactly. It
        // is green for the current device and white otherwise.
        if (ext != null && ext.getDlnaPlayStatus().equals("PLAYING")) {
            holder.stateView.setVisibility(View.VISIBLE);
            int res = isCurrentDevice ? R.mipmap.playing_green : R.mipmap.playing_white;
            GlideImageLoader2.loadRes(MusicManager.context, holder.stateView, res, imageConfig, null);
        } else {
            holder.stateView.setVisibility(View.GONE);
        }
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        // A final copy lets the anonymous listener read the flag as it was at bind time.
        final boolean currentFlag = isCurrentDevice;
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the current device do nothing.
                if (currentFlag) return;
                if (listener != null) {
                    // position is the value captured at bind time; lint for that is suppressed, so
                    // the index can be stale if the list changes without a rebind.
                    listener.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, which onCreateViewHolder inflates.
        return R.layout.item_play_other_device;
    }

    /**
     * Stores the list reference without notifying observers, so callers must trigger the refresh
     * themselves. A null list counts as empty.
     */
    public void setDevices(List<DeviceItem> list) {
        this.deviceList = list;
    }

    public void setOnItemClickListener(OnOtherDeviceClickListener clickListener) {
        this.listener = clickListener;
    }


    @Override
    public int getItemCount() {
        return deviceList == null ? 0 : deviceList.size();
    }

    public interface OnOtherDeviceClickListener {
        void onItemClick(int position);
    }

    public static class OtherDeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;
        public ImageView stateView;
        public View rootView;
        public ColorStateList defaultNameColors;

        public OtherDeviceViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = view.findViewById(R.id.item_play_other_device_name);
            // The colours are read before any bind changes them, so onBindViewHolder can revert
            // non-current rows.
            defaultNameColors = nameView.getTextColors();
            countView = view.findViewById(R.id.item_play_other_device_num);
            stateView = view.findViewById(R.id.item_play_other_device_state);
        }
    }

}
