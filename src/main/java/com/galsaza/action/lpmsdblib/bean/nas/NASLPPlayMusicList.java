/*
 * Keeps a NAS play queue of an account, a generic play header and generic play items, and builds
 * the LPPlayMusicList used by the player from it. The setters fill the fields. toLPPLayMusicList
 * then copies them, plus the index held in BaseLPPlayMusicList, into a new list.
 */
package com.galsaza.action.lpmsdblib.bean.nas;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class NASLPPlayMusicList extends BaseLPPlayMusicList {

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
     * Creates a new list per call. The index comes from the base class, so any index set on this
     * object beforehand is carried into the result.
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
