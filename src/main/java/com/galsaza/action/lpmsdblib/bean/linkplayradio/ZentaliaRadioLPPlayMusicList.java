/*
 * Carries a radio play queue made of an account, a generic play header and generic play items. It
 * converts the queue into the LPPlayMusicList passed to playback. Because the fields already use
 * the generic types, toLPPLayMusicList only moves them, plus the base class index, into a new
 * list.
 */
package com.galsaza.action.lpmsdblib.bean.linkplayradio;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class ZentaliaRadioLPPlayMusicList extends BaseLPPlayMusicList {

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
     * Each call creates a separate LPPlayMusicList. The index is read through getIndex from
     * BaseLPPlayMusicList, so it must be set before converting if playback should start past the
     * first item.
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
