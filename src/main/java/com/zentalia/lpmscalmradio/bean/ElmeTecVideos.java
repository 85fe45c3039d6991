/*
 * Converts a parsed video list into a play list for the video layout, sorted by position.
 * getLPPlayMusicList reads the locally stored video map from LocalVideoStore on every call. It
 * builds one item per non-null video from its name, mobile thumbnail, id and HD mobile video URL.
 * Items whose id is a key in that map are marked local and get the stored selection flag, and the
 * sort reorders this object's videos list in place.
 */
package com.zentalia.lpmscalmradio.bean;

import com.elmetec.manager.ElmeTecService;
import com.elmetec.manager.data.LocalVideoStore;
import com.google.gson.annotations.SerializedName;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Turns the ElmeTec video list into a play list for the video layout and marks videos the user
 * has stored locally.
 */
public class ElmeTecVideos {
    /**
     * Parsed list set through setVideos; null or empty produces a list with header and account but
     * no items.
     */
    private List<VideosBean> videos;

    /**
     * Returns a list with a header titled by the caller's title, the account from the service
     * singleton and the ordered items. The local map is loaded before the empty check, so it is
     * read even when there are no videos.
     */
    public LPPlayMusicList getLPPlayMusicList(String title) {
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        ElmeTecHeader header = new ElmeTecHeader();
        header.setMediaSource("ElmeTec");
        header.setMediaType("ElmeTec");
        header.setLayoutType("Video");
        header.setHeadTitle(title);
        lpPlayMusicList.setHeader(header);
        lpPlayMusicList.setAccount(ElmeTecService.getInstance().buildAccount());

        List<LPPlayItem> items = new ArrayList<>();

        //读取保存的数据结果
        HashMap<Integer, Boolean> map = LocalVideoStore.getInstance().loadLocalVideoMap();
        if (videos == null || videos.isEmpty()) {
            //数据为空
            lpPlayMusicList.setList(items);
            return lpPlayMusicList;
        }

        // Sorting mutates videos itself, so getVideos afterwards returns position order.
        Collections.sort(videos);
        for (VideosBean v : videos) {
            // Null entries are skipped, so the item count can be lower than the size of videos.
            if (v == null) continue;

            ElmeTecPlayItem playItem = new ElmeTecPlayItem();
            playItem.setTrackName(v.getName());
            // The thumbnail comes from the non-HD mobile field, while the stream URL below comes
            // from the HD mobile field.
            playItem.setTrackImage(v.getMobile_thumbnail());
            playItem.setTrackId(String.valueOf(v.getId()));
            playItem.setTrackUrl(v.getHd_mobile_video());

            //针对是否选择该视频做判断
            if (map != null && map.containsKey(v.getId())) {
                // Having the id as a key marks the video as stored locally, and the mapped value
                // sets selection. For example, a map {12: false} gives video 12 local=true and
                // selected=false, while ids absent from the map keep both flags false.
                playItem.setLocalVideo(true);
                playItem.setSelectedVideo(map.get(v.getId()));
            }

            items.add(playItem);
        }

        lpPlayMusicList.setList(items);

        return lpPlayMusicList;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * One video entry whose fields mirror the response keys; getLPPlayMusicList reads only name,
     * mobile_thumbnail, id, hd_mobile_video and, for sorting, position.
     */
    public static class VideosBean implements Comparable<VideosBean> {
        private int category_id;
        /**
         * default is a reserved word in Java, so Gson maps the JSON key default onto defaultX.
         */
        @SerializedName("default")
        private boolean defaultX;
        private String hd_desktop_thumbnail;
        private String hd_desktop_video;
        private String hd_desktop_video_frame;
        private String hd_mobile_thumbnail;
        private String hd_mobile_video;
        private String hd_mobile_video_frame;
        private String hd_tv_thumbnail;
        private String hd_tv_video;
        private String hd_tv_video_frame;
        private Object hd_video;
        private Object hd_video_frame;
        /**
         * Used both as the track id and as the key looked up in the local video map.
         */
        private int id;
        private Object image;
        private String link;
        private Object medium_video;
        private Object medium_video_frame;
        private String mobile_thumbnail;
        private String mobile_video;
        private String mobile_video_frame;
        private String name;
        /**
         * Sort key used by compareTo.
         */
        private int position;
        private Object small_thumbnail;
        private Object thumbnail;
        private int updated_at;
        private Object video;
        private Object video_frame;

        public int getCategory_id() {
            return category_id;
        }

        public String getHd_desktop_thumbnail() {
            return hd_desktop_thumbnail;
        }

        public String getHd_desktop_video() {
            return hd_desktop_video;
        }

        public String getHd_desktop_video_frame() {
            return hd_desktop_video_frame;
        }

        public String getHd_mobile_thumbnail() {
            return hd_mobile_thumbnail;
        }

        public String getHd_mobile_video() {
            return hd_mobile_video;
        }

        public String getHd_mobile_video_frame() {
            return hd_mobile_video_frame;
        }

        public String getHd_tv_thumbnail() {
            return hd_tv_thumbnail;
        }

        public String getHd_tv_video() {
            return hd_tv_video;
        }

        public String getHd_tv_video_frame() {
            return hd_tv_video_frame;
        }

        public Object getHd_video() {
            return hd_video;
        }

        public Object getHd_video_frame() {
            return hd_video_frame;
        }

        public int getId() {
            return id;
        }

        public Object getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public Object getMedium_video() {
            return medium_video;
        }

        public Object getMedium_video_frame() {
            return medium_video_frame;
        }

        public String getMobile_thumbnail() {
            return mobile_thumbnail;
        }

        public String getMobile_video() {
            return mobile_video;
        }

        public String getMobile_video_frame() {
            return mobile_video_frame;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public Object getSmall_thumbnail() {
            return small_thumbnail;
        }

        public Object getThumbnail() {
            return thumbnail;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public Object getVideo() {
            return video;
        }

        public Object getVideo_frame() {
            return video_frame;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public void setHd_desktop_thumbnail(String hd_desktop_thumbnail) {
            this.hd_desktop_thumbnail = hd_desktop_thumbnail;
        }

        public void setHd_desktop_video(String hd_desktop_video) {
            this.hd_desktop_video = hd_desktop_video;
        }

        public void setHd_desktop_video_frame(String hd_desktop_video_frame) {
            this.hd_desktop_video_frame = hd_desktop_video_frame;
        }

        public void setHd_mobile_thumbnail(String hd_mobile_thumbnail) {
            this.hd_mobile_thumbnail = hd_mobile_thumbnail;
        }

        public void setHd_mobile_video(String hd_mobile_video) {
            this.hd_mobile_video = hd_mobile_video;
        }

        public void setHd_mobile_video_frame(String hd_mobile_video_frame) {
            this.hd_mobile_video_frame = hd_mobile_video_frame;
        }

        public void setHd_tv_thumbnail(String hd_tv_thumbnail) {
            this.hd_tv_thumbnail = hd_tv_thumbnail;
        }

        public void setHd_tv_video(String hd_tv_video) {
            this.hd_tv_video = hd_tv_video;
        }

        public void setHd_tv_video_frame(String hd_tv_video_frame) {
            this.hd_tv_video_frame = hd_tv_video_frame;
        }

        public void setHd_video(Object hd_video) {
            this.hd_video = hd_video;
        }

        public void setHd_video_frame(Object hd_video_frame) {
            this.hd_video_frame = hd_video_frame;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMedium_video(Object medium_video) {
            this.medium_video = medium_video;
        }

        public void setMedium_video_frame(Object medium_video_frame) {
            this.medium_video_frame = medium_video_frame;
        }

        public void setMobile_thumbnail(String mobile_thumbnail) {
            this.mobile_thumbnail = mobile_thumbnail;
        }

        public void setMobile_video(String mobile_video) {
            this.mobile_video = mobile_video;
        }

        public void setMobile_video_frame(String mobile_video_frame) {
            this.mobile_video_frame = mobile_video_frame;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSmall_thumbnail(Object small_thumbnail) {
            this.small_thumbnail = small_thumbnail;
        }

        public void setThumbnail(Object thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        public void setVideo(Object video) {
            this.video = video;
        }

        public void setVideo_frame(Object video_frame) {
            this.video_frame = video_frame;
        }

        /**
         * Ascending by position via subtraction: positions 4 and 1 give 3, so the video at 1 comes
         * first. Collections.sort is stable, so videos with equal positions keep their response
         * order.
         */
        @Override
        public int compareTo(VideosBean next) {
            //按position从小到大排序
            return this.position - next.position;
        }
    }
}
