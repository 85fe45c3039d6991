package com.galsaza.model.qobuz.search;

import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of a Qobuz search: how many there are in all, and those of this page.
 */
public class SearchArticlesData extends QobuzBaseItem {
    public int limit = 0;
    public int offset = 0;
    public int total;
    public List<SearchArticlesItem> mArticlesItemList = new ArrayList<SearchArticlesItem>();
}
