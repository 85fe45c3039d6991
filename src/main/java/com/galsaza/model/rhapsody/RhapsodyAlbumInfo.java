/*
 * Adapts Napster albums, stations, playlists and tracks into the app's AlbumInfo shape. Each
 * overload except the playlist one keeps the source object in a matching typed field. The track
 * overload also derives a numeric song id and a play URI from the track id.
 */
package com.galsaza.model.rhapsody;

import com.galsaza.model.AlbumInfo;

public class RhapsodyAlbumInfo extends AlbumInfo {
    /**
     * Prefix of the play URI; convert for tracks appends the part of the track id after its first
     * dot.
     */
    public static final String PlayUrl = "wiimu_search://"; //播放歌曲
    public Tracks RhapsodyTracks;
    public Station RhapsodyStation;
    public Album RhapsodyAlbum;
    public String TrackId = "";
    public String StationId = "";

    /**
     * Puts the album's label, not its artist's name, in the artist slot.
     */
    public static AlbumInfo convert(Album obj){
        RhapsodyAlbumInfo albumInfo = new RhapsodyAlbumInfo();
        albumInfo.albumArtURI = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",obj.id);
        albumInfo.title = obj.name;
        albumInfo.artist = obj.label;
        albumInfo.RhapsodyAlbum = obj;
        return albumInfo;
    }

    /**
     * Uses the station summary as the artist line and the station's medium image as the cover.
     */
    public static AlbumInfo convert(Station obj){
        RhapsodyAlbumInfo albumInfo = new RhapsodyAlbumInfo();
        albumInfo.albumArtURI = obj.images.medium;
        albumInfo.title = obj.name;
        albumInfo.artist = obj.summary;
        albumInfo.RhapsodyStation = obj;
        return albumInfo;
    }

    /**
     * Keeps no reference to the playlist and leaves the artist line empty. The montage here is
     * 1x1, unlike the 3x1 image Playlists uses for its own item.
     */
    public static AlbumInfo convert(Playlists obj){
        AlbumInfo albumInfo = new RhapsodyAlbumInfo();
        albumInfo.albumArtURI = String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=1x1",obj.id);
        albumInfo.title = obj.name;
        albumInfo.artist = "";
        return albumInfo;
    }

    /**
     * Takes the text after the first dot as the song id. For "x.12345", indexOf gives 1,
     * substring(2) yields "12345", which parses to 12345 and gives playUri PlayUrl + "12345". An
     * id without a dot gives index 0 and is used whole. A non-numeric remainder makes
     * Long.parseLong throw NumberFormatException. obj.album and obj.artist must be non-null.
     */
    public static AlbumInfo convert(Tracks obj, String sourceType){
        RhapsodyAlbumInfo albumInfo = new RhapsodyAlbumInfo();
        albumInfo.albumArtURI = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",obj.album.id);
        albumInfo.title = obj.name;
        albumInfo.artist = obj.artist.name;
        albumInfo.album = obj.album.name;
        int firstIndex = obj.id.indexOf(".") + 1;
        String id = obj.id.substring(firstIndex);
        albumInfo.Singer_ID = 0;
        albumInfo.song_id = Long.parseLong(id);
        albumInfo.album_id = 0;
        albumInfo.playUri = PlayUrl + id;
        albumInfo.sourceType = sourceType;
        albumInfo.albumArtURI = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",obj.album.id);
        albumInfo.RhapsodyTracks = obj;
        return albumInfo;
    }

}
