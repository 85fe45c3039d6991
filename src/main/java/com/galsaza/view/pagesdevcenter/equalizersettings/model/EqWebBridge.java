/*
 * JavaScript bridge: a page in a WebView calls eqChanged with a JSON string, and it is forwarded
 * to the listener; null or empty strings, or a missing listener, are silently ignored.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.model;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * Description: web js 回调native的 类
 *
 */
public class EqWebBridge{

    EqChangeListener listener;
    public EqWebBridge(EqChangeListener listener){
        this.listener=listener;
    }

    @JavascriptInterface
    public void eqChanged(String eqJson) {
        if(listener !=null&&!TextUtils.isEmpty(eqJson)){
            listener.onEqChanged(eqJson);
        }
    }
    public interface EqChangeListener{
        void onEqChanged(String eqInfo);
    }
}
