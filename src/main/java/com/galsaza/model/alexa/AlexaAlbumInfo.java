package com.galsaza.model.alexa;

import com.galsaza.model.AlbumInfo;

/**
 * A track Alexa plays, as the speaker reports it: the track plus the controls Alexa allows and
 * the radio station's name.
 */
public class AlexaAlbumInfo extends AlbumInfo {
    public int controls;
    public String radioname = "";
}
