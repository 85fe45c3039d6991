/*
 * Lists the media servers held by DeviceRegistry's active adapter in a ListView through
 * MediaServerAdapter; tapping one opens FragTabMusicRemoteDetailsMultiX for that device. When
 * FeatureFlags.mediaServerPolling is on, onCreate registers with MenuSlideManager and starts
 * RxJava timers that run UPnP control-point searches. TYPE_MDS_CHANGED messages then rebuild the
 * device list and apply it on the handler's thread. A resumed flag, set in onResume and cleared in
 * onPause and goBack, gates the slower timer together with isVisible. onCreateView reuses one root
 * view and runs onLayoutReady, onViewsReady and showContent in order, and onDestroy disposes the
 * timers.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.MediaServerAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.utils.SkinLayoutHelper;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.zentalia.baseui.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.model.meta.Device;

public class FragTabMusicRemote extends FragTabLocBase {

    MediaServerAdapter deviceAdapter;
    ListView listView;
    Button backButton;
    Button moreButton;
    View headerView;
    String title = "";
    private ImageView selectLine = null;
    TextView titleView = null;

    Handler handler = new Handler();
    private View rootView;
    /**
     * Set in onCreate, which runs before onCreateView, so onLayoutReady sees it as true and copies
     * the title.
     */
    private boolean created = false;
    private Resources resources = null;

    /**
     * Holds both polling subscriptions; once disposed in onDestroy, RxJava disposes anything added
     * later immediately.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    private boolean resumed = false;
    /**
     * Chooses the back button behaviour: true makes back call goBack instead of finishing an alarm
     * host or popping the parent.
     */
    private boolean standalone = false;

    @Override
    public void showContent() {
        SkinStyleHelper.applyStyle(rootView, true);
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        resources = WAApplication.applicationInstance.getResources();
        selectLine = (ImageView) rootView.findViewById(R.id.tv_select_line);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE keeps the button's space in the header so the title layout does not shift.
        moreButton.setVisibility(View.INVISIBLE);

        SkinLayoutHelper.applyLayout((ViewGroup) rootView);

        if (created)
            updateTitle(true);

        initPageView(rootView);
        selectLine.setVisibility(View.VISIBLE);
        deviceAdapter = new MediaServerAdapter(getHostActivity());
        listView.setAdapter(deviceAdapter);
        ArrayAdapter<Device> devices = DeviceRegistry.getInstance().getActiveAdapter();
        List<Device> list = new ArrayList<>();
        // Copies the registry adapter's current items into a plain list that the device adapter
        // receives.
        for (int i = 0; i < devices.getCount(); i++) {
            list.add(devices.getItem(i));
        }
        deviceAdapter.setDevices(list);
    }

    private void applyColors() {
        int normal = ThemeColors.subtitleColor;
        setEmptyTextColor(rootView, normal);
    }

    private boolean shouldRefresh(Long aLong) {
        // True only while the fragment is visible and between onResume and the next onPause or
        // goBack.
        return isVisible() && resumed;
    }

    @Override
    protected void goBack() {
        super.goBack();
        // Clearing the flag here stops the 15-second searches as soon as the user leaves, even
        // before onPause.
        resumed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        created = true;

        // Restores the title saved under the same key in onSaveInstanceState.
        if (savedInstanceState != null)
            title = savedInstanceState.getString("detailTitle");

        if (FeatureFlags.mediaServerPolling) {
            MenuSlideManager.getInstance().addObserver(this);
            startPolling();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        onLayoutReady();
        onViewsReady();
        showContent();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!disposables.isDisposed())
            disposables.dispose();

        if (FeatureFlags.mediaServerPolling) {
            MenuSlideManager.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("detailTitle", title);
    }

    // Refreshes the UPnP service every second for five seconds, then every 15 seconds while the page is shown
    public void startPolling() {
        // clear drops timers from an earlier call so repeated calls do not stack extra searches.
        disposables.clear();
        // Emits 0 to 4 at 0, 1, 2, 3 and 4 seconds, so at most five searches run, each only if the
        // app is in the foreground, on Wi-Fi and the UPnP service exists; this burst ignores
        // shouldRefresh.
        disposables.add(Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .filter(along -> com.blankj.utilcode.util.AppUtils.isAppForeground())
                .filter(along -> NetworkUtils.isWifiConnected())
                .filter(aLong -> WAApplication.applicationInstance.upnpService != null)
                .subscribe(aLong -> {
                    WAApplication.applicationInstance.upnpService.getControlPoint().search();
                })
        );
        // First fires at 15 s and then every 15 s on the io scheduler, with the same checks plus
        // shouldRefresh.
        disposables.add(Flowable.interval(15, 15, TimeUnit.SECONDS, Schedulers.io())
                .filter(along -> com.blankj.utilcode.util.AppUtils.isAppForeground())
                .filter(along -> NetworkUtils.isWifiConnected())
                .filter(aLong -> WAApplication.applicationInstance.upnpService != null)
                .filter(aLong -> shouldRefresh(aLong))
                .subscribe(aLong -> {
                    WAApplication.applicationInstance.upnpService.getControlPoint().search();
                })
        );
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStandalone(boolean stand) {
        standalone = stand;
    }

    @Override
    public void update(Observable observable, Object data) {
        // The base class handles the message first; the flag then can skip all device-list
        // handling.
        super.update(observable, data);

        if (FeatureFlags.skipMediaServerUpdate)
            return;

        if (data instanceof MessageMenuObject) {
            MessageMenuObject o = (MessageMenuObject) data;
            if (o.getType() == MessageMenuType.TYPE_MDS_CHANGED) {
                ArrayAdapter<Device> devices = DeviceRegistry.getInstance().getActiveAdapter();
                List<Device> list = new ArrayList<>();
                // The list is built on the notifying thread and only the adapter update is posted
                // to the handler.
                for (int i = 0; i < devices.getCount(); i++) {
                    list.add(devices.getItem(i));
                }

                // Before onLayoutReady the adapter is null and the change is skipped;
                // onLayoutReady reads the registry itself when the view is built.
                if (deviceAdapter != null)
                    handler.post(() -> updateDeviceList(list));
            }
        }
    }

    private void updateDeviceList(List list) {
        deviceAdapter.setDevices(list);
    }

    @Override
    public void onViewsReady() {
        // Long presses are turned off so only taps open a server.
        listView.setLongClickable(false);
        attachScrollListener(listView);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Standalone mode uses goBack, an alarm music picker host is finished, and
                // otherwise the parent fragment's back stack is popped.
                if (standalone) {
                    goBack();
                } else if (getHostActivity() instanceof AlarmMusicSelectActivity) {
                    getHostActivity().finish();
                } else {
                    FragmentUtils.popBackStack(getParentFragment());
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Device item = deviceAdapter.getDevices().get(pos);
                FragTabMusicRemoteDetailsMultiX detailsFrag = new FragTabMusicRemoteDetailsMultiX();
                detailsFrag.setDevice(item);
                detailsFrag.setTitle(item.getDetails().getFriendlyName());

                // Nested inside a parent, the details replace this page with a back-stack entry;
                // otherwise they are added into the host's R.id.vfrag container with a back-stack
                // entry.
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), detailsFrag, true);
                else {
                    com.galsaza.view.pagesmsccontent.FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, detailsFrag, true);
                    com.galsaza.view.pagesmsccontent.FragmentUtils.noOperationWithFragment(getHostActivity(), FragTabMusicRemote.this);
                }
            }
        });
    }

    private void updateTitle(boolean useFeedback) {
        // Copies the stored title into the header; the argument is not read.
        titleView.setText(title);
    }

    @Override
    public void onSkinChanged() {
    }
}
