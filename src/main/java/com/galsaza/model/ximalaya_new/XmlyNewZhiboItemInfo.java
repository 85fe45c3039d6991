package com.galsaza.model.ximalaya_new;

/**
 * A Ximalaya live radio region (the Ximalaya JSON keys fill the fields of the same name).
 */
public class XmlyNewZhiboItemInfo extends XmlyNewBaseItem {
    public String province_name = "";
    public int province_code;
    public int id;
    public String kind = "";
    public String updated_at = "";
    public String created_at = "";
}
