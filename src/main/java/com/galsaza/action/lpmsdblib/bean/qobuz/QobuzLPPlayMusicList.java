package com.galsaza.action.lpmsdblib.bean.qobuz;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

/**
 * Qobuz play list as stored with a favourite; account, header and items are handed unchanged to the
 * generic LPPlayMusicList when it plays.
 */
public class QobuzLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private QobuzPlayHeader header;
    private List<QobuzPlayItem> list;

    public LPAccount getAccount() {
        return account;
    }

    public QobuzPlayHeader getHeader() {
        return header;
    }

    public List<QobuzPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(QobuzPlayHeader header) {
        this.header = header;
    }

    public void setList(List<QobuzPlayItem> list) {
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
