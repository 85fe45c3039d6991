/*
 * Two-outcome callback for list results: the item list on success, or the Throwable on failure.
 */
package com.galsaza.action.rhapsody;

import java.util.List;

public interface ListResultCallback<T>
{
   void onSuccess(List<T> result) ;
   
   void onError(Throwable ex) ;
}
