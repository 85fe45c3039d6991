package com.galsaza.action.lpmsdblib.bean.napster;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

/**
 * Napster (Rhapsody) play list as stored with a favourite; account, header and items are handed unchanged to the
 * generic LPPlayMusicList when it plays.
 */
public class NapsterLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private NapsterPlayHeader header;
    private List<NapsterPlayItem> list;

    public LPAccount getAccount() {
        return account;
    }

    public NapsterPlayHeader getHeader() {
        return header;
    }

    public List<NapsterPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(NapsterPlayHeader header) {
        this.header = header;
    }

    public void setList(List<NapsterPlayItem> list) {
        this.list = list;
    }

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
