/*
 * Handles taps on account rows by picking one of three actions from item flags: the logout item
 * opens the login flow with an account built by DeezerRepository, mix items open FragDeezerMix,
 * and every other item opens FragDeezerIndex.
 */
package com.k.deezer.holder

import android.view.View
import com.garlemex.DeezerRepository
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex
import com.zentalia.lpmsdeezerui.page.FragDeezerMix

internal class DeezerItemClickListener internal constructor(
    private val item: LPPlayItem,
    private val holder: DeezerAccountViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast makes item an LPDeezerPlayItem for the rest of the method;
        // DeezerAccountViewHolder builds this listener only after an is check on that type.
        item as LPDeezerPlayItem
        // isLogoutItem is tested first, so an item flagged as both logout and mix goes to login.
        if (item.isLogoutItem) {
            MusicManager.service.showLogin(
                holder.fragment,
                DeezerRepository.instance.buildAccount()
            )
        } else if (item.isMix) {
            val frag = FragDeezerMix()
            frag.setPendingItem(item.cloneItem())
            FragmentUtils.replaceFragment(holder.fragment, frag, true)
        } else {
            val deezerIndex = FragDeezerIndex()
            deezerIndex.setCurrentItem(item.cloneItem())
            FragmentUtils.replaceFragment(holder.fragment, deezerIndex, true)
        }
    }
}
