/*
 * Thread that posts a ToastWithDurationRunnable to the application's main looper, carrying the
 * context, message and duration it was built with.
 */
package com.galsaza.app;

import android.content.Context;
import android.os.Handler;

class ToastWithDurationThread extends Thread
{
  ToastWithDurationThread(WAApplication paramWAApplication, Context paramContext, String paramString, int paramInt)
  {
    this.application = paramWAApplication;
    this.context = paramContext;
    this.message = paramString;
    this.duration = paramInt;
  }

  public void run()
  {
    new Handler(this.application.getMainLooper()).post(new ToastWithDurationRunnable(this));
  }

  final WAApplication application;
  final Context context;
  final int duration;
  final String message;
}
