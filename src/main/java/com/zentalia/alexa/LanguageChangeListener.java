/*
 * Receives the answer to the language-change dialog opened by AlexaLanguageChooseFragment. The
 * dialog's cancel button carries the change label, so onCancel sends the locale code, held in
 * country, to the device with a SetCountryCallback; onConfirm only closes the dialog.
 */
package com.zentalia.alexa;

import android.text.TextUtils;

import com.galsaza.action.amazon.AlexaAction;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.dialog.MessageDlgHelper;

class LanguageChangeListener implements MessageDialog.MessageDialogListener {
    final AlexaLanguageChooseFragment fragment;
    final String country;
    final AlexaLanItem item;

    LanguageChangeListener(AlexaLanguageChooseFragment fragment,
                           String country, AlexaLanItem item) {
        this.fragment = fragment;
        this.country = country;
        this.item = item;
    }


    @Override
    public void onConfirm() {
        MessageDlgHelper.dismissDialog();
    }

    @Override
    public void onCancel() {

        String country = this.country;
        // An empty locale code sends nothing; the dialog closes either way.
        if (!TextUtils.isEmpty(country)) {
            fragment.showLoading();
            AlexaAction.setLanguage(fragment.dataInfo.deviceItem, country, new SetCountryCallback(this));
        }

        MessageDlgHelper.dismissDialog();

    }
}
