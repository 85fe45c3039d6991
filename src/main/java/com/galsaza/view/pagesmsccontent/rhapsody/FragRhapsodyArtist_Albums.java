/*
 * Shows an artist's albums in a two-column grid and opens an album detail page when one is tapped.
 * Albums come from setAlbums, which must be called before the view is created, and the adapter is
 * made only when that list is non-empty. The detail page replaces the topmost fragment when there
 * is one, and otherwise the activity's vfrag container, so it covers the whole page and not just
 * the tab's container.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.Stream.R;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.model.rhapsody.Album;

import java.util.List;

public class FragRhapsodyArtist_Albums extends FragRhapsodyBase {
    private List<Album> albums = null;
    private RhapsodyAlbumAdapter albumAdapter = null;

    @Override
    public void onLayoutReady() {
        gridView = (PTRGridView) rootView.findViewById(R.id.vgrid);
        // Two columns with a width_20 gap between them, the same width_20 padding on both sides,
        // and no vertical gap.
        gridView.getRefreshableView().setNumColumns(2);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0,
                resources.getDimensionPixelSize(R.dimen.width_20), 0);
        initPageView(rootView);

        // With a null or empty list no adapter is set, so the grid stays empty and gets no item
        // clicks.
        if(albums != null && albums.size() > 0) {
            albumAdapter = new RhapsodyAlbumAdapter(this);
            albumAdapter.setAlbums(albums);
            albumAdapter.setShowIndex(true);
            albumAdapter.setShowTags(true);
            gridView.setAdapter(albumAdapter);
        }
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                FragRhapsodyAlbumDetail fragment = new FragRhapsodyAlbumDetail();
                // The grid index is used directly as the position in albums, the same list the
                // adapter shows.
                fragment.setAlbum(albums.get(index));
                // Navigation starts from the root fragment, so the detail page replaces the whole
                // tabbed page rather than only this tab.
                Fragment rootFragment = FragmentUtils.getRootFragment(FragRhapsodyArtist_Albums.this);
                if(rootFragment != null) {
                    FragmentUtils.replaceFragment(rootFragment, fragment, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(getActivity(), R.id.vfrag, fragment, true);
                }
            }
        });
    }

    @Override
    public void showContent() {}
}
