package com.galsaza.view.pagesdevcenter.airplay.ui.item;

import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the AirPlay speaker list: one speaker, or all the selected speakers merged.
 */
public class SpeakerGroup {
    private final List<SpeakerListResponse.SpeakerInfo> speakers = new ArrayList<>(2);

    public SpeakerGroup(SpeakerListResponse.SpeakerInfo speaker) {
        speakers.add(speaker);
    }

    public void addSpeaker(SpeakerListResponse.SpeakerInfo speaker) {
        speakers.add(speaker);
    }

    public List<SpeakerListResponse.SpeakerInfo> getSpeakers() {
        return speakers;
    }

    public boolean isSelected() {
        return speakers.get(0).isSelected();
    }

    /** The speakers' names joined by " + ". */
    public String getName() {
        StringBuilder sb = new StringBuilder();
        for (SpeakerListResponse.SpeakerInfo s : speakers) {
            if (sb.length() > 0) {
                sb.append(" + ");
            }
            sb.append(s.getName());
        }
        return sb.toString();
    }
}
