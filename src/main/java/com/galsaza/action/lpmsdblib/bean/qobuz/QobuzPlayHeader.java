/*
 * Extends the generic play header with a parent Qobuz play item and a next string, which the shown
 * code only stores and returns.
 */
package com.galsaza.action.lpmsdblib.bean.qobuz;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

public class QobuzPlayHeader extends LPPlayHeader {

    private QobuzPlayItem fatherPlayItem;
    private String next;

    public QobuzPlayItem getFatherPlayItem() {
        return fatherPlayItem;
    }

    public String getNext() {
        return next;
    }

    public void setFatherPlayItem(QobuzPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }

    public void setNext(String next) {
        this.next = next;
    }

}
