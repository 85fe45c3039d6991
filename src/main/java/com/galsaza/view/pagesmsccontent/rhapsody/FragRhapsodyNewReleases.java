/*
 * Shows albums in a two-column grid below a header, taken either from a list handed in before
 * display or fetched on demand. onCreateView builds the view once and runs onLayoutReady,
 * onViewsReady and showContent in that order, because the listeners set in onViewsReady need the
 * views found in onLayoutReady. onActivityCreated then either fills the adapter directly or starts
 * a request. That request's AlbumListCallback stores the result in the shared albums field and
 * feeds the adapter. Tapping a cell opens an album detail for the album at that position, pushed
 * under the parent fragment when nested or into the host activity's vfrag container otherwise.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.ViewUtils;

import java.util.List;

public class FragRhapsodyNewReleases extends FragRhapsodyBase {
    /**
     * Holds either the list passed to setAlbums or the latest successful result; item clicks index
     * into it, so it has to be the same list the adapter was given.
     */
    private List<Album> albums = null;
    private RhapsodyAlbumAdapter adapter = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;

    View headerView;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private Tag tag;

    /**
     * Created lazily and kept for the fragment's lifetime, so its failure count carries over
     * between requests made through it.
     */
    AlbumListCallback callback = null;

    private void showEmptyView(boolean show, String msg) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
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
    public void onLayoutReady() {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);

        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"napster_New_Releases"));
        // INVISIBLE keeps the button's space in the header, and its click listener is still
        // attached in onViewsReady.
        moreButton.setVisibility(View.INVISIBLE);


        initPageView(rootView);

        gridView = (PTRGridView) rootView.findViewById(R.id.vgrid);
        // Two columns with width_20 pixels between them and as left and right padding, and no gap
        // between rows.
        gridView.getRefreshableView().setNumColumns(2);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.getRefreshableView().setPadding(
                resources.getDimensionPixelSize(R.dimen.width_20),
                0,
                resources.getDimensionPixelSize(R.dimen.width_20),
                0
        );
        adapter = new RhapsodyAlbumAdapter(this);
        adapter.setShowIndex(true);
        adapter.setShowTags(true);
        gridView.setAdapter(adapter);

    }

    public void setAlbums(List<Album> albumList) {
        albums = albumList;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A non-empty preset list skips the request entirely; a null or empty one falls through to
        // a fetch.
        if (albums != null && albums.size() != 0) {
            adapter.setAlbums(albums);
        } else {
            // The loading indicator is requested with a delay argument of 5000; both callback
            // paths call hideLoading.
            showLoadingDelayed(5000L);
            if (callback == null) {
                callback = new AlbumListCallback();
            }
            // With no tag set through setTag the new-releases list is requested; with one, albums
            // are requested by the id of the tag's first genre, so tag.genres must hold at least
            // one entry or get(0) throws.
            if (tag == null) {
                RhapsodyService.getNewReleases(20, 0, callback);
            } else {
                RhapsodyService.getArtistAlbums(tag.genres.get(0).id, 100, callback);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Later calls return the same view, so the three setup steps run once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                FragRhapsodyAlbumDetail fragment = new FragRhapsodyAlbumDetail();
                // The raw click position indexes albums directly, with no offset.
                fragment.setAlbum(albums.get(position));
                if (FragRhapsodyNewReleases.this.getParentFragment() != null) {
                    FragmentUtils.replaceFragment(FragRhapsodyNewReleases.this.getParentFragment(), fragment, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(FragRhapsodyNewReleases.this.getHostActivity(), R.id.vfrag, fragment, true);
                }
            }
        });

    }

    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                // A nested fragment pops its parent's back stack; a top-level one pops the host
                // activity's stack through the app's own FragmentUtils.
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (view == moreButton) {
                FragRhapsodySearch frag = new FragRhapsodySearch();
                if (FragRhapsodyNewReleases.this.getParentFragment() != null) {
                    FragmentUtils.replaceFragment(FragRhapsodyNewReleases.this.getParentFragment(), frag, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(FragRhapsodyNewReleases.this.getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        }
    };

    class AlbumListCallback implements ListResultCallback<Album> {

        /**
         * Counts errors since the last success; onSuccess resets it to 0.
         */
        private int failureCount = 0;

        @Override
        public void onError(Throwable t) {
            // Loading is hidden on every error, so after one or two failures the grid stays blank;
            // for example fail, fail leaves the count at 2 with nothing shown, and a third failure
            // reaches 3 and shows the no-result message.
            hideLoading();
            failureCount ++;
            // the empty view only appears after three failures in a row
            if (failureCount >= 3) {
                showEmptyView(true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"napster_NO_Result"));
            }
        }

        @Override
        public void onSuccess(List<Album> list) {
            hideLoading();
            failureCount = 0;
            // The new list replaces albums so that later item clicks index the same data the
            // adapter received.
            albums = list;
            adapter.setAlbums(albums);
        }

    }
}
