/*
 * Shows a screen where the user types a stream URL or picks a saved one, starts playback through
 * DlnaPlaybackHelper and keeps a saved list of such streams. onCreateView inflates the layout
 * once, registers with EventBus, then runs initViews, bindListeners and refreshList in that order:
 * the listeners attach to the adapter that initViews creates, and refreshList fills that adapter
 * from RadioNetHelper. All handlers share the streams list. Each add or delete changes it, pushes
 * it to the adapter and saves it back through RadioNetHelper, and a SaveEvent from EventBus
 * reloads it from storage.
 */
package com.galsaza.view.pagesmsccontent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.adapter.OpenNetWorkStreamAdapter
import com.galsaza.app.WAApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.OpenNetWorkStream
import com.galsaza.service.DlnaPlaybackHelper
import com.galsaza.utils.SkinStyleHelper
import com.galsaza.view.dialog.NetworkStreamMoreDlg
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper
import config.FeatureFlags
import config.ThemeColors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

class FragOpenNetWorkStream : Fragment() {

    private var rootView: View? = null
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var urlLabel: TextView? = null
    private var shareHintView: TextView? = null
    private var myStreamsLabel: TextView? = null
    private var editButton: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var urlEditText: EditText? = null
    private var openButton: TextView? = null
    private var emptyLayout: RelativeLayout? = null
    private var adapter: OpenNetWorkStreamAdapter? = null
    /**
     * In-memory copy of the saved streams; handlers change it, then hand it to both the adapter
     * and RadioNetHelper.saveOpenNetworks so the screen and storage match.
     */
    private var streams: ArrayList<OpenNetWorkStream>? = null

    private var cacheMap: HashMap<Any?, Any?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating only when rootView is null means a recreated view reuses the old view tree,
        // while initViews still rebinds every field and builds a new adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_open_network_stream, null)
        }
        // The isRegistered check keeps a repeated onCreateView on the same instance from
        // registering twice; unregistering waits until onDestroy, so events are still received
        // while only the view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViews()
        bindListeners()
        refreshList()
        return rootView
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Runs on the main thread after streams are saved elsewhere; it reloads the list from storage
     * and replaces the adapter items, but leaves the list area's visibility unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevSleepTimerItemEvent(item: FragEditNetWorkStream.SaveEvent) {
        Handler(Looper.getMainLooper()).post { streams = RadioNetHelper.getOpenNetworks(activity) as ArrayList<OpenNetWorkStream>; adapter?.setItems(streams) }
    }

    fun bindListeners() {
        backButton?.setOnClickListener {
            // Inside the pager activity the main page is shown instead of finishing; the back
            // stack is also popped only when the feature flag is set.
            val activity = activity
            if (activity is MusicContentPagersActivity) {
                (activity as MusicContentPagersActivity).showMainPage(true)
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    FragmentUtils.popBackStack(activity)
                }
            } else {
                activity?.finish()
            }
        }
        openButton?.setOnClickListener {
            addStream(urlEditText?.text.toString(), null)
        }
        editButton?.setOnClickListener {
            // Modes 0 and 1 alternate on each press, and the label switches to Done while mode 1
            // is active.
            if (adapter != null && adapter?.getMode() == 1) {
                editButton?.text = SkinUtils.localize("mymusic_Edit")
                adapter?.setMode(0)
            } else {
                editButton?.text = SkinUtils.localize("alarm_Done")
                adapter?.setMode(1)
            }
        }
        // These callbacks attach only if the adapter already exists, which is why initViews must
        // run before bindListeners.
        adapter?.setListener(object : OpenNetWorkStreamAdapter.OpenNetWorkStreamListener {
            override fun onItemMore(item: OpenNetWorkStream) {
                NetworkStreamMoreDlg(activity, item, this@FragOpenNetWorkStream)
                        .showAtLocation(rootView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                // The keyboard is hidden after the popup opens, using the URL field's window
                // token.
                activity?.let { hideKeyboard(it) }
            }

            override fun onItemDelete(item: OpenNetWorkStream?) {
                // The item is removed by equality, then the shorter list is saved and shown; once
                // it is empty the list area is hidden, as refreshList does for zero streams.
                item?.let { streams?.remove(it) }
                RadioNetHelper.saveOpenNetworks(activity, streams)
                adapter?.setItems(streams)
                if (streams!!.size < 1) {
                    emptyLayout?.visibility = View.GONE
                    recyclerView?.visibility = View.GONE
                }
            }

            // Tapping a saved stream replays it through addStream; its URL is already in streams,
            // so nothing new is stored.
            override fun onItemClick(item: OpenNetWorkStream?) {
                val title = item?.title
                val url = item?.url
                addStream(url, title)
            }
        })
    }

    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(urlEditText?.windowToken, 0)
    }

    /**
     * When storage returns null, streams keeps the empty list from initViews and visibility is
     * left as it was; otherwise one or more streams shows the list area and none hides it.
     */
    fun refreshList() {
        SkinStyleHelper.ViewUtils.setViewEnabled(rootView, true)
        applyTheme()
        if (RadioNetHelper.getOpenNetworks(activity) != null) {
            streams = RadioNetHelper.getOpenNetworks(activity) as ArrayList<OpenNetWorkStream>
            if (streams!!.size > 0) {
                emptyLayout?.visibility = View.VISIBLE
                recyclerView?.visibility = View.VISIBLE
            } else {
                emptyLayout?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
            }
            adapter?.setItems(streams)
        }
    }

    @SuppressLint("WrongConstant")
    fun initViews() {
        // Starts empty so addStream can append even before any stored list is loaded.
        streams = ArrayList()
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = headerView?.findViewById(R.id.vback)
        titleView = headerView?.findViewById(R.id.vtitle)
        titleView?.text = SkinUtils.localize("NewContent_Open_Network_Stream")
        emptyLayout = rootView?.findViewById(R.id.vlayout)
        urlLabel = rootView?.findViewById(R.id.vtv1)
        urlLabel?.text = SkinUtils.localize("NewContent_Stream_URL")
        shareHintView = rootView?.findViewById(R.id.vtv2)
        shareHintView?.text = SkinUtils.localize("NewContent_Share_any_http_or_https_links_to_open_stream_directly_")
        myStreamsLabel = rootView?.findViewById(R.id.vtv3)
        myStreamsLabel?.text = SkinUtils.localize("NewContent_My_Network_Streams")
        editButton = rootView?.findViewById(R.id.vtv4)
        editButton?.text = SkinUtils.localize("mymusic_Edit")
        recyclerView = rootView?.findViewById(R.id.vrv)
        urlEditText = rootView?.findViewById(R.id.ved1)
        urlEditText?.hint = SkinUtils.localize("https://radio.com")
        openButton = rootView?.findViewById(R.id.vbtn1)
        openButton?.text = SkinUtils.localize("NewContent_Open_stream")
        adapter = OpenNetWorkStreamAdapter()
        val layoutManager = LinearLayoutManager(activity)
        // 1 is the vertical orientation constant; the raw value is why the WrongConstant lint
        // warning is suppressed.
        layoutManager.orientation = 1
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter
    }

    fun addStream(playUri: String?, title: String?) {
        // Blank input returns at once, with no playback, no save and no message.
        if (TextUtils.isEmpty(playUri)) return
        val uri = playUri!!
        // Without a title, the last path segment of the URL is used
        val displayTitle = if (TextUtils.isEmpty(title)) {
            // For example "a/b/stream" gives "stream"; a URL without any slash falls back to
            // "Custom Radio".
            if (!TextUtils.isEmpty(uri) && uri.contains("/")) uri.substring(uri.lastIndexOf("/") + 1) else "Custom Radio"
        } else {
            title!!
        }
        if (!TextUtils.isEmpty(playUri)) {
            val streamSource = SourceItemBase().apply {
                // The current time in milliseconds makes each play's source name distinct, even
                // for a URL already played.
                Name = "Custom Radio${System.currentTimeMillis()}"
                Source = "CustomRadio"
                SearchUrl = ""
                isRadio = true
            }
            val album = AlbumInfo().apply {
                this.title = displayTitle
                this.album = displayTitle
                this.playUri = uri
                this.sourceType = "CustomRadio"
            }
            // Playback of a one-album list starting at index 0 happens before the saved-list
            // check, so a duplicate URL still plays.
            DlnaPlaybackHelper.playAlbumListWithCallback(streamSource, mutableListOf(album), 0)
            val item = OpenNetWorkStream().apply {
                setTitle(displayTitle)
                setUrl(uri)
            }
            if (streams != null) {
                // Duplicates are judged by exact URL only; the same URL under a new title is not
                // added, and the stored title stays.
                val exists = streams!!.any { it.url == uri }
                if (!exists) {
                    streams?.add(item)
                    adapter?.setItems(streams)
                    RadioNetHelper.saveOpenNetworks(activity, streams)
                }
                // The list area is shown whether or not an item was added, since streams now holds
                // at least the URL just played.
                emptyLayout?.visibility = View.VISIBLE
                recyclerView?.visibility = View.VISIBLE
                return
            }
            return
        }
        WAApplication.applicationInstance.showToast(activity, true, "fail")
    }

    fun applyTheme() {
        // Colors are read from ThemeColors on every call, so each refreshList applies the current
        // theme.
        headerView?.setBackgroundColor(ThemeColors.buttonColor)
        titleView?.setTextColor(ThemeColors.subtitleColor)
        editButton?.setTextColor(ThemeColors.primaryColor)

        val colorList = SkinUtils.createColorStateList(ThemeColors.selectedColor, ThemeColors.pressedColor)
        var background = SkinUtils.mutateDrawable(resources.getDrawable(R.drawable.btn_background))
        // If createColorStateList returns null, the button keeps the untinted drawable.
        if (colorList != null) {
            background = SkinUtils.tintDrawable(background, colorList)
        }
        if (background != null && openButton != null) {
            // Bounds are set to the drawable's minimum size before it becomes the button
            // background.
            background.setBounds(0, 0, background.minimumWidth, background.minimumHeight)
            openButton?.background = background
            openButton?.setTextColor(ThemeColors.listTextColor)
        }
    }

    fun clearCache() {
        cacheMap?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is torn down; rootView and the other view fields are kept for the
        // next onCreateView.
        clearCache()
    }
}
