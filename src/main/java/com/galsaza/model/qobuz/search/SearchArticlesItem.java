package com.galsaza.model.qobuz.search;

import com.galsaza.model.qobuz.QobuzBaseItem;

/**
 * A Qobuz article of a search result; local_type marks a row the list adds itself (-1: none).
 */
public class SearchArticlesItem extends QobuzBaseItem {
    public int local_type = -1;
    public String label = "";
    public String price = "";
    public String itemType = "";
    public String url = "";
    public String description = "";
    public String currency = "";
}
