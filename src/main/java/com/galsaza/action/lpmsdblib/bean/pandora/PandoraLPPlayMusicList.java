/*
 * Represents a Pandora play queue made of an account, a generic play header and generic play
 * items. It converts them into the LPPlayMusicList that playback consumes. toLPPLayMusicList moves
 * these fields, together with the index stored by the base class, into a freshly created list.
 */
package com.galsaza.action.lpmsdblib.bean.pandora;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class PandoraLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private LPPlayHeader header;
    private List<LPPlayItem> list;

    public LPAccount getAccount() {
        return account;
    }

    public LPPlayHeader getHeader() {
        return header;
    }

    public List<LPPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(LPPlayHeader header) {
        this.header = header;
    }

    public void setList(List<LPPlayItem> list) {
        this.list = list;
    }

    /**
     * Produces a new LPPlayMusicList on each call. The index is taken from getIndex in
     * BaseLPPlayMusicList, so whatever position was set beforehand is kept.
     */
    @Override
    public LPPlayMusicList toLPPLayMusicList() {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(account);
        musicList.setHeader(header);
        musicList.setList(list);
        musicList.setIndex(getIndex());
        return musicList;
    }

}
