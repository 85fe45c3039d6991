/*
 * Binds a track-like row and hosts the actions its click listeners call back into. bind picks
 * listeners by itemType: types 5 and 4 get PlayClickListener on the row and
 * SingleTrackClickListener on the action icon, while other types get DetailClickListener.
 * DetailClickListener calls showPlaylistDialog, whose PlaylistNameListener then calls
 * addTrackToPlaylist with a joined path, or calls addTrackToPlaylist directly. PlayClickListener
 * uses getDeezerItem to fetch the next row. All these listeners reach navigation, the keyboard and
 * the loading UI through the holder's fragment.
 */
package com.k.deezer.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garlemex.DeezerRepository
import com.k.deezer.callback.RetryCallback
import com.soltevex.deezerui.ColorIds
import com.soltevex.deezerui.DeezerDrawables
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.DeezerStrings
import com.soltevex.deezerui.LayoutIds
import com.soltevex.deezerui.PasswordIcons
import com.k.deezer.util.DeezerFormatHelper
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsrecyclerview.holder.LPBaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationCenter
import com.zentalia.view.InputDialog

class DeezerTrackViewHolder(
    val fragment: Fragment?,
    itemView: View
) : LPBaseViewHolder(itemView) {
    private val coverView = itemView.findViewById<ImageView?>(DeezerIds.trackCover)
    private val placeholderView = itemView.findViewById<ImageView?>(DeezerIds.trackPlaceholder)
    private val titleView = itemView.findViewById<TextView?>(DeezerIds.trackTitle)
    private val explicitView = itemView.findViewById<TextView?>(DeezerIds.trackExplicit)
    private val artistView = itemView.findViewById<TextView?>(DeezerIds.trackArtist)
    private val durationView = itemView.findViewById<TextView?>(DeezerIds.trackDuration)
    private val actionView = itemView.findViewById<ImageView?>(DeezerIds.trackAction)
    /**
     * Set on each showPlaylistDialog call, so it refers to the latest dialog.
     */
    private var pwDialog: InputDialog? = null

    /**
     * name is the path prefix that PlaylistNameListener joins with the typed text before calling
     * addTrackToPlaylist.
     */
    internal fun showPlaylistDialog(name: String?) {
        val dialog = InputDialog(
            fragment?.getActivity(), LayoutIds.inputDialog,
            MusicManager.getStringRes(DeezerStrings.playlistDialogTitle),
            MusicManager.getStringRes(DeezerStrings.playlistDialogConfirm),
            MusicManager.getStringRes(DeezerStrings.playlistDialogCancel)
        )
        pwDialog = dialog
        dialog.setCancelableOutside(false)
        dialog.setOnInputListener(PlaylistNameListener(dialog, this, name))
        dialog.show()
    }

    /**
     * Returns at once on a null or empty path; isCreatePlaylist is true only when called from
     * PlaylistNameListener and selects the notification type.
     */
    internal fun addTrackToPlaylist(path: String?, isCreatePlaylist: Boolean) {
        if (path.isNullOrEmpty()) {
            return
        }

        // Only a LoadingBaseFragment shows a spinner; for any other fragment, or null,
        // loadingFragment is null and the safe calls skip it.
        val loadingFragment: LoadingBaseFragment? = if (fragment is LoadingBaseFragment) {
            fragment
        } else null
        loadingFragment?.showLoading()

        DeezerRepository.instance.fetchData(
            path,
            object : RetryCallback() {
                // Errors are printed and the spinner hidden; no notification is posted.
                override fun onError(exception: Exception) {
                    exception?.printStackTrace()
                    loadingFragment?.hideLoading()
                }

                override fun onMessage(message: String) {
                    loadingFragment?.hideLoading()
                    // Posted only on success; type is 3 when the call came from the
                    // create-playlist dialog and 0 otherwise.
                    NotificationCenter.getInstance().notifyObservers(
                        LPMSNotification.builder()
                            .source("Deezer2")
                            .type(if (isCreatePlaylist) 3 else 0)
                            .build()
                    )
                }
            }
        )
    }

    /**
     * Returns null when the list is null or index is at or past the end, so PlayClickListener can
     * pass index + 1 from the last row; for example size 3 and index 3 gives null.
     */
    internal fun getDeezerItem(list: LPPlayMusicList?, index: Int): LPDeezerPlayItem? {
        list?.list?.let {
            if (it.size > index) {
                return it[index] as LPDeezerPlayItem
            }
        }
        return null
    }

    @SuppressLint("SetTextI18n")
    override fun bind(list: LPPlayMusicList?, position: Int) {
        // Nothing is bound for a null list or a null item.
        list ?: return
        list.list?.get(position)?.let { item ->
            if (item is LPDeezerPlayItem) {
                // Visibility is reset first because rows are recycled; later steps then hide what
                // the current item lacks.
                artistView?.visibility = View.VISIBLE
                explicitView?.visibility = View.GONE
                // A zero duration hides the label instead of showing a formatted zero.
                if (item.trackDuration == 0L) {
                    durationView?.visibility = View.GONE
                } else {
                    durationView?.visibility = View.VISIBLE
                    durationView?.text = DeezerFormatHelper.formatDuration(item.trackDuration)
                }

                titleView?.let { title ->
                    title.text = item.trackName
                    // The title is highlighted when trackId equals MusicManager.metaData ignoring
                    // case; both must be non-empty, so two empty values never match.
                    if (!TextUtils.isEmpty(item.trackId) && !TextUtils.isEmpty(MusicManager.metaData)
                        && item.trackId.equals(MusicManager.metaData, ignoreCase = true)
                    ) {
                        title.setTextColor(MusicManager.resources.getColor(ColorIds.textHighlight))
                    } else {
                        title.setTextColor(MusicManager.resources.getColor(ColorIds.textNormal))
                    }
                }

                if (TextUtils.isEmpty(item.trackArtist)) {
                    artistView?.visibility = View.GONE
                } else {
                    artistView?.text = item.trackArtist
                }

                // Type 3 items draw into placeholderView and hide coverView, and all other types
                // use coverView; image holds whichever is shown, so the icon or image load below
                // targets it.
                var image = coverView
                if (item.itemType == 3) {
                    coverView?.visibility = View.GONE
                    image = placeholderView
                    placeholderView?.visibility = View.VISIBLE
                } else {
                    coverView?.visibility = View.VISIBLE
                    placeholderView?.visibility = View.GONE
                }

                // The create-playlist entry gets a fixed icon; other items load trackImage through
                // Glide, with a resource chosen per item by UiUtils.getItemTypeResource.
                if (item.isCreatePlaylist) {
                    image?.setImageResource(PasswordIcons.iconCreatePlaylist)
                } else {
                    GlideImageLoader2.loadImage(
                        MusicManager.context,
                        image,
                        item.trackImage,
                        UiUtils.getItemTypeResource(item),
                        null
                    )
                }

                // Full alpha is restored because a recycled row may still be dimmed from an
                // unplayable track.
                titleView?.alpha = 1f
                artistView?.alpha = 1f
                durationView?.alpha = 1f

                // Every click listener is set inside this block, so a layout without actionView
                // gets no listeners.
                actionView?.let { action ->
                    action.visibility = View.VISIBLE
                    // Type 4 hides the action icon and type 5 shows the more icon; both still get
                    // SingleTrackClickListener on the icon and PlayClickListener on the row.
                    if (item.itemType == 5 || item.itemType == 4) {
                        if (item.itemType == 4) {
                            action.visibility = View.GONE
                        } else {
                            action.setImageResource(DeezerDrawables.iconMore)
                        }
                        action.setOnClickListener(SingleTrackClickListener(item, this, list, position))

                        // Unplayable tracks are shown dimmed
                        if (!item.isCanPly && item.itemType == 5) {
                            titleView?.alpha = 0.3f
                            artistView?.alpha = 0.3f
                            durationView?.alpha = 0.3f
                        }

                        this.itemView.setOnClickListener(PlayClickListener(item, this, list, position))
                    } else {
                        // Other types show an arrow, drop any action listener left from an earlier
                        // bind, and open details on a row tap.
                        action.setImageResource(DeezerDrawables.iconArrow)
                        action.setOnClickListener(null)
                        action.isClickable = false
                        this.itemView.setOnClickListener(DetailClickListener(item, this, list, position))
                    }
                }
            }
        }
    }
}
