package com.galsaza.model.newiheartradio.model;

import java.util.List;

/**
 * One titled section of station groups. groups is null until it is filled in.
 */
public class StationSection {
    public String sectionTitle = "";
    public String sectionId = "";
    public List<StationGroup> groups;
}
