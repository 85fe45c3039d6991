/*
 * Shows a Spotify list page: the home list when no play item is given, the user's library lists,
 * or a remote path that can be paged. initView finds the views and sets up the adapters, and
 * initData then attaches the listeners to those views. onDelayedInit starts the first refresh.
 * loadData picks the source from playItem and the loadingMore flag, and every result, failed or
 * not, goes through showResult. showResult posts to the main thread, records the next-page URL,
 * enables or disables load-more, and either appends to or replaces the adapter contents.
 */
package com.zentalia.lpmsspotifyui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.callback.ResultCallback
import com.k.state.MusicManager
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.StringIds
import com.teldalio.ui.ViewIds
import com.k.v.adapter.PlaylistAdapter
import com.dalvimex.spotify.factory.HolderFactory
import com.k.v.spotifyui.SpotifyListUtils
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter
import com.zentalia.lpmsrecyclerview.listener.LoadMoreListener
import com.zentalia.lpmsrecyclerview.listener.OnRefreshListener
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import java.util.HashMap

/**
 * A null playItem means the home page, and any other item is a library or remote list.
 */
class FragSpotifyHome constructor(private val playItem: SpotifyPlayItem?) : BaseFragment() {

    private var loginButton: View? = null

    private var titleView: TextView? = null

    private var searchButton: View? = null

    private var recyclerView: LPRecyclerView? = null

    private var adapter: PlaylistAdapter? = null

    private var wrapperAdapter: WrapperAdapter? = null

    /**
     * This is the next-page URL taken from the last result's header. It is reset on every result,
     * so it stays empty for the home and library lists.
     */
    private var nextUrl: String? = null

    /**
     * True only while a load-more request is in flight. loadData uses it to pick the URL, and
     * showResult uses it to choose append or replace.
     */
    private var loadingMore: Boolean = false

    private var cache: HashMap<Any?, Any?>? = null

    /**
     * Request callbacks may arrive off the main thread, so showResult posts its UI work through
     * this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return LayoutIds.e
    }

    override fun onDelayedInit() {
        // This relies on initView having found the recycler view.
        recyclerView!!.refresh()
    }

    override fun initData() {
        loginButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The service home opens only on the root page, once MusicManager is ready and a
                // service exists. Every other case pops this fragment.
                if (MusicManager.ready && playItem == null) {
                    val service = MusicManager.service
                    if (service != null) {
                        service.openHome(this@FragSpotifyHome)
                        return
                    }
                }
                FragmentUtils.popBackStack(this@FragSpotifyHome)
            }
        })
        recyclerView?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // A refresh clears loadingMore, so loadData uses the item's own path and
                // showResult replaces the list.
                loadingMore = false
                loadData()
            }
        })
        recyclerView?.setOnLoadMoreListener(object : LoadMoreListener {
            override fun onLoadMore() {
                loadingMore = true
                // With no next page, the load-more state ends without making a request.
                if (TextUtils.isEmpty(nextUrl)) {
                    loadingMore = false
                    recyclerView?.refreshComplete(adapter?.getItemCount() ?: 0)
                } else {
                    loadData()
                }
            }
        })
        searchButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FragmentUtils.replaceFragment(
                    this@FragSpotifyHome,
                    FragSpotifySearch(),
                    true
                )
            }
        })
    }

    override fun initView() {
        loginButton = rootView.findViewById(ViewIds.c0)
        titleView = rootView.findViewById(ViewIds.j0)
        searchButton = rootView.findViewById(ViewIds.f0)
        recyclerView = rootView.findViewById(ViewIds.m0)
        setReloadView(rootView.findViewById(ViewIds.b))
        adapter = PlaylistAdapter(HolderFactory(this, null), isNetworkSource())
        wrapperAdapter = WrapperAdapter(adapter)
        // Browse-all items use a 3-column grid, and all other pages use a vertical list.
        if (playItem != null && playItem.isBrowseAll()) {
            recyclerView?.layoutManager = GridLayoutManager(MusicManager.context, 3)
        } else {
            recyclerView?.layoutManager = LinearLayoutManager(MusicManager.context)
        }
        recyclerView?.adapter = wrapperAdapter
        titleView?.text = playItem?.getTrackName() ?: "Spotify"
        // Load-more stays off until a result supplies a next URL.
        recyclerView?.setLoadMoreEnabled(false)
    }

    private fun loadData() {
        if (this.playItem == null) {
            // The home list is built locally after the token fetch succeeds. A token error still
            // calls showResult with null, so the refresh ends.
            SpotifyManager.fetchAccessToken(object : ResultCallback {
                override fun onSuccess(data: String?) {
                    recyclerView?.setPullRefreshEnabled(false)
                    showResult(SpotifyListUtils.buildHomeMusicList())
                }

                override fun onError(exception: Exception) {
                    exception.printStackTrace()
                    showResult(null)
                }
            })
        } else if (playItem.isYourLibrary()) {
            // Library lists come from SpotifyListUtils with no request, and pull-to-refresh is
            // turned off.
            recyclerView?.setPullRefreshEnabled(false)
            showResult(SpotifyListUtils.getLibraryLists())
        } else {
            // For example, a load-more with nextUrl set fetches that URL, while a refresh fetches
            // playItem.getPath().
            val url = if (loadingMore) nextUrl else this.playItem.getPath()
            if (url != null) {
                SpotifyManager.fetchUrl(url, object : ResultCallback {
                    override fun onSuccess(response: String?) {
                        val result =
                            GsonUtils.fromJson(response, SpotifyRequestResult::class.java)
                        if (result != null) {
                            // The parsed response becomes a single list built for playItem. A
                            // parse that returns null goes through the error path.
                            showResult(arrayListOf(result.getLPPlayMusicList(playItem)))
                        } else {
                            onError(null)
                        }
                    }

                    override fun onError(exception: Exception?) {
                        showResult(null)
                    }
                })
            } else {
                // With no URL to fetch, only the refresh state is ended.
                recyclerView?.refreshComplete(adapter?.getItemCount() ?: 0)
            }
        }
    }

    private fun isNetworkSource(): Boolean {
        // This is false only for library pages, and the adapter and the next-URL step both depend
        // on it.
        return playItem == null || !playItem.isYourLibrary()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showResult(data: List<LPPlayMusicList>?) {
        mainHandler.post(object : Runnable {
            override fun run() {
                    // The count passed here is the item count before the new data is applied.
                    recyclerView?.refreshComplete(adapter?.getItemCount() ?: 0)
                    nextUrl = ""
                    // The next URL is read only from the first list's header, and only for network
                    // sources. A null, empty or non-SpotifyHeader result leaves it empty.
                    if (isNetworkSource() && !data.isNullOrEmpty()) {
                        if (data.first().getHeader() != null &&  data.first()
                                .getHeader() is SpotifyHeader
                        ) {
                            nextUrl = (data.first().getHeader() as SpotifyHeader).getNext()
                        }
                    }
                    recyclerView?.setLoadMoreEnabled(!TextUtils.isEmpty(nextUrl))
                    // Load-more appends only the first returned list. A refresh replaces
                    // everything, even with null data.
                    if (loadingMore) {
                        adapter?.appendList(data?.firstOrNull())
                    } else {
                        adapter?.setPlaylists(data)
                    }
                    wrapperAdapter?.notifyDataSetChanged()
                // An empty adapter after the update shows the error view, for example when a first
                // load fails.
                if (adapter?.getItemCount() == 0) {
                    showErrorView(true, MusicManager.getStringRes(StringIds.x))
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache map when the view is destroyed.
        clearCache()
    }

    fun clearCache() {
        cache?.clear()
    }
}
