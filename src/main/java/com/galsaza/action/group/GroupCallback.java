/*
 * Callback for a group operation: onSuccess receives a name, onError the exception that caused the
 * failure.
 */
package com.galsaza.action.group;

public interface GroupCallback
{
    void onSuccess(String name);

    void onError(Exception e);
}
