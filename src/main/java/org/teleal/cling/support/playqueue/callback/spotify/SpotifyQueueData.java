/*
 * Holds one parsed Spotify queue: content, playlist name and entries. The instance initializer
 * gives every instance empty strings and an empty list.
 */
package org.teleal.cling.support.playqueue.callback.spotify;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class SpotifyQueueData {
	public String queueContent;
	public String playListName;
	public List<SourceItemBase> items;
	
	{
		queueContent = "";
		playListName = "";
		items = new ArrayList<SourceItemBase>();
	}
}
