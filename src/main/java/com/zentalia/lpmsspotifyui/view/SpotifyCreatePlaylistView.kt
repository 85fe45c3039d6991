/*
 * Provides a list header view that creates a new Spotify playlist. Its icon is sized to a square
 * one-seventh of the screen width, and tapping the view opens an input dialog for the playlist
 * name. A non-empty name is sent to `SpotifyManager.createPlaylist`. The JSON reply becomes an
 * `ItemBean` and then a `SpotifyPlayItem`, which is broadcast as a type-3 notification and handed
 * to the listener. Any failure reaches `listener.onError`. The loading indicator is shown and
 * hidden only when the hosting fragment is a `LoadingBaseFragment`.
 */
package com.zentalia.lpmsspotifyui.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsspotify.bean.ItemBean
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter
import com.zentalia.view.InputDialog
import com.k.state.MusicManager
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.callback.ResultCallback
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.ResourceIdsSecondary
import com.teldalio.ui.StringIds
import com.teldalio.ui.ViewIds

/**
 * The view has only a custom constructor, so the lint warning about the standard view constructors
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
class SpotifyCreatePlaylistView(val listener: PlaylistListener?, val fragment: Fragment?) :
    RelativeLayout(MusicManager.context) {

    /**
     * A new dialog is assigned on every tap; the listener methods use this field to dismiss
     * whichever dialog is current.
     */
    var dlg: InputDialog? = null
    /**
     * The dialog's activity comes from `fragment`, which may be null, and it cannot be dismissed
     * by touching outside it.
     */
    private fun addPlaylistDlg() {
        dlg = InputDialog(
            fragment?.getActivity(),
            ResourceIdsSecondary.dialogTheme,
            MusicManager.getStringRes(StringIds.createPlaylistTitle),
            MusicManager.getStringRes(StringIds.createPlaylistConfirm),
            MusicManager.getStringRes(StringIds.createPlaylistCancel)
        )
        dlg?.setCancelableOutside(false)
        dlg?.setOnInputListener(object : InputDialog.OnInputListener {
            override fun onInput(result: String?) {
                // The dialog is dismissed before validation, so confirming an empty or null name
                // just closes it without a request.
                dlg?.dismiss()
                if (TextUtils.isEmpty(result)) {
                    return
                }

                if (fragment is LoadingBaseFragment) {
                    fragment.showLoading()
                }

                SpotifyManager.instance.createPlaylist(result, object : ResultCallback {
                    override fun onError(error: Exception?) {
                        error?.printStackTrace()
                        if (fragment is LoadingBaseFragment) {
                            fragment.hideLoading()
                        }
                        listener?.onError(error)
                    }

                    override fun onSuccess(result: String?) {
                        if (fragment is LoadingBaseFragment) {
                            fragment.hideLoading()
                        }
                        // Success needs both a parsed bean and a non-null `createPlayItem()`.
                        // Otherwise control falls through to `onError(null)`.
                        val bean = GsonUtils.fromJson(result, ItemBean::class.java)
                        if (null != bean) {
                            val item = bean.createPlayItem()
                            if (null != item) {
                                NotificationCenter.getInstance().notifyObservers(
                                    LPMSNotification.builder()
                                        .source("ZentaliaSpotify").type(3)
                                        .payload(GsonUtils.toJson2(item)).build()
                                )
                                // The notification goes out before the listener is told, so
                                // observers see the new playlist first.
                                listener?.onSuccess(item)
                                return
                            }
                        }
                        // This calls the callback's own `onError`. `hideLoading` runs a second
                        // time, and the listener receives a null exception.
                        onError(null)
                    }
                })
            }

            override fun onCancel() {
                dlg?.dismiss()
            }
        })
        dlg?.show()
    }

    init {
        val view = inflate(MusicManager.context, LayoutIds.createPlaylistView, this)
        val dm = MusicManager.resources.displayMetrics
        // Integer division: a 1080-pixel-wide screen gives 1080 / 7 = 154 pixels for the icon's
        // width and height.
        val cellWidth = dm.widthPixels / 7
        view?.apply {
            findViewById<ImageView>(ViewIds.createPlaylistIcon)?.apply {
                layoutParams = LinearLayout.LayoutParams(cellWidth, cellWidth)
            }
        }
        // When `inflate` is given a root, it returns that root, so the click listener covers this
        // whole header view.
        view.setOnClickListener { // 添加播放列表
            addPlaylistDlg()
        }
    }

    /**
     * Receives the outcome of a create request; a null error means the reply could not be turned
     * into a play item.
     */
    interface PlaylistListener {
        fun onError(error: Exception?)
        fun onSuccess(item: SpotifyPlayItem?)
    }
}
