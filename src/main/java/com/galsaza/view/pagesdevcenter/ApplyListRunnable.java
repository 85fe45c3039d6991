/*
 * Passes a stored preset list and reload flag to the activity's showPresetList when the handler
 * runs it.
 */
package com.galsaza.view.pagesdevcenter;

import java.util.List;

class ApplyListRunnable implements Runnable {
	final List items;
	final KeyMappingCallback callback;

	ApplyListRunnable(KeyMappingCallback from, List presetList) {
		this.callback = from;
		this.items = presetList;
	}
	@Override
	public void run() {
		callback.activity.showPresetList(callback.reload, items);
	}

}
