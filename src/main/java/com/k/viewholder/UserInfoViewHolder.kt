/*
 * Shows the signed-in SoundCloud user's display name and avatar. It ignores the list and position
 * it is given. When getUserInfo returns null, the name and avatar views keep whatever they last
 * showed. A tap always asks MusicManager.service to show the login flow for the host fragment and
 * the current SoundCloud account. Nothing happens if that service is null.
 */
package com.k.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmssoundcloud.auth.LPSoundCloudTokenManager
import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.state.MusicManager
import com.musicui.ui.DrawableIds
import com.music.soundcloudui.ResourceIds

class UserInfoViewHolder(
    private val fragment: Fragment?,
    itemView: View
) : BaseViewHolder(itemView) {

    private val ivAvatar: ImageView? = itemView.findViewById(ResourceIds.userAvatar)
    private val tvName: TextView? = itemView.findViewById(ResourceIds.userName)

    override fun bindData(list: LPPlayMusicList?, position: Int) {
        LPSoundCloudTokenManager.instance.getUserInfo()?.let {
            tvName?.text = it.showName
            GlideImageLoader2.loadImage(
                MusicManager.context,
                ivAvatar,
                it.avatar,
                DrawableIds.avatarPlaceholder,
                null
            )
        }

        // The click listener is set whether or not user info exists, so the row stays tappable
        // while signed out.
        itemView.setOnClickListener {
            MusicManager.service?.showLogin(
                fragment,
                SoundCloudManager.getAccount()
            )
        }
    }

    fun getFragment(): Fragment? = fragment
}
