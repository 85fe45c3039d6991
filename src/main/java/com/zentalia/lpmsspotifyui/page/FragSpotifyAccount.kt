/*
 * Shows the saved Spotify account: a title, the user's avatar, display name, product and email,
 * plus back and logout buttons. initView looks up and stores the views, initData attaches the
 * click handlers, and onDelayedInit fills in the fields. Every view field is nullable, so a step
 * run before initView has stored the views does nothing.
 */
package com.zentalia.lpmsspotifyui.page

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.k.state.MusicManager
import com.teldalio.ui.Drawables
import com.teldalio.ui.LayoutIds
import com.teldalio.ui.StringIds
import com.teldalio.ui.ViewIds
import com.spotify.sdk.SpotifyManager
import com.spotify.sdk.auth.SpotifyAuth
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig

class FragSpotifyAccount : BaseFragment() {
    private var backView: View? = null
    private var progressView: View? = null
    private var titleView: TextView? = null
    private var avatarView: ImageView? = null
    private var nameView: TextView? = null
    private var productView: TextView? = null
    private var emailView: TextView? = null
    private var logoutView: TextView? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = LayoutIds.fragSpotifyAccount

    override fun onDelayedInit() {
        // The progress view is hidden before the saved info is checked, so it stays hidden even
        // when no user is found.
        progressView?.visibility = View.GONE
        titleView?.text = MusicManager.getStringRes(StringIds.accountTitle)
        val info = SpotifyAuth.getSavedUserInfo()
        // With no saved info or no user, this returns: the title is set, but the avatar, name,
        // product and email keep their layout contents.
        val user = info?.user ?: return
        GlideImageLoader2.loadImage(
            MusicManager.context,
            avatarView,
            user.userImage,
            getAvatarLoadConfig(),
            null,
        )
        nameView?.text = user.display_name
        productView?.text = user.product
        emailView?.text = user.email
    }

    override fun initData() {
        backView?.setOnClickListener { FragmentUtils.popBackStack(this) }
        // Logout does not clear anything here; it passes this fragment and the current account to
        // the service's login screen, and does nothing if the service is null.
        logoutView?.setOnClickListener { MusicManager.service?.showLogin(this, SpotifyManager.getAccount()) }
    }

    override fun initView() {
        backView = contentView.findViewById(ViewIds.back)
        titleView = contentView.findViewById(ViewIds.title)
        contentView?.findViewById<View>(ViewIds.headerAction)?.visibility = View.GONE
        avatarView = contentView.findViewById(ViewIds.avatar)
        nameView = contentView.findViewById(ViewIds.displayName)
        productView = contentView.findViewById(ViewIds.product)
        emailView = contentView.findViewById(ViewIds.email)
        logoutView = contentView.findViewById(ViewIds.logout)
    }

    /**
     * Starts from the loader's default config; the same placeholder is shown while loading and
     * when loading fails.
     */
    fun getAvatarLoadConfig(): ImageLoadConfig? {
        return ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
            .setSkipMemoryCache(false)
            .setAsBitmap(true)
            .setPlaceHolderResId(Drawables.avatarPlaceholder)
            .setErrorResId(Drawables.avatarPlaceholder)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .build()
    }
}
