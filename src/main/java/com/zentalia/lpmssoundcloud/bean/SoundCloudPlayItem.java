/*
 * Holds one SoundCloud entry, a user, track or playlist told apart by the inherited item type,
 * plus flags for the screens it came from. Several results derive from that type: getUrn builds
 * and caches an identifier, and getStepType returns 1 for type 5 and 2 otherwise. isMyPlaylist
 * compares the owner of a type-1 item with the signed-in account from SoundCloudManager.
 * getFollowsCount formats the follower count for display.
 */
package com.zentalia.lpmssoundcloud.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.soundcloud.api.SoundCloudManager;
import com.music.soundcloud.api.SoundCloudUrls;

/**
 * 此类使用type来区分
 */
public class SoundCloudPlayItem extends LPPlayItem {

    private boolean isLibraryPlaylists;


    private boolean isLibraryAlbums;

    /**
     * 添加播放列表的条目
     */
    private boolean isAddToPlaylistItem;

    /**
     * 帐号信息
     */
    private boolean isAccountItem;

    /**
     * 是否Explore跳转过来的
     */
    private boolean isExploreOrTrending;

    private String urn;

    private int icon;


    /**
     * 粉丝
     */
    private long followsCount;

    /**
     * 是否是搜索进来的
     */
    private boolean isSearchType;


    private String path;

    private boolean isLiked;

    private int position;

    /**
     * Builds a new instance by serializing this one with GsonUtils and parsing the JSON back.
     */
    public SoundCloudPlayItem cloneItem() {
        return GsonUtils.fromJson(GsonUtils.toJson2(this), SoundCloudPlayItem.class);
    }

    /**
     * Returns a new type-3 item for this item's artist, reusing the artist id and name, with a
     * path from SoundCloudUrls for that user's tracks.
     */
    public SoundCloudPlayItem getArtist() {
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(3);
        item.setTrackId(getArtistId());
        item.setTrackName(getTrackArtist());
        item.setPath(SoundCloudUrls.getUserTracksUrl(getArtistId(), 200));
        return item;

    }


    /**
     * 粉丝数
     */
    public String getFollowsCount() {
        // Counts of zero or below give an empty string, and up to three digits are shown as they
        // are, e.g. 999.
        String temp = "";
        if (followsCount > 0) {
            temp = String.valueOf(this.followsCount);
            if (temp.length() > 3) {
                // Four digits get a thousands comma, so 1234 becomes "1,234".
                if (temp.length() == 4) {
                    temp = temp.charAt(0) + "," + temp.substring(1);
                } else {
                    // Five and six digits are shown in thousands. The decimal is the hundreds
                    // digit, rounded up when the tens digit is 5 or more, so 12345 gives "12.3K"
                    // and 12950 carries to "13.0K"; six digits then drop the decimal, rounding on
                    // it, so 123456 gives "124K".
                    if (temp.length() < 7) {
                        int afterComma = Integer.parseInt(String.valueOf(temp.charAt(temp.length() - 2)));
                        int afterPointInt = Integer.parseInt(String.valueOf(temp.charAt(temp.length() - 3)));
                        if (afterComma >= 5) {
                            afterPointInt = afterPointInt + 1;
                        }
                        int beforePointInt = Integer.parseInt(temp.substring(0, temp.length() - 3));
                        // rounding carried over into the integer part
                        if (afterPointInt == 10) {
                            afterPointInt = 0;
                            beforePointInt = beforePointInt + 1;
                        }
                        if (temp.length() == 6) {
                            if (afterPointInt >= 5) {
                                beforePointInt = beforePointInt + 1;
                            }
                            temp = beforePointInt + "K";
                        } else {
                            temp = beforePointInt + "." + afterPointInt + "K";
                        }
                    } else {
                        // Seven digits and more use millions in the same way. The decimal is the
                        // hundred-thousands digit, rounded on the ten-thousands digit, so 1234567
                        // gives "1.2M".
                        int afterComma = Integer.parseInt(String.valueOf(temp.charAt(temp.length() - 5)));
                        int afterPointInt = Integer.parseInt(String.valueOf(temp.charAt(temp.length() - 6)));
                        if (afterComma >= 5) {
                            afterPointInt = afterPointInt + 1;
                        }
                        int beforePointInt = Integer.parseInt(temp.substring(0, temp.length() - 6));
                        // rounding carried over into the integer part
                        if (afterPointInt == 10) {
                            afterPointInt = 0;
                            beforePointInt = beforePointInt + 1;
                        }
                        // Nine digits and more drop the decimal, so 123456789 gives "124M", while
                        // eight digits keep it, so 12345678 gives "12.3M".
                        if (temp.length() >= 9) {
                            if (afterPointInt >= 5) {
                                beforePointInt = beforePointInt + 1;
                            }
                            temp = beforePointInt + "M";
                        } else {
                            temp = beforePointInt + "." + afterPointInt + "M";
                        }
                    }


                }

            }
        }
        return temp;
    }


    public int getIcon() {
        return icon;
    }

    /**
     * Never returns null; an unset path reads as an empty string.
     */
    public String getPath() {
        return path == null ? "" : path;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getStepType() {
        if (getItemType() == 5) {
            return 1;
        }
        return 2;
    }

    public String getUrn() {
        // The urn is computed only while none is set and is then stored, so a value from setUrn or
        // an earlier call wins. Type 3 gives "soundcloud:users:" plus the track id, type 5 gives
        // "soundcloud:tracks:", and every other type gives "soundcloud:playlists:", e.g. type 1
        // with id 7 gives "soundcloud:playlists:7".
        if (TextUtils.isEmpty(urn)) {
            if (getItemType() == 3) {
                this.urn = "soundcloud:users:" + getTrackId();
            } else if (getItemType() == 5) {
                this.urn = "soundcloud:tracks:" + getTrackId();
            } else {
                this.urn = "soundcloud:playlists:" + getTrackId();
            }
        }
        return this.urn;
    }

    public boolean isAccountItem() {
        return isAccountItem;
    }

    public boolean isAddToPlaylistItem() {
        return isAddToPlaylistItem;
    }

    public boolean isExploreOrTrending() {
        return isExploreOrTrending;
    }


    public boolean isLibraryAlbums() {
        return isLibraryAlbums;
    }

    public boolean isLibraryPlaylists() {
        return isLibraryPlaylists;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isMyPlaylist() {
        // Only item type 1 can match; any other type returns false without reading the account.
        if (getItemType() == 1) {
            return TextUtils.equals(SoundCloudManager.INSTANCE.getAccount().getUserId(), getArtistId());
        }
        return false;
    }


    public boolean isSearchType() {
        return isSearchType;
    }


    public void setAccountItem(boolean accountItem) {
        isAccountItem = accountItem;
    }


    public void setAddToPlaylistItem(boolean addToPlaylistItem) {
        isAddToPlaylistItem = addToPlaylistItem;
    }

    public void setExploreOrTrending(boolean exploreOrTrending) {
        isExploreOrTrending = exploreOrTrending;
    }


    public void setFollowsCount(long followsCount) {
        this.followsCount = followsCount;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }


    public void setLibraryAlbums(boolean libraryAlbums) {
        isLibraryAlbums = libraryAlbums;
    }

    public void setLibraryPlaylists(boolean libraryPlaylists) {
        isLibraryPlaylists = libraryPlaylists;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void setSearchType(boolean searchType) {
        isSearchType = searchType;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }
}
