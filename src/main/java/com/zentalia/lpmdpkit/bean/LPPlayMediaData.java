package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the play-source builder hands the speaker: one play-source text per entry.
 */
public class LPPlayMediaData implements Serializable {
    private List<String> playData;

    public List<String> getPlayData() {
        return playData;
    }
}
