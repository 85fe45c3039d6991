/*
 * Extends LPPlayHeader with the title shown for a section, a parent item and a next value.
 * cloneHeader builds a new instance by serializing this one with GsonUtils and parsing the JSON
 * back. SoundCloudDetailData relies on this to give two sections headers that can be titled
 * separately.
 */
package com.zentalia.lpmssoundcloud.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.GsonUtils;

public class SoundCloudHeader extends LPPlayHeader implements Cloneable {


    private SoundCloudPlayItem fatherItem;

    /**
     * 展示的标题
     */
    private String headLessTitle;

    private String next;

    public SoundCloudHeader cloneHeader() {
        return GsonUtils.fromJson(GsonUtils.toJson2(this), SoundCloudHeader.class);
    }


    public SoundCloudPlayItem getFatherItem() {
        return fatherItem;
    }

    public String getHeadLessTitle() {
        return headLessTitle;
    }

    public String getNext() {
        return next;
    }

    public void setFatherItem(SoundCloudPlayItem fatherItem) {
        this.fatherItem = fatherItem;
    }

    public void setHeadLessTitle(String headLessTitle) {
        this.headLessTitle = headLessTitle;
    }


    /**
     * Null or empty values are ignored, so an earlier next value is kept.
     */
    public void setNext(String next) {
        if (TextUtils.isEmpty(next)) {
            return;
        }
        this.next = next;
    }

}
