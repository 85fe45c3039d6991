/*
 * Adds a third subtitle and rank, duration, play count, description, update time, image and tags
 * to the program fields. toAlbumInfo copies nine inherited fields into a new AlbumInfo.
 */
package com.galsaza.model.qingting;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class QingtingShowItem extends QingtingProgramItem {

	public String subtitle3 = "";

	public long duration = 0;

	public long playCount = 0;

	public String desc = "";
	public long updateTime = 0;
	
	public String imageUrl = "";

	public long rank3 = 0;

	public List<String> tags = new ArrayList<String>();
	
	public static AlbumInfo toAlbumInfo(QingtingShowItem albumItem){
		AlbumInfo albumInfo = new AlbumInfo();
		albumInfo.album = albumItem.album;
		albumInfo.title = albumItem.title;
		albumInfo.album_id = albumItem.albumId;
		albumInfo.creator = albumItem.creator;
		albumInfo.artist = albumItem.artist;
		albumInfo.sourceType = albumItem.sourceType;
		// The cover comes from the large_thumb extras entry, and with the default HashMap a
		// missing key gives null.
		albumInfo.albumArtURI = albumItem.extras.get("large_thumb");
		albumInfo.playUri = albumItem.playUri;
		albumInfo.song_id = albumItem.songId;
		return albumInfo;
	}
}
