/*
 * Turns a ListInfoItem, and for most methods a list of AlbumInfo, into a PlayList XML string used
 * as a backup of a play queue. getRhapsodyBackupQueueContext and getRadioBackupQueueContext
 * assemble the document here with a StringBuffer in a fixed order: the XML declaration, the
 * PlayList root, ListName, a ListInfo block of item fields, then Tracks. The other methods pass
 * their inputs to a PlaylistXmlBuilder method and return its string unchanged. In the hand-built
 * documents, names, sources, URLs and the user id go through TextEncoder.escapeXml and then
 * XmlTextCodec.encode. TrackNumber, Quality, CurrentPage and song_id are concatenated directly.
 * All methods are static and keep no state between calls.
 */
package org.teleal.cling.c.a.a.v;

import com.galsaza.model.AlbumInfo;

import java.util.List;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.didl.DidlMetadata;
import org.teleal.cling.didl.TextEncoder;

import com.galsaza.action.log.LogManager;

public class QueueContextXml {

	/**
	 * 备份当前的播放列表
	 * @param listInfoItem
	 * @param listAlbum
	 * @return xml字符串
	 */
	public static String getBackupQueueContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem, List<AlbumInfo> listAlbum) {
		// Unlike the sibling delegating methods, this one logs nothing before handing both
		// arguments to buildAlbumPlaylist.
		return PlaylistXmlBuilder.buildAlbumPlaylist(listInfoItem, listAlbum);
	}
	
	/**
	 * 备份rhapsody当前的播放列表
	 * @param listInfoItem
	 * @param listAlbum
	 * @return xml字符串
	 */
	public static String getRhapsodyBackupQueueContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem, List<AlbumInfo> listAlbum) {
		
		LogManager.debug("RHAPSODY", "getBackupQueueContextRhapsody");
		// One buffer holds the whole document, and elements appear in the order they are appended,
		// so moving an append moves that element in the output.
		StringBuffer buff = new StringBuffer();
		
		buff.append("<?xml version=\"1.0\" ?>");
		buff.append("<PlayList>");
		
		// list name
		buff.append("<ListName>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.name))+"</ListName>");
		
		// ListInfo closes after TotalPages, and SwitchPageMode inside it is always the constant 0,
		// whatever the item holds.
		buff.append("<ListInfo>");
		
		// AlarmPlayIndex
		if(listInfoItem.flagged){
			// AlarmPlayIndex reuses lastPlayIndex, the same value written to LastPlayIndex below, and is
			// emitted only when flagged is set.
			buff.append("<AlarmPlayIndex>"+listInfoItem.lastPlayIndex+"</AlarmPlayIndex>");
		}
		
		// SourceName
		buff.append("<SourceName>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.source))+"</SourceName>");
		
		// SearchUrl
		buff.append("<SearchUrl>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.searchUrl))+"</SearchUrl>");
		
		// Login_username
		buff.append("<Login_username>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.userId== null ? "" : listInfoItem.userId))+"</Login_username>");
		
		// TrackNumber
		buff.append("<TrackNumber>"+listInfoItem.trackNumber+"</TrackNumber>");
		
		// Quality
		buff.append("<Quality>"+listInfoItem.quality+"</Quality>");
		
		// UpdateTime
		buff.append("<UpdateTime>"+listInfoItem.updateTime+"</UpdateTime>");
		
		// LastPlayIndex
		buff.append("<LastPlayIndex>"+listInfoItem.lastPlayIndex+"</LastPlayIndex>");
		
		// SwitchPageMode
		buff.append("<SwitchPageMode>0</SwitchPageMode>");
		
		// CurrentPage
		buff.append("<CurrentPage>"+listInfoItem.currentPage+"</CurrentPage>");
		
		// TotalPages
		buff.append("<TotalPages>"+listInfoItem.totalPages+"</TotalPages>");
		
		// end ListInfo
		buff.append("</ListInfo>");
		
		// Tracks
		if(listAlbum!= null && listAlbum.size() > 0) {
			
			// For a null or empty list the Tracks element is left out entirely, whereas
			// getRadioBackupQueueContext always writes an empty <Tracks/>.
			buff.append("<Tracks>");
			
			// Track tags carry a one-based position in their name: the album at index 0 becomes
			// <Track1> and index 2 becomes <Track3>, so the tag names follow list order.
			for (int j = 0; j < listAlbum.size(); j++) {
				
				AlbumInfo albumInfo = listAlbum.get(j);
				// Each track is built in its own buffer and added to the document only after its
				// closing tag is in place.
				StringBuffer xmlStrTrack = new StringBuffer();
				
				 xmlStrTrack.append("<Track"+ (j+1)+ ">");
				 
				 xmlStrTrack.append("<URL>" + PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
				 
				 // metadata
                 xmlStrTrack.append("<Metadata>");
                 
                 try {
                     // The DIDL text from rhapsodyAlbumToDidl, called with false, is inserted
                     // without the escape-and-encode step used for other fields. If that call
                     // throws, the stack trace is printed and the track is still written, with an
                     // empty <Metadata></Metadata>.
                     xmlStrTrack.append(DidlMetadata.rhapsodyAlbumToDidl(albumInfo, false));
                 } catch (Exception e) {
                     e.printStackTrace();
                     xmlStrTrack.append("");
                 }
                 
                 // append metadata
                 xmlStrTrack.append("</Metadata>");
                 
                 // song_id is concatenated as is, without escaping.
                 xmlStrTrack.append("<Id>" + albumInfo.song_id + "</Id>");
                 
                 //描述xml文档来源
                 xmlStrTrack.append("<Source>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType))+"</Source>");
                 
                 // The closing tag reuses j + 1, so it matches the opening tag of the same track.
                 xmlStrTrack.append("</Track" + (j + 1) + ">");
                 
                 buff.append(xmlStrTrack.toString());
			}
			
			buff.append("</Tracks>");
		}
		
		buff.append("</PlayList>");
		
		return buff.toString();
	}
	
	
	
	/**
	 * 备份 TTPOD 当前的播放列表
	 * @param listInfoItem
	 * @param listAlbum
	 * @return xml字符串
	 */
	public static String getTTPODBackupQueueContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem, List<AlbumInfo> listAlbum) {
		LogManager.debug("IHEART_NEW", "getTTPODBackupQueueContext");
		// Delegates the whole document to buildTrackLogPlaylist; the debug line is the only other
		// work done here.
		return PlaylistXmlBuilder.buildTrackLogPlaylist(listInfoItem, listAlbum);
	}
	
	/**
	 * 备份tidal当前的播放列表
	 * @param listInfoItem
	 * @param listAlbum
	 * @return xml字符串
	 */
	public static String getTidalBackupQueueContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem, List<AlbumInfo> listAlbum) {
		LogManager.debug("IHEART_NEW", "getTidalBackupQueueContext");
		return PlaylistXmlBuilder.buildGroupedPlaylist(listInfoItem, listAlbum);
	}
	
	
	/**
	 * 备份 USB Disk当前的播放列表
	 * @param listInfoItem
	 * @param listAlbum
	 * @return xml字符串
	 */
	public static String getUSBDiskBackupQueueContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem, List<AlbumInfo> listAlbum) {
		LogManager.debug("IHEART_NEW", "getUSBDiskBackupQueueContext");
		return PlaylistXmlBuilder.buildCountedAlbumPlaylist(listInfoItem, listAlbum);
	}
	
	/**
	 * 备份其他queue当前的播放列表
	 * @param listInfoItem
	 * @param listAlbum
	 * @return xml字符串
	 */
	public static String getOtherCustomBackupQueueContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem, List<AlbumInfo> listAlbum) {
		LogManager.debug("IHEART_NEW", "getOtherCustomBackupQueueContext");
		// Uses buildCustomAlbumPlaylist, which is a different builder from the one
		// getCustomListBackupQueueContext uses, even though both methods carry the same
		// description.
		return PlaylistXmlBuilder.buildCustomAlbumPlaylist(listInfoItem, listAlbum);
	}
	
	/**
	 * 备份其他queue当前的播放列表 
	 * @param listInfoItem
	 * @param listAlbum
	 * @return xml字符串
	 */
	public static String getCustomListBackupQueueContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem, List<AlbumInfo> listAlbum) {
		LogManager.debug("IHEART_NEW", "getOtherCustomBackupQueueContext");
		// Shares buildCountedAlbumPlaylist with getUSBDiskBackupQueueContext, so the two methods
		// differ only in the text they log.
		return PlaylistXmlBuilder.buildCountedAlbumPlaylist(listInfoItem, listAlbum);
	}
	
	/**
	 * 备份广播当前的播放列表
	 * @param listInfoItem
	 * @return xml字符串
	 */
	public static String getRadioBackupQueueContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem) {

		LogManager.debug("IHEART_NEW", "getBackupQueueContextForRadio");
		
		// Radio backups take no album list: the document carries station fields in ListInfo and an
		// empty Tracks element.
		StringBuffer buff = new StringBuffer();
		
		buff.append("<?xml version=\"1.0\" ?>");
		buff.append("<PlayList>");
		
		// list name
		buff.append("<ListName>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.name))+"</ListName>");
		
		// Inside ListInfo, SrcParent repeats the list name already written to ListName, and
		// StationID comes from stationId.
		buff.append("<ListInfo>");
		
		// Radio
		if( !("iHeartRadio").equals(listInfoItem.source)){
			// Radio is written as 0 for every source except the literal compared above, for which
			// the element is absent. A null source takes the 0 branch, because equals is called on
			// the literal.
			buff.append("<Radio>0</Radio>");
		}
		
		// SourceName
		buff.append("<SourceName>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.source))+"</SourceName>");

		// SrcParent
		buff.append("<SrcParent>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.name))+"</SrcParent>");
		
		// StationID
		buff.append("<StationID>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.stationId))+"</StationID>");
		
		// TrackNumber
		buff.append("<TrackNumber>"+listInfoItem.trackNumber+"</TrackNumber>");
		
		// SearchUrl
		buff.append("<SearchUrl>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.searchUrl))+"</SearchUrl>");
		
		// Login_username
		buff.append("<Login_username>"+PlaylistXmlBuilder.XmlTextCodec.encode(TextEncoder.escapeXml(listInfoItem.userId== null ? "" : listInfoItem.userId))+"</Login_username>");
		
		// Quality
		buff.append("<Quality>"+listInfoItem.quality+"</Quality>");
		
		// CurrentPage
		buff.append("<CurrentPage>"+listInfoItem.currentPage+"</CurrentPage>");
		
		// TotalPages
		buff.append("<TotalPages>"+listInfoItem.totalPages+"</TotalPages>");
		
		// end ListInfo
		buff.append("</ListInfo>");
		
		// Tracks
		buff.append("<Tracks/>");
		
		buff.append("</PlayList>");
		
		return buff.toString();
	}

	/**
	 * 由列表信息生成queue内容
	 */
	public static String getListInfoQueueContext(org.teleal.cling.support.playqueue.callback.model.ListInfoItem item) {
		// Only the item is passed, so buildSimplePlaylist receives no track list.
		return PlaylistXmlBuilder.buildSimplePlaylist(item) ;
	}
}
