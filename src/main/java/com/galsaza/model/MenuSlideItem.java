/*
 * Describes one entry of a slide-out menu: a title, an icon given by id or by resource name, a
 * type string, a count, a group kind and a list of sub-entries. The constructors fill different
 * subsets of these fields. type stays "can_not_click" unless a constructor that takes a type sets
 * it.
 */
package com.galsaza.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class MenuSlideItem implements Serializable {
    public String resName;

    public String title;
    public int iconID;
    public String type = "can_not_click";
    private int counts;
    /**
     * Never replaced: setDevicesources refills this list in place, so the list returned by
     * getDevicesources stays the same object.
     */
    private LinkedList<MenuSlidePLMItem> devicesources = new LinkedList<MenuSlidePLMItem>();
    public int Key = -1;
    public EnumSlideGroup slideGroup = EnumSlideGroup.TYPE_CONTENT_GROUP;

    public enum EnumSlideGroup {
        TYPE_SEPERATOR_GROUP,
        TYPE_CONTENT_GROUP,
        TYPE_PLM_SWITCHMODE_GROUP,
        TYPE_PLM_COMING_SOON,
        TYPE_SEARCH_ITEM,
        TYPE_BOX_TOP,
        TYPE_BOX_BOTTOM,
        TYPE_BOX_TOP_TITLE,
        TYPE_TOP_TITLE,
        TYPE_PLM_CONTAINER,
        TYPE_BOTTOM_SPILT,
        TYPE_BOX_MANAGE_TOP_TITLE,
        TYPE_BOX_AUDIO_OUTPUT,
        TYPE_LIGHT_RECENTLY_PRESET
    }

    public MenuSlideItem() {

    }

    public int getCounts() {
        return counts;
    }

    /**
     * Returns the live list, so changes the caller makes to it alter this item.
     */
    public List<MenuSlidePLMItem> getDevicesources() {
        return devicesources;
    }

    public String getType() {
        return type;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    /**
     * Copies the given elements, so later changes to the argument do not reach this item; a null
     * argument first empties the list, then addAll throws NullPointerException.
     */
    public void setDevicesources(List<MenuSlidePLMItem> devicesources) {
        this.devicesources.clear();
        this.devicesources.addAll(devicesources);
    }

    public MenuSlideItem(int imageID, String title, String type) {
        iconID = imageID;
        this.title = title;
        this.type = type;
    }

    public MenuSlideItem(String resName, String title, String type) {
        this.resName = resName;
        this.title = title;
        this.type = type;
    }

    public MenuSlideItem(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public MenuSlideItem(String title) {
        this.title = title;
        this.type = "can_not_click";
    }

    public void setSlideGroup(EnumSlideGroup slideGroup) {
        this.slideGroup = slideGroup;
    }

}
