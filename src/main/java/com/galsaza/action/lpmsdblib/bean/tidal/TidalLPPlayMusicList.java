/*
 * Carries an account, a Tidal-specific header and a list of Tidal play items, and flattens them
 * into the shared LPPlayMusicList. The index comes from the base class, so only these three fields
 * live here.
 */
package com.galsaza.action.lpmsdblib.bean.tidal;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;

import java.util.List;

public class TidalLPPlayMusicList extends BaseLPPlayMusicList {
  private LPAccount account;
  private TidalHeader header;
  private List<TidalPlayItem> list;

  public LPAccount getAccount() {
    return account;
  }

  public TidalHeader getHeader() {
    return header;
  }

  public List<TidalPlayItem> getList() {
    return list;
  }

  public void setAccount(LPAccount account) {
    this.account = account;
  }

  public void setHeader(TidalHeader header) {
    this.header = header;
  }

  public void setList(List<TidalPlayItem> list) {
    this.list = list;
  }

  /**
   * Builds a new LPPlayMusicList on every call and fills it from the current fields plus
   * getIndex(); unset fields pass through as null.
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
