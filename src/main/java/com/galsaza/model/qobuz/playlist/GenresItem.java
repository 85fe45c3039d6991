package com.galsaza.model.qobuz.playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * A Qobuz genre (the Qobuz JSON keys fill the fields of the same name, "path" being the ids from
 * the top genre down), and whether the user has picked it as a filter.
 */
public class GenresItem {
    public String id = "";
    public String name = "";
    public String slug = "";
    public String color = "";
    public String percent = "";
    public List<Integer> path = new ArrayList<Integer>();
    public boolean bChecked;
}
