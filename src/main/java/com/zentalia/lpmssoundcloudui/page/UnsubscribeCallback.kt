/*
 * Handles the result of an unsubscribe request started from the detail page. Both outcomes hide
 * loading and show a toast. On success it clears the page's subscribed flag and redraws the menu
 * icon. It then broadcasts a SoundCloud notification of type 5 carrying the item.
 */
package com.zentalia.lpmssoundcloudui.page

import com.k.callback.StringResultCallback
import com.music.soundcloudui.StringIds
import com.k.state.MusicManager
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter

class UnsubscribeCallback(private val item: SoundCloudPlayItem,
                          private val listener: DetailActionListener
)
    : StringResultCallback {
    override fun onError(payload: Exception?) {
        listener.detail.hideLoading()
        LPStringUtils.showToast(
            MusicManager.context,
            MusicManager.getStringRes(StringIds.removeFailed)
        )
    }

    override fun onSuccess(payload: String?) {
        listener.detail.hideLoading()
        LPStringUtils.showToast(
            MusicManager.context,
            MusicManager.getStringRes(StringIds.removeSucceeded)
        )
        // The flag is cleared before updateMenuIcon, whose posted runnable reads it to pick an
        // unsubscribed icon.
        listener.detail.subscribed = false
        listener.detail.updateMenuIcon()
        // This mirrors SubscribeCallback but sends type 5, so observers can tell a removal from an
        // addition.
        NotificationCenter.getInstance()
            .notifyObservers(
                LPMSNotification.builder().source("SoundCloud").type(5)
                    .payload(GsonUtils.toJson2(item)).build()
            )
    }
}
