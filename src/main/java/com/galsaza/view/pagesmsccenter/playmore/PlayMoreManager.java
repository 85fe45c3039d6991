/*
 * Defines the contract that each per-source play-more manager implements: a manager is bound to a
 * device, then answers like, detail, playlist, login, preset and button-state requests for the
 * track on it. Asynchronous results come back through PlayMoreCallback, with onResult for an
 * answer and onFailure for an error. Some hooks have defaults that report false or do nothing, so
 * a source overrides only what it supports. buildAlbumInfo is the shared step that turns the
 * device's album info into the PlayMoreDetail that subclasses read.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.Stream.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;

public abstract class PlayMoreManager {

    public abstract boolean isEnabled();

    public abstract void bindDevice(DeviceItem deviceItem);

    public abstract void addLike(PlayMoreCallback callback);

    public abstract void removeLike(PlayMoreCallback callback);

    public abstract void openAlbumDetail(Activity activity);

    public abstract void openArtistDetail(Activity activity);

    public abstract void checkLiked(PlayMoreCallback callback);

    /** Sources that offer downloads override this; the others report false. */
    public void checkDownloadable(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    public abstract void addToPlaylist(Activity activity);

    public abstract void ensureLogin(PlayMoreCallback callback);

    public abstract void sendToPreset(Activity activity, View parent, String tidalSearchUrl, String preset);

    /**
     * Each manager shown returns nine flags, one per button position.
     */
    public abstract boolean[] getButtonStates();

    public void prepareTrack(PlayMoreCallback callback) {
    }

    public abstract void onPause(PlayMoreCallback callback);

    public void onResume(PlayMoreCallback callback) {
    }

    /**
     * Favourite stations, for sources that keep them apart from liked tracks; the others report
     * false and change nothing.
     */
    public void checkFavorite(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    public void addToFavorites(PlayMoreCallback callback) {
    }

    /**
     * Whether the track is in the source's My Music; sources without one report false.
     */
    public void checkMyMusic(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    public void removeFromFavorites(PlayMoreCallback callback) {
    }

    /**
     * This is the container view id where subclasses place fragments they open inside the
     * activity, such as the add-to-playlist page.
     */
    protected int getControlViewId() {
        return R.id.vplayctrl;
    }

    /**
     * The PlayMoreDetail setters carry fields other than their names say: subtitle holds the album
     * name, genre the album id, title the artist name, artistName the artist id, duration the song
     * id, index the prime_id, imageUrl the track title and releaseDate the device uuid. Subclasses
     * depend on this mapping; for example, Qobuz reads the track id from getDuration. devInfoExt
     * and its albumInfo must both be non-null.
     */
    protected PlayMoreDetail buildAlbumInfo(DeviceItem deviceItem) {
        PlayMoreDetail info = new PlayMoreDetail();
        info.setSubtitle(deviceItem.devInfoExt.albumInfo.album);
        info.setGenre(deviceItem.devInfoExt.albumInfo.AlbumId);
        info.setTitle(deviceItem.devInfoExt.albumInfo.artist);
        info.setArtistName(deviceItem.devInfoExt.albumInfo.ArtistId);
        info.setDuration(deviceItem.devInfoExt.albumInfo.song_id);
        info.setIndex(deviceItem.devInfoExt.albumInfo.prime_id);
        info.setImageUrl(deviceItem.devInfoExt.albumInfo.title);
        info.setReleaseDate(deviceItem.uuid);
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.parse(deviceItem.devInfoExt.albumInfo);
        info.setAlbum(albumInfo);
        // Source names are compared whole here, ignoring case, unlike the substring match in the
        // factory. The instanceof checks guard the casts to the source-specific album types.
        if (deviceItem.devInfoExt.getDlnaTrackSource().equalsIgnoreCase("Rhapsody") && deviceItem.devInfoExt.albumInfo instanceof RhapsodyAlbumInfo) {
            info.setArtistName(((RhapsodyAlbumInfo) deviceItem.devInfoExt.albumInfo).ArtistId);
            info.setGenre(((RhapsodyAlbumInfo) deviceItem.devInfoExt.albumInfo).AlbumId);
            info.setTrackCount(((RhapsodyAlbumInfo) deviceItem.devInfoExt.albumInfo).TrackId);
        } else if (deviceItem.devInfoExt.getDlnaTrackSource().equalsIgnoreCase("iHeartRadio") && (deviceItem.devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo)) {
            info.setUrl(((IHeartRadioAlbumInfo) deviceItem.devInfoExt.albumInfo).stationType);
            info.setLabel(((IHeartRadioAlbumInfo) deviceItem.devInfoExt.albumInfo).featuredStationId);
        } else if (deviceItem.devInfoExt.getDlnaTrackSource().equalsIgnoreCase("Qobuz")) {
            info.setGenre(deviceItem.devInfoExt.albumInfo.AlbumId);
        }
        return info;
    }
}
