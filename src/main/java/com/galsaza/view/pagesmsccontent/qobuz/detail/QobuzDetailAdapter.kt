/*
 * Shows Qobuz detail content in a RecyclerView, in one of three modes held as a string. In
 * "Reveal" mode each row is one section from detailList. A section row has an optional header,
 * release metadata when the base item is a new release, and a nested RecyclerView. That nested
 * view is driven by a fresh instance of this adapter set to "Normal List" (a vertical list) or
 * "Gallery" (a two-column grid). In the other modes only the first section's item list is shown,
 * one row per item. getItemViewType picks a layout resource from mode and onCreateViewHolder
 * inflates that id directly, so callers set detailList, baseItem and mode before the rows are
 * bound.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.k.state.MusicManager
import com.k.x.tidal.TidalPlaylists
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.QobuzPlaylistItem
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks
import com.galsaza.model.qobuz.artist.SimilarArtistItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem
import java.io.Serializable
import java.util.Locale

/**
 * The fragment gets play requests from list rows, and its isArtistProfile flag suppresses release
 * metadata; when it is null, row taps do nothing and the metadata block stays hidden.
 */
class QobuzDetailAdapter(internal val fragment: FragQobuzDetail?) :
    RecyclerView.Adapter<QobuzDetailAdapter.ViewHolder>() {
    /**
     * In Reveal mode each element is one section row; in every other mode only the first element
     * is read, and its data list supplies the rows.
     */
    internal var detailList: List<QobuzDetailData>? = null
    /**
     * The type of this item decides which badges and release metadata appear, and each nested
     * adapter gets a copy of the reference.
     */
    internal var baseItem: QobuzBaseItem? = null

    /**
     * Checked by exact string match; a null or unknown value counts as not Reveal in getItemCount
     * but falls through to the reveal layout in getItemViewType.
     */
    private var mode: String? = "Reveal"//Reveal: 类似商城分类结构形式；Normal list: 普通list形式；

    //Gallery: 两列布局

    val data: List<QobuzDetailData>?
        get() = detailList

    /**
     * getItemCount uses this to choose between counting sections and counting the items of the
     * first section.
     */
    private fun isNotReveal(): Boolean {
        return "Reveal" != mode
    }

    /**
     * Appends the incoming items to the first section's list in place; if the argument, its list,
     * the adapter's sections or the first section's list is null, nothing changes, and no change
     * notification is sent from here.
     */
    fun appendData(data: QobuzDetailData?) {
        data?.data?.let { list -> detailList?.firstOrNull()?.data?.addAll(list) }
    }

    /**
     * The index refers to the first section's item list, which matches row positions only outside
     * Reveal mode; every row is then rebound, and an index outside the list throws.
     */
    fun removeItem(position: Int) {
        detailList?.firstOrNull()?.data?.removeAt(position)
        notifyDataSetChanged()
    }

    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if ("Reveal" == mode) {
            // Reveal：一级列表为headerTitle + RecycleView，二级列表使用Normal list或Gallery
            val data = detailList?.get(position) ?: return
            val layoutParams = holder.itemView.layoutParams
            // Margins are set again on every bind because holders are recycled: the first section
            // gets a width_16 top margin and every section gets a width_24 bottom margin.
            if (layoutParams is RecyclerView.LayoutParams) {
                if (position == 0) {
                    layoutParams.setMargins(
                        0,
                        MusicManager.resources.getDimensionPixelSize(R.dimen.width_16),
                        0,
                        MusicManager.resources.getDimensionPixelSize(R.dimen.width_24)
                    )
                } else {
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        MusicManager.resources.getDimensionPixelSize(R.dimen.width_24),
                    )
                }
            }

            // These are hidden first so that a recycled row never keeps release details from
            // another section; the checks below show them again only when they apply.
            holder.hiResContainer?.visibility = View.GONE
            holder.releaseView?.visibility = View.GONE
            holder.copyrightView?.visibility = View.GONE

            baseItem?.let {
                // Release metadata appears only for a new-release base item outside an artist
                // profile, and only in a section whose first item is a track of that release.
                if (it is QobuzNewReleasesItem && fragment != null && !fragment.isArtistProfile) {
                    data.data?.firstOrNull()?.run {
                        if (this is NewReleaseDetailTracks) {
                            if (it.hires) {
                                holder.hiResContainer?.visibility = View.VISIBLE
                                if (it.maximum_bit_depth.isNullOrEmpty()) {
                                    holder.bitView?.visibility = View.GONE
                                } else {
                                    holder.bitView?.visibility = View.VISIBLE
                                    // For example, a maximum_bit_depth of "24" is shown as
                                    // "24-Bit".
                                    holder.bitView?.text = it.maximum_bit_depth + "-Bit"
                                }
                                if (it.maximum_sampling_rate.isNullOrEmpty()) {
                                    holder.khzView?.visibility = View.GONE
                                } else {
                                    holder.khzView?.visibility = View.VISIBLE
                                    // For example, a maximum_sampling_rate of "96" is shown as
                                    // "96.0 kHz".
                                    holder.khzView?.text = it.maximum_sampling_rate + ".0 kHz"
                                }
                            }

                            // Each part is added only when present; with no date, 12 tracks and a
                            // zero duration, the line reads "12 " plus the localized tracks label.
                            StringBuilder().run {
                                if (!TextUtils.isEmpty(it.release_date_original)) {
                                    append(it.release_date_original)
                                    append(" ")
                                }
                                if (it.tracks_count > 0) {
                                    append(it.tracks_count)
                                    append(" ")
                                    append(SkinUtils.localize("qobuz_Tracks"))
                                }
                                if (it.duration > 0) {
                                    append(" (")
                                    append(TidalPlaylists.formatDuration(it.duration.toLong()))
                                    append(")")
                                }
                                // The builder is empty only when none of the three parts applied,
                                // and then the line is hidden.
                                if (this.isNotEmpty()) {
                                    holder.releaseView?.visibility = View.VISIBLE
                                    holder.releaseView?.text = toString()
                                } else {
                                    holder.releaseView?.visibility = View.GONE
                                }
                            }

                            if (it.copyright.isNullOrEmpty()) {
                                holder.copyrightView?.visibility = View.GONE
                            } else {
                                holder.copyrightView?.visibility = View.VISIBLE
                                holder.copyrightView?.text = it.copyright
                            }
                        }
                    }
                }
            }

            if (data.headLessTitle.isNullOrEmpty()) {
                holder.headerContainer?.visibility = View.GONE
            } else {
                holder.headerContainer?.visibility = View.VISIBLE
                holder.headerTitle?.text = data.headLessTitle
                holder.seeAllView?.text = SkinUtils.localize("qobuz_More")
                // The whole header is the click target, and the listener gets the section, this
                // adapter, the holder and the position.
                holder.headerContainer?.setOnClickListener(
                    OpenDetailClickListener(
                        data,
                        this,
                        holder,
                        position
                    )
                )
            }

            // A new child adapter is built on each bind instead of being reused, so the nested
            // list is rebuilt whenever this row is rebound.
            val adapter = QobuzDetailAdapter(fragment)
            adapter.baseItem = baseItem
            // The first item's type picks the child layout. A null or empty section skips the
            // block and falls back to "Gallery" with no detailList, so the child shows no rows.
            val newAdapterMode = data.data?.firstOrNull()?.run {
                if (this is NewReleaseDetailTracks || this is PlaylistDetailItem) {
                    holder.childrenRecycler?.layoutManager = LinearLayoutManager(MusicManager.context)
                    adapter.detailList = mutableListOf(data)
                    "Normal List"
                } else {
                    holder.childrenRecycler?.layoutManager = GridLayoutManager(MusicManager.context, 2)
                    // The gallery copies the title and only the first four items into a new
                    // section, leaving the original list untouched; a section of ten albums shows
                    // four tiles in two rows.
                    adapter.detailList = mutableListOf(QobuzDetailData().apply {
                        headLessTitle = data.headLessTitle
                        this.data = data.data?.take(4)?.toMutableList()
                    })
                    "Gallery"
                }
            } ?: "Gallery"
            // Mode is set before the adapter is attached, so the child's first layout pass already
            // uses the right view type and item count.
            adapter.mode = newAdapterMode

            holder.childrenRecycler?.adapter = adapter
        } else {
            // Outside Reveal mode, position indexes the first section's items directly; the elvis
            // only covers null lists, and an out-of-range position throws.
            val data = detailList?.firstOrNull()?.data?.get(position) ?: return
            // Similar-artist items are titled by name rather than title.
            if (data is SimilarArtistItem) {
                holder.titleView?.text = data.name ?: ""
            } else {
                holder.titleView?.text = data.title ?: ""
            }
            // The default title colour is restored on every bind, so a recycled row loses any
            // current-track highlight unless the check below sets it again.
            holder.titleView?.setTextColor(
                MusicManager.resources.getColor(
                    R.color.color_lpms_main_title,
                    MusicManager.context.theme
                )
            )
            if ("Normal List" == mode) {
                // An item that is not displayable takes precedence over one that is not
                // streamable, and only fully playable items hide the label.
                if (!data.displayable()) {
                    holder.extractView?.visibility = View.VISIBLE
                    holder.extractView?.text = "Unavailale"
                } else if (!data.streamable()) {
                    holder.extractView?.visibility = View.VISIBLE
                    holder.extractView?.text = "Extract"
                } else {
                    holder.extractView?.visibility = View.GONE
                    holder.extractView?.text = ""
                }
                if (data is PlaylistDetailItem) {
                    holder.subtitleView?.visibility = View.VISIBLE
                    holder.subtitleView?.text = data.album_artist_name
                } else {
                    holder.subtitleView?.visibility = View.GONE
                }
                // Both badges are hidden first, and then only the one that fits the base item's
                // type may be shown again.
                holder.hiResImage?.visibility = View.GONE
                holder.workView?.visibility = View.GONE
                baseItem?.let {
                    if (it is QobuzPlaylistItem) {
                        if (data is PlaylistDetailItem && data.hires) {
                            holder.hiResImage?.visibility = View.VISIBLE
                        }
                    } else if (it is QobuzNewReleasesItem) {
                        if (data is NewReleaseDetailTracks) {
                            if (data.work.isNullOrEmpty()) {
                                holder.workView?.visibility = View.GONE
                            } else {
                                holder.workView?.visibility = View.VISIBLE
                                holder.workView?.text = data.work
                            }
                        }
                    }
                }
                // Highlights the row whose trimmed id equals the song id reported for the
                // currently selected device.
                if (data.id?.trim() == WAApplication.applicationInstance.selectedDevice?.devInfoExt?.albumInfo?.realSongId) {
                    holder.titleView?.setTextColor(
                        MusicManager.resources.getColor(
                            R.color.color_lpms_checked,
                            MusicManager.context.theme
                        )
                    )
                }
                // A tap on the row passes this position to the fragment, which is an index into
                // the first section's items; the more icon gets its own listener.
                holder.itemView.setOnClickListener {
                    fragment?.run { playTrack(position) }
                }
                holder.moreView?.setOnClickListener(PlayClickListener(data, this, holder, position))
            } else {
                // Gallery rows always show a subtitle; its content depends on which of the three
                // item types is bound.
                holder.subtitleView?.visibility = View.VISIBLE
                if (data is SimilarArtistItem) {
                    holder.hiResImage?.visibility = View.GONE
                    // The count string is parsed only to pick a label: an empty count counts as 0
                    // and "1" use the singular key, "5" uses the plural key, and the label is
                    // lowercased.
                    val size = if (data.albums_count.isNullOrEmpty()) 0 else data.albums_count.toInt()
                    holder.subtitleView?.text = data.albums_count + " " + (if (size <= 1) SkinUtils.localize("qobuz_album") else SkinUtils.localize("qobuz_Albums")).lowercase(Locale.ROOT)
                } else if (data is ArtistAlbumTracks) {
                    holder.subtitleView?.text = data.artist_name
                    if (data.hires) {
                        holder.hiResImage?.visibility = View.VISIBLE
                    } else {
                        holder.hiResImage?.visibility = View.GONE
                    }
                } else if (data is QobuzNewReleasesItem) {
                    holder.subtitleView?.text = data.artist_name
                    if (data.hires) {
                        holder.hiResImage?.visibility = View.VISIBLE
                    } else {
                        holder.hiResImage?.visibility = View.GONE
                    }
                }

                // Gallery tiles open a further detail view through this listener instead of
                // starting playback.
                holder.itemView.setOnClickListener(
                    OpenReleaseDetailClickListener(
                        data,
                        this,
                        holder,
                        position
                    )
                )
            }

            // Release tracks show a 1-based number instead of artwork, so position 0 shows "1".
            if (data is NewReleaseDetailTracks) {
                holder.posView?.visibility = View.VISIBLE
                holder.iconView?.visibility = View.GONE
                holder.posView?.text = "${position + 1}"
            } else {
                holder.posView?.visibility = View.GONE
                holder.iconView?.visibility = View.VISIBLE
                // All other items load imageUrl, with global_images as the placeholder.
                GlideImageLoader2.loadImage(MusicManager.context, holder.iconView, data.imageUrl, R.drawable.global_images, null)
            }

        }
    }

    /**
     * viewType is a layout resource id returned by getItemViewType, so it is inflated as is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(holder)
    }

    /**
     * Reveal mode counts sections; the other modes count the items of the first section, and a
     * missing list gives 0.
     */
    override fun getItemCount(): Int {
        return if (isNotReveal()) {
            detailList?.firstOrNull()?.data?.size ?: 0
        } else {
            detailList?.size ?: 0
        }
    }

    /**
     * Every position gets the same layout, chosen only by mode.
     */
    override fun getItemViewType(position: Int): Int {
        return if ("Gallery" == mode) {
            R.layout.item_qobuz_gallery
        } else if ("Normal List" == mode) {
            R.layout.item_qobuz_normal
        } else {
            R.layout.item_qobuz_reveal
        }
    }

    /**
     * Only replaces the reference; no change notification is sent, so the rows update on the next
     * refresh.
     */
    fun setDetailList(datas: List<QobuzDetailData>?) {
        detailList = datas
    }

    fun setBaseItem(item: QobuzBaseItem?) {
        baseItem = item
    }

    /**
     * Changing mode changes both the view type and the item count, so existing rows match the new
     * mode only once they are rebound.
     */
    fun setMode(newMode: String?) {
        mode = newMode
    }

    /**
     * Every view is nullable because each of the three layouts holds only some of these ids, and
     * findViewById returns null for the missing ones.
     */
    class ViewHolder(mItem: View) : RecyclerView.ViewHolder(mItem) {
        val headerContainer: View? = itemView.findViewById(R.id.item_qobuz_reveal_header_container)
        val headerTitle: TextView? = itemView.findViewById(R.id.item_qobuz_reveal_header_title)
        val seeAllView: TextView? = itemView.findViewById(R.id.item_qobuz_reveal_see_all)
        val hiResContainer: View? = itemView.findViewById(R.id.item_qobuz_reveal_hi_res_container)
        val bitView: TextView? = itemView.findViewById(R.id.item_qobuz_reveal_bit)
        val khzView: TextView? = itemView.findViewById(R.id.item_qobuz_reveal_khz)
        val childrenRecycler: RecyclerView? = itemView.findViewById(R.id.item_qobuz_reveal_children_rv)
        val workView: TextView? = itemView.findViewById(R.id.item_qobuz_work)
        val posView: TextView? = itemView.findViewById(R.id.item_qobuz_pos)
        val iconView: ImageView? = itemView.findViewById(R.id.item_qobuz_icon)
        val titleView: TextView? = itemView.findViewById(R.id.item_qobuz_title)
        val extractView: TextView? = itemView.findViewById(R.id.item_qobuz_extract)
        val subtitleView: TextView? = itemView.findViewById(R.id.item_qobuz_subtitle)
        val hiResImage: ImageView? = itemView.findViewById(R.id.item_qobuz_hi_res)
        val moreView: ImageView? = itemView.findViewById(R.id.item_qobuz_more)
        val releaseView: TextView? = itemView.findViewById(R.id.item_qobuz_reveal_release)
        val copyrightView: TextView? = itemView.findViewById(R.id.item_qobuz_reveal_copyright)
    }

    /**
     * One section: an optional header title and the items listed under it.
     */
    class QobuzDetailData : Serializable {
        var headLessTitle: String? = null
        var data: MutableList<QobuzBaseItem>? = null
        var isDiscographyList = false
        var isSimilarAlbumList = false
        var isSimilarArtistList = false
    }
}
