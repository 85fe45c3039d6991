/*
 * Creates a Douban play list on a chosen device and then waits for the device to report it ready.
 * createPlaylist finds the device's provider by uuid and sends an XML description through
 * makeBackUpQueue. Once that request succeeds, it starts a PlaylistPoller thread. The poller
 * browses the Douban queue every two seconds until MarkSearch is neither blank nor "0", a browse
 * fails, or a minute passes. loadTotalQueue does a single browse with no waiting.
 */
package com.galsaza.action.douban;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;

import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

public class DoubanPlaylistSender {
    final String listName = "Douban";
    /**
     * Builds the request body from the list name, zero track, quality and update fields, chlsNum
     * as AutoGenerate, songsNum as StationLimit, and the escaped credentials. For example, chlsNum
     * 3 and songsNum 20 give <AutoGenerate>3</AutoGenerate><StationLimit>20</StationLimit>. A null
     * username or password appears as the text null, because escapeXml returns null and string
     * concatenation prints it.
     */
    private String buildPlaylistXml(String username, String password, int chlsNum, int songsNum){
       return "<?xml version=\"1.0\"?><PlayList><ListName>"+listName+"</ListName><ListInfo>"
               +"<SearchUrl>http://www.douban.com</SearchUrl><TrackNumber>0</TrackNumber><Quality>0</Quality><UpdateTime>0</UpdateTime><AutoGenerate>"+chlsNum+ "</AutoGenerate>" +
                "<StationLimit>"+songsNum+"</StationLimit>" +
               "<Login_username>"+escapeXml(username)+ "</Login_username><Login_password>"+escapeXml(password)+ "</Login_password></ListInfo></PlayList>";
    }
    /**
     * Replaces the five XML special characters with entities so the credentials keep the element
     * structure intact; for example a&b<c becomes a&amp;b&lt;c.
     */
    private static String escapeXml(String s){
        if(s==null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for(int i=0;i<s.length();i++){
            char c = s.charAt(i);
            switch(c){
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    public void createPlaylist(DeviceItem device, String username, String password, int chlsNum, int songsNum, final DlnaServiceProvider.DoubanQueueCallback callback){
        // device.uuid is read without a check, so device must not be null.
        final DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        if(provider == null) {
            if(callback!=null)callback.onFailure(new Exception("dlna service is null"));
            return;
        }
        provider.makeBackUpQueue(buildPlaylistXml(username, password, chlsNum, songsNum), new ResultCallback(){
            @Override
            public void onSuccess(Map map) {
                // Success of makeBackUpQueue is not passed to the caller directly; the poller
                // decides when to report success or failure.
                PlaylistPoller poller = new PlaylistPoller(provider, callback);
                poller.start();
            }

            @Override
            public void onFailure(Throwable e) {
                if(callback!=null)callback.onFailure(e);
            }
        }
        );
    }

    public void loadTotalQueue(DeviceItem device,final DlnaServiceProvider.DoubanQueueCallback callback){
        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(device.uuid);
        if(provider == null) {
            if(callback!=null)callback.onFailure(new IllegalArgumentException(" dlna service provider is null"));
            return;
        }
        provider.browseDoubanQueue(callback);
    }

    private class PlaylistPoller extends Thread{
        private DlnaServiceProvider dlnaService = null;
        /**
         * Cleared by stopPolling from the browse callbacks; run checks it only after each
         * two-second sleep, so the loop ends within about one sleep of a final result.
         */
        private boolean running = true;
        private DlnaServiceProvider.DoubanQueueCallback callback;

        private long startTime = 0;
        /**
         * One minute; with a two-second pause per round this allows roughly 30 browse attempts.
         */
        private long timeoutMillis = 1000 * 60;
        private long lastTime = 0;
        public PlaylistPoller(DlnaServiceProvider svc, DlnaServiceProvider.DoubanQueueCallback cBack){
            this.callback = cBack;
            this.dlnaService = svc;
        }
        private void pollOnce(DlnaServiceProvider provider){
            if(provider==null){
                if(callback!=null)callback.onFailure(new Exception("dlna service is null"));
                stopPolling();
                return;
            }
           provider.browseDoubanQueue(new DlnaServiceProvider.DoubanQueueCallback() {
                @Override
                public void onFailure(Throwable e) {
                    // Any browse failure ends polling and is reported as a new exception with the
                    // message browseTotalExpired, without the original cause.
                    stopPolling();
                    if(callback!=null)callback.onFailure(new Exception("browseTotalExpired"));
                }

                @Override
                public void onSuccess(SourceItemDouban douban) {
                    String markSearch = douban.MarkSearch;
                    // A mark of "0" or a blank mark means not ready yet: the callback returns
                    // without stopping, so the next round browses again. MarkSearch must be
                    // non-null, since trim is called on it.
                    if(markSearch.trim().equals("0") || markSearch.trim().length()==0) return;
                    stopPolling();
                    if(callback!=null) callback.onSuccess(douban);
                }
            });
        }

        public void stopPolling(){
            running = false;
        }
        @Override
        public void run() {

            super.run();
            startTime = System.currentTimeMillis();
            // The loop keeps going while no more than timeoutMillis have passed since startTime;
            // lastTime records the time of each check.
            while( (lastTime=System.currentTimeMillis())-startTime<=timeoutMillis){
                pollOnce(dlnaService);
                try {
                    sleep(2*1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // An InterruptedException is only printed, so an interrupt cuts one sleep short
                // but does not end the loop; only the running flag does.
                if(running==false) return;
            }
            stopPolling();
            // Reached when the minute passes without a result, which is reported as a failure with
            // the message time out.
            if(callback!=null) callback.onFailure(new Exception("time out"));
        }
    }
}
