/*
 * Closes the playlist-name dialog on either button; on confirm with non-empty text and prefix, it
 * adds the track to prefix + text as a new playlist.
 */
package com.k.deezer.holder

import com.zentalia.view.InputDialog

internal class PlaylistNameListener(
    private val dialog: InputDialog,
    private val holder: DeezerTrackViewHolder,
    private val prefix: String?
) : InputDialog.OnInputListener {
    override fun onInput(text: String?) {
        dialog.dismiss()
        if (!text.isNullOrEmpty() && !prefix.isNullOrEmpty()) {
            holder.addTrackToPlaylist(prefix + text, true)
        }
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
