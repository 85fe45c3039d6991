/*
 * Builds an IHeartRadioAlbumInfo from DIDL item XML. The shared DidlMetadata parse fills the base
 * fields, then the station id comes from the item element and four song: tags are cut out by plain
 * string search. Each tag lookup is guarded, so a malformed tag keeps its default instead of
 * failing the whole parse.
 */
package org.teleal.cling.c.a.a.w.m;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.didl.DidlMetadata;
import org.teleal.cling.didl.TextEncoder;

public class IHeartRadioAlbumParser
{
	public static synchronized IHeartRadioAlbumInfo parseAlbumInfo(String xml){
		IHeartRadioAlbumInfo mAlbum = new IHeartRadioAlbumInfo();
		AlbumInfo songInfo = DidlMetadata.parseSongInfo(xml);
		mAlbum.parse(songInfo);
		String tmp ="", stationID="", subID = "", rate_hz = "", format = "", bitrate = "0";

        // Group 2 is greedy, so it runs to the last "> on that line, and the loop keeps only the
        // last match; for example, <item id="s12"> gives s12.
        String REGEX = "<item([' ']+)id=\"(.*)\">";
        Pattern p = Pattern.compile(REGEX);
        Matcher m = p.matcher(xml);	
        while (m.find()) {		
        	stationID = m.group(2);		
        }
        mAlbum.StationID = TextEncoder.decode(stationID).replace("<![CDATA[", "").replace("]]>", "");
        
        try {
			if (xml.contains("<song:subid>")){		
				// The substring runs from the open tag to the start of the close tag, so
				// <song:subid>7</song:subid> gives "<song:subid>7" and the replace leaves 7. A
				// missing close tag makes indexOf return -1, substring throws, and the catch
				// absorbs it.
				tmp = xml.substring(xml.indexOf("<song:subid>"), xml.indexOf("</song:subid>")).replace("<song:subid>", "");
		        if (tmp.length() > 0)
		        	subID = tmp;
			}
		} catch (Exception ex) {
			// malformed tag: keep the default
		}

        try {
			if (xml.contains("<song:rate_hz>")){		
				tmp = xml.substring(xml.indexOf("<song:rate_hz>"), xml.indexOf("</song:rate_hz>")).replace("<song:rate_hz>", "");
		        if (tmp.length() > 0)
		        	rate_hz = tmp;
			}
		} catch (Exception ex) {
			// malformed tag: keep the default
		}
        
        try {
			if (xml.contains("<song:format_s>")){		
				tmp = xml.substring(xml.indexOf("<song:format_s>"), xml.indexOf("</song:format_s>")).replace("<song:format_s>", "");
		        if (tmp.length() > 0)
		        	format = tmp;
			}
		} catch (Exception ex) {
			// malformed tag: keep the default
		}
        mAlbum.stationType = songInfo.Type_Description;
        mAlbum.featuredStationId = subID;
        try {
			if (xml.contains("<song:bitrate>")){		
				tmp = xml.substring(xml.indexOf("<song:bitrate>"), xml.indexOf("</song:bitrate>")).replace("<song:bitrate>", "");
		        // Unlike the other tags, an empty bitrate value still replaces the default "0".
		        bitrate = tmp;
			}
		} catch (Exception ex) {
			// malformed tag: keep the default
		}
        songInfo.rate_hz = rate_hz;
        songInfo.format_s = format;
        songInfo.bitrate_s=bitrate;
        
        return mAlbum;
	}
}
