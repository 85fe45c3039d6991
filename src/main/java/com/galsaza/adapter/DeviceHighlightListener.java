/*
 * Receives the result of an image load used for a row's highlight and posts the matching UI task
 * to the activity's main thread. A failed load posts PlaceholderUpdateTask, which builds the
 * highlight from the fixed resId or a tinted shape. A successful load posts HighlightUpdateTask
 * with the bitmap and activity. Both tasks read the adapter, holder and resId captured here.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.utils.glide.BitmapLoadingListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

class DeviceHighlightListener implements BitmapLoadingListener {


    final DeviceItem item;
    final DeviceListAdapter2 adapter;
    final DeviceListAdapter2.ViewHolder holder;
    final int resId;

    DeviceHighlightListener(DeviceListAdapter2 adapter, DeviceItem item, DeviceListAdapter2.ViewHolder holder, int resId) {
        this.adapter = adapter;
        this.item=item;
        this.holder = holder;
        this.resId = resId;
    }


    @Override
    public void onError() {
        // The error path needs a selected device, a non-empty selected uuid and a non-empty item
        // uuid; if any of these is missing, the highlight stays untouched.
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

        ((Activity) adapter.context).runOnUiThread(new PlaceholderUpdateTask(this));

    }


    @Override
    public void onSuccess(Bitmap bitmap) {

        DeviceItem temp = WAApplication.applicationInstance.selectedDevice;
        // Success needs only a non-null item and a selected device. The activity is passed on
        // because HighlightUpdateTask uses it to blur.
        if (item != null && temp != null) {
            Activity activity = (Activity) adapter.context;
            if (activity != null) {
                activity.runOnUiThread(new HighlightUpdateTask(this, bitmap, activity));
            }
        }

    }

    }
