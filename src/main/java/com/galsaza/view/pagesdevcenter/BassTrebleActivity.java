/*
 * Lets the user adjust bass, treble, virtual surround, subwoofer level and a model-specific mode
 * switch on the selected remote speaker. It does this by sending short text commands over that
 * device's TCP connection. Seek bars send only when the finger lifts, so one drag produces one
 * command. Each sender re-reads the selected device from the application object and looks up the
 * provider and connection afresh, dropping the command if any link is missing. On create, views
 * are bound, the model-specific layout is chosen and listeners are attached, in that order. On
 * resume, a background thread asks the device for its status three times.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.o.d.mcu.McuInfoEvent;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty.SpeakerModelChecks;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;

import config.ThemeColors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BassTrebleActivity extends Activity {


    private Button backButton;
    private TextView titleView;
    private SeekBar bassSeekBar;
    private SeekBar trebleSeekBar;
    private SeekBar virtualSeekBar;
    TextView trebleLabel;
    TextView bassLabel;

    private TextView midnightText;
    private Switch onOffSwitch;
    private Resources resources;

    // SubWoofer layout
    private LinearLayout subwooferLayout;
    private TextView subwooferLabel;
    private SeekBar subwooferSeekBar;

    /**
     * Message codes for the handler below; they must not collide with 0 and 1, which the handler
     * uses to set the mode switch off and on.
     */
    private final int hideVsMsg = 2;
    private final int showVsMsg = 3;

    private final int hideSubwooferMsg = 4;
    private final int showSubwooferMsg = 5;


    /**
     * The handler is created during construction on the main thread, so it runs on the main looper
     * and is safe for view changes. updateLayoutVisibility routes subwoofer visibility through it.
     * A code reaches the switch branch and the layout branch independently, so the two code ranges
     * must stay distinct.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                if (onOffSwitch != null) {
                    onOffSwitch.setChecked(false);
                }
            } else if (msg.what == 1) {
                if (onOffSwitch != null) {
                    onOffSwitch.setChecked(true);
                }
            }

            // Handle layout visibility messages
            if (msg.what == hideVsMsg) {
                // The surround row is looked up by id on each message rather than cached, so that
                // id must exist in the layout.
                findViewById(R.id.ll_vs).setVisibility(View.GONE);
            } else if (msg.what == showVsMsg) {
                findViewById(R.id.ll_vs).setVisibility(View.VISIBLE);
            } else if (msg.what == hideSubwooferMsg) {
                if (subwooferLayout != null) {
                    subwooferLayout.setVisibility(View.GONE);
                }
            } else if (msg.what == showSubwooferMsg) {
                if (subwooferLayout != null) {
                    subwooferLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Called from the worker thread started in onResume, not the main thread, so it must only send
     * and never touch views.
     */
    private void requestStatus() {

        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (selectedDevice == null) return;

        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(selectedDevice.uuid);
        if (provider == null) return;
        if (provider.getTcpConnection() == null) return;

        provider.getTcpConnection().send("MCU+PAS+GET&");
    }

    private void sendBassCommand(int bValue) {

        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (selectedDevice == null) return;

        // %02d pads to two characters including any sign: 3 gives "MCU+PAS+B03&", 0 gives "B00",
        // and -3 gives "B-3" because the minus counts toward the width.
        String command = String.format("MCU+PAS+B%02d&", bValue);
        Logger.e("ZEPHO-UI", "BASS  command: " + command);

        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(selectedDevice.uuid);
        if (provider == null) return;
        if (provider.getTcpConnection() == null) return;

        provider.getTcpConnection().send(command);
    }

    /**
     * The command letter depends on the model: M for A26/A36, where the value is also stored on
     * the device item, and F for A28/A38/A48. The switch listener calls this with 1 when checked
     * and 0 when unchecked.
     */
    private void sendModeCommand(int mValue) {

        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (selectedDevice == null) return;

        String command = "";

        // Handle A26/A36 mode commands
        if (SpeakerModelChecks.isA26Speaker(selectedDevice.project) || SpeakerModelChecks.isA36Speaker(selectedDevice.project)) {
            // Update device mode state
            selectedDevice.mValue = mValue;
            command = String.format("MCU+PAS+M%02d&", mValue);
        }

        // Handle A28/A38/A48 mode commands
        else if (SpeakerModelChecks.isA28A38A48Speaker(selectedDevice.project)) {
            // Use F flag for A28/A38/A48 speakers
            command = String.format("MCU+PAS+F%02d&", mValue);
        }

        Logger.e("ZEPHO-UI", "setMValue  command: " + command);

        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(selectedDevice.uuid);
        if (provider == null) return;
        if (provider.getTcpConnection() == null) return;

        provider.getTcpConnection().send(command);
    }

    /**
     * Runs from bindViews, before listeners are attached. Subwoofer visibility is posted to the
     * handler, so it applies after the current main-thread work. Mode views are updated directly.
     */
    private void updateLayoutVisibility() {

        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (selectedDevice == null) return;

        // Sub woofer layout
        if (SpeakerModelChecks.isA26Speaker(selectedDevice.project) || SpeakerModelChecks.isA36Speaker(selectedDevice.project)) {
            handler.sendEmptyMessage(showSubwooferMsg);
        } else {
            handler.sendEmptyMessage(hideSubwooferMsg);
        }

        // Update mode views (handles both A26/A36 and A28/A38/A48)
        updateModeViews();
    }

    /**
     * Assumes a selected device: unlike the senders it has no null check, and its only caller has
     * already returned on null. devInfoExt and its play medium must also be non-null here.
     */
    private void updateModeViews() {
        // Assesses the device type, updates the visibility of midnightText
        // and onOffSwitch and styles the switch
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
        String playFrom = deviceItem.devInfoExt.getDlnaPlayMedium();

        // Initially hide both views
        setModeViewsVisibility(View.GONE);

        if (SpeakerModelChecks.isA26Speaker(deviceItem.project) || SpeakerModelChecks.isA36Speaker(deviceItem.project)) {
            // The comparison ignores case, so "hdmi" counts as HDMI; any other medium hides the
            // switch for A26/A36.
            if (!playFrom.equalsIgnoreCase("HDMI")) {
                // Hide labels and switch when not in HDMI mode for A26/A36
                setModeViewsVisibility(View.GONE);
                return;
            }
            // Show labels and switch when in HDMI mode for A26/A36
            setModeViewsVisibility(View.VISIBLE);
            if (midnightText != null) {
                midnightText.setText(SkinUtils.localize("Midnight Mode(ARC)"));
            }
        } else if (SpeakerModelChecks.isA28A38A48Speaker(deviceItem.project)) {
            // A48 is part of the A28/A38/A48 group, so it has to be tested inside that branch to
            // exclude it from the mode switch.
            if (SpeakerModelChecks.isA48Speaker(deviceItem.project)) {
                // Hide labels and switch for A48 speakers
                setModeViewsVisibility(View.GONE);
            } else {
                // Show labels and switch for A28/A38 speakers
                setModeViewsVisibility(View.VISIBLE);
                if (midnightText != null) {
                    midnightText.setText(SkinUtils.localize("Full Range / Satellite Mode"));
                }
            }
        }
        // Style the onOffSwitch
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (onOffSwitch != null) {
                // Clearing the background leaves only the thumb and track drawables visible.
                onOffSwitch.setBackground(null);
                int primary = ThemeColors.primaryColor;
                onOffSwitch.setThumbResource(R.drawable.global_switch_thumb);
                Drawable base = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
                int hint = ThemeColors.hintColor;
                android.content.res.ColorStateList trackTint = SkinUtils.createCheckedColorList(hint, primary);
                // Without a tint list the base track is used untinted. If the base is also null,
                // the switch keeps its current track.
                Drawable finalTrack = trackTint != null ? SkinUtils.tintDrawable(base, trackTint) : base;
                if (finalTrack != null) {
                    onOffSwitch.setTrackDrawable(finalTrack);
                }
            }
        }


    }

    private void setModeViewsVisibility(int visibility) {
        if (midnightText != null) {
            midnightText.setVisibility(visibility);
        }
        if (onOffSwitch != null) {
            onOffSwitch.setVisibility(visibility);
        }
    }

    private void sendSubwooferCommand(int sValue) {

        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (selectedDevice == null) return;

        String command = String.format("MCU+PAS+S%02d&", sValue);
        Logger.e("ZEPHO-UI", "SubWoofer  command: " + command);

        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(selectedDevice.uuid);
        if (provider == null) return;
        if (provider.getTcpConnection() == null) return;

        provider.getTcpConnection().send(command);
    }

    private void sendTrebleCommand(int tValue) {

        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (selectedDevice == null) return;

        String command = String.format("MCU+PAS+T%02d&", tValue);
        Logger.e("ZEPHO-UI", "TREBLE command: " + command);

        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(selectedDevice.uuid);
        if (provider == null) return;
        if (provider.getTcpConnection() == null) return;

        provider.getTcpConnection().send(command);
    }

    private void sendVirtualCommand(int vValue) {

        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (selectedDevice == null) return;

        String command = String.format("MCU+PAS+V%02d&", vValue);
        Logger.e("ZEPHO-UI", "VIRTUAL  command: " + command);

        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(selectedDevice.uuid);
        if (provider == null) return;
        if (provider.getTcpConnection() == null) return;

        provider.getTcpConnection().send(command);
    }

    public void bindListeners() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        virtualSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The virtual range is 0 to 3 (set in bindViews) and is sent unshifted, so
                // progress 2 sends "MCU+PAS+V02&".
                int progress = seekBar.getProgress();
                sendVirtualCommand(progress);
            }
        });

        bassSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int progress = seekBar.getProgress();
                // The 0 to 10 bar maps to -5 to +5, so the midpoint 5 sends 0. For example,
                // progress 8 sends "MCU+PAS+B03&".
                sendBassCommand(progress - 5);
            }
        });
        trebleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int progress = seekBar.getProgress();
                // Same offset as bass: progress 1 becomes -4 and sends "MCU+PAS+T-4&".
                sendTrebleCommand(progress - 5);
            }
        });

        // The switch is optional in the layout. Setting its checked state from code, as the
        // handler does, also fires this listener and sends a mode command when the state changes.
        if (onOffSwitch != null) {
            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sendModeCommand(1);
                    } else {
                        sendModeCommand(0);
                    }
                }
            });
        }

        // SubWoofer SeekBar listener
        if (subwooferSeekBar != null) {
            subwooferSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    int progress = seekBar.getProgress();
                    // Same -5 offset as bass and treble, so progress 10 sends "MCU+PAS+S05&".
                    sendSubwooferCommand(progress - 5);
                }
            });
        }
    }

    public void applyTextColor() {
        if (midnightText != null) {
            midnightText.setTextColor(ThemeColors.subtitleColor);
        }


    }

    /**
     * Must run after setContentView. It also sets the seek bar maximums that the listeners' -5
     * offset depends on, then picks the model-specific layout.
     */
    public void bindViews() {
        backButton = findViewById(R.id.vback);
        titleView = findViewById(R.id.vtitle);
        bassSeekBar = findViewById(R.id.sb_bass);
        trebleSeekBar = findViewById(R.id.sb_treble);
        virtualSeekBar = findViewById(R.id.sb_vs);
        trebleLabel = findViewById(R.id.treble);
        bassLabel = findViewById(R.id.bass);

        midnightText = findViewById(R.id.tv_mid_night);
        onOffSwitch = findViewById(R.id.switch_onOff);
        
        // Bind SubWoofer views
        subwooferLayout = findViewById(R.id.rl_subwoofer);
        subwooferLabel = findViewById(R.id.subwoofer);
        subwooferSeekBar = findViewById(R.id.sb_subwoofer);

        if (trebleLabel != null) {
            trebleLabel.setText(SkinUtils.localize("audiopro_setting_Bass"));
        }
        if (bassLabel != null) {
            bassLabel.setText(SkinUtils.localize("audiopro_setting_Treble"));
        }
        if (subwooferLabel != null) {
            subwooferLabel.setText(SkinUtils.localize("Subwoofer output"));
        }
        
        // The title and the bass, treble and surround bars are used without null checks, so the
        // layout must contain them; the labels and subwoofer views are optional.
        titleView.setText(SkinUtils.localize("devicelist_Bass___Treble"));

        bassSeekBar.setMax(10);
        trebleSeekBar.setMax(10);
        virtualSeekBar.setMax(3);
        if (subwooferSeekBar != null) {
            subwooferSeekBar.setMax(10);
        }

        // Update layout visibility based on device model
        updateLayoutVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The layout must be set before bindViews looks up ids, and views must be bound before
        // bindListeners attaches to them.
        setContentView(R.layout.layout_bass_treble);
        resources = WAApplication.applicationInstance.getResources();
        bindViews();
        bindListeners();
        applyTextColor();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Events whose uuid differs from the selected device's are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMCUInfoParamEvent(McuInfoEvent event) {
        DeviceItem selectedDevice = WAApplication.applicationInstance.selectedRemoteDevice;
        if (selectedDevice == null) return;
        if (!selectedDevice.uuid.equals(event.getUuid())) return;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Queries run on a new thread so the network sends stay off the main thread. There are
        // three requests about 500 ms apart; an interrupt during a sleep skips the remaining ones.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // request the device's current bass/treble values
                requestStatus();
                try {
                    Thread.sleep(500);
                    requestStatus();
                    Thread.sleep(500);
                    requestStatus();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


}
