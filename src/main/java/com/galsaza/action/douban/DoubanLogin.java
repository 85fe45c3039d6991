/*
 * Sends a username and password to the currently selected DLNA server through setSongsRecord and
 * reports the outcome through LoginCallback. When no server provider is current, onError is called
 * at once and nothing is sent. A null callback is allowed and simply receives no reports.
 */
package com.galsaza.action.douban;

import com.galsaza.app.WAApplication;
import com.galsaza.service.DlnaServiceProvider;

import org.teleal.cling.model.action.ActionInvocation;

public class DoubanLogin {
    public interface LoginCallback{
        void onSuccess();
        void onError(Throwable e);
    }
    public void login(String username, String password, final LoginCallback callback){
        DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
        if(provider==null) {
            if(callback!=null) callback.onError(new Exception("dlna service is null"));
            return;
        }
        provider.setSongsRecord(username, password, new DlnaServiceProvider.SongsRecordCallback() {
            @Override
            public void onFailure(Throwable e) {
                if(callback!=null) callback.onError(e);
            }

            @Override
            public void onSuccess(ActionInvocation invocation) {
                if(callback!=null)callback.onSuccess();
            }
        });
    }
}
