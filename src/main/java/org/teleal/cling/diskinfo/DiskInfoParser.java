/*
 * Pulls a disk number and free size out of a disk-info XML document with a SAX parser. Each
 * numbered Item element is first renamed to a plain Item, and then the handler records text from
 * Number and FreeSize elements into a "number:freesize" result string.
 */
package org.teleal.cling.diskinfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DiskInfoParser {
    public static String parse(String diskInfo) throws IOException, ParserConfigurationException, SAXException {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser sp = spf.newSAXParser();
        DiskInfoHandler didlHandler = new DiskInfoHandler();
        // Only one- or two-digit suffixes are stripped: "<Item12>" becomes "<Item>", but
        // "<Item100>" is left unchanged.
        String diskInfoWithoutNumber = diskInfo.replaceAll("<Item\\d{1,2}>", "<Item>").replaceAll("</Item\\d{1,2}>", "</Item>");
        sp.parse(new ByteArrayInputStream(diskInfoWithoutNumber.getBytes("utf-8")), didlHandler);
        return didlHandler.getResult();
    }

    /**
     * Keeps its state across callbacks, so each parse needs a fresh instance. Every Number end
     * replaces the result, and every FreeSize end appends to it. For items (1, 5) and then (2, 7),
     * the result is "2:7". A blank Number or FreeSize leaves the result unchanged.
     */
    static class DiskInfoHandler extends DefaultHandler {

        /**
         * Collects character data once any element has started. It is reset only when a Number or
         * FreeSize element opens, and it is read when that element closes.
         */
        StringBuffer text = new StringBuffer();
        private String currentElement = null;

        private String result = "";

        public String getResult() {
            return result;
        }

        // External entities are never loaded while parsing.
        @Override
        public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
            return new InputSource(new StringReader(""));
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            if (currentElement != null) {
                String value = new String(ch, start, length);
                text.append(value);
            }
        }

        public void endDocument() throws SAXException {
            super.endDocument();
        }

        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            if (qName == null) {
                return;
            }
            if (qName.equals("Number")) {
                if (text.toString().trim().length() != 0) {
                    result = text.toString();
                }
            } else if (qName.equals("FreeSize")) {
                if (text.toString().trim().length() != 0) {
                    result = result + ":" + text.toString();
                }
            }
        }

        public void startDocument() throws SAXException {
            super.startDocument();
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            currentElement = qName;
            if (qName == null) {
                return;
            }
            if (qName.equals("Number")) {
                text = new StringBuffer();
            } else if (qName.equals("FreeSize")) {
                text = new StringBuffer();
            }
        }
    }
}
