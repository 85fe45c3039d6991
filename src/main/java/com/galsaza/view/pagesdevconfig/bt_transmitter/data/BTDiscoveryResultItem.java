package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A discovery poll: the scan state the speaker reports and the devices found so far.
 */
public class BTDiscoveryResultItem {
    public int status_scan;
    public List<BTDeviceItem> btDeviceItemList = new ArrayList<>();
}
