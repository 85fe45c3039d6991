/*
 * Shows the user's purchased Qobuz tracks in a pull-to-refresh list, narrows them by the genres
 * checked in FragQobuzFavorites.selectedGenres, and offers playback and per-track options. On
 * resume, tracks are fetched through QobuzAlbumLoader only when nothing is cached; trackCallback
 * stores the list, and refreshList filters it into displayedTracks and hands that to the adapter
 * on the handler thread. A row tap goes to playTrack, which builds a queue source and either
 * starts playback or hands it to the alarm. The more button records selectedPosition, checks the
 * favorite status, then opens the options dialog, whose choice handleOption dispatches. Views
 * bound in onLayoutReady must exist before refreshList or showEmptyHint can act.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.purchases;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.qobuz.QobuzUrls;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.adapter.qobuz.QobuzPurchasesTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.TabQobuzMgtActivity;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;

import config.FeatureFlags;
import config.ThemeColors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Uses members it does not declare, such as ptrListView, contentView2, optionsDialog, optionItems,
 * queueSource, showingOptions and progressDialogItem, which come from FragQobuzBase or its
 * parents.
 */
public class FragPurchasesTracks extends FragQobuzBase {
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment; every view update below goes through it.
     */
    private Handler uiHandler = new Handler();
    private ImageView iconView;
    private RelativeLayout containerLayout = null;
    private RelativeLayout emptyHintLayout = null;
    private TextView emptyHintView = null;
    /**
     * Full result of the last successful load; it is replaced by the loaded list object rather
     * than copied into.
     */
    private List<QobuzBaseItem> purchasedTracks = new ArrayList<>();
    /**
     * What the adapter shows: either a new filtered list or the very same list object as
     * purchasedTracks when no genre is selected.
     */
    private List<QobuzBaseItem> displayedTracks = new ArrayList<>();
    private QobuzPurchasesTracksAdapter trackAdapter = null;
    /**
     * Index into displayedTracks, set by the more button and read by the option handlers and the
     * favorite check.
     */
    private int selectedPosition = 0;
    private Resources resources;
    /**
     * Result of the last favorite check for the selected track; it decides whether option 3 adds
     * or removes.
     */
    private boolean inFavorites = false;
    /**
     * First item of the last successful load, kept as the holder of the track list.
     */
    private QobuzPurchasesItem purchasesItem = null;

    /**
     * Plays or schedules the tapped row: it fills a queue description, then sends it to the alarm
     * or to DLNA playback with the tapped index.
     */
    private void playTrack(int position) {


        // With nothing loaded there is no item to look up, so the tap is ignored.
        if (purchasedTracks == null || purchasedTracks.size() <= 0) {
            return;
        }


        // Alarm title; for a SearchTracksItem it gets "-" plus the track title appended below,
        // while the queue name set later stays without it.
        String sname = SkinUtils.localize("qobuz_Qobuz") + " " +
                SkinUtils.localize("qobuz_Purchases").toLowerCase() + " " +
                SkinUtils.localize("qobuz_Tracks").toLowerCase();

        // Local variable that hides the inherited queueSource field, so playback here leaves that
        // field untouched.
        SourceItemBase queueSource = new SourceItemBase();

        // Looks up purchasedTracks, not displayedTracks, so with a genre filter active the same
        // index can point at a different track than the row shown.
        QobuzBaseItem bi = purchasedTracks.get(position);
        if(bi instanceof SearchTracksItem) {
            SearchTracksItem item = (SearchTracksItem) bi;
            queueSource.PicUrl = item.album_image_large;

            sname += "-" + item.title;
            // Non-displayable tracks stop here with a toast, before anything is queued or
            // recorded.
            if (!item.displayable) {
                String not_playable_msg =
                        String.format(SkinUtils.localize("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"), item.title);
                WAApplication.applicationInstance.showToast(getHostActivity(), true, not_playable_msg);
                return;
            }
        }
        queueSource.Source = "Qobuz";
        queueSource.Name = SkinUtils.localize("qobuz_Qobuz") + " " +
                SkinUtils.localize("qobuz_Purchases").toLowerCase() + " " +
                SkinUtils.localize("qobuz_Tracks").toLowerCase();
        // Concatenated with "" to turn the session's quality value into a string.
        queueSource.Quality = "" + QobuzSessionManager.getInstance().getStreamingQuality();
        queueSource.requestQuality = QobuzManager.getQualityCode();
        queueSource.SearchUrl = QobuzUrls.getPurchasesUrl();

        // isLogin becomes 1 only when user info exists and its msg equals "Auto_Define"; a missing
        // user, a null msg or any other msg give 0.
        if (QobuzSessionManager.getInstance().getUserInfo() != null) {
            queueSource.userID = QobuzSessionManager.getInstance().getUserInfo().username;
            if (QobuzSessionManager.getInstance().getUserInfo().msg == null) {
                queueSource.isLogin = 0;
            } else if (QobuzSessionManager.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                queueSource.isLogin = 1;
            } else {
                queueSource.isLogin = 0;
            }
        } else {
            queueSource.isLogin = 0;
        }

        queueSource.sourceVersion = "1.0";
        // One-based: a tap on position 0 stores "1".
        queueSource.LastPlayIndex = String.valueOf(position + 1);
        // In alarm mode the track is not played; the titled source is given to addToAlarm and the
        // method ends.
        if (this.fromAlarm) {
            queueSource.Name = sname;
            addToAlarm(queueSource);
            return;
        }

        // One empty AlbumInfo per displayed row, so the list length matches the display while the
        // track data is left to the queue source's SearchUrl.
        List<AlbumInfo> aiList = new ArrayList<>();
        for (int i = 0; i < displayedTracks.size(); i++) {
            aiList.add(new AlbumInfo());
        }

        // Records the playback under the "Recently played" directory before playback starts.
        FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildQobuzSearchList(queueSource.Name));

        // The zero-based position is passed alongside the one-based LastPlayIndex set above.
        DlnaPlaybackHelper.playAlbumListWithCallback(queueSource, aiList, position);

        resetPagerTitle();
    }

    /**
     * Acts on the option picked from the dialog; option_Type selects the action, and types other
     * than 3, 4, 5, 6, 7 and 10 do nothing.
     */
    private void handleOption(int position) {
        SongOptionItem item = optionItems.get(position);

        if (item.option_Type == 3) {
            // toggle favorite state of the selected track
            if (inFavorites) {
                removeTrackFromFavorites();
            } else {
                addTrackToFavorites();
            }
        } else if (item.option_Type == 4) {
            // add the selected track to a playlist
            Intent intent = new Intent(getHostActivity(), TabQobuzMgtActivity.class);
            // Only SearchTracksItem and QobuzPurchasesTrackItem fill the parent and track; any
            // other item type sends empty objects.
            QobuzBaseItem bi = displayedTracks.get(selectedPosition);
            QobuzNewReleasesItem parentItem = new QobuzNewReleasesItem();
            NewReleaseDetailTracks track = new NewReleaseDetailTracks();


            if (bi instanceof SearchTracksItem) {
                SearchTracksItem item1 = (SearchTracksItem) bi;
                parentItem.artist_name = item1.album_artist_name;
                parentItem.title = item1.title;
                parentItem.id = item1.id;

                track.id = item1.id;
                track.title = item1.title;
            } else if (bi instanceof QobuzPurchasesTrackItem) {
                QobuzPurchasesTrackItem item1 = (QobuzPurchasesTrackItem) bi;
                parentItem.artist_name = item1.album_artist_name;
                parentItem.title = item1.title;
                parentItem.id = item1.id;

                track.id = item1.id;
                track.title = item1.title;
            }

            intent.putExtra("TabQobuzMgtActivity_data_item", parentItem);
            // Arrays.asList returns a serializable list, which lets the single-track list travel
            // as an intent extra.
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable)Arrays.asList(track));
            startActivity(intent);
        } else if (item.option_Type == 5) {
            // add to the current queue
            queueSource.clear(queueSource);
            // The inherited queueSource is cleared and refilled before playTrackOption, so no
            // field from an earlier use carries over.
            queueSource.Name = "CurrentQueue";
            queueSource.Source = "Qobuz";
            queueSource.SearchUrl = QobuzUrls.getPurchasesUrl();
            queueSource.isRadio = false;
            queueSource.Quality = "" + QobuzSessionManager.getInstance().getStreamingQuality();
            queueSource.requestQuality = QobuzManager.getQualityCode();


            playTrackOption(item);
        } else if (item.option_Type == 10) {
            onOption10Selected();
        } else if (item.option_Type == 6) {
            // open the artist page
            QobuzBaseItem bi = displayedTracks.get(selectedPosition);
            QobuzNewReleasesItem parentItem = new QobuzNewReleasesItem();
            if (bi instanceof SearchTracksItem) {
                SearchTracksItem item1 = (SearchTracksItem) bi;
                parentItem.artist_name = item1.album_artist_name;
                parentItem.artist_id = item1.album_artist_id;

            } else if (bi instanceof QobuzPurchasesTrackItem) {
                QobuzPurchasesTrackItem item1 = (QobuzPurchasesTrackItem) bi;
                parentItem.artist_name = item1.album_artist_name;
                parentItem.artist_id = item1.album_artist_id;
            }

            FragQobuzDetail frag = new FragQobuzDetail();
            frag.setArtistProfile(true);
            frag.setParentItem(parentItem);

            // Opens the detail page inside the root fragment when there is one, otherwise swaps it
            // into the activity's R.id.vfrag container; true is passed in both cases.
            Fragment detailsFrag = FragmentUtils.getRootFragment(this);
            if (detailsFrag != null)
                FragmentUtils.replaceFragment(detailsFrag, frag, true);
            else
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
        } else if (item.option_Type == 7) {
            // open the album page
            QobuzBaseItem bi = displayedTracks.get(selectedPosition);
            QobuzNewReleasesItem parentItem = new QobuzNewReleasesItem();
            if (bi instanceof SearchTracksItem) {
                SearchTracksItem item1 = (SearchTracksItem) bi;
                // The album page is driven by the item's own conversion; for other item types it
                // stays an empty QobuzNewReleasesItem.
                parentItem = item1.coverReleaseItem(item1);
            } else if (bi instanceof QobuzPurchasesTrackItem) {
                QobuzPurchasesTrackItem item1 = (QobuzPurchasesTrackItem) bi;
                parentItem = item1.coverReleaseItem(item1);
            }

            FragQobuzDetail frag = new FragQobuzDetail();
            frag.setParentItem(parentItem);

            Fragment detailsFrag = FragmentUtils.getRootFragment(this);
            if (detailsFrag != null)
                FragmentUtils.replaceFragment(detailsFrag, frag, true);
            else
                FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
        }
    }

    /**
     * Receives the purchases load started by loadPurchases; both paths stop the pull spinner and
     * progress on the handler thread, then rebuild the list.
     */
    QobuzAlbumLoader.ItemsCallback trackCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onError(Throwable ex, int code) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onRefreshComplete();
                    if (FeatureFlags.useProgressDialog)
                        onRefresh();
                    else
                        hideLoading();
                }
            });
            // On error the list is rebuilt from whatever purchasedTracks already holds.
            refreshList();
        }

        @Override
        public void onSuccess(List<QobuzBaseItem> baseItems) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onRefreshComplete();
                    if (FeatureFlags.useProgressDialog)
                        onRefresh();
                    else
                        hideLoading();
                }
            });

            // An empty or null result leaves the previous purchasedTracks in place.
            if (baseItems != null && baseItems.size() > 0) {
                // Assumes the first item is a QobuzPurchasesItem; any other type throws
                // ClassCastException here.
                purchasesItem = (QobuzPurchasesItem) baseItems.get(0);
                if (purchasedTracks == null)
                    purchasedTracks = new ArrayList<QobuzBaseItem>();
                // A null track list keeps the previous tracks, so purchasedTracks is never set to
                // null here.
                if (purchasesItem.mPurchasesTrackList != null)
                    purchasedTracks = purchasesItem.mPurchasesTrackList;
            }
            refreshList();
        }
    };

    /**
     * Rebuilds displayedTracks from purchasedTracks using the checked genres; with nothing loaded
     * it only shows the empty hint and leaves displayedTracks as it was.
     */
    private void filterTracks() {
        if (purchasedTracks != null && purchasedTracks.size() > 0) {
            if (displayedTracks == null) {
                displayedTracks = new ArrayList<>();
            }
            // Static state shared with FragQobuzFavorites, so the filter follows whatever that
            // screen last selected.
            if (FragQobuzFavorites.selectedGenres != null && FragQobuzFavorites.selectedGenres.size() > 0) {
                List<QobuzBaseItem> filterItems = new ArrayList<>();
                int size = purchasedTracks.size();
                for (int i = 0; i < size; i++) {
                    QobuzBaseItem bi = purchasedTracks.get(i);
                    // Only SearchTracksItem entries with a non-empty album_genre_path can pass the
                    // filter; every other item type is dropped while a genre is selected.
                    if (bi instanceof SearchTracksItem) {
                        SearchTracksItem item1 = (SearchTracksItem) bi;
                        List<Integer> pathList = item1.album_genre_path;
                        if (pathList == null || pathList.size() == 0)
                            continue;
                        // Breaking the outer loop adds a track once even when several of its
                        // genres match: path [112, 80] with checked genre "80" and "112" is added
                        // at 112 and not checked again.
                        genreLoop:
                        for (int j = 0; j < item1.album_genre_path.size(); j++) {
                            int iPath = item1.album_genre_path.get(j);
                            int size1 = FragQobuzFavorites.selectedGenres.size();
                            for (int k = 0; k < size1; k++) {
                                QobuzBaseItem bi1 = FragQobuzFavorites.selectedGenres.get(k);
                                if (bi1 instanceof GenresItem) {
                                    GenresItem gi = (GenresItem) bi1;
                                    // gi.id is parsed as an int. A non-numeric id throws
                                    // NumberFormatException.
                                    if (gi.bChecked && iPath == Integer.parseInt(gi.id)) {
                                        filterItems.add(bi);
                                        break genreLoop;
                                    }
                                }
                            }
                        }
                    }
                }
                // A new list, so purchasedTracks keeps every track for the next filter change.
                displayedTracks = filterItems;
            } else {
                // Shares the list object, so changes to one are seen through the other.
                displayedTracks = purchasedTracks;
            }
        } else {
            // Runs on the caller's thread, unlike the hint update that refreshList posts.
            showEmptyHint(true);
        }
    }

    /**
     * Finds the selected track's id and asks whether it is a favorite, then opens the options
     * dialog with the answer; optionType is passed through to checkFavoriteStatus.
     */
    private void loadTrackInfo(String optionType) {
        String tid = "";
        if (displayedTracks != null && displayedTracks.size() > selectedPosition) {
            QobuzBaseItem bi = displayedTracks.get(selectedPosition);
            if (bi != null) {
                tid = bi.id;
            }
        }

        // A missing selection or an empty id skips the network check and opens the options as not
        // a favorite.
        if (TextUtils.isEmpty(tid)) {
            if (FeatureFlags.useProgressDialog)
                onRefresh();
            else
                hideLoading();

            // showingOptions is cleared by the dialog's cancel and option listeners; if it is
            // false the dialog is not opened.
            if (!showingOptions)
                return;

            inFavorites = false;
            showOptions(contentView2);
            return;
        }

        // Both callbacks hop to the handler thread because they touch views and showOptions.
        QobuzAlbumLoader.checkFavoriteStatus(optionType, tid, new QobuzAlbumLoader.ActionCallback() {
            @Override
            public void onError(Exception ex) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.useProgressDialog)
                            onRefresh();
                        else
                            hideLoading();

                        if (!showingOptions)
                            return;

                        inFavorites = false;
                        showOptions(contentView2);
                    }
                });
            }

            @Override
            public void onResult(final boolean response) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.useProgressDialog)
                            onRefresh();
                        else
                            hideLoading();

                        if (!showingOptions)
                            return;

                        // The returned flag becomes the toggle direction for option 3.
                        inFavorites = response;
                        showOptions(contentView2);
                    }
                });
            }
        });
    }

    /**
     * Nothing happens until onLayoutReady has created the adapter; after that it refilters and
     * pushes displayedTracks to the adapter.
     */
    private void refreshList() {
        if (uiHandler == null) {
            return;
        }
        if (trackAdapter == null) {
            return;
        }

        // Filtering runs on the calling thread, which may be a callback thread, while the view
        // update is posted.
        filterTracks();

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty list shows the hint, anything else hides it, so the hint always
                // matches what the adapter receives.
                if (displayedTracks == null || displayedTracks.size() == 0) {
                    showEmptyHint(true);
                } else {
                    showEmptyHint(false);
                }
                trackAdapter.setItems(displayedTracks);
                trackAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides the empty hint, starts the progress indicator chosen by
     * FeatureFlags.useProgressDialog, and starts the purchases request that trackCallback
     * completes.
     */
    private void loadPurchases() {
        showEmptyHint(false);
        if (FeatureFlags.useProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }

        // trackCallback handles both the result and the error and ends the progress either way.
        QobuzAlbumLoader.reloadWifiList(trackCallback);
    }

    /**
     * Adds the selected track as a favorite and reports the outcome with a toast; item types other
     * than the two known ones send empty id and type strings.
     */
    private void addTrackToFavorites() {
        QobuzBaseItem bi = displayedTracks.get(selectedPosition);

        String tid = "";
        String tname = "";
        String optionType = "";
        if (bi instanceof SearchTracksItem) {
            SearchTracksItem item1 = (SearchTracksItem) bi;
            tid = item1.id;
            tname = item1.title;
            optionType = "track_ids";
        } else if (bi instanceof QobuzPurchasesTrackItem) {
            QobuzPurchasesTrackItem item1 = (QobuzPurchasesTrackItem) bi;
            tid = item1.id;
            tname = item1.title;
            optionType = "track_ids";
        }

        // Copied into a final local so the anonymous callbacks can use the title in their
        // messages.
        final String a = tname;
        QobuzAlbumLoader.createFavorites(optionType, tid, new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onError(Throwable ex, int code) {
                if (uiHandler == null) {
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Message is the track title followed by the lowercased localized failure
                        // text.
                        String msg = a + " " + SkinUtils.localize("qobuz_Added_failed").toLowerCase();
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
                    }
                });
            }

            @Override
            public void onSuccess(List<QobuzBaseItem> baseItems) {
                if (uiHandler == null) {
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String msg = a + " " + SkinUtils.localize("qobuz_added_to_favorites").toLowerCase();
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
                    }
                });
            }
        });
    }

    /**
     * Needs emptyHintLayout and emptyHintView from onLayoutReady; before that this throws
     * NullPointerException.
     */
    private void showEmptyHint(boolean bShow) {
        if (bShow) {
            emptyHintLayout.setVisibility(View.VISIBLE);
            String hint = SkinUtils.localize("qobuz_No_available_tracks_in_your_purchases");
            emptyHintView.setText(hint);
        } else {
            emptyHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the selected track from favorites, taking the id and type the same way as the add
     * path.
     */
    private void removeTrackFromFavorites() {
        QobuzBaseItem bi = displayedTracks.get(selectedPosition);

        String tid = "";
        String optionType = "";
        if (bi instanceof SearchTracksItem) {
            SearchTracksItem item1 = (SearchTracksItem) bi;
            tid = item1.id;
            optionType = "track_ids";
        } else if (bi instanceof QobuzPurchasesTrackItem) {
            QobuzPurchasesTrackItem item1 = (QobuzPurchasesTrackItem) bi;
            tid = item1.id;
            optionType = "track_ids";
        }

        // Both callbacks are empty, so the outcome is not shown to the user and inFavorites is not
        // changed here.
        QobuzAlbumLoader.removeFavorite(optionType, tid, new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onError(Throwable ex, int code) {
            }

            @Override
            public void onSuccess(List<QobuzBaseItem> baseItems) {
            }
        });
    }


    /**
     * Applies the skin after the base content is shown: background, tinted icon, and subtitle
     * color for the hint.
     */
    @Override
    public void showContent() {
        super.showContent();

        ViewUtils.applyBackground(contentView2, true);

        // The icon is set only when the tinted drawable resolves.
        Drawable iconDrawable = SkinUtils.getDrawableWithTint("sourcemanage_qobue_020", ThemeColors.hintColor);
        if (iconDrawable != null) {
            iconView.setBackground(iconDrawable);
        }
        if (emptyHintView != null) {
            emptyHintView.setTextColor(ThemeColors.subtitleColor);
        }

    }

    /**
     * Binds views and creates the adapter; refreshList does nothing before the adapter exists.
     */
    @Override
    public void onLayoutReady() {
        iconView = (ImageView) contentView2.findViewById(R.id.vicon);
        containerLayout = (RelativeLayout) contentView2.findViewById(R.id.container);
        emptyHintLayout = (RelativeLayout) contentView2.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) contentView2.findViewById(R.id.vemptyHint);

        ptrListView = (PTRListView) contentView2.findViewById(R.id.vlist);
        // Refresh is triggered by pulling at the end of the list, not the top.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(contentView2);

        // The adapter gets this fragment; row and more clicks reach it through listeners set in
        // onViewsReady.
        trackAdapter = new QobuzPurchasesTracksAdapter(getHostActivity(), this);
        ptrListView.setAdapter(trackAdapter);


    }

    /**
     * Layout that must contain vicon, container, vinfolayout, vemptyHint and vlist for
     * onLayoutReady.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_purcharses_tracks;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Resources are taken from the application instance before the base onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        resources = WAApplication.applicationInstance.getResources();
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so any value the base assigns there is overridden.
        pullEnabled = false;
    }

    /**
     * Reuses loaded tracks when there are any, refiltering in case the genre choice changed;
     * otherwise loads from the server.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (purchasedTracks != null && purchasedTracks.size() > 0) {
            refreshList();
        } else {
            loadPurchases();
        }
    }

    /**
     * Starts the more-button flow: raises the options flag, shows progress, then checks favorite
     * status for the selected track.
     */
    @Override
    protected void refreshTracks() {
        // Set before the check so its callbacks still open the dialog, unless the flag is cleared
        // first.
        showingOptions = true;
        if (FeatureFlags.useProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }

        // "track" is the optionType handed to the favorite status check.
        loadTrackInfo("track");
    }

    /**
     * Converts each displayed track to an AlbumInfo for the dialog's queue, skipping other types
     * and null conversions, then builds and shows the option list.
     */
    @Override
    protected void showOptions(View dm) {
        List<AlbumInfo> items = new ArrayList<>();
        for (int i = 0; i < displayedTracks.size(); i++) {
            QobuzBaseItem bi = displayedTracks.get(i);
            if (bi instanceof SearchTracksItem) {
                SearchTracksItem item1 = (SearchTracksItem) bi;
                AlbumInfo item = item1.convertAlbums(item1);
                if (item != null) {
                    items.add(item);
                }
            } else if (bi instanceof QobuzPurchasesTrackItem) {
                QobuzPurchasesTrackItem item1 = (QobuzPurchasesTrackItem) bi;
                AlbumInfo item = item1.convertAlbums(item1);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // selectedPosition still counts skipped items, so it indexes the converted list only when
        // nothing was skipped.
        updateQueueInDialog(items, selectedPosition);
        applySaveFlag(true);
        buildOptions();
        optionsDialog.setVisibleOptions(optionItems);
        optionsDialog.showAtLocation(dm, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Closing without a choice clears the flag so a late favorite result does not reopen the
        // dialog.
        optionsDialog.setCancelListener(new SongOptionsPopup.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                showingOptions = false;
                optionsDialog.dismiss();
            }
        });
        optionsDialog.setOptionListener(new SongOptionsPopup.OnOptionClickListener() {
            @Override
            public void onOptionClick(int position, List<SongOptionItem> items) {
                // The flag is cleared before handleOption, so an action that reloads cannot be met
                // by a stray dialog.
                showingOptions = false;
                handleOption(position);
                optionsDialog.dismiss();
            }
        });
    }

    /**
     * Besides the base handling, a genre-filter message refilters the cached tracks without
     * reloading them.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            if (item.getType() == MessageType.Type_Purchases_Filter_Genres) {
                refreshList();
            }
        }
    }

    /**
     * Wires user input: pulling reloads purchases, a row tap plays, and the more button opens the
     * options.
     */
    @Override
    public void onViewsReady() {
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadPurchases();
            }
        });

        trackAdapter.setRowClickListener(new QobuzPurchasesTracksAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                playTrack(position);
            }
        });

        trackAdapter.setMoreClickListener(new QobuzPurchasesTracksAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int position) {
                // A click for which UiUtils.isFastClick(1000L) returns true is dropped before
                // selectedPosition changes, so a pending check keeps its position.
                if (UiUtils.isFastClick(1000L)) return;
                selectedPosition = position;
                refreshTracks();
            }
        });
    }
}
