package com.galsaza.view.pagesdevcenter.airplay;

import com.google.gson.Gson;
import com.zentalia.tuneIn.util.JsonUtils;
import com.galsaza.action.DeviceActions;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.airplay.ui.item.SpeakerGroup;
import com.galsaza.view.pagesdevcenter.airplay.model.info.CodeResponse;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;

import config.LocalizedStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class AirplayActions {

    public interface ResponseCallback<T> {
        void onSuccess(T model);

        void onError(String message);
    }

    public static class AirplayStrings {
        public static final String appTitle = LocalizedStrings.cancelText;
        public static final String appSubtitle = LocalizedStrings.okText;
        public static final String appHint = LocalizedStrings.notConnectedText;
        public static final String appLabel = LocalizedStrings.connectText;

        public static final String airplayReceiverTitle = LocalizedStrings.getLocalizedString("NewDeviceList_AirPlay_Receiver", "AirPlay Receiver");
        public static final String castAudioHint = LocalizedStrings.getLocalizedString("NewDeviceList_Cast_audio_from____to_HomePod__Sonos__and_other_AirPlay_or_AirPlay_2_enabled_speakers_", "Cast audio from %s to HomePod, Sonos, and other AirPlay or AirPlay 2 enabled speakers.");
        public static final String speakersTitle = LocalizedStrings.getLocalizedString("NewDeviceList_AirPlay_or_AirPlay_2_Speakers", "AirPlay or AirPlay 2 Speakers");
        public static final String passwordTitle = LocalizedStrings.getLocalizedString("NewDeviceList_AirPlay_Password", "AirPlay Password");
        public static final String enterPasswordHint = LocalizedStrings.getLocalizedString("NewDeviceList_Enter_the_password_for_______", "Enter the password for \\\"%s\\\"");
    }

    /**
     * Wraps a CodeResponse callback; a null callback makes both outcomes no-ops.
     */
    private static DeviceActions.StatusCallback codeCallback(ResponseCallback<CodeResponse> callback) {
        return new DeviceActions.StatusCallback() {
            @Override
            public void onSuccess(String responseString) {
                if(callback != null) {
                    try {
                        callback.onSuccess(new Gson().fromJson(responseString, CodeResponse.class));
                    } catch (Exception ex) {
                        // A body that fails to parse is reported as an error whose message is the
                        // raw response text.
                        onError(new Throwable(responseString));
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if(callback != null) {
                    callback.onError(error.getMessage());
                }
            }
        };
    }

    public static void loadSpeakerList(DeviceItem dItem, ResponseCallback<SpeakerListResponse> callback) {
        DeviceActions.sendCommand(dItem, "audio_cast:get_speaker_list", new DeviceActions.StatusCallback() {
            @Override
            public void onSuccess(String responseString) {
                // With a null callback the response is not parsed and the store is left unchanged.
                if(callback != null) {
                    try {
                        SpeakerListResponse response = JsonUtils.fromJson(responseString, SpeakerListResponse.class);
                        // The store is updated and listeners notified before the caller's
                        // onSuccess runs; an exception thrown inside the caller's onSuccess is
                        // also caught and reported through onError.
                        SpeakerStore.getInstance().setSpeakers(response.getSpeakerList());
                        callback.onSuccess(response);
                    } catch (Exception ex) {
                        onError(new Throwable(responseString));
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if(callback != null) {
                    callback.onError(error.getMessage());
                }
            }
        });
    }

    public static void enableSpeaker(DeviceItem dItem, String speakerId, ResponseCallback<CodeResponse> callback) {
        DeviceActions.sendCommand(dItem, String.format("audio_cast:speaker_enable:%s", speakerId), codeCallback(callback));
    }

    public static void setSpeakerPassword(DeviceItem dItem, String speakerId, String password, ResponseCallback<CodeResponse> callback) {
        // Fields are joined with ':' unescaped, so an id or password containing ':' changes how
        // the command splits.
        DeviceActions.sendCommand(dItem, String.format("audio_cast:speaker_set_password:%s:%s", speakerId, password), codeCallback(callback));
    }

    public static void setSpeakerVolume(DeviceItem dItem, String speakerId, int volume, ResponseCallback<CodeResponse> callback) {
        // %d gives a plain decimal, e.g. volume 35 sends "...speaker_set_volume:<id>:35".
        DeviceActions.sendCommand(dItem, String.format("audio_cast:speaker_set_volume:%s:%d", speakerId, volume), codeCallback(callback));
    }

    public static void disableSpeaker(DeviceItem dItem, String speakerId, ResponseCallback<CodeResponse> callback) {
        DeviceActions.sendCommand(dItem, String.format("audio_cast:speaker_disable:%s", speakerId), codeCallback(callback));
    }

    /**
     * Replaces the whole store, which notifies listeners, then rebuilds the display groups.
     */
    public static ArrayList<SpeakerGroup> updateSpeakers(List<SpeakerListResponse.SpeakerInfo> speakers, boolean selectedFirst) {
        SpeakerStore.getInstance().setSpeakers(speakers);
        return getSpeakers(selectedFirst);
    }

    public static ArrayList<SpeakerGroup> getSpeakers(boolean selectedFirst) {
        return SpeakerStore.getInstance().getSpeakerItems(selectedFirst);
    }

    public static List<SpeakerGroup> updateSelectedSpeakers(List<SpeakerListResponse.SpeakerInfo> speakers) {
        SpeakerStore.getInstance().setSpeakers(speakers);
        return SpeakerStore.getInstance().getSelectedSpeakers();
    }

    public static String getSelectedSpeakerNames() {
        return SpeakerStore.getInstance().getSelectedSpeakerNames();
    }

    public static boolean isAirplayEnabled(JSONObject playStatus) throws JSONException {
        // True only when the key exists and its string value is exactly "1".
        return playStatus.has("airplay") && "1".equals(playStatus.getString("airplay"));
    }

    public static void updateSpeaker(SpeakerListResponse.SpeakerInfo speaker) {
        SpeakerStore.getInstance().updateSpeaker(speaker);
    }

    public static void addListener(AirplayListener listener) {
        SpeakerStore.getInstance().addListener(listener);
    }

    public static interface AirplayListener {
        void onChanged();
    }

    /**
     * Process-wide singleton holding the last speaker list; lists are stored by reference, not
     * copied, and all access is unsynchronised.
     */
    static class SpeakerStore {
        /**
         * Created lazily on first addListener; listeners are never removed.
         */
        private List<AirplayListener> listeners;
        private List<SpeakerListResponse.SpeakerInfo> speakers;


        public static SpeakerStore getInstance() {
            return InstanceHolder.INSTANCE;
        }

        private SpeakerStore() {
        }

        private ArrayList<SpeakerGroup> buildSpeakerItems() {
            // Returns null, not an empty list, before any list has been set.
            if(speakers == null) {
                return null;
            }
            ArrayList<SpeakerGroup> speakerHolder = new ArrayList<>(5);
            for (SpeakerListResponse.SpeakerInfo sc : speakers) {
                speakerHolder.add(new SpeakerGroup(sc));
            }
            return speakerHolder;
        }

        private void notifyListeners() {
            if(listeners == null) {
                return;
            }
            for (AirplayListener l : listeners) {
                l.onChanged();
            }
        }

        public void addListener(AirplayListener listener) {
            if(listener == null) {
                return;
            }
            if (listeners == null) {
                listeners = new ArrayList<>(3);
            }
            listeners.add(listener);
        }

        public ArrayList<SpeakerGroup> getSpeakerItems(boolean selectedFirst) {
            return selectedFirst ? buildSelectedFirst() : buildSpeakerItems();
        }

        public List<SpeakerGroup> getSelectedSpeakers() {
            // Each selected speaker becomes its own group here, unlike buildSelectedFirst which
            // merges them into one.
            return speakers == null ? Collections.EMPTY_LIST : speakers.stream().filter(SpeakerListResponse.SpeakerInfo::isSelected).map(SpeakerGroup::new).collect(Collectors.toList());
        }

        /**
         * Selected names in list order joined by " + ", e.g. A and C selected gives "A + C"; none
         * selected gives "".
         */
        public String getSelectedSpeakerNames() {
            if(speakers == null) {
                return "";
            }
            boolean first = true;
            StringBuffer sb = new StringBuffer();
            for (SpeakerListResponse.SpeakerInfo sc : speakers) {
                if(sc.isSelected()) {
                    if(first) {
                        first = false;
                    } else {
                        sb.append(" + ");
                    }
                    sb.append(sc.getName());
                }
            }
            return sb.toString();
        }

        public void setSpeakers(List<SpeakerListResponse.SpeakerInfo> speakers) {
            // A null list is accepted and makes the getters return null, empty list or "" again.
            this.speakers = speakers;
            notifyListeners();
        }

        /**
         * Replaces the entry with the same id at the same position; does nothing if the id is
         * absent. Breaking right after the remove/add avoids a ConcurrentModificationException.
         */
        public void updateSpeaker(SpeakerListResponse.SpeakerInfo speaker) {
            if(speaker == null) {
                return;
            }
            if(speakers == null) {
                return;
            }
            for (SpeakerListResponse.SpeakerInfo sc : speakers) {
                // The incoming speaker's id must be non-null or this throws.
                if(speaker.getId().equals(sc.getId())) {
                    int idx = speakers.indexOf(sc);
                    speakers.remove(sc);
                    speakers.add(idx, speaker);
                    notifyListeners();
                    break;
                }
            }
        }

        // All selected speakers are merged into one group at the top, followed by each unselected speaker.
        private ArrayList<SpeakerGroup> buildSelectedFirst() {
            if(speakers == null) {
                return null;
            }
            ArrayList<SpeakerGroup> speakerHolder = new ArrayList<>(5);
            SpeakerGroup latestItem = null;
            for (SpeakerListResponse.SpeakerInfo sc : this.speakers) {
                if(sc.isSelected()) {
                    if(latestItem == null) {
                        latestItem = new SpeakerGroup(sc);
                        speakerHolder.add(latestItem);
                    } else {
                        latestItem.addSpeaker(sc);
                    }
                }
            }
            for (SpeakerListResponse.SpeakerInfo sc : this.speakers) {
                if(sc.isSelected()) {
                    continue;
                }
                speakerHolder.add(new SpeakerGroup(sc));
            }
            return speakerHolder;
        }

        /**
         * Holder class: the instance is created when InstanceHolder is first loaded, using the
         * JVM's class-initialisation guarantee.
         */
        static class InstanceHolder {
            private static SpeakerStore INSTANCE = new SpeakerStore();
        }
    }

}
