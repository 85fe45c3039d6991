/*
 * Callback for provisioning: a success code with the device IP, or a status message.
 */
package com.calvato;

public interface ProvisionListener {
    public void onSuccess(int code, String ip);

    public void onStatus(String status);
}
