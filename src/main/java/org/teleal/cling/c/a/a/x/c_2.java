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

public class c_2 {

	// numbered <KeyN> tags are normalised to <Key> before parsing
	public static synchronized List<b_2> a(String xmlContext)
			throws IOException, ParserConfigurationException, SAXException {
		// Accepts one or two digits, so <Key1> to <Key99> are renamed; a number of three digits
		// stays unchanged and its content is not collected.
		String xmlRet = xmlContext.replaceAll("<Key\\d{1,2}>", "<Key>");
		xmlRet = xmlRet.replaceAll("</Key\\d{1,2}>", "</Key>");
		LogManager.d("UPNP-SEARCH", "keymapping xmlContext: " + xmlRet);

		return d(xmlRet);
	}

	/**
	 * Keys are numbered from 1 by list position; a null list gives a KeyList with no keys.
	 * MaxNumber is fixed at 20 and the list size is not checked against it.
	 */
	public static String b(List<b_2> list) {
		String keyXml = "";
		keyXml += "<?xml version=\"1.0\"?>";
		keyXml += "<KeyList> ";
		keyXml += "<ListName>"
				+ TextEncoder.escape("KeyMappingQueue") + "</ListName>";
		keyXml += "<MaxNumber>20</MaxNumber> ";
		if (null != list) {
			for (int i = 0; i < list.size(); i++) {
				keyXml += "<Key" + (i + 1) + ">" + list.get(i).a() + "</Key"
						+ (i + 1) + ">";
			}
		}
		keyXml += "</KeyList>";
		return keyXml;
	}
	
	/**
	 * Same as b() but with ActionFlag 1 added before MaxNumber.
	 */
	public static String c(List<b_2> list) {
		String keyXml = "";
		keyXml += "<?xml version=\"1.0\"?>";
		keyXml += "<KeyList> ";
		keyXml += "<ListName>"
				+ TextEncoder.escape("KeyMappingQueue") + "</ListName>";
		keyXml += "<ActionFlag>1</ActionFlag>";
		keyXml += "<MaxNumber>20</MaxNumber> ";
		if (null != list) {
			for (int i = 0; i < list.size(); i++) {
				keyXml += "<Key" + (i + 1) + ">" + list.get(i).a() + "</Key"
						+ (i + 1) + ">";
			}
		}
		keyXml += "</KeyList>";
		return keyXml;
	}
	
	private static List<b_2> d(String xmlContext)
			throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			// External entities are disabled where the parser allows; if it refuses, parsing goes
			// on with its defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ignored) {
			// parser does not support these features
		}
		SAXParser parser = factory.newSAXParser();
		a handler = new a();
		// getBytes uses the platform default charset, so the bytes must match what the parser
		// expects for non-ASCII text.
		InputStream inputStream = new ByteArrayInputStream(xmlContext.getBytes());
		parser.parse(inputStream, handler);
		return handler.a();
	}
	
	static class a extends DefaultHandler {
		public List<b_2> a() {
			return d;
		}

		// parsed keys
		List<b_2> d = new ArrayList<b_2>();
		// key being parsed
		b_2 f_3;

		// text of <Name>
		StringBuffer h = new StringBuffer();
		// text of <Url>
		StringBuffer i = new StringBuffer();
		// text of <PicUrl>
		StringBuffer j = new StringBuffer();
		// text of <Metadata>
		StringBuffer k = new StringBuffer();
		// text of <Source>
		StringBuffer l = new StringBuffer();
		// current tag
		String m = null;

		a() {
		}

		@Override
		public void characters(char[] buffer, int start, int length)
				throws SAXException {
			super.characters(buffer, start, length);
			// Text is routed by the last started tag and m is never cleared, so whitespace after a
			// closing tag is appended to that tag's buffer too.
			if (null != m) {
				String str = new String(buffer, start, length);
				if (m.equals("Key")) {
				} else if (m.equals("Name")) {
					h.append(str);
				} else if (m.equals("Url")) {
					i.append(str);
				} else if (m.equals("Metadata")) {
					k.append(str);
				} else if (m.equals("PicUrl")) {
					j.append(str);
				} else if (m.equals("Source")) {
					l.append(str);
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
			// Ignores fields outside a <Key>; f_3 is null before the first key and after each one
			// ends.
			if (null != qName && null != f_3) {
				if (qName.equals("Key")) {
					// Any parsed non-empty Url turns on writing of Url and Metadata when the key
					// is serialised again.
					if(null != f_3.b && f_3.b.length()>0)
					{
						f_3.f_3 = true;
					}
					
					d.add(f_3);
					f_3 = null;
				} else if (qName.equals("Name")) {
					// Name and Url pass through TextEncoder.decode; Metadata, PicUrl and Source are stored as
					// received.
					f_3.a = TextEncoder.decode(h.toString());
				} else if (qName.equals("Url")) {
					f_3.b = TextEncoder.decode(i.toString());
				} else if (qName.equals("Metadata")) {
					f_3.d = k.toString();
				} else if (qName.equals("PicUrl")) {
					f_3.c = j.toString();
				} else if (qName.equals("Source"))
				{
					f_3.e = l.toString();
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
			m = qName;
			if (null != qName) {
				if (qName.equals("Key")) {
					// A nested or unclosed <Key> replaces the key being parsed, so the earlier one
					// is lost.
					f_3 = new b_2();
				} else if (qName.equals("Name")) {
					// Fresh buffers per element keep one key's text out of the next key's fields.
					h = new StringBuffer();
				} else if (qName.equals("Url")) {
					i = new StringBuffer();
				} else if (qName.equals("Metadata")) {
					k = new StringBuffer();
				} else if (qName.equals("PicUrl")) {
					j = new StringBuffer();
				} else if (qName.equals("Source"))
				{
					l = new StringBuffer();
				}
			}
		}
	}
}
