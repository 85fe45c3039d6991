/*
 * On click, casts the bound header and item to SoundCloudHeader and SoundCloudPlayItem, wraps them
 * in SoundCloudSearchHistoryData and passes that to SoundCloudSearchHistory.updateHistory.
 */
package com.k.viewholder

import android.view.View
import com.music.soundcloudui.helper.SoundCloudSearchHistory
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloud.bean.SoundCloudSearchHistoryData

internal class HistoryClickListener(private val header: LPPlayHeader, private val item: LPPlayItem) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // A header or item of any other type throws ClassCastException here.
        SoundCloudSearchHistory.updateHistory(
            SoundCloudSearchHistoryData(
                header as SoundCloudHeader,
                item as SoundCloudPlayItem
            )
        )
    }
}
