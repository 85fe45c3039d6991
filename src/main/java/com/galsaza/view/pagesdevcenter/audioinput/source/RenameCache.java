/*
 * Process-wide in-memory map from a device uuid to that device's RenameModel, held by a lazily
 * created singleton. The map is allocated on the first put, so earlier reads return null.
 * AudioInputHelper fills it from device replies and after successful renames.
 */
package com.galsaza.view.pagesdevcenter.audioinput.source;

import com.zentalia.wiimu.common.utils.ListUtils;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.RenameModel;

import java.util.HashMap;
import java.util.Map;

public class RenameCache {
    private Map<String, RenameModel> renameMap;

    public static RenameCache getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static RenameCache instance = new RenameCache();
    }

    private RenameCache() {

    }

    private void ensureMap() {
        if (renameMap == null) {
            renameMap = new HashMap<>(5);
        }
    }

    public RenameModel getRename(DeviceItem device) {
        // Also returns null when nothing has been stored yet and the map does not exist.
        if (device == null || ListUtils.isMapEmpty(renameMap)) {
            return null;
        }
        return renameMap.get(device.uuid);
    }

    public void putRename(DeviceItem device, RenameModel rename) {
        if (device == null || rename == null) {
            return;
        }
        ensureMap();
        renameMap.put(device.uuid, rename);
    }

    /**
     * Returns the cached model unchanged when one exists, ignoring the names passed in; otherwise
     * it builds one from those names. Either way the model is stored, and null is returned only
     * for a null device.
     */
    public RenameModel getOrCreate(DeviceItem device, String lineInName, String spDFInName) {
        if (device == null) {
            return null;
        }

        RenameModel model = this.getRename(device);
        if (model == null) {
            model = createRenameModel(lineInName, spDFInName);
        }
        putRename(device, model);
        return model;
    }

    public static RenameModel createRenameModel(String lineInName, String spDFInName) {
        // setRename returns the model it was called on, which allows this one-line build.
        return new RenameModel().setRename(lineInName, spDFInName);
    }
}
