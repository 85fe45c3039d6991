/*
 * Extends AlbumInfo with radio-directory fields such as stream state, location, bitrate, genres
 * and sort letters, and converts to and from plain AlbumInfo. Both conversions copy only the
 * shared identity, artwork and play fields, so the radio-specific fields are not carried in either
 * direction. Genres travel one way only: covert2AlbumInfo joins them into the artist text, while
 * covert2TracksBaseItem copies artist as it is and leaves genres empty.
 */
package com.galsaza.view.pagesmsccontent.radionet.model;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;

public class RadioItem  extends AlbumInfo{
    public boolean allowStreaming = false;
    public boolean streamReady = false;
    public String streamStartDate = "";
    public boolean premiumStreamingOnly = false;
    public int volumeNumber = 0;
    public String version = "";
    public int popularity = 0;
    public String url = "";
    public String copyright = "";
    public String typeArtist = "";
    public String typeAlbum = "";
    public String cover = "";
    public String releaseDate = "";
    public String api_systemEnglish = "";
    public String uuid = "";
    public String dataType = "";
    public String bitrate = "";
    public String continent = "";
    public String country = "";
    public String city = "";
    public String desc = "";
    public String family = "";

    public ArrayList<String> genres = new ArrayList<>();
    public String durationstr = "";
    public String streamTitle = "";
    private String sortLetters;


    /**
     * The artist comes from the genres, not from model.artist. Example: genres [Jazz, Blues] gives
     * artist "Jazz, Blues", and no genres gives the empty string whatever model.artist held. The
     * result is tagged with sourceType RadioNet.
     */
    public static AlbumInfo covert2AlbumInfo(RadioItem model){
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.title = model.title;
        albumInfo.Singer_ID = model.Singer_ID;
        albumInfo.album_id = model.album_id;
        albumInfo.song_id = model.song_id;
        albumInfo.albumArtURI = model.albumArtURI;
        albumInfo.artist = model.get_genres_str();
        albumInfo.playUri = model.playUri;
        albumInfo.album = model.album;
        albumInfo.creator = model.creator;

        albumInfo.sourceType = "RadioNet";
        albumInfo.track = model.track;
        return albumInfo;
    }
    /**
     * Builds a new RadioItem, so every radio-specific field keeps its default: empty strings,
     * false flags and an empty genres list.
     */
    public static RadioItem covert2TracksBaseItem(AlbumInfo model){
        RadioItem tracksBaseItem = new RadioItem();
        tracksBaseItem.title = model.title;
        tracksBaseItem.Singer_ID = model.Singer_ID;
        tracksBaseItem.song_id = model.song_id;
        tracksBaseItem.album_id = model.album_id;
        tracksBaseItem.albumArtURI = model.albumArtURI;
        tracksBaseItem.artist = model.artist;
        tracksBaseItem.playUri = model.playUri;
        tracksBaseItem.album = model.album;
        tracksBaseItem.creator = model.creator;

        tracksBaseItem.sourceType = "Tidal";
        tracksBaseItem.track = model.track;
        return tracksBaseItem;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Joins the genres with a comma and a space. It returns "" for none and the single entry for
     * one. Example: Pop, Rock, Jazz start from "Pop", and two loop passes give "Pop, Rock, Jazz".
     */
    public String get_genres_str(){
        int size = genres.size();
        if (size == 0)return "";
        else if (size == 1)return genres.get(0);
        else
        {
            String genresStr = genres.get(0);
            for (int i = 1;i<size;i++){
                genresStr += ", " + genres.get(i);
            }
            return  genresStr;
        }
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isCustomHeight = false;
}
