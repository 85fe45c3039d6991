/*
 * Runs a scheduling screen with four rows kept in itemList, shared with TimeLightSwitchAdapter:
 * type 0 is the turn-off toggle, type 1 its time and weekdays, type 2 the turn-on toggle and type
 * 3 its time and weekdays. onCreateView calls onLayoutReady, onViewsReady and showContent in that
 * order, and each later step needs the views or the adapter the one before it set up. While
 * resumed, the fragment is registered on EventBus and asks the device for its light status. Device
 * replies (IOT4NormalRateItem) and weekday picks (IOT4NormalEventMessage) change the rows in
 * place. Done sends one TCP command per time row and then returns to the previous screen.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.y.socket.SocketThread;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.dialog.TimePickerDialog;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalCmd;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalEventMessage;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalRateItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalTimeItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalTimeLightSwitchItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalWeekdayItem;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragIOT4NormalTimeLightSwitch extends FragTabBackBase {
    private View headerView;
    private TextView titleView;
    private Button doneButton, backButton;
    private RecyclerView recyclerView;
    private TimeLightSwitchAdapter timeLightSwitchAdapter;

    /**
     * The rows are kept in type order 0 to 3, and the adapter holds this same list instance. After
     * any change to a row, call notifyDataSetChanged so the adapter redraws it.
     */
    private List<IOT4NormalTimeLightSwitchItem> itemList;
    private DeviceItem deviceItem;

    /**
     * The handler is bound to the thread that creates the fragment, and sendSchedule uses it for
     * the delayed pop back.
     */
    private Handler mHandler = new Handler();


    /**
     * With fragment navigation disabled, the root gets either a theme color or the launch image as
     * its background, with buttonBackgroundColor as the fallback when no drawable is found. The
     * list is then made transparent so that background shows through. Otherwise the root only gets
     * buttonBackgroundColor.
     */
    private void applyColors() {
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable bgDrawable;
            if (FeatureFlags.useColorBackground) {
                ColorDrawable cd = new ColorDrawable(ThemeColors.contentBackgroundColor);
                bgDrawable = (Drawable) cd;
            } else {
                bgDrawable = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (bgDrawable != null) {
                rootView.setBackgroundDrawable(bgDrawable);
            } else {
                ColorDrawable cd = new ColorDrawable(ThemeColors.buttonBackgroundColor);
                rootView.setBackgroundDrawable(cd);
            }
            if (recyclerView != null) {
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            if (rootView != null) {
                rootView.setBackgroundColor(ThemeColors.buttonBackgroundColor);
            }
        }

        // The back icon is mutated before tinting so the tint does not spread to other users of
        // the same drawable. It is tinted from a color state list built from the button text color
        // and the hint color.
        Drawable backItem = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));

        backItem = SkinUtils.tintDrawable(backItem, SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor));

        if (backItem != null) {
            if (backButton != null) {
                backButton.setBackground(backItem);
            }
        }

        applyButtonStyle();
    }

    /**
     * The Done background is the drawable named "shape_iot_login_bg", tinted from the two queue
     * accent colors. The background and the text color are applied only when both the button and
     * the drawable exist.
     */
    private void applyButtonStyle() {
        int plusColor = ThemeColors.queueAccentColorA;
        int minusColor = ThemeColors.queueAccentColorB;
        Drawable doneBackground = SkinUtils.getDrawableByName("shape_iot_login_bg");
        doneBackground = SkinUtils.tintDrawable(doneBackground, SkinUtils.createColorStateList(plusColor, minusColor));
        if (doneButton != null && doneBackground != null) {
            doneButton.setBackground(doneBackground);
            doneButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Runs last in onCreateView, after the views have been looked up.
     */
    @Override
    public void showContent() {
        applyColors();
    }

    @Override
    public void onLayoutReady() {
        // Without a last device there is nothing to schedule; no views are looked up, so the later
        // setup steps that use them are skipped.
        deviceItem = WAApplication.applicationInstance.lastDevice;
        if (deviceItem == null) {
            return;
        }
        headerView = rootView.findViewById(R.id.vheader);
        doneButton = rootView.findViewById(R.id.btn_done);
        titleView = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        recyclerView = rootView.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        timeLightSwitchAdapter = new TimeLightSwitchAdapter(getActivity());
        // buildItems returns itemList itself, so the adapter and this fragment share one list.
        timeLightSwitchAdapter.setItems(buildItems());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(timeLightSwitchAdapter);
        String title = SkinUtils.localize("iot_Scheduling");
        titleView.setText(title);
        doneButton.setText(SkinUtils.localize("iot_Done"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * rootView is kept across view recreation and is inflated only once. A reused root is first
     * detached from its old parent, since a view can have only one parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot4normal_time_light_switch, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Order matters here: onViewsReady returns early unless onLayoutReady has created the
        // adapter.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    /**
     * Delivered on the main thread, and only between onResume and onPause, because that is when
     * the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(IOT4NormalRateItem messageItem) {
        refreshRateItems(messageItem);
    }

    @Override
    public void onViewsReady() {
        // A null adapter means onLayoutReady stopped for lack of a device. In that case the
        // buttons were never looked up and must not be touched.
        if (timeLightSwitchAdapter == null) {
            return;
        }
        doneButton.setOnClickListener(v -> onDoneClicked(v));
        backButton.setOnClickListener(v -> onBackClicked(v));

        // The toggle state is stored on the row itself, and isOffChecked and isOnChecked read it
        // back when Done is pressed.
        timeLightSwitchAdapter.setSwitchListener((checked, items) -> {
            items.setChecked(checked);
        });

        timeLightSwitchAdapter.setRateListener(new TimeLightSwitchAdapter.OnRateClickListener() {
            @Override
            public void onTimeClicked(IOT4NormalRateItem items) {
                TimePickerDialog timeDialog = new TimePickerDialog(getActivity()).build();
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    Drawable bg = SkinUtils.getDrawableByName("select_operate_device_background");
                    timeDialog.setDialogBackground(bg);
                }
                if (timeDialog.isShowing()) {
                    timeDialog.dismiss();
                }

                // Each picker callback parses its string into one field of the row and redraws the
                // list. Integer.parseInt throws if the hour or minute string is not numeric.
                timeDialog.setCanceledOnTouchOutside(true).setListener(new TimePickerDialog.TimeSelectListener() {
                    @Override
                    public void onMinuteSelected(Dialog d, String s) {
                        items.setMintue(Integer.parseInt(s));
                        timeLightSwitchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAmPmSelected(Dialog d, String s) {
                        items.setApm(s);
                        timeLightSwitchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onHourSelected(Dialog d, String s) {
                        items.setHour(Integer.parseInt(s));
                        timeLightSwitchAdapter.notifyDataSetChanged();
                    }
                });
                timeDialog.show();
                // The picker is preset to the row's current hour, minute and AM/PM text, passed in
                // as strings.
                timeDialog.setSelectedTime(items.getHour() + "", items.getMintue() + "", items.getApm());
            }

            @Override
            public void onRateLayoutClicked(IOT4NormalRateItem items) {
                FragIOT4NormalRate fragRate = new FragIOT4NormalRate();
                // The rate screen gets the row object itself, not a copy made here.
                fragRate.setRateItem(items);
                FragmentUtils.addFragment(getActivity(), R.id.activity_container, fragRate, true);
            }
        });
    }

    /**
     * Converts a 24-hour device time into the rows' 12-hour form. For example, 0 becomes 12 AM, 9
     * becomes 9 AM, 12 becomes 12 PM and 13 becomes 1 PM. Hours outside 0 to 23 leave the hour and
     * AM/PM unchanged, while the minute, weekday code and weekday text are still copied. The
     * weekday text is rebuilt from the code with parseWeekday.
     */
    private void copyRateFields(IOT4NormalRateItem from, IOT4NormalRateItem to) {
        int hour = from.getHour();
        int minute = from.getMintue();
        String numStr = from.getWeekdayNum();

        to.setMintue(minute);
        to.setWeekdayNum(numStr);
        to.setRate(IOT4NormalWeekdayItem.parseWeekday(numStr));
        if (hour == 0) {
            to.setHour(12);
            to.setApm(SkinUtils.localize("alarm_AM"));
        } else if (hour > 0 && hour < 12) {
            to.setHour(hour);
            to.setApm(SkinUtils.localize("alarm_AM"));
        } else if (hour == 12) {
            to.setHour(12);
            to.setApm(SkinUtils.localize("alarm_PM"));
        } else if (hour > 12 && hour < 24) {
            to.setHour(hour - 12);
            to.setApm(SkinUtils.localize("alarm_PM"));
        }
    }

    /**
     * Refills the same list instance with defaults: both toggles off, turn-off at 12:00 AM and
     * turn-on at 7:00 AM. Both time rows start with the first AllWeekday entry.
     */
    private List<IOT4NormalTimeLightSwitchItem> buildItems() {
        //off time
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.clear();
        IOT4NormalTimeItem timeItem1 = new IOT4NormalTimeItem();
        timeItem1.setType(0);
        String gobed_switch_title = SkinUtils.localize("iot_Turn_off_at");//"Turn off at";
        String gobed_switch_description = SkinUtils.localize("iot_Set_the_time_that_the_light_will_gradually_dim_and_then_shut_off__Tap_the_time_to_set_the_time_of_da");//"Set the time that the light will gradually dim and then shut off. Tap the time to set the time of day.";
        timeItem1.setTitle(gobed_switch_title);
        timeItem1.setDescription(gobed_switch_description);
        timeItem1.setChecked(false);
        itemList.add(timeItem1);

        IOT4NormalRateItem rateItem1 = new IOT4NormalRateItem();
        rateItem1.setType(1);
        // Each AllWeekday entry pairs display text at index 0 with the weekday code at index 1.
        String[][] allWeekday = IOT4NormalWeekdayItem.AllWeekday;
        String weekday_rate_en = allWeekday[0][0];
        String weekday_rate_number = allWeekday[0][1];

        rateItem1.setRate(weekday_rate_en);
        rateItem1.setWeekdayNum(weekday_rate_number);
        rateItem1.setHour(12);
        rateItem1.setMintue(0);
        rateItem1.setApm(SkinUtils.localize("alarm_AM"));
        itemList.add(rateItem1);

        //on time
        IOT4NormalTimeItem timeItem2 = new IOT4NormalTimeItem();
        timeItem2.setType(2);
        String getup_switch_title = SkinUtils.localize("iot_Turn_on_at");//"Turn on at";
        String getup_switch_description = SkinUtils.localize("iot_Set_the_time_that_the_light_will_turn_on_and_gradually_brighten__Tap_the_time_to_set_the_time_of_day");//"Set the time that the light will turn on and gradually brighten. Tap the time to set the time of day.";
        timeItem2.setTitle(getup_switch_title);
        timeItem2.setDescription(getup_switch_description);
        timeItem1.setChecked(false);
        itemList.add(timeItem2);

        IOT4NormalRateItem rateItem2 = new IOT4NormalRateItem();
        rateItem2.setType(3);
        rateItem2.setRate(weekday_rate_en);
        rateItem2.setWeekdayNum(weekday_rate_number);
        rateItem2.setHour(7);
        rateItem2.setMintue(0);
        rateItem2.setApm(SkinUtils.localize("alarm_AM"));
        itemList.add(rateItem2);

        return itemList;
    }

    private void onBackClicked(View view) {
        FragmentUtils.popBackStack(getActivity());
    }

    /**
     * The pop back is posted before any command is sent, so the loading indicator closes and the
     * screen pops back 1000 ms later. The sends themselves run synchronously on the calling
     * thread. The type 1 row sends its time when the turn-off toggle is on and the gobed end
     * command when it is off. The type 3 row does the same with the getup commands and the turn-on
     * toggle.
     */
    private void sendSchedule() {
        showLoading();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                FragmentUtils.popBackStack(getActivity());
            }
        }, 1000);
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                IOT4NormalTimeLightSwitchItem item = itemList.get(i);
                if (item instanceof IOT4NormalRateItem) {
                    IOT4NormalRateItem setItem = (IOT4NormalRateItem) item;

                    if (setItem.getType() == 1) {
                        if (isOffChecked()) {
                            sendRateTime(setItem);
                        } else {
                            sendLightState(true);
                        }
                    } else if (setItem.getType() == 3) {
                        if (isOnChecked()) {
                            sendRateTime(setItem);
                        } else {
                            sendLightState(false);
                        }
                    }
                }

                // The 50 ms pause follows every row, toggles included, so the four rows block for
                // about 200 ms in all.
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing when there is no device, no provider for its uuid, or no TCP connection. Any
     * AM/PM text other than the localized AM counts as PM.
     */
    private void sendRateTime(IOT4NormalRateItem item) {
        if (deviceItem == null) {
            return;
        }
        DlnaServiceProvider p = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (p == null) {
            return;
        }

        SocketThread mTcpClient = p.getTcpConnection();
        if (mTcpClient == null) {
            return;
        }

        // command payload: HHmm in 24-hour form followed by the weekday mask
        StringBuffer sb = new StringBuffer();
        int hour = item.getHour();
        if (item.getApm().equals(SkinUtils.localize("alarm_AM"))) {
            if (hour < 10) {
                sb.append("0" + hour);
            } else {
                if (hour == 12) {
                    sb.append("00");
                } else {
                    sb.append(hour);
                }
            }
        } else {
            hour += 12;
            if (hour == 24) {
                sb.append("12");
            } else {
                sb.append(hour);
            }
        }
        int minute = item.getMintue();
        if (minute < 10) {
            sb.append("0" + minute);
        } else {
            sb.append(minute);
        }
        sb.append(item.getWeekdayNum());

        // Any type other than 1 gets the getup command, not only type 3.
        if (item.getType() == 1) {
            mTcpClient.send(IOT4NormalCmd.getGobedCmd(sb.toString()));
        } else {
            mTcpClient.send(IOT4NormalCmd.getGetupCmd(sb.toString()));
        }
    }

    /**
     * true sends the gobed end command and false the getup end command. Like sendRateTime, it
     * silently does nothing when no connection can be found.
     */
    private void sendLightState(boolean on) {
        if (deviceItem == null) {
            return;
        }
        DlnaServiceProvider p = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (p == null) {
            return;
        }

        SocketThread mTcpClient = p.getTcpConnection();
        if (mTcpClient == null) {
            return;
        }

        if (on) {
            mTcpClient.send(IOT4NormalCmd.getGobedEndCmd());
        } else {
            mTcpClient.send(IOT4NormalCmd.getGetupEndCmd());
        }
    }

    /**
     * Builds the row's weekday text and code from a weekday list. A space is added after every
     * entry except the last, whether or not that day is enabled. The code is the sum of the
     * enabled days' numbers read as hex. For example, enabled numbers "01" and "04" give 5, which
     * is stored as "05". With no day enabled the sum is 0, so the code is "00". Non-rate rows and
     * a null or empty list leave the row unchanged.
     */
    private void updateWeekdays(IOT4NormalTimeLightSwitchItem originItem, List<IOT4NormalWeekdayItem> list) {
        if (!(originItem instanceof IOT4NormalRateItem)) {
            return;
        }

        if (list == null || list.size() <= 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        int rate_num_item = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isEnable()) {
                sb.append(list.get(i).getAbbreviation());
                rate_num_item += Integer.parseInt(list.get(i).getNumber(), 16);
            }

            if (i < list.size() - 1) {
                sb.append(" ");
            }
        }

        IOT4NormalRateItem rateItem = (IOT4NormalRateItem) originItem;
        rateItem.setRate(sb.toString());

        String numberStr = Integer.toHexString(rate_num_item);
        if (StringUtils2.isEmpty(numberStr)) {
            return;
        }

        // The code is padded to two hex digits and stored in upper case.
        if (numberStr.length() == 1) {
            numberStr = "0" + numberStr;
        }
        rateItem.setWeekdayNum(numberStr.toUpperCase());

        timeLightSwitchAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the checked state of the first toggle row of type 0. Returns false when there is no
     * such row or no list.
     */
    private boolean isOffChecked() {
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                IOT4NormalTimeLightSwitchItem item = itemList.get(i);
                if (!(item instanceof IOT4NormalTimeItem)) {
                    continue;
                }

                if (item.getType() == 0) {
                    return ((IOT4NormalTimeItem) item).isChecked();
                }
            }
        }

        return false;
    }

    /**
     * Reads the checked state of the first toggle row of type 2, with the same false default.
     */
    private boolean isOnChecked() {
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                IOT4NormalTimeLightSwitchItem item = itemList.get(i);
                if (!(item instanceof IOT4NormalTimeItem)) {
                    continue;
                }

                if (item.getType() == 2) {
                    return ((IOT4NormalTimeItem) item).isChecked();
                }
            }
        }

        return false;
    }

    private void onDoneClicked(View view) {
        sendSchedule();
    }

    /**
     * A device reply of type 3 turns on the type 2 toggle and copies its time into the type 3 row.
     * A reply of type 1 does the same for types 0 and 1. Replies of any other type change no row
     * but still redraw the list.
     */
    private void refreshRateItems(IOT4NormalRateItem messageItem) {
        for (int i = 0; i < itemList.size(); i++) {
            IOT4NormalTimeLightSwitchItem item = itemList.get(i);

            if (messageItem.getType() == 3) {
                if (item.getType() == 2) {
                    if (item instanceof IOT4NormalTimeItem) {
                        ((IOT4NormalTimeItem) item).setChecked(true);
                    }
                } else if (item.getType() == 3) {
                    if (item instanceof IOT4NormalRateItem) {
                        copyRateFields(messageItem, (IOT4NormalRateItem) item);
                    }
                }
            } else if (messageItem.getType() == 1) {
                if (item.getType() == 0) {
                    if (item instanceof IOT4NormalTimeItem) {
                        ((IOT4NormalTimeItem) item).setChecked(true);
                    }
                } else if (item.getType() == 1) {
                    if (item instanceof IOT4NormalRateItem) {
                        copyRateFields(messageItem, (IOT4NormalRateItem) item);
                    }
                }
            }
        }

        if (timeLightSwitchAdapter != null) {
            timeLightSwitchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before sending the status query lets the reply reach onEventMessage. onPause
        // unregisters, so every resume can register again, which EventBus would reject if the
        // fragment were already registered.
        EventBus.getDefault().register(this);
        syncDevice();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the first row whose type matches the message is passed on. updateWeekdays ignores
     * toggle rows, so only message types 1 and 3 change anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEventMessage(IOT4NormalEventMessage msg) {
        for (int i = 0; i < itemList.size(); i++) {
            IOT4NormalTimeLightSwitchItem item = itemList.get(i);
            if (msg.getType() == item.getType()) {
                updateWeekdays(item, msg.getmCurrList());
                break;
            }
        }
    }

    /**
     * Asks the device for its light status, and its reply comes back through onEventMessage. Does
     * nothing when no device, provider or connection is available.
     */
    private void syncDevice() {
        if (deviceItem == null) {
            return;
        }
        DlnaServiceProvider p = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (p == null) {
            return;
        }

        SocketThread mTcpClient = p.getTcpConnection();
        if (mTcpClient == null) {
            return;
        }

        mTcpClient.send(IOT4NormalCmd.getIOTLightStatusCmd());
    }
}
