/*
 * Named group of IHeartRadioStation entries; stations stays null until assigned.
 */
package com.galsaza.model.newiheartradio.model;

import java.util.List;

public class StationGroup {
    public String name = "";
    public List<IHeartRadioStation> stations;
}
