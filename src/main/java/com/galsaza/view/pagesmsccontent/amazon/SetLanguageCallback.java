/*
 * Handles the device's reply to an Alexa language change for the fragment held by its
 * LanguageConfirmListener. On failure it shows a toast and hides loading. On success, the new
 * style chains into setAlexaCountry with the chosen item's regionCode, which then advances. The
 * old style hides loading, shows a toast and calls openNextStep directly.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.EmptyCallback;

import config.FeatureFlags;

class SetLanguageCallback extends EmptyCallback {

    final LanguageConfirmListener listener;

    SetLanguageCallback(LanguageConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Exception error) {
        WAApplication.applicationInstance.showToast(listener.fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Set_fail"));
        listener.fragment.hideLoading();
    }

    @Override
    public void onSuccess(Object obj) {

        if (FeatureFlags.alexaNewStyle) {
            this.listener.fragment.setAlexaCountry(this.listener.languageItem.regionCode);
        } else {
            listener.fragment.hideLoading();
            WAApplication.applicationInstance.showToast(listener.fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Successfully_Set"));
            listener.fragment.openNextStep(listener.fragment.dataInfo.deviceItem);
        }
    }
}
