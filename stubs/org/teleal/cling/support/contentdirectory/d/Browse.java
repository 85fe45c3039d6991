/* Stand-in for Cling 1.0 (UPnP library, not served by any registry here): written from the app's callers. */
package org.teleal.cling.support.contentdirectory.d;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;

import javax.xml.parsers.DocumentBuilderFactory;

import com.galsaza.model.BrowseQueueItem;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;
import org.teleal.cling.support.model.item.MusicTrack;
import org.teleal.common.util.MimeType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ContentDirectory Browse (BrowseDirectChildren, all properties) of a container; the children of
 * the answer's DIDL-Lite Result go to received(), each wrapped with the service, containers first as the
 * server lists them.
 */
public abstract class Browse extends ActionCallback {
    protected final Service service;

    /** Browses every child of the container. */
    public Browse(Service service, Container container) {
        this(service, 0, 0, container);
    }

    /** Browses count children (0: all) from index start. */
    public Browse(Service service, int start, int count, Container container) {
        super(new ActionInvocation(service.getAction("Browse")));
        this.service = service;
        getActionInvocation().setInput("ObjectID", container.getId());
        getActionInvocation().setInput("BrowseFlag", "BrowseDirectChildren");
        getActionInvocation().setInput("Filter", "*");
        getActionInvocation().setInput("StartingIndex", String.valueOf(start));
        getActionInvocation().setInput("RequestedCount", String.valueOf(count));
        getActionInvocation().setInput("SortCriteria", "");
    }

    @Override
    public void success(ActionInvocation invocation) {
        ArrayList<BrowseQueueItem> items;
        try {
            items = parse(invocation.getOutput("Result"), service);
        } catch (Exception e) {
            failure(invocation, null, "Can't parse DIDL XML response: " + e);
            return;
        }
        received(items);
    }

    /** The children of the browsed container. */
    public abstract void received(ArrayList<BrowseQueueItem> items);

    /** Orders by track number (upnp:originalTrackNumber); entries without one go last. */
    public static Comparator<BrowseQueueItem> byTrackNumber() {
        return Comparator.comparingInt(item -> {
            String n = item.getDidlObject() == null ? null : item.getDidlObject().getProperty("originalTrackNumber");
            try {
                return n == null ? Integer.MAX_VALUE : Integer.parseInt(n.trim());
            } catch (NumberFormatException e) {
                return Integer.MAX_VALUE;
            }
        });
    }

    /** Orders by title, ignoring case. */
    public static Comparator<BrowseQueueItem> byTitle() {
        return Comparator.comparing(item -> {
            String t = item.getDidlObject() == null ? null : item.getDidlObject().getTitle();
            return t == null ? "" : t;
        }, String.CASE_INSENSITIVE_ORDER);
    }

    /** The containers and items of a DIDL-Lite document (none for an empty Result). */
    static ArrayList<BrowseQueueItem> parse(ActionArgumentValue result, Service service) throws Exception {
        ArrayList<BrowseQueueItem> items = new ArrayList<>();
        String xml = result == null ? "" : result.toString().trim();
        if (xml.isEmpty()) return items;
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            String kind = e.getLocalName();
            String id = e.getAttribute("id");
            String parentID = e.getAttribute("parentID");
            String title = text(e, "title");
            String creator = text(e, "creator");
            String upnpClass = text(e, "class");
            DIDLObject object;
            if ("container".equals(kind)) {
                String childCount = e.getAttribute("childCount");
                object = new Container(id, parentID, title, creator, new DIDLObject.Class(upnpClass),
                        childCount.isEmpty() ? null : Integer.valueOf(childCount));
            } else if ("item".equals(kind)) {
                Res[] res = resources(e);
                String artist = text(e, "artist");
                if (upnpClass != null && upnpClass.startsWith(MusicTrack.CLASS.getValue())) {
                    object = new MusicTrack(id, parentID, title, creator, text(e, "album"),
                            artist == null ? null : new PersonWithRole(artist, "Performer"), res);
                } else {
                    object = new Item(id, parentID, title, creator, new DIDLObject.Class(upnpClass), res);
                }
            } else {
                continue;
            }
            for (Node p = e.getFirstChild(); p != null; p = p.getNextSibling()) {
                if (p instanceof Element && p.getLocalName() != null && !"res".equals(p.getLocalName())
                        && object.getProperty(p.getLocalName()) == null) {
                    object.setProperty(p.getLocalName(), p.getTextContent());
                }
            }
            items.add(object instanceof Container ? new BrowseQueueItem((Container) object, service, false)
                    : new BrowseQueueItem((Item) object, service));
        }
        return items;
    }

    private static String text(Element e, String localName) {
        NodeList l = e.getElementsByTagNameNS("*", localName);
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    private static Res[] resources(Element e) {
        NodeList l = e.getElementsByTagNameNS("*", "res");
        Res[] res = new Res[l.getLength()];
        for (int i = 0; i < res.length; i++) {
            Element r = (Element) l.item(i);
            // protocolInfo is protocol:network:contentFormat:additionalInfo; the third part is the MIME type.
            String[] info = r.getAttribute("protocolInfo").split(":");
            MimeType mime = null;
            if (info.length > 2 && info[2].contains("/")) {
                mime = new MimeType(info[2].substring(0, info[2].indexOf('/')), info[2].substring(info[2].indexOf('/') + 1));
            }
            String size = r.getAttribute("size");
            Long length = null;
            try {
                if (!size.isEmpty()) length = Long.valueOf(size);
            } catch (NumberFormatException ignored) {
            }
            res[i] = new Res(mime, length, r.getTextContent().trim());
            if (!r.getAttribute("duration").isEmpty()) res[i].setDuration(r.getAttribute("duration"));
        }
        return res;
    }
}
