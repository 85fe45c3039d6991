/*
 * Binds one account row: it shows the item's track name, shows the signed-in user's display name
 * on the logout item only, and routes taps to DeezerItemClickListener, which uses the holder's
 * fragment to navigate.
 */
package com.k.deezer.holder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garlemex.DeezerAccountManager
import com.soltevex.deezerui.DeezerIds
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsrecyclerview.holder.LPBaseViewHolder

class DeezerAccountViewHolder(
    val fragment: Fragment?,
    itemView: View
) : LPBaseViewHolder(itemView) {
    private val trackNameView = itemView.findViewById<TextView?>(DeezerIds.accountTitle)
    private val userNameView = itemView.findViewById<TextView?>(DeezerIds.accountName)
    private val arrowView = itemView.findViewById<View?>(DeezerIds.accountArrow)

    override fun bind(list: LPPlayMusicList?, position: Int) {
        val item = list?.list?.get(position)
        if (item is LPDeezerPlayItem) {
            trackNameView?.text = item.trackName
            // Other items get an empty string, so a recycled row never keeps an earlier user's
            // name.
            userNameView?.text = if (item.isLogoutItem) DeezerAccountManager.getUserInfo()?.showName else ""
            itemView.setOnClickListener(DeezerItemClickListener(item, this))
        }
    }
}
