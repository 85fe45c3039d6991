/*
 * Shows the signed-in user's Qobuz playlists in a pull-to-refresh grid, with a text filter, a sort
 * popup, an edit mode for deleting or unfollowing, and a dialog flow for creating playlists. Loads
 * go through QobuzAlbumLoader, and the result is stored in playlists. Every display change calls
 * refreshList, which sorts and filters a copy of playlists on one background thread and then posts
 * the outcome to the adapter on the main thread. As a result playlists keeps its load order while
 * the adapter holds the sorted and filtered view, so a row picked by adapter position is looked up
 * in the adapter's items and removed from playlists by object. onLayoutReady finds the views and
 * creates the adapter, and onViewsReady wires listeners to them, so it relies on onLayoutReady
 * having run first.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.playlist;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.k.util.UiUtils;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.adapter.qobuz.QobuzPlaylistEditAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.ActionSheetDialog;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.TextInputDialog;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.mymusic.sortcharacters.SortModel;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzSortBase;
import com.galsaza.view.pagesmsccontent.qobuz.QobuzSortPopup;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.playback.QobuzPlayHelper;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragOptionsPlaylist extends FragQobuzSortBase {

    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private Button createButton = null;
    private TextView finishText = null;
    private EditText filterEdit;
    private ImageView filterClearButton;
    /**
     * Current filter text. It is null until the first edit, and TextUtils.isEmpty treats null as
     * no filter.
     */
    private String filterText;
    private ImageView sortButton;
    private RelativeLayout infoLayout = null;
    private TextView emptyHint = null;

    /**
     * Master list in load order, replaced on each successful load and trimmed in place on delete
     * or unfollow. The adapter shows a sorted, filtered copy of it, never this list itself.
     */
    private List<QobuzBaseItem> playlists = null;
    private QobuzPlaylistEditAdapter playlistAdapter = null;
    /**
     * Created lazily by refreshList. Having a single thread means sort and filter runs execute one
     * at a time, in the order they were submitted.
     */
    private ExecutorService executor;
    /**
     * Playlist last opened on the detail page. A later delete message from that page removes this
     * object from playlists.
     */
    private QobuzBaseItem currentItem = null;

    /**
     * Runs on the main looper, so its branches may touch views even when a message is sent from
     * elsewhere. Each message names its action by the "Key" string in its data bundle, and some
     * also carry "Curr_Index".
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String str = b.getString("Key");

            // Swaps the header controls. In edit mode only the finish text is visible; otherwise
            // the edit and create buttons are shown.
            if (str.equals("Edit")) {
                if (editMode) {
                    finishText.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.INVISIBLE);
                    createButton.setVisibility(View.INVISIBLE);
                } else {
                    finishText.setVisibility(View.INVISIBLE);
                    moreButton.setVisibility(View.VISIBLE);
                    createButton.setVisibility(View.VISIBLE);
                }
            } else if (str.equals("Del_Status")) {
                List<QobuzBaseItem> list = playlistAdapter.getItems();
                int index = b.getInt("Curr_Index");
                for (int i = 0; i < list.size(); i++) {
                    QobuzBaseItem qobuzBaseItem = list.get(i);
                    if (qobuzBaseItem instanceof QobuzPlaylistItem) {
                        QobuzPlaylistItem item = (QobuzPlaylistItem) qobuzBaseItem;
                        if (i == index) {
                            item.bClickedDel = true;
                        } else {
                            item.bClickedDel = false;
                        }
                        list.set(i, item);
                    }
                }
                playlistAdapter.setItems(list);
                playlistAdapter.notifyDataSetChanged();
            } else if (str.equals("Remove_Item")) {
                if (FeatureFlags.isDialogMode) {
                    dismissProgressDialog();
                } else {
                    hideLoading();
                }
                try {
                    int index = b.getInt("Curr_Index");
                    playlists.remove(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The null test comes after the remove call, which is inside the try, so a null
                // playlists is caught there and then lands in the empty-hint branch.
                if (playlists == null || playlists.size() <= 0) {
                    showEmptyHint(true);
                } else {
                    showEmptyHint(false);
                    for (int i = 0; i < playlists.size(); i++) {
                        QobuzBaseItem qobuzBaseItem = playlists.get(i);
                        if (qobuzBaseItem instanceof QobuzPlaylistItem) {
                            QobuzPlaylistItem item = (QobuzPlaylistItem) qobuzBaseItem;
                            item.bClickedDel = false;
                            playlists.set(i, item);
                        }
                    }
                    playlistAdapter.setItems(playlists);
                    playlistAdapter.notifyDataSetChanged();
                }
            } else if (str.equals("Refresh")) {
                for (int i = 0; i < playlists.size(); i++) {
                    QobuzBaseItem qobuzBaseItem = playlists.get(i);
                    if (qobuzBaseItem instanceof QobuzPlaylistItem) {
                        QobuzPlaylistItem item = (QobuzPlaylistItem) qobuzBaseItem;
                        item.bClickedDel = false;
                        playlists.set(i, item);
                    }
                }
                refreshList();
            }
        }
    };
    /**
     * Taken from the application in onLayoutReady. showPrivacyDialog reads colors from it.
     */
    private Resources resources;
    /**
     * Flipped by the edit button and the finish text. The Edit message reads it to decide which
     * header controls to show.
     */
    private boolean editMode = false;
    TextInputDialog newPlaylistDialog = null;
    /**
     * Only one confirmation is kept at a time. confirmDelete dismisses a showing one before it
     * builds the next.
     */
    MessageDialog confirmDialog = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_option_playlist;
    }

    /**
     * The finish color is set after the generic view styling, so the theme's alternate surface
     * color is the last one applied.
     */
    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.applyViewStyle(rootView, true);
        if (finishText != null) {
            finishText.setTextColor(ThemeColors.surfaceColorAlt);
        }
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        createButton = rootView.findViewById(R.id.create_playlist);
        finishText = rootView.findViewById(R.id.vfinish);
        infoLayout = rootView.findViewById(R.id.vinfolayout);
        emptyHint = (TextView) rootView.findViewById(R.id.vemptyHint);
        // Only pulling up from the end triggers a refresh. onPullUpToRefresh reloads the
        // playlists, and the pull-down callback is empty.
        ptrGridView = rootView.findViewById(R.id.vgrid);
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // -1 is the ARGB int for opaque white, used for the loading text outside edit mode.
        ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(-1));
        ptrGridView.getRefreshableView().setScrollingCacheEnabled(false);

        filterEdit = rootView.findViewById(R.id.qobuz_favorite_filter_et);
        filterEdit.setHint("Filter my playlists");
        filterClearButton = rootView.findViewById(R.id.qobuz_favorite_filter_del);
        sortButton = rootView.findViewById(R.id.qobuz_favorite_sort);

        finishText.setText(SkinUtils.localize("qobuz_Finish"));
        titleView.setText(SkinUtils.localize("qobuz_Playlists"));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        initPageView(rootView);

        moreButton.setVisibility(View.VISIBLE);
        Drawable icon= WAApplication.applicationInstance.getResources().getDrawable(R.drawable.selector_icon_edit);
        Drawable mutate = SkinUtils.mutateDrawable(icon);
        ColorStateList tintSelector=SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
        // The edit button gets the tinted icon only when both the mutated drawable and the
        // selector exist. Otherwise it keeps the background from the layout.
        if (tintSelector != null && mutate != null) {
            Drawable tintIcon = SkinUtils.tintDrawable(mutate, tintSelector);
            moreButton.setTextColor(tintSelector);
            moreButton.setBackground( tintIcon);
        }
        createButton.setBackgroundResource(R.drawable.select_icon_mymusic_edit_add);


        // The adapter is created here, before onViewsReady attaches its image, delete and item
        // listeners.
        playlistAdapter = new QobuzPlaylistEditAdapter(getHostActivity(), FragOptionsPlaylist.this);
        ptrGridView.setAdapter(playlistAdapter);

        // A fresh load is started only when no playlists are held yet.
        if (playlists == null || playlists.size() <= 0) {
            loadPlaylists();
        }
    }

    /**
     * The empty hint follows the filtered result, so a filter that matches nothing also shows "No
     * results", even when playlists is not empty.
     */
    private void showResults(List results) {
        showEmptyHint(results.size() == 0);
        if (playlistAdapter == null) {
            return;
        }
        playlistAdapter.setItems(results);
        playlistAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the executor thread. It sorts a copy so that playlists keeps its load order; a null
     * playlists becomes an empty copy, which ends in the empty hint.
     */
    private void sortAndFilter() {
        List<QobuzBaseItem> allResources = playlists == null ? new ArrayList<>() : new ArrayList<>(playlists);
        allResources.sort((Comparator<QobuzBaseItem>) (sm1, sm2) -> {
            // The stored order is read again on every comparison, under the same key that the sort
            // popup is given.
            int sortOrder = QobuzPlayHelper.getSortOrder("qobuz_favorite_playlists_order");
            // Order 2: most recently updated first
            if (2 == sortOrder) {
                long updateAt1 = sm1 instanceof QobuzPlaylistItem ? ((QobuzPlaylistItem) sm1).getUpdateAt() : 0L;
                long updateAt2 = sm2 instanceof QobuzPlaylistItem ? ((QobuzPlaylistItem) sm2).getUpdateAt() : 0;
                // Arguments are swapped to get descending order. With updateAt1 = 100 and
                // updateAt2 = 200, Long.compare(200, 100) is positive, so sm1 sorts after sm2 and
                // the newer playlist comes first. A non-playlist item counts as 0 and sinks to the
                // end.
                return Long.compare(updateAt2, updateAt1);

            }
            String firstLetter1 = sm1.name;
            String firstLetter2 = sm2.name;
            // Name order uses String.compareTo, so it is case-sensitive: "Zen" sorts before "abc"
            // because 'Z' (90) is below 'a' (97). If either name is empty the pair compares equal
            // and keeps its relative place.
            if (!TextUtils.isEmpty(firstLetter1) && !TextUtils.isEmpty(firstLetter2)) {
                return firstLetter1.compareTo(firstLetter2);
            } else {
                return 0;
            }
        });

        List results = new ArrayList<>();
        // Without a filter every item passes, including ones with empty names. With a filter,
        // items with null or empty names are dropped.
        if (TextUtils.isEmpty(filterText)) {
            results.addAll(allResources);
        } else {
            for (SortModel sortModel : allResources) {
                if (sortModel == null || TextUtils.isEmpty(sortModel.name)) {
                    continue;
                }
                String name = sortModel.name;
                // Case-insensitive substring match: uppercasing both sides with Locale.ROOT makes
                // the filter "rock" match "Classic Rock".
                if (name.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT))) {
                    results.add(sortModel);
                }
            }
        }
        // Views may only be touched on the main thread, so the result is handed back there.
        UiUtils.postOnMain(() -> showResults(results));
    }

    /**
     * Setting the text fires the TextWatcher's afterTextChanged, which clears filterText, hides
     * this button and refreshes the list.
     */
    private void onFilterClear(View v) {
        filterEdit.setText("");
    }

    /**
     * Re-runs sort and filter, which reads whatever order is stored now.
     */
    @Override
    public void clearSort() {
        refreshList();
    }

    private void refreshList() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> sortAndFilter());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requests the user playlists again from the loader but passes no callback, so nothing in this
     * fragment receives that result.
     */
    private void cancelPendingRequest() {
        QobuzAlbumLoader.getUserPlaylists(false, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the grid back to pull-from-end mode with white loading text, whatever editMode is.
        ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(-1));
        ptrGridView.getRefreshableView().setScrollingCacheEnabled(false);
    }

    /**
     * A rename reloads the whole list. A delete reported from the detail page removes the playlist
     * in currentItem, which was recorded when that detail page was opened.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem msgItem = (MessageItem) data;
            if (msgItem.getType() == MessageType.Type_Edit_Playlist_Name) {
                // A rename reloads through the same path as the first load, cached-playlist call
                // and progress indicator included.
                loadPlaylists();
            } else if (msgItem.getType() == MessageType.Type_Delete_Playlist) {
                if (uiHandler == null) {
                    return;
                }
                if (playlistAdapter == null) {
                    return;
                }
                // The playlist opened on the detail page is removed by object, since the
                // adapter's sorted and filtered order differs from that of playlists.
                if (playlists != null && playlists.size() > 0) {
                    playlists.remove(currentItem);
                }
                refreshList();
            }
        }
    }

    /**
     * Hides the empty hint while loading and shows either a progress dialog or the inline loader,
     * depending on FeatureFlags.isDialogMode. playlistCallback hides the indicator again and
     * completes the pull-to-refresh on both success and error.
     */
    private void loadPlaylists() {
        showEmptyHint(false);
        if (FeatureFlags.isDialogMode) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(progressDialogItem);
        } else {
            showLoading();
        }
        QobuzAlbumLoader.getCachedUserPlaylists(false, playlistCallback);

    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        // If the fragment is nested, the parent fragment's back stack is popped; otherwise the
        // host activity's.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getHostActivity());
                if (FeatureFlags.isDialogMode) {
                    dismissProgressDialog();
                }
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getHostActivity());
                // The edit button is hidden while editMode is true, so this toggle normally turns
                // edit mode on. That switches the grid to a single column with subtitle-colored
                // loading text.
                editMode = !editMode;
                if (editMode) {
                    playlistAdapter.setEditMode(true);
                    ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    ptrGridView.getRefreshableView().setNumColumns(1);
                    ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.subtitleColor));
                    ptrGridView.getRefreshableView().setScrollingCacheEnabled(false);
                }
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("Key", "Edit");
                msg.setData(b);
                uiHandler.sendMessage(msg);
            }
        });
        createButton.setOnClickListener(v -> onCreateClick(v));
        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getHostActivity());
                // With nothing loaded the tap is ignored, and edit mode stays as it is.
                if (playlists == null) {
                    return;
                }
                editMode = !editMode;
                if (!editMode) {
                    playlistAdapter.setEditMode(false);
                    ptrGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    // Leaving edit mode restores the two-column grid and white loading text. The
                    // loop below then clears every delete mark before the list is re-sorted.
                    ptrGridView.getRefreshableView().setNumColumns(2);
                    ptrGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(-1));
                    ptrGridView.getRefreshableView().setScrollingCacheEnabled(false);
                }

                for (int i = 0; i < playlists.size(); i++) {
                    QobuzBaseItem qobuzBaseItem = playlists.get(i);
                    if (qobuzBaseItem instanceof QobuzPlaylistItem) {
                        QobuzPlaylistItem item = (QobuzPlaylistItem) qobuzBaseItem;
                        item.bClickedDel = false;
                        playlists.set(i, item);
                    }
                }
                cancelPendingRequest();
                refreshList();

                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("Key", "Edit");
                msg.setData(b);
                uiHandler.sendMessage(msg);
            }
        });

        // Row taps in the adapter reach uiHandler as messages, and their positions are adapter
        // positions.
        playlistAdapter.setImageClickListener(new QobuzPlaylistEditAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("Key", "Del_Status");
                b.putInt("Curr_Index", position);
                msg.setData(b);
                uiHandler.sendMessage(msg);
            }
        });
        playlistAdapter.setDeleteClickListener(new QobuzPlaylistEditAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                confirmDelete(position);

            }
        });
        playlistAdapter.setItemClickListener(new QobuzPlaylistEditAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString("Key", "Refresh");
                b.putInt("Curr_Index", position);
                msg.setData(b);
                uiHandler.sendMessage(msg);
            }
        });

        ptrGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                loadPlaylists();
            }
        });

        ptrGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UiUtils.hideKeyboard(getHostActivity());
                // Guards against a tap that arrives after the list has shrunk. The item is kept in
                // currentItem so that a delete reported later by the detail page can find the row.
                List<QobuzBaseItem> list = playlistAdapter.getItems();
                if (list == null || list.size() <= position) {
                    return;
                }
                // The adapter position is resolved against the adapter's sorted and filtered
                // items, which are the rows the user sees.
                final QobuzPlaylistItem item = (QobuzPlaylistItem) list.get(position);
                currentItem = item;
                FragQobuzDetail fragment = new FragQobuzDetail();
                // The detail page is opened with pending delete enabled. A delete there is
                // reported back through update as a Type_Delete_Playlist message.
                fragment.setPendingDelete(true);
                fragment.setParentItem(item);
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                } else {
                    FragTabBackBase.replaceFragment2(getHostActivity(), R.id.vfrag,
                     fragment, true);
                }
            }
        });
        sortButton.setOnClickListener(v -> onSortClick(v));
        filterClearButton.setOnClickListener(v -> onFilterClear(v));
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and consumes the action. Filtering
                // already happens on every text change in the watcher below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getHostActivity());
                    return true;
                }
                return false;
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke stores the text, shows the clear button only when there is text,
                // and queues a new sort and filter run.
                filterText = s.toString();
                filterClearButton.setVisibility(TextUtils.isEmpty(filterText) ? View.GONE : View.VISIBLE);
                refreshList();
            }
        });
    }

    /**
     * Both outcomes move to the main thread before touching views. They stop the pull-to-refresh
     * animation and hide whichever progress indicator loadPlaylists showed.
     */
    QobuzAlbumLoader.ItemsCallback playlistCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(List<QobuzBaseItem> result) {
            UiUtils.postOnMain(() -> handleSuccess(result));
        }

        @Override
        public void onError(Throwable e, int errorCode) {
            UiUtils.postOnMain(() -> handleError());
        }

        private void handleError() {
            ptrGridView.onRefreshComplete();
            if (FeatureFlags.isDialogMode) {
                dismissProgressDialog();
            } else {
                hideLoading();
            }
            // On error playlists is left as it was, so the list shows its previous contents. If
            // the first load fails, the empty copy in sortAndFilter shows the "No results" hint.
            refreshList();
        }

        private void handleSuccess(List<QobuzBaseItem> result) {
            ptrGridView.onRefreshComplete();
            if (FeatureFlags.isDialogMode) {
                dismissProgressDialog();
            } else {
                hideLoading();
            }
            // The loaded list replaces the master list. Later deletes and unfollows remove items
            // from this list directly.
            playlists = result;
            refreshList();
        }
    };

    /**
     * A new dialog is built on every call and kept in newPlaylistDialog, so its listeners can
     * dismiss it.
     */
    private void showCreateDialog() {
        newPlaylistDialog = new TextInputDialog(getHostActivity(), R.style.CustomDialog, false);
        newPlaylistDialog.setDialogTitle(SkinUtils.localize("qobuz_New_playlist"));
        newPlaylistDialog.setInputHint(SkinUtils.localize("qobuz_Enter_a_name_for_this_playlist"));
        newPlaylistDialog.setCancelText(SkinUtils.localize("qobuz_Cancel"), ThemeColors.activeTextColor);
        newPlaylistDialog.setConfirmText(SkinUtils.localize("qobuz_Create"), ThemeColors.activeTextColor);
        newPlaylistDialog.setCancelVisible(true);
        newPlaylistDialog.setConfirmListener(new TextInputDialog.InputCallback() {
            @Override
            public void onConfirm(String inputStr) {
                newPlaylistDialog.dismiss();
                // An empty name closes the dialog without creating anything; any other name moves
                // on to the privacy choice.
                if (StringUtils2.isEmpty(inputStr)) {
                    return;
                }
                showPrivacyDialog(inputStr);
            }

            @Override
            public void onCancel() {
                newPlaylistDialog.dismiss();
            }
        });
        newPlaylistDialog.setTextChangeListener((text, createButton) -> {

        });
        newPlaylistDialog.show();
    }

    private void showPrivacyDialog(String name) {
        int blue_color = resources.getColor(R.color.color_44a1dc);
        if (getHostActivity() == null) {
            return;
        }
        // The title is blue and the sheet can be cancelled by back or by touching outside it. In
        // either case no playlist is created.
        ActionSheetDialog dialog = new ActionSheetDialog(getHostActivity())
                .buildDialog()
                .setCancelable(true)
                .setTitleColor(blue_color)
                .setCanceledOnTouchOutside(true);
        dialog.setTitle("");
        dialog.setCancelText(SkinUtils.localize("qobuz_Cancel"));
        // Privacy options: (public, collaborative) = (0, 0), (1, 0), (0, 1)
        dialog.addItem(SkinUtils.localize("qobuz_Private"), resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {
            @Override
            public void onItemSelected(int which) {
                createPlaylist(name, 0, 0);
            }
        });
        dialog.addItem(SkinUtils.localize("qobuz_Public"), resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {
            @Override
            public void onItemSelected(int which) {
                createPlaylist(name, 1, 0);
            }
        });
        dialog.addItem(SkinUtils.localize("qobuz_Collaborative"), resources.getColor(R.color.color_44a1dc), new ActionSheetDialog.ActionSheetItemListener() {
            @Override
            public void onItemSelected(int which) {
                createPlaylist(name, 0, 1);
            }
        });
        dialog.setCancelListener(new ActionSheetDialog.ActionSheetCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * i and co are passed to the loader unchanged as the two privacy flags listed in
     * showPrivacyDialog. A successful create reloads the whole list. On error the loading
     * indicator shown here is hidden again.
     */
    private void createPlaylist(String name, int i, int co) {
        if (FeatureFlags.isDialogMode) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(progressDialogItem);
        } else {
            showLoading();
        }
        // A successful create leaves the indicator up. loadPlaylists shows it again, and its
        // callback hides it once the refreshed list arrives.
        QobuzAlbumLoader.createPlaylist(name, "", i, co,
                new QobuzAlbumLoader.ItemsCallback() {
                    @Override
                    public void onSuccess(List<QobuzBaseItem> result) {
                        loadPlaylists();
                    }

                    @Override
                    public void onError(Throwable e, int errorCode) {
                        UiUtils.postOnMain(() -> {
                            if (FeatureFlags.isDialogMode) {
                                dismissProgressDialog();
                            } else {
                                hideLoading();
                            }
                        });
                    }
                });
    }

    /**
     * position is an adapter position. It is checked against the adapter's items here and checked
     * again by deletePlaylist or unfollowAt when the user confirms.
     */
    private void confirmDelete(int position) {
        QobuzPlaylistItem playlistItem = null;
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        List<QobuzBaseItem> items = playlistAdapter.getItems();
        if (items == null || items.size() <= position) {
            return;
        }
        playlistItem = (QobuzPlaylistItem) items.get(position);
        int themeColor = ThemeColors.activeTextColor;
        confirmDialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
        // The dialog is shown before its texts and buttons are set.
        confirmDialog.show();
        confirmDialog.setTitleText(SkinUtils.localize("qobuz_Please_note"));
        confirmDialog.setMessageText(SkinUtils.localize("qobuz_Are_you_sure_want_to_delete_this_playlist_"));
        confirmDialog.setCancelTextColor(SkinUtils.localize("qobuz_Cancel"), themeColor);
        confirmDialog.setOptionTextColor(SkinUtils.localize("qobuz_Delete"), themeColor);
        confirmDialog.setTwoButtonMode(true);
        confirmDialog.setCanceledOnTouchOutside(false);
        QobuzPlaylistItem finalPlaylistItem = playlistItem;
        confirmDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                // Nothing happens unless playlists is non-empty and a session user is present.
                if (playlists.size() > 0 && QobuzSessionManager.getInstance().getUserInfo() != null) {
                    // Playlists owned by the user are deleted, others are unfollowed
                    if (QobuzSessionManager.getInstance().getUserInfo().username.contains(finalPlaylistItem.owner_name) ||
                            QobuzSessionManager.getInstance().getUserInfo().login.contains(finalPlaylistItem.owner_name)
                            || ((AlbumInfo) QobuzSessionManager.getInstance().getUserInfo()).id.contains(finalPlaylistItem.owner_id)) {
                        // Ownership is a substring test, not an equality test: an owner_name of
                        // "jo" matches a username of "john", so that playlist goes to
                        // deletePlaylist.
                        deletePlaylist(position);
                    } else {
                        unfollowAt(position);
                    }
                }

            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Shows or hides the whole info layout, filling in the localized "No results" text when it is
     * shown.
     */
    private void showEmptyHint(boolean visible) {
        if (visible) {
            infoLayout.setVisibility(View.VISIBLE);
            String hint = SkinUtils.localize("qobuz_No_Results");
            emptyHint.setText(hint);
        } else {
            infoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Unfollows the playlist at an adapter position by its id. Positions past the end and rows
     * that are not playlists are ignored, before any indicator is shown.
     */
    private void unfollowAt(int index) {
        List<QobuzBaseItem> items = playlistAdapter.getItems();
        if (items == null || items.size() <= index) {
            return;
        }
        QobuzBaseItem item = items.get(index);
        if (!(item instanceof QobuzPlaylistItem)) {
            return;
        }
        QobuzPlaylistItem playlistItem = (QobuzPlaylistItem) item;
        if (FeatureFlags.isDialogMode) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(progressDialogItem);
        } else {
            showLoading();
        }
        QobuzAlbumLoader.unsubscribePlaylist(playlistItem.id, new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> result) {
                // Success removes the playlist from playlists by object, since the adapter's order
                // differs, and then re-sorts. On error the list is left unchanged.
                UiUtils.postOnMain(() -> handleRemoved(playlistItem));
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                UiUtils.postOnMain(() -> handleError());
            }

            private void handleError() {
                if (FeatureFlags.isDialogMode) {
                    dismissProgressDialog();
                } else {
                    hideLoading();
                }
            }

            private void handleRemoved(QobuzPlaylistItem playlistItem) {
                if (FeatureFlags.isDialogMode) {
                    dismissProgressDialog();
                } else {
                    hideLoading();
                }
                playlists.remove(playlistItem);
                refreshList();
            }
        });
    }

    /**
     * Works like unfollowAt but deletes the playlist on the server. Bounds and type checks come
     * first, so an invalid row never shows a loading indicator.
     */
    private void deletePlaylist(int index) {
        List<QobuzBaseItem> items = playlistAdapter.getItems();
        if (items == null || items.size() <= index) {
            return;
        }
        QobuzBaseItem item = items.get(index);
        if (!(item instanceof QobuzPlaylistItem)) {
            return;
        }
        QobuzPlaylistItem playlistItem = (QobuzPlaylistItem) item;
        if (FeatureFlags.isDialogMode) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            showProgressDialog(progressDialogItem);
        } else {
            showLoading();
        }
        QobuzAlbumLoader.deletePlaylist(playlistItem.id, new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> result) {
                UiUtils.postOnMain(() -> handleRemoved(playlistItem));
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                UiUtils.postOnMain(() -> handleError());
            }

            private void handleError() {
                if (FeatureFlags.isDialogMode) {
                    dismissProgressDialog();
                } else {
                    hideLoading();
                }
            }

            private void handleRemoved(QobuzPlaylistItem playlistItem) {
                if (FeatureFlags.isDialogMode) {
                    dismissProgressDialog();
                } else {
                    hideLoading();
                }
                // Removal is by object, not by index, because the index came from the sorted,
                // filtered adapter view rather than from playlists.
                playlists.remove(playlistItem);
                refreshList();

            }
        });
    }

    /**
     * Closes the keyboard first, since the filter field may have focus, then opens the name
     * dialog.
     */
    private void onCreateClick(View view) {
        UiUtils.hideKeyboard(getHostActivity());
        showCreateDialog();
    }

    private void onSortClick(View view) {
        UiUtils.hideKeyboard(getHostActivity());
        // sortAndFilter reads the order stored under this same key on each comparison.
        QobuzSortPopup.show(this, "qobuz_favorite_playlists_order");
    }
}
