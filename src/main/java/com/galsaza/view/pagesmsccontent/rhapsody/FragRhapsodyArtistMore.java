/*
 * Shows one artist's tracks, albums and similar artists as three radio tabs over a shared
 * container, placing one child fragment per tab in that container. Callers pass the artist data
 * and the starting tab through the setters before the view is built. onCreateView then runs
 * onLayoutReady, onViewsReady and showContent, but only once, because the inflated root is kept.
 * onLayoutReady adds the child for the starting tab; after that, the radio group listener creates
 * each child on its first selection and adds the cached instance again on later ones. Tab indexes
 * 0, 1 and 2 link selectedTab, the radio ids and the highlighted background.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.utils.SkinStyleHelper;

import java.util.List;

import config.ThemeColors;

public class FragRhapsodyArtistMore extends FragRhapsodyBase {
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private TextView artistNameView = null;

    private FragRhapsodyArtist_Tracks tracksFragment = null;
    private FragRhapsodyArtist_Albums albumsFragment = null;
    private FragRhapsodyArtist_SimilarArtist similarArtistFragment = null;

    private Artist artist;
    private List<Tracks> tracks;
    private List<Album> albums;
    private SimilarArtist similarArtist;

    private RadioGroup tabGroup;
    private RadioButton tracksRadio;
    private RadioButton albumsRadio;
    private RadioButton similarRadio;
    /**
     * Stays -1 until setSelectedTab is called; 0 to 2 pick a tab. Any other value leaves every
     * radio unchecked and the container empty, and applyTabBackground then clears all three
     * backgrounds.
     */
    private int selectedTab = -1;
    private FrameLayout container = null;

    /**
     * Tinted tab drawable, built on the first applyTabBackground call and reused after that; at
     * most one radio holds it at a time.
     */
    Drawable tabBackground = null;

    /**
     * Builds the drawable once by mutating the shared resource drawable, so the tint stays off
     * other users of that resource, and then tinting it with the primary color. It clears all
     * three radios and gives the drawable only to the radio at index. For example, index 1
     * highlights only the albums radio, and -1 highlights none.
     */
    private void applyTabBackground(int index) {
        if (tabBackground == null) {
            Drawable normalDrawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_rhapsody_tab);
            tabBackground = SkinUtils.mutateDrawable(normalDrawable);
            tabBackground = SkinUtils.tintWithColor(tabBackground,  ThemeColors.primaryColor);
        }
        // Clearing first removes the highlight from the previously selected tab before the new one
        // gets it.
        tracksRadio.setBackground(null);
        albumsRadio.setBackground(null);
        similarRadio.setBackground(null);

        if (tabBackground != null) {
            if (index == 0) {
                tracksRadio.setBackground(tabBackground);
            } else if (1 == index) {
                albumsRadio.setBackground(tabBackground);
            } else if (2 == index) {
                similarRadio.setBackground(tabBackground);
            }
        }
    }

    /**
     * Each radio gets its own color list built from the hint and active text colors, so the text
     * color follows the checked state.
     */
    private void applyTabTextColor() {
        tracksRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        albumsRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
        similarRadio.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor, ThemeColors.activeTextColor));
    }

    @Override
    public void showContent() {
        // Must run after onLayoutReady, because the radios it styles are looked up there; the
        // highlight matches selectedTab.
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
        applyTabTextColor();
        applyTabBackground(selectedTab);
    }

    @Override
    public void onLayoutReady() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE keeps the button's space in the layout, unlike GONE; its click handler is
        // still registered in onViewsReady.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);

        // The container is found by its tag. It then gets a fixed id, and child fragments are
        // added into that id; a child restored after a rotation finds the same id in the new view.
        container = (FrameLayout) rootView.findViewWithTag("artist_more_container");
        container.setId(R.id.artist_more_container);

        artistNameView = (TextView) rootView.findViewById(R.id.artist_name);
        // The name view is hidden but still gets the artist name, as long as an artist was set.
        artistNameView.setVisibility(View.GONE);
        if(artist != null) {
            artistNameView.setText(artist.name);
        }

        rootView.findViewById(R.id.rhapsody_artist_more_tab).setVisibility(View.GONE);

        tabGroup = rootView.findViewById(R.id.rg_tab);
        tracksRadio = rootView.findViewById(R.id.radio_one);
        albumsRadio = rootView.findViewById(R.id.radio_two);
        similarRadio = rootView.findViewById(R.id.radio_three);

        tracksRadio.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Tracks"));
        albumsRadio.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));
        similarRadio.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Similar_Artists"));

        // The starting tab is checked here, before onViewsReady registers the change listener, so
        // the listener does not fire and the child is added only once. Each branch also keeps its
        // child in the field that the listener reuses later.
        if(selectedTab == 0) {
            tabGroup.check(R.id.radio_one);
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Tracks"));
            tracksFragment = new FragRhapsodyArtist_Tracks();
            tracksFragment.setArtist(artist);
            tracksFragment.setTracks(tracks);
            FragmentUtils.addChildFragment(this, tracksFragment, container.getId(), true);
        } else if(selectedTab == 1) {
            tabGroup.check(R.id.radio_two);
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));
            albumsFragment = new FragRhapsodyArtist_Albums();
            albumsFragment.setAlbums(albums);
            FragmentUtils.addChildFragment(this, albumsFragment, container.getId(), true);
        } else if(selectedTab == 2) {
            tabGroup.check(R.id.radio_three);
            titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Similar_Artists"));
            similarArtistFragment = new FragRhapsodyArtist_SimilarArtist();
            similarArtistFragment.setSimilarArtist(similarArtist);
            FragmentUtils.addChildFragment(this, similarArtistFragment, container.getId(), true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept rootView is returned as it is on later calls, so fields, listeners and added
        // children carry over. Setting data after the first call does not rebuild anything.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_artist_more, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView;
    }

    /**
     * Setters must be called before onCreateView. Their values are only read when a child is
     * created, so later changes do not reach children that already exist.
     */
    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void setSimilarArtist(SimilarArtist similarArtist) {
        this.similarArtist = similarArtist;
    }

    /**
     * Back pops the parent fragment's back stack when this page is nested, and otherwise the
     * activity's. More opens the search page, either in the parent or in the activity's vfrag
     * container.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getActivity());
                }
            } else if(v == moreButton) {
                FragRhapsodySearch fragment = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(getActivity(), R.id.vfrag, fragment, true);
                }
            }
        }
    };

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays 0 if checkedId matches no radio. In that case no child is added, but the
                // tracks tab is highlighted.
                int tabIndex = 0;
                if (checkedId == R.id.radio_one) {
                    tabIndex = 0;
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Tracks"));
                    // The child is built and given its data only on the first selection; later
                    // selections add the same instance again.
                    if(tracksFragment == null) {
                        tracksFragment = new FragRhapsodyArtist_Tracks();
                        tracksFragment.setArtist(artist);
                        tracksFragment.setTracks(tracks);
                    }
                    FragmentUtils.addChildFragment(FragRhapsodyArtistMore.this, tracksFragment, container.getId(), true);
                } else if (checkedId == R.id.radio_two) {
                    tabIndex = 1;
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Albums"));
                    if(albumsFragment == null) {
                        albumsFragment = new FragRhapsodyArtist_Albums();
                        albumsFragment.setAlbums(albums);
                    }
                    FragmentUtils.addChildFragment(FragRhapsodyArtistMore.this, albumsFragment, container.getId(), true);
                } else if (checkedId == R.id.radio_three) {
                    tabIndex = 2;
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Similar_Artists"));
                    if(similarArtistFragment == null) {
                        similarArtistFragment = new FragRhapsodyArtist_SimilarArtist();
                        similarArtistFragment.setSimilarArtist(similarArtist);
                    }
                    FragmentUtils.addChildFragment(FragRhapsodyArtistMore.this, similarArtistFragment, container.getId(), true);
                }
                // The highlight moves only after the child is added, keeping background and
                // content in step.
                applyTabBackground(tabIndex);
            }
        });
    }
}
