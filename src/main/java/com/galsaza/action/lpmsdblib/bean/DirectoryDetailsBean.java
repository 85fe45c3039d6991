package com.galsaza.action.lpmsdblib.bean;

import com.zentalia.lpmsdbkit.bean.ContentBean;

import java.util.List;

/**
 * A music-database directory (a favourite folder, a playlist, the search history): its name,
 * order and description are stored as JSON with the directory; its items are read back from the
 * database and are not part of that JSON.
 */
public class DirectoryDetailsBean {

    private int index;
    private String name;
    private String other;
    private transient List<ContentBean> items;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<ContentBean> getItems() {
        return items;
    }

    public void setItems(List<ContentBean> items) {
        this.items = items;
    }
}
