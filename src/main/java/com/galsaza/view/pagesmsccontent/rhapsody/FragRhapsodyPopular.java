/*
 * Hosts a header and a three-tab strip for tracks, albums and artists that swaps a child fragment
 * inside R.id.container. onCreateView builds the view once, running onLayoutReady, onViewsReady
 * and showContent in order. showContent styles the tabs, highlights the first one and adds a
 * tracks child. The radio group's listener then highlights the chosen tab, retitles the header and
 * adds the matching child, creating each child lazily and keeping it in a field for reuse.
 * setHideTab, and setTag for the tracks child, take effect only if called before the view is
 * created; the tag and albums are read for the other children when each is first built.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.utils.ViewUtils;
import config.ThemeColors;

import java.util.List;

public class FragRhapsodyPopular extends FragRhapsodyBase {
    private View popularTab;
    /**
     * Passed to each child only at creation, so changing it later does not reach children already
     * built.
     */
    private Tag tag = null;
    /**
     * Forwarded only to the albums child, and only when that child is first built.
     */
    private List<Album> albums = null;

    private FragRhapsodyTracks tracksFragment;
    private FragRhapsodyAlbums albumsFragment;
    private FragRhapsodyArtists artistsFragment;

    private RadioGroup tabGroup;
    private RadioButton radioOne, radioTwo, radioThree;

    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private TextView tagNameView;

    /**
     * One tinted drawable shared by all three tabs; selectTab moves it, so at most one button
     * shows it at a time.
     */
    Drawable tabBackground = null;

    @Override
    public void showContent() {
        ViewUtils.applyStyle(rootView, true);
        applyColors();

        // Built unconditionally here, but showContent only runs with a fresh rootView, so this
        // happens once per instance; picking the first tab again reuses this same child.
        tracksFragment = new FragRhapsodyTracks();
        if (tag != null) {
            tracksFragment.setTag(tag);
        }
        FragmentUtils.addChildFragment(
                this,
                tracksFragment,
                R.id.container,
                true);
    }

    private void applyColors() {
        setTabTextColors();
        // Tab 0 is highlighted up front to match the tracks child added next and the Tracks title
        // set in onLayoutReady.
        selectTab(0);
    }

    private void setTabTextColors() {
        // Each label gets a color list built by createCheckedColorList from the hint and active
        // theme colors; the tag name uses the subtitle color instead.
        radioOne.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioTwo.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        radioThree.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        tagNameView.setTextColor(ThemeColors.subtitleColor);
    }

    private void selectTab(int position) {
        // The drawable is loaded, mutated and tinted only on first use; mutating gives it its own
        // state, so tinting it does not change other drawables loaded from the same resource.
        if (tabBackground == null) {
            tabBackground = WAApplication.applicationInstance
                    .getResources()
                    .getDrawable(R.drawable.select_rhapsody_tab);
            tabBackground = SkinUtils.mutateDrawable(tabBackground);
            tabBackground = SkinUtils.tintWithColor(tabBackground, ThemeColors.primaryColor);
        }
        // All backgrounds are cleared first so the previous highlight disappears; selectTab(1),
        // for example, clears all three and then sets the drawable on radioTwo only, while a
        // position outside 0 to 2 leaves no tab highlighted.
        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);
        if (tabBackground != null) {
            if (position == 0) {
                radioOne.setBackground(tabBackground);
            } else if (1 == position) {
                radioTwo.setBackground(tabBackground);
            } else if (2 == position) {
                radioThree.setBackground(tabBackground);
            }
        }
    }

    @Override
    public void onLayoutReady() {
        tagNameView = rootView.findViewById(R.id.vtxt_tag_name);
        popularTab = rootView.findViewById(R.id.popular_tab);

        titleView = rootView.findViewById(R.id.vtitle);
        // Starts with the Tracks title because the tracks child is the first one shown.
        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Tracks"));
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);

        tabGroup = rootView.findViewById(R.id.rg_tab);
        radioOne = rootView.findViewById(R.id.radio_one);
        radioTwo = rootView.findViewById(R.id.radio_two);
        radioThree = rootView.findViewById(R.id.radio_three);

        radioOne.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Tracks"));
        radioTwo.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));
        radioThree.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Artists"));

        // Read during view creation, so setHideTab must be called before onCreateView; hiding
        // removes the whole strip from layout, leaving only the tracks child added by showContent.
        if (hideTab) {
            popularTab.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_popular, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    public void setAlbums(List<Album> value) {
        albums = value;
    }

    /**
     * Defaults to false, so the tab strip shows unless a caller turns it off.
     */
    private boolean hideTab;
    public void setHideTab(boolean b) {
        hideTab = b;
    }

    public void setTag(Tag t) {
        tag = t;
    }

    @Override
    public void onViewsReady() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each branch follows the same order: move the highlight, set the title, build the
                // child once if it is absent, then add it to the container.
                if (id == R.id.radio_one) {
                    selectTab(0);
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Tracks"));
                    if (tracksFragment == null) {
                        tracksFragment = new FragRhapsodyTracks();
                        if (tag != null) {
                            tracksFragment.setTag(tag);
                        }
                    }
                    FragmentUtils.addChildFragment(
                            FragRhapsodyPopular.this,
                            tracksFragment,
                            R.id.container,
                            true);
                } else if (id == R.id.radio_two) {
                    selectTab(1);
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));

                    if (albumsFragment == null) {
                        albumsFragment = new FragRhapsodyAlbums();
                        if (tag != null) {
                            albumsFragment.setTag(tag);
                        }
                        // Albums are forwarded only when they were set; the child is built either
                        // way.
                        if (albums != null) {
                            albumsFragment.setAlbums(albums);
                        }
                    }
                    FragmentUtils.addChildFragment(
                            FragRhapsodyPopular.this,
                            albumsFragment,
                            R.id.container,
                            true);
                } else if (id == R.id.radio_three) {
                    selectTab(2);
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Artists"));
                    if (artistsFragment == null) {
                        artistsFragment = new FragRhapsodyArtists();
                        if (tag != null) {
                            artistsFragment.setTag(tag);
                        }
                    }
                    FragmentUtils.addChildFragment(
                            FragRhapsodyPopular.this,
                            artistsFragment,
                            R.id.container,
                            true);
                }
            }
        });

        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                // A nested fragment pops its parent's back stack; a top-level one pops the host
                // activity's stack through the app's own FragmentUtils.
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (view == moreButton) {
                // The more button was made invisible in onLayoutReady, but its listener still
                // opens the search page if it fires.
                FragRhapsodySearch frag = new FragRhapsodySearch();
                if (FragRhapsodyPopular.this.getParentFragment() != null) {
                    FragmentUtils.replaceFragment(FragRhapsodyPopular.this.getParentFragment(), frag, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(FragRhapsodyPopular.this.getHostActivity(), R.id.vfrag, frag, true);
                }
            }
        }
    };

}
