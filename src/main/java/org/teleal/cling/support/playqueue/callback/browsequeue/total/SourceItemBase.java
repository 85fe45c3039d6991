/*
 * Holds the fields that all browse-queue source entries share, as public mutable fields that the
 * parsers fill in directly, and can reset an entry to its defaults. Because the class is
 * Serializable, its field names and types make up the serialized form.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import java.io.Serializable;

public class SourceItemBase implements Serializable {
    public String Name = "";
    public String Source = "";
    public String SearchUrl= "";
    public String PicUrl="";
    public String Quality= "";
    public String requestQuality="";
    public String UpdateTime= "";
    public String LastPlayIndex= "";
    public String TrackNumber= "";
    public String modelName;
    public boolean isRadio=false;
    public boolean hasMedia=true;
    public String SrcParent="";
    public boolean bCustomList=false;
    public int CurrentPage=1;
    public int TotalPages=1;
    public int toneid=1;
    public String PresetName="";
    public String PresetKey="0";
    public String PressType="0";
	public String sourceVersion="1.0";
	public int isLogin=0;
	public String userID="";
	
	/**
	 * These six fields have no initializer, so they start as null, but clear sets them to empty
	 * strings.
	 */
	public String albumInfos;
	public String playCase;	
	public String listID;	
	public String OriginSource;
	public String SoundScapeType;
	public String Login_username;
	
    public SourceItemBase() {
    }
    /**
     * Resets the item passed in, not this one, to the declaration defaults: for example,
     * CurrentPage and TotalPages go back to 1 and PresetKey goes back to "0". The parameter is
     * typed as the base class, so a subclass field that hides one of these names keeps its value.
     */
    public void clear(SourceItemBase item){
    	item.Name = "";
    	item.Source = "";
    	item.SearchUrl= "";
    	item.PicUrl="";
    	item.Quality= "";
    	item.requestQuality="";
    	item.UpdateTime= "";
    	item.LastPlayIndex= "";
    	item.TrackNumber= "";
    	item.isRadio=false;
		item.hasMedia=true;
		item.SrcParent="";
        item.bCustomList=false;
        item.CurrentPage=1;
        item.TotalPages=1;
        item.toneid=1;
		item.PresetName="";
		item.PresetKey="0";
		item.PressType="0";
		item.sourceVersion="1.0";
		item.isLogin=0;
		item.userID="";
		
		item.albumInfos= "";
		item.playCase="";	
		item.listID="";	
		item.OriginSource="";
		item.SoundScapeType="";
		item.Login_username="";
    }
	@Override
	public String toString() {
		return "SourceItemBase [Name=" + Name + ", Source=" + Source
				+ ", SearchUrl=" + SearchUrl + ", PicUrl=" + PicUrl
				+ ", Quality=" + Quality + ", UpdateTime=" + UpdateTime
				+ ", LastPlayIndex=" + LastPlayIndex + ", TrackNumber="
				+ TrackNumber + ",sourceVersion="+sourceVersion
				+ ",isLogin="+isLogin+",userID="+userID
				+"]";
	}
}
