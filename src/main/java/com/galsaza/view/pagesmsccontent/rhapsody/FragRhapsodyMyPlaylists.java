/*
 * Lists the user's library playlists grouped by first letter under a floating section header, and
 * a row tap either opens that playlist or adds a pending track or album to it. onCreateView
 * inflates the layout once and then calls onLayoutReady, onViewsReady and showContent in that
 * order. onAnimationFinished starts the fetch, and PlaylistsCallback then assigns each playlist a
 * sort letter, sorts the list and hands it to the adapter. Creating or removing a playlist updates
 * the shared playlists list at once and then fetches the library again.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.ResultCallback;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.adapter.rhapsody.RhapsodyPlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.CharacterParser;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The playlists field is read both by the adapter and by the section lookups, so it must stay in
 * the same sorted order the adapter shows; every update below re-letters, sorts and resets the
 * adapter together.
 */
public class FragRhapsodyMyPlaylists extends FragRhapsodyBase {
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;

    private TextView createPlaylistText;
    private ListView listView33;
    private LinearLayout titleLayout;
    private TextView catalogText;
    private RhapsodyPlaylistAdapter adapter;
    /**
     * Starts at -1 so the first onScroll call always differs from it and sets the header text.
     */
    private int lastFirstVisible = -1;

    /**
     * Stays null until the first successful load, so the adapter is first built with null and
     * every reader checks for null or empty.
     */
    private List<Playlists> playlists;

    private PlaylistComparator comparator;

    private Tracks pendingTrack = null;
    private Album pendingAlbum = null;
    /**
     * Written by setPendingItem; onItemClick reads pendingMode to choose between opening the
     * playlist and adding the pending track or album.
     */
    private int pendingMode = 0;         // 0: to view   1: add single track   2: add whole album

    /**
     * Only the value 1 is acted on, and only together with FeatureFlags.returnToPlayerAfterAdd
     * after a single track is added.
     */
    private int sourceType;

    /**
     * Back and search both go through the parent fragment's back stack when this fragment is
     * nested, and through the host activity otherwise.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (v == moreButton) {
                FragRhapsodySearch searcher = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), searcher, true);
                } else {
                    FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, searcher, true);
                }
            } else if (v == createPlaylistText) {
                showCreatePlaylistDialog();
            }
        }
    };

    /**
     * Kept as a field so a second open can dismiss the earlier dialog, and so the dialog listeners
     * can reach it and its input field.
     */
    TextInputDialog dialog = null;

    @Override
    public void onLayoutReady() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE keeps the button's layout space, so the title stays where it is; the button
        // still receives the click listener in onViewsReady.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        titleView.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Playlists"));

        createPlaylistText = (TextView) rootView.findViewById(R.id.create_new_playlist);
        createPlaylistText.setText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Create_New_Playlist"));
        listView33 = (ListView) rootView.findViewById(R.id.vlist);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
        // Stays hidden until PlaylistsCallback has data and makes it visible.
        titleLayout.setVisibility(View.GONE);
        catalogText = (TextView) rootView.findViewById(R.id.title_layout_catalog);
        comparator = new PlaylistComparator();

        adapter = new RhapsodyPlaylistAdapter(getHostActivity(), playlists);
        listView33.setAdapter(adapter);
        listView33.setDividerHeight(0);


    }

    @Override
    public void showContent() {
        ViewUtils.applyStyle(rootView, true);
        if (createPlaylistText != null) {
            createPlaylistText.setTextColor(ThemeColors.subtitleColor);
        }
        if (catalogText != null) {
            catalogText.setBackgroundColor(ThemeColors.hintColor);
            catalogText.setTextColor(ThemeColors.subtitleColor);
        }
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        createPlaylistText.setOnClickListener(clickListener);

        listView33.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter's rows having the same order as the playlists field that
                // the section code uses.
                Playlists list = (Playlists) adapter.getItem(position);
                LogManager.logger.e("MUZO-UI", "FragRhapsodyMyPlaylists playlistId:" + list.id + "   " + list.name);
                if (pendingMode == 0) {
                    FragRhapsodyPlaylistTracks tracks = new FragRhapsodyPlaylistTracks();
                    tracks.setPlaylist(list);
                    tracks.setEditable(true);
                    // Gives the tracks page a reference back to this fragment, so it can call
                    // removePlaylist after a deletion.
                    tracks.setMyPlaylistsFragment(FragRhapsodyMyPlaylists.this);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), tracks, true);
                    } else {
                        FragRhapsodyBase.replaceFragment2(getHostActivity(), R.id.vfrag, tracks, true);
                    }
                } else if (pendingMode == 1) {
                    if (pendingTrack == null) {
                        return;
                    }
                    addTrackToPlaylist(pendingTrack, list);
                } else if (pendingMode == 2) {
                    // An album with no tracks is ignored here, so addAlbumToPlaylist can assume
                    // album.tracks is non-null.
                    if (pendingAlbum == null || pendingAlbum.tracks == null || pendingAlbum.tracks.size() == 0) {
                        return;
                    }
                    addAlbumToPlaylist(pendingAlbum, list);
                }
            }
        });

        listView33.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleItem, int totalItem) {
                // Sections are character codes of sort letters. For example, if row 4 has letter
                // 'B' and row 5 starts the 'C' rows, then first = 4, nextSection = 'C' and
                // nextSecPosition = 5 = first + 1, so the header is pushed.
                if (playlists == null || playlists.size() == 0) {
                    return;
                }
                android.view.ViewGroup.MarginLayoutParams params;
                int section = getSectionForPosition(first);
                int nextSection = getSectionForPosition(first + 1);
                int nextSecPosition = findPositionForLetter(nextSection);

                // Resets the push offset and sets the header text from the first row of the
                // current section, but only when the top row has changed.
                if (first != lastFirstVisible) {
                    params = (android.view.ViewGroup.MarginLayoutParams) titleLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    catalogText.setText(playlists.get(findPositionForLetter(section)).getSortLetters());
                }

                // push the floating section header up while the next section reaches the top
                if (nextSecPosition == first + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        params = (android.view.ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        // For example, with a header 40 px tall and the top row's bottom at 25 px,
                        // the top margin becomes -15, so the header slides up by the amount the
                        // next section has risen.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            // Resets a margin left from a push once the row bottom is back below
                            // the header height, and skips the relayout when the margin is already
                            // 0.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisible = first;
            }
        });
    }

    /**
     * Scans linearly for the first playlist whose upper-cased first sort character equals the
     * given code, for example 66 for 'B'. It returns -1 for an empty list or no match, which
     * includes the -1 section from getSectionForPosition.
     */
    public int findPositionForLetter(int section) {
        if (playlists == null || playlists.size() == 0) {
            return -1;
        }
        for (int i = 0; i < playlists.size(); i++) {
            if (playlists.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first character of the row's sort letters as an int, or -1 when the list is
     * empty or the position is out of range. sortPlaylists stores only upper-case letters or "#",
     * so this matches the upper-casing done in findPositionForLetter.
     */
    public int getSectionForPosition(int position) {
        if (playlists == null || playlists.size() == 0 || position < 0 || position >= playlists.size()) {
            return -1;
        }
        return playlists.get(position).getSortLetters().charAt(0);
    }

    class PlaylistsCallback implements ListResultCallback<Playlists> {

        @Override
        public void onSuccess(List<Playlists> list) {
            // An empty result hides the header, shows the empty-state message and leaves the
            // existing playlists field and adapter as they were.
            if (list == null || list.size() == 0) {
                titleLayout.setVisibility(View.INVISIBLE);
                showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Create_playlists_to_play_"));
                return;
            }
            titleLayout.setVisibility(View.VISIBLE);
            showEmptyLayout(rootView, false, null);
            // Letters must be assigned before the sort, because the comparator orders only by sort
            // letters.
            playlists = sortPlaylists(list);
            Collections.sort(playlists, comparator);
            adapter.setPlaylists(playlists);
            updateSectionHeader(playlists);
            hideLoading();
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
        }
    }

    /**
     * The current section comes from the list's first visible row, so after a reload the header
     * matches what is on screen rather than always showing the first letter.
     */
    private void updateSectionHeader(List<Playlists> playlists) {
        int curSection = getSectionForPosition(listView33.getFirstVisiblePosition());
        if (playlists == null || playlists.size() == 0) {
            titleLayout.setVisibility(View.INVISIBLE);
            showEmptyLayout(rootView, true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Create_playlists_to_play_"));
            return;
        }
        titleLayout.setVisibility(View.VISIBLE);
        showEmptyLayout(rootView, false, null);
        int position;
        position = findPositionForLetter(curSection);
        // findPositionForLetter returns -1 when the first visible row lies past the end of a
        // shortened list; the list then shows its last rows, so the last row's letter is used.
        if (position < 0) {
            position = playlists.size() - 1;
        }
        Playlists item = playlists.get(position);
        String letter = item.getSortLetters();
        catalogText.setText(letter);
    }

    PlaylistsCallback playlistsCallback;

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();
        // The first load passes true as the last argument, while the refreshes after a create or a
        // removal pass false.
        showLoadingDelayed(5000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // One callback instance is created on first use and reused for every later fetch.
                if (playlistsCallback == null) {
                    playlistsCallback = new PlaylistsCallback();
                }
                RhapsodyService.getAllPlaylistsInLibrary(deviceUuid, playlistsCallback, true);
            }
        }, 150);
    }

    private void showCreatePlaylistDialog() {
        // Dismisses a dialog that is still showing before a new one replaces the field, so only
        // one is ever up.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new TextInputDialog(getHostActivity(), R.style.CustomDialog);
        dialog.setDialogTitle(SkinUtils.localize("napster_Create_New_Playlist"));
        dialog.setMessage(SkinUtils.localize("napster_Enter_a_name_for_the_new_playlist"));
        dialog.setCancelText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Cancel"), ThemeColors.activeTextColor);
        dialog.setConfirmText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Create"), ThemeColors.activeTextColor);
        // Confirm starts disabled, and the text-change listener below enables it only while the
        // input is non-empty.
        dialog.setConfirmEnabled(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Hides the soft keyboard on every dismissal, whether through confirm, cancel or
                // outside touch.
                hideKeyboard(dialog.inputField);
            }
        });
        dialog.setConfirmListener(new TextInputDialog.InputCallback() {
            @Override
            public void onConfirm(String input) {
                // The dialog is dismissed first, so empty input just closes it without any
                // request.
                dialog.dismiss();
                if (StringUtils2.isEmpty(input)) {
                    return;
                }
                createPlaylist(input);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setTextChangeListener(new TextInputDialog.TextChangeListener() {
            @Override
            public void onTextChanged2(CharSequence s, Button btnConfirmed) {
                if (s.length() > 0) {
                    btnConfirmed.setTextColor(ThemeColors.activeTextColor);
                    btnConfirmed.setEnabled(true);
                } else {
                    btnConfirmed.setTextColor(ThemeColors.hintColor);
                    btnConfirmed.setEnabled(false);
                }
            }
        });
        dialog.show();
    }

    /**
     * Uses the application context's input method service; HIDE_NOT_ALWAYS leaves the keyboard up
     * if the user opened it explicitly.
     */
    protected void hideKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void createPlaylist(String name) {
        if (StringUtils2.isEmpty(name)) {
            return;
        }
        // The callback is created once and reused for later creations.
        if (addCallback == null) {
            addCallback = new AddPlaylistCallback();
        }
        RhapsodyService.createPlaylistAndAddToLibrary(deviceUuid, name, addCallback);
    }

    AddPlaylistCallback addCallback = null;

    /**
     * On success the new playlist is shown at once in its letter group, and a full library fetch
     * follows so the list then reflects the service's copy. A null result leaves everything
     * unchanged.
     */
    class AddPlaylistCallback implements ResultCallback<Playlists> {

        @Override
        public void onSuccess(Playlists result) {
            if (result == null) {
                return;
            }
            if (playlists == null) {
                playlists = new ArrayList<Playlists>();
            }
            playlists.add(result);
            playlists = sortPlaylists(playlists);
            Collections.sort(playlists, comparator);
            adapter.setPlaylists(playlists);
            updateSectionHeader(playlists);

            if (playlistsCallback == null) {
                playlistsCallback = new PlaylistsCallback();
            }
            RhapsodyService.getAllPlaylistsInLibrary(deviceUuid, playlistsCallback, false);
        }

        @Override
        public void onError(Throwable error) {

        }
    }

    /**
     * Equal letters compare as 0, "@" sorts before everything, "#" after everything, and other
     * letters compare alphabetically. For example, "#" against "A" hits the o1 "#" branch and
     * returns 1, so "#" rows go last. Collections.sort is stable, so playlists sharing a letter
     * keep their incoming order.
     */
    private class PlaylistComparator implements Comparator<Playlists> {

        public int compare(Playlists o1, Playlists o2) {
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
                return 0;
            } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
                return -1;
            } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        }
    }

    /**
     * Does not reorder anything; the name notwithstanding, the caller's Collections.sort does the
     * ordering. It sets each playlist's sort letter in place from the first character of its
     * CharacterParser spelling and returns a new list in the original order. For example, a
     * spelling starting with "r" becomes "R", and one starting with "9" becomes "#".
     */
    private List<Playlists> sortPlaylists(List<Playlists> playlists) {
        List<Playlists> array = new ArrayList<Playlists>();
        for (int i = 0; i < playlists.size(); i++) {
            Playlists item = playlists.get(i);
            String name = playlists.get(i).name;
            String pinyin = CharacterParser.getInstance().getSpelling(name);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            array.add(item);
        }
        return array;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated only once, and later calls return the same rootView with its loaded
        // list. The three setup calls must run in this order, since listeners and colors need the
        // views that onLayoutReady looks up.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_my_playlists, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    /**
     * Must be called before rows are tapped. Mode 1 stores the track and mode 2 the album; mode 0
     * leaves earlier values in place, and they are ignored because onItemClick checks the mode
     * first.
     */
    public void setPendingItem(int mode, Tracks track, Album album) {
        pendingMode = mode;
        if (pendingMode == 0) {
            return;
        } else if (pendingMode == 1) {
            pendingTrack = track;
        }

        if (pendingMode == 2) {
            pendingAlbum = album;
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Shows a loading label, adds the one track by id, and on success or failure shows a toast and
     * hides the loading.
     */
    private void addTrackToPlaylist(final Tracks track, final Playlists playlist) {
        showLoadingWithLabel(5000, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Adding____"));
        RhapsodyService.addItemToPlaylist(deviceUuid, track.id, playlist.id, new EmptyCallback() {
            @Override
            public void onError(Exception e) {
                String msg = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Added_failed");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                String msg = track.name + " " + SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_added_to") + " " + playlist.name;
                WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
                hideLoading();
                // Only when the feature flag is on and sourceType is 1 does it jump to the main
                // page and open the player; otherwise it returns to the previous page.
                if (FeatureFlags.returnToPlayerAfterAdd && sourceType == 1) {
                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                    openNowPlaying();
                } else {
                    if (getParentFragment() != null) {
                        FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                    }
                }
            }
        });
    }

    private void openNowPlaying() {
        if (getHostActivity() != null) {
            // The cast assumes the host activity is a MusicContentPagersActivity; the new activity
            // slides in from the bottom.
            MusicContentPagersActivity mainAct = (MusicContentPagersActivity) getHostActivity();
            Intent intent = new Intent(mainAct, AllPlayControlActivity.class);
            mainAct.startActivity(intent);
            mainAct.overridePendingTransition(R.anim.dlg_bottom_in, 0);
        }
    }

    /**
     * Fetches the playlist's existing tracks first and appends them to album.tracks, so the later
     * add request sends the album's tracks followed by the playlist's current ones. This changes
     * the album object passed in, and the loading indicator is hidden in the second step.
     */
    private void addAlbumToPlaylist(final Album album, final Playlists playlist) {
        showLoadingWithLabel(5000, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Adding____"));
        RhapsodyService.getPlaylistTracks(playlist.id, new ListResultCallback<Tracks>() {
            @Override
            public void onError(Throwable e) {
                String msg = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Added_failed");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(List<Tracks> tracks) {
                if (tracks != null && tracks.size() != 0) {
                    album.tracks.addAll(tracks);
                }
                addAlbumTracksToPlaylist(album, playlist);
            }
        }, false);

    }

    /**
     * Sends the album's whole track list in one request; success shows the album name in the toast
     * and returns to the previous page.
     */
    private void addAlbumTracksToPlaylist(final Album album, final Playlists playlist) {
        RhapsodyService.addTracksToPlaylist(deviceUuid, album.tracks, playlist.id, new EmptyCallback() {

            @Override
            public void onError(Exception e) {
                String msg = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_Added_failed");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                hideLoading();
                String msg = album.name + " " + SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "napster_added_to") + " " + playlist.name;
                WAApplication.applicationInstance.showToast(getHostActivity(), true, msg);
                if (getParentFragment() != null) {
                    FragmentUtils.popBackStack(getParentFragment());
                } else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });
    }

    /**
     * Expects the list to be loaded. Walking backward lets remove(i) run without skipping the next
     * element, and every entry with a matching id is dropped. The list is then re-lettered, sorted
     * and shown before the library is fetched again.
     */
    public void removePlaylist(Playlists playlist) {
        for (int i = playlists.size() - 1; i >= 0; i--) {
            if (playlists.get(i).id.equals(playlist.id)) {
                playlists.remove(i);
            }
        }
        playlists = sortPlaylists(playlists);
        Collections.sort(playlists, comparator);
        adapter.setPlaylists(playlists);
        updateSectionHeader(playlists);

        if (playlistsCallback == null) {
            playlistsCallback = new PlaylistsCallback();
        }
        RhapsodyService.getAllPlaylistsInLibrary(deviceUuid, playlistsCallback, false);
    }
}
