/*
 * Lists an artist's albums in a grid, optionally sorted by release date, and opens an album's
 * detail page when one is tapped. The owner calls setRelease, and optionally setItems, before the
 * fragment appears; after the entry animation, either the preset albums are shown or
 * QobuzAlbumLoader is asked for them. Loaded albums collect in the shared albums list. Every
 * redraw goes through sortInBackground, which copies and sorts that list on a pool thread and then
 * posts the sorted copy to the adapter on the handler. The sort popup and clearSort lead back to
 * this same path, so the adapter holds a sorted copy and never albums itself.
 */
package com.galsaza.view.pagesmsccontent.qobuz.discography;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.utils.ThreadPoolUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.qobuz.ArtistAlbumTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzSortBase;
import com.galsaza.view.pagesmsccontent.qobuz.QobuzSortPopup;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.playback.QobuzPlayHelper;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragDiscographyDetail extends FragQobuzSortBase {
    private Resources resources = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private ImageView sortIcon = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    private Handler handler = new Handler();
    private ArtistAlbumTracksAdapter adapter = null;

    /**
     * Starts as an empty list rather than null; setItems or the first loaded page replaces it, and
     * later pages are appended to it.
     */
    private List<QobuzBaseItem> albums = new ArrayList();

    private QobuzNewReleasesItem releaseItem = null;
    /**
     * Sent as the request offset; nothing in this class changes it, so each request starts at
     * offset 0.
     */
    private int pageOffset = 0;
    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_discography_detail;
    }
    /**
     * Opens the shared sort popup on the preference key that sortAndDisplay later reads the chosen
     * order from.
     */
    private void onSortClicked(View item)
    {
        QobuzSortPopup.show(this, "qobuz_discography_order");
    }

    /**
     * Runs on the handler's thread. The empty message is decided from the albums field, while the
     * adapter is given the sorted copy that was passed in.
     */
    private void updateAlbumList(final List list)
    {
        if (albums == null || this.albums.size() == 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }

        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    private void sortAndDisplay()
    {
        // Sorts a copy, so albums keeps its loaded order while this runs on a pool thread.
        List<QobuzBaseItem> items = new ArrayList<>(albums);
        int order = QobuzPlayHelper.getSortOrder("qobuz_discography_order");

        // Order 1 sorts by release date, newest first
        if (1 == order) {
            // For items released at 100 and 300, the pair (100, 300) compares 300 with 100 and
            // returns a positive value, which puts 300 first. Items that are not ArtistAlbumTracks
            // count as 0 and fall behind any larger date; any other order keeps the loaded order.
            items.sort((itemOne, twoItem) -> {
                long x = (twoItem instanceof ArtistAlbumTracks) ?
                        ((ArtistAlbumTracks)twoItem).getReleasedAt() :
                        0;
                long y = (itemOne instanceof ArtistAlbumTracks) ?
                        ((ArtistAlbumTracks)itemOne).getReleasedAt() :
                        0;
                return Long.compare(x, y);
            });
        }

        if (handler == null) return;
        // Adapter updates are posted to the handler rather than made on the pool thread that ran
        // the sort.
        handler.post(() -> {
            this.updateAlbumList(items);
        });
    }

    private void sortInBackground()
    {
        // Takes the sort off the calling thread; the result reaches the grid only through the post
        // in sortAndDisplay.
        ThreadPoolUtils.getInstance().execute(() -> {
            sortAndDisplay();
        });
    }

    /**
     * Only the first element of result is used: it is cast to ArtistAlbumItem, and its album list
     * is appended to albums, or adopted as albums when none are held. So with 4 held and a page of
     * 6, the grid shows 10 after sorting.
     */
    com.galsaza.action.qobuz.QobuzAlbumLoader.ItemsCallback dataCallback = new com.galsaza.action.qobuz.QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(List<QobuzBaseItem> result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ptrGridView.onRefreshComplete();
                    if (FeatureFlags.useProgressDialog)
                    {onRefresh();}else
                    {
                        hideLoading();
                    }
                }
            });
            if ((pageOffset != 0 || result != null) && result.size() > 0) {
                if (albums != null && albums.size() > 0) {
                    ArtistAlbumItem albumItem = (ArtistAlbumItem)result.get(0);
                    albums.addAll(albumItem.mArtistAlbumTrackses);
                } else {
                    ArtistAlbumItem albumItem = (ArtistAlbumItem)result.get(0);
                    albums = albumItem.mArtistAlbumTrackses;
                }
            }

            // Runs even when the result is empty, so the empty message appears when nothing has
            // been loaded.
            sortInBackground();
        }

        @Override
        public void onError(Throwable e, int code) {
            // Nothing is merged on failure; the current albums are sorted and redrawn again, and
            // the spinner or dialog is closed.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ptrGridView.onRefreshComplete();

                    sortInBackground();

                    if (FeatureFlags.useProgressDialog)
                    {onRefresh();}else
                    {
                        hideLoading();
                    }
                }
            });
        }
    };

    /**
     * Hides the empty message and opens the dialog or the spinner, then asks for up to 500 entries
     * for the release's artist with the "albums" argument; with no release set, no request is
     * sent.
     */
    private void requestAlbums()
    {
        showEmptyState(false);

        if(FeatureFlags.useProgressDialog){
            progressDialogItem.cxt=getHostActivity();progressDialogItem.message=SkinUtils.localize("");progressDialogItem.visible=true;progressDialogItem.bNavigationBackClick=true;progressDialogItem.bAutoDefineDialog=true;onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }

        if (releaseItem != null)
        {
            com.galsaza.action.qobuz.QobuzAlbumLoader.fetchArtistAlbums(releaseItem.artist_id, "albums", pageOffset, 500, dataCallback);
        }
    }

    private void showEmptyState(boolean show)
    {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);

            String msg = SkinUtils.localize("qobuz_No_Results");
            emptyTextView.setText(msg);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        ViewUtils.applyStyle(rootView, true);
    }

    @Override
    public void onLayoutReady()
    {
        resources = WAApplication.applicationInstance.getResources();

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        sortIcon = (ImageView) rootView.findViewById(R.id.vnext);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        // The grid field comes from the base class and must be bound here before onResume and the
        // callbacks use it.
        ptrGridView = (PTRGridView) rootView.findViewById(R.id.vgrid);

        titleView.setText(SkinUtils.localize("qobuz_Discography"));
        showEmptyState(false);

        initPageView(rootView);

        moreButton.setVisibility(View.INVISIBLE);
        sortIcon.setVisibility(View.VISIBLE);

        // Sizes the sort icon as a square of the width_28 dimension with a width_10 right margin
        // before its drawable is set.
        int sz = MusicManager.resources.getDimensionPixelSize(R.dimen.width_28);
        RelativeLayout.LayoutParams iLayout = (RelativeLayout.LayoutParams)sortIcon.getLayoutParams();
        iLayout.rightMargin = MusicManager.resources.getDimensionPixelSize(R.dimen.width_10);
        iLayout.width = sz;
        iLayout.height = sz;
        sortIcon.setLayoutParams(iLayout);
        sortIcon.setImageResource(R.drawable.select_lpms_detail_header_sort);

        adapter = new ArtistAlbumTracksAdapter(getHostActivity());
        ptrGridView.setAdapter(adapter);
    }

    @Override
    protected void onAnimationFinished()
    {
        // 100 ms after the entry animation, preset albums are only sorted and shown again;
        // otherwise they are requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if (albums != null && albums.size() > 0)
                {
                    sortInBackground();
                } else {
                    requestAlbums();
                }
            }
        }, 100);
    }

    @Override
    public void clearSort()
    {
        sortInBackground();
    }

    /**
     * To skip the request this must be called before the animation ends; later pages are appended
     * into this same list.
     */
    public void setItems(List<QobuzBaseItem> items)
    {
        this.albums = items;
    }

    /**
     * Its artist_id drives requestAlbums, so this must be set before the animation ends.
     */
    public void setRelease(QobuzNewReleasesItem release)
    {
        this.releaseItem = release;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        ptrGridView.setJustScrolling(false);
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When nested, the back stack of the parent fragment is popped, otherwise that of
                // the host activity; onRefresh runs first when the progress dialog flag is on.
                if (FeatureFlags.useProgressDialog)onRefresh();if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        sortIcon.setOnClickListener(vNext -> {
            onSortClicked(vNext);
        });

        // Pull-down does nothing, and pull-up only ends the refresh animation, so pulling loads no
        // further albums.
        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                ptrGridView.onRefreshComplete();
            }
        });

        ptrGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Reads from the adapter's list, the sorted copy on screen, so the position
                // matches the tapped cell; the bounds check returns without action if the list
                // shrank before the post ran.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<QobuzBaseItem> items = adapter.getItems();
                        if (items == null || items.size() <= position) {
                            return;
                        }

                        ArtistAlbumTracks baseItem = (ArtistAlbumTracks)items.get(position);
                        QobuzNewReleasesItem releaseItem = baseItem.coverReleaseItem(baseItem);
                        releaseItem.itemType = 2;

                        FragQobuzDetail fragment = new FragQobuzDetail();
                        fragment.setParentItem(releaseItem);
                        // When nested, the parent fragment swaps in the album detail page;
                        // otherwise the host activity replaces R.id.vfrag.
                        if (getParentFragment() != null) {
                            com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                        } else {
                            FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag, fragment, true);
                        }
                    }
                });
            }
        });
    }
}
