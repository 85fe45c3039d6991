/*
 * Hands Pandora credentials to the current DLNA server as a playlist XML backup queue, then waits
 * for the device to report a completed search. sendPlaylist builds the XML and calls
 * makeBackUpQueue. When that call succeeds, it starts a PollingThread that browses the Pandora
 * queue until MarkSearch is non-empty and not "0". A missing provider, a failed backup call, a
 * failed browse or the timeout are all reported to the caller's onError.
 */
package com.galsaza.action.pandora;

import com.galsaza.app.WAApplication;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.didl.TextEncoder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

public class PandoraPlaylistSender {

    public interface PlaylistCallback {
        void onError(Throwable e);
        void onSuccess(Object obj);
    }

    final String serviceName = "Pandora";

    public PandoraPlaylistSender() {
    }

    /**
     * Each credential passes through TextEncoder.escape so markup characters cannot break the XML;
     * the other ListInfo values are fixed.
     */
    public String buildPlaylistXml(String username, String pwd, String proxy) {
        String xml = "<?xml version=\"1.0\"?><PlayList><ListName>Pandora</ListName><ListInfo><TrackNumber>0</TrackNumber><SearchUrl>tuner.pandora.com</SearchUrl><Quality>0</Quality><UpdateTime>0</UpdateTime><Http_proxy>"+TextEncoder.escape(proxy)+"</Http_proxy><Login_username>"+TextEncoder.escape(username)+"</Login_username><Login_password>"+TextEncoder.escape(pwd)+"</Login_password></ListInfo></PlayList>";
        return xml;
    }

    public void sendPlaylist(String username, String pwd, String proxy, final PlaylistCallback callback) {
        DlnaServiceProvider sp = WAApplication.applicationInstance.getCurrentServerProvider();
        // With no provider, onError is called and nothing is sent.
        if (sp == null) {
            if (callback != null) {
                callback.onError(new Exception("dlna service is null"));
            }
            return;
        }

        sp.makeBackUpQueue(buildPlaylistXml(username, pwd, proxy), new ResultCallback() {
            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(Map obj) {
                // Polling starts only after the backup queue is accepted, and every successful
                // send creates its own thread.
                PollingThread t = new PollingThread(callback);
                t.start();
            }
        });
    }

    // Polls the Pandora queue every two seconds until a search mark appears or the timeout passes.
    private class PollingThread extends Thread {

        /**
         * Measured from the start of run; with the two-second sleep this allows about thirty
         * polls.
         */
        private long timeoutMillis = 60000;

        /**
         * Cleared by stopPolling from the browse callbacks, but run checks it only after each
         * sleep, so the loop ends up to two seconds after a stop.
         */
        private boolean running = true;

        private long startTime = 0;
        private long currentTime = 0;

        PlaylistCallback callback;

        public PollingThread(PlaylistCallback cb) {
            callback = cb;
        }

        private void poll() {
            DlnaServiceProvider sp = WAApplication.applicationInstance.getCurrentServerProvider();
            if (sp == null) {
                if (callback != null) {
                    callback.onError(new Exception("dlna service is null"));
                }
                stopPolling();
                return;
            }

            sp.browsePandoraQueue(new DlnaServiceProvider.PandoraQueueCallback() {
                @Override
                public void onFailure(Throwable throwable) {
                    // A single failed browse ends polling instead of retrying.
                    stopPolling();
                    if (callback != null) {
                        callback.onError(new Exception("browseTotalExpired"));
                    }
                }

                @Override
                public void onSuccess(SourceItemPandora obj) {
                    String v;
                    SourceItemPandora sourceItem = obj;
                    v = sourceItem.MarkSearch;
                    // A null, empty, whitespace-only or "0" MarkSearch means keep waiting; for
                    // example, "1" stops polling and passes the item to onSuccess.
                    if (v != null && !v.trim().equals("0") && v.trim().length() > 0) {
                        stopPolling();
                        if (callback != null) {
                            callback.onSuccess(obj);
                        }
                    }
                }
            });
        }

        public void stopPolling() {
            running = false;
        }

        @Override
        public void run() {
            super.run();

            startTime = System.currentTimeMillis();
            // Loops while the elapsed time is at most timeoutMillis; currentTime stores the time
            // of each check.
            while ((currentTime = System.currentTimeMillis()) - startTime <= timeoutMillis) {
                poll();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt only shortens the sleep, and the loop carries on.
                    e.printStackTrace();
                }
                if (!running) {
                    return;
                }
            }

            // Reached only if running stayed true for the whole timeout, so the caller receives a
            // "time out" error.
            stopPolling();
            if (callback != null) {
                callback.onError(new Exception("time out"));
            }
        }

    }

}
