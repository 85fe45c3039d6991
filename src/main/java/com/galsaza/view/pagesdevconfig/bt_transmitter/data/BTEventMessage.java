/*
 * Serializable pairing of a Bluetooth address with a pair status. FragBTDevicesInfo receives it
 * through EventBus and updates the list row whose address matches.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.data;

import java.io.Serializable;

public class BTEventMessage implements Serializable {
    private int mPairStatus;
    private String ad = "";

    public String getAd() {
        return ad;
    }

    public int getBTPairStatus() {
        return mPairStatus;
    }

    public void setAd(String mAd) {
        ad = mAd;
    }

    public void setPairStatus(int pairStatus) {
        mPairStatus = pairStatus;
    }

    @Override
    public String toString() {
        return "{status=" + mPairStatus + ", ad=" + ad + "}";
    }

    /**
     * Leaves the pair status at 0 until setPairStatus is called.
     */
    public BTEventMessage() {

    }

    public BTEventMessage(int pairStatus, String mAd) {
        mPairStatus = pairStatus;
        ad = mAd;
    }
}
