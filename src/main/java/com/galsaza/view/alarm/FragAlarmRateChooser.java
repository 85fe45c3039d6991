/*
 * Lets the user choose the weekdays on which an alarm repeats, or that it rings once. setRate
 * copies the alarm's days into the page's own RepeatDays. initView reads those days into list
 * rows, and each tap flips one row and the matching day bit together. The list's first row stands
 * for day index 6, and row p for day p-1. Back, Done and onConfirm all go through saveAndClose,
 * which writes the days into the hosting activity's alarm bean, notifies listeners and pops the
 * page.
 */
package com.galsaza.view.alarm;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.alarm.adapter.AlarmRateAdapter;
import com.galsaza.view.alarm.bean.RateItem;
import com.galsaza.view.alarm.bean.RepeatDays;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class FragAlarmRateChooser extends FragTabAlarmBase {

    private ListView rateListView;

    /**
     * One item per name in the alarm_Rate_Weeks array, in that order; selected is 1 when the row
     * is ticked and 0 when not.
     */
    private List<RateItem> rateItems = new ArrayList<RateItem>();
    private String[] rateNames = null;
    private Button doneButton = null;
    /**
     * Working copy of the repeat days. Edits stay here until saveAndClose copies them into the
     * activity's bean.
     */
    RepeatDays rateBean = new RepeatDays();
    AlarmRateAdapter rateAdapter;
    private RelativeLayout headerLayout;
    LinearLayout lineContainer;
    private RelativeLayout clearLayout;

    private ImageView onceIcon;
    private Button backButton;
    TextView titleView;
    TextView onceView;

    @Override
    public void applyTheme() {
        ViewUtils.applyStyle(rootView, true);
        applyColors();
    }

    private void applyColors() {
        // The radio icon is mutated before tinting, and the colour list uses the primary colour
        // for both of its states, so the once mark looks the same in either state.
        Drawable radio = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.global_choice_an));
        int primary = ThemeColors.primaryColor;
        Drawable selected = SkinUtils.tintDrawable(radio, SkinUtils.createColorStateList(primary, primary));
        ImageView imgRef = this.onceIcon;
        if (imgRef != null && selected != null) {
            imgRef.setImageDrawable(selected);
        }
        // This subtitle colour replaces the black that initView set; it wins because applyTheme
        // runs after initView.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            TextView txtRef = this.onceView;
            if (txtRef != null) {
                txtRef.setTextColor(ThemeColors.subtitleColor);
            }
        }
    }

    private void saveAndClose() {
        // The cast requires the page to be hosted by AlarmSettingMainActivity.
        AlarmSettingMainActivity alarmActivity = (AlarmSettingMainActivity) getActivity();
        RepeatDays currenBean = alarmActivity.getAlarmBean();
        // Days are copied through the day string rather than by sharing the object, so the
        // activity's bean and rateBean stay separate.
        currenBean.parseDays(rateBean.toDayString());
        AlbumInfoNotifier.getInstance().notifyAlarmContextChanged(currenBean);
        FragmentUtils.popBackStack(alarmActivity);
    }

    @Override
    public void bindListeners() {
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        rateListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        RateItem curItem = rateItems.get(position);
                        // Row-to-day mapping: position 3 flips day 2, and position 0 flips day 6.
                        if (position != 0) {
                            if (curItem.selected == 0) {
                                curItem.selected = 1;
                                rateBean.setDayOn(position - 1);
                            } else {
                                curItem.selected = 0;
                                rateBean.clearDay(position - 1);
                            }
                        } else {
                            if (curItem.selected == 0) {
                                curItem.selected = 1;
                                rateBean.setDayOn(6);
                            } else {
                                curItem.selected = 0;
                                rateBean.clearDay(6);
                            }
                        }
                        rateAdapter.notifyDataSetChanged();
                        // After each tap the once mark tracks whether any day is left. With at
                        // least one day the alarm repeats and the mark is hidden; with none it
                        // becomes one-time and the mark is shown.
                        if (rateBean.hasAnyDay()) {
                            onceIcon.setVisibility(View.GONE);
                            rateBean.setOneTime(false);

                        } else {
                            onceIcon.setVisibility(View.VISIBLE);
                            rateBean.setOneTime(true);
                        }

                    }
                });

        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only if some day is set; it then unticks every row and clears day indexes 0
                // to rowCount-1.
                if (rateBean.hasAnyDay()) {
                    onceIcon.setVisibility(View.VISIBLE);
                    for (int i = 0; i < rateItems.size(); i++) {
                        rateItems.get(i).selected = 0;
                        rateBean.clearDay(i);
                    }
                    rateAdapter.notifyDataSetChanged();
                }

            }
        });

        // Back saves too, so leaving this page always keeps the edits.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveAndClose();

            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveAndClose();

            }
        });


    }

    @Override
    public void initView() {
        rateListView = (ListView) rootView
                .findViewById(R.id.frg_rate_listview);
        clearLayout = (RelativeLayout) rootView
                .findViewById(R.id.relative_rate_0);
        onceIcon = (ImageView) rootView.findViewById(R.id.alarm_rate_once);
        backButton = (Button) rootView.findViewById(R.id.vback);
        doneButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        // Each entry of this skin array is itself a key, localized one by one in the loop below.
        rateNames = SkinUtils.getStringArrayOrNull("alarm_Rate_Weeks");
        String title = SkinUtils.localize("alarm_Rate");
        titleView.setText(title);
        // Done stays hidden; saving happens through back or onConfirm.
        doneButton.setVisibility(View.INVISIBLE);
        doneButton.setText(SkinUtils.localize("alarm_Done"));

        initPageView(rootView);
        doneButton.setBackground(null);
        for (int i = 0; i < rateNames.length; i++) {
            RateItem rateItem = new RateItem();
            rateItem.name = SkinUtils.localize(rateNames[i]);
            rateItems.add(rateItem);
        }
        rateAdapter = new AlarmRateAdapter(getActivity());
        rateListView.setAdapter(rateAdapter);
        rateAdapter.setRates(rateItems);


        // Reverse of the tap mapping: day i below 6 ticks row i+1, and day 6 or above ticks row 0.
        // For example, day 0 ticks row 1.
        if (rateBean.isOneTime()) {
            onceIcon.setVisibility(View.VISIBLE);
        } else {
            onceIcon.setVisibility(View.GONE);
            for (int i = 0; i < rateNames.length; i++) {
                if (i < 6) {
                    if (rateBean.isDayOn(i)) {
                        rateItems.get(i + 1).selected = 1;
                    }
                } else {
                    if (rateBean.isDayOn(i)) {
                        rateItems.get(0).selected = 1;
                    }
                }

            }
        }
        rateAdapter.notifyDataSetChanged();

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        lineContainer = (LinearLayout) rootView.findViewById(R.id.line_container);
        onceView = (TextView) rootView.findViewById(R.id.tv_once);
        onceView.setText(SkinUtils.localize("alarm_Once"));
        onceView.setTextColor(ThemeColors.blackColor);


    }

    /**
     * A confirm delivered to this page saves and closes, the same as Back.
     */
    @Override
    public void onConfirm() {
        super.onConfirm();
        saveAndClose();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_alarm_rate;
    }

    /**
     * Copies through the day string into the page's own object. Only initView reads rateBean into
     * the rows, so a call made after the view exists doesn't change the ticks shown.
     */
    public void setRate(RepeatDays rate) {
        rateBean.parseDays(rate.toDayString());


    }

}
