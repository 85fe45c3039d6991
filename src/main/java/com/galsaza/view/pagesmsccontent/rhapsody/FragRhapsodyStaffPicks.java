/*
 * Shows staff-pick albums in a two-column grid and opens an album's detail page when it is tapped.
 * onCreateView inflates the layout once and builds the grid and its adapter in onLayoutReady.
 * onActivityCreated then either reloads cached albums into the adapter or requests top albums from
 * RhapsodyService through a StaffPicksCallback. That callback retries the request after each error
 * and, after the third error, shows a localized no-result message in the empty layout.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.zalsabex.SkinUtils;
import com.galsaza.model.rhapsody.Album;

import java.util.List;

public class FragRhapsodyStaffPicks extends FragRhapsodyBase {
    /* Staff Picks加载结果 */
    private List<Album> albums = null;
    private RhapsodyAlbumAdapter adapter = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;

    /**
     * Does nothing, so the showContent call in onCreateView has no effect for this page.
     */
    @Override
    public void showContent() {
    }

    private void showEmptyState(boolean bs, String content) {
        if (bs) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTextView.setText(content);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayoutReady() {
        // The ids are spelled as they appear in the layout resource.
        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) contentView.findViewById(R.id.emtpy_textview);
        initPageView(contentView);
        gridView = (PTRGridView) contentView.findViewById(R.id.vgrid);
        // Two columns with width_20 spacing between columns and as left and right padding, with no
        // vertical gap.
        gridView.getRefreshableView().setNumColumns(2);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
        adapter = new RhapsodyAlbumAdapter(FragRhapsodyStaffPicks.this);
        adapter.setShowIndex(false);
        adapter.setShowTags(true);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Albums kept from an earlier load are reused when the activity is recreated, so no new
        // request is made; an empty list counts as not loaded.
        if (albums != null && albums.size() != 0) {
            adapter.setAlbums(albums);
        } else {
            showLoadingDelayed(5000);
            if (retryCallback == null) retryCallback = new StaffPicksCallback();
            // The request goes through the shared retryCallback, so the failure count carries over
            // from any earlier attempts.
            RhapsodyService.getTopAlbums(100, 0, retryCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return contentView;
    }

    @Override
    public void onViewsReady() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragRhapsodyAlbumDetail f = new FragRhapsodyAlbumDetail();
                // Here the grid position is used directly as the list index, with no header
                // offset.
                f.setAlbum(albums.get(position));
                // The detail fragment replaces content in the root fragment when there is one,
                // otherwise in R.id.vfrag of the host activity.
                Fragment fr = com.zentalia.baseui.FragmentUtils.getRootFragment(FragRhapsodyStaffPicks.this);
                if (fr != null) {
                    FragmentUtils.replaceFragment(fr, f, true);
                } else {
                    replaceFragment2(getHostActivity(), R.id.vfrag, f, true);
                }
            }
        });
    }

    StaffPicksCallback retryCallback = null;

    class StaffPicksCallback implements ListResultCallback<Album> {
        /**
         * The count lives in the one shared callback instance. A first error makes it 1 and
         * retries, a second makes it 2 and retries, and a third reaches 3 and shows the empty
         * state, so at most three requests are made.
         */
        private int failureCount = 0;

        @Override
        public void onError(Throwable t) {
            hideLoading();
            failureCount++;
            if (failureCount >= 3) {//show empty data.
                showEmptyState(true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_NO_Result"));
            } else {
                // Reuses the stored instance so that the next error increments the same
                // failureCount.
                if (retryCallback == null) retryCallback = new StaffPicksCallback();
                RhapsodyService.getTopAlbums(100, 0, retryCallback);
            }
        }

        @Override
        public void onSuccess(List<Album> t) {
            hideLoading();
            // A success resets the count, so a later run of errors again gets three attempts.
            failureCount = 0;
            albums = t;
            adapter.setAlbums(albums);
        }
    }
}
