/*
 * Plain holder for one device row: a display name plus the drawables for its normal and checked
 * look, all null until set.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.zolo;

import android.graphics.drawable.Drawable;

public class ZoloDeviceInfo {
    private String name;
    private Drawable deviceNormalImg;
    private Drawable checkedImg;

    public ZoloDeviceInfo() {
    }

    public Drawable getCheckedImg() {
        return checkedImg;
    }

    public String getName() {
        return name;
    }

    public Drawable getDeviceNormalImg() {
        return deviceNormalImg;
    }

    public void setCheckedImg(Drawable checkedImg) {
        this.checkedImg = checkedImg;
    }

    public void setName(String deviceName) {
        this.name = deviceName;
    }

    public void setDeviceNormalImg(Drawable deviceNormalImg) {
        this.deviceNormalImg = deviceNormalImg;
    }
}
