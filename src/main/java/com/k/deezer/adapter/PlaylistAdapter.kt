/*
 * Shows Deezer entries in a RecyclerView whose row layout and holder both come from the injected
 * ViewHolderFactory, keyed by the string viewType. In "Reveal" and "Search History" mode each row
 * is its own LPPlayMusicList. In every other mode the rows are the tracks of the first list. The
 * count, the binding and appendTracks all read data through that same rule.
 */
package com.k.deezer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.factory.ViewHolderFactory
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder

class PlaylistAdapter(private val typeFactory: ViewHolderFactory)
    : RecyclerView.Adapter<BaseViewHolder>() {

    var data: List<LPPlayMusicList>? = null
    var viewType: String? = "Reveal"
        set(value) { field = value }

    // In list mode every row is a track of the first entry in data
    private fun isListMode(): Boolean {
        return "Reveal" != viewType && "Search History" != viewType
    }

    /**
     * Null input, null data or an empty data list change nothing; otherwise the tracks are added
     * to the first list, the one getItemCount counts in list mode.
     */
    fun appendTracks(playMusicList: LPPlayMusicList?) {
        if (playMusicList == null) {
            return
        }
        data?.firstOrNull()?.list?.addAll(playMusicList.list)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // In list mode every holder gets the same first list and uses position to pick its track;
        // otherwise each row gets data[position].
        holder.bind(data?.get(if (isListMode()) 0 else position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The int view type is passed to inflate as a layout resource, so the factory's
        // getViewType must return a layout id.
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return typeFactory.createViewHolder(view, viewType)
    }

    override fun getItemCount(): Int {
        if (data == null) {
            return 0
        }
        // Example: "Reveal" with three lists gives 3 rows; any other mode whose first list holds
        // 20 tracks gives 20 rows.
        return if (!isListMode()) {
            data?.size ?: 0
        } else {
            if (data?.isNotEmpty() == true) {
                data?.get(0)?.list?.size ?: 0
            } else {
                0
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position is ignored, so every row in the adapter shares one view type.
        return typeFactory.getViewType(viewType)
    }
}
