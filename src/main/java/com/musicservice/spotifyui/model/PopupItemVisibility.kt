package com.musicservice.spotifyui.model

import android.view.View

/**
 * Which entries the Spotify play popup shows: a View visibility for each of its buttons and texts
 * (each hidden, View.GONE, until set, as the callers set the ones they show).
 */
open class PopupItemVisibility {
    var saveButtonVisibility: Int = View.GONE
    var showButtonVisibility: Int = View.GONE
    var addButtonVisibility: Int = View.GONE
    var deleteButtonVisibility: Int = View.GONE
    var detailButtonVisibility: Int = View.GONE
    var albumButtonVisibility: Int = View.GONE
    var publicButtonVisibility: Int = View.GONE
    var artistTextVisibility: Int = View.GONE
    var albumTextVisibility: Int = View.GONE
    var extraButtonVisibility: Int = View.GONE
}
