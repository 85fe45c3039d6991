package com.k.deezer.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garlemex.DeezerRepository
import com.soltevex.deezerui.ColorIds
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.DeezerStrings
import com.k.deezer.util.DeezerFormatHelper
import com.k.state.MusicManager
import com.k.util.UiUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.ToastUtils
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2

class TrackViewHolder(val fragment: Fragment?, itemView: View) : BaseViewHolder(itemView) {

    private val coverImage: ImageView? = itemView.findViewById(DeezerIds.COVER)
    private val titleView: TextView? = itemView.findViewById(DeezerIds.TITLE)
    private val subtitleView: TextView? = itemView.findViewById(DeezerIds.SUBTITLE)
    private fun getItemAt(data: LPPlayMusicList?, position: Int): LPDeezerPlayItem? {
        // Gives null past the end of the list, so the last row has no following item.
        return if (data == null || data.list == null || data.list.size <= position) null else data.list[position] as LPDeezerPlayItem
    }

    override fun bind(
        musicList: LPPlayMusicList?, position: Int,
    ) {
        if (musicList == null || musicList.list == null) {
            return
        }
        val item: Any = musicList.list[position]
        if (item !is LPDeezerPlayItem) {
            return
        }
        if (titleView != null) {
            titleView.text = item.trackName
            // Compares case-insensitively with the current metadata. Only a non-empty id that
            // matches gets the playable colour.
            if (!TextUtils.isEmpty(item.trackId) && !TextUtils.isEmpty(MusicManager.metaData)
                && item.trackId.equals(MusicManager.metaData, ignoreCase = true)
            ) {
                titleView.setTextColor(
                    MusicManager.resources.getColor(
                        ColorIds.PLAYABLE_TEXT
                    )
                )
            } else {
                titleView.setTextColor(
                    MusicManager.resources.getColor(
                        ColorIds.UNPLAYABLE_TEXT
                    )
                )
            }
        }
        subtitleView?.text =
            DeezerFormatHelper.formatDateAndDuration(item.releaseDate, item.trackDuration, true)
        GlideImageLoader2.loadImage(
            MusicManager.context,
            coverImage,
            item.trackImage,
            UiUtils.getItemTypeResource(item),
            null
        );
        // Unplayable tracks are dimmed to 0.3 but still take clicks, which show a toast.
        if (item.isCanPly) {
            titleView?.alpha = 1f
            subtitleView?.alpha = 1f
        } else {
            titleView?.alpha = 0.3f
            subtitleView?.alpha = 0.3f
        }
        itemView.setOnClickListener {
            if (!item.isCanPly) {
                ToastUtils.show(MusicManager.context, MusicManager.getStringRes(
                    DeezerStrings.NOT_PLAYABLE))
                return@setOnClickListener
            }
            val header = musicList.header
            if (header != null && header is LPDeezerHeader) {
                val playMusicList: LPPlayMusicList =
                    DeezerRepository.instance.buildPlayMusicList(header, item, getItemAt(musicList, position + 1))
                val playMusicHeader = playMusicList.header
                // Adds "-" and the track name to the list title only when the service is ready.
                if (playMusicHeader != null && MusicManager.ready) {
                    playMusicHeader.headTitle = playMusicHeader.headTitle + "-" + item.trackName
                }
                // When ready, the list opens for playback. Otherwise the add-to-playlist dialog is
                // shown for this track id.
                if (MusicManager.ready) {
                    MusicManager.service.openPlaylist(fragment, playMusicList)
                } else {
                    MusicManager.service.addToPlaylistDialog(fragment?.getActivity(), playMusicList, item.trackId)
                }
            }
        }

    }

}
