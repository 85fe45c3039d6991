/*
 * Shows the user's favorites as three tabs (albums, tracks, artists), each a child fragment placed
 * in one container and switched by a radio group, with a button that opens the genre picker and a
 * badge counting checked genres. onLayoutReady binds the views, sets localized labels and starting
 * drawables, clears the shared static genre list, and adds either the tracks or the albums child,
 * depending on setStartOnTracks. onViewsReady then wires the buttons and the tab listener, and
 * showTab records the chosen tab in the static currentTab. showContent applies theme colors, and
 * onResume refreshes the badge from selectedGenres, which FragPurchasesAlbums also reads for its
 * filter.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.favorites;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.QobuzGenresActivity;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

public class FragQobuzFavorites extends FragQobuzBase{
    private Resources resources = null;
    private TextView titleView = null;
    private TextView genreCountView = null;
    private Button backButton = null;
    private Button moreButton = null;

    private RadioGroup radioGroup = null;
    private RadioButton albumsRadio = null;
    private RadioButton tracksRadio = null;
    private RadioButton artistsRadio = null;

    private FragFavoriteAlbums albumsFragment = null;
    private FragFavoriteTracks tracksFragment = null;
    private FragFavoriteArtists artistsFragment = null;
    private View tabhostLayout;

    /**
     * When true, onLayoutReady hides the tab bar and opens only the tracks list. It is read only
     * there, so it must be set before layout.
     */
    private boolean startOnTracks;

    /**
     * 1 - Album
     * 2 - Tracks
     * 3 - Artist
     */
    public static int currentTab = 1;

    /**
     * Static list shared by every instance and by FragPurchasesAlbums, whose bChecked flags drive
     * both the badge here and the purchases filter. updateGenreBadge casts every entry to
     * GenresItem, so no other item type may be stored in it.
     */
    public static List<QobuzBaseItem> selectedGenres = new ArrayList<QobuzBaseItem>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void applyColors() {
        applyTheme();
    }

    /**
     * Tinted tab backgrounds built once by applyTabBackgrounds and then reused on later calls, so
     * tab switches don't rebuild or re-tint them.
     */
    Drawable leftBackground = null, midBackground = null, rightBackground = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_main_favorites;
    }


    /**
     * Counts checked entries and shows the count only for a partial selection. With 10 genres and
     * 3 checked the badge reads "3". With 0 or all 10 checked, or an empty list, the text is
     * cleared and the view set INVISIBLE, which keeps its layout space.
     */
    private void updateGenreBadge() {
        if (selectedGenres != null && selectedGenres.size() > 0) {
            int selectedCount = 0;
            for (int x = 0 ; x < selectedGenres.size() ; x++) {
                GenresItem item = (GenresItem) selectedGenres.get(x);
                if (item.bChecked) {
                    selectedCount++;
                }
            }

            if (selectedCount > 0 && selectedCount < selectedGenres.size()) {
                genreCountView.setText("" + selectedCount);
                genreCountView.setVisibility(View.VISIBLE);
            } else {
                genreCountView.setText("");
                genreCountView.setVisibility(View.INVISIBLE);
            }
        } else {
            genreCountView.setText("");
            genreCountView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps the checked radio id to tab 1, 2 or 3. It creates that tab's child fragment on first
     * use and reuses the same instance afterwards, placing it in favorites_container. An id
     * matching no radio leaves currentTab and the child fragment unchanged, but the backgrounds
     * are still re-applied.
     */
    private void showTab(int checkedId) {
        if (albumsRadio.getId() == checkedId) {
            currentTab = 1;
            if (null == albumsFragment) {
                albumsFragment = new FragFavoriteAlbums();
            }
            FragmentUtils.addChildFragment(this ,albumsFragment, R.id.favorites_container, true);
        } else if (tracksRadio.getId() == checkedId) {
            currentTab = 2;
            if (null == tracksFragment) {
                tracksFragment = new FragFavoriteTracks();
            }
            FragmentUtils.addChildFragment(this ,tracksFragment, R.id.favorites_container, true);
        } else if (artistsRadio.getId() == checkedId) {
            currentTab = 3;
            if (null == artistsFragment) {
                artistsFragment = new FragFavoriteArtists();
            }
            FragmentUtils.addChildFragment(this ,artistsFragment, R.id.favorites_container, true);
        }
        applyTabBackgrounds();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is recomputed on every resume, so changes made to selectedGenres while another
        // activity, such as the genre picker, was in front appear on return.
        updateGenreBadge();
    }

    /**
     * Takes effect only if called before onLayoutReady runs, since that is the only place the flag
     * is read.
     */
    public void setStartOnTracks(boolean startOnTracks) {
        this.startOnTracks = startOnTracks;
    }

    private void applyTheme() {
        applyTabTextColors();
        applyTabBackgrounds();
    }

    /**
     * Checked and unchecked states both get the primary color as tint, so the three selector
     * drawables supply the shape while the color stays the same. The null checks below build each
     * drawable only on the first call.
     */
    private void applyTabBackgrounds() {
        int activeColor = config.ThemeColors.primaryColor;
        ColorStateList tabBackgroundTint = SkinUtils.createCheckedColorList(activeColor, activeColor);

        if (leftBackground == null) {
            leftBackground = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().
                    getDrawable(R.drawable.selector_qobuz_radiobtn_leftbg));
            leftBackground = SkinUtils.tintDrawable(leftBackground, tabBackgroundTint);
        }

        if (midBackground == null) {
            midBackground = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().
                    getDrawable(R.drawable.selector_qobuz_radiobtn_midbg));
            midBackground = SkinUtils.tintDrawable(midBackground, tabBackgroundTint);
        }

        if (rightBackground == null) {
            rightBackground = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().
                    getDrawable(R.drawable.selector_qobuz_radiobtn_rightbg));
            rightBackground = SkinUtils.tintDrawable(rightBackground, tabBackgroundTint);
        }

        // Backgrounds are cleared first, so a drawable that came back null leaves its button with
        // no background rather than the untinted one from onLayoutReady.
        albumsRadio.setBackground(null);
        tracksRadio.setBackground(null);
        artistsRadio.setBackground(null);

        if (null != leftBackground) {
            albumsRadio.setBackground(leftBackground);
        }

        if (null != midBackground) {
            tracksRadio.setBackground(midBackground);
        }

        if (null != rightBackground) {
            artistsRadio.setBackground(rightBackground);
        }
    }

    /**
     * Unchecked tabs use hintColor and checked tabs use subtitleColor. Once showContent runs, this
     * replaces the activeTextColor list set in onLayoutReady.
     */
    private void applyTabTextColors() {
        int normalColor = config.ThemeColors.hintColor;
        int activeColor = config.ThemeColors.subtitleColor;

        ColorStateList textColorStateList = SkinUtils.createCheckedColorList(normalColor, activeColor);

        albumsRadio.setTextColor(textColorStateList);
        tracksRadio.setTextColor(textColorStateList);
        artistsRadio.setTextColor(textColorStateList);
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Genre type 1 is passed under this key to the picker activity; the value must
                // match what that activity expects.
                Intent intent = new Intent(getHostActivity(), QobuzGenresActivity.class);
                intent.putExtra("QobuzGenresActivity genre type", 1);
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                UiUtils.hideKeyboard(getHostActivity());
                if (FeatureFlags.featureEnabled) {
                    hideProgressDialog();
                }

                // A nested fragment pops its parent's back stack; a top-level one pops the host
                // activity's stack through the other FragmentUtils.
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                }
                else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        // Every user tab change goes through showTab. The starting child is added directly in
        // onLayoutReady, not through this listener.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
    }

    @Override
    public void onLayoutReady() {
        // Binds all view fields. Every other method dereferences them, so onViewsReady,
        // showContent and onResume must run after this.
        resources = WAApplication.applicationInstance.getResources();

        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        genreCountView = rootView.findViewById(R.id.vgenre_count);

        tabhostLayout = rootView.findViewById(R.id.tabhost_layout);
        radioGroup = rootView.findViewById(R.id.radiogroup);
        albumsRadio = rootView.findViewById(R.id.radio_one);
        tracksRadio = rootView.findViewById(R.id.radio_two);
        artistsRadio = rootView.findViewById(R.id.radio_three);

        // Setting names to other languages
        albumsRadio.setText(SkinUtils.localize("qobuz_Albums"));
        tracksRadio.setText(SkinUtils.localize("qobuz_Tracks"));
        artistsRadio.setText(SkinUtils.localize("qobuz_Artists"));

        // These untinted selectors are temporary; applyTabBackgrounds later replaces them with
        // tinted, cached copies.
        albumsRadio.setBackgroundDrawable(resources.getDrawable(R.drawable.selector_qobuz_radiobtn_leftbg));
        tracksRadio.setBackgroundDrawable(resources.getDrawable(R.drawable.selector_qobuz_radiobtn_midbg));
        artistsRadio.setBackgroundDrawable(resources.getDrawable(R.drawable.selector_qobuz_radiobtn_rightbg));

        albumsRadio.setTextColor(SkinUtils.createCheckedColorList(config.ThemeColors.hintColor, config.ThemeColors.activeTextColor));
        tracksRadio.setTextColor(SkinUtils.createCheckedColorList(config.ThemeColors.hintColor, config.ThemeColors.activeTextColor));
        artistsRadio.setTextColor(SkinUtils.createCheckedColorList(config.ThemeColors.hintColor, config.ThemeColors.activeTextColor));
        titleView.setText(SkinUtils.localize("qobuz_Favorites"));

        //when entering the screen page need to clear selected genres
        if (selectedGenres != null){
            // Emptying the static list resets both the badge and the purchases filter to their
            // unfiltered state each time this screen lays out.
            selectedGenres.clear();
        }

        initPageView(rootView);

        moreButton.setVisibility(View.VISIBLE);

        Drawable moreIcon = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().
                getDrawable(R.drawable.selector_icon_qobuz_more));
        // The same tint list colors both the button text and its icon, and is applied only when
        // both were created.
        ColorStateList tintList = SkinUtils.createColorStateList(config.ThemeColors.panelColor,
                config.ThemeColors.grayColor);

        if (tintList != null && moreIcon != null) {
            moreButton.setTextColor(tintList);
            moreIcon = SkinUtils.tintDrawable(moreIcon, tintList);
            moreButton.setBackground(moreIcon);
        }

        // The tracks-only entry also sets currentTab to 2 directly. The albums path does not touch
        // currentTab, so it keeps its last static value (initially 1).
        if (startOnTracks) {
            tabhostLayout.setVisibility(View.GONE);
            currentTab = 2;
            if (null == tracksFragment) {
                tracksFragment = new FragFavoriteTracks();
            }
            FragmentUtils.addChildFragment(this ,tracksFragment, R.id.favorites_container, true);
        } else {
            if (null == albumsFragment) {
                albumsFragment = new FragFavoriteAlbums();
            }
            FragmentUtils.addChildFragment(this ,albumsFragment, R.id.favorites_container, true);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // The badge uses the primary color, matching the tinted tab backgrounds applied next.
        genreCountView.setTextColor(config.ThemeColors.primaryColor);
        applyColors();
    }

}
