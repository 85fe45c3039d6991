package com.zentalia.linkplayradio.bean;

import com.k.radio.RadioManager;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio list as the server returns it (parsed with Gson): one play list per station.
 */
public class ZentaliaRadioPlayList {
    private List<LPPlayMusicList> list;

    /**
     * The station lists, never null. A list sent without an account gets the shared radio account,
     * so it can be played and saved as a preset.
     */
    public List<LPPlayMusicList> getLPPlayMusicList() {
        List<LPPlayMusicList> result = new ArrayList<>();
        if (list != null) {
            for (LPPlayMusicList musicList : list) {
                if (musicList == null) {
                    continue;
                }
                if (musicList.getAccount() == null) {
                    musicList.setAccount(RadioManager.getInstance().createAccount());
                }
                result.add(musicList);
            }
        }
        return result;
    }
}
