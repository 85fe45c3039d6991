/*
 * Shows the app's language codes as a selectable list, marks the current default, and on a tap
 * switches the app locale, posts a refresh event and closes itself. onCreateView runs
 * onLayoutReady, which finds views, fills currList, attaches the adapter and marks the default. It
 * then runs onViewsReady to wire listeners and showContent to apply theme colors. mLastSelectIndex
 * tracks the single selected row, so a tap only has to clear and redraw the previous one. Closing
 * goes through onPageShown, which finishes a ContainerActivity host or otherwise pops the back
 * stack.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.lan

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.action.log.LogManager.Logger
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.ViewUtils
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragmentUtils
import config.FeatureFlags
import config.ThemeColors
import org.greenrobot.eventbus.EventBus

class FragSettingAppLanguage : FragTabBackBase() {
    private var headerView: View? = null
    private var labelView: TextView? = null
    private var fragInfo: DataFragInfo? = null
    private var cview: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Null when the fragment had no activity during onLayoutReady. In that case no list is shown
     * and no click listener is set.
     */
    var adapter: LanguageAdapter? = null
        private set
    /**
     * -1 means no row is selected. markDefaultSelected sets it, and so does every tap on a
     * different row.
     */
    var mLastSelectIndex = -1
    /**
     * Handed to the adapter as its items. Selection flags are changed on these entries, then the
     * matching rows are redrawn through notify calls.
     */
    private val currList = ArrayList<SettingAppLanItem>()
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var cache: HashMap<Any, Any>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_app_setting_language, null)
        // Order matters: onViewsReady sets the listener on the adapter that onLayoutReady creates,
        // so running it first would leave taps unhandled.
        onLayoutReady()
        onViewsReady()
        showContent()
        return cview
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        // Relies on cview having been inflated by onCreateView. Calling this earlier throws on the
        // !!.
        recyclerView = cview!!.findViewById<View>(R.id.recycle_view) as RecyclerView?
        headerView = cview!!.findViewById(R.id.vheader)
        labelView = cview!!.findViewById<View>(R.id.tv_label_1) as TextView?
        backButton = cview!!.findViewById<View>(R.id.vback) as Button?
        titleView = cview!!.findViewById<View>(R.id.vtitle) as TextView?
        if (titleView != null) {
            titleView!!.text = SkinUtils.localize("NewDeviceList_Language")
            titleView!!.setTextColor(ThemeColors.surfaceColorAlt)
        }
        loadLanguages()
        // The adapter needs a non-null activity, so it is only created when one is attached.
        adapter = if (activity != null) LanguageAdapter(activity!!) else null
        adapter?.items = currList
        recyclerView?.adapter = adapter
        // Runs after the list is filled and the adapter attached, so its notifyDataSetChanged
        // redraws the bound adapter.
        markDefaultSelected()
    }

    override fun showContent() {
        super.showContent()

        headerView?.setBackgroundColor(ThemeColors.toolbarColor)

        // Set background based on theme
        val bg = if (FeatureFlags.isDarkModeEnabled) {
            ColorDrawable(ThemeColors.contentBackgroundColor)
        } else {
            WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an)
        }
        bg?.let {
            cview!!.background = it
        }

        val drawable = SkinUtils.buildSelectorDrawable(
            WAApplication.applicationInstance,
            "global_back_default_an",
            ThemeColors.tabColor,
            "global_back_highlighted_an",
            ThemeColors.tabGrayColor
        )
        drawable?.let {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size first.
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            backButton?.setCompoundDrawables(it, null, null, null)
        }

        ViewUtils.styleView(cview, true)
        ViewUtils.setStatusBar(activity, true, ThemeColors.buttonColor)
    }

    /**
     * Used to close the page: the back button calls it, and so does selectItem after a language
     * change.
     */
    override fun onPageShown() {
        super.onPageShown()
        if (activity is ContainerActivity) {
            this.activity?.finish()
        } else {
            FragmentUtils.popBackStack(activity)
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()

        backButton?.setOnClickListener {
            this.onPageShown()
        }

        adapter?.setListener(object : LanguageAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int, item: SettingAppLanItem?) {
                // Tapping the row that is already selected changes nothing, and the page does not
                // close.
                if (mLastSelectIndex == position) return

                val itemCount = currList.size

                // Skips clearing when nothing was selected (-1) or the old index lies past the end
                // of the list.
                if (mLastSelectIndex >= 0 && itemCount > mLastSelectIndex) {
                    val lastitem = currList[mLastSelectIndex]
                    lastitem.bSelected = false

                    adapter?.notifyItemChanged(mLastSelectIndex)
                }

                mLastSelectIndex = position
                // With a null item the index still moves and the row is redrawn, but no language
                // change is made.
                if (item != null) {
                    item.bSelected = true
                }
                adapter?.notifyItemChanged(position)
                item?.let { selectItem(it) }
            }
        })
    }

    private fun loadLanguages() {
        currList.clear()
        // Only "en-US" contains "-"; every entry is listed by its language part, so it shows as
        // "EN".
        val lans = "en-US,CN,DE,FR,NL,ES,PT,IT,TW,JP,KR,RU,DA,FI,NB,PL,SV,HU,BR".split(",")
        if (lans.isNotEmpty()) {
            for (lan in lans) {
                if (TextUtils.isEmpty(lan)) continue
                // every entry is listed by its upper-cased language part, before any region part
                val split = lan.split("-")
                // split always returns at least one part, so index 0 exists even for an entry
                // without "-".
                val lang = split[0]
                if (TextUtils.isEmpty(lang)) continue
                val display = lang.uppercase(java.util.Locale.getDefault())
                currList.add(SettingAppLanItem(display))
            }
        }
    }

    private fun selectItem(item: SettingAppLanItem) {
        // The stored value is the upper-cased display code, e.g. "EN", passed on as is.
        LocaleLanConfigUtil.setLocaleLan(item.value)
        EventBus.getDefault().post(LocaleLanConfigUtil.getEVENT_REFRESH_LANGUAGE())

        // The page closes 200 ms after the refresh event is posted. If mainHandler is null, it
        // stays open.
        mainHandler?.postDelayed(object : Runnable {
            override fun run() {
                onPageShown()
            }
        }, 200)
    }

    /**
     * mark application default language as selected
     */
    private fun markDefaultSelected() {
        // Compared with item.value by exact, case-sensitive equality. If nothing matches, every
        // row is unselected and mLastSelectIndex keeps its previous value.
        val lan = LocaleLanConfigUtil.getDefaultAppLan()
        Logger.e("Log-Tag", "get default lan: $lan")
        for (i in currList.indices) {
            val item = currList[i]
            if (TextUtils.equals(item.value, lan)) {
                mLastSelectIndex = i
                item.bSelected = true
            } else {
                item.bSelected = false
            }
        }

        adapter?.notifyDataSetChanged()
    }

    fun setDataFragInfo(info: DataFragInfo?) {
        fragInfo = info
    }

    /**
     * clean cache
     */
    fun clearCache() {
        cache?.clear()
    }

    /**
     * Clears the cache whenever the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
