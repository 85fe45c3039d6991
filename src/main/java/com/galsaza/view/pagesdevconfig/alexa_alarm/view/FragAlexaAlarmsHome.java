/*
 * Shows the device's Alexa alarms as a list, with the first alarm's time in a header, by chaining
 * several asynchronous requests. onResume registers with EventBus and calls refreshAlarms. The
 * reply reaches requestCallback, and its text then passes through loadAlarmData, a device property
 * refresh, parseAlarms and a DLNA queue browse. When the browse returns a QueueContext, a message
 * to the Handler runs updateAlarmView, which fills the header and stamps each alarm with the
 * current alarm source before rebinding the adapter. onPause drops pending messages and
 * unregisters, and any posted AlexaAlarmItem event restarts the chain.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.HtmlImageUtils;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.custom_view.EmptyRecyclerView;
import com.galsaza.view.pagesdevconfig.alarm.adapter.AlarmStatusAdapter;
import com.galsaza.view.pagesdevconfig.alarm.AlexaAlarmParser;
import com.galsaza.view.pagesdevconfig.alarm.TimeConverter;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmStatusInfoItem;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlexaAlarmItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragAlexaAlarmsHome extends FragAlexaAlarmBase {

    /**
     * Set from the application's lastDevice in onLayoutReady; every request in the chain targets
     * this device, and browseQueue looks up its DLNA helper by its uuid.
     */
    DeviceItem deviceItem;
    /**
     * Starts as an empty item so it is non-null before the first parse; parseAlarms replaces it
     * with the parser's result.
     */
    AlexaAlarmItem alarmItem = new AlexaAlarmItem();
    /**
     * The adapter is first bound to this empty list. parseAlarms swaps in the parsed list, and the
     * adapter only sees the new list once updateAlarmView or updateAlarmSources passes it to
     * setItems.
     */
    List<AlarmStatusInfoItem> alarmStatusList = new ArrayList<>();
    AlarmStatusAdapter adapter;

    LinearLayout alarmItemInfoLayout;
    TextView alarmLabelView;
    TextView alarmTimeView;

    TextView titleView;
    EmptyRecyclerView recyclerView;
    Button backButton;
    Button moreButton;

    private View emptyView;
    private TextView alarmNoneText;
    private ImageView alarmIcon;
    private TextView alarmEmptyText;

    /**
     * Only message 1 is handled. browseQueue's callback posts it so that updateAlarmView runs on
     * the looper of the thread that created this fragment, not inside the network callback.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1)
            {
                FragAlexaAlarmsHome.this.updateAlarmView();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across calls, so inflation and setup happen once. The order matters:
        // onViewsReady needs the adapter and buttons that onLayoutReady creates, and showContent
        // tints views that must already be found.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_alexa_alarms_page, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null)
        {
            // Removing all messages drops a pending update, so updateAlarmView does not touch the
            // views while the page is paused.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any AlexaAlarmItem posted on the bus is delivered on the main thread and triggers a full
     * refetch; the event's own content is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveAlarmEventMessage(AlexaAlarmItem outItem )
    {
        refreshAlarms();
    }

    @Override
    public void onResume() {
        super.onResume();
        // greenrobot EventBus rejects registering the same subscriber twice, so this call must
        // stay paired with the unregister in onPause.
        EventBus.getDefault().register(this);
        refreshAlarms();
    }

    /**
     * Entry point of the reply chain started by refreshAlarms. A failure hides the loading
     * indicator and logs; a success forwards the response text to loadAlarmData.
     */
    EmptyCallback requestCallback = new EmptyCallback() {

        @Override
        public void onFailure(Exception error) {
            super.onFailure(error);
            hideLoading();
            Logger.e("Device-Setting", "get alexa alarm Exception: " + error.getMessage());
        }

        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);
            // Replies that are not an HttpResult end the chain here, and null fails the instanceof
            // test as well.
            if (result == null || !(result instanceof HttpResult))
            {
                return;
            }

            HttpResult thisHttpResult = (HttpResult)result;
            Logger.e("Device-Setting", "get alexa alarm response: " + thisHttpResult.text);
            loadAlarmData(thisHttpResult.text);

        }
    };

    @Override
    public void onViewsReady() {
        // adapter is null only when onLayoutReady returned early for lack of a current device; in
        // that case the buttons were never found either.
        if (adapter == null)
        {
            return;
        }
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSourceList();
            }
        });

        adapter.setOnItemClickListener(new AlarmStatusAdapter.AlarmStatusClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    private void applyColors()
    {
        /**
         * set theme color
         */
        Drawable dd = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_add);
        dd = SkinUtils.mutateDrawable(dd);
        // The drawable is tinted with a state list built from the theme's button text and hint
        // colors, then used as the more button's background.
        dd = SkinUtils.tintDrawable(dd, SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor));
        if (dd != null&&moreButton!=null)
        {
            moreButton.setBackground(dd);
        }

        // The alarm icon in the empty view gets a single hint-color tint; each assignment is
        // skipped when its view or drawable is missing.
        Drawable ddLeft = WAApplication.appResources.getDrawable(R.drawable.devicemanage_alarmsetting_001_an);
        ddLeft = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, ddLeft, ThemeColors.hintColor);
        if (alarmIcon != null && ddLeft != null)
        {
            alarmIcon.setImageDrawable(ddLeft);
        }

    }

    private void showSourceList()
    {
        FragAlarmSourceList frag = new FragAlarmSourceList();
        // Opens the alarm source list in place of this page inside the R.id.vfrag container.
        FragmentUtils.replaceFragment(getActivity(), R.id.vfrag, frag, true);
    }

    @Override
    public void onLayoutReady() {
        DeviceItem curItem = WAApplication.applicationInstance.lastDevice;
        // Without a current device nothing is bound and adapter stays null, which both
        // onViewsReady and updateAlarmView check for.
        if (curItem == null)
        {
            return;
        }

        deviceItem = curItem;

        alarmItemInfoLayout = (LinearLayout) rootView.findViewById(R.id.alarm_item_info_layout);
        alarmLabelView = (TextView) rootView.findViewById(R.id.id_alarm_label);
        alarmTimeView = (TextView) rootView.findViewById(R.id.id_alarm_time);

        recyclerView =  (EmptyRecyclerView) rootView.findViewById(R.id.recycle_view);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        emptyView = rootView.findViewById(R.id.id_empty_view);
        alarmIcon = (ImageView)rootView.findViewById(R.id.iv_alarm);
        alarmNoneText = (TextView)rootView.findViewById(R.id.tv_alarm_none);
        alarmEmptyText = (TextView)rootView.findViewById(R.id.tv_alarm_empty);

        // The add hint is HTML whose images come from the skin image getter. It starts hidden,
        // while alarmNoneText carries the localized no-alarms message.
        alarmEmptyText.setText(Html.fromHtml(
                HtmlImageUtils.getAlarmAddHint(),
                HtmlImageUtils.createSkinImageGetter(getActivity()),
                null));
        alarmEmptyText.setVisibility(View.GONE);

        alarmNoneText.setText(SkinUtils.localize("alarm_You_haven_t_set_up_any_alarms_yet"));

        titleView.setText(SkinUtils.localize("devicelist_Alarm_Clock").toUpperCase());
        alarmLabelView.setText("Time");

        // The header with the first alarm's time stays hidden until showAlarmInfo has an alarm to
        // show.
        alarmItemInfoLayout.setVisibility(View.GONE);

        initPageView(rootView);
        moreButton.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AlarmStatusAdapter(getActivity());

        // This GONE overrides the VISIBLE set just after initPageView, so the more button ends
        // hidden.
        moreButton.setVisibility(View.GONE);
        adapter.setItems(alarmStatusList);

        recyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(),
                DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        // The loading indicator stays until requestCallback fails or the property refresh in
        // loadAlarmData returns, whether it succeeds or fails.
        showLoading();
    }

    @Override
    public void showContent() {
        applyColors();
    }

    private void refreshAlarms()
    {

        // Sends the request through DeviceActions.getWifiInfo for the current device; the reply
        // lands in requestCallback, which starts the parsing.
        DeviceActions.getWifiInfo(deviceItem, requestCallback);

    }

    private void loadAlarmData(final String alarmInfo)
    {

        // The alarm text is held in the final parameter while the device property refresh runs.
        // Loading is hidden on both outcomes, but only success goes on to parse, so an error
        // leaves the shown list unchanged.
        DeviceActions.refreshDeviceProperty(deviceItem, null, new DeviceActions.DevicePropertyCallback() {
            @Override
            public void onSuccess(String result, DeviceProperty pro) {
                hideLoading();
                parseAlarms(alarmInfo, pro);
            }


            @Override
            public void onError(Throwable error) {
                hideLoading();
            }
        });

    }

    private void parseAlarms(String alarmInfo, DeviceProperty pro)
    {
        // Both fields are replaced together so that alarmItem and alarmStatusList describe the
        // same parse. The views are not updated until browseQueue's reply arrives.
        alarmItem = AlexaAlarmParser.parseAlexaAlarm(alarmInfo);
        alarmStatusList = alarmItem.getmAlarmsList();
        browseQueue();
    }

    private void browseQueue()
    {

        DlnaServiceProvider dlnaService = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        // With no DLNA helper registered for this uuid, the chain stops here. The freshly parsed
        // list is not shown until a later refresh reaches this point with a helper.
        if (dlnaService == null) {
            return;
        }

        dlnaService.sendQueueRequest("ActionQueue", new ResultCallback() {
            @Override
            public void onSuccess(Map result) {

                if (result == null)
                {
                    return;
                }

                // Only a non-null reply containing a QueueContext key triggers the redraw; other
                // replies and failures leave the views as they were and just log.
                if (!result.containsKey("QueueContext"))
                {
                    return;
                }
                Logger.e("MUZO-UI", "browse presstype queue: " + result.get("QueueContext"));

                handler.sendEmptyMessage(1);

            }

            @Override
            public void onFailure(Throwable error) {
                Logger.e("MUZO-UI", "alexa alarm browse queue exception: " + error.getMessage());
            }
        });
    }

    private void showAlarmInfo(AlarmStatusInfoItem info)
    {
        if (info == null)
        {
            return;
        }

        alarmItemInfoLayout.setVisibility(View.VISIBLE);
        String localTime = info.getLocalTime();

        // The local time is preferred; when it is empty, the raw time from the same item is used
        // instead.
        if (StringUtils2.isEmpty(localTime))
        {
            localTime = info.getTime();
        }

        alarmTimeView.setText(localTime);

    }

    private void updateAlarmView()
    {
        if (adapter == null)
        {
            return;
        }

        // An empty or null list hides the header and rebinds the adapter, so alarms that
        // disappeared from the device's reply also disappear from the list.
        if (alarmStatusList == null || alarmStatusList.size() == 0)
        {
            alarmItemInfoLayout.setVisibility(View.GONE);
            adapter.setItems(alarmStatusList);
            adapter.notifyDataSetChanged();

            return;
        }

        // Only the first alarm feeds the header; the whole list goes to the adapter through
        // updateAlarmSources.
        AlarmStatusInfoItem info = alarmStatusList.get(0);

        showAlarmInfo(info);
        updateAlarmSources();

    }

    private void updateAlarmSources()
    {
        if (alarmStatusList == null || alarmStatusList.size() <= 0)
        {
            return;
        }

        if (alarmItem != null)
        {
            // The parsed alarm item is given tone id 6 before the list is shown.
            alarmItem.setToneid(6);
        }

        int count = alarmStatusList.size();
        for (int i = 0; i < count; ++i)
        {
            AlarmStatusInfoItem item = alarmStatusList.get(i);

            // Every alarm gets the same source from the shared TimeConverter.sourceItem, or an
            // empty string when that item is missing or has no Source. For example, with a Source
            // of "Radio" and three alarms, all three show "Radio".
            SourceItemBase source = TimeConverter.sourceItem;
            if (source == null || StringUtils2.isEmpty(source.Source))
            {
                item.setSource("");
            }
            else
            {
                item.setSource(TimeConverter.sourceItem.Source);
            }


        }

        adapter.setItems(alarmStatusList);
        adapter.notifyDataSetChanged();
    }
}
