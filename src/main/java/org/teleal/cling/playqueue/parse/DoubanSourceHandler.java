package org.teleal.cling.playqueue.parse;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that collects the text of known child elements into a SourceItemDouban; h holds the
 * most recent start tag and i accumulates its text.
 */
public class DoubanSourceHandler extends SimpleTotalQueueParseHandler {

    public DoubanSourceHandler(String name) {
        super(name);
        // Assigned before parsing, so endElement always finds a SourceItemDouban and its
        // instanceof checks hold.
        this.sourceItem = new SourceItemDouban(); 
    }

    @Override
    public void startElement(String uri, String localName,
            String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // h is never cleared at an end tag, so whitespace after a known element, before the next
        // start tag, is still appended to i; the trim at endElement drops it.
        h = qName;
    }
    
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // SAX may deliver one element's text in several calls, so every branch appends to i rather
        // than replacing it.
        super.characters(ch, start, length);
        if (h == null)
        {
            return;
        }
        // Text outside the listed tags is not collected; i is created lazily on the first matching
        // chunk.
        String value = new String(ch, start, length);
        if (h.equals("Name"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("Source"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
            
        }
        else if (h.equals("SearchUrl"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("PicUrl"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("Quality"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("UpdateTime"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("LastPlayIndex"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("TrackNumber"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("Login_username"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("Login_password"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("AutoGenerate"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("StationLimit"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("MarkSearch"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("StationID"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("Description"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("Group_name"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("Collected"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("MaxTrackNumber"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("CurrentPage"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("TotalPages"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("Tracks"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("Icon"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("UserID"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("LikeNum"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("BannedNum"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("PlayedNum"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("ProStatus"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
        else if (h.equals("ProExprieDate"))
        {
            if (null == i)
            {
               i = new StringBuffer();
            }
            i.append(value);
        }
    }
    
    @Override
    public void endElement(String uri, String localName,
            String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Each matched end tag copies the trimmed buffer into the field of the same name and then
        // starts a fresh buffer, so values never run into the next element.
        if (qName == null)
        {
            return;
        }
        if (qName.equals("Name"))
        {
            // When no text was collected for the element, i is null and the field keeps its
            // previous value.
            if (null != i)
            {
                this.sourceItem.Name = i.toString().trim();
                i = new StringBuffer();
            }
        }
        else if (qName.equals("Source"))
        {
            if (null != i)
            {
                this.sourceItem.Source = i.toString().trim();
                i = new StringBuffer();
            }
        }
        else if (qName.equals("SearchUrl"))
        {
            if (null != i)
            {
                this.sourceItem.SearchUrl = i.toString().trim();
                i = new StringBuffer();
            }
        }
        else if (qName.equals("PicUrl"))
        {
            if (null != i)
            {
                // Fields beyond the common base set are written only when sourceItem is a SourceItemDouban;
                // otherwise the text is dropped but the buffer is still reset.
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).PicUrl = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("Quality"))
        {
            if (null != i)
            {
                this.sourceItem.Quality = i.toString().trim();
                i = new StringBuffer();
            }
        }
        else if (qName.equals("UpdateTime"))
        {
            if (null != i)
            {
                this.sourceItem.UpdateTime = i.toString().trim();
                i = new StringBuffer();
            }
        }
        else if (qName.equals("LastPlayIndex"))
        {
            if (null != i)
            {
                this.sourceItem.LastPlayIndex = i.toString().trim();
                i = new StringBuffer();
            }
        }
        else if (qName.equals("TrackNumber"))
        {
            if (null != i)
            {
                this.sourceItem.TrackNumber = i.toString().trim();
                i = new StringBuffer();
            }
        }
        else if (qName.equals("Login_username"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Login_username = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("Login_password"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Login_password = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("AutoGenerate"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).AutoGenerate = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("StationLimit"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).StationLimit = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("MarkSearch"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).MarkSearch = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("StationID"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).StationID = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("Description"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Description = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("Group_name"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Group_name = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("Collected"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Collected = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("MaxTrackNumber"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).MaxTrackNumber = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("CurrentPage"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).CurrentPage = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("TotalPages"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).TotalPages = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("Tracks"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Tracks = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("Icon"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).Icon = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("UserID"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).UserID = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("LikeNum"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).LikeNum = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("BannedNum"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).BannedNum = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("PlayedNum"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).PlayedNum = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("ProStatus"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).ProStatus = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
        else if (qName.equals("ProExprieDate"))
        {
            if (null != i)
            {
                if (this.sourceItem instanceof SourceItemDouban)
                {
                    ((SourceItemDouban)this.sourceItem).ProExprieDate = i.toString().trim();
                }
                i = new StringBuffer();
            }
        }
    }
    
    /**
     * Current tag name and text buffer, shared across callbacks, so one instance parses one
     * document at a time.
     */
    String h = null;
    StringBuffer i = null;
    
    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        // Logs the filled item once the whole document has been read.
        com.galsaza.action.log.LogManager.info("label", "parse ok----------" + this.sourceItem);
    }
}
