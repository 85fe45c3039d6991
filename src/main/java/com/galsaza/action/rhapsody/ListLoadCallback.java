/*
 * Two-outcome callback for list loads; both outcomes carry nextHref, and success also carries the
 * items and totals.
 */
package com.galsaza.action.rhapsody;

import java.util.List;

public interface ListLoadCallback<T>
{
   void onSuccess(List<T> result,String nextHref,String totals) ;
   
   void onError(Throwable ex, String nextHref) ;
}
