/*
 * Orders SortModel entries by their sort-letter string. "@" comes first and "#" comes last, and
 * every other pair uses natural String order.
 */
package com.galsaza.view.pagesmsccontent.mymusic.sortcharacters;

import java.util.Comparator;

/**
 * 首字母排序
 */
public class SortLetterComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel lhs, SortModel rhs) {
        // Equal letters return 0 before the "@"/"#" checks run, so "@" against "@" ties. A null
        // letter on lhs throws NullPointerException here.
        if (lhs.getSortLatters().equals(rhs.getSortLatters())) {
            return 0;
        } else if (lhs.getSortLatters().equals("@")||rhs.getSortLatters().equals("#")) {
            return -1;
        } else if (lhs.getSortLatters().equals("#")||rhs.getSortLatters().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLatters().compareTo(rhs.getSortLatters());
        }
    }

}
