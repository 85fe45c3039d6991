/*
 * Extends the program fields with a second subtitle and rank, duration, play count, category and
 * channel ids, description, image and tags.
 */
package com.galsaza.model.qingting;

import java.util.ArrayList;
import java.util.List;

public class QingtingChannelItem extends QingtingProgramItem {
	
	public String subtitle2 = "";

	public long duration = 0;
	
	public long playCount = 0;

	public String desc = "";
	public long updateTime = 0;
	public long categoryId = 0;
	public long channelId = 0;

	public String imageUrl = "";

	public long rank2 = 0;

	public List<String> tags = new ArrayList<String>();


}
