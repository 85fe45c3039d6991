/*
 * Opens the Amazon index page for one play item by replacing the primary fragment;
 * AmazonPlayCallback posts it to the main thread when its useIndex is true.
 */
package com.galsaza.action.amazonmusic

import com.zentalia.baseui.FragmentUtils
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex
import com.galsaza.action.account.MusicSourceManager as LPMSHelperImpl

class AmazonIndexOpenTask(private val item: AmazonPlayItem) : Runnable {
    override fun run() {
        val fragAMIndex = FragAMIndex()
        fragAMIndex.setPlayItem(item)
        FragmentUtils.replaceFragment(LPMSHelperImpl.getInstance().getPrimaryFragment(), fragAMIndex, true)
    }
}
