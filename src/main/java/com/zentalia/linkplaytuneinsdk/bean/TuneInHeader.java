package com.zentalia.linkplaytuneinsdk.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.GsonUtils;

/**
 * Header of one TuneIn section: the common play header plus the guide's layout, paging link,
 * the links to the whole container and to its contents, and the kind of section.
 */
public class TuneInHeader extends LPPlayHeader {

    private String layout;
    private String next;
    private String containerNavigationTitle;
    private String containerNavigationUrl;
    private String pivotsContentsUrl;
    private boolean hideFooterMore;
    private boolean mixedView;
    private boolean brickLayout;
    private boolean shows;
    private boolean episodes;

    /** Deep copy through a JSON round trip; this instance when the copy fails. */
    public TuneInHeader cloneHeader() {
        TuneInHeader header = GsonUtils.fromJson(GsonUtils.toJson2(this), TuneInHeader.class);
        return header != null ? header : this;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getContainerNavigationTitle() {
        return containerNavigationTitle;
    }

    public void setContainerNavigationTitle(String containerNavigationTitle) {
        this.containerNavigationTitle = containerNavigationTitle;
    }

    public String getContainerNavigationUrl() {
        return containerNavigationUrl;
    }

    public void setContainerNavigationUrl(String containerNavigationUrl) {
        this.containerNavigationUrl = containerNavigationUrl;
    }

    public String getPivotsContentsUrl() {
        return pivotsContentsUrl;
    }

    public void setPivotsContentsUrl(String pivotsContentsUrl) {
        this.pivotsContentsUrl = pivotsContentsUrl;
    }

    /** A section without a link to its whole container has no "more" to show. */
    public boolean isHideMore() {
        return TextUtils.isEmpty(containerNavigationUrl);
    }

    public boolean isHideFooterMore() {
        return hideFooterMore;
    }

    public void setHideFooterMore(boolean hideFooterMore) {
        this.hideFooterMore = hideFooterMore;
    }

    public boolean isMixedView() {
        return mixedView;
    }

    public void setMixedView(boolean mixedView) {
        this.mixedView = mixedView;
    }

    public boolean isBrickLayout() {
        return brickLayout;
    }

    public void setBrickLayout(boolean brickLayout) {
        this.brickLayout = brickLayout;
    }

    public boolean isShows() {
        return shows;
    }

    public void setShows(boolean shows) {
        this.shows = shows;
    }

    public boolean isEpisodes() {
        return episodes;
    }

    public void setEpisodes(boolean episodes) {
        this.episodes = episodes;
    }
}
