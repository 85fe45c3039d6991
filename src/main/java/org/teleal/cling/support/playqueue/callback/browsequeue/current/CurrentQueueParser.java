package org.teleal.cling.support.playqueue.callback.browsequeue.current;

import android.text.TextUtils;

import com.galsaza.model.AlbumInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.didl.DidlMetadata;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the QueueContext of a BrowseQueue reply (a PlayList: ListName, ListInfo and Tracks with
 * Track1..TrackN, each a URL and its DIDL-Lite metadata) into a SourceCurrentQueueItem. Fields the
 * reply lacks keep their defaults; text that is no XML gives an empty item.
 */
public class CurrentQueueParser {

    public static SourceCurrentQueueItem parse(String queueContext) {
        SourceCurrentQueueItem item = new SourceCurrentQueueItem();
        item.xml = queueContext;
        if (TextUtils.isEmpty(queueContext)) {
            return item;
        }
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setExpandEntityReferences(false);
            Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(queueContext.trim())));
            Element root = doc.getDocumentElement();
            item.Name = text(root, "ListName", item.Name);
            Element info = child(root, "ListInfo");
            if (info != null) {
                item.Source = text(info, "SourceName", item.Source);
                item.SearchUrl = text(info, "SearchUrl", item.SearchUrl);
                item.TrackNumber = text(info, "TrackNumber", item.TrackNumber);
                item.Quality = text(info, "Quality", item.Quality);
                item.LastPlayIndex = text(info, "LastPlayIndex", item.LastPlayIndex);
                item.PicUrl = text(info, "PicUrl", item.PicUrl);
                item.SrcParent = text(info, "SrcParent", item.SrcParent);
                item.isRadio = "1".equals(text(info, "Radio", "0"));
            }
            Element tracks = child(root, "Tracks");
            if (tracks != null) {
                for (Node n = tracks.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (!(n instanceof Element) || !((Element) n).getTagName().matches("Track\\d+")) continue;
                    Element track = (Element) n;
                    AlbumInfo album = DidlMetadata.parseSongInfo(text(track, "Metadata", ""));
                    String url = text(track, "URL", "");
                    if (!TextUtils.isEmpty(url)) {
                        album.playUri = url;
                    }
                    item.tracksList.add(album);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    private static Element child(Element parent, String name) {
        NodeList list = parent.getElementsByTagName(name);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    private static String text(Element parent, String name, String fallback) {
        Element e = child(parent, name);
        return e == null ? fallback : e.getTextContent().trim();
    }
}
