/*
 * Concrete IHRStringItem that parseBasicResult fills with only a reply's msg.
 */
package com.galsaza.action.iheartradio;

import com.galsaza.model.newiheartradio.IHRStringItem;

public class IHeartRadioResult extends IHRStringItem {

    public IHeartRadioResult() {

    }
}
