/*
 * Holds a count, an offset and a list of raw item beans for an IxsaVex play list.
 * getLPPlayMusicList turns these into an LPPlayMusicList: it builds an IxsaVexHeader from a seed
 * item, the count and a search URL, then maps each non-null ItemsBean to an IxsaVexPlayItem that
 * carries the caller's path, play-item and hide-more settings. That method holds all the logic;
 * the other members are plain accessors.
 */
package com.zentalia.lpmssoundmachine.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.ixsavex.IxsaVexManager;

import java.util.ArrayList;
import java.util.List;

public class IxsaVexPlayList  {

    /**
     * Kept as text and handed to the header without being parsed as a number.
     */
    private String              count;
    /**
     * Typed Object, so it holds whatever value is assigned; nothing in this class reads it.
     */
    private Object              offset;
    private List<ItemsBean> items;


    /**
     * Builds a new LPPlayMusicList on each call, with a header describing likeItem and one
     * IxsaVexPlayItem for each non-null entry of items, in the same order. likeItem must not be
     * null, because its id and name are read at once; searchUrl goes to the header, while path and
     * the two flags go to every item.
     */
    public LPPlayMusicList getLPPlayMusicList(IxsaVexPlayItem likeItem, String path, String searchUrl, boolean isPlayItem, boolean  hideMore){
        LPPlayMusicList musicList = new LPPlayMusicList();

        // Source and media type are both set to the fixed string IxsaVex.
        LPPlayHeader header = new IxsaVexHeader();
        header.setMediaSource("IxsaVex");
        header.setMediaType("IxsaVex");
        // The head id falls back to the track name when the id is null or empty; for example, an
        // item with id "" and name "Morning" gives the head id "Morning".
        String trackId = likeItem.getTrackId();
        if (TextUtils.isEmpty(trackId)) {
            trackId = likeItem.getTrackName();
        }
        header.setHeadId(trackId);
        // A null or empty count is reported as "0"; any other string, numeric or not, is copied
        // unchanged.
        header.setTotalTracks(TextUtils.isEmpty(count) ? "0" : count);
        header.setHeadTitle(likeItem.getTrackName());
        header.setSearchUrl(searchUrl);
        // Head type 4 is set for every list built here, whatever the input.
        header.setHeadType(4);
        musicList.setHeader(header);
        // The account comes from the shared IxsaVexManager instance at build time.
        musicList.setAccount(IxsaVexManager.getInstance().getAccount());
        List<LPPlayItem> list = new ArrayList<>();

        // A null or empty items list still gives a music list with a header and an empty track
        // list.
        if (items != null && !items.isEmpty()) {
            for (ItemsBean item : items) {
                // Null entries are skipped, so the output can be shorter than items.
                if (item != null) {
                    IxsaVexPlayItem likeItems = new IxsaVexPlayItem();
                    likeItems.setTrackName(item.getName());
                    likeItems.setTrackId(item.getId());
                    // A slash is added only when the path lacks one: path "lib/a" with id "7"
                    // gives "lib/a/7", and "lib/a/" gives the same. A null id is joined as the
                    // text "null", and a null or empty path leaves the item path unset.
                    if (!TextUtils.isEmpty(path)) {
                        if (path.endsWith("/")) {
                            likeItems.setPath(path + item.getId());
                        } else {
                            likeItems.setPath(path + "/" + item.getId());
                        }
                    }
                    // Bean fields are copied as they are, with no parsing: featured_artists
                    // becomes the artist text, owner_id the artist id and date the create time.
                    likeItems.setTrackArtist(item.featured_artists);
                    // isPlayItem and hideMore are the same for every item built in one call.
                    likeItems.setPlayItem(isPlayItem);
                    likeItems.setArtistId(item.owner_id);
                    likeItems.setCreateTime(item.date);
                    likeItems.setDescription(item.description);
                    likeItems.setFavorite(item.favorite);
                    likeItems.setHideMore(hideMore);
                    list.add(likeItems);
                }
            }
        }
        // The music list always receives a list object, which is empty when nothing was mapped.
        musicList.setList(list);
        return musicList;
    }




    public String getCount() {
        return count;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public Object getOffset() {
        return offset;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setOffset(Object offset) {
        this.offset = offset;
    }

    /**
     * One raw entry of items. getLPPlayMusicList reads only name, id, featured_artists, owner_id,
     * date, description and favorite; the other fields are only stored and returned.
     */
    public static class ItemsBean {
        private String date;
        private String description;
        private String edit;
        private String featured_artists;
        private String group;
        private String id;
        private String last_updated;
        private String mode;
        private String mp3size;
        private String name;
        private String order;
        private String owner_id;
        private Object owner_username;
        private Object service_id;
        private String status;
        private String theme;
        private String volume;
        /**
         * Copied to the favourite flag of the built item; false when never set.
         */
        private boolean favorite;

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getEdit() {
            return edit;
        }

        public String getFeatured_artists() {
            return featured_artists;
        }

        public String getGroup() {
            return group;
        }

        public String getId() {
            return id;
        }

        public String getLast_updated() {
            return last_updated;
        }

        public String getMode() {
            return mode;
        }

        public String getMp3size() {
            return mp3size;
        }

        public String getName() {
            return name;
        }

        public String getOrder() {
            return order;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public Object getOwner_username() {
            return owner_username;
        }

        public Object getService_id() {
            return service_id;
        }

        public String getStatus() {
            return status;
        }

        public String getTheme() {
            return theme;
        }

        public String getVolume() {
            return volume;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEdit(String edit) {
            this.edit = edit;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public void setFeatured_artists(String featured_artists) {
            this.featured_artists = featured_artists;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLast_updated(String last_updated) {
            this.last_updated = last_updated;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setMp3size(String mp3size) {
            this.mp3size = mp3size;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public void setOwner_username(Object owner_username) {
            this.owner_username = owner_username;
        }

        public void setService_id(Object service_id) {
            this.service_id = service_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
