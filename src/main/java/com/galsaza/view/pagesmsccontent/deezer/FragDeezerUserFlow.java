/*
 * Shows the tracks inside one entry as a pull-to-refresh list and starts playback when a track is
 * tapped. setEntry and setTitle are meant to be called before the fragment resumes; onResume then
 * asks DeezerRepository for the entry's url, applies whatever is returned at once, and lets
 * TrackEntryCallback fill the list when the request completes. Tapping a row builds a
 * SourceItemBase for the whole entry and hands it either to the alarm player or to
 * DlnaPlaybackHelper. The row's more button opens the options dialog, whose favorite removal goes
 * through RemoveFavoriteCallback. The scroll position is saved in onPause and restored in
 * onResume.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerUserFlow extends FragDeezerBase {
    private View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    /**
     * Set by setEntry and then replaced by applyEntry with the fetched, non-empty result; its
     * title and url also describe the queue item sent when a row is tapped.
     */
    private DeezerEntry entry = null;
    private DeezerTrackAdapter adapter = null;

    String title = "";
    /**
     * Passed to showEmptyView when a result from the callback has no rows.
     */
    String errorMessage = "";

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back button navigates; clicks from any other view that shares this
            // listener, such as moreButton, do nothing.
            if (v == backButton) {
                // When nested, pop from the parent fragment's back stack; otherwise pop from the
                // host activity's.
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    };

    @Override
    public void showContent() {
        SkinStyleHelper.applyStyle(rootView, true);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    @Override
    public void onLayoutReady() {
        // onViewsReady attaches listeners to backButton, moreButton and adapter, so it relies on
        // this method having assigned them first.
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // The title field must be set through setTitle before layout, because later calls to
        // setTitle do not touch this view.
        titleView.setText(title);

        backButton = (Button) rootView.findViewById(R.id.vback);

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE hides the button but keeps its space in the header, unlike GONE.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);
        listView5.getRefreshableView().setDivider(null);
        adapter = new DeezerTrackAdapter(this);
        listView5.setAdapter(adapter);
    }

    /**
     * A null title is ignored, so the previous title stays.
     */
    public void setTitle(final String title) {
        if (null != title)
            this.title = title;
    }

    public void setEntry(DeezerEntry entry) {
        if (null == entry)
            return;

        // An entry with the same url as the current one is ignored, so an entry already replaced
        // by a fetched result is not swapped back for the one passed in.
        if (null != this.entry && this.entry.url.equals(entry.url))
            return;

        this.entry = entry;
    }

    /**
     * Saved in onPause and restored in onResume so that returning to the page keeps the list where
     * the user left it.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;

    @Override
    public void onPause() {
        super.onPause();

        scrollPosition = listView5.getRefreshableView().getFirstVisiblePosition();
        View v = listView5.getRefreshableView().getChildAt(0);
        // Pixel offset of the first visible row's top edge; it is 0 when the list has no children
        // yet.
        scrollOffset = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no entry there is nothing to fetch, and the scroll restore is skipped as well.
        if (null == entry)
            return;

        // A fetch happens only while the adapter is empty, so resuming a page that already has
        // rows keeps them instead of requesting them again.
        if (null == adapter.getEntries() || adapter.getEntries().size() == 0) {
            String trackUrl = entry.url;

            // One callback is created and then reused, so its failure count carries over between
            // resumes.
            if (null == trackCallback) {
                trackCallback = new TrackEntryCallback(trackUrl);
            }
            showLoading();
            // The synchronous return value is applied with trackEntry set to true. If it is null
            // or empty, applyEntry changes nothing and the loading view stays up until
            // TrackEntryCallback delivers a result.
            applyEntry(DeezerRepository.getEntry(trackUrl, trackCallback), true);
        }

        // Restores both the first visible row and its pixel offset. After the first load both
        // values are still 0, so the list starts at the top.
        listView5.getRefreshableView().setSelectionFromTop(scrollPosition, scrollOffset);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // Only fragment-hide menu messages cause a redraw. Posting to uiHandler runs
        // notifyDataSetChanged on the handler's thread, whatever thread update is called on.
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uiHandler.post(new Runnable() {
                    public void run() {
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(backClickListener);
        moreButton.setOnClickListener(backClickListener);

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            public void onItemClick(int position, List<DeezerEntry> objectList) {
                DeezerEntry entry = objectList.get(position);
                if (null == entry)
                    return;
                
                // A track with no streams cannot be played, so a localized toast is shown and
                // nothing is queued.
                if (null == objectList.get(position).streams) {
                    WAApplication.applicationInstance
                            .showToast(
                                    getHostActivity(),
                                    true,
                                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,
                                            "deezer_This_track_is_not_available_"));
                    
                    return;
                }

                String author = "Deezer";

                // The queue item describes the page's entry, not the tapped row: the name and
                // SearchUrl come from FragDeezerUserFlow.this.entry, and the tapped row is chosen
                // only by its position.
                SourceItemBase item = new SourceItemBase();
                item.Name = FragDeezerUserFlow.this.entry.title;
                item.Source = author;
                item.SearchUrl = FragDeezerUserFlow.this.entry.url;

                // Placeholder items; the device fills in the real tracks from SearchUrl
                List<AlbumInfo> playList = new ArrayList<AlbumInfo>();
                for (int i = 0; i < 10; i++) {
                    playList.add(new AlbumInfo());
                }
                // isLogin is 1 only when there is a current user whose msg equals "Auto_Define";
                // no user, or any other msg, gives 0. userID is filled only when a user exists.
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    item.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null
                            && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                        item.isLogin = 1;
                    } else {
                        item.isLogin = 0;
                    }
                } else {
                    item.isLogin = 0;
                }

                item.sourceVersion = "1.0";

                // The alarm path sends a single blank AlbumInfo with a 1-based LastPlayIndex, so
                // position 0 becomes "1". Normal playback passes the 0-based position together
                // with the placeholder list.
                if (fromAlarm) {
                    item.LastPlayIndex = position + 1 + "";
                    AlarmMusicUtils.AlarmMusicPlayer.play((AlarmMusicSelectActivity) getHostActivity(), item,
                            Arrays.asList(new AlbumInfo[] { new AlbumInfo() }));
                } else {
                    DlnaPlaybackHelper.playAlbumListWithCallback(item, playList, position);
                    refreshWithTimeout(true);
                }
            }
        });

        adapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int position, List<DeezerEntry> objectList) {
                // Returns when the list or the tapped row is null.
                if (objectList == null
                        || objectList.get(position) == null)
                    return;

                DeezerEntry entry = objectList.get(position);

                // The entry is wrapped as a one-element album list at index 0, so the options
                // dialog acts on this row alone.
                AlbumInfo album = DeezerAlbumInfo.convert(entry);
                List<AlbumInfo> albums = Arrays.asList(album);

                updateQueueInDialog(albums, 0);
                applySaveFlag(true);

                setActionsVisible(true, 6, 7);
                updateActionVisibility(entry.actions);

                fetchFavoriteStatus(objectList, position);

                if (entry.streams == null) {
                    // Entry cannot be streamed: show the add-to-queue action disabled
                    setActionsVisible(true, 5);
                    setActionEnabled(5, false);
                } else {
                    updateAddToQueueState();
                }

                showOptions(rootView);
            }
        });
    }

    /**
     * Shows the child entries of entry. A result counts as empty when the entry, its content or
     * its entries list is null, or when the list has size 0. A non-empty result replaces
     * this.entry and the adapter rows, clears the empty view and hides loading. An empty result
     * clears the list and shows errorMessage only when trackEntry is false. With trackEntry true,
     * as for the synchronous lookup in onResume, an empty result is ignored so that a callback
     * result can still arrive.
     */
    private void applyEntry(final DeezerEntry entry, boolean trackEntry) {
        boolean empty = entry == null
                || ((entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0));
        if (!empty) {
            this.entry = entry;

            adapter.setEntries(entry.content.entries);

            showEmptyView(rootView, false, null);
            hideLoading();
        } else {
            if (!trackEntry) {
                adapter.setEntries(null);
                showEmptyView(rootView, true, errorMessage);
                hideLoading();
            }
        }
    }

    /**
     * Receives the asynchronous result of the lookup started in onResume and retries the same url
     * when it fails.
     */
    class TrackEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;

        String url;

        TrackEntryCallback(String url) {
            this.url = url;
        }

        @Override
        public void onError(Throwable throwable) {
            // Retry up to three times before giving up
            failureCount++;
            // failureCount becomes 1, 2 and 3 on the first three errors, and each of those starts
            // another request with this callback. The fourth error, after four attempts in total,
            // stops retrying and asks for login.
            if (failureCount <= 3) {
                DeezerRepository.getEntry(url, this);
            } else {
                // Ends the pull-to-refresh and loading states so the page does not stay busy after
                // giving up.
                listView5.onRefreshComplete();
                hideLoading();

                LogManager.Logger.e("MUZO-UI",
                        "Deezer FragDeezerUserFlow\u83b7\u53d6trackEntry\u5931\u8d25\u8d85\u8fc73\u6b21");

                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null success is ignored: the counter is not reset and the refresh is not ended.
            if (null == entry)
                return;

            failureCount = 0;

            postRefreshComplete();
            // trackEntry is false here, so an empty result now clears the list and shows the empty
            // view.
            applyEntry(entry, false);
        }
    }

    TrackEntryCallback trackCallback = null;

    /**
     * Completes the pull-to-refresh through uiHandler, so the view call runs on the handler's
     * thread rather than on the callback's.
     */
    private void postRefreshComplete() {
        uiHandler.post(new Runnable() {
            public void run() {
                listView5.onRefreshComplete();
            }
        });
    }

    @Override
    protected void removeFromFavorite() {
        // Needs a ready view and the options dialog's selected album, which must be a
        // DeezerAlbumInfo whose entry has at least one action. In any other case it returns and
        // leaves the dialog open.
        if (!isViewReady())
            return;
        AlbumInfo info = optionsDialog.albums.get(optionsDialog.position);
        if (info == null || !(info instanceof DeezerAlbumInfo)
                || ((DeezerAlbumInfo) info).deezerEntry == null
                || ((DeezerAlbumInfo) info).deezerEntry.actions == null
                || ((DeezerAlbumInfo) info).deezerEntry.actions.size() == 0)
            return;
        DeezerAlbumInfo album = (DeezerAlbumInfo) info;
        // Only the first action whose id contains "favorite.remove" is requested; if no action
        // matches, no request is made.
        for (int i = 0; i < album.deezerEntry.actions.size(); i++) {
            DeezerEntry deezerEntry = album.deezerEntry.actions.get(i);
            if (deezerEntry.id.contains("favorite.remove")) {
                String removeUrl = deezerEntry.url;
                DeezerRepository.getEntry(removeUrl, new RemoveFavoriteCallback(album.deezerEntry, removeUrl));
                break;
            }
        }
        // The dialog is dismissed whether or not a removal request was sent.
        if (null != optionsDialog && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Calls the removal url again on error and shows the response's description as a toast on
     * success.
     */
    class RemoveFavoriteCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        private DeezerEntry entry = null;
        private String url;

        public RemoveFavoriteCallback(DeezerEntry entry, String url) {
            super();

            this.entry = entry;
            this.url = url;
        }

        @Override
        public void onError(Throwable throwable) {
            // Retry up to three times before giving up
            failureCount++;
            if (failureCount <= 3) {
                // With an empty url or no entry, the error is still counted but no retry is sent,
                // so the callback stops without logging.
                if (StringUtils2.isNotEmpty(url) && this.entry != null)
                    DeezerRepository.getEntry(this.url, this);
            } else {
                LogManager.Logger.e("MUZO-UI",
                        "Deezer FragDeezerUserFlow RemoveFromFavorite\u5931\u8d25\u8d85\u8fc73\u6b21");
                ensureDeezerLogin(null);
            }
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return;
            // A null response returns before the counter is reset and before any toast is shown.
            failureCount = 0;
            WAApplication.applicationInstance.showToast(getHostActivity(), true, entry.description);
        }
    }
}
