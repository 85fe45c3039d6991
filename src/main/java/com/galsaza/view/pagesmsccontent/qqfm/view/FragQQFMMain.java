package com.galsaza.view.pagesmsccontent.qqfm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;
import com.galsaza.view.pagesmsccontent.qqfmadapters.CategoryListAdapter;
import com.galsaza.view.pagesmsccontent.qqfm.api.QQFMApi;
import com.galsaza.view.pagesmsccontent.qqfm.api.QQFMCallback;

import java.util.List;

/**
 * Top-level QQ FM page: lists the categories from QQFMApi and opens a FragQQFMCategoryList for the
 * one tapped.
 */
public class FragQQFMMain extends FragQQFMBase {
    ListView listView22;
    CategoryListAdapter adapter;

    Button backButton;

    Button moreButton;

    TextView titleView = null;

    View rootView44;

    private void loadCategories() {
        // The callback writes into adapter, so initViews must have created it before this request
        // is sent.
        QQFMApi.getCategoryList("0", new QQFMCallback() {
            @Override
            public void onSuccess(List<? extends QQFMBaseItem> items) {
                hideLoading();
                // A null or empty result leaves the list as it was; the loading indicator is
                // already hidden.
                if (items == null || items.size() == 0)
                    return;
                // Removes at most one category, the first whose name matches the literal; the
                // break also stops the loop before remove() could shift indexes under it.
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);
                    if (object instanceof CategoryListResult.CategoryListBean) {
                        // getCategory_name() is dereferenced directly, so a bean with a null name
                        // throws here.
                        if (((CategoryListResult.CategoryListBean) object).getCategory_name().equals("广播电台")) {
                            // This mutates the list the API handed over, so the callback needs
                            // that list to be modifiable.
                            items.remove(object);
                            break;
                        }
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Inside the pager activity, back returns to its main page; under any other host it finishes
     * the activity.
     */
    private void onBackClick(View v) {
        if (getHostActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
        } else
            getHostActivity().finish();
    }

    private void onCategoryClick(AdapterView<?> parent, View view, int position, long rowid) {
        // The cast assumes every adapter item is a CategoryListBean, and a different type throws
        // ClassCastException.
        CategoryListResult.CategoryListBean qqCategoryListResult = (CategoryListResult.CategoryListBean) parent.getAdapter().getItem(position);
        if (qqCategoryListResult == null)
            return;
        FragQQFMBase frag = new FragQQFMCategoryList();
        frag.setCategoryId(qqCategoryListResult.getCategory_id());
        frag.setTitle(qqCategoryListResult.getCategory_name());
        // When nested, the new page is pushed onto the parent fragment; otherwise it goes into the
        // activity's R.id.vfrag container.
        if (getParentFragment() != null)
            com.zentalia.baseui.FragmentUtils.addFragment(getParentFragment(), frag, true);
        else
            FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, frag, true);
    }

    @Override
    public void onLayoutReady() {
        backButton = rootView44.findViewById(R.id.vback);
        moreButton = rootView44.findViewById(R.id.vmore);
        titleView = rootView44.findViewById(R.id.vtitle);
        listView22 = rootView44.findViewById(R.id.vlist);

        moreButton.setVisibility(View.INVISIBLE);
        // Runs after the views are found, so the header views already exist when initPageView gets
        // the root.
        initPageView(rootView44);
        titleView.setText(SkinUtils.localize("QQ_FM"));
        adapter = new CategoryListAdapter(getHostActivity());
        listView22.setAdapter(adapter);
        // Skin is applied last so it covers the title and adapter set above.
        ViewUtils.applySkin(rootView44, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflate has no parent, so the layout's root layout params are not resolved against a
        // container.
        rootView44 = inflater.inflate(R.layout.fragment_frag_qqfm, null);
        // The order matters: views are found before listeners bind to them, and the adapter exists
        // before loadCategories can fill it.
        onLayoutReady();
        onViewsReady();
        loadCategories();
        return rootView44;
    }

    @Override
    public void onViewsReady() {
        super.bindListeners();
        backButton.setOnClickListener(v -> onBackClick(v));
        listView22.setOnItemClickListener((parent, view, position, rowid) -> onCategoryClick(parent, view, position, rowid));
    }
}
