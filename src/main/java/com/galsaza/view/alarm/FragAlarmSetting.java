/*
 * Edits a single device alarm. The screen has hour, minute and AM/PM wheels, repeat-day boxes,
 * volume, duration and music rows. On Done it turns the chosen music context into a queue or
 * key-map request and sends the alarm to the current renderer. The host AlarmSettingMainActivity
 * holds the shared state: the alarm being edited, the chosen context and the repeat-day bean.
 * populateFromActivity reads that state into the views, and saveAlarmSetting reads it back when
 * saving. Saving runs onClick, saveTimeFromPickers, a device property fetch, saveAlarmSetting,
 * commitAlarm, an optional backUpQueueAndSave, then submitAlarm. While the fragment is alive it
 * observes AlbumInfoNotifier for context and repeat changes and runs timed UPnP device searches.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.player.service.TidalManager;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.log.LogManager;
import com.galsaza.action.musicsource.tunein2.TuneInManager;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.MyScrollView;
import com.galsaza.view.alarm.bean.AlarmSetting;
import com.galsaza.view.alarm.bean.ItemPicker;
import com.galsaza.view.alarm.bean.RepeatDays;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

/**
 * Serves as the click listener for Done and the setting rows, and as a java.util Observer of
 * AlbumInfoNotifier; onCreate registers it and onDestroy removes it.
 */
public class FragAlarmSetting extends FragTabAlarmBase implements View.OnClickListener, Observer {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; loadPresetName and onAlbumMessage use it to update views from
     * callbacks.
     */
    Handler handler = new Handler();
    /**
     * Repeat-day boxes; rb_one through rb_seven match RepeatDays indices 0 through 6 in both
     * syncRepeatChecks and submitAlarm, so that order must stay aligned.
     */
    CheckBox rb_one;
    CheckBox rb_two;
    CheckBox rb_thr;
    CheckBox rb_four;
    CheckBox rb_fiv;
    CheckBox rb_six;
    CheckBox rb_seven;
    View v_line_one;
    View v_line_two;
    LinearLayout ll_mid;
    MyScrollView sc_alm_set;
    RelativeLayout picker_group;
    /**
     * Item lists for the three wheels, rebuilt in showContent; list positions are the indices that
     * setSelected and toHourIndex work with.
     */
    private List<ItemPicker> periodItems;
    private List<ItemPicker> hourItems;
    private List<ItemPicker> minuteItems;
    private PickerScrollView periodPicker;
    private PickerScrollView hourPicker;
    private PickerScrollView minutePicker;
    private Button doneButton;
    private Button cancleButton;
    /**
     * Assigned only by the wheel listeners and by setHourFromString, setMinuteFromString and
     * setPeriodSelected; saveTimeFromPickers reads all three when Done is pressed.
     */
    private ItemPicker selectedPeriod;
    private ItemPicker selectedHour;
    private ItemPicker selectedMinute;
    /**
     * Localized in onLayoutReady; buildAmPmItems shows them and saveTimeFromPickers compares the
     * chosen period against amText by exact string equality.
     */
    private String amText = null;
    private String pmText = null;
    private RelativeLayout relative_music;
    private RelativeLayout relative_pinglu;
    private RelativeLayout rl_duration;
    private RelativeLayout rl_del;
    private RelativeLayout h_rel;
    private RelativeLayout picker_rel;
    private SeekBar seekBar;
    private TextView alarm_volume_text;
    private TextView choos_music_text;
    private TextView choos_music_text1;
    private TextView title;
    private TextView tv_del;
    private TextView duration_text;
    private ImageView img;
    private TextView vtxt_volume;
    private TextView textView11;
    private TextView alarm_rate_text;
    private TextView textView16;
    /**
     * Receives the hour and minute on Done; submitAlarm asks it for the next trigger time using
     * deviceTime.
     */
    private AlarmSetting alarmSetting;
    /**
     * Selects 24 items from 00 to 23, or 12 items from 1 to 12 plus the AM/PM wheel; showContent,
     * onLayoutReady and the hour helpers read it, so it must be set before the view is built.
     */
    private boolean use24Hour = false;
    /**
     * A value of 1 makes the fragment read getSourceInfo and fall back to getSourceContext, and
     * also enables the SourceItemBase playlist branch; 2 reads getPresetInfo and falls back to
     * getTempContext; any other value uses getAlarmInfo and getCurrentContext only.
     */
    private int contextType;
    private RelativeLayout pickerLayout;
    private RelativeLayout repeatLayout;

    /**
     * Read only in saveAlarmSetting's branch for a context without a type name, where it switches
     * the alarm to the line-in method.
     */
    private boolean forceAux = false;

    /**
     * Holds the two device-search timers; startRefreshTimer clears it first and onDestroy disposes
     * it.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    private RelativeLayout repeatRl;
    private Switch onOff;
    /**
     * Loaded in onLayoutReady; its length bounds the day loop in syncRepeatChecks.
     */
    private String[] weekRates = null;

    /**
     * Play duration in seconds; 2700 is 45 minutes. populateFromActivity replaces it with the
     * activity's preset value, and the duration chooser replaces it with the user's choice.
     */
    private int durationSeconds = 2700;
    /**
     * Set when the duration chooser returns -1; submitAlarm then sends a play time of 0 whatever
     * durationSeconds holds.
     */
    private boolean durationNoLimit;
    private boolean isEdit = false;
    /**
     * Filled in by saveAlarmSetting. alarmName comes from the activity and contextName is the name
     * sent with the alarm. itemName keeps the first composed contextName as a playlist title,
     * because some branches overwrite contextName afterwards.
     */
    String alarmName = null;
    String contextName = null;
    String itemName = null;

    @Override
    protected int getContentLayoutId() {
        // The muzo2 layout is used only when the custom skin and the muzo style are both enabled;
        // every other combination gets the standard layout.
        if (FeatureFlags.customSkin && FeatureFlags.muzoStyle) {
            return R.layout.frag_alarm_picker_layout_muzo2;
        }
        return R.layout.frag_alarm_picker_layout_new;
    }

    @Override
    public void showContent() {
        // 设置皮肤
        SkinStyleHelper.INSTANCE.applySkin(rootView, true);
        // Built here rather than at construction because buildAmPmItems needs the labels set in
        // onLayoutReady and buildHourItems needs use24Hour; onLayoutReady must therefore have run,
        // and it also looks up the picker fields used below.
        periodItems = buildAmPmItems();
        hourItems = buildHourItems();
        minuteItems = buildMinuteItems();

        // A fresh holder each time the content is shown; the wheel time is written into it only
        // when Done is pressed.
        alarmSetting = new AlarmSetting();

        periodPicker.setData(periodItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);

        // Each wheel starts at its middle item. That is index 1 (PM) of two periods, and index 12
        // ("12") of 24 hours or index 6 ("7") of 12. The minute wheel starts at index 30 ("30") of
        // 60. populateFromActivity then moves the wheels to the stored alarm time if that time
        // parses.
        periodPicker.setSelected(periodItems.size() / 2);
        hourPicker.setSelected(hourItems.size() / 2);
        minutePicker.setSelected(minuteItems.size() / 2);


        // Must run after the wheels have data because it selects items by index; applyColors runs
        // last so it styles the final state of the views.
        populateFromActivity();
        applyColors();
    }

    public void startRefreshTimer() {
        // clear() disposes the earlier subscriptions but keeps the container usable, so calling
        // this again replaces the timers instead of adding more.
        disposables.clear();
        // First burst: five ticks, one per second from 0 s to 4 s on the io scheduler. Each tick
        // starts a UPnP control-point search only if the app is in the foreground, Wi-Fi is
        // connected and the UPnP service exists.
        disposables.add(Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .filter((Long tick) -> com.blankj.utilcode.util.AppUtils.isAppForeground())
                .filter((Long tick) -> NetworkUtils.isWifiConnected())
                .filter((Long tick) -> WAApplication.applicationInstance.upnpService != null)
                .subscribe((Long tick) -> WAApplication.applicationInstance.upnpService.getControlPoint().search())
        );


        // After the burst comes a steady search every 15 seconds, with the first at 15 s, under
        // the same three conditions; it keeps running until disposables is cleared or disposed.
        disposables.add(Flowable.interval(15, 15, TimeUnit.SECONDS, Schedulers.io())
                .filter((Long tick) -> com.blankj.utilcode.util.AppUtils.isAppForeground())
                .filter((Long tick) -> NetworkUtils.isWifiConnected())
                .filter((Long tick) -> WAApplication.applicationInstance.upnpService != null)
                .subscribe((Long tick) -> WAApplication.applicationInstance.upnpService.getControlPoint().search())
        );
    }

    public void setUse24Hour(boolean use24Hour) {
        this.use24Hour = use24Hour;
    }

    /**
     * Only stored here: onLayoutReady reads it to choose the title and show the delete row, and
     * saveAlarmSetting reads it to decide whether a missing context is allowed.
     */
    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setContextType(int contextType) {
        this.contextType = contextType;
    }

    private boolean isEditMode() {
        return isEdit;
    }

    @Override
    public void onLayoutReady() {
        // The AM/PM labels are fetched before anything else because showContent builds the period
        // items from them.
        amText = SkinUtils.localize("alarm_AM");
        pmText = SkinUtils.localize("alarm_PM");
        // Text rows may be absent from a layout, hence the null checks; the wheels, buttons and
        // title are used without checks, so every layout must contain them.
        textView11 = rootView.findViewById(R.id.textView11);
        if (textView11 != null) {
            textView11.setText(SkinUtils.localize("alarm_Music"));
        }
        alarm_rate_text = rootView.findViewById(R.id.alarm_rate_text);
        if (alarm_rate_text != null) {
            alarm_rate_text.setText(SkinUtils.localize("alarm_Rate"));
        }
        vtxt_volume = rootView.findViewById(R.id.vtxt_volume);
        textView16 = rootView.findViewById(R.id.textView16);
        if (vtxt_volume != null) {
            vtxt_volume.setText(SkinUtils.localize("alarm_Volume"));
        }
        if (textView16 != null) {
            textView16.setText(SkinUtils.localize("alarm_Duration"));
        }
        img = rootView.findViewById(R.id.vdevice_select_volimg1);
        // The period wheel is not clickable, so it changes only by scrolling.
        periodPicker = rootView.findViewById(R.id.pickerscrlllview);
        periodPicker.setClickable(false);
        hourPicker = rootView.findViewById(R.id.pickerscrlllview1);
        minutePicker = rootView.findViewById(R.id.pickerscrlllview2);
        doneButton = rootView.findViewById(R.id.vmore);
        cancleButton = rootView.findViewById(R.id.vback);
        title = rootView.findViewById(R.id.vtitle);
        duration_text = rootView.findViewById(R.id.duration_text);
        cancleButton.setText(SkinUtils.localize("alarm_Cancel"));
        doneButton.setText(SkinUtils.localize("alarm_Done"));
        doneButton.setVisibility(View.VISIBLE);
        sc_alm_set = rootView.findViewById(R.id.alarm_setting_sc);
        picker_group = rootView.findViewById(R.id.picker_group);
        // The picker group is handed to the custom scroll view only when both exist in the
        // inflated layout.
        if (null != sc_alm_set && null != picker_group) {
            sc_alm_set.setListView(picker_group);
        }
        v_line_one = rootView.findViewById(R.id.v_line_1);
        v_line_two = rootView.findViewById(R.id.v_line_2);
        vlin6 = rootView.findViewById(R.id.vlin6);
        rb_one = rootView.findViewById(R.id.rb_one);
        rb_two = rootView.findViewById(R.id.rb_two);
        rb_thr = rootView.findViewById(R.id.rb_thr);
        rb_four = rootView.findViewById(R.id.rb_four);
        rb_fiv = rootView.findViewById(R.id.rb_fiv);
        rb_six = rootView.findViewById(R.id.rb_six);
        rb_seven = rootView.findViewById(R.id.rb_seven);
        weekRates = SkinUtils.getStringArrayOrNull("alarm_Rate_Weeks");
        pickerLayout = rootView.findViewById(R.id.picker_relative);
        repeatLayout = rootView.findViewById(R.id.ll_repeat);
        repeatRl = rootView.findViewById(R.id.repeat_rl);
        ll_mid = rootView.findViewById(R.id.ll_mid);
        onOff = rootView.findViewById(R.id.onOff);


        // The title depends on isEdit, so setEditMode has to be called before the layout is ready.
        if (!isEdit) {
            title.setText(SkinUtils.localize("alarm_Add_Alarm"));
        } else {
            title.setText(SkinUtils.localize("alarm_Edit_Alarm"));
        }
        initPageView(rootView);
        // Clearing the button backgrounds leaves them as text-only buttons in the header.
        cancleButton.setBackground(null);
        doneButton.setBackground(null);

        relative_music = rootView.findViewById(R.id.relative_music);
        relative_pinglu = rootView.findViewById(R.id.relative_pinglu);
        rl_duration = rootView.findViewById(R.id.rl_duration);
        rl_del = (RelativeLayout) rootView.findViewById(R.id.rl_del);
        tv_del = (TextView) rootView.findViewById(R.id.tv_del);
        if (tv_del != null) {
            tv_del.setText(SkinUtils.localize("alarm_Delete_alarm"));
        }
        alarm_volume_text = rootView.findViewById(R.id.alarm_volume_text);
        seekBar = rootView.findViewById(R.id.vdevice_select_volseeker1);
        choos_music_text1 = rootView.findViewById(R.id.choos_music_text1);
        choos_music_text = rootView.findViewById(R.id.choos_music_text);
        // The duration row is shown here only when the feature flag is on; populateFromActivity
        // later sets its visibility again from the alarm method.
        if (FeatureFlags.showAlarmDuration) {
            rl_duration.setVisibility(View.VISIBLE);
        }

        // Only an existing alarm can be deleted, so the delete row appears in edit mode only.
        if (isEdit && rl_del != null) {
            rl_del.setVisibility(View.VISIBLE);
        }

        // In 24-hour mode the period wheel keeps the visibility the layout gives it; it is made
        // visible only for the 12-hour clock.
        if (!use24Hour) {
            periodPicker.setVisibility(View.VISIBLE);
        }

        // All three wheels get the standard 20/14 text sizes; the muzo skin then enlarges only the
        // hour and minute wheels to 30/17.
        periodPicker.setmMaxTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_20));
        periodPicker.setmMinTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_14));
        hourPicker.setmMaxTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_20));
        hourPicker.setmMinTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_14));
        minutePicker.setmMaxTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_20));
        minutePicker.setmMinTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_14));
        if (FeatureFlags.customSkin && FeatureFlags.muzoStyle) {
            hourPicker.setmMaxTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_30));
            hourPicker.setmMinTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_17));
            minutePicker.setmMaxTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_30));
            minutePicker.setmMinTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_17));
        }

        h_rel = rootView.findViewById(R.id.vheader);
        picker_rel = rootView.findViewById(R.id.picker_rel);
    }

    /**
     * Copies the activity's RepeatDays bean onto the switch and the seven boxes. A one-time alarm
     * turns the switch off and hides the repeat row. Otherwise each day index checks or clears its
     * box. Without a host activity, the switch is disabled instead.
     */
    public void syncRepeatChecks() {
        AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getHostActivity();
        if (activity != null) {
            onOff.setEnabled(true);
            RepeatDays bean = activity.getAlarmBean();
            if (bean.isOneTime()) {
                onOff.setChecked(false);
                repeatRl.setVisibility(View.GONE);
            } else {
                // Turning the switch on can fire its listener if that listener is already
                // attached, and the listener checks all seven boxes; the loop below runs
                // afterwards and overwrites each box from the bean.
                onOff.setChecked(true);
                repeatRl.setVisibility(View.VISIBLE);
                // Only indices 0 to 6 are applied; if weekRates has fewer than seven entries, the
                // remaining boxes keep their previous state.
                for (int i = 0; i < weekRates.length; i++) {
                    if (i <= 6) {
                        if (bean.isDayOn(i)) {
                            if (i == 0) {
                                rb_one.setChecked(true);
                            }
                            if (i == 1) {
                                rb_two.setChecked(true);
                            }
                            if (i == 2) {
                                rb_thr.setChecked(true);
                            }
                            if (i == 3) {
                                rb_four.setChecked(true);
                            }
                            if (i == 4) {
                                rb_fiv.setChecked(true);
                            }
                            if (i == 5) {
                                rb_six.setChecked(true);
                            }
                            if (i == 6) {
                                rb_seven.setChecked(true);
                            }
                        } else {
                            if (i == 0) {
                                rb_one.setChecked(false);
                            }
                            if (i == 1) {
                                rb_two.setChecked(false);
                            }
                            if (i == 2) {
                                rb_thr.setChecked(false);
                            }
                            if (i == 3) {
                                rb_four.setChecked(false);
                            }
                            if (i == 4) {
                                rb_fiv.setChecked(false);
                            }
                            if (i == 5) {
                                rb_six.setChecked(false);
                            }
                            if (i == 6) {
                                rb_seven.setChecked(false);
                            }
                        }
                    }
                }
            }
        } else {
            onOff.setEnabled(false);
        }

    }

    @Override
    public void onViewsReady() {
        if (rb_one != null) {
            // The box listeners do nothing, so the box states are read only when submitAlarm runs.
            rb_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }

        if (rb_two != null) {
            rb_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }
        if (rb_thr != null) {
            rb_thr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });

        }
        if (rb_four != null) {
            rb_four.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }
        if (rb_fiv != null) {
            rb_fiv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }
        if (rb_six != null) {
            rb_six.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }
        if (rb_seven != null) {
            rb_seven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
        }
        // Done and the setting rows all go through onClick; the duration and delete rows may be
        // missing from the layout, hence the checks.
        doneButton.setOnClickListener(this);
        relative_music.setOnClickListener(this);
        relative_pinglu.setOnClickListener(this);
        if (null != rl_duration) {
            rl_duration.setOnClickListener(this);
        }
        if (null != rl_del) {
            rl_del.setOnClickListener(this);
        }
        if (null != onOff) {
            onOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Switch on means a repeating alarm: all seven days start checked and the user
                    // may clear some. Switch off hides the row and clears every box, and
                    // submitAlarm then sends a Once trigger.
                    if (isChecked) {
                        if (null != repeatRl) {
                            repeatRl.setVisibility(View.VISIBLE);
                            rb_one.setChecked(true);
                            rb_two.setChecked(true);
                            rb_thr.setChecked(true);
                            rb_four.setChecked(true);
                            rb_fiv.setChecked(true);
                            rb_six.setChecked(true);
                            rb_seven.setChecked(true);
                        }
                    } else {
                        if (null != repeatRl) {
                            repeatRl.setVisibility(View.GONE);
                            rb_one.setChecked(false);
                            rb_two.setChecked(false);
                            rb_thr.setChecked(false);
                            rb_four.setChecked(false);
                            rb_fiv.setChecked(false);
                            rb_six.setChecked(false);
                            rb_seven.setChecked(false);
                        }
                    }

                }
            });
        }


        // swallow touches so they do not reach the views below
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Each wheel listener only records the chosen item; the item is converted into hour and
        // minute numbers only by saveTimeFromPickers.
        periodPicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int index) {
                FragAlarmSetting.this.selectedPeriod = pickers;
            }
        });

        hourPicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int index) {
                FragAlarmSetting.this.selectedHour = pickers;
            }
        });

        minutePicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
            @Override
            public void onSelect(ItemPicker pickers, int index) {
                FragAlarmSetting.this.selectedMinute = pickers;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The percentage label updates only when dragging stops; submitAlarm reads the
                // progress from the bar itself, so the label is display only.
                alarm_volume_text.setText(seekBar.getProgress() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });

        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel asks the activity to reset its alarm state before popping this fragment,
                // so nothing chosen here is kept.
                AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getHostActivity();
                activity.resetAlarm();
                FragmentUtils.popBackStack(activity);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes the observer that onCreate registered, so notifier messages stop reaching the
        // destroyed fragment; the search timers are disposed afterwards.
        AlbumInfoNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
        if (!this.disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Whether an alarm without a content type plays from aux input.
     */
    public void setForceAux(boolean forceAux) {
        this.forceAux = forceAux;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here and removing in onDestroy pairs the observer with the fragment's
        // lifetime; the device searches start at the same time.
        AlbumInfoNotifier.getInstance().addObserver(this);
        startRefreshTimer();
    }

    /**
     * Reset at the start of each saveAlarmSetting and set for the "Aux in" type or for forceAux;
     * when it is set, submitAlarm uses the Auxin method with the line-in source.
     */
    boolean auxInput = false;

    @Override
    public void onClick(View v) {
        AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getHostActivity();
        if (v == doneButton) {
            // The wheel time is captured before any network call. The device's own date and time
            // are then fetched, so the next trigger is computed against the device clock.
            saveTimeFromPickers();

            DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
            // Without a selected device, Done does nothing and shows no message.
            if (deviceItem == null) {
                return;
            }
            DeviceActions.getDeviceProperty(deviceItem, new DeviceActions.DevicePropertyCallback() {
                @Override
                public void onSuccess(String response, DeviceProperty deviceProperty) {
                    // Stored as the device date, one space and the device time; computeNextTime
                    // receives this string.
                    deviceTime = deviceProperty.date
                            + " " + deviceProperty.time;
                    FragAlarmSetting.this.saveAlarmSetting();
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        } else if (v == relative_music) {

            if (activity == null) {
                return;
            }
            FragAlarmMusicChooser frag = new FragAlarmMusicChooser();
            FragmentUtils.addFragment(activity, R.id.vfrag, frag, true);
        } else if (v == relative_pinglu) {
            // In the muzo style the inline day boxes replace the rate chooser, so this row opens
            // nothing there.
            if (!FeatureFlags.muzoStyle) {
                if (activity == null) {
                    return;
                }
                FragAlarmRateChooser frag = new FragAlarmRateChooser();
                // The chooser edits the activity's RepeatDays bean; the change comes back through
                // the notifier as a RepeatDays message.
                frag.setRate(activity.getAlarmBean());
                FragmentUtils.addFragment(activity, R.id.vfrag, frag, true);
            }
        } else if (v == rl_duration) {
            if (activity == null) {
                return;
            }
            FragAlarmDuration frag = new FragAlarmDuration();
            frag.setDurationListener(new FragAlarmDuration.DurationListener() {
                @Override
                public void onDurationSelected(int duration) {
                    // A value of -1 means no limit. Any other value becomes durationSeconds, and
                    // values of 0 or below also show "No limit" while leaving durationNoLimit
                    // false; submitAlarm sends 0 in both cases.
                    if (duration == -1) {
                        durationNoLimit = true;
                        duration_text.setText(SkinUtils.localize("alarm_No_limit"));
                    } else {
                        durationNoLimit = false;
                        durationSeconds = duration;
                        if (null != duration_text) {
                            if (duration > 0) {
                                duration_text.setText(formatDuration(durationSeconds));
                            } else {
                                duration_text.setText(SkinUtils.localize("alarm_No_limit"));
                            }
                        }
                    }
                }
            });
            // The chooser opens on the current value; after a -1 answer durationSeconds still
            // holds the earlier value, so it is what the chooser shows next time.
            frag.setDuration(durationSeconds);
            FragmentUtils.addFragment(activity, R.id.vfrag, frag, true);
        } else if (v == rl_del) {
            AlarmSettingMainActivity activity1 = (AlarmSettingMainActivity) getHostActivity();
            if (activity1 == null) {
                return;
            }
            // The alarm to delete is the one the activity is editing, not anything chosen on this
            // screen.
            this.deleteAlarm(activity1.getAlarmInfo());
        }
    }

    /**
     * Shows a progress text, then calls the device service's getQueueInfo with the alarm's name.
     * Success shows the deleted message, tells the alarm list to refresh, resets the activity and
     * leaves the screen. Failure shows a toast and the screen stays. Without a device service
     * nothing happens.
     */
    private void deleteAlarm(AlarmInfo alarm) {
        DlnaServiceProvider currentDeviceService = AlarmSettingMainActivity.getCurrentDeviceService();
        if (currentDeviceService != null) {
            showLoadingText(SkinUtils.localize("alarm_Deleting____"));
            currentDeviceService.getQueueInfo(alarm.getName(), new ResultCallback() {
                @Override
                public void onFailure(Throwable error) {
                    String message1 = SkinUtils.localize("alarm_Delete_fail");
                    WAApplication.applicationInstance.showToast(FragAlarmSetting.this.getHostActivity(), true, message1);
                }

                @Override
                public void onSuccess(Map result) {
                    String message1 = SkinUtils.localize("alarm_Delete_success");
                    WAApplication.applicationInstance.showToast(FragAlarmSetting.this.getHostActivity(), true, message1);
                    AlbumInfoNotifier.getInstance().notifyAlarmMainChanged();
                    AlarmSettingMainActivity act = (AlarmSettingMainActivity) FragAlarmSetting.this.getHostActivity();
                    act.resetAlarm();
                    FragmentUtils.popBackStack(act);
                }
            });

        }
    }


    /**
     * Resolves the music context, derives the context name, then picks a playlist-XML builder from
     * the context's type name; a branch that can build its payload ends in commitAlarm. A branch
     * whose extras are not of the expected class, or a type name that matches no branch, ends
     * without sending anything.
     */
    private void saveAlarmSetting() {
        boolean isPresetMusic = false;
        // auxInput is a field, so it is reset here to keep an earlier save from leaking the
        // line-in method into this one.
        this.auxInput = false;
        failText = SkinUtils.localize("alarm_Set_fail");
        AlarmSettingMainActivity act = (AlarmSettingMainActivity) getHostActivity();
        if (act == null) {
            return;
        }
        // The current context wins; the alternate source or temporary context is used only when
        // none was chosen and contextType is 1 or 2.
        AlarmContextItem context = act.getCurrentContext();
        if (contextType == 1 && context == null) {
            context = act.getSourceContext();
        } else if (contextType == 2 && context == null) {
            context = act.getTempContext();
        }
        this.alarmName = act.getAlarmName();

        String temp = "";
        if (null != context && !TextUtils.isEmpty(context.getName())) {
            temp = context.getName();
            // Stored names carry a "clock_" prefix and two more characters, so substring(8)
            // removes eight characters: "clock_1_Jazz" (12 characters) gives "Jazz". A name of
            // eight characters or fewer is kept whole.
            if (temp.startsWith("clock_") && temp.length() > 8) {
                temp = temp.substring(8);
            }
        }
        // In edit mode a missing context is allowed and the stored context string is reused as is;
        // a new alarm with no context is refused with a toast.
        if (isEditMode()) {
            if (null != context) {
                contextName = alarmName + "_" + temp;
            } else {
                contextName = act.getAlarmInfo().getContext();
            }
        } else {
            if (null == context) {
                String message2 = SkinUtils.localize("alarm_Content_is_empty__please_choose_a_valid_music");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, message2);
                return;
            }
            // For example, alarm name "A" and stripped name "Jazz" give "A_Jazz".
            contextName = alarmName + "_" + temp;
        }
        // Kept before the branches below, some of which overwrite contextName with the raw context
        // name, an empty string or a preset index.
        itemName = contextName;

        String contextTypeName = null;
        if (null != context) {
            contextTypeName = context.getType();
        }
        if (null != contextTypeName) {
            // When contextType is 1 and the extras are a SourceItemBase, this branch takes
            // precedence over every type-specific branch below, including Tidal and iHeartRadio.
            if (this.contextType == 1 && null != context.getExtras() && context.getExtras() instanceof SourceItemBase) {
                // Pandora sends no playlist: the alarm carries the context's own name, not the
                // composed one.
                if ("Pandora".equalsIgnoreCase(contextTypeName)) {
                    playlistXml = null;
                    contextName = context.getName();
                    commitAlarm(false);
                    return;
                }
                SourceItemBase sourceItem = (SourceItemBase) context.getExtras();
                sourceItem.Name = itemName;
                sourceItem.bCustomList = true;
                // For these two types albumInfos is set to null before the XML is built.
                if (contextTypeName.equalsIgnoreCase("Tidal") || contextTypeName.equalsIgnoreCase("iHeartRadio")) {
                    sourceItem.albumInfos = null;
                }
                playlistXml = PlaylistXmlBuilder.buildBasicPlaylist(sourceItem);
                // ElmeTec uses its own serializer, and its output replaces the one built just
                // above.
                if (contextTypeName.equalsIgnoreCase("ElmeTec")) {
                    playlistXml = PlaylistXmlBuilder.buildUserPlaylist(sourceItem);
                }
                commitAlarm(false);
            } else if (contextTypeName.equals("Aux in")) {
                playlistXml = null;
                this.auxInput = true;
                contextName = "";
                this.commitAlarm(false);
            } else if (contextTypeName.equals(org.teleal.cling.didl.SourceConstants.TTPOD_SEARCH)) {
                String url = context.getSearchUrl();
                if (null != context.getExtras()) {
                    List albumItems = (List) context.getExtras();
                    org.teleal.cling.support.playqueue.callback.model.ListInfoItem lst = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem(
                            itemName, org.teleal.cling.didl.SourceConstants.TTPOD_SEARCH, url);
                    playlistXml = org.teleal.cling.c.a.a.v.QueueContextXml.getTTPODBackupQueueContext(lst, albumItems);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equals("MyFavouriteQueue")) {
                // A single favourite AlbumInfo is wrapped in a one-element list and described by
                // its playUri.
                if (context.getExtras() instanceof AlbumInfo) {
                    AlbumInfo item = (AlbumInfo) context.getExtras();
                    List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                    list.add(item);
                    org.teleal.cling.support.playqueue.callback.model.ListInfoItem lst = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem(
                            itemName, "MyFavouriteQueue", item.playUri);
                    String temString = org.teleal.cling.c.a.a.v.QueueContextXml.getCustomListBackupQueueContext(lst, list);
                    playlistXml = temString;
                    commitAlarm(false);
                }
            } else if (contextTypeName.equals("PresetSongs")) {
                // The context name becomes the preset index, e.g. 3 gives "3", and true selects
                // the PlayKeyMap method. Short names like this are what loadPresetName and the
                // no-type branch treat as presets.
                playlistXml = null;
                contextName = String.valueOf(context.getPresetIndex());
                commitAlarm(true);
            } else if (contextTypeName.equals("iHeartRadio")) {
                // The user id comes from the iHeartRadio account stored for the current device's
                // uuid.
                if (context.getExtras() instanceof IHeartRadioAlbumInfo) {
                    IHeartRadioAlbumInfo item = (IHeartRadioAlbumInfo) context.getExtras();
                    org.teleal.cling.support.playqueue.callback.model.ListInfoItem lst = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem(
                            itemName, "iHeartRadio", item.presetSearchUrl);
                    lst.userId = IHeartRadioAccountStore.getInstance().loadUserInfo(WAApplication.applicationInstance.lastDevice.uuid).name;
                    String temString = org.teleal.cling.c.a.a.v.QueueContextXml.getRadioBackupQueueContext(lst);
                    playlistXml = temString;
                    commitAlarm(false);
                }
            } else if (contextTypeName.equals("TuneIn")) {
                // TuneIn and vTuner need an ArrayList of items and build a radio song list
                // starting at index 0.
                if (context.getExtras() != null && context.getExtras() instanceof ArrayList<?>) {
                    List lst = (List) context.getExtras();
                    SourceItemBase sbb = new SourceItemBase();
                    sbb.Name = contextName;
                    sbb.Source = "TuneIn";
                    sbb.SearchUrl = context.getSearchUrl();
                    sbb.isRadio = true;
                    sbb.bCustomList = true;
                    playlistXml = PlaylistXmlBuilder.buildSongListPlaylist(sbb, lst, 0);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equals("newTuneIn")) {
                // Needs no extras; a null search URL becomes "". When the legacy TuneIn flag is
                // set, a URL starting with "https" has every "https" replaced by "http".
                SourceItemBase sbb = new SourceItemBase();
                sbb.Name = contextName;
                sbb.Source = "newTuneIn";
                String url = context.getSearchUrl() != null ? context.getSearchUrl() : "";
                sbb.SearchUrl = TuneInManager.INSTANCE.isLegacyTuneIn() && url.startsWith("https") ? url.replace("https", "http") : url;
                sbb.bCustomList = true;
                playlistXml = PlaylistXmlBuilder.buildSongListPlaylist(sbb, null, 0);
                commitAlarm(false);
            } else if (contextTypeName.equals("vTuner")) {
                if (context.getExtras() != null && context.getExtras() instanceof ArrayList<?>) {
                    List lst = (List) context.getExtras();
                    SourceItemBase sbb = new SourceItemBase();
                    sbb.Name = contextName;
                    sbb.Source = "vTuner";
                    sbb.SearchUrl = context.getSearchUrl();
                    sbb.isRadio = true;
                    sbb.bCustomList = true;
                    playlistXml = PlaylistXmlBuilder.buildSongListPlaylist(sbb, lst, 0);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equals("RadioParadise")) {
                // Builds the XML from the single LPPlayItem in the extras, passing true as the
                // last argument.
                if (null != context.getExtras() && context.getExtras() instanceof LPPlayItem) {
                    LPPlayItem lpItem = (LPPlayItem) context.getExtras();
                    playlistXml = org.teleal.cling.didl.TrackPlaylistXmlBuilder.buildPlayListXml(lpItem, contextName, true);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equals("Qobuz")) {
                if (null != context.getExtras() && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums lst = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = lst.sourceItem;
                    // The SourceItemBase inside the extras is modified in place before the XML is
                    // built.
                    sbb.Name = contextName;
                    // bCustomList differs between services: Qobuz, Prime, IxsaVex, ElmeTec
                    // and SoundCloud send false, while the list-based sources send true.
                    sbb.bCustomList = false;
                    playlistXml = PlaylistXmlBuilder.buildLoginPlaylist(sbb, true, -1);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equals("Qingtingfm")) {
                // Qingtingfm, Ximalaya and QQFM build a custom song list from the albums in the
                // extras, starting at index 0.
                if (null != context.getExtras() && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums lst = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = lst.sourceItem;
                    sbb.Name = contextName;
                    sbb.bCustomList = true;
                    playlistXml = PlaylistXmlBuilder.buildSongListPlaylist(sbb, lst.albumInfos, 0);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equals("Douban")) {
                // Douban, like Pandora, sends no playlist and names the alarm context after the
                // context itself.
                playlistXml = null;
                contextName = context.getName();
                commitAlarm(false);
            } else if ("Pandora".equalsIgnoreCase(contextTypeName)) {
                playlistXml = null;
                contextName = context.getName();
                commitAlarm(false);
            } else if (contextTypeName.equals("Rhapsody")) {
                // The ListInfoItem from the extras is reused and its name, source, user and flag
                // are overwritten; the user comes from the Rhapsody login stored for the current
                // device.
                if (context.getExtras() != null && context.getExtras() instanceof org.teleal.cling.support.playqueue.callback.model.ListInfoItem) {
                    org.teleal.cling.support.playqueue.callback.model.ListInfoItem item = (org.teleal.cling.support.playqueue.callback.model.ListInfoItem) context.getExtras();
                    item.name = itemName;
                    item.source = "Rhapsody";
                    item.userId = UserLoginStore.getInstance().loadUserInfo(WAApplication.applicationInstance.lastDevice.uuid, "Rhapsody").username;
                    item.flagged = true;
                    String contextStrings = org.teleal.cling.c.a.a.v.QueueContextXml.getRhapsodyBackupQueueContext(item, null);
                    playlistXml = contextStrings;
                    commitAlarm(false);
                }
            } else if (contextTypeName.equalsIgnoreCase("Tidal")) {
                // Tidal accepts two extras forms: a ListInfoItem, with the user taken from
                // TidalManager's account, or SourceItemAlbums, for which a new ListInfoItem is
                // built from the search URL and the user comes from TidalAccountManager for the
                // current device.
                if (context.getExtras() != null && context.getExtras() instanceof org.teleal.cling.support.playqueue.callback.model.ListInfoItem) {
                    org.teleal.cling.support.playqueue.callback.model.ListInfoItem item = (org.teleal.cling.support.playqueue.callback.model.ListInfoItem) context.getExtras();
                    item.name = itemName;
                    item.source = "Tidal";
                    item.userId = TidalManager.getInstance().getAccount().getUserName();
                    item.flagged = true;
                    String contextStrings = org.teleal.cling.c.a.a.v.QueueContextXml.getTidalBackupQueueContext(item, null);
                    playlistXml = contextStrings;
                    commitAlarm(false);
                } else if (context.getExtras() != null && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums items = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = items.sourceItem;
                    org.teleal.cling.support.playqueue.callback.model.ListInfoItem lst = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem();
                    lst.searchUrl = sbb.SearchUrl;
                    lst.name = itemName;
                    lst.source = "Tidal";
                    lst.flagged = true;
                    lst.userId = TidalAccountManager.getInstance().getUserInfo(WAApplication.applicationInstance.lastDevice.uuid).username;
                    String contextStrings = org.teleal.cling.c.a.a.v.QueueContextXml.getTidalBackupQueueContext(lst, items.albumInfos);
                    playlistXml = contextStrings;
                    commitAlarm(false);
                }

            } else if (contextTypeName.equalsIgnoreCase("Ximalaya") || contextTypeName.equalsIgnoreCase("QQFM")) {
                if (context.getExtras() != null && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums items = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = items.sourceItem;
                    sbb.Name = contextName;
                    sbb.bCustomList = true;
                    playlistXml = PlaylistXmlBuilder.buildSongListPlaylist(sbb, items.albumInfos, 0);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equalsIgnoreCase("Deezer")) {
                if (context.getExtras() != null && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums items = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = items.sourceItem;
                    sbb.Name = contextName;
                    sbb.bCustomList = true;
                    playlistXml = PlaylistXmlBuilder.buildDeezerPlaylist(sbb, -1);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equalsIgnoreCase("Prime")) {
                if (context.getExtras() != null && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums items = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = items.sourceItem;
                    sbb.Name = contextName;
                    sbb.bCustomList = false;
                    playlistXml = PlaylistXmlBuilder.buildEmptyPlaylist(sbb);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equalsIgnoreCase("IxsaVex")) {
                if (context.getExtras() != null && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums items = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = items.sourceItem;
                    sbb.Name = contextName;
                    sbb.bCustomList = false;
                    playlistXml = PlaylistXmlBuilder.buildAlarmSearchPlaylist(sbb);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equalsIgnoreCase("ElmeTec")) {
                if (context.getExtras() != null && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums items = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = items.sourceItem;
                    sbb.Name = contextName;
                    sbb.bCustomList = false;
                    playlistXml = PlaylistXmlBuilder.buildUserPlaylist(sbb);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equalsIgnoreCase("SoundCloud")) {
                if (context.getExtras() != null && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums items = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = items.sourceItem;
                    sbb.Name = contextName;
                    sbb.bCustomList = false;
                    playlistXml = PlaylistXmlBuilder.buildAlarmPlaylist(sbb);
                    commitAlarm(false);
                }
            } else if (contextTypeName.equalsIgnoreCase("UPnPServer")) {
                if (context.getExtras() != null && context.getExtras() instanceof SourceItemAlbums) {
                    SourceItemAlbums items = (SourceItemAlbums) context.getExtras();
                    SourceItemBase sbb = items.sourceItem;
                    sbb.Name = alarmName + "_" + sbb.Name;
                    sbb.bCustomList = true;
                    sbb.LastPlayIndex = String.valueOf(context.getPresetIndex());
                    playlistXml = PlaylistXmlBuilder.buildSongListPlaylist(sbb, items.albumInfos, -1);
                    commitAlarm(false);
                }
            }

        } else {
            // No type name: a context name of one or two characters, such as "3" or "12", is
            // treated as a preset key. In edit mode with no new context, the name here is the
            // stored alarm context.
            String name = this.contextName;
            isPresetMusic = (name != null && name.length() <= 2);
            if (forceAux) {
                auxInput = true;
            }
            commitAlarm(isPresetMusic);
        }
    }

    /**
     * With no playlist XML the alarm is sent directly; otherwise the XML is first uploaded as a
     * backup queue, and the alarm is sent only after that succeeds. playlistXml is a field, so
     * branches that do not assign it leave whatever an earlier save set.
     */
    private void commitAlarm(boolean isPresetMusic) {
        DlnaServiceProvider currentDeviceService = AlarmSettingMainActivity.getCurrentDeviceService();
        showLoading();
        try {
            String xml = playlistXml;
            if (xml == null) {
                submitAlarm(currentDeviceService, alarmName, contextName, isPresetMusic, failText);
            } else {
                backUpQueueAndSave(currentDeviceService, xml, alarmName, contextName, failText);
            }
        } catch (Exception e) {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, failText);
            hideLoading();
            FragmentUtils.popBackStack(getHostActivity());
            AlbumInfoNotifier.getInstance().notifyAlarmMainChanged();
        }
    }

    /**
     * Builds the AlarmInfo from the current controls and sends it through the device service; the
     * screen closes after the device answers.
     */
    private void submitAlarm(DlnaServiceProvider currentDeviceService, String alarmName1, String contextName1,
                             boolean isPresetMusic, final String failText1) {
        AlarmSettingMainActivity act = (AlarmSettingMainActivity) getHostActivity();
        if (act == null) {
            return;
        }
        AlarmInfo alarm = new AlarmInfo();
        alarm.setName(alarmName1);
        // Preset alarms play a key map and everything else plays a queue; the aux check below
        // overrides either choice.
        if (isPresetMusic) {
            alarm.setMethod(AlarmInfo.AlarmMethod.PlayKeyMap);
        } else {
            alarm.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
        }
        if (auxInput) {
            alarm.setMethod(AlarmInfo.AlarmMethod.Auxin);
            alarm.setDeviceSource("line-in");
        }
        int progress = seekBar.getProgress();
        LogManager.INSTANCE.e("MUZO-UI", "ALARM Progress: " + progress);
        // A volume of 0 is sent as 50 so the alarm is never silent; for example, a bar at 35 sends
        // 35 and a bar at 0 sends 50.
        alarm.setVolume(progress == 0 ? 50 : progress);
        // Sent as a string of seconds, e.g. "2700"; no limit sends "0".
        alarm.setPlayTime("" + (durationNoLimit ? 0 : durationSeconds));
        alarm.setEnable(AlarmInfo.AlarmEnable.Enable);
        alarm.setContext(contextName1);
        // In the muzo style the day string is built from the seven boxes, and the trigger is Once
        // only when the switch is off. With the switch on, the trigger is EveryDay and the day
        // string says which days are set.
        if (FeatureFlags.muzoStyle) {
            RepeatDays days = new RepeatDays();
            if (!onOff.isChecked()) {
                alarm.setTrigger(AlarmInfo.AlarmTrigger.Once);
            } else {
                alarm.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
            }
            if (rb_seven.isChecked()) {
                days.setDayOn(6);
            } else {
                days.clearDay(6);
            }
            if (rb_six.isChecked()) {
                days.setDayOn(5);
            } else {
                days.clearDay(5);
            }
            if (rb_fiv.isChecked()) {
                days.setDayOn(4);
            } else {
                days.clearDay(4);
            }
            if (rb_four.isChecked()) {
                days.setDayOn(3);
            } else {
                days.clearDay(3);
            }
            if (rb_thr.isChecked()) {
                days.setDayOn(2);
            } else {
                days.clearDay(2);
            }
            if (rb_two.isChecked()) {
                days.setDayOn(1);
            } else {
                days.clearDay(1);
            }
            if (rb_one.isChecked()) {
                days.setDayOn(0);
            } else {
                days.clearDay(0);
            }
            alarm.setDaysSpecial(days.toDayString());
        } else {
            // Other styles take both the trigger and the day string from the activity's RepeatDays
            // bean, which the rate chooser edits.
            RepeatDays days = act.getAlarmBean();
            if (days.isOneTime()) {
                alarm.setTrigger(AlarmInfo.AlarmTrigger.Once);
            } else {
                alarm.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
            }
            alarm.setDaysSpecial(days.toDayString());
        }
        // The next trigger is computed from the wheel time and the device time fetched on Done.
        String sendTime = alarmSetting.computeNextTime(WAApplication.applicationInstance, deviceTime);
        LogManager.INSTANCE.e("MUZO-UI", "ALARM sendTime: " + sendTime);
        alarm.setUTCTime(sendTime);
        // Without a device service the loading view is hidden and the screen stays open.
        if (currentDeviceService != null) {
            currentDeviceService.setAlarm(alarm, new ResultCallback() {
                @Override
                public void onFailure(Throwable error) {
                    error.printStackTrace();
                    WAApplication.applicationInstance.showToast(FragAlarmSetting.this.getHostActivity(), true, failText1);
                    hideLoading();
                    FragmentUtils.popBackStack(FragAlarmSetting.this.getHostActivity());
                }

                @Override
                public void onSuccess(Map result) {
                    hideLoading();
                    String message = SkinUtils.localize("alarm_Successfully_Set");
                    WAApplication.applicationInstance.showToast(FragAlarmSetting.this.getHostActivity(), true, message);
                    FragmentUtils.popBackStack(FragAlarmSetting.this.getHostActivity());
                    AlbumInfoNotifier.getInstance().notifyAlarmMainChanged();
                }
            });
        } else {
            WAApplication.applicationInstance.showToast(getHostActivity(), true, failText1);
            hideLoading();
        }
    }

    /**
     * Static text for the repeat row, used by populateFromActivity and onAlbumMessage. Bean day i
     * below 6 takes array entry i+1 and day 6 takes entry 0. With days 0 and 6 on, the text is
     * entry 1 then entry 0, separated by a space. Each entry is passed through localize again.
     */
    public static String formatRepeatDays(RepeatDays bean) {
        StringBuffer sb = new StringBuffer();
        if (bean.isOneTime()) {
            sb.append(SkinUtils.localize("alarm_Once"));
        } else if (bean.isNoDaySelected()) {
            sb.append(SkinUtils.localize("alarm_Everyday"));
        } else {
            String[] rage_weeks = SkinUtils.getStringArrayOrNull("alarm_Rate_Weeks");
            for (int i = 0; i < rage_weeks.length; i++) {
                if (bean.isDayOn(i)) {
                    if (i < 6) {

                        sb.append(SkinUtils.localize(rage_weeks[i + 1]) + " ");
                    } else {
                        sb.append(SkinUtils.localize(rage_weeks[0]) + " ");
                    }
                }
            }
            // Drops the space left after the last day name.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Uploads the playlist XML as a backup queue. On success it sends the alarm with the queue
     * method, because isPresetMusic is always false here. On failure it shows the fail text with
     * no activity reference and hides the loading view, and the screen stays open.
     */
    private void backUpQueueAndSave(final DlnaServiceProvider currentDeviceService, String playlistXml1, final String alarmName1, final String contextName1, final String failText) {

        currentDeviceService.makeBackUpQueue(playlistXml1, new ResultCallback() {
            @Override
            public void onFailure(Throwable error) {
                WAApplication.applicationInstance.showToast(null, true, failText);
                hideLoading();
            }

            @Override
            public void onSuccess(Map result) {
                submitAlarm(currentDeviceService, alarmName1, contextName1, false, failText);
            }
        });
    }

    /**
     * AM is index 0 and PM index 1; setPeriodSelected relies on this order.
     */
    private List<ItemPicker> buildAmPmItems() {
        List<ItemPicker> values = new ArrayList<>();
        values.add(new ItemPicker(amText));
        values.add(new ItemPicker(pmText));
        return values;
    }

    private List<ItemPicker> buildHourItems() {
        List<ItemPicker> values = new ArrayList<>();
        if (use24Hour) {
            for (int i = 0; i < 24; i++) {
                // "%2s" pads with spaces and the replace turns them into zeros, so 7 becomes "07";
                // hours run from "00" to "23", and index equals hour.
                values.add(new ItemPicker(String.format("%2s", i).replace(" ", "0")));
            }
        } else {
            // The 12-hour items run from "1" to "12" with no padding, so index is the number minus
            // one, which toHourIndex follows.
            for (int i = 1; i <= 12; i++) {
                values.add(new ItemPicker(String.valueOf(i)));
            }
        }

        return values;
    }

    private List<ItemPicker> buildMinuteItems() {
        List<ItemPicker> values = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Minutes run from "00" to "59", so a minute value is also its index.
            if (i < 10 && i >= 0) {
                values.add(new ItemPicker("0" + i));
            } else {
                values.add(new ItemPicker("" + i));
            }
        }
        return values;
    }

    /**
     * Replaces the music text with a preset's name. It fetches the device's preset list, trims it
     * to the smaller of the device's preset_key count and the configured maximum, and picks the
     * entry whose 1-based number is the alarm context.
     */
    private void loadPresetName(final AlarmInfo alarm) {
        showLoading();
        DlnaPlaybackHelper.fetchTracksForDevice(WAApplication.applicationInstance.lastDevice,
                new DlnaPlaybackHelper.TrackListCallback() {
                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        // Removing every pending callback also cancels anything posted earlier,
                        // such as a queued context update.
                        handler.removeCallbacksAndMessages(null);
                    }

                    @Override
                    public void onSuccess(final List<org.teleal.cling.c.a.a.x.KeyItem> presets) {
                        hideLoading();
                        if (handler == null) {
                            return;
                        }
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                int presetKey = WAApplication.applicationInstance.lastDevice.devStatus.preset_key;
                                int maxCount = FeatureFlags.maxPresetCount;
                                // For example, a device reporting 10 preset keys with a maximum of
                                // 6 keeps 6 entries.
                                int count = presetKey > maxCount ? maxCount : presetKey;
                                List<org.teleal.cling.c.a.a.x.KeyItem> list = PresetKeyDialog.trimPresetList(presets, count);
                                try {
                                    // Context "3" selects index 2, and "0" is clamped to index 0;
                                    // a non-numeric context or an index past the list lands in the
                                    // catch.
                                    int index = Integer.parseInt(alarm.getContext()) - 1;
                                    org.teleal.cling.c.a.a.x.KeyItem preset = list.get(index < 0 ? 0 : index);
                                    choos_music_text.setText(stripContextSuffix(PresetKeyDialog.formatPresetName(preset.name)));
                                } catch (Exception e) {
                                    // context is not a valid preset index; keep the current text
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Converts a 24-hour value into a wheel index. In 24-hour mode the hour is its own index. In
     * 12-hour mode the list reads "1" to "12": 0 and 12 both give 11, 13 gives 0, 23 gives 10 and
     * 5 gives 4.
     */
    private int toHourIndex(int hour) {
        if (use24Hour) {
            return hour;
        }
        if (hour >= 12) {
            return hour == 12 ? 11 : hour - 12 - 1;
        }

        return hour == 0 ? 11 : hour - 1;
    }

    /**
     * Starts from the device's current DLNA volume, or 0 without a device, and uses the alarm's
     * stored volume when it parses as an integer.
     */
    private int readVolume(AlarmInfo item) {
        DeviceItem device = WAApplication.applicationInstance.lastDevice;
        int volume = device != null ? device.devInfoExt.getDlnaCurrentVolume() : 0;
        try {
            String vol = item.getVolume();
            if (vol != null) {
                volume = Integer.parseInt(vol);
            }
        } catch (Exception e) {

        }
        return volume;
    }

    /**
     * Fills the controls from the activity's alarm: repeat text, volume, duration, music name and
     * wheel time. It also fetches the queue context for the alarm's context name and caches it.
     * Most steps run inside one try, so a failure part-way shows a generic toast and keeps
     * whatever was already set.
     */
    private void populateFromActivity() {
        AlarmSettingMainActivity act = (AlarmSettingMainActivity) getHostActivity();
        if (act == null) {
            return;
        }
        // contextType 1 or 2 replaces the edited alarm with the activity's source or preset alarm
        // as the one shown.
        AlarmInfo item = act.getAlarmInfo();
        if (this.contextType == 1) {
            item = act.getSourceInfo();
        } else if (contextType == 2) {
            item = act.getPresetInfo();
        }
        try {
            choos_music_text1.setText(formatRepeatDays(act.getAlarmBean()));
            int volume = readVolume(item);
            String vol = volume + "%";
            alarm_volume_text.setText(vol);
            seekBar.setProgress(volume);
            // The activity's preset value is used as the duration in seconds; a value that is not
            // a number leaves durationSeconds as it was.
            if (!TextUtils.isEmpty(act.getPresetValue())) {
                try {
                    durationSeconds = Integer.parseInt(act.getPresetValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (null != duration_text) {
                if (durationSeconds > 0) {
                    duration_text.setText(formatDuration(durationSeconds));
                } else {
                    duration_text.setText(SkinUtils.localize("alarm_No_limit"));
                }
            }

            // The regex removes "clock_" and one digit plus an optional underscore, so
            // "clock_2_Jazz" shows as "Jazz"; stripContextSuffix then cuts anything from "_#~" on.
            choos_music_text.setText(stripContextSuffix(item.getContext().replaceAll("clock_\\d[_]?", "")));


            // Unlike the display text, this keeps the underscore after the digit. For example,
            // "clock_2_Jazz" gives the queue name "_Jazz". The same value is shared through
            // WAApplication.globalTag and used as the key in stringMap.
            String strtem = item.getContext().replaceAll("clock_\\d", "");

            WAApplication.globalTag = queueName = strtem;


            LogManager.INSTANCE.e("MUZO-UI", "current queueName= " + queueName);

            // The device's queue context for this name is fetched in the background and cached
            // under the same key on success; a failure is only logged.
            DlnaPlaybackHelper.queryQueueContext(WAApplication.applicationInstance.lastDevice, queueName,
                    new DlnaPlaybackHelper.QueueContextCallback() {
                        @Override
                        public void onSuccess(String queueContext) {
                            WAApplication.stringCache.put(queueName, queueContext);
                            LogManager.INSTANCE.e("MUZO-UI", "save queueName   queueContext = " + queueName + "    ");
                        }

                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            LogManager.INSTANCE.e("MUZO-UI", "queueName_queueContext browseQueue   onFailed  " + t.getMessage());
                        }
                    });


            String locTime = item.getLocalTime();

            LogManager.INSTANCE.e("MUZO-UI", "ALARM locTime: " + locTime);

            // Expects a date, a space, then hh:mm; for example the time part "07:30:00" gives hour
            // "07" and minute "30". Values without a space or a colon leave the wheels at their
            // defaults.
            if (locTime != null && locTime.contains(String.valueOf(' ')) && locTime.contains(":")) {
                String timeString = locTime.split(String.valueOf(' '))[1];
                setHourFromString(timeString.split(":")[0]);
                setMinuteFromString(timeString.split(":")[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WAApplication.applicationInstance.showToast(null, true, SkinUtils.localize("alarm_Fail"));
        }
        if (isEdit) {

            // In edit mode a context of one or two characters is a preset number, so the music
            // text is later replaced with that preset's name.
            if (null != item.getContext() && item.getContext().length() <= 2) {
                loadPresetName(item);
            }
        }

        if (FeatureFlags.muzoStyle) {
            syncRepeatChecks();
        }
        // For a line-in alarm the duration row is hidden and the music row reads "Aux in", or
        // "Line in" for a Muzo Pro device.
        if (item.getMethod() == AlarmInfo.AlarmMethod.Auxin) {
            rl_duration.setVisibility(View.GONE);
            String aux_in = SkinUtils.localize("Aux in");
            if (DeviceProperty.isMuzoProProject(WAApplication.applicationInstance.lastDevice.devStatus.project)) {
                aux_in = SkinUtils.localize("Line in");
            }
            choos_music_text.setText(aux_in);
        } else {
            rl_duration.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets both the wheel and the selected item, because saveTimeFromPickers reads the field, not
     * the wheel.
     */
    private void setPeriodSelected(int periodIndex) {
        periodPicker.setSelected(periodIndex);
        String period = periodIndex == 0 ? amText : pmText;
        selectedPeriod = new ItemPicker(period);
    }


    /**
     * Selects the hour from a 24-hour string and stores the matching item directly, so Done saves
     * the loaded time even when the user never scrolls. In 24-hour mode the text is kept as given;
     * for example "07" stays "07", which still parses to 7.
     */
    private void setHourFromString(String hourText) {
        int hour = Integer.valueOf(hourText);
        hourPicker.setSelected(toHourIndex(hour));
        if (use24Hour) {
            selectedHour = new ItemPicker(String.valueOf(hourText));
        } else {
            // In 12-hour mode, 12 to 23 select PM and 0 to 11 select AM, and the hour text comes
            // from buildHour12Item.
            if (hour >= 12) {
                selectedHour = buildHour12Item(hour);
                setPeriodSelected(1);
            } else {
                selectedHour = buildHour12Item(hour);
                setPeriodSelected(0);
            }
        }
    }

    /**
     * Maps a 24-hour value to 12-hour text: 0 and 12 both give "12", 13 gives "1" and 5 gives "5".
     */
    private ItemPicker buildHour12Item(int src) {
        String destString = "12";
        if (src >= 12) {
            if (src == 12) {
                destString = "12";
            } else {
                destString = String.valueOf(src - 12);
            }
        } else {

            if (src == 0) {
                destString = "12";
            } else {
                destString = String.valueOf(src);
            }
        }
        return new ItemPicker(destString);
    }

    /**
     * Uses the minute as the wheel index and pads the stored text to two digits, so "5" becomes
     * "05", matching buildMinuteItems.
     */
    private void setMinuteFromString(String minuteText) {
        int minute = Integer.valueOf(minuteText);
        minutePicker.setSelected(minute);
        String val = String.format("%2s", minuteText).replace(" ", "0");
        selectedMinute = new ItemPicker(val);
    }

    /**
     * Set by the branches of saveAlarmSetting; commitAlarm sends the alarm directly when it is
     * null and uploads it as a backup queue otherwise.
     */
    String playlistXml = null;

    /**
     * Converts the selected items to a 24-hour time. With AM, 12 becomes 0; with PM, 12 stays 12
     * and any other hour gains 12, so 7 PM is 19. Values are stored without padding, so minute
     * "05" is saved as "5". All three selections must be set before Done.
     */
    private void saveTimeFromPickers() {
        int hour = Integer.valueOf(selectedHour.getShowContent());
        int minute = Integer.valueOf(selectedMinute.getShowContent());
        if (!use24Hour) {
            String period = selectedPeriod.getShowContent();
            if (period.equals(this.amText)) {
                hour = (hour == 12 ? 0 : hour);
            } else {
                hour = (hour == 12 ? 12 : hour + 12);
            }
        }
        LogManager.INSTANCE.e("MUZO-UI", "ALARM hour: " + hour + "  minute:" + minute);
        alarmSetting.setHour(String.valueOf(hour));
        alarmSetting.setMinute(String.valueOf(minute));
    }

    /**
     * Filled by the device property fetch on Done; empty until then.
     */
    private String deviceTime = "";

    /**
     * Cuts a name at the first "_#~": "Jazz_#~x" gives "Jazz"; names without the marker are
     * returned unchanged.
     */
    private String stripContextSuffix(String s) {
        String divStr = "_#~";

        if (s.contains(divStr)) {
            return s.substring(0, s.indexOf(divStr));
        }
        return s;
    }

    /**
     * Returns "No limit" for 0 or below. Otherwise it shows whole hours and minutes and drops
     * leftover seconds. The hour part is omitted when zero. Units are plural only above 1, and no
     * space follows the hour unit. So 2700 gives "45" with the plural minutes unit, and 3660 gives
     * "1", hour, "1", minute with no space between "hour" and the second "1".
     */
    private String formatDuration(long durationSeconds) {
        if (durationSeconds <= 0) {
            return SkinUtils.localize("alarm_No_limit");
        }
        long hour = durationSeconds / 3600;
        long minute = (durationSeconds % 3600) / 60;
        String minUnit = SkinUtils.localize("NewPlayView_min");
        if (minute > 1) {
            minUnit = SkinUtils.localize("NewPlayView_mins");
        }

        String hourUnit = SkinUtils.localize("NewPlayView_hour");
        if (hour > 1) {
            hourUnit = SkinUtils.localize("NewPlayView_hours");
        }
        if (hour <= 0) {
            return minute + " " + minUnit;
        } else {
            return hour + " " + hourUnit + minute + " " + minUnit;
        }
    }

    /**
     * queueName is the context key computed in populateFromActivity; failText is the message shown
     * by every failed save path.
     */
    String queueName;
    String failText;

    /**
     * Puts the same black-tinted chevron on the right of the repeat row and the music row.
     */
    private void applyMoreIcons() {
        Drawable rateIcon = SkinUtils.getDrawableByName("devicelist_settings_more_default");
        ColorStateList rateTint = ColorStateList.valueOf(ThemeColors.blackColor);
        Drawable tintedRate = SkinUtils.tintDrawable(rateIcon, rateTint);
        choos_music_text1.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedRate, null);
        choos_music_text.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedRate, null);
    }

    /**
     * Handles context-change messages only. A RepeatDays payload rebuilds the repeat text from the
     * activity's bean, not from the payload. An AlarmContextItem payload updates the music text
     * and the duration row through the handler. Messages arriving after the root view is gone are
     * ignored.
     */
    private void onAlbumMessage(AlbumMessage message) {
        if (this.rootView == null) {
            return;
        }

        if (message.getType() == MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED) {

            final Object temp = message.getPayload();
            if (temp == null) {
                return;
            }

            if (temp instanceof RepeatDays) {
                if (this.choos_music_text1 != null) {
                    AlarmSettingMainActivity act = (AlarmSettingMainActivity) getHostActivity();
                    if (null != act) {
                        choos_music_text1.setText(formatRepeatDays(act.getAlarmBean()));
                    }
                }
            } else if (temp instanceof AlarmContextItem) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AlarmContextItem bean = (AlarmContextItem) temp;
                        choos_music_text.setText(stripContextSuffix(PresetKeyDialog.formatPresetName(bean.getName())));
                        // Line-in alarms have no play duration, so the duration row is hidden for
                        // them, matching populateFromActivity.
                        if (bean.getType().equalsIgnoreCase("Aux in")) {
                            rl_duration.setVisibility(View.GONE);
                        } else {
                            rl_duration.setVisibility(View.VISIBLE);
                        }

                    }
                });

            }
        }

    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof AlbumMessage) {
            onAlbumMessage((AlbumMessage) data);
        }
    }

    /**
     * A divider looked up in onLayoutReady; it is colored only when present in the layout.
     */
    private View vlin6;

    /**
     * Styles the screen from ThemeColors: the volume icon, label colors, the seek bar and the row
     * chevrons. A custom skin recolors the wheels, labels and dividers. The muzo style adds tinted
     * section backgrounds and a themed switch. Each day box gets its own checked and unchecked
     * backgrounds. Labels are first set to black and then overridden when a custom skin is on.
     */
    public void applyColors() {
        if (FeatureFlags.customSkin && FeatureFlags.muzoStyle) {
            layoutRepeatCheckboxes();
        }
        // The icon is mutated before tinting, and the same primary color is passed for both
        // states, so it looks the same checked or not.
        Drawable draw = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.devicemanage_alarmsetting_002_an));
        int colorid = ThemeColors.primaryColor;
        ColorStateList tintlist = SkinUtils.createCheckedColorList(colorid, colorid);
        draw = SkinUtils.tintDrawable(draw, tintlist);
        if (null != img && null != draw) {
            img.setImageDrawable(draw);
        }
        if (null != textView11) {
            textView11.setTextColor(ThemeColors.blackColor);
        }
        if (null != alarm_rate_text) {
            alarm_rate_text.setTextColor(ThemeColors.blackColor);
        }
        if (null != vtxt_volume) {
            vtxt_volume.setTextColor(ThemeColors.blackColor);
        }
        if (null != textView16) {
            textView16.setTextColor(ThemeColors.blackColor);
        }
        applyVolumeSeekStyle();
        applyMoreIcons();
        View emptyView1 = rootView.findViewById(R.id.v_empty_1);
        if (emptyView1 != null) {
            emptyView1.setBackgroundColor(Color.TRANSPARENT);
        }
        if (FeatureFlags.customSkin) {
            if (null != hourPicker) {
                hourPicker.setTextColor(ThemeColors.subtitleColor);
            }
            if (null != minutePicker) {
                minutePicker.setTextColor(ThemeColors.subtitleColor);
            }

            if (null != periodPicker) {
                periodPicker.setTextColor(ThemeColors.subtitleColor);
            }
            if (null != textView11) {
                textView11.setTextColor(ThemeColors.subtitleColor);
            }
            if (null != alarm_rate_text) {
                alarm_rate_text.setTextColor(ThemeColors.subtitleColor);
            }
            if (null != vtxt_volume) {
                vtxt_volume.setTextColor(ThemeColors.subtitleColor);
            }
            if (null != textView16) {
                textView16.setTextColor(ThemeColors.subtitleColor);
            }
            Drawable rateIcon = SkinUtils.getDrawableByName("devicelist_settings_more_default");
            ColorStateList rateTint = ColorStateList.valueOf(ThemeColors.blackColor);
            Drawable tintedRate = SkinUtils.tintDrawable(rateIcon, rateTint);
            choos_music_text1.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedRate, null);
            choos_music_text.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedRate, null);
            if (null != duration_text) {
                duration_text.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedRate, null);
            }
            v_line_one.setBackgroundColor(WAApplication.appResources.getColor(R.color.color_9B9B9B));
            v_line_two.setBackgroundColor(WAApplication.appResources.getColor(R.color.color_9B9B9B));
            if (null != vlin6) {
                vlin6.setBackgroundColor(WAApplication.appResources.getColor(R.color.color_9B9B9B));
            }
            if (FeatureFlags.muzoStyle) {
                if (null != pickerLayout) {
                    // Section backgrounds get the subtitle color at 4% alpha, a faint panel; each
                    // layout used here must give these views a background, since getBackground is
                    // not null-checked.
                    pickerLayout.getBackground().setTint(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                }
                if (null != repeatLayout) {
                    repeatLayout.getBackground().setTint(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                }
                if (null != ll_mid) {
                    ll_mid.getBackground().setTint(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                }
                if (null != rl_duration) {
                    rl_duration.getBackground().setTint(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                }
                if (null != rl_del) {
                    rl_del.getBackground().setTint(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                }
                if (null != onOff) {
                    // The switch uses the global thumb and a track tinted from the hint color to
                    // the primary color by checked state; the track is set only if the drawable
                    // was found.
                    onOff.setBackground(null);
                    int textColor = ThemeColors.primaryColor;
                    onOff.setThumbResource(R.drawable.global_switch_thumb);
                    Drawable thumbDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
                    ColorStateList tintlist1 = SkinUtils.createCheckedColorList(ThemeColors.hintColor, textColor);
                    thumbDrawable = SkinUtils.tintDrawable(thumbDrawable, tintlist1);
                    if (thumbDrawable != null) {
                        onOff.setTrackDrawable(thumbDrawable);
                    }
                }
                if (null != rb_one) {
                    // Each box builds its own StateListDrawable: checked shows the primary-tinted
                    // fill, and unchecked shows the outline with a 1-unit stroke in the subtitle
                    // color at 50% alpha.
                    StateListDrawable checkBg = new StateListDrawable();

                    GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    bg.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1),
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor));
                    Drawable selectedDraw = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    selectedDraw.setTint(ThemeColors.primaryColor);
                    checkBg.addState(new int[]{android.R.attr.state_checked}, selectedDraw);
                    checkBg.addState(new int[]{-android.R.attr.state_checked}, bg);

                    ColorStateList colorStateList = SkinUtils.createCheckedColorList(
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor),
                            getResources().getColor(R.color.black));
                    rb_one.setBackground(checkBg);
                    rb_one.setTextColor(colorStateList);
                }
                if (null != rb_two) {
                    StateListDrawable checkBg = new StateListDrawable();

                    GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    bg.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1),
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor));
                    Drawable selectedDraw = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    selectedDraw.setTint(ThemeColors.primaryColor);
                    checkBg.addState(new int[]{android.R.attr.state_checked}, selectedDraw);
                    checkBg.addState(new int[]{-android.R.attr.state_checked}, bg);

                    ColorStateList colorStateList = SkinUtils.createCheckedColorList(
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor),
                            getResources().getColor(R.color.black));
                    rb_two.setBackground(checkBg);
                    rb_two.setTextColor(colorStateList);
                }
                if (null != rb_thr) {
                    StateListDrawable checkBg = new StateListDrawable();
                    GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    bg.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1),
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor));
                    Drawable selectedDraw = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    selectedDraw.setTint(ThemeColors.primaryColor);
                    checkBg.addState(new int[]{android.R.attr.state_checked}, selectedDraw);
                    checkBg.addState(new int[]{-android.R.attr.state_checked}, bg);
                    ColorStateList colorStateList = SkinUtils.createCheckedColorList(
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor),
                            getResources().getColor(R.color.black));
                    rb_thr.setBackground(checkBg);
                    rb_thr.setTextColor(colorStateList);
                }
                if (null != rb_four) {
                    StateListDrawable checkBg = new StateListDrawable();
                    GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    bg.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1),
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor));
                    Drawable selectedDraw = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    selectedDraw.setTint(ThemeColors.primaryColor);
                    checkBg.addState(new int[]{android.R.attr.state_checked}, selectedDraw);
                    checkBg.addState(new int[]{-android.R.attr.state_checked}, bg);
                    ColorStateList colorStateList = SkinUtils.createCheckedColorList(
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor),
                            getResources().getColor(R.color.black));
                    rb_four.setBackground(checkBg);
                    rb_four.setTextColor(colorStateList);
                }
                if (null != rb_fiv) {
                    StateListDrawable checkBg = new StateListDrawable();
                    GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    bg.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1),
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor));
                    Drawable selectedDraw = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    selectedDraw.setTint(ThemeColors.primaryColor);
                    checkBg.addState(new int[]{android.R.attr.state_checked}, selectedDraw);
                    checkBg.addState(new int[]{-android.R.attr.state_checked}, bg);
                    ColorStateList colorStateList = SkinUtils.createCheckedColorList(
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor),
                            getResources().getColor(R.color.black));
                    rb_fiv.setBackground(checkBg);
                    rb_fiv.setTextColor(colorStateList);
                }
                if (null != rb_six) {
                    StateListDrawable checkBg = new StateListDrawable();
                    GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    bg.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1),
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor));
                    Drawable selectedDraw = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    selectedDraw.setTint(ThemeColors.primaryColor);
                    checkBg.addState(new int[]{android.R.attr.state_checked}, selectedDraw);
                    checkBg.addState(new int[]{-android.R.attr.state_checked}, bg);
                    ColorStateList colorStateList = SkinUtils.createCheckedColorList(
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor),
                            getResources().getColor(R.color.black));
                    rb_six.setBackground(checkBg);
                    rb_six.setTextColor(colorStateList);
                }
                if (null != rb_seven) {
                    StateListDrawable checkBg = new StateListDrawable();
                    GradientDrawable bg = (GradientDrawable) getResources().getDrawable(R.drawable.alarm_rate_bg);
                    bg.setStroke(getResources().getDimensionPixelSize(R.dimen.width_1),
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor));
                    Drawable selectedDraw = getResources().getDrawable(R.drawable.alarm_rate_checked_bg);
                    selectedDraw.setTint(ThemeColors.primaryColor);
                    checkBg.addState(new int[]{android.R.attr.state_checked}, selectedDraw);
                    checkBg.addState(new int[]{-android.R.attr.state_checked}, bg);
                    ColorStateList colorStateList = SkinUtils.createCheckedColorList(
                            SkinUtils.withAlpha(0.5f, ThemeColors.subtitleColor),
                            getResources().getColor(R.color.black));
                    rb_seven.setBackground(checkBg);
                    rb_seven.setTextColor(colorStateList);
                }
            }
        }
    }

    /**
     * Sizes the seven day boxes as equal squares that fit the screen width. From the width it
     * removes 24-unit padding on each side, six 15-unit gaps and two 12-unit insets, then divides
     * by 7. For example, a 1080-pixel screen with 72, 45 and 36 pixels gives (1080 - 144 - 270 -
     * 72) / 7 = 84.
     */
    private void layoutRepeatCheckboxes() {
        int sw = getResources().getDisplayMetrics().widthPixels;
        int pad = getResources().getDimensionPixelSize(R.dimen.width_24);
        int gap = getResources().getDimensionPixelSize(R.dimen.width_15);
        int boxSize = (sw - pad * 2 - gap * 6 - getResources().getDimensionPixelSize(R.dimen.width_12) * 2) / 7;
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(boxSize, boxSize);
        lp1.gravity = Gravity.CENTER_VERTICAL;
        // The first box has no left margin; each of the other six gets the gap as its left margin,
        // which accounts for the six gaps in the formula.
        rb_one.setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(boxSize, boxSize);
        lp2.gravity = Gravity.CENTER_VERTICAL;
        lp2.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        rb_two.setLayoutParams(lp2);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(boxSize, boxSize);
        lp3.gravity = Gravity.CENTER_VERTICAL;
        lp3.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        rb_thr.setLayoutParams(lp3);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(boxSize, boxSize);
        lp4.gravity = Gravity.CENTER_VERTICAL;
        lp4.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        rb_four.setLayoutParams(lp4);
        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(boxSize, boxSize);
        lp5.gravity = Gravity.CENTER_VERTICAL;
        lp5.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        rb_fiv.setLayoutParams(lp5);
        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(boxSize, boxSize);
        lp6.gravity = Gravity.CENTER_VERTICAL;
        lp6.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        rb_six.setLayoutParams(lp6);
        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(boxSize, boxSize);
        lp7.gravity = Gravity.CENTER_VERTICAL;
        lp7.leftMargin = getResources().getDimensionPixelSize(R.dimen.width_15);
        rb_seven.setLayoutParams(lp7);
    }

    /**
     * Replaces the seek bar's progress drawable with gray background and secondary layers and a
     * progress layer in the active text color. The progress layer is a ScaleDrawable anchored left
     * with full horizontal scaling and no vertical scaling, so the bar's level sets how much of
     * the width is filled.
     */
    private void applyVolumeSeekStyle() {
        if (null == seekBar) {
            return;
        }
        Drawable drawable1 = new ColorDrawable(WAApplication.appResources.getColor(R.color.gray));
        Drawable drawable2 = new ColorDrawable(WAApplication.appResources.getColor(R.color.gray));
        Drawable drawable3 = new ScaleDrawable(new ColorDrawable(ThemeColors.activeTextColor),
                Gravity.LEFT, 1, -1);
        Drawable[] layers = new Drawable[3];
        layers[0] = drawable1;
        layers[1] = drawable2;
        layers[2] = drawable3;
        LayerDrawable drawable = new LayerDrawable(layers);
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.secondaryProgress);
        drawable.setId(2, android.R.id.progress);
        // The old bounds are copied onto the new drawable so it draws in place before the next
        // layout pass.
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(drawable);
        seekBar.getProgressDrawable().setBounds(bounds);
    }

}
