package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

/**
 * The pairing state the speaker reports (compared with BTDeviceUtils.BT_PairStatus values).
 */
public class BTPairStatus {
    public int mPairStatus;
}
