package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import java.io.Serializable;

/**
 * A row of the light's schedule screen. type: 0 turn-off switch, 1 turn-off time and days,
 * 2 turn-on switch, 3 turn-on time and days.
 */
public class IOT4NormalTimeLightSwitchItem implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
