/*
 * Shows a bottom popup of sleep-timer choices for the current device: off, fixed delays from 5
 * minutes to 1 hour, and a custom entry. Construction inflates the layout, builds the item list,
 * wires the adapter and the cancel button, sets size and focus, and applies theme colors. A fixed
 * or off choice sends a shutdown delay to the device, with the inherited loading view over
 * contentView until the reply. A custom choice opens SleepTimerPopup2 instead. After any reply,
 * success or error, observers are told the sleep timer changed and the popup closes.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.LoadingPopupWindow;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup for choosing a sleep timer duration.
 */
public class SleepTimerPopup extends LoadingPopupWindow {

    public interface SleepTimerListener {}

    private final String logTag = "DlgSleepTimer";

    private View popupView = null;
    private View contentView;
    private View anchorView;
    private RecyclerView timerList;
    private TextView cancelButton;
    private SleepTimerAdapter2 adapter;
    private Context context;
    private ImageView backgroundImage;
    private LinearLayout bottomLayout;
    private View divider1;
    private View divider;
    private TextView topTitle;
    private TextView topSubTitle;
    private LinearLayout sleepTitleLayout;
    private TextView durationTitle;
    /**
     * Only buildTimerItems reads this; a value of 1 selects the turn-off label for the first row.
     */
    private int timerType = -1;

    public SleepTimerPopup(Context context, View anchorView) {
        super(context);
        initPopup(context, anchorView);
    }

    /* ---------------------------------------------------------------------- */
    /* Inicialização                                                           */
    /* ---------------------------------------------------------------------- */

    public void initPopup(Context context, View anchor) {
        this.context = context;
        this.anchorView = anchor;

        popupView = LayoutInflater.from(context).inflate(R.layout.dlg_sleep_timer, null);
        setContentView(popupView);

        bindViews();
        bindEvents();

        // The popup spans the full width and is as tall as its rows; being focusable lets it take
        // input while shown.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);

        // Runs after bindViews because it colors views that bindViews looks up.
        applyTheme();
    }

    private void bindViews() {
        contentView = popupView.findViewById(R.id.vcontent);
        cancelButton = popupView.findViewById(R.id.btn_cancel);
        adapter = new SleepTimerAdapter2(this.context);
        timerList = popupView.findViewById(R.id.vlist);
        bottomLayout = popupView.findViewById(R.id.vbottom);
        backgroundImage = popupView.findViewById(R.id.iv_background_pop);
        durationTitle = popupView.findViewById(R.id.tv_duration_title);
        sleepTitleLayout = popupView.findViewById(R.id.ll_sleep_title);
        divider1 = popupView.findViewById(R.id.vspilt1);
        divider = popupView.findViewById(R.id.vspilt);
        topTitle = popupView.findViewById(R.id.top_title_tv);
        topSubTitle = popupView.findViewById(R.id.top_title_sub_tv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        timerList.setLayoutManager(linearLayoutManager);
        // The list is built during construction, when timerType is still -1, so the first row gets
        // the NewPlayView_Off label. A later setTimerType(1) changes that label only if initPopup
        // runs again.
        adapter.setItems(buildTimerItems());
        timerList.setAdapter(adapter);

        // These null checks are not repeated in bindEvents and applyTheme, which use cancelButton
        // and the title views directly.
        if (cancelButton != null) {
            cancelButton.setText(SkinUtils.localize("setting_Cancel"));
        }
        if (topTitle != null) {
            topTitle.setText(SkinUtils.localize("NewPlayView_Sleep_Timer"));
        }
        if (topSubTitle != null) {
            topSubTitle.setText(SkinUtils.localize("NewPlayView_Stop_audio_in"));
        }
    }

    private void bindEvents() {
        adapter.setOnTimerSelectListener(item -> onItemSelected(item));

        cancelButton.setOnClickListener(v -> dismiss());
    }

    /**
     * The type sets the action: 0 turns the timer off, 1 is a fixed delay held in seconds, and 2
     * opens the custom picker. The off and custom rows carry 0 seconds, which onItemSelected never
     * sends.
     */
    private List<PlayMoreSleepTimerItem> buildTimerItems() {
        List<PlayMoreSleepTimerItem> items = new ArrayList<>();

        PlayMoreSleepTimerItem offItem = new PlayMoreSleepTimerItem();
        if (this.timerType == 1) {
            offItem.setTitle(SkinUtils.localize("Turn_off_timer"));
        } else {
            offItem.setTitle(SkinUtils.localize("NewPlayView_Off"));
        }
        offItem.setSeconds(0);
        offItem.setType(0);
        items.add(offItem);

        PlayMoreSleepTimerItem item5min = new PlayMoreSleepTimerItem();
        item5min.setTitle("5 " + SkinUtils.localize("NewPlayView_mins"));
        item5min.setSeconds(5 * 60);
        item5min.setType(1);
        items.add(item5min);

        PlayMoreSleepTimerItem item10min = new PlayMoreSleepTimerItem();
        item10min.setTitle("10 " + SkinUtils.localize("NewPlayView_mins"));
        item10min.setSeconds(10 * 60);
        item10min.setType(1);
        items.add(item10min);

        PlayMoreSleepTimerItem item15min = new PlayMoreSleepTimerItem();
        item15min.setTitle("15 " + SkinUtils.localize("NewPlayView_mins"));
        item15min.setSeconds(15 * 60);
        item15min.setType(1);
        items.add(item15min);

        PlayMoreSleepTimerItem item30min = new PlayMoreSleepTimerItem();
        item30min.setTitle("30 " + SkinUtils.localize("NewPlayView_mins"));
        item30min.setSeconds(30 * 60);
        item30min.setType(1);
        items.add(item30min);

        PlayMoreSleepTimerItem item45min = new PlayMoreSleepTimerItem();
        item45min.setTitle("45 " + SkinUtils.localize("NewPlayView_mins"));
        item45min.setSeconds(45 * 60);
        item45min.setType(1);
        items.add(item45min);

        PlayMoreSleepTimerItem item60min = new PlayMoreSleepTimerItem();
        // The 60-minute row is labelled with the hour unit rather than minutes, though it still
        // holds 3600 seconds.
        item60min.setTitle("1 " + SkinUtils.localize("NewPlayView_hour"));
        item60min.setSeconds(60 * 60);
        item60min.setType(1);
        items.add(item60min);

        PlayMoreSleepTimerItem itemCustom = new PlayMoreSleepTimerItem();
        itemCustom.setTitle(SkinUtils.localize("NewPlayView_Custom"));
        itemCustom.setSeconds(0);
        itemCustom.setType(2);
        items.add(itemCustom);

        return items;
    }

    /* ---------------------------------------------------------------------- */
    /* Ações                                                                   */
    /* ---------------------------------------------------------------------- */

    private void onItemSelected(PlayMoreSleepTimerItem item) {
        // Off sends -1 seconds rather than the row's 0. A fixed row sends its own seconds, for
        // example 15 * 60 = 900 for the 15-minute row.
        if (item.getType() == 0) {
            startSleepTimer(-1);
        } else if (item.getType() == 2) {
            // The custom picker receives this popup as its first argument and is anchored at the
            // bottom center of the same anchor view; this popup is not dismissed here.
            new SleepTimerPopup2(this, context, null)
                    .showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            startSleepTimer(item.getSeconds());
        }
    }

    private void startSleepTimer(int seconds) {
        // The device is whatever currentDevice holds at the moment of selection.
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        showLoading();
        DeviceActions.shutDownDevice(device, seconds, new DeviceActions.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // Both outcomes run the same steps, so observers re-read the timer state even
                // after an error, and the popup closes once the request answers.
                hideLoading();
                AlbumInfoNotifier.getInstance().notifySleepTimerChanged();
                dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                AlbumInfoNotifier.getInstance().notifySleepTimerChanged();
                dismiss();
            }
        });
    }

    /* ---------------------------------------------------------------------- */
    /* Tema                                                                    */
    /* ---------------------------------------------------------------------- */

    private void applyTheme() {
        GradientDrawable backgroundDrawable = (GradientDrawable) SkinUtils.getDrawableByName("dlg_playmore_bg");
        // If the named drawable is missing, the method returns before any color is set, and every
        // view keeps its layout colors.
        if (backgroundDrawable == null) {
            return;
        }
        backgroundDrawable.setColors(
                new int[]{ThemeColors.panelDarkColor, ThemeColors.panelDarkColorB, ThemeColors.panelDarkColorC}
        );
        backgroundImage.setImageDrawable(backgroundDrawable);
        bottomLayout.setBackgroundColor(ThemeColors.panelDarkColorC);
        topTitle.setTextColor(ThemeColors.subtitleColor);
        topSubTitle.setTextColor(ThemeColors.subtitleColor);
        cancelButton.setTextColor(ThemeColors.subtitleColor);
        durationTitle.setTextColor(ThemeColors.subtitleColor);
        // Both dividers use the subtitle color at 20% alpha.
        divider.setBackgroundColor(SkinUtils.withAlpha(0.2f, ThemeColors.subtitleColor));
        divider1.setBackgroundColor(SkinUtils.withAlpha(0.2f, ThemeColors.subtitleColor));
    }

    @Override
    protected View getLoadingHost() {
        // contentView is assigned in bindViews, so this returns null until initPopup has run.
        return contentView;
    }

    /* ---------------------------------------------------------------------- */
    /* API pública                                                             */
    /* ---------------------------------------------------------------------- */

    public void setTimerType(int type) {
        this.timerType = type;
    }

    public void showDurationTitle(String title) {
        // Replaces the sleep title block with a single duration title; nothing in this class
        // switches back.
        sleepTitleLayout.setVisibility(View.GONE);
        durationTitle.setVisibility(View.VISIBLE);
        durationTitle.setText(title);
    }
}
