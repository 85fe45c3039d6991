/*
 * Holds one content entry of a list: the list it belongs to, the owning user, a header block,
 * track or episode details with artist and album, the raw music item data and a position index.
 * Instances sort by createTime in descending string order through compareTo, so a list sorted by
 * natural order puts the greatest timestamp string first. The setters for source, userId,
 * headerTitle, headerId and trackId replace null or empty input with an empty string, while the
 * full constructor stores every argument unchanged.
 */
package com.zentalia.lpmsdbkit.bean;

import android.text.TextUtils;

/**
 * @ClassName: ContentBean
 * @Description: javabean for a content item
 */

public class ContentBean implements Comparable<ContentBean> {
    //id of content
    private Long itemId;
    //the create time is the key for comparing
    private String createTime;
    //id of list
    private String listNameId;
    //name of list
    private String listName;
    //type of list
    private String listType;
    //username(email)
    private String userName;
    //user source
    private String source = "";
    //user id
    private String userId = "";
    //field for title name
    private String headerTitle = "";
    //field for header id
    private String headerId = "";
    //field for type
    private int headerType;
    //field for be track or episode name
    private String trackName;
    //field for be track or episode id
    private String trackId = "";
    //field for be artist name
    private String trackArtist;
    //field for be artist id
    private String artistId;
    //field for be album name
    private String albumName;
    //field for be album id
    private String albumId;
    //field for track or episode image
    private String trackImage;
    //original music item data
    private String musicItemData;
    //the index of the item(default is 0)
    private int index;

    /**
     * Copies all twenty arguments to their fields as given; unlike the matching setters it does
     * not turn null into "", so a null source, userId, headerTitle, headerId or trackId passed
     * here overrides the empty-string defaults.
     */
    public ContentBean(Long itemId, String createTime, String listNameId, String listName, String listType, String userName, String source, String userId, String headerTitle, String headerId, int headerType, String trackName, String trackId, String trackArtist, String artistId, String albumName, String albumId, String trackImage, String musicItemData, int index) {
        this.itemId = itemId;
        this.createTime = createTime;
        this.listNameId = listNameId;
        this.listName = listName;
        this.listType = listType;
        this.userName = userName;
        this.source = source;
        this.userId = userId;
        this.headerTitle = headerTitle;
        this.headerId = headerId;
        this.headerType = headerType;
        this.trackName = trackName;
        this.trackId = trackId;
        this.trackArtist = trackArtist;
        this.artistId = artistId;
        this.albumName = albumName;
        this.albumId = albumId;
        this.trackImage = trackImage;
        this.musicItemData = musicItemData;
        this.index = index;
    }

    /**
     * Starts with source, userId, headerTitle, headerId and trackId set to "", headerType and
     * index at 0, and every other field null.
     */
    public ContentBean() {
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeaderId() {
        return headerId;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getHeaderType() {
        return headerType;
    }

    public int getIndex() {
        return index;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getListName() {
        return listName;
    }

    public String getListNameId() {
        return listNameId;
    }

    public String getListType() {
        return listType;
    }

    public String getMusicItemData() {
        return musicItemData;
    }

    public String getSource() {
        return source;
    }

    public String getTrackArtist() {
        return trackArtist;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackImage() {
        return trackImage;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A null or empty header id is stored as "", since TextUtils.isEmpty covers both cases.
     */
    public void setHeaderId(String headerId) {
        this.headerId = TextUtils.isEmpty(headerId) ? "" : headerId;
    }

    /**
     * Same empty-string rule as setHeaderId, applied to the title.
     */
    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = TextUtils.isEmpty(headerTitle) ? "" : headerTitle;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListNameId(String listNameId) {
        this.listNameId = listNameId;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setMusicItemData(String musicItemData) {
        this.musicItemData = musicItemData;
    }

    /**
     * A null or empty source becomes "", matching the field's initial value.
     */
    public void setSource(String source) {
        this.source = TextUtils.isEmpty(source) ? "" : source;
    }

    public void setTrackArtist(String trackArtist) {
        this.trackArtist = trackArtist;
    }

    /**
     * A null or empty track id is stored as "", so trackId stays non-null after any call to this
     * setter.
     */
    public void setTrackId(String trackId) {
        this.trackId = TextUtils.isEmpty(trackId) ? "" : trackId;
    }

    public void setTrackImage(String trackImage) {
        this.trackImage = trackImage;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    /**
     * Same empty-string rule for the user id.
     */
    public void setUserId(String userId) {
        this.userId = TextUtils.isEmpty(userId) ? "" : userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int compareTo(ContentBean itemBean) {
        // Reverses the usual order by comparing the argument's createTime against this one's: with
        // this at "100" and the other at "200", "200".compareTo("100") is positive, so this item
        // sorts after the other and greater strings come first. Comparison is character by
        // character, so "9" comes before "10" and only equal-length timestamps order numerically;
        // a null createTime on either side throws NullPointerException.
        return itemBean.getCreateTime().compareTo(getCreateTime());
    }
}
