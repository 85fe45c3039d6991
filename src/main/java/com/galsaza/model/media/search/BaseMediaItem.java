package com.galsaza.model.media.search;

import com.galsaza.model.qingting.QingtingProgramItem;

/**
 * Search result base; every field starts non-null, so string fields are never null until assigned.
 */
public class BaseMediaItem extends QingtingProgramItem {

    public String description = "";
    public long timestamp = 0;

}
