package com.k.v.spotifyui

import com.musicservice.spotifyui.model.PopupItemVisibility

/** The play popup's visibilities, with its first five entries under the names the list rows set. */
class PopupMenuConfig : PopupItemVisibility() {
    var firstOption: Int
        get() = saveButtonVisibility
        set(value) { saveButtonVisibility = value }
    var secondOption: Int
        get() = showButtonVisibility
        set(value) { showButtonVisibility = value }
    var thirdOption: Int
        get() = addButtonVisibility
        set(value) { addButtonVisibility = value }
    var fourthOption: Int
        get() = deleteButtonVisibility
        set(value) { deleteButtonVisibility = value }
    var fifthOption: Int
        get() = detailButtonVisibility
        set(value) { detailButtonVisibility = value }
}
