/*
 * Shows the tags of one category as a list, fetches them again on each resume, and opens the album
 * list for a tapped tag. The caller sets a category and a title before the view is built.
 * onCreateView finds the views, wires the listeners and creates the adapter. Each onResume then
 * asks XimalayaApi for the category's tags through loadCallback. On success, displayTags posts the
 * list to uiHandler, which fills the adapter and toggles the empty label. The back button pops the
 * stack, and the more button adds a search page.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.zalsabex.SkinResources;
import com.galsaza.Stream.R;
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.action.ximalaya.XmlyListCallback;
import com.galsaza.adapter.ximalaya.TagListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewCategoriesListItem;
import com.galsaza.model.ximalaya_new.XmlyNewTagListItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import java.util.List;

public class FragTabXmlyNewTagList extends FragTabXmlyNewBase {

    // parent category
    private XmlyNewBaseItem category = null;

    private TextView emptyView = null;

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private TagListAdapter adapter = null;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this fragment, so the
     * adapter updates posted in displayTags run on that thread.
     */
    private Handler uiHandler = new Handler();

    private Resources resources = null;

    /**
     * Starts empty so onLayoutReady always has text for titleView; setTitle only shows if it is
     * called before onCreateView.
     */
    private String title = "";

    /**
     * Without a category it shows no loading state and makes no request, so the list stays empty.
     */
    private void requestTagList() {
        if (category == null)
            return;

        showLoading();

        // setCategory takes the base item type, but this cast needs the category to be a
        // XmlyNewCategoriesListItem, or it throws ClassCastException.
        XimalayaApi.fetchTags(((XmlyNewCategoriesListItem)category).id, loadCallback);
    }

    XmlyListCallback loadCallback = new XmlyListCallback() {
        @Override
        public void onError(Throwable msg) {
            // The failure path ends loading and shows the empty label, leaving any earlier adapter
            // items in place.
            hideLoading();

            emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(List<XmlyNewBaseItem> response) {
            hideLoading();

            displayTags(response);
        }
    };

    /**
     * Returns silently while the adapter is null, so results that arrive before onLayoutReady are
     * dropped.
     */
    private void displayTags(final List<XmlyNewBaseItem> tags) {
        if (uiHandler == null)
            return;

        if (adapter == null)
            return;

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null or zero-size list shows the empty label, and any other list hides it;
                // either way the adapter gets the new list.
                if (tags != null && tags.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                adapter.setItems(tags);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setupData() {
        super.setupData();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        emptyView = (TextView)rootView.findViewById(R.id.id_emptylable);

        backButton = (Button)rootView.findViewById(R.id.vback);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        moreButton = (Button)rootView.findViewById(R.id.vmore);

        titleView.setText(title);

        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);
        initViews(rootView);

        ((PullableListViewWithControl)listView).setCanPullDown(false);
        ((PullableListViewWithControl)listView).setCanPullUp(false);

        // The label text is localized but stays hidden until a load fails or returns no tags.
        emptyView.setText(com.zalsabex.SkinUtils.localize("ximalaya_No_Results"));
        emptyView.setVisibility(View.GONE);

        adapter = new TagListAdapter(getHostActivity());
        listView.setAdapter(adapter);
    }

    public void setCategory(XmlyNewBaseItem category) {
        this.category = category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_xmly_new_fenlei_detail, null);

        // onViewsReady sets listeners on the buttons found in onLayoutReady, so these two calls
        // must keep this order.
        onLayoutReady();
        onViewsReady();
        setupData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so returning from a pushed fragment reloads the tags.
        requestTagList();
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(getHostActivity());
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabXmlyNewSearchMain fragTabXmlyNewSearchMain = new FragTabXmlyNewSearchMain();
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragTabXmlyNewSearchMain, true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter == null)
                    return;

                // The position indexes the adapter's current items, which must be
                // XmlyNewTagListItem for this cast.
                XmlyNewTagListItem item = (XmlyNewTagListItem)adapter.getItems().get(position);
                // open the album list for the selected tag
                FragTabXmlyNewAlbumList fragTabXmlyNewAlbumList = new FragTabXmlyNewAlbumList();
                // The album list gets the category id and the tapped tag's name, which together
                // pick out its albums.
                fragTabXmlyNewAlbumList.setCategory(((XmlyNewCategoriesListItem)category).id, item.tag_name);
                FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragTabXmlyNewAlbumList, true);
            }
        });
    }
}
