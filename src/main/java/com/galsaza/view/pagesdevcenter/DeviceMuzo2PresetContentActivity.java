/*
 * Shows the current device's preset slots in a three-column grid and lets the user play, delete
 * or, when opened for an alarm, choose one as alarm content. On each resume it refreshes the
 * device properties and then fetches the key list through DlnaPlaybackHelper. PresetStatusCallback
 * posts the result back through mainHandler to applyPresetList, and on failure it schedules a
 * StatusRetryTask. The playing preset is marked from the current play queue, or from the device's
 * Spotify album info, and that is read again whenever MenuSlideManager reports a play-queue
 * change. Tapping a preset plays it and, 200 ms later, reloads only the affected titles.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinTextHelper;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.adapter.PresetAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.JsonUtil;
import com.galsaza.utils.LinkTextBuilder;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.dialog.PresetKeyDialog;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.c.a.a.x.KeyItem;

public class DeviceMuzo2PresetContentActivity extends LoadingBaseActivity
    implements Observer
{

    private Button backButton = null;
    private TextView titleText = null;
    private RecyclerView listView = null;
    private Button moreButton;
    private PresetAdapter presetAdapter;
    private final String queueName = "CurrentQueue";
    private String playingTitle;
    private boolean editMode;
    private RelativeLayout presetDeleteLayout;
    private ImageView presetDelIcon;
    RelativeLayout contentLayout;
    View headerView;
    TextView label1;
    TextView label2;
    TextView label3;
    /**
     * Main-thread handler shared with PresetAdapter and the callback classes; both
     * PresetStatusCallback paths clear every message on it, and onDestroy empties it.
     */
    Handler mainHandler;
    DeviceItem device;
    private boolean fromAlarm;
    private int pendingPresetIndex; // Position that was playing before the last preset click
    /**
     * Fetch attempts since the last success or reset; loadPresetContent raises it and
     * PresetStatusCallback reads it to cap retries, so it has package access.
     */
    int retryCount;

    public DeviceMuzo2PresetContentActivity()
    {
        mainHandler = new Handler();
        device = null;
        pendingPresetIndex = -1; // -1 means none
        retryCount = 0;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The screen works on the device last chosen in the app; without one it closes before
        // inflating any layout, so later methods can assume device is non-null.
        device = WAApplication.applicationInstance.lastDevice;
        if(device == null)
        {
            finish();
            return;
        }
        setContentView(R.layout.act_dev_content_muzo2);
        ViewUtils.styleActivity(this);
        // Read before initViews and bindListeners, because both branch on it: alarm mode hides the
        // edit button and turns a tap into a content choice.
        fromAlarm = getIntent().getBooleanExtra("fromAlarm", false);
        // Registered here and removed in onDestroy, so play-queue messages reach update only while
        // the activity exists.
        MenuSlideManager.getInstance().addObserver(this);
        initViews();
        // After initViews, which creates presetAdapter: the queue reply marks the playing preset in it.
        loadCurrentQueue();
        // Needs presetAdapter and the buttons, so it must follow initViews.
        bindListeners();
        initWindow();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops pending retries and delayed reloads so that none of them runs against a destroyed
        // activity.
        if(mainHandler != null)
            mainHandler.removeCallbacksAndMessages(null);
        MenuSlideManager.getInstance().deleteObserver(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each return to the screen gets a full set of retries and a fresh preset list; the first
        // start after onCreate also passes through here.
        retryCount = 0;
        refreshDeviceStatus();
    }

    @Override
    public void update(Observable observable, Object obj)
    {
        // Ignores every message except a play-queue change, and also ignores any that arrive
        // before the adapter exists.
        if((obj instanceof MessageMenuObject) && ((MessageMenuObject)obj).getType() == com.galsaza.model.menuslide.MessageMenuType.TYPE_PLAYQUEUE_CHANGED && presetAdapter != null)
        {
            Logger.e("MUZO-UI", "\u6536\u5230\u64ad\u653e\u66f4\u65b0\u901a\u77e5 \u91cd\u65b0\u83b7\u53d6CurrentQueue");
            loadCurrentQueue();
            return;
        }
    }

    private void loadCurrentQueue()
    {
        // When the device plays from Spotify, the playing marker comes from the album info already
        // held on the device and no queue query is sent.
        if(device != null && device.devInfoExt != null && ("SPOTIFY".equalsIgnoreCase(device.devInfoExt.getDlnaPlayMedium()) || "SPOTIFY".equalsIgnoreCase(device.devInfoExt.getDlnaTrackSource())))
        {
            AlbumInfo albuminfo1 = device.devInfoExt.getAlbumInfo();
            if(albuminfo1 != null)
                mainHandler.post(() -> showSpotifyAlbum(albuminfo1));
            return;
        } else
        {

            DlnaPlaybackHelper.queryQueueContext(device, "CurrentQueue", new DlnaPlaybackHelper.QueueContextCallback() {
                @Override
                public void onSuccess(String queueJson)
                {
                    if(StringUtils2.isEmpty(queueJson))
                        return;
                    // Only the part of ListName before the first underscore is kept as
                    // playingTitle; for example "Jazz_2" gives "Jazz".
                    String name = (String)JsonUtil.parseFields(queueJson, "ListName").get("ListName");
                    if(name == null)
                        return;
                    playingTitle = name.split("_")[0];
                    String sourceId = (String)JsonUtil.parseFields(queueJson, "Source").get("Source");
                    // Both values go into the adapter before the repaint is posted, so that one
                    // refresh shows them together.
                    presetAdapter.setPlayingSourceId(sourceId);
                    presetAdapter.setPlayingTitle(playingTitle);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run()
                        {
                            presetAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError(Throwable error){
                    error.printStackTrace();
                    Logger.e("MUZO-UI", (new StringBuilder()).append("queueName browseQueue onFailed  CurrentQueue, e: ")
                            .append(error.getMessage()).toString());
                }
            });
            return;
        }
    }



    final void refreshDeviceStatus()
    {
        // Without an address no query is sent; the failure toast shows and no retry is scheduled.
        if(device == null || StringUtils2.isEmpty(device.IP))
        {
            WAApplication.applicationInstance.showToast(this, true, SkinUtils.localize("content_Fail"));
            return;
        }
        // The loading view stays up until PresetStatusCallback or the onError below hides it.
        showLoading();
        DeviceActions.refreshDeviceProperty(device, null, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String s, DeviceProperty deviceProperty)
            {

                Logger.e("Device-Setting", (new StringBuilder()).append("get device status = ").append(s).toString());
                // Stored before the presets load, because applyPresetList reads preset_key from
                // devStatus to size the list.
                device.devStatus = deviceProperty;
                loadPresetContent(false);
            }

            @Override
            public void onError(Throwable error)
        {
            // A failed property query ends the chain here; unlike a failed key-list fetch, it is
            // not retried.
            hideLoading();
            WAApplication.applicationInstance.showToast(DeviceMuzo2PresetContentActivity.this, true, SkinUtils.localize("content_Fail"));
            }
        });
    }





    final void applyPresetList(boolean titleOnly, List<KeyItem> list)
    {
        // The slot count is the device's preset_key capped at FeatureFlags.maxPresetCount; for
        // example, 10 slots with a cap of 6 pass 6 to trimPresetList.
        int size = device.devStatus.preset_key;
        if(size > FeatureFlags.maxPresetCount)
            size = FeatureFlags.maxPresetCount;
        List<KeyItem> list1 = PresetKeyDialog.trimPresetList(list, size);
        if(presetAdapter == null)
            return;
        // After a preset tap only two rows are redrawn: the one playing before the tap and the one
        // tapped. The new list is used only on a full load.
        if(titleOnly)
        {
            int i = pendingPresetIndex;
            if(i != -1)
                presetAdapter.refreshTitle(i);
            presetAdapter.refreshTitle(PresetAdapter.lastClickedPosition);
        } else
        {
            // A full load replaces the items and attaches the adapter to the RecyclerView again.
            presetAdapter.setItems(list1);
            listView.setAdapter(presetAdapter);
            presetAdapter.notifyDataSetChanged();
            return;
        }
    }

    private void applyTheme()
    {
        // There are two skins. One colors the header and title and sets a window background: an
        // image, or a solid color when useSolidBackground is set. The other colors the header, the
        // title and the content layout.
        if(FeatureFlags.isFragmentNavigationDisabled)
        {
            if(headerView != null)
                headerView.setBackgroundColor(ThemeColors.toolbarColor);
            if(titleText != null)
                titleText.setTextColor(ThemeColors.surfaceColorAlt);
            Object obj;
            if(!FeatureFlags.useSolidBackground)
                obj = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            else
                obj = new ColorDrawable(ThemeColors.contentBackgroundColor);
            if(obj != null)
                getWindow().setBackgroundDrawable(((Drawable) (obj)));

        } else
        {
            if(headerView != null)
                headerView.setBackgroundColor(ThemeColors.buttonColor);
            if(titleText != null)
                titleText.setTextColor(ThemeColors.buttonTextColor);
            if(contentLayout != null)
                contentLayout.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }
        Drawable drawable = SkinUtils.tintDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back), SkinUtils.createColorStateList(ThemeColors.inputColor, ThemeColors.inputHintColor));
        if(drawable != null && backButton != null)
            backButton.setBackground(drawable);
        // Moves the back control to the left edge with a small margin and places the title just
        // right of it, both centered vertically; this needs headerView to have been found in
        // initViews.
        if(FeatureFlags.useCustomHeaderLayout)
        {
            View view = headerView.findViewById(R.id.rl_back);
            if(view != null)
            {
                android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutparams.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                view.setLayoutParams(layoutparams);
            }
            View view1 = headerView.findViewById(R.id.vtitle);
            if(view1 != null)
            {
                android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutparams1.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutparams1.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                layoutparams1.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                view1.setLayoutParams(layoutparams1);
            }
        }
    }

    private void applyInitialTheme()
    {
        applyTheme();
    }

    /**
     * Serves as the delete action: the selected presets are removed first, and then edit mode ends
     * and the button and delete bar return to their normal state.
     */
    private void exitEditMode(View view)
    {
        editMode = false;
        presetAdapter.setEditMode(false);
        presetAdapter.deleteSelected();
        moreButton.setText(SkinUtils.localize("mymusic_Edit"));
        presetDeleteLayout.setVisibility(View.GONE);
    }

    /**
     * Spotify has no queue name, so the album's subid is used as the playing title with a fixed
     * SPOTIFY source id; only the previously playing row and the last clicked row are redrawn.
     */
    private void showSpotifyAlbum(AlbumInfo albuminfo) {

        presetAdapter.setPlayingTitle(albuminfo.subid);

        presetAdapter.setPlayingSourceId("SPOTIFY");

        if(pendingPresetIndex != -1)
            presetAdapter.refreshTitle(pendingPresetIndex);
        presetAdapter.refreshTitle(PresetAdapter.lastClickedPosition);
    }

    private void openSpotifyHelp(View view) {
        // The help page is a fragment opened inside ContainerActivity, and it opens only when the
        // flag does not hide it.
        if(!FeatureFlags.hideSpotifyInAlarm)
        {
            Intent intent = new Intent(this, com.galsaza.view.pagesmsccontent.ContainerActivity.class);
            intent.putExtra("TAG_NEW_FRAGMENT", com.galsaza.view.pagesmsccontent.spotify.FragSpotifyInAlarm.class);
            startActivity(intent);
        }
    }

    public void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                finish();
            }
        });
        // In alarm mode a tap chooses alarm content instead of playing it; the edit and delete
        // controls get no listeners.
        if (fromAlarm) {
            presetAdapter.setOnPresetClickListener(new PresetAdapter.OnPresetClickListener() {
                @Override
                public void onItemClick(int i, KeyItem keyitem) {
                    if (TextUtils.isEmpty(keyitem.name)) {
                        WAApplication.applicationInstance.showToast(DeviceMuzo2PresetContentActivity.this, true, SkinUtils.localize("alarm_Content_is_empty__please_choose_a_valid_music"));
                    } else {

                        AlarmContextItem alarmcontextitem = new AlarmContextItem("PresetSongs", "");
                        alarmcontextitem.setName(keyitem.name);
                        // Adapter positions start at 0 and device presets at 1, so position 0 is
                        // preset 1.
                        alarmcontextitem.setPresetIndex(i + 1);
                        AlbumInfoNotifier.getInstance().notifyAlarmContextChanged(alarmcontextitem);
                        finish();
                    }
                }
            });
        } else {
            if (presetAdapter == null) {
                return;

            }
            presetAdapter.setOnPresetClickListener(new PresetAdapter.OnPresetClickListener() {
                @Override
                public void onItemClick(int i, KeyItem keyitem) {
                    // Only presets with content in source are played; empty slots do nothing.
                    if (keyitem != null && !TextUtils.isEmpty(keyitem.source)) {
                        // The same shift applies here as in alarm mode: tapping position 2 plays
                        // preset 3.
                        DeviceActions.playPreset(device, i + 1);

                        // Remembers the row that was playing, so the delayed reload can redraw it
                        // along with the tapped row.
                        pendingPresetIndex = PresetAdapter.currentPlayingPosition;
                        PresetAdapter.lastClickedPosition = i;
                        // The title-only reload runs 200 ms after the play command; a fetch result
                        // that arrives first removes it from the handler.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadPresetContent(true);
                            }
                        }, 200L);
                    }

                }
            });
            moreButton.setOnClickListener(new View.OnClickListener() {
                private void updateEditButton() {
                    if (!editMode) {
                        moreButton.setText(SkinUtils.localize("mymusic_Edit"));
                        presetDeleteLayout.setVisibility(View.GONE);
                    } else {
                        moreButton.setText(SkinUtils.localize("mymusic_Done"));
                        presetDeleteLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onClick(View view) {
                    // Each tap flips edit mode and clears any selection, so leaving edit mode
                    // through this button discards the selections without deleting them; the label
                    // swap is posted to the handler.
                    editMode = !editMode;
                    presetAdapter.setEditMode(editMode);
                    presetAdapter.clearSelection();
                    presetAdapter.notifyDataSetChanged();
                    mainHandler.post(() -> updateEditButton());
                }
            });
            presetDelIcon.setOnClickListener(view -> exitEditMode(view));
        }
    }

    public void loadPresetContent(boolean titleOnly) {
        // Counted before the fetch, so the first attempt after a reset makes it 1;
        // PresetStatusCallback compares it with 8.
        retryCount = retryCount + 1;
        // The callback carries titleOnly through to applyPresetList and keeps a reference to this
        // activity.
        PresetStatusCallback callback = new PresetStatusCallback(this, titleOnly);
        DlnaPlaybackHelper.fetchTracksForDevice(device, callback);
    }

    public void initWindow() {
        Window window = getWindow();
        View view = window.getDecorView().findViewById(android.R.id.content);
        ViewUtils.styleContentView(view, true);
        // Runs after initViews, because applyTheme styles the header, title, back button and
        // content layout found there.
        applyInitialTheme();
        return;
    }

    public void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.vcontent);
        headerView = findViewById(R.id.vheader);
        backButton = (Button) findViewById(R.id.vback);
        moreButton = (Button) findViewById(R.id.vmore);
        titleText = (TextView) findViewById(R.id.vtitle);
        listView = (RecyclerView) findViewById(R.id.vlist);
        label1 = (TextView) findViewById(R.id.tv_label1);
        label2 = (TextView) findViewById(R.id.tv_label2);
        label3 = (TextView) findViewById(R.id.tv_label3);
        presetDelIcon = (ImageView) findViewById(R.id.icon_preset_del);
        presetDeleteLayout = (RelativeLayout) findViewById(R.id.rl_preset_del);
        // In alarm mode the edit button is hidden but keeps its space, since it is INVISIBLE
        // rather than GONE.
        if (fromAlarm) {
            moreButton.setVisibility(View.INVISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setBackground(null);
            moreButton.setText(SkinUtils.localize("mymusic_Edit"));
        }
        titleText.setText(SkinUtils.localize("devicelist_Preset_Content"));
        // The adapter is created here, before loadCurrentQueue and bindListeners use it.
        presetAdapter = new PresetAdapter(getApplicationContext());
        presetAdapter.setHandler(mainHandler);
        presetAdapter.setActivity(this);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            String s1 = SkinUtils.localize("NewPreset_Preset__XXXX__playlist_for_easy_access");
            String s2 = SkinUtils.localize("NewPreset_Favorite");
            // The [XXXX] placeholder in the sentence is replaced by the localized word for
            // Favorite, which is then highlighted in the primary color.
            String s3 = s1.replace("[XXXX]", s2);
            LinkTextBuilder dd = new LinkTextBuilder();
            dd.setText(s3);
            dd.setHighlight(s2, ThemeColors.primaryColor);
            dd.setTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_18));
            dd.setUnderline(false);
            dd.setOnLinkClickListener(null);
            SkinTextHelper.setTextWithSlot(label1, dd.build(), 0);
            label1.setTextColor(ThemeColors.subtitleColor);
            // Highlight color 0 is fully transparent, so tapping the text shows no selection
            // highlight.
            label1.setHighlightColor(0);
            label1.setMovementMethod(LinkMovementMethod.getInstance());
            label2.setTextColor(ThemeColors.hintColor);
            label2.setText(SkinUtils.localize("NewPreset_Access_your_favorite_music_from_the_relevant_buttons_on_the_remote_control_or_the_speaker"));
            if (device != null) {
                String s = device.Name;
                // Falls back to the ssid in devStatus when the device has no name.
                if(TextUtils.isEmpty(s))
                    s = device.devStatus.ssid;
                label3.setText(s);
                label3.setTextColor(ThemeColors.subtitleColor);
            }
            // Three columns, vertical orientation (1), not reversed.
            GridLayoutManager gridlayoutmanager = new GridLayoutManager(this, 3, 1, false);
            gridlayoutmanager.setOrientation(1);
            listView.setLayoutManager(gridlayoutmanager);
            listView.addItemDecoration(new RecyclerView.ItemDecoration() {
                // Spreads the three grid columns evenly across the list width
                @Override
                public void getItemOffsets(Rect rect, View view1, RecyclerView recyclerview, RecyclerView.State state) {
                    int i = recyclerview.getChildPosition(view1);
                    if (presetAdapter != null) {
                        // The gap unit j is a third of drawerMode minus one cell width, divided by
                        // four; for example, with drawerMode 1080 and width_104 at 300 px, j =
                        // (360 - 300) / 4 = 15.
                        int j = (WAApplication.applicationInstance.drawerMode / 3 - WAApplication.appResources.getDimensionPixelSize(R.dimen.width_104)) / 4;
                        rect.left = j;
                        rect.right = j;
                        rect.bottom = j;
                        // Left insets step down from 3j to 2j to j across columns 0, 1 and 2,
                        // while every cell gets j on the right and bottom; with j = 15 that is 45,
                        // 30 and 15 px.
                        if (i % 3 == 0) {
                            rect.left = j * 3;
                        } else {
                            if ((i - 1) % 3 == 0) {
                                rect.left = j * 2;
                            } else if ((i - 2) % 3 == 0) {
                                rect.left = j * 1;
                            }
                        }
                    }
                }
            });
        }
        if (FeatureFlags.showSpotifyHelp) {
            View view = findViewById(R.id.v_divider);
            TextView textview1 = (TextView) findViewById(R.id.tv_title);
            textview1.setGravity(Gravity.CENTER);

            // Both help strings get the same centered text, color and tap action; the flag only
            // chooses which localized wording appears.
            if (FeatureFlags.useShortSpotifyHelpText) {
                textview1.setText(SkinUtils.localize("spotify_How_to_preset_Spotify"));

            } else {
                textview1.setText(SkinUtils.localize("spotify_How_to_preset_Spotify_"));

            }
            textview1.setTextColor(ThemeColors.primaryColor);
            textview1.setOnClickListener(view1 -> openSpotifyHelp(view1));
            view.setBackgroundColor(WAApplication.appResources.getColor(R.color.color_9B9B9B));
        }
    }

    @Override
    protected  View getLoadingHost() {

        // Hands the base class the content layout; it is null until initViews runs, and onCreate
        // runs initViews before any showLoading call.
        return contentLayout;
    }

}
