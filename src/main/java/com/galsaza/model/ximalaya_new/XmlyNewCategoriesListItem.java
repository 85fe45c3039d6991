package com.galsaza.model.ximalaya_new;

/**
 * A Ximalaya category (the Ximalaya JSON keys fill the fields of the same name).
 */
public class XmlyNewCategoriesListItem extends XmlyNewBaseItem {
    public String category_name = "";
    public String cover_url_large = "";
    public int id;
    public String kind = "";
    public String cover_url_small = "";
    public String cover_url_middle = "";
    public int order_num;
}
