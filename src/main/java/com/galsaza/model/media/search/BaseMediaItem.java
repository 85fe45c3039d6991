package com.galsaza.model.media.search;

import com.galsaza.model.qingting.QingtingProgramItem;

/**
 * Search result base; every field starts non-null, so string fields are never null until assigned.
 */
public class BaseMediaItem extends QingtingProgramItem {

    public String description = "";
    /** The album's or channel's id at the service. */
    public long id = 0;
    public String imageUrl = "";
    /** The cover image URL the search result gives. */
    public String cover = "";
    public long timestamp = 0;

}
