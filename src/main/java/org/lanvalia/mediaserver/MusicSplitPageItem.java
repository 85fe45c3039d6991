package org.lanvalia.mediaserver;

/**
 * One page request of the phone's music: which list (classify 0 artists, 1 albums, 2 songs), the
 * page and its size, and, for a search or a detail list, the key the rows must match.
 */
public class MusicSplitPageItem {
    public boolean splitPage;
    public int pageSize;
    public int page;
    public int classify;
    public String searchKey;
    public boolean shouldExecuteSearchKey;

    public MusicSplitPageItem(boolean splitPage, int pageSize, int page, int classify) {
        this.splitPage = splitPage;
        this.pageSize = pageSize;
        this.page = page;
        this.classify = classify;
    }

    public MusicSplitPageItem(boolean splitPage, int pageSize, int page, int classify, String searchKey) {
        this(splitPage, pageSize, page, classify);
        this.searchKey = searchKey;
        this.shouldExecuteSearchKey = searchKey != null;
    }

    public MusicSplitPageItem(boolean splitPage, int pageSize, int page, int classify, String searchKey,
                              boolean shouldExecuteSearchKey) {
        this(splitPage, pageSize, page, classify);
        this.searchKey = searchKey;
        this.shouldExecuteSearchKey = shouldExecuteSearchKey;
    }
}
