/*
 * Receives the name picked in DeviceAliasDialog and schedules, through the owner's handler, a
 * RenameUpdateTask that runs 2000 ms later and writes that name into the page title and the tapped
 * row.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.settinginfo;

import com.galsaza.view.dialog.DeviceAliasDialog;

class RenameCallback implements DeviceAliasDialog.AliasSelectedListener {
    final FragFabriqDevSettingInfo owner;
    final SettingInfoItem item;

    RenameCallback(FragFabriqDevSettingInfo owner, SettingInfoItem item) {
        this.owner = owner; this.item = item;
    }

    @Override
    public void onSelected(String name) {
        owner.handler.postDelayed(new RenameUpdateTask(this, name), 2000);
    }
}
