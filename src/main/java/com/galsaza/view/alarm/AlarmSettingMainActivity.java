/*
 * Holds the state of an alarm being edited while its fragments work: the current, source and temp
 * contexts, the alarm, preset and source AlarmInfo, the name, the preset value and the repeat
 * days, all reached through getters and setters. onCreate reads the launch extras and, when
 * started from a music source, builds a source context from MusicSourceManager's current item. It
 * then shows either the Alexa alarms home or FragAlarmLists in a matching mode. As an
 * AlbumInfoNotifier observer, it stores an incoming alarm context as currentContext, and the next
 * onResume pops one back stack entry.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.alarm.bean.RepeatDays;
import com.galsaza.view.pagesdevconfig.alexa_alarm.view.FragAlexaAlarmsHome;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.Observable;
import java.util.Observer;

import config.FeatureFlags;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;

public class AlarmSettingMainActivity extends FragmentActivity implements Observer {


    private AlarmContextItem currentContext = null;
    private AlarmContextItem sourceContext = null;
    private AlarmContextItem tempContext = null;

    RepeatDays alarmBean = new RepeatDays();


    public void setTempContext(AlarmContextItem tempContext) {
        this.tempContext = tempContext;
    }


    private AlarmInfo alarmInfo = new AlarmInfo();

    private AlarmInfo presetInfo = new AlarmInfo();

    private AlarmInfo sourceInfo = new AlarmInfo();

    private boolean fromSourceItem;
    private String presetAlarmItem;
    private boolean needsRefresh;

    private String alarmName;
    /**
     * Starts at "2700"; resetAlarm sets it to an empty string, not back to this value.
     */
    private String presetValue = "2700";

    public void setAlarmInfo(AlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setSourceInfo(AlarmInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public void setPresetInfo(AlarmInfo presetInfo) {
        this.presetInfo = presetInfo;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setPresetValue(String presetValue) {
        this.presetValue = presetValue;
    }

    public void setAlarmBean(RepeatDays alarmBean) {
        this.alarmBean = alarmBean;
    }


    /**
     * Clears only the alarm being edited: repeat days, current context, alarm info, name and
     * preset value. The source and temp contexts, presetInfo and sourceInfo are kept.
     */
    public void resetAlarm() {

        alarmBean.reset();

        setCurrentContext(null);

        alarmInfo = new AlarmInfo();
        alarmName = null;
        presetValue = "";

    }

    public AlarmContextItem getCurrentContext() {
        return currentContext;
    }

    public AlarmContextItem getSourceContext() {
        return sourceContext;
    }

    public AlarmContextItem getTempContext() {
        return tempContext;
    }

    public AlarmInfo getAlarmInfo() {
        return alarmInfo;
    }

    public AlarmInfo getSourceInfo() {
        return sourceInfo;
    }

    public AlarmInfo getPresetInfo() {
        return presetInfo;
    }

    public String getAlarmName() {
        return alarmName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frag_alarm_activity);

        // The extra keys are read exactly as spelled here, so callers must use the same spelling.
        fromSourceItem = getIntent().getBooleanExtra("sourcItemBase", false);
        presetAlarmItem = getIntent().getStringExtra("presetalarmItem");

        if (fromSourceItem) {
            setAlarmFromSource();
        }

        // A non-empty preset item makes the first onResume pop one back stack entry.
        if (!TextUtils.isEmpty(presetAlarmItem)) {
            needsRefresh = true;
        }

        SkinStyleHelper.applyStatusBar(this);

        showMainFragment();

        initListeners();

        initStatusBar();

        // Registered after the first fragment is shown and removed in onDestroy, so update only
        // runs while the activity exists.
        AlbumInfoNotifier.getInstance().addObserver(this);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }


    /**
     * Does not check keyCode: while the back stack has entries, every key press is consumed and
     * returns true. The top fragment gets onConfirm only if it is a FragTabAlarmBase; otherwise
     * nothing else happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            Fragment f = getSupportFragmentManager().findFragmentById(R.id.vfrag);

            if (f instanceof FragTabAlarmBase) {
                ((FragTabAlarmBase) f).onConfirm();

            }


            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A one-shot flag, cleared before the pop so that later resumes do not pop again until
        // setAlarmFromSource or update raises it again.
        if (needsRefresh) {
            needsRefresh = false;
            FragmentUtils.popBackStack(this);
        }

    }

    /**
     * Builds a source context and AlarmInfo from the source item currently held by
     * MusicSourceManager. It returns without changes if no item is held.
     */
    private void setAlarmFromSource() {
        SourceItemBase item = MusicSourceManager.getInstance().getSourceItem();

        if (item == null) {
            return;
        }


        AlarmContextItem newContext = new AlarmContextItem(item.Source, item);


        // Strip the suffix that follows the "_#~" marker from the display name
        String source = item.Name;
        if (!TextUtils.isEmpty(source)) {

            if (source.contains("_#~")) {
                source = source.substring(0, source.indexOf("_#~"));
            }
        }
        // Concatenating with "" turns a null name into the text "null"; for example "Morning_#~x1"
        // becomes "Morning".
        newContext.setName("" + source);

        setSourceContext(newContext);


        AlarmInfo info = new AlarmInfo();

        info.setContext("" + source);

        info.setName("" + source);

        DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
        if (deviceItem != null) {
            // Starts the alarm at the selected device's current DLNA volume, or at 50 when no
            // device is selected.
            info.setVolume(deviceItem.devInfoExt.getDlnaCurrentVolume());
        } else {
            info.setVolume(50);
        }


        setSourceInfo(info);
        needsRefresh = true;
    }


    public String getPresetValue() {
        return presetValue;
    }

    public RepeatDays getAlarmBean() {
        return alarmBean;
    }


    @Override
    public void update(Observable observable, Object o) {
        // Ignores every message except an alarm-context-changed AlbumMessage carrying an
        // AlarmContextItem payload; the refresh flag it sets is handled in onResume.
        if (o instanceof AlbumMessage) {
            AlbumMessage message = (AlbumMessage) o;
            if (message.getType() == MessageAlbumType.TYPE_ALARM_CONTEXT_CHANGED) {
                Object payload = message.getPayload();

                if (payload != null) {
                    if (payload instanceof AlarmContextItem) {
                        AlarmContextItem item = (AlarmContextItem) payload;
                        setCurrentContext(item);
                        needsRefresh = true;
                    }
                }
            }
        }
    }

    public void initStatusBar() {
        SkinStyleHelper.applyStatusBar(this);

    }

    public void showMainFragment() {


        // The Alexa flag takes precedence. Otherwise FragAlarmLists gets mode 1 when started from
        // a source item, mode 2 for a preset item, and its own default when neither is set; the
        // source check wins when both are present.
        if (FeatureFlags.alexaAlarmsEnabled) {

            FragmentUtils.replaceFragmentConditional(AlarmSettingMainActivity.this, R.id.vfrag, new FragAlexaAlarmsHome(), false, false);

        } else {

            FragAlarmLists fragAlarmLists = new FragAlarmLists();

            if (fromSourceItem) {

                fragAlarmLists.setMode(1);

            } else if (!TextUtils.isEmpty(presetAlarmItem)) {
                fragAlarmLists.setMode(2);
            }

            FragmentUtils.replaceFragmentConditional(AlarmSettingMainActivity.this, R.id.vfrag, fragAlarmLists, false, false);
        }

    }

    public void initListeners() {

    }

    public void setCurrentContext(AlarmContextItem currentContext) {
        this.currentContext = currentContext;
    }

    public void setSourceContext(AlarmContextItem sourceContext) {
        this.sourceContext = sourceContext;
    }


    /**
     * Returns null when no device is selected or when the pool has no provider for the device's
     * uuid.
     */
    public static DlnaServiceProvider getCurrentDeviceService() {

        DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;

        if (deviceItem != null) {
            DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);

            if (provider != null) {
                return provider;
            }
        }

        return null;


    }
}
