/*
 * Converts track metadata between model objects and DIDL-Lite XML text. parseSongInfo reads a
 * DIDL-Lite string into a new AlbumInfo by finding each element with indexOf and substring rather
 * than an XML parser, and parseJsonAlbumInfo does the same from a JSON object; both turn duration
 * text into a number through parseDuration. The four ...ToDidl builders go the other way: each
 * wraps values from an LPPlayItem, AlbumInfo, RhapsodyAlbumInfo or NodeInfo in a fixed DIDL-Lite
 * envelope, escaping and encoding them through TextEncoder. No state is kept between calls, and
 * the two parse methods are synchronized on the class, so they never run at the same time.
 */
package org.teleal.cling.didl;

import android.text.Html;
import android.text.TextUtils;

import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.GuiBehavior;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.model.ModelUtil;

public class DidlMetadata {

    /**
     * Each field is taken as the text between the first opening tag and the first closing tag of
     * that name, so only the first occurrence counts, and an opening tag with attributes is not
     * found by the contains test. Most extractions sit in their own try block, so a malformed
     * field keeps its default instead of stopping the parse. The title, subid and atmos
     * extractions have no try block, so for them a missing closing tag throws out of the method.
     */
    public synchronized static AlbumInfo parseSongInfo(String uri) {
        String metaData = uri;
        AlbumInfo si = new AlbumInfo();

        // When StringUtils2.isEmpty accepts the input, the caller gets an AlbumInfo holding only
        // its own field defaults, and no field is parsed.
        if (StringUtils2.isEmpty(uri))
            return si;

        String type_description = "";
        try {
            if (uri.contains("<song:description>")) {
                int posStart = uri.indexOf("<song:description>");
                int posEnd = uri.indexOf("</song:description>");
                // This reads from the raw uri rather than the normalized metaData. If the closing
                // tag is missing, posEnd is -1 and substring throws, so type_description stays
                // empty.
                type_description = uri.substring(posStart, posEnd).replace("<song:description>", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String headerId = "";
        try {
            // The text <item id=" is 10 characters long, so a miss gives -1 + 10 = 9 and fails the
            // pos1 >= 10 test. For <item id="7" parentID="0">, pos1 points at 7 and the id runs to
            // the next quote, giving "7". A missing closing quote makes substring throw, which
            // leaves headerId empty.
            int pos1 = uri.indexOf("<item id=\"") + 10;
            if (pos1 >= 10) {
                String itemPart = uri.substring(pos1);
                int pos2 = itemPart.indexOf("\"");
                headerId = itemPart.substring(0, pos2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        si.headerId = headerId;

        try {
            // This turns an artist element with attributes into a bare <upnp:artist> tag, so the
            // indexOf search below can find it. For a single element, <upnp:artist
            // role="Performer">X</upnp:artist> becomes <upnp:artist>X</upnp:artist>. If the
            // replace throws, metaData keeps the raw uri.
            metaData = uri.replaceAll("<upnp:artist\\s*[\\w\\W]*>(.*)</upnp:artist>", "<upnp:artist>$1</upnp:artist>");
        } catch (Exception e) {
        }

        try {
            // The same rewrite is applied to the album art element, on top of the artist result. A
            // failing replace keeps the text from the previous step.
            metaData = metaData.replaceAll("<upnp:albumArtURI\\s*[\\w\\W]*>(.*)</upnp:albumArtURI>", "<upnp:albumArtURI>$1</upnp:albumArtURI>");
        } catch (Exception e) {
        }

        String title = "";
        if (metaData.contains("<dc:title>")) {
            int posStart = metaData.indexOf("<dc:title>");
            int posEnd = metaData.indexOf("</dc:title>");
            // The span starts at the opening tag, and replace then deletes that tag, so only the
            // content is left. For <dc:title>Song</dc:title> the result is Song.
            title = metaData.substring(posStart, posEnd).replace("<dc:title>", "");

            if (!TextUtils.isEmpty(title)) {
                String strTitle = title.toLowerCase();
                String unknownStr = "unknown";
                // The comparison is on the lowercased text, so Unknown in any letter case becomes
                // a single space rather than an empty string.
                if (TextUtils.equals(strTitle, unknownStr)) {
                    title = " ";
                }
            }
        }

        String creator = "";
        try {
            if (metaData.contains("<upnp:artist>")) {
                int posStart = metaData.indexOf("<upnp:artist>");
                int posEnd = metaData.indexOf("</upnp:artist>");
                creator = metaData.substring(posStart, posEnd).replace("<upnp:artist>", "");

                if (!TextUtils.isEmpty(creator)) {
                    String strCreate = creator.toLowerCase();
                    String unknownStr = "unknown";
                    // Because the placeholder is a space and not empty, an artist reading unknown
                    // does not trigger the dc:creator fallback below.
                    if (TextUtils.equals(strCreate, unknownStr)) {
                        creator = " ";
                    }
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(creator)) {
            // The dc:creator fallback runs when upnp:artist is absent, empty or could not be
            // read.
            try {
                if (metaData.contains("<dc:creator>")) {
                    int posStart = metaData.indexOf("<dc:creator>");
                    int posEnd = metaData.indexOf("</dc:creator>");
                    creator = metaData.substring(posStart, posEnd).replace("<dc:creator>", "");

                    if (!TextUtils.isEmpty(creator)) {
                        String strCreate = creator.toLowerCase();
                        String unknownStr = "unknown";
                        if (TextUtils.equals(strCreate, unknownStr)) {
                            creator = " ";
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }

        String album = "";
        try {
            if (metaData.contains("<upnp:album>")) {
                int posStart = metaData.indexOf("<upnp:album>");
                int posEnd = metaData.indexOf("</upnp:album>");
                album = metaData.substring(posStart, posEnd).replace("<upnp:album>", "");

                if (!TextUtils.isEmpty(album)) {
                    String strCreate = album.toLowerCase();
                    String unknownStr = "unknown";
                    if (TextUtils.equals(strCreate, unknownStr)) {
                        album = " ";
                    }
                }
            }

            // Numeric HTML entities are resolved here only when both &# and ; appear, so Caf&#233;
            // becomes Café. Other album text is left unchanged at this step.
            if (album.contains("&#") && album.contains(";"))
                album = Html.fromHtml(album).toString();
        } catch (Exception e) {
        }

        String albumArtURI = "";
        try {
            if (metaData.contains("<upnp:albumArtURI>")) {
                int posStart = metaData.indexOf("<upnp:albumArtURI>");
                int posEnd = metaData.indexOf("</upnp:albumArtURI>");
                albumArtURI = metaData.substring(posStart, posEnd).replace("<upnp:albumArtURI>", "");
            }
        } catch (Exception e) {
        }

        String prime_id = "";
        try {
            if (metaData.contains("<song:id>")) {
                int posStart = metaData.indexOf("<song:id>");
                int posEnd = metaData.indexOf("</song:id>");
                prime_id = metaData.substring(posStart, posEnd).replace("<song:id>", "");
            }
        } catch (Exception e) {
        }

        if (metaData.contains("<song:subid>")) {
            int posStart = metaData.indexOf("<song:subid>");
            int posEnd = metaData.indexOf("</song:subid>");
            si.subid = metaData.substring(posStart, posEnd).replace("<song:subid>", "");
        }

        if (metaData.contains("<song:atmos>")) {
            int posStart = metaData.indexOf("<song:atmos>");
            int posEnd = metaData.indexOf("</song:atmos>");
            si.atmos = metaData.substring(posStart, posEnd).replace("<song:atmos>", "");
        }

        String quality = "";
        try {
            if (metaData.contains("<song:quality>")) {
                int posStart = metaData.indexOf("<song:quality>");
                int posEnd = metaData.indexOf("</song:quality>");
                quality = metaData.substring(posStart, posEnd).replace("<song:quality>", "");
            }
        } catch (Exception e) {
            // A failed read stores "0", which the parse further down turns into the number 0. A
            // missing tag leaves the text empty, which also ends as 0.
            quality = "0";
        }

        String actualQuality = "";
        try {
            if (metaData.contains("<song:actualQuality>")) {
                int posStart = metaData.indexOf("<song:actualQuality>");
                int posEnd = metaData.indexOf("</song:actualQuality>");
                actualQuality = metaData.substring(posStart, posEnd).replace("<song:actualQuality>", "");
            }
        } catch (Exception e) {
        }

        String skipLimit = "";
        try {
            if (metaData.contains("<song:skiplimit>")) {
                int posStart = metaData.indexOf("<song:skiplimit>");
                int posEnd = metaData.indexOf("</song:skiplimit>");

                skipLimit = metaData.substring(posStart, posEnd).replace("<song:skiplimit>", "");
            }
        } catch (Exception e) {
        }

        try {
            if (metaData.contains("<song:freemium>")) {
                int posStart = metaData.indexOf("<song:freemium>");
                int posEnd = metaData.indexOf("</song:freemium>");

                si.freemium = metaData.substring(posStart, posEnd).replace("<song:freemium>", "");
            }
        } catch (Exception e) {
            si.freemium = "";
        }

        // The default "0" survives when the tag is absent or its read throws. A tag that is
        // present but empty gives an empty string instead.
        String Singer_ID = "0";
        try {
            if (metaData.contains("<song:singerid>")) {
                int posStart = metaData.indexOf("<song:singerid>");
                int posEnd = metaData.indexOf("</song:singerid>");
                Singer_ID = metaData.substring(posStart, posEnd).replace("<song:singerid>", "");
            }
        } catch (Exception e) {
        }
        si.ArtistId = Singer_ID;

        String soundScapeType="";
        try{
            if (metaData.contains("<song:soundScapeType>")) {
                int posStart = metaData.indexOf("<song:soundScapeType>");
                int posEnd = metaData.indexOf("</song:soundScapeType>");

                soundScapeType = metaData.substring(posStart, posEnd).replace("<song:soundScapeType>", "");
            }
        }catch(Exception e){
            soundScapeType="";
        }
        si.soundScapeType=soundScapeType;


        String playCase="";
        try{
            if (metaData.contains("<song:playCase>")) {
                int posStart = metaData.indexOf("<song:playCase>");
                int posEnd = metaData.indexOf("</song:playCase>");

                playCase = metaData.substring(posStart, posEnd).replace("<song:playCase>", "");
            }
        }catch(Exception e){
            playCase="";
        }
        si.playCase=playCase;

        String originSource="";
        try{
            if (metaData.contains("<song:originSource>")) {
                int posStart = metaData.indexOf("<song:originSource>");
                int posEnd = metaData.indexOf("</song:originSource>");

                originSource = metaData.substring(posStart, posEnd).replace("<song:originSource>", "");
            }
        }catch(Exception e){
            originSource="";
        }
        si.originSource=originSource;

        // As with the singer id, the album id is "0" only when the tag is absent or unreadable.
        String AlbumId = "0";
        try {
            if (metaData.contains("<song:albumid>")) {
                int posStart = metaData.indexOf("<song:albumid>");
                int posEnd = metaData.indexOf("</song:albumid>");
                AlbumId = metaData.substring(posStart, posEnd).replace("<song:albumid>", "");
            }
        } catch (Exception e) {
        }
        si.AlbumId = AlbumId;
        String coding_f = "";
        try {
            if (metaData.contains("<song:coding_f>")) {
                int posStart = metaData.indexOf("<song:coding_f>");
                int posEnd = metaData.indexOf("</song:coding_f>");
                coding_f = metaData.substring(posStart, posEnd).replace("<song:coding_f>", "");
            }
        }catch(Exception e){
            si.coding_f = "";
        }finally {
           // The finally block always runs last, so si.coding_f ends as the local value: either
           // the extracted text, or the empty string it started with when extraction threw.
           si.coding_f = coding_f;
        }

        String playUri = "";
        String txtDuration = "";
        // The pattern needs protocolInfo to come directly after <res, followed by duration. DOTALL
        // lets the groups cross line breaks, and the greedy groups take everything up to the last
        // matching delimiter. For <res protocolInfo="http-get:*:audio/mpeg:*"
        // duration="0:03:35">a.mp3</res>, group 2 is 0:03:35 and group 3 is a.mp3. An extra
        // attribute after duration ends up inside group 2.
        String patternString = "<res protocolInfo=\"(.*)\" duration=\"(.*)\">(.*)</res>";
        Pattern pattern = Pattern.compile(patternString,
                Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        Matcher matcher = pattern.matcher(metaData);
        if (matcher.find()) {
            txtDuration = matcher.group(2);
            playUri = matcher.group(3);
        }

        // The CDATA markers are stripped after TextEncoder.decode, so a title written as
        // <![CDATA[Song]]> ends up as Song.
        si.title = TextEncoder.decode(title).replace("<![CDATA[", "").replace("]]>", "");
        si.artist = TextEncoder.decode(creator).replace("<![CDATA[", "").replace("]]>", "");
        si.album = TextEncoder.decode(album).replace("<![CDATA[", "").replace("]]>", "");
        si.albumArtURI = TextEncoder.decode(albumArtURI).replace("<![CDATA[", "").replace("]]>", "");
        // song_id is set only when an id tag gave text. An id that is not a valid long sets
        // song_id to 0, while prime_id still keeps the raw text.
        if (!StringUtils2.isEmpty(prime_id)) {
            try {
                si.song_id = Long.parseLong(prime_id);
            } catch (Exception e) {
                si.song_id = 0;
            }
            si.prime_id = prime_id;
        }
        // creator and artist are always the same value, and the text may come from either
        // upnp:artist or dc:creator.
        si.creator = (si.artist);
        si.Type_Description = type_description;
        // When no res element matched, txtDuration is empty and parseDuration returns 0.
        si.duration = parseDuration(txtDuration);
        si.playUri = playUri;

        // An unparsable or empty quality becomes 0.
        try {
            if (StringUtils2.isEmpty(quality)) {
                si.quality = (0);
            } else
                si.quality = (Integer.parseInt(quality));
        } catch (Exception e) {
            si.quality = (0);
        }

        si.actualQuality = (actualQuality);

        try {
            // An empty or non-integer skip limit becomes 0, the same way quality does.
            if (!TextUtils.isEmpty(skipLimit)) {
                si.skiplimit = (Integer.parseInt(skipLimit));
            } else
                si.skiplimit = (0);
        } catch (Exception e) {
            si.skiplimit = (0);
        }

        String rate_hz = "";
        try {
            if (metaData.contains("<song:rate_hz>")) {
                int posStart = metaData.indexOf("<song:rate_hz>");
                int posEnd = metaData.indexOf("</song:rate_hz>");
                rate_hz = metaData.substring(posStart, posEnd).replace("<song:rate_hz>", "");
            }
        } catch (Exception e) {

        }

        String format_s = "";
        try {
            if (metaData.contains("<song:format_s>")) {
                int posStart = metaData.indexOf("<song:format_s>");
                int posEnd = metaData.indexOf("</song:format_s>");
                format_s = metaData.substring(posStart, posEnd).replace("<song:format_s>", "");
            }
        } catch (Exception e) {

        }

        // Unlike rate_hz and format_s, which default to empty, the bitrate defaults to "0" when
        // the tag is missing.
        String bitrate_s = "0";
        try {
            if (metaData.contains("<song:bitrate>")) {
                int posStart = metaData.indexOf("<song:bitrate>");
                int posEnd = metaData.indexOf("</song:bitrate>");
                bitrate_s = metaData.substring(posStart, posEnd).replace("<song:bitrate>", "");
            }
        } catch (Exception e) {

        }

        try {
            String station_guibehavior = "";
            // This step has no contains guard. When the tag is absent, both indexes are -1 and
            // substring(-1, -1) throws, so the catch leaves si.behavior unset. Otherwise the
            // decoded content is read as JSON into a GuiBehavior.
            int posStart = metaData.indexOf("<song:guibehavior>");
            int posEnd = metaData.indexOf("</song:guibehavior>");
            station_guibehavior = metaData.substring(posStart, posEnd).replace("<song:guibehavior>", "");
            station_guibehavior = TextEncoder.decode(station_guibehavior);
            GuiBehavior behavior = GsonUtils.fromJson(station_guibehavior, GuiBehavior.class);
            si.behavior = behavior;
        } catch (Exception e) {

        }


        si.rate_hz = rate_hz;
        si.format_s = format_s;
        si.bitrate_s = bitrate_s;
        return si;
    }

    /**
     * Builds DIDL-Lite for an LPPlayItem without a res element, so the result carries ids and
     * labels but no play URI or duration. The bitrate element is always empty. Ids are inserted as
     * returned, without escaping, while text values go through TextEncoder.escape, and the whole
     * string goes through TextEncoder.encode once.
     */
    public static String playItemToDidl(LPPlayItem lpPlayItem) {
        String didl_metaData = "";
        didl_metaData += "<DIDL-Lite ";
        didl_metaData += "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ";
        didl_metaData += "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        didl_metaData += "xmlns:song=\"www.audio-vendor.example/song/\" ";
        didl_metaData += "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        // upnp:class is written before the item element rather than inside it, and all four
        // builders use this same layout.
        didl_metaData += "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        didl_metaData += "<item> ";
        didl_metaData += "<song:bitrate></song:bitrate> ";
        didl_metaData += "<song:id>" + lpPlayItem.getTrackId() + "</song:id>";
        didl_metaData += "<song:singerid>" + lpPlayItem.getArtistId() + "</song:singerid>";
        didl_metaData += "<song:albumid>" + lpPlayItem.getAlbumId() + "</song:albumid>";
        didl_metaData += "<dc:title>" + TextEncoder.escape(lpPlayItem.getTrackName()) + "</dc:title> ";
        didl_metaData += "<upnp:artist>" + TextEncoder.escape(lpPlayItem.getTrackArtist()) + "</upnp:artist> ";
        didl_metaData += "<upnp:creator>" + TextEncoder.escape(lpPlayItem.getTrackArtist()) + "</upnp:creator> ";
        didl_metaData += "<upnp:album>" + TextEncoder.escape(lpPlayItem.getAlbumName()) + "</upnp:album> ";
        String releasedUri = "";
        // A null track image is written as an empty albumArtURI element rather than the text null.
        if (lpPlayItem.getTrackImage() != null) {
            releasedUri = lpPlayItem.getTrackImage();
        }
        didl_metaData += "<upnp:albumArtURI>" + TextEncoder.escape(releasedUri) + "</upnp:albumArtURI> ";
        didl_metaData += "</item> ";
        didl_metaData += "</DIDL-Lite> ";
        return TextEncoder.encode(didl_metaData);
    }


    /**
     * Each text value is escaped and then encoded, and the finished document is encoded again.
     * Field text therefore passes through TextEncoder.encode twice, while the tags pass through it
     * once. The ids come from bitrate, song_id, Singer_ID and album_id.
     */
    public static String albumInfoToDidl(AlbumInfo al, boolean isFmOrAux) {
        String didl_metaData = "";
        didl_metaData += "<DIDL-Lite ";
        didl_metaData += "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ";
        didl_metaData += "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        didl_metaData += "xmlns:song=\"www.audio-vendor.example/song/\" ";
        didl_metaData += "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        didl_metaData += "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        didl_metaData += "<item> ";
        didl_metaData += "<song:bitrate>" + al.bitrate + "</song:bitrate> ";
        didl_metaData += "<song:id>" + al.song_id + "</song:id>";
        didl_metaData += "<song:singerid>" + al.Singer_ID + "</song:singerid>";
        didl_metaData += "<song:albumid>" + al.album_id + "</song:albumid>";
        // A stored duration of exactly 1 is written as 0, and any other value is written
        // unchanged, with no unit conversion: 215000 stays 215000.
        didl_metaData += "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"" + (al.duration!=1 ? ""+al.duration : "0") + "\">" + TextEncoder.encode(TextEncoder.escape(al.playUri)) + "</res>";
        didl_metaData += "<dc:title>" + TextEncoder.encode(TextEncoder.escape(al.title)) + "</dc:title> ";
        didl_metaData += "<upnp:artist>" + TextEncoder.encode(TextEncoder.escape(al.artist)) + "</upnp:artist> ";
        didl_metaData += "<upnp:creator>" + TextEncoder.encode(TextEncoder.escape(al.creator)) + "</upnp:creator> ";
        didl_metaData += "<upnp:album>" + TextEncoder.encode(TextEncoder.escape(al.album)) + "</upnp:album> ";
        String releasedUri = "";
        if (al.albumArtURI != null) {
            releasedUri = al.albumArtURI;
        }
        didl_metaData += "<upnp:albumArtURI>" + TextEncoder.encode(TextEncoder.escape(releasedUri)) + "</upnp:albumArtURI> ";
        didl_metaData += "</item> ";
        didl_metaData += "</DIDL-Lite> ";
        return TextEncoder.encode(didl_metaData);
    }

    public static String rhapsodyAlbumToDidl(AlbumInfo al, boolean isFmOrAux) {
        // The cast throws ClassCastException for a plain AlbumInfo. The id lines below also
        // dereference RhapsodyTracks and its artist and album, so each of these must be non-null.
        RhapsodyAlbumInfo rhapsodyAlbumInfo = (RhapsodyAlbumInfo) al;

        String didl_metaData = "";
        didl_metaData += "<DIDL-Lite ";
        didl_metaData += "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ";
        didl_metaData += "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        didl_metaData += "xmlns:song=\"www.audio-vendor.example/song/\" ";
        didl_metaData += "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        didl_metaData += "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        didl_metaData += "<item> ";
        didl_metaData += "<song:bitrate>" + rhapsodyAlbumInfo.bitrate + "</song:bitrate> ";
        didl_metaData += "<song:id>" + rhapsodyAlbumInfo.RhapsodyTracks.id + "</song:id>";
        didl_metaData += "<song:singerid>" + rhapsodyAlbumInfo.RhapsodyTracks.artist.id + "</song:singerid>";
        didl_metaData += "<song:albumid>" + rhapsodyAlbumInfo.RhapsodyTracks.album.id + "</song:albumid>";
        // Here the stored duration is multiplied by 1000 before it is written, so 215 becomes
        // 215000, while a stored 1 is still written as 0. Unlike albumInfoToDidl, this method
        // emits no upnp:creator element.
        didl_metaData += "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"" + (rhapsodyAlbumInfo.duration!=1 ? ""+rhapsodyAlbumInfo.duration*1000L : "0") + "\">" + TextEncoder.encode(TextEncoder.escape(rhapsodyAlbumInfo.playUri)) + "</res>";
        didl_metaData += "<dc:title>" + TextEncoder.encode(TextEncoder.escape(rhapsodyAlbumInfo.title)) + "</dc:title> ";
        didl_metaData += "<upnp:artist>" + TextEncoder.encode(TextEncoder.escape(rhapsodyAlbumInfo.artist)) + "</upnp:artist> ";
        didl_metaData += "<upnp:album>" + TextEncoder.encode(TextEncoder.escape(rhapsodyAlbumInfo.album)) + "</upnp:album> ";
        String releasedUri = "";
        if (rhapsodyAlbumInfo.albumArtURI != null) {
            releasedUri = rhapsodyAlbumInfo.albumArtURI;
        }
        didl_metaData += "<upnp:albumArtURI>" + TextEncoder.encode(TextEncoder.escape(releasedUri)) + "</upnp:albumArtURI> ";
        didl_metaData += "</item> ";
        didl_metaData += "</DIDL-Lite> ";
        return TextEncoder.encode(didl_metaData);
    }

    /**
     * Reads only the keys that are present, so missing keys keep AlbumInfo defaults. Any exception
     * outside the inner try blocks, such as text that is not valid JSON, makes the method return
     * null, so callers must handle a null result.
     */
    public synchronized static AlbumInfo parseJsonAlbumInfo(String jsonInfo) {
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            AlbumInfo albumInfo = new AlbumInfo();
            if (jsonObject.has("songID")) {
                try {
                    // A songID that cannot be read as a long is ignored, and song_id keeps its
                    // default.
                    albumInfo.song_id = jsonObject.getLong("songID");
                } catch (Exception e) {
                }
            }
            if (jsonObject.has("duration")) {
                String strDuration = jsonObject.getString("duration");
                // The duration is read as text and converted by parseDuration, so both 0:03:35 and
                // plain digit strings are accepted.
                albumInfo.duration = parseDuration(strDuration);
            }
            if (jsonObject.has("title"))
                albumInfo.title = jsonObject.getString("title");
            if (jsonObject.has("albumArtURI"))
                albumInfo.albumArtURI = jsonObject.getString("albumArtURI");
            if (jsonObject.has("album"))
                albumInfo.album = jsonObject.getString("album");
            if (jsonObject.has("creator"))
                albumInfo.creator = albumInfo.artist = jsonObject.getString("creator");

            if (jsonObject.has("trackURIs")) {
                try {
                    JSONArray arrayURIS = null;
                    arrayURIS = jsonObject.getJSONArray("trackURIs");
                    // Only the first URI is used. An empty array leaves playUri unset, and a
                    // non-array value is swallowed by the inner catch.
                    if (arrayURIS.length() > 0) {
                        albumInfo.playUri = (arrayURIS.getString(0));
                    }
                } catch (Exception e) {
                }
            }
            return albumInfo;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns 0 for null, blank or non-numeric text. Text containing a colon is read as a time
     * string, and plain digits are taken as the value itself.
     */
    private static long parseDuration(String duration) {
        long result = 0;
        if (duration != null && duration.trim().length() > 0) {
            if (duration.contains(":")) {
                // ModelUtil.fromTimeString yields seconds, which are scaled by 1000, so 0:03:35
                // gives 215 * 1000 = 215000.
                result = ModelUtil.fromTimeString(duration) * 1000L;
            } else {
                try {
                    if (StringUtils2.isNumeric(duration)) {
                        // Digits are taken without the *1000 scaling, so 215000 stays 215000. A
                        // digit string too long for a long throws NumberFormatException, which is
                        // printed, and the result stays 0.
                        result = Long.parseLong(duration);
                    } else {
                        result = 0;
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Uses its own song namespace plus a custom one. Singer and album ids are always empty and the
     * duration is always 0. The node's subtitle fills upnp:album, and no upnp:creator is written.
     * Text values are escaped and encoded, and the whole document is then encoded again.
     */
    public static String nodeInfoToDidl(NodeInfo al) {
        String didl_metaData = "";
        didl_metaData += "<DIDL-Lite ";
        didl_metaData += "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ";
        didl_metaData += "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        didl_metaData += "xmlns:song=\"www.player-vendor.example/song/\" ";
        didl_metaData += "xmlns:custom=\"www.player-vendor.example/custom/\" ";
        didl_metaData += "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        didl_metaData += "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        didl_metaData += "<item> ";
        didl_metaData += "<song:id>" + al.getTrackId() + "</song:id>";
        didl_metaData += "<song:singerid>" + "" + "</song:singerid>";
        didl_metaData += "<song:albumid>" + "" + "</song:albumid>";
        // The play URL, title, artist, subtitle and image URL are passed straight to TextEncoder,
        // with none of the null guards that the other builders apply to the art URI.
        didl_metaData += "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"" + "0" + "\">" + TextEncoder.encode(TextEncoder.escape(al.getPlayUrl())) + "</res>";
        didl_metaData += "<dc:title>" + TextEncoder.encode(TextEncoder.escape(al.getTitle())) + "</dc:title> ";
        didl_metaData += "<upnp:artist>" + TextEncoder.encode(TextEncoder.escape(al.getArtist())) + "</upnp:artist> ";
        didl_metaData += "<upnp:album>" + TextEncoder.encode(TextEncoder.escape(al.getSubtitle())) + "</upnp:album> ";
        didl_metaData += "<upnp:albumArtURI>" + TextEncoder.encode(TextEncoder.escape(al.getImgUrl())) + "</upnp:albumArtURI> ";
        didl_metaData += "</item> ";
        didl_metaData += "</DIDL-Lite> ";
        return TextEncoder.encode(didl_metaData);
    }

}
