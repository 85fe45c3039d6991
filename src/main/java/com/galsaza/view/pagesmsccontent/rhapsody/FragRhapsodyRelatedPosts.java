/*
 * Shows a header and a list of posts supplied by the caller through setPosts; nothing is fetched
 * here. onCreateView builds the view once, running onLayoutReady, onViewsReady and showContent in
 * order. onActivityCreated hands a non-empty posts list to the adapter. Tapping a row opens a post
 * detail for the matching post, nested under the parent fragment when there is one, or placed in
 * the host activity's vfrag container otherwise.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.rhapsody.PostAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.utils.ViewUtils;

import java.util.List;

public class FragRhapsodyRelatedPosts extends FragRhapsodyBase {
    PostAdapter adapter;
    View headerView;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    /**
     * Must be set before onActivityCreated to reach the adapter.
     */
    private List<Posts> posts = null;

    @Override
    public void showContent() {
        // Runs the base class's showContent first, then styles the whole root view.
        super.showContent();
        ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

    private void applyColors(){
    }

    @Override
    public void onLayoutReady() {
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);

        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0,"napster_Related_Posts"));
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        adapter = new PostAdapter(this);
        listView.setAdapter(adapter);
        // A transparent divider with zero height, so rows sit directly against each other.
        listView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.transparent)));
        listView.getRefreshableView().setDividerHeight(0);
    }

    public void setPosts(List<Posts> posts) {
        this.posts = posts;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null or empty list is skipped, so the adapter is never handed zero posts here.
        if (posts != null && posts.size() > 0) {
            adapter.setPosts(posts);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // This guard comes before the index math, so a tap on an empty list does nothing.
                if (posts == null || posts.size() == 0) return;
                // list positions are shifted by one against the posts
                int pos = position - 1;
                // With three posts, position 1 maps to posts[0] and position 3 to posts[2];
                // position 0 gives -1 and position 4 gives 3, and both are ignored.
                if (pos < 0 || pos >= posts.size()) return;

                // The detail page receives the Posts object itself, taken from the same list the
                // adapter was given.
                FragRhapsodyPostDetail fragment = new FragRhapsodyPostDetail();
                fragment.setPost(posts.get(pos));
                // Nested fragments push the detail under their parent; top-level ones replace the
                // host activity's vfrag container.
                if (FragRhapsodyRelatedPosts.this.getParentFragment() != null) {
                    FragmentUtils.replaceFragment(FragRhapsodyRelatedPosts.this.getParentFragment(), fragment, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(FragRhapsodyRelatedPosts.this.getHostActivity(), R.id.vfrag, fragment, true);
                }
            }
        });

        // The more button is invisible but still wired to open the search page.
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (view == moreButton) {
                FragRhapsodySearch frag = new FragRhapsodySearch();
                if (FragRhapsodyRelatedPosts.this.getParentFragment() != null) {
                    FragmentUtils.replaceFragment(FragRhapsodyRelatedPosts.this.getParentFragment(), frag, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(FragRhapsodyRelatedPosts.this.getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        }
    };
}
