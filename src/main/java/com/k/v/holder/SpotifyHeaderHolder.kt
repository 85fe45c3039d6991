/*
 * Binds a section header row. It shows the header's title and fills a nested RecyclerView with
 * this same section, laid out horizontally or vertically as the header asks. A "see all" link is
 * shown only for discography headers, and it opens a detail page built from the header's search
 * URL. Each call to bind builds a new layout manager and adapter, so a recycled row never keeps
 * the previous section's list or orientation.
 */
package com.k.v.holder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.k.state.MusicManager
import com.teldalio.ui.ViewIds
import com.k.v.adapter.PlaylistAdapter
import com.teldalio.ui.listener.PlayItemListener
import com.dalvimex.spotify.factory.HolderFactory
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.holder.BaseListHolder
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail

/**
 * fragment is the page that the click listener replaces. callback is handed to the nested
 * HolderFactory, so nested rows report through the same listener.
 */
class SpotifyHeaderHolder(val fragment: Fragment?, itemView: View, private var callback: PlayItemListener?) : BaseListHolder(itemView) {
    private val moduleName = "LPMSSpotifyUI"

    /**
     * Each view is looked up once and may be null if the layout lacks that id, so every use goes
     * through a safe call.
     */
    private val titleView: TextView?
    private val seeAllView: TextView?
    private val listView: RecyclerView?

    init {
        titleView = itemView.findViewById<TextView?>(ViewIds.headerTitle)
        seeAllView = itemView.findViewById<TextView?>(ViewIds.seeAll)
        listView = itemView.findViewById<RecyclerView?>(ViewIds.list)
    }

    override fun bind(data: LPPlayMusicList?, position: Int) {
        if (data == null) return
        val header = data.header
        // If the header is missing or is not a SpotifyHeader, nothing is rebound and the row keeps
        // whatever it showed before.
        if (header == null || header !is SpotifyHeader) return
        titleView?.setText((header as SpotifyHeader).headLessTitle)

        // The nested adapter takes a list of music lists, and the whole section is passed to it as
        // the single entry.
        val lists = ArrayList<LPPlayMusicList>()
        data?.let { lists.add(it) }

        val adapter = PlaylistAdapter(HolderFactory(fragment, callback), true)
        val manager = LinearLayoutManager(MusicManager.context)
        manager.setOrientation(if (header.isHorizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL)

        // The layout manager is attached before the adapter, so the adapter's first layout already
        // uses the chosen orientation.
        listView?.setLayoutManager(manager)
        adapter.setPlaylists(lists)
        listView?.setAdapter(adapter)

        // Visibility is set in both branches because holders are recycled: a link made visible for
        // one section must be hidden again for the next.
        seeAllView?.let {
            if (header.isSeeDiscography) {
                it.visibility = View.VISIBLE
                it.setOnClickListener(SeeDiscographyListener(header, this, data))
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Keeps the header and holder that were captured at bind time, so a click uses the section
     * that was bound then.
     */
    private class SeeDiscographyListener(val header: LPPlayHeader, val holder: SpotifyHeaderHolder, val list: LPPlayMusicList) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Builds a minimal item for the detail page: its path is the header's search URL, and
            // it gets a parent item whose itemType is 3.
            val item = SpotifyPlayItem()
            item.trackName = "Release"
            item.path = (header as SpotifyHeader).searchUrl
            item.fatherItem = SpotifyPlayItem()
            item.fatherItem.itemType = 3
            FragmentUtils.replaceFragment(holder.fragment, FragSpotifyDetail(item), true)
        }
    }
}
