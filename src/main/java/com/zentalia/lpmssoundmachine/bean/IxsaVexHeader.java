/*
 * Header type for IxsaVex play lists whose clone makes a copy through a JSON round trip with
 * GsonUtils.
 */
package com.zentalia.lpmssoundmachine.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.GsonUtils;

public class IxsaVexHeader extends LPPlayHeader {

    @Override
    public IxsaVexHeader clone() {
        String s = GsonUtils.toJson2(this);
        IxsaVexHeader header = GsonUtils.fromJson(s, IxsaVexHeader.class);
        // When parsing yields null, the original instance is returned instead of a copy.
        if (header == null) {
            header = this;
        }
        return header;
    }

}
