/*
 * Shows the "my music" menu and opens the matching page when an entry is tapped. onLayoutReady
 * builds the list from the string array "napster_mymusic_array", and each entry's array index
 * becomes its type. onMenuItemClick turns that index into a destination, mostly a
 * FragRhapsodyMemberData with a content type, or the playlists page. Every navigation goes through
 * the parent fragment when there is one, or else into the host activity's R.id.vfrag container.
 * onCreateView inflates once and runs layout, listener and style setup in that order.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.rhapsody.RhapsodyMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.RhapsodyMenuItem;
import com.galsaza.utils.SkinStyleHelper;

import java.util.ArrayList;
import java.util.List;

public class FragRhapsodyMyMusic extends FragRhapsodyBase {
    private Button btnBack, btnMore;
    private TextView txtTitle;
    View viewHeader;
    /**
     * Built in setupMenuList; each position in this list matches a case in onMenuItemClick.
     */
    private List<RhapsodyMenuItem> menuItems = null;
    private RhapsodyMenuAdapter menuAdapter = null;


    private void setupMenuList() {
        menuItems = new ArrayList<RhapsodyMenuItem>();
        // Each array element becomes one item: its index is the type and its text is passed
        // through SkinUtils.localize, so the array order decides which page each row opens.
        String[] items = SkinUtils.getStringArrayOrNull("napster_mymusic_array");
        for (int i = 0; i < items.length; ++i) {
            RhapsodyMenuItem item = new RhapsodyMenuItem();
            item.type = i;
            item.content = SkinUtils.localize(items[i]);
            menuItems.add(item);
        }

        menuAdapter = new RhapsodyMenuAdapter();
        menuAdapter.setItems(menuItems);
        // listView is the field assigned in onLayoutReady just before this method is called.
        listView.setAdapter(menuAdapter);
    }

    @Override
    public void showContent() {
        super.showContent();
        // applyColors has an empty body, so the page's colors come only from applyStyle.
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);

        applyColors();
    }

    @Override
    public void onLayoutReady() {
        viewHeader = rootView.findViewById(R.id.vheader);
        viewHeader.setVisibility(View.VISIBLE);

        btnBack = (Button) rootView.findViewById(R.id.vback);
        txtTitle = (TextView) rootView.findViewById(R.id.vtitle);
        txtTitle.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_My_Music"));

        btnMore = (Button) rootView.findViewById(R.id.vmore);
        // The more button is hidden, but onViewsReady still gives it a listener that opens search;
        // an invisible view does not receive taps.
        btnMore.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        // listView must be assigned before setupMenuList, which sets the adapter on it.
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        ListView refreshView = listView.getRefreshableView();
        // A divider height of 0 removes the lines between menu rows.
        refreshView.setDividerHeight(0);

        setupMenuList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
    public void onViewsReady() {
        super.onViewsReady();

        btnBack.setOnClickListener(clickListener);
        btnMore.setOnClickListener(clickListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list's first row is the pull-to-refresh header
                int index = position - 1;
                // Example: position 0 gives index -1 and is ignored; position 1 gives index 0 and
                // runs case 0. The upper bound skips any row after the menu entries.
                if (index < 0 || index >= menuItems.size()) {
                    return;
                }
                onMenuItemClick(index);
            }
        });
    }

    /**
     * Maps the menu index to a page: 0 to content type 0, 1 to 2, 2 to the playlists page, 3 to 3,
     * 4 to 4, 5 to 6 and 6 to 1. An index above 6 matches no case and does nothing. Every case
     * passes true as the last argument when it shows the new page.
     */
    private void onMenuItemClick(int type) {
        switch (type) {
            case 0: {
                FragRhapsodyMemberData fragRhapsodyMemberData = new FragRhapsodyMemberData();
                fragRhapsodyMemberData.setContentType(0);
                // This parent-fragment-or-activity choice repeats in every case, so a new case
                // should follow the same pattern.
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodyMemberData, true);
                } else {
                    FragRhapsodyBase.showFragment(getHostActivity(), R.id.vfrag, fragRhapsodyMemberData, true);
                }
            }
            break;
            case 1: {
                FragRhapsodyMemberData fragRhapsodyMemberData = new FragRhapsodyMemberData();
                fragRhapsodyMemberData.setContentType(2);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodyMemberData, true);
                } else {
                    FragRhapsodyBase.showFragment(getHostActivity(), R.id.vfrag, fragRhapsodyMemberData, true);
                }
            }
            break;
            case 2: {
                FragRhapsodyMyPlaylists fragRhapsodyMyPlaylists = new FragRhapsodyMyPlaylists();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodyMyPlaylists, true);
                } else {
                    FragRhapsodyBase.showFragment(getHostActivity(), R.id.vfrag, fragRhapsodyMyPlaylists, true);
                }
            }
            break;
            case 3: {
                FragRhapsodyMemberData fragRhapsodyMemberData = new FragRhapsodyMemberData();
                fragRhapsodyMemberData.setContentType(3);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodyMemberData, true);
                } else {
                    FragRhapsodyBase.showFragment(getHostActivity(), R.id.vfrag, fragRhapsodyMemberData, true);
                }
            }
            break;
            case 4: {
                FragRhapsodyMemberData fragRhapsodyMemberData = new FragRhapsodyMemberData();
                fragRhapsodyMemberData.setContentType(4);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodyMemberData, true);
                } else {
                    FragRhapsodyBase.showFragment(getHostActivity(), R.id.vfrag, fragRhapsodyMemberData, true);
                }
            }
            break;
            case 5: {
                FragRhapsodyMemberData fragRhapsodyMemberData = new FragRhapsodyMemberData();
                fragRhapsodyMemberData.setContentType(6);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodyMemberData, true);
                } else {
                    FragRhapsodyBase.showFragment(getHostActivity(), R.id.vfrag, fragRhapsodyMemberData, true);
                }
            }
            break;
            case 6: {
                FragRhapsodyMemberData fragRhapsodyMemberData = new FragRhapsodyMemberData();
                fragRhapsodyMemberData.setContentType(1);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodyMemberData, true);
                } else {
                    FragRhapsodyBase.showFragment(getHostActivity(), R.id.vfrag, fragRhapsodyMemberData, true);
                }
            }
            break;
        }
    }

    /**
     * Back pops one page, through the parent fragment when there is one or else through the host
     * activity. More opens the search page in the same way.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnBack) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (v == btnMore) {
                FragRhapsodySearch fragRhapsodySearch = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragRhapsodySearch, true);
                } else {
                    FragRhapsodyBase.showFragment(getHostActivity(), R.id.vfrag, fragRhapsodySearch, true);
                }
            }
        }
    };

    private void applyColors() {
    }
}
