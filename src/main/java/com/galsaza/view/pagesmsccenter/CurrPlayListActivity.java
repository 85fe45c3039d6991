/*
 * Shows the current device's play queue as a list, lets the user start or remove an entry, and
 * highlights the entry that is playing. Each resume posts refreshRunnable, whose loadQueue picks
 * one of three paths by play medium. Song-list and QPlay media fetch the queue through
 * DlnaPlaybackHelper into albumList and rebuild the adapter. The SPOTIFY medium gets a single
 * header row instead, and any other medium shows the empty text. Notifier callbacks arrive in
 * update and change playingIndex or repaint rows through the handler, while row clicks and delete
 * icons send play or queue-page calls back to the device. initViews must run before bindListeners
 * and refreshSkin, because both dereference the views it finds.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zentalia.view.loadingview.LoadingView;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.account.AccountStatusManager;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.qobuz.QobuzSessionManager;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.action.skin.SkinPlaceholder;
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
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.header.PageInitializerListener;
import com.galsaza.view.header.PageViewInitializer;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;
import com.galsaza.view.pagesmsccontent.radionet.model.AuthActions;

import com.zalsabex.SkinUtils;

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
 * Registers itself with AlbumInfoNotifier as an Observer, and receives initPageView through
 * PageInitializerListener.
 */
@SuppressWarnings("unchecked")
public class CurrPlayListActivity extends AppCompatActivity implements Observer, PageInitializerListener {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView emptyView = null;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, normally the main thread; work posted here may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Replaced by every createAdapter call and null until the first one runs; several callbacks
     * return early while it is null.
     */
    private BaseAdapter adapter = null;
    private ListView listView;
    /**
     * Backing data for the rows. Row i maps to device queue position i + 1, as deleteItem and the
     * playingIndex highlight both show.
     */
    private List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
    private String currentTitle = "";
    private Resources resources = null;
    /**
     * One-based index of the playing track; 0 or less means unknown. For example, 3 highlights row
     * position 2.
     */
    private int playingIndex = 0;
    private boolean primeSource;
    /**
     * Exists only in SPOTIFY mode; loadQueue removes it before showing a fetched queue.
     */
    TextView headerView;
    private LoadingView loadingView;
    private View parentView;
    /**
     * Keeps the last queue delivered by a successful fetch.
     */
    private SourceCurrentQueueItem currentQueueItem;
    private TextView titleView;
    private LinearLayout cancelLayout;
    private TextView cancelText;


    /**
     * Posted from onResume, so the queue reloads after the resume finishes, on the handler thread.
     */
    final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadQueue();
        }
    };

    /**
     * Builds a PresetModeItem from the current device's album info and passes it to PubPresetFuc
     * to be saved. The queue name is the subid followed by the local time text. The source type is
     * fixed to SPOTIFY because the more button is shown only by showSpotifyHeader.
     */
    private void openPresetQueue() {

        // A null adapter means no load has completed yet, so there is nothing to save.
        if (adapter == null)
            return;

        DeviceItem curent_device = WAApplication.applicationInstance.currentDevice;
        if (curent_device == null)
            return;

        PresetModeItem item = new PresetModeItem();
        item.activity = this;
        item.parent = listView;
        item.search_id = 0;

        item.searchUrl = "";
        item.title = curent_device.devInfoExt.albumInfo.subid;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = curent_device.devInfoExt.albumInfo.albumArtURI;
        // Hands over the albumList reference itself; showSpotifyHeader has already cleared it in
        // this mode.
        item.albumlist = albumList;
        item.queueName = curent_device.devInfoExt.albumInfo.subid + PresetModeItem.getLocalFormatTime();
        item.sourceType = "SPOTIFY";
        item.isRadio = false;

        PubPresetFuc pf = new PubPresetFuc();
        pf.savePresetWithListener(item);
    }

    private void onMoreClick(View view) {
        openPresetQueue();
    }

    /**
     * 刷新界面
     */
    private void refreshAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list content with one header row showing the current album title and a queue
     * icon, and shows the more button unless FeatureFlags.hideMoreButton is set.
     */
    private void showSpotifyHeader() {
        DeviceItem curent_device = WAApplication.applicationInstance.currentDevice;
        if (curent_device == null)
            return;

        if (!FeatureFlags.hideMoreButton) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.INVISIBLE);
        }
        // Removes the old header and detaches the adapter so the new header can be added before an
        // adapter is set again.
        if (this.listView.getChildCount() > 0) {
            this.listView.removeHeaderView(headerView);
            this.listView.setAdapter(null);
            headerView = null;
        }

        AlbumInfo item = curent_device.devInfoExt.albumInfo;
        currentTitle = currentTitle = item.title;
        headerView = new TextView(CurrPlayListActivity.this);
        headerView.setText(" " + currentTitle);
        headerView.setPadding(15, 15, 15, 15);
        headerView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        headerView.setTextColor(ThemeColors.primaryColor);
        headerView.setSingleLine();
        headerView.setBackgroundResource(R.drawable.select_libg);
        headerView.setEllipsize(TextUtils.TruncateAt.END);
        // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.font_18));
        Drawable drawable = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.icon_current_playqueue_spotify);
        // setCompoundDrawables draws by the drawable's own bounds, so they must be set here or the
        // icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        headerView.setCompoundDrawables(drawable, null, null, null);
        this.listView.addHeaderView(headerView);
        // An empty list under the header leaves the header as the only visible row.
        this.albumList.clear();
        this.listView.setAdapter(createAdapter());
    }


    @Override
    public void initPageView(View parent) {
        new PageViewInitializer().initPageView(parent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_current_queue_playing);
        AlbumInfoNotifier.getInstance().addObserver(this);
        SkinStyleHelper.ViewUtils.registerSkinView(this);
        initViews();
        bindListeners();
        refreshSkin();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from both singleton notifiers so they stop calling into, and holding, the
        // finished activity.
        MenuSlideManager.getInstance().deleteObserver(this);
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Reloads the queue on each return to the foreground.
        super.onResume();

        this.handler.post(this.refreshRunnable);
    }


    @Override
    public void update(Observable observable, Object data) {

        boolean isUpdated = false;
        if (data instanceof MessageMenuObject) {
            handleMenuMessage((MessageMenuObject) data);
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        } else if (data instanceof AlbumMessage) {
            AlbumMessage msg1 = (AlbumMessage) data;

            if (msg1.getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                if (adapter == null)
                    return;
                if (this.handler == null)
                    return;
                isUpdated = this.hasPlayingIndexChanged();
                if (isUpdated) {
                    this.handler.post(() -> refreshAdapter());
                }
            }
        }
    }

    /**
     * Reads the index from AccountStatusManager and ignores values of 0 or less, leaving
     * playingIndex untouched. Example: stored 3 and current 4 sets 4 and returns true; a second
     * call with 4 returns false.
     */
    private boolean hasPlayingIndexChanged() {
        int curPlayIndex = AccountStatusManager.INSTANCE.getCurrentPlayIndex();
        if (curPlayIndex <= 0) return false;
        if (playingIndex != curPlayIndex) {
            playingIndex = curPlayIndex;
            return true;
        }
        return false;
    }

    /**
     * A hide message simply repaints the rows. A queue-changed message is applied only when its
     * uuid matches the current device.
     */
    private void handleMenuMessage(MessageMenuObject objMsg) {
        if (objMsg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {

            /*
             * fragment退到后台时刷新界面
             */
            if (this.handler == null)
                return;

            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter == null) {
                        return;
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else if (objMsg.getType() == MessageMenuType.TYPE_PLAYQUEUE_CHANGED) {
            try {
                if (objMsg.getMessage() instanceof PlayQueueMessage) {
                    DeviceItem curDev = WAApplication.applicationInstance.currentDevice;
                    PlayQueueMessage msgObj = (PlayQueueMessage) objMsg.getMessage();

                    if (!curDev.uuid.equals(msgObj.getUuid())) {
                        return;
                    }

                    // Only a numeric message text moves the highlight. For example, "5" sets
                    // playingIndex to 5, and the repaint then highlights row position 4.
                    if (StringUtils2.isNumeric(msgObj.getMessage())) {
                        playingIndex = Integer.parseInt(msgObj.getMessage());
                    }
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter == null) {
                                return;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });


                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Public entry for reapplying skin colors; delegates to applySkin.
     */
    public void refreshSkin() {
        applySkin();
    }


    public void onSkinChanged() {

    }

    /**
     * Tints the preset icon for the more button and the close icon for the back button with
     * ThemeColors state lists. Each tint is applied only when both the drawable and the color list
     * are non-null.
     */
    private void applySkin() {

        if (emptyView != null) {
            emptyView.setTextColor(ThemeColors.subtitleColor);
        }

        Drawable back_drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_msc_preset));

        ColorStateList back_color = SkinUtils.createColorStateList(
                ThemeColors.surfaceColorAlt,
                ThemeColors.hintColor
        );

        if (back_color != null && back_drawable != null) {
            Drawable bn = SkinUtils.tintDrawable(back_drawable, back_color);
            moreButton.setBackground(bn);
        }

        Drawable back_drawable_cancel = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_close));

        ColorStateList back_color_cancel = SkinUtils.createColorStateList(
                ThemeColors.surfaceColorAlt,
                ThemeColors.hintColor
        );

        if (back_color_cancel != null && back_drawable_cancel != null) {
            Drawable bn = SkinUtils.tintDrawable(back_drawable_cancel, back_color_cancel);
            backButton.setBackground(bn);
        }

        RelativeLayout mSkinLayout = (RelativeLayout) findViewById(R.id.vcontent);

        if (FeatureFlags.isFragmentNavigationDisabled) {

        } else {

        }
    }

    /**
     * The back button and the optional cancel layout both close the activity, and a row click
     * starts that row. The null check covers a layout without cancel_btn.
     */
    public void bindListeners() {
        this.moreButton.setOnClickListener((view) -> onMoreClick(view));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (this.cancelLayout != null)
            this.cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // In SPOTIFY mode the header takes position 0 and albumList is empty, so
                // playItem's bounds check returns at once.
                playItem(position);
            }
        });
    }

    /**
     * Plays the zero-based row in the device's "CurrentQueue", reports the row's source for
     * tracking, and closes the activity. The close is posted so it runs after the click handling
     * returns.
     */
    private void playItem(int index) {
        if (this.albumList.size() <= index)
            return;

        if (this.albumList.get(index).sourceType.contains("SPOTIFY")) // Spotify 队列项不允许从这里播放
            return;
        DlnaPlaybackHelper.playQueueUri("CurrentQueue", index);
        reportSourceSelected(this.albumList.get(index).source);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Sends a music-service tracking event. authInfo becomes 1 when the source's stored account
     * has msg "Auto_Define", or when RadioNet is in the login state. presetName comes from that
     * account, and device is the current uuid or "unknow". A null source sends nothing. An
     * unmatched source reports authInfo 0 and an empty name.
     */
    private void reportSourceSelected(String source) {
        String presetName = "";
        int authInfo = 0;
        String device = "unknow";
        String entryType = "1";
        DeviceItem tempDevice = WAApplication.applicationInstance.currentDevice;
        if (tempDevice != null) {
            device = tempDevice.devStatus.uuid;
        }
        if (source == null) return;
        switch (source) {
            case "Qobuz":
                // For these two sources the name is taken whenever user info exists, even when
                // authInfo stays 0.
                if (QobuzSessionManager.getInstance().getUserInfo() != null) {
                    authInfo = QobuzSessionManager.getInstance().getUserInfo().msg != null
                            && QobuzSessionManager.getInstance().getUserInfo().msg.equals("Auto_Define") ? 1 : 0;
                    presetName = QobuzSessionManager.getInstance().getUserInfo().username;
                }
                break;
            case "iHeartRadio":
                NIHeartRadioGetUserInfoItem iHeartRadioUser = IHeartRadioAccountStore.getInstance().getUserInfoForDevice();
                if (iHeartRadioUser != null && iHeartRadioUser.msg != null
                        && iHeartRadioUser.msg.equals("Auto_Define")) {
                    authInfo = 1;
                    presetName = iHeartRadioUser.name;
                }
                break;
            case "Tidal":
                TiDalGetUserInfoItem tidalUser = TidalAccountManager.getInstance().getUserInfo(tempDevice == null ? null : tempDevice.uuid);
                if (tidalUser != null && tidalUser.msg != null
                        && tidalUser.msg.equals("Auto_Define")) {
                    authInfo = 1;
                    presetName = tidalUser.userId;
                }
                break;
            case "Deezer":
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    authInfo = DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null
                            && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define") ? 1 : 0;
                    presetName = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                }
                break;
            // Both source names share one lookup, keyed by the source string.
            case "Rhapsody":
            case "AldiLife":
                RhapsodyGetUserInfoItem rhapsodyUser = UserLoginStore.getInstance().loadLoginInfo(source);
                if (rhapsodyUser != null && rhapsodyUser.msg != null
                        && rhapsodyUser.msg.equals("Auto_Define")) {
                    authInfo = 1;
                    presetName = rhapsodyUser.username;
                }
                break;
            case "RadioNet":
                String radioNetStatus = RadioNetHelper.getRadioState(getApplicationContext());
                HashMap<String, String> mUser = RadioNetHelper.getSavedCredentials(getApplicationContext());
                if (radioNetStatus.equals(AuthActions.actionLogin)) {
                    authInfo = 1;
                    presetName = mUser.get("username");
                }
                break;
        }
        AutoTrackReporter.getInstance().reportMusicService(authInfo, device, presetName, entryType, source);
    }

    /**
     * Finds every view and sets the localized texts. The more button starts GONE until loadQueue
     * or showSpotifyHeader decides its visibility.
     */
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        moreButton = (Button) findViewById(R.id.vmore);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        emptyView = (TextView) findViewById(R.id.emtpy_textview);
        listView = (ListView) findViewById(R.id.vlist);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_btn);
        cancelText = (TextView) findViewById(R.id.btn_cancel);
        moreButton.setVisibility(View.GONE);
        emptyView.setText(SkinUtils.localize("playview_No_playlist_info_available"));
        titleView.setText(SkinUtils.localize("playview_Current"));
        parentView = findViewById(R.id.vparentview);
        this.initPageView(parentView);
        emptyView.setText(SkinUtils.localize("playview_No_playlist_info_available"));
    }

    /**
     * Does nothing without a current device or its extended info. Otherwise it chooses by play
     * medium: SPOTIFY gets the header, song-list and QPlay media are fetched from the device, and
     * anything else shows the empty text.
     */
    public void loadQueue() {

        DeviceItem curent_device = WAApplication.applicationInstance.currentDevice;
        if (curent_device == null)
            return;
        DeviceInfoExt deviceInfo = curent_device.devInfoExt;
        if (deviceInfo == null)
            return;

        final String playTrackSource = deviceInfo.getDlnaTrackSource();
        if (!TextUtils.isEmpty(playTrackSource)) {
            // primeSource changes only when the track source text is non-empty.
            primeSource = playTrackSource.contains("Prime");
        }
        // Either the play medium or the track source reading SPOTIFY, in any case, selects the
        // header path.
        if (!"SPOTIFY".equalsIgnoreCase(deviceInfo.getDlnaPlayMedium()) && !"SPOTIFY".equalsIgnoreCase(deviceInfo.getDlnaTrackSource())) {
            this.moreButton.setVisibility(View.INVISIBLE);

            boolean isPlayQueue = false;
            isPlayQueue |= deviceInfo.getDlnaPlayMedium().equals("SONGLIST-LOCAL");
            isPlayQueue |= deviceInfo.getDlnaPlayMedium().equals("SONGLIST-NETWORK");
            isPlayQueue |= deviceInfo.getDlnaPlayMedium().equals("SONGLIST-LOCAL_TF");
            // Only QPlay is matched regardless of case; the three song-list names must match
            // exactly.
            isPlayQueue |= deviceInfo.getDlnaPlayMedium().toUpperCase().equals("QPLAY");
            if (isPlayQueue) {
                this.emptyView.setVisibility(View.INVISIBLE);
                // Drops any SPOTIFY header and shows an empty list with the loading view, so stale
                // rows don't show while the fetch runs.
                if (headerView != null) {
                    this.listView.removeHeaderView(headerView);
                    headerView = null;
                }
                this.albumList.clear();
                this.listView.setAdapter(createAdapter());
                showLoading();
                // On failure only the loading view is hidden; the empty list remains.
                DlnaPlaybackHelper.replaceLocalQueueWithCurrent(false, new DlnaServiceProvider.QueueCallback() {
                    @Override
                    public void onFailure(Throwable errorMsg) {
                        // Both results first drop every pending post on the handler, including a
                        // queued refresh or repaint, before handling the outcome.
                        handler.removeCallbacksAndMessages(null);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(final SourceCurrentQueueItem queueItem) {
                        handler.removeCallbacksAndMessages(null);
                        currentQueueItem = queueItem;
                        hideLoading();
                        // The callback thread does not touch views; the list rebuild is posted to
                        // the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (queueItem == null) {
                                    return;
                                }
                                // With no tracks the list stays empty and the empty text stays
                                // hidden.
                                if (queueItem.tracksList.size() <= 0) return;

                                playingIndex = AccountStatusManager.INSTANCE.getCurrentPlayIndex();

                                if (albumList != null)
                                    albumList.clear();
                                else
                                    albumList = new ArrayList<AlbumInfo>();

                                for (int i = 0; i < queueItem.tracksList.size(); i++) {
                                    AlbumInfo p = queueItem.tracksList.get(i);
                                    // Tags each track with the queue's Name. playItem checks this
                                    // value for SPOTIFY, and deleteItem passes it to playQueueUri.
                                    p.sourceType = queueItem.Name;
                                    albumList.add(p);
                                }

                                if (albumList.size() <= 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }

                                listView.setAdapter(createAdapter());

                                DeviceItem curent_device = WAApplication.applicationInstance.currentDevice;
                                if (curent_device == null)
                                    return;
                                DeviceInfoExt deviceInfo = curent_device.devInfoExt;
                                if (deviceInfo == null)
                                    return;

                                // Scrolls to the row whose playUri matches the device's current
                                // track URI; with no match findTrackIndex gives 0, the top row.
                                int selection = findTrackIndex(deviceInfo.getDlnaTrackURI());
                                LogManager.logger.debug("MUZO-UI", "selection: " + selection);
                                listView.setSelection(selection);
                            }
                        });
                    }
                });
            } else {
                // Media without a readable queue show the empty text over an empty list.
                this.emptyView.setVisibility(View.VISIBLE);
                this.albumList.clear();
                this.listView.setAdapter(createAdapter());
            }
        } else {
            // Posted so the header is built on the handler thread.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    showSpotifyHeader();
                }
            });
        }
    }

    @SuppressWarnings("deprecation")
    private BaseAdapter createAdapter() {

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return albumList.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given; otherwise inflates
                // item_current_playing_queue without a parent.
                if (convertView == null) {
                    convertView = LayoutInflater.from(CurrPlayListActivity.this)
                            .inflate(R.layout.item_current_playing_queue, null);
                }


                TextView vsong_name = (TextView) convertView.findViewById(R.id.vsong_name);
                TextView vsinger_name = (TextView) convertView.findViewById(R.id.vsinger_name);
                TextView vduration = (TextView) convertView.findViewById(R.id.vduration);
                final ImageView song_pic_iv = (ImageView) convertView.findViewById(R.id.song_pic_iv);
                ImageView vimg_del = (ImageView) convertView.findViewById(R.id.vimg_del);

                // The duration view is made invisible on every bind, so the text set further down
                // is never seen.
                if (vduration != null)
                    vduration.setVisibility(View.INVISIBLE);


                // Applies the skin layout to each bound row, recycled or new.
                SkinLayoutHelper.applySkinLayout((ViewGroup) convertView);

                AlbumInfo info = albumList.get(position);

                vsong_name.setText(info.title);
                vsinger_name.setText(info.artist + "-" + info.album);

                vsinger_name.setTextColor(ThemeColors.hintColor);
                vduration.setTextColor(ThemeColors.hintColor);


                if (song_pic_iv != null) {
                    Application appContext = WAApplication.applicationInstance;
                    // Cover art is requested as a square width_60 bitmap, with global_images as
                    // both the placeholder and the error image.
                    int picSize = appContext.getResources().getDimensionPixelSize(R.dimen.width_60);
                    ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(picSize, picSize);
                    ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false)
                            .setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.global_images)
                            .setErrorResId(R.drawable.global_images)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(size)
                            .build();
                    GlideMgtUtil.loadBitmap(CurrPlayListActivity.this.getApplicationContext(), info.albumArtURI, config, new BitmapLoadingListener() {
                        @Override
                        public void onError() {
                            song_pic_iv.setImageResource(R.drawable.global_images);
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            song_pic_iv.setImageBitmap(bitmap);
                        }
                    });
                }

                long len = info.duration;
                // Duration is in milliseconds. Values 0 and 1 count as unknown and blank the text.
                // For example, 215000 is divided into 215 seconds before formatting.
                if (len == 0 || len == 1) {
                    vduration.setText("");
                } else {
                    vduration.setText(ModelUtil.toTimeString(len / 1000));
                }
                // Each bind sets a new listener, so a recycled row deletes its current position.
                vimg_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteItem(position);
                    }
                });

                // set text color
                DeviceItem curent_device = WAApplication.applicationInstance.currentDevice;
                if (curent_device == null)
                    return convertView;

                // The row is compared with the device's now-playing album info to choose the title
                // color.
                AlbumInfo item = curent_device.devInfoExt.albumInfo;

                String creator = item.artist;
                String album = item.album;
                String title = item.title;

                int mTexColor = ThemeColors.activeTextColor;
                int unCheckTexColor = ThemeColors.subtitleColor;

                // && binds before ||, so the row is greyed when its non-empty title differs or its
                // non-empty artist differs. Otherwise playingIndex decides. With playingIndex 3
                // and 5 rows only position 2 is highlighted. With 0, or more than the row count,
                // every matching row is highlighted.
                if (!StringUtils2.isEmpty(info.title) && !title.equals(info.title)
                        || (!StringUtils2.isEmpty(info.artist) && !creator.equals(info.artist))) {
                    vsong_name.setTextColor(unCheckTexColor);
                } else {
                    if (playingIndex > 0 && playingIndex <= albumList.size()) {
                        if (position == playingIndex - 1) {
                            vsong_name.setTextColor(mTexColor);
                        } else {
                            vsong_name.setTextColor(unCheckTexColor);
                        }
                    } else {
                        vsong_name.setTextColor(mTexColor);
                    }
                }

                return convertView;
            }
        };

        return adapter;
    }

    /**
     * Sends the one-based position as both ends of a loadQueuePage range; position 0 becomes 1 to
     * 1. Failure shows a localized toast. Success removes the row locally, rebuilds the list,
     * reselects the playing track and toggles the empty text.
     */
    private void deleteItem(int position) {
        showLoading();
        int index = position + 1;
        DlnaPlaybackHelper.loadQueuePage(index, index, new ResultCallback() {
            @Override
            public void onFailure(Throwable error) {
                hideLoading();
                String failText = SkinUtils.localize("playview_Delete_fail");
                WAApplication.applicationInstance.showToast(CurrPlayListActivity.this, true, failText);
            }

            @Override
            public void onSuccess(Map result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceItem curent_device = WAApplication.applicationInstance.currentDevice;
                        boolean isCanDelete = false;
                        // The null checks let the equals comparisons below run without a null
                        // receiver.
                        if (curent_device != null && curent_device.devInfoExt != null
                                && curent_device.devInfoExt.albumInfo != null
                                && curent_device.devInfoExt.albumInfo.creator != null
                                && curent_device.devInfoExt.albumInfo.album != null
                                && curent_device.devInfoExt.albumInfo.title != null
                                && albumList != null && albumList.get(position) != null
                                && albumList.get(position).creator != null
                                && albumList.get(position).album != null
                                && albumList.get(position).title != null) {
                            isCanDelete = true;
                        }
                        // Runs only when the removed row has the same creator, album and title as
                        // the now-playing track.
                        if (isCanDelete && WAApplication.applicationInstance.currentDevice.devInfoExt.albumInfo.creator.equals(albumList.get(position).creator)
                                && WAApplication.applicationInstance.currentDevice.devInfoExt.albumInfo.album.equals(albumList.get(position).album)
                                && WAApplication.applicationInstance.currentDevice.devInfoExt.albumInfo.title.equals(albumList.get(position).title)) {
                            int index = position;
                            int size = albumList.size();
                            int nxtIdx = -1;
                            // Worked cases: size 1 starts nothing. With size 5 and position 4 the
                            // first row's queue name is passed with index 0. With size 5 and
                            // position 2, nxtIdx is 3 and index stays 2.
                            if (size < 1 || size == 1) {
                                nxtIdx = -1;
                                index = -1;
                            } else if (index == size - 1) {
                                index = 0;
                                nxtIdx = index;
                            } else {
                                nxtIdx = index + 1;
                            }
                            if (nxtIdx > -1) {
                                try {
                                    DlnaPlaybackHelper.playQueueUri(albumList.get(nxtIdx).sourceType, index);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        hideLoading();
                        try {
                            // The row is removed and the list rebuilt before scrolling to the
                            // track that matches the device's current URI.
                            albumList.remove(position);
                            listView.setAdapter(createAdapter());
                            int selection = findTrackIndex(WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaTrackURI());
                            listView.setSelection(selection);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Shows the empty text once the last row is gone.
                        if (albumList.size() <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the loading view with no delay.
     */
    public void showLoading() {
        showLoadingTimeout(0);
    }

    /**
     * Creates the LoadingView on parentView the first time and reuses it after that. Nothing
     * happens while parentView is null, that is, before initViews.
     */
    public void showLoadingTimeout(long delayMillis) {
        if (parentView != null) {
            if (loadingView == null) {
                LoadingView.Builder build = LoadingView.newBuilder(parentView);
                loadingView = build.build();
            }
            loadingView.show(delayMillis);
        }
    }

    /**
     * Builds the view if needed so dismiss always has a target; does nothing without parentView.
     */
    public void hideLoading() {
        if (parentView != null) {
            if (loadingView == null) {
                LoadingView.Builder build = LoadingView.newBuilder(parentView);
                loadingView = build.build();
            }
            loadingView.dismiss();
        }
    }

    /**
     * Returns the first row whose trimmed playUri equals the trimmed trackuri. With no match, or
     * an empty list, it returns 0, so callers select the first row.
     */
    public int findTrackIndex(String trackuri) {

        for (int i = 0; i < albumList.size(); i++) {

            String uri = albumList.get(i).playUri;

            if (uri.trim().equals(trackuri.trim()))
                return i;
        }

        return 0;
    }
}
