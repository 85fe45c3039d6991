package com.galsaza.action.lpmsdblib.bean.soundcloud;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

/**
 * SoundCloud play list as stored with a favourite; account, header and items are handed unchanged to the
 * generic LPPlayMusicList when it plays.
 */
public class SoundCloudLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private SoundCloudHeader header;
    private List<SoundCloudPlayItem> list;

    public LPAccount getAccount() {
        return account;
    }

    public SoundCloudHeader getHeader() {
        return header;
    }

    public List<SoundCloudPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(SoundCloudHeader header) {
        this.header = header;
    }

    public void setList(List<SoundCloudPlayItem> list) {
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
