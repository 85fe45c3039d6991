package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of Tidal items as the Tidal API returns it (limit, offset, totalNumberOfItems, items), and
 * its conversion to the play list the pages show. An artist's bio comes back in the same shape with
 * only {@code text} set.
 */
public class TidalPlayList {
    private int limit;
    private int offset;
    private int totalNumberOfItems;
    private String text;
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getText() {
        return text;
    }

    public LPPlayMusicList getLPPlayMusicList(TidalPlayItem father, String layoutType, String url) {
        return getLPPlayMusicList(father, layoutType, father != null ? father.getTrackName() : "", father != null ? father.getPath() : "", url);
    }

    /** A list under {@code father}, titled {@code nickName}; {@code path} is where "more" leads. */
    public LPPlayMusicList getLPPlayMusicList(TidalPlayItem father, String layoutType, String nickName, String path, String url) {
        String title = father != null ? father.getTrackName() : "";
        String id = father != null ? father.getTrackId() : "";
        int headType = father != null ? father.getItemType() : 0;
        LPPlayMusicList list = getLPPlayMusicList(title, nickName, url, id, layoutType, path, father != null && father.isUserPlaylist(), headType, 0);
        ((TidalHeader) list.getHeader()).setFatherPlayItem(father);
        return list;
    }

    /**
     * @param headType the item type of the page's own item
     * @param listType the item type given to items whose JSON names no type (0 keeps it unset)
     */
    public LPPlayMusicList getLPPlayMusicList(String title, String nickName, String url, String id, String layoutType,
                                              String path, boolean userPlaylist, int headType, int listType) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        TidalHeader header = new TidalHeader();
        header.setMediaSource("Tidal");
        header.setMediaType("SONGLIST-NETWORK");
        header.setHeadId(id);
        header.setHeadTitle(title);
        header.setHeadLessTitle(nickName);
        header.setSearchUrl(url);
        header.setLayoutType(layoutType);
        header.setPath(path);
        header.setHeadType(headType);
        header.setTotalTracks(String.valueOf(totalNumberOfItems));
        header.setNextPageOffset(offset + (items != null ? items.size() : 0));
        playMusicList.setHeader(header);
        List<LPPlayItem> musicList = new ArrayList<>();
        if (items != null) {
            int position = 0;
            for (ItemsBean bean : items) {
                if (bean == null) {
                    continue;
                }
                if (bean.getItem() != null) {
                    if ("video".equals(bean.getType())) {
                        bean.getItem().setType("Music Video");
                    }
                    bean = bean.getItem();
                } else if (bean.getPlaylist() != null) {
                    bean = bean.getPlaylist();
                }
                TidalPlayItem playItem = bean.getTidalPlayItem(listType, offset + position, url);
                playItem.setUserPlaylist(playItem.isUserPlaylist() || userPlaylist && playItem.getItemType() == 0);
                playItem.setLayoutType(layoutType);
                musicList.add(playItem);
                position++;
            }
        }
        playMusicList.setList(musicList);
        return playMusicList;
    }

    /**
     * One Tidal item (track, video, album, artist, playlist or category); in lists of favourites it
     * wraps the real one in {@code item} or {@code playlist}.
     */
    public static class ItemsBean {
        private String id;
        private String uuid;
        private String title;
        private String name;
        private String type;
        private long duration;
        private String cover;
        private String picture;
        private String squareImage;
        private String image;
        private String imageId;
        private String path;
        private String copyright;
        private String releaseDate;
        private String audioQuality;
        private int numberOfTracks;
        private boolean allowStreaming = true;
        private boolean explicit;
        private boolean hasPlaylists;
        private boolean hasArtists;
        private boolean hasAlbums;
        private boolean hasTracks;
        private List<String> audioModes;
        private TidalMixBean mixes;
        private ArtistBean artist;
        private List<ArtistBean> artists;
        private AlbumBean album;
        private ItemsBean item;
        private ItemsBean playlist;

        public ItemsBean getItem() {
            return item;
        }

        public ItemsBean getPlaylist() {
            return playlist;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isAllowStreaming() {
            return allowStreaming;
        }

        public String getCover() {
            return cover;
        }

        public String getPicture() {
            return picture;
        }

        public String getPath() {
            return path;
        }

        public boolean isHasPlaylists() {
            return hasPlaylists;
        }

        public boolean isHasArtists() {
            return hasArtists;
        }

        public boolean isHasAlbums() {
            return hasAlbums;
        }

        public boolean isHasTracks() {
            return hasTracks;
        }

        /**
         * The item for the pages: a playlist has a uuid (type 1), an album a cover and no album
         * of its own (2), an artist a picture (3), a track its album (5); anything else is a
         * category or video (0), or {@code itemType} when that is set.
         */
        public TidalPlayItem getTidalPlayItem(int itemType, int position, String url) {
            TidalPlayItem playItem = new TidalPlayItem();
            boolean isPlaylist = !TextUtils.isEmpty(uuid);
            boolean isArtist = !isPlaylist && !TextUtils.isEmpty(picture) && TextUtils.isEmpty(cover) && album == null;
            boolean isAlbum = !isPlaylist && !isArtist && album == null && !TextUtils.isEmpty(cover) && numberOfTracks > 0;
            int kind = isPlaylist ? 1 : isAlbum ? 2 : isArtist ? 3 : album != null ? 5 : itemType;
            playItem.setItemType(kind);
            playItem.setTrackId(isPlaylist ? uuid : id);
            playItem.setTrackName(!TextUtils.isEmpty(title) ? title : name);
            playItem.setTrackDuration(duration);
            playItem.setTrackUrl(url);
            ArtistBean mainArtist = artist != null ? artist : (artists != null && !artists.isEmpty() ? artists.get(0) : null);
            if (mainArtist != null) {
                playItem.setTrackArtist(mainArtist.name);
                playItem.setArtistId(mainArtist.id);
            }
            if (album != null) {
                playItem.setAlbumId(album.id);
                playItem.setAlbumName(album.title);
            }
            String imageKey = firstNonEmpty(cover, album != null ? album.cover : null, squareImage, picture, image, imageId);
            if (!TextUtils.isEmpty(imageKey)) {
                playItem.setTrackImage("https://resources.tidal.com/images/" + imageKey.replace("-", "/") + "/320x320.jpg");
            }
            playItem.setPath(path);
            playItem.setCopyright(copyright);
            playItem.setReleaseDate(releaseDate);
            playItem.setNumberOfTracks(numberOfTracks);
            playItem.setExplicit(explicit);
            playItem.setMaster("HI_RES".equals(audioQuality));
            playItem.setVideo("Music Video".equals(type) || "video".equalsIgnoreCase(type));
            playItem.setUserPlaylist("USER".equals(type));
            playItem.setAudioModes(audioModes);
            playItem.setMixes(mixes);
            playItem.setHasPlaylists(hasPlaylists);
            playItem.setHasArtists(hasArtists);
            playItem.setHasAlbums(hasAlbums);
            playItem.setHasTracks(hasTracks);
            playItem.setPosition(position);
            playItem.setRealPos(position);
            return playItem;
        }

        private static String firstNonEmpty(String... values) {
            for (String v : values) {
                if (!TextUtils.isEmpty(v)) {
                    return v;
                }
            }
            return null;
        }
    }

    public static class ArtistBean {
        private String id;
        private String name;
    }

    public static class AlbumBean {
        private String id;
        private String title;
        private String cover;
    }
}
