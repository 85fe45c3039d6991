package com.galsaza.view.pagesmsccontent.service.callback;

/**
 * Receives the answer of ServiceManager.queryDevice.
 */
public interface ItemCallback {
}
