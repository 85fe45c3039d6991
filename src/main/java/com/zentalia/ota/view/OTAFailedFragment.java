/*
 * Shows the page after a failed firmware update and waits for the device to come back after its
 * reboot. When the fragment resumes, it shows a spinning rebooting indicator and starts a
 * RebootWaitTimer. The timer polls DeviceManager by the device's MAC every two seconds. Once the
 * device is listed again, the rebooting views give way to the retry row, whose link opens a fresh
 * OTAFragment. If the countdown ends first, the page is replaced by OTATimeoutFragment. onPause
 * hides those views and drops both the timer and the main-looper handler, so each resume starts a
 * new full countdown.
 */
package com.zentalia.ota.view;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.LPFontUtils;
import com.zalsabex.font.LPFontUtils.LP_Enum_Text_Type;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;

import config.ThemeColors;

public class OTAFailedFragment extends BaseOTAFragment {
    private View headerView;
    private ImageView failedImage;
    private ImageView rebootingImage;
    private TextView failedText;
    private TextView rebootingText;
    private TextView tryLaterHint;
    private View rebootingLayout;
    private View retryLayout;
    private Button tryLaterButton;
    private TextView restartSuccessText;
    private TextView retryText;

    /**
     * Countdown length for RebootWaitTimer. It stays at 120 s unless setRebootTimeout is called
     * before onResume creates the timer.
     */
    private int timeoutMillis = 1000 * 120;  // 默认120秒超时
    /**
     * Created in onResume and cancelled and nulled in onPause, so each visible period runs one
     * fresh countdown.
     */
    RebootWaitTimer rebootTimer;
    /**
     * Main-looper handler that the timer callbacks post their UI work through. onPause clears its
     * queue and nulls it, so queued or later callbacks no longer reach the views.
     */
    private Handler mainHandler;

    /**
     * The icons are replaced only when SkinUtils returns a drawable; otherwise the layout's own
     * images remain. The underline marks the retry text as a clickable link.
     */
    private void applyStyle() {
        retryText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        LPFontUtils.getInstance().applyTextType(failedText, LP_Enum_Text_Type.Text_Body_Title);
        LPFontUtils.getInstance().applyTextType(rebootingText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(tryLaterHint, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(restartSuccessText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(retryText, LP_Enum_Text_Type.Text_Body_Normal);
        LPFontUtils.getInstance().applyTextType(tryLaterButton, LP_Enum_Text_Type.Text_Button);

        headerView.setBackgroundColor(ThemeColors.sheetTextColor);

        Drawable updateIcon = SkinUtils.getDrawableWithTint("deviceaddflow_addfail_001_an_2", ThemeColors.progressColor);
        if (updateIcon != null) {
            failedImage.setImageDrawable(updateIcon);
        }

        Drawable rebootingIcon = SkinUtils.getDrawableWithTint("deviceaddflow_login_003", ThemeColors.progressColor);
        if (rebootingIcon != null) {
            rebootingImage.setImageDrawable(rebootingIcon);
        }

        if (rebootingText != null) {
            rebootingText.setTextColor(ThemeColors.progressColor);
        }


    }

    private void onTryLaterClick(View view) {
        exitToParent();
    }

    private void onRetryClick(View view) {
        gotoOtaFragment();
    }

    /**
     * Replaces this page with a new OTAFragment, whose view creation starts the update again from
     * the beginning.
     */
    private void gotoOtaFragment() {
        OTAFragment fragment = new OTAFragment();
        showFragment(fragment, false);
    }

    /**
     * Spins the rebooting icon around its own centre (pivot at half its width and height) until
     * stopRebootAnimation clears it in onPause.
     */
    private void startRebootAnimation() {
        if (rebootingImage != null) {
            //增加旋转图片动画效果
            RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(-1);
            animation.setRepeatCount(Integer.MAX_VALUE);///不停的这是动画的重复次数
            animation.setDuration(2000);///设置动画持续的时间
            animation.setInterpolator(new LinearInterpolator()); // 设置匀速旋转
            rebootingImage.startAnimation(animation);
        }
    }

    private void stopRebootAnimation() {
        if (rebootingImage != null) {
            rebootingImage.clearAnimation();
        }
    }

    private void exitToParent() {
        exitOta();
    }

    /**
     * Adds a 30 s margin to the expected reboot time; for example, 90000 ms becomes 120000 ms. It
     * must run before onResume, because timeoutMillis is read only when the timer is created.
     */
    public void setRebootTimeout(int timeoutMs) {
        this.timeoutMillis = timeoutMs + 30 * 1000;
    }

    /**
     * Binds views and fills in localized text. The device name comes from the host
     * DeviceUpgradeActivity and stays an empty string when it has no device item.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ota_failed, null);
        setHeaderTitle(view, SkinUtils.localize("devicelist_Device_update"));

        // Initialize bind UI controls
        headerView = view.findViewById(R.id.vheader);
        failedImage = view.findViewById(R.id.img_failed);
        rebootingImage = view.findViewById(R.id.img_rebooting);
        failedText = view.findViewById(R.id.tv_failed);
        rebootingText = view.findViewById(R.id.tv_rebooting);
        tryLaterHint = view.findViewById(R.id.tv_try_later_hint);
        rebootingLayout = view.findViewById(R.id.ll_rebooting);
        retryLayout = view.findViewById(R.id.ll_retry);
        tryLaterButton = view.findViewById(R.id.btn_try_later);
        restartSuccessText = view.findViewById(R.id.tv_restart_success);
        retryText = view.findViewById(R.id.tv_retry);

        // Set click listeners
        tryLaterButton.setOnClickListener(this::onTryLaterClick);
        retryText.setOnClickListener(this::onRetryClick);

        // Set  string data
        if (failedText != null) {
            failedText.setText(SkinUtils.localize("devicelist_Upgrade_failed"));
        }
        if (rebootingText != null) {
            rebootingText.setText(SkinUtils.localize("devicelist_Rebooting____"));
        }
        DeviceItem deviceItem = ((DeviceUpgradeActivity) this.getHostActivity()).getDeviceItem();
        String deviceName = "";
        if (deviceItem != null) {
            deviceName = deviceItem.devStatus.DeviceName;
        }
        if (tryLaterHint != null) {
            tryLaterHint.setText(String.format(SkinUtils.localize("newadddevice_You_can_retry_updating_after_restarting_the____"), deviceName));
        }
        if (restartSuccessText != null) {
            String restartSuccessStr = String.format(SkinUtils.localize("newadddevice____successfully_restarted__Retry"), deviceName);
            // The formatted sentence is cut at the last occurrence of the localized retry word, so
            // that word appears only once, in the separate clickable retryText. If the word is not
            // found, the whole sentence is kept.
            int retryIndex = restartSuccessStr.lastIndexOf(SkinUtils.localize("adddevice_Retry"));
            if (retryIndex >= 0) {
                restartSuccessStr = restartSuccessStr.substring(0, retryIndex);
            }
            restartSuccessText.setText(restartSuccessStr);
        }
        if (retryText != null) {
            retryText.setText(SkinUtils.localize("adddevice_Retry"));
        }
        if (tryLaterButton != null) {
            tryLaterButton.setText(SkinUtils.localize("newadddevice_Try_later"));
        }

        applyStyle();
        applyTheme(view);

        return view;
    }

    /**
     * Returns the page to its idle state and stops the animation, timer and handler, so nothing
     * keeps polling or navigating while the fragment is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        rebootingLayout.setVisibility(View.GONE);
        tryLaterHint.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);

        stopRebootAnimation();

        if (rebootTimer != null) {
            rebootTimer.cancel();
            rebootTimer = null;
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * The wait starts only when the host is a DeviceUpgradeActivity with a device item; otherwise
     * nothing is shown or started.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogManager.e("FIRMWARE-UPDATE", "ota failed onResume");

        if (this.getHostActivity() == null) {
            return;
        }

        if (!(this.getHostActivity() instanceof DeviceUpgradeActivity)) {
            return;
        }

        if (((DeviceUpgradeActivity) this.getHostActivity()).getDeviceItem() == null) {
            return;
        }

        rebootingLayout.setVisibility(View.VISIBLE);
        tryLaterHint.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);

        startRebootAnimation();

        // Both objects are created only when missing, because onPause nulls them.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (rebootTimer == null) {
            rebootTimer = new RebootWaitTimer(timeoutMillis, 2 * 1000);
            rebootTimer.start();
        }

    }


    /**
     * Counts down timeoutMillis in 2 s steps, checking on every tick whether the rebooted device
     * is known again.
     */
    class RebootWaitTimer extends CountDownTimer {
        public RebootWaitTimer(long liSeconds, long interval) {
            super(liSeconds, interval);
        }

        /**
         * Runs when no tick found the device in time. It shows OTATimeoutFragment with the
         * DeviceManager entry for the same MAC, which may be null. Nothing happens if onPause has
         * already cleared the handler.
         */
        @Override
        public void onFinish() {
            LogManager.e("FIRMWARE-UPDATE", "wait reboot timeout");
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 跳固件更新超时誐
                        OTATimeoutFragment timeoutFragment = new OTATimeoutFragment();
                        DeviceItem deviceItem = ((DeviceUpgradeActivity) getHostActivity()).getDeviceItem();
                        if (deviceItem != null) {
                            timeoutFragment.setDevice(DeviceManager.getInstance().getDeviceByMac(deviceItem.devStatus.mac));
                        }

                        showFragment(timeoutFragment, false);
                    }
                });
            }
        }

        /**
         * The device counts as rebooted as soon as DeviceManager holds an entry for the MAC stored
         * in the host activity. On a match, the timer is cancelled so onFinish never fires, and
         * the retry row replaces the rebooting views. Otherwise the remaining milliseconds are
         * only logged.
         */
        @Override
        public void onTick(long l) {
            DeviceItem devInfo = ((DeviceUpgradeActivity) getHostActivity()).getDeviceItem();
            if (devInfo == null || devInfo.devStatus == null) {
                return;
            }

            DeviceManager deviceManager = DeviceManager.getInstance();
            DeviceItem bootDeviceItem = deviceManager.getDeviceByMac(devInfo.devStatus.mac);

            if (bootDeviceItem != null) {
                LogManager.e("FIRMWARE-UPDATE", "reboot success: " + bootDeviceItem.uuid);
                this.cancel();

                if (mainHandler != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            rebootingLayout.setVisibility(View.GONE);
                            tryLaterHint.setVisibility(View.GONE);
                            retryLayout.setVisibility(View.VISIBLE);

                        }
                    });
                }
            } else {
                LogManager.e("FIRMWARE-UPDATE", "wait reboot: " + l);
            }
        }
    }

}
