/*
 * Lets the user pick a lighting scene for the application's last device from six grid tiles, and
 * sends the matching color and brightness over that device's TCP socket. onCreateView runs
 * initViews, bindListeners and refreshUi in that order, because bindListeners needs the buttons
 * and grid adapter that initViews creates. Tapping a tile only records selectedIndex and moves the
 * highlight. Done turns that index into commands through applyModeLight, and Back sends a light
 * status command before popping the back stack. The modes list built by buildModes is shared with
 * applyModeLight, which reads a mode's value by grid position.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalCmd;
import com.galsaza.view.pagesdevcenter.situationalmode.OnModeSelectedListener;
import com.galsaza.view.pagesdevcenter.situationalmode.SituationalGridAdapter;
import com.galsaza.view.pagesdevcenter.situationalmode.SituationalListAdapter;
import com.galsaza.view.pagesdevcenter.situationalmode.data.entity.SyncDelayInfo;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import com.k.y.socket.SocketThread;
import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragIOT4NormalSituationalMode extends FragSpeakerBase {


    private View header;
    private TextView title;
    private Button backButton;

    private RecyclerView modeList;
    /**
     * Filled by buildModes and indexed by grid position in applyModeLight, so list order must
     * match the adapter's order.
     */
    List<SyncDelayInfo> modes;
    private TextView tipLabel;
    private Button doneButton;


    private SituationalGridAdapter modeAdapter;

    private SituationalListAdapter selectAdapter;


    /**
     * Taken from the application's last device the first time initViews runs and kept afterwards;
     * while it is null, every send method returns without sending.
     */
    private DeviceItem device = null;


    /**
     * Defaults to 0, so pressing Done before tapping any tile applies the first mode: value 1,
     * color 0xffffff00 at 20 percent.
     */
    private int selectedIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The view tree is inflated only once; on later calls the same tree is looked up and
        // rebound again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot4normal_light_situational_mode, null);
        }


        initViews();
        bindListeners();
        refreshUi();
        return rootView;
    }

    public void refreshUi() {
        refreshTheme();

    }

    public void initViews() {
        if (device == null) {
            device = WAApplication.applicationInstance.lastDevice;
        }

        header = rootView.findViewById(R.id.vheader);
        title = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);

        modeList = rootView.findViewById(R.id.list);
        tipLabel = rootView.findViewById(R.id.tv_label);
        doneButton = rootView.findViewById(R.id.btn_done);


        // Three vertical columns, so the six modes form two rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        modeList.setLayoutManager(layoutManager);
        modeAdapter = new SituationalGridAdapter();
        modeAdapter.setItems(buildModes());
        modeList.setAdapter(modeAdapter);


        tipLabel.setTextColor(this.getResources().getColor(R.color.iot_8F8E94));
        tipLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_12));
        doneButton.setText(SkinUtils.localize("iot_Done"));
        tipLabel.setText(SkinUtils.localize("iot_You_can_also_tell_Alexa_to_switch_the_lighting_scene__Just_say__Turn_on_xxxx_s_study_mode__to_alexa_"));
        title.setText(SkinUtils.localize("iot_Lighting_Mode"));
    }

    /**
     * The list is cleared before refilling, so repeated calls never duplicate tiles.
     */
    private List<SyncDelayInfo> buildModes() {
        if (modes == null) {
            modes = new ArrayList<>();
        }
        modes.clear();

        // value is the mode id that applyModeLight switches on, and offset is assigned the
        // drawable resource id of the tile's icon.
        SyncDelayInfo info1 = new SyncDelayInfo();
        info1.text = SkinUtils.localize("iot_Film");
        info1.value = 1;
        info1.offset = R.drawable.iot_light_mode_film;
        modes.add(info1);

        SyncDelayInfo info2 = new SyncDelayInfo();
        info2.text = SkinUtils.localize("iot_Game");
        info2.value = 2;
        info2.offset = R.drawable.iot_light_mode_game;

        modes.add(info2);

        SyncDelayInfo info3 = new SyncDelayInfo();
        info3.text = SkinUtils.localize("iot_Sleep");
        info3.value = 3;
        info3.offset = R.drawable.iot_light_mode_sleep;

        modes.add(info3);

        SyncDelayInfo info4 = new SyncDelayInfo();
        info4.text = SkinUtils.localize("iot_Yoga");
        info4.value = 4;
        info4.offset = R.drawable.iot_light_mode_yoga;

        modes.add(info4);

        SyncDelayInfo info5 = new SyncDelayInfo();
        info5.text = SkinUtils.localize("iot_Read");
        info5.value = 5;
        info5.offset = R.drawable.iot_light_mode_read;

        modes.add(info5);

        SyncDelayInfo info6 = new SyncDelayInfo();
        info6.text = SkinUtils.localize("iot_Study");
        info6.value = 6;
        info6.offset = R.drawable.iot_light_mode_study;

        modes.add(info6);


        return modes;
    }

    /**
     * Requests the light status from the device; a missing device, helper or socket makes it
     * return silently.
     */
    private void sendLightMode() {
        if (device == null) {
            return;
        }
        DlnaServiceProvider dlnaHelper =
                DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);

        if (dlnaHelper == null) {
            return;
        }

        SocketThread socketThread = dlnaHelper.getTcpConnection();
        if (socketThread != null) {
            socketThread.send(IOT4NormalCmd.getIOTLightStatusCmd());
        }
    }


    /**
     * Syncs the list adapter's highlight with the chosen index and then applies the mode at once.
     */
    private void onModeSelected(int index) {

        selectAdapter.setSelectedPosition(index);
        selectAdapter.notifyDataSetChanged();
        applyModeLight(index);
    }

    // Each mode maps to a fixed light color and brightness percentage.
    private void applyModeLight(int selectedIndex) {
        // The parameter shadows the field. A negative index, meaning nothing is selected, sends
        // nothing.
        if (selectedIndex < 0) {
            return;
        }
        int mode = modes.get(selectedIndex).value;
        // These defaults are never sent; a value outside 1 to 6 matches no branch and nothing goes
        // out. For example, mode 3 sends 0xffffff00 at 5 percent.
        int color = -1;
        int percent = 0;
        if (mode==1) {
            color=0xffffff00;
            percent=20;
            sendColorAndBrightness(color, percent);
        } else  if (mode==2) {
            color=0xffffff00;
            percent=70;
            sendColorAndBrightness(color, percent);
        } else  if (mode==3) {
            color=0xffffff00;
            percent=5;
            sendColorAndBrightness(color, percent);
        } else  if (mode==4) {
            color=0xffffff00;
            percent=50;
            sendColorAndBrightness(color, percent);
        } else  if (mode==5) {
            // Modes 5 and 6 use the fully opaque 0xffffffff color, while modes 1 to 4 share
            // 0xffffff00 and differ only in brightness.
            color=0xffffffff;
            percent=100;
            sendColorAndBrightness(color, percent);
        } else  if (mode==6) {
            color=0xffffffff;
            percent=75;
            sendColorAndBrightness(color, percent);
        }

    }

    /**
     * Sends the color command right away and queues the brightness command on the fragment's
     * handler. The same null checks as sendLightMode drop both commands if any link is missing.
     */
    private void sendColorAndBrightness(int color, int percent) {
        if (device == null) {
            return;
        }
        DlnaServiceProvider dlnaHelper =
                DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);

        if (dlnaHelper == null) {
            return;
        }

        SocketThread socketThread = dlnaHelper.getTcpConnection();
        if (socketThread == null) {
            return;
        }
        socketThread.send(IOT4NormalCmd.getColorCmd(color));
        // The brightness command follows the color command after a short delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Uses the socket captured when the color was sent, 150 ms earlier, so both
                // commands go over the same connection.
                socketThread.send(IOT4NormalCmd.getPercentageCmd(percent));
            }
        },150);
    }

    /**
     * Bound as the Done click handler; it applies whatever index the grid listener last stored.
     */
    private void onDoneClick(View view) {

        applyModeLight(selectedIndex);
    }

    public void bindListeners() {
        if (doneButton != null) {
            doneButton.setOnClickListener(this::onDoneClick);
        }
        // Unlike doneButton, backButton is not null-checked, so the layout must contain the back
        // view.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendLightMode();
                FragmentUtils.popBackStack(getActivity());
            }
        });
        if (modeAdapter != null) {
            // A tile tap only stores the index and redraws the highlight; no command is sent until
            // Done is pressed.
            modeAdapter.setListener(new OnModeSelectedListener() {
                @Override
                public void onModeSelected(int index) {
                    selectedIndex=index;
                    modeAdapter.setSelectedPosition(index);
                    modeAdapter.notifyDataSetChanged();

                }
            });
        }
        if (selectAdapter != null) {
            // Attached only when selectAdapter has been set; its callback highlights and applies
            // the mode in one step.
            selectAdapter.setListener(this::onModeSelected);
        }
    }

    /**
     * Tints the shared login shape with the selected color normally and the pressed color when
     * pressed. The button keeps its old look if tinting yields null.
     */
    private void applyButtonStyle() {
        int normal = ThemeColors.selectedColor;
        int pressed = ThemeColors.pressedColor;
        Drawable base = SkinUtils.getDrawableByName("shape_iot_login_bg");
        ColorStateList stateList = SkinUtils.createColorStateList(normal, pressed);
        Drawable tinted = SkinUtils.tintDrawable(base, stateList);
        if (doneButton != null && tinted != null) {
            doneButton.setBackground(tinted);
            doneButton.setTextColor(ThemeColors.listTextColor);
        }
    }

    /**
     * Colors the header and title, sets the root background by feature flags, then tints the back
     * icon and styles Done. The header and title checks allow missing views.
     */
    private void applyTheme() {
        if (header != null) {
            header.setBackgroundColor(ThemeColors.buttonColor);
        }

        if (title != null) {
            title.setTextColor(ThemeColors.buttonTextColor);
        }

        // Both branches end with a launch image or content color behind the mode grid. The launch
        // image resource is also the fallback when the chosen drawable is null.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            Drawable d = null;
            if (FeatureFlags.useColorBackground) {
                d = new ColorDrawable(ThemeColors.contentBackgroundColor);
            } else {
                d = WAApplication.appResources
                        .getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (d != null) {
                rootView.setBackgroundDrawable(d);
            } else {
                rootView.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
            }
        } else {
            if (rootView != null) {
                rootView.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
            }
        }
        Drawable back = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        back = SkinUtils.mutateDrawable(back);
        // The back icon uses the title text color normally and the hint color when pressed,
        // matching the header it sits in.
        ColorStateList backTint = SkinUtils.createColorStateList(ThemeColors.buttonTextColor, ThemeColors.hintColor);
        back = SkinUtils.tintDrawable(back, backTint);
        if (back != null && backButton != null) {
            backButton.setBackground(back);
        }
        applyButtonStyle();
    }

    /**
     * Called from refreshUi; it only reapplies the theme and does not reload the mode list.
     */
    private void refreshTheme() {
        applyTheme();

    }


}
