package com.galsaza.model.qingting;

import java.util.HashMap;
import java.util.Map;

/**
 * sourceType, artist and creator default to "Qingtingfm", so items that are never filled still
 * show that name.
 */
public class QingtingProgramItem {
	/**
	 * 歌曲ID
	 * */
	public long songId = 0;

	/**
	 * 歌曲名称
	 * */
	public String title = "";

	/**
	 * subtitle 副标题 
	 * */
	public String subtitle = "";

	/**
	 * 来源类型
	 */
	public String sourceType = "Qingtingfm";

	/**
	 * 艺术家
	 */
	public String artist = "Qingtingfm";

	/**
	 * 创作者
	 */
	public String creator = "Qingtingfm";

	/** 专辑名称 */
	public String album = "";

	/** 图片URL */
	public String albumArtUri = "";

	/** ranking 排序 */
	public long rank = 0;

	/** 专辑id */
	public long albumId = 0;

	/** 播放的URL */
	public String playUri = "";

	/** 附加的字符串信息 */
	public Map<String, String> extras = new HashMap<String, String>();
}
