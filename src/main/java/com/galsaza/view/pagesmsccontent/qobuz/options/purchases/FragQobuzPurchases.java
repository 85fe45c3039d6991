/*
 * Shows a purchases screen with Albums and Tracks tabs, each backed by a child fragment swapped
 * into one container. onLayoutReady binds the views, localizes labels, tints the more button,
 * empties the shared static item list, and adds either the tracks fragment alone (tab bar hidden)
 * or the albums fragment, depending on a flag that setOpenTracksTab must set beforehand.
 * onViewsReady wires the more button to open the genres activity, the back button to pop a back
 * stack, and tab changes to onTabChecked. showContent reapplies theme colors, and onResume
 * refreshes a count badge from the checked flags in the shared list.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.purchases;

import config.FeatureFlags;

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

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.QobuzGenresActivity;

import java.util.ArrayList;
import java.util.List;

public class FragQobuzPurchases extends FragQobuzBase {
    private Resources resources = null;
    private TextView genreCountView = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private View tabHostLayout;
    private RadioGroup tabGroup = null;
    private RadioButton albumsRadio = null;
    private RadioButton tracksRadio = null;

    /**
     * Written as 1 for albums and 2 for tracks by onTabChecked and the tracks-only path of
     * onLayoutReady; being static, it holds the last value any instance wrote.
     */
    public static int selectedTab = 1;

    /**
     * Shared static list that updateGenreCount casts entry by entry to GenresItem, so every entry
     * must be a GenresItem or the count throws ClassCastException.
     */
    public static List<QobuzBaseItem> purchasedItems = new ArrayList<>();

    /**
     * Each child fragment is created on first need and then reused, so switching tabs back and
     * forth re-adds the same instance.
     */
    private FragPurchasesAlbums albumsFragment = null;
    private FragPurchasesTracks tracksFragment = null;

    /**
     * Read only in onLayoutReady, so setOpenTracksTab has effect only when called before the
     * layout is built.
     */
    private boolean openTracksTab;

    private void applyColors() {
        applyTheme();
    }

    private void updateGenreCount() {
        // The count is shown only when some, but not all, genres are checked.
        if (purchasedItems != null && purchasedItems.size() > 0) {
            // Example: with 5 items and 2 checked the badge shows "2"; with 0 or all 5 checked it
            // is hidden. INVISIBLE rather than GONE keeps its layout space.
            int count = 0;
            for (int i = 0; i < purchasedItems.size(); i++) {
                if (((GenresItem) purchasedItems.get(i)).bChecked) {
                    count++;
                }
            }

            if (count > 0 && count < purchasedItems.size()) {
                genreCountView.setText("" + count);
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

    private void onTabChecked(int checkedId) {
        // A checkedId matching neither radio leaves the tab and fragment unchanged, though
        // backgrounds are still reapplied below.
        if (albumsRadio.getId() == checkedId) {
            selectedTab = 1;
            if (albumsFragment == null) {
                albumsFragment = new FragPurchasesAlbums();
            }

            FragmentUtils.addChildFragment(this, albumsFragment, R.id.purchases_container, true);
        } else if (tracksRadio.getId() == checkedId) {
            selectedTab = 2;
            if (tracksFragment == null) {
                tracksFragment = new FragPurchasesTracks();
            }

            FragmentUtils.addChildFragment(this, tracksFragment, R.id.purchases_container, true);
        }
        applyTabBackgrounds();
    }

    private void applyTheme() {
        applyTabTextColors();
        applyTabBackgrounds();
    }

    /**
     * Built once by applyTabBackgrounds and reused on later calls, so theme colors are read only
     * the first time.
     */
    Drawable leftBackground = null;
    Drawable rightBackground = null;

    private void applyTabBackgrounds() {

        // Both states use primaryColor, so the background tint is the same whether a tab is
        // checked or not.
        ColorStateList sl = SkinUtils.createCheckedColorList(
                config.ThemeColors.primaryColor,
                config.ThemeColors.primaryColor);

        if (leftBackground == null) {
            leftBackground =
                    SkinUtils.mutateDrawable(
                            WAApplication.applicationInstance.getResources().getDrawable(R.drawable.selector_qobuz_radiobtn_leftbg));
            leftBackground = SkinUtils.tintDrawable(leftBackground, sl);
        }
        if (rightBackground == null) {
            rightBackground =
                    SkinUtils.mutateDrawable(
                            WAApplication.applicationInstance.getResources().getDrawable(R.drawable.selector_qobuz_radiobtn_rightbg));
            rightBackground = SkinUtils.tintDrawable(rightBackground, sl);
        }

        // Cleared first so that, if a drawable could not be built, the radio ends with no
        // background rather than the mid background set in onLayoutReady.
        albumsRadio.setBackground(null);
        tracksRadio.setBackground(null);

        if (leftBackground != null) {
            albumsRadio.setBackground(leftBackground);
        }
        if (rightBackground != null) {
            tracksRadio.setBackground(rightBackground);
        }

    }

    private void applyTabTextColors() {
        // These lists replace the hint/activeTextColor lists set in onLayoutReady once showContent
        // runs applyColors.
        int unselectedLabelColor = config.ThemeColors.hintColor;
        int selectedLabelColor = config.ThemeColors.subtitleColor;
        albumsRadio.setTextColor(SkinUtils.createCheckedColorList(
                unselectedLabelColor,
                selectedLabelColor));
        tracksRadio.setTextColor(SkinUtils.createCheckedColorList(
                unselectedLabelColor,
                selectedLabelColor));
    }

    @Override
    public void showContent() {
        super.showContent();
        // The skin is applied to the whole tree before the badge and tab colors, so the specific
        // colors set afterwards take precedence.
        com.galsaza.utils.ViewUtils.applySkin(rootView, true);
        genreCountView.setTextColor(config.ThemeColors.primaryColor);
        applyColors();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_main_purchases;
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();

        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        tabHostLayout = rootView.findViewById(R.id.tabhost_layout);
        genreCountView = (TextView) rootView.findViewById(R.id.vgenre_count);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        albumsRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        tracksRadio = (RadioButton) rootView.findViewById(R.id.radio_two);

        albumsRadio.setText(SkinUtils.localize("qobuz_Albums"));
        tracksRadio.setText(SkinUtils.localize("qobuz_Tracks"));


        // Starting background only; applyTabBackgrounds replaces it with the left and right
        // shapes.
        albumsRadio.setBackgroundDrawable(resources.getDrawable(R.drawable.selector_qobuz_radiobtn_midbg));
        tracksRadio.setBackgroundDrawable(resources.getDrawable(R.drawable.selector_qobuz_radiobtn_midbg));

        albumsRadio.setTextColor(SkinUtils.createCheckedColorList(config.ThemeColors.hintColor,
                config.ThemeColors.activeTextColor));
        tracksRadio.setTextColor(SkinUtils.createCheckedColorList(config.ThemeColors.hintColor,
                config.ThemeColors.activeTextColor));


        titleView.setText(SkinUtils.localize("qobuz_Purchases"));

        initPageView(rootView);

        moreButton.setVisibility(View.VISIBLE);
        Drawable moreDrawable = SkinUtils.mutateDrawable(
                WAApplication.applicationInstance.getResources().getDrawable(R.drawable.selector_icon_qobuz_more));
        ColorStateList moreSL = SkinUtils.createSelectedColorList(config.ThemeColors.surfaceColorAlt, config.ThemeColors.hintColor);
        // The tint is applied only when both the color list and drawable exist; otherwise the
        // button keeps the background from its layout.
        if (moreSL != null && moreDrawable != null) {
            moreDrawable = SkinUtils.tintDrawable(moreDrawable, moreSL);
            moreButton.setTextColor(moreSL);
            moreButton.setBackground(moreDrawable);
        }

        // Emptied each time the layout is built, so the badge counts only items added after this
        // point.
        if (purchasedItems != null) {
            purchasedItems.clear();
        }

        // Tracks-only mode hides the tab bar and sets selectedTab directly, without checking any
        // radio button.
        if (openTracksTab) {
            tabHostLayout.setVisibility(View.GONE);
            selectedTab = 2;
            if (tracksFragment == null) {
                tracksFragment = new FragPurchasesTracks();
            }
            FragmentUtils.addChildFragment(this, tracksFragment, R.id.purchases_container, true);
        } else {
            // This path does not write selectedTab, so it keeps whatever value it last held.
            if (albumsFragment == null) {
                albumsFragment = new FragPurchasesAlbums();
            }
            FragmentUtils.addChildFragment(this, albumsFragment, R.id.purchases_container, true);
        }
    }

    public void setOpenTracksTab(boolean flag) {
        openTracksTab = flag;
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onResume() {
        super.onResume();

        // Recomputed on each resume so the badge reflects the checked flags as they stand when the
        // screen returns.
        updateGenreCount();
    }

    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHostActivity(), QobuzGenresActivity.class);
                intent.putExtra("QobuzGenresActivity genre type", 2);
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden only when the feature flag is on.
                if (FeatureFlags.hideKeyboardOnBack) {
                    com.k.util.UiUtils.hideKeyboard(getHostActivity());
                }

                // When nested, the parent fragment's back stack is popped; otherwise the host
                // activity's stack is popped through a different FragmentUtils class.
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });

        // Every later tab selection goes through onTabChecked, which updates selectedTab, swaps
        // the child fragment and reapplies backgrounds.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                onTabChecked(checkedId);
            }
        });
    }
}
