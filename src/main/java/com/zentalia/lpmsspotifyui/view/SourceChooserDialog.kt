package com.zentalia.lpmsspotifyui.view

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import com.k.state.MusicManager
import com.k.v.spotifyui.IntConfigB
import com.k.v.spotifyui.SpotifyListUtils
import com.teldalio.ui.StringIds
import com.teldalio.ui.listener.PlayItemListener

/**
 * The sort-order chooser of a Spotify list. Option i is the sort order i SpotifyListUtils.sortList
 * reads under the list's key; the config's value(i+1) shows or hides it. The chosen order is
 * saved under the key, and the listener's onCancel then redraws the list, whether an order was
 * chosen or the dialog was closed.
 */
object SourceChooserDialog {

    private val labels = arrayOf(
        "Default", "Recently added", "Title", "Alphabetical", "Creator",
        "Album", "Artist", "Newest first", "Oldest first"
    )

    fun show(fragment: Fragment?, sortKey: String, config: IntConfigB, listener: PlayItemListener?) {
        val activity = fragment?.activity ?: return
        val shown = arrayOf(
            config.value1, config.value2, config.value3, config.value4, config.value5,
            config.value6, config.value7, config.value8, config.value9
        )
        val orders = shown.indices.filter { shown[it] == View.VISIBLE }
        if (orders.isEmpty()) return
        val current = SpotifyListUtils.getSortOrder(sortKey)
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(orders.map { labels[it] }.toTypedArray(), orders.indexOf(current)) { dialog, which ->
                SpotifyListUtils.saveSortOrder(sortKey, orders[which])
                dialog.dismiss()
            }
            .setNegativeButton(MusicManager.getStringRes(StringIds.cancelLabel), null)
            .setOnDismissListener { listener?.onCancel() }
            .show()
    }
}
