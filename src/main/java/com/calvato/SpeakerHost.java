package com.calvato;

/**
 * The address the speaker answers at while the phone is joined to the speaker's own access point;
 * the soft-AP setup sets it before it sends the connect command.
 */
public final class SpeakerHost {

    private static volatile String host;

    private SpeakerHost() {
    }

    public static void configureHost(String address) {
        host = address;
    }
}
