package com.galsaza.action.lpmsdblib.bean.amazonmusic;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

/**
 * Amazon Music play list as stored with a favourite; account, header and items are handed unchanged to the
 * generic LPPlayMusicList when it plays.
 */
public class AmazonMusicLPPlayMusicList extends BaseLPPlayMusicList {

    private LPAccount account;
    private AmazonPlayHeader header;
    private List<AmazonPlayItem> list;

    public LPAccount getAccount() {
        return account;
    }

    public AmazonPlayHeader getHeader() {
        return header;
    }

    public List<AmazonPlayItem> getList() {
        return list;
    }

    public void setAccount(LPAccount account) {
        this.account = account;
    }

    public void setHeader(AmazonPlayHeader header) {
        this.header = header;
    }

    public void setList(List<AmazonPlayItem> list) {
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
