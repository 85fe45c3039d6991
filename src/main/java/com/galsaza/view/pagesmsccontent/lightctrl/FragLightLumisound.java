/*
 * Drives one light's brightness and on/off state from a circular seek bar and an on/off button,
 * sending commands over a SocketCommThread. initViews opens that thread for the current device,
 * and onDestroy closes it. Per-device state sits in a static map keyed by device uuid, so a later
 * instance of this fragment for the same device starts from the last brightness. Device reports
 * reach update through the observer registration made by the base class. All view changes from
 * drags and reports are posted through a handler.
 */
package com.galsaza.view.pagesmsccontent.lightctrl;

import android.content.Intent;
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

import java.util.HashMap;
import java.util.Observable;

public class FragLightLumisound extends FragLightControllerBase  {
    /**
     * Static, so it is shared by every instance and lasts for the process; entries are created
     * only in initViews, and the save methods do nothing for a device that has no entry.
     */
    private static HashMap<String, DeviceLightState> deviceStates = new HashMap<>();

    /**
     * on is the flag the button icon follows: true shows the plain icon and false the pressed
     * icon.
     */
    public class DeviceLightState{
        public int brightness;
        public boolean on;

        DeviceLightState(int brightness, boolean on)
        {
            this.brightness = brightness;
            this.on = on;
        }
    }

    private Button onOffButton = null;
    private Button minButton = null;
    private Button maxButton = null;
    private Button musicButton = null;
    private Button warmButton = null;
    private Button nightButton = null;
    private Button brightButton = null;
    private ImageView bulbBackground = null;
    private ImageView bulbForeground = null;
    private MapCircleSeekBar ringSeekBar = null;

    /**
     * Created with the fragment, so posted runnables run on the looper of the constructing thread
     * and not on the thread that delivered a device report.
     */
    private Handler handler = new Handler();

    /**
     * lastProgress is the value sent most recently during a drag; lastSeekTime is when it was
     * sent, in milliseconds.
     */
    private int lastProgress = 0;
    private long lastSeekTime = 0;
    private long currentSeekTime = 0;
    private SocketCommThread socketThread = null;

    /**
     * With no current device or no stored entry the brightness is 0.
     */
    private int getBrightness()
    {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null)
            return 0;

        if (deviceStates.get(currentDevice.uuid) == null)
            return 0;

        return deviceStates.get(currentDevice.uuid).brightness;
    }

    /**
     * Defaults to true when there is no current device or entry, matching the state initViews
     * stores for a new device.
     */
    private boolean isOn()
    {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null)
            return true;

        if (deviceStates.get(currentDevice.uuid) == null)
            return true;
        return deviceStates.get(currentDevice.uuid).on;
    }

    /**
     * Shows a brightness that was sent or reported and derives the flag from it: any value above 0
     * stores false with the pressed icon, and 0 stores true with the plain icon.
     */
    private void updateProgressFromDevice(final int progress)
    {
        if (handler == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ringSeekBar != null)
                    ringSeekBar.setProgressMapped(progress);

                musicButton.setText("" + progress);
                if (progress > 0) {
                    saveOn(false);
                    Drawable defOn = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on_pressed");
                    onOffButton.setBackgroundDrawable(defOn);
                } else {
                    saveOn(true);
                    Drawable defOn = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on");
                    onOffButton.setBackgroundDrawable(defOn);
                }
            }
        });
    }

    /**
     * Unlike updateProgressFromDevice, this leaves the stored flag alone and only makes the icon
     * match it.
     */
    private void updateProgressText(final int progress)
    {
        if (handler == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ringSeekBar != null)
                    ringSeekBar.setProgressMapped(progress);

                musicButton.setText("" + progress);
                if (isOn())
                {
                    Drawable defOn = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on");
                    onOffButton.setBackgroundDrawable(defOn);
                }
                else
                {
                    Drawable defOn = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on_pressed");
                    onOffButton.setBackgroundDrawable(defOn);
                }
            }
        });
    }

    private void saveBrightness(int progress)
    {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null)
            return;

        if (deviceStates.get(currentDevice.uuid) == null)
            return;
        deviceStates.get(currentDevice.uuid).brightness = progress;
    }

    private void saveOn(boolean on)
    {
        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null)
            return;

        if (deviceStates.get(currentDevice.uuid) == null)
            return;
        deviceStates.get(currentDevice.uuid).on = on;
    }

    /**
     * The night button leaves the screen; the on/off button toggles the stored flag. No other
     * button takes either branch.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null)
                return;
            if (v == nightButton)
            {
                if (getActivity() != null)
                {
                    // The broadcast goes out before finish so the receiver can act while this
                    // screen closes.
                    getActivity().sendBroadcast(new Intent("expand slide and navigate middle"));
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_down_out);
                }
            }
            else
            {
                if (v == onOffButton)
                {
                    // When the flag reads true, the stored brightness is sent and the flag becomes
                    // false with the pressed icon; otherwise turnOff is sent and the flag becomes
                    // true with the plain icon.
                    if (isOn())
                    {
                        int brightness = getBrightness();
                        if (socketThread != null)
                            socketThread.sendBrightness(brightness);
                        saveOn(false);
                        Drawable defOn = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on_pressed");
                        if (onOffButton != null)
                            onOffButton.setBackgroundDrawable(defOn);
                    }
                    else
                    {
                        if (socketThread != null)
                            socketThread.turnOff();
                        saveOn(true);
                        Drawable defOn = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_btn_on");
                        if (onOffButton != null)
                            onOffButton.setBackgroundDrawable(defOn);
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frag_lightctrl_lumisound;
    }

    public void applySkinDrawables()
    {
        if (view == null)
            return;
        // Each skin drawable is applied only when the lookup returns one, so the layout's own
        // images stay otherwise.
        Drawable bulbBackgroundDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_bulb_bg");
        // Set the drawable
        if (bulbBackgroundDrawable != null)
        {
            if (bulbBackground != null)
                bulbBackground.setBackgroundDrawable(bulbBackgroundDrawable);

        }
        Drawable bulbForegroundDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_bulb_fg");
        // Set the drawable
        if (bulbForegroundDrawable != null)
        {
            bulbForeground.setBackgroundDrawable(bulbForegroundDrawable);
        }
        Drawable ringDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_lightctrl_ring_bg");
        if (ringDrawable != null)
        {
            ringSeekBar.setClockDrawable(ringDrawable);
        }
        StateDrawableFactory factory = StateDrawableFactory.getInstance(getActivity());
        // Builds one drawable that switches between the plain and pressed icons by button state;
        // later updateProgressFromDevice or updateProgressText calls replace it with a single
        // icon.
        StateListDrawable powerDrawable = factory.createStateDrawable(getResources(), ResourceLookup.getAppPackageName(), "icon_lightctrl_btn_on", "icon_lightctrl_btn_on_pressed");
        // Set the drawable
        if (powerDrawable != null)
        {
            if (onOffButton != null)
                onOffButton.setBackgroundDrawable(powerDrawable);
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        Button btnBack = (Button) view.findViewById(R.id.vback);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The back button closes the whole hosting activity through the activity
                    // stack, not only this fragment.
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
        // The music button doubles as the numeric brightness readout.
        musicButton.setText("0");

        ringSeekBar.setOnSeekBarChangeListener(new MapCircleSeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(MapCircleSeekBar circleSeekBar) {

            }

            @Override
            public void onProgressChanged(MapCircleSeekBar circleSeekBar,
                          int progress) {

                currentSeekTime = System.currentTimeMillis();
                Button brightnessText = musicButton;

                // Drag updates are throttled to at most one command per 500 ms: with events at 0,
                // 200 and 600 ms after a send, only the 600 ms one is sent, and 200 is dropped.
                int mPV = progress;
                // Throttle commands sent while dragging
                if (currentSeekTime - lastSeekTime >= 500)
                {
                    if (socketThread != null) {
                        socketThread.sendBrightness(mPV);
                    }
                    saveBrightness(mPV);
                    updateProgressFromDevice(mPV);
                    lastProgress = mPV;
                    lastSeekTime = currentSeekTime;
                }
            }

            @Override
            public void onStopTrackingTouch(MapCircleSeekBar circleSeekBar,
                          int progress) {

                // On release the final value is sent unless it equals the last throttled send:
                // after 40 was sent mid-drag, a release at 55 sends 55 while a release at 40 sends
                // nothing.
                if(lastProgress==progress)
                    return;
                int mPV = progress;
                if (socketThread != null) {
                    socketThread.sendBrightness(mPV);
                }
                saveBrightness(mPV);
                updateProgressFromDevice(mPV);
            }
        });
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        applySkinDrawables();
    }

    /**
     * The ring is reset to 0 first, so with no current device the screen shows 0 and socketThread
     * stays null, which every send checks for.
     */
    @Override
    public void initViews() {
        TextView title = (TextView) view.findViewById(R.id.vtitle);
        if(title != null)
        {
            String local = SkinUtils.localize("devicelist_Light_Control");
            title.setText(local.toUpperCase());
        }
             // Retrieve the buttons
        onOffButton = (Button) view.findViewById(R.id.vbulb_btn_onoff);
        minButton = (Button) view.findViewById(R.id.vbulb_btn_min);
        musicButton = (Button) view.findViewById(R.id.vbulb_btn_music);
        maxButton = (Button) view.findViewById(R.id.vbulb_btn_max);
        warmButton = (Button) view.findViewById(R.id.vbtn_warm);
        nightButton = (Button) view.findViewById(R.id.vbtn_night);
        brightButton = (Button) view.findViewById(R.id.vbtn_bright);
        bulbBackground = (ImageView) view.findViewById(R.id.vbulb_bg);
        bulbForeground = (ImageView) view.findViewById(R.id.vbulb_bow);
        // Localize the components
        warmButton.setText(SkinUtils.localize("warm"));
        brightButton.setText(SkinUtils.localize("bright"));

        ringSeekBar = (MapCircleSeekBar) view.findViewById(R.id.vlightctrl_circle);
        ringSeekBar.setLineVisible(false);
        ringSeekBar.setBGRotate(false);
        ringSeekBar.setProgressMapped(0);

        DeviceItem currentDevice = WAApplication.applicationInstance.currentDevice;
        if (currentDevice == null)
            return;

        // A device seen for the first time starts at brightness 0 with the flag true.
        if (deviceStates.get(currentDevice.uuid) == null)
            deviceStates.put(currentDevice.uuid, new DeviceLightState(0, true));
        // The socket uses the device's address and its pass-through port from the device status.
        socketThread = new SocketCommThread(currentDevice.uuid, currentDevice.IP, currentDevice.devStatus.uart_pass_port);
        socketThread.start();

        // Restores the last brightness kept for this device, for example 70 from an earlier visit,
        // onto the ring and the readout.
        int brightness = deviceStates.get(currentDevice.uuid).brightness;
        ringSeekBar.setProgressMapped(brightness);
        updateProgressText(brightness);
    }

    @Override
    public void onDestroy() {
        // The socket is closed before the base class drops the observer registration.
        if (socketThread != null)
            socketThread.close();
        super.onDestroy();
    }

    /**
     * Only MessageMenuObject messages that wrap an MCUYZHCommandStatus with the light command ID
     * are handled; everything else returns early.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data == null)
            return;
        if (data instanceof MessageMenuObject == false)
            return;

        MessageMenuObject msg = (MessageMenuObject) data;
        if (msg.getMessage() == null)
            return;

        if (msg.getMessage() instanceof MCUYZHCommandStatus == false)
            return;

        MCUYZHCommandStatus cmd = (MCUYZHCommandStatus) msg.getMessage();
        if (cmd.cmdID == MCUYZHCommandIDEnum.CMD_LIGHT)
        {
            // The reported brightness goes through updateProgressFromDevice, so it also sets the
            // stored on/off flag and the button icon.
            int brightness = cmd.mseekBarProgress;
            updateProgressFromDevice(brightness);
        }
    }
}
