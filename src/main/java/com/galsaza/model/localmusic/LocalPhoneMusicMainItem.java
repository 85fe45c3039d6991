package com.galsaza.model.localmusic;

/**
 * Paging state of the phone's own music list while it is read page by page: whether it is listed
 * by folder, the first item's index and the page to read next.
 */
public class LocalPhoneMusicMainItem {

    public boolean byFolder;
    public int startIndex;
    public int currPage;

    public LocalPhoneMusicMainItem(boolean byFolder, int startIndex, int currPage) {
        this.byFolder = byFolder;
        this.startIndex = startIndex;
        this.currPage = currPage;
    }
}
