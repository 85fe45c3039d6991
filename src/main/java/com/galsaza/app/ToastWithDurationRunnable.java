/*
 * Works like ToastRunnable but uses makeToastWithGravity with the caller's duration; both read and
 * update the same two timestamps on the application, so a toast of either kind holds off the other
 * for 2000 ms.
 */
package com.galsaza.app;

import com.galsaza.view.dialog.ToastHelper;

class ToastWithDurationRunnable implements Runnable
{
    ToastWithDurationRunnable(ToastWithDurationThread paramToastWithDurationThread)
    {
      this.toastThread = paramToastWithDurationThread;
    }

    public void run()
    {
      this.toastThread.application.lastToastCheckTime = System.currentTimeMillis();
      if (this.toastThread.application.lastToastCheckTime - this.toastThread.application.lastToastTime > 2000L)
      {
        this.toastThread.application.lastToastTime = System.currentTimeMillis();
        ToastHelper.makeToastWithGravity(this.toastThread.context, 0, this.toastThread.message, this.toastThread.duration).show();
      }
    }
    final ToastWithDurationThread toastThread;
}
