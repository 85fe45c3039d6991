/*
 * Shows a featured page with two radio tabs, all posts and staff picks, each loading its own child
 * fragment into the container view. On first creation the view is inflated and labels and text
 * sizes are set. Listeners are then attached, and showContent tints the tabs and adds a new
 * all-posts child. The mode field decides whether that child gets this fragment's posts list (mode
 * 2) or loads on its own (mode 1). showContent and the tab listener build the child the same way.
 * One tinted drawable, moved between the two buttons by selectTab, marks the current tab.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;

import config.ThemeColors;

import java.util.List;

public class FragRhapsodyFeatured extends FragRhapsodyBase {

    private TextView titleView;

    private Button backButton;

    private Button moreButton;

    private RadioGroup tabGroup;

    private RadioButton radioOne;

    private RadioButton radioTwo;

    private FragRhapsodyAllPosts allPostsFragment;

    private FragRhapsodyStaffPicks staffPicksFragment;

    /**
     * Handed to the all-posts child only when mode is 2.
     */
    private List<Posts> posts = null;

    /**
     * Either 1 or 2; read in showContent and in the tab listener, and starts at 1.
     */
    private int mode = 1;

    /**
     * Built on the first selectTab call and reused afterwards, so the tint is applied only once.
     */
    Drawable tabBackground = null;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(FragRhapsodyFeatured.this.getHostActivity());
                }
            }
        }
    };

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyViewStyle(rootView, true);
        applyColors();

        // Because this field is non-null from here on, switching back to the first tab reuses this
        // child instead of building another.
        allPostsFragment = new FragRhapsodyAllPosts();
        if (mode == 2) {
            allPostsFragment.setPosts(posts);
            allPostsFragment.setMode(2);
        } else {
            allPostsFragment.setMode(1);
        }

        FragmentUtils.addChildFragment(this, allPostsFragment, R.id.container, true);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        backButton = (Button)rootView.findViewById(R.id.vback);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        // The title and tab labels come from localized string keys.
        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Featured"));

        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioOne.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_All_Posts"));
        // The sizes are pixel values from dimension resources, which is why COMPLEX_UNIT_PX is
        // used.
        radioOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_18));
        radioTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_18));
        radioTwo.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Staff_Picks"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            LogManager.e("MUZO-UI", "FragRhapsodyFeatured  onCreateView");
            rootView = inflater.inflate(R.layout.frag_rhapsody_featured, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first tab highlights radioOne and shows all posts; the staff picks child is
                // created on its first selection and reused after that.
                if (checkedId == R.id.radio_one) {

                    selectTab(0);

                    if (allPostsFragment == null) {
                        allPostsFragment = new FragRhapsodyAllPosts();
                        if (mode == 2) {
                            allPostsFragment.setPosts(posts);
                            allPostsFragment.setMode(2);
                        } else {
                            allPostsFragment.setMode(1);
                        }
                    }

                    FragmentUtils.addChildFragment(FragRhapsodyFeatured.this, allPostsFragment, R.id.container, true);
                } else if (checkedId == R.id.radio_two) {

                    selectTab(1);

                    if (staffPicksFragment == null) {
                        staffPicksFragment = new FragRhapsodyStaffPicks();
                    }
                    FragmentUtils.addChildFragment(FragRhapsodyFeatured.this, staffPicksFragment, R.id.container, true);
                }
            }
        });

        backButton.setOnClickListener(backClickListener);
    }

    private void applyColors() {
        // Checked tabs use the active text color and unchecked tabs the hint color.
        radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        // Starts with the first tab highlighted, matching the all-posts child that showContent
        // adds right after.
        selectTab(0);
    }

    private void selectTab(int index) {
        if (tabBackground == null) {
            Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_rhapsody_tab);
            // Mutated before tinting so the tint does not spread to other users of the same
            // drawable resource.
            drawable = SkinUtils.mutateDrawable(drawable);
            tabBackground = SkinUtils.tintWithColor(drawable, ThemeColors.primaryColor);
        }

        // Clears both backgrounds first so only the chosen tab shows the drawable; an index other
        // than 0 or 1 leaves both plain.
        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        if (tabBackground != null) {
            if ( index == 0) {
                radioOne.setBackground(tabBackground);
            } else if ( 1 == index) {
                radioTwo.setBackground(tabBackground);
            }
        }
    }
}
