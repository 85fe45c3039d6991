package com.galsaza.view.pagesdevcenter.equalizersettings.model;

import java.io.Serializable;

/**
 * One band of the device's graphic equalizer: its index (0 is the lowest band) and its level,
 * 0 to 100 with 50 flat (-12 dB to +12 dB).
 */
public class EqBand implements Serializable {
    private int index;
    private int value;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
