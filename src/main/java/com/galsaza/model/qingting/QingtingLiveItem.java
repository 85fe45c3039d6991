/*
 * Adds a live flag, default false, and a start time to the base id and name.
 */
package com.galsaza.model.qingting;

public class QingtingLiveItem extends QingtingBaseItem {
	/**
	 * 是否正在直播 true/false
	 */
	public boolean isLive = false;
	/**
	 * 开始时间
	 */
	public long startTime = 0;
}
