/*
 * Receives the result of one preset-list fetch for DeviceContentActivity. On success it resets the
 * retry count, clears pending handler work and posts ApplyListRunnable. On error it schedules
 * RetryRunnable after 800 ms while retryCount is below 8, and otherwise resets the count to 0.
 */
package com.galsaza.view.pagesdevcenter;

import android.os.Handler;

import com.galsaza.action.log.LogManager.Logger;
import com.galsaza.service.DlnaPlaybackHelper.TrackListCallback;

import org.teleal.cling.c.a.a.x.KeyItem;

import java.util.List;

class KeyMappingCallback implements TrackListCallback {
	final boolean reload;
	final DeviceContentActivity activity;

	KeyMappingCallback(DeviceContentActivity from, boolean forceAgain) {
		this.activity = from;
		this.reload = forceAgain;
	}

	@Override
	public void onError(Throwable t) {
		activity.hideLoading();
		// Clearing the handler also cancels any other posted work, such as a pending refetch, so
		// only the retry scheduled below remains.
		activity.handler.removeCallbacksAndMessages(null);
		Logger.e("Device-Setting",
				"Device Content getKeyMapping error: " + t.getMessage() + "& retry index = " + activity.retryCount);
		if (activity.retryCount < 8) {
			activity.handler.postDelayed(new RetryRunnable(this), 800);
		} else {
			activity.retryCount = 0;
		}

	}

	@Override
	public void onSuccess(List<KeyItem> presetList) {
		activity.retryCount = 0;
		activity.hideLoading();
		Handler handler = activity.handler;
		if (handler == null) {
			return;
		}
		handler.removeCallbacksAndMessages(null);
		activity.handler.post(new ApplyListRunnable(this, presetList));

	}

}
