/*
 * Holds the string identifiers of the music sources searches can target; code compares a source
 * against these constants.
 */
package com.galsaza.view.pagesmsccontent.search.model;

public interface SearchSource {

    String TuneIn = "TuneIn";  //----------- TuneIn

    String iHeartRadio = "iHeartRadio";    //----------- iheart

    String vTuner = "vTuner";  //----------- vTuner

    String Spotify = "Spotify";

    String LocalMusic = "local_music";

    String NAS = "Nas";

    String AmazonMusic = "amazon_music";

    String AmazonMusicMyMusic = "amazon_music_my_music";

    String Tidal = "Tidal";

    /**
     * Deezer and Deezer2 are separate identifiers with different values, so they do not match each
     * other.
     */
    String Deezer = "deezer";

    String Deezer2 = "deezer2";

    String SoundCloud = "sound_cloud";

    String ElmeTec = "calm_radio";

    String Qobuz = "qobuz";

    String IxsaVex = "sound_machine";

    String Napster = "napster";
}
