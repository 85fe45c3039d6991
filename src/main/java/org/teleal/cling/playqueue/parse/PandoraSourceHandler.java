/*
 * SAX handler that fills a SourceItemPandora from a queue-source XML document. startElement
 * records the qualified name of the current element, and characters appends text into one shared
 * buffer while that name is a known field. endElement then moves the trimmed buffer into the
 * matching field and starts a fresh buffer. The inherited parseSourceItem drives the parse by
 * handing this handler to the SAX parser and returning sourceItem. Besides the common fields, it
 * fills the proxy, login, station, mark-search and picture fields that only SourceItemPandora has.
 */
package org.teleal.cling.playqueue.parse;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.galsaza.action.log.LogManager;

public class PandoraSourceHandler extends SimpleTotalQueueParseHandler {
	/**
	 * Qualified name of the last opened element. It is not cleared on endElement, so text after a
	 * closing tag is still collected under that name.
	 */
	String currentElement = null;
	/**
	 * One buffer is shared by every field. It stays null until text of the first known element
	 * arrives, and it is replaced by an empty buffer after each field is stored.
	 */
	StringBuffer textBuffer = null;

	public PandoraSourceHandler(String paramString) {
		super(paramString);
		// Replaces the inherited sourceItem, so the instanceof checks in endElement pass and the
		// Pandora-only fields can be set.
		this.sourceItem = new SourceItemPandora();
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
		if (this.currentElement.equals("ListName")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		// Text directly inside ListInfo, such as whitespace between its children, is not
		// collected.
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
		if (this.currentElement.equals("TrackNumber")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		if (this.currentElement.equals("Http_proxy")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		if (this.currentElement.equals("Login_username")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		if (this.currentElement.equals("Login_password")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		if (this.currentElement.equals("StationID")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		if (this.currentElement.equals("MarkSearch")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
			return;
		}
		// This is the last known field; text of any element not named in this chain is dropped.
		if (this.currentElement.equals("PicUrl")) {
			if (this.textBuffer == null)
				this.textBuffer = new StringBuffer();
			this.textBuffer.append(str);
		}
	}

	/**
	 * Logs the filled item once the whole document has been read. The item itself was already
	 * built field by field in endElement.
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		LogManager.debug("label", "parse ok----------" + this.sourceItem);
	}

	/**
	 * Matching uses the qualified name, so a prefixed element such as a:Name would not match.
	 * After a field closes, the whitespace that follows is appended under the still-current name,
	 * so the next field's buffer starts with it. That is why trim() is applied: "\n  128" becomes
	 * "128".
	 */
	@Override
	public void endElement(String paramString1, String paramString2, String paramString3) throws SAXException {
		super.endElement(paramString1, paramString2, paramString3);
		if (paramString3 == null)
			return;
		if (paramString3.equals("Name")) {
			// A null buffer means no text of a known field has been seen yet, so the field keeps
			// its previous value.
			if (this.textBuffer != null) {
				this.sourceItem.Name = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		// Name and ListName both write sourceItem.Name, so whichever of the two closes later wins.
		if (paramString3.equals("ListName")) {
			if (this.textBuffer != null) {
				this.sourceItem.Name = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		// Closing ListInfo does nothing and leaves the buffer as it is.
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
		if (paramString3.equals("Http_proxy")) {
			if (this.textBuffer != null) {
				// The buffer is reset even when sourceItem is not a SourceItemPandora; in that
				// case the text is discarded.
				if ((this.sourceItem instanceof SourceItemPandora))
					((SourceItemPandora) this.sourceItem).Http_proxy = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("Login_username")) {
			if (this.textBuffer != null) {
				if ((this.sourceItem instanceof SourceItemPandora))
					((SourceItemPandora) this.sourceItem).Login_username = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("Login_password")) {
			if (this.textBuffer != null) {
				if ((this.sourceItem instanceof SourceItemPandora))
					((SourceItemPandora) this.sourceItem).Login_password = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("StationID")) {
			if (this.textBuffer != null) {
				if ((this.sourceItem instanceof SourceItemPandora))
					((SourceItemPandora) this.sourceItem).StationID = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("MarkSearch")) {
			if (this.textBuffer != null) {
				if ((this.sourceItem instanceof SourceItemPandora))
					((SourceItemPandora) this.sourceItem).MarkSearch = this.textBuffer.toString().trim();
				// The untrimmed text is logged, including any whitespace the buffer picked up.
				LogManager.info("Pandora", "-------MarkSearch==" + this.textBuffer.toString());
				this.textBuffer = new StringBuffer();
			}
			return;
		}
		if (paramString3.equals("PicUrl")) {
			if (this.textBuffer != null) {
				if ((this.sourceItem instanceof SourceItemPandora))
					((SourceItemPandora) this.sourceItem).PicUrl = this.textBuffer.toString().trim();
				this.textBuffer = new StringBuffer();
			}
			return;
		}
	}

	/**
	 * Only records the name. It does not clear the buffer, which endElement resets after each
	 * stored field.
	 */
	@Override
	public void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes) throws SAXException {
		super.startElement(paramString1, paramString2, paramString3, paramAttributes);
		this.currentElement = paramString3;
	}
}
