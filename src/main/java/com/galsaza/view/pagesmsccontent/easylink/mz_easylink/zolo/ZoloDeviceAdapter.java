/*
 * Turns a list of ZoloDeviceInfo entries into ZoloDeviceCheckedView rows for a list widget, and
 * passes each row's check event to one OnDeviceCheckedListener as a row position. The constructor
 * stores the caller's list reference itself, so size and items always reflect that list.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

public class ZoloDeviceAdapter extends BaseAdapter {
    private List<ZoloDeviceInfo> devices = new ArrayList<ZoloDeviceInfo>();
    private OnDeviceCheckedListener listener;
    private Context context;

    public ZoloDeviceAdapter(List<ZoloDeviceInfo> devices , Context context) {
        this.devices = devices;
        this.context = context;
    }

    public void setListener(OnDeviceCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A view is only built when none is recycled; every view, reused or new, is then bound
        // to the device, images and position of this row.
        if (view == null) {
            ZoloDeviceCheckedView checkedView = new ZoloDeviceCheckedView(context);
            view = checkedView;
            checkedView.setCheckedImg(SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "devicemanage_selectspeaker_check"));
            // The click callback is attached once per newly built view and forwards whatever
            // position the view was last given by setPos. setListener must have been called before
            // any row is checked.
            checkedView.setCheckedListener(new ZoloDeviceCheckedView.CheckedListener() {
                @Override
                public void onItemChecked(int pos) {
                    listener.onDeviceChecked(pos);
                }
            });

        }
        ZoloDeviceCheckedView checkedView = (ZoloDeviceCheckedView) view;
        checkedView.setDeviceNormalImg(devices.get(i).getDeviceNormalImg());
        checkedView.setDeviceCheckedImg(devices.get(i).getCheckedImg());
        checkedView.setDeviceName(devices.get(i).getName());
        // This must run on every bind, reused views included, so that a recycled row reports its
        // current position and not the one it was built for.
        checkedView.setPos(i);
        return view;
    }

    public interface OnDeviceCheckedListener {
        void onDeviceChecked(int i);
    }
}
