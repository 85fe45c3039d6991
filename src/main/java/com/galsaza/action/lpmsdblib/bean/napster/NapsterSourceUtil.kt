/*
 * Provides navigation helpers for one source's items: addFrag stacks a fragment onto an activity's
 * container, and onItemClick decides what a tapped list does. onItemClick reads only the list's
 * first item and rebuilds its model via NapsterPlayItem.convertToRealItem. It then either hands
 * the whole list to MusicManager for playback or opens a detail fragment filled from the model
 * through FragmentUtils.replaceFragment.
 */
package com.galsaza.action.lpmsdblib.bean.napster

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.k.state.MusicManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.Stream.R
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.MemberData
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.PopularTracks
import com.galsaza.model.rhapsody.Posts
import com.galsaza.model.rhapsody.Station
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyArtistDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMemberData
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPlaylistTracks
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPopular
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPostDetail
import config.FeatureFlags

object NapsterSourceUtil {

    fun addFrag(
        activity: FragmentActivity?,
        containerId: Int,
        vfrag: Fragment,
        addToBackStack: Boolean
    ) {
        // A null activity makes the call a silent no-op, and no transaction is created.
        if (activity == null) return
        val manager = activity.supportFragmentManager
        val trans = manager.beginTransaction()
        // With the flag on, the four-argument form also sets the pop enter and pop exit animations
        // used when the back stack is popped. Otherwise only enter and exit are set, and popping
        // runs with no custom animation.
        if (FeatureFlags.enablePopAnimation) {
            trans.setCustomAnimations(
                R.anim.frag_left_in,
                R.anim.frag_left_out,
                R.anim.frag_anim_right_in,
                R.anim.frag_anim_right_out
            )
        } else {
            trans.setCustomAnimations(
                R.anim.frag_left_in,
                R.anim.frag_left_out
            )
        }
        // add keeps the current fragment in the container underneath vfrag instead of replacing
        // it.
        trans.add(containerId, vfrag)
        if (addToBackStack) {
            // The entry is unnamed, so Back simply pops this transaction and removes vfrag again.
            trans.addToBackStack(null)
        }
        // commit runs asynchronously and, as with any FragmentTransaction.commit, throws if called
        // after the activity has saved its state.
        trans.commit()
    }

    fun onItemClick(musicList: LPPlayMusicList, fragment: Fragment?) {
        // A null or empty list, or a first item that is not a NapsterPlayItem, does nothing. The
        // other items in the list never affect the routing.
        musicList.list?.firstOrNull()?.let {
            if (it is NapsterPlayItem) {
                val bean = it.convertToRealItem()
                // Routing goes by model type only; a null or unlisted result matches no branch and
                // the click is dropped.
                when (bean) {
                    is Tracks -> {
                        // Plays the whole list starting at the tapped item's trackId. If fragment
                        // is null, null is passed as the activity.
                        MusicManager.playMusicList(
                            fragment?.getActivity(),
                            musicList,
                            it.trackId
                        )
                    }
                    is Album -> {
                        val frag = FragRhapsodyAlbumDetail()
                        frag.setAlbum(bean)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                    is Artist -> {
                        val frag = FragRhapsodyArtistDetail()
                        frag.setArtist(bean)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                    is Playlists -> {
                        val frag = FragRhapsodyPlaylistTracks()
                        frag.setPlaylist(bean)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                    is Station -> {
                        // Stations take the same playback path as tracks rather than opening a
                        // page.
                        MusicManager
                            .playMusicList(fragment?.getActivity(), musicList, it.trackId)
                    }
                    is MemberData -> {
                        val frag = FragRhapsodyMemberData()
                        // Only showType is passed on; the rest of the member data never reaches
                        // the fragment.
                        frag.setContentType(bean.showType)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                    is Posts -> {
                        val frag = FragRhapsodyPostDetail()
                        frag.setPost(bean)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                    is PopularTracks -> {
                        // The page is configured by bean.tag alone, and setHideTab(true) is
                        // applied before the fragment is shown.
                        val frag = FragRhapsodyPopular()
                        (frag).setTag(bean.tag)
                        (frag).setHideTab(true)
                        FragmentUtils.replaceFragment(fragment, frag, true)
                    }
                }
            }
        }
    }
}
