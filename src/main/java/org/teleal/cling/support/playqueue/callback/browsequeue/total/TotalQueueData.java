/*
 * Holds one parsed total queue: its raw content, the current playlist name and the source entries,
 * with a filter that picks entries whose Source matches a given string exactly.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import java.util.ArrayList;
import java.util.List;

public class TotalQueueData {
	public String queueContent;
	public String playListName;
	public List<SourceItemBase> items;
	
	{
		queueContent = "";
		playListName = "";
		items = new ArrayList<SourceItemBase>();
	}
	
	public List<SourceItemBase> filterBySource(String source){
		List<SourceItemBase> filterItems = new ArrayList<SourceItemBase>();
		
		for(SourceItemBase item : items){
			if(item.Source != null && item.Source.equals(source)){
				filterItems.add(item);
			}
		}
		return filterItems;
	}
}
