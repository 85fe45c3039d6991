/*
 * Carries the dialog, list and slot position from clearPreset to the result of the key-mapping
 * request. Either outcome hides the loading indicator, and success also posts a SyncRunnable to
 * the dialog's handler.
 */
package com.galsaza.view.dialog;

import com.galsaza.service.callback.ResultCallback;

import java.util.List;
import java.util.Map;

class PresetSyncCallback implements ResultCallback {
   final PresetKeyDialog outer;
   final List list;
   final int position;

   PresetSyncCallback(PresetKeyDialog outer, List list, int position) {
      this.outer = outer;
      this.list = list;
      this.position = position;
   }

   @Override
   public void onSuccess(Map result) {
      this.outer.hideLoading();
      this.outer.handler.post(new SyncRunnable(this));
   }

   @Override
   public void onFailure(Throwable error) {
      this.outer.hideLoading();
   }
}
