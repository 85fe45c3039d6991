/*
 * Callback receiving an upgrade state code and a progress percent.
 */
package com.galsaza.view.pagesdevconfig;

public interface UpgradeProgressListener {
   void onUpgradeProgress(int state, int percent);
}
