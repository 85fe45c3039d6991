/*
 * Parses one queue XML document with SAX into the SourceItemDouban held in sourceItem, a field
 * inherited from SimpleTotalQueueParseHandler. Each event override first calls the superclass.
 * startElement then records the tag name in currentElement, characters appends the text of
 * recognised tags to textBuffer, and endElement trims the buffered text into the matching field
 * and starts a new buffer. The two chains test the same tag names, and every value is stored as a
 * trimmed string without conversion. Matching looks only at the tag name, never at the parent
 * element, so a later occurrence of a name overwrites the value stored by an earlier one.
 */
package org.teleal.cling.playqueue.parse;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that collects the text of known child elements into a SourceItemDouban; currentElement holds the
 * most recent start tag and textBuffer accumulates its text.
 */
public class DoubanSourceHandler extends SimpleTotalQueueParseHandler {

    /**
     * sourceItem is assigned after super(name) has run, so this handler fills a SourceItemDouban
     * whatever the base constructor may have set; the name argument is only passed on.
     */
    public DoubanSourceHandler(String name) {
        super(name);
        this.sourceItem = new SourceItemDouban(); 
    }

    @Override
    public void startElement(String uri, String localName,
            String qName, Attributes attributes) throws SAXException {
        // The superclass sees the start tag before currentElement changes. The name recorded is
        // the raw qName, so when the document uses a namespace prefix, matching below is done on
        // the prefixed name.
        super.startElement(uri, localName, qName, attributes);
        // currentElement is never cleared at an end tag, so whitespace after a known element, before the next
        // start tag, is still appended to textBuffer; the trim at endElement drops it.
        currentElement = qName;
    }
    
    /**
     * Receives raw text between tags, including whitespace between elements; the element the text
     * belongs to is judged only by currentElement.
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // SAX may deliver one element's text in several calls, so every branch appends to textBuffer rather
        // than replacing it.
        super.characters(ch, start, length);
        // Guards against text reported before any start tag, when no element name has been
        // recorded yet.
        if (currentElement == null)
        {
            return;
        }
        // Text outside the listed tags is not collected; textBuffer is created lazily on the first matching
        // chunk.
        String value = new String(ch, start, length);
        // Every branch does the same thing, so the chain works as a membership test and must list
        // exactly the names that endElement stores. A name listed only here would have its text
        // buffered but never stored or reset. That text would then be prepended to the next
        // recognised element's value: leftover "x" before <Name>y</Name> yields a Name starting
        // with "x" and ending with "y".
        if (currentElement.equals("Name"))
        {
            // Matching uses equals, so it is exact and case-sensitive: <name> or <NAME> falls
            // through and its text is dropped.
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            // For example, "Jazz ", "&" and " Blues" delivered in turn accumulate to "Jazz &
            // Blues".
            textBuffer.append(value);
        }
        else if (currentElement.equals("Source"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
            
        }
        else if (currentElement.equals("SearchUrl"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("PicUrl"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("Quality"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("UpdateTime"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("LastPlayIndex"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("TrackNumber"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("Login_username"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("Login_password"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("AutoGenerate"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("StationLimit"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("MarkSearch"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("StationID"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("Description"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("Group_name"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("Collected"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("MaxTrackNumber"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("CurrentPage"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("TotalPages"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("Tracks"))
        {
            // While currentElement is Tracks, only the text between <Tracks> and its first child
            // start tag is buffered; after that, currentElement names the child.
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("Icon"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("UserID"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("LikeNum"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("BannedNum"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("PlayedNum"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("ProStatus"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
        else if (currentElement.equals("ProExprieDate"))
        {
            if (null == textBuffer)
            {
               textBuffer = new StringBuffer();
            }
            textBuffer.append(value);
        }
    }
    
    /**
     * Runs once for every element end, including empty elements such as <Tracks/>, which SAX
     * reports as a start and an end with no characters in between.
     */
    @Override
    public void endElement(String uri, String localName,
            String qName) throws SAXException {
        // The superclass handles the end tag first, whether or not this class recognises it.
        super.endElement(uri, localName, qName);
        // Without a tag name there is nothing to match, and textBuffer is left as it is.
        if (qName == null)
        {
            return;
        }
        if (qName.equals("Name"))
        {
            // When no text was collected for the element, textBuffer is null and the field keeps its
            // previous value.
            if (null != textBuffer)
            {
                // trim removes only leading and trailing whitespace: a newline, two spaces, "My
                // List", a space and a newline become "My List", with the inner space kept.
                this.sourceItem.Name = textBuffer.toString().trim();
                // From the first reset on, textBuffer is never null again, so the null check only
                // matters before the first recognised element ends. Trace <Name>A</Name>, a
                // newline, then <Tracks/>: Name becomes "A" and the buffer is reset. The newline
                // is appended while currentElement is still Name, and at the Tracks end tag the
                // trimmed buffer gives Tracks "" rather than its old value.
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("Source"))
        {
            if (null != textBuffer)
            {
                // Source is matched at any depth, so a Source element nested inside another
                // element also lands here and replaces the value stored earlier.
                this.sourceItem.Source = textBuffer.toString().trim();
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("SearchUrl"))
        {
            if (null != textBuffer)
            {
                this.sourceItem.SearchUrl = textBuffer.toString().trim();
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("PicUrl"))
        {
            if (null != textBuffer)
            {
                // Fields beyond the common base set are written only when sourceItem is a SourceItemDouban;
                // otherwise the text is dropped but the buffer is still reset.
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).PicUrl = textBuffer.toString().trim();
                }
                // The buffer is reset even when the cast check fails, so the dropped text cannot
                // leak into the next field.
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("Quality"))
        {
            if (null != textBuffer)
            {
                // Quality, UpdateTime, LastPlayIndex and TrackNumber, like Name, Source and
                // SearchUrl, are assigned without a cast, so they are declared on the type of the
                // inherited sourceItem field and are filled whatever its runtime class.
                this.sourceItem.Quality = textBuffer.toString().trim();
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("UpdateTime"))
        {
            if (null != textBuffer)
            {
                this.sourceItem.UpdateTime = textBuffer.toString().trim();
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("LastPlayIndex"))
        {
            if (null != textBuffer)
            {
                this.sourceItem.LastPlayIndex = textBuffer.toString().trim();
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("TrackNumber"))
        {
            if (null != textBuffer)
            {
                // No numeric parsing or validation happens here: " 12 " is stored as "12", and a
                // non-numeric value is stored unchanged.
                this.sourceItem.TrackNumber = textBuffer.toString().trim();
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("Login_username"))
        {
            if (null != textBuffer)
            {
                // Login_username and every field after it are set through the cast. The
                // constructor assigns a SourceItemDouban, so these writes take effect unless
                // sourceItem is replaced after construction.
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Login_username = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("Login_password"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Login_password = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("AutoGenerate"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).AutoGenerate = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("StationLimit"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).StationLimit = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("MarkSearch"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).MarkSearch = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("StationID"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).StationID = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("Description"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Description = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("Group_name"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Group_name = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("Collected"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Collected = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("MaxTrackNumber"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).MaxTrackNumber = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("CurrentPage"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).CurrentPage = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("TotalPages"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).TotalPages = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("Tracks"))
        {
            if (null != textBuffer)
            {
                // The stored value holds only what was buffered since the last reset. Text inside
                // an unlisted child is never appended, and a listed child resets the buffer at its
                // own end tag. A Tracks element with children therefore stores none of their text,
                // at most its own direct text, trimmed.
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Tracks = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("Icon"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Icon = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("UserID"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).UserID = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("LikeNum"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).LikeNum = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("BannedNum"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).BannedNum = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("PlayedNum"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).PlayedNum = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("ProStatus"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).ProStatus = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
        else if (qName.equals("ProExprieDate"))
        {
            if (null != textBuffer)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).ProExprieDate = textBuffer.toString().trim();
                }
                textBuffer = new StringBuffer();
            }
        }
    }
    
    /**
     * Name of the most recent start tag, null only before the first one; characters uses it to
     * decide whether text is kept.
     */
    String currentElement = null;
    /**
     * Text of the element being read; null until the first recognised text arrives, then replaced
     * by an empty buffer at each recognised end tag.
     */
    StringBuffer textBuffer = null;
    
    @Override
    public void endDocument() throws SAXException {
        // Neither currentElement nor textBuffer is cleared here, so a handler reused for another
        // document starts with the leftover tag name and buffer.
        super.endDocument();
        // The item is logged through string concatenation, so its toString output is what appears.
        com.galsaza.action.log.LogManager.info("label", "parse ok----------" + this.sourceItem);
    }
}
