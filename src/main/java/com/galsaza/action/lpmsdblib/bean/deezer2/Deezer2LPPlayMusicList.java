/*
 * Wraps a play queue built from the Deezer bean library's own header and item types, with an
 * account, and converts it into the generic LPPlayMusicList the player uses. toLPPLayMusicList
 * copies the account, header, item list and the base class index into a new list object.
 */
package com.galsaza.action.lpmsdblib.bean.deezer2;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader;
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class Deezer2LPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private LPDeezerHeader header;
    private List<LPDeezerPlayItem> list;

    public LPAccount getAccount() {
        return account;
    }

    public LPDeezerHeader getHeader() {
        return header;
    }

    public List<LPDeezerPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(LPDeezerHeader header) {
        this.header = header;
    }

    public void setList(List<LPDeezerPlayItem> list) {
        this.list = list;
    }

    /**
     * Returns a new list on every call. The header and items are handed over as the library Deezer
     * types, and the position comes from getIndex on the base class.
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
