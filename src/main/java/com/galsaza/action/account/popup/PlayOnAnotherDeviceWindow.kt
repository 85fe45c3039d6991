/*
 * Shows a full-screen popup at the bottom of a fragment that lists master devices, so the user can
 * pick one to take over what the current device is playing. The constructor does all the work in
 * order: inflate, bind views, set listeners, build the image config, fill the device list and
 * now-playing header, then request the current device's queue. The asynchronous queue callback
 * fills playLists, sources, startIndex, startPlayListName and startXml. A device tap hands these
 * to ServiceAccountChecker. Both that tap and cancel close the popup through a main-thread post.
 */
package com.galsaza.action.account.popup

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig
import com.zentalia.lpmstidal.bean.TidalHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.accountcheck.PlaylistBuilder
import com.galsaza.action.accountcheck.ServiceAccountChecker
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.lpmsdblib.bean.vtuner.VtuenrPlayItem
import com.galsaza.adapter.OtherDeviceAdapter
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DeviceManager
import com.k.state.MusicManager
import com.k.util.UiUtils

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem

/**
 * With a null fragment, or one not added, the window is never configured or shown and nothing is
 * loaded.
 */
class PlayOnAnotherDeviceWindow(private val fragment: Fragment?) : PopupWindow(MusicManager.context) {
    private val contentView: View
    /**
     * Backs the adapter, so an adapter position indexes this list directly.
     */
    private val devices = ArrayList<DeviceItem>()

    //播放列表
    private val playLists = ArrayList<LPPlayMusicList>()

    //记录服务来源
    private val sources = ArrayList<String>()
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var hintView: TextView? = null
    private var tipsView: TextView? = null
    private var closeButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: OtherDeviceAdapter? = null
    private var imageConfig: ImageLoadConfig? = null
    /**
     * Now-playing metadata of the current device, read once in loadContent for the header.
     */
    private var albumInfo: AlbumInfo? = null

    //当前播放的track的下标
    private var startIndex = 0

    //当前播放列表名
    private var startPlayListName: String? = ""

    //当前播放url xml
    private var startXml: String? = ""
    /**
     * Bound to the main looper so dismiss runs on the UI thread whichever thread asks for it.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Inflated before the fragment check because contentView is a val that must be assigned on
        // every path.
        contentView = LayoutInflater.from(MusicManager.context).inflate(R.layout.pop_play_on_another_device, null)
        if (fragment != null && fragment.isAdded) {
            setContentView(contentView)
            setBackgroundDrawable(null)
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isOutsideTouchable = false
            // Focusable, so the popup takes key and touch focus from the window beneath it.
            isFocusable = true
            animationStyle = R.style.dlg_favorite_anim_style
            initViews()
            setListeners()
            initImageConfig()
            // Runs after initViews and initImageConfig because it writes to those views and uses
            // imageConfig.
            loadContent()
            // Any failure to show is swallowed, for example when fragment.view is null; the queue
            // request has already been sent by then.
            try {
                showAtLocation(fragment.view, Gravity.BOTTOM, 0, 0)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Adds a source only once and keeps first-seen order, so tracks from sources A, B, A give [A,
     * B]; a missing source arrives as "" and is kept like any other.
     */
    private fun addSource(source: String) {
        for (source1 in sources) {
            if (source1 == source) {
                return
            }
        }
        sources.add(source)
    }

    private fun setListeners() {
        closeButton?.setOnClickListener { postDismiss() }
        adapter?.setOnItemClickListener(object : OtherDeviceAdapter.OnOtherDeviceClickListener {
            override fun onItemClick(position: Int) {
                // If the queue callback has not arrived yet, the checker gets empty lists and
                // startIndex 0.
                if (devices.size >= position) {
                    //检测目标设备上的播放权限
                    val serviceAccountChecker = ServiceAccountChecker(fragment, devices[position], sources, playLists, startPlayListName, startXml, startIndex)
                    serviceAccountChecker.checkAccounts()
                    // The dismiss is posted only after checkAccounts has been started.
                    postDismiss()
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun loadContent() {
        hintView?.text = SkinUtils.localize("NewPlayView_Swap_audio_to_a_selected_room")
        closeButton?.text = SkinUtils.localize("playview_Cancel")
        // The current device is moved to the front: masters [A, Cur, B] become [Cur, A, B].
        val deviceList = DeviceManager.getInstance().masterDevices
        if (deviceList != null) {
            for (deviceItem in deviceList) {
                if (WAApplication.applicationInstance.currentDevice?.uuid == deviceItem.uuid) {
                    if (devices.isEmpty()) {
                        devices.add(deviceItem)
                    } else {
                        devices.add(0, deviceItem)
                    }
                } else {
                    devices.add(deviceItem)
                }
            }
        }
        // With no devices, the tip text is shown and the adapter is never given a list.
        if (devices.isEmpty()) {
            tipsView?.visibility = View.VISIBLE
            tipsView?.text = SkinUtils.localize("NewPlayView_At_least_two_speakers_are_required_to_use_swapping_audio__you_can_swap_the_currently_playing_content")
        } else {
            tipsView?.visibility = View.GONE
            adapter?.setDevices(devices)
            adapter?.notifyDataSetChanged()
        }

        albumInfo = WAApplication.applicationInstance.currentDevice?.devInfoExt?.albumInfo
        GlideImageLoader2.loadImage(MusicManager.context, coverView, albumInfo?.albumArtURI, imageConfig, null)
        titleView?.text = albumInfo?.title
        // The subtitle is set only when there is an artist: "album, artist" with the album
        // trimmed, or just the artist when the album is empty. Otherwise the layout's own text
        // stays.
        if (albumInfo != null && (albumInfo?.getArtist()?.length ?: 0) > 0) {
            subtitleView?.text = if ((albumInfo?.album?.length ?: 0) == 0) albumInfo?.getArtist() else "${albumInfo?.album?.trim()}, ${albumInfo?.getArtist()}"
        }
        // The loading indicator stays up until either queue callback dismisses it.
        UiUtils.toggleLoading(fragment?.getActivity(), true, 10000L, SkinUtils.localize("playview_Loading____"))
        DlnaPlaybackHelper.replaceLocalQueueWithCurrent(false, object : DlnaServiceProvider.QueueCallback {
            override fun onSuccess(sourceCurrentQueueItem: SourceCurrentQueueItem?) {
                UiUtils.dismissLoading(fragment?.getActivity())
                // A missing queue name is stored as "" rather than null.
                startPlayListName = sourceCurrentQueueItem?.Name ?: ""
                // Turns each "&apos;" into "&amp;apos;" so the entity survives one more round of
                // XML unescaping when the xml is sent on.
                startXml = sourceCurrentQueueItem?.xml?.replace("&apos;", "&amp;apos;")
                // Each track becomes its own one-item playlist, added in queue order, so
                // playLists[i] matches track i and startIndex points into playLists.
                val tracksList = sourceCurrentQueueItem?.tracksList
                if (null != tracksList) {
                    for (i in tracksList.indices) {
                        val track = tracksList[i]
                        val playMusicList = LPPlayMusicList()
                        var playHeader = LPPlayHeader()
                        val playItems = ArrayList<LPPlayItem>()
                        var playItem = LPPlayItem()
                        val source = track?.source?.trim() ?: ""
                        // UPnPServer tracks are matched to the now-playing track by play URI, all
                        // other tracks by real song id. With several matches the last one wins,
                        // and with none startIndex stays 0.
                        if ("UPnPServer" == source) {
                            val playUri = track?.playUri?.trim()
                            val currentPlayUri = WAApplication.applicationInstance?.currentDevice?.devInfoExt?.albumInfo?.playUri?.trim()
                            if (playUri == currentPlayUri) {
                                //当前播放的节点
                                startIndex = i
                            }
                        } else {
                            val playUri = track?.getRealSongId()?.trim()
                            val currentPlayUri = WAApplication.applicationInstance?.currentDevice?.devInfoExt?.albumInfo?.getRealSongId()
                            if (playUri == currentPlayUri) {
                                //当前播放的节点
                                startIndex = i
                            }
                        }
                        addSource(source)
                        // Picks the item subclass, and for two sources also the header subclass,
                        // by source name. A source not listed here keeps the base LPPlayItem and
                        // LPPlayHeader.
                        when (source) {
                            "vTuner" -> {
                                playItem = VtuenrPlayItem()
                            }
                            "newTuneIn" -> {
                                playItem = TuneInPlayItem()
                            }
                            "iHeartRadio" -> {
                                playItem = LPiHeartPlayItem()
                            }
                            "Prime" -> {
                                playHeader = AmazonPlayHeader()
                                playItem = AmazonPlayItem()
                            }
                            "Qobuz" -> {
                                playItem = QobuzPlayItem()
                            }
                            "Tidal" -> {
                                playHeader = TidalHeader()
                                playItem = TidalPlayItem()
                            }
                            "Deezer" -> {
                                playItem = DeezerPlayItem()
                            }
                        }
                        // Every track's header gets the same values, taken from the queue rather
                        // than from the track.
                        playHeader.headType = 5
                        playHeader.mediaType = "CURBOX.controller.mediaInfo.mediaType"
                        playHeader.headTitle = sourceCurrentQueueItem?.Name
                        playHeader.headId = sourceCurrentQueueItem?.Name
                        playHeader.searchUrl = sourceCurrentQueueItem?.SearchUrl
                        playItem.trackName = track?.title
                        playItem.trackId = track?.getRealSongId()
                        playItem.albumName = track?.getAlbum()
                        playItem.trackArtist = track?.getArtist()
                        playItem.trackImage = track?.getAlbumArtURI()
                        // A missing duration becomes 0.
                        playItem.trackDuration = track?.getDuration() ?: 0L
                        playItem.artistId = track?.ArtistId
                        playItem.albumId = track?.AlbumId
                        playItem.stepType = 2
                        // The item URL is the queue's search URL, not a per-track value.
                        playItem.trackUrl = sourceCurrentQueueItem?.SearchUrl
                        //把对象加入到对应的list中
                        playItems.add(playItem)
                        //建立播放列表
                        playMusicList.account = PlaylistBuilder.getAccountForSource(source)
                        playMusicList.header = playHeader
                        //加入歌曲信息
                        playMusicList.list = playItems
                        playLists.add(playMusicList)
                    }
                }
            }

            // On failure only the indicator is hidden. The lists stay empty and startIndex stays 0
            // for any later device tap.
            override fun onFailure(e: Throwable) {
                UiUtils.dismissLoading(fragment?.getActivity())
            }
        })
    }

    private fun initImageConfig() {
        // Starts from the loader's default config. The same image is used as placeholder and error
        // image, and loading is as a bitmap with no cross-fade and with the SOURCE disk-cache
        // strategy.
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.mipmap.lpms_normal_img)
                .setErrorResId(R.mipmap.lpms_normal_img)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build()
    }

    private fun initViews() {
        coverView = contentView.findViewById(R.id.play_on_another_device_cover)
        titleView = contentView.findViewById(R.id.play_on_another_device_title)
        subtitleView = contentView.findViewById(R.id.play_on_another_device_subtitle)
        hintView = contentView.findViewById(R.id.play_on_another_device_hint)
        tipsView = contentView.findViewById(R.id.play_on_another_device_tips)
        closeButton = contentView.findViewById(R.id.play_on_another_device_close)
        recyclerView = contentView.findViewById(R.id.play_on_another_device_rv)
        recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        // The listener is attached in setListeners, so this adapter must exist before that call.
        adapter = OtherDeviceAdapter()
        recyclerView?.adapter = adapter
    }

    /**
     * Routes every dismissal through the main-thread handler.
     */
    private fun postDismiss() {
        handler.post {
            dismiss()
        }

    }

    companion object {
        @JvmStatic
        fun show(fragment: Fragment) {
            PlayOnAnotherDeviceWindow(fragment)
        }
    }
}
