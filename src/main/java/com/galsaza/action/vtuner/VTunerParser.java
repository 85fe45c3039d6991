/*
 * Turns an XML string into a list of directory and station items by walking one Android pull
 * parser. parseItems drives the parser and, at each Item start tag, hands the same parser first to
 * readItemType and then to parseDirItem or parseStationItem. Each helper moves that one shared
 * cursor forward. So elements that come before ItemType inside an Item are passed over before the
 * item parser begins, and the outer loop resumes just after the closing Item tag. Most errors are
 * printed rather than thrown, and parsing stops with whatever items were collected so far.
 */
package com.galsaza.action.vtuner;

import android.util.Xml;

import com.galsaza.model.vtuner.VTunerBaseItem;
import com.galsaza.model.vtuner.VTunerDirItem;
import com.galsaza.model.vtuner.VTunerStationItem;
import com.galsaza.utils.SsidUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VTunerParser {

    /**
     * Scans forward from the parser's current event for an ItemType element and returns the
     * literal "Dir" or "Station". The search is not bounded by the current Item. An ItemType whose
     * text is neither value is skipped and the search continues to the next one. Only end of
     * document or a failing next() gives "". On return the parser sits on the ItemType end tag.
     */
    private  static String readItemType(XmlPullParser parser) {
        // 0 equals XmlPullParser.START_DOCUMENT, so if getEventType throws, the loop still starts
        // and advances with next().
        int eventType = 0;
        try {
            eventType = parser.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();
                    if (tagName.equals("ItemType"))
                        try {
                            // nextText reads the element text and leaves the parser on the
                            // matching end tag, which is where the item parsers later start.
                            String itemType = parser.nextText();
                            if (itemType.equals("Dir"))
                                return "Dir";
                            else if (itemType.equals("Station"))
                                return "Station";
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    break;
            }
            // If next() throws, reading stops and no recognised type is returned.
            try {
                eventType = parser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Never returns null: a failure to set up the parser gives an empty list, and a failing next()
     * gives the items gathered so far. Items are added in document order.
     */
    public  static List<VTunerBaseItem> parseItems(String xmlString) {
        List<VTunerBaseItem> listItem = new ArrayList<>();

        XmlPullParser xmlParser = Xml.newPullParser();
        int eventType = 0;
        try {
            // The parser is told to decode the bytes as UTF-8.
            xmlParser.setInput(new ByteArrayInputStream(xmlString.getBytes()), "utf-8");
            eventType = xmlParser.getEventType();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
            return listItem;
        }
        // If setInput or getEventType throws, nothing is parsed and the empty list is returned.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String tagName = xmlParser.getName();
                    // Only Item start tags begin a record; every other event is stepped over by
                    // the next() at the bottom of the loop.
                    if ("Item".equals(tagName)) {
                        try {
                            // After this call the shared parser is positioned past ItemType, so
                            // the item parser reads only the fields that follow it.
                            String itemType = readItemType(xmlParser);
                            if (itemType.equals("Dir")) {

                                // A null result means the document ended before the closing Item
                                // tag, so nothing is added.
                                VTunerBaseItem dirItem = parseDirItem(xmlParser);
                                if (dirItem != null) {
                                    // The item parsers do not record the type themselves, so it is
                                    // stamped here from what readItemType returned.
                                    dirItem.ItemType = itemType;
                                    listItem.add(dirItem);
                                }
                            } else if (itemType.equals("Station")) {
                                VTunerBaseItem stationItem = parseStationItem(xmlParser);
                                if (stationItem != null) {
                                    stationItem.ItemType = itemType;
                                    listItem.add(stationItem);
                                }
                            } else {
                                // unknown item type: skip one extra event
                                eventType = xmlParser.next();
                            }
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            // When an item parser returns, the parser is on the Item end tag, so this next() moves
            // on to the following sibling.
            try {
                eventType = xmlParser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return listItem;
            } catch (IOException e) {
                e.printStackTrace();
                return listItem;
            }
        }

        return listItem;
    }


    /**
     * Fills a VTunerDirItem from child element text until the closing Item tag and returns it, or
     * returns null if the document ends first. Element names it does not know are ignored.
     */
    private static VTunerBaseItem parseDirItem(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = 0;
        try {
            eventType = parser.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        VTunerDirItem dirItem = new VTunerDirItem();
        while (true) {
            // This check runs before each event is handled, so a truncated Item yields null rather
            // than a partial item.
            if (eventType == XmlPullParser.END_DOCUMENT) {
                return null;
            }
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    // Each nextText leaves the parser on the field's own end tag. The END_TAG case
                    // then only ever sees end tags of unread elements, such as Item.
                    if (name.equals("Title")) {
                        dirItem.Title = parser.nextText();
                    } else if (name.equals("UrlDir")) {
                        dirItem.UrlDir = parser.nextText();
                    } else if (name.equals("UrlDirBackUp")) {
                        dirItem.UrlDirBackUp = parser.nextText();
                    } else if (name.equals("IconTitle")) {
                        dirItem.IconTitle = parser.nextText();
                    } else if (name.equals("O")) {
                        String sorder = parser.nextText();
                        if (StringUtils2.isEmpty(sorder))
                            dirItem.O = 0;
                    }
                    break;
                // End tags other than Item fall through and the loop keeps reading.
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equals("Item")) {
                        return dirItem;
                    }
            }

            try {
                eventType = parser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like parseDirItem for station fields. It returns the filled item at the Item end tag
     * and null if the document ends first. Element names it does not know are ignored.
     */
    private static VTunerBaseItem parseStationItem(XmlPullParser parser) throws XmlPullParserException, IOException {
        int eventType = 0;
        try {
            eventType = parser.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        VTunerStationItem stationItem = new VTunerStationItem();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    // StationId is set to 0 for empty text and parsed as a long when
                    // SsidUtils.isNumeric accepts it. For example, "12345" becomes 12345L. Any
                    // other text leaves the field as it was.
                    if (name.equals("StationId")) {
                        String mlong = parser.nextText();
                        if (StringUtils2.isEmpty(mlong)) {
                            stationItem.StationId = 0;
                        } else if (SsidUtils.isNumeric(mlong)) {
                            stationItem.StationId = Long.parseLong(mlong);
                        }
                    } else if (name.equals("StationName")) {
                        stationItem.StationName = parser.nextText();
                    } else if (name.equals("StationUrl")) {
                        stationItem.StationUrl = parser.nextText();
                    } else if (name.equals("StationDesc")) {
                        stationItem.StationDesc = parser.nextText();
                    } else if (name.equals("StationFormat")) {
                        stationItem.StationFormat = parser.nextText();
                    } else if (name.equals("IconFormat")) {
                        stationItem.IconFormat = parser.nextText();
                    } else if (name.equals("StationLocation")) {
                        stationItem.StationLocation = parser.nextText();
                    } else if (name.equals("StationBandWidth")) {
                        stationItem.StationBandWidth = parser.nextText();
                    } else if (name.equals("StationMime")) {
                        stationItem.StationMime = parser.nextText();
                    } else if (name.equals("Relia")) {
                        String msg = parser.nextText();
                        if (StringUtils2.isEmpty(msg))
                            stationItem.Relia = 0;
                    } else if (name.equals("Bookmark")) {
                        stationItem.Bookmark = parser.nextText();
                    } else if (name.equals("Logo")) {
                        stationItem.Logo = parser.nextText();
                    } else if (name.equals("Lang")) {
                        stationItem.Lang = parser.nextText();
                    } else if (name.equals("IconLang")) {
                        stationItem.IconLang = parser.nextText();
                    } else if (name.equals("Sound")) {
                        String msg = parser.nextText();
                        if (StringUtils2.isEmpty(msg))
                            stationItem.Sound = 0;
                    } else if (name.equals("IconLocation")) {
                        stationItem.IconLocation = parser.nextText();
                    } else if (name.equals("HURL")) {
                        stationItem.HURL = parser.nextText();
                    } else if (name.equals("HasSchedule")) {
                        // Boolean.parseBoolean is true only for "true", ignoring case. Text such
                        // as "1" or "yes" gives false.
                        stationItem.HasSchedule = Boolean.parseBoolean(parser.nextText());
                    } else if (name.equals("HasPod")) {
                        stationItem.HasPod = Boolean.parseBoolean(parser.nextText());
                    } else if (name.equals("HasNet")) {
                        stationItem.HasNet = Boolean.parseBoolean(parser.nextText());
                    } else if (name.equals("SocialTw")) {
                        stationItem.SocialTw = Boolean.parseBoolean(parser.nextText());
                    } else if (name.equals("SocialFb")) {
                        stationItem.SocialFb = Boolean.parseBoolean(parser.nextText());
                    } else if (name.equals("SimF")) {
                        stationItem.SimF = Boolean.parseBoolean(parser.nextText());
                    } else if (name.equals("O")) {
                        String msg = parser.nextText();
                        if (StringUtils2.isEmpty(msg))
                            stationItem.O = 0;
                    } else if (name.equals("LogoPl")) {
                        stationItem.LogoPl = parser.nextText();
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if (name.equals("Item")) {
                        return stationItem;
                    }
            }
            try {
                eventType = parser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
