/*
 * Shows a centered toast on the main thread for a ToastThread, unless another toast was shown less
 * than two seconds earlier according to timestamps shared on the application.
 */
package com.galsaza.app;

import com.galsaza.view.dialog.ToastHelper;

class ToastRunnable implements Runnable
{
    ToastRunnable(ToastThread paramToastThread)
    {
      this.toastThread = paramToastThread;
    }
    
    public void run()
    {
      this.toastThread.application.lastToastCheckTime = System.currentTimeMillis();
      // A toast is shown only if more than 2000 ms have passed: with the last toast at 10000 and
      // now 11500, the gap is 1500 and it is dropped; at 12100 it is shown.
      if (this.toastThread.application.lastToastCheckTime - this.toastThread.application.lastToastTime > 2000L)
      {
        this.toastThread.application.lastToastTime = System.currentTimeMillis();
        ToastHelper.makeCenterToast(this.toastThread.context, 0, this.toastThread.message).show();
      }
    }
    final ToastThread toastThread;
}
