/*
 * Shows albums in a two-column grid, either featured albums or albums for the first genre of a tag
 * given beforehand, and opens an album detail fragment when one is tapped. onCreateView inflates
 * the layout once and calls onLayoutReady, onViewsReady and showContent in that order, so the
 * adapter exists before onActivityCreated uses it. onActivityCreated shows albums passed in
 * through setAlbums, or else requests them; each callback stores the result in albums and hands it
 * to the adapter. The click listener reads the same albums field by position, so setTag and
 * setAlbums only take effect when called before onActivityCreated.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.ViewUtils;

import java.util.List;

public class FragRhapsodyAlbums extends FragRhapsodyBase {
    /**
     * Filled by setAlbums or replaced by a callback result; the grid click listener indexes into
     * it.
     */
    private List<Album> albums = null;
    /**
     * Null selects featured albums; otherwise only the first genre of this tag is queried.
     */
    private Tag tag = null;
    private RhapsodyAlbumAdapter albumAdapter;
    /**
     * Both callbacks are created on the first request and reused afterwards, so their error counts
     * carry over between requests.
     */
    GenreAlbumsCallback genreCallback = null;
    AlbumsCallback defaultCallback;


    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyStyle(rootView, false);
    }

    @Override
    public void onLayoutReady() {
        gridView = rootView.findViewById(R.id.vgrid);
        // Two columns, with the same dimension used for the column gap and for the left and right
        // padding, and no gap between rows.
        gridView.getRefreshableView().setNumColumns(2);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20),0, resources.getDimensionPixelSize(R.dimen.width_20) ,0);
        initPageView(rootView);

        // The adapter is created here, so onActivityCreated relies on onCreateView having already
        // run this method.
        albumAdapter = new RhapsodyAlbumAdapter(this);
        albumAdapter.setShowIndex(true);
        gridView.setAdapter(albumAdapter);
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (tag == null) {
            if (albums == null || albums.size() ==0) {
                showLoadingDelayed(5000);
                if (defaultCallback ==null) {
                    defaultCallback = new AlbumsCallback();
                }
                RhapsodyService.getFeaturedAlbums(100, 0, defaultCallback);
            } else {
                albumAdapter.setAlbums(albums);
            }
        } else {
            // A tag without genres makes no request and leaves the grid empty.
            if (tag.genres != null && tag.genres.size()> 0) {
                if (albums == null || albums.size()==0) {
                    showLoadingDelayed(5000);
                    if (genreCallback == null) {
                        genreCallback = new GenreAlbumsCallback();
                    }
                    // Only the id of the tag's first genre is sent, even when the tag lists
                    // several.
                    RhapsodyService.getAlbumsByTag(tag.genres.get(0).id, 100, genreCallback);
                } else {
                    albumAdapter.setAlbums(this.albums );
                }

            }
        }

    }

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The inflated view is kept, so a later call returns the same view without repeating the
        // setup.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }


    class AlbumsCallback implements ListResultCallback<Album> {
        private int errorCount;

        @Override
        public void onError(Throwable e) {
            hideLoading();
            // Counts failures since the last success; onSuccess resets it to zero.
            errorCount++;
            if (errorCount >= 3) {
            }

        }

        @Override
        public void onSuccess(List<Album> data) {
            hideLoading();
            errorCount = 0;
            // Replacing the field keeps the click listener reading the list just given to the
            // adapter.
            albums = data;
            albumAdapter.setAlbums(albums);
        }
    }

    class GenreAlbumsCallback implements ListResultCallback<Album> {
        private int errorCount;

        @Override
        public void onError(Throwable e) {
            hideLoading();
            errorCount++;
            if (errorCount >= 3) {
            }
        }

        @Override
        public void onSuccess(List<Album> data) {
            hideLoading();
            errorCount = 0;
            albums = data;
            albumAdapter.setAlbums(albums);
        }
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                // The grid position is used directly as the index into albums, with no offset.
                frag.setAlbum(albums.get(position));
                // With a root fragment the detail replaces content inside it; otherwise it is
                // placed into the host activity's vfrag container.
                Fragment fragment = FragmentUtils.getRootFragment(FragRhapsodyAlbums.this);
                if(fragment!= null){
                    FragmentUtils.replaceFragment(fragment,frag,true);
                }else{
                    replaceFragment2(getHostActivity(), R.id.vfrag, frag, true);
                }

            }
        });
    }
}
