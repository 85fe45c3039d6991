/*
 * Holds the serializable state of the current play queue: list name, paging, raw track XML, play
 * position, search URL, radio flag and source fields. Page, page total, track count and last play
 * index are kept as text, not numbers. Three getters decode their stored text through XmlTextCodec
 * on every read, while every setter stores its value as given. getTrackSource fills an empty
 * source lazily from the application's current device and keeps the result.
 */
package com.galsaza.model.playviewmore;

import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import java.io.Serializable;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder.XmlTextCodec;

public class PlayMoreCurrentQueue implements Serializable {
    private String listname = "";
    /**
     * Page counters are strings defaulting to "0", so callers must parse them.
     */
    private String currentpage = "0";
    private String totalpages = "0";
    private String loginUserName = "";
    /**
     * Returned exactly as stored; unlike listname, it is not decoded on read.
     */
    private String tracks_xml = "";
    private String SrcParent = "";
    private String tracknum = "0";
    /**
     * Starts at "1", unlike the other counters, which start at "0".
     */
    private String lastPlayIndex = "1";
    private String search_url = "";
    private boolean isRadio = false;
    private String trackSource = "";
    private String trackimg = "";
    private String OriginSource = "";
    private String SoundScapeType = "";

    public String getTracknum() {
        return this.tracknum;
    }

    public void setTracknum(String tracknum) {
        this.tracknum = tracknum;
    }

    public String getCurrentpage() {
        return this.currentpage;
    }

    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }

    public String getTotalpages() {
        return this.totalpages;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * An empty or null name returns "" without being passed to XmlTextCodec.decode; any other value goes through
     * XmlTextCodec.decode before being returned.
     */
    public String getLoginUserName() {
        if (TextUtils.isEmpty(this.loginUserName)) {
            return "";
        }
        return XmlTextCodec.decode(this.loginUserName);
    }

    /**
     * Stores the text undecoded. The getter decodes the stored copy on each read and never writes
     * the result back.
     */
    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getTracks_xml() {
        return this.tracks_xml;
    }

    public void setTracks_xml(String tracks_xml) {
        this.tracks_xml = tracks_xml;
    }

    /**
     * Same rule as getLoginUserName: empty or null gives "", anything else passes through XmlTextCodec.decode.
     */
    public String getListname() {
        if (TextUtils.isEmpty(this.listname)) {
            return "";
        }
        return XmlTextCodec.decode(this.listname);
    }

    public void setListname(String listname) {
        this.listname = listname;
    }

    public String getSrcParent() {
        return this.SrcParent;
    }

    public void setSrcParent(String srcParent) {
        this.SrcParent = srcParent;
    }

    public String getLastPlayIndex() {
        return this.lastPlayIndex;
    }

    public void setLastPlayIndex(String lastPlayIndex) {
        this.lastPlayIndex = lastPlayIndex;
    }

    /**
     * Same rule as getLoginUserName: empty or null gives "", anything else passes through XmlTextCodec.decode.
     */
    public String getSearch_url() {
        if (TextUtils.isEmpty(this.search_url)) {
            return "";
        }
        return XmlTextCodec.decode(this.search_url);
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public boolean isRadio() {
        return this.isRadio;
    }

    public void setRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    public String getTrackSource() {
        // Fall back to the current device's DLNA track source when none is set
        if (TextUtils.isEmpty(this.trackSource)) {
            // Reads the device from the shared application instance, so the result depends on
            // which device is current at the first call made while the source is empty.
            DeviceItem device = WAApplication.applicationInstance.currentDevice;
            if (device != null) {
                // The looked-up value is written into the field, so later calls return it without
                // asking the device again. Setting the source to null or empty makes the next call
                // look it up afresh. With no current device, the unchanged field is returned.
                this.trackSource = device.devInfoExt.getDlnaTrackSource();
            }
        }
        return this.trackSource;
    }

    public void setTrackSource(String trackSource) {
        this.trackSource = trackSource;
    }

    public String getTrackimg() {
        return this.trackimg;
    }

    public void setTrackimg(String trackimg) {
        this.trackimg = trackimg;
    }

    public String getOriginSource() {
        return this.OriginSource;
    }

    public void setOriginSource(String originSource) {
        this.OriginSource = originSource;
    }

    public String getSoundScapeType() {
        return this.SoundScapeType;
    }

    public void setSoundScapeType(String soundScapeType) {
        this.SoundScapeType = soundScapeType;
    }
}
