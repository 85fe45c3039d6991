/*
 * Describes one browsable or playable node as a mutable bean: display text and image, paging and
 * type data, flags for station, local, paid, play and child status, and playback details. Fields
 * are only stored and returned. No method checks that they agree with each other, for example that
 * play fields are filled only when the play flag is set.
 */
package com.zentalia.amazonmusic_library.bean;

import com.zentalia.amazonmusic_library.utils.NodeType;

public class NodeInfo {
    private String imgUrl;        //  图片
    private String title;         //  title
    private String description;   //  内容描述
    private String explanation;   //  Story段落描述
    /**
     * The page total is kept as a String, so callers must parse it before doing arithmetic, and it
     * is null until set.
     */
    private String totlePage;     //  总页面数
    private NodeType nodeType;    //  节点功能类型
    private boolean isStation;    // 是否为Station
    private boolean isLocalNode;    //是否为本地节点
    private String currentUrl;    // 当前Node的url
    private boolean isNeedBuy;    // 是否需求付费才能进行
    /**
     * This field, along with playUrl, playbackEventCollector, expires, trackId and headers, starts
     * as an empty string, so their getters return "" rather than null when unset; the other String
     * fields start as null.
     */
    private  String isExplicit =""; // 是否脏词


    /**
     * The boolean flags default to false, so a fresh NodeInfo is not a play node, has no children,
     * is not a station, is not local and needs no purchase.
     */
    private  boolean isPlayNode;// 是否为可播放节点
    private  boolean isHavChild; // 是否有子节点
    /**
     * Nothing ties this to isPlayNode: setPlayUrl stores any value whatever the flag says.
     */
    private String playUrl= "";    // 若为播放节点，存放播放地址
    private String playbackEventCollector = ""; // 若为播放节点，PlaybackEventCollector
    private String playableself; // 若为播放节点，Playable 下的self

    private  String artist;       // 歌手信息
    private String keyWords;      // 查询关键词
    private String localData;

    private String expires = "";
    private String subtitle;
    private String trackId = "";
    /**
     * Headers are one String here, not a map, so any structure inside is up to whoever builds and
     * reads it.
     */
    private String headers = "";

    /**
     * The no-argument constructor leaves every field at its declared default, and values come only
     * through the setters.
     */
    public NodeInfo() {
    }

    public String getArtist() {
        return artist;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getExpires() {
        return expires;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getHeaders() {
        return headers;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsExplicit() {
        return isExplicit;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getLocalData() {
        return localData;
    }

    public NodeType getNodeType() {
        return nodeType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlayableself() {
        return playableself;
    }

    public String getPlaybackEventCollector() {
        return playbackEventCollector;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTotlePage() {
        return totlePage;
    }

    public String getTrackId() {
        return trackId;
    }

    public boolean isHavChild() {
        return isHavChild;
    }

    public boolean isLocalNode() {
        return isLocalNode;
    }

    public boolean isNeedBuy() {
        return isNeedBuy;
    }

    public boolean isPlayNode() {
        return isPlayNode;
    }

    public boolean isStation() {
        return isStation;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    /**
     * The parameter is named hasChild but writes isHavChild, which isHavChild() returns.
     */
    public void setHavChild(boolean hasChild) {
        this.isHavChild = hasChild;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsExplicit(String isExplicit) {
        this.isExplicit = isExplicit;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setLocalData(String localData) {
        this.localData = localData;
    }

    /**
     * Writes isLocalNode by its bare name, since the parameter name localNode differs from the
     * field name.
     */
    public void setLocalNode(boolean localNode) {
        isLocalNode = localNode;
    }

    public void setNeedBuy(boolean needBuy) {
        isNeedBuy = needBuy;
    }

    public void setNodeType(NodeType nodeType) {
        this.nodeType = nodeType;
    }

    public void setPlayNode(boolean playNode) {
        isPlayNode = playNode;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlayableself(String playableself) {
        this.playableself = playableself;
    }

    public void setPlaybackEventCollector(String playbackEventCollector) {
        this.playbackEventCollector = playbackEventCollector;
    }

    public void setStation(boolean station) {
        isStation = station;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotlePage(String totlePage) {
        this.totlePage = totlePage;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }


}
