/*
 * Carries one Spotify entry on top of LPPlayItem. It holds the entry's metadata, child items for
 * artist, album and show, navigation context (parent item, list position, search url, layout type)
 * and boolean flags set by callers. Several getters build values from uri on their first call and
 * cache them, and some setters also write base class fields, so the order of setting uri and
 * calling those getters matters. Item type numbers assigned in ItemBean drive isAlbum, isArtist,
 * isMyPlaylist and getStepType.
 */
package com.zentalia.lpmsspotify.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.teldalio.spotify.api.SpotifyUrls;
import com.spotify.sdk.SpotifyManager;

import java.util.ArrayList;
import java.util.List;

public class SpotifyPlayItem extends LPPlayItem {
    private String description;
    private String htmlDescription;
    private SpotifyPlayItem album;
    private SpotifyPlayItem artist;
    private SpotifyPlayItem show;
    private String added_at;
    private OwnerBean owner;
    private long popularity;
    private String release_date;
    private boolean isPublic;
    private String uri;
    private List<String> playUris;

    private String path;//记录额外API Url

    private int icon;

    private AddToPlaylistTracksBean addToPlaylistItems;
    private RemoveFromPlaylistItemsBean removeFromPlaylistItems;

    private boolean isRecentlyPlayed;
    private boolean isYourLibrary;//用户本地文件latest,artist,album,playlist
    private boolean isYourLibraryPlaylists;//用户歌单列表.
    private boolean isYourLibraryEpisode;//用户播客
    private boolean isLikedSongs;//用户喜欢的歌

    private boolean isPodcastShow;//播客的show,而不是episode
    private boolean isPodcastEpisode;//播客的episode,而不是show

    private boolean isAccount;//账户级别

    /**
     * This default matches the layout ItemBean uses for items created without a parent.
     */
    private String itemLayoutType = "Normal List";

    private SpotifyPlayItem fatherItem;//记录通过哪个Item点击进入到下一级

    private int position;//记录列表的position
    private String currentSearchUrl;//记录当前搜索API

    private boolean isLibrarySearch;//本地搜索
    private boolean isBrowseAll;//所有选项

    /**
     * A JSON round trip produces a separate copy, so later edits to the copy leave this item
     * unchanged.
     */
    public SpotifyPlayItem cloneItem() {
        return GsonUtils.fromJson(GsonUtils.toJson2(this), SpotifyPlayItem.class);
    }

    public AddToPlaylistTracksBean getAddToPlaylistItems() {
        // Built once from the uri present at the first call and then cached, so a later setUri
        // does not update it. A null uri gives a one-element list holding null.
        if (addToPlaylistItems == null) {
            addToPlaylistItems = new AddToPlaylistTracksBean();
            List<String> uris = new ArrayList<>();
            uris.add(uri);
            addToPlaylistItems.setUris(uris);
        }
        return addToPlaylistItems;
    }

    public String getAddedAt() {
        return added_at;
    }

    public SpotifyPlayItem getAlbum() {
        return album;
    }

    public SpotifyPlayItem getArtist() {
        return artist;
    }

    public String getCurrentSearchUrl() {
        return currentSearchUrl;
    }

    public String getDescription() {
        return description;
    }

    public SpotifyPlayItem getFatherItem() {
        return fatherItem;
    }

    public String getHref() {
        // Computed by SpotifyUrls from the item's current state on every call rather than stored.
        return SpotifyUrls.itemUrl(this);
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    public int getIcon() {
        return icon;
    }

    public String getItemLayoutType() {
        return itemLayoutType;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public String getPath() {
        // Never returns null; items whose type received no path read as an empty string.
        if (path == null) {
            return "";
        } else {
            return path;
        }
    }

    public List<String> getPlayUris() {
        // Like the playlist beans, the single-uri default is cached on the first call, so set uri
        // first or call setPlayUris to replace it.
        if (playUris == null) {
            playUris = new ArrayList<>();
            playUris.add(getUri());
        }
        return playUris;
    }

    public long getPopularity() {
        return popularity;
    }

    public int getPosition() {
        return position;
    }

    public String getReleaseDate() {
        return release_date;
    }

    public RemoveFromPlaylistItemsBean getRemoveFromPlaylistItems() {
        // Uses the same lazy, cached build as the add bean, wrapping uri in a single TracksBean.
        if (removeFromPlaylistItems == null) {
            removeFromPlaylistItems = new RemoveFromPlaylistItemsBean();
            List<RemoveFromPlaylistItemsBean.TracksBean> tracks = new ArrayList<>();
            tracks.add(new RemoveFromPlaylistItemsBean.TracksBean(uri));
            removeFromPlaylistItems.setTracks(tracks);
        }
        return removeFromPlaylistItems;
    }

    public SpotifyPlayItem getShow() {
        return show;
    }

    @Override
    public int getStepType() {
        // Item types 5 and 8 give step type 1 and every other type gives 2; ItemBean assigns 5 to
        // tracks.
        return getItemType() == 5 ||
                getItemType() == 8 ? 1 : 2;
    }

    public String getSubTitle() {
        // Precedence is artist name, then show name, then owner display name, and with none of
        // these present the result is empty. Because setSubTitle stores its text as the owner
        // display name, this getter returns that text only when there is no artist or show.
        if (artist != null) {
            return artist.getTrackName();
        } else if (show != null) {
            return show.getTrackName();
        } else if (owner != null) {
            return owner.getDisplay_name();
        } else {
            return "";
        }
    }

    public String getUri() {
        return uri;
    }

    public boolean isAccount() {
        return isAccount;
    }

    public boolean isAlbum() {
        return getItemType() == 2;
    }

    public boolean isArtist() {
        return getItemType() == 3;
    }

    public boolean isBrowseAll() {
        return isBrowseAll;
    }

    public boolean isLibrarySearch() {
        return isLibrarySearch;
    }

    public boolean isLikedSongs() {
        return isLikedSongs;
    }

    public boolean isMyPlaylist() {
        // True only for type 1 items whose owner id equals the user id of SpotifyManager's
        // account. An owner created by setSubTitle has no id set from this code, so it does not
        // match.
        return (owner != null && getItemType() == 1 &&
                TextUtils.equals(owner.getId(), SpotifyManager.instance.getAccount().getUserId()));
    }

    public boolean isPodcastEpisode() {
        return isPodcastEpisode;
    }

    public boolean isPodcastShow() {
        return isPodcastShow;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isRecentlyPlayed() {
        return isRecentlyPlayed;
    }

    public boolean isYourLibrary() {
        return isYourLibrary;
    }

    public boolean isYourLibraryEpisode() {
        return isYourLibraryEpisode;
    }

    public boolean isYourLibraryPlaylists() {
        return isYourLibraryPlaylists;
    }

    public void setAccount(boolean account) {
        isAccount = account;
    }

    public void setAddToPlaylistItems(AddToPlaylistTracksBean addToPlaylistItems) {
        this.addToPlaylistItems = addToPlaylistItems;
    }

    public void setAddedAt(String added_at) {
        this.added_at = added_at;
    }

    public void setAlbum(SpotifyPlayItem album) {
        this.album = album;
        // A non-null album also copies its id and name into the base fields; passing null clears
        // only the reference and leaves those copies in place.
        if (album != null) {
            setAlbumId(album.getTrackId());
            setAlbumName(album.getTrackName());
        }
    }

    public void setArtist(SpotifyPlayItem artist) {
        this.artist = artist;
        // As with setAlbum, a non-null artist writes its id and name into the base fields, and
        // null leaves them untouched.
        if (artist != null) {
            setArtistId(artist.getTrackId());
            setTrackArtist(artist.getTrackName());
        }
    }

    public void setBrowseAll(boolean browseAll) {
        isBrowseAll = browseAll;
    }

    public void setCurrentSearchUrl(String currentSearchUrl) {
        this.currentSearchUrl = currentSearchUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFatherItem(SpotifyPlayItem fatherItem) {
        this.fatherItem = fatherItem;
    }

    public void setHtmlDescription(String htmlDescription) {
        this.htmlDescription = htmlDescription;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setItemLayoutType(String itemLayoutType) {
        this.itemLayoutType = itemLayoutType;
    }

    public void setLibrarySearch(boolean librarySearch) {
        isLibrarySearch = librarySearch;
    }

    public void setLikedSongs(boolean likedSongs) {
        isLikedSongs = likedSongs;
        // Turning the flag on also pins the track id to a fixed string, while turning it off
        // leaves the id as it was.
        if (isLikedSongs) {
            setTrackId("spotify_liked_songs_id");
        }
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayUris(List<String> playUris) {
        this.playUris = playUris;
    }

    public void setPodcastEpisode(boolean podcastEpisode) {
        isPodcastEpisode = podcastEpisode;
    }

    public void setPodcastShow(boolean podcastShow) {
        isPodcastShow = podcastShow;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setRecentlyPlayed(boolean recentlyPlayed) {
        isRecentlyPlayed = recentlyPlayed;
    }

    public void setReleaseDate(String release_date) {
        this.release_date = release_date;
    }

    public void setRemoveFromPlaylistItems(RemoveFromPlaylistItemsBean removeFromPlaylistItems) {
        this.removeFromPlaylistItems = removeFromPlaylistItems;
    }

    public void setShow(SpotifyPlayItem show) {
        this.show = show;
    }

    public void setSubTitle(String subTitle) {
        // Stores the subtitle by replacing owner with a new OwnerBean, discarding any previous
        // owner and its id.
        owner = new OwnerBean();
        owner.setDisplay_name(subTitle);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setYourLibrary(boolean yourLibrary) {
        isYourLibrary = yourLibrary;
    }

    public void setYourLibraryEpisode(boolean yourLibraryEpisode) {
        isYourLibraryEpisode = yourLibraryEpisode;
        // Follows the same pattern as setLikedSongs, with its own fixed id.
        if (isYourLibraryEpisode) {
            setTrackId("spotify_your_librart_episode_id");
        }
    }

    public void setYourLibraryPlaylists(boolean yourLibraryPlaylists) {
        isYourLibraryPlaylists = yourLibraryPlaylists;
    }
}
