/*
 * Shows the connected device's current play queue in a drag-sortable list and lets the user play,
 * reorder, remove or clear tracks. `onCreate` registers this activity with two singleton
 * notifiers, then builds the views and binds the buttons. Each `onResume` posts `refreshHeader`,
 * which looks at the device's play medium and either fetches the queue through
 * `DlnaPlaybackHelper`, shows a single title header row, or shows the empty state. Queue results,
 * notifier messages and edit toggles are all applied on the main-thread `handler`. `albumList`,
 * `currentPlayIndex` and `savedScrollPosition` are shared by the adapter, the listeners and the
 * queue callbacks. `onDestroy` unregisters both observers.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.views.view.dslv.DragSortListView;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.NetUtils;
import com.galsaza.utils.SkinLayoutHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.header.PageInitializerListener;
import com.galsaza.view.header.PageViewInitializer;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

/**
 * Receives menu and album-info messages as an `Observer` and delegates page setup through
 * `PageInitializerListener`.
 */
public class CurrPlayListDragActivity extends LoadingBaseActivity implements Observer, PageInitializerListener {

    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    /**
     * Drag is off until edit mode turns it on, and both the drop and remove listeners are attached
     * in `initViews`.
     */
    DragSortListView playListView;
    RelativeLayout headerLayout;
    RelativeLayout header2Layout;
    RelativeLayout toolbarLayout;
    LinearLayout bottomLayout;
    TextView songCountView;
    ImageView playModeView;
    Button clearButton;
    Button editButton;

    MessageDialog clearQueueDialog;
    private View contentView;

    /**
     * Shown when no queue can be listed; the header and queue callbacks toggle its visibility.
     */
    TextView emptyView = null;

    /**
     * Created while the activity is being constructed, so it runs on the main looper; every posted
     * UI update in this class goes through it, and `loadQueue` wipes its pending messages and
     * runnables on success.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent by the edit button after flipping `editMode`, so the button label
            // and list dragging stay in step with the flag.
            if (msg.what == 1) {
                if (editMode) {
                    editButton.setText(SkinUtils.localize("devicelist_Confirm"));
                    playListView.setDragEnabled(true);
                } else {
                    editButton.setText(SkinUtils.localize("Edit"));
                    playListView.setDragEnabled(false);
                }
            }
        }
    };

    /**
     * Builds a fresh adapter over the `albumList` field, stores it in `adapter` and returns it, so
     * later `notifyDataSetChanged` calls reach whichever adapter was set most recently.
     */
    final BaseAdapter createAdapter() {
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return albumList.size();
            }

            @Override
            public Object getItem(int pos) {
                return albumList.get(pos);
            }

            @Override
            public long getItemId(int pos) {
                return pos;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder vh = null;
                View view = null;
                // Rows are recycled: a new row is inflated and its subviews are cached in a
                // `ViewHolder` tag only when no `convertView` is offered.
                if (convertView == null) {
                    vh = new ViewHolder();
                    view = LayoutInflater.from(CurrPlayListDragActivity.this).inflate(R.layout.item_curr_queue, null);
                    vh.iconView = view.findViewById(R.id.iv_icon);
                    vh.titleView = view.findViewById(R.id.vsong_name);
                    vh.artistView = view.findViewById(R.id.vsinger_name);
                    vh.durationView = view.findViewById(R.id.vduration);
                    vh.removeButton = view.findViewById(R.id.click_remove);
                    vh.dragHandle = view.findViewById(R.id.drag_handle);
                    vh.itemContainer = view.findViewById(R.id.list_display_view_container);
                    vh.rootView = view;
                    view.setTag(vh);
                } else {
                    vh = (ViewHolder) convertView.getTag();
                    view = convertView;
                }

                // The remove icon and skin layout are reapplied on every bind, not only on
                // inflation, so recycled rows get them too.
                vh.removeButton.setBackgroundResource(R.drawable.select_icon_search_del_history);
                SkinLayoutHelper.applyLayout((ViewGroup) view);

                AlbumInfo aInfo = albumList.get(position);

                vh.titleView.setText(aInfo.title);
                vh.artistView.setText(aInfo.artist + "-" + aInfo.album);

                long duration = aInfo.duration;
                // A duration of 0 or 1 is treated as unknown and leaves the cell blank; otherwise
                // milliseconds are cut to whole seconds, e.g. 215000 becomes 215 before
                // formatting.
                if ((duration == 0) || (duration == 1)) {
                    vh.durationView.setText("");
                } else {
                    long ms = duration / 1000;
                    vh.durationView.setText(ModelUtil.toTimeString(ms));
                }

                DeviceItem device = WAApplication.applicationInstance.currentDevice;
                // Without a current device the row is returned before the title colour and artwork
                // are set, so a recycled row keeps its previous colour.
                if (device == null) { return view; }
                AlbumInfo albumInfo = device.devInfoExt.albumInfo;

                String artist = albumInfo.artist;
                String album = albumInfo.album;
                String title = albumInfo.title;
                int colorPrimary = ThemeColors.activeTextColor;
                // `currentPlayIndex` is 1-based. With index 3 and 10 rows, row 2 gets the active
                // colour and the rest white; when the index is 0 or larger than the list, every
                // title gets the active colour.
                if (currentPlayIndex > 0 && currentPlayIndex <= albumList.size()) {
                    if (position == (currentPlayIndex - 1)) {
                        vh.titleView.setTextColor(colorPrimary);
                    } else {
                        vh.titleView.setTextColor(resources.getColor(R.color.white));
                    }
                } else {
                    vh.titleView.setTextColor(colorPrimary);
                }

                // Artwork is requested at a square size of `width_60` pixels on both sides.
                ImageLoadConfig.OverrideSize s =
                    new ImageLoadConfig.OverrideSize(
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60),
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60));

                // The config keeps the memory cache, decodes as a bitmap, uses one drawable as
                // both placeholder and error image, and caches the source on disk.
                ImageLoadConfig config =
                    ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true)
                        .setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(s).build();

                GlideMgtUtil.loadStringRes(getApplicationContext(), vh.iconView, aInfo.albumArtURI, config, null);

                return view;
            }
        };
        return adapter;
    }

    /**
     * Holds the adapter most recently made by `createAdapter`; it stays null until the first call.
     */
    private BaseAdapter adapter = null;
    /**
     * Backing list for every adapter instance, filled by `loadQueue` and edited in place by drop,
     * clear and header refreshes.
     */
    List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();

    private String queueTitle = "";
    private Resources resources = null;

    /**
     * 1-based position of the playing track, with 0 meaning unknown; it is set from the queue's
     * `LastPlayIndex` or by a title, album and artist match.
     */
    private int currentPlayIndex = 0;

    private boolean editMode = false;

    /**
     * First visible row remembered before the adapter is replaced, so the list can scroll back
     * after a rebuild.
     */
    int savedScrollPosition = 0;

    /**
     * Reorders only the local list. For `from` 0 and `to` 2 on A,B,C,D, removing gives B,C,D and
     * inserting at 2 gives B,C,A,D. The current index is then recomputed and the scroll position
     * restored.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        public void drop(int from, int to) {
            if (from != to) {
                if (albumList == null || albumList.size() <= 0) { return; }
                AlbumInfo item = albumList.get(from);
                savedScrollPosition = playListView.getFirstVisiblePosition();
                albumList.remove(from);
                adapter.notifyDataSetChanged();
                albumList.add(to, item);
                // Setting a new adapter resets the list's scroll, which is why
                // `savedScrollPosition` was captured first and is applied below when still in
                // range.
                playListView.setAdapter(createAdapter());
                updateCurrentIndex();
                if (savedScrollPosition < albumList.size()) {
                    playListView.setSelection(savedScrollPosition);
                }
            }
        }
    };

    private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
        public void remove(int which) {
            // Swipe or click removal is ignored while the list is empty; otherwise it goes to
            // `deleteItem` with the zero-based row.
            if (albumList == null || albumList.size() <= 0) { return; }
            deleteItem(which);
        }
    };

    /**
     * Shows the loading overlay and requests the 1-based range from index+1 to index+1, so row 4
     * becomes (5,5). `DeleteCallback` receives the zero-based index and this activity.
     */
    private void deleteItem(int index) {
        if (albumList == null || albumList.size() <= 0) { return; }
        showLoading();
        DlnaPlaybackHelper.loadQueuePage(index + 1, index + 1, new DeleteCallback(this, index));
    }

    /**
     * Packs the visible queue into a `PresetModeItem`: current album art, the list itself, and a
     * queue name made of `queueTitle` plus a formatted local time. Reachable only from the more
     * button, which `refreshHeader` makes visible only in its streaming branch.
     */
    private void saveAsPreset() {
        if (adapter == null) { return; }
        DeviceItem device = WAApplication.applicationInstance.currentDevice;

        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = CurrPlayListDragActivity.this;
        presetModeItem.parent = playListView;
        presetModeItem.search_id = 0;
        presetModeItem.searchUrl = "";
        presetModeItem.title = queueTitle;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = device.devInfoExt.albumInfo.albumArtURI;
        presetModeItem.albumlist = albumList;
        presetModeItem.queueName = queueTitle + PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = "SPOTIFY";
        presetModeItem.isRadio = false;
        final PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.savePresetWithListener(presetModeItem);
    }

    /**
     * Posted from `onResume` so the header is re-evaluated on the main thread each time the page
     * returns.
     */
    final Runnable refreshRunnable = new Runnable() {
        public void run() {
            refreshHeader();
        }
    };

    /**
     * Fetches the device's current queue into the local copy; the success and failure paths both
     * post their UI work to `handler`.
     */
    private void loadQueue() {
        DlnaPlaybackHelper.replaceLocalQueueWithCurrent(false, new DlnaServiceProvider.QueueCallback() {
            @Override
            public void onSuccess(SourceCurrentQueueItem currentQueue) {
                // Clearing all pending messages and runnables first discards any queued edit-mode
                // update or earlier UI posts before this result is applied.
                handler.removeCallbacksAndMessages(null);
                hideLoading();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null queue and a queue with no tracks are handled alike: zero song
                        // count, empty list and disabled buttons; the empty view is left as it
                        // was.
                        if (currentQueue == null) {
                            songCountView.setText("0 " + SkinUtils.localize("mymusic__Song"));
                            if (albumList != null) {
                                albumList.clear();
                            }
                            adapter.notifyDataSetChanged();
                            setButtonsEnabled(false);
                            return;
                        }

                        if (currentQueue.tracksList.size() <= 0) {
                            songCountView.setText("0 " + SkinUtils.localize("mymusic__Song"));
                            if (albumList != null) {
                                albumList.clear();
                            }
                            adapter.notifyDataSetChanged();
                            setButtonsEnabled(false);
                            return;
                        }
                        // A missing or non-numeric `LastPlayIndex` falls back to 0, i.e. no
                        // highlighted row; "3" gives 3, which the adapter maps to row 2.
                        try {
                            currentPlayIndex = 0;
                            if (StringUtils2.isNotEmpty(currentQueue.LastPlayIndex)) {
                                currentPlayIndex = Integer.parseInt(currentQueue.LastPlayIndex);
                            }
                        } catch (Exception e1) {
                            currentPlayIndex = 0;
                        }

                        // Scroll position is captured before clearing so the rebuilt list can
                        // return to the same place.
                        if (albumList != null) {
                            savedScrollPosition = playListView.getFirstVisiblePosition();
                            albumList.clear();
                        } else {
                            albumList = new ArrayList<AlbumInfo>();
                        }

                        // Each track is tagged with the queue's `Name` as `sourceType`; `playItem`
                        // later passes that value to `playQueueUri`.
                        for (int i = 0; i < currentQueue.tracksList.size(); i++) {
                            AlbumInfo aif = currentQueue.tracksList.get(i);
                            aif.sourceType = currentQueue.Name;
                            albumList.add(aif);
                        }

                        if (albumList.size() <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            setButtonsEnabled(false);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            setButtonsEnabled(true);
                        }
                        // Picks the singular key for 0 or 1 tracks and the plural key for 2 or
                        // more, e.g. "12 " plus the plural key.
                        if (albumList.size() > 1) {
                            songCountView.setText(albumList.size() + " " + SkinUtils.localize("mymusic__Songs"));
                        } else {
                            songCountView.setText(albumList.size() + " " + SkinUtils.localize("mymusic__Song"));
                        }
                        playListView.setAdapter(createAdapter());
                        // The computed index is only written to the log here; it does not change
                        // the selection.
                        LogManager.e("MUZO-UI", "selection: " + findCurrentTrackIndex());

                        if (savedScrollPosition < albumList.size()) {
                            playListView.setSelection(savedScrollPosition);
                        }
                    }
                });
            }

            // On failure the list is emptied on the main thread, while `hideLoading` is called
            // directly from the callback.
            @Override
            public void onFailure(Throwable e1) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (albumList != null) {
                            albumList.clear();
                        }
                        adapter.notifyDataSetChanged();
                        songCountView.setText("0 " + SkinUtils.localize("mymusic__Song"));
                        setButtonsEnabled(false);
                    }
                });
                hideLoading();
            }
        });
    }

    /**
     * Used for album-info updates: it recomputes the playing row from the device's current title,
     * album and artist, then repaints without refetching the queue.
     */
    private void refreshList() {
        updateCurrentIndex();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rows whose source type contains the streaming source literal are not played from here. Other
     * rows report usage, ask the device to play the queue at that zero-based position, then close
     * the page on the main thread.
     */
    private void playItem(int position) {
        if (albumList.size() <= position) { return; }
        String source = albumList.get(position).sourceType;
        if (source.contains("SPOTIFY")) {
            return;
        }

        // auto track
        reportAutoTrack(albumList.get(position).source);

        DlnaPlaybackHelper.playQueueUri(albumList.get(position).sourceType, position);
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Requests the range 1 to the list size, e.g. (1,12) for 12 tracks. On success it empties the
     * list and closes the page; on failure it only hides the loading overlay.
     */
    private void clearQueue() {
        showLoading();
        DlnaPlaybackHelper.loadQueuePage(1, albumList.size(), new ResultCallback() {
            @Override
            public void onFailure(Throwable e1) {
                hideLoading();
            }

            @Override
            public void onSuccess(Map postParams) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (albumList != null) {
                            albumList.clear();
                        }
                        adapter.notifyDataSetChanged();
                        songCountView.setText("0 " + SkinUtils.localize("mymusic__Song"));
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Cached subviews of one queue row, stored as the row view's tag.
     */
    class ViewHolder {
        TextView titleView;
        TextView artistView;
        TextView durationView;
        ImageView iconView;
        ImageView removeButton;
        ImageView dragHandle;
        RelativeLayout itemContainer;
        View rootView;
    }

    // auto track
    private void reportAutoTrack(String source) {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        String uuid = "unknow";
        if (deviceItem != null) {
            uuid = deviceItem.devStatus.uuid;
        }
        // With a null source nothing is reported at all, because the switch cannot take a null
        // string.
        if (source == null) { return; }
        int state = 0;
        String user = "";
        switch (source) {
            case "iHeartRadio":
                // iHeartRadio auto track
                NIHeartRadioGetUserInfoItem item1 =
                    IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
                if (item1 != null && item1.msg != null && item1.msg.equals("Auto_Define")) {
                    state = 1;
                    user = item1.name;
                }
                break;
            case "RadioNet":
                // RadioNet auto track
                String loginState = RadioNetHelper.getRadioState(getApplicationContext());
                HashMap<String, String> userMap = RadioNetHelper.getSavedCredentials(getApplicationContext());
                if (loginState.equals(AuthActions.actionLogin)) {
                    state = 1;
                    user = userMap.get("username");
                }
                break;
            case "Qobuz":
                // Qobuz auto track
                if (QobuzSessionManager.getInstance().getUserInfo() != null) {
                    user = QobuzSessionManager.getInstance().getUserInfo().username;
                    if (QobuzSessionManager.getInstance().getUserInfo().msg != null && QobuzSessionManager.getInstance().getUserInfo().msg
                        .equals("Auto_Define")) {
                        state = 1;
                    }
                }
                break;
            case "Tidal":
                // Tidal auto track
                TiDalGetUserInfoItem item2 =
                    TidalAccountManager.getInstance().getUserInfo(deviceItem == null ? null : deviceItem.uuid);
                if (item2 != null && item2.msg != null && item2.msg.equals("Auto_Define")) {
                    state = 1;
                    user = item2.userId;
                }
                break;
            case "Deezer":
                // Deezer auto track
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    user = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg
                        .equals("Auto_Define")) {
                        state = 1;
                    }
                }
                break;
            case "Rhapsody":
            // Both labels share one store, keyed by the source string itself.
            case "AldiLife":
                // Rhapsody or AldiLife auto track
                RhapsodyGetUserInfoItem item3 = UserLoginStore.getInstance().loadLoginInfo(source);
                if (item3 != null && item3.msg != null && item3.msg.equals("Auto_Define")) {
                    state = 1;
                    user = item3.username;
                }
                break;
        }
        AutoTrackReporter.getInstance().reportMusicService(state, uuid, user, "1", source);
    }

    // set buttons
    final void setButtonsEnabled(boolean b) {
        if (clearButton != null) {
            clearButton.setEnabled(b);
        }
        if (editButton != null) {
            editButton.setEnabled(b);
        }
    }

    // update current playing index
    private void updateCurrentIndex() {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        AlbumInfo albumInfo = device.devInfoExt.albumInfo;
        String artist = albumInfo.artist;
        String album = albumInfo.album;
        String title = albumInfo.title;
        for (int i = 0; i < albumList.size(); i++) {
            AlbumInfo info = albumList.get(i);
            if ((title.equals(info.title)) && (album.equals(info.album)) && (artist
                .equals(info.artist))) {
                currentPlayIndex = i + 1;
                break;
            }
        }
    }

    /**
     * Dismisses a dialog that is still showing before replacing it, so only one confirmation is up
     * at a time. `show()` is called before the texts and buttons are configured.
     */
    private void showClearDialog() {
        if (clearQueueDialog != null) {
            if (clearQueueDialog.isShowing()) {
                clearQueueDialog.dismiss();
                clearQueueDialog = null;
            }
        }
        clearQueueDialog = new MessageDialog(CurrPlayListDragActivity.this, R.style.CustomDialog);
        clearQueueDialog.show();
        clearQueueDialog.setTitleText("");
        clearQueueDialog.setStyle(1);
        clearQueueDialog.setMessageText(SkinUtils.localize("Clear_Queue"));
        clearQueueDialog.setMessageColor(resources.getColor(R.color.white));
        clearQueueDialog.setCancelTextColor(SkinUtils.localize("content_Cancel"), resources.getColor(R.color.gray));
        clearQueueDialog.setOptionTextColor(SkinUtils.localize("Clear"), resources.getColor(R.color.white));
        clearQueueDialog.setTwoButtonMode(true);
        clearQueueDialog.setCanceledOnTouchOutside(false);
        clearQueueDialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming closes the dialog first and then starts `clearQueue`, which shows its
                // own loading overlay.
                clearQueueDialog.dismiss();
                clearQueue();
            }

            @Override
            public void onCancel() {
                clearQueueDialog.dismiss();
            }
        });
    }

    /**
     * Must run after `initViews`, because every listener is attached to a view looked up there.
     */
    public void bindListeners() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before message 1 is sent, so the handler applies the new mode;
                // the repaint refreshes the rows.
                editMode = !editMode;
                handler.sendEmptyMessage(1);
                adapter.notifyDataSetChanged();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAsPreset();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is passed as-is to `playItem`, which checks it against the list
                // size.
                playItem(position);
            }
        });
    }

    public void loadData() {
        onDataReady();
    }

    /**
     * Needs the layout set by `onCreate`. Drag starts disabled to match `editMode` false, the more
     * button stays hidden until `refreshHeader` decides, and the play-mode icon is set once here.
     */
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();

        moreButton = findViewById(R.id.vmore);
        backButton = findViewById(R.id.vback);
        titleView = findViewById(R.id.vtitle);
        emptyView = findViewById(R.id.emtpy_textview);
        playListView = findViewById(R.id.dslvList);
        moreButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.select_icon_msc_preset);

        headerLayout = findViewById(R.id.vheader);
        header2Layout = findViewById(R.id.vheader2);
        bottomLayout = findViewById(R.id.relayout3);
        toolbarLayout = findViewById(R.id.relayout2);
        songCountView = findViewById(R.id.tv_num);
        playModeView = findViewById(R.id.iv_mode);
        clearButton = findViewById(R.id.btn_clear);
        editButton = findViewById(R.id.btn_edit);

        clearButton.setText(SkinUtils.localize("Clear"));
        editButton.setText(SkinUtils.localize("Edit"));
        titleView.setText(SkinUtils.localize("playview_Current").toUpperCase());

        contentView = findViewById(R.id.vparentview);
        initPageView(contentView);

        emptyView.setText(SkinUtils.localize("playview_No_playlist_info_available"));

        playListView.setDropListener(dropListener);
        playListView.setRemoveListener(removeListener);
        playListView.setDragEnabled(false);
        updatePlayModeIcon();
    }

    // init page
    @Override
    public void initPageView(View vcontent) {
        PageViewInitializer initializer = new PageViewInitializer();
        initializer.initPageView(vcontent);
    }

    /**
     * The loading overlay attaches to `contentView`, which is assigned in `initViews`.
     */
    @Override
    protected View getLoadingHost() {
        return contentView;
    }

    /**
     * Observers are registered before the views exist, so any notification delivered before
     * `initViews` finishes reaches fields that are still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_curr_playlist_drag);
        MenuSlideManager.getInstance().addObserver(this);
        AlbumInfoNotifier.getInstance().addObserver(this);
        initViews();
        bindListeners();
        loadData();
    }

    /**
     * Unregistering keeps the two singleton notifiers from holding this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        MenuSlideManager.getInstance().deleteObserver(this);
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Chooses the page mode from the device's play medium and track source. A streaming medium
     * gets a title header row and disabled editing. Local, TF, network song lists and QPLAY get a
     * fetched queue. Anything else shows zero songs and the empty view.
     */
    public void refreshHeader() {
        DeviceItem mDeviceItem = WAApplication.applicationInstance.currentDevice;
        if (mDeviceItem == null) { return; }

        DeviceInfoExt ext = mDeviceItem.devInfoExt;

        // Both values are uppercased first, so the match ignores case.
        boolean isSpotify = ext.getDlnaPlayMedium().toUpperCase().equals("SPOTIFY")
            || ext.getDlnaTrackSource().toUpperCase().equals("SPOTIFY");
        if (isSpotify) {
            if (FeatureFlags.hideMoreButton) {
                moreButton.setVisibility(View.INVISIBLE);
            } else {
                moreButton.setVisibility(View.VISIBLE);
            }

            if (header2Layout != null) {
                header2Layout.setVisibility(View.GONE);
            }
            setButtonsEnabled(false);
            findViewById(R.id.vline2).setVisibility(View.GONE);
            // The header text is the playing album info's title, and the same value becomes the
            // preset name in `saveAsPreset`.
            queueTitle = ext.albumInfo.title;

            // title bar

            TextView titleView = new TextView(CurrPlayListDragActivity.this);
            titleView.setText(queueTitle);
            titleView.setPadding(15, 15, 15, 15);
            titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            titleView.setTextColor(ThemeColors.primaryColor);
            titleView.setSingleLine();
            titleView.setBackgroundResource(R.drawable.select_libg);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.applicationInstance.getResources()
                .getDimensionPixelSize(R.dimen.font_18));
            titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

            Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.icon_current_playqueue_spotify);
            // Bounds are set explicitly because `setCompoundDrawables` draws with the drawable's
            // existing bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(drawable, null, null, null);
            // The header row is added before a new adapter is set on the list.
            playListView.addHeaderView(titleView);
            playListView.setAdapter(createAdapter());
            return;
        } else {
            moreButton.setVisibility(View.INVISIBLE);

            // The three song-list media must match exactly; only QPLAY is compared ignoring case.
            boolean isLocal = ext.getDlnaPlayMedium().equals("SONGLIST-LOCAL");
            isLocal |= ext.getDlnaPlayMedium().equals("SONGLIST-LOCAL_TF");
            isLocal |= ext.getDlnaPlayMedium().equals("SONGLIST-NETWORK");
            isLocal |= ext.getDlnaPlayMedium().toUpperCase().equals("QPLAY");
            if (isLocal) {
                // The list is emptied and the loading overlay shown before `loadQueue` replaces
                // the contents.
                emptyView.setVisibility(View.INVISIBLE);
                if (albumList != null) {
                    albumList.clear();
                }
                playListView.setAdapter(createAdapter());
                showLoading();
                savedScrollPosition = 0;
                loadQueue();
            } else {
                songCountView.setText("0 " + SkinUtils.localize("mymusic__Song"));
                setButtonsEnabled(false);
                playModeView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                if (albumList != null) {
                    albumList.clear();
                }
                playListView.setAdapter(createAdapter());
            }
        }
    }

    /**
     * Posting rather than calling directly defers the header refresh until after the resume work
     * already queued on the main thread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handler.post(refreshRunnable);
    }

    /**
     * A fragment-hide message only repaints the rows. A play-queue change reloads the queue only
     * when its uuid matches the current device; an exception such as a missing current device is
     * ignored.
     */
    private void handleMenuMessage(MessageMenuObject msg) {
        if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (handler == null) { return; }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (msg.getType() == MessageMenuType.TYPE_PLAYQUEUE_CHANGED) {
            if (!(msg.getMessage() instanceof PlayQueueMessage)) { return; }
            try {
                DeviceItem device = WAApplication.applicationInstance.currentDevice;
                PlayQueueMessage queueMessage = (PlayQueueMessage) msg.getMessage();

                if (device.uuid.equals(queueMessage.getUuid())) {
                    loadQueue();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Notifications may arrive on the notifier's thread, so album-info updates are posted to
     * `handler` before touching the list.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            handleMenuMessage((MessageMenuObject) data);
        } else if (data instanceof AlbumMessage) {
            AlbumMessage albumMessage = (AlbumMessage) data;
            if (albumMessage.getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                handler.post(() -> refreshList());
            }
        }

    }

    private void onDataReady() {

    }

    /**
     * Compares each row's trimmed `playUri` with the device's track URI, first resolving that URI
     * against the current network SSID when the track source equals the suffix constant. Returns 0
     * when nothing matches, the same value as a match on the first row.
     */
    public int findCurrentTrackIndex() {
        String trackUri = WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaTrackURI();
        if (WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaTrackSource().equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
            String SSID = NetUtils.getCurrentSsid(WAApplication.applicationInstance);
            if (SSID != null) {
                trackUri = AlbumInfoUtil.resolveUri(SSID, trackUri);
            }
        }
        int index = 0;
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).playUri.trim().equals(trackUri.trim())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Mode 1 shows the single-loop icon, modes 2 and 3 the shuffle icon, and 0 or any other value
     * the list-loop icon, each tinted with the subtitle colour. A drawable that cannot be found
     * leaves the background unchanged.
     */
    private void updatePlayModeIcon() {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;

        if (currentDevice == null) { return; }

        int mode = currentDevice.devInfoExt.getDlnaPlayMode();
        switch (mode) {
            case 1:
                Drawable loopSingleDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "audioplay_currlist_loopsingle");
                if (loopSingleDrawable != null) {
                    Drawable tintedDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, loopSingleDrawable, ThemeColors.subtitleColor);
                    playModeView.setBackgroundDrawable(tintedDrawable);
                }
                break;
            case 2:
                Drawable shuffleDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "audioplay_currlist_shuffle");
                if (shuffleDrawable != null) {
                    Drawable tintedDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, shuffleDrawable, ThemeColors.subtitleColor);
                    playModeView.setBackgroundDrawable(tintedDrawable);
                }
                break;
            case 3:
                Drawable shuffleDrawable2 = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "audioplay_currlist_shuffle");
                if (shuffleDrawable2 != null) {
                    Drawable tintedDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, shuffleDrawable2, ThemeColors.subtitleColor);
                    playModeView.setBackgroundDrawable(tintedDrawable);
                }
                break;
            case 0:
            default:
                Drawable loopListDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "audioplay_currlist_looplist");
                if (loopListDrawable != null) {
                    Drawable tintedDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, loopListDrawable, ThemeColors.subtitleColor);
                    playModeView.setBackgroundDrawable(tintedDrawable);
                }
                break;
        }
    }
}
