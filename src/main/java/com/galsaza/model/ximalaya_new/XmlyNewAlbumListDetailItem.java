/*
 * Models one track of a Ximalaya album list: cover, play and download URLs at several qualities,
 * counters, and announcer data. convert2AlbumInfo turns it into an XmlyNewAlbumInfo, which is
 * returned as an AlbumInfo for playback.
 */
package com.galsaza.model.ximalaya_new;

import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.model.AlbumInfo;

public class XmlyNewAlbumListDetailItem extends XmlyNewBaseItem {
	public int id = 0;
	public String kind = "";
	public int category_id = 0;
	public String track_title = "";
	public String track_tags = "";
	public String track_intro = "";
	public String cover_url_small = "";
	public String cover_url_middle = "";
	public String cover_url_large = "";
	public int duration = 0;
	public int play_count = 0;
	public int favorite_count = 0;
	public int comment_count = 0;
	public int download_count = 0;
	public String play_url_32 = "";
	public int play_size_32 = 0;
	public String play_url_64 = "";
	public int play_size_64 = 0;
	public String play_url_64_m4a = "";
	public int play_size_64_m4a = 0;
	public String play_url_24_m4a = "";
	public int play_size_24_m4a = 0;
	public String download_url = "";
	public int download_size = 0;
	public int source = 0;
	public long updated_at = 0;
	public long created_at = 0;
	public int order_num = 0;
	public int announcer_id = 0;
	public String announcer_kind = "";
	public String announcer_nickname = "";
	public String announcer_avatar_url = "";
	public boolean announcer_is_verified = false;

	/**
	 * The announcer nickname fills album, artist and creator, and the large cover and play_url_64
	 * are the ones chosen. The duration is turned into a string and parsed by
	 * XimalayaApi.parseDurationMillis. id, the other URLs and the counters are not copied.
	 */
	public static AlbumInfo convert2AlbumInfo(XmlyNewAlbumListDetailItem track) {

		XmlyNewAlbumInfo s = new XmlyNewAlbumInfo();
		s.album = track.announcer_nickname;
		s.albumArtURI = track.cover_url_large;
		s.artist = track.announcer_nickname;
		s.creator = track.announcer_nickname;
		s.title = track.track_title;
		s.playUri = track.play_url_64;
		s.sourceType = "Ximalaya";
		s.duration = XimalayaApi.parseDurationMillis("" + track.duration);
		return s;

	}
}
