/*
 * A square view is inflated into this RelativeLayout, its side equal to the screen width, with one
 * play button. Tapping the button opens the add-to-playlist dialog for a list that
 * DeezerRepository builds from the header and play item passed in.
 */
package com.zentalia.lpmsdeezerui.view

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem
import com.garlemex.DeezerRepository
import com.soltevex.deezerui.DeezerIds
import com.soltevex.deezerui.DeezerLayouts
import com.k.state.MusicManager

/**
 * Deezer 流布局视图：宽高均为屏幕宽度，带一个播放按钮。
 */
@SuppressLint("ViewConstructor")
class DeezerFlowView(
    val fragment: Fragment?,
    val header: LPDeezerHeader?,
    val playItem: LPDeezerPlayItem?,
) : RelativeLayout(MusicManager.context) {

    private var mPlay: ImageView? = null

    init {
        val rootView = inflate(MusicManager.context, DeezerLayouts.flowView, this)
        // Width and height both take the screen width; for example, 1080 px wide gives a 1080×1080
        // view.
        val screenWidth = MusicManager.resources.displayMetrics.widthPixels

        if (rootView != null) {
            rootView.layoutParams = LayoutParams(screenWidth, screenWidth)
        }

        mPlay = rootView.findViewById(DeezerIds.play)

        initListener()
    }

    private fun initListener() {
        // Header and item are read when the button is tapped; a null fragment passes a null
        // activity to the dialog.
        mPlay?.setOnClickListener {
            MusicManager.service.addToPlaylistDialog(
                fragment?.getActivity(),
                DeezerRepository.instance.buildPlayMusicList(header, playItem, null),
                ""
            )
        }
    }
}
