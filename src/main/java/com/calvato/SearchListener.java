/*
 * Callback for device search: a success code with the IP, or a failure status.
 */
package com.calvato;

public interface SearchListener {
    public void onSuccess(int code, String ip);

    public void onFailure(String status);
}
