package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

/**
 * The speaker's Bluetooth transmitter state: mStatus as the device reports it and mServer, the
 * server mode used to build start/stop requests.
 */
public class BTStatus {
    public int mStatus;
    public int mServer;
}
