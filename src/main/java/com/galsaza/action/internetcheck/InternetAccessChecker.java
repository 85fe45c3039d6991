/*
 * Asks a device, through its DLNA service provider, whether it has internet access while a loading
 * indicator is shown. checkInternetAccess shows the indicator and starts a CheckThread. For about
 * six seconds, the thread sleeps one second and then sends a getInfoEx request each round, and
 * every reply carrying InternetAccess stores its value. When time runs out, the thread dismisses
 * the indicator and reports through the callback. The result is true unless the last stored value
 * is -1 (no reply) or 0.
 */
package com.galsaza.action.internetcheck;

import android.app.Activity;
import android.content.Context;

import com.k.util.UiUtils;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

public class InternetAccessChecker {

    public static void checkInternetAccess(Context context, DeviceItem device, InternetAccessCallback resultCallback) {
        // context must be an Activity or the cast throws. The 15-second loading limit is longer
        // than the thread's roughly 6-second polling window.
        UiUtils.showLoading((Activity) context, 15 * 1000L);

        new CheckThread(context, device, resultCallback).start();
    }

    static class CheckThread extends Thread {
        Context context;
        private boolean running = true;
        private long startTime = 0;
        private long now = 0;
        private long timeoutMs = 6 * 1000;
        private long intervalMs = 1 * 1000;
        /**
         * -1 marks that no reply has arrived yet. Replies overwrite it, so the latest value before
         * the check ends is the one reported.
         */
        private int internetAccess = -1;
        private DeviceItem device;
        InternetAccessCallback resultCallback;

        /**
         * The context argument is stored so the thread can later dismiss the loading dialog.
         */
        public CheckThread(Context context, DeviceItem device, InternetAccessCallback resultCallback) {
            this.context = context;
            this.device = device;
            this.resultCallback = resultCallback;
        }

        private void registerListener() {
            if (device != null) {
                // The provider is looked up by uuid every round. A missing provider skips that
                // round, and a null device sends nothing, so the result stays false.
                DlnaServiceProvider dlnaService = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
                if (dlnaService != null) {
                    dlnaService.getInfoEx(listener);
                }
            }
        }

        ResultCallback listener = new ResultCallback() {

            @Override
            public void onSuccess(Map obj) {

                if (obj.containsKey("InternetAccess")) {
                    // A non-numeric InternetAccess value makes parseInt throw inside the callback,
                    // and the stored value is then left unchanged.
                    int internetAccess = Integer.parseInt(obj.get("InternetAccess").toString());
                    setInternetAccess(internetAccess);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        };

        public int getInternetAccess() {
            return internetAccess;
        }

        public void setInternetAccess(int internetAccess) {
            this.internetAccess = internetAccess;
        }

        @Override
        public void run() {
            super.run();

            startTime = System.currentTimeMillis();
            // The loop exits only once more than 6000 ms have passed. Checks at about 0, 1000, …
            // 6000 ms all pass, so roughly seven requests go out. The last one is sent just before
            // exit, and its reply may arrive too late to count.
            while (running) {
                now = System.currentTimeMillis();
                if (now - startTime > timeoutMs) {
                    running = false;
                    break;
                }
                try {
                    Thread.sleep(intervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                registerListener();
            }
            // The callback below runs on this background thread, not on the UI thread.
            UiUtils.dismissLoading((Activity) context);

            int accessState = getInternetAccess();
            // For example, a stored 1 reports true, while 0 or no reply at all (-1) reports false.
            if (accessState == -1 || accessState == 0) {
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
            } else {
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
            }

        }
    }
}
