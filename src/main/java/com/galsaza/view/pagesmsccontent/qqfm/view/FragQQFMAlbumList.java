/*
 * Shows the albums of one category as a list and opens the chosen album's show list. onCreateView
 * inflates the layout, then onLayoutReady binds the views and creates the adapter, and
 * onViewsReady wires the clicks. Only after that does loadAlbums request the albums for the
 * inherited categoryId. The callback fills the adapter and hides the loading indicator. A tapped
 * album is handed to a new FragQQFMAlbumShowList, which is pushed into the parent fragment when
 * one exists, or into the host activity's container otherwise.
 */
package com.galsaza.view.pagesmsccontent.qqfm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;
import com.galsaza.view.pagesmsccontent.qqfmadapters.AlbumListAdapter;
import com.galsaza.view.pagesmsccontent.qqfm.api.QQFMApi;
import com.galsaza.view.pagesmsccontent.qqfm.api.QQFMCallback;

import java.util.List;

public class FragQQFMAlbumList extends FragQQFMBase {
    View rootView;
    Button backButton;
    Button moreButton;
    ListView albumListView;
    AlbumListAdapter adapter;

    TextView titleView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onLayoutReady must run before onViewsReady, because the listeners are attached to
        // buttons and the list that onLayoutReady looks up.
        rootView = inflater.inflate(R.layout.fragment_frag_qqfm, null);
        onLayoutReady();
        onViewsReady();

        // The request starts only after the adapter exists, since the success callback writes
        // straight into it.
        loadAlbums();

        return rootView;
    }

    @Override
    public void onLayoutReady() {
        backButton = (Button)rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        albumListView = (ListView)rootView.findViewById(R.id.vlist);

        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);
        // title is whatever the opener passed through setTitle before this view was created; the
        // category list passes the category name.
        titleView.setText(title);

        adapter = new AlbumListAdapter(getHostActivity());
        albumListView.setAdapter(adapter);

        ViewUtils.applySkin(rootView, true);
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        backButton.setOnClickListener(v -> onBackClicked(v));
        albumListView.setOnItemClickListener((parent, view, position, id) -> onAlbumItemClick(parent, view, position, id));
    }

    private void loadAlbums() {
        QQFMApi.getAlbumList(categoryId, new QQFMCallback() {
            @Override
            public void onSuccess(List<? extends QQFMBaseItem> items) {
                // On failure nothing is put into the adapter, so a first load that fails leaves
                // the list empty, with only the loading indicator removed.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                hideLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        });
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onAlbumItemClick(AdapterView parent, View view, int position, long il) {
        // The cast assumes the adapter holds AlbumListBean items. A null item ends the click with
        // no navigation.
        AlbumListResult.AlbumListBean item = (AlbumListResult.AlbumListBean) parent.getAdapter().getItem(position);
        if (item == null)
            return;

        FragQQFMAlbumShowList frag = new FragQQFMAlbumShowList();
        frag.setAlbumBean(item);

        // Nested pages replace content inside the parent fragment; a top-level page adds the new
        // fragment to the activity's vfrag container instead.
        if (getParentFragment() != null)
            FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        else
            com.galsaza.view.pagesmsccontent.FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
    }
}
