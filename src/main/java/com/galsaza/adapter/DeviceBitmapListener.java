/*
 * Receives the result of an image load for one device row and posts a UI update to the main thread
 * of the adapter's activity. A failed load posts ResourceUpdateTask, which falls back to resId,
 * and a successful load posts BitmapUpdateTask with the bitmap. The adapter, holder, item and
 * resId are fixed at construction and read later by those tasks.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.utils.glide.BitmapLoadingListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

class DeviceBitmapListener implements BitmapLoadingListener {


    final DeviceItem item;

    final DeviceListAdapter2 adapter;
    final DeviceListAdapter2.ViewHolder holder;
    final int resId;

    DeviceBitmapListener(DeviceListAdapter2 adapter, DeviceItem item, DeviceListAdapter2.ViewHolder holder, int resId) {
        this.adapter = adapter;
        this.item=item;
        this.holder = holder;
        this.resId = resId;
    }


    @Override
    public void onError() {

        // The fallback icon is applied only when a device is selected and both it and this row's
        // item have a non-empty uuid; any other case returns without touching the row.
        DeviceItem temp = WAApplication.applicationInstance.selectedDevice;
        if (temp == null) {
            return;
        } else {
            if (TextUtils.isEmpty(temp.uuid)) {
                return;
            } else {
                if (TextUtils.isEmpty(item.uuid)) {
                    return;
                }
            }
        }

        ((Activity) adapter.context).runOnUiThread(new ResourceUpdateTask(this));
    }


    @Override
    public void onSuccess(Bitmap bitmap) {
        DeviceItem temp = WAApplication.applicationInstance.selectedDevice;
        // The success path checks less than onError: it needs only a non-null item and a selected
        // device, with no uuid checks.
        if (item != null && temp != null) {
            Activity activity = (Activity)  adapter.context;
            if (activity != null) {

                activity.runOnUiThread(new BitmapUpdateTask(this, bitmap));

            }
        }
    }

}
