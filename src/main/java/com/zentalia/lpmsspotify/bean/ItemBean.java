/*
 * Holds one object from a Spotify JSON response that Gson fills by matching field names to keys,
 * and the same shape serves tracks, albums, artists, playlists, shows and episodes. Its only logic
 * is createPlayItem. That method copies the shared fields into a new SpotifyPlayItem, picks a
 * cover image, and sets an item type and follow-up path from the type string. It also converts the
 * first artist, the album and the show into child play items by calling itself on those nested
 * beans. The one-argument overload passes on list context from a parent item, while the
 * no-argument overload uses fixed defaults.
 */
package com.zentalia.lpmsspotify.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.teldalio.spotify.api.SpotifyUrls;

import java.util.List;

public class ItemBean {

    private String added_at;
    private ItemBean added_by;
    private ItemBean album;
    /**
     * Nested artists reuse this same class, and only the first entry is turned into a child play
     * item.
     */
    private List<ItemBean> artists;
    private List<String> available_markets;
    private boolean collaborative;
    /**
     * Read through getOwner only when owner is null, so either key can supply the owner.
     */
    private OwnerBean context;
    private List<CopyrightsBean> copyrights;
    private String description;
    private long disc_number;
    private long duration_ms;
    private Object episode;
    private boolean explicit;
    private ExternalIdsBean external_ids;
    private ExternalUrlsBean external_urls;
    private FollowersBean followers;
    private List<String> genres;
    private String href;
    private String html_description;
    private List<ImagesBean> icons;//用户,歌手,播放列表图片
    private String id;
    private List<ImagesBean> images;
    private boolean is_local;
    private boolean is_playable;
    private String label;
    private String name;
    private OwnerBean owner;
    private long popularity;
    private String preview_url;
    private Object primary_color;
    /**
     * Java cannot use public as a field name, so the annotation maps the JSON key public onto
     * publicX.
     */
    @SerializedName("public")
    private boolean publicX;
    private String publisher;
    private String release_date;
    private String release_date_precision;
    private RestrictionsBean restrictions;
    private ItemBean show;
    private String snapshot_id;
    private long total_tracks;
    private Object track;
    private long track_number;
    private SpotifyRequestResult tracks;
    private String type;
    private String uri;
    private VideoThumbnailBean video_thumbnail;

    /**
     * A null parent falls back to the defaults of the no-argument overload. Otherwise the parent's
     * position, search url and layout type are passed on, and the parent is recorded as the new
     * item's fatherItem.
     */
    public SpotifyPlayItem createPlayItem(SpotifyPlayItem fatherItem) {
        return fatherItem == null ? createPlayItem() : createPlayItem(fatherItem, fatherItem.getPosition(),
                fatherItem.getCurrentSearchUrl(), fatherItem.getItemLayoutType());
    }

    public String getAdded_at() {
        return added_at;
    }

    public ItemBean getAdded_by() {
        return added_by;
    }

    public ItemBean getAlbum() {
        return album;
    }

    public List<ItemBean> getArtists() {
        return artists;
    }

    public List<String> getAvailable_markets() {
        return available_markets;
    }

    public List<CopyrightsBean> getCopyrights() {
        return copyrights;
    }

    public String getDescription() {
        return description;
    }

    public long getDisc_number() {
        return disc_number;
    }

    public long getDuration_ms() {
        return duration_ms;
    }

    public Object getEpisode() {
        return episode;
    }

    public ExternalIdsBean getExternal_ids() {
        return external_ids;
    }

    public ExternalUrlsBean getExternal_urls() {
        return external_urls;
    }

    public FollowersBean getFollowers() {
        return followers;
    }

    public List<String> getGenres() {
        return genres;
    }

    public String getHref() {
        return href;
    }

    public String getHtmlDescription() {
        return html_description;
    }

    public List<ImagesBean> getIcons() {
        return icons;
    }

    public String getId() {
        return id;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    /**
     * Falls back to the context field when the JSON had no owner, so the result is null only if
     * both are missing.
     */
    public OwnerBean getOwner() {
        return owner == null ? context : owner;
    }

    public long getPopularity() {
        return popularity;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public Object getPrimary_color() {
        return primary_color;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getRelease_date_precision() {
        return release_date_precision;
    }

    public RestrictionsBean getRestrictions() {
        return restrictions;
    }

    public ItemBean getShow() {
        return show;
    }

    public String getSnapshot_id() {
        return snapshot_id;
    }

    public long getTotal_tracks() {
        return total_tracks;
    }

    public Object getTrack() {
        return track;
    }

    public long getTrack_number() {
        return track_number;
    }

    public SpotifyRequestResult getTracks() {
        return tracks;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public VideoThumbnailBean getVideo_thumbnail() {
        return video_thumbnail;
    }

    public boolean isCollaborative() {
        return collaborative;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public boolean isIs_local() {
        return is_local;
    }

    public boolean isIs_playable() {
        return is_playable;
    }

    public boolean isPublicX() {
        return publicX;
    }

    public void setAdded_at(String added_at) {
        this.added_at = added_at;
    }

    public void setAdded_by(ItemBean added_by) {
        this.added_by = added_by;
    }

    public void setAlbum(ItemBean album) {
        this.album = album;
    }

    public void setArtists(List<ItemBean> artists) {
        this.artists = artists;
    }

    public void setAvailable_markets(List<String> available_markets) {
        this.available_markets = available_markets;
    }

    public void setCollaborative(boolean collaborative) {
        this.collaborative = collaborative;
    }

    public void setCopyrights(List<CopyrightsBean> copyrights) {
        this.copyrights = copyrights;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisc_number(long disc_number) {
        this.disc_number = disc_number;
    }

    public void setDuration_ms(long duration_ms) {
        this.duration_ms = duration_ms;
    }

    public void setEpisode(Object episode) {
        this.episode = episode;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    public void setExternal_ids(ExternalIdsBean external_ids) {
        this.external_ids = external_ids;
    }

    public void setExternal_urls(ExternalUrlsBean external_urls) {
        this.external_urls = external_urls;
    }

    public void setFollowers(FollowersBean followers) {
        this.followers = followers;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setHtmlDescription(String htmlDescription) {
        this.html_description = htmlDescription;
    }

    public void setIcons(List<ImagesBean> icons) {
        this.icons = icons;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setIs_local(boolean is_local) {
        this.is_local = is_local;
    }

    public void setIs_playable(boolean is_playable) {
        this.is_playable = is_playable;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public void setPrimary_color(Object primary_color) {
        this.primary_color = primary_color;
    }

    public void setPublicX(boolean publicX) {
        this.publicX = publicX;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setRelease_date_precision(String release_date_precision) {
        this.release_date_precision = release_date_precision;
    }

    public void setRestrictions(RestrictionsBean restrictions) {
        this.restrictions = restrictions;
    }

    public void setShow(ItemBean show) {
        this.show = show;
    }

    public void setSnapshot_id(String snapshot_id) {
        this.snapshot_id = snapshot_id;
    }

    public void setTotal_tracks(long total_tracks) {
        this.total_tracks = total_tracks;
    }

    public void setTrack(Object track) {
        this.track = track;
    }

    public void setTrack_number(long track_number) {
        this.track_number = track_number;
    }

    public void setTracks(SpotifyRequestResult tracks) {
        this.tracks = tracks;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVideo_thumbnail(VideoThumbnailBean video_thumbnail) {
        this.video_thumbnail = video_thumbnail;
    }

    /**
     * These defaults are used for the nested artist, album and show conversions: no parent,
     * position 0, an empty search url and the Normal List layout.
     */
    public SpotifyPlayItem createPlayItem() {
        return createPlayItem(null, 0, "",
                "Normal List");
    }

    /**
     * Builds a fresh SpotifyPlayItem on each call and caches nothing on this bean, so repeated
     * calls yield separate objects with separately built child items.
     */
    public SpotifyPlayItem createPlayItem(SpotifyPlayItem fatherItem, int position,
                                          String currentSearchUrl, String itemLayoutType) {
        SpotifyPlayItem playItem = new SpotifyPlayItem();
        playItem.setAddedAt(getAdded_at());
        playItem.setReleaseDate(getRelease_date());
        playItem.setPopularity(getPopularity());
        playItem.setTrackName(getName());
        // String.valueOf turns a null id into the text null instead of passing null through.
        playItem.setTrackId(String.valueOf(getId()));
        // This owner can be replaced further down by the publisher step, which goes through
        // setSubTitle.
        playItem.setOwner(getOwner());
        playItem.setPublic(isPublicX());
        playItem.setUri(getUri());
        playItem.setPosition(position);
        playItem.setCurrentSearchUrl(currentSearchUrl);
        if (fatherItem != null) {
            playItem.setFatherItem(fatherItem);
        }
        // Set before the type branch because an episode overrides it with Episode List.
        playItem.setItemLayoutType(itemLayoutType);

        List<ImagesBean> images = getImages();
        // Only a null list triggers the album fallback. An empty images list is kept, so neither
        // the album images nor the icons are tried and no image is set. For a track whose own
        // images are null, the album's first non-empty url is used instead.
        if ((images == null) && (getAlbum() != null)) {
            images = getAlbum().getImages();
        }

        // first image with a non-empty url, falling back to icons when there are no images
        if (images != null) {
            // Stops at the first entry that is non-null and has a non-empty url; null entries are
            // skipped rather than causing a failure.
            for (ImagesBean imagesBean : images) {
                if (imagesBean != null && !TextUtils.isEmpty(imagesBean.getUrl())) {
                    playItem.setTrackImage(imagesBean.getUrl());
                    break;
                }
            }
        } else if (getIcons() != null) {
            for (ImagesBean imagesBean : getIcons()) {
                if (imagesBean != null && !TextUtils.isEmpty(imagesBean.getUrl())) {
                    playItem.setTrackImage(imagesBean.getUrl());
                    break;
                }
            }
        }

        // getType() may be null, and equalsIgnoreCase on the literal then returns false in every
        // branch. In that case no item type or path is set, and getPath later returns an empty
        // string.
        if ("artist".equalsIgnoreCase(getType())) {
            playItem.setItemType(3);
            playItem.setPath(SpotifyUrls.itemTracksUrl("artists",
                    getId(), 0, 50));
        } else if ("playlist".equalsIgnoreCase(getType())) {
            playItem.setItemType(1);
            playItem.setPath(SpotifyUrls.itemTracksUrl("playlists",
                    getId(), 0, 50));
        } else if ("album".equalsIgnoreCase(getType())) {
            playItem.setItemType(2);
            playItem.setPath(SpotifyUrls.itemTracksUrl("albums",
                    getId(), 0, 50));
        } else if ("track".equalsIgnoreCase(getType())) {
            // Tracks get no path, unlike artists, playlists, albums and shows.
            playItem.setItemType(5);
        } else if ("show".equalsIgnoreCase(getType()) ||
                "episode".equalsIgnoreCase(getType())) {
            playItem.setItemType(6);
            // Episodes get no path and override the layout passed in, while shows get a path built
            // the same way as the other containers.
            if ("episode".equalsIgnoreCase(getType())) {
                playItem.setItemLayoutType("Episode List");
                playItem.setPodcastEpisode(true);
            } else {
                playItem.setPodcastShow(true);
                playItem.setPath(SpotifyUrls.itemTracksUrl("shows",
                        getId(), 0, 50));
            }
        }
        playItem.setDescription(getDescription());
        playItem.setHtmlDescription(getHtmlDescription());

        // Only the first artist is converted. Each child conversion runs the no-argument overload
        // on the nested bean, so an album inside a track does its own image, artist and type
        // handling in turn.
        if (getArtists() != null && !getArtists().isEmpty() && getArtists().get(0) != null) {
            playItem.setArtist(getArtists().get(0).createPlayItem());
        }
        if (getAlbum() != null) {
            playItem.setAlbum(getAlbum().createPlayItem());
        }

        if (getShow() != null) {
            playItem.setShow(getShow().createPlayItem());
        }

        // Order matters here: getSubTitle reads artist, then show, then the owner's display name,
        // so the publisher is used only when none of those gave non-empty text. setSubTitle then
        // replaces the owner copied earlier with a new OwnerBean that holds only the publisher as
        // display name, dropping that owner's other fields.
        if (!TextUtils.isEmpty(getPublisher()) && TextUtils.isEmpty(playItem.getSubTitle())) {
            playItem.setSubTitle(getPublisher());
        }
        // Integer division truncates to whole seconds, so 215999 ms becomes 215; a missing
        // duration stays 0.
        playItem.setTrackDuration(getDuration_ms() / 1000L);
        return playItem;
    }

}
