/*
 * Represents a saved favorite whose type string selects the id that identifies it: types
 * containing LR use stationId, and types containing CR pick artistId, trackId or moodId by
 * category. The same rule drives three outputs, each handling unmatched cases in its own way:
 * getPlayId for PlayableItem2's current-station check, toPlayItem for playback, and getFavoriteId
 * for the favorite's identity.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

public class FavoriteItem extends PlayableItem2{
    public String stationId = "";
    public String title = "";
    public String type = "";
    public String category = "";
    public String artistId = "";
    public String trackId = "";
    public String showId = "";
    public String moodId = "";
    public String image = "";
    public String artist = "";
    public boolean favorite =  false;

    @Override
    public String getImageUrl() {
        return image;
    }

    @Override
    protected String getPlayId() {
        // Matching is case-insensitive, and LR is tested before CR. Returns null for any other
        // type, and for CR categories other than ARTIST and TRACK (a MOOD favorite included); a
        // null id makes isCurrentStation answer false.
        if (this.type.toUpperCase().contains("LR")) {
            return this.stationId;
        } else if (this.type.toUpperCase().contains("CR")) {
            if (this.category.toUpperCase().contains("ARTIST")) {
                return this.artistId;
            } else if (this.category.toUpperCase().contains("TRACK")) {
                return this.trackId;
            }
        }
        return null;
    }

    public LPPlayItem toPlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackArtist(this.artist);
        playItem.setTrackImage(this.image);
        // Matching on type is case-sensitive here. An empty type leaves the track id and URL
        // unset.
        if (!TextUtils.isEmpty(this.type)) {
            if (this.type.contains("LR")) {
                playItem.setTrackId(this.stationId);
                playItem.setTrackUrl(String.format(ApiUrls.getLiveStationUrl(), this.stationId));
            } else if (this.type.contains("CR")) {
                playItem.setRadio(true);
                // This URL is the default for every CR category, and only TRACK replaces it. A
                // MOOD favorite therefore keeps this URL built from artistId, while its track id
                // is moodId.
                playItem.setTrackUrl(String.format(ApiUrls.getCreateArtistStationUrl(), this.artistId));
                if (this.category.toUpperCase().contains("ARTIST")) {
                    playItem.setTrackId(this.artistId);
                } else if (this.category.toUpperCase().contains("TRACK")) {
                    playItem.setTrackId(this.trackId);
                    playItem.setTrackUrl(String.format(ApiUrls.getCreateTrackStationUrl(), this.trackId));
                }  else if (this.category.toUpperCase().contains("MOOD")) {
                    playItem.setTrackId(this.moodId);
                }

            }
        }
        playItem.setItemRealName("FavoriteItem");
        playItem.setRealItemJson(GsonUtils.toJson2(this));
        return playItem;
    }


    public String getFavoriteId() {
        // Example: type CR with category MOOD returns moodId. Type CR with an unmatched category,
        // or any non-CR or empty type, falls through to stationId.
        if (!TextUtils.isEmpty(this.type) && this.type.contains("CR")) {
            if (this.category.toUpperCase().contains("ARTIST")) {
                return this.artistId;
            } else if (this.category.toUpperCase().contains("TRACK")) {
                return this.trackId;
            } else if (this.category.toUpperCase().contains("MOOD")) {
                return this.moodId;
            }
        }

        return this.stationId;
    }
}
