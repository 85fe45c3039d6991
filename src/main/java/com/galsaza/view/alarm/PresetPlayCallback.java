/*
 * Ends the preset chain once the device answers the preset write. It hides the loader, then either
 * posts ApplyPresetRunnable to the fragment's handler to open the settings screen or shows a
 * failure toast. items and index are the padded list and slot from PresetLoadCallback.
 */
package com.galsaza.view.alarm;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.service.callback.ResultCallback;

import java.util.List;
import java.util.Map;

class PresetPlayCallback implements ResultCallback {

    PresetPlayCallback(PresetLoadCallback load, List items, int index) {
         this.load = load;
         this.items = items;
         this.index = index;
    }

    final PresetLoadCallback load;
    final List items;
    final int index;


    @Override
    public void onSuccess(Map obj_t) {
        load.fragment.hideLoading();
        load.fragment.handler.post(new ApplyPresetRunnable(this));

    }

    @Override
    public void onFailure(Throwable error) {
        load.fragment.hideLoading();
        WAApplication.applicationInstance.showToast(load.fragment.getHostActivity(), true, SkinUtils.localize("fail"));
    }
}
