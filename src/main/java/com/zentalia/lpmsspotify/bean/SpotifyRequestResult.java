/*
 * Converts a paged Spotify-style response (items, href, limit, offset, next, previous, total,
 * cursors) into an LPPlayMusicList. The page may be nested under one of artists, albums,
 * playlists, shows, episodes, categories or tracks. getRequestResult finds the page that actually
 * holds the items. getLPPlayMusicList then builds a header from that page and the caller's
 * SpotifyPlayItem, and turns each usable item into a SpotifyPlayItem. getRequestResult can fill
 * this.items as a side effect, so it has to run before the items are read.
 */
package com.zentalia.lpmsspotify.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.spotify.sdk.SpotifyManager;
import com.teldalio.spotify.api.SpotifyUrls;

import java.util.ArrayList;
import java.util.List;

public class SpotifyRequestResult {

    private List<ItemBean> items;
    private String href;
    private int limit;
    private String next;
    private int offset;
    private String previous;
    private int total;
    private CursorsBean cursors;
    /**
     * Typed as Object, like tracks, because the value can be either a paged object or a bare list;
     * getRequestResult handles both shapes.
     */
    private Object artists;
    private Object tracks;
    private SpotifyRequestResult albums;
    private SpotifyRequestResult playlists;
    private SpotifyRequestResult shows;
    private SpotifyRequestResult episodes;
    private SpotifyRequestResult categories;

    /**
     * Checks the wrappers in a fixed order: artists, albums, playlists, shows, episodes,
     * categories, tracks. The first non-null one decides the result. For the untyped artists or
     * tracks, the value is re-serialised and parsed as a page first. If that parse yields null,
     * the same JSON is read as a list of ItemBean and the method returns this.
     */
    private SpotifyRequestResult getRequestResult() {
        if (artists != null) {
            String artistsJson = GsonUtils.toJson2(artists);
            SpotifyRequestResult artistsRequestResult = GsonUtils.fromJson(artistsJson, SpotifyRequestResult.class);
            if (artistsRequestResult != null) {
                return artistsRequestResult;
            }
            // Items already set are kept, so the list parse fills only an empty field; execution
            // then reaches return this.
            if (this.items == null) {
                this.items = GsonUtils.fromModelJson(artistsJson, new TypeToken<List<ItemBean>>() {});
            }
        } else if (albums != null) {
            return albums;
        } else if (playlists != null) {
            return playlists;
        } else if (shows != null) {
            return shows;
        } else if (episodes != null) {
            return episodes;
        } else if (categories != null) {
            return categories;
        } else if (tracks != null) {
            String tracksJson = GsonUtils.toJson2(tracks);
            SpotifyRequestResult tracksRequestResult = GsonUtils.fromJson(tracksJson, SpotifyRequestResult.class);
            if (tracksRequestResult != null) {
                return tracksRequestResult;
            }
            if (this.items == null) {
                this.items = GsonUtils.fromModelJson(tracksJson, new TypeToken<List<ItemBean>>() {});
            }
        }
        // Reached when no wrapper is set (this is itself the page), or when an artists or tracks
        // value was not a page.
        return this;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public CursorsBean getCursors() {
        return cursors;
    }

    public void setCursors(CursorsBean cursors) {
        this.cursors = cursors;
    }

    public Object getArtists() {
        return artists;
    }

    public void setArtists(Object artists) {
        this.artists = artists;
    }

    public SpotifyRequestResult getAlbums() {
        return albums;
    }

    public void setAlbums(SpotifyRequestResult albums) {
        this.albums = albums;
    }

    public SpotifyRequestResult getPlaylists() {
        return playlists;
    }

    public void setPlaylists(SpotifyRequestResult playlists) {
        this.playlists = playlists;
    }

    public SpotifyRequestResult getShows() {
        return shows;
    }

    public void setShows(SpotifyRequestResult shows) {
        this.shows = shows;
    }

    public SpotifyRequestResult getEpisodes() {
        return episodes;
    }

    public void setEpisodes(SpotifyRequestResult episodes) {
        this.episodes = episodes;
    }

    public SpotifyRequestResult getCategories() {
        return categories;
    }

    public void setCategories(SpotifyRequestResult categories) {
        this.categories = categories;
    }

    public Object getTracks() {
        return tracks;
    }

    public void setTracks(Object tracks) {
        this.tracks = tracks;
    }

    public LPPlayMusicList getLPPlayMusicList(SpotifyPlayItem playItem) {
        // Defaults the view type passed on to each ItemBean.createPlayItem call.
        return getLPPlayMusicList(playItem, "Normal List");
    }

    public LPPlayMusicList getLPPlayMusicList(SpotifyPlayItem playItem, String viewType) {
        // Must come first, because it may fill items, and every paging field below is read from
        // the page it returns.
        SpotifyRequestResult spotifyInfo = getRequestResult();
        LPPlayMusicList spotifyList = new LPPlayMusicList();

        SpotifyHeader listHead = new SpotifyHeader();
        listHead.setMediaSource("ZentaliaSpotify");
        // The header takes paging data (limit, total, href, next) from the unwrapped page, and id,
        // title and type from the caller's playItem; total is stored as text.
        listHead.setPerPage(spotifyInfo.limit);
        listHead.setHeadId(playItem.getTrackId());
        listHead.setTotalTracks(String.valueOf(spotifyInfo.total));
        listHead.setHeadTitle(playItem.getTrackName());
        listHead.setSearchUrl(spotifyInfo.href);
        listHead.setNext(spotifyInfo.getNext());
        listHead.setHeadType(playItem.getItemType());

        spotifyList.setHeader(listHead);
        spotifyList.setAccount(SpotifyManager.instance.getAccount());
        List<SpotifyPlayItem> playListS = new ArrayList<>();
        if (spotifyInfo.getItems() != null && !spotifyInfo.getItems().isEmpty()) {
            int size = spotifyInfo.getItems().size();
            for (int i = 0; i < size; i++) {
                ItemBean item = spotifyInfo.getItems().get(i);
                if (item == null) {
                    continue;
                }
                // Owner and added_at are read from the outer item before it may be swapped for a
                // nested one, so they can be copied onto the nested item below.
                OwnerBean owner = item.getOwner();
                String added_at = item.getAdded_at();
                ItemBean subItem = item;
                // An item with an empty type is treated as a wrapper. The first non-null of album,
                // episode, show or track becomes the item used.
                if (TextUtils.isEmpty(item.getType())) {
                    if (item.getAlbum() != null) {
                        subItem = item.getAlbum();
                    } else if (item.getEpisode() != null) {
                        String json = GsonUtils.toJson2(item.getEpisode());
                        // a plain boolean holds no nested item, so the outer item is kept
                        if (!"true".equalsIgnoreCase(json) && !"false".equalsIgnoreCase(json)) {
                            // A failed parse leaves subItem null, and the item is skipped below.
                            subItem = GsonUtils.fromJson(json, ItemBean.class);
                        }
                    } else if (item.getShow() != null) {
                        subItem = item.getShow();
                    } else if (item.getTrack() != null) {
                        String json = GsonUtils.toJson2(item.getTrack());
                        // Same rule as for episodes: a bare boolean keeps the outer item.
                        if (!"true".equalsIgnoreCase(json) && !"false".equalsIgnoreCase(json)) {
                            subItem = GsonUtils.fromJson(json, ItemBean.class);
                        }
                    }
                }
                // Only a failed nested parse can make subItem null here, because it starts as a
                // non-null item.
                if (subItem == null) {
                    continue;
                }
                // An item is dropped only when its market list is non-empty and lacks the
                // account's country; a null or empty list keeps it.
                if (subItem.getAvailable_markets() != null &&
                        !subItem.getAvailable_markets().isEmpty() &&
                        !subItem.getAvailable_markets().contains(SpotifyManager.instance.getCountry())) {
                    continue;
                }
                if (!TextUtils.isEmpty(added_at)) {
                    subItem.setAdded_at(added_at);
                }
                // Position is 1-based across pages: offset 20 and i 0 give 21. i also counts
                // skipped items, so positions keep gaps where items were dropped.
                SpotifyPlayItem playItem1 = subItem.createPlayItem(playItem, spotifyInfo.getOffset() + i + 1, spotifyInfo.href, viewType);
                // Tests this.categories, not the unwrapped page. Each category becomes a gallery
                // entry whose path lists that category's playlists.
                if (categories != null) {
                    playItem1.setItemLayoutType("Gallery");
                    playItem1.setPath(SpotifyUrls.limitedUrl("browse/categories/" + subItem.getId() + "/playlists?"));
                }
                if (owner != null) {
                    playItem1.setOwner(owner);
                }
                playListS.add(playItem1);
            }
        }
        // The list is always set, and is empty when there are no items or all were skipped.
        spotifyList.setList(playListS);
        return spotifyList;
    }

    public LPPlayMusicList getLPPlayMusicList() {
        // A blank play item means the header's id, title and type come from SpotifyPlayItem's
        // defaults.
        return getLPPlayMusicList(new SpotifyPlayItem());
    }
}
