/*
 * Shows the alarms stored on the device, opens one for editing, or starts a new one, with a limit
 * of four alarms, one per name in PRESET_NAMES. The list is fetched with getPresetList when the
 * content shows and again when AlbumInfoNotifier reports an alarm-main change, and the views are
 * updated through the handler. When mode2 is 2, adding or tapping an alarm runs playPreset,
 * PresetLoadCallback, PresetPlayCallback and ApplyPresetRunnable before the settings fragment
 * opens. In other modes the activity's alarm state is filled in here and the settings fragment is
 * added directly.
 */
package com.galsaza.view.alarm;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.adapter.AlarmListAdapter;
import com.galsaza.view.alarm.bean.RepeatDays;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.c.a.a.x.KeyItem;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class FragAlarmLists extends FragTabAlarmBase implements Observer {

    private TextView titleView;
    private TextView noAlarmText;
    /**
     * Package-visible because ApplyPresetRunnable reads the alarms from this adapter when editing
     * in mode 2.
     */
    AlarmListAdapter alarmAdapter;
    /**
     * Four alarm names. Their count matches the alarm limit of four checked against the adapter,
     * and PresetLoadCallback maps each name to a fixed slot.
     */
    public static String[] PRESET_NAMES = {"clock_1", "clock_2", "clock_3", "clock_4"};
    private Button backButton;
    private Button moreButton;
    RelativeLayout headerLayout;
    RelativeLayout setAlarmLayout;
    private List<AlarmInfo> alarmList;
    private ListView alarmListView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private TextView promptText;
    private TextView listPromptText;
    private ImageView alarmIcon;
    /**
     * Set through setMode; the value 2 selects the preset flow, and any other value opens the
     * settings fragment directly.
     */
    int mode2;
    /**
     * Created with the fragment, so posted work runs on the looper of the thread that built it;
     * the device callbacks use it to reach the views.
     */
    Handler handler = new Handler();
    /**
     * Refreshed from the system setting in onResume and passed to the adapter and to each settings
     * fragment created here.
     */
    boolean is24Hour = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.set_alarm_main;
    }

    @Override
    public void onLayoutReady() {
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        noAlarmText = (TextView) rootView.findViewById(R.id.tv_alarm_none);
        alarmListView = (ListView) rootView.findViewById(R.id.listview_all_alarm);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        alarmIcon = (ImageView) rootView.findViewById(R.id.iv_alarm);
        moreButton.setVisibility(View.VISIBLE);
        // Starts with an empty list so the adapter has data before the first device response
        // arrives.
        alarmList = new ArrayList<>();
        alarmAdapter = new AlarmListAdapter(this, handler);
        alarmAdapter.setAlarms(alarmList);
        alarmListView.setAdapter(alarmAdapter);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.line_empty);
        emptyText = (TextView) rootView.findViewById(R.id.tv_alarm_empty);
        promptText = (TextView) rootView.findViewById(R.id.tv_alarm_prompt);
        listPromptText = (TextView) rootView.findViewById(R.id.tv_alarm_list_prompt);

        // The add hint is HTML whose inline images are resolved through the skin image getter.
        emptyText.setText(Html.fromHtml(HtmlImageUtils.getAlarmAddHint(), HtmlImageUtils.createSkinImageGetter(getHostActivity()), null));

        noAlarmText.setText(SkinUtils.localize("alarm_You_haven_t_set_up_any_alarms_yet"));
        titleView.setText(SkinUtils.localize("alarm_Alarm_Clock"));
        promptText.setText(SkinUtils.localize("alarm_Automatically_play_music_at_a_specified_time"));
        listPromptText.setText(SkinUtils.localize("alarm_Automatically_play_music_at_a_specified_time"));
        initPageView(rootView);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        setAlarmLayout = (RelativeLayout) rootView.findViewById(R.id.set_alarm_linerlayout);
        // The list view shows emptyLayout on its own whenever the adapter has no rows.
        alarmListView.setEmptyView(emptyLayout);
    }

    /**
     * Themes the add button and the alarm icon; refreshAlarmList tints the add button again once
     * the alarm count is known.
     */
    private void applyColors() {
        Drawable plusIcon = SkinUtils.mutateDrawable(
            WAApplication.applicationInstance.getResources()
                .getDrawable(R.drawable.select_icon_mymusic_edit_add));

        // enabled state in the button color, disabled state in the hint color
        int enabledColor = ThemeColors.buttonTextColor;
        int disabledColor = ThemeColors.hintColor;
        android.content.res.ColorStateList colorStateList = SkinUtils.createColorStateList(
            enabledColor, disabledColor);

        plusIcon = SkinUtils.tintDrawable(plusIcon, colorStateList);

        if (plusIcon != null && moreButton != null) {
            moreButton.setBackground(plusIcon);
        }

        // The alarm icon takes the primary color when fragment navigation is disabled, and the
        // hint color otherwise.
        int iconColor = FeatureFlags.isFragmentNavigationDisabled
            ? ThemeColors.primaryColor
            : ThemeColors.hintColor;

        Drawable alarmDrawable = WAApplication.applicationInstance.getResources()
                .getDrawable(R.drawable.devicemanage_alarmsetting_001_an);
        alarmDrawable = SkinUtils.applyDrawableTint(
            WAApplication.applicationInstance,
            alarmDrawable,
            iconColor);

        if (alarmIcon != null && alarmDrawable != null) alarmIcon.setImageDrawable(alarmDrawable);
        if (noAlarmText != null) noAlarmText.setTextColor(ThemeColors.blackColor);
        // Overrides the black set just above when fragment navigation is disabled.
        if (FeatureFlags.isFragmentNavigationDisabled && noAlarmText != null) {
            noAlarmText.setTextColor(ThemeColors.subtitleColor);
        }
    }

    @Override
    public void showContent() {
        applyColors();

        ViewUtils.applySkinStyle(rootView, true);
        // The loader shown here is hidden through dismissLoadingLater on every path of
        // refreshAlarmList.
        showLoading();
        refreshAlarmList();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Other payloads are ignored, and onAlarmMainChanged reloads only for the
        // alarm-main-changed type.
        if (data instanceof AlbumMessage) {
            AlbumMessage albumInfo = (AlbumMessage) data;
            onAlarmMainChanged(albumInfo);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with deleteObserver in onDestroy, so the notifier stops calling this fragment
        // once it is destroyed.
        AlbumInfoNotifier.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.alarmAdapter != null) {
            // Collapses any open rows so none stay open when the page returns.
            this.alarmAdapter.closeAll();
        }
        super.onPause();
    }

    public void setMode(int mode) {
        this.mode2 = mode;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Re-read on every resume because the system clock format can change while the page is
        // paused.
        is24Hour = is24HourFormat();

        if (null != this.alarmAdapter) {
            this.alarmAdapter.setUse24Hour(is24Hour);
            this.alarmAdapter.notifyDataSetChanged();
        }
    }

    private boolean is24HourFormat() {
        return DateFormat.is24HourFormat(getHostActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (this.alarmAdapter != null) {
                // As in onPause, open rows are collapsed when the tab stops being visible.
                this.alarmAdapter.closeAll();
            }
        }
    }

    /**
     * Starts the preset chain: fetchTracks hands the device's track list to PresetLoadCallback,
     * which writes the slot and later opens the settings screen. deep marks edit mode, and index
     * is the tapped list position, or -1 for a new alarm. It returns without doing anything when
     * currentDevice is null.
     */
    private void playPreset(Activity activity, String name, boolean deep, int index) {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (null == device) {
            return;
        }

        DlnaPlaybackHelper.fetchTracks(new PresetLoadCallback(this, name, device, deep, index));
    }



    /**
     * Asks the current device for its alarm list. A missing provider, success and failure all end
     * by calling dismissLoadingLater.
     */
    private void refreshAlarmList() {
        LogManager.e("ZentaliaALARM", "获取Alarmlist");

        DlnaServiceProvider provider = AlarmSettingMainActivity.getCurrentDeviceService();

        if (null == provider) {
            LogManager.e("ZentaliaALARM", "获取Alarmlist provider为空");
            dismissLoadingLater();
            return;
        }

        provider.getPresetList(new ResultCallback() {

            @Override
            public void onSuccess(Map obj) {
                try {


                    // A null list is handled below by showing the empty layout and hiding the list
                    // prompt.
                    List alarmContext = (List) obj.get("AlarmContext");
                    // The view changes are posted to the handler instead of being made inside the
                    // result callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            alarmAdapter.setAlarms(alarmContext);
                            if (alarmContext == null || alarmContext.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                listPromptText.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                listPromptText.setVisibility(View.VISIBLE);
                            }
                            // Adding is allowed only below four alarms. With four alarms, enabled
                            // is false, so the button is disabled and its icon is drawn in the
                            // hint color in both states.
                            boolean enabled = alarmAdapter.getCount() < 4;
                            moreButton.setEnabled(enabled);

                            // the icon is drawn in the hint color once the alarm limit is reached
                            int enabledColor = enabled ? ThemeColors.buttonTextColor : ThemeColors.hintColor;
                            int disabledColor = ThemeColors.hintColor;
                            android.content.res.ColorStateList colorStateList =
                                SkinUtils.createColorStateList(enabledColor, disabledColor);

                            Drawable plusIcon = SkinUtils.mutateDrawable(
                                WAApplication.applicationInstance.getResources()
                                    .getDrawable(R.drawable.select_icon_mymusic_edit_add));
                            plusIcon = SkinUtils.tintDrawable(plusIcon, colorStateList);

                            if (plusIcon != null && moreButton != null) {
                                moreButton.setBackground(plusIcon);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.e("ZentaliaALARM", "e=" + e);
                }
                // This runs right after the update is posted, so hiding the loader is scheduled
                // independently of the posted work.
                dismissLoadingLater();
            }

            @Override
            public void onFailure(Throwable error) {
                LogManager.e("ZentaliaALARM", "e=" + error);
                dismissLoadingLater();
            }
        });
    }

    /**
     * Returns the first name in PRESET_NAMES that no alarm in contexts uses, or the first name
     * when all four are taken. For example, alarms named clock_1 and clock_3 give clock_2, and an
     * empty list gives clock_1. Names are compared with equals on each alarm's name, so every
     * alarm needs a non-null name.
     */
    final String findFreePresetName(List<AlarmInfo> contexts) {
        String presetName = PRESET_NAMES[0];

        for (String name : PRESET_NAMES) {
            boolean exists = false;

            for (AlarmInfo c : contexts) {
                if (c.getName().equals(name)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                return name;
            }
        }

        return presetName;
    }

    private void onAlarmMainChanged(AlbumMessage msg) {
        if (msg.getType() == MessageAlbumType.TYPE_ALARM_MAIN_CHANGED) {
            refreshAlarmList();
        }
    }

    @Override
    public void onViewsReady() {


        // Any touch on the page collapses open rows and is consumed by returning true.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                alarmAdapter.closeAll();
                return true;
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmAdapter.closeAll();
                // The four-alarm limit is checked here as well as through the button's enabled
                // state.
                if (alarmAdapter.getCount() >= 4) {
                    return;
                }

                // In mode 2 the free name is taken from a fresh device list inside
                // playNextFreePreset, not from the adapter.
                if (mode2 == 2) {
                    playNextFreePreset(getHostActivity());
                } else {
                    FragAlarmSetting alarmSetFrag = new FragAlarmSetting();
                    alarmSetFrag.setEditMode(false);
                    alarmSetFrag.setUse24Hour(is24Hour);
                    alarmSetFrag.setContextType(mode2);
                    AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getHostActivity();
                    // resetAlarm is called first, so the volume and name set below are applied
                    // after it.
                    activity.resetAlarm();
                    DeviceItem dev = WAApplication.applicationInstance.lastDevice;
                    int currentVolume = 50;
                    if (null != dev) {
                        currentVolume = dev.devInfoExt.getDlnaCurrentVolume();
                    }
                    activity.getAlarmInfo().setVolume(currentVolume);
                    String presetName = findFreePresetName(alarmAdapter.getAlarms());
                    activity.setAlarmName(presetName);
                    FragmentUtils.addFragment(activity, R.id.vfrag, alarmSetFrag, true);
                }
            }
        });

        alarmListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                alarmAdapter.closeAll();
                return true;
            }
        });

        alarmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // When a row is open, the first tap only closes it and does not open the alarm.
                if (alarmAdapter.hasOpenItems()) {
                    alarmAdapter.closeAll();
                    return;
                }

                AlarmInfo alarm = alarmAdapter.getAlarms().get(position);

                if (mode2 == 2) {
                    // deep is true, so PresetLoadCallback runs in edit mode and
                    // ApplyPresetRunnable later reads the alarm at this position.
                    playPreset(getHostActivity(), alarm.getName(), true, position);
                } else {
                    AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getHostActivity();
                    // The activity receives the result of deepCopy, not the adapter's entry, while
                    // the repeat days are parsed from the listed alarm.
                    AlarmInfo info = alarm.deepCopy();
                    activity.setAlarmInfo(info);
                    RepeatDays days = new RepeatDays();
                    days.parseDays(alarm.getDaysSpecial());
                    activity.setAlarmBean(days);
                    activity.setAlarmName(info.getName());
                    activity.setPresetValue(info.getPlayTime());

                    FragAlarmSetting alarmSetFrag = new FragAlarmSetting();
                    alarmSetFrag.setEditMode(true);
                    alarmSetFrag.setUse24Hour(is24Hour);
                    alarmSetFrag.setContextType(mode2);
                    // Alarms whose method is Auxin open the settings fragment with aux forced.
                    alarmSetFrag.setForceAux(info.getMethod() == AlarmInfo.AlarmMethod.Auxin);
                    FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, alarmSetFrag, true);
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not only this fragment.
                getHostActivity().finish();
            }
        });

    }

    /**
     * Fetches the alarm list again from the last device's provider, picks a free name, and starts
     * the preset chain for a new alarm with deep false and index -1. It returns before showing the
     * loader when there is no device or provider. On failure or an exception the loader is hidden
     * here; on success the preset callbacks hide it.
     */
    private void playNextFreePreset(Activity activity) {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;

        if (null == device) {
            return;
        }

        final DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);

        if (null == helper) {
            return;
        }
        showLoading();

        helper.getPresetList(new ResultCallback() {

            @Override
            public void onSuccess(Map obj) {
                try {
                    List<AlarmInfo> alarms = (List<AlarmInfo>) obj.get("AlarmContext");

                    String presetName = findFreePresetName(alarms);
                    playPreset(activity, presetName, false, -1);
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }

            }

            @Override
            public void onFailure(Throwable error) {
                hideLoading();
            }
        });

    }

    private void dismissLoadingLater() {
        // Hides the loader 500 ms later through the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragAlarmLists.this.hideLoading();
            }
        }, 500);

    }

    // Drops the first entry and pads with empty items up to size - 1 entries.
    public static List<KeyItem> padAlbumList(List<KeyItem> source, int size) {
        // With size 21: an empty source gives 20 empty items, 30 items give items 1 to 20, and 5
        // items give items 1 to 4 plus 16 empty ones. Each branch returns size - 1 entries when
        // size is at least 1.
        List<KeyItem> items = new ArrayList<>();

        if (size < 1) {
            return items;
        }

        if (source.size() == 0) {
            for (int i = 0; i < size - 1; ++i) {
                items.add(new KeyItem());
            }
        } else if (source.size() > size) {
            // This branch returns a subList view backed by source, not a new list.
            items = source.subList(1, size);
        } else {
            items = new ArrayList<>(source.subList(1, source.size()));

            for (int i = 1; i <= size - source.size(); ++i) {
                items.add(new KeyItem());
            }
        }


        return items;
    }
}
