package com.zentalia.lpmsspotifyui.view

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.k.state.MusicManager
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.callback.ResultCallback
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.page.FragSpotifyDetail

/**
 * The header of a Spotify detail page: the item's cover, name and artist, and its more, play and
 * sort buttons. For an artist or a show the more button follows or unfollows it (likeOrUnlike);
 * the current state is asked from the server when the header is made.
 */
class SpotifyDetailHeaderView(
    private val item: SpotifyPlayItem,
    private val detail: FragSpotifyDetail
) : LinearLayout(MusicManager.context) {

    private val handler = Handler(Looper.getMainLooper())
    private val coverView = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val moreButton = TextView(context)
    private val playButton = TextView(context)
    private val sortButton = TextView(context)
    private var liked = false

    init {
        orientation = VERTICAL
        val size = resources.displayMetrics.widthPixels / 2
        addView(coverView, LayoutParams(size, size))
        addView(titleView)
        addView(subtitleView)
        val buttons = LinearLayout(context)
        buttons.orientation = HORIZONTAL
        buttons.addView(playButton)
        buttons.addView(sortButton)
        buttons.addView(moreButton)
        addView(buttons)
        titleView.text = item.trackName
        subtitleView.text = item.trackArtist
        playButton.text = "Play"
        sortButton.text = "Sort"
        // Only a show's episodes can be sorted.
        sortButton.visibility = if (item.isPodcastShow || item.isYourLibraryEpisode) View.VISIBLE else View.GONE
        GlideImageLoader2.loadImage(context, coverView, item.trackImage, GlideImageLoader2.defaultConfig, null)
        if (opensPopup()) {
            moreButton.text = "More"
        } else {
            showLiked()
            SpotifyManager.fetchArtistData(item, object : ResultCallback {
                override fun onSuccess(result: String?) {
                    val states = GsonUtils.fromModelJson<List<Boolean?>>(result, object : TypeToken<List<Boolean?>>() {})
                    liked = states?.firstOrNull() ?: false
                    handler.post { showLiked() }
                }

                override fun onError(exception: Exception?) {
                }
            })
        }
    }

    /** Episodes, playlists and albums open the action popup; the others are followed. */
    private fun opensPopup(): Boolean =
        item.isPodcastEpisode || item.itemType == 1 || item.itemType == 2

    private fun showLiked() {
        moreButton.text = if (liked) "Unfollow" else "Follow"
    }

    fun setOnMoreClickListener(listener: View.OnClickListener?) {
        moreButton.setOnClickListener(listener)
    }

    fun setOnPlayClickListener(listener: View.OnClickListener?) {
        playButton.setOnClickListener(listener)
    }

    fun setOnSortClickListener(listener: View.OnClickListener?) {
        sortButton.setOnClickListener(listener)
    }

    fun setSortEnable(enable: Boolean) {
        sortButton.isEnabled = enable
        sortButton.alpha = if (enable) 1f else 0.4f
    }

    fun setPlayEnable(enable: Boolean) {
        playButton.isEnabled = enable
        playButton.alpha = if (enable) 1f else 0.4f
    }

    /** Follows the item when it is not followed, else unfollows it. */
    fun likeOrUnlike() {
        val callback = object : ResultCallback {
            override fun onSuccess(result: String?) {
                liked = !liked
                handler.post { showLiked() }
            }

            override fun onError(exception: Exception?) {
            }
        }
        if (liked) {
            SpotifyManager.unlikeItem(item, callback)
        } else {
            SpotifyManager.saveItem(item, callback)
        }
    }
}
