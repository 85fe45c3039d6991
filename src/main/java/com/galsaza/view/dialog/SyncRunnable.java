package com.galsaza.view.dialog;

import org.teleal.cling.c.a.a.x.b_2;

/**
 * Blanks the cleared slot in the list given to PresetSyncCallback and redraws the adapter.
 */
class SyncRunnable implements Runnable {
   final PresetSyncCallback syncCallback;

   SyncRunnable(PresetSyncCallback outerCallback) {
      this.syncCallback = outerCallback;
   }

   @Override
   public void run() {
      b_2 preset = (b_2)this.syncCallback.list.get(this.syncCallback.position);
      preset.e = "";
      preset.a = "";
      if (this.syncCallback.outer.adapter != null) {
         this.syncCallback.outer.adapter.notifyDataSetChanged();
      }
   }
}
