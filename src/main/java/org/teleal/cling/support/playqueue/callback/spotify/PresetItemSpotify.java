package org.teleal.cling.support.playqueue.callback.spotify;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * A Spotify preset of the speaker (PresetName, PresetKey and Name are the base item's): its press
 * type, its volume, and whether the user has picked it in a list.
 */
public class PresetItemSpotify extends SourceItemBase {
    public String Press_type = "";
    public String Volume = "";
    public boolean isChecked = false;
}
