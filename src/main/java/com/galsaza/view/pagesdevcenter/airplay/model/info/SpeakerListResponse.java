package com.galsaza.view.pagesdevcenter.airplay.model.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The device's reply to audio_cast:get_speaker_list: the AirPlay speakers it sees and which of
 * them it casts to.
 */
public class SpeakerListResponse {
    @SerializedName("speaker_list")
    private List<SpeakerInfo> speakerList;

    public List<SpeakerInfo> getSpeakerList() {
        return speakerList;
    }

    public static class SpeakerInfo {
        private String id;
        private String name;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
