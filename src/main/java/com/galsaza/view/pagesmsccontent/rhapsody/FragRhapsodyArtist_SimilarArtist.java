/*
 * Lists the artists similar to one artist and opens that artist's detail page on tap. The data
 * comes from setSimilarArtist before the view is built, and it goes straight into the adapter,
 * which reports taps through its artist click listener. Scroll position is saved in onPause and
 * restored in onResume, so returning to the tab shows the same rows.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;
import com.galsaza.adapter.rhapsody.SimilarArtistAdapter;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.SimilarArtist;

public class FragRhapsodyArtist_SimilarArtist extends FragRhapsodyBase {
    private SimilarArtist similarArtist;
    private SimilarArtistAdapter adapter = null;
    /**
     * The first visible row index and that row's top offset in pixels, written in onPause and read
     * in onResume.
     */
    int scrollPosition = 0, scrollOffset = 0;

    @Override
    public void onLayoutReady() {
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        // A transparent divider with zero height leaves no visible gap between rows.
        listView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.transparent)));
        listView.getRefreshableView().setDividerHeight(0);
        initPageView(rootView);

        // With no data, neither the adapter nor the click listener is set, and the list stays
        // empty.
        if(similarArtist == null) {
            return;
        }
        adapter = new SimilarArtistAdapter(this, similarArtist);
        adapter.setOnArtistClickListener(new SimilarArtistAdapter.ArtistClickListener() {
            @Override
            public void onArtistClick(Artist artist) {
                FragRhapsodyArtistDetail fragment = new FragRhapsodyArtistDetail();
                fragment.setArtist(artist);
                // Replacing the root fragment lets the detail page cover the whole tabbed page.
                Fragment rootFragment = FragmentUtils.getRootFragment(FragRhapsodyArtist_SimilarArtist.this);
                if(rootFragment != null) {
                    FragmentUtils.replaceFragment(rootFragment, fragment, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(getActivity(), R.id.vfrag, fragment, true);
                }
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onViewsReady() {}

    @Override
    public void showContent() {}

    public void setSimilarArtist(SimilarArtist similarArtist) {
        this.similarArtist = similarArtist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // For example, if row 5 is on top and scrolled 30 pixels up, the result is position 5 and
        // offset -30; with no child row on screen the offset is 0.
        scrollPosition = listView.getRefreshableView().getFirstVisiblePosition();
        View v = listView.getRefreshableView().getChildAt(0);
        scrollOffset = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Puts back the same row at the same pixel offset that onPause recorded.
        listView.getRefreshableView().setSelectionFromTop(scrollPosition, scrollOffset);
    }
}
