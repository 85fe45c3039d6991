package com.galsaza.view.pagesmsccontent.mymusic.sortcharacters;

import java.io.Serializable;

/**
 * An entry of a list sorted and indexed by letter: the name shown and the index letter it is
 * filed under ("#" for names that do not start with a letter).
 */
public class SortModel implements Serializable {
    public String name = "";
    private String sortLatters = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLatters() {
        return sortLatters;
    }

    public void setSortLatters(String sortLatters) {
        this.sortLatters = sortLatters;
    }
}
