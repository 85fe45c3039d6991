/*
 * Opens the Amazon detail page for one play item by replacing the primary fragment from
 * LPMSHelperImpl; AmazonPlayCallback posts it to the main thread.
 */
package com.galsaza.action.amazonmusic

import com.zentalia.baseui.FragmentUtils
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail
import com.galsaza.action.account.MusicSourceManager as LPMSHelperImpl

class AmazonDetailOpenTask(private val item: AmazonPlayItem) : Runnable {
    override fun run() {
        val fragAMDetail = FragAMDetail()
        // The item is set before replaceFragment, so the new page already holds it when it is
        // shown.
        fragAMDetail.setPlayItem(item)
        FragmentUtils.replaceFragment(LPMSHelperImpl.getInstance().getPrimaryFragment(), fragAMDetail, true)
    }
}
