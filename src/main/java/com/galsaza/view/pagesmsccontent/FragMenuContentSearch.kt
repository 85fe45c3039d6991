/*
 * Runs a search screen whose single container holds two child fragments, a search history and a
 * result list, and shows one at a time. Tabs write the search type into the shared view model. The
 * keyboard's search or next action stores the typed keyword there and asks the result fragment to
 * load. Clearing the text, cancelling, or a newly selected device switches back to history. Views
 * are fetched through a cache tied to the current view hierarchy, so onLayoutReady must create the
 * children before anything calls showResults, which dereferences both with !!.
 */
package com.galsaza.view.pagesmsccontent

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.attrs.ViewIds
import com.google.android.material.tabs.TabLayout
import com.zentalia.baseui.RootFragment
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.action.account.MusicSourceManager
import com.galsaza.app.WAApplication
import com.galsaza.view.custom_view.ClearEditText
import com.galsaza.view.pagesmsccontent.search.view.SearchBaseFragment
import com.galsaza.view.pagesmsccontent.search.view.SearchHistoryFragment
import com.galsaza.view.pagesmsccontent.search.view.SearchResultFragment

class FragMenuContentSearch : SearchBaseFragment(R.layout.frag_menu_content_search) {

    private var resultFragment: SearchResultFragment? = null
    private var historyFragment: SearchHistoryFragment? = null
    private var showingResults = false

    /**
     * Reuses children the child fragment manager already holds under their tags, and creates only
     * the missing ones. Either way it ends with results hidden and history shown.
     */
    private fun initChildFragments() {
        var fg = childFragmentManager.findFragmentByTag(resultFragmentTag)
        if (fg != null && fg is SearchResultFragment) {
            resultFragment = fg
        }
        fg = childFragmentManager.findFragmentByTag(historyFragmentTag)
        if (fg != null && fg is SearchHistoryFragment) {
            historyFragment = fg
        }
        if (resultFragment == null) {
            resultFragment = SearchResultFragment().also {
                childFragmentManager.beginTransaction()
                    .add(R.id.fl_result_container, it, resultFragmentTag)
                    .hide(it)
                    .commit()
            }
        } else {
            // Keeps the flag in step with the hidden result fragment. A stale true would make a
            // later showResults(true) return early and leave history on screen.
            showingResults = false
            childFragmentManager.beginTransaction()
                .hide(resultFragment!!)
                .commit()
        }

        if (historyFragment == null) {
            historyFragment = SearchHistoryFragment().also {
                childFragmentManager.beginTransaction()
                    .add(R.id.fl_result_container, it, historyFragmentTag)
                    .show(it)
                    .commit()
            }
        } else {
            childFragmentManager.beginTransaction()
                .show(historyFragment!!)
                .commit()
        }
    }

    private fun setupTabs() {
        val tab = findCachedView(ViewIds.tab_layout) as TabLayout
        // Each tab's tag is the search type id handed to the view model.
        tab.addTab(tab.newTab().setText(SkinUtils.localize("search_Artists")).setTag(3))
        tab.addTab(tab.newTab().setText(SkinUtils.localize("search_Songs")).setTag(5))
        tab.addTab(tab.newTab().setText(SkinUtils.localize("search_Albums")).setTag(2))
        tab.addTab(tab.newTab().setText(SkinUtils.localize("search_Playlists")).setTag(1))
        tab.addTab(tab.newTab().setText(SkinUtils.localize("search_Stations")).setTag(4))
        tab.addTab(tab.newTab().setText(SkinUtils.localize("search_Shows")).setTag(7))

        // The listener is attached after the tabs are added, so it never fires for the first tab's
        // automatic selection. The default type is therefore set directly to match the Artists
        // tab.
        viewModel.searchType = 3

        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.searchType = tab.tag as Int
                // While history is showing, a tab change only records the type; the next submitted
                // search uses it.
                if (isShowingResults())
                    refreshResults()
            }
        })
    }

    override fun onLayoutReady() {
        (findCachedView(ViewIds.tv_title) as TextView?)?.text = SkinUtils.localize("search_Search")

        parentFragment?.let {
            if (it is RootFragment) {
                MusicSourceManager.getInstance().setSecondaryFragment(it)
            }
        }
        // Both children must exist before any click or text listener can reach showResults.
        initChildFragments()
        setupTabs()

        (findCachedView(ViewIds.et_input) as ClearEditText).hint = SkinUtils.localize("search_Search")
        (findCachedView(ViewIds.vback_rl) as RelativeLayout).visibility = View.INVISIBLE
    }

    override fun initContent() {
        (findCachedView(ViewIds.tv_cancel) as TextView).setOnClickListener {
            (findCachedView(ViewIds.rl_search) as RelativeLayout).visibility = View.VISIBLE
            (findCachedView(ViewIds.cl_search) as ConstraintLayout).visibility = View.INVISIBLE
            (findCachedView(ViewIds.et_input) as ClearEditText).setText("")
            // Cancel collapses the input back to the plain search bar. Because the text is already
            // cleared, the text watcher has also requested history, and the repeated call is a
            // no-op.
            hideKeyboard()
            showResults(false)
        }

        (findCachedView(ViewIds.rl_search_bar) as RelativeLayout).setOnClickListener {
            (findCachedView(ViewIds.rl_search) as RelativeLayout).visibility = View.INVISIBLE
            (findCachedView(ViewIds.cl_search) as ConstraintLayout).visibility = View.VISIBLE

            (findCachedView(ViewIds.et_input) as ClearEditText).requestFocus()
            toggleKeyboard()
        }

        (findCachedView(ViewIds.vback_rl) as RelativeLayout).setOnClickListener {
            hideKeyboard()
            // The back stack is popped before the activity's main page is shown again.
            FragmentUtils.popBackStack(activity)
            if (activity is MusicContentPagersActivity) {
                (activity as MusicContentPagersActivity).showMainPage(true)
            }
        }
        (findCachedView(ViewIds.btn_home) as Button).setOnClickListener {
            hideKeyboard()
            activity?.let {
                if (it is MusicContentPagersActivity) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(com.zentalia.baseui.FragmentUtils.getRootFragment(this))
                    (it as MusicContentPagersActivity).showMainPage(true)
                }
            }
        }
        (findCachedView(ViewIds.et_input) as ClearEditText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Returning false leaves the editor free to run its default handling for the action as
            // well.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    in arrayOf(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEARCH) -> {
                        hideKeyboard()
                        viewModel.keyword = (findCachedView(ViewIds.et_input) as ClearEditText).text.toString()
                        // Only the first search after history resets the view model's old results.
                        // Further searches while results are visible just reload.
                        if (!isShowingResults()) {
                            showResults(true)
                            viewModel.resetResults()
                        }
                        refreshResults()
                    }
                }
                return false
            }
        })
        (findCachedView(ViewIds.et_input) as ClearEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only an empty field reacts here; typing non-empty text never starts a search by
                // itself.
                if (TextUtils.isEmpty(s.toString())) {
                    showResults(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

    }

    fun isShowingResults(): Boolean = showingResults

    /**
     * Does nothing if the result fragment was never created.
     */
    fun refreshResults() {
        resultFragment?.loadSearchResults()
    }

    /**
     * Idempotent: asking for the state already shown returns at once. Otherwise both children are
     * hidden and one is shown in a single transaction, so exactly one stays visible. It throws if
     * either child is null.
     */
    fun showResults(show: Boolean) {
        if (showingResults == show) {
            return
        }
        showingResults = show
        val ft = childFragmentManager.beginTransaction()
        ft.hide(resultFragment!!)
        ft.hide(historyFragment!!)
        ft.show(if (show) resultFragment!! else historyFragment!!)
        ft.commit()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // With no selected device the uuid is empty, which is ignored. Because lastUuid starts
            // empty, the first visible call with a device counts as a change and resets to
            // history.
            val uuid = WAApplication.applicationInstance.selectedDevice?.uuid ?: ""
            if (!TextUtils.isEmpty(uuid) && uuid != lastUuid) {
                lastUuid = uuid
                showResults(false)
            }
        }
    }

    private val resultFragmentTag = "SEARCH_RESULT_FRAGMENT_TAG"
    private val historyFragmentTag = "SEARCH_HISTORY_FRAGMENT_TAG"

    private var lastUuid = ""

    override fun clearCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up by id once and keeps it for later calls.
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var v = viewCache?.get(id)
        if (v == null) {
            v = view ?: return null
            v = v.findViewById(id)
            viewCache?.set(id, v)
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the hierarchy just destroyed. Keeping them would hand stale views
        // to the next layout.
        clearCache()
    }
}
