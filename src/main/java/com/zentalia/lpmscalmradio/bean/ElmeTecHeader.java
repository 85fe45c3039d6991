/*
 * A play header that also records a layout-type string and a played-channels flag. The layout type
 * defaults to the reveal layout unless it is set, as getLPPlayMusicList does with the channel
 * layout.
 */
package com.zentalia.lpmscalmradio.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

public class ElmeTecHeader extends LPPlayHeader {

    private String layoutType = ElmeTecLayoutType.LAYOUT_TYPE_REVEAL;
    private boolean isPlayedChannels;

    public String getLayoutType() {
        return layoutType;
    }

    public boolean isPlayedChannels() {
        return isPlayedChannels;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setPlayedChannels(boolean playedChannels) {
        isPlayedChannels = playedChannels;
    }

    /**
     * The layout-type values available for the header. Nothing here restricts setLayoutType to
     * them.
     */
    public static class ElmeTecLayoutType {
        public static final String LAYOUT_TYPE_BROWSE = "Browse";
        public static final String LAYOUT_TYPE_CHANNEL = "Channel";
        public static final String LAYOUT_TYPE_RECENT = "Recent";
        public static final String LAYOUT_TYPE_REVEAL = "Reveal";
        public static final String LAYOUT_TYPE_VIDEO = "Video";
    }

}
