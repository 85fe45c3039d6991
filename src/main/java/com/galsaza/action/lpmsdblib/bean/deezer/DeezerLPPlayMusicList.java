/*
 * Holds a Deezer play queue made of an account, a Deezer header and Deezer play items, and turns
 * it into the generic LPPlayMusicList that the player launcher accepts. The setters fill the three
 * fields. toLPPLayMusicList passes those same objects into a new list, along with the index kept
 * by the base class.
 */
package com.galsaza.action.lpmsdblib.bean.deezer;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class DeezerLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private DeezerPlayHeader header;
    private List<DeezerPlayItem> list;

    public LPAccount getAccount() {
        return account;
    }

    public DeezerPlayHeader getHeader() {
        return header;
    }

    public List<DeezerPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(DeezerPlayHeader header) {
        this.header = header;
    }

    public void setList(List<DeezerPlayItem> list) {
        this.list = list;
    }

    /**
     * Builds a new LPPlayMusicList on each call. The index comes from BaseLPPlayMusicList through
     * getIndex, so the new list carries whatever index was set on this object before the call.
     */
    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList playList = new LPPlayMusicList();
        playList.setAccount(account);
        playList.setHeader(header);
        playList.setList(list);
        playList.setIndex(getIndex());
        return playList;
    }
}
