package com.galsaza.model.qobuz.search;

import com.galsaza.model.qobuz.QobuzBaseItem;

/** The search box row at the top of the Qobuz search list, with the text typed in it. */
public class SearchBoxItem extends QobuzBaseItem {
    public int local_type = -1;
    public String searchText = "";
}
