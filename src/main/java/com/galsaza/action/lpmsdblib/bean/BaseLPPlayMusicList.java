package com.galsaza.action.lpmsdblib.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/**
 * A play list as stored with a favourite (ContentBean.musicItemData): each service's subclass
 * keeps its own header and item types so the stored JSON reads back into them, and converts to the
 * generic LPPlayMusicList for playback. The play position lives here.
 */
public abstract class BaseLPPlayMusicList {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public abstract List<? extends LPPlayItem> getList();

    public abstract LPPlayMusicList toLPPLayMusicList();
}
