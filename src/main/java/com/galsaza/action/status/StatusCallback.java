/*
 * Binds the generic HTTP result callback to HttpResult for device status requests.
 */
package com.galsaza.action.status;

import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpResult;

public abstract class StatusCallback extends HttpClientBase.ResultCallback<HttpResult> {
}
