/*
 * Describes a page header on top of LPPlayHeader: the request path, the paging offset, the layout
 * mode and the parent item that opened the page. getFatherPlayItem copies the header's layout and
 * path onto that parent before returning it. clone duplicates the whole header through a JSON
 * round trip.
 */
package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.GsonUtils;

import java.util.List;

public class TidalHeader extends LPPlayHeader implements Cloneable {
    private String path;
    private List<TidalPlayItem> fastPlayItems;
    /**
     * Headers start in the cover-detail layout, while play items start in the flat layout.
     */
    private String layoutType = TidalLayoutType.REVEAL;
    private int nextPageOffset;
    private TidalPlayItem fatherPlayItem;
    private String artistBio;

    private String addToPlaylistTrackIds;     //歌曲id集合，用于添加至歌单
    private String headLessTitle;
    private boolean isSearchData;

    public String getAddToPlaylistTrackIds() {
        return addToPlaylistTrackIds;
    }

    public String getArtistBio() {
        return artistBio;
    }

    public List<TidalPlayItem> getFastPlayItems() {
        return fastPlayItems;
    }

    /**
     * Reads the parent's own path. After getFatherPlayItem has run, this equals the header path,
     * because that call overwrites it.
     */
    public String getFatherPath() {
        return fatherPlayItem!=null?fatherPlayItem.getPath():"";
    }

    /**
     * This changes the stored parent item, so every later reader of that item sees the header's
     * layout and path.
     */
    public TidalPlayItem getFatherPlayItem() {
        if (fatherPlayItem != null) {
            fatherPlayItem.setLayoutType(layoutType);
            fatherPlayItem.setPath(path);
        }
        return fatherPlayItem;
    }

    public String getHeadLessTitle() {
        return headLessTitle;
    }

    public String getLayoutType() {
        return layoutType;
    }

    /**
     * Returns the parent's track id only when the parent is a user playlist, and an empty string
     * otherwise, which matches isMyPlaylists.
     */
    public String getMyPlayListId() {
        if (fatherPlayItem != null && fatherPlayItem.isUserPlaylist())
            return fatherPlayItem.getTrackId();
        return "";
    }

    public int getNextPageOffset() {
        return nextPageOffset;
    }

    public String getPath() {
        return path;
    }

    public boolean isMyPlaylists() {
        return fatherPlayItem != null && fatherPlayItem.isUserPlaylist();
    }

    public boolean isSearchData() {
        return isSearchData;
    }

    public void setAddToPlaylistTrackIds(String addToPlaylistTrackIds) {
        this.addToPlaylistTrackIds = addToPlaylistTrackIds;
    }

    public void setArtistBio(String artistBio) {
        this.artistBio = artistBio;
    }

    public void setFastPlayItems(List<TidalPlayItem> fastPlayItems) {
        this.fastPlayItems = fastPlayItems;
    }

    public void setFatherPlayItem(TidalPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }

    public void setHeadLessTitle(String headLessTitle) {
        this.headLessTitle = headLessTitle;
    }

    public void setLayoutType(String layoutType) {
        // Null or empty layouts are ignored, so the previous value stays in place (REVEAL by
        // default).
        if (TextUtils.isEmpty(layoutType)) {
            return;
        }
        this.layoutType = layoutType;
    }

    public void setNextPageOffset(int nextPageOffset) {
        this.nextPageOffset = nextPageOffset;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSearchData(boolean searchData) {
        isSearchData = searchData;
    }

    @Override
    public TidalHeader clone() {
        // Serializing to JSON and parsing it back yields a separate copy of the nested items and
        // lists. If parsing gives null, the same instance is returned instead.
        String json = GsonUtils.toJson2(this);
        TidalHeader header = GsonUtils.fromJson(json, TidalHeader.class);
        return header == null ? this : header;
    }

    /**
     * String values for the layout mode shared by headers and play items.
     */
    public static class TidalLayoutType {
        public static final String HOME = "Home"; //有标题的分组模式
        public static final String HOME_GALLERY = "Home_Gallery"; //大图片分组模式
        public static final String ARTISTS_GALLERY = "Artists_Gallery"; //大图片分组模式，有作者图片
        public static final String GALLERY = "Gallery"; //大图片分组模式
        public static final String INTACT = "intact"; //平铺模式
        public static final String REVEAL = "Reveal"; //明细-封面大图模式
    }
}
