/*
 * Provides shared helpers for Deezer pages: a cached two-column cell width, a "date · minutes"
 * label, a clock-style duration string, and routing of a tapped play item. Every helper reads what
 * it needs from its arguments or from MusicManager, and the cached width is the only state that
 * persists between calls.
 */
package com.k.deezer.util

import androidx.fragment.app.Fragment
import com.soltevex.deezerui.DeezerDimens
import com.garlemex.DeezerRepository
import com.k.state.MusicManager
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import com.zentalia.lpmsdeezerui.page.FragDeezerIndex
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DeezerFormatHelper {

    /**
     * Zero means "not yet computed"; once set, the value is kept for the life of the process and
     * is not recomputed when the screen width changes.
     */
    private var cachedItemWidth = 0

    fun getItemWidth(): Int {
        if (cachedItemWidth == 0) {
            val displayMetrics = MusicManager.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val spacing = MusicManager.resources.getDimensionPixelSize(DeezerDimens.itemSpacing)
            // Two columns with three gaps (left, middle, right): for example, a 1080 px screen
            // with 24 px spacing gives (1080 - 72) / 2 = 504.
            cachedItemWidth = (screenWidth - spacing * 3) / 2
        }
        return cachedItemWidth
    }

    fun formatDateAndDuration(inputDate: String?, duration: Long, isAllLabel: Boolean): String {
        var duration = duration
        var output = ""
        var date: Date? = null
        try {
            val format = "yyyy-MM-dd"
            // Total minutes are kept: 3725 seconds gives 3725 / 60 = 62, so any hours
            // are counted as minutes.
            duration = duration / 60  //获取分钟
            // Durations under one minute, including zero or negative, are shown as "1 min"; for
            // example, 30 seconds gives 30 / 60 = 0, which is shown as "1 min".
            output = (if (duration <= 0) 1 else duration).toString() + " min"

            // If parsing throws, the catch below leaves the minutes-only label, so callers still
            // get text without a date.
            date = SimpleDateFormat(format, Locale.getDefault()).parse(inputDate)
            val day = String.format("%td", date)
            val month = String.format("%tb", date)
            val year = String.format("%tY", date)
            // For example, "2021-03-05" with 3725 seconds becomes "05 Mar 2021  ·  62 min"; the
            // month abbreviation follows the default locale.
            output = "$day $month $year  ·  $output"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isAllLabel) {
            return output.uppercase(Locale.getDefault())
        }
        return output
    }

    fun formatDuration(duration: Long): String {
        val hour = duration / 60 / 60
        // For example, 3725 seconds gives hour 1, min 2, sec 5, shown as "01:02:05"; 125 seconds
        // has no hours and becomes "02:05".
        val min = duration / 60 % 60
        val sec = duration % 60
        return if (hour <= 0) {
            (if (min < 10) "0" else "") + min + ":" + (if (sec >= 10) "" else "0") + sec
        } else {
            (if (hour < 10) "0" else "") + hour + ":" + (if (min < 10) "0" else "") + min + ":" + (if (sec >= 10) "" else "0") + sec
        }
    }

    fun openPlayItem(
        lpPlayItem: LPDeezerPlayItem?, rootItem: LPDeezerPlayItem?, header: LPDeezerHeader?, fragment: Fragment?
    ) {
        if (lpPlayItem == null) return
        // Items of these three types open the add-to-playlist dialog with a list built from the
        // header, the item and the root, instead of navigating.
        if (lpPlayItem.itemType == 5 || lpPlayItem.itemType == 4 || lpPlayItem.itemType == 8) {
            MusicManager.service.addToPlaylistDialog(
                fragment?.getActivity(), DeezerRepository.buildPlayMusicList(header, lpPlayItem, rootItem), lpPlayItem.trackId
            )
            return
        }
        // Non-genre type-0 items open the index page; every other item falls through to the detail
        // page below.
        if (lpPlayItem.itemType == 0 && !lpPlayItem.isGenre) {
            val indexFragment = FragDeezerIndex()
            indexFragment.setCurrentItem(lpPlayItem)
            com.zentalia.baseui.FragmentUtils.replaceFragment(fragment, indexFragment, true)
            return
        }
        val detailFragment = FragDeezerDetail()
        detailFragment.setPlayItemForAssign(lpPlayItem)
        com.zentalia.baseui.FragmentUtils.replaceFragment(fragment, detailFragment, true)
    }
}
