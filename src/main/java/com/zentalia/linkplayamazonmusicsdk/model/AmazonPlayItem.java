/*
 * One Amazon music entry, either browsable or playable, built on the shared LPPlayItem. It keeps
 * navigation state (current URL, detail path, position), playback data and flags. getStepType
 * turns the flags into a navigation step. isHD, isUHD and isAtmos combine the item's content
 * encodings with the capabilities that AmazonMusicManager reports. getArtist makes a browsable
 * item for the track's artist.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import android.text.TextUtils;

import com.k.amazon.AmazonMusicManager;
import com.k.cache.MusicUrls;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import java.util.List;

public class AmazonPlayItem extends LPPlayItem
{
    /**
     * Encoding labels for the track. A null or empty list makes every quality check false.
     */
    private List<String> contentEncoding;
    private ErrorReportData errorReportData;
    private boolean isExplicit;
    private boolean isHavChild;
    private boolean isLocalNode;
    private boolean isNeedBuy;
    private boolean isPlayNode;
    private boolean isSettingItem;
    private String parseLab = "";
    private String currentUrl = "";
    private String currentSearchUrl = "";
    private String detailPath = "";
    private String subTitle = "";
    private String nexttitle = "";
    private String nowResult = "";
    private String playbackEventCollector = "";
    /**
     * Defaults to 0; the synthetic favorite tracks parent uses 4.
     */
    private int currentPosition = 0;
    private String playUrl = "";
    private String expires = "";
    private String headers = "";
    private String thumbRating = "";
    private String ratingURI = "";

    /**
     * Builds a new artist item of type 3 whose detail path is the artist id plus a slash (id "A1"
     * gives "A1/"). It takes its browse URL from MusicUrls and reuses this track's image.
     */
    public AmazonPlayItem getArtist()
    {
        AmazonPlayItem playItem = new AmazonPlayItem();
        playItem.setTrackName(getTrackArtist());
        playItem.setTrackId(getArtistId());
        playItem.setItemType(3);
        playItem.setDetailPath(getArtistId() + "/");
        playItem.setCurrentUrl(MusicUrls.getArtistsUrl());
        playItem.setTrackImage(getTrackImage());
        return playItem;
    }

    public List<String> getContentEncoding()
    {
        return this.contentEncoding;
    }

    public int getCurrentPosition()
    {
        return this.currentPosition;
    }

    public String getCurrentSearchUrl()
    {
        return this.currentSearchUrl;
    }

    public String getCurrentUrl()
    {
        // This getter also changes the stored field by adding a trailing slash: "library/tracks"
        // becomes "library/tracks/". Null or empty values are returned unchanged.
        if (!TextUtils.isEmpty(currentUrl) && !currentUrl.endsWith("/")) currentUrl += "/";
        return this.currentUrl;
    }

    public String getDetailPath()
    {
        return this.detailPath;
    }

    public ErrorReportData getErrorReportData()
    {
        return this.errorReportData;
    }

    public String getExpires()
    {
        return this.expires;
    }

    public String getHeaders()
    {
        return this.headers;
    }

    public String getNexttitle()
    {
        return this.nexttitle;
    }

    public String getNowResult()
    {
        return this.nowResult;
    }

    public String getParseLab()
    {
        return this.parseLab;
    }

    public String getPlayUrl()
    {
        return this.playUrl;
    }

    public String getPlaybackEventCollector()
    {
        return this.playbackEventCollector;
    }

    public String getRatingURI()
    {
        return this.ratingURI;
    }

    /**
     * Having children takes precedence over being playable, so an item with both flags, such as
     * the favorite tracks parent, returns 2. An item with neither returns 0.
     */
    @Override
    public int getStepType()
    {
        if (isHavChild) return 2;
        if (isPlayNode) return 1;
        return 0;
    }

    public String getSubTitle()
    {
        return this.subTitle;
    }

    public String getThumbRating()
    {
        return this.thumbRating;
    }

    public boolean isAtmos()
    {
        // Short-circuits on a null or empty list before asking the manager, so the manager is only
        // queried when encodings exist.
        if ((contentEncoding != null) && !contentEncoding.isEmpty() && AmazonMusicManager.getInstance().isFullySupported())
        {
            return contentEncoding.contains("THREE_DIMENSIONAL");
        }
        return false;
    }

    public boolean isExplicit()
    {
        return this.isExplicit;
    }

    public boolean isHD()
    {
        // isHD and isUHD share the isHdReady gate, so an item whose list holds both HI_FI and
        // HI_RES reports both.
        if ((contentEncoding != null) && !contentEncoding.isEmpty() && AmazonMusicManager.getInstance().isHdReady())
        {
            return contentEncoding.contains("HI_FI");
        }
        return false;
    }

    public boolean isHavChild()
    {
        return this.isHavChild;
    }

    public boolean isLocalNode()
    {
        return this.isLocalNode;
    }

    public boolean isNeedBuy()
    {
        return this.isNeedBuy;
    }

    public boolean isPlayNode()
    {
        return this.isPlayNode;
    }

    public boolean isSettingItem()
    {
        return this.isSettingItem;
    }

    /**
     * Item type 4 marks a station; getArtist uses type 3 for artists.
     */
    public boolean isStation()
    {
        return getItemType() == 4;
    }

    public boolean isUHD()
    {
        if ((contentEncoding != null) && !contentEncoding.isEmpty() && AmazonMusicManager.getInstance().isHdReady())
        {
            return contentEncoding.contains("HI_RES");
        }
        return false;
    }

    public void setContentEncoding(List<String> contentEncoding)
    {
        this.contentEncoding = contentEncoding;
    }

    public void setCurrentPosition(int currentPosition)
    {
        this.currentPosition = currentPosition;
    }

    public void setCurrentSearchUrl(String paramString)
    {
        this.currentSearchUrl = paramString;
    }

    public void setCurrentUrl(String currentUrl)
    {
        this.currentUrl = currentUrl;
    }

    public void setDetailPath(String detailPath)
    {
        this.detailPath = detailPath;
    }

    public void setErrorReportData(ErrorReportData errorReportData)
    {
        this.errorReportData = errorReportData;
    }

    public void setExpires(String expires)
    {
        this.expires = expires;
    }

    public void setExplicit(boolean isExplicit)
    {
        this.isExplicit = isExplicit;
    }

    public void setHavChild(boolean isHavChild)
    {
        this.isHavChild = isHavChild;
    }

    public void setHeaders(String headers)
    {
        this.headers = headers;
    }

    public void setLocalNode(boolean isLocalNode)
    {
        this.isLocalNode = isLocalNode;
    }

    public void setNeedBuy(boolean isNeedBuy)
    {
        this.isNeedBuy = isNeedBuy;
    }

    public void setNexttitle(String nexttitle)
    {
        this.nexttitle = nexttitle;
    }

    public void setNowResult(String nowResult)
    {
        this.nowResult = nowResult;
    }

    public void setParseLab(String parseLab)
    {
        this.parseLab = parseLab;
    }

    public void setPlayNode(boolean isPlayNode)
    {
        this.isPlayNode = isPlayNode;
    }

    public void setPlayUrl(String playUrl)
    {
        this.playUrl = playUrl;
    }

    public void setPlaybackEventCollector(String playbackEventCollector)
    {
        this.playbackEventCollector = playbackEventCollector;
    }

    public void setRatingURI(String ratingURI)
    {
        this.ratingURI = ratingURI;
    }

    public void setSettingItem(boolean paramBoolean)
    {
        isSettingItem = paramBoolean;
    }

    /**
     * Also fills the track artist from the subtitle, but only while the artist is empty, so an
     * artist that is already set is never overwritten.
     */
    public void setSubTitle(String paramString)
    {
        subTitle = paramString;
        if (TextUtils.isEmpty(getTrackArtist())) setTrackArtist(paramString);
    }

    public void setThumbRating(String thumbRating)
    {
        this.thumbRating = thumbRating;
    }
}
