/*
 * Holds an account, a header and an item list for a play queue, and converts them into the shared
 * LPPlayMusicList type. The index is not stored here: it comes from the base class through
 * getIndex(). Set the fields before calling toLPPLayMusicList, because the conversion reads
 * whatever they hold at that moment.
 */
package com.galsaza.action.lpmsdblib.bean.radioparadise;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class RadioParadiseLPPlayMusicList extends BaseLPPlayMusicList {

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
   * Passes each field on as it is, and adds the base-class index; any field that was never set
   * arrives as null in the new list.
   */
  @Override
  public LPPlayMusicList toLPPLayMusicList() {
    LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
    lpPlayMusicList.setAccount(account);
    lpPlayMusicList.setHeader(header);
    lpPlayMusicList.setList(list);
    lpPlayMusicList.setIndex(getIndex());
    return lpPlayMusicList;
  }
}
