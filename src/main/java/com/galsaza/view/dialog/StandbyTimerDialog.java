/*
 * Shows a full-screen popup listing standby delays and sends the chosen delay to the current
 * device. The constructor inflates the layout; initViews binds the views and fills the adapter
 * with the fixed list and current value; bindEvents wires selection and cancel; and applyTheme
 * colors the panel. That order matters because each step uses fields set by the one before.
 * Picking a row calls setPowerModeTime, which shows loading, sends the seconds as a string through
 * DeviceActions and, on a usable reply, posts a TimerModeEvent on the default EventBus before
 * dismissing. A failed request only logs and dismisses.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.state.MusicManager;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;

import config.FeatureFlags;
import config.ThemeColors;

import com.zentalia.baseui.LoadingPopupWindow;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StandbyTimerDialog extends LoadingPopupWindow {
    private final String tag = "DlgStandbymodeTime" + "_TAG";
    private View rootView = null;
    private Context context;
    private View anchorView;
    /**
     * The current delay in seconds, as a string, handed to the adapter with the items. The
     * constructor replaces this default.
     */
    private String currentValue = "0";
    private RecyclerView timerList;
    private SleepTimerAdapter adapter;
    private LinearLayout bottomLayout;
    private RelativeLayout popLayout;
    private TextView cancelButton;

    /**
     * ctx must be an Activity when FeatureFlags.immersiveNavigationBar is on, because it is cast
     * for the navigation bar check below.
     */
    public StandbyTimerDialog(Context ctx, View anchorView, String currentValue) {
        super(ctx);
        this.context = ctx;
        this.anchorView = anchorView;
        this.currentValue = currentValue;
        rootView = LayoutInflater.from(ctx).inflate(R.layout.dlg_standby_timer, null);
        setContentView(rootView);
        initViews();
        bindEvents();
        // MATCH_PARENT in both directions makes the popup window cover the whole screen area it is
        // shown in.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // The popup is not outside-touchable but is focusable, so it takes input focus while
        // shown.
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        if (FeatureFlags.immersiveNavigationBar) {
            // With clipping off, the popup may extend past the screen's normal bounds in immersive
            // mode.
            setClippingEnabled(false);
            // keep the content clear of a visible navigation bar
            if (SkinStyleHelper.ViewUtils.isNavigationBarShown((Activity) ctx)) {
                // Gives bottomSplit a fixed width_24 height pinned to its parent's bottom. Its
                // parent must be a RelativeLayout for these params to apply.
                bottomSplit = rootView.findViewById(R.id.vbottom_spilt);
                int wigth24 = MusicManager.resources.getDimensionPixelSize(R.dimen.width_24);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, wigth24);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomSplit.setLayoutParams(params);
            }
        }
        applyTheme();
    }

    private void bindEvents() {
        // Row selection goes straight to the device request, with the item the adapter reports.
        adapter.setOnSleepTimerSelectListener(item -> onItemSelected(item));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without contacting the device or posting an event.
                dismiss();
            }
        });
    }

    private View bottomSplit;
    /**
     * Returns ten entries in a fixed order, from 30 seconds to 20 minutes and then Never. The
     * seconds are what get sent, e.g. the 10-minute row sends "600".
     */
    private List<PlayMoreSleepTimerItem> buildTimerItems() {
        List<PlayMoreSleepTimerItem> items = new ArrayList<>();

        PlayMoreSleepTimerItem item = new PlayMoreSleepTimerItem();
        item.setTitle("30 " + SkinUtils.localize("s"));
        item.setSeconds(30);
        items.add(item);

        PlayMoreSleepTimerItem item1m = new PlayMoreSleepTimerItem();
        item1m.setTitle("1 " + SkinUtils.localize("NewPlayView_min"));
        item1m.setSeconds(60);
        items.add(item1m);

        PlayMoreSleepTimerItem item2m = new PlayMoreSleepTimerItem();
        item2m.setTitle("2 " + SkinUtils.localize("NewPlayView_mins"));
        item2m.setSeconds(120);
        items.add(item2m);

        PlayMoreSleepTimerItem item3m = new PlayMoreSleepTimerItem();
        item3m.setTitle("3 " + SkinUtils.localize("NewPlayView_mins"));
        item3m.setSeconds(180);
        items.add(item3m);

        PlayMoreSleepTimerItem item4m = new PlayMoreSleepTimerItem();
        item4m.setTitle("4 " + SkinUtils.localize("NewPlayView_mins"));
        item4m.setSeconds(240);
        items.add(item4m);

        PlayMoreSleepTimerItem item5m = new PlayMoreSleepTimerItem();
        item5m.setTitle("5 " + SkinUtils.localize("NewPlayView_mins"));
        item5m.setSeconds(300);
        items.add(item5m);

        PlayMoreSleepTimerItem item10m = new PlayMoreSleepTimerItem();
        item10m.setTitle("10 " + SkinUtils.localize("NewPlayView_mins"));
        item10m.setSeconds(600);
        items.add(item10m);

        PlayMoreSleepTimerItem item15m = new PlayMoreSleepTimerItem();
        item15m.setTitle("15 " + SkinUtils.localize("NewPlayView_mins"));
        item15m.setSeconds(900);
        items.add(item15m);

        PlayMoreSleepTimerItem item20m = new PlayMoreSleepTimerItem();
        item20m.setTitle("20 " + SkinUtils.localize("NewPlayView_mins"));
        item20m.setSeconds(1200);
        items.add(item20m);

        PlayMoreSleepTimerItem itemNever = new PlayMoreSleepTimerItem();
        itemNever.setTitle(SkinUtils.localize("NewDeviceList_Never"));
        // -1 marks Never and is sent to the device as the string "-1".
        itemNever.setSeconds(-1);
        items.add(itemNever);

        return items;
    }

    private void initViews() {
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        adapter = new SleepTimerAdapter(this.context);
        timerList = rootView.findViewById(R.id.vlist);
        bottomLayout = rootView.findViewById(R.id.vbottom);
        popLayout = rootView.findViewById(R.id.pop_layout);
        splitLine1 = rootView.findViewById(R.id.vspilt1);
        splitLine = rootView.findViewById(R.id.vspilt);
        subTitleText = rootView.findViewById(R.id.top_title_sub_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        timerList.setLayoutManager(layoutManager);
        // The adapter must be filled before getItemCount is read below for the height cap.
        adapter.setItems(buildTimerItems(), currentValue);
        timerList.setAdapter(adapter);

        if (timerList.getLayoutParams() != null && timerList.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams tempLayout = (RelativeLayout.LayoutParams) timerList.getLayoutParams();
            // This holds the row count, not a pixel height.
            int height = adapter.getItemCount();
            // Caps the list at ten rows. With 12 rows, for example, the height becomes 10 times
            // the width_50 dimension and the rest scroll. With ten or fewer rows, the layout's own
            // height is kept.
            if (height > 10) {
                int itemHeight = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_50);
                tempLayout.height = 10 * itemHeight;
            }
            timerList.setLayoutParams(tempLayout);
        }

        if (cancelButton != null) {
            cancelButton.setText(SkinUtils.localize("setting_Cancel"));
        }

        if (subTitleText != null) {
            subTitleText.setText(SkinUtils.localize("NewDeviceList_Enter_standby_mode_in"));

        }
    }
    private TextView subTitleText;
    private View splitLine,splitLine1;
    private void onItemSelected(PlayMoreSleepTimerItem item) {
        // Turns the seconds into a decimal string, e.g. 120 becomes "120".
        setPowerModeTime("" + item.getSeconds());
    }

    private void setPowerModeTime(final String value) {
        // The request targets the device stored in the application's lastDevice field.
        DeviceItem item = WAApplication.applicationInstance.lastDevice;
        // Loading stays visible until a callback below hides it. Both paths then dismiss the
        // popup.
        showLoading();
        DeviceActions.setPowerModeTime(item, value, new EmptyCallback() {
            @Override
            public void onFailure(Exception e) {
                LogManager.logger.e("UI", "setPowerModeTime fail e=" + e);
                hideLoading();
                StandbyTimerDialog.this.dismiss();
            }

            @Override
            public void onSuccess(Object result) {
                // Any result that is not an HttpResult, null included, is handled as a failure.
                if (result != null && result instanceof HttpResult) {
                    String s = value;
                    String body = ((HttpResult) result).text;
                    // A body of "Failed", in any letter case, turns the posted value into "". Any
                    // other body posts the requested value.
                    if (body.equalsIgnoreCase("Failed")) {
                        s = "";
                    }
                    LogManager.logger.e("UI", "setPowerModeTime success body=" + body);
                    hideLoading();
                    StandbyTimerDialog.TimerModeEvent event = new StandbyTimerDialog.TimerModeEvent();
                    event.setValue(s);
                    EventBus.getDefault().post(event);
                    StandbyTimerDialog.this.dismiss();
                } else {
                    // Routes to onFailure, so a bad result logs, hides loading and dismisses
                    // without posting an event.
                    onFailure(new Exception("response is null"));
                }
            }
        });
    }

    /**
     * An inner, non-static class, so each event keeps a reference to the popup that created it.
     * The value defaults to "".
     */
    public class TimerModeEvent {
        String value = "";

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private void applyTheme() {
        // The panel background must be a GradientDrawable, or this cast throws. With no background
        // the method returns before theming anything.
        GradientDrawable gradientDrawable = (GradientDrawable) popLayout.getBackground();
        if (gradientDrawable == null) {
            return;
        }
        // Replaces the gradient with three theme colors, in the order given.
        gradientDrawable.setColors(new int[]{ThemeColors.panelDarkColor, ThemeColors.panelDarkColorB, ThemeColors.panelDarkColorC});
        popLayout.setBackground(gradientDrawable);
        bottomLayout.setBackgroundColor(ThemeColors.panelDarkColorC);
        bottomLayout.setBackgroundColor(ThemeColors.panelDarkColorC);
        subTitleText.setTextColor(ThemeColors.subtitleColor);
        cancelButton.setTextColor(ThemeColors.subtitleColor);

        // Both divider lines use the subtitle color at 20% alpha.
        splitLine.setBackgroundColor(SkinUtils.withAlpha(0.2f,ThemeColors.subtitleColor));
        splitLine1.setBackgroundColor(SkinUtils.withAlpha(0.2f,ThemeColors.subtitleColor));
    }

    @Override
    protected View getLoadingHost() {
        return popLayout;
    }
}
