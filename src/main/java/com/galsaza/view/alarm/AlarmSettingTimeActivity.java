/*
 * Lets the user pick a time of day on three scrolling pickers (AM/PM, hour 1 to 12, minute 00 to
 * 59) and sends it to the currently selected remote device. onCreate runs initViews, setListeners
 * and initPickerData in that order: initViews finds the pickers and sets the AM/PM labels that
 * initPickerData then puts into the lists. Each picker's select listener writes its value into one
 * shared AlarmSetting, and the Done button reads it back in submitAlarm, builds a Calendar on
 * today's date and formats it with DateParser. The result is reported with a toast, and the screen
 * closes only on a non-null success response.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingBaseActivity;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.alarm.time.DateParser;
import com.galsaza.view.alarm.bean.AlarmSetting;
import com.galsaza.view.alarm.bean.ItemPicker;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmSettingTimeActivity extends LoadingBaseActivity {

    private PickerScrollView pickerHour;
    private PickerScrollView pickerMinute;
    private PickerScrollView pickerAmPm;

    private List<ItemPicker> listAmPm;

    private List<ItemPicker> listHour;
    private List<ItemPicker> listMinute;
    /**
     * Holds the picker choices between selection and Done: the enabled flag marks AM (true) or PM,
     * the hour is kept as a two-digit string such as "07", and the minute is kept as the picker's
     * text such as "05".
     */
    private AlarmSetting alarmSetting;

    // Theme Support
    private Button backButton, moreButton;
    private TextView titleView;
    RelativeLayout headerLayout, pickerLayout;
    Resources resources;

    /**
     * Labels for the AM/PM picker; they stay null until initViews assigns them, so initViews must
     * run before initPickerData builds listAmPm and before the AM/PM listener compares against
     * TEXT_AM.
     */
    private String TEXT_AM = null;
    private String TEXT_PM = null;

    /**
     * The loading overlay shown by showLoadingText during submit is hosted on the picker area,
     * which is only non-null after initViews.
     */
    @Override
    protected View getLoadingHost() { return pickerLayout; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_time);

        ViewUtils.initActivityStyle(this);

        initViews();
        setListeners();
        initPickerData();

        // Apply theme to UI elements
        refreshTheme();
    }


    private void initPickerData() {
        listAmPm = new ArrayList<ItemPicker>();
        listHour = new ArrayList<ItemPicker>();
        listMinute = new ArrayList<ItemPicker>();
        alarmSetting = new AlarmSetting();

        // Hours are shown 1 to 12, so the list index is the hour minus one: index 0 is "1" and
        // index 11 is "12".
        for (int c =1;c <=12;c++){
            listHour.add(new ItemPicker(String.valueOf(c)));
        }

        // Minutes below ten get a leading zero, e.g. 5 becomes "05", so the list index equals the
        // minute value and each entry is two characters.
        for (int c = 0; c < 60; c++) {
            if (c >= 10 || c < 0){
                listMinute.add(new ItemPicker(c + ""));
            }
            else{
                listMinute.add(new ItemPicker("0" + c + ""));
            }
        }

        // Index 0 is AM and index 1 is PM, matching Calendar.AM and Calendar.PM, so setCurrentTime
        // can select by Calendar.AM_PM directly.
        listAmPm.add(new ItemPicker(TEXT_AM));
        listAmPm.add(new ItemPicker(TEXT_PM));

        pickerAmPm.setData(listAmPm);
        pickerHour.setData(listHour);
        pickerMinute.setData(listMinute);
        // These middle positions (PM, "7", "30") are only a first selection; setCurrentTime
        // replaces them right after with the current time.
        pickerAmPm.setSelected(listAmPm.size() / 2);
        pickerHour.setSelected(listHour.size() / 2);
        pickerMinute.setSelected(listMinute.size() / 2);
        setCurrentTime();
    }


    /**
     * Apply theme from ThemeColors to all UI elements.
     */
    private void applyThemeColors() {
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.buttonColor);
        }
        if (pickerLayout != null) {
            pickerLayout.setBackgroundColor(ThemeColors.buttonBackgroundColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }
        // The back and Done buttons are recolored only when the color list and both buttons exist.
        ColorStateList textColors = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
        if (textColors != null && backButton != null && moreButton != null) {
            backButton.setTextColor(textColors);
            moreButton.setTextColor(textColors);
        }
    }

    /**
     * Re-apply all theme colors.
     */
    private void refreshTheme() {
        applyThemeColors();
    }

    private void setListeners() {
        pickerAmPm.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int position) {
                // AM/PM is stored in the enabled flag: AM sets true and any other entry sets
                // false; submitAlarm maps true to Calendar.AM and false to Calendar.PM.
                if (pickers.getShowContent().equals(TEXT_AM)) {
                    alarmSetting.setEnabled(true);
                } else {
                    alarmSetting.setEnabled(false);
                }
            }
        });
        pickerHour.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int position) {
                // Pads single-digit hours to two characters, e.g. "7" becomes "07", while "10" to
                // "12" are stored as shown; submitAlarm parses either form back to the number.
                if (pickers.getShowContent().length()==2) {
                    alarmSetting.setHour(pickers.getShowContent());
                } else {
                    alarmSetting.setHour("0" + pickers.getShowContent() );
                }
            }
        });
        pickerMinute.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {

            @Override
            public void onSelect(ItemPicker pickers, int position) {
                // Minute text is already zero-padded by initPickerData, so it is stored unchanged.
                alarmSetting.setMinute(pickers.getShowContent());
            }
        });



        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
    }

    /**
     * Created with the activity; it tells the buttons apart by identity, so backButton and
     * moreButton must already be assigned by initViews when a click arrives.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                AlarmSettingTimeActivity.this.finish();
            } else if (view == moreButton) {
                submitAlarm();
            }
        }
    };

    /**
     * 提交数据
     */
    private void submitAlarm() {
        int ampm = alarmSetting.isEnabled() ? 0 : 1;
        // An empty hour or minute string, as when no select listener has stored a value yet, falls
        // back to 0.
        int hour = StringUtils2.isNotEmpty(alarmSetting.getHour())
                ? Integer.parseInt(alarmSetting.getHour())
                : 0;
        int minute = StringUtils2.isNotEmpty(alarmSetting.getMinute())
                ? Integer.parseInt(alarmSetting.getMinute())
                : 0;
        // Year, month and day stay today's; only AM/PM, hour and minute are replaced. E.g. PM, "7"
        // and "30" give AM_PM 1, HOUR 7 and MINUTE 30, which is 19:30 today.
        Calendar cal = Calendar.getInstance();
        LogManager.logger.e("MUZO-UI", "ALARM YEAR: "+cal.get(Calendar.YEAR)+" MONTH: "+cal.get(Calendar.MONTH));
        cal.set(Calendar.AM_PM,ampm);
        // Calendar.HOUR is 0-11, so picking "12" maps to 0 (12 AM is midnight, 12 PM is noon of
        // the same day).
        cal.set(Calendar.HOUR,hour % 12);
        cal.set(Calendar.MINUTE,minute);
        // Seconds keep the current clock value, so the formatted time carries the seconds at the
        // moment Done was pressed.
        cal.set(Calendar.SECOND,cal.get(Calendar.SECOND));

        String sTime = DateParser.format(cal.getTime());
        LogManager.logger.e("MUZO-UI", "ALARM date: "+sTime);
        final DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;

        // Shows the localized progress text on the picker area while the device request runs.
        showLoadingText(SkinUtils.localize("alarm_Setting____"));
        DeviceActions.setWlanConnection(WAApplication.applicationInstance.selectedRemoteDevice,
                sTime,
                new EmptyCallback() {

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LogManager.logger.e("MUZO-UI", "ALARM 修改失败！");
                WAApplication.applicationInstance.showToast(AlarmSettingTimeActivity.this,true, SkinUtils.localize("alarm_Set_fail"));

            }

            @Override
            public void onSuccess(Object resp) {
                super.onSuccess(resp);
                // A null response counts as a failure and goes through onError, so the user sees
                // the failure toast and the screen stays open.
                if (resp == null) {
                    onError(new Exception("error"));
                } else {
                    WAApplication.applicationInstance.showToast(AlarmSettingTimeActivity.this,true,SkinUtils.localize("alarm_Successfully_Set"));
                    finish();
                }
            }
        });

    }

    private void setCurrentTime() {
        Calendar cal = Calendar.getInstance();
        // Calendar.HOUR returns 0-11, and hour index = hour - 1; at 12 o'clock HOUR is 0, which
        // maps to the "12" entry at index 11.
        int currentHour = cal.get(Calendar.HOUR);
        int currentMinute = cal.get(Calendar.MINUTE);
        int currentAmPm = cal.get(Calendar.AM_PM);
        // AM_PM 0 or 1 is used as the list index directly, and the minute index equals the minute
        // because the list runs 00 to 59.
        pickerAmPm.setSelected(currentAmPm);
        // E.g. at 3 o'clock, (3 + 11) % 12 = 2 selects "3".
        pickerHour.setSelected((currentHour + 11) % 12);
        pickerMinute.setSelected(currentMinute);
    }

    public void initViews() {
        resources = WAApplication.applicationInstance.getResources();
        // The labels are set here first because initPickerData and the AM/PM listener both depend
        // on them.
        TEXT_AM = "AM";
        TEXT_PM = "PM";

        titleView = (TextView) findViewById(R.id.vtitle);
        pickerAmPm = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        pickerHour = (PickerScrollView) findViewById(R.id.pickerscrlllview1);
        pickerMinute = (PickerScrollView) findViewById(R.id.pickerscrlllview2);
        headerLayout = (RelativeLayout) findViewById(R.id.vheader);
        pickerLayout = (RelativeLayout) findViewById(R.id.picker_rel);
        pickerAmPm.setVisibility(View.VISIBLE);
        // Each picker gets a larger and a smaller text size, taken from the font_20 and font_14
        // dimensions.
        pickerAmPm.setmMaxTextSize(resources.getDimension(R.dimen.font_20));
        pickerAmPm.setmMinTextSize(resources.getDimension(R.dimen.font_14));
        pickerHour.setmMaxTextSize(resources.getDimension(R.dimen.font_20));
        pickerHour.setmMinTextSize(resources.getDimension(R.dimen.font_14));
        pickerMinute.setmMaxTextSize(resources.getDimension(R.dimen.font_20));
        pickerMinute.setmMinTextSize(resources.getDimension(R.dimen.font_14));
        backButton = (Button) findViewById(R.id.vback);
        moreButton = (Button) findViewById(R.id.vmore);

        // Set localized text
        titleView.setText(SkinUtils.localize("devicelist_Setting_Time"));
        backButton.setText(SkinUtils.localize("alarm_Cancel"));
        moreButton.setText(SkinUtils.localize("alarm_Done"));
        // Clearing the backgrounds leaves Cancel and Done as text-only buttons, colored later by
        // applyThemeColors.
        backButton.setBackground(null);
        moreButton.setBackground(null);
        moreButton.setVisibility(View.VISIBLE);
    }
}
