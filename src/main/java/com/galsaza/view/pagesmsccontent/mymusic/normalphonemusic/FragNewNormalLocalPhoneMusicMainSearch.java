/*
 * Searches the local music on the phone by song title, artist name and album name, and shows up to
 * three matches per kind, with a link to the full list. Each valid keystroke starts a chain on
 * uiHandler: a worker thread handles songs, its end posts the artist step, that step posts the
 * album step, and the album step schedules album art. Each step reads its whole catalogue from
 * MediaStoreHelper, caches pinyin sort keys in the shared static sortKeys map, sorts, filters by
 * case-insensitive substring and reports its match count to resultHandler. The three searching
 * flags and searchPending keep one chain running at a time and rerun the search for text typed
 * meanwhile. Tapping a result plays a song or opens an artist, album or full-list fragment.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ext.sort.PinyinCache;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.localmusic.AlbumGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.HtmlImageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.StringValidator;
import com.galsaza.utils.pinyin.PinyinComparator;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.custom_view.ClearEditText;
import com.galsaza.view.dialog.PlayHintDialog;
import com.galsaza.view.dialog.ToastHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.ArtworkUrlHelper;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.CharacterParser;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.SortModel;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaStoreHelper;
import org.lanvalia.mediaserver.MusicSplitPageItem;

public class FragNewNormalLocalPhoneMusicMainSearch extends FragTabLocBase {

    // Sort keys (pinyin) cached per title, artist or album name
    public static final Map<String, String> sortKeys = Collections.synchronizedMap(new HashMap<>());

    private ListView songListView;
    private ListView artistListView;
    private Button backButton;
    private Button moreButton = null;
    private TextView titleView = null;
    protected TextView emptyView = null;
    private Resources resources = null;
    private CharacterParser characterParser;
    private RelativeLayout searchContainer;
    private RelativeLayout headerLayout;
    private Button closeButton = null;
    private TextView cancelView = null;
    private ClearEditText searchEditText;
    private Button searchButton;
    private RelativeLayout searchToastLayout;
    private TextView searchHintView;
    private TextView searchHintSubView;
    private ImageView searchImage;
    private int searchIndex = 0;
    private RelativeLayout searchBoxLayout;
    private RelativeLayout loadingLayout;
    /**
     * When true, closing the page asks the host MusicContentPagersActivity to show its main page
     * instead of popping a back stack.
     */
    private boolean hostedInActivity = false;
    private View headerView;
    /**
     * During a song step this first holds the whole catalogue and is then replaced by the title
     * matches; the album-art step and the song More page read it.
     */
    private List<AlbumInfo> songList = null;
    private List<AlbumInfo> artistList = null;
    private ViewGroup contentLayout = null;
    /**
     * Page items passed to MediaStoreHelper. Their classify value tells cachePinyinKeys whether to
     * key titles, artists or albums. They are built in onActivityCreated.
     */
    private MusicSplitPageItem songPageItem;
    private MusicSplitPageItem artistPageItem;
    private AlbumGridAdapter artistAdapter;
    private AlbumGridAdapter songAdapter;
    /**
     * Set while the box is cleared in code so the text watcher ignores that change;
     * startSearchInput clears it again.
     */
    private boolean ignoreTextChanges = false;
    /**
     * Each step sets its flag on its worker thread and clears it once its results are attached.
     * While any of the three flags is set, the text watcher sets searchPending instead of
     * restarting.
     */
    private volatile boolean songSearching;
    private volatile boolean artistSearching;
    /**
     * Counts resultHandler reports for each kind. Once songs, artists and albums each have at
     * least one report, the empty check runs and all three counts reset to zero.
     */
    private int songLoadCount;
    private int artistLoadCount;
    /**
     * More links, shown only when a kind has more than three matches.
     */
    private TextView songMoreView;
    private TextView artistMoreView;
    private TextView songHeaderView;
    private TextView artistHeaderView;
    private TextView albumHeaderView;
    private TextView albumMoreView;
    private MusicSplitPageItem albumPageItem;
    private AlbumGridAdapter albumAdapter;
    private List<AlbumInfo> albumList = null;
    private ListView albumListView = null;
    private volatile boolean albumSearching;
    // Set when the text changes while a search chain runs; the chain's end starts a new search.
    private boolean searchPending;
  /**
   * When true, showContent opens the page straight into text input, and Cancel closes the page
   * rather than resetting it.
   */
  private   boolean searchActive;
    /**
     * Runs last in onCreateView, so the hint texts set here replace those set by onLayoutReady.
     * With searchActive it opens the input and keyboard at once.
     */
    @Override
    public void showContent() {
        ViewUtils.applyStyle(this.rootView, true);
        applyColors();

        if(this.searchActive){
            this.startSearchInput();
        }
    }

    /**
     * Finds the views, builds the three result adapters and fills the localized labels. It must
     * run before onViewsReady, which attaches listeners to views found here and in
     * initSearchViews.
     */
    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        songAdapter = new AlbumGridAdapter(this.getHostActivity());
        artistAdapter = new AlbumGridAdapter(this.getHostActivity());
        albumAdapter = new AlbumGridAdapter(this.getHostActivity());
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        loadingLayout = rootView.findViewById(R.id.relayout1);

        searchButton = (Button) rootView.findViewById(R.id.vearch_btn);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        searchToastLayout = rootView.findViewById(R.id.vsearch_Toast);
        searchHintView = (TextView) rootView.findViewById(R.id.vsearch_msg);
        searchHintSubView = (TextView) rootView.findViewById(R.id.vsearch_msg_2);
        searchImage = (ImageView) rootView.findViewById(R.id.vsearch_img);

        emptyView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        songHeaderView = (TextView) rootView.findViewById(R.id.search_song_header);
        artistHeaderView = (TextView) rootView.findViewById(R.id.search_artist_header);
        albumHeaderView = (TextView) rootView.findViewById(R.id.search_album_header);
        songMoreView = (TextView) rootView.findViewById(R.id.tv_song_more);
        artistMoreView = (TextView) rootView.findViewById(R.id.tv_artist_more);
        albumMoreView = (TextView) rootView.findViewById(R.id.tv_album_more);

        String searchHintT = SkinUtils.localize("search_Find_your_favorite_music");
        contentLayout =  rootView.findViewById(R.id.line_content);
        songListView = rootView.findViewById(R.id.list_view_song);
        artistListView = rootView.findViewById(R.id.list_view_artist);
        albumListView = rootView.findViewById(R.id.list_view_album);

        // Two-line hint whose second line is greyed through an HTML font tag; applyColors later
        // replaces this text.
        searchHintView.setText(Html.fromHtml(String.format("%s <br> %s", searchHintT, "<font color=#999999>" + SkinUtils.localize("search_Search_for_songs__artists_and_albums") + "</font>")));
        searchToastLayout.setVisibility(View.VISIBLE);

        searchBoxLayout = (RelativeLayout) rootView.findViewById(R.id.vsearch_box);
        titleView.setText(SkinUtils.localize("search_Search"));

        // With this flag the search box gets the tinted search background, with the tint set to
        // 10% alpha of the subtitle color.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable searchBackground = SkinUtils.getDrawableWithTint("browse_search_bg", ThemeColors.subtitleColor);
            this.searchBoxLayout.setBackground(searchBackground);
            this.searchBoxLayout.getBackground().setTint(SkinUtils.withAlpha(0.1f, ThemeColors.subtitleColor));
        }

        // These helpers are inherited. The empty text starts hidden and is shown only by
        // updateEmptyState after a finished search finds nothing.
        initPageView(rootView);
        setEmptyText(rootView, SkinUtils.localize("search_No_search_result"));
        setEmptyVisible(false);

        searchButton.setText(SkinUtils.localize("search_Search"));
        songHeaderView.setText(SkinUtils.localize("search_Song"));
        artistHeaderView.setText(SkinUtils.localize("search_Artist"));
        albumHeaderView.setText(SkinUtils.localize("search_Album"));
        songMoreView.setText(SkinUtils.localize("search_More") + " >");
        artistMoreView.setText(SkinUtils.localize("search_More") + " >");
        albumMoreView.setText(SkinUtils.localize("search_More") + " >");

        // Must come last here, because it finds the edit text, cancel and close views that
        // onViewsReady uses.
        initSearchViews();
    }

    /**
     * Gets the CharacterParser that assignSortLetters uses to spell titles for index letters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.characterParser = CharacterParser.getInstance();
    }

    /**
     * Inflates the layout only once and keeps rootView, but reruns the three setup steps on each
     * call, so adapters and listeners are rebuilt every time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_new_normal_local_music_search, null);
        }

        onLayoutReady();
        onViewsReady();
        showContent();
        return this.rootView;
    }

    @Override
    public void update(Observable arg0, Object arg1) {
        if (arg1 instanceof MessageMenuObject) {
            MessageMenuObject msgObj = (MessageMenuObject) arg1;
            MessageMenuType type = msgObj.getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            }
        }
    }

    /**
     * Wires the click handlers and the text watcher. Every keystroke that gives a valid key either
     * starts a search chain or, if one is running, marks searchPending so that the chain's end
     * searches again.
     */
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(v -> onBackClick(v));
        cancelView.setOnClickListener(v -> onCancelClick(v));
        searchBoxLayout.setOnClickListener(v -> onSearchBoxClick(v));
        songMoreView.setOnClickListener(v -> onSongMoreClick(v));
        artistMoreView.setOnClickListener(v -> onArtistMoreClick(v));
        albumMoreView.setOnClickListener(v -> onAlbumMoreClick(v));

        closeButton.setOnClickListener(v -> onCloseClick(v));
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set by resetSearch, so clearing the box in code starts no search.
                if(ignoreTextChanges){
                    return;
                }
                String key = s.toString();
                // A blank key starts no search and shows nothing.
                if(key == null || key.trim().length() == 0){
                    String emptyError = SkinUtils.localize("search_Please_enter_a_key");
                }else if(!StringValidator.isValidLength(key)){
                    String errorHint = SkinUtils.localize("mymusic_The_length_of_name_is_too_long");
                    ToastHelper.showToast( errorHint );
                }else if(!songSearching && !artistSearching && !albumSearching){
                    restartSearch();
                }else{
                    searchPending = true;
                }
            }
        });
    }

    /**
     * Plays the whole given list from position through DlnaPlaybackHelper, tagged with a non-radio
     * source item with an empty search URL. The host activity must be a
     * MusicContentPagersActivity, or the cast after playback throws ClassCastException.
     */
    protected void playSongAt(int position, final List<AlbumInfo> songList) {
        hideKeyboard();

        SourceItemBase sourceitem = new SourceItemBase();
        sourceitem.Source = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        sourceitem.Name = org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX;
        sourceitem.SearchUrl = "";
        sourceitem.isRadio = false;

        DlnaPlaybackHelper.playAlbumListWithCallback(sourceitem, songList, position);
        ((MusicContentPagersActivity) getHostActivity()).setFragmentMenuState(true);
    }

    /**
     * Opens the options menu for one result. The dialog's queue is set to the whole list, save is
     * hidden, and the artist and album detail entries appear only for usable values.
     */
    public void showItemDetails(int position, final List<AlbumInfo> items) {
        hideKeyboard();
        updateQueueInDialog(items, position);

        setSaveVisible(false);
        updateFavoriteVisible();

        AlbumInfo item = items.get(position);
        String artist = item.artist;
        // A value is usable when it is non-null, not blank and not <UNKNOWN> in any letter case.
        // For example, "<unknown>" or "  " hides the entry.
        if (artist != null && !artist.toUpperCase().equals("<UNKNOWN>") && item.artist.trim().length() != 0) {
            setArtistDetailVisible(true);
        } else {
            setArtistDetailVisible(false);
        }

        String album = item.album;
        if (album != null && !album.toUpperCase().equals("<UNKNOWN>") && item.album.trim().length() != 0) {
            setTrackDetailVisible(true);
        } else {
            setTrackDetailVisible(false);
        }

        showOptions(songListView);
    }

    /**
     * Compares by cached sort keys from sortKeys, ignoring case, when both titles have one;
     * otherwise PinyinComparator compares the raw titles. A null item compares equal to anything.
     */
    protected Comparator<AlbumInfo> songComparator() {
        return (s1, s2) -> {
            if(s1 != null && s2 != null){
                String key1 = sortKeys.get(s1.title);
                String key2 = sortKeys.get(s2.title);
                if(key1 != null && key2 != null){
                    return key1.compareToIgnoreCase(key2);
                }
                return PinyinComparator.compare(s1.title, s2.title);
            }
            return 0;
        };
    }

    /**
     * Same rule as songComparator, applied to artist names.
     */
    protected Comparator<AlbumInfo> artistComparator() {
        return (s1, s2) -> {
            if(s1 != null && s2 != null){
                String key1 = sortKeys.get(s1.artist);
                String key2 = sortKeys.get(s2.artist);
                if(key1 != null && key2 != null){
                    return key1.compareToIgnoreCase(key2);
                }
                return PinyinComparator.compare(s1.artist, s2.artist);
            }
            return 0;
        };
    }

    /**
     * Same rule as songComparator, applied to album names.
     */
    protected Comparator<AlbumInfo> albumComparator() {
        return (s1, s2) -> {
            if(s1 != null && s2 != null){
                String key1 = sortKeys.get(s1.album);
                String key2 = sortKeys.get(s2.album);
                if(key1 != null && key2 != null){
                    return key1.compareToIgnoreCase(key2);
                }
                return PinyinComparator.compare(s1.album, s2.album);
            }
            return 0;
        };
    }

    public void setHostedInActivity(boolean hostedInActivity) {
        this.hostedInActivity = hostedInActivity;
    }

    public void setSearchActive(boolean active){
        this.searchActive = active;
    }

    /**
     * Builds the three page items. The song item is sized to the number of audio files
     * MediaStoreHelper counts; artists and albums use 50.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        songPageItem = new MusicSplitPageItem(true, MediaStoreHelper.countAudioFiles(), 1, 2);
        artistPageItem = new MusicSplitPageItem(true, 50, 1, 0);
        albumPageItem = new MusicSplitPageItem(true, 50, 1, 1);
    }

    /**
     * Message 0 makes uiHandler start the song step on a new thread.
     */
    private void requestSongLoad() {
        uiHandler.sendEmptyMessage(0);
    }

    /**
     * Type 0 shows the play hint dialog and plays the list from position. Types 1 and 2 open
     * artist or album details titled with the item's name. Any other type does nothing.
     */
    private void onResultItemClick( int position,  int searchType, List<AlbumInfo> items) {
        hideKeyboard();

        if(searchType == 0){
            PlayHintDialog dialog = new PlayHintDialog(getHostActivity());
            dialog.show();
            playSongAt(position, items);
        }else if(searchType == 1){
            FragNormalLocalMusicArtistDetails fragment = new FragNormalLocalMusicArtistDetails();
            AlbumInfo item = items.get(position);
            fragment.setTitleText(item.artist);
            // Inside a parent fragment the details replace it there; otherwise they are added into
            // R.id.vfrag of the host activity. The More handlers below navigate the same way.
            if(getParentFragment() != null){
                com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
            }else {
                FragmentUtils.addFragment(this.getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), this);
            }
        }else if(searchType == 2){
            FragNormalLocalMusicAlbumDetails fragment = new FragNormalLocalMusicAlbumDetails();
            AlbumInfo album = items.get(position);
            fragment.setPageTitle( album.album );
            if(getParentFragment() != null){
                com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
            }else{
                FragmentUtils.addFragment(this.getHostActivity(), R.id.vfrag, fragment, true);
                FragmentUtils.noOperationWithFragment(getHostActivity(), this);
            }
        }
    }

    private void onItemDetailsRequested( int position, List<AlbumInfo> items) {
        showItemDetails(position, items);
    }

    /**
     * Themes the headers and More links with the active text color and rebuilds both hint lines
     * with HTML font colors taken from the theme.
     */
    private void applyColors(){
        songHeaderView.setTextColor(ThemeColors.activeTextColor);
        artistHeaderView.setTextColor(ThemeColors.activeTextColor);
        albumHeaderView.setTextColor(ThemeColors.activeTextColor);
        songMoreView.setTextColor(ThemeColors.activeTextColor);
        artistMoreView.setTextColor(ThemeColors.activeTextColor);
        albumMoreView.setTextColor(ThemeColors.activeTextColor);

        String subtitleHex = HtmlImageUtils.colorToHex(ThemeColors.subtitleColor);
        String hintHex  = HtmlImageUtils.colorToHex(ThemeColors.hintColor);
        // With this flag the second hint line uses the subtitle color and the font_14 size instead
        // of the hint color, and the header and edit text get themed backgrounds.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            hintHex = HtmlImageUtils.colorToHex(ThemeColors.subtitleColor);
            searchHintSubView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.appResources.getDimension(R.dimen.font_14));

            if (headerLayout != null) {
                headerLayout.setBackgroundColor(ThemeColors.headerBackgroundColor);
            }

            if (searchEditText != null) {
                Drawable searchBackground = SkinUtils.getDrawableWithTint("browse_search_bg", ThemeColors.subtitleColor);
                searchEditText.setBackground(searchBackground);
                searchEditText.getBackground().setTint(SkinUtils.withAlpha(0.3f, ThemeColors.subtitleColor));
            }
        }
        searchHintView.setText(Html.fromHtml("<font color=" + subtitleHex + ">" + SkinUtils.localize("search_Find_your_favorite_music") + "</font>"));
        searchHintSubView.setText(Html.fromHtml("<font color=" + hintHex + ">" + SkinUtils.localize("search_Search_for_") + SkinUtils.localize("search_songs__artists_and_albums") + "</font>"));

        int tintColor = ThemeColors.hintColor;
        // The search icon is tinted with the hint color. If the drawable or its tinted copy is
        // null, the current image stays.
        Drawable searchDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_available_search_an");
        if(searchDrawable != null){
            Drawable tintedIcon = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, searchDrawable, tintColor);
            if(tintedIcon != null){
                searchImage.setImageDrawable(tintedIcon);
            }
        }
    }

    /**
     * Shows the empty text only when all three lists are null or empty and the result container is
     * visible. For example, after the close button hides the container, no empty text appears.
     */
    private void updateEmptyState() {
        boolean allEmpty = (songList == null || songList.isEmpty()) &&
                (artistList == null || artistList.isEmpty()) &&
                (albumList == null || albumList.isEmpty());

        if(allEmpty && searchContainer != null && searchContainer.getVisibility() == View.VISIBLE){
            setEmptyVisible(true);
        }else{
            setEmptyVisible(false);
        }
    }

    /**
     * Posted by the album-art step, so the rows redraw with the new art URIs on the main thread.
     */
    private void refreshSongAdapter() {
        songAdapter.notifyDataSetChanged();
    }

    private void refreshArtistAdapter() {
        artistAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the page to its idle state: empty box, no results, hint and header shown, keyboard
     * hidden.
     */
    private void resetSearch(){
        // Set before clearing the text so the watcher ignores that change. It stays set until
        // startSearchInput clears it.
        ignoreTextChanges = true;
        searchEditText.setText("");
        clearResults();

        hideKeyboard();
        searchEditText.clearFocus();
        searchContainer.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        searchToastLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.VISIBLE);
        setEmptyLayoutVisible(this.rootView,false);
    }

    private void refreshAlbumAdapter() {
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the three lists in place, detaches the adapters and hides the result rows. Any
     * exception is printed and swallowed, so the reset continues.
     */
    private void clearResults(){
        try {
            if(songList != null)
                songList.clear();
            if(artistList != null)
                artistList.clear();
            if(albumList != null)
                albumList.clear();

            if(songListView != null){
                this.rootView.findViewById(R.id.rl_song_more).setVisibility(View.GONE);
                songListView.setAdapter(null);
            }

            if(artistListView != null){
                this.rootView.findViewById(R.id.rl_artist_more).setVisibility(View.GONE);
                artistListView.setAdapter(null);
            }

            if(albumListView != null){
                this.rootView.findViewById(R.id.rl_album_more).setVisibility(View.GONE);
                albumListView.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When hosted in the activity, the page asks MusicContentPagersActivity to show its main page;
     * with another activity type only the keyboard is hidden. Otherwise it pops the back stack of
     * the parent fragment or, without one, of the activity.
     */
    private void closeSearchPage(){
        hideKeyboard();
        if(hostedInActivity){
            if(getHostActivity() instanceof MusicContentPagersActivity){
                ((MusicContentPagersActivity)getHostActivity()).showMainPage(true);
            }
        }else {
            if(getParentFragment() != null){
                com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
            }else{
                FragmentUtils.popBackStack(this.getHostActivity());
            }
        }
    }

    /**
     * Fills sortKeys for the field chosen by classify: 2 keys titles, 0 artists, 1 albums, and
     * other values add nothing. Values already keyed are skipped, and PinyinCache is consulted
     * before converting. It runs on worker threads, which is why sortKeys is a synchronized map.
     */
    private void cachePinyinKeys(MusicSplitPageItem item, Collection<AlbumInfo> songs){
        for(AlbumInfo info : songs){
            if(item != null && info != null){
                String value = null;
                if(item.classify == 2){
                    value = info.title;
                }else if(item.classify == 0){
                    value = info.artist;
                }else if(item.classify == 1){
                    value = info.album;
                }

                if(value != null && !sortKeys.containsKey(value)){
                    String pinKey = PinyinCache.get(value);
                    if(pinKey == null) {
                        pinKey = PinyinConverter.convert(value, "");
                        if (pinKey != null) {
                            PinyinCache.put(value, pinKey);
                        }
                    }
                    if(pinKey != null){
                        sortKeys.put(value, pinKey);
                    }
                }
            }
        }
    }

    /**
     * Gives each match an index letter: the uppercased first character of its title's spelling if
     * that is A–Z, otherwise #. For example, a spelling starting with "m" gives M, and a blank one
     * gives #. Null input returns null.
     */
    private List<AlbumInfo> assignSortLetters(List<AlbumInfo> songList) {
        if (songList == null) {
            return null;
        }

        List sortModelList = new ArrayList();

        for(int i = 0; i < songList.size(); ++i) {
            // AlbumInfo items are used directly as SortModel, so the same objects are changed in
            // place and returned in a new list.
            SortModel sortModel = songList.get(i);
            sortModel.setName(songList.get(i).getTitle());
            String pinyin = this.characterParser.getSpelling(songList.get(i).getTitle());
            String sortString;
            if (!StringUtils2.isBlank(pinyin)) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "";
            }

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLatters(sortString.toUpperCase());
            } else {
                sortModel.setSortLatters("#");
            }

            sortModelList.add(sortModel);
        }

        return sortModelList;
    }

    /**
     * Third step, on a worker thread. It reads all albums, keys and sorts them, keeps those whose
     * album name contains the typed text, shows the first three and reports the count. It then
     * attaches the album adapter, reruns the search if searchPending is set, and schedules the
     * album-art step.
     */
    private synchronized void loadAlbumResults() {
        this.albumSearching = true;

        // visibilityHandler takes a View visibility constant as its message code, so this hides
        // the loading layout.
        this.visibilityHandler.sendEmptyMessage(View.GONE);
        Collection<AlbumInfo> dataList = MediaStoreHelper.getSplitPageAlbums(this.albumPageItem);
        List<AlbumInfo> tmpList = new ArrayList();
        if (dataList != null) {
            tmpList.addAll(dataList);
            this.cachePinyinKeys(this.albumPageItem, dataList);
        }

        Comparator<AlbumInfo> comparator = this.albumComparator();
        if (comparator != null) {
            Collections.sort(tmpList, comparator);
        }
        this.albumList = tmpList;

        // The page counter advances after every non-empty load; getSplitPageAlbums does not read
        // it, so every search still reads all the albums.
        if (dataList != null && dataList.size() > 0) {
            ++this.albumPageItem.page;
        }

        final List<AlbumInfo> finalAlbumList = new ArrayList();
        String param = this.searchEditText.getText().toString();
        if (!TextUtils.isEmpty(param) && this.albumList.size() > 0) {
            Iterator iterator = this.albumList.iterator();

            while(iterator.hasNext()) {
                AlbumInfo song = (AlbumInfo)iterator.next();
                // Case-insensitive substring match: typed "LOVE" matches the album "Lovers Rock".
                // Items with an empty album name never match, and an empty box yields no matches.
                if (!TextUtils.isEmpty(song.getAlbum()) && song.getAlbum().toLowerCase().indexOf(param.toLowerCase()) != -1) {
                    finalAlbumList.add(song);
                }
            }
        }
        albumList = finalAlbumList;
        albumAdapter.setMode(2);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // At most three rows reach the adapter. The sublist is copied, so the adapter
                // holds no view of the full match list.
                albumAdapter.setAlbums(finalAlbumList.size() > 3 ? new ArrayList<>(finalAlbumList.subList(0, 3)) : finalAlbumList);
                albumAdapter.setImageLoadDisabled(false);
            }
        });

        // Message 2 carries the row visibility in arg1 and the full match count in arg2.
        // resultHandler shows More only above three, so 5 matches show 3 rows plus More.
        Message msg = Message.obtain();
        msg.what = 2;
        int moreVisible = finalAlbumList.size() > 0 ? View.VISIBLE : View.GONE;
        msg.arg1 = moreVisible;
        msg.arg2 = finalAlbumList.size();
        resultHandler.sendMessage(msg);

        this.bindAdapterListeners(this.albumAdapter);
        // albumSearching is cleared on this worker thread, before the album adapter is attached on
        // the main thread; text typed during the chain then starts a search for it.
        this.albumSearching = false;
        this.uiHandler.post(new Runnable() {
            public void run() {
                FragNewNormalLocalPhoneMusicMainSearch.this.applySongAdapter();
                if (searchPending) {
                    searchPending = false;
                    restartSearch();
                }
            }
        });


        // This is queued after the post above, so a restartSearch run there also cancels this
        // pending art load.
        uiHandler.postDelayed(() -> requestAlbumArtLoad(), 100);
    }

    /**
     * Switches from the hint screen to input mode. The watcher is re-enabled, the container and
     * content are shown, the header is hidden, and the edit text is focused before the keyboard is
     * requested.
     */
    private void startSearchInput(){
        ignoreTextChanges = false;
        searchContainer.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        searchToastLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        headerView.setVisibility(View.INVISIBLE);
        setEmptyLayoutVisible(this.rootView,false);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();

        showKeyboardDelayed();
    }

    /**
     * Second step, on a worker thread. It works like the album step but uses artistPageItem and
     * artist names. It then posts the attaching of the artist adapter, which clears
     * artistSearching, followed by the album step.
     */
    private synchronized void loadArtistResults() {
        this.artistSearching = true;
        this.visibilityHandler.sendEmptyMessage(View.GONE);
        MusicSplitPageItem pageItem = this.artistPageItem;
        Collection<AlbumInfo> dataList = MediaStoreHelper.getSplitPageAlbums(pageItem);
        List<AlbumInfo> tmpList = new ArrayList();
        if (dataList != null) {
            tmpList.addAll(dataList);
            cachePinyinKeys(this.artistPageItem, dataList);
        }

        Comparator<AlbumInfo> comparator = this.artistComparator();
        if (comparator != null) {
            Collections.sort(tmpList, comparator);
        }
        this.artistList = tmpList;

        final List<AlbumInfo> finalArtistList = new ArrayList<AlbumInfo>();
        String param = this.searchEditText.getText().toString();
        if (!TextUtils.isEmpty(param) && this.artistList.size() > 0) {
            Iterator iterator = this.artistList.iterator();

            while(iterator.hasNext()) {
                AlbumInfo song = (AlbumInfo)iterator.next();
                if (!TextUtils.isEmpty(song.getArtist()) && song.getArtist().toLowerCase().indexOf(param.toLowerCase()) != -1) {
                    finalArtistList.add(song);
                }
            }
        }
        // From here artistList holds only the matches, which the artist More page and the
        // album-art step read.
        this.artistList = finalArtistList;
        this.artistAdapter.setMode(1);

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                artistAdapter.setAlbums(finalArtistList.size() > 3 ? new ArrayList<>(finalArtistList.subList(0, 3)) : finalArtistList);
                artistAdapter.setImageLoadDisabled(false);
            }
        });

        Message msg = Message.obtain();
        msg.what = 1;
        int moreVisible = finalArtistList.size() > 0 ? View.VISIBLE : View.GONE;
        msg.arg1 = moreVisible;
        msg.arg2 = finalArtistList.size();
        resultHandler.sendMessage(msg);

        this.bindAdapterListeners(this.artistAdapter);
        
        // Both posts run on the main looper in order, so the album step starts only after the
        // artist list view has its adapter.
        this.uiHandler.post(new Runnable() {
            public void run() {
                FragNewNormalLocalPhoneMusicMainSearch.this.applyArtistAdapter();
            }
        });
        this.uiHandler.post(new Runnable() {
            public void run() {
                FragNewNormalLocalPhoneMusicMainSearch.this.requestAlbumLoad();
            }
        });
    }

    // Updates the "more" rows; once songs, artists and albums have all reported, refreshes the empty state
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        // Codes 0, 1 and 2 are songs, artists and albums. Each shows its section row when it has
        // any match and its More link above three matches. After one full chain the counts reach
        // 1, 1, 1 on the album message, so the empty check is scheduled and the counts reset.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

            switch(what) {
                case 0:
                    FragNewNormalLocalPhoneMusicMainSearch.this.songLoadCount++;
                    FragNewNormalLocalPhoneMusicMainSearch.this.rootView.findViewById(R.id.rl_song_more).setVisibility(msg.arg1);
                    FragNewNormalLocalPhoneMusicMainSearch.this.songMoreView.setVisibility(msg.arg2 > 3 ? View.VISIBLE : View.GONE);
                    break;
                case 1:
                    FragNewNormalLocalPhoneMusicMainSearch.this.artistLoadCount++;
                    FragNewNormalLocalPhoneMusicMainSearch.this.rootView.findViewById(R.id.rl_artist_more).setVisibility(msg.arg1);
                    FragNewNormalLocalPhoneMusicMainSearch.this.artistMoreView.setVisibility(msg.arg2 > 3 ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    FragNewNormalLocalPhoneMusicMainSearch.this.albumLoadCount++;
                    FragNewNormalLocalPhoneMusicMainSearch.this.rootView.findViewById(R.id.rl_album_more).setVisibility(msg.arg1);
                    FragNewNormalLocalPhoneMusicMainSearch.this.albumMoreView.setVisibility(msg.arg2 > 3 ? View.VISIBLE : View.GONE);
            }

            if (FragNewNormalLocalPhoneMusicMainSearch.this.songLoadCount > 0 && FragNewNormalLocalPhoneMusicMainSearch.this.artistLoadCount > 0 && FragNewNormalLocalPhoneMusicMainSearch.this.albumLoadCount > 0) {
                FragNewNormalLocalPhoneMusicMainSearch.this.scheduleEmptyCheck();
                FragNewNormalLocalPhoneMusicMainSearch.this.songLoadCount = 0;
                FragNewNormalLocalPhoneMusicMainSearch.this.artistLoadCount = 0;
                FragNewNormalLocalPhoneMusicMainSearch.this.albumLoadCount = 0;
            }

        }
    };

    /**
     * Counts the album reports to resultHandler, like the song and artist counts.
     */
    private int albumLoadCount = 0;

    /**
     * First step, on a worker thread started by uiHandler. It reads every song through
     * songPageItem, refills songList, keys and sorts it, keeps titles containing the typed text,
     * assigns index letters and shows the first three. It then posts the attaching of the adapter,
     * which clears songSearching, followed by the artist step.
     */
    private synchronized void loadSongResults() {
        this.songSearching = true;
        visibilityHandler.sendEmptyMessage(View.GONE);

        MusicSplitPageItem pageItem = songPageItem;
        Collection<AlbumInfo> dataList = MediaStoreHelper.getSplitPageAlbums(pageItem);

        // If the read returns null, songList keeps its previous contents for the sort and filter
        // below.
        if (dataList != null) {
            List<AlbumInfo> tmpList = new ArrayList();
            tmpList.addAll(dataList);
            if(this.songList == null){
                this.songList = tmpList;
            }else{
                this.songList.clear();
                this.songList.addAll(tmpList);
            }
            cachePinyinKeys(this.songPageItem, dataList);
        }

        Comparator<AlbumInfo> comparator = songComparator();
        if (comparator != null) {
            // Sorting before filtering keeps the matches in sort-key order.
            Collections.sort(this.songList, comparator);
        }
        List<AlbumInfo> tmpAlbumList = new ArrayList<AlbumInfo>();
        String param = this.searchEditText.getText().toString();
        if (!TextUtils.isEmpty(param) && this.songList.size() > 0) {
            Iterator iterator = this.songList.iterator();

            while(iterator.hasNext()) {
                AlbumInfo song = (AlbumInfo)iterator.next();
                if (!TextUtils.isEmpty(song.getTitle()) && song.getTitle().toLowerCase().indexOf(param.toLowerCase()) != -1) {
                    tmpAlbumList.add(song);
                }
            }
        }
        songAdapter.setMode(0);

        List<AlbumInfo> songItems = assignSortLetters(tmpAlbumList);
        // From here songList holds only the title matches.
        songList = songItems;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                songAdapter.setAlbums(songItems.size() > 3 ? new ArrayList<>(songItems.subList(0, 3)) : songItems);
                songAdapter.setImageLoadDisabled(false);
            }
        });

        Message msg = Message.obtain();
        msg.what = 0;
        int moreVisible = songItems.size() > 0 ? View.VISIBLE : View.GONE;
        msg.arg1 = moreVisible;
        msg.arg2 = songItems.size();
        resultHandler.sendMessage(msg);
        bindAdapterListeners(this.songAdapter);
        // songSearching clears only after the adapter is attached on the main thread, so text
        // typed before then sets searchPending.
        uiHandler.post(new Runnable() {
            public void run() {
                FragNewNormalLocalPhoneMusicMainSearch.this.songListView.setAdapter(songAdapter);
                FragNewNormalLocalPhoneMusicMainSearch.this.songAdapter.notifyDataSetChanged();
                FragNewNormalLocalPhoneMusicMainSearch.this.songSearching = false;
            }
        });
        uiHandler.post(new Runnable() {
            public void run() {
                FragNewNormalLocalPhoneMusicMainSearch.this.requestArtistLoad();
            }
        });

    }

    /**
     * Hides the soft keyboard using the token of the host window's decor view, whichever view has
     * focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            imm.hideSoftInputFromWindow(getHostActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Rebinds both listeners at each step. A row tap goes to onResultItemClick with the adapter's
     * position, type and list, and the row's more button goes to onItemDetailsRequested. A null
     * adapter is ignored.
     */
    private void bindAdapterListeners(AlbumGridAdapter adapter){
        if(adapter == null){
            return;
        }
        adapter.setItemClickListener((pos, searchType, items) -> onResultItemClick(pos, searchType, items));
        adapter.setMoreClickListener((pos, items) -> onItemDetailsRequested(pos, items));
    }

    /**
     * Finds the search input, cancel and close views and sets their localized texts. It is called
     * at the end of onLayoutReady.
     */
    private void initSearchViews() {
        this.searchContainer = (RelativeLayout) rootView.findViewById(R.id.rl_search_container);
        this.headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_header);
        this.closeButton = (Button) this.rootView.findViewById(R.id.btn_back);
        this.cancelView = (TextView) this.rootView.findViewById(R.id.tv_cancel);
        this.searchEditText = (ClearEditText) this.rootView.findViewById(R.id.et_input);
        this.searchEditText.setVisibility(View.VISIBLE);
        this.searchEditText.setHint(SkinUtils.localize("search_Search"));

        this.cancelView.setText(SkinUtils.localize("setting_Cancel"));
        this.cancelView.setTextColor(ThemeColors.subtitleColor);
    }

    private void onBackClick(View ignoredV){
        closeSearchPage();
    }

    /**
     * The keyboard send, next and done actions hide the
     * keyboard, and returning false lets default handling continue.
     */
    private boolean onEditorAction( TextView v,  int actionId,  KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard();
        }
        return false;
    }

    /**
     * Waits 300 ms on a new Timer before forcing the soft keyboard up for the search box. Each
     * call creates its own Timer.
     */
    private void showKeyboardDelayed() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
            }
        }, 300);
    }

    /**
     * With searchActive the page opened straight into input, so Cancel closes it; otherwise
     * resetSearch returns it to the hint screen.
     */
    private void onCancelClick(View ignoredV){
        if(searchActive){
            closeSearchPage();
        }else{
            resetSearch();
        }
    }

    /**
     * Defers updateEmptyState to uiHandler's main looper, and does nothing if uiHandler is null.
     */
    private void scheduleEmptyCheck(){
        if(uiHandler == null){
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                updateEmptyState();
            }
        });
    }

    /**
     * uiHandler runs each loader on a new Thread. The load methods are synchronized on the
     * fragment, so the bodies of two steps never overlap.
     */
    private Runnable songLoader = new Runnable() {
        public synchronized void run() {
            FragNewNormalLocalPhoneMusicMainSearch.this.loadSongResults();
        }
    };

    private Runnable artistLoader = new Runnable() {
        public synchronized void run() {
            FragNewNormalLocalPhoneMusicMainSearch.this.loadArtistResults();
        }
    };

    private Runnable albumLoader = new Runnable() {
        public synchronized void run() {
            FragNewNormalLocalPhoneMusicMainSearch.this.loadAlbumResults();
        }
    };

    private Runnable albumArtLoader = new Runnable() {
        public synchronized void run() {
            FragNewNormalLocalPhoneMusicMainSearch.this.loadAlbumArts();
        }
    };

    /**
     * Fourth step, on a worker thread. It fills albumArtURI through ArtworkUrlHelper for the
     * leading rows each adapter shows, then posts a redraw of that kind's adapter. A null or empty
     * list skips its kind.
     */
    private void loadAlbumArts(){
        if(this.songList != null && this.songList.size() > 0){
            List<AlbumInfo> items = this.songList.size() > 3 ? new ArrayList<>(this.songList.subList(0, 3)) : this.songList;
            for(int i = 0; i < items.size(); ++i){
                if(i < this.songList.size() - 1){
                    AlbumInfo info = this.getAlbumAt(this.songList, i);
                    if(info != null) {
                        info.albumArtURI = ArtworkUrlHelper.getAlbumArtUri(info);
                    }
                }
            }
            this.uiHandler.post(new Runnable() {
                public void run() {
                    FragNewNormalLocalPhoneMusicMainSearch.this.refreshSongAdapter();
                }
            });
        }

        if(this.artistList != null && this.artistList.size() > 0){
            List<AlbumInfo> items = this.artistList.size() > 3 ? new ArrayList<>(this.artistList.subList(0, 3)) : this.artistList;
            for(int i = 0; i < items.size(); ++i){
                if(i < this.artistList.size() - 1) {
                    AlbumInfo info = this.getAlbumAt(this.artistList, i);
                    if(info != null) {
                        info.albumArtURI = ArtworkUrlHelper.getAlbumArtUri(info);
                    }
                }
            }
            this.uiHandler.post(new Runnable() {
                public void run() {
                    FragNewNormalLocalPhoneMusicMainSearch.this.refreshArtistAdapter();
                }
            });
        }

        if(this.albumList != null && this.albumList.size() > 0){
            List<AlbumInfo> items = this.albumList.size() > 3 ? new ArrayList<>(this.albumList.subList(0, 3)) : this.albumList;
            for(int i = 0; i < items.size(); ++i){
                if(i < this.albumList.size() - 1) {
                    AlbumInfo info = this.getAlbumAt(this.albumList, i);
                    if(info != null) {
                        info.albumArtURI = ArtworkUrlHelper.getAlbumArtUri(info);
                    }
                }
            }
            this.uiHandler.post(new Runnable() {
                public void run() {
                    FragNewNormalLocalPhoneMusicMainSearch.this.refreshAlbumAdapter();
                }
            });
        }
    }

    private void onSearchBoxClick(View ignoredV){
        startSearchInput();
    }

    /**
     * Opens the full list of song matches as search type 0 with songList. The artist and album
     * versions below use types 1 and 2 with their own lists.
     */
    private void onSongMoreClick(View ignoredV){
        hideKeyboard();
        FragNormalLocalMusicSearchListByType fragment = new FragNormalLocalMusicSearchListByType();
        fragment.setSearchType(0);
        fragment.setAlbumList(this.songList);
        if(getParentFragment() != null){
            com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
        }else{
            FragmentUtils.addFragment(this.getHostActivity(), R.id.vfrag, fragment, true);
            FragmentUtils.noOperationWithFragment(getHostActivity(), this);
        }
    }

    private void onArtistMoreClick(View ignoredV){
        hideKeyboard();
        FragNormalLocalMusicSearchListByType fragment = new FragNormalLocalMusicSearchListByType();
        fragment.setSearchType(1);
        fragment.setAlbumList(this.artistList);
        if(getParentFragment() != null){
            com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
        }else{
            FragmentUtils.addFragment(this.getHostActivity(), R.id.vfrag, fragment, true);
            FragmentUtils.noOperationWithFragment(getHostActivity(), this);
        }
    }

    private void onAlbumMoreClick(View ignoredV){
        hideKeyboard();
        FragNormalLocalMusicSearchListByType fragment = new FragNormalLocalMusicSearchListByType();

        fragment.setSearchType(2);
        fragment.setAlbumList(this.albumList);
        if(getParentFragment() != null){
            com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
        }else{
            FragmentUtils.addFragment(this.getHostActivity(), R.id.vfrag, fragment, true);
            FragmentUtils.noOperationWithFragment(getHostActivity(), this);
        }
    }

    /**
     * Hides only the result container; the text, lists and adapters stay, and a later
     * updateEmptyState keeps the empty text hidden.
     */
    private void onCloseClick(View ignoredV){
        this.searchContainer.setVisibility(View.GONE);
    }

    /**
     * Returns null instead of throwing, for example for an out-of-range position; the callers skip
     * null items.
     */
    private AlbumInfo getAlbumAt(List<AlbumInfo> list, int position) {
        try {
            return list.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts a new chain. It hides the body and loading views, drops every pending message and
     * callback on uiHandler, including queued chain steps and art loads, and starts the song step
     * after 100 ms. Threads already running are not stopped.
     */
    private void restartSearch(){
        this.rootView.findViewById(R.id.vbody).setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.GONE);

        if(uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.postDelayed(() -> requestSongLoad(), 100);
        }
    }

    /**
     * Applies msg.what as the loading layout's visibility. It is built with the no-argument
     * constructor, so it runs on the looper of the thread that creates the fragment.
     */
    private Handler visibilityHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FragNewNormalLocalPhoneMusicMainSearch.this.loadingLayout.setVisibility(msg.what);
        }
    };

    // Starts each search step on its own worker thread
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        // Codes 0 to 3 start the song, artist, album and album-art steps, each on a new thread.
        // Other codes are ignored.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 0:
                    (new Thread(songLoader)).start();
                    return;
                case 1:
                    (new Thread(artistLoader)).start();
                    return;
                case 2:
                    (new Thread(albumLoader)).start();
                    return;
                case 3:
                    (new Thread(albumArtLoader)).start();
                    return;
                default:
            }
        }
    };

    /**
     * Posted at the end of the album step. It attaches and refreshes the album adapter on the main
     * thread.
     */
    private void applySongAdapter() {
        albumListView.setAdapter(this.albumAdapter);
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Message 3 makes uiHandler start the album-art step on a new thread.
     */
    private void requestAlbumArtLoad() {
        uiHandler.sendEmptyMessage(3);
    }

    /**
     * Posted by the artist step. artistSearching clears only after the artist adapter is attached.
     */
    private void applyArtistAdapter() {
        artistListView.setAdapter(this.artistAdapter);
        artistAdapter.notifyDataSetChanged();
        this.artistSearching = false;
    }

    /**
     * Message 2 makes uiHandler start the album step on a new thread.
     */
    private void requestAlbumLoad() {
        uiHandler.sendEmptyMessage(2);
    }

    /**
     * Message 1 makes uiHandler start the artist step on a new thread.
     */
    private void requestArtistLoad() {
        uiHandler.sendEmptyMessage(1);
    }
}
