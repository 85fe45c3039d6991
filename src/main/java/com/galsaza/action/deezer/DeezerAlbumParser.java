/*
 * Builds a DeezerAlbumInfo from a DIDL-style XML string. The shared DIDL parser fills the common
 * song fields first. Plain string slicing then pulls the extra song: tags (skip limit, quality,
 * sample rate, format, bitrate), and a regex takes the item id. The method is static and
 * synchronized, so concurrent callers run one at a time.
 */
package com.galsaza.action.deezer;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deezer列表项数据解析
 */
public class DeezerAlbumParser {
    public synchronized static DeezerAlbumInfo parseAlbumInfo(String xmlContent) {
        AlbumInfo item = org.teleal.cling.didl.DidlMetadata.parseSongInfo(xmlContent);
        DeezerAlbumInfo deezerInfo = new DeezerAlbumInfo();
        deezerInfo.parse(item);
        String sTemp = "";
        if(xmlContent.contains("<song:skiplimit>")){
            // The slice runs from the opening tag up to the closing tag, and replace strips the
            // opening tag. For example, "<song:skiplimit>6</song:skiplimit>" gives
            // "<song:skiplimit>6", then "6". The closing tag must follow the opening one, or
            // substring throws.
            sTemp = xmlContent.substring(xmlContent.indexOf("<song:skiplimit>"),xmlContent.indexOf("</song:skiplimit>"));
            sTemp = sTemp.replace("<song:skiplimit>", "");
        }
        if(!StringUtils2.isEmpty(sTemp)) {
            // Non-numeric text makes parseInt throw NumberFormatException, which is not caught in
            // this method.
            deezerInfo.skiplimit = Integer.parseInt(sTemp);
        }

        sTemp = "";
        if(xmlContent.contains("<song:quality>")){
            sTemp = xmlContent.substring(xmlContent.indexOf("<song:quality>"),xmlContent.indexOf("</song:quality>"));
            sTemp = sTemp.replace("<song:quality>", "");
        }
        if(!StringUtils2.isEmpty(sTemp)) {
            deezerInfo.quality = Integer.parseInt(sTemp);
        }

        sTemp = "";
        // Lookbehind and lookahead match lazily from item id=" to the next quote. Only the first
        // match is used, and the id stays "" when none is found.
        String regex = "(?<=item id=\").*?(?=\")";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(xmlContent);
        if (m.find()) {
            sTemp = m.group();
        }
        deezerInfo.id = sTemp;

        sTemp = "";
        try {
            // Any exception while slicing is swallowed, and the field keeps its "" default.
            if(xmlContent.contains("<song:rate_hz>")) {
                sTemp = xmlContent.substring(xmlContent.indexOf("<song:rate_hz>"),xmlContent.indexOf("</song:rate_hz>"));
                sTemp = sTemp.replace("<song:rate_hz>", "");
            }
        } catch (Exception e) {
        }
        String rate_hz = sTemp;

        sTemp = "";
        try {
            if(xmlContent.contains("<song:format_s>")) {
                sTemp = xmlContent.substring(xmlContent.indexOf("<song:format_s>"),xmlContent.indexOf("</song:format_s>"));
                sTemp = sTemp.replace("<song:format_s>", "");
            }
        } catch (Exception e) {
        }
        String format_s = sTemp;

        // Bitrate defaults to "0", while rate and format default to "".
        sTemp = "0";
        try {
            if(xmlContent.contains("<song:bitrate>")) {
                sTemp = xmlContent.substring(xmlContent.indexOf("<song:bitrate>"),xmlContent.indexOf("</song:bitrate>"));
                sTemp = sTemp.replace("<song:bitrate>", "");
            }
        } catch (Exception e) {
        }

        String bitrate_s = sTemp;

        // The three audio values are stored as raw strings and are never parsed to numbers here.
        deezerInfo.rate_hz = rate_hz;
        deezerInfo.format_s = format_s;
        deezerInfo.bitrate_s = bitrate_s;

        return deezerInfo;
    }
}
