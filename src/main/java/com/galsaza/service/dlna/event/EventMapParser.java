package com.galsaza.service.dlna.event;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.gena.GENASubscription;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Turns a GENA event of the AVTransport, RenderingControl or PlayQueue service into a map of state
 * variable name to value: the variables of its LastChange text (each {@code <Name val="..."/>} under
 * the InstanceID; of several channels the Master one) and the other evented variables as they came.
 * Null when the event holds nothing that can be read.
 */
public class EventMapParser {

    public static Map<String, String> parseAvTransport(GENASubscription event) {
        return parse(event);
    }

    public static Map<String, String> parseRenderingControl(GENASubscription event) {
        return parse(event);
    }

    public static Map<String, String> parsePlayQueue(GENASubscription event) {
        return parse(event);
    }

    private static Map<String, String> parse(GENASubscription event) {
        if (event == null || event.getCurrentValues() == null || event.getCurrentValues().isEmpty()) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, String> e : event.getCurrentValues().entrySet()) {
            if (!"LastChange".equals(e.getKey())) {
                values.put(e.getKey(), e.getValue());
            }
        }
        String lastChange = event.getCurrentValues().get("LastChange");
        if (lastChange != null && lastChange.trim().length() > 0) {
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(lastChange.trim())));
                NodeList instances = doc.getElementsByTagNameNS("*", "InstanceID");
                Node parent = instances.getLength() > 0 ? instances.item(0) : doc.getDocumentElement();
                for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (!(n instanceof Element)) continue;
                    Element el = (Element) n;
                    String name = el.getLocalName() != null ? el.getLocalName() : el.getTagName();
                    String channel = el.getAttribute("channel");
                    if (values.containsKey(name) && channel.length() > 0 && !"Master".equals(channel)) continue;
                    values.put(name, el.hasAttribute("val") ? el.getAttribute("val") : el.getTextContent());
                }
            } catch (Exception ex) {
                if (values.isEmpty()) return null;
            }
        }
        return values.isEmpty() ? null : values;
    }
}
