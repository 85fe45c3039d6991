/*
 * Shows the list of music sources an alarm can play from and routes each tap to that source's
 * selection screen. The source list is built once in initView from feature flags, the last used
 * device and the service config. update can later add a share entry. The item click listener in
 * bindListeners dispatches on each item's ringtone string. For account-based services it first
 * calls an open method that asks the device for the user's login state, shows a loading indicator
 * until the callback, and then starts AlarmMusicSelectActivity with the source type and a hasLogin
 * flag.
 */
package com.galsaza.view.alarm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.playkit.callback.RequestCallback;
import com.k.state.MusicManager;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.action.douban.DoubanPlaylistSender;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.pandora2.PandoraAccountManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.rhapsody.RhapsodyLoginManager;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.action.soundcloud.SoundCloudHelper;
import com.galsaza.action.ixsavex.IxsaVexManager;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.action.musicsource.tunein2.TuneInManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DeviceRegistry;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.local_music.MusicServiceConfig;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.adapter.AlarmMusicAdapter;
import com.galsaza.view.alarm.bean.AlarmSourceItem;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevcenter.DeviceMuzo2PresetContentActivity;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

public class FragAlarmMusicChooser extends FragTabAlarmBase {
    TextView titleView;
    private Button backButton;
    private ListView listView;
    private AlarmMusicAdapter adapter;
    private View headerView;

    private String pendingSourceType = "";
    private String pendingSourceLabel = "";
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; addShareItemIfMissing posts the adapter refresh through it.
     */
    private Handler handler = new Handler();
    private Button moreButton;

    /**
     * Decides from the device's capability fields whether its firmware has the feature bit
     * codecFlag. The click listener uses it to gate several sources and shows the out-of-date
     * firmware toast when it returns false.
     */
    public static boolean isSourceSupported(int codecFlag, DeviceItem device) {
        // With no device nothing can be checked, so the source is treated as supported and the
        // caller goes on to open it.
        if (device == null) return true;
        DeviceProperty dev = device.devStatus;
        int streamCtrls = dev.streams;
        int plmSupport = dev.plm_support;
        int capability = dev.capability;
        int streamAll = dev.streamAll;
        // A streamAll of -1 means that field is not set. Then the older streams value is passed as
        // the third capability word instead. For example, streamAll = -1 and streams = S gives
        // CapabilityFlags(capability, plm_support, S).
        if (streamAll != -1) {
            CapabilityFlags caps = new CapabilityFlags(capability, plmSupport, streamAll);
            return AudioCapabilityUtils.isCodecFlagSet(caps, codecFlag);
        }

        CapabilityFlags caps = new CapabilityFlags(capability, plmSupport, streamCtrls);
        return AudioCapabilityUtils.isCodecFlagSet(caps, codecFlag);
    }

    /**
     * Uses the application context rather than the host activity, so the toast does not depend on
     * the fragment still being attached.
     */
    public void showOutdatedFirmwareToast() {
        Toast.makeText(WAApplication.applicationInstance.getApplicationContext(),
                SkinUtils.localize("content_Current_version_is_out_of_date__Please_upgrade_your_firmware_"),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens Rhapsody for alarm selection. Returns without showing loading when no device has been
     * used yet, because the request needs the device uuid.
     */
    private void openRhapsodySource() {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        if(device == null) return;
        final String uuid = device.uuid;
        showLoading();
        RhapsodyLoginManager.getInstance().fetchUserInfo(uuid, "Rhapsody", new RhapsodyLoginManager.UserInfoCallback() {
            @Override
            public void onSuccess(RhapsodyGetUserInfoItem result) {
                hideLoading();
                LogUtils.logDebug("MUZO-UI", "Rhapsody getUserInfo result = " + result.msg);
                // A msg of "Auto_Define" is what this flow reads as a logged-in account. The user
                // info is saved under the uuid before the select screen opens with hasLogin true;
                // any other msg opens it with hasLogin false.
                if("Auto_Define".equals(result.msg)){
                    UserLoginStore.getInstance().saveUserInfo(result, uuid, "Rhapsody");
                    startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Rhapsody").putExtra("hasLogin",true));
                }else{
                    startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Rhapsody").putExtra("hasLogin",false));
                }
            }

            @Override
            public void onError(Throwable e) {
                LogManager.Logger.e("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！");
                hideLoading();
                // The error path only hides loading and shows a failure toast; no select screen is
                // started.
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("napster_Fail"));
            }
        });
    }

    /**
     * Opens iHeartRadio. It needs the device's extended info, and returns with no loading shown
     * when either the device or that info is null.
     */
    private void openIHeartRadioSource() {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        DeviceInfoExt devInfoExt = null;
        if (device != null) devInfoExt = device.devInfoExt;
        if(devInfoExt == null) return;
        String deviceUuid = devInfoExt.getDeviceUUID();
        showLoading();
        IHeartRadioApi.getInstance().fetchUserInfo(device, "iHeartRadio", new IHeartRadioApi.UserInfoCallback() {
            @Override
            public void onSuccess(NIHeartRadioGetUserInfoItem result) {
                hideLoading();
                LogUtils.logDebug("MUZO-UI", "iHeartRadio getUserInfo result = " + result.msg);
                if("Auto_Define".equals(result.msg)){
                    // Stored under the UUID from devInfoExt, not device.uuid, so later reads must
                    // use the same key.
                    IHeartRadioAccountStore.getInstance().saveUserInfo(result, deviceUuid);
                    startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "iHeartRadio").putExtra("hasLogin",true));
                }else{
                    startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "iHeartRadio").putExtra("hasLogin",false));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogManager.Logger.e("MUZO-UI", "IHEART_NEW 从盒子获取用户信息失败！！！");
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("iheartradio_Fail"));
            }
        });
    }

    /**
     * Opens Pandora. Unlike Rhapsody and iHeartRadio, the last device is passed on without a null
     * check here.
     */
    private void openPandoraSource() {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        showLoading();
        PandoraAccountManager.INSTANCE.fetchUserInfo(device, new RequestCallback() {

            // A failure still opens the select screen, with hasLogin false so that it can offer
            // login. An error, below, only hides the loading indicator.
            @Override
            public void onFailure(String error) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Pandora").putExtra("hasLogin",false));
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Pandora").putExtra("hasLogin",true));
            }
        });
    }

    /**
     * Opens Deezer. The request goes through the DLNA helper that the pool keeps for the device's
     * uuid.
     */
    private void openDeezerSource() {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        DlnaServiceProvider dh =null;
        if(device!=null)
            dh = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        // With no device or no registered helper the method returns before showing loading, so the
        // tap does nothing visible.
        if(dh==null)return;
        showLoading();
        DeezerUserManager.getInstance().requestUserInfo("Deezer", dh, new DeezerUserManager.UserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem result) {
                hideLoading();
                LogUtils.logDebug("MUZO-UI", "Deezer getUserInfo result = " + result.msg);
                // Same "Auto_Define" check as Rhapsody; the info is saved through
                // DeezerUserInfoStore before opening with hasLogin true.
                if("Auto_Define".equals(result.msg)){
                    DeezerUserInfoStore.getInstance().saveUserInfo(result);
                    startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Deezer").putExtra("hasLogin",true));
                }else{
                    startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Deezer").putExtra("hasLogin",false));
                }
            }
            @Override
            public void onError(Throwable e) {
                hideLoading();
                LogManager.Logger.e("MUZO-UI", "Deezer getUserInfo error = " + e.getMessage());
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("napster_Fail"));
            }
        });
    }

    /**
     * The new TuneIn source is opened only after both coarse and fine location are granted on
     * Android 6.0 (API 23) and later. On older versions they are granted at install, so it opens
     * straight away.
     */
    private void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LogManager.Logger.e("Location","FragMenuContentLT:requestLocationPermison: authorized");
                openNewTuneInSource();
            } else {
                // 没有定位权限
                LogManager.Logger.e("Location","FragMenuContentLT:requestLocationPermison: notDetermined");
                // Request code 10 is what onRequestPermissionsResult matches to resume this flow
                // after the system dialog closes.
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 10);
            }
        } else {
            openNewTuneInSource();
        }
    }

    /**
     * Only a successful user-info fetch opens the select screen, always with hasLogin true.
     * Failure and error just hide loading, so the tap has no further visible effect.
     */
    private void openNewTuneInSource() {
        showLoading();
        TuneInManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.lastDevice, new RequestCallback() {
            @Override
            public void onFailure(String error) {
                hideLoading();
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "newTuneIn").putExtra("hasLogin",true));
            }
        });
    }

    /**
     * Opens ElmeTec. A failure opens the select screen logged out, a success opens it logged in,
     * and an error only hides loading.
     */
    private void openElmeTecSource() {
        showLoading();
        // The false argument is passed the same way in the SoundCloud and IxsaVex calls.
        ElmeTecManager.instance.loadUserInfo(WAApplication.applicationInstance.lastDevice, false, new RequestCallback() {
            @Override public void onError(Exception error) {
                hideLoading();
            }

            @Override public void onFailure(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "ElmeTec").putExtra("hasLogin",false));
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "ElmeTec").putExtra("hasLogin",true));
            }
        });
    }
    /**
     * Opens Douban by loading the device's whole queue, whose result carries the login state and
     * account fields.
     */
    private void openDoubanSource() {
        showLoading();
        new DoubanPlaylistSender().loadTotalQueue(WAApplication.applicationInstance.lastDevice, new DlnaServiceProvider.DoubanQueueCallback() {
            @Override
            public void onSuccess(SourceItemDouban result) {
                hideLoading();
                Intent intent = new Intent(getHostActivity(),AlarmMusicSelectActivity.class);
                boolean hasLogin = false;
                // The account extras are attached only when the login check passes, so a
                // logged-out screen never receives the username or password keys.
                if(result.isLoginOK()) {
                    hasLogin = true;
                    intent.putExtra("MarkSearch", result.MarkSearch);
                    intent.putExtra("Name", result.Name);
                    intent.putExtra("Icon", result.Icon);
                    intent.putExtra("Login_username", result.Login_username);
                    intent.putExtra("Login_password", result.Login_password);
                }
                intent.putExtra("MusicSourceType", "Douban").putExtra("hasLogin", hasLogin);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure is handled like a logged-out result rather than an error: the select
                // screen still opens, with hasLogin false.
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Douban").putExtra("hasLogin", false));
            }
        });
    }
    /**
     * Opens SoundCloud with the same three-way handling as ElmeTec: failure means logged out,
     * success means logged in, error only hides loading.
     */
    private void openSoundCloudSource() {
        showLoading();
        SoundCloudHelper.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.lastDevice, false, new RequestCallback() {
            @Override
            public void onFailure(String error) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "SoundCloud").putExtra("hasLogin",false));
            }

            @Override
            public void onError(Exception error) {
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "SoundCloud").putExtra("hasLogin",true));
            }
        });
    }
    /**
     * Opens IxsaVex with the same handling as ElmeTec and SoundCloud.
     */
    private void openIxsaVexSource() {
        showLoading();
        IxsaVexManager.instance.requestUserInfo(WAApplication.applicationInstance.lastDevice, false, new RequestCallback() {
            @Override public void onError(Exception error) {
                hideLoading();
            }

            @Override public void onFailure(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "IxsaVex").putExtra("hasLogin",false));
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "IxsaVex").putExtra("hasLogin",true));
            }
        });

    }
    /**
     * Opens the newer Tidal flow, used only for devices that TidalHelper.isTidal2Device accepts.
     */
    private void openTidalSource() {
        showLoading();
        TidalHelper.getUserInfo(WAApplication.applicationInstance.lastDevice, new RequestCallback() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                hideLoading();
                LogManager.Logger.e("MUZO-UI", "get user info error = " + error.getMessage());
            }

            @Override
            public void onFailure(String authUrl) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Tidal").putExtra("hasLogin",false).putExtra("loginUrl", authUrl));
            }
            @Override
            public void onSuccess(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Tidal").putExtra("hasLogin",true));
            }
        });
    }
    /**
     * Opens Prime by initializing the Amazon Music helper for the device. Its callbacks map to the
     * select screen like the other account sources.
     */
    private void openPrimeSource() {
        showLoading();
        AmazonMusicHelper.INSTANCE.initForDevice(WAApplication.applicationInstance.lastDevice, new RequestCallback() {
            @Override
            public void onError(Exception error) {
                hideLoading();
            }

            @Override
            public void onFailure(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Prime").putExtra("hasLogin",false));
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Prime").putExtra("hasLogin",true));
            }
        });

    }

    /**
     * Opens Qobuz. It is the only account source here whose error path shows a failure message;
     * that message uses MusicManager.context rather than the host activity.
     */
    private void openQobuzSource() {
        showLoading();
        QobuzManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.lastDevice, new RequestCallback() {
            @Override
            public void onFailure(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Qobuz").putExtra("hasLogin",false));
            }

            @Override
            public void onError(Exception error) {
                LPStringUtils.showMessage(MusicManager.context, SkinUtils.localize("content_Fail"));
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                startActivity(new Intent(getHostActivity(),AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Qobuz").putExtra("hasLogin",true));
            }
        });
    }

    /**
     * Adds the share entry after a media-server change if the list has none. An item counts as the
     * share entry when its snooze value is 3.
     */
    private void addShareItemIfMissing() {
        // update can fire before initView has created the adapter; this guard covers that case.
        if (adapter == null) {
            return;
        }
        // The returned list is changed in place, so it must be the adapter's own backing list for
        // the added item to show.
        List<AlarmSourceItem> list = adapter.getItems();
        boolean has = false;
        for (AlarmSourceItem item : list) {
            if (item.getSnoozeMinutes() == 3) {
                has = true;
                break;
            }
        }
        if (!has) {
            // The entry is appended only when showExtraAlarmSources is off. When that flag is on,
            // buildSourceList handles the share entry with a snooze value of 1 instead.
            if (!FeatureFlags.showExtraAlarmSources) {
                list.add(new AlarmSourceItem(SkinUtils.localize("mymusic_Home_Music_Share"), 3, "UPnPServer"));
            }
            // The refresh is posted whenever no item with value 3 is found, even if the flag above
            // blocked the add.
            handler.post(() -> refreshAdapter());
        }
    }

    /**
     * Needs a non-null adapter; its only caller checks this before posting.
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Observer hook. After the base class handles the event, it reacts only to media-server change
     * messages.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When media share is hidden, change messages are ignored, so no share entry is ever added
        // after the list is built.
        if (FeatureFlags.hideMediaShare) return;
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msgMenuObj = (MessageMenuObject) data;
            if (msgMenuObj.getType() == MessageMenuType.TYPE_MDS_CHANGED) {
                addShareItemIfMissing();
            }
        }
    }

    /**
     * Continues the TuneIn flow started by checkLocationPermission. It opens the source whatever
     * grantResults hold, so a denied permission still reaches the fetch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            openNewTuneInSource();
        }
    }

    /**
     * Layout inflated by the base class into rootView, which every other method here relies on.
     */
    @Override
    protected int getLayoutId() {
        return com.galsaza.Stream.R.layout.frag_alarm_music_menu;
    }

    /**
     * With muzo2Style, uses either the theme's solid color or the launch image. If the image
     * lookup returns null it falls back to the same solid color, as the other style does.
     */
    private void applyBackground() {
        if (FeatureFlags.muzo2Style) {
            Drawable drawable;
            if (FeatureFlags.solidLaunchBackground) {
                drawable = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                drawable = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (drawable != null) {
                rootView.setBackground(drawable);
            } else {
                rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
            }
        } else {
            rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
    }

    /**
     * Status-bar fitting and color are applied after the background so the header sits below the
     * status bar in the theme button color.
     */
    @Override
    public void applyTheme() {
        applyBackground();
        ViewUtils.fitStatusBar(rootView, true);
        ViewUtils.setStatusBarColor(getHostActivity(), true, ThemeColors.buttonColor);
    }

    /**
     * The view lookups must run before bindListeners, which attaches listeners to backButton and
     * listView and dereferences them.
     */
    @Override
    public void initView() {
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        headerView = rootView.findViewById(R.id.vheader);
        // INVISIBLE rather than GONE keeps the button's space, so the header layout and the
        // centered title do not shift.
        moreButton.setVisibility(View.INVISIBLE);

        titleView.setText(SkinUtils.localize("alarm_Music"));

        listView = rootView.findViewById(R.id.frg_ttmusic_listview);
        boolean backward = FeatureFlags.backwardCompatible;
        DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
        // The list is built once for the device in use when the view is created. A later device
        // change does not rebuild it; only update can add the share entry.
        ArrayList<AlarmSourceItem> sources = buildSourceList(deviceItem);

        adapter = new AlarmMusicAdapter(getHostActivity(), sources);
        listView.setDivider(new ColorDrawable(WAApplication.appResources.getColor(R.color.color_9B9B9B)));
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);

        initPageView(rootView);
    }

    /**
     * Builds the list in display order: preset content first, then the optional share entry, then
     * the configured music services, and Aux/Line in last. The click listener reads each item's
     * ringtone string.
     */
    private ArrayList<AlarmSourceItem> buildSourceList(DeviceItem deviceItem) {
        ArrayList<AlarmSourceItem> sources = new ArrayList<>();
        AlarmSourceItem preset = new AlarmSourceItem();
        preset.setTitle(SkinUtils.localize("alarm_Preset_Content"));
        preset.setRingtone("PresetSongs");
        // The snooze-minutes field works here as a tag value that marks the kind of entry;
        // addShareItemIfMissing looks for 3 in the same field.
        preset.setSnoozeMinutes(1);
        sources.add(preset);

        // The share entry is added only when extra sources are enabled, at least one device is
        // active and media share is not hidden. All three must hold.
        if (FeatureFlags.showExtraAlarmSources) {
            if (DeviceRegistry.getInstance().getActiveCount() > 0) {
                if (!FeatureFlags.hideMediaShare) {
                    sources.add(new AlarmSourceItem(SkinUtils.localize("mymusic_Home_Music_Share"), 1, "UPnPServer"));
                }
            }
        }
        // The preset is removed after the fact rather than skipped, so it is never counted against
        // the share-entry order when the flag is on.
        if (FeatureFlags.hidePresetSource) {
            sources.remove(preset);
        }

        // 服务列表
        sources.addAll(MusicServiceConfig.buildAlarmSourceItems(getHostActivity(), deviceItem));
        if (FeatureFlags.showExtraAlarmSources) {
            if (FeatureFlags.showAuxInSource) {
                AlarmSourceItem aux = new AlarmSourceItem();
                String aux_in = SkinUtils.localize("Aux in");
                // Muzo Pro devices show the entry as "Line in", but its ringtone stays "Aux in" so
                // the click listener still matches it.
                if (deviceItem != null && DeviceProperty.isMuzoProProject(deviceItem.devStatus.project)) {
                    aux_in = SkinUtils.localize("Line in");
                }
                aux.setTitle(aux_in);
                aux.setRingtone("Aux in");
                aux.setSnoozeMinutes(4);
                sources.add(aux);
            }
        }

        return sources;
    }

    /**
     * Wires the back button and the list. Every list tap first needs Wi-Fi to be enabled.
     */
    @Override
    public void bindListeners() {
        // Returning true consumes every touch on the root, so taps on blank areas do not pass
        // through to views beneath this fragment.
        rootView.setOnTouchListener((v, event) -> true);
        backButton.setOnClickListener(v -> FragmentUtils.popBackStack(getHostActivity()));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            WifiManager mgr = (WifiManager) WAApplication.applicationInstance.getSystemService(Context.WIFI_SERVICE);
            // With Wi-Fi off, the tap shows the alarm failure toast and returns before any source
            // is opened.
            if (!mgr.isWifiEnabled()) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("alarm_Fail"));
                return;
            }
            // Dispatch uses the item's ringtone string, compared without regard to case. Types
            // that match no branch, and the two explicit no-op branches, do nothing.
            AlarmSourceItem source = (AlarmSourceItem) adapter.getItem(position);
            String type = source.getRingtone();
            if (type.equalsIgnoreCase("MyFavouriteQueue")) {
                // no action for this source
            } else if (type.equalsIgnoreCase("PresetSongs")) {
                // Preset content opens as a separate activity flagged fromAlarm when
                // presetActivityEnabled is on. Otherwise a presets fragment is added into
                // R.id.vfrag.
                if (FeatureFlags.presetActivityEnabled) {
                    if (FeatureFlags.muzo2Style) {
                        startActivity(new Intent(getHostActivity(), DeviceMuzo2PresetContentActivity.class).putExtra("fromAlarm", true));
                    } else {
                        startActivity(new Intent(getHostActivity(), DeviceContentActivity.class).putExtra("fromAlarm", true));
                    }
                } else {
                    FragAlarmPresetsChooser fragment = new FragAlarmPresetsChooser();
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fragment, true);
                }
            } else if (type.equalsIgnoreCase("TuneIn")) {
                startActivity(new Intent(getHostActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "TuneIn"));
            } else if (type.equalsIgnoreCase("Douban")) {
                // Sources from here on are gated by isSourceSupported with a per-source flag
                // number. When the device lacks the bit, the firmware toast is shown instead of
                // opening the source.
                if (!isSourceSupported(11, WAApplication.applicationInstance.lastDevice)) {
                    showOutdatedFirmwareToast();
                } else {
                    openDoubanSource();
                }
            } else if (type.equalsIgnoreCase("iHeartRadio")) {
                if (!isSourceSupported(17, WAApplication.applicationInstance.lastDevice)) {
                    showOutdatedFirmwareToast();
                } else {
                    openIHeartRadioSource();
                }
            } else if (type.equalsIgnoreCase("Ximalaya")) {
                if (!isSourceSupported(15, WAApplication.applicationInstance.lastDevice)) {
                    showOutdatedFirmwareToast();
                } else {
                    startActivity(new Intent(getHostActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Ximalaya"));
                }
            } else if (type.equalsIgnoreCase("Qingtingfm")) {
                if (!isSourceSupported(14, WAApplication.applicationInstance.lastDevice)) {
                    showOutdatedFirmwareToast();
                } else {
                    startActivity(new Intent(getHostActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Qingtingfm"));
                }
            } else if (type.equalsIgnoreCase("Rhapsody")) {
                if (!isSourceSupported(23, WAApplication.applicationInstance.lastDevice)) {
                    showOutdatedFirmwareToast();
                } else {
                    openRhapsodySource();
                }
            } else if (type.equalsIgnoreCase("Tidal")) {
                // Devices that pass isTidal2Device go through the login check in openTidalSource;
                // others open the select screen directly with no hasLogin extra.
                if (TidalHelper.isTidal2Device(WAApplication.applicationInstance.lastDevice, true)) {
                    LogUtils.logInfo("LPMSTidalUI", "click new TIDAL...");
                    openTidalSource();
                } else {
                    startActivity(new Intent(getHostActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "Tidal"));
                }
            } else if (type.equalsIgnoreCase("Prime")) {
                openPrimeSource();
            } else if (type.equalsIgnoreCase("ElmeTec")) {
                openElmeTecSource();
            } else if (type.equalsIgnoreCase("IxsaVex")) {
                openIxsaVexSource();
            } else if (type.equalsIgnoreCase("SoundCloud")) {
                openSoundCloudSource();
            } else if (type.equalsIgnoreCase("RadioParadise")) {
                startActivity(new Intent(getHostActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "RadioParadise"));
            } else if (type.equalsIgnoreCase("Pandora")) {
                openPandoraSource();
            } else if (type.equalsIgnoreCase("vTuner")) {
                startActivity(new Intent(getHostActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "vTuner"));
            } else if (type.equalsIgnoreCase("Qobuz")) {
                if (!isSourceSupported(27, WAApplication.applicationInstance.lastDevice)) {
                    showOutdatedFirmwareToast();
                } else {
                    openQobuzSource();
                }
            } else if (type.equalsIgnoreCase(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                // no action for this source
            } else if (type.equalsIgnoreCase("UPnPServer")) {
                startActivity(new Intent(getHostActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "UPnPServer"));
            } else if (type.equalsIgnoreCase("SPOTIFY")) {
                // Spotify uses the same preset content activities as the preset entry, again
                // flagged fromAlarm.
                if (FeatureFlags.muzo2Style) {
                    startActivity(new Intent(getHostActivity(), DeviceMuzo2PresetContentActivity.class).putExtra("fromAlarm", true));
                } else {
                    startActivity(new Intent(getHostActivity(), DeviceContentActivity.class).putExtra("fromAlarm", true));
                }
            } else if (type.equalsIgnoreCase("newTuneIn")) {
                // New TuneIn goes through the location permission check, which either opens the
                // source or defers to onRequestPermissionsResult.
                checkLocationPermission();
            } else if (type.equalsIgnoreCase("Deezer")) {
                if (!isSourceSupported(28, WAApplication.applicationInstance.lastDevice)) {
                    showOutdatedFirmwareToast();
                } else {
                    openDeezerSource();
                }
            } else if (type.equalsIgnoreCase("QQFM")) {
                startActivity(new Intent(getHostActivity(), AlarmMusicSelectActivity.class).putExtra("MusicSourceType", "QQFM"));
            } else if (type.equalsIgnoreCase("Aux in")) {
                // Aux in needs no further screen. This fragment is popped and the choice is
                // written straight into the alarm being edited.
                FragmentUtils.popBackStack(getHostActivity());
                String aux_in = SkinUtils.localize("Aux in");
                DeviceItem device = WAApplication.applicationInstance.lastDevice;
                if (device != null && DeviceProperty.isMuzoProProject(device.devStatus.project)) {
                    aux_in = SkinUtils.localize("Line in");
                }
                // The context keeps the fixed type "Aux in" while its display name follows the
                // device project, matching the label buildSourceList gave the list item.
                AlarmContextItem aux = new AlarmContextItem("Aux in", "");
                aux.setName(aux_in);
                // The cast requires this fragment to be hosted by AlarmSettingMainActivity; any
                // other host makes this branch throw ClassCastException.
                AlarmSettingMainActivity aty = (AlarmSettingMainActivity) getHostActivity();
                aty.setCurrentContext(aux);
                // Observers are notified after the activity's context is updated, so anything that
                // reads the current alarm context sees the Aux entry.
                AlbumInfoNotifier.getInstance().notifyAlarmContextChanged(aux);
            }
        });
    }
}
