/*
 * Lists tracks matching a search keyword, loading pages of up to 500 that are appended to
 * searchTracks as the user pulls up from the list end. setKeyword should be called before the
 * layout is built, since the keyword becomes the title, the request term and the playback source
 * name. Results arrive through callback and are applied to the list through handler. Tapping a row
 * either plays the whole loaded list from that row or, when fromAlarm is set, adds it to an alarm.
 * The row's more button hands the position to refreshTracks through selectedIndex.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.search;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.k.util.UiUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.qobuz.QobuzUrls;
import com.galsaza.adapter.qobuz.QobuzSearchTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragSeeAllTracks extends FragQobuzBase {

    private Handler handler = new Handler();
    private TextView titleView = null;
    private Button backButton = null, moreButton = null;
    private RelativeLayout emptyLayout;
    private TextView emptyHintView;
    private QobuzSearchTracksAdapter adapter = null;
    /**
     * Used as the start offset of the next request, not a page count: onRefresh sets it to the
     * number of tracks already loaded, for example 500 after one full page.
     */
    private int page = 0;
    private String keyword = "";

    /**
     * Shows the progress indicator chosen by the flag, then asks for up to 500 tracks for keyword
     * starting at page.
     */
    private void loadData() {
        if (FeatureFlags.useCustomProgress) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(progressDialogItem);
        } else {
            showLoading();
        }
        QobuzAlbumLoader.searchAllTracks(keyword, page, 500, callback);
    }

    QobuzAlbumLoader.ItemsCallback callback = new QobuzAlbumLoader.ItemsCallback() {

        @Override
        public void onError(Throwable e, int type) {
            // An error only redraws what is already loaded; nothing is cleared.
            handler.post(() -> showResults());
        }

        // Used only on the error path: it shows the loaded tracks or the no-results panel, ends
        // the pull animation and hides progress.
        private void showResults() {
            if (searchTracks == null || searchTracks.size() == 0) {
                showEmptyView(true);
            } else {
                showEmptyView(false);
                adapter.setItems(searchTracks);
                adapter.notifyDataSetChanged();
            }
            ptrListView.onRefreshComplete();
            if (FeatureFlags.useCustomProgress) {
                dismissProgressDialog();
            } else {
                hideLoading();
            }
        }

        @Override
        public void onSuccess(final List<QobuzBaseItem> data) {
            // Progress is hidden here, before posting, because appendResults does not hide it
            // itself.
            if (FeatureFlags.useCustomProgress) {
                dismissProgressDialog();
            } else {
                hideLoading();
            }
            if (handler == null) return;
            // Responses that arrive before onLayoutReady has created the adapter are dropped.
            if (adapter == null) return;
            handler.post(() -> appendResults(data));
        }

        private void appendResults(final List<QobuzBaseItem> data) {
            ptrListView.onRefreshComplete();
            if (data != null && data.size() > 0) {
                // The first element wraps the page, and its inner list holds the tracks. They are
                // appended so earlier pages stay: 500 and then 200 leaves 700 rows.
                SearchTracksData wrapper = (SearchTracksData) data.get(0);
                List<SearchTracksItem> mTracksItemList = wrapper.mTracksItemList;
                if (searchTracks == null) {
                    searchTracks = new ArrayList<>();
                }

                if (mTracksItemList != null && mTracksItemList.size() > 0) {
                    searchTracks.addAll(mTracksItemList);
                }
            }

            if (searchTracks == null || searchTracks.size() == 0) {
                showEmptyView(true);
            } else {
                showEmptyView(false);
                adapter.setItems(searchTracks);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            String desc = SkinUtils.localize("qobuz_No_Results");
            emptyHintView.setText(desc);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayoutReady() {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) rootView.findViewById(R.id.vemptyHint);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        ptrListView = (PTRListView) rootView.findViewById(R.id.vlist);
        // Only a pull up from the end of the list triggers a refresh, so the gesture loads more
        // results.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(rootView);

        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_more);

        titleView.setText(keyword == null ? "" : keyword);
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // Hidden until a response decides whether there are any results.
        showEmptyView(false);
        adapter = new QobuzSearchTracksAdapter(getHostActivity(), this);
        ptrListView.setAdapter(adapter);
    }

    @Override
    protected void onAnimationFinished() {
        // The first load starts 100 ms after the page transition ends.
        handler.postDelayed(() -> this.loadData(), 100);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pullEnabled = false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_see_all_tracks;
    }


    /** Update Adapter */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // Only a MessageMenuObject of type TYPE_FRAGMENT_HIDE causes a redraw, and the redraw is
        // posted through handler rather than run here.
        if (data instanceof MessageMenuObject) {
            if ((((MessageMenuObject) data).getType()) == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(() -> refreshAdapter());
            }
        }
    }

    private void refreshAdapter() {
        // Does nothing when the adapter has not been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getSearchUrl() {
        // Starts at offset 0 and covers every loaded track, so the player can refetch the
        // same result set the play index refers to.
        int limit = Math.max(500, searchTracks == null ? 0 : searchTracks.size());
        // For example, 30 loaded tracks ask for 500 from offset 0, and 1200 loaded tracks ask for
        // 1200.
        return QobuzUrls.searchCatalogUrl(limit, 0, keyword);
    }

    /**
     * Play Track at position
     */
    private void playTrack(int clickPos) {
        // Nothing plays when no tracks are loaded; clickPos must be a valid index into
        // searchTracks.
        if (searchTracks != null && searchTracks.size() > 0) {
            SourceItemBase source = new SourceItemBase();
            QobuzBaseItem queueTrackItem = searchTracks.get(clickPos);
            String qobuzName = keyword;
            // Only SearchTracksItem rows supply cover art and a title and are checked for
            // displayable; other item types skip both.
            if(queueTrackItem instanceof SearchTracksItem) {
                SearchTracksItem track = (SearchTracksItem) queueTrackItem;
                source.PicUrl = track.album_image_large;
                qobuzName += "-" + track.title;
                // A track marked not displayable is not played: a toast naming the track title is
                // shown and the method returns before playback or alarm handling.
                if (!track.displayable) {
                    String msg = String.format(SkinUtils.localize("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"), track.title);
                    WAApplication.applicationInstance.showToast(getHostActivity(), true,msg);
                    return;
                }
            }
            source.Source = "Qobuz";
            source.Name = this.keyword;
            // Quality holds the session's streaming quality as text, while requestQuality takes
            // the manager's quality code.
            source.Quality = "" + QobuzSessionManager.getInstance().getStreamingQuality();
            source.requestQuality = QobuzManager.getQualityCode();
            source.SearchUrl = getSearchUrl();

            // isLogin is 1 only when user info exists and its msg equals "Auto_Define"; missing
            // user info or any other msg gives 0.
            if (QobuzSessionManager.getInstance().getUserInfo() != null) {
                source.userID = QobuzSessionManager.getInstance().getUserInfo().username;
                if (QobuzSessionManager.getInstance().getUserInfo().msg != null && QobuzSessionManager.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                    source.isLogin = 1;
                } else {
                    source.isLogin = 0;
                }
            } else {
                source.isLogin = 0;
            }
            source.sourceVersion = "1.0";
            // The play index is 1-based: tapping the first row, clickPos 0, stores "1".
            source.LastPlayIndex = String.valueOf(clickPos + 1);

            // For alarms the name becomes keyword-title, so keyword "jazz" and title "Blue" give
            // "jazz-Blue". The source goes to addToAlarm and nothing is played.
            if (fromAlarm) {
                source.Name = qobuzName;
                addToAlarm(source);
            } else {
                // One AlbumInfo is created per loaded track, so the list length matches
                // searchTracks and clickPos falls within it.
                List<AlbumInfo> aList = new ArrayList<>();
                for (int i = 0; i < searchTracks.size(); i++) {
                    aList.add(new AlbumInfo());
                }
                DlnaPlaybackHelper.playAlbumListWithCallback(source, aList, clickPos);
                resetPagerTitle();
            }
        }
    }


    /**
     * Must run after onLayoutReady, which creates the list and the adapter these listeners attach
     * to.
     */
    @Override
    public void onViewsReady() {

        backButton.setOnClickListener(v -> this.onBackClick(v));

        ptrListView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) refreshView -> onRefresh(refreshView));

        adapter.setRowClickListener( position -> this.playTrack(position));

        adapter.setMoreClickListener(position -> onTrackSelected(position));
    }

    private void onBackClick(View v) {
        // Closes a custom progress dialog still open from a load, so it doesn't stay up after
        // leaving.
        if (FeatureFlags.useCustomProgress) {
            dismissProgressDialog();
        }
        if (getParentFragment() != null) {
            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
        } else {
            FragmentUtils.popBackStack(getHostActivity());
        }
    }

    /**
     * page moves to the loaded count only when some tracks exist; with none, the previous offset
     * is used again.
     */
    private void onRefresh(PullToRefreshBase refreshView) {
        if (searchTracks != null && searchTracks.size() > 0) {
            page = searchTracks.size();
        }
        loadData();
    }

    /**
     * Opens the track menu, ignoring taps that follow each other too quickly.
     */
    private void onTrackSelected(int position) {
        if (UiUtils.isFastClick(1000L)) {
            return;
        }
        // The tapped position is stored in selectedIndex before refreshTracks is called.
        this.selectedIndex = position;
        refreshTracks();
    }

}
