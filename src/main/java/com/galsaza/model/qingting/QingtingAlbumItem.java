/*
 * Qingting item that adds track count, tags, play count, channel tags, update time, description
 * and image to the inherited program fields. toAlbumInfo builds a new AlbumInfo from nine
 * inherited fields only, so none of the fields added here are carried over.
 */
package com.galsaza.model.qingting;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class QingtingAlbumItem extends QingtingProgramItem {
	/** 节目个数 */
	public long trackCount = 0;

	public List<String> tags = new ArrayList<String>();

	public long playCount = 0;
	/**
	 * 标签信息
	 * */
	public List<QingtingTagItem> channels = new ArrayList<QingtingTagItem>();
	/**
	 * 更新时间
	 * */
	public long updateTime = 0;

	public String desc = "";

	public String imageUrl = "";
	
	public String programType = "";
	
	public static AlbumInfo toAlbumInfo(QingtingAlbumItem albumItem){
		AlbumInfo albumInfo = new AlbumInfo();
		albumInfo.album = albumItem.album;
		albumInfo.title = albumItem.title;
		albumInfo.album_id = albumItem.albumId;
		albumInfo.creator = albumItem.creator;
		albumInfo.artist = albumItem.artist;
		albumInfo.sourceType = albumItem.sourceType;
		// The cover comes from the inherited albumArtUri, not from imageUrl.
		albumInfo.albumArtURI = albumItem.albumArtUri;
		albumInfo.playUri = albumItem.playUri;
		albumInfo.song_id = albumItem.songId;
		return albumInfo;
	}
}
