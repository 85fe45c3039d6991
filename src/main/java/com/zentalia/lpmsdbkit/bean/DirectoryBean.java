/*
 * Holds one list directory entry with id, name, type, creation time and description; no setter or
 * constructor normalises input, so every String field may be null. compareTo orders directories by
 * createTime in descending string order, in the same way as the content item bean.
 */
package com.zentalia.lpmsdbkit.bean;

/**
 * Description: javabean for a list directory
 */

public class DirectoryBean implements Comparable<DirectoryBean> {
    //id of list
    private Long listId;
    //name of list
    private String listName;
    //type of list
    private String listType;
    //the create time is the key for comparing
    private String createTime;
    /**
     * Free-text description of the list; it has no default and stays null until set.
     */
    private String listDescription;

    public DirectoryBean(Long listId, String listName, String listType, String createTime, String listDescription) {
        this.listId = listId;
        this.listName = listName;
        this.listType = listType;
        this.createTime = createTime;
        this.listDescription = listDescription;
    }

    public DirectoryBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getListDescription() {
        return listDescription;
    }

    public Long getListId() {
        return listId;
    }

    public String getListName() {
        return listName;
    }

    public String getListType() {
        return listType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setListDescription(String listDescription) {
        this.listDescription = listDescription;
    }

    public void setListId(Long listId) {
        this.listId = listId;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    public String toString() {
        // Prints listId unquoted while the four String fields are wrapped in single quotes; null
        // values appear as the text null.
        return "DirectoryBean{" +
                "listId=" + listId +
                ", listName='" + listName + '\'' +
                ", listType='" + listType + '\'' +
                ", createTime='" + createTime + '\'' +
                ", listDescription='" + listDescription + '\'' +
                '}';
    }

    @Override
    public int compareTo(DirectoryBean listBean) {
        // Compares the argument's createTime to this one's, so sorting puts the greater string
        // first, for example "b" before "a"; either createTime being null throws
        // NullPointerException.
        return listBean.getCreateTime().compareTo(getCreateTime());
    }

}
