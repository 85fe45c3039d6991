/*
 * Turns a DIDL metadata string into a RhapsodyAlbumInfo. The shared DIDL parser fills the common
 * song fields. Plain string searches then pull the station, track, artist and album ids, plus the
 * audio rate, format and bitrate, out of the content. A missing tag gives an empty string, except
 * bitrate, which defaults to "0".
 */
package com.galsaza.action.rhapsody;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlbumInfoParser {
	/**
	 * Synchronized on the class, so concurrent calls parse one at a time.
	 */
	public synchronized static RhapsodyAlbumInfo parseRhapsodyAlbum(
			String content) {
		AlbumInfo ai = org.teleal.cling.didl.DidlMetadata.parseSongInfo(content);
		RhapsodyAlbumInfo rai = new RhapsodyAlbumInfo();
		rai.parse(ai);
		
		// the value of the first item id="..." attribute
		Pattern pt = Pattern.compile("(?<=item id=\").*?(?=\")");
		Matcher match = null;
		match = pt.matcher(content);
		if (match.find()) {
			rai.StationId = match.group();
		} else {
			rai.StationId = "";
		}
		// Each value is the text from the first opening tag to the first closing tag, with the
		// opening tag removed; for example "<song:id>42</song:id>" gives "42".
		rai.TrackId = content.contains("<song:id>") ? content.substring(
				content.indexOf("<song:id>"),
				content.indexOf("</song:id>")).replace("<song:id>", "") : "";
		rai.ArtistId = content.contains("<song:singerid>") ? content.substring(
				content.indexOf("<song:singerid>"),
				content.indexOf("</song:singerid>")).replace("<song:singerid>",
				"") : "";
		rai.AlbumId = content.contains("<song:albumid>") ? content.substring(
				content.indexOf("<song:albumid>"),
				content.indexOf("</song:albumid>"))
				.replace("<song:albumid>", "") : "";
		String rate_hz = "", format_s = "", bitrate_s = "0";
		// A closing tag that is missing, or that comes before its opening tag, makes substring
		// throw. The catch then keeps the default set above rather than failing the whole parse.
		try {
			rate_hz = content.contains("<song:rate_hz>") ? content.substring(
					content.indexOf("<song:rate_hz>"),
					content.indexOf("</song:rate_hz>")).replace("<song:rate_hz>",
					"") : "";
		} catch (Exception e) {
		}
		try {
			format_s = content.contains("<song:format_s>") ? content.substring(
					content.indexOf("<song:format_s>"),
					content.indexOf("</song:format_s>")).replace(
					"<song:format_s>", "") : "";
		} catch (Exception e) {
		}
		try {
			bitrate_s = content.contains("<song:bitrate>") ? content.substring(
					content.indexOf("<song:bitrate>"),
					content.indexOf("</song:bitrate>")).replace("<song:bitrate>",
					"") : "0";
		} catch (Exception e) {
		}
		rai.rate_hz = rate_hz;
		rai.format_s = format_s;
		rai.bitrate_s = bitrate_s;
		return rai;
	}
}
