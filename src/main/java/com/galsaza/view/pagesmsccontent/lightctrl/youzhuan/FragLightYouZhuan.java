/*
 * Drives a light controller screen: initViews opens a SocketCommThread to the current device, asks
 * it for status and shows the stored level. Button clicks and seek bar drags then send commands
 * and update the on flag and level held in the shared deviceStates map. Status messages arriving
 * through update write the reported level into that map and redraw. Every view change goes through
 * a Runnable posted on handler. Every state accessor looks up the entry for WAApplication's
 * current device by uuid, so setters do nothing until initViews has created that entry; onDestroy
 * closes the socket thread.
 */
package com.galsaza.view.pagesmsccontent.lightctrl.youzhuan;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.zalsabex.StateDrawableFactory;
import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.Stream.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.utils.mcu.lumisound.SocketCommThread;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandIDEnum;
import com.galsaza.utils.mcu.youzhuan.MCUYZHCommandStatus;
import com.galsaza.view.pagesmsccontent.lightctrl.FragLightControllerBase;
import com.galsaza.view.pagesmsccontent.lightctrl.LightCtrlActivity;

import java.util.HashMap;
import java.util.Observable;

public class FragLightYouZhuan extends FragLightControllerBase {

    /**
     * Per-device light record; savedLevel holds the level that restoreLevel copies back into level
     * when an on/off click takes the flag-true branch.
     */
    public class DeviceState
    {
        public int level;
        public boolean isOn;

        public int savedLevel;
        DeviceState(int level, boolean isOn)
        {
            this.level = level;
            this.isOn = isOn;
            // savedLevel starts at 0, so a restore before any save brings the level back to 0.
            savedLevel = 0;
        }
    }

    // Light state per device, keyed by device uuid
    private static  HashMap<String, DeviceState> deviceStates = new HashMap<String, DeviceState>();

    private Button onOffButton = null;
    private Button minButton = null;
    private Button maxButton = null;
    private Button musicButton = null;
    private Button warmButton = null;
    private Button nightButton = null;
    private Button brightButton = null;
    private ImageView bulbBackground = null;
    private ImageView bulbForeground = null;
    private MapCircleSeekBar circleSeekBar = null;
    /**
     * Created with the fragment, so posted Runnables run on the looper of the thread that
     * constructed it; both redraw methods post through it.
     */
    private Handler handler = new Handler();
    /**
     * lastSeekTime is when the last brightness command went out during a drag and currentSeekTime
     * is the latest progress event; together they form the 500 ms throttle in onProgressChanged.
     */
    private long lastSeekTime = 0;
    private long currentSeekTime = 0;
    /**
     * Progress last sent from onProgressChanged; onStopTrackingTouch compares against it to skip
     * resending the same value.
     */
    private int lastProgress = 0;

    /**
     * Null until initViews finds a current device; while null, clicks do nothing and seek changes
     * only update stored state and views.
     */
    private SocketCommThread socketThread = null;


    /**
     * Returns 0 when there is no current device or no entry for its uuid.
     */
    private int getLevel()
    {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if(deviceItem == null)
            return 0;

        if(deviceStates.get(deviceItem.uuid) == null)
            return 0;

        return deviceStates.get(deviceItem.uuid).level;
    }

    /**
     * Defaults to true when there is no current device or entry, matching the DeviceState(0, true)
     * that initViews creates.
     */
    private boolean isOn()
    {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if(deviceItem == null)
            return true;

        if(deviceStates.get(deviceItem.uuid) == null)
            return true;

        return deviceStates.get(deviceItem.uuid).isOn;
    }

    /**
     * Posts a redraw that moves the ring, shows the number on the music button and rewrites the on
     * flag from the value: above 0 stores false with the pressed icon, 0 stores true with the
     * normal icon. For example progress 40 stores false, so the next on/off click takes the turnOn
     * branch. Because setOn runs inside the Runnable, the flag changes only when the handler runs
     * it.
     */
    private void updateLightView(final int progress)
    {
        // update the views on the main thread
        if(handler == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {

                // The ring can still be null if this runs before initViews assigns it.
                if(circleSeekBar != null)
                {
                    circleSeekBar.setProgressMapped(progress);
                }

                musicButton.setText(progress+"");
                if(progress > 0) {
                    setOn(false);
                    Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on_pressed");
                    onOffButton.setBackgroundDrawable(drawable);
                }
                else
                {
                    setOn(true);
                    Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on");
                    onOffButton.setBackgroundDrawable(drawable);
                }
            }
        });
    }

    /**
     * Like updateLightView, but it only reads the on flag and never writes it.
     */
    private void updateLevelDisplay(final int progress)
    {
        // update the views on the main thread
        if(handler == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if(circleSeekBar != null)
                {
                    circleSeekBar.setProgressMapped(progress);
                }

                musicButton.setText(progress+"");

                // Same pairing as updateLightView: a true flag shows the normal icon, false the
                // pressed one.
                if(isOn())
                {
                    Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on");
                    onOffButton.setBackgroundDrawable(drawable);
                }
                else
                {
                    Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on_pressed");
                    onOffButton.setBackgroundDrawable(drawable);
                }
            }
        });
    }

    /**
     * Maps the three preset buttons to fixed codes for sendPreset; any other view, such as the
     * level readout button, sends nothing.
     */
    private void sendPresetCommand(View view)
    {
        if(socketThread == null)
            return;

        if(view == warmButton)
        {
            socketThread.sendPreset("000");
        }

        else if(view == nightButton)
        {
            socketThread.sendPreset("001");
        }

        else if(view == brightButton)
        {
            socketThread.sendPreset("002");
        }

    }

    /**
     * Puts savedLevel back into level; used by the flag-true branch of the on/off click.
     */
    private void restoreLevel()
    {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if(deviceItem == null)
            return;

        if(deviceStates.get(deviceItem.uuid) == null)
            return;

        deviceStates.get(deviceItem.uuid).level = deviceStates.get(deviceItem.uuid).savedLevel;
    }

    /**
     * Keeps the current level in savedLevel before the flag-false branch zeroes it, so the next
     * toggle can bring it back.
     */
    private void saveLevel()
    {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if(deviceItem == null)
            return;

        if(deviceStates.get(deviceItem.uuid) == null)
            return;

        deviceStates.get(deviceItem.uuid).savedLevel = deviceStates.get(deviceItem.uuid).level;
    }

    /**
     * Like setOn, silently ignored until initViews has created the entry for the current device's
     * uuid.
     */
    private void setLevel(int level)
    {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if(deviceItem == null)
            return;

        if(deviceStates.get(deviceItem.uuid) == null)
            return;

        deviceStates.get(deviceItem.uuid).level = level;
    }

    private void setOn(boolean isOn)
    {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if(deviceItem == null)
            return;

        if(deviceStates.get(deviceItem.uuid) == null)
            return;

        deviceStates.get(deviceItem.uuid).isOn = isOn;
    }


    /**
     * Loads skin drawables by name for the bulb background, foreground and ring, then gives the
     * on/off button a state list built from the normal and pressed icons. Each drawable is applied
     * only when the lookup returned one. Needs initViews to have assigned the widgets first,
     * because bulbForeground and circleSeekBar are used without a null check.
     */
    public void applySkinDrawables()
    {
        if(view == null)
            return;

        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_bulb_bg");
        if(drawable != null && bulbBackground != null)
        {
            bulbBackground.setBackgroundDrawable(drawable);
        }

        drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_bulb_fg");
        if(drawable != null)
        {
            bulbForeground.setBackgroundDrawable(drawable);
        }

        drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_ring_bg");
        if(drawable != null)
        {
            circleSeekBar.setClockDrawable(drawable);
        }

        StateDrawableFactory factory = StateDrawableFactory.getInstance(getContext());
        StateListDrawable drawable2 = factory.createStateDrawable(getResources(), ResourceLookup.getAppPackageName(), "icon_lightctrl_btn_on", "icon_lightctrl_btn_on_pressed");

        if(drawable2 != null && onOffButton != null)
        {
            onOffButton.setBackgroundDrawable(drawable2);
        }


    }

    /**
     * The whole listener does nothing while socketThread is null. Starting from level 40 and flag
     * false, an on/off click sends turnOn, saves 40, sets the flag true and level 0, and
     * updateLightView(0) keeps it true. The next click sends turnOff and restores level 40, and
     * updateLightView(40) sets the flag false again.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(socketThread == null)
                return;

            if(view == onOffButton)
            {
                if(isOn())
                {
                    socketThread.turnOff();
                    restoreLevel();
                    setOn(false);
                }
                else
                {
                    socketThread.turnOn();
                    saveLevel();
                    setOn(true);
                    setLevel(0);
                }

                // Redraws with the level left by the chosen branch; updateLightView then rewrites
                // the flag from that level.
                updateLightView(getLevel());

            }
            else if(view == minButton)
            {
                // Min, max and preset clicks only send commands and leave the stored level and the
                // views untouched.
                socketThread.dimToMin();
            }
            else if(view == maxButton)
            {
                socketThread.dimToMax();
            }
            else
            {
                sendPresetCommand(view);
            }
        }
    };

    /**
     * Uses the widgets found by initViews, so it must run after it; the back button finishes
     * LightCtrlActivity through ActivityStack.
     */
    @Override
    public void bindListeners()
    {
        super.bindListeners();

        Button button = (Button)view.findViewById(R.id.vback);
        if(button != null)
        {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ActivityStack.getInstance().finishActivityByClass(LightCtrlActivity.class);
                }
            });
        }

        onOffButton.setOnClickListener(clickListener);
        minButton.setOnClickListener(clickListener);
        musicButton.setOnClickListener(clickListener);
        maxButton.setOnClickListener(clickListener);
        warmButton.setOnClickListener(clickListener);
        nightButton.setOnClickListener(clickListener);
        brightButton.setOnClickListener(clickListener);

        circleSeekBar.setOnSeekBarChangeListener(new MapCircleSeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(MapCircleSeekBar seekBar, int progress)
            {
                // A change within 500 ms of the last sent one is dropped without moving
                // lastSeekTime, so at most one command goes out per window: 10 sent at t=0, 20 at
                // t=300 dropped, 30 at t=600 sent.
                currentSeekTime = System.currentTimeMillis();
                // send at most one brightness command every 500 ms while dragging
                if(currentSeekTime - lastSeekTime < 500)
                    return;

                if(socketThread != null)
                    socketThread.setBrightness(progress);
                setLevel(progress);
                updateLightView(progress);
                lastProgress = progress;
                lastSeekTime = currentSeekTime;
            }

            @Override
            public void onStartTrackingTouch(MapCircleSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(MapCircleSeekBar seekBar, int progress) {

                // Makes up for throttled drops when the finger lifts: after sending 10 and
                // dropping 20, a release at 25 sends 25, while a release at 10 sends nothing.
                if(lastProgress == progress)
                {
                    return;
                }

                if(socketThread != null)
                    socketThread.setBrightness(progress);
                setLevel(progress);
                updateLightView(progress);
            }
        });
    }

    @Override
    public void onViewsReady()
    {
        super.onViewsReady();

        applySkinDrawables();
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.frag_yz_lightctrl;
    }

    /**
     * Finds widgets, localizes the labels and resets the ring to 0. Then, only when a current
     * device exists, it creates that device's entry if absent, starts a SocketCommThread to its IP
     * and uart_pass_port and requests status.
     */
    @Override
    public void initViews()
    {
        TextView title = (TextView)view.findViewById(R.id.vtitle);
        if(title != null)
        {
            title.setText(SkinUtils.localize("devicelist_Light_Control").toUpperCase());
        }

        onOffButton = (Button)view.findViewById(R.id.vbulb_btn_onoff);
        minButton = (Button)view.findViewById(R.id.vbulb_btn_min);
        musicButton = (Button)view.findViewById(R.id.vbulb_btn_music);
        maxButton = (Button)view.findViewById(R.id.vbulb_btn_max);
        warmButton = (Button)view.findViewById(R.id.vbtn_warm);
        nightButton = (Button)view.findViewById(R.id.vbtn_night);
        brightButton = (Button)view.findViewById(R.id.vbtn_bright);

        bulbBackground = view.findViewById(R.id.vbulb_bg);
        bulbForeground = view.findViewById(R.id.vbulb_bow);


        warmButton.setText(SkinUtils.localize("warm"));
        nightButton.setText(SkinUtils.localize("night"));
        brightButton.setText(SkinUtils.localize("bright"));



        circleSeekBar = (MapCircleSeekBar)view.findViewById(R.id.vlightctrl_circle);
        circleSeekBar.setLineVisible(false);
        circleSeekBar.setBGRotate(false);
        circleSeekBar.setProgressMapped(0);

        // Returning here leaves socketThread null, so later clicks do nothing.
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if(deviceItem == null)
            return;

        // The entry is created once per uuid and kept in the static map across fragment instances,
        // so a reopened screen shows the last known level.
        if(deviceStates.get(deviceItem.uuid) == null)
            deviceStates.put(deviceItem.uuid, new DeviceState(0, true));


        socketThread = new SocketCommThread(deviceItem.uuid, deviceItem.IP, deviceItem.devStatus.uart_pass_port);
        socketThread.start();

        socketThread.requestStatus();

        // Shows the stored level on the ring at once; updateLevelDisplay then posts the number and
        // the icon for the stored flag.
        int level = deviceStates.get(deviceItem.uuid).level;
        this.circleSeekBar.setProgressMapped(level);
        updateLevelDisplay(level);



    }

    /**
     * Closes the socket thread before the base teardown; the device's deviceStates entry stays in
     * the static map.
     */
    @Override
    public void onDestroy()
    {
        if(socketThread != null)
        {
            socketThread.close();
        }
        super.onDestroy();
    }

    /**
     * Handles only a MessageMenuObject carrying an MCUYZHCommandStatus with cmdID CMD_LIGHT. Its
     * mseekBarProgress is stored as the level right away, while the flag change made by
     * updateLightView waits until the posted Runnable runs.
     */
    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);

        if(data == null)
            return;
        if(data instanceof MessageMenuObject)
        {
            MessageMenuObject object = (MessageMenuObject)data;
            if(object.getMessage() == null)
                return;
            if(!(object.getMessage() instanceof MCUYZHCommandStatus))
                return;

            MCUYZHCommandStatus status = (MCUYZHCommandStatus)object.getMessage();
            if(status.cmdID == MCUYZHCommandIDEnum.CMD_LIGHT)
            {
                updateLightView(status.mseekBarProgress);
                setLevel(status.mseekBarProgress);
            }
            
        }
    }
}
