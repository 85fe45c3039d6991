/*
 * Polls for speakers already on the network while the device-add flow shows a search screen, then
 * moves the flow on from the result. onResume starts a SearchThread that wakes each second, reads
 * the master-device count from DeviceManager and hands it to reportSearchResult. That method posts
 * to the fragment's Handler, so view changes run on that handler's thread and not on the worker.
 * Found devices plus a working network finish the host activity, while enough empty results switch
 * the host LinkDeviceAddActivity to a manual step. onPause stops and drops the thread, so each
 * resume starts a fresh one with zeroed counters, and onDestroyView clears pending posts and the
 * cached bitmaps.
 */
package com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.fabriq;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.ResourceLookup;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.BitmapLoader;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesmsccontent.FeedbackActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.easylink.direct_ez_android_o.FragDirectLinkBase;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Must be hosted by a LinkDeviceAddActivity, because the step changes below cast the host activity
 * to it.
 */
public class FragFabriqSearchDevices extends FragDirectLinkBase implements View.OnClickListener {

    private View rootView = null;
    private ImageView logoView = null;
    private TextView searchingText = null;
    private TextView searchResultText = null;
    private TextView searchHintText = null;
    private TextView feedbackText = null;
    private Button addDeviceButton = null;
    private Resources resources = null;
    /**
     * Current poller, null while paused; onResume starts a new one only when this is null.
     */
    private SearchThread searchThread;
    /**
     * Created with the fragment, so posted reports run on the looper of the constructing thread;
     * onDestroyView removes everything still queued here.
     */
    private Handler handler = new Handler();
    /**
     * Set once wifiReceiver is registered; both the register and unregister methods check it.
     */
    private boolean receiverRegistered = false;

    /**
     * Makes the trailing feedback phrase of the combined prompt a link that opens
     * FeedbackActivity. The span runs from the first occurrence of the phrase to the end of the
     * text; for example, a 14-character prefix gives pos 14 and a link over character 14 to the
     * end. When the phrase is missing (pos -1) or the prefix is empty (pos 0), the text is not set
     * at all.
     */
    private void setupFeedbackLink() {
        if (feedbackText == null) return;
        String feedback = SkinUtils.localize("adddevice_Any_Problems_") + SkinUtils.localize("adddevice_Give_Us_Feedback");
        String target = SkinUtils.localize("adddevice_Give_Us_Feedback");
        int pos = feedback.indexOf(target);
        if (pos <= 0) return;

        SpannableString spannableString = new SpannableString(feedback);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                if (getHostActivity() != null) {
                    Intent intent = new Intent(getHostActivity(), FeedbackActivity.class);
                    getHostActivity().startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the theme highlight color with no underline.
                ds.setColor(ThemeColors.highlightColor);
                ds.setUnderlineText(false);
            }
        }, pos, feedback.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackText.setText(spannableString);
        // A transparent highlight hides the press tint, and LinkMovementMethod is what lets the
        // span receive taps.
        feedbackText.setHighlightColor(Color.TRANSPARENT);
        feedbackText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * These action strings must match the literals compared in wifiReceiver.onReceive character
     * for character.
     */
    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            getHostActivity().registerReceiver(wifiReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Size of DeviceManager's master-device list, read from the search thread on each poll.
     */
    private int getDeviceCount() {
        return DeviceManager.getInstance().getMasterDevices().size();
    }

    /**
     * Runs the view updates inside a Runnable on the Handler, so the worker never touches views;
     * the host is checked first because the post may land after the fragment has detached.
     */
    private void reportSearchResult(final int count, final boolean give_up) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getHostActivity() == null) return;
                if (count > 0) {
                    // A count of 1 uses the singular template and anything larger uses the plural;
                    // the count goes into the template's format slot as a string.
                    String foundTemplate = count <= 1 ?
                            SkinUtils.localize("adddevice_Found____device") :
                            SkinUtils.localize("adddevice_Found____devices");
                    searchResultText.setText(String.format(foundTemplate, String.valueOf(count)));
                    searchResultText.setVisibility(View.VISIBLE);
                    addDeviceButton.setVisibility(View.INVISIBLE);
                    feedbackText.setVisibility(View.INVISIBLE);
                    searchHintText.setText("");
                    searchHintText.setVisibility(View.INVISIBLE);
                    // checkNetworkState comes from the base class; when it returns false, the hint
                    // and ADD DEVICE button are shown again so the user can put the device on
                    // Wi-Fi.
                    boolean connecting = checkNetworkState();
                    if (!connecting) {
                        Logger.e("DIRECT-LINK", "FragEasyLinkNewSearchDevices  phone connected to speaker and speaker is not connected to internet.");
                        String hintText = SkinUtils.localize("The device is not connected to the Wi-Fi network yet. Click \"ADD DEVICE\" to connect it to network.");
                        searchHintText.setText(hintText);
                        searchHintText.setVisibility(View.VISIBLE);
                        addDeviceButton.setVisibility(View.VISIBLE);
                    }
                    // reachedFirstThreshold is evaluated before connecting, so its counter
                    // advances on every report that has devices. The activity therefore finishes
                    // on the third such report or a later one while connected, about three seconds
                    // after devices first appear.
                    if (searchThread != null && searchThread.reachedFirstThreshold() && connecting) {
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                    }
                    // A give-up report finishes the host whether or not the device is online.
                    if (give_up) {
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                    }
                } else {
                    // reachedSecondThreshold also counts on each call, and found-device reports
                    // don't reset it. The step switch happens on this thread's sixth empty report
                    // or later, with directEzEnabled choosing the device list over the
                    // select-device step.
                    if (searchThread != null && searchThread.reachedSecondThreshold()) {
                        searchResultText.setText("");
                        if (FeatureFlags.directEzEnabled) {
                            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                        } else {
                            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Unregisters only after a successful register, since Context.unregisterReceiver throws
     * IllegalArgumentException for an unknown receiver.
     */
    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            getHostActivity().unregisterReceiver(wifiReceiver);
        }
    }

    /**
     * Registered on the host activity in onCreate and unregistered in onDestroy; it compares the
     * action but takes no step for either one.
     */
    BroadcastReceiver wifiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();

            if (intentAction.equals("wifi  connected")) {
            } else if (intentAction.equals("wifi disconnected")) {
            }
        }
    };

    /**
     * Does nothing unless directChooseNetworkEnabled is set. It falls back to the device-list or
     * select-device step when the current BSSID is unknown, there is no last device, or that
     * device reports netstat 2; otherwise it goes to choosing a network.
     */
    public void setupAddDeviceButton() {
        addDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FeatureFlags.directChooseNetworkEnabled) {
                    DeviceItem connectedDevice = WAApplication.applicationInstance.lastDevice;
                    if (!WifiUtils.isCurrentBssidKnown() || connectedDevice == null || connectedDevice.devStatus.netstat == 2) {
                        if (FeatureFlags.directEzEnabled) {
                            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_DEVICE_LIST);
                        } else {
                            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
                        }
                    } else {
                        ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_CHOOSE_NETWORK);
                    }
                }
            }
        });

    }

    public void refreshBackground() {
        loadBackground();
    }

    /**
     * Looks up every view from rootView on each onCreateView, and sets resources, which
     * loadBackground reads, so this must run before refreshBackground.
     */
    public void bindViews() {
        resources = WAApplication.applicationInstance.getResources();

        searchingText = (TextView) rootView.findViewById(R.id.vtxt_searching);
        searchResultText = (TextView) rootView.findViewById(R.id.vtxt_search_result);
        searchHintText = (TextView) rootView.findViewById(R.id.vtxt_search_hint);
        feedbackText = (TextView) rootView.findViewById(R.id.vtxt_feedback);
        addDeviceButton = (Button) rootView.findViewById(R.id.vbtn_add_device);
        logoView = (ImageView) rootView.findViewById(R.id.vlogo);

        addDeviceButton.setText(SkinUtils.localize("GET STARTED"));

        setupFeedbackLink();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerWifiReceiver();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * rootView is inflated once without a parent and kept across view recreation. The order
     * bindViews, setupAddDeviceButton, refreshBackground matters, because the later two use the
     * views and resources that bindViews sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_link_search1, null);
        }
        bindViews();
        setupAddDeviceButton();
        refreshBackground();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterWifiReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued result reports so none of them run against a torn-down view; the search
        // thread itself is stopped in onPause.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Evicts both bitmaps from the application cache, and loadBackground reloads them for the
        // next view.
        WAApplication.applicationInstance.removeBitmap("devicesearch_bg_fabriq_001");
        WAApplication.applicationInstance.removeBitmap("global_launchflow_fabriq_001");
    }

    @Override
    public void onPause() {
        super.onPause();
        // requestStop only clears the loop flag, so the thread can still sleep and post one more
        // report before it exits; nulling the field lets onResume start a new thread with fresh
        // counters.
        if (searchThread != null) {
            searchThread.requestStop();
            searchThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With Wi-Fi off, the flow jumps to the no-Wi-Fi step and no search starts.
        if (WifiUtils.isWifiDisconnected()) {
            ((LinkDeviceAddActivity) getHostActivity()).switchToStep(LinkDeviceAddActivity.STEPLINK.LINK_NOWIFI);
        } else {
            // Start polling unless a search is already running
            if (searchThread == null) {
                searchThread = new SearchThread();
                searchThread.start();
            }
            // Resets the screen to the searching state; the thread's reports reveal the result
            // views again.
            searchingText.setText(SkinUtils.localize("Search for existing speaker..."));
            searchResultText.setText("");
            searchResultText.setVisibility(View.INVISIBLE);
            searchHintText.setText("");
            searchHintText.setVisibility(View.INVISIBLE);
            feedbackText.setVisibility(View.INVISIBLE);
            addDeviceButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * TargetApi(16) is there because View.setBackground needs API 16. The bitmap is taken from the
     * application cache first; on a miss it is loaded from the named drawable and cached, and a
     * solid color is used if that load also gives null. The logo follows the same pattern, but
     * only when logoView is visible.
     */
    @TargetApi(16)
    public void loadBackground() {
        if (rootView == null) return;
        Bitmap bgBitmap = WAApplication.applicationInstance.getBitmap("devicesearch_bg_fabriq_001");
        if (bgBitmap == null) {
            bgBitmap = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("devicesearch_bg_fabriq_001"));
            WAApplication.applicationInstance.addBitmap("devicesearch_bg_fabriq_001", bgBitmap);
        }
        if (bgBitmap != null) {
            rootView.setBackground(new BitmapDrawable(bgBitmap));
        } else {
            rootView.setBackgroundColor(resources.getColor(R.color.color_44a1dc));
        }

        if (logoView.getVisibility() == View.VISIBLE) {
            Bitmap logoBitmap = WAApplication.applicationInstance.getBitmap("global_launchflow_fabriq_001");
            if (logoBitmap == null) {
                logoBitmap = BitmapLoader.loadBitmap(WAApplication.applicationInstance.getResources(), ResourceLookup.getDrawableId("global_launchflow_fabriq_001"));
                WAApplication.applicationInstance.addBitmap("global_launchflow_fabriq_001", logoBitmap);
            }
            if (logoBitmap != null) {
                logoView.setImageBitmap(logoBitmap);
            } else {
                logoView.setBackgroundColor(resources.getColor(R.color.transparent));
            }
        }
    }

    /**
     * Worker that polls once per second until requestStop or the timeout; its threshold counters
     * last only as long as this instance.
     */
    class SearchThread extends Thread {
        private boolean running = true;

        private long lastSeenTime = 0;
        /**
         * The give-up report is sent once the time elapsed since lastSeenTime reaches this value.
         */
        private long timeoutMillis = Long.MAX_VALUE;
        private long currentTime = 0;

        /**
         * attemptCount backs reachedFirstThreshold and promptCount backs reachedSecondThreshold;
         * both are advanced only from reportSearchResult's posted runnables.
         */
        private AtomicInteger attemptCount = new AtomicInteger(0);
        private AtomicInteger promptCount = new AtomicInteger(0);

        private void pollDevices() {
            // The timeout clock starts when polling begins.
            lastSeenTime = System.currentTimeMillis();
            do {
                try {
                    // Sleeping first puts the first report about one second after start; an
                    // interrupt is only logged and polling goes on.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // While Wi-Fi is down, the clock is moved forward and nothing is reported, so
                // offline time doesn't count toward the timeout.
                if (WifiUtils.isWifiDisconnected()) {
                    lastSeenTime = System.currentTimeMillis();
                    continue;
                }
                currentTime = System.currentTimeMillis();
                // On timeout, one last report with give_up set is posted and the loop ends.
                if (currentTime - lastSeenTime >= timeoutMillis) {
                    // get devices count
                    int count = getDeviceCount();
                    reportSearchResult(count, true);
                    running = false;
                    break;
                }

                // get devices count
                int count = getDeviceCount();
                reportSearchResult(count, false);
            } while (running);
        }

        /**
         * getAndAdd returns the value before the increment, so calls see 0, 1, 2 and so on; the
         * first two return false and the third and later return true.
         */
        public boolean reachedFirstThreshold() {
            int iValue = attemptCount.getAndAdd(1);
            return (iValue >= 2);
        }

        /**
         * Same scheme with a bar of 5: the first five calls return false and the sixth onward
         * return true.
         */
        public boolean reachedSecondThreshold() {
            int iValue = promptCount.getAndAdd(1);
            return (iValue >= 5);
        }

        public void requestStop() {
            running = false;
        }

        @Override
        public void run() {
            // Thread.run does nothing here because no Runnable was passed in; the real work is
            // pollDevices on this thread.
            super.run();
            pollDevices();
        }
    }

}
