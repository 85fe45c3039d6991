/*
 * Receives a resolved track node, or null when it could not be resolved.
 */
package com.quaravia.module.data;

import com.zentalia.amazonmusic_library.bean.NodeInfo;

public interface NodeCallback {
    void onResult(NodeInfo nodeInfo);
}
