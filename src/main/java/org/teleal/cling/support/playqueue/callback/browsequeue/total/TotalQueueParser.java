/*
 * Turns the device's total-queue XML text into TotalQueueData using regular expressions. It splits
 * the list section into one piece per list and hands each piece to a source-specific handler,
 * chosen by marker text. A piece that matches no marker is dropped, and so is one for which the
 * handler returns null.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.playqueue.parse.DoubanSourceHandler;
import org.teleal.cling.playqueue.parse.PandoraSourceHandler;
import org.teleal.cling.playqueue.parse.TTPodSourceHandler;

public class TotalQueueParser {
	
	public static TotalQueueData parse(String str){
		TotalQueueData data = new TotalQueueData();
		
		String patternString1 = "<TotalQueue>(.*)</TotalQueue>\r?\n?<CurrentPlayList>\r?\n?<Name>(.*)</Name>\r?\n?</CurrentPlayList>";
		Pattern p1 = Pattern.compile(patternString1, Pattern.DOTALL | Pattern.MULTILINE);
		Matcher m1 = p1.matcher(str);
		
		// The groups are greedy under DOTALL, so a match runs to the last closing CurrentPlayList
		// block and at most one match is found.
		while(m1.find()){
			data.queueContent = m1.group(1);
			data.playListName = m1.group(2);
		}
		
		// Numbered tags such as <List1> and </List2> become <ListRoot> and </ListRoot>, so a
		// single split string separates every list.
		str = str.replaceAll("<List[0-9]+>", "<ListRoot>").replaceAll("</List[0-9]+>", "</ListRoot>");
		String patternString = "^<PlayListInfo>(.*)</PlayListInfo>$";
		
		Pattern p = Pattern.compile(patternString, Pattern.DOTALL | Pattern.MULTILINE);
		Matcher m = p.matcher(str);
		String[] strlist;
		String listi;

		while(m.find()){
			strlist = m.group(1).split("</ListRoot>");
			
			for(int i=0; i< strlist.length; i++){
				if(strlist[i].trim().length()<=0)
					continue;
				// split drops the delimiter, so it is added back to give each handler a closed
				// element.
				listi = strlist[i] + "</ListRoot>";
	
				// The checks run in this order, so a piece with Pandora in Name and Douban in
				// Source goes to the Pandora handler.
				SourceItemBase item = null;
				if(listi.contains("<Source>天天动听</Source>")){
					TTPodSourceHandler itemTemp = new TTPodSourceHandler(listi);
					item = itemTemp.parseSourceItem();
				}else if(listi.contains("<Name>Pandora</Name>")){
					PandoraSourceHandler itemTemp = new PandoraSourceHandler(listi);
					item = itemTemp.parseSourceItem();
				}else if(listi.contains("<Source>Pandora</Source>")){
					PandoraSourceHandler itemTemp = new PandoraSourceHandler(listi);
					item = itemTemp.parseSourceItem();
				}else if(listi.contains("<Name>Douban</Name>")){
					DoubanSourceHandler itemTemp = new DoubanSourceHandler(listi);
					item = itemTemp.parseSourceItem();
				}else if(listi.contains("<Source>Douban</Source>")){
					DoubanSourceHandler itemTemp = new DoubanSourceHandler(listi);
					item = itemTemp.parseSourceItem();
				}
				
				if(item != null){
					data.items.add(item);
				}
			}
		}
		return data;
	}
	
}
