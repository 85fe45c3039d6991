/*
 * Extends LPPlayHeader for Spotify list sections with a title fallback to name, a next value that
 * ignores empty input, and several boolean flags that callers set.
 */
package com.zentalia.lpmsspotify.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.GsonUtils;

public class SpotifyHeader extends LPPlayHeader implements Cloneable {

    private String name;

    private String next;

    private boolean isSearchHistory;

    private boolean isHorizontal;

    private boolean isAddTracksToPlaylist;

    private boolean isSearchResult;

    private boolean isSeeDiscography;

    private String headLessTitle;

    public SpotifyHeader cloneHeader() {
        // Copies by serializing to JSON and parsing back, which gives a separate instance whose
        // later edits do not affect this header.
        return GsonUtils.fromJson(GsonUtils.toJson2(this), SpotifyHeader.class);
    }

    public String getHeadLessTitle() {
        return headLessTitle;
    }

    @Override
    public String getHeadTitle() {
        // A non-empty base title wins; otherwise name is used, and a null or empty name yields an
        // empty string, so this never returns null.
        if (TextUtils.isEmpty(super.getHeadTitle())) {
            return TextUtils.isEmpty(name) ? "" : name;
        } else {
            return super.getHeadTitle();
        }
    }

    public String getName() {
        return name;
    }

    public String getNext() {
        return next;
    }

    public boolean isAddTracksToPlaylist() {
        return isAddTracksToPlaylist;
    }

    public boolean isHorizontal() {
        return isHorizontal;
    }

    public boolean isSearchHistory() {
        return isSearchHistory;
    }

    public boolean isSearchResult() {
        return isSearchResult;
    }

    public boolean isSeeDiscography() {
        return isSeeDiscography;
    }

    public void setAddTracksToPlaylist(boolean addTracksToPlaylist) {
        isAddTracksToPlaylist = addTracksToPlaylist;
    }

    public void setHeadLessTitle(String headLessTitle) {
        this.headLessTitle = headLessTitle;
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext(String next) {
        // Null or empty input is ignored, so an existing next value survives a later response
        // without one, and this setter cannot clear it.
        if (TextUtils.isEmpty(next)) {
            return;
        }
        this.next = next;
    }

    public void setSearchHistory(boolean searchHistory) {
        isSearchHistory = searchHistory;
    }

    public void setSearchResult(boolean searchResult) {
        isSearchResult = searchResult;
    }

    public void setSeeDiscography(boolean seeDiscography) {
        isSeeDiscography = seeDiscography;
    }
}
