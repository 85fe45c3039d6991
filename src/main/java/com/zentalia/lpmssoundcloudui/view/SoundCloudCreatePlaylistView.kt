/*
 * Turns a tapped, inflated layout into an entry point for creating a SoundCloud playlist that
 * holds trackUrn. A tap opens an input dialog, and a non-empty name is passed to
 * SoundCloudManager.createPlaylist. The given fragment supplies the dialog's activity. When that
 * fragment is a LoadingBaseFragment, it also shows and hides a loading indicator around the
 * request. On success, a SoundCloud notification of type 3 goes out through NotificationCenter so
 * that observers can react.
 */
package com.zentalia.lpmssoundcloudui.view

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter
import com.zentalia.view.InputDialog
import com.music.soundcloudui.ItemViewType
import com.music.soundcloudui.StringIds
import com.music.soundcloudui.ThemeIds
import com.zentalia.soundcloud.api.SoundCloudManager
import com.k.callback.StringResultCallback
import com.k.state.MusicManager

/**
 * SoundCloud 创建歌单浮窗视图
 */
@SuppressLint("ViewConstructor")
class SoundCloudCreatePlaylistView(
    val fragment: Fragment?,
    val trackUrn: String?
) : RelativeLayout(MusicManager.context) {
    /**
     * Holds the most recently built dialog; each tap replaces it, and nothing in this class reads
     * it back.
     */
    var dlg: InputDialog? = null

    init {
        // With this view passed as root, the layout is attached here and the returned view is this
        // RelativeLayout, so the listener covers the whole view.
        val createView = View.inflate(MusicManager.context, ItemViewType.createPlaylistView, this)
        createView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                addPlaylistDlg()
            }
        })
    }

    private inner class PlaylistDialogListener(private val dialog: InputDialog) : InputDialog.OnInputListener {
        override fun onInput(playlistName: String?) {
            dialog.dismiss()
            // A null or empty name ends the flow after the dialog is closed, with no request and
            // no loading state.
            if (TextUtils.isEmpty(playlistName)) {
                return
            }
            // Only LoadingBaseFragment hosts get an indicator; other fragments or null show
            // nothing while the request runs.
            if (fragment is LoadingBaseFragment) {
                fragment.showLoading()
            }
            SoundCloudManager.createPlaylist(playlistName, trackUrn, object : StringResultCallback {
                // Errors are only logged and loading is hidden; no notification is sent and the
                // user sees no message.
                override fun onError(e: Exception?) {
                    e?.printStackTrace()
                    if (fragment is LoadingBaseFragment) {
                        fragment.hideLoading()
                    }
                }

                override fun onSuccess(content: String?) {
                    if (fragment is LoadingBaseFragment) {
                        fragment.hideLoading()
                    }
                    NotificationCenter.getInstance().notifyObservers(
                        LPMSNotification.builder().source("SoundCloud").type(3).build()
                    )
                }
            })
        }

        override fun onCancel() {
            dialog.dismiss()
        }
    }

    private fun addPlaylistDlg() {
        val dialog = InputDialog(
            fragment?.getActivity(),
            ThemeIds.inputDialog,
            MusicManager.getStringRes(StringIds.createPlaylistTitle),
            MusicManager.getStringRes(StringIds.createPlaylistMessage),
            MusicManager.getStringRes(StringIds.confirm)
        )
        dlg = dialog
        // Outside taps do not close the dialog, so it ends only through onInput or onCancel, and
        // both of them dismiss it.
        dialog.setCancelableOutside(false)
        dialog.setOnInputListener(PlaylistDialogListener(dialog))
        dialog.show()
    }
}
