/*
 * Shows a two-column pull-to-refresh grid of tracks supplied by the caller through setTracks.
 * onLayoutReady hands trackList and albumKey to a new TidalCategoryAdapter, so setTracks must be
 * called before the view is created. Tapping a cell opens FragTabGenresTracksDetail in "albums"
 * mode for that track, after copying its song_id into album_id. The more button opens the search
 * page, and back pops the stack.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.tidal.TidalCategoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class FragTabOtherAlbumsMoreInfo extends FragTidalBase implements Observer{

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private Handler handler = new Handler();
    private Resources resources = null;

    private TidalCategoryAdapter adapter = null;
    private List<TiDalTracksBaseItem> trackList = new ArrayList<TiDalTracksBaseItem>();
    private String albumKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // resources is set here because both onLayoutReady and onResume read dimensions and colors
        // from it.
        resources = WAApplication.applicationInstance.getResources();
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that was already inflated is reused, and it is removed from any previous parent
        // before it is returned again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_otheralbums_info, null);
        }else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // gridView is assigned in onLayoutReady during onCreateView, which runs before onResume.
        // With PULL_FROM_END, only a pull at the bottom end of the grid starts the refresh
        // gesture.
        gridView.setJustScrolling(false);
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.getLoadingLayoutProxy().setLoadingTextColor(resources.getColorStateList(R.color.gray_light));
    }

    /**
     * The caller's list is stored as is, not copied. The adapter and the click handler both read
     * this same list object.
     */
    public void setTracks(List<TiDalTracksBaseItem> items, String albumKey){
        this.trackList = items;
        this.albumKey = albumKey;
    }

    @Override
    public void onLayoutReady() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);
        titleView.setText(SkinUtils.localize("tidal_Similar_Albums"));
        setEmptyVisible(false);

        gridView = (PTRGridView) rootView.findViewById(R.id.vgrid);
        GridView grid = gridView.getRefreshableView();
        // With two columns, 5 tracks fill 3 rows, and the last row has one cell.
        grid.setNumColumns(2);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        gridView.getRefreshableView().setVerticalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        // The same width_20 dimension is used for the cell spacing and for the padding on all four
        // sides.
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), resources.getDimensionPixelSize(R.dimen.width_20), resources.getDimensionPixelSize(R.dimen.width_20), resources.getDimensionPixelSize(R.dimen.width_20));
        adapter = new TidalCategoryAdapter(getActivity(), albumKey, -1);
        adapter.setItems(trackList);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        adapter.setCategoryListener(new TidalCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(int position) {
                FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
                TiDalTracksBaseItem item = new TiDalTracksBaseItem();
                // position indexes trackList, the list given to the adapter in onLayoutReady. If
                // setTracks were called after the view was built, clicks would read a different
                // list from the one on screen.
                item = trackList.get(position);
                // This changes the item inside trackList itself, so its album_id stays equal to
                // its song_id after the detail page opens.
                item.album_id = item.song_id;
                frag.setItemAndType(item, "albums");
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, frag, true);
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if(FeatureFlags.progressDialogEnabled){
                    onRefresh();
                }
                FragmentUtils.popBackStack(getActivity());
            }else if(v == moreButton){
                FragTiDalSearchMain fragMain = new FragTiDalSearchMain();
                FragmentUtils.addFragment(getActivity(), R.id.vfrag, fragMain, true);
            }

        }
    };
}
