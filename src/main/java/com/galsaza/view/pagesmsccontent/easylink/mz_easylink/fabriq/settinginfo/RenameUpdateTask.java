/*
 * Applies a chosen name on the handler's thread: it sets the title text, replaces the content of
 * the tapped setting row, and tells the adapter to redraw.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.settinginfo;

class RenameUpdateTask implements Runnable {
    final RenameCallback callback;
    final String name;

    RenameUpdateTask(RenameCallback c, String name) {
        this.callback = c; this.name = name;
    }

    @Override
    public void run() {
        FragFabriqDevSettingInfo f = callback.owner;
        f.titleText.setText(name);
        int idx = callback.owner.settingItems.indexOf(callback.item);
        SettingInfoItem item = callback.item;
        item.strContent = name;
        // The row was already changed in place, so this set writes the same object back at its
        // index; the visible change comes from notifyDataSetChanged.
        callback.owner.settingItems.set(idx, item);
        callback.owner.adapter.notifyDataSetChanged();
    }
}
