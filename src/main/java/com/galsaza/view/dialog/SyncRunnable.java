/*
 * Runs on the dialog's handler after the key mapping succeeds. It blanks the name and source of
 * the deleted slot in the captured list and tells the adapter to redraw.
 */
package com.galsaza.view.dialog;

import org.teleal.cling.c.a.a.x.KeyItem;

class SyncRunnable implements Runnable {
   final PresetSyncCallback syncCallback;

   SyncRunnable(PresetSyncCallback outerCallback) {
      this.syncCallback = outerCallback;
   }

   @Override
   public void run() {
      // The list and position come from clearPreset. The cast assumes the list holds KeyItem
      // entries.
      KeyItem preset = (KeyItem)this.syncCallback.list.get(this.syncCallback.position);
      preset.source = "";
      preset.name = "";
      if (this.syncCallback.outer.adapter != null) {
         this.syncCallback.outer.adapter.notifyDataSetChanged();
      }
   }
}
