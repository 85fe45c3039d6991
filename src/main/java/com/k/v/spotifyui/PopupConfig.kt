package com.k.v.spotifyui

import com.musicservice.spotifyui.model.PopupItemVisibility

/** The play popup's visibilities, with its first five entries under the names the episode rows set. */
class PopupConfig : PopupItemVisibility() {
    var right: Int
        get() = saveButtonVisibility
        set(value) { saveButtonVisibility = value }
    var bottom: Int
        get() = showButtonVisibility
        set(value) { showButtonVisibility = value }
    var top: Int
        get() = addButtonVisibility
        set(value) { addButtonVisibility = value }
    var left: Int
        get() = deleteButtonVisibility
        set(value) { deleteButtonVisibility = value }
    var gravity: Int
        get() = detailButtonVisibility
        set(value) { detailButtonVisibility = value }
}
