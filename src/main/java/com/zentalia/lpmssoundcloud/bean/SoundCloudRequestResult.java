/*
 * Holds one node of a SoundCloud API response and turns list responses into playable entries. One
 * type stands for tracks, playlists, users, wrapper entries and result pages, because it nests
 * itself through user, actor, item, tracks and collection. getLPPlayMusicList reads this page's
 * collection (or tracks) and maps each non-null child through getSoundCloudPlayItem. It wraps them
 * in one LPPlayMusicList whose SoundCloudHeader describes the parent entry, and falls back to
 * categories when neither list is set. getSoundCloudPlayItem reads only its argument, never the
 * fields of the object it is called on, so any instance can convert any node.
 */
package com.zentalia.lpmssoundcloud.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.soundcloud.api.SoundCloudManager;
import com.music.soundcloud.api.SoundCloudUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is plain state with a getter and setter; only getRealItem, getSoundCloudPlayItem and
 * getLPPlayMusicList read several fields together, and none of them writes a field.
 */
public class SoundCloudRequestResult {

    private String access;
    private long id;
    private String created_at;
    private String description;
    private boolean commentable;
    private int comment_count;
    private int comments_count;
    private int download_count;
    /**
     * Kept as Object, so whatever value the field receives is stored untyped and must be cast by
     * the reader; the same holds for the other Object fields below.
     */
    private Object download_url;
    private boolean downloadable;
    private long duration;
    private String embeddable_by;
    private String genre;
    private String isrc;
    private String label_name;
    private String last_modified;
    private String license;
    private String permalink;
    private int likes_count;
    private String permalink_url;
    private int playback_count;
    private Object monetization_model;
    private String purchase_title;
    private String purchase_url;
    private int reposts_count;
    private Object release;
    private int release_day;
    private int release_month;
    private int release_year;
    private String sharing;
    private boolean streamable;
    private List<SubscriptionsBean> subscriptions;
    private String tag_list;
    private String tags;
    private String title;
    private String uri;
    /**
     * Nested uploader node; getSoundCloudPlayItem takes the artist name and id from it, and
     * because it is a full SoundCloudRequestResult its own nested fields are available too.
     */
    private SoundCloudRequestResult user;
    private String user_id;
    private String waveform_url;
    private int track_count;
    private String stream_url;
    /**
     * Copied into the play item's follows count for every kind, so a node where it was never set
     * reports 0.
     */
    private int followers_count;
    private String artwork_url;
    private int favoritings_count;
    private boolean is_explicit;
    private String username;
    /**
     * Either this or liked_by_current_user being true marks the play item as liked.
     */
    private boolean user_favorite;
    private String urn;
    /**
     * Compared case-insensitively with playlist, track and user to choose the play item type; any
     * other value, including null, leaves type and path as the new SoundCloudPlayItem had them,
     * unless the album check applies.
     */
    private String kind;

    /**
     * Child list used only when collection is null; a non-null but empty collection hides it.
     */
    private List<SoundCloudRequestResult> tracks;
    /**
     * Child list preferred by getLPPlayMusicList over tracks.
     */
    private List<SoundCloudRequestResult> collection;
    /**
     * Fallback source of the artist when user is null.
     */
    private SoundCloudRequestResult actor;
    private String website;
    private String first_name;
    private String last_name;
    private int playlist_id;
    private boolean is_album;
    /**
     * Consulted by getLPPlayMusicList only when both collection and tracks are null.
     */
    private SoundCloudCategories categories;
    private int playlist_count;
    private String playlist_type;
    private String type;
    private AudioAnalysisBean audio_analysis;

    private String avatar_url_template;
    /**
     * When non-empty it replaces artwork_url as the play item's image.
     */
    private String avatar_url;
    private int followings_count;

    private String entry_type;
    /**
     * Copied unchanged into the list header by getLPPlayMusicList.
     */
    private String next_href;
    /**
     * Top-level bpm, separate from audio_analysis.bpm; nothing here keeps the two in step.
     */
    private double bpm;
    private Object key_signature;
    private Object ean;
    private String plan;
    private String city;
    private String country;
    private String full_name;
    private int user_playback_count;
    private String user_urn;
    private boolean online;
    private String website_title;
    private String media_href;


    /**
     * 是否喜欢
     * */
    private boolean liked_by_current_user;

    /**
     * Wrapper payload: when set, getSoundCloudPlayItem describes this inner object instead of the
     * outer one.
     */
    private SoundCloudRequestResult item;

    private Object available_country_codes;
    private Object discogs_name;
    private Object label;
    private Object label_id ;

    private Object myspace_name;

    private  Object policy;
    private  int public_favorites_count;

    private Object secret_uri;
    private String tracks_uri;


    /**
     * Unwraps exactly one level: returns item.item when it exists, otherwise item itself, and null
     * for null. A doubly wrapped node comes back with its own item still set, and
     * getSoundCloudPlayItem then describes that middle node.
     */
    private SoundCloudRequestResult getRealItem(SoundCloudRequestResult item) {
        SoundCloudRequestResult realItem = item;
        if (realItem != null && realItem.getItem() != null) {
            realItem = realItem.getItem();
        }
        return realItem;
    }

    /**
     * Builds a play entry for one node at zero-based index, storing url as its track URL and index
     * + 1 as its position. For example, a node with kind "playlist", type "album" and id 42 at
     * index 0 first gets item type 1, then the album check overwrites it with type 2 and the same
     * tracks URL, with position 1. A null item yields an empty SoundCloudPlayItem rather than
     * null.
     */
    public SoundCloudPlayItem getSoundCloudPlayItem(int index, String url, SoundCloudRequestResult item) {
        SoundCloudPlayItem soundCloudPlayItem = new SoundCloudPlayItem();
        SoundCloudRequestResult realItem = getRealItem(item);
        if (realItem != null) {
            if ("playlist".equalsIgnoreCase(realItem.getKind())) {
                soundCloudPlayItem.setItemType(1);
                // Built from the id alone with the arguments 0 and 200; the album branch below
                // repeats the same call, so playlists and albums end up with the same path.
                String playlistTracksUrl = SoundCloudUrls.getPlaylistTracksUrl(String.valueOf(realItem.getId()), 0, 200);
                soundCloudPlayItem.setPath(playlistTracksUrl);
            } else if ("track".equalsIgnoreCase(realItem.getKind())) {
                // No path is set for tracks, so their path stays as the new play item had it.
                soundCloudPlayItem.setItemType(5);
            } else if ("user".equalsIgnoreCase(realItem.getKind())) {
                soundCloudPlayItem.setItemType(3);
                String userTracksUrl = SoundCloudUrls.getUserTracksUrl(String.valueOf(realItem.getId()), 200);
                soundCloudPlayItem.setPath(userTracksUrl);
            }
            // Runs after the kind checks and applies whatever the kind, so a type of "album" or a
            // true is_album overrides type 1, 3 or 5 with 2 and replaces any path.
            if ("album".equalsIgnoreCase(realItem.getType()) || realItem.is_album) {
                String playlistTracksUrl = SoundCloudUrls.getPlaylistTracksUrl(String.valueOf(realItem.getId()), 0, 200);
                soundCloudPlayItem.setPath(playlistTracksUrl);
                soundCloudPlayItem.setItemType(2);
            }
            // TextUtils.isEmpty treats null and "" alike, so an entry with no title falls back to
            // username, which may itself be null.
            soundCloudPlayItem.setTrackName(TextUtils.isEmpty(realItem.getTitle()) ? realItem.getUsername() : realItem.getTitle());
            // id is a long defaulting to 0, so a node whose id was never set produces the string
            // "0".
            soundCloudPlayItem.setTrackId(String.valueOf(realItem.getId()));
            soundCloudPlayItem.setUrn(realItem.getUrn());
            soundCloudPlayItem.setLiked(realItem.liked_by_current_user || realItem.user_favorite);
            soundCloudPlayItem.setFollowsCount(realItem.followers_count);
            soundCloudPlayItem.setTrackUrl(url);
            soundCloudPlayItem.setPosition(index + 1);
            // Artwork is set first and replaced below only by a non-empty avatar_url; an empty
            // avatar keeps the artwork, even if that is null.
            soundCloudPlayItem.setTrackImage(realItem.getArtwork_url());
            if (!TextUtils.isEmpty(realItem.getAvatar_url())) {
                soundCloudPlayItem.setTrackImage(realItem.getAvatar_url());
            }
            // Prefers user and falls back to actor; when both are null the artist name and artist
            // id are simply not set.
            SoundCloudRequestResult user = realItem.getUser();
            if (user == null) {
                user = realItem.getActor();
            }
            if (user != null) {
                soundCloudPlayItem.setTrackArtist(user.getUsername());
                soundCloudPlayItem.setArtistId(String.valueOf(user.getId()));
            }

            // Duration is copied as stored in the node, with no unit conversion.
            soundCloudPlayItem.setTrackDuration(realItem.getDuration());
            //时间
            soundCloudPlayItem.setCreateTime(realItem.getCreated_at());
        }
        return soundCloudPlayItem;
    }

    /**
     * Converts this result page into a one-element list describing item as the parent, with
     * trackUrl handed to every child. It returns null when collection, tracks and categories are
     * all null; an empty collection still gives a list whose entry has an empty child list. item
     * is dereferenced for the header, so it must be non-null whenever a child list exists.
     */
    public List<LPPlayMusicList> getLPPlayMusicList(SoundCloudPlayItem item, String trackUrl) {
        List<LPPlayMusicList> result = null;
        // collection wins whenever it is non-null, even if empty; tracks is read only when
        // collection is null.
        List<SoundCloudRequestResult> itemCollection = collection == null ? tracks : collection;
        if (itemCollection != null) {
            LPPlayMusicList list = new LPPlayMusicList();
            SoundCloudHeader header = new SoundCloudHeader();
            // Fixed source and media type strings label every list built here.
            header.setMediaSource("SoundCloud");
            header.setMediaType("SONGLIST-NETWORK");
            header.setHeadId(item.getTrackId());
            header.setHeadTitle(item.getTrackName());
            header.setSearchUrl(item.getPath());
            header.setNext(next_href);
            // The header inherits the parent's item type and search path, so a playlist page
            // carries the path built for it in getSoundCloudPlayItem.
            header.setHeadType(item.getItemType());
            header.setFatherItem(item);
            list.setHeader(header);
            // The account is read from the SoundCloudManager singleton at call time, so it
            // reflects the manager's state at the moment the list is built.
            list.setAccount(SoundCloudManager.INSTANCE.getAccount());
            // Raw list holding SoundCloudPlayItem values, one per non-null child.
            List value = new ArrayList<>();
            for (int i = 0; i < itemCollection.size(); i++) {
                SoundCloudRequestResult result1 = itemCollection.get(i);
                // Null children are skipped but i keeps counting, so positions follow the original
                // slots: children [a, null, b] get positions 1 and 3.
                if (result1 == null) {
                    continue;
                }
                value.add(getSoundCloudPlayItem(i, trackUrl, result1));
            }
            list.setList(value);
            // Collections.singletonList is immutable, so callers cannot add to or remove from the
            // outer list.
            result = Collections.singletonList(list);
        } else if (categories != null) {
            // Category pages build their lists from the same parent item, and that result is
            // returned unchanged.
            result = categories.getLPPlayMusicList(item);
        }
        return result;
    }


    public String getAccess() {
        return access;
    }

    public long getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCommentable() {
        return commentable;
    }

    public int getComment_count() {
        return comment_count;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    /**
     * Untyped; callers must check the runtime type before using it.
     */
    public Object getDownload_url() {
        return download_url;
    }

    public long getDuration() {
        return duration;
    }

    public String getEmbeddable_by() {
        return embeddable_by;
    }

    public String getGenre() {
        return genre;
    }

    public String getIsrc() {
        return isrc;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getLicense() {
        return license;
    }

    public String getPermalink() {
        return permalink;
    }

    public Object getMonetization_model() {
        return monetization_model;
    }

    public String getPurchase_title() {
        return purchase_title;
    }

    public String getPurchase_url() {
        return purchase_url;
    }

    public String getSharing() {
        return sharing;
    }

    public boolean isStreamable() {
        return streamable;
    }

    public String getTag_list() {
        return tag_list;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWaveform_url() {
        return waveform_url;
    }

    public int getPlayback_count() {
        return playback_count;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public String getArtwork_url() {
        return artwork_url;
    }

    public int getLikes_count() {
        return likes_count;
    }

    /**
     * May be null, in which case getSoundCloudPlayItem uses the actor instead.
     */
    public SoundCloudRequestResult getUser() {
        return user;
    }

    public boolean isIs_explicit() {
        return is_explicit;
    }

    public String getPermalink_url() {
        return permalink_url;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCommentable(boolean commentable) {
        this.commentable = commentable;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getDownload_count() {
        return download_count;
    }

    public void setDownload_count(int download_count) {
        this.download_count = download_count;
    }

    public void setDownload_url(Object download_url) {
        this.download_url = download_url;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEmbeddable_by(String embeddable_by) {
        this.embeddable_by = embeddable_by;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setIsrc(String isrc) {
        this.isrc = isrc;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public void setPermalink_url(String permalink_url) {
        this.permalink_url = permalink_url;
    }

    public void setPlayback_count(int playback_count) {
        this.playback_count = playback_count;
    }

    public void setMonetization_model(Object monetization_model) {
        this.monetization_model = monetization_model;
    }

    public void setPurchase_title(String purchase_title) {
        this.purchase_title = purchase_title;
    }

    public void setPurchase_url(String purchase_url) {
        this.purchase_url = purchase_url;
    }

    public int getReposts_count() {
        return reposts_count;
    }

    public void setReposts_count(int reposts_count) {
        this.reposts_count = reposts_count;
    }

    public Object getRelease() {
        return release;
    }

    public void setRelease(Object release) {
        this.release = release;
    }

    public int getRelease_day() {
        return release_day;
    }

    public void setRelease_day(int release_day) {
        this.release_day = release_day;
    }

    public int getRelease_month() {
        return release_month;
    }

    public void setRelease_month(int release_month) {
        this.release_month = release_month;
    }

    public int getRelease_year() {
        return release_year;
    }

    public void setRelease_year(int release_year) {
        this.release_year = release_year;
    }

    public void setSharing(String sharing) {
        this.sharing = sharing;
    }

    public void setStreamable(boolean streamable) {
        this.streamable = streamable;
    }

    public List<SubscriptionsBean> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<SubscriptionsBean> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setTag_list(String tag_list) {
        this.tag_list = tag_list;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUser(SoundCloudRequestResult user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWaveform_url(String waveform_url) {
        this.waveform_url = waveform_url;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public void setArtwork_url(String artwork_url) {
        this.artwork_url = artwork_url;
    }

    public void setIs_explicit(boolean is_explicit) {
        this.is_explicit = is_explicit;
    }

    public boolean isLiked_by_current_user() {
        return liked_by_current_user;
    }

    public void setLiked_by_current_user(boolean liked_by_current_user) {
        this.liked_by_current_user = liked_by_current_user;
    }


    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public int getTrack_count() {
        return track_count;
    }

    public void setTrack_count(int track_count) {
        this.track_count = track_count;
    }

    public List<SoundCloudRequestResult> getTracks() {
        return tracks;
    }

    public void setTracks(List<SoundCloudRequestResult> tracks) {
        this.tracks = tracks;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    /**
     * When non-null, getRealItem unwraps to this node.
     */
    public SoundCloudRequestResult getItem() {
        return item;
    }

    public void setItem(SoundCloudRequestResult item) {
        this.item = item;
    }

    public int getFavoritings_count() {
        return favoritings_count;
    }

    public void setFavoritings_count(int favoritings_count) {
        this.favoritings_count = favoritings_count;
    }

    /**
     * Serves as the track name fallback when the title is empty, and as the artist name when read
     * from user or actor.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public boolean isUser_favorite() {
        return user_favorite;
    }

    public void setUser_favorite(boolean user_favorite) {
        this.user_favorite = user_favorite;
    }

    public void setCollection(List<SoundCloudRequestResult> collection) {
        this.collection = collection;
    }

    public List<SoundCloudRequestResult> getCollection() {
        return collection;
    }

    /**
     * Used as the artist source only when getUser returns null.
     */
    public SoundCloudRequestResult getActor() {
        return actor;
    }

    public void setActor(SoundCloudRequestResult actor) {
        this.actor = actor;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public int getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(int playlist_id) {
        this.playlist_id = playlist_id;
    }

    /**
     * Either this flag or a type of album turns a play item into type 2.
     */
    public boolean isIs_album() {
        return is_album;
    }

    public void setIs_album(boolean is_album) {
        this.is_album = is_album;
    }

    /**
     * getLPPlayMusicList reads the field directly rather than through this getter.
     */
    public SoundCloudCategories getCategories() {
        return categories;
    }

    public void setCategories(SoundCloudCategories categories) {
        this.categories = categories;
    }

    public int getPlaylist_count() {
        return playlist_count;
    }

    public void setPlaylist_count(int playlist_count) {
        this.playlist_count = playlist_count;
    }

    public String getPlaylist_type() {
        return playlist_type;
    }

    public void setPlaylist_type(String playlist_type) {
        this.playlist_type = playlist_type;
    }

    public AudioAnalysisBean getAudio_analysis() {
        return audio_analysis;
    }

    public void setAudio_analysis(AudioAnalysisBean audio_analysis) {
        this.audio_analysis = audio_analysis;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEntry_type() {
        return entry_type;
    }

    public void setEntry_type(String entry_type) {
        this.entry_type = entry_type;
    }

    /**
     * Returns the same value getLPPlayMusicList copies into its header.
     */
    public String getNext_href() {
        return next_href;
    }

    public void setNext_href(String next_href) {
        this.next_href = next_href;
    }

    public Object getAvailable_country_codes() {
        return available_country_codes;
    }

    public void setAvailable_country_codes(Object available_country_codes) {
        this.available_country_codes = available_country_codes;
    }

    public Object getDiscogs_name() {
        return discogs_name;
    }

    public void setDiscogs_name(Object discogs_name) {
        this.discogs_name = discogs_name;
    }


    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public Object getLabel_id() {
        return label_id;
    }

    public void setLabel_id(Object label_id) {
        this.label_id = label_id;
    }

    public Object getMyspace_name() {
        return myspace_name;
    }

    public void setMyspace_name(Object myspace_name) {
        this.myspace_name = myspace_name;
    }

    public Object getPolicy() {
        return policy;
    }

    public void setPolicy(Object policy) {
        this.policy = policy;
    }

    public int getPublic_favorites_count() {
        return public_favorites_count;
    }

    public void setPublic_favorites_count(int public_favorites_count) {
        this.public_favorites_count = public_favorites_count;
    }

    public Object getSecret_uri() {
        return secret_uri;
    }

    public void setSecret_uri(Object secret_uri) {
        this.secret_uri = secret_uri;
    }

    public String getTracks_uri() {
        return tracks_uri;
    }

    public void setTracks_uri(String tracks_uri) {
        this.tracks_uri = tracks_uri;
    }

    /**
     * Non-empty values take precedence over artwork_url for the play item's image.
     */
    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getFollowings_count() {
        return followings_count;
    }

    public void setFollowings_count(int followings_count) {
        this.followings_count = followings_count;
    }




    public double getBpm() {
        return bpm;
    }

    public void setBpm(double bpm) {
        this.bpm = bpm;
    }

    public Object getKey_signature() {
        return key_signature;
    }

    public void setKey_signature(Object key_signature) {
        this.key_signature = key_signature;
    }

    public Object getEan() {
        return ean;
    }

    public void setEan(Object ean) {
        this.ean = ean;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getAvatar_url_template() {
        return avatar_url_template;
    }

    public void setAvatar_url_template(String avatar_url_template) {
        this.avatar_url_template = avatar_url_template;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMedia_href() {
        return media_href;
    }

    public void setMedia_href(String media_href) {
        this.media_href = media_href;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getUser_playback_count() {
        return user_playback_count;
    }

    public void setUser_playback_count(int user_playback_count) {
        this.user_playback_count = user_playback_count;
    }

    public String getUser_urn() {
        return user_urn;
    }

    public void setUser_urn(String user_urn) {
        this.user_urn = user_urn;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getWebsite_title() {
        return website_title;
    }

    public void setWebsite_title(String website_title) {
        this.website_title = website_title;
    }


    /**
     * Holds a bpm and key pair for the audio_analysis field; its key is a String, while the outer
     * key_signature is untyped.
     */
    public static class AudioAnalysisBean {

        private double bpm;
        private String key;

        public double getBpm() {
            return bpm;
        }

        public void setBpm(double bpm) {
            this.bpm = bpm;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * One entry of the subscriptions list, wrapping a single product.
     */
    public static class SubscriptionsBean {

        private ProductBean product;

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        /**
         * Product identity as two strings, id and name, with no logic.
         */
        public static class ProductBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
