package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import java.util.List;

/**
 * Posted by the repeat screen when it closes: the type of the row it edited and the chosen days.
 */
public class IOT4NormalEventMessage {
    private int type;
    private List<IOT4NormalWeekdayItem> mCurrList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<IOT4NormalWeekdayItem> getmCurrList() {
        return mCurrList;
    }

    public void setmCurrList(List<IOT4NormalWeekdayItem> mCurrList) {
        this.mCurrList = mCurrList;
    }
}
