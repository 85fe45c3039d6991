/*
 * Receives the device's track list for the preset chain, pads or trims it to 20 slots, writes the
 * current album into the slot owned by the alarm's name, and sends the list to the device with
 * setSpotifyPreset. Its fields carry the fragment, name, device, edit flag and list position on to
 * PresetPlayCallback and ApplyPresetRunnable. An empty result or an error shows a failure toast
 * and hides the loader.
 */
package com.galsaza.view.alarm;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaPlaybackHelper;

import java.util.List;

import org.teleal.cling.c.a.a.x.KeyItem;

class PresetLoadCallback implements DlnaPlaybackHelper.TrackListCallback {

    final String presetName;
    final DeviceItem device;
    final boolean isEdit;
    final int index;
    final FragAlarmLists fragment;

    PresetLoadCallback(FragAlarmLists fragment, String presetName, DeviceItem device, boolean isEdit, int index) {
        this.fragment = fragment;
        this.presetName = presetName;
        this.device = device;
        this.isEdit = isEdit;
        this.index = index;
    }

    @Override
    public void onSuccess(List<KeyItem> items) {

        if (items == null || items.size() < 1) {
            WAApplication.applicationInstance.showToast(fragment.getHostActivity(), true, SkinUtils.localize("fail"));
            fragment.hideLoading();
            return;
        }

        // padAlbumList returns PRESET_SIZE - 1 = 20 entries, so indices 0 to 19 exist.
        int PRESET_SIZE = 21;

        List<KeyItem> padItems = FragAlarmLists.padAlbumList(items, PRESET_SIZE);

        // each alarm name owns a fixed preset slot
        int playIndex = 0;


        // The names clock_1 to clock_4 map to slots 16 to 19, the last four of the 20. A name
        // outside PRESET_NAMES leaves playIndex at 0.
        if (presetName.equals(FragAlarmLists.PRESET_NAMES[0])) {
            playIndex = 16;
        } else if (presetName.equals(FragAlarmLists.PRESET_NAMES[1])) {
            playIndex = 17;
        } else if (presetName.equals(FragAlarmLists.PRESET_NAMES[2])) {
            playIndex = 18;
        } else if (presetName.equals(FragAlarmLists.PRESET_NAMES[3])) {
            playIndex = 19;
        }

        // The slot takes the device's current album, and its subid becomes the name that
        // ApplyPresetRunnable shows.
        padItems.get(playIndex).name = device.devInfoExt.albumInfo.subid;
        padItems.get(playIndex).source = "SPOTIFY";
        padItems.get(playIndex).picUrl = device.devInfoExt.albumInfo.albumArtURI;
        padItems.get(playIndex).isRadio = false;

        // The slot number is sent one-based, so clock_2 uses index 17 and is sent as 18.
        DlnaPlaybackHelper.setSpotifyPreset(padItems, playIndex + 1, new PresetPlayCallback(this, padItems, playIndex));
    }

    @Override
    public void onError(Throwable error) {

        fragment.hideLoading();
        WAApplication.applicationInstance.showToast(fragment.getHostActivity(), true, SkinUtils.localize("fail"));
    }
}
