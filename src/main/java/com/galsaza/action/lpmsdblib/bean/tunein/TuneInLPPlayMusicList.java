package com.galsaza.action.lpmsdblib.bean.tunein;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

/**
 * TuneIn play list as stored with a favourite; account, header and items are handed unchanged to the
 * generic LPPlayMusicList when it plays.
 */
public class TuneInLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private TuneInHeader header;
    private List<TuneInPlayItem> list;

    public LPAccount getAccount() {
        return account;
    }

    public TuneInHeader getHeader() {
        return header;
    }

    public List<TuneInPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(TuneInHeader header) {
        this.header = header;
    }

    public void setList(List<TuneInPlayItem> list) {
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
