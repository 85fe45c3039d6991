/*
 * Serializable holder for one page of a play list: the account, a page index, a header and the
 * list of play items, each set and read through plain accessors. The no-argument constructor
 * leaves the index at 0, while the int constructor starts it at the given page number.
 */
package com.zentalia.lpmdpkit.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.List;

public class LPPlayMusicList implements Serializable {

    LPAccount account;
    int index;
    LPPlayHeader header;
    List<LPPlayItem> list;

    private final static String TAG = "LPPlayMusicList";

    public LPAccount getAccount() {
        return account;
    }

    public LPPlayMusicList() {
    }

    public LPPlayMusicList(int startPageNo) {
        this.index = startPageNo;
    }

    public LPPlayHeader getHeader() {
        return header;
    }

    public int getIndex() {
        return index;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setList(List<? extends LPPlayItem> list) {
        try {
            // The unchecked cast to List<LPPlayItem> does not copy, so this object keeps the
            // caller's list by reference and later changes to it show here.
            this.list = (List<LPPlayItem>) list;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setList error = " + e.getMessage());
        }
    }
}
