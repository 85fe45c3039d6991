/*
 * Hands a fetched key list to the activity's applyPresetList when mainHandler runs it, together
 * with the titleOnly flag of the callback that created it.
 */
package com.galsaza.view.pagesdevcenter;

import org.teleal.cling.c.a.a.x.KeyItem;

import java.util.List;

class PresetListUpdater implements Runnable{

    final PresetStatusCallback callback;
    final List<KeyItem> list;
    PresetListUpdater(PresetStatusCallback callback,List<KeyItem> list){
      this.callback = callback;
      this.list = list;
    }

    @Override
    public void run()
    {
        callback.activity.applyPresetList(callback.titleOnly, list);
    }
}
