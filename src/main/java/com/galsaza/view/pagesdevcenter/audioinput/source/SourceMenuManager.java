/*
 * Singleton that holds the menu items built for one device at a time, plus a fixed list of seven
 * default source names. buildMenuItems rebuilds the menu only when the device uuid differs from
 * the last one built, so the same device with a changed item list gets its earlier menu. Both
 * getters return copies, so callers cannot change the shared lists.
 */
package com.galsaza.view.pagesdevcenter.audioinput.source;

import com.zentalia.wiimu.common.utils.ListUtils;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SourceMenuManager {

    private List<MenuItem> menuItems;
    private List<String> defaultNames;
    private String lastDeviceUuid;

    public static SourceMenuManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static SourceMenuManager instance = new SourceMenuManager();
    }

    private void rebuildMenu(DeviceItem device, List<MenuSlidePLMItem> items) {
        // Returns early and leaves the previous menu, so a null device with non-empty items gets
        // the last device's items back from buildMenuItems.
        if (device == null || ListUtils.isListEmpty(items)) {
            return;
        }

        // lastDeviceUuid starts as "", so the first real device always triggers a build.
        if (this.lastDeviceUuid.equals(device.uuid)) {
            return;
        }
        // Clearing first keeps the previous device's rows from mixing with the new ones.
        menuItems.clear();
        lastDeviceUuid = device.uuid;
        items.forEach(this::addItem);
    }

    private void initDefaultNames() {
        if (defaultNames == null) {
            defaultNames = new ArrayList<>(10);
        }

        defaultNames.clear();
        defaultNames.add("TV");
        defaultNames.add("Recorder Player");
        defaultNames.add("MP3 Player");
        defaultNames.add("PC");
        defaultNames.add("CD Player");
        defaultNames.add("DVD Player");
        defaultNames.add("Game Console");
    }

    private void addItem(MenuSlidePLMItem plmItem) {
        this.menuItems.add(MenuItemFactory.createMenuItem(plmItem));
    }

    public static boolean isLineInOrOptical(String sourceKey) {
        return "plm_line-in".equals(sourceKey) || "plm_optical".equals(sourceKey);
    }

    public List<MenuItem> buildMenuItems(DeviceItem device, List<MenuSlidePLMItem> items) {
        if (ListUtils.isListEmpty(items)) {
            // Null or empty input returns an empty list and leaves the cached menu as it is.
            return Collections.emptyList();
        }
        rebuildMenu(device, items);
        return new ArrayList(menuItems);
    }

    public List<String> getDefaultNames() {
        return new ArrayList<>(defaultNames);
    }

    private SourceMenuManager() {
        // The default names are filled once here, and getDefaultNames always returns a copy of
        // them.
        initDefaultNames();
        lastDeviceUuid = "";
        menuItems = new ArrayList<>(5);
    }
}
