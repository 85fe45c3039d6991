/*
 * Handles the device's reply to the language request sent by LanguageChangeListener, and reaches
 * the fragment through that listener. A failure shows a fail toast and hides the spinner.
 */
package com.zentalia.alexa;

import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.http.EmptyCallback;

import config.FeatureFlags;

class SetCountryCallback extends EmptyCallback {
    final LanguageChangeListener listener;

    SetCountryCallback(LanguageChangeListener listener) {

        this.listener = listener;
    }


    @Override
    public void onFailure(Exception e) {
        WAApplication.applicationInstance.showToast(listener.fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Set_fail"));
        listener.fragment.hideLoading();
    }

    @Override
    public void onSuccess(Object arg0) {
        // New UI: the spinner stays up while setCountry sends the item's regionCode and finishes
        // the change. Legacy UI: the change ends here and the options screen opens.
        if (FeatureFlags.newAlexaUi) {
            listener.fragment.setCountry(listener.item.regionCode);
        }else {
            listener.fragment.hideLoading();
            WAApplication.applicationInstance.showToast(listener.fragment.getHostActivity(), true, SkinUtils.localize("adddevice_Successfully_Set"));
            listener.fragment.navigateToOptions(listener.fragment.dataInfo.deviceItem);
        }
    }
}
