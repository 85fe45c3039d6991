/*
 * Listener for the stages of an update, with download and install stages carrying an UpdateStatus
 * and a string.
 */
package com.galsaza.action.firmware;

public interface UpdateStepListener {
	void onIdle();

	void onError();

	void onStart();

	void onCompleted();

	void startDownload(UpdateStatus status, String byUrl);

	void startInstall(UpdateStatus status, String online);

	void onCancelled();
}
