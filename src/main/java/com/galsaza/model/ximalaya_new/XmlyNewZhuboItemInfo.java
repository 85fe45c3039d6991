package com.galsaza.model.ximalaya_new;

/**
 * A Ximalaya announcer category (the Ximalaya JSON keys fill the fields of the same name).
 */
public class XmlyNewZhuboItemInfo extends XmlyNewBaseItem {
    public String vcategory_name = "";
    public int id;
    public String kind = "";
    public int order_num;
}
