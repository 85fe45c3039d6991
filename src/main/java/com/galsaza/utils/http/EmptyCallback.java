/*
 * Callback that overrides no hook, so every request outcome is dropped.
 */
package com.galsaza.utils.http;

public class EmptyCallback extends HttpClientBase.ResultCallback {
}
