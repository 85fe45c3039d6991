package com.galsaza.model.newiheartradio.model;

import java.util.List;

/**
 * One titled section (an iHeartRadio "activity") of station groups, with its icon. playlists is
 * null until it is filled in.
 */
public class StationSection {
    public String name = "";
    public String iconUrl = "";
    public List<StationGroup> playlists;
}
