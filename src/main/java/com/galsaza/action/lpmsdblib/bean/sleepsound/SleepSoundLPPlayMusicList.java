package com.galsaza.action.lpmsdblib.bean.sleepsound;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.galsaza.model.alarmlight.SleepSoundPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

/**
 * Sleep sound / sleep radio play list as stored with a favourite; account, header and items are handed unchanged to the
 * generic LPPlayMusicList when it plays.
 */
public class SleepSoundLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private LPPlayHeader header;
    private List<SleepSoundPlayItem> list;

    public LPAccount getAccount() {
        return account;
    }

    public LPPlayHeader getHeader() {
        return header;
    }

    public List<SleepSoundPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(LPPlayHeader header) {
        this.header = header;
    }

    public void setList(List<SleepSoundPlayItem> list) {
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
