/*
 * Shows the QQFM categories under the inherited categoryId, and opens the album list of the one
 * tapped. onCreateView inflates the layout shared with the album list, binds the views and
 * adapter, and wires the clicks, in that order. It then calls loadCategories, which applies the
 * skin and requests the categories. The callback fills the adapter, and on either outcome the
 * loading indicator is hidden. A tap creates a FragQQFMAlbumList and gives it the category's id
 * and name. It is then pushed into the parent fragment when one exists, or into the host
 * activity's container.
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
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;
import com.galsaza.view.pagesmsccontent.qqfmadapters.CategoryListAdapter;
import com.galsaza.view.pagesmsccontent.qqfm.api.QQFMApi;
import com.galsaza.view.pagesmsccontent.qqfm.api.QQFMCallback;

import java.util.List;

public class FragQQFMCategoryList extends FragQQFMBase {
    View rootView;
    Button backButton;
    Button moreButton;
    ListView categoryListView;
    CategoryListAdapter adapter;

    TextView titleView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onLayoutReady has to run before onViewsReady and the load, since both use the views and
        // the adapter it creates.
        rootView = inflater.inflate(R.layout.fragment_frag_qqfm, null);
        onLayoutReady();
        onViewsReady();

        loadCategories();

        return rootView;
    }

    @Override
    public void onLayoutReady() {
        backButton = (Button)rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        categoryListView = (ListView)rootView.findViewById(R.id.vlist);

        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);
        titleView.setText(title);

        adapter = new CategoryListAdapter(getHostActivity());
        categoryListView.setAdapter(adapter);
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        backButton.setOnClickListener(v -> onBackClicked(v));
        categoryListView.setOnItemClickListener((parent, view, position, id) -> onCategoryItemClick(parent, view, position, id));
    }

    private void loadCategories() {
        // The skin is applied here, before the request, rather than in onLayoutReady as the album
        // list does.
        ViewUtils.applySkin(rootView, true);

        // With no setCategoryId call the request uses the default id "0".
        QQFMApi.getCategoryList(categoryId, new QQFMCallback() {
            @Override
            public void onSuccess(List<? extends QQFMBaseItem> items) {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();

                hideLoading();
            }

            // A failed request leaves the adapter as it was; only the loading indicator is
            // removed.
            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        });
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onCategoryItemClick(AdapterView parent, View view, int position, long il) {
        // The cast assumes the adapter holds CategoryListBean items. A null item ends the click
        // with no navigation.
        CategoryListResult.CategoryListBean item = (CategoryListResult.CategoryListBean) parent.getAdapter().getItem(position);
        if (item == null)
            return;

        FragQQFMBase frag = new FragQQFMAlbumList();
        // Both values must be set before the album list's view is created, because its
        // onLayoutReady shows the title and loadAlbums sends the category id.
        frag.setCategoryId(item.getCategory_id());
        frag.setTitle(item.getCategory_name());

        if (getParentFragment() != null)
            FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        else
            com.galsaza.view.pagesmsccontent.FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
    }
}
