/*
 * Carries a play-more action's outcome: a boolean state or a failure.
 */
package com.galsaza.view.pagesmsccenter.playmore;

public interface PlayMoreCallback
{
    void onResult(boolean enabled);

    void onFailure();
}
