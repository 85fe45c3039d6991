package com.music.primemusic;

import com.galsaza.Stream.R;

/** Resource ids of this module's screens, by the names its code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int compactNodeItem = R.layout.compact_node_item;
    public static final int gridNodeItem = R.layout.grid_node_item;
    public static final int listNodeItem = R.layout.list_node_item;
    public static final int searchHistoryItem = R.layout.search_history_item;
}
