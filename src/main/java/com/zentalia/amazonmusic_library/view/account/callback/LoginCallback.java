/*
 * Callbacks a login screen implements so the web login flow can read client credentials and the
 * server address, restart, and return the token.
 */
package com.zentalia.amazonmusic_library.view.account.callback;

import com.zentalia.amazonmusic_library.bean.AMTokenBean;

public interface LoginCallback {
    /**
     * 刷新
     */
    void refresh();

    /**
     * 获取clientId
     * @return clientId
     */
    String getClientId();

    String getClientKey();

    /**
     * 服务端地址
     */
    String getAlexaUrl();

    void onTokenReceived(AMTokenBean amTokenBean);

}
