/*
 * Fetches the total play queue of the device with the given uuid and passes it to a QueueCallback.
 * A missing provider is reported at once. A failed browse is reported as a new exception with the
 * message getQueueOnlineExpired, without the original cause.
 */
package com.galsaza.action.douban;

import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueData;

public class DoubanQueueLoader {
    public interface QueueCallback{
       void onLoaded(String deviceUuid, TotalQueueData data);
       void onError(Throwable e);
    }

    public void loadQueue(final String deviceUuid, final QueueCallback callback){
        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceUuid);
        if(provider==null){
            if(callback!=null) callback.onError(new Exception("dlna service is null"));
            return;
        }
        provider.browseTotalQueue(new DlnaServiceProvider.TotalQueueCallback() {
            @Override
            public void onFailure(Throwable e) {
                if(callback!=null) callback.onError(new Exception("getQueueOnlineExpired"));
            }

            @Override
            public void onSuccess(TotalQueueData data) {
                // onLoaded is passed an empty string as its uuid argument, not deviceUuid.
                if(callback!=null) callback.onLoaded("", data);
            }
        });
    }
}
