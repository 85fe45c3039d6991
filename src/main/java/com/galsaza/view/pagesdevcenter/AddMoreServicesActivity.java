/*
 * Lets the user choose which music services appear on the main menu. On creation it looks up its
 * views and loads the saved service items, adding an Alexa entry when the current device supports
 * it and the feature flag allows. It wraps the items in one group for the list adapter, then wires
 * the click handlers. Each toggle flips an item's open flag, marks the screen changed and keeps
 * the edited list; the back key and both header buttons go through saveAndExit, which stores that
 * list and reloads the slide menu before finishing. A result with request code 100 brings the
 * lock-screen service in line with the overlay permission.
 */
package com.galsaza.view.pagesdevcenter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ext.sort.PinyinCache;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.localmenu.LocalMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.lock.LockScreenSettings;
import com.galsaza.lock.LockService;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.model.local_music.MusicListState;
import com.galsaza.model.local_music.MusicServiceConfig;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.pinyin.PinyinComparator;
import com.galsaza.utils.pinyin.PinyinConverter;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.header.PageInitializerListener;
import com.galsaza.view.header.PageViewInitializer;
import com.galsaza.view.pagesdevcenter.local.FeedackFragment;
import com.galsaza.view.pagesdevcenter.local.FragQualityChooser;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.LogoFragment;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMoreServicesActivity extends ContainerActivity implements PageInitializerListener {
    View headerView;
    private Button backButton, moreButton;
    private TextView titleView = null;
    private TextView feedbackNameView;
    private RelativeLayout feedbackItemLayout;

    private LocalMenuAdapter adapter;
    private Resources resources = null;

    private ListView listView;
    RelativeLayout backgroundLayout = null;
    Switch lockSwitch;

    /**
     * Groups handed to the adapter; buildMainItems appends exactly one group per call.
     */
    List<MusicListState> mainItemGroups = new ArrayList<MusicListState>();
    private View parentView;
    /**
     * Set by any toggle in the adapter; while false, saveAndExit finishes without saving anything.
     */
    private boolean changed = false;
    /**
     * Null until the first toggle, then the list the adapter last reported a toggle in, with each
     * item's current bOpen.
     */
    private List<MainItem> pendingItems = null;
    LinearLayout contentLayout;
    /**
     * Maps an item's display name to its pinyin sort key; translateNames fills it and the
     * comparator reads it.
     */
    private final Map<String, String> displayNames = Collections.synchronizedMap(new HashMap());

    /**
     * Builds group 0 from the saved items, optionally adds Alexa, and sorts by pinyin when the
     * flag is set.
     */
    private void buildMainItems() {
        List<MainItem> mainItems = MusicServiceConfig.loadMainItems(this);

        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null && deviceItem.devStatus.isSupportAmazonAlexa() && FeatureFlags.showAlexaService) {
            MainItem alexaItem = new MainItem();
            alexaItem.Name = SkinUtils.localize("Amazon Alexa");
            alexaItem.icon_ID = R.drawable.icon_browse_muzo2_alexa;
            alexaItem.bOpen = MusicServiceConfig.isAlexaEnabled(AddMoreServicesActivity.this);
            // Key 100 marks the Alexa entry, so onSubItemSelected stores its state through
            // MusicServiceConfig's Alexa setting instead of only flipping bOpen.
            alexaItem.Key = 100;
            mainItems.add(alexaItem);
        }

        MusicListState musicListState = new MusicListState();
        musicListState.index = 0;
        musicListState.loading = true;
        musicListState.hasMore = true;
        musicListState.title = SkinUtils.localize("setting_Select_to_display_on_main_");
        musicListState.items = mainItems;
        mainItemGroups.add(musicListState);

        // translateNames must run before sorting because the comparator reads displayNames; any
        // exception while sorting is swallowed and the loaded order stays.
        if (FeatureFlags.sortServicesByPinyin) {
            translateNames(mainItemGroups.get(0).items);
            try {
                Comparator<MainItem> comparator = createComparator();
                if (null != comparator)
                    Collections.sort(mainItemGroups.get(0).items, comparator);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Looks up each non-null name not yet mapped in PinyinCache, converting and caching it on a
     * miss; a name whose conversion returns null gets no map entry, so the comparator falls back
     * for it.
     */
    private void translateNames(final Collection<MainItem> all) {
        for (final MainItem list : all) {
            String name = list.Name;
            if (name != null && !displayNames.containsKey(name)) {
                String t = PinyinCache.get(name);
                if (t == null) {
                    t = PinyinConverter.toPinyin(name, "");
                    if (t != null)
                        PinyinCache.put(name, t);
                }
                if (t != null)
                    displayNames.put(name, t);
            }
        }
    }

    /**
     * Returns pendingItems, or a new empty list when nothing was toggled; saving an empty list is
     * then possible only if changed is true without a toggle.
     */
    private List<MainItem> getSelectedItems() {
        List<MainItem> items = new ArrayList<MainItem>();
        if (pendingItems == null) {
            return items;
        }
        return pendingItems;
    }

    /**
     * parentView is assigned in initViews, so this must run after it.
     */
    public void applySkin() {
        SkinStyleHelper.applyStyle(parentView, true);
        onViewsReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_more_services);
        // initViews creates the adapter, so it has to run before bindListeners attaches the menu
        // listener.
        initViews();
        bindListeners();
        applySkin();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves and finishes instead of taking the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keys from displayNames compare case-insensitively; an item without a key sorts before one
     * with a key, and two keyless items compare by PinyinComparator on their raw names. Example: a
     * keyless name vs one keyed "tidal" gives -1, so the keyless item comes first.
     */
    protected Comparator<MainItem> createComparator() {
        return new Comparator<MainItem>() {

            @Override
            public int compare(MainItem lhs, MainItem rhs) {
                String name1 = displayNames.get(lhs.Name);
                String name2 = displayNames.get(rhs.Name);

                if (name1 == null && name2 == null)
                    return PinyinComparator.compare(lhs.Name, rhs.Name);
                else if (name1 == null && name2 != null)
                    return -1;
                else if (name1 != null && name2 == null)
                    return 1;
                else
                    return name1.compareToIgnoreCase(name2);
            }
        };
    }

    public void bindListeners() {
        // The flag chooses between the debug-log sender and the feedback form; either way the
        // fragment is added into R.id.vcontent.
        feedbackItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FeatureFlags.useDebugLogFeedback) {
                    FragSendDebugLogH5 f = new FragSendDebugLogH5();
                    FragmentUtils.addFragment(AddMoreServicesActivity.this, R.id.vcontent, f, true);
                } else {
                    FeedackFragment f = new FeedackFragment();
                    FragmentUtils.addFragment(AddMoreServicesActivity.this, R.id.vcontent, f, true);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndExit();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndExit();
            }
        });
        // The adapter is null only when initViews built no groups, and then no menu listener is
        // set.
        if (adapter != null)
            adapter.setListener(new LocalMenuAdapter.MenuListener() {
                @Override
                public void onSubItemSelected(int index, List<MainItem> list) {
                    changed = true;
                    MainItem s = list.get(index);
                    // For Alexa the stored setting is inverted and then read back, so bOpen
                    // mirrors what was stored: stored false becomes true, and bOpen becomes true.
                    if (s.Key == 100) {
                        MusicServiceConfig.setAlexaEnabled(AddMoreServicesActivity.this, !MusicServiceConfig.isAlexaEnabled(AddMoreServicesActivity.this));
                        s.bOpen = MusicServiceConfig.isAlexaEnabled(AddMoreServicesActivity.this);
                    } else {
                        s.bOpen = !s.bOpen;
                    }
                    // Kept so saveAndExit can store the open states of this list.
                    pendingItems = list;
                }

                @Override
                public void onGroupSelected(int index) {
                    // Group index 0 opens the logo fragment and 1 the quality chooser; any other
                    // index does nothing.
                    if (index == 0) {
                        LogoFragment f = new LogoFragment();
                        FragmentUtils.addFragment(AddMoreServicesActivity.this, R.id.vcontent, f, true);
                    } else if (index == 1) {
                        FragQualityChooser f = new FragQualityChooser();
                        FragmentUtils.addFragment(AddMoreServicesActivity.this, R.id.vcontent, f, true);
                    }
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100 the outcome is taken from Settings.canDrawOverlays, not from
        // resultCode.
        if (requestCode == 100) {
            if (Settings.canDrawOverlays(this)) {
                // The grant is recorded whatever the flag; the service starts only when the flag
                // is on, the API level is at least M, the lock screen is enabled and the overlay
                // check on the application context passes.
                LockScreenSettings.getInstance().setOverlayPermissionGranted(true);
                if (FeatureFlags.lockScreenSupported) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (LockScreenSettings.getInstance().isLockScreenEnabled()) {
                            if (android.provider.Settings.canDrawOverlays(AddMoreServicesActivity.this.getApplicationContext())) {
                                startService(new Intent(AddMoreServicesActivity.this, LockService.class));
                                if (lockSwitch != null)
                                    lockSwitch.setChecked(true);
                                LockScreenSettings.getInstance().setLockScreenOn(true);
                            }
                        }
                    }
                }
            } else {
                // Overlay permission was not granted: turn the lock screen off
                if (FeatureFlags.lockScreenSupported) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Only an enabled lock screen is switched off: the switch, the stored on
                        // state and the permission record are all cleared and the service is
                        // stopped.
                        if (LockScreenSettings.getInstance().isLockScreenEnabled()) {
                            if (lockSwitch != null)
                                lockSwitch.setChecked(false);
                            LockScreenSettings.getInstance().setLockScreenOn(false);
                            LockScreenSettings.getInstance().setOverlayPermissionGranted(false);
                            stopService(new Intent(AddMoreServicesActivity.this, LockService.class));
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the views, sets the localized texts, initializes the page from the parent view, then
     * builds the items and attaches the adapter.
     */
    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        headerView = findViewById(R.id.vheader);

        titleView = (TextView) findViewById(R.id.vtitle);
        backgroundLayout = (RelativeLayout) findViewById(R.id.vbglayout);
        contentLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        listView = (ListView) findViewById(R.id.vlist);

        backButton = (Button) findViewById(R.id.vback);
        moreButton = (Button) findViewById(R.id.vmore);

        feedbackNameView = (TextView) findViewById(R.id.feedback_name);
        feedbackItemLayout = (RelativeLayout) findViewById(R.id.feedback_item);

        String strTitle = SkinUtils.localize("NewContent_Manage_Music_services");
        titleView.setText(strTitle);
        // The feedback label is optional in the layout, but the title view is used without a
        // check.
        if (feedbackNameView != null) {
            feedbackNameView.setText(SkinUtils.localize("setting_Send_us_feedback"));
        }

        // Assigns parentView inside the call; applySkin later styles this same view.
        initPageView(parentView = findViewById(R.id.vparentview));

        buildMainItems();
        if (mainItemGroups != null && !mainItemGroups.isEmpty()) {

            adapter = new LocalMenuAdapter(this);
            adapter.setItems(mainItemGroups);
            listView.setAdapter(adapter);
        }
    }

    private void onViewsReady() {
    }

    /**
     * Posts the save with runOnUiThread; when called on the UI thread, as the click and key
     * handlers are, the runnable runs at once, so the save happens before finish.
     */
    public void saveAndExit() {
        if (changed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RUDY_BaseFragment.enabled = true;
                    MusicServiceConfig.saveOpenStatus(AddMoreServicesActivity.this, getSelectedItems());
                    MenuSlideManager.getInstance().reloadMenu();
                }
            });
        }
        finish();
    }


    @Override
    public void initPageView(View rootView) {
        // Header setup is delegated to a fresh PageViewInitializer each time.
        new PageViewInitializer().initPageView(rootView);
    }
}
