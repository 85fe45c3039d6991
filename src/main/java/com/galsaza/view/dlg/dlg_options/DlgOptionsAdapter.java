/*
 * Builds the rows of a device settings list from a list of DlgPopupOptionsItemBase entries, one
 * row layout per kind of setting. getItemViewType maps each entry's type string to an integer view
 * type, and getView sends each position to the builder for that type. Most builders reuse a
 * recycled row through a ViewHolder stored as the view tag; the timer-style row is inflated again
 * on every call. Switch rows for the LED, touch controls and home-network light or fan send
 * changes on a new thread, through DeviceActions or a device TCP connection, while the timer,
 * beep, indicator-light and eqsync rows report through the OnOptionChangeListener callback.
 * Styling reads the shared ThemeColors, FeatureFlags and
 * WAApplication.applicationInstance.lastDevice, and the tag-based getters let the owner reach the
 * shutdown text, range bar, switch and EQ text after the rows are drawn.
 */
package com.galsaza.view.dlg.dlg_options;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.k.y.socket.SocketThread;
import com.zalsabex.SkinUtils;
import com.views.view.seekbar.rbalarm.AlarmRangeBar;
import com.galsaza.Stream.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.view.pagesdevcenter.airplay.AirplayActions;
import com.galsaza.view.pagesdevcenter.iotlightsetting.homenetwerks.HomeNetworksResponse;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalCmd;
import com.galsaza.view.pagesmsccontent.radionet.list.RadioNetHelper;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DlgOptionsAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, to resolve resource colors and as the store that RadioNetHelper reads
     * and writes LED and touch-control state in.
     */
    private Context context = null;
    /**
     * getCount treats a null list as empty, but every row builder and getItemViewType call
     * items.get directly, so a position is only valid while the list it was counted from is still
     * in place.
     */
    private List<DlgPopupOptionsItemBase> items = new ArrayList();
    /**
     * The host list. The sleep-timer row shifts it vertically with setTranslationY, and the tag
     * getters search its children for the rows they return.
     */
    private ListView listView;
    /**
     * Vertical shift in pixels applied to the list while the sleep timer is off and showMoreIcons
     * is false. The global layout pass in getTimerShutdownView sets it to the full row height
     * minus the height of the inner dlg_shutdown_relative view; for a 300 px row whose inner view
     * is 120 px high, the list is moved down 180 px.
     */
    private int scrollOffset = 0;
    /**
     * Tag on the whole timer-style row; the shutdown getters find that row with it first, then
     * search inside it for the tags below.
     */
    private final String shutdownViewTag = "getShutdownView";
    private final String shutdownViewDisplayerTag = "getShutdownViewDisplayer";
    private final String shutdownCheckBoxTag = "getShutdownCheckBoxDisplayer";
    private final String shutdownRangeBarTag = "getShutdownRangeBarDisplayer";
    private final String eqBandViewTag = "EQ_BAND_VIEW";
    private final String overrideVolumeTag = "OVRRIED_VOLUME_BUTTONS";
    private final String iotControlTag = "getIOTControlItemView";
    /**
     * Keyed labels handed to the AlarmRangeBar of a sleep_timer row when that row is built;
     * setBarTexts replaces the reference, so only rows built after the call get the new map.
     */
    HashMap<Integer, String> barTexts = new HashMap<>();
    /**
     * While false, the next switch change on a timer-style row is swallowed: the listener only
     * sets this back to true and sends nothing. It starts as true, so changes are sent by default.
     */
    private boolean ready = true;
    /**
     * Read through DlgOptionsAdapter.this each time a timer-style switch changes, so setting it
     * after rows exist still takes effect; a null callback means those changes are not reported.
     */
    DlgDevSettingOptions_2.OnOptionChangeListener callback;
    /**
     * Attached to the range bar when a timer-style row is built, so a listener set later only
     * reaches rows built afterwards.
     */
    AlarmRangeBar.OnRangeBarChangeListener rangeBarListener = null;
    /**
     * Attached to the brightness seek bar only when non-null, so a row bound while it is null
     * keeps whatever listener its seek bar had.
     */
    private SeekBar.OnSeekBarChangeListener seekListener;
    /**
     * View type codes returned by getItemViewType. ListView recycles a row only into positions of
     * the same type, and each code must stay in the range zero to TYPE_COUNT minus one; the codes
     * used run from 0 to 14, and TYPE_COUNT is 15.
     */
    int TYPE_DEFAULT = 0;
    int TYPE_SLEEP_TIMER = 1;
    int TYPE_VIFA_LIGHT = 2;
    int TYPE_MICROPHONE = 3;
    /**
     * Returned by getViewTypeCount; it has to stay above the largest type code or ListView rejects
     * the type during recycling.
     */
    int TYPE_COUNT = 15;
    int TYPE_HOMENETWORK_LIGHT = 4;
    int TYPE_HOMENETWORK_FAN = 5;
    int TYPE_LINE_OUT_LEVEL = 6;
    int TYPE_EQ_SETTING = 7;
    int TYPE_HEADER = 8;
    int TYPE_DEVICE_STATUS_LIGHT = 9;
    int TYPE_OVERRIDE_VOLUME_BUTTONS = 10;
    int TYPE_AUDIO_OUTPUT = 11;
    int TYPE_TOUCH_CONTROLS = 12;
    int TYPE_POWER_MODE = 13;
    int TYPE_EXTRA = 14;

    /**
     * Keeps both references for the adapter's lifetime; the list must be the one this adapter
     * fills, because the tag getters and the sleep-timer shift act on it.
     */
    public DlgOptionsAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void setBarTexts(HashMap<Integer, String> barTexts) {
        this.barTexts = barTexts;
    }

    public void setRangeBarListener(AlarmRangeBar.OnRangeBarChangeListener rangeBarListener) {
        this.rangeBarListener = rangeBarListener;
    }

    public void setSeekListener(SeekBar.OnSeekBarChangeListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setCallback(DlgDevSettingOptions_2.OnOptionChangeListener callback) {
        this.callback = callback;
    }

    /**
     * Only swaps the reference; the ListView does not redraw until notifyDataSetChanged is called
     * on the adapter.
     */
    public void setItems(List<DlgPopupOptionsItemBase> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * LED switch handler wired up by getRadioNetSwitchView. Changes on a non-clickable switch are
     * ignored. The track drawable is swapped at once on the calling thread; the value is then sent
     * as "1" or "0" through DeviceActions.setLedSwitch on a new thread. Only a successful reply
     * stores the state with RadioNetHelper.setLedOn, which is what the next bind reads; on error
     * nothing is stored, so a later rebind shows the last confirmed state.
     */
    private void handleSwitchToggle(Switch switchView, final DeviceItem item, CompoundButton button, final boolean enabled) {
        if (!button.isClickable()) {
            return;
        }

        // Update track drawable based on the new state
        Drawable trackDrawable;
        if (enabled) {
            // Checked state uses the open track tinted with primaryColor, unchecked the closed
            // track tinted with hintColor; the same pair is used by every switch row here.
            trackDrawable = SkinUtils.getDrawableWithTint("global_open_001", ThemeColors.primaryColor);
        } else {
            trackDrawable = SkinUtils.getDrawableWithTint("global_close_001", ThemeColors.hintColor);
        }
        // A null drawable from SkinUtils leaves the current track in place instead of clearing it.
        if (trackDrawable != null) {
            switchView.setTrackDrawable(trackDrawable);
        }

        // Send the setting in a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                String langFlag;
                if (enabled) {
                    langFlag = "1";
                } else {
                    langFlag = "0";
                }
                // Final copy of the flag so the anonymous callback below can read the value that
                // was sent.
                final String flag = langFlag;

                EmptyCallback callback = new EmptyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The stored state is derived from the sent flag, not from the reply data,
                        // so "1" stores true and "0" stores false.
                        boolean isLedOn = flag.equals("1");
                        RadioNetHelper.setLedOn(context, isLedOn);
                    }
                    @Override
                    public void onError(Exception err) {
                    }
                };

                DeviceActions.setLedSwitch(item, langFlag, callback);
            }
        }).start();
    }

    /**
     * Home-network light or fan handler wired up by getHomeNetworkView. It sends a power command
     * over the device's TCP connection and keeps no local state, so the next bind shows whatever
     * HomeNetworksResponse holds for the device. Changes on a non-clickable switch are dropped.
     */
    private void sendHomeNetworkToggle(final DeviceItem item, final int viewType, CompoundButton button, final boolean isChecked) {
        if (!button.isClickable()) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The provider is looked up by device uuid each time; with no provider or no open
                // TCP connection the change is dropped without feedback and the switch keeps its
                // new position.
                DlnaServiceProvider helper = DlnaServiceProviderPool.getInstance().getDlnaHelper(item.uuid);
                if (helper == null) return;

                SocketThread tcpConnection = helper.getTcpConnection();
                if (tcpConnection == null) return;

                // Only the two home-network types send anything; any other viewType reaches
                // neither branch and sends nothing.
                if (viewType == TYPE_HOMENETWORK_LIGHT) {
                    String cmd = IOT4NormalCmd.getLightPowerCmd(isChecked);
                    tcpConnection.send(cmd);
                } else if (viewType == TYPE_HOMENETWORK_FAN) {
                    String cmd = IOT4NormalCmd.getFanPowerCmd(isChecked);
                    tcpConnection.send(cmd);
                }
            }
        }).start();
    }

    /**
     * Runs on the thread started by handleRadioToggle. It sends the touch-control enable flag as
     * "1" or "0" through DeviceActions.setButtonEnable, and only a successful reply stores the
     * state with RadioNetHelper.setTouchControlEnabled, which getStreamSwitchView reads on the
     * next bind.
     */
    private void sendPowerSetting(final boolean isChecked, final DeviceItem item) {
        String langFlag;
        if (isChecked) {
            langFlag = "1";
        } else {
            langFlag = "0";
        }
        final String flag = langFlag;

        EmptyCallback callback = new EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                // The stored value follows the sent flag, so checking the switch stores true once
                // the device accepts it.
                boolean isCharged = flag.equals("1");
                RadioNetHelper.setTouchControlEnabled(context, isCharged);
            }
            @Override
            public void onError(Exception err) {
            }
        };

        DeviceActions.setButtonEnable(item, langFlag, callback);
    }

    /**
     * Handle switch toggle for the touch controls switch.
     * Updates the track drawable based on the checked state and, when the user pressed the switch, sends the setting.
     * 
     * @param switchView The Switch view that was toggled
     * @param item The DeviceItem to send the setting to
     * @param button The CompoundButton that was toggled
     * @param isChecked The new checked state of the switch
     */
    private void handleRadioToggle(Switch switchView, final DeviceItem item, CompoundButton button, final boolean isChecked) {
        // The track is replaced on every change, including the setChecked that getStreamSwitchView
        // makes while binding, so the track always matches the switch even when nothing is sent.
        Drawable trackDrawable;
        if (isChecked) {
            trackDrawable = SkinUtils.getDrawableWithTint("global_open_001", ThemeColors.primaryColor);
        } else {
            trackDrawable = SkinUtils.getDrawableWithTint("global_close_001", ThemeColors.hintColor);
        }
        if (trackDrawable != null) {
            switchView.setTrackDrawable(trackDrawable);
        }

        // Only send the setting if the user actually pressed the switch (not programmatic)
        if (!button.isPressed()) {
            return;
        }

        // Unlike the LED and home-network handlers, this one gates on isPressed instead of
        // isClickable, which is what keeps the bind-time restore from sending the setting again.
        new Thread(() -> {
            sendPowerSetting(isChecked, item);
        }).start();
    }

    /**
     * Applies skin-colored styling to a SeekBar.
     * Creates a custom layer drawable with themed progress bars and a circular thumb.
     * 
     * @param seekBar The SeekBar to style
     */
    private void styleSeekBar(SeekBar seekBar) {
        // A layout without the seek bar leaves nothing to style.
        if (seekBar == null) {
            return;
        }

        // Track colors
        ColorDrawable background = new ColorDrawable(WAApplication.appResources.getColor(R.color.gray));
        ColorDrawable secondaryProgress = new ColorDrawable(WAApplication.appResources.getColor(R.color.gray));
        // LEFT gravity with full horizontal scaling and no vertical scaling (-1). The
        // progress layer grows from the left edge as the SeekBar changes its level.
        ScaleDrawable progressDrawable = new ScaleDrawable(
                new ColorDrawable(ThemeColors.activeTextColor), Gravity.LEFT, 1, -1);

        // Order sets the drawing order: grey background, grey secondary progress, then the
        // activeTextColor progress on top. The ids let SeekBar find each layer by android.R.id and
        // drive the progress layer's level from its progress value.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                background, secondaryProgress, progressDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // Apply progress drawable with the previous bounds
        Rect backupRect = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(layerDrawable);
        seekBar.getProgressDrawable().setBounds(backupRect);

        // Create circular thumb with skin color
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // Width and height both come from width_12, so the oval thumb is drawn as a circle filled
        // with primaryColor.
        shape.setSize((int) WAApplication.appResources.getDimension(R.dimen.width_12),
                (int) WAApplication.appResources.getDimension(R.dimen.width_12));
        shape.setColor(ThemeColors.primaryColor);
        seekBar.setThumb(shape);
    }

    /**
     * Row for the homenetwerks light and fan entries, chosen by viewType. It restores the switch
     * from the cached HomeNetworksResponse for the last device and attaches a listener that sends
     * the change through sendHomeNetworkToggle.
     */
    private View getHomeNetworkView(final int index, View view, int viewType) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_homenetwerks, null);

            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.switchButton = (Switch) view.findViewById(R.id.switch_onOff);
            // A newly inflated row starts unchecked before any listener exists, so this call sends
            // nothing.
            holder.switchButton.setChecked(false);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageView photo = holder.icon;
        TextView title = holder.title;
        Switch switchView = holder.switchButton;

        DlgPopupOptionsItemBase item = this.items.get(index);

        // The icon is looked up by the item's icon name through SkinUtils and tinted with
        // primaryColor in every theme.
        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        title.setText(item.name);
        title.setTextColor(this.context.getResources().getColor(R.color.black));

        // Apply icon tinting
        Drawable mutated = SkinUtils.mutateDrawable(drawable);
        Drawable tinted = SkinUtils.tintDrawable(mutated, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.primaryColor));
        photo.setImageDrawable(tinted);

        // Apply switch styling
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (switchView != null) {
                switchView.setBackground(null);
                int checkedColor = ThemeColors.primaryColor;
                switchView.setThumbResource(R.drawable.global_switch_thumb);
                
                Drawable trackDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
                // Color list that picks hintColor when unchecked and primaryColor when checked, so
                // the track follows the switch until a fixed open or closed track replaces it
                // below.
                ColorStateList trackColors = SkinUtils.createCheckedColorList(ThemeColors.hintColor, checkedColor);
                if (trackColors != null) {
                    trackDrawable = SkinUtils.tintDrawable(trackDrawable, trackColors);
                }
                if (trackDrawable != null) {
                    switchView.setTrackDrawable(trackDrawable);
                }
            }
        }

        // Set initial switch state and listener
        DeviceItem selectDevice = WAApplication.applicationInstance.lastDevice;
        // With no lastDevice, a new row stays unchecked with no listener, and a reused row keeps
        // the state and listener from its previous bind.
        if (selectDevice != null) {
            switchView.setOnCheckedChangeListener(null);
            boolean bOn = false;
            if (viewType == this.TYPE_HOMENETWORK_LIGHT) {
                // The cached response is keyed by device uuid and "light_power_type"; when none is
                // cached, the switch keeps its current state. The match with "ON" is
                // case-sensitive, so "ON" checks the switch and "on" or "OFF" leaves it unchecked.
                HomeNetworksResponse hNResponse = HomeNetworksResponse.getResponseItem(selectDevice.uuid, "light_power_type");
                if (hNResponse != null) {
                    bOn = hNResponse.light_power.equals("ON");
                    if (bOn) {
                        switchView.setChecked(bOn);
                        bOn = true;
                    } else {
                        switchView.setChecked(bOn);
                    }
                    if (bOn) {
                        Drawable trackDrawable = SkinUtils.getDrawableWithTint("global_open_001", ThemeColors.primaryColor);
                        if (trackDrawable != null) {
                            switchView.setTrackDrawable(trackDrawable);
                        }
                    } else {
                        Drawable trackDrawable = SkinUtils.getDrawableWithTint("global_close_001", ThemeColors.hintColor);
                        if (trackDrawable != null) {
                            switchView.setTrackDrawable(trackDrawable);
                        }
                    }
                }
            } else if (viewType == this.TYPE_HOMENETWORK_FAN) {
                // Same restore as the light branch, read from fan_power under the "fan_power_type"
                // key; a missing response leaves the switch untouched.
                HomeNetworksResponse hNResponse2 = HomeNetworksResponse.getResponseItem(selectDevice.uuid, "fan_power_type");
                if (hNResponse2 != null) {
                    bOn = hNResponse2.fan_power.equals("ON");
                    switchView.setChecked(bOn);
                    if (bOn) {
                        Drawable trackDrawable = SkinUtils.getDrawableWithTint("global_open_001", ThemeColors.primaryColor);
                        if (trackDrawable != null) {
                            switchView.setTrackDrawable(trackDrawable);
                        }
                    } else {
                        Drawable trackDrawable = SkinUtils.getDrawableWithTint("global_close_001", ThemeColors.hintColor);
                        if (trackDrawable != null) {
                            switchView.setTrackDrawable(trackDrawable);
                        }
                    }
                }
            }

            // Set up switch listener
            final DeviceItem finalDevice = selectDevice;
            // The listener is set after setChecked so the state restore above does not call this
            // row's new listener. A reused row's old listener was cleared before the restore.
            switchView.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
                // viewType is captured per bind, so a recycled row that moves between light and
                // fan positions sends the command for its current position.
                sendHomeNetworkToggle(finalDevice, viewType, button, isChecked);
            });
        }

        return view;
    }

    /**
     * Default row, also used for Microphone_Status entries: icon, title, an optional right-side
     * text, a divider and a tips view. It restyles every part on each bind, because a recycled row
     * keeps the state of the entry it showed before.
     */
    private View getSettingView(int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_2, null);

            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.divider = view.findViewById(R.id.vspilt);
            holder.tips = view.findViewById(R.id.vtips);
            holder.rightText = (TextView) view.findViewById(R.id.vtxt_right);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageView photo = holder.icon;
        TextView title = holder.title;

        DlgPopupOptionsItemBase item = this.items.get(index);

        Drawable drawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        title.setText(item.name);

        // Both branches set the visibility, so a recycled row never keeps the previous entry's
        // right-side text; empty or null more hides the view.
        if (holder.rightText != null) {
            if (TextUtils.isEmpty(item.more)) {
                holder.rightText.setVisibility(View.GONE);
            } else {
                holder.rightText.setVisibility(View.VISIBLE);
                holder.rightText.setTextColor(ThemeColors.hintColor);
                holder.rightText.setText(item.more);
            }

        }

        // Only status 2 and 1 change the title color; any other status keeps the color from the
        // row's previous bind.
        if (item.status == 2) {
            title.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (item.status == 1) {
            if (FeatureFlags.isFragmentNavigationDisabled) {
                title.setTextColor(ThemeColors.blackColor);
            } else {
                title.setTextColor(this.context.getResources().getColor(R.color.black));
            }
        }

        // Apply icon tinting
        if (FeatureFlags.isLightTheme) {
            // Tint icon with subtitle color in light theme
            photo.setImageDrawable(SkinUtils.tintDrawable(
                SkinUtils.mutateDrawable(drawable),
                SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.subtitleColor)
            ));
        } else {
            // Tint icon with primary color otherwise
            Drawable mutated = SkinUtils.mutateDrawable(drawable);
            Drawable tinted = SkinUtils.tintDrawable(mutated, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.primaryColor));
            photo.setImageDrawable(tinted);
        }

        // Status 2 draws the icon at 125 of 255 alpha, about half opacity, status 1 at full
        // opacity; other statuses keep the tinted drawable's own alpha.
        if (photo.getDrawable() != null) {
            if (item.status == 2) {
                photo.getDrawable().setAlpha(125);
            } else if (item.status == 1) {
                photo.getDrawable().setAlpha(255);
            }
        }

        // The title's compound drawables are only set or cleared when showMoreIcons is on; with it
        // off, they stay as the layout or a previous bind left them.
        if (FeatureFlags.showMoreIcons) {
            if (item.bMoreIcon) {
                // Determine the color based on the active theme for the "more" icon
                int borderColor = ThemeColors.borderGrayColor;
                // The arrow is tinted borderGrayColor unless fragment navigation is disabled, in
                // which case subtitleColor is used.
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    borderColor = ThemeColors.subtitleColor;
                }
                
                Drawable rightDrawable = SkinUtils.getDrawableWithTint("devicelist_settings_more_default", borderColor);
                if (rightDrawable != null) {
                    // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                    // own minimum width and height before it is placed to the right of the title.
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    holder.title.setCompoundDrawables(null, null, rightDrawable, null);
                }
            } else {
                holder.title.setCompoundDrawables(null, null, null, null);
            }
        }

        // Apply light theme styling to list item
        if (FeatureFlags.isLightTheme) {
            // In the light theme the row background is subtitleColor at 4% alpha and the divider
            // the same color at 10% alpha.
            view.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
            // Style divider for light theme
            if (holder.divider != null) {
                // Rows of type Audio_output or amazon_alexa_settings hide their divider; every
                // other light-theme row shows it.
                if (item.type.equals("Audio_output") || item.type.equals("amazon_alexa_settings")) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
                holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.1f, ThemeColors.subtitleColor));
            }
        }

        // The tips view shows only when all of these hold: the entry is Audio_setting, bit-perfect
        // mode is off, the last device's HiFiSRC_version is exactly "1.0", and extra flag 21 is
        // set in CapabilityFlags built from capability, plm_support and streams. A version of
        // "1.1" or an empty one hides it, as does a missing device or devStatus.
        if (holder.tips != null) {
            DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
            if (deviceItem != null && deviceItem.devStatus != null){
                int streams = deviceItem.devStatus.streams;
                int plm_support = deviceItem.devStatus.plm_support;
                int capability = deviceItem.devStatus.capability;

                CapabilityFlags capabilityFlags = new CapabilityFlags(capability, plm_support, streams);
                if (item.type.equals("Audio_setting") && !AppFirstTimeSessions.getBitPerfect() && !TextUtils.isEmpty(deviceItem.devStatus.HiFiSRC_version) && deviceItem.devStatus.HiFiSRC_version.equals("1.0") && AudioCapabilityUtils.isExtraFlagSet(capabilityFlags, 21)) {
                    holder.tips.setVisibility(View.VISIBLE);
                } else {
                    holder.tips.setVisibility(View.GONE);
                }
            }else {
                holder.tips.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Section header row for the four item_setting_header types; it shows only the entry name, in
     * subtitleColor at 55% alpha.
     */
    private View getHeaderView(int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_2_item_header, null);

            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TextView title = holder.title;

        DlgPopupOptionsItemBase item = this.items.get(index);


        title.setText(item.name);
        title.setTextColor(SkinUtils.withAlpha(0.55f, ThemeColors.subtitleColor));
        return view;
    }


    /**
     * Turns an audio output code into a localized label. A "#" splits the code from a second
     * value: "3#1" gives type "3" and supportBase "1", so the Bluetooth receiver label is chosen,
     * while "3" or "3#0" gives the coax label. A code outside 1 to 5, such as "6", returns an
     * empty string.
     */
    private String getOutputLabel(String type) {
        String label = "";
        String supportBase = "0";
        
        // Parse the "#" suffix if present (e.g., "3#1" means type=3, supportBase=1)
        if (type.contains("#")) {
            String[] parts = type.split("#");
            type = parts[0]; // Use the first part as the actual type
            supportBase = parts[1]; // Use the second part as the supportBase 
        }
        
        // Parse the type to determine which output mode is active
        switch (type) {
            case "2":  // Aux Out mode
                // The "2" label depends on the last device's project, so this branch reads
                // lastDevice; getAudioOutputView only calls here after checking that lastDevice is
                // not null.
                if (DeviceProperty.isMuzoProProject(WAApplication.applicationInstance.lastDevice.project)) {
                    label = SkinUtils.localize("NewDeviceList_Line_Out");
                } else {
                    label = SkinUtils.localize("devicelist_Aux_Out");
                }
                break;
            case "3":  // Coax Out or Bluetooth mode
                // Check if it's in Bluetooth mode or Coax Out mode
                if (TextUtils.equals(supportBase, "1")){
                    label = SkinUtils.localize("NewDeviceList_Bluetooth_Receiver");
                } else {
                    label = SkinUtils.localize("devicelist_COAX_Out");
                }
                break;
            case "1":  // SPDIF out mode
                label = SkinUtils.localize("devicelist_SPDIF");
                break;
            case "5":
                // Code "5" takes its title from AirplayActions.AirplayStrings rather than from
                // SkinUtils.localize.
                label = AirplayActions.AirplayStrings.airplayReceiverTitle;
                break;
            case "4":
                label = SkinUtils.localize("Phone_Jack");
                break;
        }
        
        return label;
    }

    /**
     * Audio_output row built on the line-out layout, showing the output label for item.more on the
     * right when a device is selected.
     */
    private View getAudioOutputView(int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_2_lineout_level, null);

            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.rightText = (TextView) view.findViewById(R.id.vtxt_right);
            holder.divider = view.findViewById(R.id.vspilt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageView photo = holder.icon;
        TextView title = holder.title;

        DlgPopupOptionsItemBase item = this.items.get(index);


        title.setText(item.name);

        // Status 2 uses the black resource color and status 1 uses white; other statuses keep the
        // previous color.
        if (item.status == 2) {
            title.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (item.status == 1) {
            title.setTextColor(Color.WHITE);
        }

        Drawable tmpImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        // Apply icon tinting
        Drawable iconTinted = SkinUtils.mutateDrawable(tmpImg);
        if (FeatureFlags.isLightTheme) {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.subtitleColor));
        } else {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.primaryColor));
        }
        photo.setImageDrawable(iconTinted);

        if (photo.getDrawable() != null) {
            if (item.status == 2) {
                photo.getDrawable().setAlpha(125); // Default icon opacity for inactive status
            } else if (item.status == 1) {
                photo.getDrawable().setAlpha(255); // Default icon opacity for active status
            }
        }

        // The arrow is placed on the right-side text, while the else branch clears compound
        // drawables on the title.
        if (item.bMoreIcon) {
            Drawable rightDrawable = SkinUtils.getDrawableWithTint("devicelist_settings_more_default", ThemeColors.subtitleColor);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                holder.rightText.setCompoundDrawables(null, null, rightDrawable, null);
            }
        } else {
            holder.title.setCompoundDrawables(null, null, null, null);
        }


        if (WAApplication.applicationInstance.lastDevice != null && holder.rightText != null) {
            // The label is recomputed on every bind from item.more, so an Audio_output code of "1"
            // shows the SPDIF label.
            if (item.type.equals("Audio_output")){
                String txt = getOutputLabel(item.more);
                holder.rightText.setText(txt);
            }
        }

        // Apply light theme styling
        if (FeatureFlags.isLightTheme) {
            // Light-theme rows always show the divider here, unlike the default row, which hides
            // it for Audio_output.
            view.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
            if (holder.divider != null) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.1f, ThemeColors.subtitleColor));
            }
        }


        return view;
    }

    /**
     * Line_Out_Level row built on the shared line-out layout; the right-side text shows the last
     * device's volume mode.
     */
    private View getVolumeControlView(int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_2_lineout_level, null);

            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.rightText = (TextView) view.findViewById(R.id.vtxt_right);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageView photo = holder.icon;
        TextView title = holder.title;

        DlgPopupOptionsItemBase item = this.items.get(index);


        title.setText(item.name);

        if (item.status == 2) {
            title.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (item.status == 1) {
            title.setTextColor(Color.WHITE);
        }

        // The icon is always tinted primaryColor, even in the light theme, unlike the audio output
        // and EQ rows.
        Drawable tmpImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        // Apply primary color tint to Line Out icon
        Drawable mutated = SkinUtils.mutateDrawable(tmpImg);
        Drawable tinted = SkinUtils.tintDrawable(mutated, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.primaryColor));
        photo.setImageDrawable(tinted);

        if (photo.getDrawable() != null) {
            if (item.status == 2) {
                photo.getDrawable().setAlpha(125);
            } else if (item.status == 1) {
                photo.getDrawable().setAlpha(255);
            }
        }

        if (item.bMoreIcon) {
            Drawable rightDrawable = SkinUtils.getDrawableWithTint("devicelist_settings_more_default", ThemeColors.subtitleColor);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                holder.rightText.setCompoundDrawables(null, null, rightDrawable, null);
            }
        } else {
            holder.title.setCompoundDrawables(null, null, null, null);
        }

        if (WAApplication.applicationInstance.lastDevice != null && WAApplication.applicationInstance.lastDevice.devStatus != null && holder.rightText != null) {
            // volum_control 1 shows "Fixed" and any other value shows "Variable". Both are used as
            // localization keys.
            String txt = WAApplication.applicationInstance.lastDevice.devStatus.volum_control == 1 ? "Fixed" : "Variable";
            txt = SkinUtils.localize(txt);
            holder.rightText.setText(txt);
        }


        return view;
    }


    /**
     * Row for sleep_timer, beep_setting, indicatorlight and eqsync. It inflates a new view on
     * every call and never uses convertView, so each bind creates fresh listeners and a fresh
     * one-shot layout listener. The row and its parts are tagged so the shutdown getters can find
     * them later.
     */
    private View getTimerShutdownView(int position, View convertView, ViewGroup parent) {
        View view;
        Switch cb_sleep_time_swtich;

        view = LayoutInflater.from(this.context).inflate(R.layout.dlg_timer_shutdown_layout_new, null);
        final View v = view.findViewById(R.id.dlg_shutdown_relative);
        final AlarmRangeBar rangeBar = (AlarmRangeBar) view.findViewById(R.id.alarm_rangebar);
        final RelativeLayout sleep_time_layout = (RelativeLayout) view.findViewById(R.id.rl_alarm_range);
        // The time range area starts hidden; it appears only after the sleep timer switch is
        // turned on.
        sleep_time_layout.setVisibility(View.GONE);
        final TextView txtTimerShutDown = (TextView) view.findViewById(R.id.valarm_timedown);
        cb_sleep_time_swtich = (Switch) view.findViewById(R.id.cb_sleep_time);
        // Switch restyling runs only on API 21 and up, the same as in the other switch rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (cb_sleep_time_swtich != null) {
                cb_sleep_time_swtich.setBackground(null);
                int checkedColor = ThemeColors.primaryColor;
                cb_sleep_time_swtich.setThumbResource(R.drawable.global_switch_thumb);

                Drawable trackDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
                android.content.res.ColorStateList trackColors = SkinUtils.createCheckedColorList(ThemeColors.hintColor, checkedColor);
                if (trackColors != null) {
                    trackDrawable = SkinUtils.tintDrawable(trackDrawable, trackColors);
                }
                if (trackDrawable != null) {
                    cb_sleep_time_swtich.setTrackDrawable(trackDrawable);
                }
            }
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.vicon_image);

        final DlgPopupOptionsItemBase item = this.items.get(position);

        view.setTag(shutdownViewTag);
        txtTimerShutDown.setTag(shutdownViewDisplayerTag);

        TextView idDesc = null;

        // getItemViewType sends only these four types here, so one of the two branches always
        // assigns idDesc before it is colored below. Only sleep_timer rows tag the range bar and
        // get barTexts; the other three use the localized item name as their label.
        if (item.type.equals("sleep_timer")) {
            txtTimerShutDown.setVisibility(View.VISIBLE);
            rangeBar.setTag(shutdownRangeBarTag);
            idDesc = (TextView) view.findViewById(R.id.id_sleeptime);
            idDesc.setText(SkinUtils.localize("devicelist_Sleep_Timer"));
            rangeBar.setBarTexts(barTexts);
        } else if (item.type.equals("beep_setting") || item.type.equals("indicatorlight") || item.type.equals("eqsync")) {
            idDesc = (TextView) view.findViewById(R.id.id_sleeptime);
            idDesc.setText(SkinUtils.localize(item.name));
        }

        // These white colors are replaced a few lines below, so the final colors are primaryColor
        // for the time text and black for the label.
        txtTimerShutDown.setTextColor(this.context.getResources().getColor(R.color.white));
        idDesc.setTextColor(this.context.getResources().getColor(R.color.white));

        Drawable tmpImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        // Apply primary color tint to the icon
        Drawable mutated = SkinUtils.mutateDrawable(tmpImg);
        Drawable tinted = SkinUtils.tintDrawable(mutated, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.primaryColor));
        imageView.setImageDrawable(tinted);

        rangeBar.setBarColor(ThemeColors.activeTextColor);
        txtTimerShutDown.setTextColor(ThemeColors.primaryColor);
        
        // With fragment navigation disabled, the label uses the theme's blackColor instead of the
        // black resource color.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            idDesc.setTextColor(ThemeColors.blackColor);
        } else {
            idDesc.setTextColor(this.context.getResources().getColor(R.color.black));
        }

        // The initial state is set before the listener is attached at the end of this method, so
        // these calls report nothing. indicatorlight is inverted: indicator_light 0 shows checked.
        // A sleep_timer row is not set here and keeps the layout's default state.
        if (item.type.equals("beep_setting")) {
            txtTimerShutDown.setVisibility(View.GONE);

            if (WAApplication.applicationInstance.lastDevice.devStatus.prompt_status == 1) {
                cb_sleep_time_swtich.setChecked(true);
            } else {
                cb_sleep_time_swtich.setChecked(false);
            }
        } else if (item.type.equals("indicatorlight")) {
            if (WAApplication.applicationInstance.lastDevice.devStatus.indicator_light == 0) {
                cb_sleep_time_swtich.setChecked(true);
            } else {
                cb_sleep_time_swtich.setChecked(false);
            }
        } else if (item.type.equals("eqsync")) {
            if (WAApplication.applicationInstance.lastDevice.devStatus.eq_sync == 1) {
                cb_sleep_time_swtich.setChecked(true);
            } else {
                cb_sleep_time_swtich.setChecked(false);
            }
        }

        cb_sleep_time_swtich.setVisibility(View.VISIBLE);
        cb_sleep_time_swtich.setTag(shutdownCheckBoxTag);
        // Values sent through the callback: beep_setting sends 1 on and -1 off, indicatorlight
        // sends 0 on and 1 off to match its inverted reading, eqsync sends 1 on and 0 off, and
        // sleep_timer sends 0 when turned off.
        cb_sleep_time_swtich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A false ready flag consumes this one change and resets itself; the change is not
                // forwarded.
                if (!DlgOptionsAdapter.this.ready) {
                    DlgOptionsAdapter.this.ready = true;
                } else if (buttonView.isClickable()) {
                    if (item.type.equals("sleep_timer")) {
                        if (isChecked) {
                            // When the sleep timer is turned on with no time shown yet, the
                            // callback gets 10 as a starting value; if a time is already shown,
                            // nothing is sent and only the range area is revealed.
                            if (TextUtils.isEmpty(txtTimerShutDown.getText().toString()) && DlgOptionsAdapter.this.callback != null) {
                                DlgOptionsAdapter.this.callback.onOptionChanged(item.type, 10);
                            }
                            sleep_time_layout.setVisibility(View.VISIBLE);
                            rangeBar.setVisibility(View.VISIBLE);
                            // Turning the timer on removes the list's downward shift so the
                            // revealed range bar has room.
                            DlgOptionsAdapter.this.listView.setTranslationY(0.0f);
                            return;
                        }
                        if (DlgOptionsAdapter.this.callback != null) {
                            DlgOptionsAdapter.this.callback.onOptionChanged(item.type, 0);
                        }
                        // Turning the timer off clears the time text, so turning it on again sends
                        // the starting value once more.
                        txtTimerShutDown.setText("");
                        // With showMoreIcons on, the list is never shifted; otherwise it returns
                        // to the offset measured for the collapsed row.
                        if (FeatureFlags.showMoreIcons) {
                            DlgOptionsAdapter.this.listView.setTranslationY(0.0f);
                        } else {
                            DlgOptionsAdapter.this.listView.setTranslationY((float) DlgOptionsAdapter.this.scrollOffset);
                        }
                        sleep_time_layout.setVisibility(View.GONE);
                        rangeBar.setVisibility(View.GONE);
                    } else if (item.type.equals("beep_setting")) {
                        if (DlgOptionsAdapter.this.callback != null) {
                            if (isChecked) {
                                DlgOptionsAdapter.this.callback.onOptionChanged(item.type, 1);
                            } else {
                                DlgOptionsAdapter.this.callback.onOptionChanged(item.type, -1);
                            }
                        }
                    } else if (item.type.equals("indicatorlight")) {
                        if (DlgOptionsAdapter.this.callback != null) {
                            if (isChecked) {
                                DlgOptionsAdapter.this.callback.onOptionChanged(item.type, 0);
                            } else {
                                DlgOptionsAdapter.this.callback.onOptionChanged(item.type, 1);
                            }
                        }
                    } else if (item.type.equals("eqsync")) {
                        if (DlgOptionsAdapter.this.callback != null) {
                            if (isChecked) {
                                DlgOptionsAdapter.this.callback.onOptionChanged(item.type, 1);
                            } else {
                                DlgOptionsAdapter.this.callback.onOptionChanged(item.type, 0);
                            }
                        }
                    }
                }
            }
        });
        // Attached on every bind; a null rangeBarListener leaves the range bar with no listener.
        rangeBar.setOnRangeBarChangeListener(this.rangeBarListener);
        // Runs once after the first layout of this row: the listener removes itself first, then
        // measures how much taller the whole row is than the inner view, hides the range area and
        // applies that difference as the list's shift. Because every bind inflates a new row, the
        // offset is measured again on each bind.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                DlgOptionsAdapter.this.scrollOffset = view.getHeight() - v.getHeight();
                sleep_time_layout.setVisibility(View.GONE);
                rangeBar.setVisibility(View.GONE);
                if (FeatureFlags.showMoreIcons) {
                    DlgOptionsAdapter.this.listView.setTranslationY(0.0f);
                } else {
                    DlgOptionsAdapter.this.listView.setTranslationY((float) DlgOptionsAdapter.this.scrollOffset);
                }
            }
        });
        return view;
    }

    /**
     * eq_setting_new row on the line-out layout. The right-side text is left empty here; it is
     * only tagged, so the owner can find it through getEqBandTextView and write the current band
     * into it.
     */
    private View getEqSettingView(int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_2_lineout_level, null);

            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.rightText = (TextView) view.findViewById(R.id.vtxt_right);
            holder.divider = view.findViewById(R.id.vspilt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageView photo = holder.icon;
        TextView title = holder.title;

        DlgPopupOptionsItemBase item = this.items.get(index);


        title.setText(item.name);

        if (item.status == 2) {
            title.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (item.status == 1) {
            title.setTextColor(Color.WHITE);
        }

        Drawable tmpImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        // Apply icon tinting
        Drawable iconTinted = SkinUtils.mutateDrawable(tmpImg);
        if (FeatureFlags.isLightTheme) {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.subtitleColor));
        } else {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.primaryColor));
        }
        photo.setImageDrawable(iconTinted);

        if (photo.getDrawable() != null) {
            if (item.status == 2) {
                photo.getDrawable().setAlpha(125); // Default icon opacity for inactive status
            } else if (item.status == 1) {
                photo.getDrawable().setAlpha(255); // Default icon opacity for active status
            }
        }

        if (item.bMoreIcon) {
            Drawable rightDrawable = SkinUtils.getDrawableWithTint("devicelist_settings_more_default", ThemeColors.subtitleColor);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                holder.rightText.setCompoundDrawables(null, null, rightDrawable, null);
            }
        } else {
            holder.title.setCompoundDrawables(null, null, null, null);
        }


        // The tag is set only while a device is selected, so with no lastDevice getEqBandTextView
        // finds no EQ text to return.
        if (WAApplication.applicationInstance.lastDevice != null && holder.rightText != null) {
            holder.rightText.setTag(eqBandViewTag);
        }

        // Apply light theme styling
        if (FeatureFlags.isLightTheme) {
            view.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
            if (holder.divider != null) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.1f, ThemeColors.subtitleColor));
            }
        }

        return view;
    }


    /**
     * Brightness row for vifa_light_control. It styles the seek bar and sets its progress on a
     * scale of 0 to 1000, parsing the value from item.name. It looks up the seek bar inside the
     * view it is given and inflates nothing of its own.
     */
    private View getBrightnessView(int index, View view, ViewGroup viewGroup) {
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.vseek_brightness);
        
        // Apply skin colors to seekbar
        styleSeekBar(seekBar);
        
        seekBar.setMax(1000);

        DlgPopupOptionsItemBase item = this.items.get(index);

        // A name that is not a whole number leaves the progress at 0; "650" gives 650 of 1000, and
        // SeekBar caps anything above 1000 at its maximum.
        int nVal = 0;
        try {
            nVal = Integer.parseInt(item.name);
        } catch (Exception e) {
        }
        seekBar.setProgress(nVal);

        if (this.seekListener != null) {
            seekBar.setOnSeekBarChangeListener(this.seekListener);
        }
        return view;
    }

    /**
     * device_status_ovrride_volume_buttons row. It always shows the arrow and item.more on the
     * right, and always gets the 4% background; the divider is shown only in the light theme.
     */
    private View getOverrideVolumeView(int index, View view) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_2_lineout_level, null);

            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.rightText = (TextView) view.findViewById(R.id.vtxt_right);
            holder.divider = view.findViewById(R.id.vspilt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageView photo = holder.icon;
        TextView title = holder.title;

        DlgPopupOptionsItemBase item = this.items.get(index);


        title.setText(item.name);

        if (item.status == 2) {
            title.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (item.status == 1) {
            title.setTextColor(Color.WHITE);
        }

        Drawable tmpImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        // Apply icon tinting
        Drawable iconTinted = SkinUtils.mutateDrawable(tmpImg);
        // The icon is tinted subtitleColor in every theme, unlike the rows that switch to
        // primaryColor outside the light theme.
        iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.subtitleColor));
        photo.setImageDrawable(iconTinted);

        if (photo.getDrawable() != null) {
            if (item.status == 2) {
                photo.getDrawable().setAlpha(125); // Default icon opacity for inactive status
            } else if (item.status == 1) {
                photo.getDrawable().setAlpha(255); // Default icon opacity for active status
            }
        }

        Drawable rightDrawable = SkinUtils.getDrawableWithTint("devicelist_settings_more_default", ThemeColors.subtitleColor);
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            holder.rightText.setCompoundDrawables(null, null, rightDrawable, null);
        }


        if (WAApplication.applicationInstance.lastDevice != null && holder.rightText != null) {
            holder.rightText.setText(item.more);
        }

        view.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
        
        // Apply light theme styling
        if (FeatureFlags.isLightTheme && holder.divider != null) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.1f, ThemeColors.subtitleColor));
        }

        return view;
    }


    /**
     * PowerMode row on the line-out layout; the right-side text shows item.more formatted by
     * formatSleepTime when a device is selected.
     */
    private View getPowerModeView(int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_2_lineout_level, null);

            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.rightText = (TextView) view.findViewById(R.id.vtxt_right);
            holder.divider = view.findViewById(R.id.vspilt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageView photo = holder.icon;
        TextView title = holder.title;

        DlgPopupOptionsItemBase item = this.items.get(index);


        title.setText(item.name);

        if (item.status == 2) {
            title.setTextColor(this.context.getResources().getColor(R.color.black));
        } else if (item.status == 1) {
            title.setTextColor(Color.WHITE);
        }

        Drawable tmpImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        // Apply icon tinting
        Drawable iconTinted = SkinUtils.mutateDrawable(tmpImg);
        if (FeatureFlags.isLightTheme) {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.subtitleColor));
        } else {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.primaryColor));
        }
        photo.setImageDrawable(iconTinted);

        if (photo.getDrawable() != null) {
            if (item.status == 2) {
                photo.getDrawable().setAlpha(125); // Default icon opacity for inactive status
            } else if (item.status == 1) {
                photo.getDrawable().setAlpha(255); // Default icon opacity for active status
            }
        }

        if (item.bMoreIcon) {
            Drawable rightDrawable = SkinUtils.getDrawableWithTint("devicelist_settings_more_default", ThemeColors.subtitleColor);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                holder.rightText.setCompoundDrawables(null, null, rightDrawable, null);
            }
        } else {
            holder.title.setCompoundDrawables(null, null, null, null);
        }


        if (WAApplication.applicationInstance.lastDevice != null && holder.rightText != null) {
            // For example, a more value of "300" shows "5" followed by the localized minutes
            // label, and "-1" shows "Never".
            if (item.type.equals("PowerMode")){
                String more = formatSleepTime(item.more);
                holder.rightText.setText(more);
            }
        }

        // Apply light theme styling
        if (FeatureFlags.isLightTheme) {
            view.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
            if (holder.divider != null) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.1f, ThemeColors.subtitleColor));
            }
        }


        return view;
    }

    /**
     * Creates or reuses the row with the touch controls switch.
     * 
     * @param position The position of the item within the adapter's data set
     * @param convertView The old view to reuse, if possible
     * @param itemType The view type of the row
     * @return A View positioned within the containing ListView
     */
    private View getStreamSwitchView(int position, View convertView, int itemType) {
        // Unlike the LED row, the old listener is not cleared before setChecked, so a recycled
        // row's previous handleRadioToggle listener fires during the restore. That handler only
        // sends the setting when the switch is pressed, so the restore changes the track and sends
        // nothing.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_hardwave, null);

            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.divider = convertView.findViewById(R.id.vspilt);
            holder.switchButton = (Switch) convertView.findViewById(R.id.switch_onOff);
            holder.switchButton.setChecked(false);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageView photo = holder.icon;
        TextView title = holder.title;
        Switch switchView = holder.switchButton;

        DlgPopupOptionsItemBase item = this.items.get(position);

        Drawable tmpImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        title.setText(item.name);

        // The title uses the theme's blackColor on every bind, with no status-based color.
        title.setTextColor(ThemeColors.blackColor);

        // Apply icon tinting using skin colors
        Drawable iconTinted = SkinUtils.mutateDrawable(tmpImg);
        if (FeatureFlags.isLightTheme) {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.subtitleColor));
        } else {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.primaryColor));
        }
        photo.setImageDrawable(iconTinted);

        // Style the switch
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (switchView != null) {
                switchView.setBackground(null);
                int checkedColor = ThemeColors.primaryColor;
                switchView.setThumbResource(R.drawable.global_switch_thumb);

                Drawable trackDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
                ColorStateList trackColors = SkinUtils.createCheckedColorList(ThemeColors.hintColor, checkedColor);
                if (trackColors != null) {
                    trackDrawable = SkinUtils.tintDrawable(trackDrawable, trackColors);
                }
                if (trackDrawable != null) {
                    switchView.setTrackDrawable(trackDrawable);
                }
            }
        }
        
        // Apply light theme styling to list item
        if (FeatureFlags.isLightTheme) {
            convertView.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
        }

        DeviceItem selectDevice = WAApplication.applicationInstance.lastDevice;
        if (selectDevice != null) {
            // The restored state comes from the value stored after the device last accepted a
            // touch-control change, not from the device itself.
            boolean isOn = RadioNetHelper.isTouchControlEnabled(context);
            boolean bOn = false;
            // Both branches check the switch to the stored value; bOn only records it for choosing
            // the open or closed track.
            if (isOn) {
                switchView.setChecked(isOn);
                bOn = isOn;
            } else {
                switchView.setChecked(isOn);
            }

            Drawable trackDrawable;
            if (bOn) {
                trackDrawable = SkinUtils.getDrawableWithTint("global_open_001", ThemeColors.primaryColor);
            } else {
                trackDrawable = SkinUtils.getDrawableWithTint("global_close_001", ThemeColors.hintColor);
            }
            if (trackDrawable != null) {
                switchView.setTrackDrawable(trackDrawable);
            }
            final DeviceItem finalDevice = selectDevice;
            // The lambda captures switchView and the last device from this bind, so a recycled row
            // always acts on the device that was selected when it was last bound.
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                handleRadioToggle(switchView, finalDevice, buttonView, isChecked);
            });

            // Apply light theme styling
            if (FeatureFlags.isLightTheme) {
                convertView.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                if (holder.divider != null) {
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.1f, ThemeColors.subtitleColor));
                }
            }
        }

        return convertView;
    }
    
    
    /**
     * device_status_light row: a switch restored from the LED state that RadioNetHelper stores,
     * wired to handleSwitchToggle.
     */
    private View getRadioNetSwitchView(int position, View convertView, int itemType) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_settings_option_hardwave, null);

            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            holder.divider = convertView.findViewById(R.id.vspilt);
            holder.switchButton = (Switch) convertView.findViewById(R.id.switch_onOff);
            holder.switchButton.setChecked(false);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageView photo = holder.icon;
        TextView title = holder.title;
        Switch switchView = holder.switchButton;

        DlgPopupOptionsItemBase item = this.items.get(position);

        Drawable tmpImg = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, item.icon);

        title.setText(item.name);

        title.setTextColor(ThemeColors.blackColor);

        // Apply icon tinting
        Drawable iconTinted = SkinUtils.mutateDrawable(tmpImg);
        if (FeatureFlags.isLightTheme) {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.subtitleColor));
        } else {
            iconTinted = SkinUtils.tintDrawable(iconTinted, SkinUtils.createColorStateList(ThemeColors.primaryColor, ThemeColors.primaryColor));
        }
        photo.setImageDrawable(iconTinted);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (switchView != null) {
                switchView.setBackground(null);
                int checkedColor = ThemeColors.primaryColor;
                switchView.setThumbResource(R.drawable.global_switch_thumb);

                // Get non-tinted track drawable and create ColorStateList from ThemeColors
                Drawable trackDrawable = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
                android.content.res.ColorStateList trackColors = SkinUtils.createCheckedColorList(ThemeColors.hintColor, checkedColor);
                if (trackColors != null) {
                    trackDrawable = SkinUtils.tintDrawable(trackDrawable, trackColors);
                }
                if (trackDrawable != null) {
                    switchView.setTrackDrawable(trackDrawable);
                }
            }
        }

        // Apply light theme styling to list item
        if (FeatureFlags.isLightTheme) {
            convertView.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
        }

        DeviceItem selectDevice = WAApplication.applicationInstance.lastDevice;
        if (selectDevice != null) {
            // handleSwitchToggle only checks isClickable, so clearing the listener here is what
            // keeps the restore below from sending the LED setting again from a recycled row.
            switchView.setOnCheckedChangeListener(null);
            // The LED state shown is the one saved after the device last accepted a change, not a
            // value read from the device.
            boolean isOn = RadioNetHelper.isLedOn(context);
            boolean bOn = false;
            if (isOn) {
                switchView.setChecked(isOn);
                bOn = isOn;
            } else {
                switchView.setChecked(isOn);
            }

            Drawable trackDrawable;
            if (bOn) {
                trackDrawable = SkinUtils.getDrawableWithTint("global_open_001", ThemeColors.primaryColor);
            } else {
                trackDrawable = SkinUtils.getDrawableWithTint("global_close_001", ThemeColors.hintColor);
            }
            if (trackDrawable != null) {
                switchView.setTrackDrawable(trackDrawable);
            }
            final DeviceItem finalDevice = selectDevice;
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                handleSwitchToggle(switchView, finalDevice, buttonView, isChecked);
            });

            // Apply light theme styling
            if (FeatureFlags.isLightTheme) {
                convertView.setBackgroundColor(SkinUtils.withAlpha(0.04f, ThemeColors.subtitleColor));
                if (holder.divider != null) {
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.divider.setBackgroundColor(SkinUtils.withAlpha(0.1f, ThemeColors.subtitleColor));
                }
            }
        }

        return convertView;
    }

    /**
     * Formats a duration given in seconds. Input rejected by StringUtils2.isNumeric gives an empty
     * string, and a negative value gives the unlocalized "Never". Integer division by 60 picks the
     * unit: 45 gives 0 whole minutes, so it shows "45" with the seconds label; 150 gives 2, shown
     * with the minutes label, and the remaining 30 seconds are dropped.
     */
    public String formatSleepTime(String minutesStr) {

        if (!StringUtils2.isNumeric(minutesStr)) {
            return "";
        }
        int minutes = Integer.parseInt(minutesStr);

        if (minutes < 0) {
            return "Never";
        }

        int mins = minutes / 60;
        if (mins <= 0) {
            return minutes + " " + SkinUtils.localize("s");
        }else {
            return mins + " " + SkinUtils.localize("NewPlayView_mins");
        }

    }

    /**
     * Checks run in order and the first match wins. beep_setting, indicatorlight and eqsync share
     * TYPE_SLEEP_TIMER so they are built by the timer row, the four header strings share
     * TYPE_HEADER, and any type not listed falls through to TYPE_DEFAULT.
     */
    @Override
    public int getItemViewType(int arg0) {
        DlgPopupOptionsItemBase item = this.items.get(arg0);
        if (item.type.equals("sleep_timer")) {
            return this.TYPE_SLEEP_TIMER;
        }
        if (item.type.equals("vifa_light_control")) {
            return this.TYPE_VIFA_LIGHT;
        }
        if (item.type.equals("Microphone_Status")) {
            return this.TYPE_MICROPHONE;
        }
        if ("homenetwerks_light_control".equals(item.type)) {
            return this.TYPE_HOMENETWORK_LIGHT;
        }
        if ("homenetwerks_fan_control".equals(item.type)) {
            return this.TYPE_HOMENETWORK_FAN;
        }
        if (item.type.equals("beep_setting") || item.type.equals("indicatorlight") || item.type.equals("eqsync")) {
            return this.TYPE_SLEEP_TIMER;
        }

        if (item.type.equals("Line_Out_Level")) {
            return this.TYPE_LINE_OUT_LEVEL;
        }

        if (item.type.equals("eq_setting_new")) {
            return this.TYPE_EQ_SETTING;
        }

        if (item.type.equals("item_setting_header_device") || item.type.equals("item_setting_header_sound") || item.type.equals("item_setting_header_voice") || item.type.equals("item_setting_header_hardwave")) {
            return this.TYPE_HEADER;
        }
        if (item.type.equals("device_status_light")) {
            return this.TYPE_DEVICE_STATUS_LIGHT;
        }
        if (item.type.equals("device_status_ovrride_volume_buttons")) {
            return this.TYPE_OVERRIDE_VOLUME_BUTTONS;
        }
        if (item.type.equals("Audio_output")){
            return this.TYPE_AUDIO_OUTPUT;
        }
        if (item.type.equals("device_touch_controls")){
            return this.TYPE_TOUCH_CONTROLS;
        }
        if (item.type.equals("PowerMode")){
            return this.TYPE_POWER_MODE;
        }
        return this.TYPE_DEFAULT;
    }

    /**
     * Sends each position to the builder for its type. ListView passes a convertView only from a
     * row of the same type, which is what lets each builder cast the recycled view's tag to
     * ViewHolder.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        if (type == this.TYPE_DEFAULT) {
            return getSettingView(position, view, viewGroup);
        }
        if (type == this.TYPE_SLEEP_TIMER) {
            return getTimerShutdownView(position, view, viewGroup);
        }
        if (type == this.TYPE_VIFA_LIGHT) {
            return getBrightnessView(position, view, viewGroup);
        }
        if (type == this.TYPE_HOMENETWORK_LIGHT) {
            return getHomeNetworkView(position, view, type);
        }
        if (type == this.TYPE_HOMENETWORK_FAN) {
            return getHomeNetworkView(position, view, type);
        }
        // Microphone rows use the default setting row; any unmatched type produces no view here.
        if (type == this.TYPE_MICROPHONE) {
            return getSettingView(position, view, viewGroup);
        }
        if (type == this.TYPE_LINE_OUT_LEVEL) {
            return getVolumeControlView(position, view, viewGroup);
        }
        if (type == this.TYPE_EQ_SETTING) {
            return getEqSettingView(position, view, viewGroup);
        }
        if (type == this.TYPE_HEADER) {
            return getHeaderView(position, view, viewGroup);
        }
        if (type == this.TYPE_DEVICE_STATUS_LIGHT) {
            return getRadioNetSwitchView(position, view, type);
        }
        if (type == this.TYPE_OVERRIDE_VOLUME_BUTTONS) {
            return getOverrideVolumeView(position, view);
        }
        if (type == this.TYPE_AUDIO_OUTPUT) {
            return getAudioOutputView(position, view, viewGroup);
        }
        if (type == this.TYPE_TOUCH_CONTROLS) {
            return getStreamSwitchView(position, view, type);
        }
        if (type == this.TYPE_POWER_MODE) {
            return getPowerModeView(position, view, viewGroup);
        }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return this.TYPE_COUNT;
    }

    public HashMap<Integer, String> getBarTexts() {
        return barTexts;
    }

    /**
     * findViewWithTag returns the first matching view, and only rows currently attached to the
     * list are searched. This returns null when no timer-style row is on screen, and when the
     * first one found lacks the display tag.
     */
    public TextView getShutdownTextView() {
        View shutdownItemView = listView.findViewWithTag(shutdownViewTag);
        if (shutdownItemView != null) {
            View textDisplayer = shutdownItemView.findViewWithTag(shutdownViewDisplayerTag);
            if (textDisplayer != null && textDisplayer instanceof TextView) {
                TextView _txtDisplayer = (TextView) textDisplayer;
                return _txtDisplayer;
            }
        }
        return null;
    }

    /**
     * Returns null when no EQ row is attached, or when that row was bound with no selected device
     * and so never got its tag.
     */
    public TextView getEqBandTextView() {
        View eqBandView = listView.findViewWithTag(eqBandViewTag);
        if (eqBandView != null && eqBandView instanceof TextView) {
            TextView eqBandTxtView = (TextView) eqBandView;
            return eqBandTxtView;
        }
        return null;
    }

    public List<DlgPopupOptionsItemBase> getItems() {
        return items;
    }

    /**
     * Only sleep_timer rows tag their range bar, so if the first timer-style row found is a beep,
     * indicator-light or eqsync row, this returns null even when a sleep timer row is on screen.
     */
    public AlarmRangeBar getShutdownRangeBar() {
        View shutdownItemView = listView.findViewWithTag(shutdownViewTag);
        if (shutdownItemView != null) {
            View rangBarView = shutdownItemView.findViewWithTag(shutdownRangeBarTag);
            if (rangBarView != null && rangBarView instanceof AlarmRangeBar) {
                AlarmRangeBar _txtDisplayer = (AlarmRangeBar) rangBarView;
                return _txtDisplayer;
            }
        }
        return null;
    }

    /**
     * Every timer-style row tags its switch, so this returns the switch of whichever of those rows
     * is found first, not only the sleep timer's.
     */
    public Switch getShutdownSwitch() {
        View shutdownItemView = listView.findViewWithTag(shutdownViewTag);
        if (shutdownItemView != null) {
            View switchView = shutdownItemView.findViewWithTag(shutdownCheckBoxTag);
            if (switchView != null && switchView instanceof Switch) {
                Switch _txtDisplayer = (Switch) switchView;
                return _txtDisplayer;
            }
        }
        return null;
    }

    /**
     * Holds the child views of one recycled row. Each builder fills only the fields its layout
     * has; the others stay null, which is why tips, divider and rightText are checked for null
     * before use.
     */
    static class ViewHolder {

        private TextView title;
        private TextView rightText;
        private ImageView icon;
        private View divider, tips;
        private Switch switchButton;

    }
}
