/*
 * Receives the result of an Alexa account check for a device during BLE setup and drives the setup
 * fragment from it. Every callback first hides the fragment's loading state directly, then posts
 * screen work to the fragment's handler. A logged-in result shows the Alexa ready info with true,
 * while a failure or a not-logged-in result shows it with false. A non-null profile shows the
 * Alexa splash instead.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link.views;

import com.o.d.alexa.AlexaCallback;
import com.zalsabex.SkinUtils;
import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

class AlexaLoginCallback implements AlexaCallback {

    /**
     * Must offer hideLoading, a handler and the show methods that the callbacks use.
     */
    private final FragBLECheckUpgradeStatus fragment;
    /**
     * Fixed at construction and passed to every posted action.
     */
    private final DeviceItem item;

    AlexaLoginCallback(FragBLECheckUpgradeStatus fragment, DeviceItem deviceItem) {
        this.fragment = fragment;
        item = deviceItem;
    }

    /**
     * 用户已登录Amazon, 提示Echo配置信息...
     * 
     * @param deviceItem
     */
    private void userAlreadyLogged(DeviceItem deviceItem) {
        Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:userAlreadyLogged");
        fragment.showAlexaReadyInfo(deviceItem, true);
    }

    @Override
    public void onFailure(Exception paramException) {
        fragment.hideLoading();

        // The toast runs on the calling thread, before the posted update.
        WAApplication.applicationInstance.showToast(fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Fail"));

        fragment.handler.post(new Runnable() {

            @Override
            public void run() {
                Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:onFailure");
                fragment.showAlexaReadyInfo(item, false);
            }
        });

    }

    @Override
    public void onLoggedIn() {
        fragment.hideLoading();
        fragment.handler.post(() -> userAlreadyLogged(item));
    }

    @Override
    public void onNotLoggedIn() {
        fragment.hideLoading();
        fragment.handler.post(new Runnable() {

            @Override
            public void run() {
                Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:acmeSplash");
                fragment.showAlexaReadyInfo(item, false);
            }
        });

    }

    @Override
    public void onProfile(AlexaProfileInfo alexaProfileInfo) {

        fragment.hideLoading();
        // A null profile only hides loading and shows nothing.
        if (alexaProfileInfo == null) {
            return;
        }
        fragment.handler.post(new Runnable() {

            @Override
            public void run() {
                Logger.e("BLE-SETUP", "AlexaPresenter.getUserInfo:amazonSplash");
                fragment.showAlexaSplash(item, alexaProfileInfo);
            }
        });

    }
}
