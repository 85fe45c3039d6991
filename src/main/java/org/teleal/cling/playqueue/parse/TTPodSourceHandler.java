/*
 * SAX handler that fills a SourceItemTTPod with the common queue-source fields, working like the
 * Pandora handler. startElement records the qualified name of the element, characters collects
 * text for known names into one buffer, and endElement stores the trimmed text and starts a fresh
 * buffer. It runs through the inherited parseSourceItem.
 */
package org.teleal.cling.playqueue.parse;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemTTPod;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.galsaza.action.log.LogManager;

public class TTPodSourceHandler extends SimpleTotalQueueParseHandler {
	/**
	 * Not cleared at endElement, so whitespace after a closing tag is still gathered into the
	 * buffer under the previous name.
	 */
	String currentElement = null;
	/**
	 * One buffer serves every field. It is null before the first known text and becomes an empty
	 * buffer after each stored value.
	 */
	StringBuffer textBuffer = null;

	public TTPodSourceHandler(String paramString) {
		super(paramString);
		// Replaces the inherited sourceItem, so endElement writes into a SourceItemTTPod.
		this.sourceItem = new SourceItemTTPod();
	}

	// Text of an element may arrive in several chunks, so it is collected until endElement.
	@Override
	public void characters(char[] paramArrayOfChar, int paramInt1, int paramInt2) throws SAXException {
		super.characters(paramArrayOfChar, paramInt1, paramInt2);
		if (this.currentElement == null)
			return;
		String str = new String(paramArrayOfChar, paramInt1, paramInt2);
		if (this.currentElement.equals("Name")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		// Text directly inside the ListInfo container is not collected.
		if (this.currentElement.equals("ListInfo"))
			return;
		if (this.currentElement.equals("Source")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		if (this.currentElement.equals("SearchUrl")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		if (this.currentElement.equals("Quality")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		if (this.currentElement.equals("UpdateTime")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		if (this.currentElement.equals("LastPlayIndex")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		// This is the last known field. Text of other elements, such as ListName, is dropped here
		// and never stored.
		if (this.currentElement.equals("TrackNumber")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
		}
	}

	/**
	 * Logs the finished item; the fields were already stored in endElement.
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		LogManager.debug("label", "parse ok----------" + this.sourceItem);
	}

	/**
	 * trim() strips whitespace carried over from the previous element, so a buffer of "\n   3" is
	 * stored as "3" in TrackNumber. A null buffer leaves the field at its prior value.
	 */
	@Override
	public void endElement(String paramString1, String paramString2, String paramString3) throws SAXException {
		super.endElement(paramString1, paramString2, paramString3);
		if (paramString3 == null)
			return;
		if (paramString3.equals("Name")) {
			if (this.textBuffer != null) {
				this.sourceItem.Name = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		// Closing ListInfo stores nothing and keeps the buffer.
		if (paramString3.equals("ListInfo"))
			return;
		if (paramString3.equals("Source")) {
			if (this.textBuffer != null) {
				this.sourceItem.Source = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("SearchUrl")) {
			if (this.textBuffer != null) {
				this.sourceItem.SearchUrl = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("Quality")) {
			if (this.textBuffer != null) {
				this.sourceItem.Quality = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("UpdateTime")) {
			if (this.textBuffer != null) {
				this.sourceItem.UpdateTime = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("LastPlayIndex")) {
			if (this.textBuffer != null) {
				this.sourceItem.LastPlayIndex = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("TrackNumber")) {
			if (this.textBuffer != null) {
				this.sourceItem.TrackNumber = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
	}

	/**
	 * Does not touch the buffer; only endElement resets it after a known field.
	 */
	@Override
	public void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes) throws SAXException {
		super.startElement(paramString1, paramString2, paramString3, paramAttributes);
		this.currentElement = paramString3;
	}
}
