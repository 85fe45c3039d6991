/*
 * Shows a full-width bottom popup with the current track's header and a list of choices. Choosing
 * BedtimeRoutine or Alarm dismisses the popup and opens ContainerActivity with a fragment tag and
 * the selected device's stored queue. The init order matters: initViews creates the adapter and
 * fills the header through updateInfo before setupListeners attaches the item listener to that
 * adapter. applyTheme runs last and only recolours views that have already been bound. The header
 * reads the shared album-art bitmap and the application's selected device, so it shows whatever
 * they hold when updateInfo is called.
 */
package com.galsaza.view.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.adapter.alarmLight.DlgChosseAdapter
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarmlight.DlgChooseitem
import com.galsaza.utils.LanguageUtils
import com.galsaza.view.pagesmsccenter.BasePlayView
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore
import com.galsaza.view.pagesmsccontent.ContainerActivity
import config.ThemeColors
import org.teleal.cling.didl.SourceMatcher

class RoutineChooseDialog(private val context: Context) : PopupWindow() {

    /**
     * The layout is inflated without a parent and then handed to the popup as its content in init.
     */
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.dlg_alarm_routine_choose, null)
    private var cancelButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: DlgChosseAdapter? = null
    private var bottomLayout: LinearLayout? = null
    private var backgroundImage: ImageView? = null
    private var splitView: View? = null
    private var topIcon: ImageView? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var chooseTitleView: TextView? = null
    private var chooseSplitView: View? = null

    init {
        setContentView(contentView)
        // initViews must come before setupListeners: adapter is created there, and with a null
        // adapter the item listener would be silently skipped.
        initViews()
        setupListeners()
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setOutsideTouchable(false)
        setFocusable(true)
        setAnimationStyle(R.style.dlg_favorite_anim_style)
        applyTheme()
    }

    private fun setupListeners() {
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The clicked row is read from this dialog's adapter field. A type other than the
                // two handled here does nothing and leaves the popup open.
                val item = this@RoutineChooseDialog.adapter!!.getItem(position) as DlgChooseitem
                when (item.type) {
                    "BedtimeRoutine" -> {
                        dismiss()
                        // The popup is dismissed first. With no selected device the handler
                        // returns, so the dialog closes without opening anything.
                        val device = WAApplication.applicationInstance.selectedDevice ?: return
                        val intent = Intent(context, ContainerActivity::class.java)
                        intent.putExtra("FRAGMENT_TAG", "ROUTINE_ACTIONS")
                        // The queue saved under the device's uuid travels to the routine screen as
                        // an extra.
                        intent.putExtra("CurrentQueueInfo", PlayMoreQueueStore.getInstance().loadQueue(device.uuid))
                        context.startActivity(intent)
                        (context as Activity).overridePendingTransition(R.anim.dlg_bottom_in, 0)
                    }
                    "Alarm" -> {
                        dismiss()
                        val device = WAApplication.applicationInstance.selectedDevice ?: return
                        // This path matches the bedtime path except for the fragment tag
                        // LIGHT_ALARM_LIST.
                        val queue = PlayMoreQueueStore.getInstance().loadQueue(device.uuid)
                        val intent = Intent(context, ContainerActivity::class.java)
                        intent.putExtra("FRAGMENT_TAG", "LIGHT_ALARM_LIST")
                        intent.putExtra("CurrentQueueInfo", queue)
                        context.startActivity(intent)
                        (context as Activity).overridePendingTransition(R.anim.dlg_bottom_in, 0)
                    }
                }
            }
        })

        cancelButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }

    private fun initViews() {
        cancelButton = contentView.findViewById(R.id.btn_cancel)
        adapter = DlgChosseAdapter()
        recyclerView = contentView.findViewById(R.id.vlist)
        bottomLayout = contentView.findViewById(R.id.vbottom)
        backgroundImage = contentView.findViewById(R.id.iv_background_pop)
        splitView = contentView.findViewById(R.id.vspilt)
        topIcon = contentView.findViewById(R.id.iv_top_icon)
        titleView = contentView.findViewById(R.id.tv_title)
        subTitleView = contentView.findViewById(R.id.tv_sub_title)
        chooseTitleView = contentView.findViewById(R.id.tv_choose_title)
        chooseSplitView = contentView.findViewById(R.id.v_choose_spilt)

        // The choices are laid out as a simple vertical list.
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)

        cancelButton?.setText(SkinUtils.localize("setting_Cancel"))
        chooseTitleView?.setText(SkinUtils.localize("Use_as_a_source"))
        // The header is filled once during construction; updateInfo is public, so it can be called
        // again to refresh it.
        updateInfo()
    }

    private fun applyTheme() {
        backgroundImage?.setImageDrawable(SkinUtils.getDrawableByName("bg_light_dlg"))
        cancelButton?.setTextColor(ThemeColors.subtitleColor)
        // Both divider lines use the subtitle colour at 20% alpha, and the secondary texts below
        // use 55%.
        splitView?.setBackgroundColor(SkinUtils.withAlpha(0.2f, ThemeColors.subtitleColor))
        chooseSplitView?.setBackgroundColor(SkinUtils.withAlpha(0.2f, ThemeColors.subtitleColor))
        chooseTitleView?.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
        subTitleView?.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
        titleView?.setTextColor(ThemeColors.subtitleColor)
    }

    /**
     * Builds the text appended to the subtitle. It is empty unless the track source contains the
     * case-sensitive text "Qobuz". Quality 1 to 4 maps to a label, for example 3 gives ", Hi-RES /
     * 96.0 kHz", and any other value gives "". No path in this method returns null.
     */
    fun getQualitySuffix(deviceInfoExt: DeviceInfoExt): String? {
        val trackSource: String? = deviceInfoExt.getDlnaTrackSource()
        if (!trackSource!!.contains("Qobuz")) {
            return ""
        }
        var quality: Int = deviceInfoExt.albumInfo.quality
        // A quality of 0 is treated as 1, so it reads as ", MP3 QUALITY".
        if (quality == 0) {
            quality = 1
        }
        when (quality) {
            1 -> return ", MP3 QUALITY"
            2 -> return ", CD QUALITY"
            3 -> return ", Hi-RES / 96.0 kHz"
            4 -> return ", Hi-RES / 192.0 kHz"
            else -> return ""
        }
    }
    fun updateInfo() {
        if (topIcon != null) {
            // The shared album-art bitmap is used when present; otherwise the bundled
            // global_images placeholder is shown.
            val albumArt: Bitmap? = BasePlayView.albumArtBitmap
            if (albumArt == null) {
                topIcon!!.setImageResource(R.drawable.global_images)
            } else {
                topIcon!!.setImageBitmap(albumArt)
            }
        }

        // With no selected device, the title and subtitle are left as they were.
        val deviceItem: DeviceItem? = WAApplication.applicationInstance.selectedDevice
        if (deviceItem != null) {
            val title: String? = deviceItem.devInfoExt.albumInfo.title
            if (titleView != null) {
                titleView!!.setText(title)
            }

            var album: String = deviceItem.devInfoExt.albumInfo.album
            val trackSource: String = deviceItem.devInfoExt.getDlnaTrackSource()
            var artist: String = deviceItem.devInfoExt.albumInfo.artist
            // For sources matched by SourceMatcher.isTuneIn, and only in Simplified Chinese, the artist text is
            // replaced with a localized string.
            if (SourceMatcher.isTuneIn(trackSource) && LanguageUtils.isSimplifiedChinese()) {
                artist = SkinUtils.localize("playview_tunein")
            }

            // Trimming drops spaces and control characters, but only for this check. For album
            // "Blue" and artist "Miles" the text becomes "Blue, Miles". A blank album is replaced
            // by the artist as stored.
            if (!TextUtils.isEmpty(album.trim { it <= ' ' })) {
                if (!TextUtils.isEmpty(artist.trim { it <= ' ' })) {
                    album += ", $artist"
                }
            } else {
                album = artist
            }

            if (TextUtils.isEmpty(album)) {
                album = ""
            }

            // The quality suffix is appended to the album text. For example, "Blue, Miles" with
            // Qobuz quality 2 becomes "Blue, Miles, CD QUALITY".
            val qualitySuffix = getQualitySuffix(deviceItem.devInfoExt)
            if (qualitySuffix != null) {
                album += qualitySuffix
            }

            // The subtitle is shown only when the combined text is non-empty; otherwise it is
            // removed from layout with GONE.
            if (!TextUtils.isEmpty(album)) {
                if (subTitleView != null) {
                    subTitleView!!.setVisibility(View.VISIBLE)
                }
                if (subTitleView != null) {
                    subTitleView!!.setText(album)
                }
            } else if (subTitleView != null) {
                subTitleView!!.setVisibility(View.GONE)
            }
        }
    }
}
