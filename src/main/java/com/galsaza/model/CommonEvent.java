package com.galsaza.model;

/** A "commonevent" a speaker sends with its playback state: the coding of the audio it plays. */
public class CommonEvent {
    public String audio_type = "";
}
