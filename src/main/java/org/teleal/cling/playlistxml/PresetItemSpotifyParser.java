/*
 * SAX handler that fills a PresetItemSpotify from XML text by collecting character data for the
 * PresetName, PresetKey, Press_type, Volume and Name elements. startElement records the current
 * tag, and characters appends to one shared buffer while that tag is one of the five. endElement
 * then copies the trimmed buffer into the matching field and swaps in an empty buffer. Each
 * override calls the SimpleTotalQueueParseHandler superclass first.
 */
package org.teleal.cling.playlistxml;

import android.util.Log;

import org.teleal.cling.playqueue.parse.SimpleTotalQueueParseHandler;
import org.teleal.cling.support.playqueue.callback.spotify.PresetItemSpotify;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresetItemSpotifyParser extends SimpleTotalQueueParseHandler {
    String elementName = null;
    /**
     * Shared by all five fields. It is null until the first matching text arrives, and never null
     * again, because each stored value replaces it with an empty buffer.
     */
    StringBuffer textBuffer = null;


    /**
     * sourceItem, inherited from the superclass, is replaced with a new PresetItemSpotify so the
     * casts in endElement hold.
     */
    public PresetItemSpotifyParser(String xmlText) {
        super(xmlText);

        sourceItem = new PresetItemSpotify();
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Tag names are compared exactly, so "Name" and "PresetName" are separate cases.
        if (elementName != null) {
            String value = new String(ch, start, length);
            if (elementName.equals("PresetName")) {
                if (textBuffer == null)
                    textBuffer = new StringBuffer();
                textBuffer.append(value);
            } else if (elementName.equals("PresetKey")) {
                if (textBuffer == null)
                    textBuffer = new StringBuffer();
                textBuffer.append(value);
            } else if (elementName.equals("Press_type")) {
                if (textBuffer == null)
                    textBuffer = new StringBuffer();
                textBuffer.append(value);
            } else if (elementName.equals("Volume")) {
                if (textBuffer == null)
                    textBuffer = new StringBuffer();
                textBuffer.append(value);
            } else if (elementName.equals("Name")) {
                if (textBuffer == null)
                    textBuffer = new StringBuffer();
                textBuffer.append(value);
            }
        }
    }

    public void endDocument() throws SAXException {
        super.endDocument();
        // Logs the filled item at error level once the superclass has finished the document.
        Log.e("label", "parse ok----------" + sourceItem);
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        if (qName != null) {
            if (qName.equals("PresetName")) {
                // Example: <PresetName> Jazz </PresetName> leaves " Jazz " in the buffer and
                // stores "Jazz". An empty element after the first stored field stores "", while
                // one before any text leaves its field untouched.
                if (textBuffer != null) {
                    ((PresetItemSpotify) sourceItem).PresetName = textBuffer.toString().trim();
                    textBuffer = new StringBuffer();
                }
            } else if (qName.equals("PresetKey")) {
                if (textBuffer != null) {
                    ((PresetItemSpotify) sourceItem).PresetKey = textBuffer.toString().trim();
                    textBuffer = new StringBuffer();
                }
            } else if (qName.equals("Press_type")) {
                if (textBuffer != null) {
                    ((PresetItemSpotify) sourceItem).Press_type = textBuffer.toString().trim();
                    textBuffer = new StringBuffer();
                }
            } else if (qName.equals("Volume")) {
                if (textBuffer != null) {
                    ((PresetItemSpotify) sourceItem).Volume = textBuffer.toString().trim();
                    textBuffer = new StringBuffer();
                }
            } else if (qName.equals("Name")) {
                if (textBuffer != null) {
                    ((PresetItemSpotify) sourceItem).Name = textBuffer.toString().trim();
                    textBuffer = new StringBuffer();
                }
            }
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        this.elementName = qName;
    }
}
