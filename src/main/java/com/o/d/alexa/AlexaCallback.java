/*
 * Receives the results of the asynchronous Alexa requests: a parsed profile, a failure, or the
 * login state. Implementing onLoggedIn is optional.
 */
package com.o.d.alexa;

import com.galsaza.model.amazon.AlexaProfileInfo;

public interface AlexaCallback {

    /**
     * 请求成功
     */
    void onProfile(AlexaProfileInfo info);

    /**
     * 请求失败
     */
    void onFailure(Exception exc);

    /**
     * 已登陆
     */
    default void onLoggedIn() {
    }

    /**
     * 未登陆
     */
    void onNotLoggedIn();

}
