package com.galsaza.model.newiheartradio;

/** The skips an iHeartRadio listener has left on a station, today and this hour. */
public class NIHeartRadioStreamUrlItem {
    public int daySkipsRemaining;
    public int hourSkipsRemaining;
}
