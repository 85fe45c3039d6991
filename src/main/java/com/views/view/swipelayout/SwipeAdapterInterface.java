/*
 * Empty marker interface; SwipeItemManager's constructor rejects any adapter that does not
 * implement it.
 */
package com.views.view.swipelayout;

public interface SwipeAdapterInterface {

}
