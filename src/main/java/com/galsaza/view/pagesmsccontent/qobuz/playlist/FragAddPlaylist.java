/*
 * Shows the signed-in user's playlists so the tracks handed in by the host can be added to one of
 * them, or to a new playlist named and given a privacy setting through two dialogs. Setup runs in
 * order: onLayoutReady finds the views, joins the track ids into trackIds and starts the playlist
 * load, then onViewsReady wires the buttons and row clicks. Loader callbacks post their UI work
 * through handler, and each add or create path ends with a toast (on success) and the same exit.
 * That exit is chosen by mode and FeatureFlags.useMainPageFlow: show the main page and open play
 * control, pop a back stack, or finish the host activity.
 */
package com.galsaza.view.pagesmsccontent.qobuz.playlist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.PlaylistAddAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.ActionSheetDialog;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加到播放列表页面
 */

public class FragAddPlaylist extends FragQobuzBase
{
    // UI components
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private ListView listView = null;
    private TextView emptyView = null;
    private PlaylistAddAdapter adapter = null;
    /**
     * Created when the fragment is constructed, so it is bound to that thread's looper; loader
     * callbacks post through it so that view updates run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Comma-joined ids of tracks, built once by buildIdList; both adding to an existing playlist
     * and creating a playlist from a single track send this string.
     */
    StringBuffer trackIds = new StringBuffer();
    private Resources resources = null;
    /**
     * Read through an AlbumInfo cast for its title and id whenever more than one track is held;
     * setAlbum replaces the empty default.
     */
    private QobuzNewReleasesItem album = new QobuzNewReleasesItem();
    /**
     * Every element is cast to NewReleaseDetailTracks, so the list must hold only that type; its
     * size picks album-style or single-track wording and requests.
     */
    private List<QobuzBaseItem> tracks = new ArrayList<>();
    /**
     * Replaced by each successful load; row positions from the adapter index into this list, so it
     * must stay in step with the adapter's items.
     */
    private List<QobuzBaseItem> playlists = new ArrayList<>();
    /**
     * Only the values 1 and 2 change behaviour; any other value makes the exits finish the host
     * activity.
     */
    private int mode;
    TextInputDialog dialog = null;

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.frag_qobuz_addplaylist;
    }

    /**
     * Runs before onViewsReady; the adapter must exist here because onViewsReady sets its
     * listener.
     */
    @Override
    public void onLayoutReady()
    {
        resources = WAApplication.applicationInstance.getResources();
        backButton = rootView.findViewById(R.id.vback);
        titleView = rootView.findViewById(R.id.vtitle);
        listView = rootView.findViewById(R.id.vlist);
        emptyView = rootView.findViewById(R.id.vempty);
        moreButton = rootView.findViewById(R.id.vmore);

        emptyView.setText(SkinUtils.localize("qobuz_No_Results"));
        titleView.setText(SkinUtils.localize("tidal_Add_to_Playlist").trim());

        initPageView(rootView);

        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_mymusic_edit_add);

        adapter = new PlaylistAddAdapter(getHostActivity(), this);

        // Reads tracks now, so setTracks has to be called before the layout is ready; tracks
        // supplied later never reach trackIds.
        buildIdList();

        // Last step, because showProgress needs emptyView to be found already and starts the
        // playlist request.
        showProgress();
    }

    /**
     * Listeners go on only after onLayoutReady has created the buttons and the adapter.
     */
    @Override
    public void onViewsReady()
    {
        moreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showCreatePlaylistDialog();
            }
        });

        // With the main-page flow and mode 1, the main page is shown only when the back stack is
        // empty; with entries on it, control falls through to finish the host activity. Mode 2
        // pops the parent fragment's back stack, or the activity's when there is no parent, and
        // never finishes.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (FeatureFlags.useMainPageFlow && mode == 1) {
                    if (getHostActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                        ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                        return;
                    }
                } else if (mode == 2) {
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        FragmentUtils.popBackStack(getHostActivity());
                    }
                    return;
                }
                getHostActivity().finish();
            }
        });

        adapter.setListener(new PlaylistAddAdapter.PlaylistAddListener()
        {
            @Override
            public void onPlaylistAddClick(final int position)
            {
                // With no tracks there is nothing to add, so a row tap does nothing.
                if (tracks == null || tracks.size() <= 0) {
                    return;
                }

                // Position comes from the adapter and is used directly on playlists, which
                // onPlaylistsLoaded filled with the same list the adapter shows.
                String playlistId = ((QobuzPlaylistItem) playlists.get(position)).id;
                String message;
                // More than one track is worded as the album. For example, one track titled "Song"
                // and a playlist named "Road" give "Song", the localized added-to text and "Road",
                // joined by single spaces.
                if (tracks.size() > 1) {
                    message = ((AlbumInfo) album).title + " " + SkinUtils.localize("qobuz_added_to") + " " + ((QobuzPlaylistItem) playlists.get(position)).name;
                } else {
                    message = ((NewReleaseDetailTracks) tracks.get(0)).title + " " + SkinUtils.localize("qobuz_added_to") + " " + ((QobuzPlaylistItem) playlists.get(position)).name;
                }

                addToExistingPlaylist(playlistId,
                        message);
            }
        });


    }

    /**
     * Needs to be set before the create dialog opens, since its initial name and the multi-track
     * paths read the album's fields.
     */
    public void setAlbum(QobuzNewReleasesItem album) {
        this.album = album;
    }

    public void setTracks(List<QobuzBaseItem> tracks) {
        this.tracks = tracks;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Skips blank ids. For example, ids 11, 12 and 13 give "11,12,13"; nothing is built when the
     * list is null or empty, and trackIds keeps its previous contents.
     */
    private void buildIdList() {
        if (tracks == null || tracks.size() <= 0) return;

        trackIds = new StringBuffer();
        for (int i = 0; i < tracks.size(); i++) {
            AlbumInfo track = (NewReleaseDetailTracks)tracks.get(i);
            if (!StringUtils2.isEmpty(track.id)) {
                trackIds.append(track.id);
                if (i < tracks.size() - 1) trackIds.append(",");
            }
        }
    }


    /**
     * Sends the whole trackIds string to the chosen playlist and, on either outcome, leaves the
     * page by the mode-based exit; message is shown only on success.
     */
    private void addToExistingPlaylist(String playlistId, final String message)
    {
        if (tracks == null || tracks.size() <= 0) {
            return;
        }

        // Paired with hideLoading at the start of both callbacks, so the indicator closes whether
        // the request succeeds or fails.
        showLoading();

        QobuzAlbumLoader.addTracks(playlistId,
                trackIds.toString(),
                new QobuzAlbumLoader.ItemsCallback()
                {
                    @Override
                    public void onSuccess(List<QobuzBaseItem> items)
                    {

                        hideLoading();

                        // Without a handler the result cannot reach the UI, so only the indicator
                        // is closed.
                        if (handler == null) {
                            return;
                        }

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The fragment can lose its host while the request is in flight;
                                // the posted work then stops before touching the activity.
                                if (getHostActivity() == null) {
                                    return;
                                }

                                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                                // With the main-page flow in mode 1, the main page is shown and
                                // play control is opened on top of it; mode 2 pops a back stack
                                // instead, and any other mode finishes the host activity.
                                if (FeatureFlags.useMainPageFlow && mode == 1) {
                                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                                    openPlayControl();
                                } else {
                                    if (mode == 2) {
                                        if (getParentFragment() != null) {
                                            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                                        } else {
                                            FragmentUtils.popBackStack(getHostActivity());
                                        }
                                        return;
                                    }
                                    getHostActivity().finish();
                                }

                            }
                        });
                    }

                    // Failure shows no toast but leaves the page by the same exit as success.
                    @Override
                    public void onError(Throwable error, int status)
                    {

                        hideLoading();

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (getHostActivity() == null) {
                                    return;
                                }

                                if (FeatureFlags.useMainPageFlow && mode == 1) {
                                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                                    openPlayControl();
                                } else {
                                    if (mode == 2) {
                                        if (getParentFragment() != null) {
                                            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                                        } else {
                                            FragmentUtils.popBackStack(getHostActivity());
                                        }
                                        return;
                                    }
                                    getHostActivity().finish();
                                }

                            }
                        });

                    }
                });
    }

    /**
     * First of two steps for a new playlist: this dialog collects the name, and a non-blank name
     * then goes to showPrivacyDialog. The dialog is kept in a field so its own listeners can
     * dismiss it.
     */
    private void showCreatePlaylistDialog()
    {
        dialog = new TextInputDialog(getHostActivity(), R.style.CustomDialog, false);
        dialog.setDialogTitle(SkinUtils.localize("qobuz_New_playlist"));
        dialog.setMessage(SkinUtils.localize("qobuz_Enter_a_name_for_this_playlist"));
        // Suggests the name as artist, " - ", album title; for example, "Artist" and "Album" give
        // "Artist - Album".
        dialog.setInitialText(album.artist_name + " - " + ((AlbumInfo)album).title);
        dialog.setCancelText(SkinUtils.localize("qobuz_Cancel"), ThemeColors.activeTextColor);
        dialog.setConfirmText(SkinUtils.localize("qobuz_Create"), ThemeColors.activeTextColor);
        dialog.setConfirmEnabled(true);

        dialog.setConfirmListener(new TextInputDialog.InputCallback()
        {
            @Override
            public void onConfirm(String text)
            {
                dialog.dismiss();
                // The dialog is already dismissed, so a blank name simply ends the flow with
                // nothing created.
                if (StringUtils2.isEmpty(text)) return;

                showPrivacyDialog(text);
            }

            @Override
            public void onCancel()
            {
                dialog.dismiss();
            }
        });

        // Text changes are not used to enable or disable the confirm button, so it stays enabled
        // as set above.
        dialog.setTextChangeListener(new TextInputDialog.TextChangeListener()
        {
            @Override
            public void onTextChanged2(CharSequence text, Button confirmBtn)
            {

            }
        });

        dialog.show();


    }

    /**
     * Creates the playlist from an album id rather than track ids, with an empty description.
     * isPublic and isCollaborative are passed through as 0 or 1, and both outcomes leave by the
     * mode-based exit.
     */
    private void createPlaylistFromAlbum(String albumId, final String text1, int isPublic, int isCollaborative, final String message)
    {

        // No loading indicator is shown or hidden on this path, unlike addToExistingPlaylist.
        QobuzAlbumLoader.createPlaylistWithDescription(text1,
                "",
                isPublic,
                isCollaborative,
                albumId,
                new QobuzAlbumLoader.ItemsCallback()
                {
                    @Override
                    public void onSuccess(List<QobuzBaseItem> items)
                    {

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (getHostActivity() == null) {
                                    return;
                                }
                                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                                if (FeatureFlags.useMainPageFlow && mode == 1) {
                                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                                    openPlayControl();
                                } else {
                                    if (mode == 2) {
                                        if (getParentFragment() != null) {
                                            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                                        } else {
                                            FragmentUtils.popBackStack(getHostActivity());
                                        }
                                        return;
                                    }
                                    getHostActivity().finish();
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error, int status)
                    {

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (getHostActivity() == null) {
                                    return;
                                }
                                if (FeatureFlags.useMainPageFlow && mode == 1) {
                                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                                    openPlayControl();
                                } else {
                                    if (mode == 2) {
                                        if (getParentFragment() != null) {
                                            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                                        } else {
                                            FragmentUtils.popBackStack(getHostActivity());
                                        }
                                        return;
                                    }
                                    getHostActivity().finish();
                                }
                            }
                        });


                    }
                });
    }

    /**
     * Same flow as createPlaylistFromAlbum, but it sends a comma-joined id string through
     * createPlaylistWithOptions; the caller passes trackIds.
     */
    private void createPlaylistFromTracks(String ids, final String text1, int isPublic, int isCollaborative, final String message)
    {

        QobuzAlbumLoader.createPlaylistWithOptions(text1,
                "",
                isPublic,
                isCollaborative,
                ids,
                new QobuzAlbumLoader.ItemsCallback()
                {
                    @Override
                    public void onSuccess(List<QobuzBaseItem> items)
                    {

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (getHostActivity() == null) {
                                    return;
                                }
                                WAApplication.applicationInstance.showToast(getHostActivity(), true, message);
                                if (FeatureFlags.useMainPageFlow && mode == 1) {
                                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                                    openPlayControl();
                                } else {
                                    if (mode == 2) {
                                        if (getParentFragment() != null) {
                                            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                                        } else {
                                            FragmentUtils.popBackStack(getHostActivity());
                                        }
                                        return;
                                    }
                                    getHostActivity().finish();
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error, int status)
                    {

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (getHostActivity() == null) {
                                    return;
                                }
                                if (FeatureFlags.useMainPageFlow && mode == 1) {
                                    ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                                    openPlayControl();
                                } else {
                                    if (mode == 2) {
                                        if (getParentFragment() != null) {
                                            com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                                        } else {
                                            FragmentUtils.popBackStack(getHostActivity());
                                        }
                                        return;
                                    }
                                    getHostActivity().finish();
                                }
                            }
                        });


                    }
                });
    }

    /**
     * Opens play control with the dialog slide-in animation; when the fragment has no host,
     * nothing happens.
     */
    private void openPlayControl()
    {
        Activity activity = getHostActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, AllPlayControlActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.dlg_bottom_in, 0);
        }

    }

    /**
     * Second step of creation: the picked item decides the flags sent with the new playlist.
     * Private sends (0, 0), Public (1, 0) and Collaborative (0, 1). More than one track creates
     * from the album id; a single track creates from trackIds.
     */
    private void showPrivacyDialog(final String playlistName)
    {
        final int textColor = resources.getColor(R.color.color_44a1dc);

        // A detached fragment gets no sheet, and nothing is created.
        if (getHostActivity() == null) return;

        ActionSheetDialog actionSheet = new ActionSheetDialog(getHostActivity())
                .buildDialog()
                .setCancelable(true)
                .setCancelTextColor(textColor)
                .setCanceledOnTouchOutside(true);
        actionSheet.setTitle("");
        actionSheet.setCancelText(SkinUtils.localize("qobuz_Cancel"));
        actionSheet.addItem(SkinUtils.localize("qobuz_Private"), resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener()
        {
            @Override
            public void onItemSelected(int index)
            {
                if (tracks == null || tracks.size() <= 0) {
                    return;
                }

                // The album path is chosen by track count alone, so two or more tracks always
                // create from the album id and ignore trackIds.
                if (tracks.size() > 1) {
                    String message = ((AlbumInfo) album).title + " " + SkinUtils.localize("qobuz_added_to") + " " + playlistName;
                    createPlaylistFromAlbum(((AlbumInfo) album).id, playlistName, 0, 0, message);
                } else {
                    String message = ((NewReleaseDetailTracks) tracks.get(0)).title + " " + SkinUtils.localize("qobuz_added_to") + " " + playlistName;
                    createPlaylistFromTracks(trackIds.toString(), playlistName, 0, 0, message);
                }

            }
        });
        // Differs from Private only in sending isPublic as 1.
        actionSheet.addItem(SkinUtils.localize("qobuz_Public"), resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener()
        {
            @Override
            public void onItemSelected(int index)
            {
                if (tracks == null || tracks.size() <= 0) {
                    return;
                }

                if (tracks.size() > 1) {
                    String message = ((AlbumInfo) album).title + " " + SkinUtils.localize("qobuz_added_to") + " " + playlistName;
                    createPlaylistFromAlbum(((AlbumInfo) album).id, playlistName, 1, 0, message);
                } else {
                    String message = ((NewReleaseDetailTracks) tracks.get(0)).title + " " + SkinUtils.localize("qobuz_added_to") + " " + playlistName;
                    createPlaylistFromTracks(trackIds.toString(), playlistName, 1, 0, message);
                }

            }
        });
        // Collaborative is sent with isPublic 0; the two flags are never both 1 here.
        actionSheet.addItem(SkinUtils.localize("qobuz_Collaborative"), resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener()
        {
            @Override
            public void onItemSelected(int index)
            {
                if (tracks == null || tracks.size() <= 0) {
                    return;
                }

                if (tracks.size() > 1) {
                    String message = ((AlbumInfo) album).title + " " + SkinUtils.localize("qobuz_added_to") + " " + playlistName;
                    createPlaylistFromAlbum(((AlbumInfo) album).id, playlistName, 0, 1, message);
                } else {
                    String message = ((NewReleaseDetailTracks) tracks.get(0)).title + " " + SkinUtils.localize("qobuz_added_to") + " " + playlistName;
                    createPlaylistFromTracks(trackIds.toString(), playlistName, 0, 1, message);
                }
            }
        });
        // Cancelling the sheet leaves the page the same way the back button does, not just the
        // dialog.
        actionSheet.setCancelListener(new ActionSheetDialog.ActionSheetCancelListener()
        {
            @Override
            public void onCancel()
            {
                if (FeatureFlags.useMainPageFlow && mode == 1) {
                    if (getHostActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                        ((MusicContentPagersActivity) getHostActivity()).showMainPage(true);
                        return;
                    }
                } else if (mode == 2) {
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                    } else {
                        FragmentUtils.popBackStack(getHostActivity());
                    }
                    return;
                }
                getHostActivity().finish();

            }
        });

        actionSheet.show();
    }


    /**
     * Only applies the view style; the playlist load started in onLayoutReady is not repeated
     * here.
     */
    @Override
    public void showContent()
    {
        ViewUtils.applyStyle(rootView, true);
        onNoop();
    }

    /**
     * Shows one of two indicators depending on FeatureFlags.useLoadingOverlay; every later close
     * matches this choice, using onRefresh with the overlay and hideLoading without it.
     */
    private void showProgress()
    {
        // The overlay item is set up to allow back navigation while it is showing.
        if (FeatureFlags.useLoadingOverlay) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(progressDialogItem);
        } else {
            showLoading();
        }
        // Hide the empty view while loading
        emptyView.setVisibility(android.view.View.GONE);

        // The first argument is passed as true; the result arrives in callback, and on failure
        // the loading indicator is hidden and, with no playlists held, the empty view is shown.
        QobuzAlbumLoader.getCachedUserPlaylists(true, callback);
    }

    /**
     * Shared by the initial load; success goes straight to onPlaylistsLoaded, which posts its own
     * UI work, while failure posts here.
     */
    QobuzAlbumLoader.ItemsCallback callback = new QobuzAlbumLoader.ItemsCallback()
    {
        @Override
        public void onSuccess(List<QobuzBaseItem> playlists) {
            onPlaylistsLoaded(playlists);
        }

        @Override
        public void onError(Throwable error, int errorCode) {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Closes whichever indicator showProgress opened.
                    if (FeatureFlags.useLoadingOverlay) {
                        FragAddPlaylist.this.onRefresh();
                    } else {
                        hideLoading();
                    }
                    // Playlists already shown from the cache stay.
                    if (playlists == null || playlists.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


    };

    /**
     * Stores the list, hides the empty view, closes the indicator and binds the list to the
     * adapter, all inside one posted runnable. When the adapter or handler is missing, only the
     * indicator is closed and the list is dropped.
     */
    private void onPlaylistsLoaded(final List<QobuzBaseItem> playlists)
    {
        if (adapter == null) {
            if (FeatureFlags.useLoadingOverlay) {
                onRefresh();
            } else {
                hideLoading();
            }
            return;
        }

        if (handler == null) {
            if (FeatureFlags.useLoadingOverlay) {
                onRefresh();
            } else {
                hideLoading();
            }
            return;
        }

        // The playlists field is assigned inside the runnable, on the handler's thread, just
        // before the adapter receives the same list, so row positions match the list used for
        // lookups.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                FragAddPlaylist.this.playlists = playlists;
                emptyView.setVisibility(View.GONE);
                if (FeatureFlags.useLoadingOverlay) {
                    FragAddPlaylist.this.onRefresh();
                } else {
                    hideLoading();
                }
                adapter.setItems(playlists);
                adapter.notifyDataSetChanged();
                // The adapter is attached only once items exist; it is set again on each load.
                listView.setAdapter(adapter);
            }
        });
    }

    private void onNoop() {
    }
}
