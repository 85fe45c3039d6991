/*
 * Shows a chart screen with four tabs (tracks, albums, artists and playlists) and one child
 * fragment container below them. setChartsEntry only stores a parent entry. onResume then passes
 * it to dispatchChartEntries, which sorts its child entries by id into one entry and one fragment
 * per tab. The tracks fragment is attached as soon as its entry arrives. The other fragments are
 * only prepared, and they are attached when their radio button is checked. The tab listener and
 * selectTab both find tabs by child index, so they rely on the order in which buildTabs adds the
 * buttons.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.SkinStyleHelper;

import config.ThemeColors;

public class FragDeezerCharts extends FragDeezerBase {
    
    // Header Views
    View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    
    private RadioGroup tabGroup;
    /**
     * Parent entry whose content.entries holds one child entry per chart kind. It is set from
     * outside and read only on resume.
     */
    private DeezerEntry chartsEntry = null;
    /**
     * The tab entries below are filled by dispatchChartEntries and handed to the tab fragments.
     * Each stays null when the charts entry has no child whose id matches that kind.
     */
    private DeezerEntry tracksEntry = null;
    private DeezerEntry albumsEntry = null;
    private DeezerEntry artistsEntry = null;
    private DeezerEntry playlistsEntry = null;
    
    /**
     * Tab fragments are created on first use and reused across tab switches. The exception is
     * showTracks, which builds a new tracks fragment for each new tracks url.
     */
    private FragDeezerTracks tracksFrag = null;
    private FragDeezerAlbums albumsFrag = null;
    private FragDeezerArtists artistsFrag = null;
    private FragDeezerPlaylists playlistsFrag = null;
    
    /**
     * The same listener is set on moreButton but only acts for backButton. It pops the parent
     * fragment's back stack when nested, otherwise the host activity's.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        }
    };
    
    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_deezer_charts;
    }
    
    @Override
    public void showContent() {

        SkinStyleHelper.ViewUtils.updateSkin(rootView,true);
    }
    
    @Override
    public void onLayoutReady() {

        headerView = rootView.findViewById(R.id.vheader);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // The title starts on top tracks because buildTabs checks the tracks tab first.
        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                0, "deezer_Top_Tracks"));
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE hides the button while keeping its space in the header layout.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab);
        // Needs tabGroup assigned on the line above. buildTabs returns without adding any tabs
        // when the group is missing.
        buildTabs();
    }
    
    /**
     * Enables or disables every child view of the group, whatever its count.
     */
    public void setGroupEnabled(RadioGroup group, boolean status) {

        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(status);
        }
    }
    
    /**
     * Only stores the entry. Nothing is parsed until onResume runs checkChartsEntries, so this
     * must be called before the fragment resumes for the tabs to get data.
     */
    public void setChartsEntry(DeezerEntry entry) {

        this.chartsEntry = entry;
    }
    
    @Override
    public void onResume() {

        super.onResume();
        checkChartsEntries();
    }
    
    /**
     * Skips dispatch when there is no entry, no content, or an empty child list.
     * dispatchChartEntries repeats these guards on its own argument.
     */
    private void checkChartsEntries() {

        if (chartsEntry == null)
            return;
        if (chartsEntry.content == null)
            return;
        if (chartsEntry.content.entries == null || chartsEntry.content.entries.size() <= 0)
            return;
        dispatchChartEntries(chartsEntry);
    }
    
    @Override
    public void onViewsReady() {

        backButton.setOnClickListener(backClickListener);
        moreButton.setOnClickListener(backClickListener);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, final int checkedId) {

                // Each tab change locks all tabs for 500 ms, which absorbs rapid taps while the
                // child fragment in the shared container is being swapped. The runnable posted on
                // rootView unlocks them.
                setGroupEnabled(tabGroup, false);
                rootView.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        setGroupEnabled(tabGroup, true);
                    }
                }, 500);
                // Indexes 0 to 3 match the order of the addView calls in buildTabs: tracks,
                // albums, artists, playlists.
                if (checkedId == tabGroup.getChildAt(0).getId()) {
                    // tracks
                    selectTab(0);
                    if (tracksFrag == null) {
                        tracksFrag = new FragDeezerTracks();
                    }
                    tracksFrag.setShowLoading(false);
                    tracksFrag.setEntry(tracksEntry);
                    // A JSON round trip gives a separate DeezerEntry, so the retitle below does
                    // not change tracksEntry, which was just passed to setEntry. For example, a
                    // title of Pop becomes Deezer Charts Pop on the copy only.
                    DeezerEntry entry = GsonUtils.fromJson(GsonUtils
                            .toJson2(tracksEntry),
                            DeezerEntry.class);
                    // The title is only prefixed when a tracks entry has been dispatched.
                    if (tracksEntry != null) {
                        entry.title = "Deezer Charts " + tracksEntry.title;
                    }
                    tracksFrag.setAlbumEntry(entry);
                    FragmentUtils.addChildFragment(FragDeezerCharts.this,
                            tracksFrag, R.id.deezer_charts_container, false);
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                            0, "deezer_Top_Tracks"));
                } else if (checkedId == tabGroup.getChildAt(1).getId()) {
                    // albums
                    selectTab(1);
                    // Albums, artists and playlists reuse any fragment already prepared by
                    // dispatchChartEntries and reapply the entry stored for that tab.
                    if (albumsFrag == null) {
                        albumsFrag = new FragDeezerAlbums();
                    }
                    albumsFrag.setShowLoadingBar(false);
                    albumsFrag.setEntry(albumsEntry);
                    FragmentUtils.addChildFragment(FragDeezerCharts.this,
                            albumsFrag, R.id.deezer_charts_container, false);
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                            0, "deezer_Top_Albums"));
                } else if (checkedId == tabGroup.getChildAt(2).getId()) {
                    selectTab(2);
                    if (artistsFrag == null) {
                        artistsFrag = new FragDeezerArtists();
                    }
                    artistsFrag.setShowLoadingBar(false);
                    artistsFrag.setEntry(artistsEntry);
                    FragmentUtils.addChildFragment(FragDeezerCharts.this,
                            artistsFrag, R.id.deezer_charts_container, false);
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                            0, "deezer_Top_Artists"));
                } else if (checkedId == tabGroup.getChildAt(3).getId()) {
                    selectTab(3);
                    if (playlistsFrag == null) {
                        playlistsFrag = new FragDeezerPlaylists();
                    }
                    playlistsFrag.setShowLoading(false);
                    playlistsFrag.setEntry(playlistsEntry);
                    // Playlists is the only tab that also asks its fragment for compact items.
                    playlistsFrag.setCompactItems(true);
                    FragmentUtils.addChildFragment(FragDeezerCharts.this,
                            playlistsFrag, R.id.deezer_charts_container, false);
                    titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                            0, "deezer_Top_Playlists"));
                }
            }
        });
    }
    
    /**
     * Highlight drawable for the selected tab, built on the first selectTab call and reused
     * afterwards.
     */
    Drawable tabDrawable = null;
    
    private void selectTab(int idx) {

        if (tabDrawable == null) {
            // The resource drawable is mutated and then tinted with the theme primary color.
            Drawable d = WAApplication.applicationInstance.getResources()
                    .getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabDrawable = SkinUtils.mutateDrawable(d);
            tabDrawable = SkinUtils.tintWithColor(tabDrawable, ThemeColors.primaryColor);
        }
        // All four backgrounds are cleared first, so at most one tab shows the highlight
        // afterwards.
        tabGroup.getChildAt(0).setBackground(null);
        tabGroup.getChildAt(1).setBackground(null);
        tabGroup.getChildAt(2).setBackground(null);
        tabGroup.getChildAt(3).setBackground(null);
        // If the drawable could not be built, every tab is left plain.
        if (tabDrawable == null) {
            return;
        }
        // An index outside 0 to 3 leaves all tabs cleared.
        if (idx == 0) {
            tabGroup.getChildAt(0).setBackground(tabDrawable);
        } else if (1 == idx) {
            tabGroup.getChildAt(1).setBackground(tabDrawable);
        } else if (2 == idx) {
            tabGroup.getChildAt(2).setBackground(tabDrawable);
        } else if (3 == idx) {
            tabGroup.getChildAt(3).setBackground(tabDrawable);
        }
    }
    
    /**
     * Ignores null. It also returns early when the new entry has the same url as the current one,
     * so repeated onResume calls with the same data do not rebuild the tracks fragment.
     */
    private void showTracks(DeezerEntry entry) {

        if (entry == null) {
            return;
        }
        if (tracksEntry != null) {
            if (tracksEntry.url.equals(entry.url)) {
                return;
            }
        }
        this.tracksEntry = entry;
        // A new url always gets a new fragment rather than reusing the old one, and the fresh
        // fragment replaces tracksFrag.
        tracksFrag = new FragDeezerTracks();
        tracksFrag.setShowLoading(false);
        tracksFrag.setEntry(tracksEntry);
        // Same copy-and-retitle step as the tracks tab listener, so the album entry title gets the
        // Deezer Charts prefix while tracksEntry keeps its own title.
        DeezerEntry entry1 = GsonUtils.fromJson(GsonUtils.toJson2(entry), DeezerEntry.class);
        entry1.title = "Deezer Charts " + entry.title;
        tracksFrag.setAlbumEntry(entry1);
        // Attached right away, whichever tab is currently checked.
        FragmentUtils.addChildFragment(FragDeezerCharts.this, tracksFrag,
                R.id.deezer_charts_container, false);
    }
    
    /**
     * Builds four radio buttons with identical styling and adds them to tabGroup.
     */
    private void buildTabs() {

        // tabs: tracks, albums, artists, playlists
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.MATCH_PARENT);
        // All four buttons share this params object. Weight 1 each splits the group's width evenly
        // between them.
        params.weight = 1.0f;
        if (tabGroup == null)
            return;
        RadioButton tracksTab = new RadioButton(getHostActivity());
        // Removing the button drawable leaves a text-only tab. Its color comes from a
        // checked-state list: the hint color when unchecked and the active text color when
        // checked.
        tracksTab.setButtonDrawable(null);
        tracksTab.setChecked(false);
        tracksTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor,
                ThemeColors.activeTextColor));
        tracksTab.setSingleLine(true);
        tracksTab.setEllipsize(TextUtils.TruncateAt.END);
        tracksTab.setGravity(Gravity.CENTER);
        // The pixel size is applied with COMPLEX_UNIT_PX, so the dimension value is not scaled a
        // second time.
        tracksTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.font_16));
        tracksTab.setText(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0, "deezer_Tracks"));
        tracksTab.setLayoutParams(params);
        
        RadioButton albumsTab = new RadioButton(getHostActivity());
        albumsTab.setButtonDrawable(null);
        albumsTab.setChecked(false);
        albumsTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor,
                ThemeColors.activeTextColor));
        albumsTab.setSingleLine(true);
        albumsTab.setEllipsize(TextUtils.TruncateAt.END);
        albumsTab.setGravity(Gravity.CENTER);
        albumsTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.font_16));
        albumsTab.setText(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0, "deezer_Albums"));
        albumsTab.setLayoutParams(params);
        
        RadioButton artistsTab = new RadioButton(getHostActivity());
        artistsTab.setButtonDrawable(null);
        artistsTab.setChecked(false);
        artistsTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor,
                ThemeColors.activeTextColor));
        artistsTab.setSingleLine(true);
        artistsTab.setEllipsize(TextUtils.TruncateAt.END);
        artistsTab.setGravity(Gravity.CENTER);
        artistsTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.font_16));
        artistsTab.setText(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0, "deezer_Artists"));
        artistsTab.setLayoutParams(params);
        
        RadioButton playlistsTab = new RadioButton(getHostActivity());
        playlistsTab.setButtonDrawable(null);
        playlistsTab.setChecked(false);
        playlistsTab.setTextColor(SkinUtils.createCheckedColorList(ThemeColors.hintColor,
                ThemeColors.activeTextColor));
        playlistsTab.setSingleLine(true);
        playlistsTab.setEllipsize(TextUtils.TruncateAt.END);
        playlistsTab.setGravity(Gravity.CENTER);
        playlistsTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.font_16));
        playlistsTab.setText(SkinUtils.getLocalizedString(
                WAApplication.applicationInstance,
                0, "deezer_Playlists"));
        playlistsTab.setLayoutParams(params);
        
        // This add order sets the child indexes that selectTab and the checked-change listener
        // depend on.
        tabGroup.addView(tracksTab);
        tabGroup.addView(albumsTab);
        tabGroup.addView(artistsTab);
        tabGroup.addView(playlistsTab);
        // Checking a button inside the group fires the group's checked-change listener only if
        // onViewsReady has already registered it. selectTab is therefore called directly as well.
        tracksTab.setChecked(true);
        selectTab(0);
    }
    
    /**
     * Walks the child entries in order and matches each by a lowercase substring of its id. For
     * example, an id of Charts.Albums.Top becomes charts.albums.top, contains charts.albums, and
     * lands in the albums branch. When two children match the same kind, the later one overwrites
     * the earlier.
     */
    private void dispatchChartEntries(DeezerEntry chartsEntry) {

        if (chartsEntry == null) {
            return;
        }
        if (chartsEntry.content == null) {
            return;
        }
        if (chartsEntry.content.entries == null
                || chartsEntry.content.entries.size() == 0) {
            return;
        }
        
        for (int i = 0; i < chartsEntry.content.entries.size(); i++) {
            DeezerEntry entry = chartsEntry.content.entries.get(i);
            // Null children are skipped. Children that match none of the four kinds are ignored.
            if (entry == null) {
                continue;
            }
            if (entry.id.toLowerCase()
                    .contains("charts.tracks")) { // tracks
                // Tracks is the only kind shown immediately. The other branches only store the
                // entry and configure the fragment until its tab is checked.
                showTracks(entry);
            } else if (entry.id.toLowerCase().contains("charts.albums")) {
                // albums
                albumsEntry = entry;
                if (albumsFrag == null) {
                    albumsFrag = new FragDeezerAlbums();
                }
                albumsFrag.setShowLoadingBar(false);
                albumsFrag.setEntry(albumsEntry);
            } else if (entry.id.toLowerCase()
                    .contains("charts.artists")) { // artists
                artistsEntry = entry;
                if (artistsFrag == null) {
                    artistsFrag = new FragDeezerArtists();
                }
                artistsFrag.setShowLoadingBar(false);
                artistsFrag.setEntry(artistsEntry);
            } else if (entry.id.toLowerCase()
                    .contains("charts.playlists")) { // playlists
                playlistsEntry = entry;
                if (playlistsFrag == null) {
                    playlistsFrag = new FragDeezerPlaylists();
                }
                playlistsFrag.setShowLoading(false);
                playlistsFrag.setEntry(playlistsEntry);
                playlistsFrag.setCompactItems(true);
            }
        }
    }
}
