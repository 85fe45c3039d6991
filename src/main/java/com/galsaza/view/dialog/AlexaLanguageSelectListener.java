/*
 * Callback through which AlexaLanguageDialog hands over the tapped list item.
 */
package com.galsaza.view.dialog;

import com.galsaza.model.alexa.AlexaLanItem;

public interface AlexaLanguageSelectListener {

    void onLanguageSelected(AlexaLanItem lanItem);

}
