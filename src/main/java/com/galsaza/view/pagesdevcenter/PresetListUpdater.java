package com.galsaza.view.pagesdevcenter;

import org.teleal.cling.c.a.a.x.b_2;

import java.util.List;

/**
 * Applies a fetched preset list on the main thread, keeping the callback's titleOnly choice.
 */
class PresetListUpdater implements Runnable{

    final PresetStatusCallback callback;
    final List<b_2> list;
    PresetListUpdater(PresetStatusCallback callback,List<b_2> list){
      this.callback = callback;
      this.list = list;
    }

    @Override
    public void run()
    {
        callback.activity.applyPresetList(callback.titleOnly, list);
    }
}
