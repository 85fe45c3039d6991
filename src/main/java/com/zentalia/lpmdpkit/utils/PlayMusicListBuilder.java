package com.zentalia.lpmdpkit.utils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/** Puts a play source together from its parts (account, header, tracks, start index); the play data sent to the speaker is its JSON. */
public class PlayMusicListBuilder {

    public static LPPlayMusicList build(LPAccount account, LPPlayHeader header, List<LPPlayItem> list, int index) {
        LPPlayMusicList source = new LPPlayMusicList();
        source.setAccount(account);
        source.setHeader(header);
        source.setList(list);
        source.setIndex(index);
        return source;
    }
}
