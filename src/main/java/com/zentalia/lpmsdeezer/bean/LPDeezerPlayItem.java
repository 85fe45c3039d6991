/*
 * Describes one entry, extending LPPlayItem with nested items for album, artist, parent,
 * collection and playlist actions, plus a list of string tags in contains. Six boolean queries
 * scan those tags. isFlow, isMix, isContentTracks, isMyLibrary and showRadioGroup each need an
 * exact tag, while isCollectionItem accepts any tag containing "collection:". setAlbum and
 * setArtist copy a nested item's trackName and trackId into the inherited album and artist fields,
 * so a nested item uses those two fields for its own name and id.
 */
package com.zentalia.lpmsdeezer.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class LPDeezerPlayItem extends LPPlayItem {
    private LPDeezerPlayItem album;
    private LPDeezerPlayItem artist;
    private BehaviourDTO behaviour;
    private LPDeezerPlayItem collection;
    private List<String> contains;
    private String creator;
    private String description;
    private LPDeezerPlayItem fatherItem;
    private long followers;
    private boolean isCanPly;
    private boolean isCreatePlaylist;
    private boolean isGenre;
    private boolean isLogoutItem;
    private boolean isSearchType;
    private String path;
    private LPDeezerPlayItem playlistDelete;
    private LPDeezerPlayItem playlistInsert;
    private LPDeezerPlayItem playlistRemove;
    private int position;
    private String releaseDate;
    private DeezerResult searchField;
    private int size;
    private boolean status;
    private LPDeezerPlayItem synchronize;

    // Deep copy through a JSON round trip; falls back to this instance on failure
    public LPDeezerPlayItem cloneItem() {
        // Copies through a JSON round trip. If the result is null, this same instance comes back,
        // so mutating the result would then change the original.
        LPDeezerPlayItem lpDeezerPlayItem = GsonUtils.fromJson(GsonUtils.toJson2(this), LPDeezerPlayItem.class);
        if (lpDeezerPlayItem != null) {
            return lpDeezerPlayItem;
        }
        return this;
    }

    public LPDeezerPlayItem getAlbum() {
        return this.album;
    }

    public LPDeezerPlayItem getArtist() {
        return this.artist;
    }

    public BehaviourDTO getBehaviour() {
        return this.behaviour;
    }

    public LPDeezerPlayItem getCollection() {
        return this.collection;
    }

    public List<String> getContains() {
        return this.contains;
    }

    public String getCreator() {
        return this.creator;
    }

    public String getDescription() {
        return this.description;
    }

    public LPDeezerPlayItem getFatherItem() {
        // Never returns null, because an item without a parent stands as its own father. A loop
        // walking up the parents must compare against the item itself to find the top, not test
        // for null.
        LPDeezerPlayItem fatherItem = this.fatherItem;
        return fatherItem != null ? fatherItem : this;
    }

    public long getFollowers() {
        return this.followers;
    }

    /**
     * Positive counts are grouped with the #,### pattern, so 1234567 becomes 1,234,567, with the
     * separator taken from the default locale. Zero and negative counts skip formatting, so -5
     * returns "-5".
     */
    public String getFormatFollowers() {
        if (this.followers > 0) {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.applyPattern("#,###");
            return decimalFormat.format(Double.parseDouble(String.valueOf(this.followers)));
        }
        return String.valueOf(this.followers);
    }

    public String getPath() {
        return this.path;
    }

    public LPDeezerPlayItem getPlaylistDelete() {
        return this.playlistDelete;
    }

    public LPDeezerPlayItem getPlaylistInsert() {
        return this.playlistInsert;
    }

    public LPDeezerPlayItem getPlaylistRemove() {
        return this.playlistRemove;
    }

    public int getPosition() {
        return this.position;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public DeezerResult getSearchField() {
        return this.searchField;
    }

    public int getSize() {
        return this.size;
    }

    /**
     * Maps the inherited item type to a step value: type 5 gives 1, types 4 and 8 give 0, and any
     * other type, including 0, gives 2.
     */
    @Override
    public int getStepType() {
        if (getItemType() == 5) {
            return 1;
        }
        return (getItemType() == 4 || getItemType() == 8) ? 0 : 2;
    }

    public LPDeezerPlayItem getSynchronize() {
        return this.synchronize;
    }

    public boolean isCanPly() {
        return this.isCanPly;
    }

    public boolean isCollectionItem() {
        List<String> list = this.contains;
        if (list != null) {
            for (String tag : list) {
                // Substring match, so a tag such as "collection:albums" counts but the bare tag
                // "collection" does not; isMyLibrary checks for that bare tag. Null and empty tags
                // are skipped.
                if (!TextUtils.isEmpty(tag) && tag.contains("collection:")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isContentTracks() {
        // The literal-first equals tolerates null entries. A null contains list gives false, just
        // as a list without the tag does.
        List<String> list = this.contains;
        if (list != null) {
            for (String tag : list) {
                if ("content:tracks".equals(tag)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isCreatePlaylist() {
        return this.isCreatePlaylist;
    }

    public boolean isFlow() {
        List<String> list = this.contains;
        if (list != null) {
            for (String tag : list) {
                // Only the exact tag matches; a longer tag that merely includes it does not.
                if ("deezer:flow".equals(tag)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isGenre() {
        return this.isGenre;
    }

    public boolean isLogoutItem() {
        return this.isLogoutItem;
    }

    /**
     * Computed from the tags on every call; this class stores no mix flag.
     */
    public boolean isMix() {
        List<String> list = this.contains;
        if (list != null) {
            for (String tag : list) {
                if ("content:mixes".equals(tag)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isMyLibrary() {
        List<String> list = this.contains;
        if (list != null) {
            for (String tag : list) {
                if ("collection".equals(tag)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isSearchType() {
        return this.isSearchType;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setAlbum(LPDeezerPlayItem album) {
        // The album's trackName and trackId become this item's album name and album id. Passing
        // null clears album but keeps the name and id copied earlier.
        if (album != null) {
            setAlbumName(album.getTrackName());
            setAlbumId(album.getTrackId());
        }
        this.album = album;
    }

    public void setArtist(LPDeezerPlayItem artist) {
        // The artist's trackName becomes the track artist and its trackId the artist id. Passing
        // null clears artist but leaves those copied values as they were.
        if (artist != null) {
            setTrackArtist(artist.getTrackName());
            setArtistId(artist.getTrackId());
        }
        this.artist = artist;
    }

    public void setBehaviour(BehaviourDTO behaviour) {
        this.behaviour = behaviour;
    }

    public void setCanPly(boolean isCanPly) {
        this.isCanPly = isCanPly;
    }

    public void setCollection(LPDeezerPlayItem collection) {
        this.collection = collection;
    }

    public void setContains(List<String> contains) {
        this.contains = contains;
    }

    public void setCreatePlaylist(boolean isCreatePlaylist) {
        this.isCreatePlaylist = isCreatePlaylist;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFatherItem(LPDeezerPlayItem fatherItem) {
        this.fatherItem = fatherItem;
    }

    public void setFollowers(long followers) {
        this.followers = followers;
    }

    public void setGenre(boolean isGenre) {
        this.isGenre = isGenre;
    }

    public void setLogoutItem(boolean isLogoutItem) {
        this.isLogoutItem = isLogoutItem;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlaylistDelete(LPDeezerPlayItem playlistDelete) {
        this.playlistDelete = playlistDelete;
    }

    public void setPlaylistInsert(LPDeezerPlayItem playlistInsert) {
        this.playlistInsert = playlistInsert;
    }

    public void setPlaylistRemove(LPDeezerPlayItem playlistRemove) {
        this.playlistRemove = playlistRemove;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSearchField(DeezerResult searchField) {
        this.searchField = searchField;
    }

    public void setSearchType(boolean isSearchType) {
        this.isSearchType = isSearchType;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSynchronize(LPDeezerPlayItem synchronize) {
        this.synchronize = synchronize;
    }

    /**
     * True only when some tag equals "charts" exactly; a null contains list gives false.
     */
    public boolean showRadioGroup() {
        List<String> list = this.contains;
        if (list != null) {
            for (String tag : list) {
                if ("charts".equals(tag)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
