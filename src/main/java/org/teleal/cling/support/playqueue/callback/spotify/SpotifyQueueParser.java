/*
 * Builds SpotifyQueueData from the device's Spotify list XML. It renames the numbered list tags,
 * splits the text into one piece per list and parses each piece with the Spotify preset parser,
 * then tags each parsed entry with Source "SPOTIFY".
 */
package org.teleal.cling.support.playqueue.callback.spotify;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.playlistxml.PresetItemSpotifyParser;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class SpotifyQueueParser {

	public static SpotifyQueueData parse(String str){
		SpotifyQueueData data = new SpotifyQueueData();
		
		String patternString1 = "<CurrentPlayList>\r?\n?<Name>(.*)</Name>\r?\n?</CurrentPlayList>";
		Pattern p1 = Pattern.compile(patternString1, Pattern.DOTALL | Pattern.MULTILINE);
		p1.matcher(str);
		
		str = str.replaceAll("<List[0-9]+>", "<ListRoot>").replaceAll("</List[0-9]+>", "</ListRoot>");
		String patternString = "^<SpotifyList>(.*)</SpotifyList>$";
		
		Pattern p = Pattern.compile(patternString, Pattern.DOTALL | Pattern.MULTILINE);
		Matcher m = p.matcher(str);
		String[] strlist;
		String listi;

		while(m.find()){
			strlist = m.group(1).split("</ListRoot>");
			// a valid spotify list xml must have 2 items
			if (strlist.length <2 ){
			    break;
			}
			for(int i=0; i< strlist.length; i++){
				if(strlist[i].trim().length()<=0)
					continue;
				listi = strlist[i] + "</ListRoot>";
	
				SourceItemBase item = null;
				try {
                    if(listi.contains("</SpotifyInfo>")){
                        // Keeps only the text after the first closing SpotifyInfo tag, up to any
                        // second one, which drops the info block.
                        listi = listi.split("</SpotifyInfo>")[1];
                    }
                } catch (Exception e) {
                    // nothing after the SpotifyInfo block: keep the entry as it is
                }
				item = new PresetItemSpotifyParser(listi).parseSourceItem();
				if(item != null){
				    // Overwrites whatever Source the parser set, so every entry added here carries
				    // "SPOTIFY".
				    item.Source = "SPOTIFY";
					data.items.add(item);
				}
			}
		}
		return data;
	}
	
}
