package com.zentalia.lpmstuneinui.view;

import androidx.fragment.app.Fragment;

import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * The play dialog of a TuneIn list: the host's dialog that plays the list or adds it, opened on
 * the list's first item.
 */
public class TuneInMusicListDialog {

    /**
     * Nothing opens while the fragment is detached, the list is empty or no music service is set.
     */
    public static void show(Fragment fragment, LPPlayMusicList musicList) {
        MusicService service = MusicManager.service;
        if (fragment == null || !fragment.isAdded() || service == null || musicList == null
                || musicList.getList() == null || musicList.getList().isEmpty()) {
            return;
        }
        LPPlayItem first = musicList.getList().get(0);
        service.addToPlaylistDialog(fragment.getActivity(), musicList, first == null ? "" : first.getTrackId());
    }
}
