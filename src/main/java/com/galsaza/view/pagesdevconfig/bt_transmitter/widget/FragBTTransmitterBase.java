/*
 * Base for the Bluetooth transmitter fragments. It holds the inflated root view, which subclasses
 * create once and reuse, and the application's resources. Its Observer update is empty, so
 * notifications are ignored.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.content.res.Resources;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.Observable;
import java.util.Observer;

public class FragBTTransmitterBase extends FragTabBackBase implements Observer {

    public View rootView13 = null;
    public Resources resources = WAApplication.appResources;

    @Override
    public void update(Observable arg0, Object arg1) {
    }

}
