/*
 * Extends LPPlayItem with the extra fields a catalog item carries: release data, audio modes, mix
 * info, related-content flags, layout mode and list positions. Helper methods derive navigation
 * items, display flags and a request address from these fields. update copies another item's
 * fields into this one, and clone makes a copy through a JSON round trip.
 */
package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import com.player.service.TidalManager;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;

import java.util.List;

public class TidalPlayItem extends LPPlayItem implements Cloneable {
    private String path;//接口地址 用于请求 pageList(breadcrumbList,children         )  pageItem的 path
    private String copyright;
    private String releaseDate;

    private int numberOfTracks;//专辑包含歌曲的数量
    /**
     * TidalHeader reads this flag to decide whether the parent item's track id is a user playlist
     * id.
     */
    private boolean isUserPlaylist;

    private boolean hasPlaylists;//这个专辑和作者是否有相关 专辑  歌单
    private boolean hasArtists;
    private boolean hasTracks;
    private boolean hasAlbums;

    private int position;

    private int realPos;   //实际所处的列表位置
    private boolean explicit;
    private boolean isMaster;
    private boolean isMix;
    private boolean isVideo;
    /**
     * Audio modes are stored as text and scanned by isShowATOMS.
     */
    private List<String> audioModes;
    private String checkedType;
    /**
     * hasMixes is true only when this is non-null and reports a mix.
     */
    private TidalMixBean mixes;
    /**
     * Items default to the flat layout; TidalHeader starts at REVEAL instead.
     */
    private String layoutType = TidalHeader.TidalLayoutType.INTACT;
    private int myMusicType;
    private int imageRes;

    private boolean isTrackRadio;   //是否是歌曲电台
    private boolean isArtistRadio;

    /**
     * Builds a new item that navigates to this track's album. It gets item type 2, the album id in
     * the track id slot, the album name as its title, the artist fields carried over and the
     * cover-detail layout.
     */
    public TidalPlayItem getAlbumsItem() {
        TidalPlayItem item = new TidalPlayItem();
        item.setLayoutType(TidalHeader.TidalLayoutType.REVEAL);
        item.setTrackName(getAlbumName());
        item.setItemType(2);
        item.setTrackId(getAlbumId());
        item.setTrackArtist(getTrackArtist());
        item.setArtistId(getArtistId());
        return item;
    }

    /**
     * Same pattern for the artist page: item type 3, the artist id as the track id and the artist
     * name as the title. Album fields are left unset.
     */
    public TidalPlayItem getArtistItem() {
        TidalPlayItem item = new TidalPlayItem();
        item.setLayoutType(TidalHeader.TidalLayoutType.REVEAL);
        item.setTrackName(getTrackArtist());
        item.setItemType(3);
        item.setTrackId(getArtistId());
        return item;
    }

    public List<String> getAudioModes() {
        return audioModes;
    }

    /**
     * Prefixes path with a fixed API base address to form the request address.
     */
    public String getBaseUrl() {
        return "https://api.tidal.com/v1/" + path;
    }

    public String getCheckedType() {
        return checkedType;
    }

    public String getCopyright() {
        return copyright;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public TidalMixBean getMixes() {
        return mixes;
    }

    public int getMyMusicType() {
        return myMusicType;
    }

    public int getNumberOfTracks() {
        return numberOfTracks;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public int getRealPos() {
        return realPos;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * Returns the text before the first hyphen; for example, 2019-05-03 gives 2019. Null or empty
     * dates give an empty string.
     */
    public String getReleaseYear() {
        if (!TextUtils.isEmpty(releaseDate)) {
            return releaseDate.substring(0, releaseDate.indexOf("-"));
        }
        return "";
    }

    @Override
    public int getStepType() {
        return getItemType() == 5 ? 1 : 2;
    }

    public boolean hasMixes() {
        return mixes != null && mixes.hasMix();
    }

    public boolean isArtistRadio() {
        return isArtistRadio;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public boolean isHasAlbums() {
        return hasAlbums;
    }

    public boolean isHasArtists() {
        return hasArtists;
    }

    public boolean isHasPlaylists() {
        return hasPlaylists;
    }

    public boolean isHasTracks() {
        return hasTracks;
    }

    public boolean isMaster() {
        return isMaster;
    }

    public boolean isMix() {
        return isMix;
    }

    /**
     * True only for my-music types 1, 2, 3 and 5; 0, 4 and any other value give false.
     */
    public boolean isMyMusicItem() {
        return myMusicType == 2 || myMusicType == 3 ||
                myMusicType == 5 || myMusicType == 1;
    }

    /**
     * This needs both a non-empty audio mode list and TidalManager reporting Atmos support. Then
     * any mode equal to DOLBY_ATMOS, ignoring case, gives true.
     */
    public boolean isShowATOMS() {
        if (audioModes != null && !audioModes.isEmpty()&&TidalManager.getInstance().hasAtmos())
            for (String string : audioModes) {
                if ("DOLBY_ATMOS".equalsIgnoreCase(string)){
                    return true;
                }
            }
        return false;
    }

    /**
     * Hidden in the REVEAL cover-detail layout. In other layouts it is shown when at least one of
     * the four has-flags is set.
     */
    public boolean isShowRadioGroup() {
        return (!TidalHeader.TidalLayoutType.REVEAL.equals(layoutType)) && (hasAlbums || hasArtists || hasPlaylists || hasTracks);
    }

    public boolean isTrackRadio() {
        return isTrackRadio;
    }

    public boolean isUserPlaylist() {
        return isUserPlaylist;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setArtistRadio(boolean artistRadio) {
        isArtistRadio = artistRadio;
    }

    public void setAudioModes(List<String> audioModes) {
        this.audioModes = audioModes;
    }

    public void setCheckedType(String checkedType) {
        this.checkedType = checkedType;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    public void setHasAlbums(boolean hasAlbums) {
        this.hasAlbums = hasAlbums;
    }

    public void setHasArtists(boolean hasArtists) {
        this.hasArtists = hasArtists;
    }

    public void setHasPlaylists(boolean hasPlaylists) {
        this.hasPlaylists = hasPlaylists;
    }

    public void setHasTracks(boolean hasTracks) {
        this.hasTracks = hasTracks;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public void setMix(boolean mix) {
        isMix = mix;
    }

    public void setMixes(TidalMixBean mixes) {
        this.mixes = mixes;
    }

    public void setMyMusicType(int myMusicType) {
        this.myMusicType = myMusicType;
    }

    public void setNumberOfTracks(int numberOfTracks) {
        this.numberOfTracks = numberOfTracks;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRealPos(int realPos) {
        this.realPos = realPos;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setTrackRadio(boolean trackRadio) {
        isTrackRadio = trackRadio;
    }

    public void setUserPlaylist(boolean userPlaylist) {
        isUserPlaylist = userPlaylist;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Copies another item's state into this one field by field. A null argument leaves this item
     * unchanged.
     */
    public void update(TidalPlayItem tidalPlayItem) {
        if (tidalPlayItem == null)
            return;
        setVideo(tidalPlayItem.isVideo());
        setItemType(tidalPlayItem.getItemType());
        setNumberOfTracks(tidalPlayItem.getNumberOfTracks());
        setUserPlaylist(tidalPlayItem.isUserPlaylist());
        setTrackName(tidalPlayItem.getTrackName());
        setTrackId(tidalPlayItem.getTrackId());
        // Unlike TidalHeader.setLayoutType, this setter accepts null or empty values, so the
        // source's layout is taken as it is.
        setLayoutType(tidalPlayItem.getLayoutType());

        setReleaseDate(tidalPlayItem.getReleaseDate());
        setCopyright(tidalPlayItem.getCopyright());
        setPath(tidalPlayItem.getPath());

        setHasAlbums(tidalPlayItem.isHasAlbums());
        setHasArtists(tidalPlayItem.isHasArtists());
        setHasPlaylists(tidalPlayItem.isHasPlaylists());
        setHasTracks(tidalPlayItem.isHasTracks());
        setTrackUrl(tidalPlayItem.getTrackUrl());

        setPosition(tidalPlayItem.getPosition());
        setRealPos(tidalPlayItem.getRealPos());
        setExplicit(tidalPlayItem.isExplicit());
        setMaster(tidalPlayItem.isMaster());

        // The audio mode list and the mix object are assigned by reference, so both items share
        // them afterwards.
        setAudioModes(tidalPlayItem.getAudioModes());
        setMixes(tidalPlayItem.getMixes());
        setTrackImage(tidalPlayItem.getTrackImage());
        setTrackArtist(tidalPlayItem.getTrackArtist());
        setArtistId(tidalPlayItem.getArtistId());
        setTrackDuration(tidalPlayItem.getTrackDuration());
        setAlbumName(tidalPlayItem.getAlbumName());
        setAlbumId(tidalPlayItem.getAlbumId());

        // isMix, checkedType, myMusicType, imageRes and the two radio flags are not copied and
        // keep this item's values.
        setCreateTime(tidalPlayItem.getCreateTime());


    }

    @Override
    public TidalPlayItem clone() {
        // A JSON round trip gives a separate copy. If parsing yields null, this same instance is
        // returned.
        String json = GsonUtils.toJson2(this);
        TidalPlayItem tidalPlayItem = GsonUtils.fromJson(json, TidalPlayItem.class);
        return tidalPlayItem == null ? this : tidalPlayItem;
    }

}
