/*
 * Describes one entry in a play-more menu: an id, a title, a subtitle, an icon, the visual
 * grouping it belongs to and the kind of action it stands for. The two nested enums hold those
 * choices, and a new item starts in TYPE_NORMAL with item type UNKNOW.
 */
package com.galsaza.model.playviewmore;

public class PlayMoreItem {
    private String icon = "";
    /**
     * No default is assigned, so the id is 0 until setId is called.
     */
    private int id;
    private EnumMoreGroup group = EnumMoreGroup.TYPE_NORMAL;
    private EnumType itemType = EnumType.UNKNOW;
    private String subtitle = "";
    private String title = "";

    /**
     * Grouping used for the item's placement. setGroup accepts any constant, and also null.
     */
    public enum EnumMoreGroup {
        TYPE_TOP_ITEM,
        TYPE_SPILT,
        TYPE_ROUND_TOP,
        TYPE_ROUND_BOTTOM,
        TYPE_ROUND_ALL,
        TYPE_NORMAL,
        TYPE_BOTTOM
    }

    public enum EnumType {
        UNKNOW,
        TYPE_FAV,
        TYPE_FAV_REMOVE,
        TYPE_PLAYLIST,
        TYPE_MYMUSIC,
        TYPE_MYMUSIC_REMOVE,
        TYPE_ALBUM,
        TYPE_ARTIST,
        TYPE_RADIO,
        TYPE_ALARM,
        TYPE_SLEEP,
        TYPE_PRESET,
        TYPE_EQ,
        TYPE_AUTO_OFF
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public EnumMoreGroup getGroup() {
        return this.group;
    }

    public void setGroup(EnumMoreGroup group) {
        this.group = group;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public EnumType getItemType() {
        return this.itemType;
    }

    public void setItemType(EnumType itemType) {
        this.itemType = itemType;
    }
}
