/*
 * Implements a sleep-timer page: it lists fixed minute choices, sends the chosen duration to the
 * current device over HTTP, and shows a live countdown. onActivityCreated asks the device for its
 * remaining time through loadCurrentTimer. A non-zero answer reveals the countdown header and
 * cancel footer and starts a CountDown. Tapping an option calls startTimer with its minutes,
 * tapping the cancel footer sends -1, and each successful start replaces the running CountDown.
 * Ticks pass through updateCountdown, which formats the seconds with formatTime and posts the text
 * on the fragment's handler; onDestroy cancels the timer.
 */
package com.galsaza.view.pagesmsccontent.globalactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.command.DeviceCommands;
import com.galsaza.adapter.timer.TimerAdapter;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class FragAudioPlayTimer extends FragGlobalBackBase
{
    private View rootView = null;
    private ListView listView = null;
    private Button backButton = null;
    private TextView titleLabel = null;
    /**
     * Filled once by buildViews. Index i here is list position i + 1, because the header view
     * occupies position 0.
     */
    private List<String> timerOptions = new ArrayList<>();
    private TimerAdapter optionsAdapter = null;
    private LinearLayout headerLayout = null;
    private LinearLayout timerRow = null;
    private LinearLayout footerLayout = null;
    private LinearLayout cancelRow = null;
    private TextView countdownText = null;
    /**
     * Seconds left on the device's timer, as last read by loadCurrentTimer.
     */
    private int remainingSeconds = 0;
    private CountDown countDown = null;
    /**
     * Bound to the looper of the thread that builds the fragment; countdown text updates are
     * posted through it.
     */
    private Handler handler = new Handler();
    /**
     * Option index of the last tap after the header offset is removed, starting at -1. A tap on
     * the same index again is ignored; the cancel footer counts as index 6, one past the last
     * option.
     */
    private int selectedIndex = -1;
    private TextView cancelLabel;

    /**
     * The inflated root is cached and detached from any previous parent before being returned
     * again. buildViews and bindListeners run only when the root is first inflated, so recreating
     * the view reuses the existing options, header and footer.
     */
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        if (this.rootView == null) {
            rootView = paramLayoutInflater.inflate(R.layout.frag_timer_onoff, null);
            this.buildViews();
            this.bindListeners();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);

      this.onViewsReady();

      return this.rootView;
    }

    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        this.loadCurrentTimer();
    }

    /**
     * Counts down on a fixed interval and forwards the remaining whole seconds to updateCountdown
     * on each tick.
     */
    class CountDown extends CountDownTimer
    {
        public CountDown(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long paramLong)
        {
            // Milliseconds are truncated to whole seconds; for example, 59800 ms shows as 59.
            int seconds = (int)(paramLong / 1000L);
            updateCountdown(seconds);
        }

        /**
         * Does nothing, so the countdown text keeps the value from its last tick after the timer
         * ends.
         */
        public void onFinish()
        {
        }
    }

    /**
     * Shows the loading state, then asks the current device for its timer. A null response is sent
     * to onError, which only hides the loading state. A trimmed text that is blank or "0" means no
     * timer, so both rows are hidden and the text is cleared. Any other text is parsed as seconds;
     * for example, "1800" starts a 30-minute countdown from 00:30:00.
     */
    private void loadCurrentTimer() {
        showLoading();

        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        String command = DeviceCommands.buildQueryCommand(item);
        HttpClientBase.clientForItem(item).get(command, new EmptyCallback() {
            @Override
            public void onError(Exception e1) {
                super.onError(e1);
                hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);

                if (o == null) {
                    onError(new Exception("error"));
                    return;
                }

                HttpResult result = (HttpResult) o;
                hideLoading();

                if (result.text != null && result.text.trim().length() > 0 && !result.text.trim().equals("0")) {
                    timerRow.setVisibility(View.VISIBLE);
                    cancelRow.setVisibility(View.VISIBLE);
                    remainingSeconds = Integer.parseInt(result.text.trim());
                    countDown = new CountDown(remainingSeconds * 1000, 1000);
                    countDown.start();
                } else {
                    timerRow.setVisibility(View.GONE);
                    cancelRow.setVisibility(View.GONE);
                    countdownText.setText("");
                }
            }
        });
    }

    /**
     * Converts minutes to seconds before building the command; 90 becomes 5400, and the cancel
     * value -1 becomes -60. On failure it shows the alarm_Fail toast. On success with -1 it hides
     * both rows and returns before any countdown is created. Any other success shows the rows,
     * cancels the previous CountDown and starts a new one for the full duration.
     */
    private void startTimer(final int minutes) {
        showLoading();

        final int seconds = minutes * 60;
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        String command = DeviceCommands.buildLevelCommand(item, seconds);
        HttpClientBase.clientForItem(item).get(command, new EmptyCallback() {
            @Override
            public void onError(Exception paramAnonymousException) {
                super.onError(paramAnonymousException);
                hideLoading();
                WAApplication.applicationInstance.showToast(getHostActivity(), true,
                        SkinUtils.localize("alarm_Fail"));
            }

            @Override
            public void onSuccess(Object paramAnonymousObject) {
                super.onSuccess(paramAnonymousObject);
                hideLoading();

                if (minutes == -1) {
                    timerRow.setVisibility(View.GONE);
                    cancelRow.setVisibility(View.GONE);
                    return;
                }

                timerRow.setVisibility(View.VISIBLE);
                cancelRow.setVisibility(View.VISIBLE);

                if (countDown != null) {
                    countDown.cancel();
                    countDown = null;
                }
                if (countDown == null) {
                    countDown = new CountDown(seconds * 1000, 1000);
                }
                countDown.start();
            }
        });
    }

    /**
     * Splits the total into hours, minutes and seconds, each padded to two digits. For example,
     * 3725 gives "01:02:05" and 125 gives "00:02:05". Hours of 100 or more are printed in full, so
     * 360000 seconds gives "100:00:00".
     */
    private String formatTime(long totalSeconds) {
        long hours = totalSeconds / 3600;
        totalSeconds %= 3600;
        long minutes = totalSeconds / 60;
        totalSeconds %= 60;

        if (hours <= 0) {
            return "00:"
                    + (minutes < 10 ? "0" : "") + minutes
                    + ":"
                    + (totalSeconds < 10 ? "0" : "") + totalSeconds;
        }

        return (hours < 10 ? "0" : "") + hours
                + ":"
                + (minutes < 10 ? "0" : "") + minutes
                + ":"
                + (totalSeconds < 10 ? "0" : "") + totalSeconds;
    }

    /**
     * The text is formatted on the caller's thread and only the setText call is posted, so the
     * view is touched only on the handler's thread.
     */
    private void updateCountdown(int seconds) {
        if (handler == null) {
            return;
        }
        final String formattedTime = formatTime(seconds);
        handler.post(new Runnable() {
            public void run() {
                countdownText.setText(formattedTime);
            }
        });
    }

    /**
     * Must run after buildViews, because it uses listView and backButton and compares clicks with
     * the header, footer and rows that buildViews creates.
     */
    public void bindListeners()
    {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks on the countdown header carry no option and are dropped before the
                // position is adjusted.
                if (view == timerRow ||
                        view == headerLayout) {
                    return;
                }
                // list positions include the header view
                position--;
                if (selectedIndex == position) {
                    return;
                }
                selectedIndex = position;
                // The countdown text is cleared at once, so the old time is not shown while the
                // new request is pending; the next tick refills it.
                countdownText.setText("");

                // The cancel footer sends -1, and the adapter's selection is cleared to -1 so that
                // no option stays marked.
                if (view == cancelRow ||
                        view == footerLayout) {
                    startTimer(-1);
                    optionsAdapter.setSelectedPosition(-1);
                    optionsAdapter.notifyDataSetChanged();
                } else {
                    // The adapter is told the header-adjusted index, which matches timerOptions,
                    // and is redrawn before the request is sent.
                    optionsAdapter.setSelectedPosition(position);
                    optionsAdapter.notifyDataSetChanged();
                    // The option is the number of minutes, such as "10"; the adapter shows the
                    // unit after it.
                    String minuteText = timerOptions.get(position);
                    int minutes = Integer.parseInt(minuteText);
                    startTimer(minutes);
                }
            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                ActivityStack.getInstance().finishActivity(getHostActivity());
            }
        });
    }

    /**
     * Builds the header (countdown) and footer (cancel) rows in code and attaches them around the
     * options list. Both rows start GONE, so they take no height until a timer is found or
     * started. It needs the host activity as a Context, so it must run after the fragment is
     * attached.
     */
    public void buildViews()
    {
        // Each option is its minute count alone; TimerAdapter appends the localized unit, and the
        // click handler parses the count.
        timerOptions.add("10");
        timerOptions.add("20");
        timerOptions.add("30");
        timerOptions.add("60");
        timerOptions.add("90");
        timerOptions.add("120");

        this.listView = ((ListView)this.rootView.findViewById(R.id.vlist));
        this.backButton = ((Button)this.rootView.findViewById(R.id.vback));
        this.titleLabel = ((TextView)this.rootView.findViewById(R.id.vtitle));
        this.titleLabel.setText(SkinUtils.localize("audioplay_timer_001"));

        this.headerLayout = new LinearLayout(this.getHostActivity());
        this.headerLayout.setOrientation(LinearLayout.VERTICAL);
        this.headerLayout.setClickable(false);

        this.timerRow = new LinearLayout(this.getHostActivity());
        this.timerRow.setOrientation(LinearLayout.VERTICAL);
        this.timerRow.setClickable(false);

        this.countdownText = new TextView(this.getHostActivity());
        this.countdownText.setText("");
        // The padding is in raw pixels, not dp, so its visual size changes with screen density.
        int paddingPixel = 15;
        this.countdownText.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
        this.countdownText.setGravity(Gravity.CENTER);
        this.countdownText.setTextColor(Color.WHITE);
        this.countdownText.setBackgroundColor(Color.TRANSPARENT);
        int textSize = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_20);
        // The dimension is read as whole pixels and applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        this.countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.countdownText.setClickable(false);

        this.timerRow.addView(this.countdownText);
        this.headerLayout.addView(this.timerRow);

        this.optionsAdapter = new TimerAdapter(this.getHostActivity());
        this.optionsAdapter.setItems(this.timerOptions);

        // The header and footer are added before setAdapter, as older Android versions require
        // when a list has header or footer views.
        this.listView.addHeaderView(this.headerLayout);
        this.timerRow.setVisibility(View.GONE);

        this.footerLayout = new LinearLayout(this.getHostActivity());
        this.footerLayout.setOrientation(LinearLayout.VERTICAL);
        this.footerLayout.setClickable(false);

        this.cancelRow = new LinearLayout(this.getHostActivity());
        this.cancelRow.setOrientation(LinearLayout.VERTICAL);
        this.cancelRow.setClickable(false);

        this.cancelLabel = new TextView(this.getHostActivity());
        this.cancelLabel.setText(SkinUtils.localize("content_Cancel"));
        this.cancelLabel.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
        this.cancelLabel.setGravity(Gravity.CENTER);
        this.cancelLabel.setTextColor(Color.WHITE);
        this.cancelLabel.setBackgroundColor(Color.TRANSPARENT);

        this.cancelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_20));

        this.cancelLabel.setClickable(false);

        this.cancelRow.addView(this.cancelLabel);
        this.footerLayout.addView(this.cancelRow);
        this.listView.addFooterView(this.footerLayout);
        this.cancelRow.setVisibility(View.GONE);

        this.listView.setAdapter(this.optionsAdapter);
    }

    /**
     * Cancels any running CountDown so that no ticks keep posting text to the destroyed view.
     */
    public void onDestroy()
    {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    /**
     * Runs at the end of every onCreateView call; it does nothing here.
     */
    public void onViewsReady() {}
}
