package com.galsaza.view.pagesmsccontent.amazon;

import com.galsaza.model.DeviceItem;

import java.io.Serializable;

/**
 * What a voice-service page (Alexa, DuerOS, skill linking) is opened with: the device it is for, the
 * container view its fragments go into, where the flow was entered from (0 music pages, 1 device
 * add, 2 device settings) and, for the skill pages, which skill type is shown.
 */
public class DataInfo implements Serializable {
    public DeviceItem deviceItem;
    public int frameId;
    public int fromAddr;
    public int type;
}
