package com.galsaza.view.pagesmsccontent.service.callback;

/**
 * Receives the answer of a ServiceManager request.
 */
public interface ResponseCallback {
}
