/*
 * Shows the service list page: one group listing the main music services, plus an Alexa entry when
 * the selected device and a feature flag allow, each with an on/off toggle. onCreateView runs
 * onLayoutReady, which finds views and fills the LocalMenuAdapter through buildMenuItems, then
 * onViewsReady, which attaches click handlers to that adapter, then showContent. A toggle sets
 * itemChanged, keeps the edited list and calls commitChanges, which saves it and reloads the side
 * menu; for the next 1.5 seconds update ignores menu-support messages instead of rebuilding.
 * onActivityResult keeps the lock screen service in step with the overlay permission.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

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
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.view.header.PageViewInitializer;
import com.galsaza.view.pagesdevcenter.local.FragQualityChooser;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragContentSettingDetailAudiopro extends FragTabBackBase {
    private TextView titleView = null;
    private Resources appResources = null;
    RelativeLayout backgroundLayout = null;
    private RelativeLayout feedbackItem;
    private TextView feedbackName;
    LinearLayout contentLayout;
    List<MusicListState> menuItems = new ArrayList<>();
    /**
     * Set by each toggle and cleared 1.5 seconds after commitChanges; while it is true, update
     * skips rebuilding the list.
     */
    private boolean itemChanged = false;
    /**
     * The list last edited through onSubItemSelected; null until the first toggle.
     */
    private List<MainItem> pendingItems = null;
    /**
     * Built with the no-argument constructor, so it runs work on the looper of the thread that
     * constructs the fragment; commitChanges clears everything pending on it.
     */
    Handler handler = new Handler();
    private Button backButton;
    private Button moreButton;
    private ListView listView;
    private LocalMenuAdapter settingAdapter;
    Switch lockSwitch;
    View headerView;
    private View headerBottomLine;

    /**
     * Rebuilds menuItems in place as exactly one MusicListState at index 0 holding every main
     * item, so the adapter shows a single group.
     */
    private void buildMenuItems() {
        if (menuItems != null) {
            menuItems.clear();
        }
        List<MainItem> items = MusicServiceConfig.loadMainItems(getHostActivity());
        final DeviceItem device = WAApplication.applicationInstance.selectedDevice;
        // Alexa is appended only when a device is selected, reports Alexa support and the menu
        // flag is on. Its toggle state is read from the stored Alexa setting, and Key 100 marks it
        // so onSubItemSelected can handle it apart.
        if (device != null && device.devStatus.isSupportAmazonAlexa() && FeatureFlags.SUPPORT_ALEXA_MENU) {
            MainItem alexa = new MainItem();
            alexa.Name = SkinUtils.localize("Amazon Alexa");
            alexa.icon_ID = R.drawable.icon_browse_muzo2_alexa;
            if (getHostActivity() != null) {
                alexa.bOpen = MusicServiceConfig.isAlexaEnabled(getHostActivity());
            }
            alexa.Key = 100;
            items.add(alexa);
        }

        MusicListState state = new MusicListState();
        state.index = 0;
        state.loading = true;
        state.hasMore = true;
        state.title = SkinUtils.localize("setting_Select_to_display_on_main_");
        state.items = items;
        menuItems.add(state);
    }

    /**
     * Never returns null: before any toggle it gives a new empty list, so saveOpenStatus always
     * receives a list.
     */
    private List<MainItem> getPendingItems() {
        ArrayList<MainItem> items = new ArrayList<>();
        if (pendingItems == null) {
            return items;
        } else {
            return pendingItems;
        }
    }

    @Override
    public void initPageView(View paramView) {
        new PageViewInitializer().initPageView(paramView);
    }

    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        appResources = WAApplication.applicationInstance.getResources();
        headerBottomLine = rootView.findViewById(R.id.vhead_btm_line);
        headerView = rootView.findViewById(R.id.vheader);
        titleView = rootView.findViewById(R.id.vtitle);
        backgroundLayout = rootView.findViewById(R.id.vbglayout);
        contentLayout = rootView.findViewById(R.id.linearLayout1);
        listView = rootView.findViewById(R.id.vlist);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        feedbackName = rootView.findViewById(R.id.feedback_name);
        feedbackItem = rootView.findViewById(R.id.feedback_item);
        titleView.setText(SkinUtils.localize("content_Add_More_Services"));
        if (feedbackName != null)
            feedbackName.setText(SkinUtils.localize("setting_Send_us_feedback"));
        initPageView(rootView.findViewById(R.id.vparentview));
        settingAdapter = new LocalMenuAdapter(getHostActivity());
        listView.setAdapter(settingAdapter);
        buildMenuItems();
        if (menuItems != null && !menuItems.isEmpty()) {
            settingAdapter.setItems(menuItems);
            settingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves only after a toggle. Pending work on handler is dropped first, which cancels both an
     * earlier reset of itemChanged and any rebuild queued by update; then the list is saved and
     * the side menu reloaded. A reset is always queued, so with two toggles 1 second apart
     * itemChanged stays true until 1.5 seconds after the second.
     */
    public void commitChanges() {
        if (itemChanged) {
            handler.removeCallbacksAndMessages(null);
            MusicServiceConfig.saveOpenStatus(getHostActivity(), getPendingItems());
            MenuSlideManager.getInstance().reloadMenu();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                itemChanged = false;
            }
        }, 1500);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled here, and the outcome is judged by asking
        // Settings.canDrawOverlays again, not by resultCode.
        if (requestCode == 100) {
            if (!Settings.canDrawOverlays(getHostActivity())) {
                // Without the permission, and only when the cross-activity switch flag, API 23 or
                // newer and an enabled lock screen all hold, the lock screen is turned off, the
                // permission marked missing and LockService stopped, with the switch unchecked if
                // one exists.
                if (FeatureFlags.CROSS_ACTIVITY_LOCK_SWITCH && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && LockScreenSettings.getInstance().isLockScreenEnabled()) {
                    if (lockSwitch != null) {
                        lockSwitch.setChecked(false);
                    }
                    LockScreenSettings.getInstance().setLockScreenOn(false);
                    LockScreenSettings.getInstance().setOverlayPermissionGranted(false);
                    getHostActivity().stopService(new Intent(getHostActivity(), LockService.class));
                }
            } else {
                // With the permission, it is always recorded as granted, but LockService is
                // started and the switch checked only under the same flag, API and enabled-lock
                // conditions.
                LockScreenSettings.getInstance().setOverlayPermissionGranted(true);
                if (FeatureFlags.CROSS_ACTIVITY_LOCK_SWITCH && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && LockScreenSettings.getInstance().isLockScreenEnabled() && Settings.canDrawOverlays(WAApplication.applicationInstance.getApplicationContext())) {
                    getHostActivity().startService(new Intent(getHostActivity(), LockService.class));
                    if (lockSwitch != null) {
                        lockSwitch.setChecked(true);
                    }
                    LockScreenSettings.getInstance().setLockScreenOn(true);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh layout is inflated on each call; the three setup steps then run in this order
        // because onViewsReady uses the views and adapter that onLayoutReady finds and creates.
        rootView = inflater.inflate(R.layout.act_add_more_services, null);
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void update(Observable arg0, final Object arg1) {
        // Messages are dropped before the adapter exists or when they are not a MessageMenuObject.
        if (handler == null) {
            return;
        }

        if (settingAdapter == null) {
            return;
        } else if (arg1 == null) {
            return;
        } else if (!(arg1 instanceof MessageMenuObject)) {
            return;
        }

        MessageMenuObject obj = (MessageMenuObject) arg1;
        if (obj.getType() == MessageMenuType.TYPE_SUPPORT_MENU) {
            // While a toggle is still inside its 1.5 second window, support-menu messages are
            // ignored, so the rows being toggled are not replaced by a rebuilt list.
            if (itemChanged) return;
            // The rebuild is posted to handler, so commitChanges can cancel it if a toggle happens
            // before it runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    buildMenuItems();
                    if (menuItems != null && !menuItems.isEmpty()) {
                        settingAdapter.setItems(menuItems);
                        settingAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    @Override
    public void onViewsReady() {
        // Feedback opens ContainerActivity with the fragment tag string shown here, plus the
        // selected device's uuid when a device is selected.
        feedbackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getHostActivity(), ContainerActivity.class);
                intent.putExtra("FRAGMENT_TAG", "send_us_deedback");
                DeviceItem mDeviceItem = WAApplication.applicationInstance.selectedDevice;
                if (mDeviceItem != null) {
                    intent.putExtra("Device_UUID", mDeviceItem.uuid);
                }
                getHostActivity().startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (settingAdapter != null) {
            settingAdapter.setListener(new LocalMenuAdapter.MenuListener() {
                @Override
                public void onSubItemSelected(int position, List<MainItem> items) {
                    // For the Alexa entry (Key 100), the stored setting is flipped and read back
                    // into bOpen, so the row shows what was stored; other entries only flip bOpen
                    // locally and are saved through commitChanges. Without a host activity the
                    // Alexa row stays unchanged, though itemChanged is still set.
                    itemChanged = true;
                    MainItem item = items.get(position);
                    if (item.Key == 100) {
                        if (getHostActivity() != null) {
                            MusicServiceConfig.setAlexaEnabled(getHostActivity(), !MusicServiceConfig.isAlexaEnabled(getHostActivity()));
                            item.bOpen = MusicServiceConfig.isAlexaEnabled(getHostActivity());
                        }
                    } else {
                        item.bOpen = !item.bOpen;
                    }
                    // The adapter's own list becomes the list to save, so saveOpenStatus receives
                    // every entry, including any Alexa row.
                    pendingItems = items;
                    commitChanges();
                }

                @Override
                public void onGroupSelected(int position) {

                    // Position 0 opens the app version page in ContainerActivity, position 1 adds
                    // FragQualityChooser into the vfrag_setting container, and other positions do
                    // nothing.
                    if (position == 0) {
                        Intent intent = new Intent(getHostActivity(), ContainerActivity.class);
                        intent.putExtra("FRAGMENT_TAG", "app_version");
                        DeviceItem mDeviceItem = WAApplication.applicationInstance.selectedDevice;
                        if (mDeviceItem != null) {
                            intent.putExtra("Device_UUID", mDeviceItem.uuid);
                        }
                        getHostActivity().startActivity(intent);
                    } else if (position == 1) {
                        FragQualityChooser fragment = new FragQualityChooser();
                        FragmentUtils.addFragment(getHostActivity(), R.id.vfrag_setting, fragment, true);
                    }
                }
            });
        }

    }

    private void applyColors() {
    }

}
