/*
 * Builds and maintains the "My Music" menu as a list of bars (phone, USB or TF storage, network
 * share, playlists, recently played) and opens a sub-page when one is tapped. onCreate prepares
 * the data-access objects, subscribes to MenuSlideManager, starts UPnP device searches and watches
 * Wi-Fi. onCreateView inflates the layout and wires the views, and each onResume rebuilds the
 * list. The barItems list is owned here but shared by reference with the adapter, so it is
 * refilled in place and the adapter is refreshed afterwards. Storage bars may be filled
 * asynchronously by a queue browse that retries on failure, and onDestroy undoes the subscriptions
 * and callback registration.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.action.LastPlayedAction;
import com.galsaza.action.MusicFolderDao;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.MyMusicBarAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.MyMusicBarItem;
import com.galsaza.model.MyMusicBarType;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.utils.ModeUtils;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;
import com.galsaza.view.pagesmsccontent.mymusic.usb.FragTabMusicUSBDiskRoot;
import com.galsaza.view.pagesmsccontent.mymusic.usb.UsbDiskContentCache;
import config.FeatureFlags;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.lanvalia.mediaserver.MediaStoreHelper;

public class FragTabMyMusicBar extends FragTabLocBase {
    /**
     * Number of failed USB queue browses counted in retryCount before the storage bar is given up
     * on and marked invalid.
     */
    private final int maxRetries = 5;
    View rootView;
    ListView listView;
    TextView titleView;
    Button backButton;
    Button moreButton;
    MyMusicBarAdapter barAdapter = null;
    /**
     * The same list instance is handed to the adapter in onLayoutReady, so loadBarItems clears and
     * refills it rather than replacing it.
     */
    List<MyMusicBarItem> barItems = new ArrayList<>();
    MusicFolderDao songListAction;
    AlbumInfoDao localAction;
    LastPlayedAction historyAction;
    /**
     * True from onResume until onPause or goBack; isPollingActive reads it to decide whether the
     * 15-second device search may run.
     */
    private boolean isResumed = false;
    /**
     * Shared by every loadUsbQueue attempt and reset only on success, so failures from an earlier
     * load carry over into the next one.
     */
    private int retryCount = 0;
    private Resources appResources = null;
    View headerView;
    /**
     * Holds both search subscriptions from startPolling; clearing it there stops repeated calls
     * from stacking streams, and onDestroy disposes it.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    public FragTabMyMusicBar() {

    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * initializes the class; background callbacks use it to refresh the adapter on that thread.
     */
    static Handler mainHandler = new Handler();

    private void findContentLayout() {

        RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(R.id.vcontent);
    }

    @Override
    public void showContent() {
        // Applies the current skin style to the whole inflated tree; this runs last in
        // onCreateView, after the views have been bound.
        SkinStyleHelper.ViewUtils.applyViewStyle(rootView, true);
        findContentLayout();
    }

    /**
     * Must run after rootView has been inflated. It binds the header views, hides the edit button
     * and creates the adapter, which stays empty until loadBarItems fills barItems.
     */
    @Override
    public void onLayoutReady() {

        appResources = WAApplication.applicationInstance.getResources();
        headerView = rootView.findViewById(R.id.vheader);
        listView = rootView.findViewById(R.id.vlist);
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        String maintitle = SkinUtils.localize("mymusic_My_Music");
        titleView.setText(maintitle);
        this.initPageView(rootView);
        String moreStr = SkinUtils.localize("mymusic_Edit");
        moreButton.setText(moreStr);
        moreButton.setVisibility(View.INVISIBLE);
        // Until this line runs, barAdapter is null, so any earlier loadBarItems or refreshWlanBar
        // call skips its adapter updates.
        barAdapter = new MyMusicBarAdapter(getHostActivity(), barItems);
        listView.setAdapter(barAdapter);
    }


    /**
     * The title is resolved before the host check; if the fragment is detached from its activity,
     * the method returns without navigating.
     */
    private void openRecentlyPlayed() {
        String title = SkinUtils.getLocalizedString(
                WAApplication.applicationInstance, 0, "mymusic_Recently_Played");
        FragTabMusicHistory fragHis = new FragTabMusicHistory();
        if (getHostActivity() == null) {
            return;
        }
        fragHis.setTitle(title);
        FragmentUtils.replaceFragment(getParentFragment(), fragHis, true);
    }


    /**
     * Registered in onCreate with a request limited to Wi-Fi transport. A newly available network
     * restarts the search streams, and a lost one clears the application's device list.
     */
    final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            startPolling();
        }

        @Override
        public void onLost(Network network) {
            WAApplication.clearAllDevices();
        }
    };

    @Override
    protected void goBack() {
        // Clearing the flag here stops the periodic search as soon as the user leaves, even before
        // onPause arrives.
        super.goBack();
        isResumed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The three data-access objects must exist before update or onResume can call
        // loadBarItems, which uses all of them.
        super.onCreate(savedInstanceState);

        songListAction = new MusicFolderDao();
        historyAction = new LastPlayedAction();
        localAction = new AlbumInfoDao();

        // From here on, update can be called before the view exists; the null checks on barAdapter
        // cover that window.
        MenuSlideManager.getInstance().addObserver(this);

        // Request code 10 is passed along, but onRequestPermissionsResult here only delegates to
        // the superclass. Polling starts whether or not permission has been granted.
        if (!ModeUtils.hasPermission()) {
            ModeUtils.requestPermission(getHostActivity(), 10);
        }
        startPolling();

        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // This registration is paired with the unregister call in onDestroy, so each fragment
        // instance adds exactly one callback.
        WAApplication.applicationInstance.connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated with no parent, so layout parameters on its root element are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.frag_menu_mymusic_bar, null);

        // The order matters: onViewsReady uses backButton and barAdapter, which onLayoutReady
        // creates.
        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Under RxJava rules, anything later added to a disposed CompositeDisposable is disposed
        // at once, so no search stream outlives the fragment.
        if (!disposables.isDisposed()) disposables.dispose();

        WAApplication.applicationInstance.connectivityManager.unregisterNetworkCallback(networkCallback);

        MenuSlideManager.getInstance().deleteObserver(this);
        InputMethodUtils.clearInputMethodFocus(getHostActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {

        super.onResume();
        // The whole list is rebuilt on every resume, so counts and device state are re-read each
        // time the page is shown.
        isResumed = true;
        loadBarItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    public void update(Observable observable, Object data) {

        // Receives MenuSlideManager messages. A device-change message updates only the WLAN bar in
        // place, while a music-bars message reposts a full reload through mainHandler.
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject mms = (MessageMenuObject) data;
            if (mms.getType() == MessageMenuType.TYPE_MDS_CHANGED) {
                refreshWlanBar();
            } else if (mms.getType() == MessageMenuType.TYPE_LOC_MUSIC_BARS) {
                if (mainHandler != null) {
                    mainHandler.post(() -> loadBarItems());
                }
            }
            else if(data instanceof SkinPlaceholder){
                onSkinChanged();
            }
        }
    }


    /**
     * Rebuilds every bar from scratch in a fixed order: phone, storage, optional WLAN, separator,
     * zero to two recent playlists, all playlists, separator, optional recently played, separator.
     * For example, with two recent folders and both hide flags off, the list holds 10 items.
     */
    private void loadBarItems() {
        String phoneStr = SkinUtils.localize("content_Phone");
        MyMusicBarItem localMusicBar = new MyMusicBarItem(MyMusicBarType.TYPE_LOCAL_PHONE, phoneStr, R.drawable.icon_mymusic_phone, "icon_mymusic_phone");
        String usbStr = SkinUtils.localize("mymusic_USB_Disk");
        MyMusicBarItem usbBar = new MyMusicBarItem(MyMusicBarType.TYPE_USB_DISK, usbStr, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
        String wlan = SkinUtils.localize("mymusic_Home_Music_Share");
        MyMusicBarItem wlanBar = new MyMusicBarItem(MyMusicBarType.TYPE_WLAN, wlan, R.drawable.icon_mymusic_wlan, "icon_mymusic_wlan");
        MyMusicBarItem sepBar = new MyMusicBarItem(MyMusicBarType.TYPE_EMPTY, "", R.drawable.icon_local_more_n, "icon_local_more_n");
        String songListStr = SkinUtils.localize("mymusic_My_Playlists");
        MyMusicBarItem song1Bar = new MyMusicBarItem(MyMusicBarType.TYPE_DEFINED_SONG_LIST, songListStr, R.drawable.icon_mymusic_define_song, "icon_mymusic_define_song");
        String songListStr2 = SkinUtils.localize("mymusic_My_Playlists");
        MyMusicBarItem song2Bar = new MyMusicBarItem(MyMusicBarType.TYPE_DEFINED_SONG_LIST, songListStr2, R.drawable.icon_mymusic_define_song, "icon_mymusic_define_song");
        String songlist_all = SkinUtils.localize("mymusic_My_Playlists");
        MyMusicBarItem songListAllBar = new MyMusicBarItem(MyMusicBarType.TYPE_DEFINED_ALL, songlist_all, R.drawable.icon_mymusic_define_song, "icon_mymusic_define_song");
        MyMusicBarItem sepBar2 = new MyMusicBarItem(MyMusicBarType.TYPE_EMPTY, "", R.drawable.icon_local_more_n, "icon_local_more_n");
        String historyStr = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "mymusic_Recently_Played");

        MyMusicBarItem recentPlayBar = new MyMusicBarItem(MyMusicBarType.TYPE_LAST_PLAYED, historyStr, R.drawable.icon_mymusic_lastplayed, "icon_mymusic_lastplayed");
        MyMusicBarItem recentPlayBar_sep = new MyMusicBarItem(MyMusicBarType.TYPE_EMPTY, "", R.drawable.icon_local_more_n, "icon_local_more_n");

        // The list is emptied and the adapter notified first; the refreshItems call near the end
        // redraws with the new contents.
        barItems.clear();
        if (barAdapter != null) {
            barAdapter.notifyDataSetChanged();
        }

        barItems.add(localMusicBar);
        // With no current device, the default USB bar is added unchanged and its capacity is not
        // set to -1.
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device != null) {
            String usbOrTfStr = SkinUtils.localize("mymusic_USB_Disk");
            // When both modes are on, each matching result string replaces the bar, and the TF
            // check runs second, so a TF match wins. If neither matches, the default USB bar keeps
            // its existing validity.
            if (device.usbMode && device.tfMode) {
                if (device.usbResult.contains("AXX+USB+001")) {
                    usbBar = new MyMusicBarItem(MyMusicBarType.TYPE_USB_DISK, usbOrTfStr, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
                    usbBar.valid = true;
                }
                if (device.tfResult.contains("AXX+MMC+001")) {
                    usbOrTfStr = SkinUtils.localize("mymusic_TF_Card");
                    usbBar = new MyMusicBarItem(MyMusicBarType.TYPE_TF_CARD, usbOrTfStr, R.drawable.icon_mymusic_tf, "icon_mymusic_tf");
                    usbBar.valid = true;
                }
            } else if (device.usbMode && !device.tfMode) {
                usbBar = new MyMusicBarItem(MyMusicBarType.TYPE_USB_DISK, usbOrTfStr, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
                usbBar.valid = true;
            } else if (!device.usbMode && device.tfMode) {
                usbOrTfStr = SkinUtils.localize("mymusic_TF_Card");
                usbBar = new MyMusicBarItem(MyMusicBarType.TYPE_TF_CARD, usbOrTfStr, R.drawable.icon_mymusic_tf, "icon_mymusic_tf");
                usbBar.valid = true;
            } else {
                usbBar.valid = false;
            }

			// The device's play medium is checked after the mode checks and overrides their
			// choice: "songlist-local" forces a USB bar, and "songlist-local_tf" forces a TF bar.
			if(device.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local"))
			{
				usbOrTfStr = SkinUtils.localize("mymusic_USB_Disk");
				usbBar = new MyMusicBarItem(MyMusicBarType.TYPE_USB_DISK, usbOrTfStr, R.drawable.icon_mymusic_usb, "icon_mymusic_usb");
				usbBar.valid = true;
			}
			if(device.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("songlist-local_tf"))
			{
				usbOrTfStr = SkinUtils.localize("mymusic_TF_Card");
				usbBar = new MyMusicBarItem(MyMusicBarType.TYPE_TF_CARD, usbOrTfStr, R.drawable.icon_mymusic_tf, "icon_mymusic_tf");
				usbBar.valid = true;
			}
            // Every storage bar built for a device starts with capacity -1; loadUsbQueue later
            // sets 0 only when it gives up.
            usbBar.barCapacity = -1;
        }
        barItems.add(usbBar);
        if(!FeatureFlags.wlanBarHidden) {
            barItems.add(wlanBar);
        }
        sepBar.setValid(true);
        barItems.add(sepBar);

        // Only a list of exactly one or two recent folder names adds individual playlist bars,
        // renamed to those folders and counted by album info. A list of zero, or of three or more,
        // adds none.
        List<String> songCatLists = songListAction.getRecentFolderNames();
        if (songCatLists.size() == 1) {
            String songCat = songCatLists.get(0);
            song1Bar.barName = songCat;
            song1Bar.setBarCapacity(localAction.countAlbumInfos(songCat));
            song1Bar.setValid(true);
            barItems.add(song1Bar);
        } else if (songCatLists.size() == 2) {
            String songCat1 = songCatLists.get(0);
            song1Bar.barName = songCat1;
            String songCat2 = songCatLists.get(1);
            song2Bar.barName = songCat2;
            song1Bar.setBarCapacity(localAction.countAlbumInfos(song1Bar.barName));
            song2Bar.setBarCapacity(localAction.countAlbumInfos(song2Bar.barName));

            song1Bar.setValid(true);
            song2Bar.setValid(true);
            barItems.add(song1Bar);
            barItems.add(song2Bar);
        }
        songListAllBar.setValid(true);
        sepBar2.setValid(true);
        barItems.add(songListAllBar);
        barItems.add(sepBar2);

        recentPlayBar.setValid(true);
        recentPlayBar_sep.setValid(true);
        if(!FeatureFlags.recentlyPlayedHidden) {
            barItems.add(recentPlayBar);
        }
        barItems.add(recentPlayBar_sep);
        // These counts are set after the items are added, which works because barItems holds
        // references; the later refreshItems shows them.
        localMusicBar.setBarCapacity(MediaStoreHelper.countAudioFiles());
        localMusicBar.setValid(true);

        songListAllBar.setBarCapacity(songListAction.getFolderNames().size());

        //History Music
        recentPlayBar.setBarCapacity(historyAction.countRecords());
        // A disabled flag wins over always-valid. Otherwise the bar is valid only when at least
        // one device is active, so a count of 0 greys it out.
        if(!FeatureFlags.wlanBarHidden) {
            int countOnline = DeviceRegistry.getInstance().getActiveCount();
            wlanBar.setBarCapacity(countOnline);
            if (FeatureFlags.wlanBarDisabled) {
                wlanBar.setValid(false);
            } else if (FeatureFlags.wlanAlwaysValid) {
                wlanBar.setValid(true);
            } else {
                wlanBar.setValid(countOnline != 0);
            }
        }
        if(barAdapter != null) {
            barAdapter.refreshItems();
        }

        // A queue browse starts only if the device reports USB or TF mode. If both modes are off
        // and only the play medium made the bar valid, nothing is loaded.
        if (device != null && (device.usbMode || device.tfMode) && usbBar.isValid()) {
            loadUsbQueue(usbBar);
        }
    }

    /**
     * The emitted tick is ignored; the result depends only on the fragment being visible and
     * resumed.
     */
    private boolean isPollingActive(Long i) {
        return this.isVisible() && this.isResumed;
    }

    /**
     * Starts two search streams on the io scheduler. The first fires five times, at 0, 1, 2, 3 and
     * 4 seconds; the second fires every 15 seconds starting at 15. Both need the app in the
     * foreground, Wi-Fi and a UPnP service, and only the periodic stream also needs
     * isPollingActive. When wlanAlwaysValid is set, the method returns before clearing, so
     * existing streams keep running.
     */
    public void startPolling() {

        if (FeatureFlags.wlanAlwaysValid) {
            return;
        }
        disposables.clear();
        disposables.add(Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .filter(i -> com.blankj.utilcode.util.AppUtils.isAppForeground())
                .filter(i -> NetworkUtils.isWifiConnected())
                .filter(i -> WAApplication.applicationInstance.upnpService != null)
                .subscribe(i -> WAApplication.applicationInstance.upnpService.getControlPoint().search()));

        disposables.add(Flowable.interval(15, 15, TimeUnit.SECONDS, Schedulers.io())
                .filter(i -> com.blankj.utilcode.util.AppUtils.isAppForeground())
                .filter(i -> NetworkUtils.isWifiConnected())
                .filter(i -> WAApplication.applicationInstance.upnpService != null)
                .filter(i -> isPollingActive(i))
                .subscribe(i -> WAApplication.applicationInstance.upnpService.getControlPoint().search()));
    }

    /**
     * Updates only the first WLAN item already held by the adapter, instead of rebuilding the
     * list. Any exception is printed and swallowed, so a failure leaves the bar as it was.
     */
    private void refreshWlanBar() {
        try {
            if (barAdapter == null) return;

            List<MyMusicBarItem> items = barAdapter.getAllItems();

            for (MyMusicBarItem item : items) {
                if (item.musicBarType == MyMusicBarType.TYPE_WLAN) {
                    int countOnline = DeviceRegistry.getInstance().getActiveCount();
                    item.setBarCapacity(countOnline);
                    // If the WLAN bar is hidden, the capacity is still updated, but its validity
                    // is left unchanged.
                    if (!FeatureFlags.wlanBarHidden) {
                        if (FeatureFlags.wlanBarDisabled) {
                            item.setValid(false);
                        } else if (FeatureFlags.wlanAlwaysValid) {
                            item.setValid(true);
                        } else {
                            item.setValid(countOnline > 0);
                        }
                    }
                    if (mainHandler != null) {
                        // The redraw is posted so that it runs on mainHandler's thread, whichever
                        // thread delivered the message.
                        mainHandler.post(() -> refreshAdapter());
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshAdapter() {
        if (barAdapter != null) barAdapter.refreshItems();
    }

    /**
     * Asynchronously asks the current service provider for the USB queue and fills the given bar.
     * With no provider, it returns and the bar keeps its state.
     */
    private void loadUsbQueue(MyMusicBarItem barItem) {
        DlnaServiceProvider player = WAApplication.applicationInstance.getCurrentServiceProvider();

        if (player == null) {
            return;
        }

        player.browseUsbDiskQueueWithCallback(new DlnaServiceProvider.QueueCallback() {
            @Override
            public void onSuccess(SourceCurrentQueueItem item) {
                FragTabMyMusicBar.this.retryCount = 0;
                List<AlbumInfo> albumInfos = item.tracksList;
                if (albumInfos != null) {
                    // An empty track list leaves validity unchanged but still replaces the bar's
                    // album list. Each track is tagged as "USBDiskQueue" before it is stored.
                    if (albumInfos.size() > 0) {
                        barItem.setValid(true);
                    }
                    for (AlbumInfo info : albumInfos) {
                        info.sourceType = "USBDiskQueue";
                    }
                    barItem.setAlbumInfos(albumInfos);
                }

                // The callback may arrive on another thread, so the redraw is posted through
                // mainHandler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (barAdapter != null) {
                            barAdapter.refreshItems();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable ex) {

                // Retry once a second; after maxRetries failures the bar is marked invalid
                FragTabMyMusicBar.this.retryCount++;
                // With a fresh count, four failures are each followed by a one-second sleep and a
                // retry, and the fifth failure gives up. That is five attempts in total. Giving up
                // sets capacity 0, marks the bar invalid and redraws it.
                if (FragTabMyMusicBar.this.retryCount >= maxRetries) {
                    barItem.setBarCapacity(0);
                    barItem.valid = false;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (barAdapter != null) {
                                barAdapter.refreshItems();
                            }
                        }
                    });
                } else {
                    try {
                        // The sleep blocks whichever thread delivered the failure callback, and
                        // the retry is issued from that same thread.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    loadUsbQueue(barItem);
                }
            }
        });
    }

    @Override
    public void onViewsReady() {

        // The back button goes through this fragment's goBack, which also clears isResumed.
        backButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {

                goBack();
            }
        });

        // The click handler is attached only if onLayoutReady has already created the adapter.
        if (barAdapter != null) {
            barAdapter.setListener(new BarItemClickHandler());
        }
    }

    @Override
    public void onSkinChanged() {
    }

    /**
     * Turns each bar callback into navigation: it builds the target fragment and hands it to
     * FragmentUtils.replaceFragment with the parent fragment. Each handler returns without
     * navigating if the host activity is gone.
     */
    private class BarItemClickHandler implements MyMusicBarAdapter.MusicBarListener {
        @Override
        public void onLocalPhoneClick(MyMusicBarItem item) {
            AutoTrackReporter.getInstance().reportBrowse("LocalMusic");
            FragNormalLocalPhoneMusicMain localPhoneFrag = new FragNormalLocalPhoneMusicMain();
            localPhoneFrag.setBackVisible(true);
            // The flag overrides the setBackVisible(true) call just above it.
            if (FeatureFlags.hideLocalPhoneBack) {
                localPhoneFrag.setBackVisible(false);
            }
            if (getHostActivity() == null) {
                return;
            }
            FragmentUtils.replaceFragment(getParentFragment(), localPhoneFrag, true);
        }

        @Override
        public void onExternalDiskClick(MyMusicBarItem item) {
            // With the root page enabled, the bar's albums go through the UsbDiskContentCache
            // singleton and the track list is set to null. Otherwise, the folder page opens only
            // when barCapacity is positive, so a capacity of -1 or 0 does nothing.
            if (FeatureFlags.usbDiskRootEnabled) {
                FragTabMusicUSBDiskRoot usbFrag = new FragTabMusicUSBDiskRoot();
                if (getHostActivity() == null) {
                    return;
                }
                UsbDiskContentCache.getInstance().setAlbums(item.albumInfos);
                usbFrag.setTrackList(null);
                FragmentUtils.replaceFragment(getParentFragment(), usbFrag, true);
            } else {
                if (item.barCapacity > 0) {
                    FragTabMusicUSBFolder musicUSBFragment = new FragTabMusicUSBFolder();
                    if (getHostActivity() == null) {
                        return;
                    }

                    musicUSBFragment.setTrackList(item.albumInfos);
                    FragmentUtils.replaceFragment(getParentFragment(), musicUSBFragment, true);
                }
            }
        }

        @Override
        public void onWlanItemClick(MyMusicBarItem item) {
            String musicShare = SkinUtils.localize("mymusic_Home_Music_Share");
            // When the bar is forced valid but no device is active, a loading page is shown
            // instead of the device list.
            if (FeatureFlags.wlanAlwaysValid && DeviceRegistry.getInstance().getActiveCount() == 0) {
                FragHomeMusicShareLoading fragLoading = new FragHomeMusicShareLoading();
                if (getHostActivity() == null) {
                    return;
                }
                FragmentUtils.replaceFragment(getParentFragment(), fragLoading, true);
            } else {
                FragTabMusicRemote fragDevice = new FragTabMusicRemote();
                if (getHostActivity() == null) {
                    return;
                }
                fragDevice.setTitle(musicShare);
                FragmentUtils.replaceFragment(getParentFragment(), fragDevice, true);
            }
        }

        @Override
        public void onSongListClick(MyMusicBarItem item) {
            // barName holds the recent folder name set in loadBarItems, and it is used both as the
            // queue name and as the title.
            String songCatName = item.barName;
            if (songCatName != null) {
                FragTabMusicFolderList frag = new FragTabMusicFolderList();
                if (getHostActivity() == null) {
                    return;
                }
                frag.setQueueName(songCatName);
                frag.setDetailTitle(songCatName);
                frag.setQueueName(songCatName);
                FragmentUtils.replaceFragment(getParentFragment(), frag, true);

            }
        }

        @Override
        public void onDefinedAllClick(MyMusicBarItem item) {
            String definedSongListString = SkinUtils.localize("mymusic_My_Playlists");
            FragTabMyLocalFolder fragFolder = new FragTabMyLocalFolder();
            if (getHostActivity() == null) {
                return;
            }
            fragFolder.setTitle(definedSongListString);
            FragmentUtils.replaceFragment(getParentFragment(), fragFolder, true);
        }

        /**
         * Both this callback and the fallback for other bar types open the recently played page.
         */
        @Override
        public void onLastPlayedClick(MyMusicBarItem item) {
            openRecentlyPlayed();
        }

        @Override
        public void onOtherItemClick(MyMusicBarItem item) {
            openRecentlyPlayed();
        }
    }
}
