/*
 * Deletes a SoundCloud playlist when started, as a LifecycleListener whose onFinish does nothing.
 * It shows loading on the detail page held by the DetailActionListener, then asks
 * SoundCloudManager to delete the playlist. Either outcome hides the loading state and shows a
 * toast. Only a successful delete broadcasts a notification and closes the page.
 */
package com.zentalia.lpmssoundcloudui.page

import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.callback.StringResultCallback
import com.belverel.listener.LifecycleListener
import com.music.soundcloudui.StringIds
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmdpkit.utils.LPStringUtils
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter

class DeletePlaylistListener(private val item: SoundCloudPlayItem,
                             private val listener: DetailActionListener
) : LifecycleListener {
    override fun onStart() {
        listener.detail.showLoading()
        // The playlist is identified only by the item's trackId.
        SoundCloudManager.deletePlaylist(
            item.trackId,
            object : StringResultCallback {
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
                    // Observers get a notification with source "SoundCloud", type 2 and the whole
                    // item serialized by GsonUtils.toJson2. It is sent before the page is popped.
                    NotificationCenter.getInstance()
                        .notifyObservers(
                            LPMSNotification.builder().source(
                                "SoundCloud"
                            ).type(2).payload(GsonUtils.toJson2(item)).build()
                        )
                    // Only a successful delete leaves the detail page. On error the user stays on
                    // it with the list unchanged.
                    FragmentUtils.popBackStack(listener.detail)
                }
            }
        )
    }

    override fun onFinish() {}
}
