/*
 * Edits one alarm duration as a "no limit" switch plus a row that opens a timer picker, and
 * reports the choice through DurationListener: -1 for no limit, otherwise seconds. The duration
 * field and noLimit flag are the shared state; a value given through setDuration before initView
 * decides the starting noLimit. updateDurationState brings the switch, texts, row enabling, icon
 * tint and listener in line with one noLimit value, and runs from applyColors during theming and
 * from the switch listener. A dialog result of zero or less turns the switch back on.
 */
package com.galsaza.view.alarm;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;
import com.galsaza.view.dialog.TimerPickerDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.ThemeColors;

public class FragAlarmDuration extends FragTabAlarmBase {

    private View rootView4;
    private RelativeLayout headerLayout, durationLayout;
    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    private TimerPickerDialog durationDialog;
    private Switch onOffSwitch;
    private TextView durationText, titleText, subtitleText;
    private ImageView prevIcon;

    private final String tag = "FragAlarmDuration";
    /**
     * Duration in seconds; zero or less means no limit. Also the starting value handed to
     * TimerPickerDialog.
     */
    private int duration;
    private DurationListener durationListener;
    /**
     * True while the switch means no limit; initView sets it from duration and the switch listener
     * keeps it current.
     */
    boolean noLimit = true;


    public interface DurationListener {
        void onDurationSelected(int duration);
    }

    public void setDurationListener(DurationListener durationListener) {
        this.durationListener = durationListener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    /**
     * Apply theme colors to all UI elements in this fragment.
     */
    private void applyColors() {
        // The switch gets the global thumb drawable and a track tinted by checked state from
        // hintColor and primaryColor; the existing track stays if tinting returns null.
        if (onOffSwitch != null) {
            onOffSwitch.setBackground(null);
            int primary = ThemeColors.primaryColor;
            onOffSwitch.setThumbResource(R.drawable.global_switch_thumb);

            Drawable trackTarget = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
            ColorStateList trackTint = SkinUtils.createCheckedColorList(ThemeColors.hintColor, primary);
            Drawable tintedTrack = SkinUtils.tintDrawable(trackTarget, trackTint);
            if (tintedTrack != null) {
                onOffSwitch.setTrackDrawable(tintedTrack);
            }
        }

        if (titleText != null) {
            titleText.setTextColor(ThemeColors.blackColor);
        }
        // Apply theme colors based on current state
        updateDurationState(noLimit);

        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeColors.buttonColor);
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeColors.buttonTextColor);
        }

        ColorStateList textColors = SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor);
        if (backButton != null && moreButton != null) {
            backButton.setTextColor(textColors);
            moreButton.setTextColor(textColors);
        }
    }

    /**
     * Turns seconds into whole hours and minutes, dropping leftover seconds: 5400 gives 1 hour and
     * 30 minutes, 90 gives 1 minute, and zero or less gives the no-limit label.
     */
    private String formatDuration(long totalSeconds) {

        if (totalSeconds <= 0) {
            return SkinUtils.localize("alarm_No_limit");
        }
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;

        String minText = SkinUtils.localize("NewPlayView_min");
        // Plural labels are used only above one, so 0 and 1 take the singular; e.g. 3600 shows 1
        // hour and 0 min.
        if (minutes > 1) {
            minText = SkinUtils.localize("NewPlayView_mins");
        }

        String hourText = SkinUtils.localize("NewPlayView_hour");
        if (hours > 1) {
            hourText = SkinUtils.localize("NewPlayView_hours");
        }



        // Minutes are always appended, and the hour part is left out under one hour, e.g. 2700
        // shows 45 mins.
        if (hours > 0) {
            return  hours + " " + hourText + minutes + " " + minText;
        } else {
            return minutes + " " + minText;
        }


    }


    /**
     * setChecked fires the switch's change listener only when the state actually changes and the
     * listener is attached, which then re-enters this method once with the same value.
     */
    private void updateDurationState(boolean noLimit) {
        if (onOffSwitch != null) {
            onOffSwitch.setChecked(noLimit);
        }
        // No limit: reports -1, fades the subtitle, duration text and prevIcon to 30% alpha of
        // blackColor, and disables the duration row so it cannot open the picker.
        if (noLimit) {
            if (durationListener != null) {
                durationListener.onDurationSelected(-1);
            }

            if (subtitleText != null) {
                subtitleText.setTextColor(SkinUtils.withAlpha(0.3f, ThemeColors.blackColor));
            }
            if (durationText != null) {
                durationText.setText(SkinUtils.localize("alarm_No_limit"));
                durationText.setTextColor(SkinUtils.withAlpha(0.3f, ThemeColors.blackColor));
            }
            if (durationLayout != null) {
                durationLayout.setEnabled(false);
            }
            Drawable tintDr = SkinUtils.getDrawableWithTint("devicemanage_deviceinfo_001_an", SkinUtils.withAlpha(0.3f, ThemeColors.blackColor));
            if (prevIcon != null) {
                prevIcon.setImageDrawable(tintDr);
            }
        } else {
            // Turning the limit on with no stored duration starts at 2700 seconds, which
            // formatDuration shows as 45 mins; that default is reported to the listener.
            if (duration <= 0) {
                duration = 2700;
            }
            if (durationListener != null) {
                durationListener.onDurationSelected(duration);
            }

            if (subtitleText != null) {
                subtitleText.setTextColor(ThemeColors.blackColor);
            }
            if (durationText != null) {
                String durationLabel = formatDuration(duration);
                durationText.setText(SkinUtils.localize(durationLabel));
                durationText.setTextColor(ThemeColors.blackColor);
            }
            if (durationLayout != null) {
                durationLayout.setEnabled(true);
            }
            Drawable tintDr = SkinUtils.getDrawableWithTint("devicemanage_deviceinfo_001_an", ThemeColors.blackColor);
            if (prevIcon != null) {
                prevIcon.setImageDrawable(tintDr);
            }
        }
    }

    /**
     * Re-apply all theme colors to UI elements.
     */
    @Override
    public void applyTheme() {
        // Base styling runs first so the colors in applyColors, and the state sync it triggers,
        // are applied on top of it.
        ViewUtils.initViewStyle(rootView, true);
        applyColors();
    }

    @Override
    public void initView() {

        // rootView4 is only used as the anchor view when the timer picker is shown.
        rootView4 = rootView.findViewById(R.id.vlayout);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        backButton = (Button) headerLayout.findViewById(R.id.vback);
        moreButton = (Button) headerLayout.findViewById(R.id.vmore);
        titleView = (TextView) headerLayout.findViewById(R.id.vtitle);
        initPageView(rootView);
        onOffSwitch = (Switch) rootView.findViewById(R.id.onOff);
        prevIcon = (ImageView) rootView.findViewById(R.id.vprev);
        durationText = (TextView) rootView.findViewById(R.id.duration_text);
        titleText = (TextView) rootView.findViewById(R.id.vtxt1);
        subtitleText = (TextView) rootView.findViewById(R.id.vtxt2);
        durationLayout = (RelativeLayout) rootView.findViewById(R.id.vlayout2);
        if (titleView != null) titleView.setText(SkinUtils.localize("alarm_Duration"));
        if (titleText != null) titleText.setText(SkinUtils.localize("alarm_No_limit"));
        if (subtitleText != null) subtitleText.setText(SkinUtils.localize("alarm_Duration"));

        // Restore saved duration state
        if (duration > 0) {
            if (durationText != null) durationText.setText(formatDuration(duration));
            // Only the flag is set here; the switch, row and listener follow it once applyColors
            // calls updateDurationState.
            noLimit = false;
        } else {
            if (durationText != null) durationText.setText(SkinUtils.localize("alarm_No_limit"));
            noLimit = true;
        }
    }

    @Override
    public void bindListeners() {

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FragmentUtils.popBackStack(getActivity());
                }
            });
        }

        if (onOffSwitch != null) {
            onOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is updated before the state sync so later theming reuses the user's
                    // choice.
                    noLimit = isChecked;
                    updateDurationState(isChecked);
                }
            });
        }

        if (durationLayout != null) {
            durationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap, starting from the current duration, and
                    // shown at the bottom center of rootView4.
                    durationDialog = new TimerPickerDialog(getActivity(),duration);
                    durationDialog.showAtLocation(rootView4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    durationDialog.setOnTimerSetListener(new TimerPickerDialog.OnTimerSetListener() {
                        @Override
                        public void onTimerSet(int time) {
                            // The dialog result is stored and reported as is, including zero or
                            // less; in that case the switch is turned on, which through its
                            // listener runs updateDurationState(true) and reports -1 as well.
                            duration = time;
                            if (durationListener != null) {
                                durationListener.onDurationSelected(time);
                            }
                            if (time > 0) {
                                durationText.setText(formatDuration(time));
                            } else {
                                durationText.setText(SkinUtils.localize("alarm_No_limit"));
                                onOffSwitch.setChecked(true);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_alarm_duration;
    }
}
