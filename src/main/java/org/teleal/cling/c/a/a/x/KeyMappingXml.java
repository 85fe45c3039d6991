/*
 * Converts between key-mapping lists and the KeyList XML exchanged as strings. build and
 * buildWithActionFlag write each item as a numbered <KeyN> element that holds its toXml output,
 * and parse strips those numbers so a SAX handler can treat every entry as <Key>. KeyListHandler
 * collects text into per-field buffers while a field is open. When the field closes, it copies
 * that text into the current KeyItem, and it appends the item to the result when </Key> ends.
 */
package org.teleal.cling.c.a.a.x;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.galsaza.action.log.LogManager;
import org.teleal.cling.didl.TextEncoder;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class KeyMappingXml {

	// numbered <KeyN> tags are normalised to <Key> before parsing
	public static synchronized List<KeyItem> parse(String xmlContext)
			throws IOException, ParserConfigurationException, SAXException {
		// Only one- or two-digit suffixes are normalised, so <Key1> through <Key99> become <Key>.
		String xmlRet = xmlContext.replaceAll("<Key\\d{1,2}>", "<Key>");
		xmlRet = xmlRet.replaceAll("</Key\\d{1,2}>", "</Key>");
		LogManager.d("UPNP-SEARCH", "keymapping xmlContext: " + xmlRet);

		return parseKeys(xmlRet);
	}

	/**
	 * Concatenates the XML by hand; the list name goes through TextEncoder.escape, while item
	 * content is inserted exactly as toXml returns it.
	 */
	public static String build(List<KeyItem> list) {
		String keyXml = "";
		keyXml += "<?xml version=\"1.0\"?>";
		keyXml += "<KeyList> ";
		keyXml += "<ListName>"
				+ TextEncoder.escape("KeyMappingQueue") + "</ListName>";
		keyXml += "<MaxNumber>20</MaxNumber> ";
		// A null list still produces a well-formed KeyList with no key entries.
		if (null != list) {
			for (int i = 0; i < list.size(); i++) {
				// Numbering starts at 1, so a three-item list yields <Key1>, <Key2> and <Key3>,
				// matching what parse expects.
				keyXml += "<Key" + (i + 1) + ">" + list.get(i).toXml() + "</Key"
						+ (i + 1) + ">";
			}
		}
		keyXml += "</KeyList>";
		return keyXml;
	}
	
	/**
	 * Same as build() but with ActionFlag 1 added before MaxNumber.
	 */
	public static String buildWithActionFlag(List<KeyItem> list) {
		String keyXml = "";
		keyXml += "<?xml version=\"1.0\"?>";
		keyXml += "<KeyList> ";
		keyXml += "<ListName>"
				+ TextEncoder.escape("KeyMappingQueue") + "</ListName>";
		keyXml += "<ActionFlag>1</ActionFlag>";
		keyXml += "<MaxNumber>20</MaxNumber> ";
		if (null != list) {
			for (int i = 0; i < list.size(); i++) {
				keyXml += "<Key" + (i + 1) + ">" + list.get(i).toXml() + "</Key"
						+ (i + 1) + ">";
			}
		}
		keyXml += "</KeyList>";
		return keyXml;
	}
	
	private static List<KeyItem> parseKeys(String xmlContext)
			throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The code tries to turn off external entities, but a factory that rejects either feature
		// is still used with its defaults.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ignored) {
			// parser does not support these features
		}
		SAXParser parser = factory.newSAXParser();
		KeyListHandler handler = new KeyListHandler();
		// The string is turned into bytes with the platform default charset before the parser
		// reads it.
		InputStream inputStream = new ByteArrayInputStream(xmlContext.getBytes());
		parser.parse(inputStream, handler);
		return handler.getKeys();
	}
	
	static class KeyListHandler extends DefaultHandler {
		/**
		 * Returns the handler's own list, in the order the </Key> tags closed; it is empty if none
		 * closed.
		 */
		public List<KeyItem> getKeys() {
			return keys;
		}

		// parsed keys
		List<KeyItem> keys = new ArrayList<KeyItem>();
		// key being parsed
		KeyItem key;

		// text of <Name>
		StringBuffer name = new StringBuffer();
		// text of <Url>
		StringBuffer url = new StringBuffer();
		// text of <PicUrl>
		StringBuffer picUrl = new StringBuffer();
		// text of <Metadata>
		StringBuffer metadata = new StringBuffer();
		// text of <Source>
		StringBuffer source = new StringBuffer();
		// current tag
		String tag = null;

		KeyListHandler() {
		}

		@Override
		public void characters(char[] buffer, int start, int length)
				throws SAXException {
			super.characters(buffer, start, length);
			// Text is routed by the last started tag and tag is never cleared, so whitespace after a
			// closing tag is appended to that tag's buffer too.
			if (null != tag) {
				String str = new String(buffer, start, length);
				// Text directly inside <Key>, outside any field, is dropped.
				if (tag.equals("Key")) {
				} else if (tag.equals("Name")) {
					name.append(str);
				} else if (tag.equals("Url")) {
					url.append(str);
				} else if (tag.equals("Metadata")) {
					metadata.append(str);
				} else if (tag.equals("PicUrl")) {
					picUrl.append(str);
				} else if (tag.equals("Source")) {
					source.append(str);
				}				
			}
		}

		@Override
		public void endDocument() throws SAXException {
			super.endDocument();
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			super.endElement(uri, localName, qName);
			// Ignores fields outside a <Key>; key is null before the first key and after each one
			// ends.
			if (null != qName && null != key) {
				if (qName.equals("Key")) {
					// An entry is marked as radio only when its decoded Url is non-empty;
					// otherwise isRadio is left untouched.
					if(null != key.url && key.url.length()>0)
					{
						key.isRadio = true;
					}
					
					keys.add(key);
					key = null;
				} else if (qName.equals("Name")) {
					// Name and Url pass through TextEncoder.decode; Metadata, PicUrl and Source are stored as
					// received.
					key.name = TextEncoder.decode(name.toString());
				} else if (qName.equals("Url")) {
					key.url = TextEncoder.decode(url.toString());
				} else if (qName.equals("Metadata")) {
					key.metadata = metadata.toString();
				} else if (qName.equals("PicUrl")) {
					key.picUrl = picUrl.toString();
				} else if (qName.equals("Source"))
				{
					key.source = source.toString();
				}
			}
		}
		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			// tag is set for every element, including ones the handler does not store, so their
			// text lands in no buffer.
			tag = qName;
			if (null != qName) {
				if (qName.equals("Key")) {
					// A new KeyItem replaces any unfinished one, and the unfinished item is then
					// never added.
					key = new KeyItem();
				} else if (qName.equals("Name")) {
					// Each field's buffer is replaced when the field opens, so text from a
					// previous key's field never carries over.
					name = new StringBuffer();
				} else if (qName.equals("Url")) {
					url = new StringBuffer();
				} else if (qName.equals("Metadata")) {
					metadata = new StringBuffer();
				} else if (qName.equals("PicUrl")) {
					picUrl = new StringBuffer();
				} else if (qName.equals("Source"))
				{
					source = new StringBuffer();
				}
			}
		}
	}
}
