package com.galsaza.view.pagesmsccontent.baiduvoice.model;

import com.galsaza.model.DeviceItem;

import java.io.Serializable;

/**
 * What the voice-assistant sign-in pages are opened with: where they were opened from (fromAddr:
 * 0 the music content pages, 1 device setup, 2 an activity of their own that closes at the end),
 * the device and the frame the pages replace each other in.
 */
public class DuerosDataInfo implements Serializable {
    public int fromAddr;
    public DeviceItem deviceItem;
    public int frameId;

    public DuerosDataInfo(int fromAddr) {
        this.fromAddr = fromAddr;
    }
}
