/*
 * Base for SoundCloud fragments that react to account notifications. It parses the payload as an
 * LPAccount and ignores other sources. A logout opens the account page and an account change opens
 * the account detail, both through the music service. Destroying the view clears the cache.
 */
package com.zentalia.lpmssoundcloudui.page

import com.k.state.MusicManager
import com.zentalia.baseui.BaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.GsonUtils

abstract class FragSoundCloudBase : BaseFragment() {
    private var viewCache: HashMap<*, *>? = null
    /**
     * Synchronized so that overlapping notifications open their pages one at a time.
     */
    @Synchronized
    override fun updateAccountStatus(notification: LPNotification) {
        // account logout notify
        if (MusicManager.service == null) {
            return
        }
        // A payload that parses to null ends the handling silently.
        val account = GsonUtils.fromJson(notification.payload, LPAccount::class.java) ?: return
        // The source match ignores case, so "soundcloud" also passes.
        if (!"SoundCloud".equals(account.source, ignoreCase = true)) {
            return
        }
        if (notification.type == LPNotificationType.MUSIC_SOURCE_ACCOUNT_LOGOUT) {
            MusicManager.service?.openAccountPage(this, notification.uuid, account)
        } else if (notification.type == LPNotificationType.MUSIC_SOURCE_ACCOUNT_CHANGE) {
            MusicManager.service?.openAccountDetail(this, notification.uuid, account)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Open so subclasses can add their own cleanup; a null cache is skipped.
     */
    open fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }
}
