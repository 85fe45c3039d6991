/*
 * Binds device alarms to swipeable rows, each showing the local time, the alarm source, its repeat
 * days, an enable switch and a delete button revealed by swiping. A tap on the switch goes through
 * ToggleClickListener and ToggleCallback, which read the device clock, recompute the alarm time
 * and then call applyAlarmEnable; the delete button calls deleteAlarm. Both requests show a
 * loading text on the owning fragment, and their callbacks end in refreshUi. refreshUi posts a
 * list redraw plus closeAll to the handler and hides the loading text 500 ms later.
 */
package com.galsaza.view.alarm.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.k.state.MusicManager;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.alarm.FragAlarmLists;
import com.galsaza.view.alarm.FragAlarmSetting;
import com.galsaza.view.alarm.bean.RepeatDays;

import config.FeatureFlags;
import config.ThemeColors;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class AlarmListAdapter extends com.views.view.swipelayout.SwipeAdapter {
    List<AlarmInfo> alarms = new ArrayList();
    private FragAlarmLists fragment;
    private Handler handler;
    /**
     * Selects the 24-hour display or a 12-hour display with AM/PM text; setUse24Hour changes it,
     * and the new value takes effect at the next bind.
     */
    private boolean use24Hour = true;

    public AlarmListAdapter(FragAlarmLists fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    /**
     * Enables or disables a view and every descendant, depth first, so a disabled subtree ignores
     * taps on any nested control; a null root is ignored.
     */
    private void setEnabledRecursive(View root, boolean enabled) {
        if (root == null) {
            return;
        }
        root.setEnabled(enabled);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Runs after the redraw posted by refreshUi, since both go to the same handler and this one
     * waits 500 ms; a null fragment makes it do nothing.
     */
    private void refreshListDelayed() {
        this.handler.postDelayed(new Runnable() {
            public void run() {
                if (AlarmListAdapter.this.fragment != null) {
                    AlarmListAdapter.this.fragment.hideLoading();
                }
            }
        }, 500);
    }

    public List<AlarmInfo> getAlarms() {
        return this.alarms;
    }

    /**
     * Sends the request through getQueueInfo with the alarm's name. When no device service is
     * available nothing happens, not even the loading text. On failure the alarm stays in the
     * list; on success List.remove drops it by equals, the rows redraw and AlbumInfoNotifier
     * announces the alarm change.
     */
    private void deleteAlarm(final AlarmInfo mAlarmInfo) {
        DlnaServiceProvider service = AlarmSettingMainActivity.getCurrentDeviceService();
        if (service != null) {
            if (this.fragment != null) {
                this.fragment.showLoadingText(SkinUtils.localize("alarm_Deleting____"));
            }
            service.getQueueInfo(mAlarmInfo.getName(), new ResultCallback() {
                public void onFailure(Throwable arg0) {
                    if (AlarmListAdapter.this.fragment != null) {
                        String title = SkinUtils.localize("alarm_Delete_fail");
                        WAApplication.applicationInstance.showToast(AlarmListAdapter.this.fragment.getActivity(), true, title);
                    }
                    AlarmListAdapter.this.refreshUi();
                }

                public void onSuccess(Map arg0) {
                    if (AlarmListAdapter.this.fragment != null) {
                        String title = SkinUtils.localize("alarm_Delete_success");
                        WAApplication.applicationInstance.showToast(AlarmListAdapter.this.fragment.getActivity(), true, title);
                    }
                    AlarmListAdapter.this.alarms.remove(mAlarmInfo);
                    AlarmListAdapter.this.refreshUi();
                    AlbumInfoNotifier.getInstance().notifyAlarmMainChanged();
                }
            });
        }
    }

    /**
     * Called from ToggleCallback after the switch is tapped. The new state is written into the
     * AlarmInfo before the request so that setAlarm sends it. The previous state is kept and
     * written back on failure, so after refreshUi redraws, the row's switch shows the state the
     * device still holds.
     */
    final void applyAlarmEnable(final AlarmInfo mAlarmInfo, boolean enabled) {
        DlnaServiceProvider service = AlarmSettingMainActivity.getCurrentDeviceService();
        if (service != null) {
            if (this.fragment != null) {
                this.fragment.showLoadingText(SkinUtils.localize("alarm_Successfully_Set"));
            }
            AlarmInfo.AlarmEnable mCurrentEnable = enabled ? AlarmInfo.AlarmEnable.Enable : AlarmInfo.AlarmEnable.Disable;
            final AlarmInfo.AlarmEnable mLastEnable = mAlarmInfo.getEnable();
            mAlarmInfo.setEnable(mCurrentEnable);
            LogManager.logger.e("ACME-UI", "makeAlarmEnable: " + mAlarmInfo.toString());
            service.setAlarm(mAlarmInfo, new ResultCallback() {
                public void onFailure(Throwable arg0) {
                    String sTipTitle = SkinUtils.localize("alarm_Set_fail");
                    if (AlarmListAdapter.this.fragment != null) {
                        WAApplication.applicationInstance.showToast(AlarmListAdapter.this.fragment.getActivity(), true, sTipTitle);
                    }
                    mAlarmInfo.setEnable(mLastEnable);
                    AlarmListAdapter.this.refreshUi();
                }

                public void onSuccess(Map arg0) {
                    AlarmListAdapter.this.refreshUi();
                }
            });
        }
    }

    /**
     * Without a handler this does nothing, not even hiding the loading text. Otherwise the redraw
     * and closeAll run on the handler's thread instead of inside the callbacks, and closeAll shuts
     * any row left swiped open.
     */
    private void refreshUi() {
        if (this.handler == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
                closeAll();
            }
        });
        refreshListDelayed();
    }

    /**
     * Fills one recycled row: texts, colours, switch state and click listeners are set again here
     * so nothing from the previous alarm remains. The device time is converted to local time by
     * AlarmInfo.utc2Local and then parsed as yyyy-MM-dd HH:mm:ss.
     */
    public void bindView(int position, View v) {
        String time = "";
        String mAMPM = "";
        int mHour_12 = 0;
        int mMinute = 0;
        TextView timeTextView = (TextView) v.findViewById(R.id.valarm_time);
        TextView nameTextView = (TextView) v.findViewById(R.id.valarm_name);
        TextView triggerTypeTextView = (TextView) v.findViewById(R.id.valarm_trigger);
        ToggleButton mEnableSwitch = (ToggleButton) v.findViewById(R.id.valarm_enable);
        Button mDelButton = (Button) v.findViewById(R.id.valarm_delete);
        mDelButton.setText(SkinUtils.localize("alarm_Delete"));
        SwipeLayout mSwipeLayout = (SwipeLayout) v.findViewById(getSwipeId(position));
        final AlarmInfo mAlarmInfo = this.alarms.get(position);
        String mAlarmTime_l = AlarmInfo.utc2Local(mAlarmInfo.getUTCTime().trim());
        // A null local time leaves the time text empty and hour and minute at 0, and those zeros
        // are what the switch listener receives.
        if (mAlarmTime_l != null) {
            try {
                SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = mDateFormat.parse(mAlarmTime_l);
                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(date);
                mMinute = mCalendar.get(12);
                // Pads to two digits: %2s turns 7 into " 7" and the space becomes 0, giving "07".
                time = String.format("%2s", new Object[]{Integer.valueOf(mMinute)}).replace(" ", "0");
                mHour_12 = mCalendar.get(11);
                // 12-hour conversion: hour 0 becomes 12 AM, 1 to 11 stay AM, 12 stays 12 PM, and
                // 13 to 23 lose 12, so 18:05 shows as 06:05 PM.
                if (!this.use24Hour) {
                    mAMPM = SkinUtils.localize("alarm_AM");
                    if (mHour_12 < 12) {
                        if (mHour_12 == 0) {
                            mHour_12 = 12;
                        }
                    } else {
                        mAMPM = SkinUtils.localize("alarm_PM");
                        if (mHour_12 != 12) {
                            mHour_12 -= 12;
                        }
                    }
                    time = String.format("%2s", new Object[]{Integer.valueOf(mHour_12)}).replace(" ", "0") + ":" + time + " " + mAMPM;
                } else {
                    time = String.format("%2s", new Object[]{Integer.valueOf(mHour_12)}).replace(" ", "0") + ":" + time;
                }
            } catch (Exception e) {
                // a time that cannot be read is shown empty
                time = "";
            }
        }
        timeTextView.setText(time);
        // Preset alarms show the preset label and the alarm context joined by a colon. Line-input
        // alarms show a fixed label, which becomes Line in when DeviceProperty.isMuzoProProject
        // holds for the last device's project.
        if (AlarmInfo.AlarmMethod.PlayKeyMap == mAlarmInfo.getMethod()) {
            nameTextView.setText(SkinUtils.localize("alarm_Preset_Content") + ":" + mAlarmInfo.getContext());
        } else if (AlarmInfo.AlarmMethod.Auxin == mAlarmInfo.getMethod()) {
            String name = SkinUtils.localize("Aux in");
            if (DeviceProperty.isMuzoProProject(WAApplication.applicationInstance.lastDevice.devStatus.project)) {
                name = SkinUtils.localize("Line in");
            }
            nameTextView.setText(name);
        } else {
            // For other sources the regex strips clock_, one digit and an optional underscore, so
            // clock_2_Morning becomes Morning; an empty or null context shows nothing.
            String context = TextUtils.isEmpty(mAlarmInfo.getContext()) ? "" : mAlarmInfo.getContext().replaceAll("clock_\\d[_]?", "");
            nameTextView.setText(context);
        }
        // The repeat days are parsed from getDaysSpecial by RepeatDays and formatted by the same
        // helper that FragAlarmSetting provides.
        RepeatDays mRepeatDays = new RepeatDays();
        mRepeatDays.parseDays(mAlarmInfo.getDaysSpecial());
        triggerTypeTextView.setText(FragAlarmSetting.formatRepeatDays(mRepeatDays));
        mEnableSwitch.setChecked(mAlarmInfo.getEnable() == AlarmInfo.AlarmEnable.Enable);
        if (FeatureFlags.isFragmentNavigationDisabled) {
            timeTextView.setTextColor(ThemeColors.subtitleColor);
        } else {
            timeTextView.setTextColor(ThemeColors.blackColor);
        }
        triggerTypeTextView.setTextColor(ThemeColors.borderGrayColor);
        nameTextView.setTextColor(ThemeColors.borderGrayColor);
        // back from the 12-hour display to the 24-hour value
        int mToggleHour = mHour_12;
        // Worked values: 12 PM gives 12 % 12 + 12 = 12, 6 PM gives 18 and 12 AM gives 0. In
        // 24-hour mode, or when no AM/PM text was set, the hour passes through unchanged.
        if (!this.use24Hour && mAMPM.equals(SkinUtils.localize("alarm_PM"))) {
            mToggleHour = mHour_12 % 12 + 12;
        } else if (!this.use24Hour && mAMPM.equals(SkinUtils.localize("alarm_AM"))) {
            mToggleHour = mHour_12 % 12;
        }
        // The listener is replaced at every bind, so it carries the hour, minute and AlarmInfo of
        // the alarm this row currently shows.
        mEnableSwitch.setOnClickListener(new ToggleClickListener(this, mEnableSwitch, mToggleHour, mMinute, mAlarmInfo));
        // While the row is swiped open, its second child and all that child's descendants are
        // disabled, and closing enables them again, so the row content ignores taps while the
        // delete button shows.
        mSwipeLayout.addSwipeListener(new com.views.view.swipelayout.SimpleSwipeListener() {
            private void setContentEnabled(SwipeLayout layout, boolean enabled) {
                setEnabledRecursive(layout.getChildAt(1), enabled);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                super.onClose(layout);
                setContentEnabled(layout, true);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
                setContentEnabled(layout, false);
            }
        });
        mDelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlarmListAdapter.this.deleteAlarm(mAlarmInfo);
            }
        });
    }


    public View createView(int position, ViewGroup parent) {
        // Inflates without a parent, so the root's layout parameters are not resolved against the
        // list; MusicManager.context must be set before the first row is created.
        return LayoutInflater.from(MusicManager.context).inflate(R.layout.item_allalarms_swipelayout, (ViewGroup) null);
    }

    public int getSwipeId(int position) {
        // Every row uses the same swipe layout id, and bindView finds the SwipeLayout by it.
        return R.id.swipe;
    }

    @Override
    public int getCount() {
        return this.alarms.size();
    }

    @Override
    public Object getItem(int item) {
        // Returns the boxed position, not the AlarmInfo; getAlarms gives the list itself.
        return Integer.valueOf(item);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public void setUse24Hour(boolean use24Hour) {
        this.use24Hour = use24Hour;
    }

    public void setAlarms(List<AlarmInfo> alarms) {
        // Keeps the caller's list itself, so removals in deleteAlarm change that list too; it must
        // not be null because getCount calls size on it.
        this.alarms = alarms;
        notifyDataSetChanged();
    }
}
