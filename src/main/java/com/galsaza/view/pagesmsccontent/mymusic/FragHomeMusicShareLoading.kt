/*
 * Shows a waiting page while the app looks for media servers on the local network, and swaps in
 * the remote music list once one appears. onCreate registers the fragment as an observer of
 * MenuSlideManager and starts two RxJava timers on the io scheduler. Each timer calls the UPnP
 * control point's search, but only when the app is in the foreground, Wi-Fi is connected and the
 * UPnP service exists. onCreateView inflates the layout once and reuses it, then binds the views,
 * sets the localized texts, the back handler and the theme colours. onDestroy disposes the timers
 * and unregisters the observer.
 */
package com.galsaza.view.pagesmsccontent.mymusic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.zentalia.baseui.FragmentUtils
import com.zalsabex.SkinUtils
import com.galsaza.Stream.R
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceRegistry
import com.galsaza.model.menuslide.MenuSlideManager
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.utils.ViewUtils
import com.galsaza.view.custom_view.RaceLamp
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity
import config.FeatureFlags
import config.ThemeColors
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.Observable
import java.util.Observer
import java.util.concurrent.TimeUnit

class FragHomeMusicShareLoading : Fragment(), Observer {
    private var rootView: View? = null
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var raceLamp: RaceLamp? = null
    private var searchHintView: TextView? = null
    private var networkHintView: TextView? = null
    /**
     * Set in onResume and cleared in onPause and by the back button. The 15-second filter reads it
     * on an io thread, so the periodic search stops while the page is paused or after back is
     * pressed.
     */
    private var resumed = false
    /**
     * Keeps the remote list from opening more than once per fragment instance, even when several
     * change messages arrive.
     */
    private var remoteOpened = false
    private var viewCache: HashMap<Any, Any>? = null

    private val disposables = CompositeDisposable()

    /**
     * The filters in each group run in order on every tick, on the io thread. A tick that fails
     * any check is skipped, not retried, so a search happens only on a later tick where all the
     * checks pass.
     */
    private object ConnectivityPredicate : Predicate<Long> {
        override fun test(it: Long): Boolean {
            return AppUtils.isAppForeground()
        }
    }

    private object NetworkAvailablePredicate : Predicate<Long> {
        override fun test(it: Long): Boolean {
            return NetworkUtils.isWifiConnected()
        }
    }

    private object UpnpServiceReadyPredicate : Predicate<Long> {
        override fun test(it: Long): Boolean {
            return WAApplication.applicationInstance.upnpService != null
        }
    }

    /**
     * Runs only after UpnpServiceReadyPredicate has just seen upnpService as non-null on the same
     * tick.
     */
    private object UpnpRefreshConsumer : Consumer<Long> {
        override fun accept(l: Long) {
            WAApplication.applicationInstance.upnpService.controlPoint.search()
        }
    }

    /**
     * The same three checks as above, used by the 15-second timer.
     */
    private object DelayedConnectivityPredicate : Predicate<Long> {
        override fun test(it: Long): Boolean {
            return AppUtils.isAppForeground()
        }
    }

    private object DelayedNetworkAvailablePredicate : Predicate<Long> {
        override fun test(it: Long): Boolean {
            return NetworkUtils.isWifiConnected()
        }
    }

    private object DelayedUpnpServiceReadyPredicate : Predicate<Long> {
        override fun test(it: Long): Boolean {
            return WAApplication.applicationInstance.upnpService != null
        }
    }

    private object DelayedUpnpRefreshConsumer : Consumer<Long> {
        override fun accept(l: Long) {
            WAApplication.applicationInstance.upnpService.controlPoint.search()
        }
    }

    private fun applyThemeColors() {
        headerView?.setBackgroundColor(ThemeColors.buttonColor)
        titleView?.setTextColor(ThemeColors.subtitleColor)
        raceLamp?.setColor(ThemeColors.subtitleColor)
        searchHintView?.setTextColor(ThemeColors.subtitleColor)
        // The network hint uses the subtitle colour at 55% alpha, so it reads as secondary text.
        networkHintView?.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor))
    }

    fun setupBackButton() {
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Cleared first, so the repeating search stops at once, whichever branch follows.
                this@FragHomeMusicShareLoading.resumed = false
                var activity = this@FragHomeMusicShareLoading.getActivity()
                if (activity != null) {
                    if (activity is MusicContentPagersActivity) {
                        (activity as MusicContentPagersActivity).showMainPage(true)
                        // The parent's back stack is popped only when this flag is set. Otherwise
                        // showing the main page is all that happens.
                        if (FeatureFlags.isFragmentNavigationDisabled) {
                            FragmentUtils.popBackStack(this@FragHomeMusicShareLoading.getParentFragment())
                            return
                        }
                        return
                    }
                    // Any host other than MusicContentPagersActivity is simply finished.
                    activity.finish()
                }
            }
        })
    }

    fun applyLayoutStyle() {
        ViewUtils.setVisible(rootView, true)
        applyThemeColors()
    }

    /**
     * Called on every onCreateView, even when rootView is reused, so the fields and texts are set
     * again from the cached view.
     */
    fun bindViews() {
        headerView = rootView?.findViewById(R.id.vheader)
        titleView = rootView?.findViewById(R.id.vtitle)
        titleView?.text = SkinUtils.localize("mymusic_Home_Music_Share")
        backButton = rootView?.findViewById(R.id.vback)
        raceLamp = rootView?.findViewById(R.id.race_wave)
        searchHintView = rootView?.findViewById(R.id.tv1)
        searchHintView?.text = SkinUtils.localize("newadddevice_search_your_media_server")
        networkHintView = rootView?.findViewById(R.id.tv2)
        networkHintView?.text = SkinUtils.localize("devicelist_Make_sure_the_network_of_your_media_server_or_DLNA_is_same_as_your_smartphone_")
    }

    // Searches for media servers five times right away, then every 15 seconds while the page is shown.
    fun startPolling() {
        // Clearing first keeps a repeated call from stacking timers. Unlike dispose, clear leaves
        // the container usable for the new subscriptions.
        disposables.clear()
        // The arguments are start 0, count 5, initial delay 0 and period 1 s. This emits 0 to 4 at
        // 0, 1, 2, 3 and 4 seconds, then completes.
        disposables.add(Flowable.intervalRange(0L, 5L, 0L, 1L, TimeUnit.SECONDS, Schedulers.io())
                .filter(ConnectivityPredicate)
                .filter(NetworkAvailablePredicate)
                .filter(UpnpServiceReadyPredicate)
                .subscribe(UpnpRefreshConsumer))
        // The first tick comes at 15 s, then one every 15 s. The last filter reads fragment state
        // off the main thread.
        disposables.add(Flowable.interval(15L, 15L, TimeUnit.SECONDS, Schedulers.io())
                .filter(DelayedConnectivityPredicate)
                .filter(DelayedNetworkAvailablePredicate)
                .filter(DelayedUpnpServiceReadyPredicate)
                .filter(Predicate<Long> { isVisible && resumed })
                .subscribe(DelayedUpnpRefreshConsumer))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        MenuSlideManager.getInstance().addObserver(this)
        // Polling starts before any view exists, so the first burst of searches can run before the
        // page is shown.
        startPolling()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // The view is inflated only once per fragment instance. With a null parent, the root's XML
        // layout params are not resolved against a container.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.frag_home_music_share_loading, null as ViewGroup?)
        }
        bindViews()
        setupBackButton()
        applyLayoutStyle()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dispose is final and the container cannot take new subscriptions afterwards. That is
        // acceptable here because the fragment is ending.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        MenuSlideManager.getInstance().deleteObserver(this)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    // Opens the remote music list once, as soon as a media server has been found.
    override fun update(observable: Observable?, obj: Any?) {
        // Other message types, a message that comes after the list was opened, or zero active
        // devices are ignored. remoteOpened stays false in those cases, so a later message can
        // still open the list.
        if (obj is MessageMenuObject && (obj as MessageMenuObject).getType() == MessageMenuType.TYPE_MDS_CHANGED && !remoteOpened && DeviceRegistry.getInstance().getActiveCount() > 0) {
            // Set before switching threads, so a second message that arrives before the Runnable
            // runs cannot queue another replacement.
            remoteOpened = true
            var activity = getActivity()
            if (activity != null) {
                // update may be called from whatever thread notifies the observers, so the
                // fragment changes are posted to the UI thread.
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        var fragTabMusicRemote = FragTabMusicRemote()
                        fragTabMusicRemote.setTitle(SkinUtils.localize("mymusic_Home_Music_Share"))
                        fragTabMusicRemote.setStandalone(true)
                        // This page is popped through the parent fragment before the remote list
                        // is placed there.
                        FragmentUtils.popBackStack(this@FragHomeMusicShareLoading.getParentFragment())
                        FragmentUtils.replaceFragment(this@FragHomeMusicShareLoading.getParentFragment(), fragTabMusicRemote, true)
                    }
                })
            }
        }
    }

    fun clearCache() {
        // Does nothing when viewCache is null.
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only viewCache is emptied. rootView is kept, so the next onCreateView can reuse it.
        clearCache()
    }
}
