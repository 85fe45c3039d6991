/*
 * Runs one firmware upgrade of a DeviceItem and reports it as (state, percent) pairs to an
 * UpgradeProgressListener. startUpgrade goes through doUpgrade, which picks the upgrade type and
 * starts the transfer; download maps to 0 to 33 percent, writing to 33 to 66, and failures to
 * state -1. When the transfer completes, the device entry is removed and a DevicePollThread waits
 * for the device to return with the target firmware or a non-backup build. Meanwhile a 120 s
 * UpgradeTimeoutTimer fills 66 to 99 and reports -3 if the device isn't back in time. Both share
 * deviceReady, upgradeType, targetFirmware, upgradingDevice and progressListener, and stopUpgrade
 * ends both and releases the static updater.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;

import com.galsaza.action.firmware.UpdateChecker;
import com.galsaza.action.firmware.UpdateStatus;
import com.galsaza.action.firmware.UpdateStepListener;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rightfrag_obervable.MenuRightFragNotifier;
import com.galsaza.service.DeviceManager;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareHelper;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdater;
import com.galsaza.utils.FirmwareUpdateWithApp.UpdateFlags;

import config.FeatureFlags;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Timer;

public class FirmwareUpdateManager {
   /**
    * Background loop that waits for the upgraded device to appear again in DeviceManager under the
    * same uuid, then makes it the selected remote device. It ends only when running turns false,
    * whether set by itself, by the timer or by stopUpgrade. Interrupts are only printed, so they
    * don't end the loop.
    */
   class DevicePollThread extends Thread {
      volatile boolean running = true;

      DevicePollThread() {
      }

      @Override
      public void run() {
         super.run();
         while (this.running) {
            // The device is looked up anew on each pass. The lookup returns null while the device
            // is absent, and each null costs a 1000 ms wait before the next try.
            DeviceItem device = DeviceManager.getInstance().getDeviceByUuid(FirmwareUpdateManager.this.upgradingDevice.uuid);
            if (device != null) {
               // For a version upgrade the device must report exactly the target firmware string;
               // any other value waits 500 ms and checks again.
               if (FirmwareUpdateManager.this.upgradeType == 1) {
                  if (!device.devStatus.firmware.equals(FirmwareUpdateManager.this.targetFirmware)) {
                     try {
                        Thread.sleep(500L);
                     } catch (InterruptedException e) {
                        e.printStackTrace();
                     }
                     continue;
                  }
               }

               // For a backup-build upgrade the device counts as ready only once its build is no
               // longer "backup".
               if (FirmwareUpdateManager.this.upgradeType == 4) {
                  if (device.devStatus.build.equals("backup")) {
                     try {
                        Thread.sleep(500L);
                     } catch (InterruptedException e) {
                        e.printStackTrace();
                     }
                     continue;
                  }
               }
               Logger.e("FIRMWARE-UPDATE", "device got");
               WAApplication.applicationInstance.selectedRemoteDevice = device;
               // Setting deviceReady makes the timeout timer cancel itself on its next tick
               // instead of reporting a timeout.
               FirmwareUpdateManager.this.deviceReady = true;
               this.running = false;
               if (FirmwareUpdateManager.this.progressListener != null) {
                  // State 2 tells the listener the device is back. It is called from this
                  // background thread, not the main thread.
                  FirmwareUpdateManager.this.progressListener.onUpgradeProgress(2, 0);
               }
               try {
                  Thread.sleep(20L);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
               break;
            }
            try {
               Thread.sleep(1000L);
            } catch (InterruptedException e2) {
               e2.printStackTrace();
            }
         }
      }
   }
   
   /**
    * As created in doUpgrade, counts down 120 s in one-second ticks while waiting for the device
    * to come back after the transfer.
    */
   class UpgradeTimeoutTimer extends CountDownTimer {
      public UpgradeTimeoutTimer(long millisInFuture, long countDownInterval) {
          super(millisInFuture, countDownInterval);
      }

      @Override
      public void onTick(long millisUntilFinished) {
          int seconds = (int) (millisUntilFinished / 1000L);
          if ((!FirmwareUpdateManager.this.deviceReady) && (FirmwareUpdateManager.this.progressListener != null)) {
             // Maps the seconds left onto the last third of the bar. For example, 120 s left gives
             // 66, 60 s gives round(82.5) = 83, and 0 s gives 99.
             int perc = Math.round((120 - seconds) / 120.0f * 33f + 66f);
             FirmwareUpdateManager.this.progressListener.onUpgradeProgress(0, perc);
          }
          if (FirmwareUpdateManager.this.deviceReady) {
             FirmwareUpdateManager.this.timeoutTimer.cancel();
          }
      }

      @Override
      public void onFinish() {
         // Time ran out. Marking the device ready and clearing the poll flag end the poll loop,
         // then state -3 reports the timeout.
         FirmwareUpdateManager.this.deviceReady = true;
         if (FirmwareUpdateManager.this.pollThread != null) {
            FirmwareUpdateManager.this.pollThread.running = false;
         }
         if (FirmwareUpdateManager.this.progressListener != null) {
            FirmwareUpdateManager.this.progressListener.onUpgradeProgress(-3, 0);
         }
      }
   }

   private static Application appContext = null;
   private static Timer pollTimer = null;

   public static LinkedHashMap<String, DeviceItem> deviceCache = new LinkedHashMap<>();
   static FirmwareUpdater updater = null;

   UpgradeTimeoutTimer timeoutTimer;
   volatile DevicePollThread pollThread;
   boolean deviceReady = false;
   DeviceItem upgradingDevice;
   int upgradeType = 0; // 1: new version, 4: backup build
   /**
    * The firmware string the poll thread waits for when upgradeType is 1; it is taken from
    * devStatus.NewVer.
    */
   String targetFirmware = "";

   UpgradeProgressListener progressListener;

   String lastMessage = "";
   String lastError = "";

   int timeoutMs = 5000;
   boolean isUpdating = false;
   boolean isChecking = false;
   boolean isPaused = false;

   public FirmwareUpdateManager(Application app) {
      appContext = app;
   }

   /**
    * Creates the shared static updater only when none exists, so later instances reuse it until
    * stopUpgrade clears it. If construction throws IOException, the field stays null and the next
    * instance tries again.
    */
   public FirmwareUpdateManager(Context context) {
      this.timeoutMs = 5000;
      try {
         if (updater == null) {
            updater = new FirmwareUpdater(5000, new File(FeatureFlags.storageDir));
            Logger.e("FIRMWARE-UPDATE", FirmwareHelper.getIpAddress(context) + ":5000");
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   /**
    * Removes the device by uuid from both the device service manager and DeviceManager, then
    * notifies MenuRightFragNotifier. After this, the poll thread sees null until an item with that
    * uuid is added back. Does nothing when no device is set.
    */
   private void clearUpgradingDevice() {
      if (this.upgradingDevice != null) {
         String uuid = this.upgradingDevice.uuid;

         WAApplication.deviceServiceManager.removeDevice(uuid);
         DeviceManager.getInstance().removeDeviceItemByUuid(uuid);
         MenuRightFragNotifier.getInstance().notifyDeviceRemoved();
      }

   }

   /**
    * Resets the listener, the ready flag and the timer, then starts the transfer. If the device is
    * null or has no new version, it only reports state -2. The timeout timer is created here but
    * starts only in onCompleted.
    */
   private void doUpgrade(boolean autoUpdate, final DeviceItem device, final UpgradeProgressListener listener) {
      this.timeoutTimer = this.new UpgradeTimeoutTimer(120000L, 1000L);
      this.progressListener = listener;
      this.deviceReady = false;

      if (device != null && device.devStatus.hasNewVersion()) {
         upgradingDevice = device;
         if (upgradingDevice.devStatus.hasNewVersion()) {
            this.upgradeType = 1;
            this.targetFirmware = this.upgradingDevice.devStatus.NewVer;
         }

         // A backup build overrides the version type, so the poll thread waits on the build value
         // instead of the firmware string.
         if (upgradingDevice.devStatus.build.equals("backup")) {
            this.upgradeType = 4;
         }

         Logger.e("FIRMWARE-UPDATE", "upgradeType = " + upgradeType);

         com.galsaza.action.firmware.FirmwareUpdater.startDownloadUpgrade(autoUpdate, device, timeoutMs, new UpdateStepListener() {
            @Override
            public void onStart() {
               Logger.e("FIRMWARE-UPDATE", "onStart   ");

            }

            @Override
            public void onCompleted() {
               Logger.e("FIRMWARE-UPDATE", "onCompleted   ");

               // Transfer finished: this starts the poll thread and the 120 s timer, removes the
               // stale device entry, and reports 66 as state 0 followed by state 1.
               DevicePollThread t = FirmwareUpdateManager.this.new DevicePollThread();
               FirmwareUpdateManager.this.pollThread = t;
               t.start();

               FirmwareUpdateManager.this.timeoutTimer.start();

               FirmwareUpdateManager.this.clearUpgradingDevice();
               if (listener != null) {
                  listener.onUpgradeProgress(0, 66);
                  listener.onUpgradeProgress(1, 66);
               }
            }

            @Override
            public void onIdle() {
               Logger.e("FIRMWARE-UPDATE", "onStartFailed   ");
               if (listener != null) {
                  listener.onUpgradeProgress(-1, 0);
               }
            }

            @Override
            public void startInstall(UpdateStatus status, String msg) {
               Logger.e("FIRMWARE-UPDATE", "onUpdate   " + status.status);
               int st = status.status;
               int percent = 0;
               // Maps the updater's status codes to listener calls. Code 1 fills the download part
               // of the bar and 3 the write part, 4 and 6 land on 66, and 2 and 5 are failures
               // that also remove the device.
               switch (st) {
                  case 0:
                     break;

                  case 1:

                     // Download fills 0 to 33: progress 50 gives (int)(0.5 * 33) = 16.
                     percent = (int) ((1.0 * status.progress / 100) * 33);
                     Logger.e("FIRMWARE-UPDATE", "percent=" + percent);
                     if (listener != null) {
                        listener.onUpgradeProgress(0, percent);
                     }

                     break;

                  case 2:
                     FirmwareUpdateManager.this.clearUpgradingDevice();
                     if (listener != null) {
                        listener.onUpgradeProgress(-1, 0);
                     }
                     break;

                  case 3:
                     // Writing fills 33 to 66: 512 of 1024 bytes gives (int)(0.5 * 33) = 16, which
                     // is reported as 49.
                     percent = (int) ((1.0 * status.writeSize / status.totalSize) * 33);
                     if (listener != null) {
                        listener.onUpgradeProgress(0, 33 + percent);
                     }

                     break;
                  case 4:
                     if (listener != null) {
                        listener.onUpgradeProgress(0, 66);
                     }
                     break;
                  case 5:
                     FirmwareUpdateManager.this.clearUpgradingDevice();
                     if (listener != null) {
                        listener.onUpgradeProgress(-1, 0);
                     }
                     break;
                  case 6:
                     FirmwareUpdateManager.this.clearUpgradingDevice();
                     if (listener != null) {
                        listener.onUpgradeProgress(0, 66);
                        listener.onUpgradeProgress(1, 66);
                     }
                     break;
               }

            }

            @Override
            public void onError() {
               Logger.e("FIRMWARE-UPDATE", "onTimout   ");
               if (listener != null) {
                  listener.onUpgradeProgress(-1, 0);
               }
            }

            @Override
            public void onCancelled() {
               Logger.e("FIRMWARE-UPDATE", "HostUpdate onUpdateNocmd");
               // When the step flow is cancelled, the upgrade falls back to UpdateChecker. Its
               // callbacks map onto the same codes: progress as state 0, waiting as -2, and start
               // failure, poll failure, timeout, stop and retry as -1.
               UpdateChecker.start(device,new UpdateChecker.UpdateListener() {
                  @Override
                  public void onStart() {
                     Logger.e("FIRMWARE-UPDATE", "onStart");
                     // onStart only hands off to onPreparing, which logs and reports nothing.
                     onPreparing();
                  }

                  @Override
                  public void onFailed() {
                     Logger.e("FIRMWARE-UPDATE", "onStartFailed");
                     // A failed start is treated as a timeout, giving state -1.
                     onTimeout();
                  }

                  @Override
                  public void onProgress(int percent) {
                     Logger.e("FIRMWARE-UPDATE", "onPercent");
                     if (listener != null) {
                        listener.onUpgradeProgress(0, percent);
                     }
                  }

                  @Override
                  public void onPollFailed() {
                     Logger.e("FIRMWARE-UPDATE", "onPercentFailed");
                     if (listener != null) {
                        listener.onUpgradeProgress(-1, 0);
                     }
                  }

                  @Override
                  public void onTimeout() {
                     Logger.e("FIRMWARE-UPDATE", "on22");
                     if (listener != null) {
                        listener.onUpgradeProgress(-1, 0);
                     }
                  }

                  @Override
                  public void onWaiting() {
                     Logger.e("FIRMWARE-UPDATE", "on20");
                     if (listener != null) {
                        listener.onUpgradeProgress(-2, 0);
                     }

                  }

                  @Override
                  public void onPreparing() {
                     Logger.e("FIRMWARE-UPDATE", "on10");
                  }

                  @Override
                  public void onDownloadDone() {
                     Logger.e("FIRMWARE-UPDATE", "on40");
                     if (listener != null) {
                        // Both download completion and upgrade start report 100, skipping the 66
                        // to 99 timer stage used by the main flow.
                        listener.onUpgradeProgress(0, 100);
                     }

                  }

                  @Override
                  public void onUpgradeStarted() {
                     Logger.e("FIRMWARE-UPDATE", "on32");
                     if (listener != null) {
                        listener.onUpgradeProgress(0, 100);
                     }
                  }

                  @Override
                  public void onVerifying() {
                     Logger.e("FIRMWARE-UPDATE", "on25");

                  }
                  @Override
                  public void onInit() {
                     Logger.e("FIRMWARE-UPDATE", "onPercentStart");
                     if(listener !=null){
                        listener.onUpgradeProgress(0, 0);
                     }
                  }

                  @Override
                  public void onStopped() {
                     Logger.e("FIRMWARE-UPDATE", "onAbortUpgrade");
                     if (listener != null) {
                        listener.onUpgradeProgress(-1, 0);
                     }
                  }

                  @Override
                  public void onRetry() {
                     Logger.e("FIRMWARE-UPDATE", "on31");
                     if (listener != null) {
                        listener.onUpgradeProgress(-1, 0);
                     }
                  }
               });
            }

            @Override
            public void startDownload(UpdateStatus s, String msg) {
               // Any call here reports failure as state -1.
               Logger.e("FIRMWARE-UPDATE", "onUpdateFailed   ");
               if (listener != null) {
                  listener.onUpgradeProgress(-1, 0);
               }
            }

         });
      } else {
         if (listener != null) {
            listener.onUpgradeProgress(-2, 0);
         }
      }
   }

   public void startUpgrade(DeviceItem device, UpgradeProgressListener listener) {
      // Always runs with autoUpdate false.
      doUpgrade(false, device, listener);
   }

   /**
    * Stops timers, the poll thread and the shared updater.
    */
   public void stopUpgrade() {
      if (this.pollThread != null) {
         // Clearing running lets the poll loop exit after its current sleep; nulling the field
         // drops this manager's reference to the thread.
         this.pollThread.running = false;
         this.pollThread = null;
      }
      if (FirmwareUpdateManager.pollTimer != null) {
         FirmwareUpdateManager.pollTimer.cancel();
         FirmwareUpdateManager.pollTimer = null;
      }

      if (this.timeoutTimer != null) {
         this.timeoutTimer.cancel();
         this.timeoutTimer = null;
      }

      UpdateFlags.enabled = false;

      if (updater != null) {
         // Nulling the static updater makes the next Context constructor build a new one.
         updater.stop();
         updater = null;
      }
   }
}
