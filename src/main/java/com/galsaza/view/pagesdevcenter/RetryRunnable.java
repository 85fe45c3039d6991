/*
 * Starts a new device-status refresh, and with it a new preset fetch, when posted after a failure.
 */
package com.galsaza.view.pagesdevcenter;

class RetryRunnable implements Runnable {
	final KeyMappingCallback callback;

	RetryRunnable(KeyMappingCallback themCallback) {
		this.callback = themCallback;
	}

	@Override
	public void run() {
		callback.activity.refreshDeviceStatus();
	}
}
