package com.galsaza.model.qobuz.playlist;

import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A Qobuz genre (the Qobuz JSON keys fill the fields of the same name, "path" being the ids from
 * the top genre down), and whether the user has picked it as a filter.
 */
public class GenresItem extends QobuzBaseItem {
    public String slug = "";
    public String color = "";
    public String percent = "";
    public List<Integer> path = new ArrayList<Integer>();
    public boolean bChecked;
}
