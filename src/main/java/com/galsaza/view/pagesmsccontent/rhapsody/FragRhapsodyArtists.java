/*
 * Shows a two-column pull-to-refresh grid of artists: the top 100 when no tag is set, or up to 100
 * artists of the tag's first genre. onCreateView builds the view once. onActivityCreated then
 * either starts a fetch or, if a list was already loaded, hands that list back to the adapter.
 * Both callbacks hide the loading indicator and store their result in the shared artists field,
 * which the adapter and the item click listener both read. Tapping a cell opens the detail page
 * for the artist at that position.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.RhapsodyArtistAdapter;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;

import java.util.List;

public class FragRhapsodyArtists extends FragRhapsodyBase {

    /**
     * Shared by both callbacks and the click listener; null or empty means a fetch is still
     * needed.
     */
    private List<Artist> artists;
    private RhapsodyArtistAdapter adapter;
    /**
     * Set through setTag before onActivityCreated runs; null picks top artists instead of genre
     * artists.
     */
    private Tag tag = null;

    /**
     * Created lazily and then kept, so later fetches reuse the same instance and its failure
     * counter.
     */
    ArtistsCallback artistsCallback = null;

    GenreArtistsCallback genreArtistsCallback = null;

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyViewStyle(rootView, false);
    }

    @Override
    public void onLayoutReady() {
        // The same grid is kept both as the local PTRGridView and as the inherited gridView
        // field that initPageView and the listeners use.
        PTRGridView pgv = (PTRGridView) rootView.findViewById(R.id.vgrid);
        gridView = pgv;
        // Two columns, with horizontal spacing and left and right padding all taken from the same
        // width_20 dimension.
        pgv.getRefreshableView().setNumColumns(2);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);

        initPageView(rootView);
        adapter = new RhapsodyArtistAdapter(this);
        gridView.setAdapter(adapter);
    }

    public void setTag(Tag t) {
        tag = t;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ( tag == null) {
            if (artists == null || artists.size() == 0) {
                // The loading indicator is given 5000 ms, and each callback hides it on success or
                // error.
                showLoading(5000L);
                if (artistsCallback == null) {
                    artistsCallback = new ArtistsCallback();
                }
                // Requests 100 artists starting at offset 0.
                RhapsodyService.getTopArtists(100, 0, artistsCallback);
            } else {
                adapter.setArtists(artists);
            }
        } else {
            // A tag with null or empty genres fetches and shows nothing; only the first genre's id
            // is used.
            if (tag.genres !=  null && tag.genres.size() > 0) {
                if (artists == null || artists.size() == 0) {
                    showLoading(5000L);
                    if (genreArtistsCallback == null) {
                        genreArtistsCallback = new GenreArtistsCallback();
                    }
                    RhapsodyService.getArtistsByGenre(tag.genres.get(0).id, 100, genreArtistsCallback);
                } else {
                    adapter.setArtists(artists);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once and reused after that. Because initView must
        // bind gridView before initListeners attaches the click listener, the order matters.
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
        super.onViewsReady();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragRhapsodyArtistDetail detail = new FragRhapsodyArtistDetail();
                // The position indexes into artists because the adapter was given that same list
                // by the callbacks.
                detail.setArtist(artists.get(position));
                // Replaces inside the root fragment when there is one, otherwise swaps the vfrag
                // container of the host activity.
                Fragment rootFragment = FragmentUtils.getRootFragment(FragRhapsodyArtists.this);
                if (rootFragment != null) {
                    FragmentUtils.replaceFragment(rootFragment, detail, true);
                } else {
                    FragRhapsodyBase.replaceFragment(FragRhapsodyArtists.this.getHostActivity(), R.id.vfrag, detail, true);
                }
            }
        });
    }

    /**
     * Raw ListResultCallback, so the untyped result list is assigned straight to artists.
     */
    class ArtistsCallback implements ListResultCallback {

        private int failureCount = 0;

        @Override
        public void onSuccess(List results) {
            hideLoading();

            // A success resets the counter that onError raises by one for each failure.
            failureCount = 0;
            artists = results;

            adapter.setArtists(artists);
        }

        @Override
        public void onError(Throwable t) {
            hideLoading();

            failureCount++;
            if (failureCount <= 3) {

            }
        }
    } // end class

    /**
     * Handles the genre request the same way as ArtistsCallback, but typed to Artist.
     */
    class GenreArtistsCallback implements ListResultCallback<Artist> {

        private int failureCount = 0;

        @Override
        public void onSuccess(List<Artist> results) {
            hideLoading();

            failureCount = 0;
            artists = results;

            adapter.setArtists(artists);
        }

        @Override
        public void onError(Throwable t) {
            hideLoading();

            failureCount++;
            if (failureCount <= 3) {

            }
        }
    } // end class

}
