/*
 * Plain model of one playlist entry, with typed quality, time, index and paging fields. Only
 * customInfo is private, reached through a getter and setter.
 */
package org.teleal.cling.support.playqueue.callback.model;

public class ListInfoItem {
    private String customInfo;
    public String name;
    public String source;
    public String searchUrl;
    public String picUrl;
    public String srcParent;
    public int quality;
    public long updateTime;
    public int lastPlayIndex ;
    public int trackNumber ;
    public String groupName ;
    public boolean flagged;
    public int currentPage;
    public int totalPages;
    public String loginUsername;
    public String userId;
    public String stationId = "";
    public String requestQuality = "";

	/**
	 * Sets the string fields to empty and the numbers to 0, except lastPlayIndex, which starts at
	 * 1. stationId and requestQuality already hold "" from their field initializers before this
	 * body runs.
	 */
	public ListInfoItem() {
		name = "";
		source = "";
		searchUrl = "";
		picUrl = "";
		srcParent = "";
		quality = 0;
		updateTime = 0;
		lastPlayIndex = 1;
		trackNumber = 0;
		groupName = "";
		
		customInfo = "";
		
		currentPage = 0;
		totalPages = 0;
		
		loginUsername = "";
		userId = "";
	}
    /**
     * Calls this() first so every other field gets the defaults above, then overrides the three
     * given values.
     */
    public ListInfoItem(String name, String source, String searchUrl) {
    	this();
    	
    	this.name = name;
    	this.source = source;
    	this.searchUrl = searchUrl;
	}
	
	public String getCustomInfo(){
		return customInfo;
	}
	public void setCustomInfo(String customInfo){
		this.customInfo = customInfo;
	}
	public void setPages(int currentPage, int totalPages){
		this.currentPage = currentPage;
		this.totalPages  = totalPages;
	}
	@Override
	public String toString() {
		return "ListInfoItem [Name=" + name + ", Source=" + source
				+ ", SearchUrl=" + searchUrl + ", Quality=" + quality
				+ ", UpdateTime=" + updateTime + ", LastPlayIndex="
				+ lastPlayIndex + ", TrackNumber=" + trackNumber
				+ ", GroupName=" + groupName + "]";
	}

}
