/*
 * Extends the base source entry with Pandora proxy, account and station fields, and reports login
 * state from MarkSearch through two checks of differing strictness.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import android.text.TextUtils;

public class SourceItemPandora extends SourceItemBase {
	public String Http_proxy = "";
	public String Login_username = "";
	public String Login_password = "";
	//Pandora unique
	public String StationID = "0";
    public String MarkSearch="0";
	public SourceItemPandora() {
		super();
	}
    /**
     * The strict check: true only when the trimmed MarkSearch is "1".
     */
    public boolean isLoginOK() {
		if(MarkSearch == null){
			return false;
		}else{
			return MarkSearch.trim().equals("1")?true:false;
		}
    }
	
	/**
	 * The looser check: any value other than null, empty or a trimmed "0" counts, so "2" is
	 * complete even though isLoginOK returns false for it.
	 */
	public boolean isLoginComplete() {
		if(TextUtils.isEmpty(MarkSearch) || MarkSearch.trim().equals("0")){
			return false;
		}else{
			return true;
		}

	}

	@Override
	public String toString() {
		return "SourceItemPandora [Name=" + Name + ", Source=" + Source
				+ ", SearchUrl=" + SearchUrl + ", Quality=" + Quality
				+ ", UpdateTime=" + UpdateTime + ", LastPlayIndex="
				+ LastPlayIndex + ", TrackNumber=" + TrackNumber
				+ ", Http_proxy=" + Http_proxy + ", Login_username="
				+ Login_username + ", Login_password=" + Login_password
				+ ", StationID=" + StationID + ", MarkSearch=" + MarkSearch
				+ "]";
	}

}
