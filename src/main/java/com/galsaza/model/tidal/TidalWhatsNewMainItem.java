package com.galsaza.model.tidal;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of Tidal's "What's new" page: its kind, how many entries it shows, and its entries
 * (tracks and albums, or featured items).
 */
public class TidalWhatsNewMainItem {
    public String mTrackType = "";
    public int mShowNum;
    public List<TiDalTracksBaseItem> mCurrList = new ArrayList<TiDalTracksBaseItem>();
    public List<TiDalMainBaseItem> mFeatureList = new ArrayList<TiDalMainBaseItem>();
}
