/*
 * Builds the XML playlist documents that other code hands on as strings, one static builder per
 * kind of list or music source. Each builder writes the same frame: an XML declaration, a PlayList
 * root, a ListName, a ListInfo header block of list-level settings, an optional Tracks block with
 * numbered Track1..TrackN children, and the closing root tag. Values come from the passed model
 * objects and from account and quality singletons read at call time. Text is run through
 * TextEncoder.escapeXml and the nested XmlTextCodec before it is embedded, and per-track DIDL
 * metadata comes from DidlMetadata or TrackPlaylistXmlBuilder. Several builders write back into
 * the SourceItemBase they receive, so the caller's object changes as a side effect.
 */
package org.teleal.cling.playlist.xml.builder;

import android.text.TextUtils;

import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader;
import com.zentalia.lpmsspotify.bean.SpotifyHeader;
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.elmetec.manager.ElmeTecService;
import com.zentalia.soundcloud.api.SoundCloudManager;
import com.ixsavex.IxsaVexManager;
import com.player.service.TidalManager;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.account.AccountStatusManager;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.action.musicsource.tunein2.TuneInManager;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarmlight.SleepSoundPlayItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.rhapsody.NapsterSourceItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.galsaza.action.log.LogManager;
import org.teleal.cling.didl.DidlMetadata;
import org.teleal.cling.didl.TrackPlaylistXmlBuilder;
import org.teleal.cling.didl.QualityConfig;
import org.teleal.cling.didl.TextEncoder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.EQuality;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

/**
 * Stateless holder of static builders. No instance is ever needed, and no builder keeps state
 * between calls, apart from the fields some builders overwrite on the SourceItemBase argument.
 * Every builder returns a whole document as one string and never throws for a failed metadata
 * conversion. In that case the Metadata element is left empty and the stack trace is printed.
 */
public class PlaylistXmlBuilder {


    /**
     * Builds a header-only or header-plus-tracks playlist from a SourceItemBase. The track markup
     * comes from source.albumInfos as a string. This call mutates source: SearchUrl is replaced by
     * its encoded form (or "" when null, and always "" for a UPnP server source), and TrackNumber
     * is forced to "0" when albumInfos is empty. Calling it twice on the same object therefore
     * encodes the already encoded SearchUrl again.
     */
    public static String buildBasicPlaylist(SourceItemBase source) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        // The list name is escaped for XML first and then passed through XmlTextCodec.encode. Most
        // builders in this class use that same order.
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // RealIndex stays 0 unless the source is a UPnP server, in which case it becomes 1 further
        // down.
        int realIndex = 0;
        // The Radio flag is left out only when Source is exactly the literal "iHeartRadio". The
        // equals call is made on the literal, so a null Source is tolerated here and Radio is
        // written.
        if (!"iHeartRadio".equals(source.Source)) {
            stringBuffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        }
        stringBuffer.append("<Group_name>WiimuCustomList</Group_name>");
        // Rewrites the caller's field in place. A null SearchUrl becomes "", anything else becomes
        // its encoded form, and that value is what gets escaped into the SearchUrl element later.
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        if (source.Source.equalsIgnoreCase("UPnPServer")) {
            source.SearchUrl = "";
            realIndex = 1;
        } else {
            // A null userID is written as an empty username rather than being passed to the
            // escaper.
            stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml((source.userID != null) ? source.userID : "")) + "</Login_username>");
        }
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        // With no inline track markup, TrackNumber is forced to "0" so that the header agrees with
        // the missing Tracks block. Otherwise the caller's TrackNumber string is written unchanged
        // and is not checked against the markup.
        if (TextUtils.isEmpty(source.albumInfos)) {
            source.TrackNumber = "0";
        }
        // TrackNumber is a String field, so whatever text the caller stored, or the "0" set above,
        // is written without escaping.
        stringBuffer.append("<TrackNumber>" + source.TrackNumber + "</TrackNumber>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        // Exactly one quality element is written. An empty or null requestQuality yields the
        // Quality element with source.Quality. Any non-empty requestQuality takes precedence and
        // the plain Quality is omitted.
        if (TextUtils.isEmpty(source.requestQuality)) {
            stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
        } else {
            stringBuffer.append("<requestQuality>" + source.requestQuality + "</requestQuality>");
        }
        stringBuffer.append("<RealIndex>" + realIndex + "</RealIndex>");
        stringBuffer.append("<LastPlayIndex>" + source.LastPlayIndex + "</LastPlayIndex>");
        // AlarmPlayIndex carries the same LastPlayIndex value as the element before it, so both
        // indices always agree in this builder.
        stringBuffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        stringBuffer.append("<SrcParent>" + source.SrcParent + "</SrcParent>");
        stringBuffer.append("<PicUrl>" + source.PicUrl + "</PicUrl>");
        stringBuffer.append("</ListInfo>");
        // albumInfos is inserted verbatim without escaping. It must already be well-formed track
        // markup, or the whole document will not parse.
        if (!TextUtils.isEmpty(source.albumInfos)) {
            stringBuffer.append("<Tracks>");
            stringBuffer.append("" + source.albumInfos + "");
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only playlist that carries a press type and the device's iHeartRadio-store
     * username. The switchPageMode argument is not read: SwitchPageMode is always written as 0,
     * and the update time, last index, real index and track count are fixed at 0. The caller's
     * SearchUrl field is rewritten to its encoded form as a side effect.
     */
    public static String buildPressTypePlaylist(SourceItemBase source, String PressType, int switchPageMode) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // Same in-place SearchUrl normalisation as in buildBasicPlaylist: null becomes "",
        // otherwise the encoded value replaces the caller's field.
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);

        // The username is fetched from IHeartRadioAccountStore on every call, whatever
        // source.Source is, so the header always reports that store's device user.
        String userID = IHeartRadioAccountStore.getInstance().getUserInfoForDevice().name;
        stringBuffer.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</Source>");
        // PressType is written raw, without escaping or encoding, so it must not contain XML
        // special characters.
        stringBuffer.append("<PressType>" + PressType + "</PressType>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<Login_username>" + TextEncoder.escapeXml(userID) + "</Login_username>");
        stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
        stringBuffer.append("<UpdateTime>0</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>0</LastPlayIndex>");
        stringBuffer.append("<RealIndex>0</RealIndex>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        // The constant zeros below describe a fresh list with no tracks and no paging. The device
        // is left to fill the list from SearchUrl and PressType.
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");

        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds the smallest header in this class: list name, source name and press type only. The
     * mode argument is not read, and no search URL, quality or track data is included. PressType
     * is written raw and must already be XML-safe.
     */
    public static String buildSourcePressPlaylist(SourceItemBase source, String PressType, int mode) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<PressType>" + PressType + "</PressType>");

        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }


    /**
     * Builds a full playlist from a list of NodeInfo tracks. Each node becomes one TrackN element
     * carrying expiry, event and refresh URLs, play URL, optional headers, a fixed source literal,
     * a search key, the id and DIDL metadata. TrackNumber is the list size, so NodeList must be
     * non-null. currPage and radio each add their element only when positive. Like the other
     * SearchUrl-normalising builders, it rewrites source.SearchUrl on the caller's object.
     */
    public static String buildNodeTracksPlaylist(SourceItemBase source, List<NodeInfo> NodeList, int currPage, int radio) {

        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>");
        stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)));
        stringBuffer.append("</ListName>");
        stringBuffer.append("<ListInfo>");
        // The normalised URL is stored back into source so that the escaped SearchUrl element
        // further down reads the encoded form.
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        stringBuffer.append("<Radio>0</Radio>");
        stringBuffer.append("<SourceName>");
        stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)));
        stringBuffer.append("</SourceName>");
        stringBuffer.append("<TrackNumber>");
        // The count written is the raw list size, and it matches the number of TrackN elements
        // emitted below. An empty list gives 0 and no Tracks block.
        stringBuffer.append(NodeList.size());
        stringBuffer.append("</TrackNumber>");
        // RealIndex is only present for a positive page. With currPage 0 or negative the element
        // is left out entirely rather than written as 0.
        if (currPage > 0) {
            stringBuffer.append("<RealIndex>");
            stringBuffer.append(currPage);
            stringBuffer.append("</RealIndex>");
        }
        // StartPlayIndex is written whenever radio is positive. Unlike most builders here, it is
        // not gated on AccountStatusManager.isVersionSupported.
        if (radio > 0) {
            stringBuffer.append("<StartPlayIndex>");
            stringBuffer.append(radio);
            stringBuffer.append("</StartPlayIndex>");
        }

        stringBuffer.append("<SearchUrl>");
        stringBuffer.append(TextEncoder.escapeXml(source.SearchUrl));
        stringBuffer.append("</SearchUrl>");
        stringBuffer.append("<Type>");
        stringBuffer.append(TextEncoder.escapeXml(source.PressType));
        stringBuffer.append("</Type>");
        // Quality is hard-coded to 0 for node lists, and CurrentPage/TotalPages are taken from the
        // source's paging fields and stringified before escaping.
        stringBuffer.append("<Quality>0</Quality>");
        stringBuffer.append("<CurrentPage>");
        stringBuffer.append(TextEncoder.escapeXml(source.CurrentPage + ""));
        stringBuffer.append("</CurrentPage>");
        stringBuffer.append("<TotalPages>");
        stringBuffer.append(TextEncoder.escapeXml(source.TotalPages + ""));
        stringBuffer.append("</TotalPages>");
        stringBuffer.append("</ListInfo>");
        // The Tracks wrapper is omitted for an empty list, so an empty NodeList gives a
        // header-only document with TrackNumber 0.
        if (!NodeList.isEmpty()) {
            stringBuffer.append("<Tracks>");
            // Track element names carry a 1-based position: the first node becomes Track1, the
            // tenth Track10. Each track is built in its own StringBuilder and appended whole once
            // finished.
            for (int i = 0; i < NodeList.size(); i++) {
                NodeInfo nodeInfo = NodeList.get(i);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("<Track");
                stringBuilder.append((i + 1));
                stringBuilder.append(">");
                // Expires, PlayEventUrl and RefreshUrl are appended exactly as the getters return
                // them, without escaping. Only the play URL and headers go through escapeXml and
                // encode.
                stringBuilder.append("<Expires>");
                stringBuilder.append(nodeInfo.getExpires());
                stringBuilder.append("</Expires>");
                stringBuilder.append("<PlayEventUrl>");
                stringBuilder.append(nodeInfo.getPlaybackEventCollector());
                stringBuilder.append("</PlayEventUrl>");
                stringBuilder.append("<RefreshUrl>");
                stringBuilder.append(nodeInfo.getPlayableself());
                stringBuilder.append("</RefreshUrl>");
                stringBuilder.append("<URL>");
                stringBuilder.append(XmlTextCodec.encode(TextEncoder.escapeXml(nodeInfo.getPlayUrl())));
                stringBuilder.append("</URL>");
                // The headers element is written only when getHeaders is non-empty. Nodes without
                // headers produce no empty element.
                if (!TextUtils.isEmpty(nodeInfo.getHeaders())) {
                    stringBuilder.append("<AmazonHeaders>");
                    stringBuilder.append(XmlTextCodec.encode(TextEncoder.escapeXml(nodeInfo.getHeaders())));
                    stringBuilder.append("</AmazonHeaders>");
                }
                // Every node is tagged with the same constant source literal, whatever
                // source.Source says.
                stringBuilder.append("<Source>");
                stringBuilder.append(TextEncoder.escapeXml("Prime"));
                stringBuilder.append("</Source>");

                // The title is URL-encoded with UTF-8 for the search key. Only
                // UnsupportedEncodingException is caught, and UTF-8 is always available on Java,
                // so that branch does not run and a null title reaches URLEncoder unguarded.
                String title = "";
                try {
                    title = URLEncoder.encode(nodeInfo.getTitle(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                String artist = "";
                try {
                    artist = URLEncoder.encode(nodeInfo.getArtist(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                // The template has one literal space between the two %s placeholders, and
                // replaceAll turns it into %20. URLEncoder has already turned spaces inside the
                // values into '+'. Example: title "A B" and artist "C" become "A+B" and "C", the
                // query becomes "q=A+B C", and after replacement it is "q=A+B%20C".
                String s = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", title, artist).replaceAll(" ", "%20");
                stringBuilder.append("<Key>");
                stringBuilder.append(XmlTextCodec.encode((s)));
                stringBuilder.append("</Key>");
                stringBuilder.append("<Id>");
                stringBuilder.append(nodeInfo.getTrackId());
                stringBuilder.append("</Id>");
                // If DidlMetadata.nodeInfoToDidl throws anything, the stack trace is printed and
                // the Metadata element stays empty, so one bad node never aborts the rest of the
                // list.
                stringBuilder.append("<Metadata>");
                try {
                    stringBuilder.append(DidlMetadata.nodeInfoToDidl(nodeInfo));
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuilder.append("");
                }
                stringBuilder.append("</Metadata>");
                stringBuilder.append("</Track" + (i + 1) + ">");
                stringBuffer.append(stringBuilder.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");

        return stringBuffer.toString();

    }

    /**
     * Builds a header for a ListInfoItem using the current Qobuz session. The username and
     * streaming quality are read from QobuzSessionManager at call time, while name, source, search
     * URL, last index and paging come from listInfoItem. Unlike the SourceItemBase builders, it
     * does not modify its argument.
     */
    public static String buildAlbumPlaylist(ListInfoItem listInfoItem, List<AlbumInfo> list) {
        String name = listInfoItem.name;
        String source = listInfoItem.source;
        String url = listInfoItem.searchUrl;
        // The username is taken from the session singleton, not from listInfoItem.userId. A null
        // username is written as "" three lines below.
        String userID = QobuzSessionManager.getInstance().getUserInfo().username;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");

        stringBuffer.append("<SearchUrl>" + XmlTextCodec.encode(TextEncoder.escapeXml(url)) + "</SearchUrl>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source)) + "</SourceName>");
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml((userID != null) ? userID : "")) + "</Login_username>");
        stringBuffer.append("<MarkSearch>0</MarkSearch>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        // Quality is whatever QobuzSessionManager currently reports. It is concatenated directly,
        // so a null value would appear as the text "null".
        stringBuffer.append("<Quality>" + QobuzSessionManager.getInstance().getStreamingQuality() + "</Quality>");
        stringBuffer.append("<UpdateTime>1</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>" + listInfoItem.lastPlayIndex + "</LastPlayIndex>");
        stringBuffer.append("<CurrentPage>" + listInfoItem.currentPage + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + listInfoItem.totalPages + "</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only playlist for a sleep-radio item. The list is named after the track, the
     * source name is a constant, and the track's URL and image go into SearchUrl and PicUrl rather
     * than into a Tracks block, so TrackNumber is 0.
     */
    public static String buildSleepRadioPlaylist(SleepSoundPlayItem playItem) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(playItem.getTrackName())) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>0</Radio>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        stringBuffer.append("<SourceName>SleepRadio</SourceName>");
        // The soundscape type is written only when non-empty and is not escaped, so it must
        // already be XML-safe.
        if (!TextUtils.isEmpty(playItem.getSoundScapeType())) {
            stringBuffer.append("<SoundScapeType>"+playItem.getSoundScapeType()+"</SoundScapeType>");
        }
        // StartPlayIndex 1 is added only when AccountStatusManager.isVersionSupported accepts
        // "1.2". Otherwise the element is left out entirely.
        if (AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>1</StartPlayIndex>");
        }
        // OriginSource is appended raw from getRadioSource, with no escaping.
        stringBuffer.append("<OriginSource>");
        stringBuffer.append(playItem.getRadioSource());
        stringBuffer.append("</OriginSource>");
        // These two fields use TextEncoder.encodeText directly, which is the same call
        // XmlTextCodec.encode delegates to, so the result matches the other builders'
        // encode(escapeXml(...)) order.
        stringBuffer.append("<SearchUrl>" + TextEncoder.encodeText(TextEncoder.escapeXml(playItem.getTrackUrl())) + "</SearchUrl>");
        stringBuffer.append("<PicUrl>" + TextEncoder.encodeText(TextEncoder.escapeXml(playItem.getTrackImage())) + "</PicUrl>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a one-track playlist for a sleep-sound item. Unlike buildSleepRadioPlaylist, it marks
     * the list as radio, declares one track and emits a full Track1 with URL, id, search key and
     * DIDL metadata. Paging is fixed at page 1 of 1, and LastPlayIndex is written as an empty
     * element.
     */
    public static String buildSleepSoundPlaylist(SleepSoundPlayItem playItem) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(playItem.getTrackName())) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // Radio is 1 and AlarmPlayIndex is 1 here, and the single Track1 below is the track both
        // indices point to.
        stringBuffer.append("<Radio>1</Radio>");
        stringBuffer.append("<AlarmPlayIndex>1</AlarmPlayIndex>");
        stringBuffer.append("<SourceName>SleepSound</SourceName>");
        if (!TextUtils.isEmpty(playItem.getSoundScapeType())) {
            stringBuffer.append("<SoundScapeType>"+playItem.getSoundScapeType()+"</SoundScapeType>");
        }
        // TrackNumber is a constant 1 because exactly one Track1 element is always emitted below.
        stringBuffer.append("<TrackNumber>1</TrackNumber>");
        if (AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>1</StartPlayIndex>");
        }
        stringBuffer.append("<SearchUrl></SearchUrl>");
        stringBuffer.append("<Quality>0</Quality>");
        stringBuffer.append("<RealIndex>0</RealIndex>");
        stringBuffer.append("<LastPlayIndex></LastPlayIndex>");
        stringBuffer.append("<CurrentPage>1</CurrentPage>");
        stringBuffer.append("<TotalPages>1</TotalPages>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("<Tracks>");
        // Despite its name, this local is a StringBuffer. It collects the Track1 element and is
        // appended to the outer buffer once complete.
        StringBuffer stringBuilder = new StringBuffer();
        stringBuilder.append("<Track1>");
        stringBuilder.append("<Source>SleepSound</Source>");
        stringBuilder.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(playItem.getTrackUrl())) + "</URL>");
        stringBuilder.append("<Id>" + playItem.getTrackId() + "</Id>");
        String name = "";
        String artist = "";
        // These catches cover every Exception, including a NullPointerException from a null name
        // or artist, so a missing value just leaves "" in the search key.
        try {
            name = URLEncoder.encode(playItem.getTrackName(), "UTF-8");
        } catch (Exception E) {
        }
        try {
            artist = URLEncoder.encode(playItem.getTrackArtist(), "UTF-8");
        } catch (Exception e) {
        }
        // Same key format as in the node builder. Example: name "Rain" and artist "" give "q=Rain
        // " before replacement and "q=Rain%20" after it, so an empty artist leaves a trailing %20.
        String s = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", name, artist).replaceAll(" ", "%20");
        stringBuilder.append("<Key>" + XmlTextCodec.encode(s) + "</Key>");
        // playItemToDidl failures are swallowed. The Metadata element stays empty and the stack
        // trace is printed.
        stringBuilder.append("<Metadata>");
        try {
            stringBuilder.append(DidlMetadata.playItemToDidl(playItem));
        } catch (Exception e) {
            e.printStackTrace();
            stringBuilder.append("");
        }
        stringBuilder.append("</Metadata>");
        stringBuilder.append("</Track1>");
        stringBuffer.append(stringBuilder.toString());
        stringBuffer.append("</Tracks>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only playlist for a radio-style source: name, source name, search URL and
     * login user from the SourceItemBase. No quality or track count is written. It does not modify
     * source, and it escapes SearchUrl and userID directly, so they are not null-normalised as in
     * the builders that rewrite SearchUrl.
     */
    public static String buildRadioHeaderPlaylist(SourceItemBase source, int radio) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>0</Radio>");
        // StartPlayIndex requires both a positive radio value and
        // AccountStatusManager.isVersionSupported("1.2"). Either failing leaves the element out.
        if (radio > 0 && AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<SearchUrl>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.SearchUrl)) + "</SearchUrl>");
        // source.userID is escaped as it stands. Unlike buildBasicPlaylist, a null is not replaced
        // by "" first.
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.userID)) + "</Login_username>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only alarm playlist whose login user is the SoundCloudManager account,
     * whatever source.Source is. A null source returns "" instead of a document, so callers must
     * treat the empty string as "nothing to send".
     */
    public static String buildAlarmPlaylist(SourceItemBase source) {
        // The null guard covers only source itself. The field reads and the SoundCloudManager
        // account lookup below are not guarded.
        if (source == null) return "";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // AlarmPlayIndex takes the caller's LastPlayIndex, while LastPlayIndex further down is
        // fixed at 0, so only the alarm index carries the position.
        stringBuffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        stringBuffer.append("<SearchUrl>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.SearchUrl)) + "</SearchUrl>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        // The account is read from SoundCloudManager.INSTANCE on every call.
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml(SoundCloudManager.INSTANCE.getAccount().getUserName())) + "</Login_username>");
        stringBuffer.append("<MarkSearch>0</MarkSearch>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        stringBuffer.append("<UpdateTime>1</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>0</LastPlayIndex>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only playlist with no tracks for an arbitrary source. It does not touch the
     * caller's object: the encoded search URL is kept in a local variable instead of being written
     * back to source.SearchUrl.
     */
    public static String buildEmptyTracksPlaylist(SourceItemBase source) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>0</Radio>");
        String Url = TextUtils.isEmpty(source.SearchUrl) ? "" : XmlTextCodec.encode(source.SearchUrl);
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        if (AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>1</StartPlayIndex>");
        }
        // The order is encode first, then escape. That is the reverse of the ListName and
        // SourceName fields, which are escaped first and then encoded.
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(Url) + "</SearchUrl>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Same header layout as buildAlarmPlaylist, but the login user comes from IxsaVexManager.
     * Quality is fixed at 0, and LastPlayIndex repeats the caller's LastPlayIndex instead of 0. A
     * null source returns "".
     */
    public static String buildAlarmSearchPlaylist(SourceItemBase source) {
        if (source == null) return "";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        stringBuffer.append("<SearchUrl>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.SearchUrl)) + "</SearchUrl>");
        stringBuffer.append("<Quality>" + 0 + "</Quality>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        // The account is read from IxsaVexManager at call time. The source fields do not select
        // which account is used.
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml(IxsaVexManager.getInstance().getAccount().getUserName())) + "</Login_username>");
        stringBuffer.append("<MarkSearch>0</MarkSearch>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        stringBuffer.append("<UpdateTime>1</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>" + source.LastPlayIndex + "</LastPlayIndex>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a playlist from a TidalHeader. Its fast-play items become TrackN elements only when
     * TidalHelper.isTidalDisabled() returns true; otherwise the result is header-only with
     * TrackNumber 0. Quality is chosen between the numeric Quality and the textual requestQuality.
     * The username comes from TidalManager and metadata from TrackPlaylistXmlBuilder.
     */
    public static String buildTidalPlaylist(TidalHeader tidalHeader, int radio) {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>");
        stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(tidalHeader.getHeadTitle())));
        stringBuffer.append("</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>0</Radio>");
        stringBuffer.append("<SourceName>");
        stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(tidalHeader.getMediaSource())));
        stringBuffer.append("</SourceName>");
        // itemList may be cleared on the next line, and every later step uses that result: track
        // count, RealIndex and the Tracks block.
        List<TidalPlayItem> itemList = tidalHeader.getFastPlayItems();
        // When isTidalDisabled() returns false, the fast-play items are discarded and the document
        // becomes header-only with TrackNumber 0 and RealIndex 0.
        if (TidalHelper.isTidalDisabled() == false)
            itemList = null;
        int realIndex = 0;
        // RealIndex is taken from the first item's position. A list whose first element is null
        // falls to the else branch with TrackNumber 0, although the Tracks block below is still
        // attempted because it only checks that the list is non-null and non-empty.
        if (itemList != null && !itemList.isEmpty() && itemList.get(0) != null) {
            realIndex = itemList.get(0).getPosition();
            stringBuffer.append("<TrackNumber>");
            stringBuffer.append(itemList.size());
            stringBuffer.append("</TrackNumber>");
        } else {
            stringBuffer.append("<TrackNumber>");
            stringBuffer.append(0);
            stringBuffer.append("</TrackNumber>");
        }
        stringBuffer.append("<RealIndex>");
        stringBuffer.append(realIndex);
        stringBuffer.append("</RealIndex>");
        stringBuffer.append("<SearchUrl>");
        stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(tidalHeader.getSearchUrl())));
        stringBuffer.append("</SearchUrl>");
        // The header quality string decides which quality element is written. It is checked for
        // emptiness and for being numeric.
        String quality = tidalHeader.getQuality();
        // A non-empty, non-numeric value such as "x" goes into requestQuality. A numeric value
        // such as "2" becomes Quality 2, and an empty or null value becomes Quality 0.
        if (!TextUtils.isEmpty(quality) && !LPStringUtils.isNumeric(quality)) {
            stringBuffer.append("<requestQuality>" + quality + "</requestQuality>");
        } else {
            stringBuffer.append("<Quality>" + (TextUtils.isEmpty(quality) ? "0" : quality) + "</Quality>");
        }
        if (radio > 0 && AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<Login_username>");
        // The username always comes from the TidalManager account singleton, not from the header.
        stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(TidalManager.getInstance().getAccount().getUserName())));
        stringBuffer.append("</Login_username>");
        stringBuffer.append("</ListInfo>");
        if (itemList != null && !itemList.isEmpty()) {
            stringBuffer.append("<Tracks>");
            // Each fast-play item becomes Track(i+1) with a fixed source literal, a search key
            // built like the other builders', the track id and DIDL metadata.
            for (int i = 0; i < itemList.size(); i++) {
                TidalPlayItem playItem = itemList.get(i);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("<Track");
                stringBuilder.append((i + 1));
                stringBuilder.append(">");
                stringBuilder.append("<Source>");
                stringBuilder.append(TextEncoder.escapeXml("Tidal"));
                stringBuilder.append("</Source>");
                String title = "";
                String artist = "";
                try {
                    title = URLEncoder.encode(playItem.getTrackName(), "UTF-8");
                } catch (Exception e) {
                }
                try {
                    artist = URLEncoder.encode(playItem.getTrackArtist(), "UTF-8");
                } catch (Exception e) {
                }
                // Key construction identical to the other builders. The catches above take any
                // Exception, so a null name or artist yields "" in the query instead of failing.
                String s = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", title, artist).replaceAll(" ", "%20");
                stringBuilder.append("<Key>");
                stringBuilder.append(XmlTextCodec.encode((s)));
                stringBuilder.append("</Key>");
                stringBuilder.append("<Id>");
                stringBuilder.append(playItem.getTrackId());
                stringBuilder.append("</Id>");
                stringBuilder.append("<Metadata>");
                try {
                    // Metadata comes from TrackPlaylistXmlBuilder.buildDidlMetadata rather than
                    // DidlMetadata. A failure leaves Metadata empty and processing continues with
                    // the next item.
                    stringBuilder.append(TrackPlaylistXmlBuilder.buildDidlMetadata(playItem));
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuilder.append("");
                }
                stringBuilder.append("</Metadata>");
                stringBuilder.append("</Track" + (i + 1) + ">");
                stringBuffer.append(stringBuilder.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }


    /**
     * Builds a playlist from a list of LPPlayMusicList entries under a fixed source name. Each
     * entry's inner markup is written by TrackPlaylistXmlBuilder.appendPlayMusicListInfo into its
     * TrackN element. A null or empty list returns "" instead of an empty document.
     */
    public static String buildMyPlaylist(List<LPPlayMusicList> list, String header, int radio) {
        // Everything is built inside this branch, and the only other outcome is the empty string
        // at the end.
        if (list != null && !list.isEmpty()) {
            StringBuilder stringBuffer = new StringBuilder();

            stringBuffer.append("<?xml version=\"1.0\" ?>");
            stringBuffer.append("<PlayList>");
            stringBuffer.append("<ListName>");
            stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(header)));
            stringBuffer.append("</ListName>");
            stringBuffer.append("<ListInfo>");
            stringBuffer.append("<SourceName>");
            stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml("My Playlist")));
            stringBuffer.append("</SourceName>");

            stringBuffer.append("<TrackNumber>");
            // TrackNumber is the list size, which always equals the number of TrackN elements
            // emitted, because every entry gets one element.
            stringBuffer.append(list.size());
            stringBuffer.append("</TrackNumber>");
            if (radio > 0) {
                stringBuffer.append("<StartPlayIndex>");
                stringBuffer.append(radio);
                stringBuffer.append("</StartPlayIndex>");
            }

            stringBuffer.append("</ListInfo>");
            stringBuffer.append("<Tracks>");
            // Track elements are numbered from 1. Example: a three-entry list yields Track1,
            // Track2 and Track3.
            for (int i = 0; i < list.size(); i++) {
                StringBuilder body = new StringBuilder();
                body.append("<Track");
                body.append((i + 1));
                body.append(">");
                LPPlayMusicList item = list.get(i);
                // The helper appends directly into body, so its output lands between the opening
                // and closing TrackN tags. Any exception it throws propagates to the caller,
                // because there is no catch here.
                TrackPlaylistXmlBuilder.appendPlayMusicListInfo(item, body);
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
            stringBuffer.append("</PlayList>");
            return stringBuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * Builds a header-only radio playlist (Radio 1, TrackNumber 0). When TuneInManager reports
     * legacy mode, https is downgraded to http in the search URL. The source object is left
     * unchanged because the URL is kept in a local variable.
     */
    public static String buildRadioSearchPlaylist(SourceItemBase source) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>1</Radio>");
        // A null or empty SearchUrl yields "". Otherwise the URL is encoded before the scheme
        // check below.
        String Url = TextUtils.isEmpty(source.SearchUrl) ? "" : XmlTextCodec.encode(source.SearchUrl);
        if (TuneInManager.INSTANCE.isLegacyTuneIn() && Url.startsWith("https")) {
            Url = Url.replace("https", "http");
        }
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        if (AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>1</StartPlayIndex>");
        }
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(Url) + "</SearchUrl>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a playlist from LPPlayItem entries. SourceName and SearchUrl are written empty, and
     * each track carries source.Source instead, plus its URL, metadata and id. A null list still
     * produces a header, with TrackNumber 1 and no Tracks block.
     */
    public static String buildLpPlaylist(SourceItemBase source, List<LPPlayItem> list) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>0</Radio>");
        // When list is null the header reports 1 track even though no Tracks element follows. An
        // empty list reports 0 and still writes an empty Tracks element.
        int numberOfTracks = list != null ? list.size() : 1;
        stringBuffer.append("<SourceName>" + "" + "</SourceName>");
        stringBuffer.append("<TrackNumber>" + numberOfTracks + "</TrackNumber>");
        stringBuffer.append("<SearchUrl>" + "" + "</SearchUrl>");
        stringBuffer.append("</ListInfo>");
        // Only null is checked, so an empty list yields an empty Tracks wrapper.
        if (list != null) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                LPPlayItem playItem = list.get(i);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("<Track" + (i + 1) + ">");
                stringBuilder.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</Source>");
                stringBuilder.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(playItem.getTrackUrl())) + "</URL>");
                stringBuilder.append("<Metadata>");
                try {
                    stringBuilder.append(DidlMetadata.playItemToDidl(playItem));
                } catch (Exception e) {
                    e.printStackTrace();
                    stringBuilder.append("");
                }
                stringBuilder.append("</Metadata>");
                // In this builder Id comes after Metadata, and every track's Source is the
                // list-level source.Source, not a per-item value.
                stringBuilder.append("<Id>" + playItem.getTrackId() + "</Id>");
                stringBuilder.append("</Track" + (i + 1) + ">");
                stringBuffer.append(stringBuilder.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a custom-list playlist from a ListInfoItem and AlbumInfo tracks. The group name is a
     * fixed literal, quality is QualityConfig's default, and each track gets a search key, id,
     * source and DIDL metadata. The arguments are not modified.
     */
    public static String buildCustomAlbumPlaylist(ListInfoItem listInfoItem, List<AlbumInfo> list) {
        String name = listInfoItem.name;
        String source = listInfoItem.source;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        int trackNumber = list == null ? 0 : list.size();
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source)) + "</SourceName>");
        stringBuffer.append("<Group_name>" + XmlTextCodec.encode(TextEncoder.escapeXml("WiimuCustomList")) + "</Group_name>");
        stringBuffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");

        // The default quality enum's ordinal is written as the number, so the emitted value
        // depends on the declaration order of that enum.
        stringBuffer.append("<Quality>" + QualityConfig.defaultQuality.ordinal() + "</Quality>");
        stringBuffer.append("<LastPlayIndex>" + listInfoItem.lastPlayIndex + "</LastPlayIndex>");
        // The search URL is written without escaping or encoding here, unlike the name and source
        // fields.
        stringBuffer.append("<SearchUrl>" + listInfoItem.searchUrl + "</SearchUrl>");
        stringBuffer.append("<CurrentPage>" + listInfoItem.currentPage + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + listInfoItem.totalPages + "</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType)) + "</Source>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                // Unlike the other key builders, title and artist are inserted raw, not
                // URL-encoded, and the whole string is URL-decoded afterwards.
                String s = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", albumInfo.title, albumInfo.artist);
                try {
                    // Decoding turns '+' into a space and %XX sequences into characters, and every
                    // space then becomes %20. Example: title "A B", artist "C": the query "q=A B
                    // C" becomes "q=A%20B%20C". If decoding throws UnsupportedEncodingException, s
                    // keeps its raw spaces.
                    s = URLDecoder.decode(s, "UTF-8").replaceAll(" ", "%20");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The key is passed through XmlTextCodec.encode but not through escapeXml.
                body.append("<Key>" + XmlTextCodec.encode(s) + "</Key>");
                body.append("<Metadata>");
                try {
                    // The false argument is always passed here, whatever the list is, unlike the
                    // SourceItemBase builders that forward source.isRadio.
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");

        return stringBuffer.toString();
    }

    /**
     * Builds a Spotify playlist from an LPPlayMusicList whose header and first item must be the
     * Spotify subclasses. The search URL is chosen from the current item, its father item or the
     * owner, and each play URI becomes one TrackN URL element. If the list, header or items are
     * missing, or the first item is null, "" is returned instead of a document.
     */
    public static String buildSpotifyPlaylist(LPPlayMusicList list) {
        // All four conditions must hold before anything is built. Any failure falls through to the
        // empty string at the end.
        if (list != null && list.getHeader() != null && list.getList() != null && !list.getList().isEmpty()) {
            List<LPPlayItem> lps = list.getList();
            // Only the first item is inspected. It alone determines the search URL, the track URIs
            // and the track count.
            if (lps.get(0) != null) {
                // These casts assume the Spotify subclasses. Any other header or item type throws
                // ClassCastException here.
                SpotifyHeader header = (SpotifyHeader) list.getHeader();
                SpotifyPlayItem current = (SpotifyPlayItem) list.getList().get(0);
                List<String> uris = current.getPlayUris();
                SpotifyPlayItem father = current.getFatherItem();
                StringBuilder stringBuffer = new StringBuilder();
                stringBuffer.append("<?xml version=\"1.0\" ?>");
                stringBuffer.append("<PlayList>");
                stringBuffer.append("<ListName>");
                stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(header.getHeadTitle())));
                stringBuffer.append("</ListName>");
                stringBuffer.append("<ListInfo>");

                // The search URL is picked in priority order. With no father, the current item's
                // URI is used. For liked-songs or library-episode fathers, a library URI is built
                // from the head title. For recently-played fathers with an owner, the owner's URI
                // is used. If the father URI is empty, the current URI is used. Otherwise the
                // father's URI is used.
                String searchUrl = "";
                if (father == null) {
                    searchUrl = current.getUri();
                } else {
                    // Liked songs and library episodes are both sent to the else branch, which
                    // builds a synthetic "spotify:lplibrary:" URI from the header title instead of
                    // a real one.
                    if (!father.isLikedSongs() && !father.isYourLibraryEpisode()) {
                        if (father.isRecentlyPlayed() && current.getOwner() != null) {
                            searchUrl = current.getOwner().getUri();
                        } else if (TextUtils.isEmpty(father.getUri())) {
                            searchUrl = current.getUri();
                        } else {
                            searchUrl = father.getUri();
                        }
                    } else {
                        searchUrl = "spotify:lplibrary:" + header.getHeadTitle();
                    }
                }

                // requiresPlay is true only when the list index is -1 and a father exists that is
                // not recently played. In that case no tracks are listed, and the device has only
                // the search URL and index to work with.
                boolean requiresPlay = list.getIndex() == -1 && father != null && !father.isRecentlyPlayed();

                int tracksCount = requiresPlay ? 0 : uris != null ? uris.size() : 1;
                stringBuffer.append("<SourceName>");
                stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml("ZentaliaSpotify")));
                stringBuffer.append("</SourceName>");

                stringBuffer.append("<TrackNumber>");
                stringBuffer.append(tracksCount);
                stringBuffer.append("</TrackNumber>");

                stringBuffer.append("<SearchUrl>");
                stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(searchUrl)));
                stringBuffer.append("</SearchUrl>");

                // The raw list index is written, including -1 when requiresPlay holds.
                stringBuffer.append("<PlayIndex>");
                stringBuffer.append(list.getIndex());
                stringBuffer.append("</PlayIndex>");
                stringBuffer.append("</ListInfo>");
                // The Tracks block is written exactly when TrackNumber is non-zero. A non-null but
                // empty URI list still writes an empty wrapper with TrackNumber 0.
                if (!requiresPlay) {
                    stringBuffer.append("<Tracks>");
                    if (uris == null) {
                        uris = new ArrayList<>();
                        uris.add(current.getUri());
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int index = 0; index < uris.size(); index++) {
                        sb.append("<Track");
                        sb.append(index + 1);
                        sb.append(">");
                        sb.append("<URL>");
                        String uri = uris.get(index);
                        sb.append(XmlTextCodec.encode(TextEncoder.escapeXml(uri)));
                        sb.append("</URL>");
                        sb.append("</Track");
                        sb.append(index + 1);
                        sb.append(">");
                    }
                    stringBuffer.append(sb.toString());
                    stringBuffer.append("</Tracks>");
                }
                stringBuffer.append("</PlayList>");
                return stringBuffer.toString();
            }
        }
        return "";
    }

    /**
     * Builds a one-track playlist from a single AlbumInfo with the default quality. The header
     * always declares one track, even when info is null and no Tracks block follows. It rewrites
     * the caller's source.SearchUrl to its encoded form.
     */
    public static String buildSingleAlbumPlaylist(SourceItemBase source, AlbumInfo info) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        // The count is fixed at 1 and does not depend on info, so a null info gives TrackNumber 1
        // with no tracks.
        stringBuffer.append("<TrackNumber>" + 1 + "</TrackNumber>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<Quality>" + QualityConfig.defaultQuality.ordinal() + "</Quality>");
        stringBuffer.append("</ListInfo>");
        // Track1 gets the album's source type (escaped only, not encoded), its encoded play URI,
        // and metadata built with the list's radio flag.
        if (info != null) {
            stringBuffer.append("<Tracks>");

            StringBuffer stringBuilder = new StringBuffer();
            stringBuilder.append("<Track1>");
            stringBuilder.append("<Source>" + TextEncoder.escapeXml(info.sourceType) + "</Source>");
            stringBuilder.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(info.playUri)) + "</URL>");
            stringBuilder.append("<Metadata>");
            try {
                // source.isRadio is forwarded so that the metadata can mark the item as radio. A
                // conversion failure leaves Metadata empty.
                stringBuilder.append(DidlMetadata.albumInfoToDidl(info, source.isRadio));
            } catch (Exception e) {
                e.printStackTrace();
                stringBuilder.append("");
            }
            stringBuilder.append("</Metadata>");
            stringBuilder.append("</Track1>");
            stringBuffer.append(stringBuilder.toString());
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a playlist of LPPlayItem tracks. Each track's source is the list-level source.Source
     * and its metadata comes from TrackPlaylistXmlBuilder. A null source or a null or empty list
     * returns "". As a side effect, source.SearchUrl is rewritten to its encoded form.
     */
    public static String buildLpTracksPlaylist(SourceItemBase source, List<LPPlayItem> list) {
        // This guard makes the Tracks block below unconditional: whenever a document is returned,
        // it has at least one TrackN element.
        if (source == null || list == null || list.isEmpty()) return "";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>0</Radio>");
        // The encoded value is written back into the caller's object. A second call on the same
        // source would encode the stored value again.
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<TrackNumber>" + list.size() + "</TrackNumber>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<Quality>" + QualityConfig.defaultQuality.ordinal() + "</Quality>");
        stringBuffer.append("</ListInfo>");

        stringBuffer.append("<Tracks>");
        for (int i = 0; i < list.size(); i++) {
            LPPlayItem item = list.get(i);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<Track" + (i + 1) + ">");
            stringBuilder.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</Source>");
            stringBuilder.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(item.getTrackUrl())) + "</URL>");
            stringBuilder.append("<Metadata>");
            try {
                // This builder uses TrackPlaylistXmlBuilder.buildDidlMetadata, not
                // DidlMetadata.playItemToDidl as in buildLpPlaylist. A failure leaves Metadata
                // empty.
                stringBuilder.append(TrackPlaylistXmlBuilder.buildDidlMetadata(item));
            } catch (Exception e) {
                e.printStackTrace();
                stringBuilder.append("");
            }
            stringBuilder.append("</Metadata>");
            stringBuilder.append("</Track" + (i + 1) + ">");
            stringBuffer.append(stringBuilder.toString());
        }
        stringBuffer.append("</Tracks>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a one-track Qobuz playlist like buildSingleAlbumPlaylist, but quality follows the
     * requestQuality/Quality choice and each chosen value is logged. Track1 also carries the song
     * id after its metadata. TrackNumber is always 1, and source.SearchUrl is rewritten in place.
     */
    public static String buildQobuzPlaylist(SourceItemBase source, AlbumInfo info) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<TrackNumber>" + 1 + "</TrackNumber>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        // Exactly one quality element is written: requestQuality when non-empty, otherwise the
        // plain Quality. The value is also sent to LogManager at error level under the "MUZO-UI"
        // tag.
        if (TextUtils.isEmpty(source.requestQuality)) {
            stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
            LogManager.logger.error("MUZO-UI", "Qobuz current quality = " + source.Quality);
        } else {
            stringBuffer.append("<requestQuality>" + source.requestQuality + "</requestQuality>");
            LogManager.logger.error("MUZO-UI", "Qobuz current quality = " + source.requestQuality);
        }

        stringBuffer.append("</ListInfo>");
        if (info != null) {
            stringBuffer.append("<Tracks>");
            StringBuffer stringBuilder = new StringBuffer();
            stringBuilder.append("<Track1>");
            stringBuilder.append("<Source>" + TextEncoder.escapeXml(info.sourceType) + "</Source>");
            stringBuilder.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(info.playUri)) + "</URL>");
            stringBuilder.append("<Metadata>");
            try {
                stringBuilder.append(DidlMetadata.albumInfoToDidl(info, source.isRadio));
            } catch (Exception e) {
                e.printStackTrace();
                stringBuilder.append("");
            }
            stringBuilder.append("</Metadata>");
            // Id is placed after Metadata and uses song_id concatenated as it stands.
            stringBuilder.append("<Id>" + info.song_id + "</Id>");
            stringBuilder.append("</Track1>");
            stringBuffer.append(stringBuilder.toString());
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only playlist where the quality element's name depends on the selected
     * device. If ElmeTecManager accepts WAApplication's selected device, source.Quality is sent as
     * requestQuality, otherwise as Quality. StartPlayIndex follows the usual positive-radio and
     * version check.
     */
    public static String buildQualityPlaylist(SourceItemBase source, int radio) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        // The device is read from the application singleton at call time. A change of selected
        // device between calls can switch which element name is emitted for the same source.
        if (ElmeTecManager.instance.isVersionSupported(WAApplication.applicationInstance.selectedDevice)) {
            stringBuffer.append("<requestQuality>" + source.Quality + "</requestQuality>");
        } else {
            stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
        }
        // Both conditions are needed. A radio of 0 or less, or an unsupported version, omits
        // StartPlayIndex.
        if (radio > 0 && AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.userID)) + "</Login_username>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only playlist whose login user comes from ElmeTecService.buildAccount().
     * Quality follows the requestQuality-over-Quality rule. A null source returns "".
     * AlarmPlayIndex and LastPlayIndex are both fixed at 0.
     */
    public static String buildUserPlaylist(SourceItemBase source) {
        if (source == null) return "";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");

        stringBuffer.append("<ListInfo>");
        // Here AlarmPlayIndex is a constant 0, unlike buildAlarmPlaylist, which copies
        // LastPlayIndex.
        stringBuffer.append("<AlarmPlayIndex>0</AlarmPlayIndex>");
        stringBuffer.append("<SearchUrl>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.SearchUrl)) + "</SearchUrl>");
        if (TextUtils.isEmpty(source.requestQuality)) {
            stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
        } else {
            stringBuffer.append("<requestQuality>" + source.requestQuality + "</requestQuality>");
        }
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");

        // buildAccount() is called on every invocation to get the username.
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml(ElmeTecService.getInstance().buildAccount().getUserName())) + "</Login_username>");
        stringBuffer.append("<MarkSearch>0</MarkSearch>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        stringBuffer.append("<UpdateTime>1</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>0</LastPlayIndex>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only playlist from a ListInfoItem: name, search URL, source and user id. A
     * null userId becomes "". No track count or paging is written.
     */
    public static String buildSimplePlaylist(ListInfoItem item) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(item.name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<SearchUrl>" + XmlTextCodec.encode(TextEncoder.escapeXml(item.searchUrl)) + "</SearchUrl>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(item.source)) + "</SourceName>");
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml((item.userId != null) ? item.userId : "")) + "</Login_username>");
        stringBuffer.append("<requestQuality>" + item.picUrl + "</requestQuality>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only playlist with an empty Tracks wrapper, using the current Deezer user
     * from DeezerUserInfoStore. Quality is fixed at 1, with the caller's paging fields.
     * AlarmPlayIndex is written only for custom lists, and source.SearchUrl is rewritten in place.
     */
    public static String buildDeezerPlaylist(SourceItemBase source, int radio) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");

        stringBuffer.append("<ListInfo>");
        // Only custom lists carry the caller's LastPlayIndex, as AlarmPlayIndex. Other lists leave
        // the element out, and LastPlayIndex itself is always written as 0.
        if (source.bCustomList) {
            stringBuffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        }
        // In-place normalisation: null becomes "", otherwise the encoded value replaces the
        // caller's field.
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);

        // Both a missing user and a missing user name end up as "", so the username element is
        // never given a null.
        DeezerUserInfoItem userInfoItem = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        String userName = (userInfoItem != null ? userInfoItem.user_name : "");
        if (userName == null) userName = "";
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");

        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");

        stringBuffer.append("<Login_username>" + TextEncoder.escapeXml(userName) + "</Login_username>");
        stringBuffer.append("<MarkSearch>0</MarkSearch>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        // Quality is the constant 1 regardless of source.Quality.
        stringBuffer.append("<Quality>1</Quality>");
        if (radio > 0 && AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<LastPlayIndex>0</LastPlayIndex>");
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");
        stringBuffer.append("<CurrentPage>" + source.CurrentPage + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + source.TotalPages + "</TotalPages>");

        stringBuffer.append("</ListInfo>");
        // The empty Tracks element is always written, so the document has the same shape as a list
        // with zero tracks.
        stringBuffer.append("<Tracks>");
        stringBuffer.append("</Tracks>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds an album playlist from AlbumInfo tracks with a fixed quality ordinal and the current
     * Deezer user's credentials. TrackNumber is the list size (0 when null). It overwrites
     * source.SearchUrl and source.Quality on the caller's object, so later reads of those fields
     * see the values set here.
     */
    public static String buildQualityAlbumPlaylist(SourceItemBase source, List<AlbumInfo> list) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        int trackNumber = list == null ? 0 : list.size();
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        // The caller's Quality is replaced by the COMPRESS_DEFINITION ordinal, so any quality
        // passed in is ignored and stays overwritten after the call.
        source.Quality = "" + EQuality.COMPRESS_DEFINITION.ordinal();
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
        // A missing Deezer user gives empty strings for the credentials. Note that a present user
        // with a null user_name is not replaced by "" here, unlike buildDeezerPlaylist.
        DeezerUserInfoItem userInfoItem = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        String userName = userInfoItem != null ? userInfoItem.user_name : "";
        String userPass = userInfoItem != null ? userInfoItem.user_password : "";
        stringBuffer.append("<Login_username>" + TextEncoder.escapeXml(userName) + "</Login_username>");
        stringBuffer.append("<Login_password>" + TextEncoder.escapeXml(userPass) + "</Login_password>");
        stringBuffer.append("<UpdateTime>0</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>1</LastPlayIndex>");
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");
        stringBuffer.append("<CurrentPage>" + source.CurrentPage + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + source.TotalPages + "</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType)) + "</Source>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }


    /**
     * Builds an album playlist whose tracks are included only when source.hasMedia is true.
     * Without media, the document is closed right after ListInfo with TrackNumber 0. The username
     * comes from the iHeartRadio store, and source.SearchUrl is rewritten in place.
     */
    public static String buildHasMediaPlaylist(SourceItemBase source, List<AlbumInfo> list,int radio) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // Same in-place SearchUrl normalisation as the other builders that take a SourceItemBase.
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        String userID = IHeartRadioAccountStore.getInstance().getUserInfoForDevice().name;
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<Login_username>" + TextEncoder.escapeXml(userID) + "</Login_username>");

        // The nested conditional gives the list size only when hasMedia is true and the list is
        // non-null. Example: hasMedia true with 4 items gives 4; hasMedia true with a null list
        // gives 0; hasMedia false gives 0 even with 4 items.
        stringBuffer.append("<TrackNumber>" + (source.hasMedia?list==null? 0 : list.size() :0) + "</TrackNumber>");
        stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
        if (radio > 0&& AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<UpdateTime>0</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>0</LastPlayIndex>");
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");
        stringBuffer.append("<CurrentPage>0</CurrentPage>");
        stringBuffer.append("<TotalPages>0</TotalPages>");
        stringBuffer.append("</ListInfo>");
        // The early return leaves out the Tracks element altogether, not even an empty one, and so
        // keeps the header's TrackNumber 0 consistent with the body.
        if(!source.hasMedia){
            stringBuffer.append("</PlayList>");
            return stringBuffer.toString();
        }

        if (list != null && list.size() > 0) {

            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType)) + "</Source>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");

        return stringBuffer.toString();
    }

    /**
     * Builds the same document as buildCustomAlbumPlaylist, without the SearchUrl element. Each
     * track gets its URL, source, id, a decoded search key and metadata built with isRadio false.
     * The arguments are not modified.
     */
    public static String buildCountedAlbumPlaylist(ListInfoItem listInfoItem, List<AlbumInfo> list) {
        StringBuffer stringBuffer = new StringBuffer();
        String name = listInfoItem.name;
        String source = listInfoItem.source;
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // A null list yields TrackNumber 0 and skips the Tracks block below.
        int trackNumber = list == null ? 0 : list.size();
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source)) + "</SourceName>");
        stringBuffer.append("<Group_name>" + XmlTextCodec.encode(TextEncoder.escapeXml("WiimuCustomList")) + "</Group_name>");
        stringBuffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");

        stringBuffer.append("<Quality>" + QualityConfig.defaultQuality.ordinal() + "</Quality>");
        stringBuffer.append("<LastPlayIndex>" + listInfoItem.lastPlayIndex + "</LastPlayIndex>");
        stringBuffer.append("<CurrentPage>" + listInfoItem.currentPage + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + listInfoItem.totalPages + "</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType)) + "</Source>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                // The same key scheme as buildCustomAlbumPlaylist: raw title and artist, then
                // URL-decoding and replacement of spaces with %20. Example: "A B" and "C" give
                // "q=A%20B%20C".
                String s = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", albumInfo.title, albumInfo.artist);
                try {
                    s = URLDecoder.decode(s, "UTF-8").replaceAll(" ", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                body.append("<Key>" + XmlTextCodec.encode(s) + "</Key>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();

    }

    /**
     * Builds a header with an empty Tracks wrapper. The caller's LastPlayIndex feeds both
     * AlarmPlayIndex and RealIndex. The search URL is encoded into a local variable, so source is
     * not modified. Quality is fixed at 0, and paging comes from the source fields.
     */
    public static String buildEmptyPlaylist(SourceItemBase source) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // null and "" both give an empty search URL, because TextUtils.isEmpty treats them alike.
        String Url = TextUtils.isEmpty(source.SearchUrl) ? "" : XmlTextCodec.encode(source.SearchUrl);
        stringBuffer.append("<Radio>0</Radio>");
        stringBuffer.append("<Type>" + TextEncoder.escapeXml(source.PressType) + "</Type>");
        stringBuffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<TrackNumber>" + 0 + "</TrackNumber>");
        // RealIndex repeats LastPlayIndex, so with LastPlayIndex "3" both AlarmPlayIndex and
        // RealIndex read 3 while TrackNumber stays 0.
        stringBuffer.append("<RealIndex>" + source.LastPlayIndex + "</RealIndex>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(Url) + "</SearchUrl>");
        stringBuffer.append("<Quality>0</Quality>");
        stringBuffer.append("<CurrentPage>" + source.CurrentPage + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + source.TotalPages + "</TotalPages>");
        stringBuffer.append("</ListInfo>");
        // The empty Tracks element is always present, even though the header says 0 tracks.
        stringBuffer.append("<Tracks></Tracks>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header with an empty Tracks wrapper for a logged-in Qobuz session. The username
     * comes from QobuzSessionManager, and the quality choice is logged as in buildQobuzPlaylist.
     * AlarmPlayIndex is written only when isRealIndex is true. The source object is not modified.
     */
    public static String buildLoginPlaylist(SourceItemBase source, boolean isRealIndex, int radio) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        // Here the name is encoded first and then escaped, the reverse of most builders in this
        // class.
        stringBuffer.append("<ListName>" + TextEncoder.escapeXml(XmlTextCodec.encode(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // Spaces left after encoding are replaced with %20. Example: an encoded URL "a b" becomes
        // "a%20b". A null SearchUrl gives "".
        String url = ((source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl)).replace(" ", "%20");
        // A null session username is written as "".
        String username = QobuzSessionManager.getInstance().getUserInfo().username;
        username = (username != null ? username : "");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");

        // With isRealIndex false, only LastPlayIndex carries the caller's index. With true,
        // AlarmPlayIndex repeats it.
        if (isRealIndex) {
            stringBuffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        }
        if (radio > 0 && AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        stringBuffer.append("<MarkSearch>0</MarkSearch>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(url) + "</SearchUrl>");
        if (TextUtils.isEmpty(source.requestQuality)) {
            stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
            LogManager.logger.error("MUZO-UI", "Qobuz current quality = " + source.Quality);
        } else {
            stringBuffer.append("<requestQuality>" + source.requestQuality + "</requestQuality>");
            LogManager.logger.error("MUZO-UI", "Qobuz current quality = " + source.requestQuality);
        }
        stringBuffer.append("<Login_username>" + TextEncoder.escapeXml(username) + "</Login_username>");

        stringBuffer.append("<LastPlayIndex>" + source.LastPlayIndex + "</LastPlayIndex>");
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");
        stringBuffer.append("<CurrentPage>1</CurrentPage>");
        stringBuffer.append("<TotalPages>1</TotalPages>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("<Tracks></Tracks>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds an album playlist with the default quality. Each track includes a search key built
     * from URL-encoded title and artist, and metadata uses source.isRadio. source.SearchUrl is
     * rewritten in place, and a null list gives TrackNumber 0 with no Tracks block.
     */
    public static String buildPressTypeAlbumPlaylist(SourceItemBase source, List<AlbumInfo> list) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");

        // Counted before the Tracks loop and never adjusted, so it equals the number of TrackN
        // elements emitted below.
        int trackNumber = list == null ? 0 : list.size();
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<Quality>" + QualityConfig.defaultQuality.ordinal() + "</Quality>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<Source>" + TextEncoder.escapeXml(albumInfo.sourceType) + "</Source>");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType)) + "</Source>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                String title = "";
                String artist = "";
                try {
                    title = URLEncoder.encode(albumInfo.title, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                try {
                    artist = URLEncoder.encode(albumInfo.artist, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                // Example: title "A B" and artist "C" encode to "A+B" and "C", and the query
                // becomes "q=A+B%20C". A null title or artist is not caught, because only
                // UnsupportedEncodingException is handled above.
                String s = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", title, artist).replaceAll(" ", "%20");
                body.append("<Key>" + XmlTextCodec.encode(s) + "</Key>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds an album playlist for a custom or ordinary song list. Custom lists get the fixed
     * group-name literal and have the caller's LastPlayIndex set to "1". The same index then feeds
     * AlarmPlayIndex and LastPlayIndex. Quality is fixed at 0, paging at 1 of 1, and
     * source.SearchUrl is rewritten in place.
     */
    public static String buildSongListPlaylist(SourceItemBase source, List<AlbumInfo> list, int radio) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        // For custom lists, the caller's LastPlayIndex is overwritten with "1", and the change
        // stays on the object after the call.
        if (source.bCustomList) {
            stringBuffer.append("<Group_name>WiimuCustomList</Group_name>");
            source.LastPlayIndex = "1";
        }
        // The value used here is the possibly overwritten index, so custom lists always report
        // AlarmPlayIndex 1.
        stringBuffer.append("<AlarmPlayIndex>" + source.LastPlayIndex + "</AlarmPlayIndex>");
        int trackNumber = list == null ? 0 : list.size();
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml((source.userID != null) ? source.userID : "")) + "</Login_username>");
        stringBuffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<Quality>" + 0 + "</Quality>");
        if (radio > 0 && AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<LastPlayIndex>" + source.LastPlayIndex + "</LastPlayIndex>");
        stringBuffer.append("<CurrentPage>1</CurrentPage>");
        stringBuffer.append("<TotalPages>1</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType)) + "</Source>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                String title = "";
                String artist = "";
                try {
                    title = URLEncoder.encode(albumInfo.title, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                try {
                    artist = URLEncoder.encode(albumInfo.artist, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                String s = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", title, artist).replaceAll(" ", "%20");
                body.append("<Key>" + XmlTextCodec.encode(s) + "</Key>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds the same document as buildHasMediaPlaylist, except that there is no login username
     * and Radio is written from source.isRadio. Tracks appear only when hasMedia is true, and
     * source.SearchUrl is rewritten in place.
     */
    public static String buildMediaListPlaylist(SourceItemBase source, List<AlbumInfo> list,int radio) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // The in-place normalisation happens before the Radio element is written. The ordering
        // among these appends does not affect the output.
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        stringBuffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");

        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        // Same nested conditional as in buildHasMediaPlaylist: the list size only when hasMedia is
        // true and the list is non-null, otherwise 0.
        stringBuffer.append("<TrackNumber>" + (source.hasMedia?list==null? 0 : list.size() :0) + "</TrackNumber>");
        stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
        if (radio > 0&& AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<UpdateTime>0</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>0</LastPlayIndex>");
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");
        stringBuffer.append("<CurrentPage>0</CurrentPage>");
        stringBuffer.append("<TotalPages>0</TotalPages>");
        stringBuffer.append("</ListInfo>");
        // Without media, the document ends right after ListInfo and no Tracks element is written.
        if(!source.hasMedia){
            stringBuffer.append("</PlayList>");
            return stringBuffer.toString();
        }

        if (list != null && list.size() > 0) {

            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType)) + "</Source>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");

        return stringBuffer.toString();
    }

    /**
     * Builds a header with an empty Tracks wrapper for a Napster source, using the login username
     * stored on the source item itself. Quality is fixed at 1, paging at 1 of 1. The search URL is
     * encoded into a local variable, so source is not modified.
     */
    public static String buildNapsterPlaylist(SourceItemBase source, int radio) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");

        stringBuffer.append("<ListInfo>");
        // A local copy is used, so unlike most builders this one leaves source.SearchUrl
        // untouched.
        String url = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        // The argument must actually be a NapsterSourceItem; any other SourceItemBase throws
        // ClassCastException here. A null loginUserName is written as "".
        String userName = ((NapsterSourceItem) source).loginUserName;
        userName = userName != null ? userName : "";
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(url) + "</SearchUrl>");

        stringBuffer.append("<Login_username>" + TextEncoder.escapeXml(userName) + "</Login_username>");
        stringBuffer.append("<MarkSearch>0</MarkSearch>");
        stringBuffer.append("<TrackNumber>0</TrackNumber>");
        // Quality is the constant 1, regardless of source.Quality.
        stringBuffer.append("<Quality>1</Quality>");
        if (radio > 0 && AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<LastPlayIndex>0</LastPlayIndex>");
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");
        stringBuffer.append("<CurrentPage>1</CurrentPage>");
        stringBuffer.append("<TotalPages>1</TotalPages>");

        stringBuffer.append("</ListInfo>");
        stringBuffer.append("<Tracks></Tracks>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds an album playlist like buildQualityAlbumPlaylist, but without login fields, and with
     * metadata from DidlMetadata.rhapsodyAlbumToDidl. It overwrites source.SearchUrl and
     * source.Quality on the caller's object. Paging is fixed at 0 of 0.
     */
    public static String buildDurationAlbumPlaylist(SourceItemBase source, List<AlbumInfo> list) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");

        int trackNumber = list == null ? 0 : list.size();
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        // The caller's Quality is replaced by the COMPRESS_DEFINITION ordinal and stays that way
        // after the call.
        source.Quality = "" + EQuality.COMPRESS_DEFINITION.ordinal();
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        stringBuffer.append("<Quality>" + source.Quality + "</Quality>");
        stringBuffer.append("<UpdateTime>0</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>1</LastPlayIndex>");
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");
        stringBuffer.append("<CurrentPage>0</CurrentPage>");
        stringBuffer.append("<TotalPages>0</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Metadata>");
                try {
                    // This builder uses rhapsodyAlbumToDidl instead of albumInfoToDidl. A failure
                    // leaves Metadata empty.
                    body.append(DidlMetadata.rhapsodyAlbumToDidl(albumInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType)) + "</Source>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a SoundCloud playlist from LPPlayItem tracks. The source name and per-track source
     * are fixed literals, and the login field carries the SoundCloudManager account's user id.
     * TrackNumber is the list size, or 0 for null. source is not modified.
     */
    public static String buildSoundCloudPlaylist(SourceItemBase source, List<LPPlayItem> list) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>" + 0 + "</Radio>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml("SoundCloud")) + "</SourceName>");
        // Here SearchUrl is encoded before it is escaped, and a null SearchUrl is passed to
        // XmlTextCodec.encode as it stands.
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(XmlTextCodec.encode(source.SearchUrl)) + "</SearchUrl>");
        stringBuffer.append("<TrackNumber>" + (list != null ? list.size() : 0) + "</TrackNumber>");
        // The user id is concatenated without escaping or encoding, so it must already be
        // XML-safe.
        stringBuffer.append("<Login_username>" + SoundCloudManager.INSTANCE.getAccount().getUserId() + "</Login_username>");
        stringBuffer.append("<UpdateTime>0</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>1</LastPlayIndex>");
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");
        stringBuffer.append("<CurrentPage>0</CurrentPage>");
        stringBuffer.append("<TotalPages>0</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                LPPlayItem item = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(item.getTrackUrl())) + "</URL>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.playItemToDidl(item));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("<Id>" + item.getTrackId() + "</Id>");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml("SoundCloud")) + "</Source>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a playlist from a ListInfoItem and AlbumInfo tracks, writing progress to LogManager
     * under the "MTrack" tag: the total count, then a success or error entry per track index.
     * Every track's Source is the list-level source, and metadata is built with isRadio false. The
     * arguments are not modified.
     */
    public static String buildTrackLogPlaylist(ListInfoItem listInfoItem, List<AlbumInfo> list) {
        String name = listInfoItem.name;
        String source = listInfoItem.source;
        String url = listInfoItem.searchUrl;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        int trackNumber = list == null ? 0 : list.size();
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source)) + "</SourceName>");
        stringBuffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        stringBuffer.append("<SearchUrl>" + XmlTextCodec.encode(TextEncoder.escapeXml(url)) + "</SearchUrl>");
        stringBuffer.append("<Quality>" + QualityConfig.defaultQuality.ordinal() + "</Quality>");
        stringBuffer.append("<LastPlayIndex>" + listInfoItem.lastPlayIndex + "</LastPlayIndex>");
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml((listInfoItem.userId != null) ? listInfoItem.userId : "")) + "</Login_username>");
        stringBuffer.append("<CurrentPage>" + listInfoItem.currentPage + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + listInfoItem.totalPages + "</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            // Logs the track count once before the loop. Example: a 12-item list writes
            // "totlen:12".
            LogManager.write("MTrack", "totlen:" + list.size());
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(source)) + "</Source>");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, false));
                    // Logged only after the metadata append returns normally. The catch logs the
                    // same index with the error prefix, so each index gets exactly one entry.
                    LogManager.write("MTrack", "success:tracklist:" + i);
                } catch (Exception e) {
                    LogManager.write("MTrack", "error:tracklist:" + i);
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");

        return stringBuffer.toString();
    }

    /**
     * Builds a playlist from a ListInfoItem that carries the fixed group-name literal and an
     * AlarmPlayIndex only when flagged is true. Quality comes from TidalManager's quality string,
     * sent as Quality when numeric and as requestQuality otherwise. Each track's Source is the
     * list-level source. The arguments are not modified.
     */
    public static String buildGroupedPlaylist(ListInfoItem listInfoItem, List<AlbumInfo> list) {
        String name = listInfoItem.name;
        String source = listInfoItem.source;
        String url = listInfoItem.searchUrl;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // Unflagged lists get neither the group name nor AlarmPlayIndex, and only LastPlayIndex
        // carries the index.
        if (listInfoItem.flagged) {
            stringBuffer.append("<Group_name>WiimuCustomList</Group_name>");
            stringBuffer.append("<AlarmPlayIndex>" + listInfoItem.lastPlayIndex + "</AlarmPlayIndex>");
        }
        stringBuffer.append("<SearchUrl>" + XmlTextCodec.encode(TextEncoder.escapeXml(url)) + "</SearchUrl>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source)) + "</SourceName>");
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml((listInfoItem.userId != null) ? listInfoItem.userId : "")) + "</Login_username>");
        stringBuffer.append("<MarkSearch>0</MarkSearch>");
        stringBuffer.append("<TrackNumber>" + (list == null ? 0 : list.size()) + "</TrackNumber>");
        // The quality string is read from TidalManager for every list, whatever
        // listInfoItem.source is. Example: "2" gives Quality 2, and a non-numeric string gives
        // requestQuality with that string.
        String bQuality = TidalManager.getInstance().getQualityString();
        if (LPStringUtils.isNumeric(bQuality)) {
            stringBuffer.append("<Quality>" + bQuality + "</Quality>");
        } else {
            stringBuffer.append("<requestQuality>" + bQuality + "</requestQuality>");
        }
        stringBuffer.append("<UpdateTime>1</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>" + listInfoItem.lastPlayIndex + "</LastPlayIndex>");
        stringBuffer.append("<CurrentPage>" + listInfoItem.currentPage + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + listInfoItem.totalPages + "</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(source)) + "</Source>");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                String title = "";
                String artist = "";
                try {
                    title = URLEncoder.encode(albumInfo.title, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                try {
                    artist = URLEncoder.encode(albumInfo.artist, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");

        return stringBuffer.toString();
    }

    /**
     * Builds an album playlist with the Tidal account's username and TidalManager's quality
     * string. Tracks flagged as video also get an isVideo element. The caller's SearchUrl and
     * Quality fields are overwritten, although the Quality element itself comes from TidalManager
     * rather than from the overwritten field.
     */
    public static String buildWiimuAlbumPlaylist(SourceItemBase source, List<AlbumInfo> list, int radio) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>" + (source.isRadio ? 1 : 0) + "</Radio>");

        int trackNumber = list == null ? 0 : list.size();
        source.SearchUrl = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        source.Quality = "" + EQuality.COMPRESS_DEFINITION.ordinal();
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)) + "</SourceName>");
        stringBuffer.append("<SearchUrl>" + TextEncoder.escapeXml(source.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        // The username is read from TidalAccountManager's current user and concatenated without
        // escaping.
        TidalAccountManager tidalUserInfoItem = TidalAccountManager.getInstance();
        stringBuffer.append("<Login_username>" + tidalUserInfoItem.getCurrentUserInfo().username + "</Login_username>");

        // A numeric string becomes Quality and anything else becomes requestQuality, the same
        // split as in buildGroupedPlaylist.
        String quality = TidalManager.getInstance().getQualityString();
        if (LPStringUtils.isNumeric(quality)){
            stringBuffer.append("<Quality>" + quality + "</Quality>");
        } else {
            stringBuffer.append("<requestQuality>" + quality + "</requestQuality>");
        }
        stringBuffer.append("<UpdateTime>0</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>1</LastPlayIndex>");
        if (radio > 0 && AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<SwitchPageMode>0</SwitchPageMode>");
        stringBuffer.append("<CurrentPage>0</CurrentPage>");
        stringBuffer.append("<TotalPages>0</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (list != null && list.size() > 0) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < list.size(); i++) {
                AlbumInfo albumInfo = list.get(i);
                StringBuffer body = new StringBuffer();
                body.append("<Track" + (i + 1) + ">");
                body.append("<URL>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.playUri)) + "</URL>");
                body.append("<Metadata>");
                try {
                    body.append(DidlMetadata.albumInfoToDidl(albumInfo, source.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    body.append("");
                }
                body.append("</Metadata>");
                body.append("<Id>" + albumInfo.song_id + "</Id>");
                // The isVideo element is written only for video items. Audio items leave it out
                // rather than writing 0.
                if (albumInfo.isVideo) {
                    body.append("<isVideo>1</isVideo>");
                }
                body.append("<Source>" + XmlTextCodec.encode(TextEncoder.escapeXml(albumInfo.sourceType)) + "</Source>");
                body.append("</Track" + (i + 1) + ">");
                stringBuffer.append(body.toString());
            }
            stringBuffer.append("</Tracks>");
        }
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a one-track radio playlist from the source's own URL. A NodeInfo is created locally
     * from the source name, URL and picture so that the node metadata converter can be reused.
     * SearchUrl is left empty and the URL is carried in Track1 instead. source is not modified.
     */
    public static String buildSingleNodePlaylist(SourceItemBase source) {

        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>");
        stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(source.Name)));
        stringBuffer.append("</ListName>");
        stringBuffer.append("<ListInfo>");
        // The URL is kept in a local variable. When TuneInManager reports legacy mode, every
        // "https" in an https-prefixed URL is replaced with "http", as in
        // buildRadioSearchPlaylist.
        String url = (source.SearchUrl == null) ? "" : XmlTextCodec.encode(source.SearchUrl);
        if (TuneInManager.INSTANCE.isLegacyTuneIn() && url.startsWith("https")) {
            url = url.replace("https", "http");
        }
        stringBuffer.append("<Radio>1</Radio>");
        stringBuffer.append("<SourceName>");
        stringBuffer.append(XmlTextCodec.encode(TextEncoder.escapeXml(source.Source)));
        stringBuffer.append("</SourceName>");
        stringBuffer.append("<TrackNumber>");
        stringBuffer.append(1);
        stringBuffer.append("</TrackNumber>");
        stringBuffer.append("<RealIndex>");
        stringBuffer.append(1);
        stringBuffer.append("</RealIndex>");
        // SearchUrl is always written empty here. The station URL only appears as the track URL,
        // so the device plays the single track instead of searching.
        stringBuffer.append("<SearchUrl>");
        stringBuffer.append("");
        stringBuffer.append("</SearchUrl>");
        stringBuffer.append("<Quality>0</Quality>");
        if (AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>1</StartPlayIndex>");
        }
        stringBuffer.append("<CurrentPage>");
        stringBuffer.append("1");
        stringBuffer.append("</CurrentPage>");
        stringBuffer.append("<TotalPages>");
        stringBuffer.append("1");
        stringBuffer.append("</TotalPages>");
        stringBuffer.append("</ListInfo>");
        stringBuffer.append("<Tracks>");
        // This NodeInfo exists only to feed the URL, key and DIDL conversion below. Only the
        // title, play URL and image URL are set, and every other field keeps whatever NodeInfo
        // starts with.
        NodeInfo nodeInfo = new NodeInfo();
        nodeInfo.setTitle(source.Name);
        nodeInfo.setPlayUrl(url);
        nodeInfo.setImgUrl(source.PicUrl);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<Track");
        stringBuilder.append((1));
        stringBuilder.append(">");

        stringBuilder.append("<URL>");
        stringBuilder.append(XmlTextCodec.encode(TextEncoder.escapeXml(nodeInfo.getPlayUrl())));
        stringBuilder.append("</URL>");
        stringBuilder.append("<Source>");
        stringBuilder.append(TextEncoder.escapeXml(source.Source));
        stringBuilder.append("</Source>");


        String title = "";
        try {
            title = URLEncoder.encode(nodeInfo.getTitle(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The artist placeholder is filled with "", so the key ends with "%20". Example: name
        // "Jazz FM" encodes to "Jazz+FM", giving "q=Jazz+FM%20".
        String s = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", title, "").replaceAll(" ", "%20");
        stringBuilder.append("<Key>");
        stringBuilder.append(XmlTextCodec.encode((s)));
        stringBuilder.append("</Key>");
        stringBuilder.append("<Id>");
        stringBuilder.append(nodeInfo.getTrackId());
        stringBuilder.append("</Id>");
        stringBuilder.append("<Metadata>");
        try {
            stringBuilder.append(DidlMetadata.nodeInfoToDidl(nodeInfo));
        } catch (Exception e) {
            e.printStackTrace();
            stringBuilder.append("");
        }
        stringBuilder.append("</Metadata>");
        stringBuilder.append("</Track" + (1) + ">");

        stringBuffer.append(stringBuilder.toString());
        stringBuffer.append("</Tracks>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a header-only playlist from a Deezer header object and a caller-supplied username.
     * The header's quality is always sent as requestQuality, never as Quality, and StartPlayIndex
     * follows the usual positive-radio and version check.
     */
    public static String buildDeezerHeaderPlaylist(LPDeezerHeader source, String user, int radio) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" ?>");
        stringBuffer.append("<PlayList>");
        stringBuffer.append("<ListName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.getHeadTitle())) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<SourceName>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.getMediaSource())) + "</SourceName>");
        stringBuffer.append("<SearchUrl>" + XmlTextCodec.encode(TextEncoder.escapeXml(source.getSearchUrl())) + "</SearchUrl>");
        // The quality string is written without escaping, so it must already be XML-safe.
        stringBuffer.append("<requestQuality>" + source.getQuality() + "</requestQuality>");
        if (radio > 0 && AccountStatusManager.isVersionSupported("1.2")) {
            stringBuffer.append("<StartPlayIndex>" + radio + "</StartPlayIndex>");
        }
        stringBuffer.append("<Login_username>" + XmlTextCodec.encode(TextEncoder.escapeXml(user)) + "</Login_username>");

        stringBuffer.append("</ListInfo>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Thin wrapper that every builder above uses to encode text. It delegates both directions to
     * TextEncoder, so changing the encoding only requires editing these two methods.
     */
    public static abstract class XmlTextCodec {
        /**
         * Inverse of encode, delegating to TextEncoder.decodeText. None of the builders in this
         * class call it.
         */
        public static String decode(String text) {
            return TextEncoder.decodeText(text);
        }

        /**
         * Used on almost every text field above, usually after escapeXml. Whatever
         * TextEncoder.encodeText does to its input, including a null, applies to every call site.
         */
        public static String encode(String text) {
            return TextEncoder.encodeText(text);
        }
    }
}
