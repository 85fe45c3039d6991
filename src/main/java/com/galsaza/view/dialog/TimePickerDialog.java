/*
 * Wraps a Dialog pinned to the bottom of the screen that holds three scroll pickers, for hour (1
 * to 12), minute (00 to 59) and AM/PM, and reports each picker change to a TimeSelectListener.
 * build() inflates the layout, creates the dialog and fills the pickers, so it must be called
 * before setCanceledOnTouchOutside or setSelectedTime. show, dismiss, isShowing and
 * setDialogBackground tolerate a missing dialog. Callers preset the wheels with setSelectedTime
 * and receive changes one picker at a time rather than as one combined time.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.alarm.PickerScrollView;
import com.galsaza.view.alarm.bean.ItemPicker;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog {

    Context context = null;
    Dialog dialog = null;
    RelativeLayout rootLayout;

    PickerScrollView hourPicker;
    PickerScrollView minutePicker;
    PickerScrollView amPmPicker;
    List<ItemPicker> hourItems;
    List<ItemPicker> minuteItems;
    List<ItemPicker> amPmItems;
    /**
     * Read at each selection, so it can be set before or after build; selections are dropped while
     * it is null.
     */
    TimeSelectListener listener;

    public TimePickerDialog(Context context) {
        this.context = context;

    }

    private void initPickers() {
        amPmItems = new ArrayList<ItemPicker>();
        hourItems = new ArrayList<ItemPicker>();
        minuteItems = new ArrayList<ItemPicker>();

        // Hours are stored unpadded ("1" to "12") and minutes zero-padded to two digits ("00" to
        // "59"); setSelectedTime depends on these exact strings.
        for (int i = 1; i <= 12; i++) {
            hourItems.add(new ItemPicker(String.valueOf(i)));
        }

        for (int i = 0; i < 60; i++) {
            if (i >= 10 || i < 0) {
                minuteItems.add(new ItemPicker(i + ""));
            } else {
                minuteItems.add(new ItemPicker("0" + i));
            }
        }

        amPmPicker.setmMaxTextSize(WAApplication.appResources.getDimension(R.dimen.font_20));
        amPmPicker.setmMinTextSize(WAApplication.appResources.getDimension(R.dimen.font_15));

        hourPicker.setmMaxTextSize(WAApplication.appResources.getDimension(R.dimen.font_20));
        hourPicker.setmMinTextSize(WAApplication.appResources.getDimension(R.dimen.font_15));

        minutePicker.setmMaxTextSize(WAApplication.appResources.getDimension(R.dimen.font_20));
        minutePicker.setmMinTextSize(WAApplication.appResources.getDimension(R.dimen.font_15));

        amPmItems.add(new ItemPicker(SkinUtils.localize("alarm_AM")));
        amPmItems.add(new ItemPicker(SkinUtils.localize("alarm_PM")));

        amPmPicker.setData(amPmItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);

        hourPicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
            @Override
            public void onSelect(ItemPicker item, int position) {
                // Pads single-digit hours for the listener: "7" becomes "07", while "12" stays.
                // Minutes already have two digits, so the same check below leaves them unchanged.
                String hour = item.getShowContent().length() == 2 ? item.getShowContent() : "0" + item.getShowContent();
                if (listener != null) {
                    listener.onHourSelected(dialog, hour);
                }
            }
        });

        minutePicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
            @Override
            public void onSelect(ItemPicker item, int position) {
                String minute = item.getShowContent().length() == 2 ? item.getShowContent() : "0" + item.getShowContent();
                if (listener != null) {
                    listener.onMinuteSelected(dialog, minute);
                }
            }
        });

        amPmPicker.setOnSelectListener(new PickerScrollView.OnPickerSelectListener() {
            @Override
            public void onSelect(ItemPicker item, int position) {
                if (listener != null) {
                    // Passes the localized AM or PM text, not an index.
                    listener.onAmPmSelected(dialog, item.getShowContent());
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    /**
     * Returns this so calls can be chained, e.g. new
     * TimePickerDialog(ctx).build().setCanceledOnTouchOutside(true).show(). The width from
     * WAApplication.applicationInstance.drawerMode is applied to both the content's minimum width
     * and the window.
     */
    public TimePickerDialog build() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_picker_scroll_time, null);
        contentView.setMinimumWidth(WAApplication.applicationInstance.drawerMode);
        hourPicker = (PickerScrollView) contentView.findViewById(R.id.pickerscrlllview1);
        minutePicker = (PickerScrollView) contentView.findViewById(R.id.pickerscrlllview2);
        amPmPicker = (PickerScrollView) contentView.findViewById(R.id.pickerscrlllview3);
        rootLayout = contentView.findViewById(R.id.root_layout);
        dialog = new Dialog(context, R.style.ActionTimeDialogStyle);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.horizontalMargin = 0;
        params.width = WAApplication.applicationInstance.drawerMode;

        // 主背景色
        ColorDrawable colorDrawable = new ColorDrawable(ThemeColors.buttonBackgroundColor);

        // setDialogBackground can later replace the window background set here.
        window.setBackgroundDrawable(colorDrawable);
        window.setAttributes(params);

        // initPickers needs the pickers found above and the dialog created here, since it
        // registers a dismiss listener on it and its callbacks pass it along.
        initPickers();

        return this;
    }

    /**
     * No null check here: calling this before build() throws.
     */
    public TimePickerDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    public void setDialogBackground(Drawable background) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // A null background is ignored and the current one is kept.
        if (background != null) {
            window.setBackgroundDrawable(background);
        }
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    public void setListener(TimeSelectListener linstener) {
        this.listener = linstener;
    }

    /**
     * An empty hour returns before any picker moves, including minutes and AM/PM. One leading zero
     * is stripped, so "07" matches item "7" at index 6; "00" becomes "0", matches no hour, and
     * leaves that picker as it was.
     */
    public void setSelectedTime(String hour, String min, String ampm) {
        if (StringUtils.isEmpty(hour)) {
            return;
        }
        if (hour.startsWith("0")) {
            hour = hour.substring(1);
        }
        for (int i = 0; i < 12; i++) {
            if (hour.equals(hourItems.get(i).getShowContent())) {
                hourPicker.setSelected(i);
                break;
            }
        }
        // Minutes must arrive zero-padded: "05" selects index 5, but "5" matches nothing and the
        // minute picker stays where it is.
        for (int i = 0; i < 60; i++) {
            if (minuteItems.get(i).getShowContent().equals(min)) {
                minutePicker.setSelected(i);
                break;
            }
        }
        // Anything other than the localized AM text, null included, selects PM.
        if (SkinUtils.localize("alarm_AM").equals(ampm)) {
            amPmPicker.setSelected(0);
        } else {
            amPmPicker.setSelected(1);
        }
    }

    public interface TimeSelectListener {
        void onHourSelected(Dialog dlg, String hour);

        void onMinuteSelected(Dialog dlg, String min);

        void onAmPmSelected(Dialog dlg, String ampm);
    }
}
