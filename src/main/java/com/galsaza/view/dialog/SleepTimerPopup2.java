/*
 * Shows a bottom popup with hour (0 to 23) and minute (0 to 59) pickers for a sleep timer. The
 * constructor builds the value lists, then initViews loads them into the pickers, setListeners
 * wires selection and buttons, and applyTheme colours the panel. selectedHour and selectedMinute
 * track the current choice, and both pickers' handlers stop them from both being zero by forcing
 * the minute to 1. Done converts the choice to seconds and sends it as a shutdown request for the
 * application's current device. When the request finishes, successfully or not, a sleep-timer
 * change is announced and both this popup and its parent dialog close.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.view.loadingview.LoadingView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.view.alarm.PickerScrollView;
import com.galsaza.view.alarm.bean.ItemPicker;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class SleepTimerPopup2 extends PopupWindow {
    private final String tag = "DlgSleepTimerChooser";
    private int lastIndex = -1;

    private View contentView;
    private Context context;
    private SleepTimerPopup.SleepTimerListener listener;
    private List<ItemPicker> hourItems;
    private List<ItemPicker> minuteItems;
    private PickerScrollView hoursPicker;
    private PickerScrollView minutesPicker;
    private TextView cancelButton;
    private TextView doneButton;
    private ItemPicker selectedHour;
    private ItemPicker selectedMinute;
    private RelativeLayout popLayout;
    private TextView hoursLabel;
    private TextView minutesLabel;
    /**
     * Closed together with this popup once the timer request finishes; may be null.
     */
    private SleepTimerPopup parentDialog;
    /**
     * Created lazily over popLayout by whichever of showLoading or hideLoading runs first.
     */
    private LoadingView loadingView;

    public SleepTimerPopup2(SleepTimerPopup parentDialog, Context context, SleepTimerPopup.SleepTimerListener listener) {
        this.listener = listener;
        this.context = context;
        this.parentDialog = parentDialog;

        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_sleep_timer_chooser, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);

        // Built before initViews, which hands these lists to the pickers.
        hourItems = createHourItems();
        minuteItems = createMinuteItems();

        initViews();
        setListeners();
        applyTheme();
    }

    private void setListeners() {
        hoursPicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
            @Override
            public void onSelect(ItemPicker item, int selectedIndex) {
                // Reads the minute stored last, which initViews seeds. Example: choosing hour 0
                // while the minute is 0 moves the minute picker to 1, giving a one-minute timer.
                selectedHour = item;

                // A zero-length timer is not allowed; fall back to one minute
                if (Integer.parseInt(item.getShowContent()) < 1 && Integer.parseInt(selectedMinute.getShowContent()) < 1) {
                    selectedMinute = new ItemPicker("1");
                    minutesPicker.setSelected("1");
                }

                // The plural label is used only above 1, so 0 and 1 both get the singular text.
                if (Integer.parseInt(item.getShowContent()) > 1) {
                    hoursLabel.setText(SkinUtils.localize("NewPlayView_hours"));
                } else {
                    hoursLabel.setText(SkinUtils.localize("NewPlayView_hour"));
                }
            }
        });

        minutesPicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
            @Override
            public void onSelect(ItemPicker item, int selectedIndex) {
                selectedMinute = item;

                // Combines the new minute with the hour chosen last; 0 h with 0 min becomes 1 min.
                int hours = Integer.parseInt(selectedHour.getShowContent());
                int minutes = Integer.parseInt(item.getShowContent());

                // A zero-length timer is not allowed; fall back to one minute
                if (hours < 1 && minutes < 1) {
                    selectedMinute = new ItemPicker("1");
                    minutesPicker.setSelected("1");
                }

                if (Integer.parseInt(item.getShowContent()) > 1) {
                    minutesLabel.setText(SkinUtils.localize("NewPlayView_mins"));
                } else {
                    minutesLabel.setText(SkinUtils.localize("NewPlayView_min"));
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String hours = selectedHour.getShowContent();
                    String minutes = selectedMinute.getShowContent();
                    // Example: 1 hour and 30 minutes give 3600 + 1800 = 5400 seconds; the largest
                    // choice, 23 h 59 min, gives 86340.
                    int totalSeconds = Integer.parseInt(hours) * 60 * 60 + Integer.parseInt(minutes) * 60;

                    setSleepTimer(totalSeconds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private List<ItemPicker> createHourItems() {
        List<ItemPicker> items = new ArrayList<>();
        // Each entry's text is its own position, so index i shows value i.
        for (int i = 0; i < 24; i++) {
            ItemPicker item = new ItemPicker(i+"");
            items.add(item);
        }
        return items;
    }

    private List<ItemPicker> createMinuteItems() {
        List<ItemPicker> items = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            ItemPicker item = new ItemPicker(i+"");
            items.add(item);
        }
        return items;
    }

    private void initViews() {
        hoursPicker = contentView.findViewById(R.id.pickerhours);
        minutesPicker = contentView.findViewById(R.id.pickermin);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        doneButton = contentView.findViewById(R.id.btn_done);
        popLayout = contentView.findViewById(R.id.pop_layout);
        hoursLabel = contentView.findViewById(R.id.vhours);
        minutesLabel = contentView.findViewById(R.id.vmin);

        hoursPicker.setData(hourItems);
        minutesPicker.setData(minuteItems);
        // Starts at 0 hours and 1 minute, the smallest allowed timer.
        hoursPicker.setSelected(0);
        minutesPicker.setSelected(1);

        // Seeded directly so Done and the zero checks have values before either picker is moved.
        selectedHour = new ItemPicker("0");
        selectedMinute = new ItemPicker("1");

        hoursPicker.setmMaxTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_20));
        hoursPicker.setmMinTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_17));

        minutesPicker.setmMaxTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_20));
        minutesPicker.setmMinTextSize(WAApplication.applicationInstance.getResources().getDimension(R.dimen.font_17));

        if (cancelButton != null) {
            cancelButton.setText(SkinUtils.localize("setting_Cancel"));
        }

        if (doneButton != null) {
            doneButton.setText(SkinUtils.localize("setting_Done"));
        }

        hoursLabel.setText(SkinUtils.localize("NewPlayView_hour"));
        minutesLabel.setText(SkinUtils.localize("NewPlayView_min"));
    }

    private void setSleepTimer(int shutDownSeconds) {
        // Targets whatever device the application holds as current when Done is pressed.
        DeviceItem dInfo = WAApplication.applicationInstance.currentDevice;
        showLoading();
        // Both outcomes end the same way: hide the spinner, announce a sleep-timer change, and
        // close this popup and its parent.
        DeviceActions.shutDownDevice(dInfo, shutDownSeconds, new DeviceActions.ResultCallback() {
            @Override
            public void onError(Throwable error) {
                hideLoading();
                AlbumInfoNotifier.getInstance().notifySleepTimerChanged();
                dismiss();

                if (parentDialog != null) {
                    parentDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String v) {
                hideLoading();
                AlbumInfoNotifier.getInstance().notifySleepTimerChanged();
                dismiss();

                if (parentDialog != null) {
                    parentDialog.dismiss();
                }
            }
        });
    }

    private void applyTheme() {
        // The background must be a GradientDrawable or this cast throws; a null background skips
        // all theming, including the text colours below.
        GradientDrawable drawable = (GradientDrawable) popLayout.getBackground();
        if (drawable == null) {
            return;
        }
        // Replaces the gradient's colours with the three panel colours from the theme.
        drawable.setColors(new int[] {ThemeColors.panelDarkColor, ThemeColors.panelDarkColorB, ThemeColors.panelDarkColorC});
        popLayout.setBackground(drawable);

        cancelButton.setTextColor(ThemeColors.subtitleColor);
        doneButton.setTextColor(ThemeColors.activeTextColor);
        hoursLabel.setTextColor(ThemeColors.subtitleColor);
        minutesLabel.setTextColor(ThemeColors.subtitleColor);
    }

    public void hideLoading() {
        if (this.popLayout != null) {
            // Builds the loading view if needed, so hiding before any show is harmless; without
            // popLayout nothing happens.
            if (this.loadingView == null) {
                this.loadingView = LoadingView.newBuilder(this.popLayout).build();
            }
            this.loadingView.dismiss();
        }
    }

    public void showLoading() {
        showLoadingWithDelay(0L);
    }

    /**
     * Uses the same lazy creation as hideLoading and passes the delay on to the loading view's
     * show.
     */
    public void showLoadingWithDelay(long millis) {
        if (this.popLayout != null) {
            if (this.loadingView == null) {
                this.loadingView = LoadingView.newBuilder(this.popLayout).build();
            }
            this.loadingView.show(millis);
        }
    }
}
