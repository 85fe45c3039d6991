package com.zentalia.lpmscalmradio.bean;

import java.util.List;

/**
 * A list of channel ids as the service answers it (for example the channels last played).
 */
public class ElmeTecChannelIds {

    private List<Integer> channels;

    public List<Integer> getChannels() {
        return channels;
    }
}
