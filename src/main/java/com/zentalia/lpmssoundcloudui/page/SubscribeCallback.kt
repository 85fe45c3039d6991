/*
 * Handles the result of a subscribe request started from the detail page. Both outcomes hide
 * loading and show a toast. On success it sets the page's subscribed flag and redraws the menu
 * icon. It then broadcasts a SoundCloud notification of type 4 carrying the item.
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

class SubscribeCallback(private val item: SoundCloudPlayItem,
                        private val listener: DetailActionListener
) : StringResultCallback {
    override fun onError(payload: Exception?) {
        listener.detail.hideLoading()
        LPStringUtils.showToast(
            MusicManager.context,
            MusicManager.getStringRes(StringIds.addFailed)
        )
    }

    override fun onSuccess(payload: String?) {
        listener.detail.hideLoading()
        LPStringUtils.showToast(
            MusicManager.context,
            MusicManager.getStringRes(StringIds.addSucceeded)
        )
        // The flag is set before updateMenuIcon, whose posted runnable reads it to pick a
        // subscribed icon.
        listener.detail.subscribed = true
        listener.detail.updateMenuIcon()
        // The notification carries the whole item serialized by GsonUtils.toJson2.
        NotificationCenter.getInstance()
            .notifyObservers(
                LPMSNotification.builder().source(
                    "SoundCloud"
                ).type(4).payload(GsonUtils.toJson2(item)).build()
            )
    }
}
