/*
 * Background thread whose run posts a ToastRunnable to the application's main looper, so the toast
 * is built and shown on the main thread.
 */
package com.galsaza.app;

import android.content.Context;
import android.os.Handler;

class ToastThread extends Thread
{
    ToastThread(WAApplication paramWAApplication, Context paramContext, String paramString)
    {
      this.application = paramWAApplication;
      this.context = paramContext;
      this.message = paramString;
    }

    public void run()
    {
      new Handler(this.application.getMainLooper()).post(new ToastRunnable(this));
    }

    final WAApplication application;
    final Context context;
    final String message;
}
