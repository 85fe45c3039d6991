/*
 * Turns seek bar drags into throttled volume updates delivered through a DelayVolumeListener.
 * onStartTrackingTouch records the starting position as targetProgress and, outside group mode
 * with slaves, starts a 100 ms Timer that pushes lastProgress through applyVolume.
 * onProgressChanged filters user moves and records lastProgress, and onStopTrackingTouch cancels
 * the timer and sends the final position after a short delay. Values pass through the shared field
 * currentVolume and reach listener.onVolumeSet on a cached thread pool through volumeUpdater, so
 * that call runs off the UI thread. The flags userTracking, pendingSync and needsResync carry
 * state between the three callbacks and are cleared at drag stop.
 */
package com.galsaza.service.delayvolume;

import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;

import config.FeatureFlags;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DelayVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // 节流间隔（毫秒）
    private final long throttleInterval = 150;
    // 音量步进阈值（最小变化量）
    private final int volumeStep = 2;
    //当前音量
    private int currentVolume = 0;
    //用于保存当前进度条滑动停止后的进度
    private int lastProgress = 0;
    //最大音量进度
    private int maxVolume = 100;
    //最小的音量进度
    private int minVolume = 0;
    /**
     * Runs volumeUpdater so that listener.onVolumeSet is called on a pool thread rather than the
     * thread that applied the volume.
     */
    ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Group mode with a non-empty slave list for the selected device stops the timer from starting
     * and, when the fragment navigation flag is set, holds the bar still during drags.
     */
    private boolean isGroupMode = false;
    private String deviceId = "";
    //目标进度
    private int targetProgress = 0;
    //当前真实进度
    private int rawProgress = 0;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; the first-move checks in
     * onProgressChanged require it.
     */
    private boolean userTracking = false;
    /**
     * Every accepted progress event sets this, so the first-move checks apply only to the first
     * accepted event of a drag; only the drag stop clears it.
     */
    private boolean pendingSync = false;// 待同步状态标记
    /**
     * Once set, every later progress event and the drag stop snap the bar back to targetProgress,
     * and the stop then sends no volume.
     */
    private boolean needsResync = false;// 停止拖动后是否需要同步

    DelayVolumeListener listener;

    public DelayVolumeSeekBarListener(DelayVolumeListener listener) {
        this.listener = listener;
    }

    public DelayVolumeSeekBarListener(boolean _isGroupMode, String _deviceId, DelayVolumeListener listener) {
        isGroupMode = _isGroupMode;
        deviceId = _deviceId;
        this.listener = listener;
    }

    //---------------------------------------------------------------------------
    private String getDeviceUuid() {
        // Uses the application's selected device, not the deviceId passed to the constructor;
        // returns an empty string when there is no device or no status, and that value is used for
        // the slave lookup.
        String uuid = "";
        DeviceItem deviceItem = WAApplication.applicationInstance.selectedDevice;
        if (deviceItem != null && deviceItem.devStatus != null) {
            uuid = deviceItem.devStatus.uuid;
        }
        return uuid;
    }

    /**
     * Reads currentVolume when it runs, not when it is queued, so a task queued while the value
     * was 40 reports 45 if it changed to 45 before the task ran.
     */
    Runnable volumeUpdater = new Runnable() {
        public void run() {
            int volume = getVolume();
            if (listener != null) {
                listener.onVolumeSet(volume);
            }
        }
    };

    // 核心音量应用方法
    private synchronized void applyVolume(int progress) {
        // 1. 检查是否需要更新音量
        if (currentVolume == progress || Math.abs(currentVolume - progress) < volumeStep) {
            // Drops changes smaller than volumeStep: with currentVolume at 40, a progress of 41
            // returns here and 42 is applied.
            return;
        }

        currentVolume = progress;
        // The task is queued while the lock is held, but the listener call runs later on a pool
        // thread.
        executor.execute(volumeUpdater);
    }

    /**
     * 获取当前音量
     */
    public int getVolume() {
        return currentVolume;
    }

    private Timer syncTimer;
    private TimerTask syncTask;

    /**
     * 开始同步定时任务
     */
    public void startSyncTimer() {
        // syncTimer must already exist, which onStartTrackingTouch ensures just before calling
        // this; the task runs at once and then every 100 ms until the timer is cancelled.
        syncTask = new DelayVolumeSyncTask();
        syncTimer.scheduleAtFixedRate(syncTask, 0, 100);
    }


    class DelayVolumeSyncTask extends TimerTask {

        @Override
        public void run() {
            // Reads lastProgress on each tick, so the timer applies the most recent position
            // recorded by onProgressChanged, still subject to the volumeStep filter.
            applyVolume(lastProgress);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (syncTimer != null) {
                syncTimer.cancel();
                syncTimer = null;
            }
        } catch (Exception e) {
        }
        super.finalize();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The setProgress calls in this class also arrive here with fromUser false and return at
        // once, so snapping the bar back does not recurse.
        if (!fromUser) {
            return;
        }

        // In a group drag with slaves the bar is held at the drag-start position for the whole
        // drag and lastProgress is not updated, so the stop handler only restores the bar and
        // sends no volume.
        if (FeatureFlags.isFragmentNavigationDisabled && isGroupMode) {
            List<DeviceItem> list = SlaveListDeviceManager.getInstance().getSlavesByMaster(getDeviceUuid());
            if (list != null && list.size() > 0) {
                //如果是群组设置音量，不需要刷新进度条，采用固定的进度条，只刷新控件
                seekBar.setProgress(targetProgress);
                //如果是群组，需要在停止拖动后，再设置进度条
                needsResync = true;
                pendingSync = true;
                return;
            }
        }

        // 节流控制：对于本地设备
        if (System.currentTimeMillis() - lastUpdateTime <= throttleInterval) {
            // Events within 150 ms of the last accepted one are dropped: if one is accepted at
            // 1000 ms, an event at 1150 is dropped and one at 1151 passes. The drag start resets
            // lastUpdateTime to 0, so the first event always passes.
            return;
        }
        lastUpdateTime = System.currentTimeMillis();

        // 如果是去掉分段滑动3.0的机型 或者 (不是去掉的机型)
        rawProgress = seekBar.getProgress();
        // Only the first accepted event of a drag reaches these checks, because pendingSync is set
        // below and stays set until the drag stops.
        if (userTracking && !pendingSync) {
            // With the flag set, the first move becomes a single step. Otherwise a first move that
            // lands more than 20 from the start is rejected and the bar is held there until the
            // drag stops: from 65, a move to 45 passes and a move to 44 is rejected.
            if (FeatureFlags.isFragmentNavigationDisabled) {
                // The step is taken toward the finger whatever the distance, then clamped to
                // 0..100; an equal position counts as a move to the left.
                if (rawProgress > targetProgress) {
                    //向右滑动，按步进增加
                    targetProgress += FeatureFlags.volumeStepSize;
                } else {
                    //向左滑动，按步进减少
                    targetProgress -= FeatureFlags.volumeStepSize;
                }

                if (targetProgress >= 100) {//大于最大limt，返回原始限制
                    targetProgress = 100;
                } else if (targetProgress < 0) {
                    targetProgress = 0;
                }

                seekBar.setProgress(targetProgress);
            } else {
                // 大幅跳跃检测（如65->45）
                if (Math.abs(rawProgress - targetProgress) > 20) {
                    //强制回退到安全位置
                    seekBar.setProgress(targetProgress);
                    // 标记需要停止后进行同步
                    needsResync = true;
                    pendingSync = true;
                    return;
                }
            }
        }

        // Marks that this drag has produced an accepted event, which turns off the first-move
        // checks above for the rest of the drag.
        pendingSync = true;

        // 需要同步时强制回到目标进度
        if (needsResync) {
            // After a rejected jump, every later event snaps the bar back, so lastProgress stays
            // equal to targetProgress for the timer.
            seekBar.setProgress(targetProgress);
        }

        //更新当前最近一次的进度
        lastProgress = seekBar.getProgress();

        if (listener != null) {
            listener.onProgressChanged();
        }
    }

    /**
     * Time in milliseconds of the last accepted progress event; only the throttle reads it.
     */
    long lastUpdateTime = 0;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        targetProgress = seekBar.getProgress();
        userTracking = true;
        lastUpdateTime = 0;
        if (listener != null) {
            listener.onStartTrackingTouch();
        }

        if (isGroupMode) {
            List<DeviceItem> list = SlaveListDeviceManager.getInstance().getSlavesByMaster(getDeviceUuid());
            if (list != null && list.size() > 0) {
                // Group master with slaves: no timer is started, so the volume is sent only by the
                // stop handler.
                return;
            }
        }

        //使用定时器进行
        if (syncTimer != null) {
            // Cancelling first keeps two timers from ticking if an earlier drag did not end with a
            // stop callback.
            syncTimer.cancel();
            syncTimer = null;
        }
        if (syncTimer == null) {
            syncTimer = new Timer();
            // With this flag set the timer exists but has no task, so the volume is sent only when
            // the drag stops.
            if (!FeatureFlags.isVolumeSyncTimerDisabled) {
                startSyncTimer();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (syncTimer != null) {
            // Cancelled before the final volume is sent, so no more periodic ticks are scheduled
            // after this point.
            syncTimer.cancel();
            syncTimer = null;
        }

        userTracking = false;
        pendingSync = false;
        if (needsResync) {
            // Restores the drag-start position and returns without sending a volume or calling
            // listener.onStopTrackingTouch.
            seekBar.setProgress(targetProgress);
            needsResync = false;
            return;
        }

        needsResync = false;

        // 记录最后进度并延时发送音量
        lastProgress = seekBar.getProgress();
        // Sent without the volumeStep filter, so a final move from 40 to 41 that the timer skipped
        // still reaches the listener.
        sendVolumeDelayed(lastProgress);
        if (listener != null) {
            listener.onStopTrackingTouch();
        }
    }

    private synchronized void sendVolumeDelayed(int progress) {
        // Sleeps 50 ms on a new thread before setting currentVolume and queuing volumeUpdater, so
        // the UI thread does not wait. The lock is released as soon as the thread starts.
        int typedVolume = progress;
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                currentVolume = typedVolume;
                executor.execute(volumeUpdater);
            }
        }.start();
    }
}
