/*
 * Holds a channel catalogue and turns a play item's channel ids into a play list made from
 * matching catalogue entries. getLPPlayMusicList looks up each id with getChannel and builds a
 * play item from the matched bean, prefixing its tiny art path with a fixed base host. It wraps
 * all play items in a single music list with a channel-layout header. ChannelsBean is a plain
 * holder for one catalogue entry.
 */
package com.zentalia.lpmscalmradio.bean;

import android.text.TextUtils;

import com.elmetec.manager.ElmeTecService;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

public class ElmeTecChannels {

    /**
     * The catalogue searched by getChannel. It may be null, in which case every conversion yields
     * an empty result.
     */
    private List<ChannelsBean> channels;

    /**
     * Linear search that returns the first non-null bean whose id matches. With duplicate ids the
     * earliest one wins, and an id with no match gives null.
     */
    private ChannelsBean getChannel(int id){
        if(channels != null && !channels.isEmpty()){
            for(ChannelsBean channelsBean : channels){
                if(channelsBean != null &&id == channelsBean.getId()){
                    return channelsBean;
                }
            }
        }
        return null;
    }

    /**
     * Turns null or empty paths into an empty string rather than a bare host. Any other value is
     * appended unchanged to a fixed base, so it is expected to start with a slash.
     */
    private String getImageUrl(String url){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        return "https://arts.elmetec.com"+url;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    /**
     * Returns either an empty list or a list holding exactly one music list. The header gets fixed
     * media source and type strings, the channel layout, the given played flag and the item's
     * track name as title.
     */
    public List<LPPlayMusicList> getLPPlayMusicList(ElmeTecPlayItem item, boolean isPlayedChannels) {
        List<LPPlayMusicList> list = new ArrayList<>();
        // A missing item, missing channel ids or an empty catalogue all short-circuit to the empty
        // list before any header or account is built.
        if(item == null || item.getChannels() == null || item.getChannels().isEmpty() || channels == null || channels.isEmpty()){
            return list;
        }
        LPPlayMusicList musicList = new LPPlayMusicList();
        ElmeTecHeader header = new ElmeTecHeader();
        header.setMediaSource("ElmeTec");
        header.setMediaType("RADIO-NETWORK");
        header.setPlayedChannels(isPlayedChannels);
        header.setLayoutType(ElmeTecHeader.ElmeTecLayoutType.LAYOUT_TYPE_CHANNEL);
        musicList.setAccount(ElmeTecService.getInstance().buildAccount());

        List currentItemList = new ArrayList<>();
        header.setHeadTitle(item.getTrackName());

        // Ids are resolved in the item's order. For example, ids [3, null, 99] against a catalogue
        // holding only id 3 skip the null and drop 99, producing one play item with track id "3".
        // A repeated id produces repeated items.
        for(Integer channel : item.getChannels()){
            if(channel == null)
                continue;
            ChannelsBean channelsBean = getChannel(channel);
            if(channelsBean != null){
                ElmeTecPlayItem playItem = new ElmeTecPlayItem();
                playItem.setTrackId(String.valueOf(channelsBean.getId()));
                playItem.setTrackName(channelsBean.getTitle());
                playItem.setTrackImage(getImageUrl(channelsBean.getTiny_square_art_url()));
                playItem.setDescription(channelsBean.getDescription());
                // The null-free flag is true when the bean's free list is null or empty. Item type
                // 4 is given to every channel item.
                playItem.setNullFree(channelsBean.getFree() == null || channelsBean.getFree().isEmpty());
                playItem.setItemType(4);
                currentItemList.add(playItem);
            }
        }

        musicList.setHeader(header);
        musicList.setList(currentItemList);
        // When no id matched, the built music list is discarded and the empty list is returned.
        if(!currentItemList.isEmpty()){
            list.add(musicList);
        }
        return list;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    /**
     * One catalogue entry, with art URLs in several sizes and free, free_alexa and vip play-bean
     * lists. In this file only id, title, description, tiny square art and the free list are read.
     */
    public static class ChannelsBean {

        private int id;
        private String title;
        private String description;
        private String square_art_url;
        private String landscape_art_url;
        private String portrait_art_url;
        private String tiny_square_art_url;
        private String md_description;
        private String hd_square_art_url;
        private String hd_landscape_art_url;
        private String hd_portrait_art_url;
        private boolean story;
        private int category;
        private List<ElmeTecPlayBean> free;
        private List<ElmeTecPlayBean> free_alexa;
        private List<ElmeTecPlayBean> vip;

        public int getCategory() {
            return category;
        }

        public String getDescription() {
            return description;
        }

        public List<ElmeTecPlayBean> getFree() {
            return free;
        }

        public List<ElmeTecPlayBean> getFree_alexa() {
            return free_alexa;
        }

        public String getHd_landscape_art_url() {
            return hd_landscape_art_url;
        }

        public String getHd_portrait_art_url() {
            return hd_portrait_art_url;
        }

        public String getHd_square_art_url() {
            return hd_square_art_url;
        }

        public int getId() {
            return id;
        }

        public String getLandscape_art_url() {
            return landscape_art_url;
        }

        public String getMd_description() {
            return md_description;
        }

        public String getPortrait_art_url() {
            return portrait_art_url;
        }

        public String getSquare_art_url() {
            return square_art_url;
        }

        public String getTiny_square_art_url() {
            return tiny_square_art_url;
        }

        public String getTitle() {
            return title;
        }

        public List<ElmeTecPlayBean> getVip() {
            return vip;
        }

        public boolean isStory() {
            return story;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFree(List<ElmeTecPlayBean> free) {
            this.free = free;
        }

        public void setFree_alexa(List<ElmeTecPlayBean> free_alexa) {
            this.free_alexa = free_alexa;
        }

        public void setHd_landscape_art_url(String hd_landscape_art_url) {
            this.hd_landscape_art_url = hd_landscape_art_url;
        }

        public void setHd_portrait_art_url(String hd_portrait_art_url) {
            this.hd_portrait_art_url = hd_portrait_art_url;
        }

        public void setHd_square_art_url(String hd_square_art_url) {
            this.hd_square_art_url = hd_square_art_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLandscape_art_url(String landscape_art_url) {
            this.landscape_art_url = landscape_art_url;
        }

        public void setMd_description(String md_description) {
            this.md_description = md_description;
        }

        public void setPortrait_art_url(String portrait_art_url) {
            this.portrait_art_url = portrait_art_url;
        }

        public void setSquare_art_url(String square_art_url) {
            this.square_art_url = square_art_url;
        }

        public void setStory(boolean story) {
            this.story = story;
        }

        public void setTiny_square_art_url(String tiny_square_art_url) {
            this.tiny_square_art_url = tiny_square_art_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVip(List<ElmeTecPlayBean> vip) {
            this.vip = vip;
        }

    }

}
