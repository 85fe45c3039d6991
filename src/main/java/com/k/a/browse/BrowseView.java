/*
 * Callbacks a browse screen implements to show loaded nodes (with their type, an append flag and a
 * next-node key), a title or an empty or error state, and to hide progress.
 */
package com.k.a.browse;

import com.zentalia.amazonmusic_library.base.LoadCallback;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.utils.NodeType;

import java.util.List;

public interface BrowseView extends LoadCallback {
    void showEmpty();

    void showError(String errorMsg);

    void showTitle(String title);

    void showNodes(List<NodeInfo> nodes, NodeType type, boolean isAppend, String nextNode);

    void hideProgress();
}
