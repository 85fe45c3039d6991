/*
 * Routes taps on Qobuz items either to the next page or to playback. The flag overload reads only
 * the first list item and converts it to an AlbumInfo. For flag 1 or 2 it opens the detail page
 * when the converted type matches; for any other flag it launches the player with the whole list.
 * The title overload compares a title against a composed localized label to open favorites or
 * purchases on their tracks tab. Both overloads navigate through FragmentUtils.replaceFragment
 * with a back-stack entry.
 */
package com.galsaza.action.lpmsdblib.bean.qobuz;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.baseui.FragmentUtils;
import com.k.state.MusicManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;
import com.galsaza.view.pagesmsccontent.qobuz.options.purchases.FragQobuzPurchases;

import config.FeatureFlags;

public class QobuzSourceUtil {

    private final String TAG = "QobuzSourceUtil";


    /**
     * Replaces whatever sits in containerId inside one transaction. FeatureFlags.newAnimations
     * picks the animations: the four-argument form also sets the animations used when popping
     * back, while the two-argument form sets only enter and exit.
     */
    private static void replaceFrag(FragmentActivity activity, int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (null == fm) {
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        if (FeatureFlags.newAnimations) {
            ft.setCustomAnimations(R.anim.frag_anim_left_in, R.anim.frag_anim_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        } else {
            ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        }

        if (null == ft) {
            return;
        }

        ft.replace(containerId, fragment);
        if (addToBackStack) {
            // Adds an unnamed back-stack entry, so Back reverses this replace.
            ft.addToBackStack(null);
        }

        // commit schedules the transaction to run later on the main thread, and it throws if the
        // activity state has already been saved.
        ft.commit();
    }

    /*
        1-playlist
        2-album
        other-->track select which track user clicked
     */
    public static void setOnItemClick(Fragment fragment, QobuzLPPlayMusicList list, String playSource, int conditonFlag) {
        // A null list, a missing item list or an empty item list ends the click with no effect.
        if (list == null || list.getList() == null || list.getList().isEmpty()) {
            return;
        }

        QobuzPlayItem qobuzPlayItem = list.getList().get(0);

        // The converted subtype must match the flag. A mismatch in branch 1 or 2 does nothing at
        // all.
        AlbumInfo albumInfo = qobuzPlayItem.convertToAlbum();
        if (conditonFlag == 1) {
            if (albumInfo instanceof QobuzPlaylistItem) {
                FragQobuzDetail qobuzDetail = new FragQobuzDetail();
                qobuzDetail.setParentItem((QobuzPlaylistItem) albumInfo);
                FragmentUtils.replaceFragment(fragment, qobuzDetail, true);
            }
        } else if (conditonFlag == 2) {
            // Flag 2 opens the same detail page, but only for an item that converts to a new
            // release.
            if (albumInfo instanceof QobuzNewReleasesItem) {
                FragQobuzDetail qobuzDetail = new FragQobuzDetail();
                qobuzDetail.setParentItem((QobuzNewReleasesItem) albumInfo);
                FragmentUtils.replaceFragment(fragment, qobuzDetail, true);
            }

        } else {
            //play the list
            MusicManager.PlayerLauncher.launch(fragment.getActivity(), list.toLPPLayMusicList(), playSource);
        }
    }

    /**
     * Opens favorites on its tracks tab when the title equals the three localized words joined by
     * spaces, with the last two lowercased. For example, if they localize to Qobuz, Favorites and
     * Tracks, the title must be exactly "Qobuz favorites tracks". Any other non-empty title opens
     * purchases on its tracks tab.
     */
    public static void setOnItemClick(Fragment fragment, String title) {
        // A null or empty title does nothing.
        if (TextUtils.isEmpty(title)) return;

        if (title.equals(SkinUtils.localize("qobuz_Qobuz") + " " + SkinUtils.localize("qobuz_Favorites").toLowerCase() + " " + SkinUtils.localize("qobuz_Tracks").toLowerCase())) {
            FragQobuzFavorites fragQobuzFavorites = new FragQobuzFavorites();
            fragQobuzFavorites.setStartOnTracks(true);
            FragmentUtils.replaceFragment(fragment, fragQobuzFavorites, true);
        } else {
            FragQobuzPurchases fragQobuzPurchases = new FragQobuzPurchases();
            fragQobuzPurchases.setOpenTracksTab(true);
            FragmentUtils.replaceFragment(fragment, fragQobuzPurchases, true);
        }
    }


}
