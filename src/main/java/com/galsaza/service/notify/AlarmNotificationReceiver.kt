/*
 * Defines a BroadcastReceiver whose onReceive takes no action on any delivered intent.
 */
package com.galsaza.service.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AlarmNotificationReceiver : BroadcastReceiver() {
    companion object {}

    override fun onReceive(context: Context?, intent: Intent?) {}
}
