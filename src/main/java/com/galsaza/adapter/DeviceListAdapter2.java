/*
 * Fills the rows of the speaker list. getItemViewType maps each DeviceItem's pendSlave and
 * pendMask to one of eight row types. getView then inflates or reuses a tagged ViewHolder and runs
 * the bind helpers for names, cover art, volume bars, channels, battery, update badges and
 * selection. Row controls send volume, channel, playback and grouping commands through
 * DlnaServiceProvider helpers or MuzoDeviceApi, and mostly write the new values into the local
 * DeviceInfoExt right away. buildDeviceList orders masters and slaves and appends placeholder
 * rows, filterDeviceList reorders an edited copy, and setDeviceList swaps either into deviceItems.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.k.util.UiUtils;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.delayvolume.DelayVolumeListener;
import com.galsaza.service.delayvolume.DelayVolumeSeekBarListener;
import com.galsaza.utils.device.DeviceIdUtils;
import com.galsaza.view.dialog.DlgOperateGroupDevice;
import com.galsaza.view.dlg.msgdlg.MessageDlgItem;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesmsccenter.AllPlayControlActivity;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.devicerepair.DeviceRepairDialog;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.firmware.VersionUtils;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.changelog.RootResultItem;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.model.permission.PermissionMessages;
import com.galsaza.utils.FirmwareUpdateWithApp.DeviceUpdater;
import com.galsaza.utils.ProjectConfig;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.dlg.dlg_options.DlgDevSettingOptions_2;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import java.util.Locale;
import java.util.Map;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.galsaza.action.WifiConnector;
import com.galsaza.model.GetNetWorkItems;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.view.dialog.DeviceGroupDialog;
import com.galsaza.view.dialog.GroupSpeakersAlexaDialog;
import com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.model.DeviceState;
import java.util.Timer;
import java.util.TimerTask;
import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Process;
import android.widget.Toast;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.TrackUtils;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.zentalia.tuneIn.util.ActionRouter;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.MultiroomGroupHelper;
import com.views.view.blur.BlurUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import com.galsaza.action.MuzoDeviceApi;
import com.galsaza.utils.BatteryIconUtils;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdater;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.MessageDlgHelper;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.outdoor.OutdoorManager;
import config.FeatureFlags;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Vector;
import com.zentalia.rxevents.MrmUtils;
import com.galsaza.action.internetcheck.InternetAccessChecker;
import com.galsaza.action.internetcheck.InternetAccessCallback;

import com.galsaza.utils.device.FirmwareUtils;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import java.util.Collections;
import java.util.Comparator;
import android.graphics.Typeface;
import android.os.SystemClock;
import com.galsaza.utils.TouchUtils;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.dialog.AddDeviceDialog;
import com.galsaza.view.pagesmsccontent.devicerepair.RepairResultListener;
import com.zentalia.lpmstuneinui.utils.TuneInActions;
import com.k.state.MusicManager;
import com.galsaza.action.AppPrefs;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.deezer.DeezerUserManager;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.action.amazonmusic.AmazonMusicHelper;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.action.deezer.login.DeezerAccountManager;
import com.galsaza.action.pandora2.PandoraAccountManager;
import com.galsaza.action.qobuz.manager.QobuzManager;
import com.galsaza.action.rhapsody2.RhapsodyPlayHelper;
import com.galsaza.action.soundcloud.SoundCloudHelper;
import com.galsaza.action.ixsavex.IxsaVexManager;
import com.galsaza.action.tidal2.TidalHelper;
import com.galsaza.action.musicsource.tunein2.TuneInManager;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.service.errordevice.ErrorDeviceManager;
import com.galsaza.utils.CurrentQueueUtils;
import com.galsaza.view.pagesmsccontent.RUDY_ViewPagerCompat;
import com.galsaza.view.pagesmsccontent.menu_favorite.FavoriteMenuObservable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import com.galsaza.utils.StringUtils;

public class DeviceListAdapter2 extends GlobalImageAdapter {
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * initialises this class. Every post and postDelayed in this file lands there, including those
     * made from timer and HTTP callbacks. Being static, it is shared by every adapter instance.
     */
    static Handler uiHandler = new Handler();
    /**
     * Time of the last "right reload data" broadcast sent by reloadRightFragment, which sends
     * again only after more than 8000 ms. The field is static and starts at class initialisation,
     * so no reload broadcast can go out in the first eight seconds after that.
     */
    public static long lastReloadTime = System.currentTimeMillis();
    /**
     * Model of the firmware upgrade dialog opened by showUpgradeDialog. It is non-null from the
     * moment that dialog is built until either of its buttons clears it. showUpgradeDialog builds
     * a new one only when this is null or MessageDlgHelper reports no dialog showing, so a second
     * change-log reply does not stack a second dialog.
     */
    MessageDlgItem messageDlgItem;
    /**
     * Optional listener told about row taps. onPrimaryAction fires from the settings text, before
     * that handler's fast-click guard. onSecondaryAction fires from a whole-row tap, just before
     * the device is selected. Both sites test the listener for null.
     */
    private ItemActionListener callback;
    private TextView titleView;
    String[] itemLabels;
    Drawable primaryDrawable;
    Drawable secondaryDrawable;
    GradientDrawable normalBackground = null;
	GradientDrawable selectedBackground = null;
    
	/**
	 * Rows in display order, indexed directly by the position getView receives. setDeviceList
	 * clears and refills this same list object rather than replacing it, so the monitor that
	 * getView's type-3 branch synchronizes on stays the same object. getDeviceItems hands out this
	 * live list.
	 */
	public List<DeviceItem> deviceItems = new ArrayList<DeviceItem>();
    private String lastUuid = "";
    private int dialogMode = 0;
    /**
     * True until the first call to selectDevice, which clears it and forces isSameDevice to false.
     * So the first selection after the adapter is created runs the new-device fetches (account
     * information under its flag, and the current queue) even when the device matches
     * WAApplication's selectedDevice.
     */
    private boolean enabled = true;
    private boolean showDivider = true;
    private boolean hasPendingUpdate = false;
    boolean editMode = false;
    GradientDrawable cachedBackground = null;
    /**
     * Seek bar progress that the group volume logic treats as the starting point.
     * onStartTrackingTouch stores the bar's progress here for a master that has slaves, and
     * setVolumeLevel moves it to each newly applied value. So each step spreads only the change
     * since the previous applied event.
     */
    private int selectedIndex = 0;
    /**
     * Time of the last group volume step accepted by onVolumeSet. Events arriving less than 50 ms
     * after it are dropped, so a fast drag does not flood the speakers with requests.
     */
    private long lastClickTime = 0L;
    GradientDrawable cachedSelectedBackground = null;
    private Drawable cachedDrawable = null;
    public Context context;
    public FragMenuContentRT menuFragment;

    /**
     * context is used to inflate rows, start activities and build dialogs, and several paths cast
     * it to Activity or MusicContentPagersActivity, so it has to be that activity. fragment is
     * read without a null check in several binders (thumb tints, scroll position saving), so it is
     * expected to be set as well.
     */
    public DeviceListAdapter2(Context context, FragMenuContentRT fragment) {
        this.context = context;
        this.menuFragment = fragment;
    }

    /**
     * Wires the seek bar of one group member sub-row, inflated from
     * item_operate_group_device_info, to that member. The four callbacks are invoked through
     * DelayVolumeSeekBarListener, and onVolumeSet is where the volume is actually sent. The
     * colours and progress of the same bar are set by the bindVolumeBar(View, DeviceItem)
     * overload, which addGroupOperateView calls first.
     */
    private void bindVolumeBar(final ViewHolder holder, View view, final DeviceItem device) {
        SeekBar volumeBar = view.findViewById(R.id.seekbar_volume);
        if (volumeBar == null) {
            return;
        }
        DelayVolumeListener listener = new DelayVolumeListener() {
            @Override
            public void onProgressChanged() {
                // The volume timer's refresh flag is set true on touch start and on every progress
                // change, and cleared in onStopTrackingTouch, so it is true for exactly the span
                // of a drag. updateStartTime is renewed at each of those points.
                if (device != null) {
                    device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
            }

            @Override
            public void onStopTrackingTouch() {
                // dragVolumeMode 1 means a drag is in progress and 2 means it ended. While it is
                // 1, bindGroupDeviceInfo and bindItemViews skip rebuilding volume rows, and
                // bindVolume does too under isFragmentNavigationDisabled, so a refresh does not
                // replace the bar under the finger.
                FragMenuContentRT.dragVolumeMode = 2;
                if (device != null) {
                    device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
                // Two broadcasts announce the new volume. The action strings, including the
                // trailing space in the first, must match the receivers' filters character for
                // character.
                WAApplication.applicationInstance.sendBroadcast(new Intent("volume update "));
                WAApplication.applicationInstance.sendBroadcast(new Intent("volume button open and update infos"));
            }

            @Override
            public void onVolumeSet(int progress) {
                setDeviceVolume(device, progress);
                // After the value is sent, the main row's slider is refreshed from the group's
                // master. That is the device itself when it is a master, or the master looked up
                // by its Router uuid when it is a slave. updateVolumeSlider posts to uiHandler and
                // returns quietly for a null master.
                if (device.pendSlave.equals("master")) {
                    updateVolumeSlider(holder, device, -1);
                } else if (device.pendSlave.equals("slave")) {
                    DeviceItem master = DeviceManager.getInstance().getDeviceByUuid(device.Router);
                    updateVolumeSlider(holder, master, -1);
                }
            }

            @Override
            public void onStartTrackingTouch() {
                FragMenuContentRT.dragVolumeMode = 1;
                if (device != null) {
                    device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                    device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                }
            }
        };
        volumeBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(listener));
    }

    /**
     * Gives the settings text in a group member sub-row a click that opens that member's settings.
     * Nothing is attached when the view or the device is absent.
     */
    private void bindSettingButton(final ViewHolder holder, View view, final DeviceItem device) {
        TextView settingButton = view.findViewById(R.id.vmenu_setting);
        if (settingButton == null) {
            return;
        }
        if (device == null) {
            return;
        }
        settingButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastDevice is written first because showDeviceSettings reads capabilities from
                // WAApplication.lastDevice.devStatus, not from its device argument.
                WAApplication.applicationInstance.lastDevice = device;
                showDeviceSettings(holder, device);
            }
        });
    }

    /**
     * Attaches the per-row handlers. It runs on each bind, so the handlers on a recycled row are
     * replaced and their closures capture the device and position now shown. A handler is set only
     * when its view exists in this row type's layout.
     */
    private void bindClickListeners(final ViewHolder holder, final DeviceItem device, final int position) {
        if (holder.masterIcon != null) {
            holder.masterIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's position is saved on the fragment with restoreScrollPosition set,
                    // so the list can return to this row after the selection rebuilds it.
                    menuFragment.savedScrollPosition = position;
                    menuFragment.restoreScrollPosition = true;
                    onDeviceClick(device);
                }
            });
        }
        if (holder.volumeSeekBar != null) {
            // Listener for the main row's volume bar. Unlike the sub-row listener, it also keeps
            // FragMenuContentRT.dragInProgress in step with the drag. With groupVolumeControl it
            // moves a whole group rather than one device.
            DelayVolumeListener volumeListener = new DelayVolumeListener() {
                @Override
                public void onProgressChanged() {
                    if (device != null) {
                        device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                        device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }
                }

                @Override
                public void onStopTrackingTouch() {
                    FragMenuContentRT.dragInProgress = false;
                    if (device != null) {
                        device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                        device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }
                    WAApplication.applicationInstance.sendBroadcast(new Intent("volume update "));
                    WAApplication.applicationInstance.sendBroadcast(new Intent("volume button open and update infos"));
                    FragMenuContentRT.dragVolumeMode = 2;
                }

                @Override
                public void onVolumeSet(int progress) {
                    // With groupVolumeControl, a master that has slaves is moved as a group: the
                    // change is posted to setVolumeLevel, which spreads it over the members. A
                    // device without slaves, or any device when the flag is off, simply gets the
                    // new value.
                    if (FeatureFlags.groupVolumeControl) {
                        List<DeviceItem> children = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
                        if (children == null || children.size() == 0) {
                            setDeviceVolume(device, progress);
                            return;
                        }
                        long now = System.currentTimeMillis();
                        // Throttle for group steps. Example: an event is accepted at 1000 ms; one
                        // at 1030 ms is dropped because 30 < 50; one at 1060 ms is accepted and
                        // becomes the new reference. lastClickTime is reset from a fresh clock
                        // read, not from now.
                        if (now - lastClickTime < 50L) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        scheduleRowUpdate(holder, progress, device);
                    } else {
                        setDeviceVolume(device, progress);
                    }
                }

                @Override
                public void onStartTrackingTouch() {
                    FragMenuContentRT.dragInProgress = true;
                    FragMenuContentRT.dragVolumeMode = 1;
                    if (FeatureFlags.groupVolumeControl) {
                        List<DeviceItem> children = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
                        // Remembering the progress at touch-down makes the first onVolumeSet delta
                        // relative to where the drag started rather than to an older value.
                        if (children != null && children.size() > 0) {
                            selectedIndex = holder.volumeSeekBar.getProgress();
                        }
                    }
                    if (device != null) {
                        device.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                        device.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                    }
                }
            };
            // The listener is installed only for master, slave and outdoor rows. For any other
            // pendSlave value the bar keeps whatever listener it already had.
            if (device != null &&
                    (device.pendSlave.equals("master")
                            || device.pendSlave.equals("slave")
                            || device.pendSlave.equals("outdoor"))) {
                holder.volumeSeekBar.setOnSeekBarChangeListener(new DelayVolumeSeekBarListener(volumeListener));
            }
            // With group volume control on, a master with slaves also goes through
            // setupVolumeTouch. Unless expandableGroups is set, that takes over touches on the bar
            // and opens the group volume dialog instead.
            if (FeatureFlags.groupVolumeControl) {
                List<DeviceItem> children = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
                if (children != null && children.size() > 0) {
                    setupVolumeTouch(holder, device);
                }
            }
        }
        if (holder.channelIcon != null) {
            // Tapping the channel icon cycles the device's channel 0, 1, 2, back to 0, and redraws
            // the icon at once.
            holder.channelIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleChannel(device, holder, true);
                }
            });
        }
        if (holder.arrowIcon != null) {
            // Opens the device content screen for this row; the "uuid" extra tells
            // DeviceContentActivity which device to show.
            holder.arrowIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WAApplication.applicationInstance.lastDevice = device;
                    if (device == null) {
                        return;
                    }
                    Intent intent = new Intent(context, DeviceContentActivity.class);
                    intent.putExtra("uuid", device.uuid);
                    context.startActivity(intent);

                }
            });
        }
        if (holder.statusIcon != null) {
            // Expands or collapses the group's member list; refreshGroupMembers leaves a single
            // device unchanged.
            holder.statusIcon.setOnClickListener(view -> refreshGroupMembers(device, holder, view));
        }
        if (holder.detailText != null) {
            holder.detailText.setOnClickListener(new android.view.View.OnClickListener() {
                DeviceRepairDialog repairDialog = null;

                @Override
                public void onClick(View v) {
                    // Order matters here. lastDevice and the listener notification happen before
                    // the 1000 ms fast-click guard, so a rapid second tap still updates them but
                    // does not open a second settings dialog.
                    WAApplication.applicationInstance.lastDevice = device;
                    if (device == null) {
                        return;
                    }
                    if (callback != null) {
                        callback.onPrimaryAction();
                    }
                    if (UiUtils.isFastClick(1000L)) return;
                    boolean repairEnabled = FeatureFlags.deviceRepairEnabled;
                    if (menuFragment != null) {
                        menuFragment.savedScrollPosition = position;
                        menuFragment.restoreScrollPosition = true;
                    }
                    showDeviceSettings(holder, device);
                }
            });
        }
        if (holder.updateIcon != null) {
            holder.updateIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (device == null) {
                        return;
                    }

                    // The row's DeviceItem may be an old copy, so the current entry is looked up
                    // by uuid, and nothing happens if the device is gone. A firmware backup error
                    // is handled before an ordinary update offer, and checkFirmwareUpdate returns
                    // false without acting when no update is flagged.
                    DeviceItem currentDevice = DeviceManager.getInstance().getDeviceByUuid(device.uuid);
                    if (currentDevice == null) {
                        return;
                    }
                    if (handleBackupFirmwareError(currentDevice)) {
                        return;
                    }

                    if (checkFirmwareUpdate(currentDevice)) {
                        return;
                    }
                }
            });
        }
        if (FeatureFlags.deviceRowClickable && holder.rootLayout != null) {
            // Whole-row tap. When allPlaySupport and allPlayControlEnabled are on and this row is
            // the current device, AllPlayControlActivity opens with a bottom-in animation. Either
            // way the scroll position is then saved and the device is selected through
            // onDeviceClick.
            holder.rootLayout.setOnClickListener(new android.view.View.OnClickListener() {
                DeviceRepairDialog repairDialog = null;

                @Override
                public void onClick(View v) {
                    if (FeatureFlags.deviceRepairEnabled) {
                        if (device != null) {
                        }
                    }
                    DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
                    if (currentDevice != null && FeatureFlags.allPlaySupport
                            && FeatureFlags.allPlayControlEnabled) {
                        if (DeviceIdUtils.getInstance().isSameDevice(device.uuid, currentDevice.uuid)) {
                            // context must be a MusicContentPagersActivity here, or the cast
                            // throws.
                            Activity activity = (MusicContentPagersActivity) context;
                            Intent it = new Intent(activity, AllPlayControlActivity.class);
                            activity.startActivity(it);
                            activity.overridePendingTransition(R.anim.dlg_bottom_in, 0);
                        }
                    }
                    if (menuFragment != null) {
                        menuFragment.savedScrollPosition = position;
                        menuFragment.restoreScrollPosition = true;
                    }
                    if (callback != null) {
                        callback.onSecondaryAction();
                    }
                    onDeviceClick(device);
                }
            });
        }
        if (holder.actionButton != null) {
            holder.actionButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled for 500 ms, so a double tap cannot open two group
                    // dialogs.
                    holder.actionButton.setEnabled(false);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.actionButton.setEnabled(true);
                        }
                    }, 500L);
                    menuFragment.savedScrollPosition = position;
                    menuFragment.restoreScrollPosition = true;
                    showGroupSelectDialog(holder.actionButton, device, position);
                }
            });
        }
        if (holder.lockIcon != null) {
            holder.lockIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WAApplication.applicationInstance.lastDevice = device;
                    // togglePlayback sends the play, pause or stop command and returns the status
                    // the device is expected to reach. Storing it locally and redrawing right away
                    // shows the change before the device reports back.
                    DeviceInfoExt extInfo = device.devInfoExt;
                    extInfo.setDlnaPlayStatus(togglePlayback(device));
                    setPlayStatusIcon(holder, extInfo);
                }
            });
        }
        if (FeatureFlags.iotLightEnabled && holder.editIcon != null) {
            holder.editIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WAApplication.applicationInstance.lastDevice = device;
                    // Opens the lighting settings page inside ContainerActivity. The FRAGMENT_TAG
                    // extra picks the hosted fragment, and lastDevice tells it which device to
                    // use.
                    Intent itCont = new Intent(context, ContainerActivity.class);
                    itCont.putExtra("FRAGMENT_TAG", "iot_light_settings");
                    context.startActivity(itCont);
                }
            });
        }
        if (holder.volumeIcon != null) {
            holder.volumeIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With volumeIconLocked the icon ignores taps. Otherwise only a master with
                    // slaves, under groupVolumeControl, reacts: it opens DlgOperateGroupDevice in
                    // group volume mode for this device, cancellable by back or an outside touch.
                    // A single device ignores the tap.
                    if (FeatureFlags.volumeIconLocked) {
                        return;
                    }
                    if (FeatureFlags.groupVolumeControl) {
                        LogManager.e("GROUP-UI", "Click device Change volume");
                        List<DeviceItem> children = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
                        if (children != null && children.size() > 0) {
                            LogManager.e("GROUP-UI", "Click device Change volume has slave devices");
                            new DlgOperateGroupDevice(context).build2()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .setTitle(SkinUtils.localize(""))
                                    .setSubTitle(SkinUtils.localize("content_Volume"))
                                    .setCancelText(SkinUtils.localize("setting_Done"))
                                    .setDevice(device)
                                    .setGroupType(DlgOperateGroupDevice.GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP)
                                    .setDeviceSelectListener(new DlgOperateGroupDevice.DeviceSelectListener() {
                                        @Override
                                        public void onDeviceSelected(DeviceItem item) {
                                        }
                                    })
                                    .setResultListener(new DlgOperateGroupDevice.ResultListener() {
                                        @Override
                                        public void onResult(String results) {
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Chooses the main row's volume icon and tint, in three cases. A locked volume (volum_control
     * == 1) under volumeControlIconStyle gets the alternate icon in iconColor. Without
     * highlightSelectedDevice, the icon follows the title colour or the theme icon colour. With
     * it, the displayed device's row is white and other rows dark.
     */
    private void updateDeviceIcon(final ViewHolder holder, DeviceItem device) {
        if (holder.volumeIcon != null) {
            if (FeatureFlags.volumeControlIconStyle && device.devStatus.volum_control == 1) {
                Drawable icon = SkinUtils.getDrawableWithTint("devicemanage_devicelist_008_default_an_muzo2", ThemeColors.iconColor);
                if (icon != null) {
                    holder.volumeIcon.setImageDrawable(icon);
                }
            } else if (!FeatureFlags.highlightSelectedDevice) {
                if (FeatureFlags.tintDeviceIcons) {
                    Drawable icon = SkinUtils.getDrawableWithTint("devicemanage_devicelist_008_default_an", getTitleColor(device));
                    if (icon != null) {
                        holder.volumeIcon.setImageDrawable(icon);
                    }
                } else {
                    Drawable icon = SkinUtils.getDrawableWithTint("devicemanage_devicelist_008_default_an_muzo2", ThemeColors.iconColor);
                    if (icon != null) {
                        holder.volumeIcon.setImageDrawable(icon);
                    }
                }
            } else {
                String iconName = FeatureFlags.allPlaySupport ? "devicemanage_devicelist_008_default_an_muzo2" : "devicemanage_devicelist_008_default_an";
                String displayName = WAApplication.applicationInstance.displayName;
                // Despite its name, isInGroup is true only when WAApplication.displayName
                // identifies this very device, not a slave of it.
                boolean isInGroup = displayName != null && DeviceIdUtils.getInstance().isSameDevice(displayName, device.uuid);
                Drawable drawable = SkinUtils.getDrawableWithTint(iconName, getColorCompat(R.color.color_E5000000));
                if (isInGroup && FeatureFlags.highlightSelectedDevice) {
                    drawable = SkinUtils.getDrawableWithTint(iconName, ThemeColors.whiteFixedColor);
                }
                if (drawable != null) {
                    holder.volumeIcon.setImageDrawable(drawable);
                }
            }
        }
    }

    // Spreads a volume step over the grouped devices that can still move in that direction.
    private int calculateVolume(DeviceItem device, int delta) {
        // volumeForAdjust starts as delta, which is returned when no device in the group can move.
        // Example: delta +6, master at 100, slaves at 40 and 60. The master cannot rise, so
        // zeroCount starts at 0; both slaves can, giving zeroCount 2 and slaveCount 3. delta *
        // slaveCount / zeroCount is int arithmetic, 18 / 2 = 9, and adding 0.5 before the int cast
        // leaves 9.
        int volumeForAdjust = delta;
        int currentVolume = device.devInfoExt.getDlnaCurrentVolume();
        boolean hasZero = false;
        // hasZero means the master can still move in the requested direction: moving up needs a
        // volume below 100, moving down a volume above 0.
        if (currentVolume > 0 || delta > 0) {
            if (currentVolume < 100 || delta < 0) {
                hasZero = true;
            }
        }
        int zeroCount = hasZero ? 1 : 0;
        int slaveCount = 1;
        List<DeviceItem> slaves = new ArrayList<>();
        // The member list comes from one of three sources chosen by feature flags. Only items
        // marked slave whose Router matches this device count, and the scan stops at the first
        // master in the list.
        if (FeatureFlags.mrmGroupSupport) {
            slaves = MrmUtils.INSTANCE.findSlaves(device);
        } else if (FeatureFlags.slavesByMasterUuid) {
            slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
        } else {
            slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
        }
        for (int i = 0; i < slaves.size(); i++) {
            DeviceItem slave = slaves.get(i);
            if (slave.pendSlave.equals("slave")
                    && DeviceIdUtils.getInstance().isSameDevice(slave.Router, device.uuid)) {
                int slaveVolume = slave.devInfoExt.getDlnaCurrentVolume();
                // Same movability test as for the master. A slave at 0 or below counts only when
                // rising; otherwise it counts unless it is at 100 or more and rising. slaveCount
                // includes every matching slave, whether or not it can move.
                if (slaveVolume <= 0 ? delta > 0 : slaveVolume < 100 || delta < 0) {
                    zeroCount++;
                }
                slaveCount++;
            } else if (slave.pendSlave.equals("master")) {
                break;
            }
        }
        // Multiplying by the group size and dividing by the movable count makes the summed change
        // over the movable members about delta times the group size, as if every member had moved
        // by delta, even when some are pinned at 0 or 100.
        if (zeroCount != 0) {
            double adjust = delta * slaveCount / zeroCount + (delta > 0 ? 0.5 : -0.5);
            volumeForAdjust = (int) adjust;
        }
        return volumeForAdjust;
    }

    /**
     * Advances the channel 0 → 1 → 2 → 0; any other stored value is sent back unchanged. The new
     * value is written locally even when no helper is available to send it, so the icon shows the
     * request immediately.
     */
    private void toggleChannel(DeviceItem device, ViewHolder holder, boolean updateUi) {
        String uuid = device.uuid;
        int currentChannel = device.devInfoExt.getDlnaChannel();
        int nextChannel = currentChannel;
        if (currentChannel == 0) {
            nextChannel = 1;
        } else if (currentChannel == 1) {
            nextChannel = 2;
        } else if (currentChannel == 2) {
            nextChannel = 0;
        }

        // A master is set through its own DLNA helper. If the pool has no helper for its uuid,
        // only the local value changes.
        if (device.pendSlave.equals("master")) {
            DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
            if (helper != null) {
                helper.setChannel(nextChannel);
            }
        } else if (device.pendSlave.equals("slave")) {
            // When online, a slave is set through its own helper. When offline, the request goes
            // through its master via MuzoDeviceApi and is skipped if that master is not known.
            if (!WAApplication.applicationInstance.offline) {
                DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(uuid);
                if (helper != null) {
                    helper.setChannel(nextChannel);
                }
            } else {
                DeviceItem master = DeviceManager.getInstance().getDeviceByUuid(device.Router);
                if (master != null) {
                    MuzoDeviceApi.setSlaveChannel(master, device, nextChannel);
                }
            }
            // SlaveListDeviceManager keeps its own copy of the slave. That copy is updated too, so
            // a row rebuilt from it shows the same channel.
            DeviceItem cached = SlaveListDeviceManager.getInstance().getDeviceItem(device.uuid);
            if (cached != null) {
                cached.devInfoExt.setDlnaChannel(nextChannel);
            }
        }

        device.devInfoExt.setDlnaChannel(nextChannel);
        // The group sub-row path passes false and redraws its own icon with bindChannelIcon. The
        // main row path redraws here and broadcasts, so other volume and info views refresh.
        if (updateUi) {
            setChannelIcon(holder, device, device.devInfoExt);
            WAApplication.applicationInstance.sendBroadcast(new Intent("volume button open and update infos"));
        }
    }

    /**
     * Sets the main row's channel image. resId 0, which setChannelIcon passes for a channel
     * outside 0–2, leaves the previous image. Without highlightSelectedDevice the tint is the
     * optional title/hint pair. With it, the displayed device is white and other rows dark, with a
     * lighter pressed colour.
     */
    private void setIconDrawable(final ViewHolder holder, DeviceItem device, int resId) {
        if (resId <= 0) {
            return;
        }
        Drawable normal = WAApplication.appResources.getDrawable(resId);
        if (!FeatureFlags.highlightSelectedDevice) {
            if (FeatureFlags.tintDeviceIcons) {
                normal = SkinUtils.tintDrawable(
                        SkinUtils.mutateDrawable(normal),
                        SkinUtils.createColorStateList(getColorCompat(R.color.normal_title), R.color.normal_hint)
                );
            }
        } else {
            String displayName = WAApplication.applicationInstance.displayName;
            boolean isInGroup = displayName != null && DeviceIdUtils.getInstance().isSameDevice(displayName, device.uuid);
            Drawable mutable = SkinUtils.mutateDrawable(normal);
            if (isInGroup) {
                normal = SkinUtils.tintDrawable(mutable, SkinUtils.createColorStateList(ThemeColors.whiteFixedColor, ThemeColors.whiteFixedColor));
            } else {
                normal = SkinUtils.tintDrawable(mutable, SkinUtils.createColorStateList(
                        context.getResources().getColor(R.color.color_E5000000),
                        context.getResources().getColor(R.color.color_55000000)
                ));
            }
        }
        if (holder.channelIcon != null && normal != null) {
            holder.channelIcon.setImageDrawable(normal);
        }
    }

    /**
     * Callbacks for row taps, fired by bindClickListeners: onPrimaryAction from the settings text
     * and onSecondaryAction from a whole-row tap.
     */
    public interface ItemActionListener {
        public abstract void onPrimaryAction();
        public abstract void onSecondaryAction();
    }

    /**
     * Per-row view cache, stored as the row view's tag. getView fills only the fields its row
     * type's layout provides, so most fields are null for any given row and the binders generally
     * test the ones they touch. Some fields are filled only under feature flags, such as the
     * battery views and the group volume layer.
     */
    public final class ViewHolder {
        public TextView extraText;
        public RelativeLayout lockLayout;
        public LinearLayout infoLayout;
        public TextView statusText;
        public View divider;
        public TextView statusText2;
        public ImageView updateIcon;
        public LinearLayout bottomLayout;
        public TextView artistText2;
        public TextView artistText3;
        public ImageView batteryIcon;
        public RelativeLayout actionLayout;
        public ImageView arrowImage;
        public RelativeLayout actionLayout2;
        public ImageView arrowIcon2;
        /**单元格  - uuid*/
        public String uuid;
        public RelativeLayout rootLayout;
        public RelativeLayout actionLayout3;
        public ImageView playIcon;
        public TextView nameText;
        public Button actionButton;
        public TextView titleText;
        public TextView artistText;
        public TextView aliasText;
        public RelativeLayout volumeLayout;
        public ImageView channelIcon;
        public ImageView editIcon;
        public SeekBar volumeSeekBar;
        public SwipeLayout swipeLayout;
        public TextView detailText;
        public TextView batteryPercent;
        public ImageView volumeIcon;
        public ImageView masterIcon;
        public ImageView statusIcon;
        public View topDivider;
        public View bottomDivider;
        public ImageView lockIcon;
        public TextView volumeLabel;
        public ImageView arrowIcon;
        public TextView infoText;
        public ImageView slaveIcon;
        public RelativeLayout contentLayout;
    	public TextView subtitleText;
        public ImageView statusIcon2;
        public ImageView actionIcon;
        public RelativeLayout sliderLayout;
        public ImageView groupIcon;
		public LinearLayout controlLayout;
		public RelativeLayout expandLayout;
		public RelativeLayout extraLayout;
		public ImageView volumeImage;
        public ImageView extraIcon;
        public RelativeLayout itemLayout;
        public ImageView deviceIcon;
        public TextView deviceName;
        public TextView sourceText;
        public SeekBar volumeBar;
        public TextView deleteText;
        public TextView renameText;
        public ImageView albumCover;
        public ImageView moreIcon;
        public View dividerTop;
        public View dividerBottom;
        public TextView batteryText;
        public TextView groupText;
        public ImageView lbcIcon;
        public RelativeLayout headerLayout;
        public LinearLayout slaveContainer;
        public TextView tipsText;
        public View maskView;
        public TextView hintText;
        public LinearLayout volumeContainer;
        public TextView outdoorText;
        public TextView healthText;
        public ImageView healthIcon;
        public RelativeLayout healthLayout;
        public ImageView bitPerfectIcon;
        public ImageView bottomIcon;
        public String itemTag;
        public ImageView arrowIcon3;
        public ImageView soundIndicator;
    }

    /**
     * Volume and mute icons, created once by loadDefaultCovers and shared by every row. Because
     * one instance is shared, a tint set on it in one row (as bindVolumeIcon does) applies to
     * every view showing it.
     */
    Drawable volumeIcon, mutedIcon;
    /**
     * Selected-group background, built once in bindDeviceBackground and shared by every master row
     * that belongs to the displayed group.
     */
    GradientDrawable groupBackground = null;

    /**
     * Opens the settings for a row. A slave goes straight to AboutDeviceActivity; a master gets
     * DlgDevSettingOptions_2, with its optional items switched on or off from capability bits. The
     * bits are read from WAApplication.lastDevice, so callers set lastDevice to this device first,
     * as both click handlers that call this do.
     */
    private void showDeviceSettings(final ViewHolder holder, final DeviceItem device) {
        // Device settings menu
        final DlgDevSettingOptions_2 dlg =  new DlgDevSettingOptions_2(context,device);
        if (device == null) {
            return;
        }

        if (device.pendSlave.equals("slave")) {
            Intent it = new Intent(context, AboutDeviceActivity.class);
            context.startActivity(it);
            return;
        }

        // streams, plm_support and capability feed CapabilityFlags. The checks below ask for flag
        // 21 for the alarm item and flag 22 for the sleep timer item.
        DeviceProperty property = WAApplication.applicationInstance.lastDevice.devStatus;
        int streams = property.streams;
        int plm_support = property.plm_support;
        int capability = property.capability;
        int extra_cap = property.cap1;

        CapabilityFlags capFlags = new CapabilityFlags(capability,plm_support,streams);
        // The alarm item is turned on when alarmClockEnabled is on and either the device reports
        // flag 21 or forceAlarmClock is set; in every other case it gets (false, false).
        if (config.FeatureFlags.alarmClockEnabled) {
            if (AudioCapabilityUtils.hasChannelFlag(capFlags, 21)) {
                //Support Alarm
                dlg.updateAlarmClockItem(true,true);
            } else if (config.FeatureFlags.forceAlarmClock) {
                dlg.updateAlarmClockItem(true,true);
            } else {
                dlg.updateAlarmClockItem(false,false);
            }
        }
        else {
            dlg.updateAlarmClockItem(false,false);
        }

        //是否支持Shutdown 功能
        boolean isSupportSleepTimer = AudioCapabilityUtils.hasChannelFlag(capFlags, 22);
        if (isSupportSleepTimer) {
            //Support Shutdown
            LogManager.Logger.e("MUZO-UI","Support Shutdown option: "+device.IP+device.ssidName);
            // Even when flag 22 is set, models matched by isLink2Wireless get the sleep timer item
            // turned off.
            boolean wireless= DeviceProperty.SpeakerModelChecks.isLink2Wireless(device.devStatus.project);
            if(wireless){
                dlg.updateSleepTimerItem(false,false);
            }else {
                dlg.updateSleepTimerItem(true,true);
            }

        } else {
            dlg.updateSleepTimerItem(false,false);
        }

        // The voice assistant item follows devStatus.isSupportAmazonAlexa().
        if (device.devStatus.isSupportAmazonAlexa()){
            dlg.updateAlexaSettingsItem(true,true);
        }
        else{
            dlg.updateAlexaSettingsItem(false,false);
        }

        // With eqSettingsEnabled and changeLogUpgradeFlow both on, neither branch calls
        // updateEqSettingItem, so the dialog keeps its own default for that item.
        if (config.FeatureFlags.eqSettingsEnabled){
            if (!config.FeatureFlags.changeLogUpgradeFlow){
                dlg.updateEqSettingItem(true,true);
            }
        }
        else{
            dlg.updateEqSettingItem(false,false);
        }

        // The options dialog is shown anchored to the row's root layout.
        dlg.show(holder.rootLayout);
    }

    private void bindStatusIcon(ViewHolder holder) {
        ImageView statusIcon = holder.statusIcon;
    }

    /**
     * Context.getColor(int) needs API level 23.
     */
    private int getColorCompat(int resId) {
        return context.getColor(resId);
    }

    /**
     * White for the device that WAApplication.displayName identifies as current, and the
     * important_title colour for every other row.
     */
    private int getTitleColor(DeviceItem item) {
        if (!DeviceIdUtils.getInstance().isCurrentDevice(WAApplication.applicationInstance.displayName, item.uuid)) {
            return getColorCompat(R.color.important_title);
        }
        return getColorCompat(R.color.white);
    }

    /**
     * Binds the badge and settings icon of a group member sub-row. The vtips_slave badge shows
     * only for a master whose HiFiSRC_version is exactly "1.0", while
     * AppFirstTimeSessions.getBitPerfect() is false, and whose capability flags have extra flag
     * 0x15 set. 0x15 is 21, the same flag bindDeviceItemView tests for its bit-perfect badge.
     */
    private void bindSettingIcon(View view, DeviceItem item) {
        ImageView slaveIcon = view.findViewById(R.id.vtips_slave);
        if (slaveIcon != null) {
            boolean showSlaveIcon = false;
            if (item.pendSlave.equals("master")) {
                if (!TextUtils.isEmpty(item.devStatus.HiFiSRC_version) &&
                        item.devStatus.HiFiSRC_version.equals("1.0") &&
                        !AppFirstTimeSessions.getBitPerfect()) {
                    int streams = item.devStatus.streams;
                    int plm = item.devStatus.plm_support;
                    int capability = item.devStatus.capability;

                    CapabilityFlags flags =
                            new CapabilityFlags(capability, plm, streams);

                    showSlaveIcon =
                            AudioCapabilityUtils.isExtraFlagSet(flags, 0x15);

                }
            }
            slaveIcon.setVisibility(showSlaveIcon ? View.VISIBLE : View.GONE);
        }

        // 2. Bind setting icon/text
        TextView settingText = view.findViewById(R.id.vmenu_setting);
        if (settingText == null) return;

        settingText.setVisibility(View.VISIBLE);

        // Settings icon colours are the subtitle colour normally and the hint colour when pressed.
        // A member of the displayed group under highlightCurrentGroup is white instead.
        int normalTextColor = ThemeColors.subtitleColor;
        int pressedTextColor = ThemeColors.hintColor;

        if (config.FeatureFlags.highlightCurrentGroup && isInCurrentGroup(item)) {
            normalTextColor = ThemeColors.whiteFixedColor;
        }

        Drawable normal =
                SkinUtils.buildSelectorDrawable(
                        WAApplication.applicationInstance,
                        "icon_dev_setting",
                        normalTextColor,
                        "icon_dev_setting_pressed",
                        pressedTextColor);

        // Bounds decide the icon size. fixedSettingIconSize uses the width_26 by width_24
        // dimensions; otherwise the drawable's own minimum size is used. With newSettingIcon the
        // icon is then replaced by a 24 by 24 one, so that flag wins when both apply.
        if (config.FeatureFlags.fixedSettingIconSize) {
            if (normal != null) {
                normal.setBounds(0, 0,
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26),
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));

                settingText.setCompoundDrawables(normal, null, null, null);
            }

        } else {
            if (normal != null) {
                normal.setBounds(0, 0,
                        normal.getMinimumWidth(),
                        normal.getMinimumHeight());

                settingText.setCompoundDrawables(normal, null, null, null);
            }

        }

        if (config.FeatureFlags.newSettingIcon) {
            Drawable normal_new =
                    SkinUtils.buildSelectorDrawable(
                            WAApplication.applicationInstance,
                            "icon_dev_setting_new",
                            normalTextColor,
                            "icon_dev_setting_pressed_new",
                            pressedTextColor);

            if (normal_new != null) {
                normal_new.setBounds(0, 0,
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24),
                        WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));

                settingText.setCompoundDrawables(normal_new, null, null, null);
            }
        }
    }

    /**
     * Fetches the change log for the pending firmware and then shows the upgrade dialog. url is a
     * format string filled with the new firmware version and the new MCU version. Every failure
     * path (request error, non-HttpResult reply, unparseable JSON) still shows the dialog, with an
     * empty message.
     */
    private void loadChangeLog(DeviceItem device, String url) {
        String newFwVersion = VersionUtils.normalizeVersion(device.devStatus.NewVer);

        // A NewVer that is empty or "0" means no new firmware version is known, so the current
        // firmware version goes into the request instead.
        if (TextUtils.isEmpty(newFwVersion) || newFwVersion.equals("0")) {
            newFwVersion = VersionUtils.normalizeVersion(device.devStatus.firmware);
        }
        String mcuOtaVer = device.devStatus.mcu_ver_new;

        if (TextUtils.isEmpty(mcuOtaVer) || mcuOtaVer.equals("0")) {
            mcuOtaVer = "";
        }

        String urlX = String.format(url, newFwVersion, mcuOtaVer);
        LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog url: " + urlX);

        final String fw_version = newFwVersion + (StringUtils2.isEmpty(mcuOtaVer) ? "" : "." + mcuOtaVer);

        // 发送请求
        DeviceActions.sendRawRequest(device, urlX, new EmptyCallback() {
            @Override
            public void onError5(Exception exception) {
                super.onError5(exception);
                LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog request failed: " + exception.getLocalizedMessage());
                showUpgradeDialog(device, fw_version, "");
            }

            @Override
            public void onSuccess32(Object result) {
                super.onSuccess32(result);
                if (result == null || !(result instanceof HttpResult)) {
                    LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog result other failed");
                    showUpgradeDialog(device, fw_version, "");
                    return;
                }
                HttpResult httpResult = (HttpResult) result;
                LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog success: " + httpResult.text);

                RootResultItem resultItem = GsonUtil.parseJsonToBean(httpResult.text, RootResultItem.class);
                if (resultItem == null) {
                    LogManager.Logger.e("MUZO-UI", "getFWUpdateChangeLog failed: resultItem== null");
                    showUpgradeDialog(device, fw_version, "");
                    return;
                }
                String country = Locale.getDefault().getCountry();
                String language = Locale.getDefault().getLanguage();
                LogManager.Logger.e("MUZO-UI", "current Country:" + country + ", language: " + language);
                // languageCountry, such as "de-DE", is the third choice in the key search below.
                String languageCountry = language + "-" + country;

                // 处理 changeLog
                List<Map<String, String>> changeLogList = resultItem.getChangelog();
                String changeLog = "";
                // Only the first map of the change log list is searched. Because language is
                // tested first, the country and language-country branches run only when the
                // locale's language is empty. The first key containing the language code, compared
                // case-insensitively, wins; e.g. language "de" matches a key "de" or "de_DE". With
                // no match the text stays empty.
                if (changeLogList != null && changeLogList.size() > 0) {
                    Map<String, String> map = changeLogList.get(0);
                    for (String key : map.keySet()) {
                        if (!TextUtils.isEmpty(language)) {
                            if (key.toLowerCase().contains(language.toLowerCase())) {
                                changeLog = map.get(key);
                                break;
                            }
                        } else if (!TextUtils.isEmpty(country)) {
                            if (key.toLowerCase().contains(country.toLowerCase())) {
                                changeLog = map.get(key);
                                break;
                            }
                        } else if (!TextUtils.isEmpty(languageCountry)) {
                            if (key.toLowerCase().contains(languageCountry.toLowerCase())) {
                                changeLog = map.get(key);
                                break;
                            }
                        }
                    }
                }

                // 处理 note
                List<Map<String, String>> noteList = resultItem.getNote();
                String note = "";
                // The note text is picked by the same rules as the change log, from the first map
                // of the note list.
                if (noteList != null && noteList.size() > 0) {
                    Map<String, String> map = noteList.get(0);
                    for (String key : map.keySet()) {
                        if (!TextUtils.isEmpty(language)) {
                            if (key.toLowerCase().contains(language.toLowerCase())) {
                                note = map.get(key);
                                break;
                            }
                        } else if (!TextUtils.isEmpty(country)) {
                            if (key.toLowerCase().contains(country.toLowerCase())) {
                                note = map.get(key);
                                break;
                            }
                        } else if (!TextUtils.isEmpty(languageCountry)) {
                            if (key.toLowerCase().contains(languageCountry.toLowerCase())) {
                                note = map.get(key);
                                break;
                            }
                        }
                    }
                }

                // 合并后显示
                String message = changeLog + "\r\n\r\n" + note;
                // Change log and note are joined with a blank line between them; if neither
                // matched, the message is only the line breaks.
                showUpgradeDialog(device, fw_version, message);
            }
        });
    }

    /**
     * Offers a firmware upgrade when getVerUpdateFlag() is 1. It returns false only when no update
     * is flagged. True means the tap was handled: by a no-permission toast, by starting the
     * change-log request, or by showing the upgrade dialog.
     */
    private boolean checkFirmwareUpdate(DeviceItem device) {
        int updateFlag = device.devInfoExt.getVerUpdateFlag();
        if (updateFlag != 1) {
            return false;
        }
        // With accessPinRequired, a device whose checkAccessPin is false gets only a toast.
        if (config.FeatureFlags.accessPinRequired && !device.checkAccessPin) {
            ToastUtils.showShort(PermissionMessages.noPermissionMessage);
            return true;
        }
        WAApplication.applicationInstance.lastDevice = device;

        // The change-log flow uses the check_ota_url entry from ProjectConfig as the URL format
        // and shows its own dialog once the request completes.
        if (config.FeatureFlags.changeLogUpgradeFlow) {
            ProjectConfig projectConfig = ProjectConfig.Companion.getInstance();
            String defaultUrl = projectConfig.getConfigValue("check_ota_url");
            loadChangeLog(device, defaultUrl);
            return true;
        }

        final LinkOkDialog dlg = new LinkOkDialog(context);
        dlg.setButtonTexts(SkinUtils.localize("devicelist_Not_now"), SkinUtils.localize("devicelist_Upgrade"));

        String newMcuVer = device.devStatus.mcu_ver_new;
        if (TextUtils.isEmpty(newMcuVer) || newMcuVer.equals("0")) {
            newMcuVer = "";
        }
        // The hint is the localized prompt, two spaces and the normalized new version, followed by
        // a dot and the MCU version when one is pending.
        String statement = SkinUtils.localize("devicelist_Find_new_version") + "  " + VersionUtils.normalizeVersion(device.devStatus.NewVer) + (StringUtils2.isEmpty(newMcuVer) ? "" : "." + newMcuVer);
        dlg.setHint(statement);

        if(config.FeatureFlags.showNameInUpgradeDialog) {
            String deviceName = device.Name;
            if(StringUtils2.isEmpty(deviceName )) {
                deviceName = device.ssidName;
            }
            dlg.setTitle(deviceName);
        }

        // Both buttons mark the device with setCancelClick(true). Confirm also hands the device to
        // DeviceUpdater, keeps Wi-Fi alive and opens the upgrade screen.
        dialogMode = 0;
        dlg.setListener(new LinkOkDialog.ConfirmListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dlg.dismiss();
                device.devStatus.setCancelClick(true);
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dlg.dismiss();
                device.devStatus.setCancelClick(true);
                DeviceUpdater.handleDevice(device);
                WAApplication.keepWifiAlive = true;
                Intent it = new Intent(DeviceListAdapter2.this.context, DeviceUpgradeActivity.class);
                DeviceListAdapter2.this.context.startActivity(it);
            }
        });
        dlg.show();
        return true;
    }

    /**
     * Shows or hides the group label and its divider on a master row. They are hidden for a uuid
     * containing "FF28F010", when groupControlsEnabled is off, or for an outdoor device once
     * WAApplication is ready and hideOutdoorGroupControls is on. getView calls this only when a
     * row view is first built, not when a recycled view is rebound.
     */
    private void applyIndoorOutdoorState(final DeviceItem item, final ViewHolder holderViewHolder) {
        if (item == null) return;

        if (!item.devStatus.uuid.contains("FF28F010")) {
            if (config.FeatureFlags.groupControlsEnabled) {
                if (config.FeatureFlags.hideOutdoorGroupControls && WAApplication.ready && item.isOutdoorDevice) {
                    setGroupVisible(holderViewHolder, false);
                } else {
                    setGroupVisible(holderViewHolder, true);
                }
            } else {
                setGroupVisible(holderViewHolder, false);
            }
        } else {
            setGroupVisible(holderViewHolder, false);
        }
    }

    /**
     * Builds a non-device row for the end of the list. pendSlave "end release" makes
     * getItemViewType return 3 for the uuid "end release first uuid" and 4 for any other uuid, and
     * loadAlbumArt skips both placeholder uuids. clear() is called last, after the fields are set.
     */
    private DeviceItem createPlaceholderItem(String uuid) {
        DeviceItem emptyItem = new DeviceItem();
        emptyItem.pendSlave = "end release";
        emptyItem.Name = "split_region";
        emptyItem.ssidName = "exit_gp";
        emptyItem.uuid = uuid;
        emptyItem.clear();
        return emptyItem;
    }

    /**
     * Sets the member name in a group sub-row: Name, else ssidName, else empty. White marks a
     * member of the displayed group under highlightCurrentGroup; without that flag every title is
     * drawn at half opacity.
     */
    private void bindTitle(View view, DeviceItem item) {
        TextView titleField = view.findViewById(R.id.tv_title);
        if (titleField == null) return;
        if (item == null) return;
        String title = item.Name;
        if (TextUtils.isEmpty(title)) {
            title = item.ssidName;
            if (StringUtils2.isEmpty(title)) {
                title = "";
            }
        }
        titleField.setText(title);
        if (isInCurrentGroup(item) && config.FeatureFlags.highlightCurrentGroup) {
            titleField.setTextColor(ThemeColors.whiteFixedColor);
        } else {
            titleField.setTextColor(ThemeColors.subtitleColor);
        }

        if (!config.FeatureFlags.highlightCurrentGroup) {
            titleField.setAlpha(0.5f);
        }
    }

    /**
     * Chooses the sub-row volume icon: the muted icon at volume 0 or below, otherwise the volume
     * icon, tinted for group highlighting. Under volumeControlIndicator, a locked volume
     * (volum_control == 1) shows the muted icon tinted grey even though the volume is above 0.
     * Both icons are the shared instances from loadDefaultCovers.
     */
    private void bindVolumeIcon(View view, DeviceItem item) {
        ImageView volumeIconView = view.findViewById(R.id.iv_volume_icon);

        if (volumeIconView == null) return;
        if (item == null) return;

        if (item.devInfoExt.getDlnaCurrentVolume() <= 0) {
            if (mutedIcon != null) {
                volumeIconView.setImageDrawable(mutedIcon);
            }
        } else {
            if (volumeIcon != null) {
                if (config.FeatureFlags.highlightCurrentGroup) {
                    if (isInCurrentGroup(item)) {
                        volumeIcon.setTint(ThemeColors.whiteFixedColor);
                    } else {
                        volumeIcon.setTint(ThemeColors.subtitleColor);
                    }
                }
                if(config.FeatureFlags.volumeControlIndicator) {

                    if (item.devStatus.volum_control == 1) {
                        mutedIcon.setTint(ThemeColors.volumeGrayColor);
                        volumeIconView.setImageDrawable(mutedIcon);
                    }else{
                        volumeIconView.setImageDrawable(volumeIcon);
                    }
                }else{
                    volumeIconView.setImageDrawable(volumeIcon);
                }

            }
        }
    }

    /**
     * Draws the channel icon of a group sub-row. A channel outside 0–2 returns before any image is
     * set, leaving the view visible with its previous image.
     */
    private void bindChannelIcon(View itemView, DeviceItem item) {
        ImageView iconChannel = itemView.findViewById(R.id.iv_channel);
        if (iconChannel == null) return;

        iconChannel.setVisibility(View.VISIBLE);

        int resId = 0;
        int channel = item.devInfoExt.getDlnaChannel();

        if (channel == 0) {
            resId = R.drawable.ic_sortview_channel0;
        } else if (channel == 1) {
            resId = R.drawable.ic_sortview_channel1;
        } else if (channel == 2) {
            resId = R.drawable.ic_sortview_channel2;
        }

        if (resId == 0) return;

        Drawable layoutDrawable = WAApplication.appResources.getDrawable(resId);

        if (layoutDrawable == null) return;

        int color = ThemeColors.subtitleColor;

        if (config.FeatureFlags.highlightCurrentGroup && isInCurrentGroup(item)) {
            color = ThemeColors.whiteFixedColor;
        }

        iconChannel.setImageDrawable(
                SkinUtils.tintWithColor(layoutDrawable,color));
    }

    /**
     * Refreshes channel icons across the group's sub-rows. Child 0 is the master and child i shows
     * slave i − 1; children beyond the slave list are left alone. Example: three children and one
     * slave bind child 0 to the master and child 1 to the slave, then stop at child 2.
     */
    private void bindChannelIcons(LinearLayout container, DeviceItem item) {
        if (container == null || container.getChildCount() == 0) {
            return;
        }

        List<DeviceItem> slaves = new ArrayList<>();

        if (config.FeatureFlags.useMrmSlaveList) {
            slaves = MrmUtils.INSTANCE.findSlaves(item);

        } else if (config.FeatureFlags.slavesByDeviceUuid) {
            slaves = SlaveListDeviceManager
                    .getInstance()
                    .getSlavesByMaster(item.devStatus.uuid);

        } else {
            slaves = SlaveListDeviceManager
                    .getInstance()
                    .getSlavesByRouter(item.uuid);
        }

        int childCount = container.getChildCount();

        // index 0 -> master
        // index 1..n -> slave

        for (int i = 0; i < childCount; i++) {

            if (i == 0) {
                bindChannelIcon(container.getChildAt(0), item);

            } else {
                View child = container.getChildAt(i);

                if (i >= slaves.size() + 1) {
                    return;
                }

                DeviceItem slave = slaves.get(i - 1);

                if (slave != null) {
                    bindChannelIcon(child, slave);
                }
            }
        }
    }

    /**
     * Draws a battery icon for the percentage: red at 10 or less, green at 30 or more, orange from
     * 11 to 29. The bar starts 1 px in, and its width (w − 1 − space) is scaled by the percentage,
     * with space = w / 7 − 1. Example: w = 70 gives space 9, so 50% fills from x = 1 to x = 31. A
     * level of 0 draws no bar.
     */
    private Bitmap createBatteryBitmap(DeviceItem itemDevice) {
        int progress = itemDevice.devInfoExt.getBatteryPercent();
        int idrawableId;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Paint paintBack = new Paint(paint);
        paintBack.setAntiAlias(true);
        paintBack.setStyle(Paint.Style.FILL);
        if (progress <= 10) {
            paintBack.setColor(Color.RED);
            idrawableId = R.drawable.icon_red;
        } else if (progress <= 10 || progress >= 30) {
            paintBack.setColor(Color.GREEN);
            idrawableId = R.drawable.icon_green;
        } else {
            paintBack.setColor(Color.rgb(255, 162, 0));
            idrawableId = R.drawable.icon_orange;
        }
        Bitmap bmBack = BitmapFactory.decodeResource(this.context.getResources(), idrawableId);
        Bitmap bmCharge = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon_charge);
        // The output bitmap is capped at 500 × 500 while drawing uses the background's full size,
        // so a larger background is clipped.
        Bitmap bm = Bitmap.createBitmap(bmBack.getWidth() <= 500 ? bmBack.getWidth() : 500, bmBack.getHeight() <= 500 ? bmBack.getHeight() : 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Rect rect = new Rect(0, 0, bmBack.getWidth(), bmBack.getHeight());
        canvas.drawBitmap(bmBack, (Rect) null, rect, paintBack);
        if (progress != 0) {
            RectF rectf = new RectF();
            float space = (float) ((rect.width() / 7) - 1);
            rectf.left = ((float) rect.left) + 1.0f;
            rectf.top = ((float) rect.top) + 1.0f;
            rectf.right = rectf.left + ((((float) rect.width()) - 1.0f) - space) * ((1.0f * ((float) progress)) / 100.0f);
            rectf.bottom = rectf.top + ((((float) rect.height()) - 1.0f) - 1.0f);
            canvas.drawRect(rectf, paintBack);
        }
        // A charging flag of 1 overlays the charge icon, centred horizontally and stretched to the
        // background's height.
        if (itemDevice.devInfoExt.getBatteryFlag() == 1) {
            canvas.drawBitmap(bmCharge, (Rect) null, new Rect((rect.width() - bmCharge.getWidth()) / 2, 0, ((rect.width() - bmCharge.getWidth()) / 2) + bmCharge.getWidth(), bmBack.getHeight()), paintBack);
        }
        return bm;
    }
    GradientDrawable borderDrawable;
    GradientDrawable selectedBorderDrawable;
    /**
     * Set true while exit-group requests go out, and reset by each Wi-Fi info reply in
     * applyGroupChanges. The poller reads it to choose between the single-room and multi-room
     * success messages.
     */
    boolean dragging = false;
    GradientDrawable backgroundDrawable = null;

    /**
     * Opens the grouping dialog for a master. Entry 0 is the master itself (connected, disabled),
     * then its current slaves (connected), then every other device that has no slaves (not
     * connected). The dialog edits copies; on confirm, each entry from index 1 on is compared with
     * the original to find devices to add or remove. Nothing opens when the adapter holds fewer
     * than two rows.
     */
    private void showGroupSelectDialog(final Button button, final DeviceItem device, final int position) {
        List<DeviceItem> allDevicelist = DeviceManager.getInstance().getDeviceItems();
        if (deviceItems == null || deviceItems.size() == 0) {
            return;
        }

        if(deviceItems.size() == 1) {
            return;
        }
        final List<DeviceState> groups = new ArrayList<>();
        DeviceState deviceState = new DeviceState();
        deviceState.setConnected(true);
        deviceState.setEnabled(false);
        deviceState.setDevice(device);
        deviceState.setName(device.uuid);

        groups.add(deviceState);

        final List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
        // 内部从设备
        for (int i = 0; i < slaves.size(); i++) {
            final DeviceItem slaveDevice = slaves.get(i);
            DeviceState deviceState1 = new DeviceState();
            deviceState1.setName(slaveDevice.uuid);
            deviceState1.setConnected(true);
            deviceState1.setDevice(slaveDevice);
            groups.add(deviceState1);
        }

        for (int i = 0; i < allDevicelist.size(); i++) {
            DeviceItem device1 = allDevicelist.get(i);
            if (DeviceIdUtils.getInstance().isSameUuid(device1.uuid, device.uuid)) {
                continue;
            }
            List<DeviceItem> slaves1 = SlaveListDeviceManager.getInstance().getSlavesByRouter(device1.uuid);
            if (slaves1 == null || slaves1.isEmpty()) {
                DeviceState deviceState4 = new DeviceState();
                deviceState4.setName(device1.uuid);
                deviceState4.setConnected(false);
                deviceState4.setDevice(device1);
                groups.add(deviceState4);
            }
        }

        // DeviceState.copyFrom gives the dialog its own objects, so groups keeps the states as
        // they were when the dialog opened, for the comparison below.
        List<DeviceState> groupsCopy = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            DeviceState deviceState5 = new DeviceState();
            DeviceState.copyFrom(deviceState5, groups.get(i));
            groupsCopy.add(deviceState5);
        }

        final DeviceGroupDialog dialog = new DeviceGroupDialog(context, groupsCopy);
        dialog.setOnConfirmListener((newGroups, name) -> {
            dialog.dismiss();
            FragMenuContentRT.groupOperationInProgress = true;
            List<DeviceItem> devicesToDelete = new ArrayList<>();
            List<DeviceItem> devicesToAdd = new ArrayList<>();
            // Index 0 is skipped because it is the master. The comparison relies on newGroups
            // keeping the order and size of the list handed to the dialog.
            for (int i1 = 1; i1 < groups.size(); i1++) {
                if (groups.get(i1).isConnected() != newGroups.get(i1).isConnected()) {
                    DeviceState deviceState2 = newGroups.get(i1);
                    DeviceItem device2 = deviceState2.getDevice();
                    if (deviceState2.isConnected())
                        devicesToAdd.add(device2);
                    else
                        devicesToDelete.add(device2);
                }
            }
            // With no membership change, only the group name is sent through setPowerMode. A
            // loading indicator shows until the reply, and the list is redrawn on success.
            if (devicesToDelete.isEmpty() && devicesToAdd.isEmpty()) {
                if (menuFragment != null) menuFragment.showLoading();
                DeviceActions.setPowerMode(device, name, new EmptyCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if (menuFragment != null) menuFragment.hideLoading();
                        device.groupName = name;

                        uiHandler.post(() -> {
                            DeviceListAdapter2.this.notifyDataSetChanged();
                            AlbumInfoNotifier.getInstance().notifyAliasUpdated();
                            WAApplication.applicationInstance.sendBroadcast(new Intent("album info update "));
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        if (menuFragment != null) menuFragment.hideLoading();
                    }
                });
                return;
            }

            // Otherwise the name is sent without waiting, and the list is changed on a copy
            // straight away, so the user sees the new grouping before the devices confirm it.
            DeviceActions.setPowerMode(device, name, new EmptyCallback() {

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    device.groupName = name;
                    AlbumInfoNotifier.getInstance().notifyAliasUpdated();
                    WAApplication.applicationInstance.sendBroadcast(new Intent("album info update "));
                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                }
            });

            // Each row is cloned with cloneVal, so the live DeviceItems are not edited. A removed
            // device becomes a standalone master whose Router is built from the current time plus
            // "pos" and the position (such as "…pos2"), with RouterAlias "RouterAlias2". An added
            // device becomes a slave whose Router is this master's uuid.
            List<DeviceItem> deviceItemCopyList = new ArrayList<>();
            List<DeviceItem> orginalDevices = DeviceListAdapter2.this.getDeviceItems();

            for (int i2 = 0; i2 < orginalDevices.size(); i2++) {
                DeviceItem device3 = orginalDevices.get(i2);
                deviceItemCopyList.add(device3.cloneVal());
            }
            for (int i2 = 0; i2 < deviceItemCopyList.size(); i2++) {
                DeviceItem device4 = deviceItemCopyList.get(i2);
                if (devicesToDelete.size() > 0) {
                    for (int i3 = 0; i3 < devicesToDelete.size(); i3++) {
                        if (DeviceIdUtils.getInstance().isSameUuid(device4.uuid, devicesToDelete.get(i3).uuid)) {
                            device4.pendSlave = "master";
                            device4.Router = System.currentTimeMillis() + "pos" + position;
                            device4.RouterAlias = "RouterAlias" + position;
                            device4.ssidName = devicesToDelete.get(i3).ssidName;
                        }
                    }
                }
                if (devicesToAdd.size() > 0) {
                    for (int i3 = 0; i3 < devicesToAdd.size(); i3++) {
                        if (DeviceIdUtils.getInstance().isSameUuid(device4.uuid, devicesToAdd.get(i3).uuid)) {
                            device4.pendSlave = "slave";
                            device4.Router = device.uuid;
                            device4.RouterAlias = device.Name;
                            device4.ssidName = devicesToAdd.get(i3).ssidName;
                        }
                    }
                }
            }
            // filterDeviceList reorders the edited copy the way a normal build orders rows. The
            // swap is posted through uiHandler, then applyGroupChanges sends the real commands.
            List<DeviceItem> comparedList = filterDeviceList(deviceItemCopyList);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setDeviceList(comparedList);
                }
            });

            applyGroupChanges(device, devicesToDelete, devicesToAdd);

        });
        dialog.show();

    }

    /**
     * Sends the grouping commands and polls until the device managers reflect them. isRemoveSlave
     * is true when any device is added, and a GroupSpeakersAlexaDialog is then shown on success.
     * isRemoveAllMaster is true when nothing is added and the removal count equals the current
     * slave count, and the master's clock is then synced.
     */
    private void applyGroupChanges(DeviceItem device, List<DeviceItem> devicesToDelete, List<DeviceItem> devicesToAdd) {
        boolean isRemoveSlave = false;
        boolean isRemoveAllMaster = false;
        if (devicesToAdd != null && devicesToAdd.size() > 0) {
            isRemoveSlave = true;
        }
        List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
        if (devicesToAdd == null || devicesToAdd.size() == 0) {
            if (devicesToDelete != null && slaves != null && devicesToDelete.size() == slaves.size()) {
                isRemoveAllMaster = true;
            }
        }
        if (!devicesToDelete.isEmpty()) {
            for (int j = 0; j < devicesToDelete.size(); j++) {
                dragging = true;
                // Each removed slave is released through the master by its IP address. dragging is
                // set, so the final toast reports single-room mode unless an add reply resets it.
                MuzoDeviceApi.exitGroup(device, devicesToDelete.get(j).IP, null);
            }
        }
        if (!devicesToAdd.isEmpty()) {
            for (int j = 0; j < devicesToAdd.size(); j++) {
                DeviceItem deviceItem = devicesToAdd.get(j);
                // For each added device, the master's Wi-Fi password and security mode are fetched
                // first and, when either is non-empty, copied onto the master's status; the device
                // is then connected. A device that was another master's slave connects through
                // that master, and an unattached one connects directly. A failed fetch connects
                // nothing.
                MuzoDeviceApi.getDevicePwdAndSecureMode(device, new MuzoDeviceApi.WifiInfoCallback() {
                    @Override
                    public void onSuccess(final GetNetWorkItems info) {
                        if (!TextUtils.isEmpty(info.secureMode) || !TextUtils.isEmpty(info.pwd)) {
                            device.devStatus.psk = info.pwd;
                            device.devStatus.securemode = info.secureMode;
                        }
                        dragging = false;
                        if (deviceItem.pendSlave.equals("slave")) {
                            DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(deviceItem.Router);
                            if (item != null)
                                WifiConnector.connectMultiroomAp(deviceItem, item, device);
                        } else {
                            WifiConnector.connectMasterAp(deviceItem, device);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });

            }
        }
        final boolean hasSlaves = isRemoveSlave;
        final boolean isRemoveAll = isRemoveAllMaster;
        // Polls every 3000 ms after a 3000 ms delay. Each pass drops the devices whose change is
        // now visible: a removed device once DeviceManager lists it, an added one once
        // SlaveListDeviceManager shows it with Router equal to this master. When both lists are
        // empty the success toast shows; after 45 s (about 15 passes) a timeout toast shows
        // instead. Both paths clear groupOperationInProgress and cancel the timer.
        final long startTime = System.currentTimeMillis();
        final Timer timer = new Timer();
        if (menuFragment != null) menuFragment.showLoading();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long endTime = System.currentTimeMillis();

                long spaceTime = endTime - startTime;
                if (spaceTime > 45 * 1000) {
                    FragMenuContentRT.groupOperationInProgress = false;
                    if (menuFragment != null) menuFragment.hideLoading();
                    WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("devicelist_Multi_room_mode_timed_out__refresh_system"));
                    timer.cancel();
                    MenuRightFragNotifier.getInstance().notifyDeviceAdded();
                    return;
                }
                if (devicesToDelete.isEmpty() && devicesToAdd.isEmpty()) {
                    FragMenuContentRT.groupOperationInProgress = false;
                    if (menuFragment != null) menuFragment.hideLoading();
                    if (dragging) {
                        WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("devicelist_Single_room_mode_successful"));
                    } else {
                        WAApplication.applicationInstance.showToast((Activity) context, true, SkinUtils.localize("devicelist_Multi_room_mode_successful"));
                    }
                    timer.cancel();
                    MenuRightFragNotifier.getInstance().notifyDeviceAdded();
                    if (hasSlaves) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                GroupSpeakersAlexaDialog alexaDialog = new GroupSpeakersAlexaDialog(context);
                                alexaDialog.show();
                            }
                        });
                    }
                    if (isRemoveAll) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                DeviceActions.syncDeviceClock(device, null);
                            }
                        });
                    }
                    return;
                }
                if (!devicesToDelete.isEmpty()) {
                    // Both lists are walked from the end, so removing an element does not skip the
                    // next one. Once scheduled, only this timer task changes them.
                    for (int i = devicesToDelete.size() - 1; i >= 0; i--) {
                        DeviceItem deviceItem = devicesToDelete.get(i);
                        DeviceItem storeItem = DeviceManager.getInstance().getDeviceByUuid(deviceItem.uuid);
                        if (storeItem != null) {
                            devicesToDelete.remove(i);
                        }
                    }
                }
                if (!devicesToAdd.isEmpty()) {
                    for (int k = devicesToAdd.size() - 1; k >= 0; k--) {
                        DeviceItem deviceItem = devicesToAdd.get(k);
                        DeviceItem storeItem = SlaveListDeviceManager.getInstance().getDeviceItem(deviceItem.uuid);
                        if (storeItem != null) {
                            if (DeviceIdUtils.getInstance().isSameUuid(storeItem.Router, device.uuid)) {
                                // 如果该单品的内部从设备ID和发起创建内部从设备的ID一致，则无需添加
                                devicesToAdd.remove(k);
                            }
                        }
                    }
                }
            }
        }, 3000, 3000);

    }

    /**
     * Builds the unselected-row border once and shares it across rows: a rectangle with a width_2
     * stroke and width_10 corners. The stroke is grey when useGreyBorder is set, otherwise the
     * accent colour, and transparent when transparentBorder is set.
     */
    private void initBorderDrawable() {
        if (borderDrawable != null) {
            return;
        }
        borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        int accentColor = ThemeColors.accentColor;
        int greyColor = ProjectConfig.useGreyBorder ? Color.parseColor("#A1AEAB") : accentColor;
        int strokeColor = ProjectConfig.transparentBorder ? Color.parseColor("#00000000") : greyColor;
        borderDrawable.setStroke((int) WAApplication.appResources.getDimension(R.dimen.width_2), strokeColor);
        borderDrawable.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
    }

    /**
     * Appends one member sub-row under a group card. Both bindVolumeBar overloads run: the View
     * overload styles the bar and sets its progress, and the holder overload attaches the
     * listener.
     */
    private void addGroupOperateView(ViewHolder holder, DeviceItem item) {
        if (holder.bottomLayout == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_operate_group_device_info, null);
        bindVolumeBar(view, item);
        bindTitle(view, item);
        bindSettingIcon(view, item);
        bindVolumeBar(holder, view, item);
        bindVolumeIcon(view, item);
        bindChannelClick(holder, view, item);
        bindChannelIcon(view, item);
        bindSettingButton(holder, view, item);
        LinearLayout layout = holder.bottomLayout;
        if (layout != null) {
            layout.addView(view);
        }
    }

    /**
     * Rebuilds the device info column of a master card: the master first, then each member, one
     * item_devicelist_deviceinfo view each, with name, update icon and battery. Members after the
     * first get a width_8 top margin.
     */
    private void bindGroupDeviceInfo(Context context, ViewHolder holder, DeviceItem item, DeviceItem adjacentItem, int position) {
        LinearLayout layout = holder.infoLayout;
        if (layout == null) {
            return;
        }
        if (item == null) {
            return;
        }
        layout.removeAllViews();
        List<DeviceItem> groupDevices = new ArrayList<>();
        groupDevices.add(item);
        new ArrayList<>();
        List<DeviceItem> slaveDevices;
        if (ProjectConfig.useMrmGroupList) {
            slaveDevices = MrmUtils.INSTANCE.findSlaves(item);
        } else if (ProjectConfig.useDeviceStatusSlaves) {
            slaveDevices = SlaveListDeviceManager.getInstance().getSlavesByMaster(item.devStatus.uuid);
        } else {
            slaveDevices = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
        }
        // The member list source is picked by ProjectConfig, in the same three ways used
        // elsewhere: MrmUtils, the master's status uuid, or Router.
        if (slaveDevices != null && slaveDevices.size() > 0) {
            for (DeviceItem slaveDevice : slaveDevices) {
                groupDevices.add(slaveDevice);
            }
        }
        for (int i = 0; i < groupDevices.size(); i++) {
            DeviceItem groupDevice = groupDevices.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_devicelist_deviceinfo, null);
            bindTitle2(view, groupDevice);
            bindUpdateIcon(view, groupDevice);
            bindBattery(view, groupDevice);
            LinearLayout infoLayout = holder.infoLayout;
            if (infoLayout != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
                if (layoutParams != null && i > 0) {
                    layoutParams.topMargin = (int) WAApplication.appResources.getDimension(R.dimen.width_8);
                    view.setLayoutParams(layoutParams);
                }
                holder.infoLayout.addView(view);
            }
        }
        // With showGroupOperateView and at least one member, the volume sub-rows are rebuilt from
        // scratch. While a volume drag is in progress (dragVolumeMode 1) the method returns here,
        // which also skips the click wiring and layout changes below.
        if (ProjectConfig.showGroupOperateView) {
            loadDefaultCovers();
            if (slaveDevices != null && slaveDevices.size() > 0) {
                if (FragMenuContentRT.dragVolumeMode == 1) {
                    return;
                }
                LinearLayout bottomLayout = holder.bottomLayout;
                if (bottomLayout != null) {
                    bottomLayout.removeAllViews();
                }
                for (DeviceItem groupDevice : groupDevices) {
                    addGroupOperateView(holder, groupDevice);
                }
            }
        }
        bindDeviceClick(holder, item);
        if (slaveDevices != null && slaveDevices.size() > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            if (layoutParams != null) {
                // WRAP_CONTENT, so a group card grows to fit its rows. A single device uses
                // MATCH_PARENT and is aligned to the drag handle.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.rootLayout.getChildAt(0).setLayoutParams(layoutParams);
            }
            // Padding differs by card kind: a group card gets width_10 top and width_20 bottom, a
            // single device width_10 top and width_15 bottom.
            float topPadding = WAApplication.appResources.getDimension(R.dimen.width_10);
            float bottomPadding = WAApplication.appResources.getDimension(R.dimen.width_20);
            RelativeLayout rootLayout = holder.rootLayout;
            if (rootLayout != null) {
                rootLayout.setPadding(0, (int) topPadding, 0, (int) bottomPadding);
            }
        } else if (holder.rootLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.drag_handle);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.drag_handle);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.leftMargin = (int) WAApplication.appResources.getDimension(R.dimen.width_10);
                holder.rootLayout.getChildAt(0).setLayoutParams(layoutParams);
            }
            float topPadding = WAApplication.appResources.getDimension(R.dimen.width_10);
            float bottomPadding = WAApplication.appResources.getDimension(R.dimen.width_15);
            holder.rootLayout.setPadding(0, (int) topPadding, 0, (int) bottomPadding);
        }
    }

    /**
     * Builds the selected-row border once. The stroke is the selected colour, or transparent under
     * transparentBorder. fillSelectedBorder then sets both fill and stroke to the card colour,
     * overriding the transparency.
     */
    private void initSelectedBorderDrawable() {
        if (selectedBorderDrawable != null) {
            return;
        }
        selectedBorderDrawable = new GradientDrawable();
        selectedBorderDrawable.setShape(GradientDrawable.RECTANGLE);
        int strokeColor = ThemeColors.selectedColor;
        if (ProjectConfig.transparentBorder) {
            strokeColor = Color.parseColor("#00000000");
        }
        if (ProjectConfig.fillSelectedBorder) {
            strokeColor = ThemeColors.cardColor;
            selectedBorderDrawable.setColor(strokeColor);
        }
        selectedBorderDrawable.setStroke((int) WAApplication.appResources.getDimension(R.dimen.width_2), strokeColor);
        selectedBorderDrawable.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
    }

    /**
     * Binds a slave row (view type 1): background, name, then bindDeviceItemView. adjacentItem is
     * the next row in the list. In sort mode, a slave followed by another slave gets the start
     * background and the last slave of a run gets the end background, so the run looks like one
     * block.
     */
    private void bindDeviceItem(ViewHolder holder, DeviceItem item, DeviceItem adjacentItem, int position) {
        holder.uuid = item.uuid;
        if (holder.rootLayout != null && item.pendSlave.equals("slave")) {
            if (WAApplication.applicationInstance.isSortMode) {
                if (adjacentItem != null) {
                    if (adjacentItem.pendSlave.equals("slave")) {
                        holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_startbg_an);
                    } else if (adjacentItem.pendSlave.equals("master")) {
                        holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
                    } else {
                        holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
                    }
                } else {
                    holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
                }
                holder.sliderLayout.setBackgroundResource(R.drawable.ic_sortview_slave_bg);
            } else if (item.pendMask.equals("mask")) {
                // A masked slave is drawn with the master background, tinted grey when
                // tintMasterBackground is set.
                if (ProjectConfig.tintMasterBackground) {
                    Drawable drawable = SkinUtils.getDrawableWithTint("ic_sortview_master_bg", Color.parseColor("#a2a2a2"));
                    if (drawable != null) {
                        ((ViewGroup) holder.rootLayout.getChildAt(0)).getChildAt(0).setBackground(drawable);
                    }
                } else {
                    ((ViewGroup) holder.rootLayout.getChildAt(0)).getChildAt(0)
                            .setBackgroundResource(R.drawable.ic_sortview_master_bg);
                }
            } else if (adjacentItem != null) {
                if (adjacentItem.pendMask.equals("mask")) {
                    holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
                } else if (adjacentItem.pendMask.equals("unmask")) {
                    holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_startbg_an);
                }
            } else {
                holder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_slave_endbg_an);
            }
        }
        // The name falls back to ssidName when Name is empty. A slave shows its Name as is, while
        // any other row uses the FragMenuContentRT.masterNames override when one exists.
        if (holder.nameText != null) {
            String name = item.Name;
            if (StringUtils2.isEmpty(name)) {
                String ssidName = item.ssidName;
                holder.nameText.setText(ssidName);
            } else if (item.pendSlave.equals("slave")) {
                holder.nameText.setText(name);
            } else {
                // 优先显示自定义名称
                String customName = FragMenuContentRT.masterNames.get(item.uuid);
                if (TextUtils.isEmpty(customName)) {
                    holder.nameText.setText(item.Name);
                } else {
                    holder.nameText.setText(customName);
                }
            }
        }
        bindDeviceItemView(holder, item, position, true);
    }

	/**
	 * Creates the shared volume and muted icons on first use. Their tint colours are fixed at that
	 * moment, so a later theme change does not reach them while this adapter lives.
	 */
	private void loadDefaultCovers() {
		if (mutedIcon == null)
			mutedIcon = SkinUtils.getTintedDrawable(
					FeatureFlags.isFragmentNavigationDisabled ? "devicemanage_devicelist_008_default_an_muzo2"
							: "devicemanage_devicelist_008_default_an",
					ThemeColors.hintColor, ThemeColors.hintColor);
		if (volumeIcon == null)
			volumeIcon = SkinUtils.getTintedDrawable(
					FeatureFlags.isFragmentNavigationDisabled ? "devicemanage_devicelist_008_default_an_muzo2"
							: "devicemanage_devicelist_008_default_an",
					ThemeColors.subtitleColor, ThemeColors.subtitleColor);
	}

	/** The thumb tint of a device whose volume is locked (volum_control == 1): it looks disabled. */
	private ColorStateList getDisabledThumbTint() {
		return ColorStateList.valueOf(ThemeColors.disabledColor);
	}

	/** The gray thumb tint of a locked volume. */
	private ColorStateList getSeekBarTint() {
		return ColorStateList.valueOf(ThemeColors.volumeGrayColor);
	}

	/**
	 * AirPlay art is served by the speaker under one URL whose picture changes with each track, so
	 * it is loaded past both caches; without art the placeholder shows.
	 */
	private void loadAirplayAlbumArt(Context context, DeviceItem item, String url, ImageView imageView, int placeholderResId) {
		if (imageView == null) {
			return;
		}
		// Empty values and the strings "un_known" and "unknown" stand for no art, and the
		// placeholder is shown without a request.
		if (TextUtils.isEmpty(url) || url.equals("un_known") || url.equals("unknown")) {
			imageView.setImageResource(placeholderResId);
			return;
		}
		com.bumptech.glide.Glide.with(context.getApplicationContext()).load(url)
				.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
				.skipMemoryCache(true)
				.placeholder(placeholderResId)
				.error(placeholderResId)
				.into(imageView);
	}

	/**
	 * Refreshes the now-playing views after a selection. A background thread first expands the
	 * slide panel when it is collapsed, pausing 220 ms on each side of the "expand slide"
	 * broadcast, then waits until the panel stops sliding. Only then are the header, play status,
	 * album info and cover broadcasts posted to uiHandler, 1 ms or 10 ms later.
	 */
	private void sendRefreshBroadcasts(DeviceItem item, boolean oldVersion) {
		MusicContentPagersActivity activity = (MusicContentPagersActivity) context;
		new Thread(new Runnable() {

			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				if (FragMenuContentCT.isPanelCollapsed && !FeatureFlags.isFragmentNavigationDisabled) {
					try {
						Thread.sleep(220);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					activity.sendBroadcast(new Intent("expand slide"));
					try {
						Thread.sleep(220);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				if (!FeatureFlags.isFragmentNavigationDisabled) {
					// Polls the static sliding flag every 100 ms; the thread stays in this loop
					// for as long as the flag is true.
					while (FragMenuContentCT.isPanelSliding) {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				uiHandler.postDelayed(new Runnable() {

					public void run() {
						activity.sendBroadcast(new Intent("ct header alias"));
						activity.sendBroadcast(new Intent("play status update"));
						activity.sendBroadcast(new Intent("album info update "));
						activity.sendBroadcast(new Intent("album cover update "));
						if(FeatureFlags.isFragmentNavigationDisabled){
							activity.sendBroadcast(new Intent("tick time update "));
						}
					}
				}, FeatureFlags.isFragmentNavigationDisabled?1:10);
				// oldVersion is the caller's refresh flag; when it is set, the right menu fragment
				// is told the device status changed.
				if (oldVersion) {
					MenuRightFragNotifier.getInstance().notifyDeviceStatusUpdate();
				}
				if (!FeatureFlags.isFragmentNavigationDisabled && MenuSlideManager.getInstance().isPendingUpdate())
					MenuSlideManager.getInstance().sendLoadPlaceholderBroadcast();
			}
		}).start();
	}

	/**
	 * Sets the title and artist lines for the playing track. Text is replaced only when it differs
	 * from what is shown, and setSelected(true) lets a marquee-ellipsized line scroll. titleText
	 * and artistText must both be present.
	 */
	private void bindAlbumText(ViewHolder holder, DeviceItem item) {
		String currentMediaInfo = holder.titleText.getText().toString();
		holder.titleText.setSelected(true);
		if (currentMediaInfo == null || !currentMediaInfo.equals(item.devInfoExt.albumInfo.title))
			holder.titleText.setText(item.devInfoExt.albumInfo.title);

		String dlnaSource = item.devInfoExt.getDlnaTrackSource();

		String currentArtistInfo = item.devInfoExt.albumInfo.artist;
		// The second line depends on the source. SourceMatcher.isTuneIn shows the localized source
		// name for Simplified Chinese; isNewTuneIn uses the subtitle, or the source name when that
		// is empty; isSpotifyPlay shows "artist - extra". Example: an empty artist and extra give
		// " - ", which trims to "-" and becomes empty.
		if (org.teleal.cling.didl.SourceMatcher.isTuneIn(dlnaSource)) {
			if (LanguageUtils.isSimplifiedChinese()) {
				currentArtistInfo = SkinUtils.localize("content_TuneIn");
			}
		} else if (org.teleal.cling.didl.SourceMatcher.isNewTuneIn(dlnaSource)) {
			currentArtistInfo = item.devInfoExt.albumInfo.subtitle;
			if (TextUtils.isEmpty(currentArtistInfo)) {
				currentArtistInfo = SkinUtils.localize("content_TuneIn");
			}
		} else if (item.devInfoExt.isSpotifyPlay()) {
			currentArtistInfo = item.devInfoExt.albumInfo.artist + " - " + TrackUtils.getExtraInfo(item.devInfoExt);
			if (currentArtistInfo.trim().equals("-"))
				currentArtistInfo = "";
		}

		currentMediaInfo = holder.artistText.getText().toString();
		holder.artistText.setSelected(true);
		if (currentMediaInfo == null || !currentMediaInfo.equals(currentArtistInfo)) {
			if (FeatureFlags.useTuneInRouter)
				currentArtistInfo = ActionRouter.unescapeXml(currentArtistInfo);
			holder.artistText.setText(currentArtistInfo);
		}

		// With neither title nor artist, the row shows a no-music prompt and hides the singer line
		// under isFragmentNavigationDisabled, or blank text otherwise. The cover resets to the
		// default image.
		if (TextUtils.isEmpty(item.devInfoExt.albumInfo.title) && TextUtils.isEmpty(currentArtistInfo)) {
			if (FeatureFlags.isFragmentNavigationDisabled) {
				holder.titleText.setText(SkinUtils.localize("NewDeviceList_No_Music_Select"));
				if (holder.sliderLayout != null)
					holder.sliderLayout.setVisibility(View.GONE);
			} else {
				holder.titleText.setText("");
			}
			holder.artistText.setText("");
			DeviceManager.getInstance().getDeviceByUuid(item.devInfoExt.getDeviceUUID());

			holder.masterIcon.setImageResource(R.drawable.global_images);
		} else if (holder.sliderLayout != null) {
			holder.sliderLayout.setVisibility(View.VISIBLE);
		}


		// For hardware inputs named by getDlnaPlayMedium (compared case-insensitively), an empty
		// title becomes the localized input name and an empty artist is cleared. Second inputs
		// append "2", e.g. the optical label plus "2". Under shortUsbLabel, USB shows "USB" and
		// HDMI shows "I2S". LINE-IN and BLUETOOTH also ask the right fragment to reload, at most
		// once per 8 s.
		String platformName = item.devInfoExt.getDlnaPlayMedium();
		if (platformName.equalsIgnoreCase("LINE-IN")) {
			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Line_In"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
			reloadRightFragment();
		} else if (platformName.equalsIgnoreCase("SECORD_LINEIN")) {
			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Line_In") + "2");
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("OPTICAL")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Optical"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}
		} else if (platformName.equalsIgnoreCase("SECOND_OPTICAL")) {
			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Optical") + "2");
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}
		} else if (platformName.equalsIgnoreCase("BLUETOOTH")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title.trim())) {
				holder.titleText.setText(SkinUtils.localize("devicelist_Bluetooth"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}
			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
			reloadRightFragment();

		} else if (platformName.equalsIgnoreCase("EXTERNAL_USB")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				if(!FeatureFlags.shortUsbLabel)
					holder.titleText.setText(SkinUtils.localize("devicelist_USB_Devices"));
				else
					holder.titleText.setText("USB");
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("EXTERNAL_TFCARD")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("mymusic_TF_Card"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("FM")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("FM"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("CD")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("CD"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}
			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("PHONO")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("PHONO"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("HDMI")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				String s = SkinUtils.localize("HDMI");
				if (FeatureFlags.shortUsbLabel) {
					s = "I2S";
				}
				holder.titleText.setText(s);
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("CO_AXIAL")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("CO-AXIAL"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("SECOND_CO_AXIAL")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("CO-AXIAL") + "2");
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("CO_AXIAL")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("ARC"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		} else if (platformName.equalsIgnoreCase("DAB")) {

			if (holder.titleText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.title)) {
				holder.titleText.setText(SkinUtils.localize("DAB"));
			}

			if (holder.artistText != null && TextUtils.isEmpty(item.devInfoExt.albumInfo.artist)) {
				holder.artistText.setText("");
			}

			if (holder.sliderLayout != null) {
				holder.sliderLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * True when WAApplication.displayName matches this item's uuid or its Router, so the displayed
	 * device and its slaves count as the current group. False when displayName is null.
	 */
	private boolean isInCurrentGroup(DeviceItem item1) {
		boolean inGroup = false;
		if(WAApplication.applicationInstance.displayName != null) {
			if(DeviceIdUtils.getInstance().matches(WAApplication.applicationInstance.displayName, item1.uuid)
					|| DeviceIdUtils.getInstance().matches(WAApplication.applicationInstance.displayName, item1.Router)){
				inGroup = true;
			}
		}
		return inGroup;
	}

	/**
	 * Sends the command that toggles playback and returns the status the row should show. With no
	 * item, no play status or no DLNA helper, nothing is sent and "PAUSED_PLAYBACK" is returned.
	 * For ordinary sources, STOPPED and PAUSED_PLAYBACK start playback and PLAYING pauses. Any
	 * other status, such as TRANSITIONING, is returned unchanged with no command.
	 */
	private String togglePlayback(DeviceItem item) {
		if (item == null)
			return "PAUSED_PLAYBACK";
		DeviceInfoExt devInfoExt = item.devInfoExt;
		String playStatus = devInfoExt.getDlnaPlayStatus();
		// 如果播放状态为空则直接返回
		if (StringUtils2.isEmpty(playStatus))
			return "PAUSED_PLAYBACK";

		DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.getInstance().getDlnaHelper(item.uuid);
		if (dlnaServiceProvider == null)
			return "PAUSED_PLAYBACK";

		String nextPlayStatus = playStatus;
		// Live IHeartRadioAlbumInfo stations have no pause: PLAYING stops, and any other status
		// restarts the current queue from index 0 and reports TRANSITIONING.
		if (devInfoExt.getDlnaTrackSource().equals("iHeartRadio") && (devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo)) {
			if (((IHeartRadioAlbumInfo) devInfoExt.albumInfo).stationType.toUpperCase().equals("LIVE")) {
				if (playStatus.equals("PLAYING")) {
					dlnaServiceProvider.stop();
					nextPlayStatus = "STOPPED";
				} else {
					dlnaServiceProvider.playQueueWithIndex("CurrentQueue", 0);
					nextPlayStatus = "TRANSITIONING";
				}
			} else {
				// Non-live stations resume only for a stored user whose customRadio is "1". A
				// value of "0" shows a restriction toast and keeps the status; with no stored user
				// info, nothing is sent and the status stays as it was. PLAYING pauses as usual.
				if (playStatus.equals("STOPPED")) {
					if (!((IHeartRadioAlbumInfo) devInfoExt.albumInfo).stationType.toUpperCase().equals("LIVE")) {
						NIHeartRadioGetUserInfoItem loadUserInfo = IHeartRadioAccountStore.getInstance().loadUserInfo(item.uuid);
						if (loadUserInfo != null && loadUserInfo.customRadio.equals("0")) {
							Toast.makeText(context, "Explicit Content Restricted", Toast.LENGTH_SHORT).show();
							nextPlayStatus = "STOPPED";
						} else if (loadUserInfo != null && loadUserInfo.customRadio.equals("1")) {
							dlnaServiceProvider.playQueueWithIndex("CurrentQueue", 0);
							nextPlayStatus = "PLAYING";
						}
					}
				} else if (playStatus.equals("PLAYING")) {
					dlnaServiceProvider.pause();
					nextPlayStatus = "PAUSED_PLAYBACK";
				} else if (playStatus.equals("PAUSED_PLAYBACK")) {
					if (!((IHeartRadioAlbumInfo) devInfoExt.albumInfo).stationType.toUpperCase().equals("LIVE")) {
						NIHeartRadioGetUserInfoItem loadUserInfo = IHeartRadioAccountStore.getInstance().loadUserInfo(item.uuid);
						if (loadUserInfo != null && loadUserInfo.customRadio.equals("0")) {
							Toast.makeText(context, "Explicit Content Restricted", Toast.LENGTH_SHORT).show();
							nextPlayStatus = "PAUSED_PLAYBACK";
						} else if (loadUserInfo != null && loadUserInfo.customRadio.equals("1")) {
							dlnaServiceProvider.play();
							nextPlayStatus = "PLAYING";
						}
					}
				}
			}
		} else {
			if (playStatus.equals("STOPPED")) {
				dlnaServiceProvider.play();
				nextPlayStatus = "PLAYING";
			} else if (playStatus.equals("PLAYING")) {
				dlnaServiceProvider.pause();
				nextPlayStatus = "PAUSED_PLAYBACK";
			} else if (playStatus.equals("PAUSED_PLAYBACK")) {
				dlnaServiceProvider.play();
				nextPlayStatus = "PLAYING";
			}
		}

		return nextPlayStatus;
	}

	/**
	 * Expands or collapses the member list of a group card. It returns without change when
	 * groupingEnabled is off or the device has no slaves, and it toggles only when
	 * groupExpandEnabled is on.
	 */
	private void refreshGroupMembers(DeviceItem item, ViewHolder holder, View rootView) {
		if (!FeatureFlags.groupingEnabled)
			return;
		List<DeviceItem> deviceList = null;
		if (FeatureFlags.mrmEnabled) {
			deviceList = MrmUtils.INSTANCE.findSlaves(item);
		} else
			if (FeatureFlags.slaveListEnabled) {
			deviceList = SlaveListDeviceManager.getInstance().getSlavesByMaster(item.devStatus.uuid);
		} else {
			deviceList = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
		}
		if (deviceList == null || deviceList.size() <= 0) {
			return;
		}
		if(FeatureFlags.groupExpandEnabled)
			toggleGroupExpand(item, holder);
	}

	/**
	 * Sends "right reload data" at most once per 8000 ms. Example: after a send at t = 0, a call
	 * at 5 s is skipped, and one at 9 s sends and moves the mark to 9 s.
	 */
	private void reloadRightFragment() {
		if (System.currentTimeMillis() - lastReloadTime > 8000) {
			WAApplication.applicationInstance.sendBroadcast(new Intent("right reload data"));
			lastReloadTime = System.currentTimeMillis();
		}
	}

	/**
	 * Adds an animated playing marker on the right of the artist line while the status is PLAYING,
	 * and removes all compound drawables otherwise. An existing right drawable is left in place,
	 * so repeated binds do not restart the animation. That also keeps a source logo set by
	 * bindItemViews while playing, and removes it when not playing.
	 */
	@SuppressLint("NewApi")
	private void updatePlayingIcon(ViewHolder holder, DeviceItem item) {
		if (holder.artistText == null)
			return;

		String playStatus = item.devInfoExt.getDlnaPlayStatus();
		String sourceName = item.devInfoExt.getDlnaPlayMedium();
		boolean isPlaying = playStatus.equals("PLAYING");
		Drawable[] profile = holder.artistText.getCompoundDrawables();
		if (isPlaying) {
			if (profile != null && profile.length >= 4 && profile[2] != null)
				return;
			Drawable drawable = null;
			if(!FeatureFlags.tintPlayIcon){
				drawable = WAApplication.appResources.getDrawable(R.drawable.anim_play_beat_note_switch);
			}else{
				// tintPlayIcon tints the animation frames with the subtitle colour. The animation
				// is started only after it has been attached to the view.
				drawable = SkinUtils.tintWithColor((AnimationDrawable) WAApplication.appResources.getDrawable(R.drawable.anim_play_beat_note_switch),ThemeColors.subtitleColor);
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.artistText.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.width_3));
			holder.artistText.setCompoundDrawables(null, null, drawable, null);
			Drawable[] profile1 = holder.artistText.getCompoundDrawables();
			if (profile1 != null && profile1.length >= 4 && profile1[2] != null)
				((AnimationDrawable) profile1[2]).start();
		} else {
			if (profile != null && profile.length >= 4 && profile[2] == null)
				return;

			holder.artistText.setCompoundDrawables(null, null, null, null);
		}
	}
	GradientDrawable roundedBackground = null;
	GradientDrawable masterBackground, itemBackground;

	/**
	 * 绑定音量
	 */
	private void bindVolume(ViewHolder holder, DeviceItem item) {
		// Sets the main bar's progress and thumb, then the volume or mute icon. Under
		// showMultiroomStatus, a master with slaves shows MultiroomGroupHelper's group volume
		// instead of its own. Under isFragmentNavigationDisabled nothing is reset while a drag is
		// in progress.
		if(item == null)
			return;

		if(holder == null)
			return;

		if(holder.volumeSeekBar == null)
			return;

		if(FeatureFlags.isFragmentNavigationDisabled && FragMenuContentRT.dragVolumeMode == 1) {
			return;
		}
		
        int dlnaCurrentVolume = item.devInfoExt.getDlnaCurrentVolume();

        if (FeatureFlags.showMultiroomStatus) {
        	List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
        	if (slaveList != null && slaveList.size() > 0) {
        		int groupVolume = MultiroomGroupHelper.getGroupVolume(item);
        		dlnaCurrentVolume = groupVolume;
			}
		}

        holder.volumeSeekBar.setProgress(dlnaCurrentVolume);

		setVolumeSeekBarStyle(holder, item);

        // Thumb colour above zero is either the skinned new thumb (grey when tintLockedVolume is
        // on and the volume is locked) or the fragment's thumb tint, which is group-aware under
        // useGroupItemStyle. At zero the muted tint is used. The lock override is applied last, so
        // it wins.
        if (dlnaCurrentVolume > 0) {
			if (FeatureFlags.useNewDeviceListStyle) {
				// 音量滑块
				Drawable d = SkinUtils.getDrawableWithTint("devlist_seek_thum_new",
						FeatureFlags.tintLockedVolume && item.devStatus.volum_control == 1
								? ThemeColors.volumeGrayColor : ThemeColors.subtitleColor);
				if (d != null) {
					holder.volumeSeekBar.setThumb(d);
				}
			} else {
				ColorStateList tint = menuFragment.createThumbTint(false);
				if (FeatureFlags.useGroupItemStyle) {
					tint = menuFragment.createThumbTintForGroup(false, isInCurrentGroup(item));
				}
				if (FeatureFlags.tintLockedVolume && item.devStatus.volum_control == 1) {
                    tint = getSeekBarTint();
                }
				if (tint != null)
					holder.volumeSeekBar.setThumbTintList(tint);
			}
			if (volumeIcon != null && holder.volumeIcon != null)
				holder.volumeIcon.setImageDrawable(volumeIcon);
		} else {
			ColorStateList tint = menuFragment.createThumbTint(true);
			if (FeatureFlags.useGroupItemStyle) {
				tint = menuFragment.createThumbTintForGroup(false, isInCurrentGroup(item));
			}
			if (FeatureFlags.tintLockedVolume && item.devStatus.volum_control == 1) {
                tint = getSeekBarTint();
            }
			if (tint != null)
				holder.volumeSeekBar.setThumbTintList(tint);

			if (mutedIcon != null && holder.volumeIcon != null)
				holder.volumeIcon.setImageDrawable(mutedIcon);
		}

    }

	/**
	 * 绑定封面
	 */
	private void bindCover(ViewHolder holder, DeviceItem item, int position) {
		// Cover art is loaded for every row while offline. Online, only masters and masked slaves
		// get a cover request here.
		if (WAApplication.applicationInstance.offline)
			loadAlbumArt(holder, item, item.devInfoExt, position, true);
		else if (item.pendSlave.equals("master"))
			loadAlbumArt(holder, item, item.devInfoExt, position, true);
		else if (item.pendSlave.equals("slave") && item.pendMask.equals("mask"))
			loadAlbumArt(holder, item, item.devInfoExt, position, true);
    }

	/**
	 * 着色
	 */
	private void applyIconTint(ViewHolder holder, DeviceItem item) {
        // White text and icons for the highlighted current row: title, artist, both settings
        // icons, the group icon and the group label, plus the shared rounded background on the
        // expand button.
        if (holder.titleText != null) {
            holder.titleText.setTextColor(ThemeColors.whiteFixedColor);
        }

        if (holder.artistText != null) {
            holder.artistText.setTextColor(ThemeColors.whiteFixedColor);
        }

        if (holder.artistText2 != null) {
            Drawable drawable = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", ThemeColors.whiteFixedColor, "icon_dev_setting_pressed", ThemeColors.whiteFixedColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.artistText2.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (holder.detailText != null) {
            Drawable drawable = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", ThemeColors.whiteFixedColor, "icon_dev_setting_pressed", ThemeColors.whiteFixedColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.detailText.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (holder.subtitleText != null) {
            Drawable drawable = SkinUtils.getDrawableWithTint("icon_group", ThemeColors.whiteFixedColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, 0 + drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.subtitleText.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (holder.statusText2 != null) {
            holder.statusText2.setTextColor(ThemeColors.whiteFixedColor);
        }

        // 圆角样式
        if (holder.statusIcon != null) {
			GradientDrawable gd = createRoundedBackground(item);
			if (gd != null)
				holder.statusIcon.setBackground(gd);
		}
    }

	/**
	 * Applies a group volume step from the main bar. diff is calculateVolume's spread of (volume −
	 * selectedIndex); each device gets its own volume plus diff, clamped to 0–100, except that a
	 * bar at 0 or 100 sets every device exactly there. Example: selectedIndex 40, volume 46,
	 * master at 100 and slaves at 40 and 60. diff is 9, so the master stays at 100 and the slaves
	 * go to 49 and 69.
	 */
	private void setVolumeLevel(int volume, DeviceItem item, ViewHolder holder) {
		int diff = calculateVolume(item, volume - selectedIndex);
		int vol = item.devInfoExt.getDlnaCurrentVolume() + diff;
		if(vol <= 0) {
			vol = 0;
		} else if(vol >= 100) {
			vol = 100;
		}

		if(volume <= 0) {
			setDeviceVolume(item, 0);
		} else if(volume >= 100) {
			setDeviceVolume(item, 100);
		} else {
			setDeviceVolume(item, vol);
		}
		
		// Slaves here come from getSlavesByRouter, which under other flags may differ from the
		// source calculateVolume used. selectedIndex, the icon and the member rows are updated
		// only when this list is non-empty.
		List<DeviceItem> list = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
		if (list != null && list.size() > 0) {
			for (int i = 0, k = list.size(); i < k; i++) {
				DeviceItem dev = list.get(i);
				if (dev != null) {
					vol = dev.devInfoExt.getDlnaCurrentVolume() + diff;
					if(vol <= 0) {
						vol = 0;
					} else if(vol >= 100) {
						vol = 100;
					}

					if(volume <= 0) {
						setDeviceVolume(dev, 0);
					} else if(volume >= 100) {
						setDeviceVolume(dev, 100);
					} else {
						setDeviceVolume(dev, vol);
					}
				}
			}

			selectedIndex = volume;
			
			if(volume <= 0) {
				if(mutedIcon != null && holder.volumeIcon != null)
					holder.volumeIcon.setImageDrawable(mutedIcon);
			} else {
				if(volumeIcon != null && holder.volumeIcon != null)
					holder.volumeIcon.setImageDrawable(volumeIcon);
			}
			bindGroupMembers(holder.bottomLayout, item);
		}
	}

	/**
	 * Highlights the row of the device that WAApplication.displayName identifies. Layouts with
	 * sortview_selectbackground_new get a border or tinted background there, or an album-colour
	 * background under isFragmentNavigationDisabled and highlightWithColor. Under
	 * useNewDeviceListStyle that row is fully opaque and other rows are at 0.7. Other layouts go
	 * through applySelectedState.
	 */
	final void bindSelection(final ViewHolder holder, final DeviceItem item, DeviceItem selectedDevice) {
		if(item == null)
			return;

		if(holder.topDivider == null)
			return;

		RelativeLayout backgroundLayout = (RelativeLayout) holder.rootLayout
				.findViewById(R.id.sortview_selectbackground_new);

		if(backgroundLayout != null) {
			String uuid = WAApplication.applicationInstance.displayName;
			if (uuid != null && DeviceIdUtils.getInstance().isSameDevice(uuid, item.uuid)) {
				if(FeatureFlags.isFragmentNavigationDisabled && FeatureFlags.highlightWithColor) {
					bindAlbumBackground(holder, item);
				} else {
					holder.topDivider.setVisibility(View.GONE);
					if (!FeatureFlags.useWhiteIcons && holder.arrowIcon2 != null) {
						holder.arrowIcon2.setVisibility(View.VISIBLE);
					}

					if (FeatureFlags.expandableGroups) {
						initSelectedBorderDrawable();
						if (selectedBorderDrawable != null) {
							backgroundLayout.setBackground(selectedBorderDrawable);
						}
					} else {
						Drawable drawable = WAApplication.appResources.getDrawable(R.drawable.global_012_varo);
						drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
						if (drawable != null)
							backgroundLayout.setBackground(drawable);
					}
				}
				if (FeatureFlags.useNewDeviceListStyle) {
					holder.rootLayout.setAlpha(1.0f);
				}
            } else {
				if(FeatureFlags.useGroupItemStyle){
					initBorderDrawable();
					if (borderDrawable != null) {
						backgroundLayout.setBackground(borderDrawable);
					}
				}else{
					backgroundLayout.setBackgroundResource(0);
				}
				holder.topDivider.setVisibility(View.GONE);
                if (holder.bottomDivider != null) {
                    holder.bottomDivider.setVisibility(View.GONE);
                }

                if (holder.arrowIcon2 != null) {
                    holder.arrowIcon2.setVisibility(View.GONE);
                }

                // 着色
				if (FeatureFlags.useWhiteIcons) {
					applyItemColors(holder, item);
				}

				if (FeatureFlags.useNewDeviceListStyle) {
					holder.rootLayout.setAlpha(0.7f);
				}
			}

		} else {
			applySelectedState(holder, item, selectedDevice);
		}
	}

	/**
	 * Fills the selected row's highlight from its cover art. The three listed legacy art hosts in
	 * the URI are rewritten to the single replacement host before loading. Without art, the row
	 * gets the teal highlight (highlightWithColor) or a blurred default image. With art,
	 * GlideMgtUtil loads a width_60 bitmap and hands it to DeviceHighlightListener.
	 */
	private void bindAlbumBackground(ViewHolder holder, DeviceItem item) {
		if (FeatureFlags.useWhiteIcons) {
			applyIconTint(holder, item);
		}

		if(item == null)
			return;

		if(item.devInfoExt == null)
			return;

		AlbumInfo info = item.devInfoExt.albumInfo;
		if(info == null)
			return;

		String albumArtURI = info.albumArtURI;
		if(TextUtils.isEmpty(albumArtURI)) {
			albumArtURI = "";
		}
		if ((albumArtURI != null) && (albumArtURI
				.contains("direct.rhapsody.com") || albumArtURI.contains("direct.napster.com") || albumArtURI.contains("direct-ns.rhapsody.com")))
		{
			albumArtURI = albumArtURI.replace("direct.rhapsody.com", "api.napster.com");
			albumArtURI = albumArtURI.replace("direct.napster.com", "api.napster.com");
			albumArtURI = albumArtURI.replace("direct-ns.rhapsody.com", "api.napster.com");
		}

		int size = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
		ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
		ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
				.setSkipMemoryCache(false)
				.setAsBitmap(true)
				.setPlaceHolderResId(R.drawable.global_images)
				.setErrorResId(R.drawable.global_images)
				.setSize(overrideSize)
				.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
				.build();

		// Without art, nothing is drawn unless both a current device with a uuid and this item's
		// uuid are known. The drawing goes through runOnUiThread, which needs context to be an
		// Activity.
		if(TextUtils.isEmpty(albumArtURI)) {
			DeviceItem masterDev = WAApplication.applicationInstance.currentDevice;
			if(masterDev == null) {
				return;
			} else {
				if(TextUtils.isEmpty(masterDev.uuid)) {
					return;
				}
			}

			if(TextUtils.isEmpty(item.uuid)) {
				return;
			}

			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(FeatureFlags.highlightWithColor) {
						GradientDrawable gdr = (GradientDrawable) WAApplication.appResources.getDrawable(R.drawable.item_slected_bg);
						gdr.setColor(ThemeColors.tealDarkColor);

						if (!FeatureFlags.useWhiteIcons) {
							if (holder.arrowIcon2 != null) {
								holder.arrowIcon2.setVisibility(View.VISIBLE);
								holder.arrowIcon2.setBackground(gdr);
							}
						} else {
                            holder.rootLayout.getChildAt(1).setBackground(gdr);
                            if (holder.arrowIcon2 != null) {
                                holder.arrowIcon2.setVisibility(View.GONE);
                            }
                        }

						if(holder.bottomDivider != null) {
							holder.bottomDivider.setVisibility(View.GONE);
						}
					} else {
						Bitmap bitmap = BitmapFactory.decodeResource(WAApplication.appResources,
								R.drawable.global_images);
						bitmap = BlurUtil.blur(bitmap, context);
						if (bitmap != null) {
							if (holder.arrowIcon2 != null) {
								holder.arrowIcon2.setVisibility(View.VISIBLE);
								holder.arrowIcon2.setImageBitmap(bitmap);
							}
							holder.topDivider.setVisibility(View.VISIBLE);
							holder.rootLayout.getChildAt(0).setBackground(new BitmapDrawable(bitmap));
						}
					}
				}
			});
		} else {
			GlideMgtUtil.loadBitmap(context.getApplicationContext(), albumArtURI, config,
					new DeviceHighlightListener(this, item, holder, R.drawable.global_images));
		}
	}

	/**
	 * Loads the row's cover into masterIcon. A false overwriteExistUri and the placeholder rows
	 * return at once. A missing or sentinel URI sets the default image first, and the request
	 * below still runs. AIRPLAY art uses the uncached loader. Other URIs get the legacy host
	 * rewrite and load as a width_60 square bitmap, rounded by width_4 under
	 * useNewDeviceListStyle.
	 */
	private synchronized void loadAlbumArt(ViewHolder holder, DeviceItem item, DeviceInfoExt dev, int position,
										   boolean overwriteExistUri) {
		if (!overwriteExistUri)
			return;

		if(item == null)
			return;

		if(item.uuid != null && (item.uuid.equals("end release remain uuid") || item.uuid
				.equals("end release first uuid"))) {
			return;
		}

		if(holder.masterIcon == null)
			return;

		boolean mf = FeatureFlags.isFragmentNavigationDisabled;

		int size = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
		ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
		ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
				.setSkipMemoryCache(false)
				.setAsBitmap(true)
				.setPlaceHolderResId(R.drawable.global_images)
				.setErrorResId(R.drawable.global_images)
				.setSize(overrideSize)
				.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
				.build();

		if (FeatureFlags.useNewDeviceListStyle) {
			config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
					.setSkipMemoryCache(false)
					.setAsBitmap(true)
					.setPlaceHolderResId(R.drawable.global_images)
					.setErrorResId(R.drawable.global_images)
					.setSize(overrideSize)
					.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
					.setRoundedCorners(true)
					.setTransformSize(context.getResources().getDimensionPixelOffset(R.dimen.width_4))
					.build();
		}

		final String albumArtURI = dev.albumInfo.albumArtURI;
		if (albumArtURI == null
				|| albumArtURI.length() <= 0 || dev.albumInfo.albumArtURI.equals("un_known") || dev.albumInfo.albumArtURI.equals("unknown"))
			holder.masterIcon.setImageResource(R.drawable.global_images);

		String albumart = dev.albumInfo.albumArtURI;
		if (dev.getDlnaPlayMedium().equals("AIRPLAY")) {
			loadAirplayAlbumArt(context, item, dev.albumInfo.albumArtURI, holder.masterIcon, R.drawable.global_images);
		} else {
			final String oldUri = albumart;
			String newUri;
			if ((oldUri != null) && (oldUri
					.contains("direct.rhapsody.com") || oldUri.contains("direct.napster.com") || oldUri.contains("direct-ns.rhapsody.com"))) {
				newUri = oldUri.replace("direct.rhapsody.com", "api.napster.com");
				newUri = newUri.replace("direct.napster.com", "api.napster.com");
				newUri = newUri.replace("direct-ns.rhapsody.com", "api.napster.com");
			} else {
				newUri = oldUri;
			}

			GlideMgtUtil.loadBitmap(context.getApplicationContext(), newUri, config,
					new DeviceBitmapListener(this, item, holder, R.drawable.global_images));
		}
	}

	/**
	 * Selection styling for layouts without the new background box. The highlight goes on the
	 * root's second child and the arrow is shown; unselected rows clear that background and hide
	 * the arrow. Without highlightWithColor, the top divider is hidden in both cases.
	 */
	private void applySelectedState(ViewHolder holder, DeviceItem item, DeviceItem selectedDevice) {
		if(item == null)
			return;

		if(holder.topDivider == null)
			return;

		String uuid = WAApplication.applicationInstance.displayName;
		if (uuid != null && DeviceIdUtils.getInstance().isSameDevice(uuid, item.uuid)) {
			if(!FeatureFlags.highlightWithColor)
				holder.topDivider.setVisibility(View.GONE);

			if (FeatureFlags.expandableGroups) {
				initSelectedBorderDrawable();
				if (selectedBorderDrawable != null) {
					holder.rootLayout.getChildAt(1).setBackground(selectedBorderDrawable);
				}
			} else {
				Drawable drawable = WAApplication.appResources.getDrawable(R.drawable.global_012_varo);
				drawable =SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
				if (drawable != null)
					holder.rootLayout.getChildAt(1).setBackground(drawable);
			}

			if (holder.arrowIcon2 != null) {
				holder.arrowIcon2.setVisibility(View.VISIBLE);
			}
		} else {
			holder.rootLayout.getChildAt(1).setBackgroundResource(0);

			if(!FeatureFlags.highlightWithColor)
				holder.topDivider.setVisibility(View.GONE);

			if (holder.arrowIcon2 != null) {
				holder.arrowIcon2.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the group controls of a master card under showMultiroomStatus. A device with slaves
	 * hides the channel icon; with expandableGroups it also shows the expand button and group
	 * label and hides the settings text. mBtnOpenGroupStatus holds the expand state: -1 not yet
	 * set, becoming 1 on the first group bind; 0 expanded (members visible, close icon); 1
	 * collapsed (members hidden, open icon).
	 */
	private void bindGroupState(final ViewHolder holder, final DeviceItem item) {
		if(holder == null)
			return;

		if(item == null)
			return;

		if (FeatureFlags.showMultiroomStatus) {// 是否显示多房间状态
			List<DeviceItem> slaveList = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
			boolean inGroup = false;
			if (slaveList != null && slaveList.size() > 0) {
				inGroup = true;
			}

			if (holder.channelIcon != null) {
				if (inGroup) {
					holder.channelIcon.setVisibility(View.GONE);
				} else {
					holder.channelIcon.setVisibility(View.VISIBLE);
				}
			}

			if (FeatureFlags.expandableGroups) {
				if (inGroup) {
					if(holder.statusIcon != null)
						holder.statusIcon.setVisibility(View.VISIBLE);

					if(holder.detailText != null)
						holder.detailText.setVisibility(View.GONE);

					if (item.mBtnOpenGroupStatus == -1)
						item.mBtnOpenGroupStatus = 1;

					Drawable drawable = null;
					int color = ThemeColors.subtitleColor;
					if (FeatureFlags.useWhiteIcons) {
						color = WAApplication.appResources.getColor(R.color.white);
					}
					if (item.mBtnOpenGroupStatus == 0) {
						if (holder.bottomLayout != null)
							holder.bottomLayout.setVisibility(View.VISIBLE);
						drawable = SkinUtils.getDrawableWithTint("devicemanage_devicehome_close", color);
					} else if (item.mBtnOpenGroupStatus == 1) {
						if (holder.bottomLayout != null)
							holder.bottomLayout.setVisibility(View.GONE);
						drawable = SkinUtils.getDrawableWithTint("devicemanage_devicehome_open", color);
					}

					if (drawable != null) {
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						if (holder.statusIcon != null)
							holder.statusIcon.setImageDrawable(drawable);
					}
				} else {
					if(holder.statusIcon != null)
						holder.statusIcon.setVisibility(View.GONE);

					if(holder.detailText != null)
						holder.detailText.setVisibility(View.VISIBLE);
				}

				if(holder.statusText2 != null) {
					if (inGroup) {
						holder.statusText2.setVisibility(View.VISIBLE);
					} else {
						holder.statusText2.setVisibility(View.GONE);
					}
				}

				if(holder.bottomLayout != null) {
					if (inGroup) {
						if (item.mBtnOpenGroupStatus == 0) {
							holder.bottomLayout.setVisibility(View.VISIBLE);
						} else if (item.mBtnOpenGroupStatus == 1) {
							holder.bottomLayout.setVisibility(View.GONE);
						}
					} else {
						holder.bottomLayout.setVisibility(View.GONE);
					}
				}
			}
		}

		bindStatusIcon(holder);
	}
	
    /**
     * For a grouped master, takes over the bar's touches: ACTION_DOWN opens the group volume
     * dialog, and returning true for every event keeps the bar itself from moving. Skipped when
     * expandableGroups is on.
     */
    private void setupVolumeTouch(final ViewHolder holder, final DeviceItem item) {
		if(FeatureFlags.expandableGroups)
			return;
    	
        holder.volumeSeekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					DlgOperateGroupDevice dlg = new DlgOperateGroupDevice(context);
					dlg.build2()
						.setCancelable(true)
						.setCanceledOnTouchOutside(true)
						.setTitle(SkinUtils.localize(""))
						.setSubTitle(SkinUtils.localize("content_Volume"))
						.setCancelText(SkinUtils.localize("setting_Done"))
						.setDevice(item)
						.setGroupType(DlgOperateGroupDevice.GROUP_TYPE.DEVICE_LIST_VOLUME_GROUP)
						.setDeviceSelectListener(new DlgOperateGroupDevice.DeviceSelectListener() {
							@Override
							public void onDeviceSelected(DeviceItem dev) {
							}
						})
						.setResultListener(new DlgOperateGroupDevice.ResultListener() {
							@Override
							public void onResult(String uuid) {
							}
						})
						.show();
				}
				return true;
			}
		});
    }
    /**
     * Master uuids in the order the last sort met them, written through setGroupOrder by
     * sortByGroup and arrangeGroupedDevices.
     */
    String[] groupOrderUuids;

    /**
     * Subtitle-colour styling for rows that are not the highlighted device, used under
     * useWhiteIcons. The thumb uses the fragment's group tint, or the disabled tint when
     * showVolumeControlLock is on and the device's volume is locked.
     */
    private void applyItemColors(final ViewHolder viewHolder, DeviceItem device) {
        if (viewHolder.aliasText != null) {
            viewHolder.aliasText.setTextColor(ThemeColors.subtitleColor);
        }

        if (viewHolder.titleText != null) {
            viewHolder.titleText.setTextColor(ThemeColors.subtitleColor);
        }

        if (viewHolder.artistText2 != null) {
            Drawable drawable = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", ThemeColors.subtitleColor, "icon_dev_setting_pressed", ThemeColors.subtitleColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.artistText2.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (viewHolder.detailText != null) {
            Drawable drawable = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", ThemeColors.subtitleColor, "icon_dev_setting_pressed", ThemeColors.subtitleColor);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.detailText.setCompoundDrawables(drawable, null, null, null);
            }
        }

        if (viewHolder.subtitleText != null) {
            Drawable groupDrawable = SkinUtils.getDrawableWithTint("icon_group", ThemeColors.subtitleColor);
            if (groupDrawable != null) {
                groupDrawable.setBounds(0, 0, groupDrawable.getMinimumWidth(), groupDrawable.getMinimumHeight());
                viewHolder.subtitleText.setCompoundDrawables(groupDrawable, null, null, null);
            }
        }

        if (viewHolder.statusIcon != null) {
            Drawable background = this.createRoundedBackground(device);
            if (background != null) {
                viewHolder.statusIcon.setBackground(background);
            }
        }

        ColorStateList tint = menuFragment.createThumbTintForGroup(false, false);
        if (FeatureFlags.showVolumeControlLock && device.devStatus.volum_control == 1) {
            tint = this.getDisabledThumbTint();
        }

        if (tint != null) {
            viewHolder.volumeSeekBar.setThumbTintList(tint);
        }
    }

    /**
     * Flips a group card between expanded (0) and collapsed (1), showing or hiding the member
     * layout and switching between the close and open icons. The icon is white for the current
     * group under groupHighlightStyle. The state is stored on the DeviceItem, so it survives row
     * recycling.
     */
    private void toggleGroupExpand(DeviceItem device, ViewHolder currentRow) {
        int openStatus = device.mBtnOpenGroupStatus;
        int iconColor = ThemeColors.subtitleColor;
        Drawable icon = null;
        if (FeatureFlags.groupHighlightStyle) {
            boolean isInGroup = this.isInCurrentGroup(device);
            if (isInGroup) {
                iconColor = ThemeColors.whiteFixedColor;
            }
        }

        LogManager.instance.debug("Device", "Operate Group expend status = " + openStatus);
        if (openStatus == 0) {
            currentRow.bottomLayout.setVisibility(View.GONE);
            icon = SkinUtils.getDrawableWithTint("devicemanage_devicehome_open", iconColor);
            openStatus = 1;
        } else if (openStatus == 1) {
            currentRow.bottomLayout.setVisibility(View.VISIBLE);
            icon = SkinUtils.getDrawableWithTint("devicemanage_devicehome_close", iconColor);
            openStatus = 0;
        }

        device.mBtnOpenGroupStatus = openStatus;
        if (currentRow.statusIcon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            currentRow.statusIcon.setImageDrawable(icon);
        }
    }

    /**
     * Maps channel 0, 1 or 2 to its icon; any other value gives resource 0, which setIconDrawable
     * ignores. The icon view is enabled again after either outcome.
     */
    private void setChannelIcon(ViewHolder currentRow, DeviceItem device, DeviceInfoExt deviceInfo) {
        if (currentRow == null) return;
        if (currentRow.channelIcon == null) return;

        int channelId = deviceInfo.getDlnaChannel();
        int iconRes = 0;
        if (channelId == 0) {
            iconRes = R.drawable.ic_sortview_channel0;
        } else if (channelId == 1) {
            iconRes = R.drawable.ic_sortview_channel1;
        } else if (channelId == 2) {
            iconRes = R.drawable.ic_sortview_channel2;
        }

        this.setIconDrawable(currentRow, device, iconRes);
        currentRow.channelIcon.setEnabled(true);
    }

    /**
     * Posts the image update to uiHandler because the caller runs inside an HTTP callback. A null
     * bitmap, from bytes that could not be decoded, shows the placeholder instead.
     */
    private void setImageOrPlaceholder(Context context, Bitmap albumArt, ImageView target, int placeholderRes) {
        if (target != null && context != null) {
            DeviceListAdapter2.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (albumArt == null) {
                        CoverImageLoader.load(target, context, placeholderRes);
                    } else {
                        target.setImageBitmap(albumArt);
                    }
                }
            });
        }
    }

    /**
     * Sets the play/pause button background from the play status. Only PLAYING shows a play-state
     * icon, with a distinct one for live IHeartRadioAlbumInfo stations. STOPPED, PAUSED_PLAYBACK,
     * any other value and a null DeviceInfoExt show the pause-state icon.
     */
    private void setPlayStatusIcon(ViewHolder viewHolder, DeviceInfoExt deviceInfo) {
        if (viewHolder.lockIcon == null) {
            return;
        }

        if (deviceInfo == null) {
            viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
            return;
        }

        String playStatus = deviceInfo.getDlnaPlayStatus();
        if (playStatus.equals("STOPPED")) {
            viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            String trackSource = deviceInfo.getDlnaTrackSource();
            if (trackSource.equals("iHeartRadio") && (deviceInfo.albumInfo instanceof IHeartRadioAlbumInfo)) {
                String stationType = ((IHeartRadioAlbumInfo) deviceInfo.albumInfo).stationType;
                if (stationType.toUpperCase().equals("LIVE")) {
                    viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_niheartradio_play);
                } else {
                    viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                }
            } else {
                viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_play);
            }
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else {
            viewHolder.lockIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Fetches cover bytes through the device's own HTTP client. A URL that is empty or does not
     * start with "http" shows the placeholder without a request, as does a request error. A
     * success with no bytes leaves the view unchanged.
     */
    private void loadAlbumArt(Context context, DeviceItem device, String imageUrl, ImageView target, int placeholderRes) {
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
            CoverImageLoader.load(target, context, placeholderRes);
            return;
        }
        HttpClientBase.clientForItem(device).get(imageUrl, new HttpClientBase.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof HttpResult) {
                    byte[] httpResult = ((HttpResult) response).bytes;
                    if (httpResult != null) {
                        Bitmap albumArt = BitmapFactory.decodeByteArray(httpResult, 0, httpResult.length);
                        DeviceListAdapter2.this.setImageOrPlaceholder(context, albumArt, target, placeholderRes);
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                CoverImageLoader.load(target, context, placeholderRes);
            }
        });
    }

    /**
     * Rebuilds the main bar's progress drawable from colours. The progress layer is a
     * ScaleDrawable with scale width 1.0 and height −1, so it is cut horizontally by the level the
     * SeekBar derives from progress (0 to 10000) and never vertically; at 40 of 100 it shows the
     * left 40%. A locked volume under showVolumeControlLock makes track and progress the same
     * grey.
     */
    private void setVolumeSeekBarStyle(ViewHolder volumeRow, DeviceItem device) {
        if (volumeRow == null) return;
        if (volumeRow.volumeSeekBar == null) return;

        int progressColor = ThemeColors.activeTextColor;
        int trackColor = this.getColorCompat(R.color.gray);

        if (FeatureFlags.customVolumeBarStyle) {
            if (FeatureFlags.themedVolumeProgress) {
                progressColor = ThemeColors.subtitleColor;
            }

            trackColor = this.getColorCompat(R.color.color_transwhite);
            boolean groupMode = FeatureFlags.groupHighlightStyle;

            if (groupMode) {
                progressColor = this.getColorCompat(R.color.black);
                trackColor = this.getColorCompat(R.color.gray);

                WAApplication app = WAApplication.applicationInstance;
                boolean isSelected = DeviceIdUtils.getInstance().uuidEquals(app.displayName, device.uuid);
                if (isSelected) {
                    progressColor = ThemeColors.whiteFixedColor;
                }
            }
        }

        if (FeatureFlags.showVolumeControlLock && device.devStatus.volum_control == 1) {
            progressColor = ThemeColors.volumeGrayColor;
            trackColor = progressColor;
        }

        Drawable backgroundDrawable = new ColorDrawable(trackColor);
        Drawable secondaryProgressDrawable = new ColorDrawable(trackColor);
        Drawable primaryProgressDrawable = new ScaleDrawable(new ColorDrawable(progressColor), Gravity.START, 1.0f, -1.0f);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryProgressDrawable, primaryProgressDrawable});
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);

        // The new drawable has no bounds until the next layout, so the old drawable's bounds are
        // copied to keep the bar drawn at once.
        Rect bounds = volumeRow.volumeSeekBar.getProgressDrawable().getBounds();
        volumeRow.volumeSeekBar.setProgressDrawable(layerDrawable);
        volumeRow.volumeSeekBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Posts the group step to uiHandler, so setVolumeLevel runs on that thread after any bind
     * already queued there.
     */
    private void scheduleRowUpdate(ViewHolder volumeRow, int volume, DeviceItem device) {
        DeviceListAdapter2.uiHandler.post(() -> this.setVolumeLevel(volume, device, volumeRow));
    }

    /**
     * Sends one device's volume. In outdoor mode an outdoor device goes through OutdoorManager and
     * nothing else happens, not even the broadcast. Otherwise the local value is written just
     * before each request, so sliders and the "volume update " broadcast see it already. A master
     * or online slave without a DLNA helper gets no request and no local change.
     */
    private void setDeviceVolume(final DeviceItem device, final int volume) {
        if (FeatureFlags.outdoorSupport
                && WAApplication.outdoorMode
                && device.isOutdoorDevice) {
            OutdoorManager.getInstance().setVolume(volume + "");
            return;
        }

        String deviceUuid = device.uuid;
        if (device.pendSlave.equals("master")) {
            DlnaServiceProvider dlna = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceUuid);
            if (dlna != null) {
                device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                dlna.setVolume(volume);
            }
        } else if (device.pendSlave.equals("slave")) {
            // Offline, a slave is reached through its master. The lookup and request run later on
            // uiHandler and are dropped if the master is unknown, so the broadcast below goes out
            // before that local update.
            if (!WAApplication.applicationInstance.offline) {
                DlnaServiceProvider dlna = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceUuid);
                if (dlna != null) {
                    device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    dlna.setVolume(volume);
                }
            } else {
                DeviceListAdapter2.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String routerUuid = device.Router;
                        DeviceItem master = DeviceManager.getInstance().getDeviceByUuid(routerUuid);
                        LogManager.instance.i("MUZO-UI", "masterDev=" + master);
                        if (master != null) {
                            device.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                            MuzoDeviceApi.setSlaveVolume(master, device, volume);
                        }
                    }
                });
            }

            // The copy kept by SlaveListDeviceManager is updated for every slave, whichever way
            // the request went.
            DeviceItem slaveItem = SlaveListDeviceManager.getInstance().getDeviceItem(device.uuid);
            if (slaveItem != null) {
                slaveItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            }
        }

        WAApplication.applicationInstance.sendBroadcast(new Intent("volume update "));
    }

    private void setGroupOrder(String[] uuids) {
        this.groupOrderUuids = uuids;
    }

    /**
     * Shows or hides the group label and its divider together.
     */
    private void setGroupVisible(ViewHolder viewHolder, boolean mode) {
        if (viewHolder.subtitleText != null) {
            if (mode) {
                viewHolder.subtitleText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.subtitleText.setVisibility(View.GONE);
            }
        }

        if (viewHolder.divider != null) {
            if (mode) {
                viewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Battery view of a group info row: hidden at 0% or below; otherwise it shows the icon from
     * BatteryIconUtils, and the percentage text unless the charging flag is 1.
     */
    private void bindBattery(View row, DeviceItem device) {
        ImageView batteryIcon = (ImageView) row.findViewById(R.id.vbattery);
        TextView batteryPercent = (TextView) row.findViewById(R.id.vpercent);
        if ((batteryIcon != null) && (batteryPercent != null)) {
            DeviceInfoExt deviceInfo = device.devInfoExt;
            if (deviceInfo.getBatteryPercent() <= 0) {
                batteryIcon.setVisibility(View.GONE);
                batteryPercent.setVisibility(View.GONE);
            } else {
                batteryIcon.setVisibility(View.VISIBLE);
                batteryIcon.measure(0, 0);
                batteryIcon.setScaleType(ImageView.ScaleType.CENTER);
                batteryIcon.setImageBitmap(BatteryIconUtils.createBatteryIcon(context, device));
                if (device.devInfoExt.getBatteryFlag() == 1) {
                    batteryPercent.setVisibility(View.GONE);
                } else {
                    batteryPercent.setVisibility(View.VISIBLE);
                    batteryPercent.setText(device.devInfoExt.getBatteryPercent() + "%");
                }
            }
        }
    }

    /**
     * Name in a group info row: ssidName when Name is blank, else the masterNames override or
     * Name. White marks the current group under groupHighlightStyle.
     */
    private void bindTitle2(View row, DeviceItem device) {
        TextView holder = (TextView) row.findViewById(R.id.drag_handle_title);
        if (holder == null) {
            return;
        }

        if (StringUtils2.isBlank(device.Name)) {
            holder.setText(device.ssidName);
        } else {
            String customName = FragMenuContentRT.masterNames.get(device.uuid);
            if (TextUtils.isEmpty(customName)) {
                holder.setText(device.Name);
            } else {
                holder.setText(customName);
            }
        }

        holder.setTextColor(ThemeColors.subtitleColor);
        if (this.isInCurrentGroup(device) && FeatureFlags.groupHighlightStyle) {
            holder.setTextColor(ThemeColors.whiteFixedColor);
        }
    }

    /**
     * Update badge of a group info row. A tap handles a firmware backup error first and offers an
     * update only when there is none. The badge shows for a backup error or when
     * getVerUpdateFlag() is 1. plainUpdateIcon draws it untinted; otherwise it is the primary
     * colour, or white or subtitle colour by group membership under groupHighlightStyle.
     */
    private void bindUpdateIcon(View row, final DeviceItem device) {
        ImageView updateView = (ImageView) row.findViewById(R.id.vdev_update_new);
        if (updateView == null) {
            return;
        }

        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                boolean handled = DeviceListAdapter2.this.handleBackupFirmwareError(device);
                if (!handled) {
                    boolean updateChecked = DeviceListAdapter2.this.checkFirmwareUpdate(device);
                }
            }
        });

        int colorVal = ThemeColors.primaryColor;
        if (FeatureFlags.groupHighlightStyle) {
            boolean isInGroup = this.isInCurrentGroup(device);
            if (isInGroup) {
                colorVal = this.getColorCompat(R.color.white);
            } else if (!FeatureFlags.groupHighlightStyle) {
                colorVal = this.getColorCompat(R.color.important_highlight);
            } else {
                colorVal = ThemeColors.subtitleColor;
            }
        }

        Drawable shapeDrawable = !FeatureFlags.plainUpdateIcon ? SkinUtils.getDrawableWithTint("device_update", colorVal) : SkinUtils.getDrawableByName("device_update");
        if (shapeDrawable != null) {
            updateView.setImageDrawable(shapeDrawable);
        }

        if (device.devStatus.isBuildBackup()) {
            updateView.setVisibility(View.VISIBLE);
        } else if (device.devInfoExt.getVerUpdateFlag() == 1) {
            updateView.setVisibility(View.VISIBLE);
        } else {
            updateView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the upgrade dialog with the version in its title and the change log as a left-aligned
     * message. It is skipped when a dialog model exists and MessageDlgHelper says a dialog is
     * showing. Either button stores false for the auto-show upgrade setting and clears
     * messageDlgItem; confirm also starts FirmwareUpdater and opens the upgrade screen.
     */
    private void showUpgradeDialog(final DeviceItem device, String version, String message) {
        if (this.messageDlgItem == null || !MessageDlgHelper.isDialogShowing()) {
            this.messageDlgItem = null;
            this.messageDlgItem = new MessageDlgItem();
            this.messageDlgItem.activity = (MusicContentPagersActivity) context;
            this.messageDlgItem.title = SkinUtils.localize("devicelist_Find_new_version") + "\n" + version;
            this.messageDlgItem.message = message;
            this.messageDlgItem.btnConfimText = SkinUtils.localize("devicelist_Upgrade");

            this.messageDlgItem.btnConfimColor = ThemeColors.activeTextColor;
            this.messageDlgItem.message_gravity = Gravity.LEFT;
            this.messageDlgItem.btnCancelColor = this.messageDlgItem.btnConfimColor;
            this.messageDlgItem.btnCancelText = SkinUtils.localize("devicelist_Not_now");
            MessageDlgHelper.showMessageDialog(this.messageDlgItem, new MessageDialog.MessageDialogListener() {
                @Override
                public void onCancel() {
                    LogManager.instance.e("MUZO-UI", "showUpgradeCustomDlg cancel");
                    MessageDlgHelper.dismissDialog();
                    AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
                    DeviceListAdapter2.this.messageDlgItem = null;
                }

                @Override
                public void onConfirm() {
                    LogManager.instance.e("MUZO-UI", "showUpgradeCustomDlg confirm");
                    device.devStatus.setCancelClick(true);
                    FirmwareUpdater.startUpdate(device);

                    WAApplication.keepWifiAlive = true;
                    DeviceListAdapter2.this.context.startActivity(new Intent(DeviceListAdapter2.this.context, com.galsaza.view.pagesdevconfig.DeviceUpgradeActivity.class));
                    MessageDlgHelper.dismissDialog();
                    AppFirstTimeSessions.saveAutoShowUpgradeDlg(false);
                    DeviceListAdapter2.this.messageDlgItem = null;
                }
            });
        }
    }

    /**
     * Adds value to seen, and appends it plus "==>" to buffer, unless seen already holds an equal
     * string. Example: with seen [a] and buffer "a==>", value b gives "a==>b==>" and [a, b], while
     * value a changes nothing. The search is linear, so n insertions cost O(n²).
     */
    private void appendUnique(String value, StringBuffer buffer, List<String> seen) {
        boolean found = false;
        int i = 0;
        while (true) {
            if (i >= seen.size()) {
                break;
            }

            String existing = seen.get(i);
            if (existing != null && existing.equals(value)) {
                found = true;
                break;
            }

            ++i;
        }

        if (!found) {
            buffer.append(value);
            buffer.append("==>");
            seen.add(value);
        }
    }

    /**
     * Tapping the group label or its divider joins the group through MultiroomGroupHelper when
     * groupClickEnabled is on.
     */
    private void bindDeviceClick(ViewHolder holder, final DeviceItem item) {
        if (holder.divider != null) {
            holder.divider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (!FeatureFlags.groupClickEnabled) return;
                    MultiroomGroupHelper.joinGroup(DeviceListAdapter2.this.context, item);
                }
            });
        }

        if (holder.subtitleText == null) return;

        holder.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!FeatureFlags.groupClickEnabled) return;
                MultiroomGroupHelper.joinGroup(DeviceListAdapter2.this.context, item);
            }
        });
    }

    /**
     * Orders rows by group for slave-list mode. Each master is followed by every row whose Router
     * equals its uuid, and groups are ordered by member count, largest first, with ties broken by
     * getNameChecksum. Only items whose pendSlave is "end release" go to the tail, so other rows
     * appear only as masters or as members of some master.
     */
    private List<DeviceItem> sortByGroup(List<DeviceItem> allDevices) {
        List master = new ArrayList<>();
        List slaves = new ArrayList<>();
        List unknown = new ArrayList<>();
        List result = new ArrayList<>();
        StringBuffer lindBuffer = new StringBuffer();
        Vector groupOrder = new Vector();
        int loop1 = 0;

        while (loop1 < allDevices.size()) {
            DeviceItem device = allDevices.get(loop1);
            if (device.pendSlave.equals("master")) {
                master.add(device);
            } else if (device.pendSlave.equals("slave")) {
                slaves.add(device);
            } else if (!device.pendSlave.equals("unkown") && device.pendSlave.equals("end release")) {
                unknown.add(device);
            }

            ++loop1;
        }

        // groupMap and slaveCount are LinkedHashMaps, so before sorting the keys keep the masters'
        // input order.
        LinkedHashMap groupMap = new LinkedHashMap();
        LinkedHashMap slaveCount = new LinkedHashMap();
        LinkedHashMap masterMap = new LinkedHashMap();
        for (int loop3 = 0; loop3 < master.size(); ++loop3) {
            DeviceItem masterDevice = (DeviceItem) master.get(loop3);
            if (masterDevice != null) {
                this.appendUnique(masterDevice.uuid, lindBuffer, groupOrder);
                List members = new ArrayList();
                for (int loop5 = 0; loop5 < allDevices.size(); ++loop5) {
                    DeviceItem casted = allDevices.get(loop5);
                    if (DeviceIdUtils.getInstance().uuidEquals(casted.Router, masterDevice.uuid)) {
                        members.add(casted);
                    }
                }

                masterMap.put(masterDevice.uuid, masterDevice);
                groupMap.put(masterDevice.uuid, members);
                slaveCount.put(masterDevice.uuid, 0 + members.size());
            }
        }

        // Order groups by member count, largest first; ties are ordered by name checksum
        String[] keys = (String[]) slaveCount.keySet().toArray(new String[0]);
        Integer[] values = (Integer[]) slaveCount.values().toArray(new Integer[0]);
        int loop4;
        // An exchange sort over parallel key and count arrays: larger counts move forward, and on
        // equal counts the key with the larger checksum moves forward. Example: equal counts for
        // uuids ending "-AB" (65 + 66 = 131) and "-AC" (132) put "-AC" first.
        for (int i = 0; i < values.length; i = loop4) {
            int loop6;
            loop4 = i + 1;
            for (loop6 = loop4; loop6 < values.length; ++loop6) {
                String key_i = keys[i];
                String key_j = keys[loop6];
                if (values[i] < values[loop6]) {
                    keys[i] = keys[loop6];
                    keys[loop6] = key_i;
                    Integer count_i = values[i];
                    values[i] = values[loop6];
                    values[loop6] = count_i;
                } else if (values[i] == values[loop6]) {
                    long checksum_i = this.getNameChecksum(key_i);
                    long checksum_j = this.getNameChecksum(key_j);
                    if (checksum_i < checksum_j) {
                        keys[i] = keys[loop6];
                        keys[loop6] = key_i;
                    }
                }
            }
        }

        // Output is each master, then its members, then the placeholder rows. groupOrder records
        // masters in input order, not sorted order.
        for (int k = 0; k < keys.length; ++k) {
            result.add(masterMap.get(keys[k]));
            result.addAll((Collection) groupMap.get(keys[k]));
        }

        result.addAll(unknown);
        this.setGroupOrder((String[]) groupOrder.toArray(new String[0]));
        return result;
    }

    /**
     * Channel tap in a group sub-row: toggles that member's channel without the main-row redraw,
     * then redraws only this sub-row's icon.
     */
    private void bindChannelClick(ViewHolder holder, View row, final DeviceItem deviceItem) {
        ImageView channelBtn = (ImageView) row.findViewById(R.id.iv_channel);
        if (channelBtn == null) {
            return;
        }

        channelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                DeviceListAdapter2.this.toggleChannel(deviceItem, holder, false);
                DeviceListAdapter2.this.bindChannelIcon(row, deviceItem);
            }
        });
    }
    private TextView dropHintView;
    private boolean stateFlag = false;

    /**
     * Orders rows for the normal list: masters in input order, then the "end release"
     * placeholders. The master order is recorded with setGroupOrder.
     */
    private List<DeviceItem> arrangeGroupedDevices(List<DeviceItem> paramList) {
        List<DeviceItem> masterList = new ArrayList<>();
        List<DeviceItem> slaveList = new ArrayList<>();
        List<DeviceItem> maskList = new ArrayList<>();
        List<DeviceItem> unkownList = new ArrayList<>();
        List<DeviceItem> endList = new ArrayList<>();
        List<DeviceItem> datasList = new ArrayList<>();
        StringBuffer sbUUIDs = new StringBuffer();
        Vector<String> vecUUID = new Vector<>();

        for (int i = 0; i < paramList.size(); ++i) {
            DeviceItem deviceItem = paramList.get(i);
            if (deviceItem.pendSlave.equals("master")) {
                masterList.add(deviceItem);
            } else if (deviceItem.pendSlave.equals("slave")) {
                if (deviceItem.pendMask.equals("mask")) {
                    maskList.add(deviceItem);
                } else {
                    slaveList.add(deviceItem);
                }
            } else if (deviceItem.pendSlave.equals("unkown")) {
                unkownList.add(deviceItem);
            } else if (deviceItem.pendSlave.equals("end release")) {
                endList.add(deviceItem);
            }
        }

        for (DeviceItem deviceItem : masterList) {
            appendUnique(deviceItem.uuid, sbUUIDs, vecUUID);
            datasList.add(deviceItem);
            // Each master is followed by the slaves and then the masked slaves whose Router is its
            // uuid; "unkown" items are collected but never added to the result.
            for (DeviceItem slaveItem : slaveList) {
                if (DeviceIdUtils.getInstance().isSameUuid(slaveItem.Router, deviceItem.uuid)) {
                    datasList.add(slaveItem);
                }
            }
            for (DeviceItem maskItem : maskList) {
                if (DeviceIdUtils.getInstance().isSameUuid(maskItem.Router, deviceItem.uuid)) {
                    datasList.add(maskItem);
                }
            }
        }
        datasList.addAll(endList);

        String[] temps = vecUUID.toArray(new String[0]);
        setGroupOrder(temps);
        return datasList;
    }

    /**
     * Builds the slave-list-mode list: masters sorted, each followed by the other devices that
     * belong to it. Membership is tested through MrmUtils, the master's status uuid, or its uuid,
     * depending on flags. An item of otherList that matches no master is left out.
     */
    public synchronized List<DeviceItem> sortAndGroupByRouter(List<DeviceItem> paramList, List<DeviceItem> otherList) {
        // 排序设备，如果设备是组主，则也可以进行分组排序
        Collections.sort(paramList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                List<DeviceItem> listL = SlaveListDeviceManager.getInstance().getSlavesByRouter(lhs.uuid);
                List<DeviceItem> listR = SlaveListDeviceManager.getInstance().getSlavesByRouter(rhs.uuid);

                boolean bSortChecked = (listL != null && listL.size() > 0) || (listR != null && listR.size() > 0);
                if (bSortChecked) {
                    // When either side has slaves, the counts decide, larger first: lhs with 3
                    // slaves against rhs with 1 gives 1 − 3 = −2, so lhs sorts first. Equal
                    // counts, and pairs where neither has slaves, fall back to the speaker name.
                    if (listR.size() != listL.size()) {
                        return listR.size() - listL.size();
                    }else {
                        return lhs.getSpeakerName().compareTo(rhs.getSpeakerName());
                    }
                }
                return lhs.getSpeakerName().compareTo(rhs.getSpeakerName());
            }
        });

        // 对other排序
        Collections.sort(otherList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                return lhs.getSpeakerName().compareTo(rhs.getSpeakerName());
            }
        });

        List<DeviceItem> listResult = new ArrayList<>();

        // first add devicelist
        for (int i = 0; i < paramList.size(); i++) {
            DeviceItem masterDeviceItem = paramList.get(i);
            List<DeviceItem> sameRouterList = new ArrayList<>();

            sameRouterList.add(masterDeviceItem);
            // iterator otherlist find have the same router
            for (int j = 0; j < otherList.size(); j++) {
                DeviceItem slaveDeviceItem = otherList.get(j);
                if (FeatureFlags.useMrmGrouping) {
                    if (MrmUtils.INSTANCE.isSlaveOf(slaveDeviceItem, masterDeviceItem)){
                        sameRouterList.add(slaveDeviceItem);
                    }
                }else if (FeatureFlags.groupByStatusUuid){
                    if (DeviceIdUtils.getInstance().isSameDevice(slaveDeviceItem.Router,masterDeviceItem.devStatus.uuid)){
                        sameRouterList.add(slaveDeviceItem);
                    }
                }else{
                    if (DeviceIdUtils.getInstance().isSameDevice(slaveDeviceItem.Router, masterDeviceItem.uuid)) {
                        sameRouterList.add(slaveDeviceItem);
                    }
                }
            }

            listResult.addAll(sameRouterList);
        }

        return listResult;
    }

    // 排序master和slave
    public synchronized List<DeviceItem> sortMastersAndSlaves(List<DeviceItem> paramList) {
        List<DeviceItem> masterList = new ArrayList<>();
        List<DeviceItem> slaveList = new ArrayList<>();
        List<DeviceItem> maskList = new ArrayList<>();
        List<DeviceItem> datasList = new ArrayList<>();

        for (int i = 0; i < paramList.size(); i++) {
            DeviceItem item = paramList.get(i);

            if (item.pendSlave.equals("master")) {
                masterList.add(item);
            } else if (item.pendSlave.equals("slave")) {
                if (item.pendMask.equals("mask")) {
                    maskList.add(item);
                } else {
                    slaveList.add(item);
                }
            }
        }

        //masterList
        Collections.sort(masterList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                // Example: uuids ending "-AB" (131) and "-AC" (132) compare as −1, so "-AB" comes
                // first.
                return (int)(getNameChecksum(lhs.uuid) - getNameChecksum(rhs.uuid));
            }
        });

        // slaveOldList
        Collections.sort(maskList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                return lhs.Name.compareTo(rhs.Name);
            }
        });

        // slaveNewList
        Collections.sort(slaveList, new Comparator<DeviceItem>() {
            @Override
            public int compare(DeviceItem lhs, DeviceItem rhs) {
                return lhs.Name.compareTo(rhs.Name);
            }
        });

        datasList.addAll(masterList);
        datasList.addAll(slaveList);
        datasList.addAll(maskList);

        return datasList;
    }


    /**
     * Re-localizes the hint of the type-3 row that getView bound last.
     */
    public void refreshDropHint() {
        if (dropHintView != null) {
            dropHintView.setText(SkinUtils.localize("devicelist_Drop_device_below_this_line_to_cancel_operation"));
        }
    }

    /**
     * Colours view from a palette generated asynchronously from the bitmap. The first swatch that
     * exists, in the order vibrant, muted, light muted, dark muted, sets the colour of an
     * item_slected_bg drawable. Nothing changes when no swatch is found.
     */
    public void applyBitmapColorBackground(Bitmap bitmap, final View view) {
        androidx.palette.graphics.Palette.from(bitmap).generate((palette) -> {
            androidx.palette.graphics.Palette.Swatch firstSwatch = palette.getVibrantSwatch();
            androidx.palette.graphics.Palette.Swatch secondSwatch = palette.getMutedSwatch();
            androidx.palette.graphics.Palette.Swatch thirdSwatch = palette.getLightMutedSwatch();
            androidx.palette.graphics.Palette.Swatch fourthSwatch = palette.getDarkMutedSwatch();
            // first available swatch wins
            int bgColor = -1;
            if (firstSwatch != null) {
                bgColor = firstSwatch.getRgb();
            } else if (secondSwatch != null) {
                bgColor = secondSwatch.getRgb();
            } else if (thirdSwatch != null) {
                bgColor = thirdSwatch.getRgb();
            } else if (fourthSwatch != null) {
                bgColor = fourthSwatch.getRgb();
            }

            if (bgColor != -1 && view != null) {
                GradientDrawable bg = (GradientDrawable) WAApplication.appResources.getDrawable(R.drawable.item_slected_bg);
                bg.setColor(bgColor);
                view.setBackground(bg);
            }
        });
    }

    /**
     * Refreshes the volume bars of the group's sub-rows. Child 0 is the master and child i the
     * slave at i − 1, stopping at the first child with no matching slave. The slave source follows
     * the same flags as sortAndGroupByRouter.
     */
    public void bindGroupMembers(LinearLayout container, DeviceItem device) {
        if (container == null || container.getChildCount() == 0) return;
        int childCount = container.getChildCount();
        List<DeviceItem> slaves = new ArrayList<>();

        if (FeatureFlags.useMrmGrouping) {
            slaves = MrmUtils.INSTANCE.findSlaves(device);
        } else if (FeatureFlags.groupByStatusUuid) {
            slaves = SlaveListDeviceManager.getInstance().getSlavesByMaster(device.devStatus.uuid);
        } else {
            slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(device.uuid);
        }

        for (int i = 0; i < childCount; i++) {
            final int finalI = i;
            if (finalI == 0) {
                bindVolumeBar(container.getChildAt(finalI), device);
                continue;
            }
            View slave = container.getChildAt(finalI);
            if (finalI >= slaves.size() + 1) {
                return;
            }

            final DeviceItem finalSlaveItem = slaves.get(finalI - 1);
            if (finalSlaveItem != null) {
                bindVolumeBar(slave, finalSlaveItem);
            }
        }
    }

    /**
     * Returns the live backing list; changes to it show up on the next notifyDataSetChanged.
     */
    public List<DeviceItem> getDeviceItems() {
        return deviceItems;
    }

    /**
     * Group label: the device's group name, else FragMenuContentRT.groupNames for its uuid, else
     * the speaker's display name.
     */
    public String getGroupDisplayName(DeviceItem master) {
        String displayName = master.getGroupName();
        if (displayName == null || displayName.length() == 0) {
            displayName = FragMenuContentRT.groupNames.get(master.uuid);
            if (displayName == null || displayName.length() <= 0) {
                displayName = getDisplayName(master);
            }
        }
        return displayName;
    }


    /**
     * Same battery rules as in bindDeviceItemView, applied to a given holder: hidden at 0% or
     * below, otherwise the drawn icon and the percentage.
     */
    public void updateBatteryViews(final ViewHolder holder, final DeviceItem slaveItem, final int position) {
        if (slaveItem == null) return;
        if (slaveItem.devInfoExt == null) return;
        if (holder == null || holder.batteryIcon == null || holder.batteryText == null) return;
        if (slaveItem.devInfoExt.getBatteryPercent() <= 0) {
            holder.batteryIcon.setVisibility(View.GONE);
            holder.batteryText.setVisibility(View.GONE);
        } else {
            holder.batteryIcon.setVisibility(View.VISIBLE);
            holder.batteryText.setVisibility(View.VISIBLE);

            holder.batteryText.setText(slaveItem.devInfoExt.getBatteryPercent() + "%");
            holder.batteryIcon.measure(0, 0);
            holder.batteryIcon.setScaleType(ImageView.ScaleType.CENTER);
            Bitmap bitmap = createBatteryBitmap(slaveItem);
            holder.batteryIcon.setImageBitmap(bitmap);
        }
    }

    /**
     * Grey for the pressed state and for every other state, so a locked bar's thumb does not
     * change colour when touched.
     */
    public ColorStateList getFixedThumbTint() {
        int[] colors = new int[]{ThemeColors.volumeGrayColor, ThemeColors.volumeGrayColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * Redraws only the channel icon of a row.
     */
    public void bindVolumeControl(final ViewHolder v, final DeviceItem deviceItem, final int postion) {
        if (v.channelIcon != null) {
            DeviceInfoExt device = deviceItem.devInfoExt;
            setChannelIcon(v, deviceItem, device);
        }
    }

    /**
     * Binds play info, update badge, battery, badges and volume icon for a row. Offline, every row
     * is bound with its own data. Online, masters and masked slaves use their own data and get art
     * when isLoading is true. An unmasked slave is bound with SlaveListDeviceManager's entry for
     * its uuid and gets no art request.
     */
    public void bindDeviceItemView(final ViewHolder holder, final DeviceItem deviceItem, final int postion, final boolean isLoading) {
        boolean needLoadAlbumArt = true;
        if (WAApplication.applicationInstance.offline) {
            bindItemViews(holder, deviceItem);
            // skip reloading the album art while the cached title is unchanged
            if(!TextUtils.isEmpty(deviceItem.uuid) && deviceItem.devInfoExt != null
                    && deviceItem.devInfoExt.albumInfo != null && !TextUtils.isEmpty(deviceItem.devInfoExt.albumInfo.title)) {
                // FeatureFlags.settings serves as a per-uuid record of the last title. Example:
                // with "Song A" recorded, a bind with "Song A" skips the art, and one with "Song
                // B" records it and reloads. An empty title always reloads.
                if (FeatureFlags.settings.containsKey(deviceItem.uuid)) {
                    if (FeatureFlags.settings.get(deviceItem.uuid).equals(deviceItem.devInfoExt.albumInfo.title)) {
                        needLoadAlbumArt = false;
                    } else {
                        FeatureFlags.settings.put(deviceItem.uuid, deviceItem.devInfoExt.albumInfo.title);
                    }
                } else {
                    FeatureFlags.settings.put(deviceItem.uuid, deviceItem.devInfoExt.albumInfo.title);
                }
            }
            if(needLoadAlbumArt) {
                loadAlbumArt(holder, deviceItem, deviceItem.devInfoExt, postion, true);
            }
        } else {
            if (deviceItem.pendSlave.equals("master")) {
                bindItemViews(holder, deviceItem);
                loadAlbumArt(holder, deviceItem, deviceItem.devInfoExt, postion, isLoading);
            } else if (deviceItem.pendSlave.equals("slave")) {
                if (deviceItem.pendMask.equals("mask")) {
                    bindItemViews(holder, deviceItem);
                    loadAlbumArt(holder, deviceItem, deviceItem.devInfoExt, postion, isLoading);
                } else {
                    DeviceItem masterDeviceItem = SlaveListDeviceManager.getInstance().getDeviceItem(deviceItem.uuid);

                    if (masterDeviceItem != null) {
                        bindItemViews(holder, masterDeviceItem);
                    }
                }
            }
        }

        // Update badge: the backup-error icon when the firmware build is flagged as backup;
        // otherwise the update icon, shown only when getVerUpdateFlag() is 1.
        if (holder.updateIcon != null) {
            if (deviceItem.devStatus.isBuildBackup()) {
                holder.updateIcon.setImageResource(R.drawable.icon_build_backup_error);
                holder.updateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.updateIcon.setImageResource(R.drawable.icon_dev_update_new);
                if (deviceItem.devInfoExt.getVerUpdateFlag() == 1) {
                    holder.updateIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.updateIcon.setVisibility(View.GONE);
                }
            }
        }

        if (holder.batteryIcon != null && holder.batteryText != null) {
            if (deviceItem.devInfoExt.getBatteryPercent() <= 0) {
                holder.batteryIcon.setVisibility(View.GONE);
                holder.batteryText.setVisibility(View.GONE);
            } else {
                holder.batteryIcon.setVisibility(View.VISIBLE);
                holder.batteryText.setVisibility(View.VISIBLE);

                holder.batteryText.setText(deviceItem.devInfoExt.getBatteryPercent() + "%");
                holder.batteryIcon.measure(0, 0);
                holder.batteryIcon.setScaleType(ImageView.ScaleType.CENTER);
                Bitmap bitmap = createBatteryBitmap(deviceItem);
                holder.batteryIcon.setImageBitmap(bitmap);
            }
        }

        // Under showLbcBadge, the tinted badge shows only with iotServiceEnabled and an
        // lbc_support above 0.
        if (FeatureFlags.showLbcBadge && holder.lbcIcon != null) {
            if (FeatureFlags.iotServiceEnabled && deviceItem != null && deviceItem.devStatus.lbc_support > 0) {
                Drawable d = SkinUtils.getDrawableWithTint("devicemanage_devicehome_012", ThemeColors.primaryColor);
                if (d != null) {
                    holder.lbcIcon.setImageDrawable(d);
                }

                holder.lbcIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lbcIcon.setVisibility(View.GONE);
            }
        }

        // Bit-perfect badge: hidden for a master with slaves. For a single device it shows only
        // when HiFiSRC_version is "1.0", AppFirstTimeSessions.getBitPerfect() is false and extra
        // capability flag 21 is set.
        if (FeatureFlags.showBitPerfectBadge){
            boolean bSortChecked = false;
            List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getSlavesByRouter(deviceItem.uuid);
            bSortChecked = slaves != null && slaves.size() > 0;
            if(bSortChecked){
                if (holder.bitPerfectIcon != null) {
                    holder.bitPerfectIcon.setVisibility(View.GONE);
                }
            }else{
                if(deviceItem.devStatus != null && holder.bitPerfectIcon != null){
                    if(!TextUtils.isEmpty(deviceItem.devStatus.HiFiSRC_version) && deviceItem.devStatus.HiFiSRC_version.equals("1.0")){
                        if (!AppFirstTimeSessions.getBitPerfect()) {
                            int streamsCap = deviceItem.devStatus.streams;
                            int mprmCap = deviceItem.devStatus.plm_support;
                            int audioCap = deviceItem.devStatus.capability;
                            CapabilityFlags flags = new CapabilityFlags(audioCap, mprmCap, streamsCap);
                            boolean bStreamsCap = AudioCapabilityUtils.isExtraFlagSet(
                                    flags, 21);

                            if (bStreamsCap) {
                                holder.bitPerfectIcon.setVisibility(View.VISIBLE);
                            } else {
                                holder.bitPerfectIcon.setVisibility(View.GONE);
                            }
                        }else {
                            holder.bitPerfectIcon.setVisibility(View.GONE);
                        }
                    }else {
                        holder.bitPerfectIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
        updateDeviceIcon(holder, deviceItem);
    }


    /**
     * Applies the same update badge rules as bindDeviceItemView, for a given holder and device.
     */
    public void updateUpdateIcon(final ViewHolder holder, final DeviceItem deviceItem, final int postion) {
        if (holder == null || deviceItem == null || holder.updateIcon == null) return;

        if (deviceItem.devStatus.isBuildBackup()) {
            holder.updateIcon.setImageResource(R.drawable.icon_build_backup_error);
            holder.updateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.updateIcon.setImageResource(R.drawable.icon_dev_update_new);
            if (deviceItem.devInfoExt.getVerUpdateFlag() == 1) {
                holder.updateIcon.setVisibility(View.VISIBLE);
            } else {
                holder.updateIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes a row's volume bar and volume image on uiHandler. Under showGroupVolume, a device
     * with slaves shows the group volume. The thumb colour follows bindVolume's rules, with the
     * fixed grey tint for a locked volume under grayFixedVolume. While the user presses the bar,
     * its progress is left alone.
     */
    public void updateVolumeSlider(final ViewHolder holder, final DeviceItem deviceItem, final int postion) {
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                if (holder.volumeBar == null) return;
                if (deviceItem == null) return;
                DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
                if (deviceInfoExt == null) return;
                int nVolume = deviceInfoExt.getDlnaCurrentVolume();
                boolean isGroup = isInCurrentGroup(deviceItem);
                if (FeatureFlags.showGroupVolume) {
                    List<DeviceItem> slaveDevice = SlaveListDeviceManager.getInstance().getSlavesByMaster(deviceItem.devStatus.uuid);
                    if (slaveDevice != null && slaveDevice.size() > 0) {
                        nVolume = MultiroomGroupHelper.getGroupVolume(deviceItem);
                    }
                }
                if (holder.volumeImage != null) {
                    if (nVolume > 0) {
                        if (FeatureFlags.useSeekThumbDrawable) {
                            int color = FeatureFlags.grayFixedVolume &&
                                    deviceItem.devStatus.volum_control == 1 ? ThemeColors.volumeGrayColor : ThemeColors.subtitleColor;

                            Drawable d = SkinUtils.getDrawableWithTint("devlist_seek_thum_new", color);
                            if (d != null) {
                                holder.volumeBar.setThumb(d);
                            }
                        } else {
                            ColorStateList stateList = menuFragment.createThumbTintForGroup(false, isGroup);
                            if (FeatureFlags.grayFixedVolume && deviceItem.devStatus.volum_control == 1) {
                                stateList = getFixedThumbTint();
                            }
                            if (stateList != null) {
                                holder.volumeBar.setThumbTintList(stateList);
                            }
                        }
                        if(volumeIcon != null) holder.volumeImage.setImageDrawable(volumeIcon);
                    } else {
                        ColorStateList stateList = menuFragment.createThumbTintForGroup(true, isGroup);
                        if (FeatureFlags.grayFixedVolume && deviceItem.devStatus.volum_control == 1) {
                            stateList = getFixedThumbTint();
                        }
                        if (stateList != null) {
                            holder.volumeBar.setThumbTintList(stateList);
                        }
                        holder.volumeBar.invalidate();
                        if(mutedIcon != null) holder.volumeImage.setImageDrawable(mutedIcon);
                    }
                }
                if (holder.volumeBar.isPressed()) return;
                holder.volumeBar.setProgress(nVolume);
                holder.volumeBar.invalidate();
            }
        });
    }

    /**
     * Handles a device whose firmware build is flagged as backup: returns false otherwise, and
     * true after showing the error dialog. Confirm opens the backup OTA screen when
     * supportBackupOta is on and FirmwareUtils accepts the device. Otherwise it checks internet
     * access first.
     */
    public boolean handleBackupFirmwareError(DeviceItem deviceItem) {
        if (deviceItem != null) {
            if (deviceItem.devStatus.isBuildBackup()) {
                dialogMode = 0;
                final LinkOkDialog dlg = new LinkOkDialog(context);
                context.getResources();
                dlg.setHint(SkinUtils.localize("devicelist_Firmware_occurs_error__please_upgrade"));
                dlg.setCancelVisible(true);
                dlg.setConfirmVisible(true);

                final DeviceItem device = deviceItem;
                dlg.setListener(new LinkOkDialog.ConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        if (FeatureFlags.supportBackupOta && FirmwareUtils.isFirmwareSupported(device)) {
                            WAApplication.applicationInstance.selectedRemoteDevice = device;
                            Intent intent = new Intent(context, DeviceUpgradeActivity.class);
                            intent.putExtra("target", "backup_ota");
                            context.startActivity(intent);
                        } else {
                            dialog.dismiss();
                            InternetAccessChecker.checkInternetAccess(context, device, new InternetAccessCallback() {

                                @Override
                                public void onResult(boolean isConnected) {
                                    if (device == null) {
                                        return;
                                    }
                                    // With internet access, the app-side update starts, with
                                    // UpdateState.checking set and Wi-Fi kept alive. Without it,
                                    // the user is sent to DeviceConnectAPActivity with CLEAR_TOP.
                                    // Either way the device is stored as selectedRemoteDevice.
                                    if (isConnected) {
                                        WAApplication.applicationInstance.selectedRemoteDevice = device;
                                        com.galsaza.utils.FirmwareUpdateWithApp.UpdateState.checking = true;
                                        com.galsaza.utils.FirmwareUpdateWithApp.DeviceUpdater.handleDevice(device);
                                        WAApplication.keepWifiAlive = true;
                                        context.startActivity(new Intent(context, com.galsaza.view.pagesdevconfig.DeviceUpgradeActivity.class));
                                    } else {
                                        WAApplication.applicationInstance.selectedRemoteDevice = device;
                                        Intent intent = new Intent(context, DeviceConnectAPActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent);
                                    }
                                }
                            });

                        }
                    }
                });
                dlg.show();

                return true;
            }
        }

        return false;
    }

    @Override
    public int getCount() {
        if (deviceItems == null) return 0;

        return deviceItems.size();
    }

    /**
     * Returns the position itself, not the DeviceItem; row data is read from deviceItems.
     */
    @Override
    public Object getItem(int paramInt) {
        return paramInt;
    }


    /**
     * Maps a row to its layout: 0 for a master or an online masked slave; 1 for an unmasked slave
     * or any slave while offline; 2 for "unkown"; 3 for the first placeholder; 4 for other
     * placeholders and any unlisted value; 5 "top tips"; 6 "outdoor"; 7 "wifihealth". An empty
     * list gives 3. Values must stay below getViewTypeCount().
     */
    @Override
    public int getItemViewType(int paramInt) {
        if (deviceItems != null && deviceItems.size() > 0) {
            DeviceItem localDeviceItem = deviceItems.get(paramInt);
            if (localDeviceItem.pendSlave.equals("master")) {
                return 0;
            } else if (localDeviceItem.pendSlave.equals("slave")) {
                if (WAApplication.applicationInstance.offline == true) {
                    return 1;
                } else if (localDeviceItem.pendMask.equals("mask")) {
                    return 0;
                } else {
                    return 1;

                }
            } else if (localDeviceItem.pendSlave.equals("unkown")) {
                return 2;
            } else if (localDeviceItem.pendSlave.equals("end release")) {
                if (localDeviceItem.uuid.equals("end release first uuid")) {
                    return 3;
                } else {
                    return 4;
                }
            } else if (localDeviceItem.pendSlave.equals("top tips")) {
                return 5;
            } else if (localDeviceItem.pendSlave.equals("outdoor")) {
                return 6;
            } else if (localDeviceItem.pendSlave.equals("wifihealth")) {
                return 7;
            } else {
                // other
                return 4;
            }
        }

        return 3;
    }

    static Handler handler = new Handler();
    Drawable iconDrawable;
    private boolean busy = false;
    boolean expanded = false;
    private int selectedPosition = 0;
    private Drawable defaultIcon = null;

    /**
     * Builds or reuses the row view for position. A null convertView gets a new view and
     * ViewHolder for the row type, with the holder stored as the tag; a recycled view gives its
     * tag back. bindGroupState then runs, followed by the per-type binding. nextItem is the
     * following row, or null for the last, and drives slave backgrounds and the drag handle rule.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int type = getItemViewType(position);
        final DeviceItem item = deviceItems.get(position);

        DeviceItem nextItem = null;
        if (position + 1 < getCount())
            nextItem = deviceItems.get(position + 1);

        View convertViewNew = null;
        if (convertView == null) {
            switch (type) {
                case 0: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_master_scroller, null);
                    // newDeviceListInfo swaps in the layout with the device info column, group
                    // label and group volume layer; the lookups below fill only fields that layout
                    // has.
                    if (FeatureFlags.newDeviceListInfo) {
                        convertViewNew = LayoutInflater.from(context).inflate(
                                R.layout.item_sortview_master_scroller_new_devicelist_info, null);
                    }

                    holder.rootLayout = (RelativeLayout) convertViewNew;
                    holder.actionLayout3 = (RelativeLayout) convertViewNew
                            .findViewById(R.id.vsong_info_rbox);

                    holder.nameText = holder.aliasText = (TextView) convertViewNew.findViewById(R.id.drag_handle_title);
                    holder.editIcon = (ImageView) convertViewNew.findViewById(R.id.iv_lightingsettings);
                    holder.channelIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_channel_bar);
                    holder.volumeIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_volimg);
                    holder.volumeSeekBar = (SeekBar) convertViewNew
                            .findViewById(R.id.vdevice_select_volseeker);

                    holder.masterIcon = (ImageView) convertViewNew.findViewById(R.id.vsong_album);
                    holder.artistText = (TextView) convertViewNew.findViewById(R.id.vsong_singer);
                    holder.sliderLayout = (RelativeLayout) convertViewNew.findViewById(R.id.rl_song_singer);
                    holder.titleText = (TextView) convertViewNew.findViewById(R.id.vsong_title);

                    holder.swipeLayout = (SwipeLayout) convertViewNew.findViewById(R.id.swipe);
                    holder.artistText2 = (TextView) convertViewNew.findViewById(R.id.vmenu_setting);
                    holder.detailText = (TextView) convertViewNew.findViewById(R.id.vmenu_setting_device);
                    holder.arrowIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdev_fav_list);
                    holder.updateIcon = (ImageView) convertViewNew.findViewById(R.id.vdev_update_new);
                    holder.arrowIcon2 = (ImageView) convertViewNew
                            .findViewById(R.id.vmenu_setting_bgbox);

                    holder.topDivider = convertViewNew
                            .findViewById(R.id.vmenu_setting_fgbox);
                    holder.bottomDivider = convertViewNew.findViewById(R.id.vmenu_setting_fgchanged);
                    holder.artistText3 = (TextView) convertViewNew.findViewById(R.id.txt_drag);

                    holder.arrowImage = (ImageView) convertViewNew
                            .findViewById(R.id.vtips);

                    if (FeatureFlags.newDeviceListInfo) {
                        holder.infoLayout = (LinearLayout) convertViewNew.findViewById(R.id.device_info_layout);
                        holder.subtitleText = (TextView) convertViewNew.findViewById(R.id.vmenu_group_device);
                        holder.divider = convertViewNew.findViewById(R.id.vmenu_group_device_c);
                        holder.contentLayout = (RelativeLayout) convertViewNew.findViewById(R.id.sortview_selectbackground_new);
                        holder.actionLayout2 = (RelativeLayout) convertViewNew.findViewById(R.id.vdevice_select_volbox);

                        {
                            Drawable drawableLeft = SkinUtils.getDrawableWithTint("icon_group", ThemeColors.subtitleColor);
                            if (drawableLeft != null) {
                                drawableLeft.setBounds(0, 0, (0 + drawableLeft.getMinimumWidth()), drawableLeft.getMinimumHeight());
                                if (holder.subtitleText != null) {
                                    holder.subtitleText.setCompoundDrawables(drawableLeft, null, null, null);
                                }
                            }
                        }

                        // Group label visibility is decided here, from the item shown when the
                        // view is created.
                        applyIndoorOutdoorState(item, holder);

                        if (FeatureFlags.groupVolumeLayer) {
                            holder.statusText2 = (TextView) convertViewNew.findViewById(R.id.tv_group_volume_label);
                            holder.bottomLayout = (LinearLayout) convertViewNew.findViewById(R.id.group_layer_layout);
                            holder.statusIcon = (ImageView) convertViewNew.findViewById(R.id.btn_expend_group);
                        }

                        if (holder.statusText2 != null) {
                            final int color = ThemeColors.subtitleColor;
                            holder.statusText2.setText(SkinUtils.localize("NewDeviceList_Group_volume"));
                            holder.statusText2.setTextColor(color);
                            if (!FeatureFlags.lightTheme) {
                                holder.statusText2.setAlpha(0.5f);
                            }
                            holder.statusText2.setVisibility(View.GONE);
                        }

                        if (holder.statusIcon != null) {
                            GradientDrawable normal = createRoundedBackground(item);
                            if (normal != null) {
                                holder.statusIcon.setBackground(normal);
                            }
                        }
                    }

                    // masterBattery decides whether the battery views are looked up; without it
                    // those fields stay null.
                    if (FeatureFlags.masterBattery) {
                        holder.batteryIcon = (ImageView) convertViewNew.findViewById(R.id.vbattery);
                        holder.batteryPercent = (TextView) convertViewNew.findViewById(R.id.vpercent);

                    }

                    // For a device whose project is the subwoofer project checked here, the volume
                    // box and channel icon are hidden. This also happens only when the view is
                    // created.
                    if (FeatureFlags.subwooferHideVolume && TextUtils.equals(item.devStatus.project, "ARYLIC_SUBWOOFER")) {
                        RelativeLayout actionLayout = (RelativeLayout) convertViewNew.findViewById(R.id.vdevice_select_volbox);
                        if (actionLayout != null) {
                            actionLayout.setVisibility(View.GONE);
                        }
                        if (holder.channelIcon != null) {
                            holder.channelIcon.setVisibility(View.GONE);
                        }
                    }


                    // Widens the touch target of the volume bar through TouchUtils.
                    TouchUtils.expandViewTouchArea(holder.volumeSeekBar);
                    convertViewNew.setTag(holder);
                    break;
                }
                case 1: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_new_slave_scroller, null);


                    holder.rootLayout = (RelativeLayout) convertViewNew;
                    holder.actionLayout3 = (RelativeLayout) convertViewNew
                            .findViewById(R.id.vsong_info_rbox);

                    holder.nameText = holder.aliasText = (TextView) convertViewNew.findViewById(R.id.drag_handle_title);
                    holder.channelIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_channel_bar);
                    holder.volumeIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_volimg);
                    holder.volumeSeekBar = (SeekBar) convertViewNew
                            .findViewById(R.id.vdevice_select_volseeker);

                    holder.swipeLayout = (SwipeLayout) convertViewNew.findViewById(R.id.swipe);
                    holder.artistText2 = (TextView) convertViewNew.findViewById(R.id.vmenu_setting);
                    holder.detailText = (TextView) convertViewNew.findViewById(R.id.vmenu_setting_device);


                    if (FeatureFlags.slaveBattery) {
                        holder.batteryIcon = (ImageView) convertViewNew.findViewById(R.id.vbattery);
                        holder.batteryPercent = (TextView) convertViewNew.findViewById(R.id.vpercent);

                    }

                    if (FeatureFlags.subwooferHideVolume && TextUtils.equals(item.devStatus.project, "ARYLIC_SUBWOOFER")) {
                        RelativeLayout slaveSettingBox = (RelativeLayout) convertViewNew.findViewById(R.id.slave_setting_box);
                        if (slaveSettingBox != null) {
                            slaveSettingBox.setVisibility(View.GONE);
                        }
                    }

                    convertViewNew.setTag(holder);
                    break;
                }
                case 2: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_unknown_scroller, null);

                    if (FeatureFlags.newStyleUi && FeatureFlags.deviceRepair) {
                        convertViewNew = LayoutInflater.from(context).inflate(
                                R.layout.item_sortview_unknown_scroller_muzo2, null);
                        holder.masterIcon = (ImageView) convertViewNew.findViewById(R.id.vsong_album);
                        holder.titleText = (TextView) convertViewNew.findViewById(R.id.vsong_title);
                        holder.statusText = (TextView) convertViewNew.findViewById(R.id.tv_fix_it);
                        holder.artistText = (TextView) convertViewNew.findViewById(R.id.vsong_singer);
                        holder.detailText = (TextView) convertViewNew.findViewById(R.id.vmenu_setting_device);
                    }

                    holder.rootLayout = (RelativeLayout) convertViewNew;

                    holder.aliasText = (TextView) convertViewNew.findViewById(R.id.vdev_alias);

                    holder.swipeLayout = (SwipeLayout) convertViewNew
                            .findViewById(R.id.swipe);
                    holder.artistText2 = (TextView) convertViewNew.findViewById(R.id.vmenu_setting);
                    if (holder.swipeLayout != null) holder.swipeLayout.setVisibility(View.GONE);
                    convertViewNew.setTag(holder);
                    break;
                }
                case 3: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_endrelease_first_scroller, null);

                    TextView vHint = (TextView) convertViewNew
                            .findViewById(R.id.vendrelease_first_hinter);
                    if (vHint != null)
                        vHint.setText(SkinUtils.localize("adddevice_Add_Device"));
                    convertViewNew.setTag(holder);
                    // Tap on the first placeholder row. It is debounced to 500 ms with
                    // elapsedRealtime, counted from the view's creation, so a tap within 500 ms of
                    // that is ignored. AddDeviceDialog opens only when more than one device is
                    // known across both managers and multi-mode is off or single mode is on.
                    convertViewNew.setOnClickListener(new View.OnClickListener() {
                        private long lastClick = SystemClock.elapsedRealtime();

                        @Override
                        public void onClick(View v) {
                            if (SystemClock.elapsedRealtime() - lastClick < 500) return;
                            lastClick = SystemClock.elapsedRealtime();
                            int multiModeDeviceCount = DeviceManager.getInstance().getDeviceCount() + SlaveListDeviceManager.getInstance().getDeviceCount();
                            if ((!FeatureFlags.multiMode || FeatureFlags.singleMode) && multiModeDeviceCount > 1) {
                                new AddDeviceDialog(context).show();
                            }
                        }
                    });

                    break;
                }
                case 4: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_endrelease_remain_scroller, null);

                    convertViewNew.setTag(holder);


                    break;
                }
                // Top-tip and Wi-Fi health rows share the tip layout; their texts and buttons are
                // set in the binding switch below.
                case 5:
                case 7: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_riss_tips, null);


                    holder.volumeLabel = (TextView) convertViewNew.findViewById(R.id.vtipsTitle);
                    holder.statusText = (TextView) convertViewNew.findViewById(R.id.tv_fix_it);
                    holder.extraText = (TextView) convertViewNew.findViewById(R.id.vtipsSubTitle);
                    holder.playIcon = (ImageView) convertViewNew.findViewById(R.id.vtipsClose);
                    holder.actionLayout = (RelativeLayout) convertViewNew.findViewById(R.id.riss_tips_rl);

                    convertViewNew.setTag(holder);


                    break;
                }
                case 6: {
                    holder = new ViewHolder();
                    convertViewNew = LayoutInflater.from(context).inflate(
                            R.layout.item_sortview_master_scroller, null);
                    if (FeatureFlags.newDeviceListInfo) {
                        convertViewNew = LayoutInflater.from(context).inflate(
                                R.layout.item_sortview_master_scroller_new_devicelist_info, null);
                    }

                    holder.rootLayout = (RelativeLayout) convertViewNew;
                    holder.actionLayout3 = (RelativeLayout) convertViewNew
                            .findViewById(R.id.vsong_info_rbox);

                    holder.nameText = holder.aliasText = (TextView) convertViewNew.findViewById(R.id.drag_handle_title);
                    holder.channelIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_channel_bar);
                    holder.volumeIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdevice_select_volimg);
                    holder.volumeSeekBar = (SeekBar) convertViewNew
                            .findViewById(R.id.vdevice_select_volseeker);

                    holder.masterIcon = (ImageView) convertViewNew.findViewById(R.id.vsong_album);
                    holder.artistText = (TextView) convertViewNew.findViewById(R.id.vsong_singer);
                    holder.sliderLayout = (RelativeLayout) convertViewNew.findViewById(R.id.rl_song_singer);
                    holder.titleText = (TextView) convertViewNew.findViewById(R.id.vsong_title);

                    holder.swipeLayout = (SwipeLayout) convertViewNew.findViewById(R.id.swipe);
                    holder.artistText2 = (TextView) convertViewNew.findViewById(R.id.vmenu_setting);
                    holder.detailText = (TextView) convertViewNew.findViewById(R.id.vmenu_setting_device);
                    holder.arrowIcon = (ImageView) convertViewNew
                            .findViewById(R.id.vdev_fav_list);
                    holder.updateIcon = (ImageView) convertViewNew.findViewById(R.id.vdev_update_new);
                    holder.arrowIcon2 = (ImageView) convertViewNew
                            .findViewById(R.id.vmenu_setting_bgbox);

                    holder.topDivider = convertViewNew
                            .findViewById(R.id.vmenu_setting_fgbox);
                    holder.bottomDivider = convertViewNew.findViewById(R.id.vmenu_setting_fgchanged);
                    holder.artistText3 = (TextView) convertViewNew.findViewById(R.id.txt_drag);

                    holder.arrowImage = (ImageView) convertViewNew
                            .findViewById(R.id.vtips);

                    if (FeatureFlags.newDeviceListInfo) {
                        holder.infoLayout = (LinearLayout) convertViewNew.findViewById(R.id.device_info_layout);
                        holder.subtitleText = (TextView) convertViewNew.findViewById(R.id.vmenu_group_device);
                        holder.divider = convertViewNew.findViewById(R.id.vmenu_group_device_c);
                        holder.contentLayout = (RelativeLayout) convertViewNew.findViewById(R.id.sortview_selectbackground_new);
                        holder.actionLayout2 = (RelativeLayout) convertViewNew.findViewById(R.id.vdevice_select_volbox);

                        {
                            Drawable drawableLeft = SkinUtils.getDrawableWithTint("icon_group", ThemeColors.subtitleColor);
                            if (drawableLeft != null) {
                                drawableLeft.setBounds(0, 0, (0 + drawableLeft.getMinimumWidth()), drawableLeft.getMinimumHeight());
                                holder.subtitleText.setCompoundDrawables(drawableLeft, null, null, null);
                            }
                        }

                        applyIndoorOutdoorState(item, holder);

                        if (FeatureFlags.groupVolumeLayer) {
                            holder.statusText2 = (TextView) convertViewNew.findViewById(R.id.tv_group_volume_label);
                            holder.bottomLayout = (LinearLayout) convertViewNew.findViewById(R.id.group_layer_layout);
                            holder.statusIcon = (ImageView) convertViewNew.findViewById(R.id.btn_expend_group);
                        }

                        if (holder.statusText2 != null) {
                            final int color = ThemeColors.subtitleColor;
                            holder.statusText2.setText(SkinUtils.localize("NewDeviceList_Group_volume"));
                            holder.statusText2.setTextColor(color);
                            if (!FeatureFlags.lightTheme) {
                                holder.statusText2.setAlpha(0.5f);
                            }
                            holder.statusText2.setVisibility(View.GONE);
                        }

                        if (holder.statusIcon != null) {
                            GradientDrawable normal = createRoundedBackground(item);
                            if (normal != null) {
                                holder.statusIcon.setBackground(normal);
                            }
                        }
                    }

                    if (FeatureFlags.masterBattery) {
                        holder.batteryIcon = (ImageView) convertViewNew.findViewById(R.id.vbattery);
                        holder.batteryPercent = (TextView) convertViewNew.findViewById(R.id.vpercent);

                    }

                    if (FeatureFlags.subwooferHideVolume && TextUtils.equals(item.devStatus.project, "ARYLIC_SUBWOOFER")) {
                        RelativeLayout actionLayout = (RelativeLayout) convertViewNew.findViewById(R.id.vdevice_select_volbox);
                        if (actionLayout != null) {
                            actionLayout.setVisibility(View.GONE);
                        }
                        if (holder.channelIcon != null) {
                            holder.channelIcon.setVisibility(View.GONE);
                        }
                    }


                    TouchUtils.expandViewTouchArea(holder.volumeSeekBar);
                    convertViewNew.setTag(holder);

                    // Only the type 6 master row binds its row state (bindDeviceItemView) when it is first built,
                    // passing true.
                    bindDeviceItemView(holder, item, position, true);
                    break;
                }
                default:
                    break;
            }

        } else {
            // A recycled view carries the holder created for the same type, because the adapter
            // reports view types.
            switch (type) {
                case 0: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 1: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 2: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }

                case 3: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 4: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 5:
                case 7: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 6: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }

                default:
                    break;
            }
            convertViewNew = convertView;
        }
        // Group controls are refreshed before the type-specific binding, which may change the same
        // views.
        bindGroupState(holder, item);


        switch (type) {
            case 0: {

                // Master row binding. Text colours and the settings icon follow lightTheme,
                // titleColorByState or newStyleUi, in that order of priority. bindDeviceBackground
                // ends with bindDeviceItemView, which fills play info, volume and badges.
                if (holder.artistText2 != null)
                    holder.artistText2.setText(SkinUtils.localize("adddevice_Settings"));
                if (FeatureFlags.lightTheme) {
                    if (holder.titleText != null) {
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.color_E5000000));
                    }
                    if (holder.artistText != null) {
                        holder.artistText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    }
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.color_E5000000));
                    }

                    if (holder.detailText != null) {
                        Drawable drawableLeft = SkinUtils
                                .buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", context.getResources().getColor(R.color.color_E5000000),
                                        "icon_dev_setting_pressed", context.getResources().getColor(R.color.color_55000000));

                        if (drawableLeft != null) {
                            drawableLeft.setBounds(0,
                                    0, drawableLeft.getMinimumWidth(),
                                    drawableLeft
                                            .getMinimumHeight());
                            holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                } else if (FeatureFlags.titleColorByState) {
                    int color = getTitleColor(item);
                    holder.titleText.setTextColor(color);
                    holder.artistText.setTextColor(color);
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(color);
                    }
                    Drawable drawableLeft = SkinUtils.getSelectorDrawable("icon_dev_setting", color, "icon_dev_setting", color);
                    drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                    holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                } else if (FeatureFlags.newStyleUi) {
                    if (!FeatureFlags.newSettingIcon) {
                        Drawable drawableLeft = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
                        drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                        holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                    } else {
                        final int color = ThemeColors.subtitleColor;
                        Drawable drawableLeft = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting_new", color,
                                "icon_dev_setting_pressed_new", color);
                        if (drawableLeft != null) {
                            drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                            holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                } else {
                    holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                    holder.artistText.setTextColor(context.getResources().getColor(R.color.gray));
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }

                holder.uuid = item.uuid;
                if (holder.actionIcon != null)
                    holder.actionIcon.setImageDrawable(SkinUtils.getDrawableByName("icon_lightdevice_checked"));

                if (holder.topDivider != null) {
                    holder.topDivider.setVisibility(View.GONE);
                }

                bindClickListeners(holder, item, position);
                bindCover(holder, item, position);

                bindDeviceBackground(holder, item, nextItem, position);
                bindSelection(holder, item, nextItem);

                if (FeatureFlags.masterExtraState) {
                    bindSelectedState(holder, item, nextItem);
                }

                if (FeatureFlags.newDeviceListInfo) {
                    bindGroupDeviceInfo(context, holder, item, nextItem, position);
                }

                // With volumeControlLock, a locked device's bar is disabled and any other device's
                // bar is enabled again, which matters for recycled rows.
                if (FeatureFlags.volumeControlLock) {
                    if (item.devStatus != null && item.devStatus.volum_control == 1) {
                        if (holder.volumeSeekBar != null) {
                            holder.volumeSeekBar.setEnabled(false);
                        }
                    } else {
                        if (holder.volumeSeekBar != null) {
                            holder.volumeSeekBar.setEnabled(true);
                        }
                    }
                }


                // A master followed by a slave renames its drag_handle view to drag_handle_none
                // and aligns the first child to it, so a lookup of R.id.drag_handle in this row
                // finds nothing. The reverse branch restores the id when a recycled row later
                // shows a master without a following slave.
                if (item.pendSlave.equals("master")) {
                    if (nextItem != null && nextItem.pendSlave.equals("slave")) {
                        View vDragHandle = convertViewNew.findViewById(R.id.drag_handle);

                        if (vDragHandle != null) {
                            vDragHandle.setId(R.id.drag_handle_none);

                            View firstChildView = ((ViewGroup) convertViewNew).getChildAt(0);
                            RelativeLayout.LayoutParams childLayoutParams = (RelativeLayout.LayoutParams) firstChildView.getLayoutParams();
                            childLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.drag_handle_none);
                            childLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.drag_handle_none);
                            firstChildView.setLayoutParams(childLayoutParams);

                        }
                    } else {
                        View vDragHandle = convertViewNew.findViewById(R.id.drag_handle_none);
                        if (vDragHandle != null) {
                            LogManager.instance.log("DEVICE-UI", "vDragHandle.setId(R.id.drag_handle) " + item.Name);
                            vDragHandle.setId(R.id.drag_handle);
                        }
                    }
                }
                break;
            }
            case 1: {

                // With newDeviceListInfo, a slave row hides second_layout and does no further
                // binding here: no listeners, name or cover are set for it.
                if (FeatureFlags.newDeviceListInfo) {
                    if (convertViewNew.findViewById(R.id.second_layout) != null) {
                        convertViewNew.findViewById(R.id.second_layout).setVisibility(View.GONE);
                    }

                } else {
                    if (holder.artistText2 != null)
                        holder.artistText2.setText(SkinUtils.localize("adddevice_Settings"));

                    if (FeatureFlags.lightTheme) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.color_E5000000));

                        if (holder.detailText != null) {
                            Drawable drawableLeft = SkinUtils
                                    .buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", context.getResources().getColor(R.color.color_E5000000),
                                            "icon_dev_setting_pressed", context.getResources().getColor(R.color.color_55000000));
                            if (drawableLeft != null) {
                                drawableLeft.setBounds(0,
                                        0,
                                        drawableLeft.getMinimumWidth(),
                                        drawableLeft.getMinimumHeight());
                                holder.detailText.setCompoundDrawables(drawableLeft,
                                        null, null, null);
                            }
                        }
                    } else {
                        if (holder.aliasText != null) {
                            holder.aliasText.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }

                    holder.uuid = item.uuid;


                    bindCover(holder, item, position);
                    bindClickListeners(holder, item, position);
                    bindDeviceItem(holder, item, nextItem, position);
                    bindSelection(holder, item, nextItem);
                }
                break;
            }
            case 2: {

                // Unknown-device row. Under deviceRepair it becomes a repair card with an
                // online/offline status and a repair button that opens a DeviceRepairDialog, and
                // it breaks out before bindDeviceBackground. Otherwise only the background is
                // bound.
                bindClickListeners(holder, item, position);

                if (FeatureFlags.deviceRepair) {
                    GradientDrawable shape;
                    shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
                    shape.setColor(ThemeColors.shadowAltColor);
                    holder.rootLayout.getChildAt(0).setBackground(shape);

                    if (holder.masterIcon != null) {
                        holder.masterIcon.setImageDrawable(SkinUtils.getDrawableByName("icon_dev_repair"));
                    }
                    if (holder.aliasText != null) {
                        holder.aliasText.setText(item.Name);
                        holder.aliasText.setTextColor(ThemeColors.subtitleColor);
                    }

                    if (holder.titleText != null) {
                        holder.titleText.setText(SkinUtils.localize("NewDeviceList_Unable_to_connect"));
                        holder.titleText.setTextColor(ThemeColors.subtitleColor);
                    }

                    if (holder.artistText != null) {
                        // A null item, or one without bOfflineDevice, shows as online in green; an
                        // offline one shows in orange.
                        if (item == null || !item.bOfflineDevice) {
                            holder.artistText.setText(SkinUtils.localize("NewDeviceList_Online"));
                            holder.artistText.setTextColor(Color.parseColor("#5CFF89"));
                        } else {
                            holder.artistText.setText(SkinUtils.localize("NewDeviceList_Offline"));
                            holder.artistText.setTextColor(Color.parseColor("#F3A021"));
                        }
                    }

                    if (holder.statusText != null) {
                        holder.statusText.setText(SkinUtils.localize("NewDeviceList_Let_s_fix_it__"));
                        holder.statusText.setTextColor(ThemeColors.activeTextColor);
                        holder.statusText.setTypeface(Typeface.DEFAULT_BOLD);
                        TouchUtils.setPressAlpha(holder.statusText);
                        holder.statusText.setOnClickListener(new View.OnClickListener() {
                            DeviceRepairDialog dlg = null;

                            @Override
                            public void onClick(View v) {
                                // A dialog still showing from an earlier tap is cancelled and
                                // released before a new one is built; both result callbacks drop
                                // the reference.
                                if (dlg != null) {
                                    if (dlg.isDialogShowing()) {
                                        dlg.cancelAndRelease();
                                    }
                                    dlg = null;
                                }
                                dlg = new DeviceRepairDialog((MusicContentPagersActivity) context);
                                dlg.setDeviceItem(item);
                                dlg.setCancelable(false);
                                dlg.setSecondCancelListener(new RepairResultListener() {
                                    @Override
                                    public void onResult(Object obj) {
                                        dlg = null;
                                    }

                                    @Override
                                    public void onCancel() {
                                        dlg = null;
                                    }
                                });
                                // The repair dialog's dismissDialog shows it.
                                dlg.dismissDialog();
                            }
                        });
                    }

                    break;
                }
                bindDeviceBackground(holder, item, nextItem, position);

                break;
            }

            case 3: {
                // Type-3 placeholder with a hint line and a separator. dropHintView keeps this
                // hint so refreshDropHint can re-localize it.
                TextView vHint = (TextView) convertViewNew.findViewById(R.id.vendrelease_first_hinter);
                if (vHint != null)
                    vHint.setText(SkinUtils.localize("adddevice_Add_Device"));
                dropHintView = vHint;
                View vSperator = convertViewNew.findViewById(R.id.vendrelease_first_sperator_a);

                // The hint is cleared when exactly one device is listed and none of the items is a slave
                boolean showDropHint = false;
                // multiModeDeviceCount != 0 && == 1 reduces to exactly one device. The slave
                // search runs under the deviceItems monitor.
                int multiModeDeviceCount = DeviceManager.getInstance().getDeviceCount();
                if (multiModeDeviceCount != 0 && multiModeDeviceCount == 1) {
                    synchronized (deviceItems) {
                        boolean bFindSlave = false;

                        for (DeviceItem listItem : deviceItems) {
                            if (listItem.pendSlave.equals("slave")) {
                                bFindSlave = true;
                                break;
                            }
                        }
                        showDropHint = !bFindSlave;
                    }
                } else {
                    showDropHint = false;
                }

                if (showDropHint) {
                    vHint.setText("");
                    vSperator.setVisibility(View.INVISIBLE);
                } else {
                    vHint.setTextColor(ThemeColors.subtitleColor);
                    vHint.setText(SkinUtils.localize("devicelist_How_to_switch_between_solo_and_multi_mode_"));

                    if (FeatureFlags.newStyleUi) {
                        vSperator.setVisibility(View.GONE);
                        vHint.setTextColor(WAApplication.appResources.getColor(R.color.color_70_FFFFFF));
                    } else
                        vSperator.setVisibility(View.VISIBLE);
                    // In multi-mode without single mode, the hint is cleared as well.
                    if (FeatureFlags.multiMode && !FeatureFlags.singleMode) {
                        vHint.setText("");
                        vSperator.setVisibility(View.INVISIBLE);
                    }

                }
                bindClickListeners(holder, item, position);
                bindDeviceBackground(holder, item, nextItem, position);
                break;
            }
            case 4: {
                bindClickListeners(holder, item, position);
                bindDeviceBackground(holder, item, nextItem, position);
                break;
            }
            // Top tip: the device name followed by its signal strength text, which WifiUtils
            // builds from rssi. The close button removes the tip through the fragment.
            case 5: {
                if (holder.volumeLabel != null) {
                    holder.volumeLabel.setTextColor(ThemeColors.subtitleColor);
                }

                if (holder.extraText != null) {
                    holder.extraText.setTextColor(ThemeColors.hintColor);
                }

                String wifiTxt = item.Name + " " + SkinUtils.localize("adddevice_Current_Wi_Fi_strength_of_device___");
                WifiUtils.setRssiTextWithHint(item.devStatus.rssi, wifiTxt, holder.volumeLabel, holder.extraText);
                if (holder.playIcon != null) {
                    holder.playIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuFragment.removeTopTipDevice(item.uuid);
                        }
                    });
                }
                break;
            }
            // Outdoor row binding mirrors case 0: colours, listeners, cover, background,
            // selection, optional group info, volume lock and the drag handle rule.
            case 6: {

                if (holder.artistText2 != null)
                    holder.artistText2.setText(SkinUtils.localize("adddevice_Settings"));
                if (FeatureFlags.lightTheme) {
                    if (holder.titleText != null) {
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.color_E5000000));
                    }
                    if (holder.artistText != null) {
                        holder.artistText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    }
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.color_E5000000));
                    }

                    if (holder.detailText != null) {
                        Drawable drawableLeft = SkinUtils
                                .buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting", context.getResources().getColor(R.color.color_E5000000),
                                        "icon_dev_setting_pressed", context.getResources().getColor(R.color.color_55000000));

                        if (drawableLeft != null) {
                            drawableLeft.setBounds(0,
                                    0, drawableLeft.getMinimumWidth(),
                                    drawableLeft
                                            .getMinimumHeight());
                            holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                } else if (FeatureFlags.titleColorByState) {
                    int color = getTitleColor(item);
                    holder.titleText.setTextColor(color);
                    holder.artistText.setTextColor(color);
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(color);
                    }
                    Drawable drawableLeft = SkinUtils.getSelectorDrawable("icon_dev_setting", color, "icon_dev_setting", color);
                    drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                    holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                } else if (FeatureFlags.newStyleUi) {
                    if (!FeatureFlags.newSettingIcon) {
                        Drawable drawableLeft = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_dev_setting);
                        drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_26), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                        holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                    } else {
                        final int color = ThemeColors.subtitleColor;
                        Drawable drawableLeft = SkinUtils.buildSelectorDrawable(WAApplication.applicationInstance, "icon_dev_setting_new", color,
                                "icon_dev_setting_pressed_new", color);
                        if (drawableLeft != null) {
                            drawableLeft.setBounds(0, 0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24), WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_24));
                            holder.detailText.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                    }
                } else {
                    holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
                    holder.artistText.setTextColor(context.getResources().getColor(R.color.gray));
                    if (holder.aliasText != null) {
                        holder.aliasText.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }

                holder.uuid = item.uuid;

                if (holder.topDivider != null) {
                    holder.topDivider.setVisibility(View.GONE);
                }

                bindClickListeners(holder, item, position);
                bindCover(holder, item, position);

                bindDeviceBackground(holder, item, nextItem, position);
                bindSelection(holder, item, nextItem);

                if (FeatureFlags.masterExtraState) {
                    bindSelectedState(holder, item, nextItem);
                }

                if (FeatureFlags.newDeviceListInfo) {
                    bindGroupDeviceInfo(context, holder, item, nextItem, position);
                }

                if (FeatureFlags.volumeControlLock) {
                    if (item.devStatus != null && item.devStatus.volum_control == 1) {
                        if (holder.volumeSeekBar != null) {
                            holder.volumeSeekBar.setEnabled(false);
                        }
                    } else {
                        if (holder.volumeSeekBar != null) {
                            holder.volumeSeekBar.setEnabled(true);
                        }
                    }
                }


                if (item.pendSlave.equals("master")) {
                    if (nextItem != null && nextItem.pendSlave.equals("slave")) {
                        View vDragHandle = convertViewNew.findViewById(R.id.drag_handle);

                        if (vDragHandle != null) {
                            vDragHandle.setId(R.id.drag_handle_none);

                            View firstChildView = ((ViewGroup) convertViewNew).getChildAt(0);
                            RelativeLayout.LayoutParams childLayoutParams = (RelativeLayout.LayoutParams) firstChildView.getLayoutParams();
                            childLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.drag_handle_none);
                            childLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.drag_handle_none);
                            firstChildView.setLayoutParams(childLayoutParams);

                        }
                    } else {
                        View vDragHandle = convertViewNew.findViewById(R.id.drag_handle_none);
                        if (vDragHandle != null) {
                            LogManager.instance.log("DEVICE-UI", "vDragHandle.setId(R.id.drag_handle) " + item.Name);
                            vDragHandle.setId(R.id.drag_handle);
                        }
                    }
                }
                break;
            }
            // Wi-Fi health row: the subtitle is hidden, the status text opens Wi-Fi roaming
            // settings for the device through the fragment, and the close button removes the
            // entry.
            case 7: {
                if (holder != null) {

                    if (holder.volumeLabel != null) {
                        holder.volumeLabel.setTextColor(ThemeColors.subtitleColor);
                    }

                    if (holder.extraText != null) {
                        holder.extraText.setTextColor(ThemeColors.hintColor);
                        holder.extraText.setVisibility(View.GONE);
                    }

                    if (holder.statusText != null){
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setTextColor(ThemeColors.activeTextColor);
                        holder.statusText.setText("Let's fix it >");
                        holder.statusText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menuFragment.openWifiRoaming(item.uuid);
                            }
                        });
                    }

                    String wifiTxt = item.Name + " " + SkinUtils.localize("disconnects frequently from your router.");
                    holder.volumeLabel.setText(wifiTxt);
                    if (holder.playIcon != null) {
                        holder.playIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menuFragment.removeWifiHealthDevice(item.uuid);
                            }
                        });
                    }
                }
                break;
            }
            default:
                break;
        }
        return convertViewNew;
    }
	Drawable itemDrawable;
	
	/**
	 * Selects the tapped device using its current DeviceManager entry. An absent entry, or one
	 * still loading, ignores the tap, and a firmware backup error shows its dialog instead.
	 * Re-tapping the selected device only resends the refresh broadcasts. Otherwise page scrolling
	 * is allowed only under allowPageScrollOnSelect, and never on first run or with
	 * isFragmentNavigationDisabled, before selectDevice runs.
	 */
	public void onDeviceClick(DeviceItem item) {
		if(item == null)
			return;
		final DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(item.uuid);
		if(device == null) {
			return;
		}
		if(device.needLoading) {
			return;
		}
		
		if(handleBackupFirmwareError(device)) return;
		
		if(WAApplication.applicationInstance.selectedDevice != null
				&& DeviceIdUtils.getInstance().isSameUuid(device.uuid
						, WAApplication.applicationInstance.selectedDevice.uuid)
		) {
			sendRefreshBroadcasts(device, true);
			return;
		}

		if(config.FeatureFlags.isFragmentNavigationDisabled){
			RUDY_ViewPagerCompat.bScrollLeftRight = false;
		}else if(AppFirstTimeSessions.getAppRunFirstStatus()) {
			RUDY_ViewPagerCompat.bScrollLeftRight = false;  // 首次安装软件时，默认为主界面
		} else if(config.FeatureFlags.allowPageScrollOnSelect){
			RUDY_ViewPagerCompat.bScrollLeftRight = true;
		}else {
			RUDY_ViewPagerCompat.bScrollLeftRight = false;
		}
		
		this.selectDevice(device, true, true);
	}
	
	/**
	 * Makes item the selected and current device. It sets WAApplication's selection fields and
	 * service provider, the slide menu uuid, the favourites reload, the activity's
	 * onDeviceSelected and the saved key. It may then switch page: showPlayPage when playing or
	 * paused, otherwise the main page after 80 ms, each only when page scrolling is allowed and
	 * the matching flag argument is true.
	 */
	public void selectDevice(DeviceItem item, boolean showPlay, boolean refresh) {
		final MusicContentPagersActivity pagers = (MusicContentPagersActivity) context;
		boolean isSameDevice = WAApplication.applicationInstance.selectedDevice != null
				&& DeviceIdUtils.getInstance().isSameUuid(item.uuid
						, WAApplication.applicationInstance.selectedDevice.uuid);
		// the very first selection is always treated as a new device
		if(enabled) {
			enabled = false;
			isSameDevice = false;
		}
		if(config.FeatureFlags.isFragmentNavigationDisabled){
			RUDY_ViewPagerCompat.bScrollLeftRight = false;
		}else if(AppFirstTimeSessions.getAppRunFirstStatus()) {
			RUDY_ViewPagerCompat.bScrollLeftRight = false;  // 首次安装软件时，默认为主界面
		}else if(config.FeatureFlags.allowPageScrollOnSelect){ 
			RUDY_ViewPagerCompat.bScrollLeftRight = true;
		}else {
			RUDY_ViewPagerCompat.bScrollLeftRight = false;
		}
		
		// The device's DLNA helper becomes the app's current service provider; with none in the
		// pool, the previous one stays.
		DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(item.uuid);
		if(helper != null) {
			WAApplication.applicationInstance.setCurrentServiceProvider(helper);
		}
		
		WAApplication.applicationInstance.selectedDevice = item;
		WAApplication.applicationInstance.currentDevice = item;
		WAApplication.applicationInstance.selectedDeviceUuid = item.uuid;
		{
			MenuSlideManager.getInstance().setUuid(item.uuid);
			FavoriteMenuObservable.getInstance().notifyReload();

		}
		((MusicContentPagersActivity) context).onDeviceSelected();
		
		if(WAApplication.applicationInstance.selectedDevice != null) {
			AppPrefs.setSelectedDeviceKey(WAApplication.applicationInstance.selectedDevice.uuid);
		}
		if(WAApplication.applicationInstance.selectedDevice != null 
			&& WAApplication.applicationInstance.selectedDevice.devInfoExt != null ) {
			WAApplication.applicationInstance.selectedDevice.devInfoExt.onMetadataChange();
			if(WAApplication.applicationInstance.selectedDevice.devInfoExt.isStatusPlayingOrPaused()) {		      
				if(showPlay && RUDY_ViewPagerCompat.bScrollLeftRight){ 
					pagers.showPlayPage(true);
			      }
			}else {
				if(refresh && RUDY_ViewPagerCompat.bScrollLeftRight){ 
			         pagers.setFragmentMenuState(true);
			         uiHandler.postDelayed(new Runnable() {
			         	@Override
			         	public void run() {
			         		if(pagers != null) {
			         			pagers.showMainPage(true);
			         		}
			         	}
			         }, 80);
		        }
			}
			
			this.sendRefreshBroadcasts(item, refresh);

			// customUrlEnabled is true under legacyMode or when TuneInManager reports no new-style
			// support for the device. MusicManager.active is false only when the device has preset
			// keys and legacyMode is off.
			TuneInActions.customUrlEnabled = config.FeatureFlags.legacyMode
					|| !TuneInManager.INSTANCE.supportsNewTuneIn(WAApplication.applicationInstance.selectedDevice);
			if(WAApplication.applicationInstance.selectedDevice != null 
				&& WAApplication.applicationInstance.selectedDevice.devStatus != null) {
				MusicManager.active = !(WAApplication.applicationInstance.selectedDevice.devStatus.preset_key > 0
						&& !config.FeatureFlags.legacyMode);
			}
			
			// Under fetchServiceAccountsOnSelect, the music service account managers are called
			// only when a different device was selected, or on the first selection. The
			// IHeartRadioApi and DeezerUserManager replies store the user only when msg is
			// "Auto_Define", otherwise clear it, and then refresh favourites.
			if(config.FeatureFlags.fetchServiceAccountsOnSelect) {
				if(!isSameDevice) {
					if(WAApplication.applicationInstance.selectedDevice != null){
						AmazonMusicHelper.INSTANCE.initForDevice(WAApplication.applicationInstance.selectedDevice, null);
						
						TidalHelper.getUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						TuneInManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						IxsaVexManager.INSTANCE.requestUserInfo(WAApplication.applicationInstance.selectedDevice, false, null);
						ElmeTecManager.INSTANCE.loadUserInfo(WAApplication.applicationInstance.selectedDevice, false, null);
						SoundCloudHelper.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.selectedDevice, false, null);
						RhapsodyPlayHelper.INSTANCE.loadUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						QobuzManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						DeezerAccountManager.INSTANCE.logout(WAApplication.applicationInstance.selectedDevice, null);
						PandoraAccountManager.INSTANCE.fetchUserInfo(WAApplication.applicationInstance.selectedDevice, null);
						
						IHeartRadioApi.getInstance().fetchUserInfo(WAApplication.applicationInstance.selectedDevice, "iHeartRadio", new IHeartRadioApi.UserInfoCallback() {
							@Override
							public void onSuccess(NIHeartRadioGetUserInfoItem item) {
								if(item.msg.equals("Auto_Define")){
									IHeartRadioAccountStore.getInstance().saveUserInfo(item, "");
								}else{
									IHeartRadioAccountStore.getInstance().saveUserInfo(null, "");
								}
								FavoriteMenuObservable.getInstance().notifyRefresh();
							}
							
							@Override
							public void onFailure(Throwable error) {}
						});
						DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoListener() {
							@Override
							public void onSuccess(DeezerUserInfoItem item) {
								if(item.msg.equals("Auto_Define")){
									DeezerUserInfoStore.getInstance().saveUserInfo(item);
								}else{
									DeezerUserInfoStore.getInstance().saveUserInfo(null);
								}
								FavoriteMenuObservable.getInstance().notifyRefresh();
							}
							@Override
							public void onError(Throwable error) {}
						});
					}
				}
			}
			
			// The current queue is fetched only for a different device.
			if(!isSameDevice) {
				if(WAApplication.applicationInstance.selectedDevice != null){
					CurrentQueueUtils.Companion.getInstance().fetchCurrentQueue();
				}
			}
		}
	}

	/**
	 * Clears and refills deviceItems in place (null gives an empty list) and notifies the list. It
	 * is meant for the UI thread, and the grouping path reaches it through uiHandler.
	 */
	public void setDeviceList(List<DeviceItem> deviceList) {
		this.deviceItems.clear();
		if (deviceList != null) {
			this.deviceItems.addAll(deviceList);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Builds the full row list under DeviceManager's lock, released in finally even if building
	 * throws. Slave-list mode uses sortAndGroupByRouter over the masters and the slave-list
	 * devices; otherwise sortMastersAndSlaves is used. Outdoor devices, when present, replace the
	 * list, error devices are appended, and then one first placeholder and two remaining
	 * placeholders, so the result has at least three rows.
	 */
	public List<DeviceItem> buildDeviceList(){
		List<DeviceItem> list = new ArrayList<>();
		DeviceManager.getInstance().lockDevices();
		try {
			if (WAApplication.applicationInstance.slaveListMode) {
				list = sortAndGroupByRouter(DeviceManager.getInstance().getMasterDevices(),
						new ArrayList<DeviceItem>(SlaveListDeviceManager.getInstance().getDeviceValues())
				);
			} else {
				list = sortMastersAndSlaves(DeviceManager.getInstance().getDeviceItems());
			}
			if (config.FeatureFlags.outdoorModeSupported && WAApplication.ready) {
				if (OutdoorManager.getInstance().hasDevices()) {
					list.clear();
					list.addAll(OutdoorManager.getInstance().getDeviceList());
				}
			}
			if (config.FeatureFlags.showErrorDevices) {
				// Add device if error for device list
				{
					List<DeviceItem> deviceList = ErrorDeviceManager.getInstance().getShowErrorDevices();
					list.addAll(deviceList);
				}
			}
			{
				// placeholder items at the end of the list
				DeviceItem lastNoSameItem = createPlaceholderItem("end release first uuid");
				list.add(lastNoSameItem);
				
				
				int lastItemSize = 2;
				for (int i = 0; i < lastItemSize; i++) {
					DeviceItem item = createPlaceholderItem("end release remain uuid");
					list.add(item);
				}
			}
		} finally {
			DeviceManager.getInstance().unlockDevices();
		}
		return list;
	}

	/**
	 * Reorders an edited list the way the current mode groups rows: sortByGroup in slave-list
	 * mode, arrangeGroupedDevices otherwise.
	 */
	public List<DeviceItem> filterDeviceList(List<DeviceItem> list) {
		List<DeviceItem> filtered = new ArrayList<>();
		if (WAApplication.applicationInstance.slaveListMode) {
			filtered = sortByGroup(list);
		} else {
			filtered = arrangeGroupedDevices(list);
		}
		return filtered;
	}

    public void bindItemView(ViewHolder holder, DeviceItem item, final int index) {
    }

    public void updateItemView(ViewHolder holder, DeviceItem item, int index) {
        
    }

	@Override
	public long getItemId(int index) {
		return index;
	}

	/**
	 * Eight types, 0 to 7, covering getItemViewType's range.
	 */
	@Override
	public int getViewTypeCount() {
		return 8;
	}


    /**
     * 对进度条的具体操作
     *
     * @param vw view
     */
    private void bindVolumeBar(View vw, final DeviceItem item) {
        // Styles a group sub-row's bar and sets its progress. Under lockVolumeControl, a locked
        // volume (volum_control == 1) disables the bar and gets the disabled thumb and progress
        // colour. Otherwise thumb tints are the fragment's group-aware tints, using the muted
        // variant at 0.
        int checkVolValue = 0;
        SeekBar seekBar = (SeekBar) vw.findViewById(R.id.seekbar_volume);
        RelativeLayout volLyt = (RelativeLayout) vw.findViewById(R.id.vdevice_select_volbox);
        if (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1) {
            seekBar.setEnabled(false);
        }

        checkVolValue = item.devInfoExt.getDlnaCurrentVolume();
        if(seekBar == null)
            return;

        if (checkVolValue > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList colorStateList = menuFragment.createThumbTintForGroup(false, isInCurrentGroup(item));
                if (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1) {
                    colorStateList = getDisabledThumbTint();
                }
                if (colorStateList != null) {
                    seekBar.setThumbTintList(colorStateList);
                }
            }
        }
        else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList colorStateList = menuFragment.createThumbTintForGroup(true, isInCurrentGroup(item));
                if (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1) {
                    colorStateList = getDisabledThumbTint();
                }
                if (colorStateList != null) {
                    seekBar.setThumbTintList(colorStateList);
                }
            }
        }

        //更新 - seekbar装饰

        ColorDrawable shadeDraw =
                new ColorDrawable(
                        WAApplication.appResources.getColor(R.color.gray));
        ColorDrawable progressDraw =
                new ColorDrawable(
                        WAApplication.appResources.getColor(R.color.gray));

        // Progress colour rules, applied in order: the theme progress colour; black under
        // altColorStyle; disabled grey for a locked volume; the highlight colour for a
        // current-group member under altColorStyle. Later rules win, so that last rule beats the
        // lock.
        int pgColor = ThemeColors.progressColor;
        if (FeatureFlags.altColorStyle){
            pgColor = getColorCompat(R.color.black);
        }
        if (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1){
            pgColor = ThemeColors.disabledColor;
        }
        // 组成员更新
        if (FeatureFlags.altColorStyle && isInCurrentGroup(item)) {
            pgColor = ThemeColors.highlightColor;
        }
        ScaleDrawable scale_progress = new ScaleDrawable(new ColorDrawable(
                pgColor), Gravity.LEFT, 1, -1);
        // groupMemberStyle without altColorStyle makes the track and secondary layers translucent
        // white.
        if (FeatureFlags.groupMemberStyle && !FeatureFlags.altColorStyle) {
            shadeDraw =
                    new ColorDrawable(
                            WAApplication.appResources.getColor(R.color.color_transwhite));
            progressDraw =
                    new ColorDrawable(
                            WAApplication.appResources.getColor(R.color.color_transwhite));
        }
        Drawable[] drawable = {shadeDraw, progressDraw,
                scale_progress};
        LayerDrawable layer_list = new LayerDrawable(drawable);

        layer_list.setId(0, android.R.id.background);
        layer_list.setId(1, android.R.id.secondaryProgress);
        layer_list.setId(2, android.R.id.progress);

        // Bounds are copied from the old drawable, so the new one draws before the next layout.
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(layer_list);
        seekBar.getProgressDrawable().setBounds(bounds);

        seekBar.invalidate();
        // A pressed bar keeps the user's position, and the skinned thumb is skipped in that case
        // too.
        if (seekBar.isPressed()) return;
        // 滚动音量
        seekBar.setProgress(checkVolValue);
        if (FeatureFlags.skinSeekThumb)
        {
            Drawable thumbDrawable = SkinUtils.getDrawableWithTint("devlist_seek_thum_new", (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1) ? ThemeColors.disabledColor : ThemeColors.primaryColor);
            if (thumbDrawable != null)
                seekBar.setThumb(thumbDrawable);
        }
    }


    /**
     * 创建圆角背景
     *
     * @return 控件
     */
    private GradientDrawable createRoundedBackground(DeviceItem item) {
        // 创建圆角矩形背景
        if (normalBackground != null)
            return normalBackground;

        // One drawable, built on the first call and returned to every later caller, whatever the
        // item. Opacity: 0.12 × 255 = 30.6, cast to 30, on white; 0.16 × 255 = 40.8, cast to 40,
        // on the primary colour under altColorStyle.
        normalBackground = new GradientDrawable();
        normalBackground.setShape(GradientDrawable.RECTANGLE);
        if (!FeatureFlags.altColorStyle)
            normalBackground.setColor(WAApplication.appResources.getColor(R.color.white));
        else
            normalBackground.setColor(ThemeColors.primaryColor);

        normalBackground.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_15));
        if (!FeatureFlags.altColorStyle)
            normalBackground.setAlpha((int) (0.12 * 255));
        else
            normalBackground.setAlpha((int) (0.16 * 255));
        return normalBackground;
    }

    /**
     * 绑定视图-选择状态
     *
     * @param viewHolder view-父类
     * @param item item
     * @param devMaster master
     */
    private void bindSelectedState(final ViewHolder viewHolder, DeviceItem item, DeviceItem devMaster) {
        // 选择状态
        if (!item.pendSlave.equals("master")) return;
        // Only master rows with a title view are changed. A group shows "group name - speaker
        // name", with the group part in the highlight colour at font_18 through a ClickableSpan.
        // LinkMovementMethod lets the span receive taps, and the transparent highlight hides the
        // press colour. Example: "Living" and "Kitchen" give "Living - Kitchen", with the first 6
        // characters styled.
        if (viewHolder.titleText == null) return;

        List<DeviceItem> slaveItems = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
        if (slaveItems != null && slaveItems.size() > 0) {
            String master = getGroupDisplayName(item);
            String slaveName = getDisplayName(item);
            if (StringUtils.isEmpty(master) || StringUtils.isEmpty(slaveName)) return;

            String allName = master + " - " + slaveName;
            SpannableString spanUnSelectableString = new SpannableString(allName);

            ClickableSpan spanSelectable = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.highlightColor);
                    int font18 = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.font_18);
                    ds.setTextSize(font18);
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {

                }
            };

            spanUnSelectableString.setSpan(spanSelectable, 0, master.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.titleText.setText(spanUnSelectableString);

            viewHolder.titleText.setHighlightColor(Color.TRANSPARENT);
            viewHolder.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            String slaveName = getDisplayName(item);
            viewHolder.titleText.setText(slaveName);
        }
    }

    /**
     * 获取显示-名称
     *
     * @param item item
     */
    private String getDisplayName(DeviceItem item) {
        // The speaker name, replaced by the masterNames override when one exists. When the speaker
        // name is empty, ssidName is returned without checking overrides.
        String name = item.getSpeakerName();
        if (!StringUtils.isEmpty(name)) {
            String ph = FragMenuContentRT.masterNames.get(item.uuid);
            if (!StringUtils.isEmpty(ph))
                name = ph;
        } else {
            name = item.ssidName;
        }
        return name;
    }

    /**
     * 视图-绑定 - background
     *
     * @param viewHolder view-父类
     * @param deviceItem item
     */
    private void bindDeviceBackground(final ViewHolder viewHolder, DeviceItem deviceItem, DeviceItem devMaster, int position) {
        // Background, loading overlay and title for a row, chosen by its kind. It ends with
        // bindDeviceItemView, so master rows get their full play and volume binding through here.
        // devMaster is the next row, which decides slave start and end backgrounds.
        if (viewHolder == null)
            return;

        if (deviceItem == null)
            return;

        viewHolder.uuid = deviceItem.uuid;
        if (viewHolder.rootLayout != null) {
            if (deviceItem.pendSlave.equals("master")) {
                if (FeatureFlags.altColorStyle) {
                    Drawable drawable = SkinUtils.getDrawableWithTint("ic_sortview_master_bg",
                            Color.parseColor("#a2a2a2"));
                    if (drawable != null) {
                        viewHolder.rootLayout.getChildAt(0).setBackground(drawable);
                    }
                }
                else if (FeatureFlags.roundedItemBackground)
                {
                    // With roundedItemBackground, a master in the displayed group gets the shared
                    // selected-colour background, and any other master gets a new panel-colour
                    // one.
                    if (groupBackground == null) {
                        groupBackground = new GradientDrawable();
                        groupBackground.setShape(GradientDrawable.RECTANGLE);
                        groupBackground.setColor(ThemeColors.selectedColor);
                        groupBackground.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
                    }
                    // 组成员更新
                    if (WAApplication.applicationInstance.displayName != null && DeviceIdUtils.getInstance().isSameGroup(WAApplication.applicationInstance.displayName, deviceItem.uuid)) {
                        if (groupBackground != null) {
                            viewHolder.rootLayout.getChildAt(0).setBackground(null);
                            viewHolder.rootLayout.getChildAt(0).setBackground(groupBackground);
                        }
                    } else {
                        GradientDrawable pGroupBackground = new GradientDrawable();
                        pGroupBackground.setShape(GradientDrawable.RECTANGLE);
                        pGroupBackground.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
                        pGroupBackground.setColor(ThemeColors.panelColor);
                        if (pGroupBackground != null) {
                            viewHolder.rootLayout.getChildAt(0).setBackground(pGroupBackground);
                        }
                    }
                }
                else{
                    viewHolder.rootLayout.getChildAt(0).setBackgroundResource( R.drawable.ic_sortview_master_bg);
                }

                // The rl_loading overlay shows while needLoading is true. Its frame animation is
                // started or stopped only when its running state differs, so repeated binds do not
                // restart it.
                ViewGroup mLoadingLayout = (ViewGroup) viewHolder.rootLayout.findViewById(R.id.rl_loading);
                if (mLoadingLayout != null) {
                    mLoadingLayout.setBackgroundResource(0);
                    AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) mLoadingLayout.findViewById(R.id.iv_loading)).getBackground();
                    if (deviceItem.needLoading){
                        mLoadingLayout.setVisibility(View.VISIBLE);
                        if (animationDrawable != null && animationDrawable.isRunning() == false){
                            animationDrawable.start();
                        }
                    } else {
                        mLoadingLayout.setVisibility(View.GONE);
                        if (animationDrawable != null && animationDrawable.isRunning()){
                            animationDrawable.stop();
                        }
                    }
                }
            }
            // 从
            else if (deviceItem.pendSlave.equals("slave")) {
                // Offline slaves get a start background when followed by another slave and an end
                // background otherwise.
                if (WAApplication.applicationInstance.offline) {
                    if (devMaster != null) {
                        if (devMaster.pendSlave.equals("slave"))
                            viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                        else if (devMaster.pendSlave.equals("master")) {
                            viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                        }
                        else
                            viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    } else
                        viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);

                    viewHolder.actionLayout3.setBackgroundResource(R.drawable.ic_sortview_slave_bg);
                } else {
                    if (deviceItem.pendMask.equals("mask")) {
                        if (FeatureFlags.altColorStyle) {
                            Drawable drawable = SkinUtils.getDrawableWithTint("ic_sortview_master_bg",
                                    Color.parseColor("#a2a2a2"));
                            if (drawable != null) {
                                viewHolder.rootLayout.getChildAt(0).setBackground(drawable);
                            }
                        }
                        viewHolder.rootLayout.getChildAt(0).setBackgroundResource( R.drawable.ic_sortview_master_bg);
                    } else {
                        // Online unmasked slaves get an end background before a masked row or at
                        // the list end, and a start background before an unmasked row. Any other
                        // pendMask on the next row leaves the background as it was.
                        if (devMaster != null) {
                            if (devMaster.pendMask.equals("mask"))
                                viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                            else if (devMaster.pendMask.equals("unmask"))
                                viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                        } else
                            viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    }
                }
            }
            // 未知
            else if (deviceItem.pendSlave.equals("unkown")) {
                if (FeatureFlags.roundedUnknownBackground){
                    if (FeatureFlags.roundedItemBackground) {
                        GradientDrawable unKnowBg = new GradientDrawable();
                        unKnowBg.setShape(GradientDrawable.RECTANGLE);
                        unKnowBg.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
                        unKnowBg.setColor(ThemeColors.panelColor);
                        if (unKnowBg != null) {
                            viewHolder.rootLayout.getChildAt(0).setBackground(unKnowBg);
                        }
                    } else {
                        viewHolder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
                    }
                }else{
                    viewHolder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
                }
            }
            else if (deviceItem.pendSlave.equals("end release")) {
                viewHolder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
            }
        }

        // Title: ssidName when Name is empty, a slave's own Name, or for a master its masterNames
        // override when one is set.
        if (viewHolder.titleText != null) {
            String name = deviceItem.Name;
            if (StringUtils.isEmpty(name)) {
                String ssid = deviceItem.ssidName;
                viewHolder.titleText.setText(ssid);
            } else {
                if (deviceItem.pendSlave.equals("slave")) {
                    viewHolder.titleText.setText(name);
                } else {
                    String ph = FragMenuContentRT.masterNames.get(deviceItem.uuid);
                    if (TextUtils.isEmpty(ph)) {
                        viewHolder.titleText.setText(deviceItem.Name);
                    } else {
                        viewHolder.titleText.setText(ph);
                    }
                }
            }
        }

        bindDeviceItemView(viewHolder, deviceItem, position, true);

    }


    /**
     * 获取设置 - checksum
     *
     * @param name 设备 - 名称
     */
    private long getNameChecksum(String name) {
        // Sums the char codes after the last '-'. Example: "Speaker-AB" gives "AB", 65 + 66 = 131.
        // A name with no '-' is summed whole, since lastIndexOf gives −1 and substring(0) keeps
        // everything.
        long sum = 0;
        int index = name.lastIndexOf("-");
        name = name.substring(index + 1);
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            sum += (long) chars[i];
        }
        return sum;
    }

    /**
     * 绑定所有view
     * @param viewHolder view holder
     * @param deviceItem item
     */
    private void bindItemViews(ViewHolder viewHolder, final DeviceItem deviceItem) {
        // Fills the play-related views of a row, in this order: source logo, name, title and
        // artist, volume, member bars, channel icons, play button and playing marker.
        if (deviceItem == null) {
            return;
        }

        // 显示-是 spotify-play
        // icon-logo
        if (viewHolder.artistText != null && viewHolder.aliasText != null) {
            // While isSpotifyPlay() is true, the artist line gets a width_17 logo on the right,
            // tinted for the current group under altColorStyle; it is added only when no right
            // drawable is present. Otherwise all compound drawables are cleared.
            boolean showSpotifyPlayLogo = false;
            DeviceInfoExt infoExt = deviceItem.devInfoExt;
            if (infoExt != null && infoExt.isSpotifyPlay()) {
                showSpotifyPlayLogo = true;
            }
            Drawable[] drawables = viewHolder.artistText.getCompoundDrawables();
            boolean isHasLogo = false;
            if (drawables != null && drawables.length >= 3 && drawables[2] != null) {
                isHasLogo = true;
            }
            if (showSpotifyPlayLogo) {
                if (!isHasLogo) {
                    int color = ThemeColors.primaryColor;
                    if (FeatureFlags.altColorStyle) {
                        color = isInCurrentGroup(deviceItem) ? ThemeColors.highlightColor : ThemeColors.primaryColor;
                    }
                    Drawable logoDrawable = SkinUtils.getDrawableWithTint("sourcemanage_devicelist_spotify_logo",color);
                    if (logoDrawable != null) {
                        logoDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.width_17),
                                context.getResources().getDimensionPixelSize(R.dimen.width_17));
                        viewHolder.artistText.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.width_5));
                        viewHolder.artistText.setCompoundDrawables(null, null, logoDrawable, null);
                    }
                }
            } else {
                viewHolder.artistText.setCompoundDrawables(null, null, null, null);
            }
        }
        // 设置 - 设备名称
        if (viewHolder.nameText != null) {
            // The shown name comes from the DeviceManager entry for the UUID in devInfoExt, else
            // (a speaker not listed there, such as one just freed from a group) from deviceItem.
            // If that name is empty, the previous text stays.
            DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(deviceItem.devInfoExt.getDeviceUUID());
            if (item == null)
                item = deviceItem;
            if (item != null && !StringUtils.isEmpty(item.Name)) {
                viewHolder.nameText.setText(item.Name);
            }
        }

        // 播放 - 标题
        if ((viewHolder.artistText != null)) {
            bindAlbumText(viewHolder, deviceItem);
        }

        // 音量 - bar
        bindVolume(viewHolder, deviceItem);
        // Member sub-rows are refreshed except during a volume drag, so the bar under the finger
        // is not reset.
        if (FeatureFlags.groupMemberStyle && FragMenuContentRT.dragVolumeMode != 1) {
            bindGroupMembers(viewHolder.bottomLayout,deviceItem);
        }

        // icon-channel
        if (viewHolder.channelIcon != null) {
            setChannelIcon(viewHolder, deviceItem, deviceItem.devInfoExt);
        }

        if (FeatureFlags.groupMemberStyle) {
            bindChannelIcons(viewHolder.bottomLayout, deviceItem);
        }

        // The play button is drawn whenever the row has an arrow icon view.
        if (viewHolder.arrowIcon != null) {
            setPlayStatusIcon(viewHolder,deviceItem.devInfoExt);
        }

        // Runs after the logo step, so while playing, an existing logo stays in place of the
        // playing marker.
        updatePlayingIcon(viewHolder, deviceItem);
    }

}
