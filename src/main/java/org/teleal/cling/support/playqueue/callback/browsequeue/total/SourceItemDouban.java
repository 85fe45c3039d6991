/*
 * Extends the base source entry with Douban station, account and counter fields, all held as
 * strings, and adds static accessors for the collect type and collect action words. Login state is
 * read from MarkSearch.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

public class SourceItemDouban extends SourceItemBase {
	/**
	 * Hides the base field of the same name. Code that holds the item as SourceItemBase reads and
	 * writes the base copy, and the base clear resets only that copy, leaving this one as it was.
	 */
	public String Login_username = "";
	public String Login_password = "";
	//Douban unique
	public String StationID = "0";
	public String StationLimit = "0";
	public String AutoGenerate = "0";
	public String MarkSearch = "0";
	
	 public String Icon = "";
	 public String UserID = "0";
	 public String LikeNum = "0";
	 public String BannedNum = "0";
	 public String PlayedNum = "0";
	 public String ProStatus="";
	 public String ProExprieDate="";
	 public String Tracks = "0";
	
	 public String Description="";
	 public String Group_name="";
	 public String Collected="";
	 /**
	  * These String fields hide the base int CurrentPage and TotalPages. The Douban copies default
	  * to "0" while the base copies stay at 1, and the reference type decides which copy is read.
	  */
	 public String TotalPages="0";
	 public String CurrentPage="0";
	 public String MaxTrackNumber = "";
	 
	 private static String DoubanCollectTypeTrue = "true";
	 private static String DoubanCollectTypeFalse = "false";
	 private static String DoubanCollectTypeDisabled = "disabled";
	 
	 private static String DoubanCollectActionTrue = "collect";
	 private static String DoubanCollectActionFalse = "uncollect";
	 
	 public static String getCollectActionTrue(){
		return DoubanCollectActionTrue;
	 }
	 public static String getCollectActionFalse(){
		 return DoubanCollectActionFalse;
	 }
	 public static String getCollectTypeTrue(){
		return DoubanCollectTypeTrue;
	 }
	 public static String getCollectTypeFalse(){
		return DoubanCollectTypeFalse;
	 }
	 public static String getCollectTypeDisabled(){
		return DoubanCollectTypeDisabled;
	 }
    /**
     * True only when MarkSearch, once trimmed, is exactly "1", so " 1 " counts as logged in while
     * "0", "2" or null do not.
     */
    public boolean isLoginOK() {
		if(MarkSearch == null){
			return false;
		}else{
			return MarkSearch.trim().equals("1")?true:false;
		}
    }
    
	@Override
	public String toString() {
		return "SourceItemDouban [Name=" + Name + ", Source=" + Source
				+ ", SearchUrl=" + SearchUrl + ", Quality=" + Quality
				+ ", UpdateTime=" + UpdateTime + ", LastPlayIndex="
				+ LastPlayIndex + ", TrackNumber=" + TrackNumber
				+ ", Login_username=" + Login_username + ", Login_password="
				+ Login_password + ", StationID=" + StationID
				+ ", StationLimit=" + StationLimit + ", AutoGenerate="
				+ AutoGenerate + ", MarkSearch=" + MarkSearch + ", icon="
				+ Icon + ", userID=" + UserID + ", likeNum=" + LikeNum
				+ ", bannedNum=" + BannedNum + ", playedNum=" + PlayedNum
				+ ", proStatus=" + ProStatus + ", proExprieDate="
				+ ProExprieDate + ", tracks=" + Tracks + ", Description="
				+ Description + ", Group_name=" + Group_name + ", Collected="
				+ Collected + ", TotalPages=" + TotalPages
				+ ", CurrentPage=" + CurrentPage + ", MaxTrackNumber="
				+ MaxTrackNumber + "]";
	}
}
