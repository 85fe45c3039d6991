package org.teleal.cling.c.a.a.w.l;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DoubanAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.didl.DidlMetadata;
import org.teleal.cling.didl.TextEncoder;

public class DoubanAlbumParser
{
	public static synchronized DoubanAlbumInfo parseAlbumInfo(String xml){
		DoubanAlbumInfo mAlbum = new DoubanAlbumInfo();
		AlbumInfo songInfo = DidlMetadata.parseSongInfo(xml);
		mAlbum.parse(songInfo);
		String tmp = "", stationId = "", songId = "", songlike = "";

        // The greedy (.*) runs to the last quote before a closing '">' on the line, and the loop
        // keeps only the last match, so stationId holds the last item id seen.
        String REGEX = "<item([' ']+)id=\"(.*)\">";
        Pattern p = Pattern.compile(REGEX);
        Matcher m = p.matcher(xml);	
        while (m.find()) {		
        	stationId = m.group(2);		
        }
        
        // When <song:id> or </song:id> is absent, or they are out of order, songId keeps its
        // empty default.
        tmp = textBetween(xml, "<song:id>", "</song:id>");
        if (tmp != null)
        	songId = tmp;
        
        // Same rule for <song:like>: a missing tag leaves songlike empty.
        tmp = textBetween(xml, "<song:like>", "</song:like>");
        if (tmp.length() > 0)
        	songlike = tmp;
        
        // The CDATA markers are stripped after TextEncoder.decode runs, so a value like <![CDATA[42]]> ends up as
        // 42.
        mAlbum.SongID = TextEncoder.decode(songId).replace("<![CDATA[", "").replace("]]>", "");
        mAlbum.Songlike = TextEncoder.decode(songlike).replace("<![CDATA[", "").replace("]]>", "");
        mAlbum.StationID = TextEncoder.decode(stationId).replace("<![CDATA[", "").replace("]]>", "");
        
        return mAlbum;
	}

	private static String textBetween(String xml, String open, String close) {
		int start = xml.indexOf(open);
		int end = xml.indexOf(close);
		return (start >= 0 && end >= start) ? xml.substring(start, end).replace(open, "") : "";
	}
}
